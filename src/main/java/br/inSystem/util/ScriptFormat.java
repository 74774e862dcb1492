/*
 * Fills placeholders in a text pattern, such as an SQL statement, with values from a map. format
 * has masks scan the pattern for every marker pair in the shared static typeSet, which yields a
 * TreeSet of FormatElement in descending text order. format then looks up each placeholder's inner
 * name in the map and replaces the placeholder with that marker's delegate output. ':'
 * placeholders become SQL literals, '$' ones are inserted raw, and '[...]' ones use toString.
 */
package br.inSystem.util;

import br.inSystem.interfaces.DelegateDelimeter;
import br.inSystem.interfaces.TableEnums;

import java.sql.Time;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class ScriptFormat { 

    /**
     * Filled once in the static block and shared by all instances; its HashSet order is
     * unspecified, but masks sorts every result anyway.
     */
    private static final Set<Delimeter> typeSet = new HashSet<Delimeter>();

    static {
        typeSet.add(new Delimeter("[", "]", new DelegateDelimeter() {

            public String formatter(final Object obj) {
                return obj.toString();
            }
        }));

        typeSet.add(new Delimeter(":", " ", new DelegateDelimeter() {

            public String formatter(final Object obj) {
                if (obj instanceof String) {
                    // quotes are doubled so the value stays a single SQL literal
                    return " '" + obj.toString().replace("'", "''") + "' ";
                }
                if (obj == null) {
                    return " null ";
                }
                if (obj instanceof Number) {
                    // At most five decimals, a dot separator and no grouping, e.g. 1234.5678912
                    // becomes " 1234.56789 "; FORMAT_NUMBER is read on each call, so changing it
                    // affects all later output.
                    NumberFormat nf = new DecimalFormat(FORMAT_NUMBER, new DecimalFormatSymbols(Locale.US));
                    return " " + nf.format(obj) + " ";
                }
                // Time must be tested before Date because java.sql.Time extends java.util.Date;
                // the doubled quotes in the pattern emit literal single quotes around the value.
                if (obj instanceof Time) {
                    return new SimpleDateFormat("''HH:mm:ss''").format(obj);
                }
                if (obj instanceof Date) {
                    return new SimpleDateFormat("''MM/dd/yyyy''").format(obj);
                }
                if (obj instanceof Object[]) {
                    Object[] it = (Object[]) obj;
                    String s = "  ";
                    for (Object object : it) {
                        s = s + formatter(object) + " ,";
                    }
                    // Each element gets " ," after it, and cutting the last two characters drops
                    // the final separator, so 1 and 2 give "   1  , 2 "; an empty array gives ""
                    // because s starts with two spaces.
                    return s.substring(0, s.length() - 2);
                }
                if (obj instanceof Iterable) {
                    Iterable it = (Iterable) obj;
                    String s = "  ";
                    for (Object object : it) {
                        s = s + formatter(object) + " ,";
                    }
                    return s.substring(0, s.length() - 2);
                }
                if (obj instanceof TableEnums) {
                    TableEnums te = (TableEnums) obj;
                    return formatter(te.value());
                }
                return " '" + obj.toString().replace("'", "''") + "' ";
            }
        }));

        // values are inserted as they are, without quoting
        typeSet.add(new Delimeter("$", " ", new DelegateDelimeter() {

            public String formatter(final Object obj) {
                // Unlike the ':' formatter, a null value throws here, which format reports as a
                // missing element.
                return ' ' + obj.toString() + ' ';
            }
        }));
    }private static final String DELIMITADOR_SQL_INICIAL_FORMATTED = ":";

    private class FormatElement implements Comparable<FormatElement> {

        private Delimeter delimer;

        private FormatElement(final String formatElement, final Delimeter delimer) {
            this.setFormatElement(formatElement.trim());
            this.setDelimer(delimer);
        }
        private String formatElement;

        public String getFormatElement() {
            return this.formatElement;
        }

        public void setFormatElement(final String formatElement) {
            this.formatElement = formatElement;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj instanceof FormatElement) {
                return this.formatElement.equalsIgnoreCase(((FormatElement) obj).formatElement);
            }
            return false;
        }

        @Override
        public String toString() {
            return this.getElement();
        }

        @Override
        public int hashCode() {
            int hash = 3;
            hash = 19 * hash + (this.formatElement != null ? this.formatElement.hashCode() : 0);
            return hash;
        }

        /**
         * Takes the text between the first opening marker and the last closing marker; a blank
         * closing marker trims to "", whose lastIndexOf is the string length, so ":nome" and
         * "[nome]" both yield "nome".
         */
        public String getElement() {
            String str = this.formatElement.trim();
            String strInicial = getDelimer().getDelimeterInicial();
            String strFinal = getDelimer().getDelimeterFinal();
            strInicial = strInicial.trim();
            strFinal = strFinal.trim();
            int intInicial = str.indexOf(strInicial) + 1;
            int intFinal = str.lastIndexOf(strFinal);
            str = this.formatElement.substring(intInicial, intFinal);
            return str.trim();
        }

        public Delimeter getDelimer() {
            return this.delimer;
        }

        public void setDelimer(final Delimeter delimer) {
            this.delimer = delimer;
        }

        public int compareTo(final FormatElement o) {
            // reverse order so a longer element is replaced before any element that is its prefix
            return o.formatElement.compareTo(this.formatElement);
        }
    }
    private static final String DELIMITADOR_SQL_FINAL = " ";
    private static final String DELIMITADOR_SQL_INICIAL_NOT_FORMATTED = "$";
    private static final String DELIMITADOR_FILE_INICIAL_FORMATTED = "[";
    private static final String DELIMITADOR_FILE_FINAL_FORMATTED = "]";
    public static String FORMAT_NUMBER = "#.#####";

    public String format(final String pattern, final Map<String, Object> propriedade) {
        String buffer = pattern;
        FormatElement ef = null;
        try {
            // The appended space lets a blank closing marker be found after a placeholder at the
            // very end of the pattern.
            for (FormatElement fElement : this.masks(pattern + " ")) {
                ef = fElement;
                Object el = propriedade.get(fElement.getElement());
                buffer = buffer.replace(fElement.getFormatElement(), fElement.getDelimer().getDelegate().formatter(el));
            }
            return buffer;
        } catch (NullPointerException ex) {
            System.err.println("Not found element " + ef + "\n\n" + propriedade);
            throw new NullPointerException();
        }
    }

    private Set<FormatElement> masks(final String pattern) {
        Set<FormatElement> set = new TreeSet<FormatElement>();
        for (Delimeter delimeter : typeSet) {
            int foundIni = -1;
            int foundFin = -1;
            int start = 0;
            try {
                while (true) {
                    // Once no marker remains, foundIni is -1 and the substring below throws,
                    // ending this delimiter's loop through the catch.
                    foundIni = pattern.indexOf(delimeter.getDelimeterInicial(), start);
                    foundFin = pattern.indexOf(delimeter.getDelimeterFinal(), foundIni) + 1;
                    // For a blank closing marker the placeholder also ends at the first ',' or
                    // ')', so "(:ids)" yields ":ids" rather than ":ids)".
                    if (foundFin > foundIni && delimeter.getDelimeterFinal().trim().length() == 0) {
                        for (int i = foundIni + 1; i < foundFin; i++) {
                            char c = pattern.charAt(i);
                            if (c == ',' || c == ')') {
                                foundFin = i;
                                break;
                            }
                        }
                    }
                    // The closing marker was missing (indexOf gave -1, so foundFin is 0); the
                    // placeholder then runs to the first character that is neither letter nor
                    // digit, or to the end.
                    if (foundFin < foundIni) {
                        foundFin = pattern.length();
                        for (int i = foundIni + 1; i < pattern.length(); i++) {
                            char c = pattern.charAt(i);
                            if (!Character.isLetterOrDigit(c)) {
                                foundFin = i;
                                break;
                            }
                        }
                    }
                    String buffer = pattern.substring(foundIni, foundFin);
                    // A match of only the marker character, such as ":" cut short by a following
                    // ',', is not a placeholder and is skipped.
                    if (buffer.length() != 1) {
                        set.add(new FormatElement(buffer, delimeter));
                    }
                    start = foundFin;
                }
            } catch (StringIndexOutOfBoundsException ex) {
                // no further delimiter found: the scan for this delimiter ends here
            }
        }
        return set;
    }
}
