package oracle.cabo.ui.jsps;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.cabo.share.url.EncoderUtils;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.beans.DocumentBean;
import oracle.cabo.ui.beans.layout.FrameBean;
import oracle.cabo.ui.beans.layout.FrameBorderLayoutBean;

/**
 * The frame redirect page: a frame set whose one frame shows the page
 * named by the "redirect" parameter, with the other parameters passed on;
 * a redirect to another host than the request's is refused unless the
 * host is in the application's safe list.  Recoding passes the parameters
 * on encoded in UTF-8.
 */
class FredJSP
{
  public static void service(ServletRenderingContext context)
    throws IOException, ServletException
  {
    service(context, false);
  }

  public static void service(ServletRenderingContext context, boolean recode)
    throws IOException, ServletException
  {
    HttpServletRequest request = (HttpServletRequest)context.getServletRequest();
    String redirect = request.getParameter("redirect");
    if ((redirect == null) ||
        !FrameRedirectJSP.shouldRedirect(redirect, context, request))
    {
      ((HttpServletResponse)context.getServletResponse())
        .sendError(HttpServletResponse.SC_BAD_REQUEST);
      return;
    }

    StringBuilder url = new StringBuilder(redirect);
    char sep = (redirect.indexOf('?') >= 0) ? '&' : '?';
    String enc = context.getServletResponse().getCharacterEncoding();
    Enumeration names = request.getParameterNames();
    while (names.hasMoreElements())
    {
      String name = (String)names.nextElement();
      if ("redirect".equals(name) || "_t".equals(name))
        continue;
      String[] values = request.getParameterValues(name);
      for (int i = 0; i < values.length; i++)
      {
        url.append(sep).append(recode ? EncoderUtils.encodeUIXQueryParameter(name)
                                      : URLEncoder.encode(name, enc))
           .append('=')
           .append(recode ? EncoderUtils.encodeUIXQueryParameter(values[i])
                          : URLEncoder.encode(values[i], enc));
        sep = '&';
      }
    }

    FrameBean frame = new FrameBean();
    frame.setSource(url.toString());
    frame.setShortDesc("Content");
    frame.setWidth("100%");
    frame.setHeight("100%");
    FrameBorderLayoutBean frames = new FrameBorderLayoutBean();
    frames.setCenter(frame);
    JspUtils.__setNoFramesContent(frames);

    DocumentBean document = new DocumentBean();
    document.addIndexedChild(frames);
    document.render(context);
  }

  private FredJSP()
  {
  }
}
