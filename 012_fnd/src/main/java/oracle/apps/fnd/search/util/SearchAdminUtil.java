/*
 * Administers search objects against a search service and the search repository. isDeployed
 * resolves the service endpoint from the FND_SEARCH_SES_URL profile option, caches it in the
 * static SOAP_URL, then checks whether a data group with the given name exists. delete removes an
 * object through its persistence manager, and main runs delete for its first argument.
 */
package oracle.apps.fnd.search.util;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.search.PersistenceManager;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.RelationalSearchableObject;
import oracle.jdbc.OracleCallableStatement;
import oracle.search.query.webservice.client.DataGroup;
import oracle.search.query.webservice.client.OracleSearchService;

public class SearchAdminUtil {
  public static final String RCS_ID = 
    "$Header: SearchAdminUtil.java 120.1.12010000.2 2009/04/14 14:45:37 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Empty means not yet resolved; once getSOAPUrl sets it, it is reused and never refreshed.
   */
  public static String SOAP_URL = "";

  private static String URL_PROFILE_STMT = "begin fnd_profile.get('FND_SEARCH_SES_URL', :1); end;";

  public SearchAdminUtil() {
  }

  public boolean isDeployed(String objectName) {
    SearchContext ctx = EbsUtil.getSearchContext();
    OracleSearchService proxy = new OracleSearchService();
    boolean isDeployed = false;
    try {
      // The class lock makes concurrent first calls resolve the URL only once.
      synchronized (SearchAdminUtil.class) {
        if (SearchAdminUtil.SOAP_URL == null || 
            SearchAdminUtil.SOAP_URL.length() == 0) {
          getSOAPUrl(((WebAppsContext)ctx.getAppsContext()).getJDBCConnection());
        }
      }
      proxy.setSoapURL(SOAP_URL);
      DataGroup[] availableDgs = proxy.getDataGroups(null);
      for (int i = 0; i < availableDgs.length; i++) {
        // Names compare case-insensitively; any exception from the lookup or the service is
        // rethrown wrapped in a RuntimeException.
        if (availableDgs[i].getGroupName().equalsIgnoreCase(objectName)) {
          isDeployed = true;
          break;
        }
      }

    } catch (Exception e) {
      throw new RuntimeException(e);
    }
    return isDeployed;
  }

  public void delete(String objectName) {

    SearchContext ctx = EbsUtil.getSearchContext();
    RelationalSearchableObject rso = new RelationalSearchableObject();
    rso.setRuntimeContext(ctx);
    rso.setName(objectName);
    PersistenceManager pm = rso.getManager();
    pm.delete(ctx, objectName);

  }

  public static void main(String args[]) {
    SearchAdminUtil searchAdminUtil = new SearchAdminUtil();
    searchAdminUtil.delete(args[0]);
  }

  private static void getSOAPUrl(Connection conn) throws SQLException {

    OracleCallableStatement cs = null;
    try {
      cs = (OracleCallableStatement)conn.prepareCall(URL_PROFILE_STMT);
      cs.registerOutParameter(1, Types.VARCHAR, 0, 1024);
      cs.execute();
      String url = cs.getString(1);
      if (url == null)
        throw new RuntimeException("FND profile option FND_SEARCH_SES_URL not set.");
      
      // A profile value V yields V + "/search/query/OracleSearch"; a null value throws before
      // SOAP_URL changes.
      SOAP_URL = url + "/search/query/OracleSearch";

    } catch (SQLException e) {
      throw e;
    } finally {
      if (cs != null)
        cs.close();
    }
  }
}
