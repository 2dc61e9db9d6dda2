/*
 * Sets up a list-of-values region for five profile options whose values are derived. The profile
 * name passed in the LOV criteria picks a view object usage and the labels for the lookup code and
 * description columns. Every data item in the region is then pointed at that same usage. Only
 * processRequest does any work; processFormRequest just calls the parent.
 */
package oracle.apps.fnd.profiles.webui;

import java.util.Dictionary;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.layout.OAListOfValuesBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

public class DerivedLovCO extends OAControllerImpl {
  public static final String RCS_ID = "$Header: DerivedLovCO.java 120.0 2005/05/07 10:45:55 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);

    // The criteria come from the base page's LOV mapping; the "Meaning" entry carries the profile
    // option name, which DetailsMultiPageCO sends as passive criteria from ProfileOptionName.
    Dictionary itemNames = (Dictionary) pageContext.getLovCriteriaItems();
    // Starts empty, so a profile name matching none of the five branches leaves the region and all
    // its items bound to an empty view usage name.
    String vo = "";
    String ProfileName = ((String) itemNames.get("Meaning"));

    // Set the changing LOV labels
    OAMessageStyledTextBean LookupCode 
        = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("LookupCode");
    OAMessageStyledTextBean Description 
        = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("Description");
    
    // ProfileName must not be null, because equals is called on it directly.
    if (ProfileName.equals("PRINTER")) {
      vo = "PrinterLovVO";          
      LookupCode.setLabel(pageContext.getMessage(
                          "FND", "ML_NAME", null));
      Description.setLabel(pageContext.getMessage(
                          "FND", "ML_DESCRIPTION", null));
    }
    else if (ProfileName.equals("GL_SET_OF_BKS_NAME")) {
      vo = "GLSetOfBooksLovVO";
      // For this profile only the lookup code column is shown, so the description item is hidden
      // instead of relabelled.
      Description.setRendered(false);
    }
    else if (ProfileName.equals("PER_SECURITY_PROFILE_ID")) {
      vo = "PerSecurityProfileLovVO";
      LookupCode.setLabel(pageContext.getMessage(
                          "PER", "HR_ML_SECURITY_PROFILE", null));
      Description.setLabel(pageContext.getMessage(
                          "PER", "HR_ML_BUSINESS_GROUP", null));    
    }
    else if (ProfileName.equals("AX_APPLICATION_NAME")) {
      vo = "AxApplicationNameLovVO";
      Description.setRendered(false);    
    }
    else if (ProfileName.equals("FA_SECURITY_PROFILE_ID")) {
      // Takes the same two PER message labels as the PER_SECURITY_PROFILE_ID branch.
      vo = "FaSecurityProfileIdLovVO";
      LookupCode.setLabel(pageContext.getMessage(
                            "PER", "HR_ML_SECURITY_PROFILE", null));
      Description.setLabel(pageContext.getMessage(
                            "PER", "HR_ML_BUSINESS_GROUP", null));    
    }

    // Set up the LOV VO        
    ((OAListOfValuesBean)webBean).setViewUsageName(vo);
    // Point the lookup code, meaning, derived value, derived option
    // and description items at the same vo
    LookupCode.setViewUsageName(vo);
    ((OAWebBeanData)webBean.findIndexedChildRecursive("Meaning")).
    setViewUsageName(vo);
    ((OAWebBeanData)webBean.findIndexedChildRecursive("DerivedValue")).
    setViewUsageName(vo);
    ((OAWebBeanData)webBean.findIndexedChildRecursive("DerivedOption")).
    setViewUsageName(vo);
    Description.setViewUsageName(vo);
 }
  
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);
  }
}
