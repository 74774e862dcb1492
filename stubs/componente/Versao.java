package componente;

/**
 * Stand-in for the Versao class of the maker's separate "componente" library, which is not
 * available. InfoPlugin only builds it from its version date (year, month, day) and nothing in
 * this project reads it back, so it keeps nothing.
 */
public class Versao {

    public Versao(int ano, int mes, int dia) {
    }
}
