/*
 * Describes one report parameter: its name, chosen values, value labels, and settings for how it
 * is shown and filled, such as data type, date range and format, default, size and several flags.
 * Only name, values and templateParam can be read back; the rest are set only, and JAXB writes
 * every field.
 */
package oracle.xdo.webservice.jrf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The ParamNameValue bean of the report services' messages (JAXB binding).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ParamNameValue", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class ParamNameValue
{
  protected String name;
  /**
   * values and lovLabels are separate ArrayOfString lists, and nothing here keeps them the same
   * length or pairs their items.
   */
  protected ArrayOfString values;
  protected boolean templateParam;
  protected String dataType;
  protected String dateFormatString;
  /**
   * The dates and the field size are plain strings, so no date format or number is checked here.
   */
  protected String dateFrom;
  protected String dateTo;
  protected String defaultValue;
  protected String fieldSize;
  protected String label;
  protected ArrayOfString lovLabels;
  /**
   * These flags are primitive booleans, so they are never null, default to false and are always
   * written; an unset flag reads as false.
   */
  protected boolean multiValuesAllowed;
  protected boolean refreshParamOnChange;
  protected boolean selectAll;
  /**
   * The field is uiType while the setter is setUIType, and the XML element follows the field name.
   */
  protected String uiType;
  protected boolean useNullForAll;

  public String getName()
  {
    return name;
  }

  public void setName(String value)
  {
    this.name = value;
  }

  public ArrayOfString getValues()
  {
    return values;
  }

  public void setValues(ArrayOfString value)
  {
    this.values = value;
  }

  public boolean isTemplateParam()
  {
    return templateParam;
  }

  public void setTemplateParam(boolean value)
  {
    this.templateParam = value;
  }

  public void setDataType(String value)
  {
    this.dataType = value;
  }

  public void setDateFormatString(String value)
  {
    this.dateFormatString = value;
  }

  public void setDateFrom(String value)
  {
    this.dateFrom = value;
  }

  public void setDateTo(String value)
  {
    this.dateTo = value;
  }

  public void setDefaultValue(String value)
  {
    this.defaultValue = value;
  }

  public void setFieldSize(String value)
  {
    this.fieldSize = value;
  }

  public void setLabel(String value)
  {
    this.label = value;
  }

  public void setLovLabels(ArrayOfString value)
  {
    this.lovLabels = value;
  }

  public void setMultiValuesAllowed(boolean value)
  {
    this.multiValuesAllowed = value;
  }

  public void setRefreshParamOnChange(boolean value)
  {
    this.refreshParamOnChange = value;
  }

  public void setSelectAll(boolean value)
  {
    this.selectAll = value;
  }

  public void setUIType(String value)
  {
    this.uiType = value;
  }

  public void setUseNullForAll(boolean value)
  {
    this.useNullForAll = value;
  }
}
