/*
 * Handles a user's favorites list over HTTP: each request names an operation in the "op"
 * parameter, and doGet dispatches to add, remove or save. Each handler gets the favorites service
 * for the caller from the XDOCookie, applies the change and localizes the resulting ReturnCode
 * through NLSUtils. It then writes a small UTF-8 XML reply built by formReturnXml. A "message"
 * reply carries only the text; a "data" reply also lists the favorite paths so the page can
 * refresh them.
 */
package oracle.xdo.servlet.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLDecoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.XDOCookie;
import oracle.xdo.servlet.resources.MyFavoriteService;
import oracle.xdo.servlet.resources.ResourceServiceUtil;
import oracle.xdo.servlet.resources.ResourceTypes;
import oracle.xdo.servlet.resources.ReturnCode;

public class MyFavoriteServlet extends HttpServlet
{
  /**
   * Request parameter names; the public OPERATION_ constants are the accepted values of the "op"
   * parameter.
   */
  private final static String PARAM_PATH = "path";
  private final static String PARAM_PATHS = "paths";
  private final static String PARAM_RESOURCE_TYPE = "resourceType";
  private final static String PARAM_OPERATION = "op";
  public final static String OPERATION_ADD = "add";
  public final static String OPERATION_ADD_AND_RELOAD = "addAndReload";
  public final static String OPERATION_REMOVE = "remove";
  public final static String OPERATION_SAVE = "save";
  /**
   * Values of the reply's type element: TYPE_DATA means a paths list may follow the message.
   */
  public final static String TYPE_MESSAGE = "message";
  public final static String TYPE_DATA = "data";
  
    public MyFavoriteServlet()
    {
      super();
    }

    public void doPost(HttpServletRequest request,
                      HttpServletResponse response)
      throws ServletException, IOException
    {
      // POST and GET share one handler, so the parameters may arrive in either the query string or
      // the form body.
      doGet(request, response);
    }

  public void doGet(HttpServletRequest req,
                    HttpServletResponse res)
    throws ServletException, IOException
  {
    String op = req.getParameter(PARAM_OPERATION);
  
    if(Logger.isEnabled(Logger.STATEMENT))
      Logger.log("My favorite servlet, operation: "+ op, Logger.STATEMENT);
    if(OPERATION_ADD.equals(op)){
      addToMyFavorite(req, res, false);
    }else if(OPERATION_REMOVE.equals(op)){
      removeFromMyFavorite(req, res);
    }else if(OPERATION_ADD_AND_RELOAD.equals(op)){
      addToMyFavorite(req, res, true);
    }else if(OPERATION_SAVE.equals(op)){
      save(req, res);
    }else{
      // An unknown or missing operation is only logged, and the response gets no body.
      Logger.log("Unknown operation: " + op, Logger.EXCEPTION);
    }
  }

  /**
   * save favorites
   * params, req and res
   * both non null
   * operation is save
   * Error will be reported in the return xml
   */
  private void save(HttpServletRequest req,
                    HttpServletResponse res)
    throws IOException
  {
    String[] paths = req.getParameterValues(PARAM_PATHS);
    // With no "paths" values the service is called with an empty array rather than null.
    if(paths == null) paths = new String[0];
    
    // A missing or non-numeric resourceType makes Short.parseShort throw NumberFormatException
    // before the service is reached.
    short resourceType = Short.parseShort(req.getParameter(PARAM_RESOURCE_TYPE));

    if(Logger.isEnabled(Logger.STATEMENT)){
      StringBuilder sb = new StringBuilder();
      for(String t : paths){
        sb.append(t).append(", ");
      }
      Logger.log("Paths: " + sb, Logger.STATEMENT);
      Logger.log("resource type: " + resourceType, Logger.STATEMENT);
    }
    // The cookie selects the service instance, so the change applies to the caller's favorites.
    XDOCookie xc = XDOCookie.getXDOCookie(req, res);
    MyFavoriteService fs = GlobalContext.getMyFavoriteService(xc);

    ReturnCode rc = fs.setMyFavorites(resourceType, paths);

    String message = NLSUtils.getString(req, rc.getTranslationKey(),
                                        rc.getMessage());
    String returnXml = formReturnXml(TYPE_MESSAGE, message, null);
    res.setContentType("text/xml; charset=UTF-8"); // Must set charset to utf-8
    res.setHeader("Cache-Control", "no-cache");

	// The writer is taken after the content type is set, so it encodes in UTF-8 to match the XML
	// declaration.
	PrintWriter out = res.getWriter();
	out.print(returnXml);
  }
  
  /**
   * params, req and res
   * both non null
   * operation is remove
   * Error will be reported in the return xml
   * @throws ServletException 
   */
  private void removeFromMyFavorite(HttpServletRequest req,
                                    HttpServletResponse res)
    throws IOException, ServletException
  {
    // The encoding must be set before the first getParameter call, or the container may already
    // have decoded the parameters with its default charset.
    req.setCharacterEncoding("UTF-8");
    String path = req.getParameter(PARAM_PATH);
    // The value is decoded a second time after the container's own decoding; for example "a%20b"
    // becomes "a b", and a "+" also becomes a space.
    path = URLDecoder.decode(path, "UTF-8");
    if(Logger.isEnabled(Logger.STATEMENT))
      Logger.log("My favorite servlet, remove " + path + " from my favorite",
                 Logger.STATEMENT);

    // The type comes from the path's extension, so the caller sends only the path.
    short resourceType = getResourceType(path);
    XDOCookie xc = XDOCookie.getXDOCookie(req, res);

    MyFavoriteService fs = GlobalContext.getMyFavoriteService(xc);

    ReturnCode rc = fs.remove(resourceType, path);

    String message = NLSUtils.getString(req, rc.getTranslationKey(),
                                        rc.getMessage());

    String returnXml = null;
    // ReturnCode values are compared by identity, so success means fs.remove returned this exact
    // constant.
    if(ReturnCode.REMOVE_SUCCESS == rc){
      // reload the favorites of all four resource types
      String[] paths = fs.getMyFavorites((short) 2);
      String[] dmPaths = fs.getMyFavorites((short) 7);
      String[] subTemplatePaths = fs.getMyFavorites((short) 51);
      String[] styleTemplatePaths = fs.getMyFavorites((short) 50);
      // The four lists are concatenated in the order fetched, so the reply lists the paths grouped
      // by type in that order.
      String[] merge = join(paths, dmPaths);
      merge = join(merge, subTemplatePaths);
      merge = join(merge, styleTemplatePaths);
      returnXml = formReturnXml(TYPE_DATA, message, merge);

    }else{
      returnXml = formReturnXml(TYPE_MESSAGE, message, null);
    }

    res.setContentType("text/xml; charset=UTF-8"); // Must set charset to utf-8
    res.setHeader("Cache-Control", "no-cache");

	PrintWriter out = res.getWriter();
	out.print(returnXml);
  }


  /**
   * params, req and res
   * both non null
   * operation is add
   * Error will be reported in the return xml
   */
  private void addToMyFavorite(HttpServletRequest req,
                               HttpServletResponse res,
                               boolean reloadData)
    throws IOException
  {
    req.setCharacterEncoding("UTF-8");
    String path = req.getParameter(PARAM_PATH);

    // A missing or blank path returns without writing any response body.
    if(path != null){
      path = path.trim();
      if(path.length() == 0) return;
      
      path = URLDecoder.decode(path, "UTF-8");
      if(Logger.isEnabled(Logger.STATEMENT))
        Logger.log("My favorite servlet, add " + path + " to my favorite",
                 Logger.STATEMENT);

      short resourceType = getResourceType(path);
      XDOCookie xc = XDOCookie.getXDOCookie(req, res);
      MyFavoriteService fs = GlobalContext.getMyFavoriteService(xc);

      ReturnCode rc = fs.add(resourceType, path);

      String message = NLSUtils.getString(req, rc.getTranslationKey(),
                                        rc.getMessage());

      String returnXml = null;
      // A reload is sent only on success, and only with favorites of the type just added; any
      // other result, or reloadData false, gives a message-only reply.
      if(reloadData && ReturnCode.ADD_SUCCESS == rc){
        String[] paths = fs.getMyFavorites(resourceType);
        returnXml = formReturnXml(TYPE_DATA, message, paths);
      }else{
        returnXml = formReturnXml(TYPE_MESSAGE, message, null);
      }

      res.setContentType("text/xml; charset=UTF-8"); // Must set charset to utf-8
      res.setHeader("Cache-Control", "no-cache");

      PrintWriter out = res.getWriter();
      out.print(returnXml);
    }
  }

  /**
   * Resource type derived from the extension of the path; 0 if the path is empty.
   */
  private short getResourceType(String path)
  {
    // Returning 0 here keeps the extension lookup from running on an empty path.
    if(path == null || path.length() == 0) return 0;
    String extension = ResourceServiceUtil.getExtension(path, null);

    return ResourceTypes.getType(extension);
  }

  private String formReturnXml(String type, String message, String[] paths)
  {
    // These checks run only when assertions are enabled; otherwise bad arguments pass through.
    assert(type != null);
    assert(message != null);
    assert(!TYPE_DATA.equals(type) || paths != null);

    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" ?><root>\n");
    // The type is appended unescaped, while the message and every path are escaped.
    sb.append("<type>").append(type).append("</type>\n");
    sb.append("<message>").append(escapeXml(message)).append("</message>\n");
    // An empty paths array writes no paths element, even in a data reply. For example, type
    // "data", message "OK" and paths {"/a"} give root with type, message and a paths element
    // holding one path.
    if(paths != null && paths.length > 0){
      sb.append("<paths>\n");
      for(String p : paths){
        sb.append("<path>").append(escapeXml(p)).append("</path>\n");
      }
      sb.append("</paths>\n");
    }
    sb.append("</root>\n");

    String ret = sb.toString();
    if(Logger.isEnabled(Logger.STATEMENT)){
      Logger.log("xml: " + ret, Logger.STATEMENT);
    }
    return ret;
  }

  // escapes text content for the return xml
  private static String escapeXml(String s)
  {
    if(s == null) return null;
    // Only &, < and > are replaced, which is enough for element text but not for attribute values.
    // For example, "a<b&c" becomes "a&lt;b&amp;c".
    StringBuilder sb = new StringBuilder(s.length());
    for(int i = 0; i < s.length(); i++){
      char c = s.charAt(i);
      switch(c){
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }


  /**
   * Copies the arrays into one new array in argument order, e.g. {"a"} and {"b","c"} give
   * {"a","b","c"}. The first loop sizes the result exactly, so the second loop fills every slot. A
   * null inner array throws NullPointerException when its length is read; null elements are copied
   * as they are.
   */
  public static String[] join(String[] ...parms ) {
    int size = 0;
    for (String[] s : parms) {
      size += s.length;
    }
    String[] result = new String[size];

    int j = 0;
    for (String[] sArray : parms) {
      for (String s : sArray) {
        result[j++] = s;
      }
    }
    return result;
  }
  
  // serialVersionUID
  private static final long serialVersionUID = 2655999746217128754L;
}
