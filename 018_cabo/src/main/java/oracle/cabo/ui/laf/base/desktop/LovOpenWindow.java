package oracle.cabo.ui.laf.base.desktop;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafRenderer;

/**
 * The scripts of a field with a list of values.  The list opens in a
 * window on the field's destination, with the parameters event
 * ("lovPrepare"), source (the field) and searchText (the field's value);
 * or, where the form is to be submitted first, the form is submitted with
 * that event.  A changed value is validated by submitting the form with
 * the event "lovValidate" and the field as the source.
 */
public class LovOpenWindow
{
  public LovOpenWindow(String formName, boolean submitted, boolean prepare,
                       String fieldId, String name, String nameOverride,
                       String destination, String onLovInit,
                       String onLovSelect, String validateFunction,
                       String validateOnLovPrepare)
  {
    _formName = formName;
    _submitted = submitted;
    _prepare = prepare;
    _fieldId = fieldId;
    _name = (nameOverride != null) ? nameOverride : name;
    _destination = destination;
    _onLovInit = onLovInit;
    _onLovSelect = onLovSelect;
    _validateFunction = validateFunction;
    _validateOnLovPrepare = "true".equals(validateOnLovPrepare);
  }

  /**
   * Sets the field's id as the form encodes it for the source parameter.
   */
  public void setEncodedFieldId(String encodedFieldId)
  {
    _encodedFieldId = encodedFieldId;
  }

  /**
   * Writes, once per page, the names of the list's events and the
   * functions the scripts of the fields call.
   */
  public static void renderLovEventNamesScript(RenderingContext context,
                                               String formName)
    throws IOException
  {
    _renderOnce(context, _EVENTS_KEY,
      "var _lovEvents={prepare:'" + LOV_PREPARE_EVENT + "',validate:'" +
        LOV_VALIDATE_EVENT + "'};" +
      "function _lovSubmit(f,e,s,t){if(!f)return true;" +
        "if(f.elements['event'])f.elements['event'].value=e;" +
        "if(f.elements['source'])f.elements['source'].value=s;" +
        "if(t&&f.elements['partialTargets'])f.elements['partialTargets'].value=t;" +
        "f.submit();return false;}" +
      "function _lovOpen(f,n,d,s,t){var v=(f&&f.elements[n])?f.elements[n].value:'';" +
        "var u=d+(d.indexOf('?')<0?'?':'&')+'event='+_lovEvents.prepare+" +
        "'&source='+encodeURIComponent(s)+'&searchText='+encodeURIComponent(v)+" +
        "(t?'&partialTargets='+encodeURIComponent(t):'');" +
        "window._lovWindow=window.open(u,'lovWindow'," +
        "'width=600,height=500,resizable=yes,scrollbars=yes');return false;}");
  }

  /**
   * Writes, once per page, the script that closes an open list when the
   * page is left.
   */
  public static void renderLovCloseScript(RenderingContext context)
    throws IOException
  {
    _renderOnce(context, _CLOSE_KEY,
      "window.addEventListener('unload',function(){" +
      "if(window._lovWindow&&!window._lovWindow.closed)window._lovWindow.close();});");
  }

  /**
   * Returns the script that opens the list.
   */
  public String getOLWScript(RenderingContext context, String partialTargets,
                             boolean autoShow, boolean partialRendering)
  {
    StringBuilder script = new StringBuilder();
    if (_onLovInit != null)
      script.append("if((function(){").append(_onLovInit)
            .append("})()===false)return false;");
    if (_onLovSelect != null)
      script.append("window._lovSelect=function(){").append(_onLovSelect)
            .append("};");
    String form = _getForm();
    String source = (_encodedFieldId != null) ? _encodedFieldId : _fieldId;
    if ((_destination == null) || _prepare || (_submitted && !autoShow))
    {
      if (_validateOnLovPrepare && (_validateFunction != null))
        script.append("if((function(){").append(_validateFunction)
              .append("})()===false)return false;");
      script.append("return _lovSubmit(").append(form).append(",'")
            .append(LOV_PREPARE_EVENT).append("',").append(_js(source)).append(',')
            .append(_js(partialRendering ? partialTargets : null)).append(");");
    }
    else
    {
      script.append("return _lovOpen(").append(form).append(',')
            .append(_js(_name)).append(',').append(_js(_destination)).append(',')
            .append(_js(source)).append(',')
            .append(_js(partialRendering ? partialTargets : null)).append(");");
    }
    return script.toString();
  }

  /**
   * Returns the script that validates a changed value, or for the link
   * the script that opens the list.
   */
  public Object getVTFScript(RenderingContext context, String partialTargets,
                             boolean isChange, boolean validateBlanks)
  {
    if (!isChange)
      return getOLWScript(context, partialTargets, false, true);
    StringBuilder script = new StringBuilder();
    if (!validateBlanks)
      script.append("if(!this.value)return true;");
    if (_validateFunction != null)
      script.append("if((function(){").append(_validateFunction)
            .append("}).call(this)===false)return false;");
    String source = (_encodedFieldId != null) ? _encodedFieldId : _fieldId;
    script.append("return _lovSubmit(").append(_getForm()).append(",'")
          .append(LOV_VALIDATE_EVENT).append("',").append(_js(source)).append(',')
          .append(_js(partialTargets)).append(");");
    return script.toString();
  }

  private String _getForm()
  {
    return (_formName == null) ? "this.form"
                               : "document.forms[" + _js(_formName) + "]";
  }

  private static String _js(String value)
  {
    if (value == null)
      return "null";
    StringBuilder out = new StringBuilder("'");
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      if ((c == '\'') || (c == '\\'))
        out.append('\\').append(c);
      else if (c == '\n')
        out.append("\\n");
      else if (c == '<')
        out.append("\\x3c");
      else
        out.append(c);
    }
    return out.append('\'').toString();
  }

  private static void _renderOnce(RenderingContext context, Object key,
                                  String script)
    throws IOException
  {
    if (context.getProperty(UIConstants.MARLIN_NAMESPACE, key) != null)
      return;
    context.setProperty(UIConstants.MARLIN_NAMESPACE, key, Boolean.TRUE);
    OutputMethod out = context.getOutputMethod();
    out.startElement("script");
    XhtmlLafRenderer.renderScriptTypeAttribute(context);
    out.writeRawText(script);
    out.endElement("script");
  }

  public static final String LOV_PREPARE_EVENT = "lovPrepare";
  public static final String LOV_VALIDATE_EVENT = "lovValidate";

  private static final Object _EVENTS_KEY = new Object();
  private static final Object _CLOSE_KEY = new Object();

  private final String _formName;
  private final boolean _submitted;
  private final boolean _prepare;
  private final String _fieldId;
  private final String _name;
  private final String _destination;
  private final String _onLovInit;
  private final String _onLovSelect;
  private final String _validateFunction;
  private final boolean _validateOnLovPrepare;
  private String _encodedFieldId;
}
