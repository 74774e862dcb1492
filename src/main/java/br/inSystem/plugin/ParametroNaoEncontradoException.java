package br.inSystem.plugin;

/**
 * Exceção lançada quando um valor não foi encontrado para uma determinada
 * KEY.
 *
 */
public class ParametroNaoEncontradoException extends RuntimeException {

    private static final long serialVersionUID = -1956901055875457575L;
   
    /**
     * Default Exceção lançada quando um valor não foi encontrado e a mesma
     * recebe uma messagem.
     * @param messagem <String>
     */
    public ParametroNaoEncontradoException(String messagem) {
	// Unchecked, so ConstanteParamentro.get callers are not forced to catch it;
	// PluginXMLRead.read() catches it and falls back to the active-only read.
	super(messagem);
    }
}
