package oracle.apps.fnd.common.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Number;

/**
 * Custom method implementations for the OALogViewerAM can be
 * implemented here.
 */
public class OALogViewerAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: OALogViewerAMImpl.java 120.1 2005/07/11 10:44:57 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.server");


  /**This is the default constructor (do not remove).
   */
  public OALogViewerAMImpl()
  {
  }

  /**
   * <p>The attached OALogViewerVO, looked up on first use.</p>
   */
  protected OALogViewerVOImpl OALogViewerVO;




  public OALogViewerVOImpl getOALogViewerVO()
  {
    // The lookup result is cached. If findViewObject returns null, the field stays null and the
    // next call looks again.
    if (OALogViewerVO == null)
    {
      OALogViewerVO = (OALogViewerVOImpl)findViewObject("OALogViewerVO");
    }

    return OALogViewerVO;
  }

  /**
   * Returns TRUE when the user holds the SYSTEM_ADMINISTRATOR responsibility at least once. The id
   * is bound as the string parameter :1.
   */
  public Boolean checkAdmin(String userId)
  {
    ViewObject checkVO = createViewObjectFromQueryStmt("",
        "select count(*) from FND_USER_RESP_GROUPS furg, FND_RESPONSIBILITY fr where furg.USER_ID = :1 and furg.RESPONSIBILITY_ID = fr.RESPONSIBILITY_ID and fr.RESPONSIBILITY_KEY = 'SYSTEM_ADMINISTRATOR'");
       checkVO.setWhereClauseParam(0, userId);
    checkVO.executeQuery();
    // count(*) always yields exactly one row, so next() is non-null even when the user has no
    // assignments.
    Object temp =  checkVO.next().getAttribute(0);
    String ret = temp.toString();
    // The query view object is created on every call, so it is removed once its value is read.
    checkVO.remove();
    // any assignment of the responsibility makes the user an administrator
    Boolean b = !"0".equals(ret) ? Boolean.TRUE: Boolean.FALSE;
    return b;
  }

  public String getOAMUrl()
  {
    // get the AppsContext by casting the DBTransaction
    WebAppsContext ctx = (WebAppsContext) (((OADBTransactionImpl)getRootApplicationModule().getDBTransaction()).getAppsContext());

    FunctionSecurity fnsec = new FunctionSecurity(ctx);

    Function fn = fnsec.getFunction("OAM_BF_SYSLOG_SEARCH");  
    // Without the function there is no URL.
    String oamUrl = (fn == null) ? null : fnsec.getRunFunctionURL(fn, fnsec.getResp(), fnsec.getSecurityGroup(),
null);
    return (oamUrl);
  }


  public void setMaxFetchSizeOnOALogViewerVO()
  {
    ViewObject viewObject = this.findViewObject("OALogViewerVO");
    // -1 lifts the fetch limit, so every matching log row can be retrieved.
    viewObject.setMaxFetchSize(-1);
  }

  /**
   * A sample custom public method
   */
  public void sampleOALogViewerAMImplExportable()
  {
  }

  /**
   * A sample custom public method
   */
  public void sampleOALogViewerAMImplExportable2(String testParam1)
  {
  }

  /**
   * Container's getter for OALogViewerPVO1
   */
  public OAViewObjectImpl getOALogViewerPVO1()
  {
    return (OAViewObjectImpl)findViewObject("OALogViewerPVO1");
  }

  /**
   * Handles the page's PPR events: the logging screen items are
   * hidden on initialization and shown for any other event.
   */
  public void handlePPREvent(String event)
  {
    OAViewObject vo = (OAViewObject)this.findViewObject("OALogViewerPVO1");
    // This needs a row already present, as initializePPR inserts one. With no row, first() gives
    // null and setAttribute fails.
    OARow row = (OARow)vo.first();

    // Only the exact string "initializePPR" hides the items. Any other value, including null,
    // shows them.
    if ("initializePPR".equals(event))
    {
      row.setAttribute("LogScrItemsRendered",Boolean.FALSE);
   
    } else
    {
      row.setAttribute("LogScrItemsRendered",Boolean.TRUE);
      
    }
  }

  /** Initializes the empty values for all transient PPR key values,
   *  usually so that the PPR attribute setting methods can be called
   *  to initialize their values
   */
  public void initializePPR()
  {
    OAViewObject vo = (OAViewObject)this.findViewObject("OALogViewerPVO1");
    if ( vo != null )
    {
      // With nothing fetched yet, a fetch size of 0 stops the view object from querying for rows.
      if (vo.getFetchedRowCount() == 0)
      {
         vo.setMaxFetchSize(0);
      }
      // Each call adds one more row. The key and flag below go on whichever row first() returns.
      vo.insertRow(vo.createRow());
      OARow row = (OARow)vo.first();
      row.setAttribute("RowKey", new Number(1));
    
      // This must come after the insert, because handlePPREvent reads the first row.
      handlePPREvent("initializePPR");
    }
  }

  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.common.server", "OALogViewerAMLocal");
  }




}
