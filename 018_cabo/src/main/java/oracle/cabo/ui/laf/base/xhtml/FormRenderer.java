package oracle.cabo.ui.laf.base.xhtml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.validate.ClientValidater;

/**
 * Renders a form.  While its children are rendered, the form's name is
 * the enclosing form name of the context, so that fields, buttons and
 * actions submit it; the checks its fields add run before it is submitted.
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
   * Writes, at the end of the form, the script that checks the values of
   * its fields before it is submitted.
   */
  @Override
  protected void postrender(RenderingContext context, UINode node)
    throws IOException
  {
    String name = getString(context, node, NAME_ATTR);
    Map checks = (Map)context.getProperty(MARLIN_NAMESPACE, _CHECKS_PROPERTY);
    List list = (checks == null) ? null : (List)checks.remove(name);
    if ((list != null) && !list.isEmpty() && supportsScripting(context))
    {
      StringBuilder script = new StringBuilder();
      script.append("(function(){var f=document.forms['").append(escapeJS(name))
            .append("'];if(!f)return;var c=[");
      for (int i = 0; i < list.size(); i++)
        script.append((i > 0) ? "," : "").append(list.get(i));
      script.append("];var o=f.onsubmit;f.onsubmit=function(e){")
            .append("if(o&&o.call(f,e)==false)return false;")
            .append("for(var i=0;i<c.length;i++){")
            .append("var el=f.elements[c[i][0]]||document.getElementById(c[i][0]);")
            .append("if(!el)continue;var v=el.value;if(c[i][2]&&v=='')continue;")
            .append("if(c[i][1](v)){if(c[i][3])alert(c[i][3]);")
            .append("if(e)e.preventDefault();return false;}}};})();");
      OutputMethod out = context.getOutputMethod();
      out.startElement("script");
      renderScriptTypeAttribute(context);
      out.writeRawText(script.toString());
      out.endElement("script");
    }
    super.postrender(context, node);
  }

  /**
   * Adds a check of a field's value to the form's submit script: where
   * the value fails it, the validater's message is shown and the form is
   * not submitted.  With ignoreIfEmpty an empty value is not checked.
   */
  public static void addOnSubmitValidater(RenderingContext context, UINode node,
                                          ClientValidater validater,
                                          String formName, String id,
                                          boolean ignoreIfEmpty)
  {
    String check = ClientValidater.getValidation(context, validater, "v");
    if ((check == null) || (formName == null) || (id == null))
      return;
    Object label = node.getAttributeValue(context, PROMPT_ATTR);
    if (label == null)
      label = node.getAttributeValue(context, SHORT_DESC_ATTR);
    String message = ClientValidater.getErrorMessage(context, validater,
                                                     (label == null) ? id : label.toString());
    _getChecks(context, formName).add(
      "['" + escapeJS(id) + "',function(v){return " + check + ";}," + ignoreIfEmpty +
      "," + ((message == null) ? "null" : "'" + escapeJS(message) + "'") + "]");
  }

  /**
   * Marks a field whose value the form checks in the browser: the form
   * writes its submit script.
   */
  public static void addValidatedInput(RenderingContext context, UINode node)
  {
    String formName = getParentFormName(context);
    if (formName != null)
      _getChecks(context, formName);
  }

  private static List _getChecks(RenderingContext context, String formName)
  {
    Map checks = (Map)context.getProperty(MARLIN_NAMESPACE, _CHECKS_PROPERTY);
    if (checks == null)
    {
      checks = new HashMap();
      context.setProperty(MARLIN_NAMESPACE, _CHECKS_PROPERTY, checks);
    }
    List list = (List)checks.get(formName);
    if (list == null)
    {
      list = new ArrayList();
      checks.put(formName, list);
    }
    return list;
  }

  private static final Object _CHECKS_PROPERTY = new Object();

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
   * Returns the script that posts the form with the given parameters in
   * the background, after its validation when asked, and puts each node
   * the answer renders (in an element of the node's id and "__partial") in
   * place of the page's node of that id.  A text or choice field the user
   * filled keeps its value there, even when it was hidden in between.
   */
  public static String getPartialSubmitScript(String formName, String params,
                                               boolean validate)
  {
    String form = (formName == null)
                    ? "this.form"
                    : "document.forms['" + escapeJS(formName) + "']";
    return "var f=" + form + ";var p={" + params + "};" +
           (validate ? "if(f.onsubmit&&f.onsubmit()==false)return false;" : "") +
           "var d=new URLSearchParams(new FormData(f));for(var n in p)d.set(n,p[n]);" +
           "var x=new XMLHttpRequest();x.open('POST',f.action);x.onload=function(){" +
           "var k=window._partialValues=window._partialValues||{};" +
           "var q='select,textarea,input[type=text],input[type=password]';" +
           "var r=new DOMParser().parseFromString(x.responseText,'text/html')" +
           ".querySelectorAll('[id$=__partial]');" +
           "for(var i=0;i<r.length;i++){" +
           "var o=document.getElementById(r[i].id.slice(0,-9));if(!o)continue;" +
           "o.querySelectorAll(q).forEach(function(e){if(e.name&&e.value)k[e.name]=e.value;});" +
           "var c=[].slice.call(r[i].childNodes);o.replaceWith.apply(o,c);" +
           "c.forEach(function(m){if(m.querySelectorAll)m.querySelectorAll(q).forEach(function(e){" +
           "var v=k[e.name];if(v&&(!e.options||[].some.call(e.options,function(t){return t.value==v;})))" +
           "e.value=v;});});}};x.send(d);return false;";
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
