/*
 * Wraps the list of report parameters for a response. The single setter stores it, and JAXB writes
 * it as listOfParamNameValues, or leaves it out when null.
 */
package oracle.xdo.webservice.jrf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The ParamNameValues bean of the report services' messages (JAXB binding).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ParamNameValues", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class ParamNameValues
{
  protected ArrayOfParamNameValue listOfParamNameValues;

  public void setListOfParamNameValues(ArrayOfParamNameValue value)
  {
    this.listOfParamNameValues = value;
  }
}
