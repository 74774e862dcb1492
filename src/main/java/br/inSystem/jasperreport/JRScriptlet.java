/*
 * Forwards JasperReports fill callbacks to pluggable listeners. Each before or after hook for
 * report, page, column, group and detail checks its own ListennerScriptlet field. When that field
 * is set, the hook calls the listener with one shared EventScriptlet whose source is this
 * scriptlet; when it is null, the hook does nothing. Listeners can read fields, parameters and
 * variables through the accessors, which delegate unchanged to the base class. They can write
 * variables through setVariableValue and parameters through setFieldValue.
 */
package br.inSystem.jasperreport;

import net.sf.jasperreports.engine.JRAbstractScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;
import net.sf.jasperreports.engine.fill.JRFillParameter;

public class JRScriptlet extends JRAbstractScriptlet {

	/**
	 * Each hook holds at most one listener; assigning the public field directly and calling its
	 * setter have the same effect, and either one replaces the previous listener.
	 */
	public ListennerScriptlet beforeReportInit;
	public ListennerScriptlet afterReportInit;

	public ListennerScriptlet beforePageInit;
	public ListennerScriptlet afterPageInit;

	public ListennerScriptlet beforeColumnInit;
	public ListennerScriptlet afterColumnInit;
	public ListennerScriptlet beforeGroupInit;
	public ListennerScriptlet afterGroupInit;
	public ListennerScriptlet beforeDetailEval;
	public ListennerScriptlet afterDetailEval;
	/**
	 * Created once in the constructor and reused for every callback. It carries only the source,
	 * so a listener shared across hooks cannot tell from it which hook fired.
	 */
	private final EventScriptlet eventScriptlet;

	public JRScriptlet() {
		super();
		this.eventScriptlet = new EventScriptlet(this);
	}

	@Override
	public Object getFieldValue(String fieldName) throws JRScriptletException {
		return super.getFieldValue(fieldName);
	}

	@Override
	public Object getParameterValue(String parameterName)
			throws JRScriptletException {
		return super.getParameterValue(parameterName);
	}

	@Override
	public Object getVariableValue(String variableName)
			throws JRScriptletException {
		return super.getVariableValue(variableName);
	}

	public void setAfterColumnInit(ListennerScriptlet afterColumnInit) {
		this.afterColumnInit = afterColumnInit;
	}

	public void setAfterDetailEval(ListennerScriptlet afterDetailEval) {
		this.afterDetailEval = afterDetailEval;
	}

	public void setAfterGroupInit(ListennerScriptlet afterGroupInit) {
		this.afterGroupInit = afterGroupInit;
	}

	public void setAfterPageInit(ListennerScriptlet afterPageInit) {
		this.afterPageInit = afterPageInit;
	}

	public void setAfterReportInit(ListennerScriptlet afterReportInit) {
		this.afterReportInit = afterReportInit;
	}

	public void setBeforeColumnInit(ListennerScriptlet beforeColumnInit) {
		this.beforeColumnInit = beforeColumnInit;
	}

	public void setBeforeDetailEval(ListennerScriptlet beforeDetailEval) {
		this.beforeDetailEval = beforeDetailEval;
	}

	public void setBeforeGroupInit(ListennerScriptlet beforeGroupInit) {
		this.beforeGroupInit = beforeGroupInit;
	}

	public void setBeforePageInit(ListennerScriptlet beforePageInit) {
		this.beforePageInit = beforePageInit;
	}

	public void setBeforeReportInit(ListennerScriptlet beforeReportInit) {
		this.beforeReportInit = beforeReportInit;
	}

	public ListennerScriptlet getAfterColumnInit() {
		return afterColumnInit;
	}

	public ListennerScriptlet getAfterDetailEval() {
		return afterDetailEval;
	}

	public ListennerScriptlet getAfterGroupInit() {
		return afterGroupInit;
	}

	public ListennerScriptlet getAfterPageInit() {
		return afterPageInit;
	}

	public ListennerScriptlet getAfterReportInit() {
		return afterReportInit;
	}

	public ListennerScriptlet getBeforeColumnInit() {
		return beforeColumnInit;
	}

	public ListennerScriptlet getBeforeDetailEval() {
		return beforeDetailEval;
	}

	public ListennerScriptlet getBeforeGroupInit() {
		return beforeGroupInit;
	}

	public ListennerScriptlet getBeforePageInit() {
		return beforePageInit;
	}

	public ListennerScriptlet getBeforeReportInit() {
		return beforeReportInit;
	}

	@Override
	public void beforeReportInit() throws JRScriptletException {
		if (this.beforeReportInit != null) {
			this.beforeReportInit.onEvent(eventScriptlet);
		}
	}

	@Override
	public void afterReportInit() throws JRScriptletException {
		if (this.afterReportInit != null) {
			this.afterReportInit.onEvent(eventScriptlet);
		}
	}

	@Override
	public void beforePageInit() throws JRScriptletException {
		if (this.beforePageInit != null) {
			this.beforePageInit.onEvent(eventScriptlet);
		}
	}

	@Override
	public void afterPageInit() throws JRScriptletException {
		if (this.afterPageInit != null) {
			this.afterPageInit.onEvent(eventScriptlet);
		}
	}

	@Override
	public void beforeColumnInit() throws JRScriptletException {
		if (this.beforeColumnInit != null) {
			this.beforeColumnInit.onEvent(eventScriptlet);
		}
	}

	@Override
	public void afterColumnInit() throws JRScriptletException {
		if (this.afterColumnInit != null) {
			this.afterColumnInit.onEvent(eventScriptlet);
		}
	}

	/**
	 * The group name is not forwarded, so the listener fires for every group's init with the same
	 * event.
	 */
	@Override
	public void beforeGroupInit(String groupName) throws JRScriptletException {
		if (this.beforeGroupInit != null) {
			this.beforeGroupInit.onEvent(eventScriptlet);
		}
	}

	@Override
	public void afterGroupInit(String groupName) throws JRScriptletException {
		if (this.afterGroupInit != null) {
			this.afterGroupInit.onEvent(eventScriptlet);
		}
	}

	@Override
	public void beforeDetailEval() throws JRScriptletException {
		if (this.beforeDetailEval != null) {
			this.beforeDetailEval.onEvent(eventScriptlet);
		}
	}

	@Override
	public void afterDetailEval() throws JRScriptletException {
		if (this.afterDetailEval != null) {
			this.afterDetailEval.onEvent(eventScriptlet);
		}
	}

	@Override
	public void setVariableValue(String variableName, Object value) throws JRScriptletException {
		super.setVariableValue(variableName, value);
	}

	/**
	 * Despite its name, this looks up a report parameter in the inherited parametersMap, not a
	 * field. A null value, or one that is an instance of the parameter's value class, is stored.
	 * For example, a parameter declared as Integer accepts 5 or null, but rejects the string "5"
	 * with an incompatible-value exception. A name missing from the map throws "Variable not
	 * found".
	 */
	public void setFieldValue(String parametersName, Object value) throws JRScriptletException {
		JRFillParameter variable = (JRFillParameter) parametersMap.get(parametersName);

		if (variable != null) {
			if (value == null || variable.getValueClass().isInstance(value)) {
				variable.setValue(value);
			} else {
				throw new JRScriptletException(
						"Incompatible value assigned to variable " + parametersName + ". Expected "
						+ variable.getValueClassName() + "."
				);
			}
		} else {
			throw new JRScriptletException("Variable not found : " + parametersName);
		}
	}
}
