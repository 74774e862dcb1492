/*
 * Holds thirteen monthly Double values in the map MR plus an id and a text especificacao, and
 * builds new instances by month-wise addition or subtraction. Every constructor chains to the
 * no-argument one, which seeds all thirteen slots with 0. The static soma and subtracao methods
 * therefore accumulate through somaMR onto zeros. Equality, hashing and ordering rest on id alone
 * and ignore the monthly values.
 */
package br.inSystem.beans;

import java.util.HashMap;
import java.util.Map;

public class Cronograma implements Comparable {

// Os meses 1 a 13 ficam no mapa MR nas chaves 0 a 12
//Conversão index->mes: idx+1 -> mes
//Conversão mes->index: mes-1 -> idx
    private String especificacao;
    private Map<Integer, Double> MR = new HashMap<Integer, Double>(13);
    private String id;

    public Cronograma(String especificacao) {
        this();
        this.especificacao = especificacao;
    }

    public Cronograma() {
        for (int i = 0; i < 13; i++) {
            MR.put(i, new Double(0));
        }
    }

    public Cronograma(String id, String especificacao) {
        this(especificacao);
        this.id = id;
    }

    /**
     * Uses empty strings for id and especificacao, so every result of this overload equals every
     * other, since equals compares only id.
     */
    public static Cronograma subtracao(Cronograma minuendo, Cronograma subtraendo) {
        return subtracao("", "", minuendo, subtraendo);
    }

    public static Cronograma subtracao(String id, String especificacao, Cronograma minuendo, Cronograma subtraendo) {
        Cronograma c = new Cronograma(id, especificacao);
        // Each month is minuendo minus subtraendo added onto 0.0, e.g. 100.0 - 30.0 gives 70.0; a
        // null month value in either input throws NullPointerException on unboxing.
        c.somaMR(1, minuendo.getMes1() - subtraendo.getMes1());
        c.somaMR(2, minuendo.getMes2() - subtraendo.getMes2());
        c.somaMR(3, minuendo.getMes3() - subtraendo.getMes3());
        c.somaMR(4, minuendo.getMes4() - subtraendo.getMes4());
        c.somaMR(5, minuendo.getMes5() - subtraendo.getMes5());
        c.somaMR(6, minuendo.getMes6() - subtraendo.getMes6());
        c.somaMR(7, minuendo.getMes7() - subtraendo.getMes7());
        c.somaMR(8, minuendo.getMes8() - subtraendo.getMes8());
        c.somaMR(9, minuendo.getMes9() - subtraendo.getMes9());
        c.somaMR(10, minuendo.getMes10() - subtraendo.getMes10());
        c.somaMR(11, minuendo.getMes11() - subtraendo.getMes11());
        c.somaMR(12, minuendo.getMes12() - subtraendo.getMes12());
        c.somaMR(13, minuendo.getMes13() - subtraendo.getMes13());
        return c;
    }

    public static Cronograma soma(Cronograma... cronogramas) {
        return soma("", "", cronogramas);
    }

    public static Cronograma soma(String id, String especificacao, Cronograma... cronogramas) {
        Cronograma c = new Cronograma(id, especificacao);
        // With no arguments the loop does not run and the result stays all zeros; a null element
        // throws NullPointerException. Month 3 values of 10.0 and 5.0 across two inputs give 15.0.
        for (int i = 0; i < cronogramas.length; i++) {
            Cronograma cronograma = cronogramas[i];
            c.somaMR(1, cronograma.getMes1());
            c.somaMR(2, cronograma.getMes2());
            c.somaMR(3, cronograma.getMes3());
            c.somaMR(4, cronograma.getMes4());
            c.somaMR(5, cronograma.getMes5());
            c.somaMR(6, cronograma.getMes6());
            c.somaMR(7, cronograma.getMes7());
            c.somaMR(8, cronograma.getMes8());
            c.somaMR(9, cronograma.getMes9());
            c.somaMR(10, cronograma.getMes10());
            c.somaMR(11, cronograma.getMes11());
            c.somaMR(12, cronograma.getMes12());
            c.somaMR(13, cronograma.getMes13());
        }
        return c;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Cronograma other = (Cronograma) obj;
        if (this.id != other.id && (this.id == null || !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 97 * hash + (this.id != null ? this.id.hashCode() : 0);
        return hash;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void somaMR(int index, Double valor) {
        // A missing key counts as 0, so an index outside 1 to 13, e.g. 14, creates a new key 13
        // that getTotal and toString then include; a null valor throws on unboxing.
        Double v = getMR(index) == null ? 0 : getMR(index);
        MR.put(index - 1, valor + v);
    }

    public void setMR(int index, Double valor) {
        MR.put(index - 1, valor);
    }

    public Double getMR(int index) {
        return MR.get(index - 1);
    }

    public Double getMes1() {
        return getMR(1);
    }

    public Double getMes2() {
        return getMR(2);
    }

    public Double getMes3() {
        return getMR(3);
    }

    public Double getMes4() {
        return getMR(4);
    }

    public Double getMes5() {
        return getMR(5);
    }

    public Double getMes6() {
        return getMR(6);
    }

    public Double getMes7() {
        return getMR(7);
    }

    public Double getMes8() {
        return getMR(8);
    }

    public Double getMes9() {
        return getMR(9);
    }

    public Double getMes10() {
        return getMR(10);
    }

    public Double getMes11() {
        return getMR(11);
    }

    public Double getMes12() {
        return getMR(12);
    }

    public Double getMes13() {
        return getMR(13);
    }

    /**
     * Returns the live map, so changes made through it alter this object; a map stored by
     * setMR(Map) without all of keys 0 to 12 makes the matching getMes calls return null.
     */
    public Map<Integer, Double> getMR() {
        return MR;
    }

    public void setMR(Map<Integer, Double> MR) {
        this.MR = MR;
    }

    public String getEspecificacao() {
        return especificacao;
    }

    public void setEspecificacao(String especificacao) {
        this.especificacao = especificacao;
    }

    /**
     * Computa a soma do vetor MR desconsiderando o 13º mês
     *
     * @return Double t soma dos meses de 1 até 12;
     *
     */
    public Double getTotal() {
        // Sums every value in the map, then removes month 13: months 1 to 12 at 10.0 and month 13
        // at 5.0 give 125.0 - 5.0 = 120.0. Any null value throws on unboxing.
        double t = 0;
        for (Integer i : MR.keySet()) {
            t += MR.get(i);
        }
        t = t - getMes13();
        return t;
    }

    @Override
    public String toString() {
        String st = id + " - " + especificacao;
        // Values appear in the map's iteration order, each wrapped in brackets and shown without
        // its month number.
        for (Integer integer : MR.keySet()) {
            st += "[ " + MR.get(integer) + " ]";
        }
        st += "\n";
        return st;
    }

    @Override
    public int compareTo(Object obj) {
        // A null argument or another class returns Integer.MIN_VALUE, so this object sorts first.
        // A null id sorts before any non-null id. Otherwise the order is the String order of id.
        if (obj == null) {
            return Integer.MIN_VALUE;
        } else if (getClass() != obj.getClass()) {
            return Integer.MIN_VALUE;
        } else if (equals(obj)) {
            // Reached when both ids are equal or both null, which keeps this ordering consistent
            // with equals.
            return 0;
        } else {
            Cronograma other = ((Cronograma) obj);
            if (this.id == null) {
                return -1;
            }
            if (other.id == null) {
                return 1;
            }
            return this.id.compareTo(other.id);
        }
    }
}
