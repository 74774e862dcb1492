/*
 * Copies one budget year's accounting records into the multi-year PPA tables of the same database,
 * scaling the yearly values by factors the user types in. getPanelCenter builds the form once,
 * reads the plan's four years from the PPA row into labels and stores the first year as
 * ID_EXERCICIO. onClickButtonVisualizar then works on a background thread: it turns the four
 * factors into cumulative PERC1..PERC4 values, deletes the plan's existing rows and regenerates
 * the program types. It then runs the SELECT constants in a fixed order, inserting one bean per
 * result row through a DAO. The queries name :ID_EXERCICIO and :PERC1..:PERC4, which only this
 * class supplies through put, so the panel must be built before the button is pressed.
 */
package br.inSystem.main.manutencao;

import br.inSystem.beans.PPA_Acao;
import br.inSystem.beans.PPA_Fonte;
import br.inSystem.beans.PPA_Indicador;
import br.inSystem.beans.PPA_Meta;
import br.inSystem.beans.PPA_Programa;
import br.inSystem.beans.PPA_Projeto;
import br.inSystem.beans.PPA_Tipo_Programa;
import br.inSystem.beans.PPA_Unidade;
import br.inSystem.exception.LoadException;
import br.inSystem.firebird.DAO.DAO;
import br.inSystem.firebird.UtilQuery;
import br.inSystem.interfaces.EventDAO;
import br.inSystem.interfaces.ListenerDAO;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

/**
 * Plugin dialog whose "Ok" button starts the copy for the plan identified by the ID_PPA parameter.
 */
public class OrcamentoToPPA extends DialogoPluginMain {

    /**
     * Version string reported through getVersao.
     */
    private static final String VERSAO = "9.11.20.01";
    /**
     * Stays null until getPanelCenter first runs, so it also marks whether the form and the year
     * lookup have already been done.
     */
    private JPanel jPanel;

    /**
     * Growth factors for plan years one to four, read in onClickButtonVisualizar and multiplied
     * together into PERC1..PERC4.
     */
    private JFormattedTextField jFormattedTextField1;
    private JFormattedTextField jFormattedTextField2;
    private JFormattedTextField jFormattedTextField3;
    private JFormattedTextField jFormattedTextField4;
    /**
     * Labels 1 to 4 show the plan years ANO1..ANO4; jLabel5 is the busy indicator whose text the
     * insert listener updates.
     */
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;

    /**
     * Sets the button text, the dialog title and its icon; the form itself is created lazily in
     * getPanelCenter.
     */
    public OrcamentoToPPA() {
        setLabelVisualizar("Ok");
        setLabelTitle("Manutenção");
        setImage("/br/inSystem/img/conf.png");

    }

    @Override
    public String getVersao() {
        return VERSAO;
    }

    /**
     * Builds the form on the first call only and returns the same panel afterwards, so the PPA
     * years are queried and ID_EXERCICIO is stored just once per dialog.
     */
    @Override
    public JPanel getPanelCenter() {

        if (jPanel == null) {
            jPanel = new JPanel();
            jPanel1 = new JPanel();
            jLabel1 = new JLabel();
            jFormattedTextField1 = new JFormattedTextField();
            jLabel2 = new JLabel();
            jFormattedTextField2 = new JFormattedTextField();
            jLabel3 = new JLabel();
            jFormattedTextField3 = new JFormattedTextField();
            jLabel4 = new JLabel();
            jFormattedTextField4 = new JFormattedTextField();
            jLabel5 = new JLabel();

            jPanel.setLayout(new BorderLayout());

            // Titled box that holds the four year and factor rows.
            jPanel1.setBorder(BorderFactory.createTitledBorder(null, "Percentual Aplicado", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

            // The first-year field is read-only and preset to 1, so PERC1 comes out as 1 and year
            // one copies the budget values unchanged.
            jFormattedTextField1.setEditable(false);
            // Shows the factor with three decimals and locale grouping, so 1.05 appears as 1.050
            // and parses back to a Number.
            jFormattedTextField1.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.000"))));
            jFormattedTextField1.setHorizontalAlignment(SwingConstants.TRAILING);
            jFormattedTextField1.setValue(1);
            // Moving focus into this read-only field does not run input verification on the field
            // being left.
            jFormattedTextField1.setVerifyInputWhenFocusTarget(false);

            // Editable factor for year two, relative to year one; the default 1 means no change,
            // 1.05 means five percent more.
            jFormattedTextField2.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.000"))));
            jFormattedTextField2.setHorizontalAlignment(SwingConstants.TRAILING);
            jFormattedTextField2.setValue(1);


            jFormattedTextField3.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.000"))));
            jFormattedTextField3.setHorizontalAlignment(SwingConstants.TRAILING);
            jFormattedTextField3.setValue(1);


            jFormattedTextField4.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.000"))));
            jFormattedTextField4.setHorizontalAlignment(SwingConstants.TRAILING);
            jFormattedTextField4.setValue(1);


            // Two columns: labels fixed at 124 px and factor fields stretching from 198 px, in
            // four rows of 19 px with 2 px gaps.
            GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
            jPanel1.setLayout(jPanel1Layout);
            jPanel1Layout.setHorizontalGroup(
                    jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE))
                    .addGap(2, 2, 2)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jFormattedTextField1, GroupLayout.DEFAULT_SIZE, 198, Short.MAX_VALUE)
                    .addComponent(jFormattedTextField2, GroupLayout.DEFAULT_SIZE, 198, Short.MAX_VALUE)
                    .addComponent(jFormattedTextField3, GroupLayout.DEFAULT_SIZE, 198, Short.MAX_VALUE)
                    .addComponent(jFormattedTextField4, GroupLayout.DEFAULT_SIZE, 198, Short.MAX_VALUE))));
            jPanel1Layout.setVerticalGroup(
                    jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jFormattedTextField1, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                    .addGap(2, 2, 2)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jFormattedTextField2, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                    .addGap(2, 2, 2)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jFormattedTextField3, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                    .addGap(2, 2, 2)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jFormattedTextField4, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))));


            jPanel.add(jPanel1, BorderLayout.CENTER);

            // Animated busy icon with centered text under the form; the insert listener writes its
            // progress text here.
            jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
            jLabel5.setIcon(new ImageIcon(getClass().getResource("/br/inSystem/img/busy.gif"))); // NOI18N
            jLabel5.setHorizontalTextPosition(SwingConstants.CENTER);
            jLabel5.setOpaque(true);
            jPanel.add(jLabel5, BorderLayout.SOUTH);

            // Reads the plan's four years over a separate connection that is closed right after
            // the query.
            try {
                Connection cuq = getIConnection().createConnnection();
                UtilQuery uq = new UtilQuery(cuq);

                // COALESCE turns a missing year into 0, so its label shows 0 instead of null;
                // :ID_PPA comes from the dialog parameters.
                String query = "SELECT COALESCE(ANO1,0) ANO1, COALESCE(ANO2,0) ANO2, COALESCE(ANO3,0) ANO3, COALESCE(ANO4,0) ANO4 FROM PPA WHERE ID_PPA = :ID_PPA";
                Vector<Integer> vec = uq.getVector(query, getParameters());

                cuq.close();

                // The values are used in column order, so vec.get(0) is ANO1 and vec.get(3) is
                // ANO4.
                jLabel1.setText(vec.get(0) + "");
                jLabel2.setText(vec.get(1) + "");
                jLabel3.setText(vec.get(2) + "");
                jLabel4.setText(vec.get(3) + "");

                // The first plan year is the budget year whose CONTABIL rows every :ID_EXERCICIO
                // query below copies.
                put("ID_EXERCICIO", vec.get(0));

            } catch (SQLException ex) {
                // On a database error the panel is still returned, with empty year labels and no
                // ID_EXERCICIO stored.
                Logger.getLogger(OrcamentoToPPA.class.getName()).log(Level.SEVERE, null, ex);
            }

        }
        return jPanel;
    }
    /**
     * Programs of the budget year, with the target plan id added as a constant column.
     */
    private static final String PPA_PROGRAMA = "SELECT \n"
            + "	ID_PROGRAMA, \n"
            + "	:ID_PPA AS ID_PPA, \n"
            + "	ID_REGFUNCAO, \n"
            + "	NOME \n"
            + "FROM CONTABIL_PROGRAMA AS PPA_PROGRAMA \n"
            + "WHERE ID_EXERCICIO = :ID_EXERCICIO";
    /**
     * Units of the budget year, copied field by field together with their exercise.
     */
    private static final String PPA_UNIDADE = "SELECT \n"
            + "	ID_UNIDADE, \n"
            + "	ID_ORGAO, \n"
            + "	ID_PARENTE, \n"
            + "	NOME, \n"
            + "	SECRETARIO, \n"
            + "	CARGO, \n"
            + "	CPF, \n"
            + "	ATO, \n"
            + "	TIPO_UNIDADE, \n"
            + "	:ID_PPA AS ID_PPA, \n"
            + "	ID_TRIBUNAL, \n"
            + "	ID_EXERCICIO \n"
            + "FROM CONTABIL_UNIDADE PPA_UNIDADE \n"
            + "WHERE ID_EXERCICIO = :ID_EXERCICIO";
    /**
     * Projects of the budget year, stamped with the plan id.
     */
    private static final String PPA_PROJETO = "SELECT \n"
            + "	ID_PROJETO, \n"
            + "	:ID_PPA AS ID_PPA, \n"
            + "	NOME, \n"
            + "	ID_ORGAO \n"
            + "FROM CONTABIL_PROJETO AS PPA_PROJETO \n"
            + "WHERE ID_EXERCICIO = :ID_EXERCICIO";
    /**
     * One row per revenue entry, placed in the direct columns when ID_ORGAO equals the literal
     * code and in the indirect columns otherwise, with zero on the other side. For example,
     * VL_ORCADA 1000 with PERC2 1.05 gives DIRETA2 1050 and INDIRETA2 0 for a matching organ. The
     * ID_FONTE column is not read; the insert loop numbers rows itself.
     */
    private static final String PPA_FONTE = "SELECT \n"
            + "	ID_FICHA ID_FONTE, \n"
            + "	ID_REGRECEITA, \n"
            + "	:ID_PPA AS ID_PPA, \n"
            + "	CASE WHEN ID_ORGAO='020000' THEN VL_ORCADA * :PERC1 ELSE 0 END  DIRETA1, \n"
            + "	CASE WHEN ID_ORGAO='020000' THEN VL_ORCADA * :PERC2 ELSE 0 END  DIRETA2, \n"
            + "	CASE WHEN ID_ORGAO='020000' THEN VL_ORCADA * :PERC3 ELSE 0 END  DIRETA3, \n"
            + "	CASE WHEN ID_ORGAO='020000' THEN VL_ORCADA * :PERC4 ELSE 0 END  DIRETA4, \n"
            + "	CASE WHEN ID_ORGAO='020000' THEN 0 ELSE VL_ORCADA * :PERC1 END  INDIRETA1, \n"
            + "	CASE WHEN ID_ORGAO='020000' THEN 0 ELSE VL_ORCADA * :PERC2 END  INDIRETA2, \n"
            + "	CASE WHEN ID_ORGAO='020000' THEN 0 ELSE VL_ORCADA * :PERC3 END  INDIRETA3, \n"
            + "	CASE WHEN ID_ORGAO='020000' THEN 0 ELSE VL_ORCADA * :PERC4 END  INDIRETA4 \n"
            + "FROM CONTABIL_FICHA_RECEITA AS PPA_FONTE \n"
            + "WHERE ID_EXERCICIO = :ID_EXERCICIO";
    /**
     * Builds a numeric goal id as 1000 × program + 100 × function + the two unit characters from
     * position 3. Program 12, function 3 and unit digits "05" give 12000 + 300 + 5 = 12305.
     * DISTINCT keeps one row per combination although many expense entries share it. The unit
     * stored is the entry's parent unit.
     */
    private static final String PPA_META = "SELECT \n"
            + "	distinct (1000 * CAST (FH.ID_PROGRAMA AS INT))+(FH.ID_REGFUNCAO)*100+(CAST(SUBSTRING(FH.ID_UNIDADE FROM 3 FOR 2) as int)) AS ID_META, \n"
            + "	:ID_PPA AS ID_PPA, \n"
            + "	FH.ID_PROGRAMA, \n"
            + "	FH.ID_REGFUNCAO, \n"
            + "	U.ID_PARENTE AS ID_UNIDADE, \n"
            + "	PR.OBJETIVO AS OBJETIVO, \n"
            + "	'?' TIPO_PROGRAMA \n"
            + "FROM CONTABIL_FICHA_DESPESA FH \n"
            + "INNER JOIN CONTABIL_UNIDADE U ON \n"
            + "	U.ID_EXERCICIO = FH.ID_EXERCICIO AND \n"
            + "	U.ID_UNIDADE = FH.ID_UNIDADE  \n"
            + "INNER JOIN CONTABIL_PROGRAMA PR ON \n"
            + "	PR.ID_PROGRAMA = FH.ID_PROGRAMA AND \n"
            + "	PR.ID_EXERCICIO = FH.ID_EXERCICIO AND \n"
            + "	PR.ID_REGFUNCAO = FH.ID_REGFUNCAO \n"
            + "WHERE FH.ID_EXERCICIO = :ID_EXERCICIO";
    /**
     * Reads back the actions just inserted for this plan, one indicator per action with the same
     * id, so it has to run after the PPA_ACAO loop.
     */
    private static final String PPA_INDICADOR = "SELECT \n"
            + "      A.ID_ACAO AS ID_INDICADOR, \n"
            + "      A.ID_META AS ID_META \n"
            + "FROM PPA_ACAO    A \n"
            + "WHERE A.ID_PPA = :ID_PPA";
    /**
     * Groups expense entries and sums their budget per year factor. ID_ACAO is the largest of
     * ficha × 100 + the first two unit digits, so ficha 45 with unit "02…" gives 4502. ID_META
     * uses the same formula as PPA_META, so each action points to an existing goal. GROUP BY 2..8
     * refers to the select-list positions ID_PROJETO through ID_ORGAO.
     */
    private static final String PPA_ACAO = "SELECT \n"
            + "	mAX(ID_FICHA*100 + CAST(SUBSTRING(FH.ID_UNIDADE FROM 1 FOR 2)AS INT) ) ID_ACAO, \n"
            + "	ID_PROJETO, \n"
            + "	:ID_PPA AS ID_PPA, \n"
            + "	ID_UNIDADE, \n"
            + "	(1000 * CAST (FH.ID_PROGRAMA AS INT))+(FH.ID_REGFUNCAO)*100+CAST(SUBSTRING(FH.ID_UNIDADE FROM 3 FOR 2) AS INT)ID_META,  \n"
            + "	NULL AS ID_INDICADOR, \n"
            + "	'?' TIPO_PROGRAMA, \n"
            + "	ID_ORGAO, \n"
            + "	SUM(FH.VL_ORCADA) * :PERC1  AS META_ANO1, \n"
            + "	SUM(FH.VL_ORCADA) * :PERC2  AS META_ANO2, \n"
            + "	SUM(FH.VL_ORCADA) * :PERC3  AS META_ANO3, \n"
            + "	SUM(FH.VL_ORCADA) * :PERC4  AS META_ANO4 \n"
            + "FROM CONTABIL_FICHA_DESPESA FH \n"
            + "WHERE ID_EXERCICIO = :ID_EXERCICIO \n"
            + "GROUP BY 2,3,4,5,6,7,8,FH.ID_PROGRAMA,ID_REGFUNCAO \n";

    /**
     * The plugin path is the root.
     */
    @Override
    public String getPath() {
        return "/";
    }

    /**
     * Stand-alone launcher: loads parameter constants, ends the JVM when the exit menu is clicked
     * and runs the dialog with an empty Plugin.
     */
    public static void main(String[] args) {

        ConstanteParamentro.loadDiego();
        OrcamentoToPPA name = new OrcamentoToPPA();
        name.onClickMenuSair(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });

        name.execute(new Plugin());

    }

    @Override
    public void loadParameter() throws LoadException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void initParameter() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Runs the whole copy on a new thread, so the busy label is shown while the Swing event thread
     * stays free for repaints.
     */
    @Override
    public void onClickButtonVisualizar() {

        jLabel5.setVisible(true);

        new Thread(new Runnable() {

            @Override
            public void run() {
                try {

                    // Target plan id; every delete and every :ID_PPA placeholder below uses it.
                    Integer id_ppa = new Integer(get("ID_PPA").toString());
                    // Reads go through UtilQuery on cuq, while all deletes and inserts through the
                    // DAO use cdao.
                    Connection cuq = getIConnection().createConnnection();
                    Connection cdao = getIConnection().createConnnection();
                    UtilQuery uq = new UtilQuery(cuq);
                    Map map = getParameters();
                    DAO dao = new DAO(cdao);

                    // Called before each insert: it prints the value and shows the bean class with
                    // a running count, such as "PPA_Meta: 37". It returns the value unchanged as
                    // text. The counter k is shared by all tables and is never reset.
                    dao.addOnBeforeInsert(new ListenerDAO() {
                        private int k = 0;

                        @Override
                        public String onEvent(EventDAO obj) {
                            System.out.println(obj.getValue());
                            jLabel5.setText(obj.getSource().getClass().getSimpleName() + ": " + k++);
                            return obj.getValue() + "";
                        }
                    });
                    // percentuais acumulados: cada ano aplica o seu sobre o anterior
                    Double perc1 = ((Number) jFormattedTextField1.getValue()).doubleValue();
                    put("PERC1", perc1);
                    Double perc2 = ((Number) jFormattedTextField2.getValue()).doubleValue();
                    // Example: factors 1, 1.05 and 1.10 give PERC2 = 1.05 and PERC3 = 1.05 × 1.10
                    // = 1.155.
                    put("PERC2", perc1 * perc2);
                    Double perc3 = ((Number) jFormattedTextField3.getValue()).doubleValue();
                    put("PERC3", perc1 * perc2 * perc3);
                    Double perc4 = ((Number) jFormattedTextField4.getValue()).doubleValue();
                    // PERC4 is the product of all four factors, the growth from the budget year to
                    // year four.
                    put("PERC4", perc1 * perc2 * perc3 * perc4);

                    // Clears the plan's rows with child tables first: sources, actions and
                    // indicators, then goals, programs, projects and units.
                    dao.delete(new PPA_Fonte(id_ppa));
                    dao.delete(new PPA_Acao(id_ppa));
                    // Indicators are found through this plan's PPA_META rows, so this statement
                    // must run before the goals are deleted.
                    uq.executeSQL("DELETE FROM PPA_INDICADOR WHERE ID_META IN (SELECT ID_META FROM PPA_META WHERE ID_PPA = :ID_PPA)", map);
                    dao.delete(new PPA_Meta(id_ppa));
                    dao.delete(new PPA_Programa(id_ppa));
                    dao.delete(new PPA_Projeto(id_ppa));
                    dao.delete(new PPA_Unidade(id_ppa));

                    // Program types are replaced for all plans by the two fixed rows; a failure
                    // here is only logged and the copy goes on.
                    try {
                        dao.delete(new PPA_Tipo_Programa());
                        dao.insert(new PPA_Tipo_Programa(1, "FINALISTICOS"));
                        dao.insert(new PPA_Tipo_Programa(2, "APOIO ADMINISTRATIVO"));
                    } catch (Exception ex) {
                        Logger.getLogger(OrcamentoToPPA.class.getName()).log(Level.SEVERE, null, ex);
                    }

                    ResultSet rs = null;

                    // New source ids continue after the highest id already in PPA_FONTE across all
                    // plans; with a maximum of 120 the first new row gets 121.
                    Integer id = uq.getInteger("SELECT MAX(ID_FONTE) FROM PPA_FONTE", map);
                    rs = uq.getResultSet(PPA_FONTE, map);
                    System.out.println("PPA_FONTE");
                    while (rs.next()) {
                        PPA_Fonte p = new PPA_Fonte();
                        p.setId_fonte(++id);
                        p.setId_ppa(rs.getInt("ID_PPA"));
                        p.setId_regreceita(rs.getInt("ID_REGRECEITA"));
                        // Scaled amounts are rounded to whole values, so 1049.6 is stored as 1050.
                        p.setDireta1(Math.round(rs.getDouble("DIRETA1")));
                        p.setDireta2(Math.round(rs.getDouble("DIRETA2")));
                        p.setDireta3(Math.round(rs.getDouble("DIRETA3")));
                        p.setDireta4(Math.round(rs.getDouble("DIRETA4")));
                        p.setIndireta1(Math.round(rs.getDouble("INDIRETA1")));
                        p.setIndireta2(Math.round(rs.getDouble("INDIRETA2")));
                        p.setIndireta3(Math.round(rs.getDouble("INDIRETA3")));
                        p.setIndireta4(Math.round(rs.getDouble("INDIRETA4")));


                        dao.insert(p);
                    }

                    // Units, projects and programs are copied before goals and actions, which
                    // refer to them.
                    System.out.println("PPA_UNIDADE");
                    rs = uq.getResultSet(PPA_UNIDADE, map);

                    while (rs.next()) {
                        PPA_Unidade p = new PPA_Unidade();
                        p.setId_ppa(rs.getInt("ID_PPA"));
                        p.setId_unidade(rs.getString("ID_UNIDADE"));
                        p.setId_orgao(rs.getString("ID_ORGAO"));
                        p.setId_parente(rs.getString("ID_PARENTE"));
                        p.setNome(rs.getString("NOME"));
                        p.setSecretario(rs.getString("SECRETARIO"));
                        p.setCargo(rs.getString("CARGO"));
                        p.setCpf(rs.getString("CPF"));
                        p.setAto(rs.getString("ATO"));
                        p.setTipo_unidade(rs.getString("TIPO_UNIDADE"));
                        p.setId_tribunal(rs.getInt("ID_TRIBUNAL"));
                        p.setId_exercicio(rs.getInt("ID_EXERCICIO"));
                        dao.insert(p);

                    }

                    System.out.println("PPA_PROJETO");
                    rs = uq.getResultSet(PPA_PROJETO, map);

                    while (rs.next()) {
                        PPA_Projeto p = new PPA_Projeto();
                        p.setId_ppa(rs.getInt("ID_PPA"));
                        p.setId_orgao(rs.getString("ID_ORGAO"));
                        p.setNome(rs.getString("NOME"));
                        p.setId_projeto(rs.getString("ID_PROJETO"));

                        dao.insert(p);

                    }

                    System.out.println("PPA_PROGRAMA");
                    rs = uq.getResultSet(PPA_PROGRAMA, map);
                    while (rs.next()) {
                        PPA_Programa p = new PPA_Programa();
                        p.setId_ppa(rs.getInt("ID_PPA"));
                        p.setNome(rs.getString("NOME"));
                        p.setId_programa(rs.getString("ID_PROGRAMA"));
                        p.setId_regfuncao(rs.getInt("ID_REGFUNCAO"));


                        dao.insert(p);
                    }

                    // Each goal gets the fixed target text and program type 1, the FINALISTICOS
                    // row inserted above.
                    System.out.println("PPA_META");
                    rs = uq.getResultSet(PPA_META, map);


                    while (rs.next()) {
                        PPA_Meta p = new PPA_Meta();
                        p.setId_ppa(rs.getInt("ID_PPA"));
                        p.setId_meta(rs.getInt("ID_META"));
                        p.setId_unidade(rs.getString("ID_UNIDADE"));
                        p.setId_programa(rs.getString("ID_PROGRAMA"));
                        p.setId_regfuncao(rs.getInt("ID_REGFUNCAO"));
                        p.setObjetivo(rs.getString("OBJETIVO"));
                        p.setId_regfuncao(rs.getInt("ID_REGFUNCAO"));
                        p.setTipo_programa(rs.getString("TIPO_PROGRAMA"));
                        p.setAlvo("TODO MUNICIPIO");
                        p.setId_tpprograma(1);


                        dao.insert(p);
                    }

                    // Actions are inserted with a null indicator; the UPDATE at the end links each
                    // one to its indicator.
                    System.out.println("PPA_ACAO");
                    rs = uq.getResultSet(PPA_ACAO, map);

                    while (rs.next()) {
                        PPA_Acao p = new PPA_Acao();
                        p.setId_acao(rs.getInt("ID_ACAO"));
                        p.setId_ppa(rs.getInt("ID_PPA"));
                        p.setId_meta(rs.getInt("ID_META"));
                        p.setId_unidade(rs.getString("ID_UNIDADE"));
                        p.setId_projeto(rs.getString("ID_PROJETO"));
                        p.setId_orgao(rs.getString("ID_ORGAO"));
                        p.setTipo_programa(rs.getString("TIPO_PROGRAMA"));
                        p.setMeta_ano1(Math.round(rs.getDouble("META_ANO1")));
                        p.setMeta_ano2(Math.round(rs.getDouble("META_ANO2")));
                        p.setMeta_ano3(Math.round(rs.getDouble("META_ANO3")));
                        p.setMeta_ano4(Math.round(rs.getDouble("META_ANO4")));

                        dao.insert(p);
                    }

                    // One indicator per action just inserted, with its text fields left empty.
                    System.out.println("PPA_INDICADOR");
                    rs = uq.getResultSet(PPA_INDICADOR, map);


                    while (rs.next()) {
                        PPA_Indicador p = new PPA_Indicador();
                        p.setId_indicador(rs.getInt("ID_INDICADOR"));
                        p.setId_meta(rs.getInt("ID_META"));
                        p.setFuturo("");
                        p.setNome("");
                        p.setPrev_ano1("");
                        p.setPrev_ano2("");
                        p.setPrev_ano3("");
                        p.setPrev_ano4("");
                        p.setRecente("");
                        p.setUnd_medida("");


                        dao.insert(p);
                    }

                    // Sets every action's ID_INDICADOR to its own ID_ACAO, matching the indicator
                    // rows created above. With no WHERE clause this covers actions of every plan.
                    uq.executeSQL("UPDATE PPA_ACAO A SET A.ID_INDICADOR = A.ID_ACAO");



                    // Reached only when every step succeeded; after an SQLException the error
                    // dialog is shown instead and the busy label stays visible.
                    cuq.close();
                    cdao.close();
                    jLabel5.setVisible(false);
                    JOptionPane.showMessageDialog(jPanel, "Finalizado");

                } catch (SQLException ex) {
                    Logger.getLogger(OrcamentoToPPA.class.getName()).log(Level.SEVERE, null, ex);
                    JOptionPane.showMessageDialog(jPanel, "Erro" + ex);
                }
            }
        }).start();

    }
}
