/*
 * Shows a request's parameters in a collapsible section. It reads HasArgs, ProgramShortName and
 * ApplicationShortName from the first RequestDetailsVO row, then validates the view's current row
 * against the descriptive flexfield named $SRS$. followed by the program short name. If validation
 * passes and HasArgs is Y, a read-only descriptive flex bean shows the segments; if it passes
 * otherwise, the Fndcpprogargtext region is shown. If validation fails, that region is shown
 * holding the row's ParameterText. The open state lives in tparameterHideShow, and posts redirect
 * back to the current URL.
 */
package oracle.apps.fnd.cp.viewreq.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFlexUtils;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OADescriptiveFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.jbo.Row;

public class RequestDetailParameterCO
  extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: RequestDetailParameterCO.java 120.2 2005/08/16 11:06:18 developer2 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.webui");


  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {

    super.processRequest(pageContext, webBean);

    // The table holds whichever body is chosen below and is the hide-show's only child.
    OATableLayoutBean tableLayout = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT", null, null);

    OAHideShowBean paraHS = (OAHideShowBean)this.createWebBean(pageContext,
                                                               "HIDE_SHOW_BEAN", null,
                                                               null);
    // Only events raised by this hide-show bean update tparameterHideShow.
    if ("paraHideShow".equals(pageContext.getParameter("source")))
    {
      pageContext.putTransactionValue("tparameterHideShow", pageContext.getParameter("event"));
    }
    paraHS.setID("paraHideShow");
    String dest = (String)(pageContext.getTransactionValue("viewReqPageURL"));
    OAUrl destURL = new OAUrl(dest);
    paraHS.setDestination(destURL.createURL(pageContext.getRenderingContext()));
    // Only a stored value of show opens the section; anything else leaves it collapsed.
    paraHS.setDisclosed("show".equals(pageContext.getTransactionValue("tparameterHideShow")));

    // With no request row (no REQUESTID) the section has nothing to show.
    if (pageContext.getApplicationModule(webBean).findViewObject("RequestDetailsVO").first() == null)
      return;
    // The program values come from the first row, while validation uses getCurrentRow, so both
    // refer to the same request only when the current row is the first.
    String progHasArgs = (String)pageContext.getApplicationModule(webBean).
                                  findViewObject("RequestDetailsVO").first().
    getAttribute("HasArgs");
    OAViewObjectImpl paramVO =
      (OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("RequestDetailsVO");
    Row row = paramVO.getCurrentRow();
    String progName = (String)pageContext.getApplicationModule(webBean).
                               findViewObject("RequestDetailsVO").first().
    getAttribute("ProgramShortName");
    String progAppl =
      (String)pageContext.getApplicationModule(webBean).findViewObject("RequestDetailsVO").first().getAttribute("ApplicationShortName");
    OAException error = null;
    String x = null;
    // With no current row validation is skipped and error stays null, so HasArgs alone decides the
    // display.
    if (row != null)
    {
      try
      {
        // The flexfield name is built from the program short name, e.g. program XYZ gives
        // $SRS$.XYZ; an OAException here switches the section to the plain argument text.
        OAFlexUtils.validateRowWithDFFValues(row, progAppl, "$SRS$." + progName, null, null);
      }
      catch (OAException ex)
      {
        error = ex;
        x = ex.getDetailMessage();
      }
    }
    if (error == null)
    {
      if ("Y".equals(progHasArgs))
      {
        OADescriptiveFlexBean paraDFBean = (OADescriptiveFlexBean)this.createWebBean(pageContext,
                                                                                     "DESCRIPTIVE_FLEX",
                                                                                     null,
                                                                                     null);
        // The flex bean is bound to region FNDCPREQDETPARAMETERS under application id 0 and reads
        // segment values through the RequestDetailsVO view usage.
        paraDFBean.setAttributeValue(REGION_APPLICATION_ID, new Integer(0));
        paraDFBean.setAttributeValue(REGION_CODE, "FNDCPREQDETPARAMETERS");
        paraDFBean.setReadOnly(true);
        paraDFBean.setStyleClass("OraDataText");
        paraDFBean.setAttributeValue(FLEXFIELD_NAME, "$SRS$." + progName);
        paraDFBean.setAttributeValue(FLEXFIELD_APPLICATION_SHORT_NAME, progAppl);
        paraDFBean.setViewUsageName("RequestDetailsVO");

        tableLayout.addIndexedChild(paraDFBean);
        // The flex bean is attached through the table, hide-show and webBean before
        // mergeSegmentsWithParent is called at the end of this branch.
        paraHS.setFormSubmitted(true);
        paraHS.addIndexedChild(tableLayout);
        webBean.addIndexedChild(paraHS);

        //Set Attribute Names and Labels

        paraDFBean.mergeSegmentsWithParent(pageContext);
      }
      else
      {
        // No value is set on the text region in this branch, unlike the error branch below.
        tableLayout.addIndexedChild(this.createWebBean(pageContext, webBean,
                                                       "Fndcpprogargtext"));
        paraHS.setFormSubmitted(true);
        paraHS.addIndexedChild(tableLayout);
        webBean.addIndexedChild(paraHS);
      }
    }
    else
    {
      OAMessageStyledTextBean param =
        (OAMessageStyledTextBean)this.createWebBean(pageContext, webBean,
                                                    "Fndcpprogargtext");
      tableLayout.addIndexedChild(param);
      paraHS.setFormSubmitted(true);
      paraHS.addIndexedChild(tableLayout);
      webBean.addIndexedChild(paraHS);
      // On validation failure the first row's raw ParameterText is shown instead of flexfield
      // segments.
      String argument_text =
        (String)pageContext.getApplicationModule(webBean).findViewObject("RequestDetailsVO").first().getAttribute("ParameterText");
      param.setValue(pageContext, argument_text);
    }
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // Redirecting after a post makes the next render a fresh request that re-reads
    // tparameterHideShow and rebuilds the section.
    pageContext.setRedirectURL(pageContext.getCurrentUrlForRedirect(), true, "Y");
  }
}
