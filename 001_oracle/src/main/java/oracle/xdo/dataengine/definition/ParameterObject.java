/*
 * Declares what a data source plug-in supplies for one query parameter: its name, label, default
 * value, date format, data type, list-of-values reference and kind, multi-select and "all"
 * settings, and how it is shown.
 */
package oracle.xdo.dataengine.definition;

import oracle.xdo.XDOException;
import oracle.xdo.dataengine.ConnectionContext;
import oracle.xdo.dataengine.util.schema.DataType;

/**
 * A parameter that a data source plug-in reports for its query.
 */
public interface ParameterObject
{
  /**
   * How the parameter is shown to the user.
   */
  public enum ParameterType
  {
    TEXT_INPUT,
    LOV,
    CHECK_BOX
  }

  public String getName();

  public void setName(String name);

  public String getDefaultValue();

  public void setDefaultValue(String value);

  public String getDateFormat();

  public void setDateFormat(String format);

  public String getLovName();

  public void setLovName(String name);

  public DataType getDataType();

  public String getDataTypeToString();

  public void setDataType(DataType dataType);

  public String getLabel();

  public void setLabel(String label);

  public boolean isMultiple();

  public void setMultiple(boolean multi);

  public boolean isAll();

  public void setAll(boolean all);

  public String getAllValue();

  public void setAllValue(String allValue);

  /**
   * The display type is set as a ParameterType but read back as a String.
   */
  public String getParameterType();

  public void setParameterType(ParameterType type);

  /**
   * The list kind reuses ValueSetObject.LovType, the same kinds a value set declares.
   */
  public void setLovType(ValueSetObject.LovType type);

  public ValueSetObject.LovType getLovType();

  public void setLovSource(Object value);

  public Object getLovSource();

  /**
   * Builds the parameters for a name within a connection context, and failures surface as
   * XDOException.
   */
  public ParameterObject[] getParameterObjects(String name, ConnectionContext ctx) throws XDOException;
}
