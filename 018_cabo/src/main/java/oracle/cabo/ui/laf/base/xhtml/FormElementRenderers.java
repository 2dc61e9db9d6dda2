/*
 * Renders the form controls of the UI tree: each nested renderer reads its node's attributes
 * through the RenderingContext and writes one field with the context's OutputMethod. Shared static
 * helpers give the name a field posts under (qualified inside a table row), the prompt label
 * before the field and the message after it, and a click script that joins onclick with the node's
 * client action. Text fields pass their client validater to FormRenderer, which keeps the checks
 * by form name and writes them when that form ends, so a check is added only while a parent form
 * name is set. The date field extends the text field and adds a link that opens the calendar
 * dialog, passing the field id, locale, zone offset, pattern and bounds in the URL.
 */
package oracle.cabo.ui.laf.base.xhtml;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.ClientAction;
import oracle.cabo.ui.action.FirePartialAction;
import oracle.cabo.ui.data.ServletRequestDataSet;
import oracle.cabo.share.url.EncoderUtils;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.jsps.GenericEntry;
import oracle.cabo.ui.state.Selection;
import oracle.cabo.ui.validate.ClientValidater;
import oracle.cabo.ui.validate.DateValidater;

/**
 * The renderers of the form fields: text fields, date fields, check boxes,
 * radio buttons, choices and lists, the message fields that add a prompt
 * and a message, and the buttons.
 */
public final class FormElementRenderers
{
  /**
   * Returns the name a field posts under: inside the row of a table, the
   * table's id, the name and the row ("table:name:row"), which
   * ServletRequestDataSet reads back; else the name itself.
   */
  public static String getFieldName(RenderingContext context, String name)
  {
    // A null name stays null and is not qualified by a table.
    if (name == null)
      return null;
    // Outside a table there is no table rendering context and the name is used as it is; inside
    // one, the table rewrites it.
    TableRenderingContext table =
      TableRenderingContext.getTableRenderingContext(context);
    return (table == null) ? name : table.transformFieldName(name);
  }

  /**
   * Writes the prompt of a message field, labelling the field of the id.
   */
  static void renderPrompt(RenderingContext context, UINode node, Object id)
    throws IOException
  {
    Object prompt = node.getAttributeValue(context, XhtmlLafRenderer.PROMPT_ATTR);
    if (prompt == null)
      return;
    OutputMethod out = context.getOutputMethod();
    out.startElement("label");
    out.writeAttribute("class", "OraPromptText");
    out.writeAttribute("for", id);
    // Required counts only as Boolean.TRUE or the string "yes"; any other value, the string "true"
    // included, draws no asterisk.
    if (Boolean.TRUE.equals(node.getAttributeValue(context, XhtmlLafRenderer.REQUIRED_ATTR)) ||
        "yes".equals(node.getAttributeValue(context, XhtmlLafRenderer.REQUIRED_ATTR)))
    {
      out.startElement("span");
      out.writeAttribute("class", "OraErrorText");
      out.writeText("*");
      out.endElement("span");
    }
    // The asterisk goes inside the label, before the prompt; the space written after the label
    // keeps it apart from the field.
    out.writeText(prompt);
    out.endElement("label");
    out.writeText(" ");
  }

  /**
   * Writes the message of a message field, after the field.
   */
  static void renderMessage(RenderingContext context, UINode node)
    throws IOException
  {
    Object message = node.getAttributeValue(context, XhtmlLafRenderer.MESSAGE_ATTR);
    if (message == null)
      return;
    OutputMethod out = context.getOutputMethod();
    // The space comes before the span, so the message is set apart from the field it follows.
    out.writeText(" ");
    out.startElement("span");
    out.writeAttribute("class", "OraTipText");
    out.writeText(message);
    out.endElement("span");
  }

  /**
   * Returns the script of the node's client action, or its onclick.
   */
  static String getClickScript(RenderingContext context, UINode node)
  {
    Object action = node.getAttributeValue(context, XhtmlLafRenderer.PRIMARY_CLIENT_ACTION_ATTR);
    String onClick = XhtmlLafRenderer.getString(context, node, XhtmlLafRenderer.ON_CLICK_ATTR);
    // Only a ClientAction adds a script; its script runs after the onclick, joined by ";", so
    // onclick "a()" and action script "b()" give "a();b()". Any other action value leaves just the
    // onclick.
    if (action instanceof ClientAction)
    {
      String script = ((ClientAction)action).getScript(context, node, Boolean.FALSE);
      return (onClick == null) ? script : onClick + ";" + script;
    }
    return onClick;
  }

  /**
   * A Boolean counts by its value and the strings "true" and "yes" count as on; anything else,
   * null included, is off.
   */
  private static boolean _isOn(Object value)
  {
    if (value instanceof Boolean)
      return ((Boolean)value).booleanValue();
    return (value != null) && ("true".equals(value) || "yes".equals(value));
  }

  /**
   * A text field, or a text area when it has more than one row; a secret
   * field is a password field.  The message text input adds its prompt and
   * message.
   */
  public static class TextInputRenderer extends XhtmlLafRenderer
  {
    @Override
    public void render(RenderingContext context, UINode node) throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      Object id = getID(context, node);
      String name = getFieldName(context, getString(context, node, NAME_ATTR));
      // Without an id the posted name doubles as the id, so the prompt's label still points at the
      // field.
      if (id == null)
        id = name;
      renderPrompt(context, node, id);

      boolean readOnly = getBoolean(context, node, READ_ONLY_ATTR);
      Object validater = node.getAttributeValue(context, ON_SUBMIT_VALIDATER_ATTR);
      // Only a ClientValidater is registered. A required field passes ignoreIfEmpty false, so an
      // empty value is still checked; an optional one skips the check when empty.
      if (validater instanceof ClientValidater)
        FormRenderer.addOnSubmitValidater(context, node, (ClientValidater)validater,
          getParentFormName(context), name,
          !(Boolean.TRUE.equals(node.getAttributeValue(context, REQUIRED_ATTR)) ||
            "yes".equals(node.getAttributeValue(context, REQUIRED_ATTR))));
      // This calls getValue through the object, so a subclass's override (the date field's
      // formatting) applies here too.
      Object value = getValue(context, node);
      // Rows default to 1; only more than 1 gives a text area, and 0 or a negative count gives a
      // one-line input.
      int rows = getInt(context, node, ROWS_ATTR, 1);
      if (rows > 1)
      {
        out.startElement("textarea");
        renderFieldAttributes(context, node, id, name, readOnly);
        out.writeAttribute("rows", Integer.valueOf(rows));
        out.writeAttribute("cols", node.getAttributeValue(context, COLUMNS_ATTR));
        out.writeText(value);
        out.endElement("textarea");
      }
      else
      {
        out.startElement("input");
        // A secret field becomes a password input; a text area has no secret form.
        out.writeAttribute("type",
          getBoolean(context, node, SECRET_ATTR) ? "password" : "text");
        renderFieldAttributes(context, node, id, name, readOnly);
        out.writeAttribute("value", value);
        out.writeAttribute("size", node.getAttributeValue(context, COLUMNS_ATTR));
        out.writeAttribute("maxlength",
                           node.getAttributeValue(context, MAXIMUM_LENGTH_ATTR));
        // autocomplete is written only when the flag is set, leaving the browser's default
        // otherwise.
        if (getBoolean(context, node, NO_AUTO_COMPLETE_ATTR))
          out.writeAttribute("autocomplete", "off");
        out.endElement("input");
      }
      renderMessage(context, node);
    }

    protected Object getValue(RenderingContext context, UINode node)
    {
      // The text attribute wins over the value; the value is used only when the text is null.
      Object value = node.getAttributeValue(context, TEXT_ATTR);
      return (value == null) ? node.getAttributeValue(context, VALUE_ATTR) : value;
    }

    protected void renderFieldAttributes(RenderingContext context, UINode node,
                                         Object id, String name,
                                         boolean readOnly)
      throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      out.writeAttribute("id", id);
      out.writeAttribute("name", name);
      // Without a style class the field falls back to OraFieldText.
      Object styleClass = node.getAttributeValue(context, STYLE_CLASS_ATTR);
      out.writeAttribute("class", (styleClass == null) ? "OraFieldText" : styleClass);
      out.writeAttribute("title", node.getAttributeValue(context, SHORT_DESC_ATTR));
      out.writeAttribute("readonly", Boolean.valueOf(readOnly));
      out.writeAttribute("disabled",
                         Boolean.valueOf(getBoolean(context, node, DISABLED_ATTR)));
      out.writeAttribute("onblur", node.getAttributeValue(context, ON_BLUR_ATTR));
      out.writeAttribute("onchange", node.getAttributeValue(context, ON_CHANGE_ATTR));
    }
  }

  /**
   * A text field showing a date in the format of the field's date
   * validater, or else the locale's short date format, followed by a link
   * that opens the calendar dialog to pick the date in.
   */
  public static class DateFieldRenderer extends TextInputRenderer
  {
    @Override
    public void render(RenderingContext context, UINode node) throws IOException
    {
      // The text input writes the prompt, the field and the message first, so the calendar link
      // comes after the message.
      super.render(context, node);
      // the field's id, which the text input takes from its name when it has none
      Object id = getID(context, node);
      if (id == null)
        id = getFieldName(context, getString(context, node, NAME_ATTR));
      // No link is written without an id, since the dialog is told which field to fill by it, nor
      // for a disabled or read-only field.
      if ((id == null) || getBoolean(context, node, DISABLED_ATTR) ||
          getBoolean(context, node, READ_ONLY_ATTR))
        return;

      StringBuilder url = new StringBuilder(
        GenericEntry.getGenericEntryURL(context, GenericEntry.CALENDAR_DIALOG_ENTRY, false));
      // Each parameter is appended with '&' and its value encoded for a UIX query parameter.
      url.append("&source=").append(EncoderUtils.encodeUIXQueryParameter(id.toString()));
      url.append("&loc=").append(EncoderUtils.encodeUIXQueryParameter(
        context.getLocaleContext().getIANALocaleString()));
      // The offset is in minutes at the current instant, e.g. 19800000 ms for UTC+5:30 gives 330;
      // a daylight-saving shift at the value's own date is not reflected.
      url.append("&tzOffset=").append(
        context.getLocaleContext().getTimeZone().getOffset(System.currentTimeMillis()) / 60000);
      DateFormat format = _getFormat(context, node);
      // Only a SimpleDateFormat exposes its pattern; with any other format no pattern is sent.
      if (format instanceof SimpleDateFormat)
        url.append("&pattern=").append(EncoderUtils.encodeUIXQueryParameter(
          ((SimpleDateFormat)format).toPattern()));
      // Only Date values are added, as milliseconds; Numbers or strings in these attributes are
      // left out of the URL.
      _appendTime(url, "value", node.getAttributeValue(context, VALUE_ATTR));
      _appendTime(url, "minValue", node.getAttributeValue(context, MIN_VALUE_ATTR));
      _appendTime(url, "maxValue", node.getAttributeValue(context, MAX_VALUE_ATTR));

      OutputMethod out = context.getOutputMethod();
      out.writeText(" ");
      out.startElement("a");
      out.writeAttribute("class", "OraLink");
      out.writeURIAttribute("href", "#");
      out.writeAttribute("title", context.getTranslatedValue("CALENDAR_DIALOG_TITLE"));
      // The URL is encoded and then escaped for the single-quoted script string; the window is
      // named 'calendar', so another click reuses it, and returning false keeps the "#" link from
      // navigating.
      out.writeAttribute("onclick", "window.open('" +
        FormRenderer.escapeJS(context.getURLEncoder().encodeURL(url.toString())) +
        "','calendar','width=320,height=300,resizable=yes');return false;");
      out.writeText("\u2026");
      out.endElement("a");
    }

    @Override
    protected Object getValue(RenderingContext context, UINode node)
    {
      // A Date is formatted for display; a string or other value passes through unchanged.
      Object value = super.getValue(context, node);
      if (value instanceof Date)
        value = _getFormat(context, node).format((Date)value);
      return value;
    }

    private static DateFormat _getFormat(RenderingContext context, UINode node)
    {
      // A DateValidater supplies its own format, so the field shows dates in the format the
      // validater checks; otherwise the locale's short format in the context's time zone is used.
      Object validater = node.getAttributeValue(context, ON_SUBMIT_VALIDATER_ATTR);
      if (validater instanceof DateValidater)
        return ((DateValidater)validater).getDateFormat(context);
      DateFormat format = DateFormat.getDateInstance(
        DateFormat.SHORT, context.getLocaleContext().getFormattingLocale());
      format.setTimeZone(context.getLocaleContext().getTimeZone());
      return format;
    }

    private static void _appendTime(StringBuilder url, String name, Object value)
    {
      if (value instanceof Date)
        url.append('&').append(name).append('=').append(((Date)value).getTime());
    }
  }

  /**
   * A check box or radio button, followed by its text.
   */
  public static class ToggleRenderer extends XhtmlLafRenderer
  {
    /**
     * The type is written as the input's type attribute, and checkedKey names the attribute that
     * decides whether it is checked.
     */
    public ToggleRenderer(String type, oracle.cabo.ui.AttributeKey checkedKey)
    {
      _type = type;
      _checkedKey = checkedKey;
    }

    @Override
    public void render(RenderingContext context, UINode node) throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      String name = getFieldName(context, getString(context, node, NAME_ATTR));
      Object id = getID(context, node);
      // Unlike the text input, the id does not fall back to the name here.
      renderPrompt(context, node, id);
      out.startElement("input");
      out.writeAttribute("type", _type);
      out.writeAttribute("id", id);
      out.writeAttribute("name", name);
      Object value = node.getAttributeValue(context, VALUE_ATTR);
      // Without a value the input posts "on", the value a browser uses for a check box with none.
      out.writeAttribute("value", (value == null) ? "on" : value);
      out.writeAttribute("checked",
                         Boolean.valueOf(_isOn(node.getAttributeValue(context, _checkedKey))));
      // A read-only toggle is rendered disabled, since a check box or radio button does not honour
      // readonly.
      out.writeAttribute("disabled", Boolean.valueOf(
        getBoolean(context, node, DISABLED_ATTR) || getBoolean(context, node, READ_ONLY_ATTR)));
      out.writeAttribute("title", node.getAttributeValue(context, SHORT_DESC_ATTR));
      out.writeAttribute("onclick", getClickScript(context, node));
      out.endElement("input");
      // The text follows the input as a label for it.
      Object text = node.getAttributeValue(context, TEXT_ATTR);
      if (text != null)
      {
        out.startElement("label");
        out.writeAttribute("for", id);
        out.writeText(text);
        out.endElement("label");
      }
      renderMessage(context, node);
    }

    private final String _type;
    private final oracle.cabo.ui.AttributeKey _checkedKey;
  }

  /**
   * A drop-down choice or a list; its option children become the options,
   * selected by the list's selection, else the selected value, else the
   * selected index, else their own selected flag.
   */
  public static class ChoiceRenderer extends XhtmlLafRenderer
  {
    /**
     * With list true the select also gets the multiple flag and a size.
     */
    public ChoiceRenderer(boolean list)
    {
      _list = list;
    }

    @Override
    public void render(RenderingContext context, UINode node) throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      String name = getFieldName(context, getString(context, node, NAME_ATTR));
      Object id = getID(context, node);
      if (id == null)
        id = name;
      renderPrompt(context, node, id);
      out.startElement("select");
      out.writeAttribute("id", id);
      out.writeAttribute("name", name);
      Object styleClass = node.getAttributeValue(context, STYLE_CLASS_ATTR);
      out.writeAttribute("class", (styleClass == null) ? "OraFieldText" : styleClass);
      out.writeAttribute("title", node.getAttributeValue(context, SHORT_DESC_ATTR));
      out.writeAttribute("disabled", Boolean.valueOf(
        getBoolean(context, node, DISABLED_ATTR) || getBoolean(context, node, READ_ONLY_ATTR)));
      if (_list)
      {
        out.writeAttribute("multiple",
                           Boolean.valueOf(getBoolean(context, node, MULTIPLE_ATTR)));
        out.writeAttribute("size", node.getAttributeValue(context, SIZE_ATTR));
      }
      String onChange = getString(context, node, ON_CHANGE_ATTR);
      Object action = node.getAttributeValue(context, PRIMARY_CLIENT_ACTION_ATTR);
      // A named child of local name firePartialAction stands in when no action attribute is set;
      // it becomes a FirePartialAction with its event and unvalidated flag.
      UINode fire = node.getNamedChild(context, "primaryClientAction");
      // a view names its choice's action as a child: <firePartialAction event unvalidated/>
      if ((action == null) && (fire != null) && "firePartialAction".equals(fire.getLocalName()))
        action = new FirePartialAction(getString(context, fire, EVENT_ATTR),
                                       getBoolean(context, fire, UNVALIDATED_ATTR), null);
      // As with clicks, the action's script follows the node's own onchange after a ";".
      if (action instanceof ClientAction)
      {
        String script = ((ClientAction)action).getScript(context, node, Boolean.FALSE);
        onChange = (onChange == null) ? script : onChange + ";" + script;
      }
      out.writeAttribute("onchange", onChange);

      // Selection is decided by the first that applies: a Selection object, then the selected
      // value, then the selected index, then the option's own flag.
      Object selectedValue = node.getAttributeValue(context, SELECTED_VALUE_ATTR);
      Object selection = node.getAttributeValue(context, SELECTION_ATTR);
      int selectedIndex = getInt(context, node, SELECTED_INDEX_ATTR, -1);
      int count = node.getIndexedChildCount(context);
      for (int i = 0; i < count; i++)
      {
        UINode option = node.getIndexedChild(context, i);
        // Children other than options are rendered in place, inside the select.
        if (!"option".equals(option.getLocalName()))
        {
          renderChild(context, option, null, i);
          continue;
        }
        Object text = option.getAttributeValue(context, TEXT_ATTR);
        Object value = option.getAttributeValue(context, VALUE_ATTR);
        // An option without a value posts its text.
        if (value == null)
          value = text;
        boolean selected;
        if (selection instanceof Selection)
          selected = ((Selection)selection).isSelected(value);
        else if (selectedValue != null)
          selected = selectedValue.toString().equals(String.valueOf(value));
        else if (selectedIndex >= 0)
          selected = (i == selectedIndex);
        else
          selected = _isOn(option.getAttributeValue(context, SELECTED_ATTR));
        out.startElement("option");
        out.writeAttribute("value", value);
        out.writeAttribute("selected", Boolean.valueOf(selected));
        out.writeAttribute("disabled", Boolean.valueOf(
          getBoolean(context, option, DISABLED_ATTR)));
        // The option's text is written after its attributes; the selected and disabled flags are
        // written as Boolean values.
        out.writeText(text);
        out.endElement("option");
      }
      out.endElement("select");
      renderMessage(context, node);
    }

    private final boolean _list;
  }

  /**
   * A button: one that goes to its destination or runs its action, or a
   * submit button that posts its form with its name and value, and with its
   * event when it has one.
   */
  public static class ButtonRenderer extends XhtmlLafRenderer
  {
    public ButtonRenderer(boolean submit)
    {
      _submit = submit;
    }

    @Override
    public void render(RenderingContext context, UINode node) throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      out.startElement("button");
      // A submit button posts its form natively; any other button does nothing without a script.
      out.writeAttribute("type", _submit ? "submit" : "button");
      out.writeAttribute("id", getID(context, node));
      Object styleClass = node.getAttributeValue(context, STYLE_CLASS_ATTR);
      out.writeAttribute("class", (styleClass == null) ? "OraButton" : styleClass);
      out.writeAttribute("title", node.getAttributeValue(context, SHORT_DESC_ATTR));
      out.writeAttribute("accesskey", node.getAttributeValue(context, ACCESS_KEY_ATTR));
      out.writeAttribute("disabled",
                         Boolean.valueOf(getBoolean(context, node, DISABLED_ATTR)));

      String script = getClickScript(context, node);
      if (_submit)
      {
        String name = getString(context, node, NAME_ATTR);
        Object value = node.getAttributeValue(context, VALUE_ATTR);
        String formName = getString(context, node, FORM_NAME_ATTR);
        String event = getString(context, node, EVENT_ATTR);
        out.writeAttribute("name", name);
        out.writeAttribute("value", value);
        if (formName != null)
          out.writeAttribute("form", formName);
        // With an event, the script sets 'event' and, when named, the button's name to its value,
        // e.g. event "save", name "b" and no value give "'event':'save','b':''".
        if (event != null)
        {
          StringBuilder params = new StringBuilder();
          params.append("'event':'").append(FormRenderer.escapeJS(event)).append('\'');
          if (name != null)
            params.append(",'").append(FormRenderer.escapeJS(name)).append("':'")
                  .append(FormRenderer.escapeJS((value == null) ? "" : value.toString()))
                  .append('\'');
          // The explicit form name wins; else the parent form's name, and without either the
          // submit script uses the button's own form.
          String submit = FormRenderer.getSubmitScript(
            (formName == null) ? getParentFormName(context) : formName,
            params.toString());
          // The submit script runs after the click script and ends with return false, so the
          // browser's native submit does not follow it.
          script = (script == null) ? submit : script + ";" + submit;
        }
      }
      else if (script == null)
      {
        // A plain button navigates to its destination only when it has no click script; with a
        // script the destination is not used.
        Object destination = node.getAttributeValue(context, DESTINATION_ATTR);
        if (destination != null)
        {
          String url = context.getURLEncoder().encodeURL(destination.toString());
          script = "window.location.href='" + FormRenderer.escapeJS(url) +
                   "';return false;";
        }
      }
      out.writeAttribute("onclick", script);

      // The text comes first, then any indexed children, all inside the button element.
      Object text = node.getAttributeValue(context, TEXT_ATTR);
      if (text != null)
        out.writeText(text);
      renderIndexedChildren(context, node);
      out.endElement("button");
    }

    private final boolean _submit;
  }

  static final String UINode_NS = oracle.cabo.ui.UIConstants.MARLIN_NAMESPACE;

  /**
   * Only holds the nested renderers and static helpers; it is never instantiated.
   */
  private FormElementRenderers()
  {
  }
}
