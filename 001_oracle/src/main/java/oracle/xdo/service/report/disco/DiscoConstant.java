/*
 * Shared defaults for Discoverer connections, query status text, fetch, wait and list-of-values
 * sizes, the session key name and the pool cap.
 */
package oracle.xdo.service.report.disco;

public class DiscoConstant {

  /**
   * DiscoUtil's endpoint builder falls back to equal literals, not these constants, so editing
   * them alone changes no endpoint.
   */
  public static final String DEFAULT_DISCO_URL_SUFFIX="discoverer/wsi";
  public static final String DEFAULT_DISCO_PORT="80";
  public static final String DEFAULT_DISCO_VERSION="v1";
  public static final String DEFAULT_DISCO_PROTOCOL="http";

  public static final String PARAM_TYPE_INDEXED="indexed";

  public static final String QUERY_READY_STATUS="Results ready";
  public static final String QUERY_FAILED_STATUS="Failed";

  public static final int DISCO_DEFAULT_FETCH_SIZE=250;
  public static final int DISCO_DEFAULT_QUERY_WAIT_INTERVAL=1000;
  public static final int DISCO_DEFAULT_LOV_LIMIT=1000;

  public static final String DISCO_SESSION_KEY="DISCO_SESSION_KEY";

  public static final int MAX_SERVICES = 10;
}
