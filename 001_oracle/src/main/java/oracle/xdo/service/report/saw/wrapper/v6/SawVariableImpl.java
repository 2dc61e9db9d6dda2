/*
 * Wraps a SOAP Variable so callers can read and set its name and untyped value through the
 * SawVariable interface; getVariable returns the wrapped instance itself.
 */
package oracle.xdo.service.report.saw.wrapper.v6;

import oracle.xdo.service.report.saw.soap.v6.Variable;
import oracle.xdo.service.report.saw.wrapper.SawVariable;

public class SawVariableImpl implements SawVariable {

  private Variable variable = null;

  public SawVariableImpl() {
    // Delegates to the wrapping constructor with a new Variable from the factory.
    this(JaxbObjectFactory.getFactory().createVariable());
  }

  public SawVariableImpl(Variable variable) {
    this.variable = variable;
  }


  @Override
  public String getName() {
    return variable.getName();
  }

  @Override
  public Object getValue() {
    return variable.getValue();
  }

  @Override
  public void setName(String value) {
    variable.setName(value);
  }

  @Override
  public void setValue(Object value) {
    variable.setValue(value);
  }

  @Override
  public Object getVariable() {
    return variable;
  }


}
