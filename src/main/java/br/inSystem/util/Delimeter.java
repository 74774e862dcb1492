/*
 * Pairs an opening and a closing marker string with a DelegateDelimeter that renders a value as
 * text; ScriptFormat scans a pattern for text from the opening marker to the closing one, then
 * replaces it with the delegate's output for the matching value.
 */
package br.inSystem.util;

import br.inSystem.interfaces.DelegateDelimeter;

public class Delimeter {

    private String delimeterInicial;
    private String delimeterFinal;
    private DelegateDelimeter delegate;

    public Delimeter(final String delimeterInicial, final String delimeterFinal, final DelegateDelimeter delegate) {
        this.delimeterInicial = delimeterInicial;
        this.delimeterFinal = delimeterFinal;
        this.delegate = delegate;
    }

    public String getDelimeterInicial() {
        return this.delimeterInicial;
    }

    public void setDelimeterInicial(final String delimeterInicial) {
        this.delimeterInicial = delimeterInicial;
    }

    public String getDelimeterFinal() {
        return this.delimeterFinal;
    }

    public void setDelimeterFinal(final String delimeterFinal) {
        this.delimeterFinal = delimeterFinal;
    }

    public DelegateDelimeter getDelegate() {
        return this.delegate;
    }

    public void setDelegate(final DelegateDelimeter delegate) {
        this.delegate = delegate;
    }
}
