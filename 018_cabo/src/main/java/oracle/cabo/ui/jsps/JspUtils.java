package oracle.cabo.ui.jsps;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.cabo.share.data.ServletRequestParameters;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.layout.FrameBorderLayoutBean;
import oracle.cabo.ui.laf.base.LafTranslatedBoundValue;
import oracle.cabo.ui.partial.PartialPageContext;
import oracle.cabo.ui.partial.PartialPageUtils;

/**
 * Request-parameter helpers shared by the JSP classes in this package.
 */
class JspUtils
{
  /**
   * Get the value of the "enc" request parameter. If it isn't set, use the
   * passed defaultEnc.
   * 
   * @param request the request
   * @param defaultEnc default encoding to use
   * 
   * @return String specified encoding or the defaultEnc.
   */
  public static String getEncoding(
    ServletRequest request, 
    String         defaultEnc)
  {
    // The default applies only when "enc" is absent. A present but empty value is returned as it
    // is.
    String enc = getEncoding(request);
    if (enc == null)
    {
      enc = defaultEnc;
    }
    return enc;
  }

  /**
   * Get the value of the "enc" request parameter.
   * 
   * @param request the request
   * 
   * @return String specified encoding or null if nt set
   */
  public static String getEncoding(
    ServletRequest request)
  {
    String enc = request.getParameter("enc");

    // Make sure the user is not attempting to split headers
    if ((enc != null) && ((enc.indexOf("\n") != -1) || (enc.indexOf("\r") != -1)))
      throw new RuntimeException("Encoding parameter contains header delimiter(s)");
    return enc;
  }

  /**
   * Applies configName, validates contextURI, stores context properties and sets up the partial
   * page context.
   */
  public static void configureRenderingContext(
    ServletRequest          request,
    ServletRenderingContext context
    )
  {
    String configName = request.getParameter("configName");
    // The configuration is set even when the context URI is rejected below.
    context.setConfiguration(configName);
    String contextUri = request.getParameter("contextURI");

    // reject context URIs that are neither mapped as safe nor the
    // request's own context path
    Map sSafeContextUriMapping =
      ServletRenderingContext.getSafeContextURIMapping(context);

    // The check runs only when a safe mapping exists and a context URI is given. The request must
    // be an HttpServletRequest, or the cast throws.
    if (sSafeContextUriMapping != null                          // a mapping is configured
        && contextUri != null                                   // a context URI was given
        && !sSafeContextUriMapping.containsKey(contextUri)      // is not a mapped context
        && !((HttpServletRequest)request).getContextPath()
                                         .equals(contextUri))   // is not the current context
    {
        HttpServletResponse response =
          ((HttpServletResponse)ServletRenderingContext.getServletResponse(context));
        try
        {
          response.sendError(HttpServletResponse.SC_BAD_REQUEST);
        }
        catch (IOException e)
        {
          throw new RuntimeException(e);
        }
        // After a 400, the context properties and partial page context are not set.
        return;
    }

    if (contextUri != null)
    {
      // Both properties are set together, and only when the real path resolves.
      String contextPath = _getContextPath(context, contextUri);

      // add context props for passing down to bean implementaion
      if (contextPath != null)
      {
        context.setProperty("http://xmlns.oracle.com/uix/ui", 
                            ServletRenderingContext.CONTEXT_URI_PROPERTY, 
                            contextUri);
        context.setProperty("http://xmlns.oracle.com/uix/ui", 
                            ServletRenderingContext.CONTEXT_PATH_PROPERTY, 
                            contextPath);
      }
    }

    _initPartialPageContext(request, context);
  }

  private static String _getContextPath(
    RenderingContext context, 
    String                  contextUri
    )
  {
    ServletContext servletContext = _getContext(
                                  ServletRenderingContext.getServletContext(context), 
                                  contextUri);
    if (servletContext != null)
    {
      // getRealPath may return null, for example when the application is not expanded on disk. In
      // that case no properties are set.
      return servletContext.getRealPath("/");
    }
    return null;
  }

  /**
   * Gets the ServletContext for the specified contextUri through reflection,
   * or null if that is not available.
   */
  private static ServletContext _getContext(
    ServletContext servletContext, 
    String         contextUri)
  {
    // Once a lookup or call has failed, reflection is never tried again for the life of the class.
    if ((servletContext == null) || _sGetContextUnavailable)
    {
      return null;
    }
    try
    {
      if (_sGetContext == null)
      {
        // The Method is looked up once and cached. Concurrent first calls may each look it up and
        // store the same Method.
        _sGetContext = ServletContext.class.getMethod("getContext", 
                                                      new Class[] 
                                                      {String.class});
      }
      // ServletContext.getContext may return null when the target context is unknown or not
      // accessible.
      return (ServletContext)_sGetContext.invoke(servletContext, 
                                                 new Object[] 
                                                 {contextUri});
    }
    catch (Exception e)
    {
      // apparently not supported by the container
      _sGetContextUnavailable = true;
    }
    // Any failure, including one from the invoked call, disables getContext for all later
    // requests.
    return null;
  }

  private static void _initPartialPageContext(ServletRequest request, 
                                              ServletRenderingContext context)
  {
    // only create the context if it is appropriate
    PartialPageContext partialContext = 
      PartialPageUtils.createPartialPageContext(new ServletRequestParameters(request));
    // The partial page context is stored only when one was created for these request parameters.
    if (partialContext != null)
    {
      PartialPageUtils.setPartialPageContext(context, partialContext);
    }
  }

  /**
   * Creates a short, user-friendly No Frames message for the frame border
   * layout bean.
   * 
   * @param frame the frame
   */
  static void __setNoFramesContent(
    FrameBorderLayoutBean frame)
  {
    // The message text is bound to a translated resource and is resolved at render time.
    StyledTextBean message = new StyledTextBean();
    message.setTextBinding(new LafTranslatedBoundValue("NO_FRAMES_MESSAGE_TEXT"));
    frame.setAlternateContent(message);
  }

  private static boolean _sGetContextUnavailable = false;
  private static Method _sGetContext = null;
}
