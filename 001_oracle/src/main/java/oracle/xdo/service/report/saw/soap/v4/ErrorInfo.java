// Client-side type of the analytics server's SOAP API (version 4), as an Axis client
// generates it: a bean with the members this program uses.
package oracle.xdo.service.report.saw.soap.v4;

/** Axis bean for the error of an item of a batch call. */
public class ErrorInfo implements java.io.Serializable
{
  private String code;
  private String message;
  private String details;
  private String context;

  public ErrorInfo()
  {
  }

  public String getCode()
  {
    return code;
  }

  public void setCode(String code)
  {
    this.code = code;
  }

  public String getMessage()
  {
    return message;
  }

  public void setMessage(String message)
  {
    this.message = message;
  }

  public String getDetails()
  {
    return details;
  }

  public void setDetails(String details)
  {
    this.details = details;
  }

  public String getContext()
  {
    return context;
  }

  public void setContext(String context)
  {
    this.context = context;
  }
}
