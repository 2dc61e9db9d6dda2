/*
 * Declares what a renderer reads and writes during one pass: environment getters (look-and-feel,
 * renderer lookup, locale, output method, agent, configuration, encoders, image and style
 * contexts), property maps, data-object lookup and a stack of nodes. In
 * RenderedNodeRenderingContext, pushChild and popChild bracket pushRenderedChild and
 * popRenderedChild, and ancestor indexes count outward from the innermost pushed node. Extending
 * Cloneable lets an implementer rely on Object.clone, and clone is declared public here so that
 * callers can copy a context.
 */
package oracle.cabo.ui;

import java.io.IOException;

import oracle.cabo.image.ImageContext;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.error.ErrorLog;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.share.url.FormEncoder;
import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.style.StyleContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.LookAndFeel;
import oracle.cabo.ui.partial.PartialPageContext;

/**
 * The state of one rendering pass: where output goes, the look-and-feel
 * and renderers, the locale, the data objects and properties, and the
 * stack of nodes being rendered.
 */
public interface RenderingContext extends Cloneable, UIConstants
{
  public LookAndFeel getLookAndFeel();

  public RendererManager getRendererManager();

  public String getFacet();

  public LocaleContext getLocaleContext();

  public OutputMethod getOutputMethod() throws IOException;

  public Agent getAgent();

  public Configuration getConfiguration();

  public ErrorLog getErrorLog();

  public URLEncoder getURLEncoder();

  public FormEncoder getFormEncoder();

  public ImageContext getImageContext();

  public StyleContext getStyleContext();

  public PartialPageContext getPartialPageContext();

  public RenderingContext getParentContext();

  public String transformName(String name);

  public String getTranslatedString(String key);

  public Object getTranslatedValue(String key);

  public Object getProperty(String namespace, Object key);

  public void setProperty(String namespace, Object key, Object value);

  /**
   * In RenderedNodeRenderingContext, ancestorIndex 0 is the innermost node, and defaultValue is
   * returned when the index reaches past the outermost node or the key holds null.
   */
  public Object getLocalProperty(int ancestorIndex, Object key, Object defaultValue);

  public void setLocalProperty(Object key, Object value);

  public DataObject getDataObject(String namespace, String name);

  public DataObject getDataObject(RenderingContext context,
                                  String namespace, String name);

  public DataObject getCurrentDataObject();

  /**
   * In RenderedNodeRenderingContext this returns the object being replaced, so a caller can
   * restore it afterwards.
   */
  public DataObject setCurrentDataObject(DataObject dataObject);

  public UINode getRenderedAncestorNode(int ancestorIndex);

  public UINode getAncestorNode(int ancestorIndex);

  public void pushChild(UINode child, String childName, int childIndex);

  public void popChild();

  public void pushRenderedChild(RenderingContext currentContext, UINode child);

  public void popRenderedChild(RenderingContext currentContext);

  public Object clone();
}
