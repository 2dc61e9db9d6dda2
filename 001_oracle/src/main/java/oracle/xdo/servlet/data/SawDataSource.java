/*
 * Declares what a data source for the saw services must expose: connection and BI search settings,
 * session timeout and retries, and session handling, where getSessionId opens a session for a user
 * and logoff ends it.
 */
package oracle.xdo.servlet.data;

import oracle.xdo.service.report.saw.wrapper.SawSessionService;
import oracle.xdo.servlet.security.XDOPrincipal;

public interface SawDataSource extends DataSource
{
  /**
   * Bit flags, one per service, combined with OR; a mask of 5 (0x1 | 0x4) covers the catalog and
   * XML view services.
   */
  public static final int MTOM_IN_CATALOG_SERVICE = 0x1;
  public static final int MTOM_IN_SESSION_SERVICE = 0x2;
  public static final int MTOM_IN_XML_VIEW_SERVICE = 0x4;

  public String getProtocol();

  public String getUrl();

  public int getPort();

  public String getUrlSuffix();

  public String getVersion();

  public String getPassword();

  public String getUsername();

  public int getSessionTimeOut();

  public String getSessionId(XDOPrincipal principal);

  public void logoff(String sessionId);

  public void setSessionService(SawSessionService sessionService);

  public int getRetries();

  public String getMode();

  public String getBiSearchUrl();

  public String getBiSearchUrlSuffix();

  public String getBiSearchGroupName();

  public int getBiSearchTimeOut();
}
