// Stand-in for the analytics presentation server's SOAP API, which is not served: the
// client-side types of its web services, with the members this program calls.
package oracle.bi.web.soap.internal;

import java.util.ArrayList;
import java.util.List;

// its lists travel in SOAP messages by their fields, having no setters
@javax.xml.bind.annotation.XmlAccessorType(javax.xml.bind.annotation.XmlAccessType.FIELD)
public class SAWSessionParameters
{
  private SAWLocale locale;
  private SAWLocale language;
  private String userAgent;
  private Boolean soapSudoMode;
  private boolean asyncLogon;
  private String sessionID;
  private String syndicate;
  private List<LogonParameter> logonParams = new ArrayList<LogonParameter>();

  public SAWLocale getLocale() { return locale; }
  public void setLocale(SAWLocale locale) { this.locale = locale; }
  public SAWLocale getLanguage() { return language; }
  public void setLanguage(SAWLocale language) { this.language = language; }
  public String getUserAgent() { return userAgent; }
  public void setUserAgent(String userAgent) { this.userAgent = userAgent; }
  public Boolean getSoapSudoMode() { return soapSudoMode; }
  public void setSoapSudoMode(Boolean soapSudoMode) { this.soapSudoMode = soapSudoMode; }
  public boolean isAsyncLogon() { return asyncLogon; }
  public void setAsyncLogon(boolean asyncLogon) { this.asyncLogon = asyncLogon; }
  public String getSessionID() { return sessionID; }
  public void setSessionID(String sessionID) { this.sessionID = sessionID; }
  public String getSyndicate() { return syndicate; }
  public void setSyndicate(String syndicate) { this.syndicate = syndicate; }
  public List<LogonParameter> getLogonParams() { return logonParams; }
}
