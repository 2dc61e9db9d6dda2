package oracle.apps.fnd.search.admin.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.search.ses.admin.ProxyInfo;
import oracle.apps.fnd.search.ses.impl.SESSessionObject;

/*
 * Configuration controller. Controller for the Region.
 */
public class AppsSearchAdminConfigRGCO extends OAControllerImpl
{

  /**
   * Version header string that VersionInfo records for this class when the class loads.
   */
  public static final String RCS_ID=
    "$Header: AppsSearchAdminConfigRGCO.java 120.2.12010000.4 2010/03/17 04:27:54 jdoe ship $";
  /**
   * Exists only so recordClassVersion runs during static initialisation.
   */
  public static final boolean RCS_ID_RECORDED = 
          VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Mask shown in the read-only password fields in place of a stored proxy password.
   */
  public static final String READONLY_PASSWORD = "******";

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    // All four reads run in one try. If one throws, the later values stay null and their fields
    // are left unfilled.
    OAApplicationModule appModule = (OAApplicationModule)
              pageContext.getApplicationModule(webBean);

    ProxyInfo adminProxy = null;
    ProxyInfo queryProxy = null;
    String sesEndPointURL = null;
    String sesVersion = null;
    
    try 
    { 
      sesEndPointURL = (String) appModule.
                              invokeMethod("getSESEndPoint");
      sesVersion = (String) appModule.
                              invokeMethod("getSESVersion");
      adminProxy = (ProxyInfo) appModule.
                              invokeMethod("getAdminProxyInfo");
      queryProxy = (ProxyInfo) appModule.
                              invokeMethod("getQueryProxyInfo");
    } 
    catch (Exception e) 
    { 
      // The failure is shown as a dialog message instead of being thrown, so the region still
      // renders with whatever was read.
      pageContext.putDialogMessage(new OAException(e.getMessage()));
    }


    // Set the URL of the admin home page from the SES Endpoint URL
    OALinkBean sesAdminLinkBean =
             (OALinkBean) webBean.findIndexedChildRecursive("SESAdminLink");
    OAImageBean sesAdminLinkImageBean =
             (OAImageBean) webBean.findIndexedChildRecursive("SESAdminLinkImage");

    // Without an endpoint there is nowhere to link, so both admin links are hidden.
    if (sesEndPointURL != null)
    {
      OAMessageTextInputBean sesEndPointURLBean =
            (OAMessageTextInputBean)webBean.findIndexedChildRecursive("SESEndPointURL");
      sesEndPointURLBean.setValue(pageContext,sesEndPointURL);
      
      String sesAdminLink = null;
      // Joins the parts with exactly one slash. An endpoint ending in "/" gets "search/admin" and
      // any other gets "/search/admin".
      if (sesEndPointURL.endsWith("/"))
        sesAdminLink = sesEndPointURL + "search/admin";
      else
        sesAdminLink = sesEndPointURL + "/search/admin";
    
      sesAdminLinkBean.setDestination(sesAdminLink);
      sesAdminLinkImageBean.setDestination(sesAdminLink);
      // Only the image link opens in a new window; the text link keeps its default target.
      sesAdminLinkImageBean.setAttributeValue(TARGET_FRAME_ATTR, "_blank");
    }
    else
    {
      sesAdminLinkBean.setRendered(false);
      sesAdminLinkImageBean.setRendered(false);
    }
    
    // Set SES Version
    if (sesVersion != null)
    {
      OAMessageTextInputBean sesVersionBean =
            (OAMessageTextInputBean)webBean.findIndexedChildRecursive("SESVersion");
      sesVersionBean.setValue(pageContext,sesVersion);
    }
        
    // A null proxy leaves that proxy's fields as the page defines them.
    if (adminProxy != null)
        setProxyDisplayBeans(pageContext,webBean,adminProxy,"Admin"); 
    if (queryProxy != null)
        setProxyDisplayBeans(pageContext,webBean,queryProxy,"Query");

    // Runs after the proxy beans are bound to the render VO attributes. A failure becomes a dialog
    // message, like the reads above.
    try { appModule.invokeMethod("initAppsSearchAdminRenderVO"); }
    catch (Exception e) { pageContext.putDialogMessage(new OAException(e.getMessage())); }

  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    
    // Remove retainAM from the URL used for the dialog OK button
    String okButtonURL = pageContext.getCurrentUrlForRedirect();
    // The dialog's OK button returns to this page without retainAM, so the page is rebuilt from
    // fresh values after an update.
    String[] removeParam = {"retainAM"};
    okButtonURL = OAUrl.removeParamFromUrlString(okButtonURL, removeParam);

    // Update New Config Settings Event
    if (pageContext.getParameter("UpdateConfig") !=null)
    {
      // Check which configuration setting region is to be updated
      String sesChk = (String)((OAMessageCheckBoxBean)
                webBean.findIndexedChildRecursive("UpdateSESChk")).getValue(pageContext);
      String adminChk = (String)((OAMessageCheckBoxBean)
                webBean.findIndexedChildRecursive("UpdateAdminProxyChk")).getValue(pageContext);
      String queryChk = (String)((OAMessageCheckBoxBean)
                webBean.findIndexedChildRecursive("UpdateQueryProxyChk")).getValue(pageContext);

      // Only a checkbox value of exactly "Y" selects a section. Null or any other value skips it.
      boolean updateSesEndPoint = ("Y".equals(sesChk));
      boolean updateAdminProxy = ("Y".equals(adminChk));
      boolean updateQueryProxy = ("Y".equals(queryChk));

      // The version is saved only together with the endpoint, and after it. An exception from
      // either check stops all later updates, but updates already made are not undone.
      if(updateSesEndPoint)
      {
        updateSESEndPoint(pageContext,webBean);
        updateSESVersion(pageContext,webBean);
      }

      // Each update method throws OAException on invalid input, which skips the confirmation
      // redirect.
      if(updateAdminProxy)
          updateAdminProxy(pageContext,webBean);

      if(updateQueryProxy)
          updateQueryProxy(pageContext,webBean);

      // Remove the previous session object
      pageContext.removeSessionValueDirect("SES_SEARCH_SESSION");

      // Render dialog window
      pageContext.redirectToDialogPage(OAException.CONFIRMATION,
                   new OAException("FND","APPSSEARCH_CONFIG_UPDATE_MSG"),
                   null,okButtonURL, null);
    }
    // Optimize Index Event
    else if (pageContext.getParameter("OptimizeIndex") !=null)
    {
      // Any failure is thrown before the redirect, so the confirmation shows only after a
      // successful optimize.
      optimizeIndex(pageContext,webBean);
      pageContext.redirectToDialogPage(OAException.CONFIRMATION,
                  new OAException("FND","APPSSEARCH_OPTIMIZE_INDEX_MSG"),
                  null,okButtonURL,null);
    }
    // Event generated on Checked in Update Configuration for enable SES End Point
    else if ("enableSESEndPoint".equals(pageContext.getParameter("event")))
    {
      OAMessageCheckBoxBean checkBox = (OAMessageCheckBoxBean)
          webBean.findIndexedChildRecursive("UpdateSESChk");
      String checkValue = (String)checkBox.getValue(pageContext);
      // Passes the checkbox state to the AM, which controls whether the matching input section
      // renders.
      setConfigRenderProp(pageContext,webBean,"END_POINT",checkValue);
    }
    // Event generated on Checked in Update Configuration for enable Admin Proxy
    else if ("enableAdminProxy".equals(pageContext.getParameter("event")))
    {
      OAMessageCheckBoxBean checkBox = (OAMessageCheckBoxBean)
          webBean.findIndexedChildRecursive("UpdateAdminProxyChk");
      String checkValue = (String)checkBox.getValue(pageContext);
      setConfigRenderProp(pageContext,webBean,"ADMIN_PROXY",checkValue);
    }
    // Event generated on Checked in Update Configuration for enable Query Proxy
    else if ("enableQueryProxy".equals(pageContext.getParameter("event")))
    {
      OAMessageCheckBoxBean checkBox = (OAMessageCheckBoxBean)
              webBean.findIndexedChildRecursive("UpdateQueryProxyChk");
      String checkValue = (String)checkBox.getValue(pageContext);
      setConfigRenderProp(pageContext,webBean,"QUERY_PROXY",checkValue);
    }

  }

  /* Sets proxy display beans (rendered read only)
   * @param OAPageContext pageContext: OAPageContext object.
   * @param OAWebBean webBean: OAWebBean object.
   * @param ProxyInfo proxyInfo: ProxyInfo object.
   * @param String type: Proxy Type like 'Admin' or 'Query'.
   */
  private void setProxyDisplayBeans(OAPageContext pageContext,
                                    OAWebBean webBean,
                                    ProxyInfo proxyInfo,
                                    String type)
  {
    // The username, read-only password and timeout beans may be absent and are null-checked.
    OAMessageTextInputBean userNameBean =
              (OAMessageTextInputBean) webBean.findIndexedChildRecursive(type+"UserName");
    OAMessageStyledTextBean passwordBean = 
              (OAMessageStyledTextBean) webBean.findIndexedChildRecursive(type+"PwdReadOnly");
    OAMessageTextInputBean timeOutBean = 
              (OAMessageTextInputBean) webBean.findIndexedChildRecursive(type+"TimeOut");
    OAMessageTextInputBean pwdBean = 
              (OAMessageTextInputBean) webBean.findChildRecursive(type + "Password");
    OAMessageTextInputBean rePwdBean = 
              (OAMessageTextInputBean) webBean.findChildRecursive(type + "RePassword");
    
    if (userNameBean != null) 
      userNameBean.setValue(pageContext,proxyInfo.getUsername());

    // Only the mask is ever written here, never the stored password itself.
    if (passwordBean != null)
    {
      String pwdVal = proxyInfo.getPassword();
      // If password is empty then do not set the masked password string
      if (pwdVal != null && !"".equals(pwdVal))
        passwordBean.setText(pageContext, READONLY_PASSWORD);
    }

    if (timeOutBean != null)
      timeOutBean.setValue(pageContext,proxyInfo.getTimeout()+"");
      
    // The editable password fields are bound to the render VO. The update methods read the entered
    // values back from the AM through getPassWords, not from request parameters.
    pwdBean.setViewUsageName("AppsSearchAdminRenderVO");
    pwdBean.setViewAttributeName(type + "Password");
    
    rePwdBean.setViewUsageName("AppsSearchAdminRenderVO");
    rePwdBean.setViewAttributeName(type + "RePassword");
    
  }

  /* Update SES End Point Info.
   * @param OAPageContext pageContext: OAPageContext object.
   * @param OAWebBean webBean: OAWebBean object.
   */
  private void updateSESEndPoint(OAPageContext pageContext, OAWebBean webBean)
  {
    OAApplicationModule appModule = (OAApplicationModule)
            pageContext.getApplicationModule(webBean);

    String sesEndPointURL = pageContext.getParameter("SESEndPointURL");
    // Null and empty URLs are both rejected before the AM is called.
    if (sesEndPointURL== null || "".equals(sesEndPointURL))
       throw new OAException("FND","APPSSEARCH_SES_URL_ERROR");    

    Serializable[] params = {sesEndPointURL};

    try { appModule.invokeMethod("setSESEndPoint",params); }
    catch (Exception e) { throw new OAException(e.getMessage()); }

  }
  
  /* Update SES Version Info
   * @param OAPageContext pageContext: OAPageContext object.
   * @param OAWebBean webBean: OAWebBean object.
   */
  private void updateSESVersion(OAPageContext pageContext, OAWebBean webBean)
  {
    OAApplicationModule appModule = (OAApplicationModule)
            pageContext.getApplicationModule(webBean);

    String sesVersion = pageContext.getParameter("SESVersion");

    Serializable[] params = {sesVersion};

    try {
      // An empty or missing version skips validation and is still passed to setSESVersion as is.
      if (sesVersion!= null && !"".equals(sesVersion))
      {
        // This OAException is caught by the generic handler below and rethrown with the same
        // message text.
        if (sesVersion.length() < 2) 
          throw new OAException("FND","APPSSEARCH_SES_VERSION_ERROR");
          
        // The version must start with a two digit number
        Integer.parseInt(sesVersion.substring(0,2));
      }
      
      // Set the Version
      appModule.invokeMethod("setSESVersion",params);
    }
    catch (NumberFormatException e) 
    { 
      // The version must start with two digits, for example "10.1.8" gives "10" and passes, while
      // "9.0" gives "9." and fails.
      throw new OAException("FND","APPSSEARCH_SES_VERSION_ERROR"); 
    } 
    catch (Exception e) 
    { 
      throw new OAException(e.getMessage()); 
    }

  }

  /* Update Admin Proxy parameters
   * @param OAPageContext pageContext: OAPageContext object.
   * @param OAWebBean webBean: OAWebBean object.
   */
  private void updateAdminProxy(OAPageContext pageContext, OAWebBean webBean)
  {
    OAApplicationModule appModule = (OAApplicationModule)
            pageContext.getApplicationModule(webBean);

    String userName = pageContext.getParameter("AdminUserName");

    // Fetch the password and repassword from the AM
    String passWord = "", rePassWord= "";
    Serializable[] type = {"Admin"};
    // Element 0 is the password and element 1 the re-entered one. A null result leaves both empty,
    // which fails the password check below.
    String[] passWords = (String[])appModule.invokeMethod("getPassWords",type);
    if(passWords != null)
    {
      passWord = passWords[0];
      rePassWord = passWords[1];
    }

    String timeOut =  pageContext.getParameter("AdminTimeOut");

    // Fills the CONFIG token in each error message, so the message names the admin proxy.
    String adminStr = pageContext.getMessage("FND","APPSSEARCH_ADMINPROXY_MSG",null);
    MessageToken[] tkns = {new MessageToken("CONFIG", adminStr)};

    // Checked in this order: username, password, timeout, then matching passwords. Only the first
    // failure is reported.
    if (userName == null || "".equals(userName))
       throw new OAException("FND","APPSSEARCH_USERNAME_ERROR",tkns);

    if (passWord == null || "".equals(passWord))
       throw new OAException("FND","APPSSEARCH_PASSWORD_ERROR",tkns);

    if (timeOut == null || "".equals(timeOut))
       throw new OAException("FND","APPSSEARCH_TIMEOUT_ERROR",tkns);

    if (!passWord.equals(rePassWord))
       throw new OAException("FND","APPSSEARCH_REPASSWORD_ERROR",tkns);

    // The timeout is passed on as the entered string without a numeric check.
    Serializable[] params = {userName,passWord,timeOut};

    try { appModule.invokeMethod("setAdminProxyInfo",params); }
    catch (Exception e) { throw new OAException(e.getMessage());}

  }

  /* Update Query Proxy parameters
   * @param OAPageContext pageContext: OAPageContext object.
   * @param OAWebBean webBean: OAWebBean object.
   */
  private void updateQueryProxy(OAPageContext pageContext, OAWebBean webBean)
  {
    OAApplicationModule appModule = (OAApplicationModule)
            pageContext.getApplicationModule(webBean);

    String userName = pageContext.getParameter("QueryUserName");

    // Fetch the password and repassword from the AM
    String passWord = "", rePassWord= "";
    Serializable[] type = {"Query"};
    // Same sequence as updateAdminProxy, but with the "Query" type and query proxy parameters.
    String[] passWords = (String[])appModule.invokeMethod("getPassWords",type);
    if(passWords != null)
    {
      passWord = passWords[0];
      rePassWord = passWords[1];
    }

    String timeOut =  pageContext.getParameter("QueryTimeOut");

    // Holds the query proxy label, despite the variable name.
    String adminStr = pageContext.getMessage("FND","APPSSEARCH_QUERYPROXY_MSG",null);
    MessageToken[] tkns = {new MessageToken("CONFIG", adminStr)};

    if (userName == null || "".equals(userName))
       throw new OAException("FND","APPSSEARCH_USERNAME_ERROR",tkns);

    if (passWord == null || "".equals(passWord))
       throw new OAException("FND","APPSSEARCH_PASSWORD_ERROR",tkns);

    if (timeOut == null || "".equals(timeOut))
       throw new OAException("FND","APPSSEARCH_TIMEOUT_ERROR",tkns);

    if (!passWord.equals(rePassWord))
       throw new OAException("FND","APPSSEARCH_REPASSWORD_ERROR",tkns);

    Serializable[] params = {userName,passWord,timeOut};

    try { appModule.invokeMethod("setQueryProxyInfo",params); }
    catch (Exception e) { throw new OAException(e.getMessage());}

  }

  /* Call SES to optimize Index
   * @param OAPageContext pageContext: OAPageContext object.
   * @param OAWebBean webBean: OAWebBean object.
   */
  private void optimizeIndex(OAPageContext pageContext,OAWebBean webBean)
  {
    OAApplicationModule appModule = (OAApplicationModule)
            pageContext.getApplicationModule(webBean);

    SESSessionObject sesSession = getSESSessionObject(pageContext);

    Serializable[] params = {sesSession};
    // The parameter type is given explicitly, taken from the object's runtime class.
    Class[] types = {sesSession.getClass()};


    try { appModule.invokeMethod("optimizeIndex",params,types); }
    catch (Exception e) { throw new OAException(e.getMessage()); }

    // Stored back only after a successful call, so the session object is reused by later requests.
    pageContext.putSessionValueDirect("SES_SEARCH_SESSION", sesSession);
  }

  /* Sets the rendering property upon event of checkbox
   * @param OAPageContext pageContext: OAPageContext object.
   * @param OAWebBean webBean: OAWebBean object.
   * @param String regType: can be ADMIN_PROXY, QUERY_PROXY, END_POINT
   * @param String checkValue: Y or N
   */
  private void setConfigRenderProp(OAPageContext pageContext,
                                    OAWebBean webBean,
                                    String regType,
                                    String checkValue)
  {
    OAApplicationModule appModule = (OAApplicationModule)
              pageContext.getApplicationModule(webBean);

    String methodName = null;
    // Only these three region types map to an AM method.
    if ("ADMIN_PROXY".equals(regType))
    {
        methodName = "setAdminProxyRenderProp";
    }
    else if ("QUERY_PROXY".equals(regType))
    {
        methodName = "setQueryProxyRenderProp";
    }
    else if  ("END_POINT".equals(regType))
    {
        methodName = "setEndPointRenderProp";
    }
    Serializable[] params = {checkValue};

    try { appModule.invokeMethod(methodName,params); }
    catch (Exception e) { throw new OAException(e.getMessage()); }

  }

  /* Retrieves the SESSessionObject from pageContext
  * @param OAPageContext pageContext: OAPageContext object.
  */
  private SESSessionObject getSESSessionObject(OAPageContext pageContext)
  {
        // A new object is created when none is cached. It is not stored here; callers store it
        // after a successful call.
        SESSessionObject sesSession = (SESSessionObject)
                pageContext.getSessionValueDirect("SES_SEARCH_SESSION");

        if (sesSession == null)
          sesSession = new SESSessionObject();

    return sesSession;
  }


}
