package oracle.xdo.dataengine.definition;

import oracle.xdo.dataengine.util.schema.DataType;

/**
 * An input of a list of values: a name, a data type and a value.
 */
public interface InputObject
{
  public void setName(String name);

  public String getName();

  public void setDataType(DataType dataType);

  public DataType getDataType();

  public String getDataTypeToString();

  public void setValue(Object value);

  public Object getValue();
}
