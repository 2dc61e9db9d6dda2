// Client-side type of the analytics server's SOAP API (version 4), as an Axis client
// generates it: a bean with the members this program uses.
package oracle.xdo.service.report.saw.soap.v4;

/** Axis bean for the result of a logon: the session's ID. */
public class AuthResult implements java.io.Serializable
{
  private String sessionID;

  public AuthResult()
  {
  }

  public String getSessionID()
  {
    return sessionID;
  }

  public void setSessionID(String sessionID)
  {
    this.sessionID = sessionID;
  }
}
