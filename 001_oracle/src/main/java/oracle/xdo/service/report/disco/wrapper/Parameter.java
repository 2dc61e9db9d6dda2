package oracle.xdo.service.report.disco.wrapper;

import java.util.List;

/**
 * A report parameter as exposed to the wrapper layer. Its values can come from a user-defined
 * list, from getUserInputs, or from getDefaultValues.
 */
public interface Parameter {
  public String getParamKey() ;
  /** 
   * Return user-defined list of values
   * @return List 
   */
  public List getParamValueList();
  public void setParamValueList(List list);
  
  public String getDesc();
  public void setDesc(String pDesc);
  /**
   * setKey is overloaded. A String argument binds to this overload at compile time; any other
   * static type binds to setKey(Object).
   */
  public void setKey(String pKey);
  public String getName();
  public void setName(String pName);
  public String getPrompt();
  public void setPrompt(String pPrompt);
  /**
   * Get the type of Parameter.
   */
  public String getParamType();
  public void setType(String pType);
  public String getDataType();
  // ** Get or Set the values to be displayed by the parameter type, Example: List, Range.
  public Object getUserInputs();
  public void setUserInputs(Object o);
  // Check to see if DE returned a LOV for parameter
  public boolean isLOV();
  public boolean isMultiValued();
  public boolean isOptional();
  public List getDefaultValues();
  public boolean isSubmitOnChange();
  public Object getKey();
  public void setKey(Object o);
}
