package oracle.cabo.ui.jsps;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.layout.FrameBean;
import oracle.cabo.ui.beans.layout.FrameBorderLayoutBean;
import oracle.cabo.ui.io.OutputMethod;

/**
 * Renders a page that displays the redirect target in a frame.
 */
class FrameRedirectJSP
{
  static
  {
    try
    {
      // Load in the source html file content, turn its contents into
      // two strings, one that is the HTML before the contents start and one
      // the HTML after the contents end.
      InputStream in = FrameRedirectJSP.class.getResourceAsStream("FrameRedirectSource.html");
      if (in != null)
      {
        Reader rdr = new InputStreamReader(in, "iso-8859-1");
        char[] buf = new char[FrameRedirectJSP._SUFFICIENT_BUFFER_SIZE];
        int l;
        try
        {
          l = rdr.read(buf);
        }
        finally
        {
          rdr.close();
        }
        String page = new String(buf, 0, l);
        int off = page.lastIndexOf(FrameRedirectJSP._CONTENT_MARKER);
        _sContentStart = page.substring(0, off);
        _sContentEnd   = page.substring(off + FrameRedirectJSP._CONTENT_MARKER.length());
      }
    }
    catch(IOException io) { io.printStackTrace(); }
  }

  /**
   * Renders the frame redirect page.
   *
   * @param context the rendering context to render into
   */
  public static void service(
    RenderingContext context
    ) throws ServletException, IOException
  {
    HttpServletRequest httpRequest = (HttpServletRequest)
      ServletRenderingContext.getServletRequest(context);

    OutputMethod om = context.getOutputMethod();

    om.writeRawText(_sContentStart);

    String redirectString = httpRequest.getParameter("redirect");

    FrameBorderLayoutBean fbean = new FrameBorderLayoutBean();
    fbean.setShortDesc("Content");

    if (redirectString != null)
    {
      // Check redirect against safe redirect list if not display error
      if (!shouldRedirect(redirectString, context, httpRequest))
      {
        // Error not a valid redirect.
        HttpServletResponse resp = (HttpServletResponse) ServletRenderingContext.getServletResponse(context);
        resp.sendError((HttpServletResponse.SC_BAD_REQUEST));
        return;
      }
      fbean.setAttributeValue(UIConstants.ON_LOAD_ATTR, "top.document.title = top.frames[0].document.title");
      fbean.setAttributeValue(UIConstants.ON_UNLOAD_ATTR, "_checkUnload(event)");

      FrameBean cbean = new FrameBean();
      cbean.setShortDesc("Content");
      cbean.setLongDescURL("#");

      cbean.setHeight("100%");
      cbean.setWidth("100%");
      cbean.setSource(redirectString + "?" + httpRequest.getQueryString());
      fbean.setCenter(cbean);

      JspUtils.__setNoFramesContent(fbean);
    }

    fbean.render(context);

    om.writeRawText(_sContentEnd);
  }

  static boolean shouldRedirect(String uri, RenderingContext context, HttpServletRequest httpRequest)
  {
    // Check if we have a valid page entry
    if (GenericEntry._isValidEntry(uri))
      return true;

    // Nothing further to check for null.
    if (uri == null)
      return true;

    //Check if the URI starts with http or https
    if (  !(    (uri.startsWith("http://")
                 || (uri.startsWith("https://")))
              || (uri.startsWith("/"))))
      return false;

    //Check for URI startsWith // - reject
    if (uri.startsWith("//"))
      return false;

    // For URI such as /webmin/xxx we do not check the hostname, we assume it is correct
    if (!uri.startsWith("/"))
    {
      // Get hostname from the request and strip off the port
      String hostHeader = httpRequest.getHeader("Host");
      int colon = (hostHeader == null) ? -1 : hostHeader.indexOf(":");
      if (colon > 0)
        hostHeader = hostHeader.substring(0, colon);

      // Check if the domain is the same as the current domain
      String hostname = getHostFromURLString(uri);
      if(!hostname.equals(hostHeader))
      {
        // Check against the safe list
        ArrayList safeRedirect = ServletRenderingContext.getSafeRedirectList(context);

        //If we do not have an application defined safe redirect list, then
        //no other host is safe.
        if (safeRedirect == null)
          return false;

        // If the list contains the hostName then allow otherwise don't.
        if (!safeRedirect.contains(hostname))
          return false;
      }
    }

    return true;
  }

  private static String getHostFromURLString(String host)
  {
    try
    {
      URL url = new URL(host);
      return url.getHost();
    }
    catch (MalformedURLException e)
    {
      return "";
    }

  }


  // PRIVATE FIELDS

  /**
   * The page content before the content marker.
   */
  private static String _sContentStart;

  /**
   * The page content after the content marker.
   */
  private static String _sContentEnd;

  private static final String _CONTENT_MARKER = "<!--content-->";
  private static final int _SUFFICIENT_BUFFER_SIZE = 6000;
}
