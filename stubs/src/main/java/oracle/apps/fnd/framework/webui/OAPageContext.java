/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import oracle.adf.mds.MDSContext;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OADiagnostics;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.framework.OAFwkConstants;

/**
 * What a controller sees of one request of a page: its parameters, the values kept for the
 * transaction and the session, the page's root application module and beans, and where the page
 * goes next (forward, redirect or dialog page) with the messages it shows.
 */
public class OAPageContext
{
  private final OAApplicationModule rootAM;
  private final Map<String, String[]> parameters = new HashMap<String, String[]>();
  private final Map<String, String> putParameters = new HashMap<String, String>();
  private final java.util.Set<String> carried = new java.util.HashSet<String>();
  private final Map<String, Object> transactionValues;
  private final Map<String, Object> sessionValues;
  private final List<OAException> dialogMessages = new ArrayList<OAException>();
  private final Map<String, String> javaScript = new HashMap<String, String>();
  private final OAWebBeanFactory factory = new OAWebBeanFactory();
  private OAPageLayoutBean pageLayoutBean;
  private OAWebBean rootWebBean;
  private String currentUrl = "OA.jsp";
  private String forwardUrl;
  private String redirectUrl;
  /** A redirect sent (sendRedirect) is the answer: the redirects asked for after it (setRedirectURL) do not replace it. */
  private boolean redirectSent;
  private Map forwardParameters;
  private boolean retainAM;
  private OADialogPage dialogPage;
  private boolean formSubmission;

  public OAPageContext(OAApplicationModule rootAM)
  {
    this(rootAM, new HashMap<String, Object>(), new HashMap<String, Object>());
  }

  /** A request of a page in a session whose transaction and session values go on from the last request. */
  public OAPageContext(OAApplicationModule rootAM, Map<String, Object> transactionValues,
                       Map<String, Object> sessionValues)
  {
    this.rootAM = rootAM;
    this.transactionValues = transactionValues;
    this.sessionValues = sessionValues;
    // the transaction values are the root module's transaction's too
    if (rootAM != null)
      for (Map.Entry<String, Object> e : transactionValues.entrySet())
        rootAM.getOADBTransaction().putValue(e.getKey(), e.getValue());
  }

  // parameters

  public String getParameter(String name)
  {
    String[] v = parameters.get(name);
    return v == null || v.length == 0 ? null : v[0];
  }

  public String[] getParameterValues(String name)
  {
    return parameters.get(name);
  }

  public void putParameter(String name, Object value)
  {
    putParameters.put(name, value == null ? null : value.toString());
    parameters.put(name, value == null ? null : new String[] { value.toString() });
  }

  /** The parameters that the controllers put, which a forward carries to the next page. */
  public Map<String, String> getPutParameters()
  {
    return putParameters;
  }

  /** Sets all the values of a parameter, as the host reads them from the request. */
  public void putParameterValues(String name, String[] values)
  {
    parameters.put(name, values);
  }

  public void removeParameter(String name)
  {
    parameters.remove(name);
  }

  public boolean isFormSubmission()
  {
    return formSubmission;
  }

  public void setFormSubmission(boolean formSubmission)
  {
    this.formSubmission = formSubmission;
  }

  public boolean isLovEvent()
  {
    return "lovValidate".equals(getParameter("event")) || "lovUpdate".equals(getParameter("event"));
  }

  public String getLovInputSourceId()
  {
    return getParameter("source");
  }

  public Dictionary getLovCriteriaItems()
  {
    Hashtable<String, String> r = new Hashtable<String, String>();
    for (Map.Entry<String, String[]> e : parameters.entrySet())
      if (e.getValue() != null && e.getValue().length > 0 && e.getValue()[0] != null)
        r.put(e.getKey(), e.getValue()[0]);
    return r;
  }

  public boolean isBackNavigationFired(boolean checkTransaction)
  {
    return false;
  }

  public boolean isFailoverEventFired()
  {
    return false;
  }

  public void resetFailoverFlag()
  {
  }

  public boolean isPortal()
  {
    return false;
  }

  // values kept for the transaction and the session

  /** A value of the transaction, put here or by the application module on its transaction. */
  public Object getTransactionValue(String name)
  {
    Object v = transactionValues.get(name);
    return v != null || rootAM == null ? v : rootAM.getOADBTransaction().getValue(name);
  }

  public void putTransactionValue(String name, Object value)
  {
    transactionValues.put(name, value);
    if (rootAM != null)
      rootAM.getOADBTransaction().putValue(name, value);
  }

  public void removeTransactionValue(String name)
  {
    transactionValues.remove(name);
    if (rootAM != null)
      rootAM.getOADBTransaction().removeValue(name);
  }

  public Object getSessionValue(String name)
  {
    return sessionValues.get(name);
  }

  public void putSessionValue(String name, Object value)
  {
    sessionValues.put(name, value);
  }

  public void removeSessionValue(String name)
  {
    sessionValues.remove(name);
  }

  public Object getSessionValueDirect(String name)
  {
    return getSessionValue(name);
  }

  public void putSessionValueDirect(String name, Object value)
  {
    putSessionValue(name, value);
  }

  public void removeSessionValueDirect(String name)
  {
    removeSessionValue(name);
  }

  /** A data object of the request that the page framework names (Upload, _SessionParameters, ...), kept as a session value. */
  public oracle.cabo.ui.data.DataObject getNamedDataObject(String name)
  {
    Object value = sessionValues.get(name);
    return value instanceof oracle.cabo.ui.data.DataObject ? (oracle.cabo.ui.data.DataObject)value : null;
  }

  // application module, transaction and user

  public OAApplicationModule getRootApplicationModule()
  {
    return rootAM;
  }

  /** The application module of a bean: the one it or its nearest enclosing region names, else the page's root module. */
  public OAApplicationModule getApplicationModule(OAWebBean webBean)
  {
    String name = null;
    for (OAWebBean b = webBean; b != null && name == null; b = (OAWebBean)b.getAttributeValue(OAWebBeanConstants.PARENT))
      name = (String)b.getAttributeValue("amUsageName");
    if (name != null && rootAM.findApplicationModule(name) != null)
      return (OAApplicationModule)rootAM.findApplicationModule(name);
    return rootAM;
  }

  private OADBTransaction txn()
  {
    return rootAM.getOADBTransaction();
  }

  public String getTransactionId()
  {
    return String.valueOf(System.identityHashCode(txn()));
  }

  public String getSessionId()
  {
    return String.valueOf(System.identityHashCode(sessionValues));
  }

  public int getUserId()
  {
    return txn().getUserId();
  }

  public String getUserName()
  {
    return txn().getUserName();
  }

  public int getResponsibilityId()
  {
    return txn().getResponsibilityId();
  }

  public int getResponsibilityApplicationId()
  {
    return txn().getResponsibilityApplicationId();
  }

  public String getResponsibilityName()
  {
    return (String)sessionValues.get("RESPONSIBILITY_NAME");
  }

  public String getApplicationShortName()
  {
    return (String)sessionValues.get("APPLICATION_SHORT_NAME");
  }

  public int getRootRegionApplicationId()
  {
    return txn().getResponsibilityApplicationId();
  }

  public int getSecurityProfileId()
  {
    String v = getProfile("XLA_MO_SECURITY_PROFILE_LEVEL");
    return v == null ? -1 : Integer.parseInt(v.trim());
  }

  public String getCurrentLanguage()
  {
    return txn().getCurrentLanguage();
  }

  public String getProfile(String name)
  {
    return txn().getProfile(name);
  }

  public java.util.Date getCurrentDBDate()
  {
    return new java.util.Date(txn().getCurrentDBDate().timestampValue().getTime());
  }

  public OANLSServices getOANLSServices()
  {
    return txn().getOANLSServices();
  }

  public FunctionSecurity getFunctionSecurity()
  {
    return txn().getFunctionSecurity();
  }

  /** Whether the user may run the function of that name. */
  public boolean testFunction(String functionName)
  {
    return txn().testFunction(functionName);
  }

  public MDSContext getMDSContext()
  {
    return new MDSContext();
  }

  public String getMessage(String appShortName, String messageName, MessageToken[] tokens)
  {
    return txn().getMessage(appShortName, messageName, tokens);
  }

  // diagnostics

  public boolean isLoggingEnabled(int level)
  {
    return OADiagnostics.isEnabled(level);
  }

  public void writeDiagnostics(Object module, String message, int level)
  {
    OADiagnostics.write(module, message, level);
  }

  public void startTimedProcedure(Object module, String name)
  {
    OADiagnostics.write(module, "start " + name, OAFwkConstants.STATEMENT);
  }

  public void endTimedProcedure(Object module, String name)
  {
    OADiagnostics.write(module, "end " + name, OAFwkConstants.STATEMENT);
  }

  /** The SQL trace level of the session, through its pages' transactions (0 until one is set). */
  public int getSqlTraceLevel()
  {
    Object level = getSessionValue("SqlTraceLevel");
    return level == null ? 0 : (Integer)level;
  }

  public void setSqlTraceLevel(int level)
  {
    putSessionValue("SqlTraceLevel", level);
  }

  public String[] getSqlTraceSPIDs()
  {
    return new String[] { txn().getSID() };
  }

  // beans

  public OAWebBeanFactory getWebBeanFactory()
  {
    return factory;
  }

  public OAPageLayoutBean getPageLayoutBean()
  {
    return pageLayoutBean;
  }

  public void setPageLayoutBean(OAPageLayoutBean bean)
  {
    pageLayoutBean = bean;
    if (rootWebBean == null)
      rootWebBean = bean;
  }

  public OAWebBean getRootWebBean()
  {
    return rootWebBean;
  }

  public void setRootWebBean(OAWebBean bean)
  {
    rootWebBean = bean;
  }

  public OARenderingContext getRenderingContext()
  {
    return new OARenderingContext(this);
  }

  public OAFormBean findFormBean(String name)
  {
    return rootWebBean == null ? null : (OAFormBean)rootWebBean.findChildRecursive(name);
  }

  /** The position of the named child among the bean's indexed children; -1 when none. */
  public int findChildIndex(OAWebBean parent, String name)
  {
    for (int i = 0; i < parent.getIndexedChildCount(); i++)
      if (name.equals(parent.getIndexedChild(i).getUINodeName()))
        return i;
    return -1;
  }

  public void putJavaScriptFunction(String name, String function)
  {
    javaScript.put(name, function);
  }

  public void putJavaScriptLibrary(String name, String library)
  {
    javaScript.put(name, library);
  }

  // messages

  public void putDialogMessage(OAException message)
  {
    dialogMessages.add(message);
  }

  public void putAttrDialogMessage(OAWebBean bean, OAException message)
  {
    dialogMessages.add(message);
  }

  public void removeDialogMessages()
  {
    dialogMessages.clear();
  }

  public List<OAException> getDialogMessages()
  {
    return Collections.unmodifiableList(dialogMessages);
  }

  // navigation

  public String getCurrentUrl()
  {
    return currentUrl;
  }

  public void setCurrentUrl(String url)
  {
    currentUrl = url;
  }

  /**
   * The page's address with the values that this post brought and the controllers put, so the page shows them again:
   * the address's parameters that this post kept, then the others but the button pressed, which the post alone carries.
   * The values added are the carried ones, for that showing only.
   */
  public String getCurrentUrlForRedirect()
  {
    if (!formSubmission)
      return currentUrl;
    int q = currentUrl.indexOf('?');
    StringBuilder url = new StringBuilder(q < 0 ? currentUrl : currentUrl.substring(0, q));
    java.util.Set<String> kept = new java.util.HashSet<String>();
    try
    {
      for (String pair : q < 0 ? new String[0] : currentUrl.substring(q + 1).split("&"))
      {
        String key = java.net.URLDecoder.decode(pair.replaceFirst("=.*", ""), "UTF-8");
        // a value that the post changed or a controller removed is not the address's any more
        if (pair.indexOf('=') > 0 && java.net.URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8").equals(getParameter(key)))
        {
          kept.add(key);
          url.append(url.indexOf("?") < 0 ? '?' : '&').append(pair);
        }
      }
      for (Map.Entry<String, String[]> e : parameters.entrySet())
        if (e.getValue() != null && e.getValue().length > 0 && e.getValue()[0] != null && e.getValue()[0].length() > 0
            && !kept.contains(e.getKey()) && !isButton(e.getKey())
            && !java.util.Arrays.asList("event", "source", "value", "subTab", "fireAction", "addRows").contains(e.getKey()))
        {
          String pair = java.net.URLEncoder.encode(e.getKey(), "UTF-8") + '=' + java.net.URLEncoder.encode(e.getValue()[0], "UTF-8");
          carried.add(pair);
          url.append(url.indexOf("?") < 0 ? '?' : '&').append(pair);
        }
    }
    catch (java.io.UnsupportedEncodingException ex)
    {
      throw new IllegalStateException(ex);
    }
    return url.toString();
  }

  /** Whether the parameter is a button's, as the page writes them: posted, its value is its name (less a table row's index). */
  private boolean isButton(String name)
  {
    return !putParameters.containsKey(name) && name.replaceFirst(":\\d+$", "").equals(getParameter(name));
  }

  /** The name=value pairs that the addresses for redirects added to the page's (getCurrentUrlForRedirect). */
  public java.util.Set<String> getCarriedParameters()
  {
    return carried;
  }

  public String getApplicationJSP()
  {
    return "OA.jsp";
  }

  public String getForwardURL()
  {
    return forwardUrl;
  }

  public Map getForwardParameters()
  {
    return forwardParameters;
  }

  public String getRedirectURL()
  {
    return redirectUrl;
  }

  /** Whether the forward or redirect asked for keeps the page's application module. */
  public boolean isRetainAM()
  {
    return retainAM;
  }

  public OADialogPage getDialogPage()
  {
    return dialogPage;
  }

  public void setForwardURL(String url, byte menuContextAction, String menuName, HashMap params,
                            boolean retainAM, String addBreadCrumb, byte messagingLevel)
  {
    forwardUrl = url;
    forwardParameters = params;
    this.retainAM = retainAM;
  }

  /** The first argument is the page's address (or its function's name); the second is taken when it is empty. */
  public void setForwardURL(String url, String functionName, byte menuContextAction, String menuName, HashMap params,
                            boolean retainAM, String addBreadCrumb, byte messagingLevel)
  {
    setForwardURL(url != null && url.length() > 0 ? url : "OA.jsp?OAFunc=" + functionName, menuContextAction,
                  menuName, params, retainAM, addBreadCrumb, messagingLevel);
  }

  public void setForwardURLToCurrentPage(HashMap params, boolean retainAM, String addBreadCrumb,
                                         byte messagingLevel)
  {
    setForwardURL(currentUrl, (byte)0, null, params, retainAM, addBreadCrumb, messagingLevel);
  }

  public void forwardImmediately(String url, byte menuContextAction, String menuName, HashMap params,
                                 boolean retainAM, String addBreadCrumb)
  {
    setForwardURL(url, menuContextAction, menuName, params, retainAM, addBreadCrumb, (byte)0);
    forwardNow();
  }

  public void forwardImmediately(String url, String functionName, byte menuContextAction, String menuName,
                                 HashMap params, boolean retainAM, String addBreadCrumb)
  {
    setForwardURL(url, functionName, menuContextAction, menuName, params, retainAM, addBreadCrumb, (byte)0);
    forwardNow();
  }

  public void forwardImmediatelyToCurrentPage(HashMap params, boolean retainAM, String addBreadCrumb)
  {
    setForwardURLToCurrentPage(params, retainAM, addBreadCrumb, (byte)0);
    forwardNow();
  }

  /**
   * A forward asked for at once ends the controllers' processing: the host catches the signal and
   * follows the forward. A forward to the page itself while it is being made is the page, which goes on.
   */
  private void forwardNow()
  {
    if (formSubmission || !currentUrl.equals(forwardUrl))
      throw new Forward();
  }

  /** The signal of a forward asked for at once: an error, so that no controller's catch of exceptions keeps it. */
  public static class Forward extends Error
  {
  }

  public void setRedirectURL(String url)
  {
    setRedirectURL(url, retainAM);
  }

  public void setRedirectURL(String url, boolean retainAM)
  {
    if (redirectSent)
      return;
    redirectUrl = url;
    this.retainAM = retainAM;
  }

  public void setRedirectURL(String url, boolean retainAM, String addBreadCrumb)
  {
    setRedirectURL(url, retainAM);
  }

  public void sendRedirect(String url) throws java.io.IOException
  {
    redirectUrl = url;
    retainAM = false;
    redirectSent = true;
  }

  public void redirectImmediately(String url)
  {
    redirectUrl = url;
  }

  public void runFunctionURLRedirect(String functionName)
  {
    redirectUrl = "OA.jsp?OAFunc=" + functionName;
  }

  public void redirectToDialogPage(OADialogPage page)
  {
    dialogPage = page;
  }

  public void redirectToDialogPage(byte type, OAException message, OAException[] details, String okUrl,
                                   String noUrl)
  {
    redirectToDialogPage(new OADialogPage(type, message, details, okUrl, noUrl));
  }

  /** The values that a list of values returned to the item of that name. */
  public Hashtable getLovResultsFromSession(String lovInputName)
  {
    return (Hashtable)sessionValues.get("LovResults:" + lovInputName);
  }
}
