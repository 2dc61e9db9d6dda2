// Client-side type of the analytics server's SOAP API (version 6), as a JAX-WS client
// generates it: a JAXB bean with the members this program uses.
package oracle.xdo.service.report.saw.soap.v6;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryResults")
public class QueryResults
{
  protected String rowset;
  protected String queryID;
  protected boolean finished;

  public String getRowset()
  {
    return rowset;
  }

  public void setRowset(String value)
  {
    this.rowset = value;
  }

  public String getQueryID()
  {
    return queryID;
  }

  public void setQueryID(String value)
  {
    this.queryID = value;
  }

  public boolean isFinished()
  {
    return finished;
  }

  public void setFinished(boolean value)
  {
    this.finished = value;
  }
}
