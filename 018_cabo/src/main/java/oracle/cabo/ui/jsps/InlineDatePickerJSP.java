package oracle.cabo.ui.jsps;

import java.io.IOException;

import javax.servlet.ServletRequest;

import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BodyBean;
import oracle.cabo.ui.beans.DocumentBean;
import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.laf.base.xhtml.CalendarRenderer;
import oracle.cabo.ui.partial.PartialPageContext;
import oracle.cabo.ui.partial.PartialPageUtils;

/**
 * This JSP renders an inline date picker.
 */
class InlineDatePickerJSP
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
    // The partial targets are registered after the tree is built and before rendering.
    UINode root = _createNodeTree(context);
    _initPartialTargets(context);
    root.render(context);
  }

  // private helper method to create Marlin Node Tree
  private static UINode _createNodeTree(ServletRenderingContext context)
  {
    MarlinBean calendar = CalendarUtils.createCalendar(context);
    // as in the calendar dialog, a day is picked for the source field and the months scroll in place
    ServletRequest request = context.getServletRequest();
    context.setProperty(UIConstants.MARLIN_NAMESPACE, CalendarRenderer.PICK_FOR_PROPERTY, request.getParameter("source"));
    context.setProperty(UIConstants.MARLIN_NAMESPACE, CalendarRenderer.PICK_PATTERN_PROPERTY, request.getParameter("pattern"));
    context.setProperty(UIConstants.MARLIN_NAMESPACE, CalendarRenderer.SCROLL_URL_PROPERTY,
                        CalendarDialogJSP.getScrollURL(context, "idp"));

    BodyBean body = new BodyBean();
    body.addIndexedChild(calendar);

    DocumentBean document = new DocumentBean();
    document.addIndexedChild(body);

    return document;
  }

  // initializes the partial targets from the source parameter
  private static void _initPartialTargets(ServletRenderingContext context)
  {
    ServletRequest request = context.getServletRequest();
    String sourceParam = request.getParameter("source");
    // Without a "source" parameter, no partial target is added.
    if (sourceParam != null)
    {
      // The "source" parameter names the component registered as the partial target for this
      // response.
      PartialPageContext partialContext = PartialPageUtils.getPartialPageContext(context);
      // a request that partial page rendering did not send has no context yet
      if (partialContext == null)
      {
        partialContext = new PartialPageContext();
        PartialPageUtils.setPartialPageContext(context, partialContext);
      }
      partialContext.addPartialTarget(sourceParam);
    }
  }

}
