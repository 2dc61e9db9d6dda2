package oracle.apps.fnd.profiles.webui;

import java.io.Serializable;
import java.util.Dictionary;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.layout.OAListOfValuesBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

/***************************************************************************
 * $Header: FndProfileNameLovCO.java 120.0 2005/05/07 10:46:05 appldev noship $
 * This is the controller class for the Profile Name LOV.
 * This class reads the search criteria item (Profile Description)
 * and binds the LOV columns to the matching view usage.
 */

public class FndProfileNameLovCO  extends OAControllerImpl
{

  public static final String  RCS_ID="$Header: FndProfileNameLovCO.java 120.0 2005/05/07 10:46:05 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,"%packagename%");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The base request processing runs before any column of this LOV is rebound below.
    super.processRequest(pageContext, webBean);

    // Get LOV criteria and Application Module

    Dictionary itemNames = pageContext.getLovCriteriaItems();
    // This application module supplies both the prompt lookup and the view objects the LOV is
    // switched between.
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // Read the search criteria item - Profile Description

    String filterType = (String)itemNames.get("ProfileDescription");

    // Look up the LOV column beans
    OAWebBeanData ProfileName = (OAWebBeanData)webBean.findIndexedChildRecursive("Profileoptionname");
    // ProfileName is used through two interfaces: one sets the view usage, the other sets the view
    // attribute. Both must name the same usage, or the column reads an attribute the usage lacks.
    OAWebBeanDataAttribute profileNameAttribute = (OAWebBeanDataAttribute)ProfileName;
    OAWebBeanData ProfileDescription = (OAWebBeanData)webBean.findIndexedChildRecursive("ProfileDescription");
    OAWebBeanDataAttribute profileDescriptionAttribute = (OAWebBeanDataAttribute)ProfileDescription;

    // Retrieve the meaning of the selected level and set that as the column prompt
    Serializable params[] = {filterType};
    OAViewObject messageVo = (OAViewObject)am.findViewObject("ProfileSearchByVO");
    // The meaning returned for the selected level becomes the label of the name column. filterType
    // is the only argument.
    String ColumnHeader =  (String)messageVo.invokeMethod("GetMeaningForPrompt", params);

    // This is the same bean as ProfileName, looked up again as a styled text bean so its label can
    // be set.
    OAMessageStyledTextBean LovColumn = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("Profileoptionname");
    LovColumn.setLabel(ColumnHeader);

    // if the search level is category, the base view usage needs to be swapped to categoryVO

    if(filterType.equals("CATEGORY"))
    {
      OAViewObject vo = (OAViewObject)am.findViewObject("categoryVO");
      // Clearing the where clause parameters keeps values bound by an earlier query from applying
      // to this one.
      vo.setWhereClauseParams(null);

      ProfileName.setViewUsageName("categoryVO");
      profileNameAttribute.setViewAttributeName("Description");

      // The description column is hidden rather than rebound, because the name column already
      // shows Description.
      webBean.findIndexedChildRecursive("ProfileDescription").setRendered(false);

      ((OAListOfValuesBean)webBean).setViewUsageName("categoryVO");

    }

    // if the search level is user, the base view usage needs to be reset to profileOptionsLOV
    // and the name column bound to the user profile option name.

    else if(filterType.equals("USER"))
    {
      OAViewObject vo = (OAViewObject)am.findViewObject("profileOptionsLOV");
      vo.setWhereClauseParams(null);


      // The USER level shows UserProfileOptionName. The default branch shows ProfileOptionName
      // from the same usage. In every branch the LOV bean itself must use the same usage as its
      // columns.
      ProfileName.setViewUsageName("profileOptionsLOV");
      profileNameAttribute.setViewAttributeName("UserProfileOptionName");
      ProfileDescription.setViewUsageName("profileOptionsLOV");
      profileDescriptionAttribute.setViewAttributeName("Description");

      ((OAListOfValuesBean)webBean).setViewUsageName("profileOptionsLOV");

    }

    // by default the base view usage needs to be reset to profileOptionsLOV

    else
    {
      // Only the exact, case-sensitive values "CATEGORY" and "USER" are treated specially. Every
      // other level ends up here.
      OAViewObject vo = (OAViewObject)am.findViewObject("profileOptionsLOV");
      vo.setWhereClauseParams(null);


      ProfileName.setViewUsageName("profileOptionsLOV");
      profileNameAttribute.setViewAttributeName("ProfileOptionName");
      ProfileDescription.setViewUsageName("profileOptionsLOV");
      profileDescriptionAttribute.setViewAttributeName("Description");

      ((OAListOfValuesBean)webBean).setViewUsageName("profileOptionsLOV");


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
  }

}
