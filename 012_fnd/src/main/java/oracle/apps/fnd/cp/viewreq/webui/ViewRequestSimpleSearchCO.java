package oracle.apps.fnd.cp.viewreq.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;

public class ViewRequestSimpleSearchCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: ViewRequestSimpleSearchCO.java 120.2 2008/01/15 08:59:10 cpdev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // A null hideSearch (nothing stored yet) and any value other than "Y" give the same layout.
    // Only "Y", in any case, hides the simple search region.
    String hideSearch = (String) pageContext.getTransactionValue("hideSearch");


    String hideSubmit = pageContext.getParameter("hideSubmit");

    //Render the simple search region  and the button set
    if(hideSearch == null)
    {

     // Fndcpviewquery and Fndcpsearchquery are toggled as a pair, so exactly one of the two
     // buttons is visible in every branch.
     OAButtonBean tempBut = (OAButtonBean)webBean.findIndexedChildRecursive("Fndcpviewquery");
         tempBut.setRendered(false);

      tempBut = (OAButtonBean)webBean.findIndexedChildRecursive("Fndcpsearchquery");
             tempBut.setRendered(true);

      OAButtonBean submitButton=(OAButtonBean)webBean.findIndexedChildRecursive("FndCpSubmitReq");
      OAButtonBean submitButton1=(OAButtonBean)webBean.findIndexedChildRecursive("FndCpSubmitRequest");

      // hideSubmit must be exactly "Y" to hide FndCpSubmitReq. FndCpSubmitRequest is hidden on
      // every path.
      if (hideSubmit!=null && hideSubmit.equals("Y"))
      {
      submitButton.setRendered(false);
         submitButton1.setRendered(false);
    }
        else
        {
        submitButton.setRendered(true);
        submitButton1.setRendered(false);
      }

          webBean.findIndexedChildRecursive("FndNestedRegion1").setRendered(true);

    }
    //Hide the simple search region if the 'hideSearch' flag is set to Y
    else if("Y".equalsIgnoreCase(hideSearch))
    {

            OAButtonBean tempBut = (OAButtonBean)webBean.findIndexedChildRecursive("Fndcpsearchquery");
        tempBut.setRendered(false);

        tempBut = (OAButtonBean)webBean.findIndexedChildRecursive("Fndcpviewquery");
        tempBut.setRendered(true);

        OAButtonBean submitButton=(OAButtonBean)webBean.findIndexedChildRecursive("FndCpSubmitReq");
        OAButtonBean submitButton1=(OAButtonBean)webBean.findIndexedChildRecursive("FndCpSubmitRequest");

        // While the search is hidden, both submit buttons stay hidden whatever hideSubmit holds.
        if (hideSubmit!=null && hideSubmit.equals("Y"))
        {
         submitButton.setRendered(false);
         submitButton1.setRendered(false);
        }
        else
        {

          submitButton.setRendered(false);
          submitButton1.setRendered(false);
        }

            webBean.findIndexedChildRecursive("FndNestedRegion1").setRendered(false);

    }

    //Render the simple search region and the button set
    else
    {
      OAButtonBean tempBut = (OAButtonBean)webBean.findIndexedChildRecursive("Fndcpviewquery");
      tempBut.setRendered(false);

      tempBut = (OAButtonBean)webBean.findIndexedChildRecursive("Fndcpsearchquery");
        tempBut.setRendered(true);

      OAButtonBean submitButton=(OAButtonBean)webBean.findIndexedChildRecursive("FndCpSubmitReq");
      OAButtonBean submitButton1=(OAButtonBean)webBean.findIndexedChildRecursive("FndCpSubmitRequest");

      if (hideSubmit!=null && hideSubmit.equals("Y"))
      {

        submitButton.setRendered(false);
         submitButton1.setRendered(false);
       }
      else
       {
         submitButton.setRendered(true);
         submitButton1.setRendered(false);
      }

         webBean.findIndexedChildRecursive("FndNestedRegion1").setRendered(true);

    }
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    String event = pageContext.getParameter("event");


    // The Go control resets hideSearch to "N" so the next render shows the simple search again. It
    // also re-initialises the summary query with the chosen query type.
    if (pageContext.getParameter("SimpleIcxgocontrol") != null)
    {
      pageContext.putTransactionValue("hideSearch", "N");

      String searchType = pageContext.getParameter("Fndcpreqquerytype");

      String[] params = {searchType};

      // invoke method 'initSummary' of the summary view object
      // will result into the execution of java.lang.Class.getMethod
      Class[] paramTypes = { String.class };
      // initialize the summary query
      ((OAViewObject)pageContext.
        getApplicationModule(webBean).findViewObject("RequestSummaryVO"))
        .invokeMethod("initSummary", params, paramTypes);
    }

    //Hide the simple search region if the 'hideSearch' flag is set to Y
    if("searchQuery".equals(event))
    {
      // hideSearch is kept as a transaction value because processRequest of the page reloaded
      // below reads it.
      pageContext.putTransactionValue("hideSearch", "Y");
      pageContext.putParameter("showType", "S");
      // The forward ends processing of this request, so nothing after it in this method runs for
      // the event.
      pageContext.forwardImmediatelyToCurrentPage(null, true,
                                                "N");
    }
    //Display the simple search region if the 'hideSearch' flag is set to N
    else if("viewQuery".equals(event))
    {
      pageContext.putTransactionValue("hideSearch", "N");
      pageContext.forwardImmediatelyToCurrentPage(null, true,
                                                "N");
    }
  }
}
