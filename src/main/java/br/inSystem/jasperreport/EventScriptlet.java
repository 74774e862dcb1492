/*
 * Event object passed to scriptlet listeners; getSource returns the raising JRScriptlet, already
 * typed.
 */
package br.inSystem.jasperreport;

import java.util.EventObject;

public class EventScriptlet extends EventObject implements java.io.Serializable {

	public EventScriptlet(JRScriptlet source) {
		super(source);
	}

	@Override
	public JRScriptlet getSource() {
		return (JRScriptlet) super.getSource();
	}
}
