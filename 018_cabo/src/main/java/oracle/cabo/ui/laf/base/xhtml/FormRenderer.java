package oracle.cabo.ui.laf.base.xhtml;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.io.OutputMethod;

/**
 * Renders a form.  While its children are rendered, the form's name is
 * the enclosing form name of the context, so that fields, buttons and
 * actions submit it.
 */
public class FormRenderer extends XhtmlLafRenderer
{
  @Override
  protected String getElementName(RenderingContext context, UINode node)
  {
    return "form";
  }

  @Override
  protected void renderAttributes(RenderingContext context, UINode node)
    throws IOException
  {
    super.renderAttributes(context, node);
    OutputMethod out = context.getOutputMethod();
    out.writeAttribute("name", node.getAttributeValue(context, NAME_ATTR));
    String method = getString(context, node, METHOD_ATTR);
    out.writeAttribute("method", (method == null) ? "post" : method);
    Object destination = node.getAttributeValue(context, DESTINATION_ATTR);
    String action = (destination == null)
                      ? context.getURLEncoder().getDefaultURL()
                      : destination.toString();
    if (action != null)
      action = context.getURLEncoder().encodeURL(action);
    out.writeURIAttribute("action", action);
    out.writeAttribute("target", node.getAttributeValue(context, TARGET_FRAME_ATTR));
    if ("multipart/form-data".equals(node.getAttributeValue(context, USES_UPLOAD_ATTR)) ||
        Boolean.TRUE.equals(node.getAttributeValue(context, USES_UPLOAD_ATTR)))
      out.writeAttribute("enctype", "multipart/form-data");
  }

  @Override
  protected void renderContent(RenderingContext context, UINode node)
    throws IOException
  {
    Object oldName = context.getProperty(MARLIN_NAMESPACE, FORM_NAME_PROPERTY);
    String name = getString(context, node, NAME_ATTR);
    context.setProperty(MARLIN_NAMESPACE, FORM_NAME_PROPERTY, name);
    try
    {
      super.renderContent(context, node);
    }
    finally
    {
      context.setProperty(MARLIN_NAMESPACE, FORM_NAME_PROPERTY, oldName);
    }
  }

  /**
   * Returns the name of the form being rendered, or null.
   */
  public static String getFormName(RenderingContext context)
  {
    return getParentFormName(context);
  }

  /**
   * Returns the script that submits the form with the given parameters,
   * a list of 'name':'value' pairs; the named fields are set, or created
   * as hidden fields.  Without a form name, the form of the element the
   * script runs on is submitted.
   */
  public static String getSubmitScript(String formName, String params)
  {
    String form = (formName == null)
                    ? "this.form"
                    : "document.forms['" + escapeJS(formName) + "']";
    return "var f=" + form + ";var p={" + params + "};" +
           "for(var n in p){var e=f.elements[n];" +
           "if(!e||!e.type){e=document.createElement('input');" +
           "e.type='hidden';e.name=n;f.appendChild(e);}e.value=p[n];}" +
           "if(f.onsubmit&&f.onsubmit()==false)return false;" +
           "f.submit();return false;";
  }

  /**
   * Escapes a string for a JavaScript string literal in single or double
   * quotes.
   */
  public static String escapeJS(String value)
  {
    if (value == null)
      return null;
    StringBuilder out = new StringBuilder(value.length() + 8);
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      switch (c)
      {
        case '\\':
        case '\'':
        case '"':
          out.append('\\').append(c);
          break;
        case '\n':
          out.append("\\n");
          break;
        case '\r':
          out.append("\\r");
          break;
        case '<':
          out.append("\\x3c");
          break;
        default:
          out.append(c);
      }
    }
    return out.toString();
  }
}
