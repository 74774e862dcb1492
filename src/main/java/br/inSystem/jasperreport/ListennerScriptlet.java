/*
 * Callback that JRScriptlet invokes with its event on each hook.
 */
package br.inSystem.jasperreport;

import java.util.EventListener;

public interface ListennerScriptlet extends EventListener{

	void onEvent(EventScriptlet obj);
}
