// Client-side type of the analytics server's SOAP API (version 6), as a JAX-WS client
// generates it: a JAXB bean with the members this program uses.
package oracle.xdo.service.report.saw.soap.v6;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "XMLQueryExecutionOptions")
public class XMLQueryExecutionOptions
{
  protected boolean async;
  protected int maxRowsPerPage;
  protected boolean refresh;
  protected boolean presentationInfo;

  public boolean isAsync()
  {
    return async;
  }

  public void setAsync(boolean value)
  {
    this.async = value;
  }

  public int getMaxRowsPerPage()
  {
    return maxRowsPerPage;
  }

  public void setMaxRowsPerPage(int value)
  {
    this.maxRowsPerPage = value;
  }

  public boolean isRefresh()
  {
    return refresh;
  }

  public void setRefresh(boolean value)
  {
    this.refresh = value;
  }

  public boolean isPresentationInfo()
  {
    return presentationInfo;
  }

  public void setPresentationInfo(boolean value)
  {
    this.presentationInfo = value;
  }
}
