package oracle.cabo.ui.jsps;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.beans.DocumentBean;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.html.HTMLWebBean;

/**
 * This JSP defines the "cached" object used for caching JavaScript.
 */
class JavaScriptCacheJSP
{
  /**
   *  This is the main service method for this JSP.
   *  @param context the ServletRenderingContext
   *  @throws IOException if an error occurs
   */
  public static void service(
    ServletRenderingContext  context
    ) throws IOException
  {
    DocumentBean document = new DocumentBean();
    HTMLWebBean head = new HTMLWebBean("head");
    ScriptBean script = new ScriptBean();
    // Defines the global "cached" object that other scripts use.
    script.setText("var cached=new Object();");
    head.addIndexedChild(script);
    document.setMetaContainer(head);
    // for now, just always return the same response
    HttpServletResponse response =
      (HttpServletResponse)context.getServletResponse();
    // "public" lets shared caches store this fixed response.
    response.addHeader("Cache-Control","public");
    // expire one year from now (date headers take milliseconds)
    response.addDateHeader("Expires", System.currentTimeMillis() + 1000L*60*60*24*365);
    document.render(context);
  }
}
