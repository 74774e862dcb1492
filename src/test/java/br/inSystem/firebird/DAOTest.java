/*
 * JUnit tests against the fixture database. One runs DAO insert, exact lookup, pattern lookup and
 * delete with Versao_BD_Insystem beans. The other checks that UtilQuery binds named parameters.
 * Each test loads the fixture first and opens its own connection.
 */
package br.inSystem.firebird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.inSystem.Fixture;
import br.inSystem.beans.Versao_BD_Insystem;
import br.inSystem.firebird.DAO.DAO;
import br.inSystem.plugin.beans.ConstanteParamentro;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.junit.Test;

public class DAOTest {

    @Test
    public void insertConsultAndDeleteABean() throws Exception {
        Fixture.load();
        try (Connection c = Conexao.getConnection(ConstanteParamentro.getMap())) {
            DAO dao = new DAO(c);
            // The apostrophe in the first description must survive both the insert and the exact
            // lookup below.
            assertTrue(dao.insert(new Versao_BD_Insystem("Backup d'Teste 1")));
            assertTrue(dao.insert(new Versao_BD_Insystem("BACKUP TESTE 2")));
            assertEquals("Backup d'Teste 1", dao.consultUnic(new Versao_BD_Insystem("Backup d'Teste 1")).getDescricao());
            int n = 0;
            // The lowercase pattern "backup%" has to match both rows, one of them in capitals, so
            // the count of 2 depends on the lookup ignoring case.
            for (Iterator<Versao_BD_Insystem> it = dao.consult(new Versao_BD_Insystem("backup%")); it.hasNext(); it.next()) {
                n++;
            }
            assertEquals(2, n);
            // Deleting with the same pattern removes both rows, which the empty result checked
            // next confirms.
            assertTrue(dao.delete(new Versao_BD_Insystem("backup%")));
            assertFalse(dao.consult(new Versao_BD_Insystem("backup%")).hasNext());
        }
    }

    @Test
    public void utilQueryBindsNamedParameters() throws Exception {
        Fixture.load();
        try (Connection c = Conexao.getConnection(ConstanteParamentro.getMap())) {
            Map<String, Object> p = new HashMap<String, Object>();
            p.put("ID_ORGAO", "010000");
            p.put("ID_EXERCICIO", 2010);
            // One string and one integer are bound by name, and the matching organ and exercise
            // rows must come from the fixture data.
            assertEquals("CAMARA MUNICIPAL DE VILA TESTE", new UtilQuery(c).getString(
                    "SELECT O.NOME FROM CONTABIL_ORGAO O JOIN CONTABIL_PARAMETRO P ON P.ID_ORGAO = O.ID_ORGAO"
                    + " WHERE O.ID_ORGAO = :ID_ORGAO AND P.ID_EXERCICIO = :ID_EXERCICIO", p));
        }
    }
}
