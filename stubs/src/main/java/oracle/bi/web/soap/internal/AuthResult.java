// Stand-in for the analytics presentation server's SOAP API, which is not served: the
// client-side types of its web services, with the members this program calls.
package oracle.bi.web.soap.internal;

public class AuthResult
{
  private boolean authCompleted;
  private String sessionID;

  public boolean isAuthCompleted() { return authCompleted; }
  public void setAuthCompleted(boolean authCompleted) { this.authCompleted = authCompleted; }
  public String getSessionID() { return sessionID; }
  public void setSessionID(String sessionID) { this.sessionID = sessionID; }
}
