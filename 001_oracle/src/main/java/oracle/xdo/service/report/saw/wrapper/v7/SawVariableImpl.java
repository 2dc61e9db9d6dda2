/*
 * Wraps a v7 Variable, passing name and value through to it; getVariable returns the wrapped SOAP
 * object.
 */
package oracle.xdo.service.report.saw.wrapper.v7;

import oracle.xdo.service.report.saw.soap.v7.Variable;
import oracle.xdo.service.report.saw.wrapper.SawVariable;

public class SawVariableImpl implements SawVariable {
    private Variable variable = null;

    public SawVariableImpl() {
        this(null);
    }

    public SawVariableImpl(Variable variable) {
        // A null argument is replaced with a new factory-made Variable, so variable is never null
        // and the accessors cannot fail on it.
        if (variable != null) {
            this.variable = variable;
        } else {
            this.variable = JaxbObjectFactory.getFactory().createVariable();
        }
    }

    public String getName() {
        return variable.getName();
    }

    public Object getValue() {
        return variable.getValue();
    }

    public void setName(String value) {
        variable.setName(value);
    }

    public void setValue(Object value) {
        variable.setValue(value);
    }

    public Object getVariable() {
        return variable;
    }
}
