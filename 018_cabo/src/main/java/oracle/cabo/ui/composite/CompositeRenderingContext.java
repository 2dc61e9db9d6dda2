/*
 * Gives the nodes that render a composite node their rendering context. It keeps the composite's
 * root node and the context that root renders in, and forwards almost every query (look and feel,
 * output, agent, encoders, properties, current data object) straight to that parent. Properties
 * and the current data object are forwarded rather than copied, so a value set through this
 * context is set on the parent and seen by the whole page. Data objects alone are first looked up
 * through the superclass, with the parent as the fallback.
 */
package oracle.cabo.ui.composite;

import java.io.IOException;

import oracle.cabo.image.ImageContext;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.error.ErrorLog;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.share.url.FormEncoder;
import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.style.StyleContext;
import oracle.cabo.ui.RenderedNodeRenderingContext;
import oracle.cabo.ui.RendererManager;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.LookAndFeel;
import oracle.cabo.ui.partial.PartialPageContext;

/**
 * The rendering context of the tree of nodes that renders a composite
 * node (its root): the tree has its own stack of nodes, and everything
 * else (output, properties, data) is the page's, asked of the context the
 * root renders in.
 */
public class CompositeRenderingContext extends RenderedNodeRenderingContext
{
  /**
   * Neither argument is checked, and every forwarding method dereferences the parent, so the
   * parent must not be null.
   */
  public CompositeRenderingContext(RenderingContext parent, UINode root)
  {
    _parent = parent;
    _root = root;
  }

  /**
   * Returns the composite context of the given context or of one of its
   * parents, or null.
   */
  public static CompositeRenderingContext getCompositeRenderingContext(
    RenderingContext context)
  {
    // Walks up through getParentContext, starting with the given context itself. A plain context
    // whose parent is a composite context returns that composite, and a composite context returns
    // itself. A chain with no composite context ends at null, which the cast lets through.
    while ((context != null) && !(context instanceof CompositeRenderingContext))
      context = context.getParentContext();
    return (CompositeRenderingContext)context;
  }

  public UINode getRootNode()
  {
    return _root;
  }

  public RenderingContext getParentContext()
  {
    return _parent;
  }

  public LookAndFeel getLookAndFeel()
  {
    return _parent.getLookAndFeel();
  }

  public RendererManager getRendererManager()
  {
    return _parent.getRendererManager();
  }

  public String getFacet()
  {
    return _parent.getFacet();
  }

  public LocaleContext getLocaleContext()
  {
    return _parent.getLocaleContext();
  }

  public OutputMethod getOutputMethod() throws IOException
  {
    return _parent.getOutputMethod();
  }

  public Agent getAgent()
  {
    return _parent.getAgent();
  }

  public Configuration getConfiguration()
  {
    return _parent.getConfiguration();
  }

  public ErrorLog getErrorLog()
  {
    return _parent.getErrorLog();
  }

  public URLEncoder getURLEncoder()
  {
    return _parent.getURLEncoder();
  }

  public FormEncoder getFormEncoder()
  {
    return _parent.getFormEncoder();
  }

  public ImageContext getImageContext()
  {
    return _parent.getImageContext();
  }

  public StyleContext getStyleContext()
  {
    return _parent.getStyleContext();
  }

  @Override
  public PartialPageContext getPartialPageContext()
  {
    return _parent.getPartialPageContext();
  }

  public String transformName(String name)
  {
    return _parent.transformName(name);
  }

  @Override
  public Object getProperty(String namespace, Object key)
  {
    return _parent.getProperty(namespace, key);
  }

  @Override
  public void setProperty(String namespace, Object key, Object value)
  {
    _parent.setProperty(namespace, key, value);
  }

  @Override
  public DataObject getCurrentDataObject()
  {
    return _parent.getCurrentDataObject();
  }

  @Override
  public DataObject setCurrentDataObject(DataObject dataObject)
  {
    return _parent.setCurrentDataObject(dataObject);
  }

  @Override
  public DataObject getDataObject(RenderingContext context, String namespace,
                                  String name)
  {
    // Asks the superclass lookup first and passes the caller's context on unchanged to both
    // lookups. Only a null result falls back to the parent, so a data object found by the
    // superclass hides one of the same namespace and name in the page.
    DataObject data = super.getDataObject(context, namespace, name);
    return (data != null) ? data
                          : _parent.getDataObject(context, namespace, name);
  }

  private final RenderingContext _parent;
  private final UINode _root;
}
