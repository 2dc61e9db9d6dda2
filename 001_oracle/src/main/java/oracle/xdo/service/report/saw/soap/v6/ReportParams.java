// Client-side type of the analytics server's SOAP API (version 6), as a JAX-WS client
// generates it: a JAXB bean with the members this program uses.
package oracle.xdo.service.report.saw.soap.v6;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReportParams")
public class ReportParams
{
  protected List<String> filterExpressions;
  protected List<Variable> variables;
  protected List<NameValuePair> nameValues;
  protected String viewName;

  public List<String> getFilterExpressions()
  {
    if (filterExpressions == null)
      filterExpressions = new ArrayList<String>();
    return filterExpressions;
  }

  public List<Variable> getVariables()
  {
    if (variables == null)
      variables = new ArrayList<Variable>();
    return variables;
  }

  public List<NameValuePair> getNameValues()
  {
    if (nameValues == null)
      nameValues = new ArrayList<NameValuePair>();
    return nameValues;
  }

  public String getViewName()
  {
    return viewName;
  }

  public void setViewName(String value)
  {
    this.viewName = value;
  }
}
