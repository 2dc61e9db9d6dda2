/*
 * Sets up the profile search results table. It labels or hides the site, application,
 * responsibility and user value columns based on request parameters. Header texts come from the
 * level lookup meanings that the application module returns, keyed by level code. When a name
 * parameter is given, its URL-decoded value is appended after the meaning. The checks run in a
 * fixed order, so the category branch at the end can hide the site column even if the site check
 * kept it. Form submissions are only passed to the base controller.
 */
package oracle.apps.fnd.profiles.webui;

import java.util.Hashtable;

import oracle.apps.fnd.common.LookupObject;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.profiles.server.common.ProfileOptionAdminAM;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;

/***************************************************************************
 * $Header: ProfileSearchCO.java 120.0 2005/05/07 10:46:14 appldev noship $
 * Controller class for the Profile Option Search Results Table
 *
 */

public class ProfileSearchCO extends OAControllerImpl
{


  public static final String  RCS_ID="$Header: ProfileSearchCO.java 120.0 2005/05/07 10:46:14 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

        OATableBean myTable = (OATableBean)webBean;
        // Preparing the table for rendering first is what creates the column header data that the
        // header lookups below read and modify.
        myTable.prepareForRendering(pageContext);
        DataObjectList columnHeaders = myTable.getColumnHeaderData();
        // Each column's header entry is found by that column's child index. Setting "headerText"
        // on the entry replaces the heading for that column only.
        DictionaryData siteHeaderData = (DictionaryData)columnHeaders.getItem(pageContext.findChildIndex(webBean,
                         "SiteValue"));
        DictionaryData appHeaderData = (DictionaryData)columnHeaders.getItem(pageContext.findChildIndex(webBean,
                         "AppValue"));
        DictionaryData respHeaderData = (DictionaryData)columnHeaders.getItem(pageContext.findChildIndex(webBean,
                         "RespValue"));
        DictionaryData userHeaderData = (DictionaryData)columnHeaders.getItem(pageContext.findChildIndex(webBean,
                         "UserValue"));
        ProfileOptionAdminAM am = (ProfileOptionAdminAM)pageContext.getApplicationModule(webBean);
        Hashtable typeLookups = am.getLevelLookups();

        // If pSiteValue is absent, the site column keeps its default heading. The value "off"
        // hides the column, and any other value labels it with the SITE lookup meaning.
        if (pageContext.getParameter("pSiteValue") != null)
        {

            if ( pageContext.getParameter("pSiteValue").equals("off"))
                webBean.findIndexedChildRecursive("SiteValue").setRendered(false);
            else
                siteHeaderData.put("headerText", ((LookupObject)typeLookups.get("SITE")).getMeaning());
        }

        // Both an absent and an empty pAppName hide the column. As an example, if the APPLICATION
        // meaning were "Application" and pAppName decoded to "Payables", the heading would read
        // "Application: Payables".
        if(pageContext.getParameter("pAppName")!= null)
        {
            if( pageContext.getParameter("pAppName").equals(""))
                 webBean.findIndexedChildRecursive("AppValue").setRendered(false);
            else
                appHeaderData.put("headerText", ((LookupObject)typeLookups.get("APPLICATION")).getMeaning() + ": " + OAUrl.decode(pageContext,pageContext.getParameter("pAppName")));
        }

        else
            webBean.findIndexedChildRecursive("AppValue").setRendered(false);


        // Works the same way as the application column, using the RESPONSIBILITY meaning.
        if(pageContext.getParameter("pRespName") != null)
        {
            if(pageContext.getParameter("pRespName").equals(""))
                webBean.findIndexedChildRecursive("RespValue").setRendered(false);
            else
                respHeaderData.put("headerText", ((LookupObject)typeLookups.get("RESPONSIBILITY")).getMeaning() + ": " + OAUrl.decode(pageContext,pageContext.getParameter("pRespName")));
        }

        else
            webBean.findIndexedChildRecursive("RespValue").setRendered(false);


       // If no user name is supplied but a category name is, the heading becomes the signed-in
       // user's name instead of a lookup meaning.
       if (pageContext.getParameter("pProfileUserName") != null)
        {
            if (pageContext.getParameter("pProfileUserName").equals(""))
                webBean.findIndexedChildRecursive("UserValue").setRendered(false);
            else
               userHeaderData.put("headerText", ((LookupObject)typeLookups.get("USER")).getMeaning() + ": " + OAUrl.decode(pageContext,pageContext.getParameter("pProfileUserName")));
        }

       else if(pageContext.getParameter("pCategoryName") != null)
        {
            // initialize the user header with the username and then hide the site value column
            userHeaderData.put("headerText", pageContext.getUserName());
            // Because this check runs after the pSiteValue check, hiding the site column here
            // overrides whatever that earlier branch decided.
            webBean.findIndexedChildRecursive("SiteValue").setRendered(false);
        }

        else
            webBean.findIndexedChildRecursive("UserValue").setRendered(false);


  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // This class adds no submission handling of its own.
    super.processFormRequest(pageContext, webBean);

  }

}
