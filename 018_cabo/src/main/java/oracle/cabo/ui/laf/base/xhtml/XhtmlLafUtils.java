package oracle.cabo.ui.laf.base.xhtml;

import java.io.IOException;
import java.util.ArrayList;

import oracle.cabo.style.Style;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.base.xhtml.jsLibs.AliasedScriptlet;

/**
 * Helpers of the HTML look-and-feel's renderers: the stack of the
 * rendering contexts of the composites being rendered (such as tables),
 * script libraries, unique ids, and styles written as elements for agents
 * without style sheets.
 */
public final class XhtmlLafUtils
{
  /**
   * Makes a composite's rendering context the current one, for the
   * renderers of its children.
   */
  public static void __pushCurrentRenderingContext(RenderingContext context)
  {
    _getStack(context, true).add(context);
  }

  public static void __popCurrentRenderingContext(RenderingContext context)
  {
    ArrayList stack = _getStack(context, false);
    if ((stack != null) && !stack.isEmpty())
      stack.remove(stack.size() - 1);
  }

  /**
   * Returns the innermost current rendering context of the given type, or
   * null.
   */
  public static RenderingContext getCurrentRenderingContext(
    RenderingContext context, Class type)
  {
    ArrayList stack = _getStack(context, false);
    if (stack != null)
      for (int i = stack.size() - 1; i >= 0; i--)
        if (type.isInstance(stack.get(i)))
          return (RenderingContext)stack.get(i);
    return null;
  }

  /**
   * Writes the script library that holds the given name into the page,
   * once.
   */
  public static void addLib(RenderingContext context, String libName)
    throws IOException
  {
    AliasedScriptlet scriptlet = AliasedScriptlet.getScriptlet(libName);
    if (scriptlet != null)
      scriptlet.outputScriptlet(context);
  }

  /**
   * Returns an id that no other element of the page has.
   */
  public static String generateUniqueID(RenderingContext context)
  {
    Integer count = (Integer)context.getProperty(UIConstants.MARLIN_NAMESPACE,
                                                 _ID_COUNT_KEY);
    int next = (count == null) ? 0 : count.intValue() + 1;
    context.setProperty(UIConstants.MARLIN_NAMESPACE, _ID_COUNT_KEY,
                        Integer.valueOf(next));
    return "N" + next;
  }

  /**
   * Returns the character encoding the page is written in, or null.
   */
  public static String getOutputEncoding(RenderingContext context)
  {
    try
    {
      return context.getOutputMethod().getEncoding();
    }
    catch (IOException e)
    {
      return null;
    }
  }

  /**
   * Returns the script that loads the URL in place of the page.
   */
  public static String getFirePartialChangeHandler(String url)
  {
    return "window.location.href='" + escapeJS(url) + "';return false;";
  }

  public static String escapeJS(String value)
  {
    return FormRenderer.escapeJS(value);
  }

  /**
   * Starts writing with the style class: for an agent that takes no style
   * sheet, the class's style is written as elements.
   */
  public static void pushStyleAttrs(RenderingContext context, String styleClass,
                                    Style style)
    throws IOException
  {
    boolean elements = context.getAgent().getAgentType() == oracle.cabo.share.agent.Agent.TYPE_PHONE;
    _getPushedStyles(context).add(Boolean.valueOf(elements));
    if (elements)
      startRenderingStyleElements(context, style, getClassStyle(context, styleClass));
  }

  public static void popStyleAttrs(RenderingContext context) throws IOException
  {
    ArrayList pushed = _getPushedStyles(context);
    if (!pushed.isEmpty() && ((Boolean)pushed.remove(pushed.size() - 1)).booleanValue())
      endRenderingStyleElements(context);
  }

  private static ArrayList _getPushedStyles(RenderingContext context)
  {
    ArrayList pushed = (ArrayList)context.getProperty(UIConstants.MARLIN_NAMESPACE,
                                                      _PUSHED_STYLES_KEY);
    if (pushed == null)
    {
      pushed = new ArrayList();
      context.setProperty(UIConstants.MARLIN_NAMESPACE, _PUSHED_STYLES_KEY, pushed);
    }
    return pushed;
  }

  /**
   * Returns the style of a style class.  The style sheet of the pages
   * holds the classes; no class has properties of its own here.
   */
  public static Style getClassStyle(RenderingContext context, String styleClass)
  {
    return null;
  }

  /**
   * Writes the bold, italic and colour of the styles as elements, for an
   * agent that takes no style sheet.
   */
  public static void startRenderingStyleElements(RenderingContext context,
                                                 Style attrStyle,
                                                 Style classStyle)
    throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    ArrayList opened = new ArrayList();
    if ("bold".equals(_get(attrStyle, classStyle, "font-weight")))
      opened.add("b");
    if ("italic".equals(_get(attrStyle, classStyle, "font-style")))
      opened.add("i");
    String color = _get(attrStyle, classStyle, "color");
    for (int i = 0; i < opened.size(); i++)
      out.startElement((String)opened.get(i));
    if (color != null)
    {
      out.startElement("font");
      out.writeAttribute("color", color);
      opened.add("font");
    }
    _getStyleStack(context).add(opened);
  }

  public static void endRenderingStyleElements(RenderingContext context)
    throws IOException
  {
    ArrayList stack = _getStyleStack(context);
    if (stack.isEmpty())
      return;
    ArrayList opened = (ArrayList)stack.remove(stack.size() - 1);
    OutputMethod out = context.getOutputMethod();
    for (int i = opened.size() - 1; i >= 0; i--)
      out.endElement((String)opened.get(i));
  }

  private static String _get(Style attrStyle, Style classStyle, String name)
  {
    String value = (attrStyle == null) ? null : attrStyle.getProperty(name);
    if ((value == null) && (classStyle != null))
      value = classStyle.getProperty(name);
    return value;
  }

  private static ArrayList _getStyleStack(RenderingContext context)
  {
    ArrayList stack = (ArrayList)context.getProperty(UIConstants.MARLIN_NAMESPACE,
                                                     _STYLE_STACK_KEY);
    if (stack == null)
    {
      stack = new ArrayList();
      context.setProperty(UIConstants.MARLIN_NAMESPACE, _STYLE_STACK_KEY, stack);
    }
    return stack;
  }

  private static ArrayList _getStack(RenderingContext context, boolean create)
  {
    ArrayList stack = (ArrayList)context.getProperty(UIConstants.MARLIN_NAMESPACE,
                                                     _CONTEXT_STACK_KEY);
    if ((stack == null) && create)
    {
      stack = new ArrayList();
      context.setProperty(UIConstants.MARLIN_NAMESPACE, _CONTEXT_STACK_KEY, stack);
    }
    return stack;
  }

  private static final Object _CONTEXT_STACK_KEY = new Object();
  private static final Object _STYLE_STACK_KEY = new Object();
  private static final Object _ID_COUNT_KEY = new Object();
  private static final Object _PUSHED_STYLES_KEY = new Object();

  private XhtmlLafUtils()
  {
  }
}
