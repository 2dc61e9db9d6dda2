package oracle.apps.fnd.preferences.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

public class PreferencesAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: PreferencesAMImpl.java 120.8 2006/06/18 21:42:07 opsuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.preferences.server");

  /**
   * This is the default constructor (do not remove)
   */
  public PreferencesAMImpl()
  {

  }

  public void initFndLookupAccessibilitiesVO()
  {
    // Both lookup views share FndLookupsVOImpl, and only the bound lookup type differs. A blank
    // type would run no query.
    FndLookupsVOImpl vo = getFndLookupAccessibilitiesVO();
    vo.initQuery("ACCESSIBILITY");
  }

  public void initFndLookupCharSetsVO()
  {
    FndLookupsVOImpl vo = getFndLookupCharSetsVO();
    vo.initQuery("FND_CLIENT_CHARACTER_SETS");
  }

  // Forces the AppsContext to the NLS values of the first PreferencesVO row
  public void forceNLSContext()
  {
    WebAppsContext ctx = (WebAppsContext)((OADBTransactionImpl)getDBTransaction()).getAppsContext();
    OAViewObjectImpl preferencesVO = (OAViewObjectImpl)findViewObject("PreferencesVO");
    // This assumes PreferencesVO already holds a row at range index 0. Date language and sort come
    // from the environment store rather than the row, so changing NlsDateLanguage on the row does
    // not reach the context here.
    Row mRow = preferencesVO.getRowAtRangeIndex(0);

    // this call will make the AppsContext match these four NLS attributes
    ctx.setNLSContext((String)mRow.getAttribute("NlsLanguage"),
                      (String)mRow.getAttribute("DateFormatMask"),
                      ctx.getEnvStore ().getEnv("NLS_DATE_LANGUAGE"),
                      (String)mRow.getAttribute("NlsNumericCharacters"),
                      ctx.getEnvStore ().getEnv("NLS_SORT"),
                      (String)mRow.getAttribute("NlsTerritory"));

    // Pass the new session cookie on
    String cookie = ctx.getSessionCookieValue();
    // setCookie is skipped when the context has no session cookie.
    if(cookie != null)
      setCookie(cookie);
  }

  /**
   * Container's getter for PreferencesVO
   */
  public PreferencesVOImpl getPreferencesVO()
  {
    return (PreferencesVOImpl)findViewObject("PreferencesVO");
  }

  /**
   * Container's getter for FndLookupCharSetsVO
   */
  public FndLookupsVOImpl getFndLookupCharSetsVO()
  {
    return (FndLookupsVOImpl)findViewObject("FndLookupCharSetsVO");
  }

  /**
   * Container's getter for FndLookupAccessibilitiesVO
   */
  public FndLookupsVOImpl getFndLookupAccessibilitiesVO()
  {
    return (FndLookupsVOImpl)findViewObject("FndLookupAccessibilitiesVO");
  }

  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    // Opens the tester with the PreferencesAMLocal configuration of this package.
    launchTester("oracle.apps.fnd.preferences.server", "PreferencesAMLocal");
  }
}
