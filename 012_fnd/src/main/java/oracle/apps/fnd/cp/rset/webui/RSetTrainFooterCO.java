package oracle.apps.fnd.cp.rset.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATrainBean;

/*===========================================================================
 |   File RSetTrainFooterCO.java
 |
 |   Description:
 |      Control class for the RSetTrainFooterPG page.
 |      This displays cancel|next|submit buttons.
 +===========================================================================*/
public class RSetTrainFooterCO extends OAControllerImpl
{
  public static final String RCS_ID =
  "$Header: RSetTrainFooterCO.java 120.6.12010000.2 2009/08/12 15:27:39 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OATrainBean trainBean =
      (OATrainBean)pageContext.getPageLayoutBean().getLocation();
    // This is called before the step index and step count are read, so both reflect only the
    // rendered steps.
    trainBean.prepareForRendering(pageContext);
    // render the submit button conditionally, i.e
    // on the last page of the wizard
    int step = trainBean.getSelectedTrainStepRenderedIndex();

    // The step index is zero-based. With 3 rendered steps, only step 2 gives 2 + 1 == 3, so Submit
    // shows on the last step only.
    if ((step + 1) != trainBean.getNumberOfRenderedTrainSteps())
    {
      // render the button only on the last page
      OASubmitButtonBean submitButton =
        (OASubmitButtonBean)webBean.findIndexedChildRecursive("Submit");
      submitButton.setRendered(false);
    }

    // render the Manage Schedule button only on the first page of the wizard
    if ((step) != 0)
    {
      // Manage Schedule is shown only on the first rendered step, index 0.
      OAButtonBean manageSchBtn =
        (OAButtonBean)webBean.findIndexedChildRecursive("manageSchedule");
      manageSchBtn.setRendered(false);
    }

    /*
     * When the request set page is loaded check whether programs of the set
     * are disabled, and report them as a warning or an error.
     */
    OAApplicationModule rSetAM = pageContext.getApplicationModule(webBean);
    String applName = pageContext.getParameter("applName");
    String rSetName = pageContext.getParameter("rSetName");
    // The disabled-program check runs only when both applName and rSetName are passed.
    if (applName != null && rSetName != null)
    {
      Serializable[] rSetParams = { applName, rSetName };
      String justifyMsg =
        (String)rSetAM.invokeMethod("justifyPrograms", rSetParams);
      // The expected reply is a severity letter at index 0, one skipped character, then the
      // program list from index 2. The reply must be at least 2 characters long. A leading letter
      // other than W or E raises nothing.
      if (justifyMsg != null)
      { int len = justifyMsg.length();
        MessageToken[] tokens =
          { new MessageToken("PROGRAM", justifyMsg.substring(2,len)) };
        if (justifyMsg.substring(0,1).equals("W"))
        {  // non critical programs encountered
         // A warning is thrown rather than an error, so non-critical disabled programs are only
         // reported.
         OAException ex = new OAException("FND", "CONC-RS-NCRITICAL DISABLED", tokens,
           OAException.WARNING, null);
          throw ex;
        }
        else if (justifyMsg.substring(0,1).equals("E"))
        {  // critical programs encountered
          throw new OAException("FND", "CONC-RS-CRITICAL DISABLED", tokens,
           OAException.ERROR, null);
        }
      }
    }
  }

  /**
   * Processes posted form data.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // fwd to the View Request page
    if (pageContext.getParameter("Cancel") != null)
    {
      // The cancel button was pressed
      // Set the redirect url and fwd.
      String redirectURL =
        "OA.jsp?page=/oracle/apps/fnd/cp/viewreq/webui/CPViewRequestPG";

      // Cancel only sets a redirect and does not commit anything.
      pageContext.setRedirectURL(redirectURL);
    }
  }


}
