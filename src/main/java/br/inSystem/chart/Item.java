package br.inSystem.chart;

import br.inSystem.interfaces.Itens;

/**
 * Valor de um gráfico na série key e na categoria collumn. Dois itens da mesma série e categoria
 * são iguais; a ordem é por categoria e depois por série.
 */
public class Item implements Itens, Comparable<Item> {

    private Integer collumn;
    private String key;
    private Number value;

    public Item(Integer collumn, String key, Number value) {
        this.collumn = collumn;
        this.key = key;
        this.value = value;
    }

    @Override
    public Integer getCollumn() {
        return collumn;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public Number getValue() {
        return value;
    }

    @Override
    public int compareTo(Item o) {
        // A null collumn or key throws NullPointerException here and in hashCode.
        int c = collumn.compareTo(o.collumn);
        return c != 0 ? c : key.compareTo(o.key);
    }

    @Override
    public boolean equals(Object obj) {
        // value is ignored, so items with the same series and category but different values count
        // as duplicates in sets.
        return obj instanceof Item && compareTo((Item) obj) == 0;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal items always share a hash.
        return 31 * collumn.hashCode() + key.hashCode();
    }
}
