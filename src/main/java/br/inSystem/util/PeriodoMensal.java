/*
 * Describes a labelled span of months within a year together with its PERIODO kind. Instances come
 * only from the static factories, and each call builds new objects: six bimestres of two months,
 * three quadrimestres of four months, two semestres of six months, or one previous-year entry. The
 * bounds pair as 1–2, 3–4 and so on, so each list covers months 1 to 12 without overlap when both
 * bounds count as included. toString returns the label.
 */
package br.inSystem.util;

import java.util.ArrayList;
import java.util.List;

public final class PeriodoMensal {

    public static enum PERIODO {

        ANTERIOR, BIMESTRE, QUADRIMESTRE, SEMESTRE, ANUAL;
    };
    private PERIODO periodo;

    private PeriodoMensal() {
        
    }

    /**
     * Only the factories below call this; setters can change the months and label later, but the
     * kind has no setter and keeps the value given here.
     */
    private PeriodoMensal(final Integer mesInicio, final Integer mesFinal, final String Descricao, final PERIODO periodo) {
        this.mesInicio = mesInicio;
        this.mesFinal = mesFinal;
        this.Descricao = Descricao;
        this.periodo = periodo;
    }
    private Integer mesFinal;
    private Integer mesInicio;
    /**
     * Since the class is final, protected adds nothing beyond package access here.
     */
    protected String Descricao;

    public static final PeriodoMensal getAnoAnterior() {
        // Both months are 0, outside the 1–12 range of the other factories, so only the ANTERIOR
        // kind tells this entry apart.
        return new PeriodoMensal(0, 0, "Ano Anterior", PERIODO.ANTERIOR);
    }

    public static final List<PeriodoMensal> getBimestres() {
        List<PeriodoMensal> l = new ArrayList<PeriodoMensal>();
        l.add(new PeriodoMensal(1, 2, "1° Bimestre", PERIODO.BIMESTRE));
        l.add(new PeriodoMensal(3, 4, "2° Bimestre", PERIODO.BIMESTRE));
        l.add(new PeriodoMensal(5, 6, "3° Bimestre", PERIODO.BIMESTRE));
        l.add(new PeriodoMensal(7, 8, "4° Bimestre", PERIODO.BIMESTRE));
        l.add(new PeriodoMensal(9, 10, "5° Bimestre", PERIODO.BIMESTRE));
        l.add(new PeriodoMensal(11, 12, "6° Bimestre", PERIODO.BIMESTRE));
        return l;
    }

    public static final List<PeriodoMensal> getQuadrimestres() {
        List<PeriodoMensal> l = new ArrayList<PeriodoMensal>();
        l.add(new PeriodoMensal(1, 4, "1° Quadrimestre  ", PERIODO.QUADRIMESTRE));
        l.add(new PeriodoMensal(5, 8, "2° Quadrimestre  ", PERIODO.QUADRIMESTRE));
        l.add(new PeriodoMensal(9, 12, "3° Quadrimestre  ", PERIODO.QUADRIMESTRE));
        return l;
    }

    public static final List<PeriodoMensal> getSemestres() {
        List<PeriodoMensal> l = new ArrayList<PeriodoMensal>();
        l.add(new PeriodoMensal(1, 6, "1° Semestre  ", PERIODO.SEMESTRE));
        l.add(new PeriodoMensal(7, 12, "2° Semestre  ", PERIODO.SEMESTRE));
        return l;

    }

    @Override
    public String toString() {
        return this.Descricao;
    }

    public Integer getMesInicio() {
        return mesInicio;
    }

    public void setMesInicio(Integer mesInicio) {
        this.mesInicio = mesInicio;
    }

    public Integer getMesFinal() {
        return mesFinal;
    }

    public void setMesFinal(Integer mesFinal) {
        this.mesFinal = mesFinal;
    }

    public String getDescricao() {
        return Descricao;
    }

    public void setDescricao(String Descricao) {
        this.Descricao = Descricao;
    }

    public PERIODO getPeriodo() {
        return periodo;
    }
}
