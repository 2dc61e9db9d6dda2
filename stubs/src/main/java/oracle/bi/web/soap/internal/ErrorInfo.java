// Stand-in for the analytics presentation server's SOAP API, which is not served: the
// client-side types of its web services, with the members this program calls.
package oracle.bi.web.soap.internal;

public class ErrorInfo
{
  private String code;
  private String message;
  private String details;

  public String getCode() { return code; }
  public void setCode(String code) { this.code = code; }
  public String getMessage() { return message; }
  public void setMessage(String message) { this.message = message; }
  public String getDetails() { return details; }
  public void setDetails(String details) { this.details = details; }
}
