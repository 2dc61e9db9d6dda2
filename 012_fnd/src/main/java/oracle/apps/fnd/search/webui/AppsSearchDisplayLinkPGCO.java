package oracle.apps.fnd.search.webui;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.profiles.Profiles;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.impl.SearchContextImpl;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.search.meta.impl.MetaDataManager;
import oracle.apps.fnd.search.util.SearchUtil;

/**
 * This Page Controller class will be executed when a user clicks
 * a link in the search results page. It checks if the function is
 * available for the user, prepares the parameters corresponding
 * to the target function and redirects the user. 
 */

public class AppsSearchDisplayLinkPGCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: AppsSearchDisplayLinkPGCO.java 120.3.12010000.8 2009/11/11 08:31:43 asmith ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    // TargetFunc is checked against the searchable object only when SearchableObj is present;
    // without it the function goes straight to the function security test below.
    String targetPageFunc = pageContext.getParameter("TargetFunc");

    // Get Apps Context from OADBTransaction
    WebAppsContext ctx = (WebAppsContext)((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext();
    

    /* Searchable Object key passed on the request */
    String searchableObjStr = pageContext.getParameter("SearchableObj");
    SearchableObject searchableObject = null;

    SearchContext searchContext = null;

    searchContext = new SearchContextImpl(ctx);
    // Initialize the search context with user & resp
    
    if (searchableObjStr != null && !"".equals(searchableObjStr))
    {
      try
      {
        // Initialize MetaData manager
        MetaDataManager.initialize(searchContext);
        // Get the searchable object info. 
        searchableObject = MetaDataManager.getSearchableObject(searchContext, searchableObjStr);

        // The searchable object must exist and its UI function must match the target function.
        if (searchableObject == null || targetPageFunc == null || !targetPageFunc.equals(searchableObject.getUIFunction()))
        {
          throw new OAException("Invalid Target Function or Searchable Object specified");
        }
      }
      catch (Exception e)
      {
        // Every failure here, including the mismatch above, ends the request with an "Access
        // Denied." message, so no redirect happens.
        throw new OAException("Access Denied. " + e.getMessage());
      }
    }

    FunctionSecurity  fs = pageContext.getFunctionSecurity();
    Function          function = fs.getFunction(targetPageFunc);

    Profiles ps = new Profiles(ctx);
    String cacheResps = ps.getProfile("FND_SEARCH_RETAIN_CTX");

    // Clear the session context unless the profile says to retain it.
    if (!"Y".equals(cacheResps))
    {
      // Any profile value other than exactly "Y", including an unset profile, clears the session
      // context before the access test and the redirect.
      ctx.updateSessionContext(-1, -1, 0);
    }
    
    // The redirect happens only when this test passes; otherwise the page fails with "Access to
    // Page Denied".
    if (fs.testFunctionForUserResps(function, fs.getUser(), null))
    { 
      String paramString = null, delimiter = "&";
      // For FORM functions the parameters come from targetFormParam and are joined with spaces;
      // for other functions they come from the current request URL and are joined with "&".
      if ("FORM".equals(function.getType()))
      {
        delimiter = " ";
        paramString = pageContext.getParameter("targetFormParam");
        if (paramString != null)
        {
          paramString = OAUrl.decode(pageContext, paramString);
        }
      }
      else
      {
        String currentUrl = pageContext.getCurrentUrlForRedirect();
        // Framework and routing parameters are stripped so only the target's own parameters are
        // forwarded, e.g. "OA.jsp?OAFunc=X&TargetFunc=Y&id=5" leaves "id=5".
        String[] removeParamList = new String[]{"OAFunc", "TargetFunc", "page", "oas", "oapc", "transactionid", "_rc", "_ri", "SearchableObj"};
        currentUrl = OAUrl.removeParamFromUrlString(currentUrl, removeParamList);
        // If no "?" remains, indexOf gives -1 and the whole string is kept.
        paramString = currentUrl.substring(currentUrl.indexOf("?") + 1);

      }
      paramString = paramString == null ? "" : paramString;
      String[] params = SearchUtil.split(paramString, "&");

      StringBuffer paramBuff = new StringBuffer();

      if (params != null)
      {
        for (int i = 0; i < params.length; i++)
        {
          String[] namevalue = SearchUtil.split(params[i], "=");
          if (paramBuff.length() > 0)
          {
            paramBuff.append(delimiter);
          }
          // A name prefixed with "{!!" marks a value to encrypt: "{!!id=5" becomes
          // "id={!!<encrypted 5>}".
          if (namevalue.length < 2)
          {
            paramBuff.append(params[i]);
          }
          else if (namevalue[0].startsWith("{!!"))
          {
            // Needs to be encrypted.
            namevalue[1] = searchContext.encrypt(namevalue[1]);
            paramBuff.append(namevalue[0].substring(3) + "={!!" + namevalue[1] + "}");
          }
          else
          {
            paramBuff.append(namevalue[0] + "=" + namevalue[1]);
          }
        }
      }

      String rfUrl = fs.getRunFunctionURL(function, null, fs.getSecurityGroup(), paramBuff.toString());

      // Everything before RF.jsp is dropped, so the redirect is relative to the current path.
      rfUrl = rfUrl.substring(rfUrl.indexOf("RF.jsp"));
      
      try
      {
        pageContext.sendRedirect(rfUrl);
      }
      catch (IOException e)
      {
        throw new OAException("Error Occurred while doing sendredirect. " + e.getMessage());
      }

    }
    else
    {
      throw new OAException("Access to Page Denied");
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
