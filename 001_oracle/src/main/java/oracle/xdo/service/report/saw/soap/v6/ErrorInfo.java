// Client-side type of the analytics server's SOAP API (version 6), as a JAX-WS client
// generates it: a JAXB bean with the members this program uses.
package oracle.xdo.service.report.saw.soap.v6;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ErrorInfo")
public class ErrorInfo
{
  protected String code;
  protected String message;
  protected String context;
  protected String details;

  public String getCode()
  {
    return code;
  }

  public void setCode(String value)
  {
    this.code = value;
  }

  public String getMessage()
  {
    return message;
  }

  public void setMessage(String value)
  {
    this.message = value;
  }

  public String getContext()
  {
    return context;
  }

  public void setContext(String value)
  {
    this.context = value;
  }

  public String getDetails()
  {
    return details;
  }

  public void setDetails(String value)
  {
    this.details = value;
  }
}
