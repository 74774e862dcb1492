/*
 * Defines the extra-budget expense categories, each pairing a numeric code with a Portuguese
 * description. The static value methods split the categories into five groups: INSS, ISS, IR,
 * other consignments and pension consignments. valueOUTROS returns every constant that none of
 * those five groups contains, so adding a constant to a group method also drops it from that
 * remainder. value() exposes the code through TableEnums, and toString joins the code and the
 * description.
 */
package br.inSystem.beans.sagres;

import br.inSystem.interfaces.TableEnums;

import java.util.ArrayList;
import java.util.List;

public enum DespesaExtra implements TableEnums {

    /**
     * Codes run without gaps from 20000010 to 20000030, one per constant in declaration order, for
     * 21 constants in all.
     */
    RestoPagar(20000010, "Restos a Pagar"),
    ServicosDivida(20000011, "Serviços da Dívida"),
    DebitosTesouraria(20000012, "Débitos de Tesouraria"),
    ConsigINSS(20000013, "Consignações - INSS"),
    ConsigPrevPropria(20000014, "Consignações - Previdência Própria"),
    ConsigISS(20000015, "Consignações - ISS"),
    ConsigIR(20000016, "Consignações - IR"),
    ConsigOutras(20000017, "Consignações - Outras"),
    Depositos(20000018, "Depósitos"),
    OutrasOperacoes(20000019, "Outras Operações"),
    ConsigPrevFundebMagisterio(20000020, "Consignações Previdenciárias - Fundeb Magistério **"),
    ConsigPrevFundebOutras(20000021, "Consignações Previdenciárias - Fundeb Outras Despesas **"),
    ConsigPrevSaude(20000022, "Consignações Previdenciárias - Saúde **"),
    ConsigPrevMDE(20000023, "Consignações Previdenciárias - MDE"),
    ConsigPensaoAlimenticias(20000024, "Consignações Pensões Alimentícias"),
    ConsigEmprestimo(20000025, "Consignações Empréstimos"),
    ConsigPlanoSaude(20000026, "Consignações Plano de Saúde"),
    SalarioFamilia(20000027, "Salário-Família"),
    SalarioMaternidade(20000028, "Salário-Maternidade"),
    Causoes(20000029, "Cauções"),
    Fianca(20000030, "Fianças");
    private static final long serialVersionUID = -4067819254490993017L;
    /**
     * The setters can change these fields, and each enum constant is a single shared instance, so
     * any change is seen by every user of that constant in the JVM.
     */
    private Integer id;
    private String descricao;

    public static List<DespesaExtra> valueINSS() {
        // Each call builds a new mutable list, so a caller may modify it without affecting later
        // calls.
        List<DespesaExtra> des = new ArrayList<DespesaExtra>();
        des.add(ConsigINSS);
        return des;
    }

    public static List<DespesaExtra> valueISS() {
        List<DespesaExtra> des = new ArrayList<DespesaExtra>();
        des.add(ConsigISS);
        return des;
    }

    public static List<DespesaExtra> valueIRRF() {
        List<DespesaExtra> des = new ArrayList<DespesaExtra>();
        des.add(ConsigIR);
        return des;
    }

    public static List<DespesaExtra> valueCONSG() {
        List<DespesaExtra> des = new ArrayList<DespesaExtra>();
        des.add(ConsigEmprestimo);
        des.add(ConsigOutras);
        des.add(ConsigPensaoAlimenticias);
        des.add(ConsigPlanoSaude);
        return des;
    }

    public static List<DespesaExtra> valuePREV() {
        List<DespesaExtra> des = new ArrayList<DespesaExtra>();
        des.add(ConsigPrevFundebMagisterio);
        des.add(ConsigPrevFundebOutras);
        des.add(ConsigPrevMDE);
        des.add(ConsigPrevPropria);
        des.add(ConsigPrevSaude);
        return des;
    }

    public static List<DespesaExtra> valueOUTROS() {
        List<DespesaExtra> des = new ArrayList<DespesaExtra>();
        // Copies values() in declaration order. The removals below then take out the 12 grouped
        // constants and leave 9, from RestoPagar through Fianca.
        for (int i = 0; i < DespesaExtra.values().length; i++) {
            des.add(DespesaExtra.values()[i]);
        }
        // removeAll compares with equals, which is identity for enum constants, so the order of
        // these removals does not change the result.
        des.removeAll(valueCONSG());
        des.removeAll(valueINSS());
        des.removeAll(valueIRRF());
        des.removeAll(valueISS());
        des.removeAll(valuePREV());
        return des;
    }

    private DespesaExtra(Integer codigo, String descricao) {
        this.id = codigo;
        this.descricao = descricao;
    }

    public void setId(Integer codigo) {
        this.id = codigo;
    }

    public void setDescrição(String descriçõo) {
        this.descricao = descriçõo;
    }

    public Integer getId() {
        return id;
    }

    public String getDescrição() {
        return descricao;
    }

    @Override
    public String toString() {
        // For example, ConsigISS prints as "20000015 - Consignações - ISS".
        return id + " - " + descricao;
    }

    @Override
    public Object value() {
        return id;
    }
}
