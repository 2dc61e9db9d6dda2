package oracle.cabo.ui.laf.base.xhtml;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.partial.PartialPageContext;
import oracle.cabo.ui.partial.PartialPageUtils;

/**
 * The body, with its load and unload scripts.  A body that names a
 * navigation form watches that form for unsaved changes (the save model):
 * the parts of the page that must not count as changes exclude themselves
 * from it.  A list of values asked to open when the page loads is opened
 * by a script at the end of the body.
 */
public class BodyRenderer extends XhtmlLafRenderer
{
  /**
   * True while a body that watches its form for changes renders.
   */
  public static boolean __isSaveModelActive(RenderingContext context)
  {
    return context.getProperty(MARLIN_NAMESPACE, _SAVE_MODEL_PROPERTY) != null;
  }

  /**
   * In a partial page request only the nodes the request renders again.
   */
  @Override
  public void render(RenderingContext context, UINode node) throws IOException
  {
    PartialPageContext partial = PartialPageUtils.getPartialPageContext(context);
    if (partial == null)
      super.render(context, node);
    else
      PartialPageUtils.renderPartialPage(context, node, partial);
  }

  @Override
  protected String getElementName(RenderingContext context, UINode node)
  {
    return "body";
  }

  @Override
  protected void prerender(RenderingContext context, UINode node)
    throws IOException
  {
    super.prerender(context, node);
    context.setProperty(MARLIN_NAMESPACE, _SAVE_MODEL_PROPERTY,
                        node.getAttributeValue(context, NAVIGATION_FORM_NAME_ATTR));
  }

  @Override
  protected void postrender(RenderingContext context, UINode node)
    throws IOException
  {
    context.setProperty(MARLIN_NAMESPACE, _SAVE_MODEL_PROPERTY, null);
    Object lovScript = context.getProperty(MARLIN_NAMESPACE,
                                           XhtmlLafConstants.DEFERED_LOV_SCRIPT_PROPERTY);
    if (lovScript != null)
    {
      // a list of values to open when the page has loaded
      OutputMethod out = context.getOutputMethod();
      out.startElement("script");
      renderScriptTypeAttribute(context);
      out.writeRawText("window.addEventListener('load',function(){" + lovScript + "});");
      out.endElement("script");
      context.setProperty(MARLIN_NAMESPACE,
                          XhtmlLafConstants.DEFERED_LOV_SCRIPT_PROPERTY, null);
    }
    super.postrender(context, node);
  }

  @Override
  protected void renderAttributes(RenderingContext context, UINode node)
    throws IOException
  {
    super.renderAttributes(context, node);
    OutputMethod out = context.getOutputMethod();
    out.writeAttribute("onload", node.getAttributeValue(context, ON_LOAD_ATTR));
    out.writeAttribute("onunload", node.getAttributeValue(context, ON_UNLOAD_ATTR));
    out.writeAttribute("dir", node.getAttributeValue(context, DIRECTION_ATTR));
  }

  private static final Object _SAVE_MODEL_PROPERTY = "saveModel";
}
