package oracle.xdo.service.report;

import java.io.Serializable;

/**
 * A report parameter as the XMLPService web service passes it: its name and values. In a
 * request the values are the chosen ones; in report metadata they are the values the parameter
 * offers.
 */
public class ParamNameValue implements Serializable {

  private String name;
  private String[] values;
  private boolean multiValuesAllowed;

  public ParamNameValue() {
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String[] getValues() {
    return values;
  }

  public void setValues(String[] values) {
    this.values = values;
  }

  public boolean isMultiValuesAllowed() {
    return multiValuesAllowed;
  }

  public void setMultiValuesAllowed(boolean multiValuesAllowed) {
    this.multiValuesAllowed = multiValuesAllowed;
  }
}
