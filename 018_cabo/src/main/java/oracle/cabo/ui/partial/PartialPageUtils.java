package oracle.cabo.ui.partial;

import java.io.IOException;
import java.util.StringTokenizer;

import oracle.cabo.share.data.ServletRequestParameters;
import oracle.cabo.ui.RenderedNodeRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.io.OutputMethod;

/**
 * Partial page rendering: a request that names partial targets gets back
 * only the nodes of those ids, each in an element of its id, instead of
 * the whole page.
 */
public final class PartialPageUtils
{
  /** The request parameter that marks a partial page request. */
  public static final String PARTIAL_PARAM = "partial";

  /** The request parameter that lists the target ids, separated by spaces or commas. */
  public static final String PARTIAL_TARGETS_PARAM = "partialTargets";

  /**
   * Returns the context of a partial page request, or null when the
   * request is not one.
   */
  public static PartialPageContext createPartialPageContext(
    ServletRequestParameters parameters)
  {
    if (!"true".equals(parameters.getParameter(PARTIAL_PARAM)))
      return null;

    PartialPageContext context = new PartialPageContext();
    String targets = parameters.getParameter(PARTIAL_TARGETS_PARAM);
    if (targets != null)
    {
      StringTokenizer tokens = new StringTokenizer(targets, " ,");
      while (tokens.hasMoreTokens())
        context.addPartialTarget(tokens.nextToken());
    }
    return context;
  }

  public static void setPartialPageContext(RenderingContext context,
                                           PartialPageContext partialContext)
  {
    ((RenderedNodeRenderingContext)context).setPartialPageContext(partialContext);
  }

  public static PartialPageContext getPartialPageContext(
    RenderingContext context)
  {
    return context.getPartialPageContext();
  }

  /**
   * Renders the page: all of it without a partial context, else each node
   * of the tree whose id is a target, wrapped in a div of that id.
   */
  public static void renderPartialPage(RenderingContext context, UINode root,
                                       PartialPageContext partialContext)
    throws IOException
  {
    if (partialContext == null)
    {
      root.render(context);
      return;
    }

    setPartialPageContext(context, partialContext);
    _renderTargets(context, root, partialContext);
    context.getOutputMethod().flush();
  }

  private static void _renderTargets(RenderingContext context, UINode node,
                                     PartialPageContext partialContext)
    throws IOException
  {
    if (node == null)
      return;

    String id = node.getID();
    if (partialContext.isPartialTarget(id))
    {
      OutputMethod out = context.getOutputMethod();
      partialContext.pushRenderedPartialTarget(id);
      try
      {
        out.startElement("div");
        out.writeAttribute("id", id + "__partial");
        node.render(context);
        out.endElement("div");
      }
      finally
      {
        partialContext.popRenderedPartialTarget();
      }
      return;
    }

    int count = node.getIndexedChildCount(context);
    for (int i = 0; i < count; i++)
      _renderTargets(context, node.getIndexedChild(context, i), partialContext);

    java.util.Iterator names = node.getChildNames(context);
    while (names.hasNext())
      _renderTargets(context,
                     node.getNamedChild(context, (String)names.next()),
                     partialContext);
  }

  private PartialPageUtils()
  {
  }
}
