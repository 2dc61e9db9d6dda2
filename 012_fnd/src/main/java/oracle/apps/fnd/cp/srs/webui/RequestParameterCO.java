package oracle.apps.fnd.cp.srs.webui;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFlexUtils;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OADescriptiveFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.jbo.Row;

public class RequestParameterCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: RequestParameterCO.java 120.4.12010000.2 2009/06/20 09:33:50 devone ship $";
    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID,
          "oracle.apps.fnd.cp.srs.webui.RequestParameterCO");


  /**
   * Layout and page setup logic.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAMessageLayoutBean mlb =
      (OAMessageLayoutBean) createWebBean(pageContext,
                                          "MESSAGE_LAYOUT_BEAN",
                                          null, null);
    String programName = (String)((String)pageContext.getApplicationModule(webBean).findViewObject("ProgramVO").first().getAttribute("Programname"));
    String applicationName = (String)((String)pageContext.getApplicationModule(webBean).findViewObject("ProgramVO").first().getAttribute("Applicationname"));

    String akRegionCode = pageContext.getParameter("akRegionCode");
    String hasArguments = (String)((String)pageContext.getApplicationModule(webBean).findViewObject("ProgramVO").first().getAttribute("Hasargs"));

    // Pass the organization from the request to the profile store
    OAApplicationModule root = pageContext.getApplicationModule(webBean);
    String orgID = pageContext.getParameter("CHART_OF_ACCOUNTS_ID");
    if(orgID != null && !"".equals(orgID))
    {
      try{
         AppsContext context = ((OADBTransactionImpl)root.getOADBTransaction()).getAppsContext();
         context.getProfileStore().setProfile("MFG_ORGANIZATION_ID",orgID);
         context.getProfileStore().setProfile("MFG_CHART_OF_ACCOUNTS_ID",orgID);
      }catch(Exception exception) {}
    }


    OAViewObjectImpl vo = (OAViewObjectImpl) pageContext.getApplicationModule(webBean).findViewObject("ParametersDFVO");
    // fetch the current row
    Row rw=vo.getCurrentRow();

    OAException warning = null;

    // Populate the row with the descriptive flex default values.
    // Row will be NULL the first time as we havent created a new row so far.
    // Warnings raised while defaulting are kept and thrown later.
    if(rw == null){
      rw=vo.first();
      try {
        OAFlexUtils.populateRowWithDFFDefaultValues(
          rw, applicationName, "$SRS$."+programName, null, null, null);
      } catch (OAException e) {
        // message type 1 is a warning
        if (e.getMessageType () != 1) {
          throw e;
        } else {
          warning = e;
        }
      }
    }


    //set program parameters only if the program has parameters.
    if (programName != null && applicationName != null && "Y".equals(hasArguments)) {
      //Sets the delayed parameters for the Parameters DF Bean
      OADescriptiveFlexBean paraDFBean =
        (OADescriptiveFlexBean) this.createWebBean(pageContext,
                                                   "DESCRIPTIVE_FLEX",
                                                   null, null);
      paraDFBean.setAttributeValue(REGION_APPLICATION_ID,
                                                 new Integer(0));
      paraDFBean.setAttributeValue(REGION_CODE,
                                     "REQUESTPARAMETER");
      paraDFBean.setAttributeValue(FLEXFIELD_NAME,
                                                 "$SRS$."+programName);
      paraDFBean.setAttributeValue(FLEXFIELD_APPLICATION_SHORT_NAME,
                                            applicationName);
      paraDFBean.setViewUsageName("ParametersDFVO");

      // If there is warning, then throw the warning.
        if (warning != null) {
          throw warning;
        }
      int currentStation = ( (Integer)pageContext.getTransactionValue("currentStation")).intValue();

      // Parameters are editable only on the parameters station
      if ("FNDCPSUBSUMMARYPAGE".equals(akRegionCode) ||
            currentStation!=2 )
      {
                paraDFBean.setReadOnly(true);
                paraDFBean.setStyleClass("OraDataText");
      }
      mlb.addIndexedChild(paraDFBean);
      webBean.addIndexedChild(mlb);
      paraDFBean.mergeSegmentsWithParent(pageContext);
    }

    else if( programName!=null && applicationName!=null && !"Y".equals(hasArguments)  && "FNDCPSUBSUMMARYPAGE".equals(akRegionCode) )
   {
    OAException error = null;
    try {
      OAFlexUtils.validateRowWithDFFValues(
        rw, applicationName,"$SRS$."+programName , null, null);
    } catch (OAException e) {
      error = e;
    }
    OAException e = null;
    if (warning != null && error != null) {
      e = OAException.getBundledOAException(
        new Throwable[]{warning, error});
    } else if (warning != null) {
      e = warning;
    } else if (error != null) {
      e = error;
    }

  if (e != null) {
    throw e;
   }
 }
}
}
