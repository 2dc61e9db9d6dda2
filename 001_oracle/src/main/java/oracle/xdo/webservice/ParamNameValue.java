/*
 * Describes one report parameter as a serializable bean: its name, label, data type, default value
 * and chosen values, plus flags and strings such as the UI type, field size, date format, date
 * range and list labels. Each property is a plain field with a getter and setter, with no check of
 * one property against another, so nothing ties the number of values to multiValuesAllowed, or
 * dateFrom to dateTo.
 */
package oracle.xdo.webservice;

/**
 * A bean of the messages of the report web services.
 */
public class ParamNameValue implements java.io.Serializable
{
  private String name;
  /**
   * The five boolean flags start as false on a new bean, so an unset flag cannot be told apart
   * from one set to false.
   */
  private boolean templateParam;
  private String defaultValue;
  private String dataType;
  /**
   * values and lovLabels are arrays kept by reference; the getter hands back the same array the
   * setter received, so editing it in place changes this bean.
   */
  private String[] values;
  private boolean multiValuesAllowed;
  private String uIType;
  private boolean refreshParamOnChange;
  private String fieldSize;
  private boolean useNullForAll;
  /**
   * The date bounds are strings, not dates; dateFormatString is stored beside them, and this bean
   * itself does not parse either bound against it.
   */
  private String dateFormatString;
  private String dateFrom;
  private String dateTo;
  private String label;
  private boolean selectAll;
  private String[] lovLabels;

  public ParamNameValue()
  {
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public boolean isTemplateParam()
  {
    return templateParam;
  }

  public void setTemplateParam(boolean templateParam)
  {
    this.templateParam = templateParam;
  }

  public String getDefaultValue()
  {
    return defaultValue;
  }

  public void setDefaultValue(String defaultValue)
  {
    this.defaultValue = defaultValue;
  }

  public String getDataType()
  {
    return dataType;
  }

  public void setDataType(String dataType)
  {
    this.dataType = dataType;
  }

  public String[] getValues()
  {
    return values;
  }

  public void setValues(String[] values)
  {
    this.values = values;
  }

  public boolean isMultiValuesAllowed()
  {
    return multiValuesAllowed;
  }

  public void setMultiValuesAllowed(boolean multiValuesAllowed)
  {
    this.multiValuesAllowed = multiValuesAllowed;
  }

  public String getUIType()
  {
    return uIType;
  }

  public void setUIType(String uIType)
  {
    this.uIType = uIType;
  }

  public boolean isRefreshParamOnChange()
  {
    return refreshParamOnChange;
  }

  public void setRefreshParamOnChange(boolean refreshParamOnChange)
  {
    this.refreshParamOnChange = refreshParamOnChange;
  }

  public String getFieldSize()
  {
    return fieldSize;
  }

  public void setFieldSize(String fieldSize)
  {
    this.fieldSize = fieldSize;
  }

  public boolean isUseNullForAll()
  {
    return useNullForAll;
  }

  public void setUseNullForAll(boolean useNullForAll)
  {
    this.useNullForAll = useNullForAll;
  }

  public String getDateFormatString()
  {
    return dateFormatString;
  }

  public void setDateFormatString(String dateFormatString)
  {
    this.dateFormatString = dateFormatString;
  }

  public String getDateFrom()
  {
    return dateFrom;
  }

  public void setDateFrom(String dateFrom)
  {
    this.dateFrom = dateFrom;
  }

  public String getDateTo()
  {
    return dateTo;
  }

  public void setDateTo(String dateTo)
  {
    this.dateTo = dateTo;
  }

  public String getLabel()
  {
    return label;
  }

  public void setLabel(String label)
  {
    this.label = label;
  }

  public boolean isSelectAll()
  {
    return selectAll;
  }

  public void setSelectAll(boolean selectAll)
  {
    this.selectAll = selectAll;
  }

  public String[] getLovLabels()
  {
    return lovLabels;
  }

  public void setLovLabels(String[] lovLabels)
  {
    this.lovLabels = lovLabels;
  }
}
