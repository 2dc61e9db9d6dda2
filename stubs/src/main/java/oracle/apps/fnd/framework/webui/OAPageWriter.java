/*
 * Stand-in for the maker's page framework, which is not served: the host's writing of a page's
 * beans as plain HTML (no styling), and its reading of the posted values back into the view rows.
 */
package oracle.apps.fnd.framework.webui;

import java.io.PrintWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFlexUtils;
import oracle.apps.fnd.framework.webui.beans.OADescriptiveFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageFileUploadBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATreeBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

/**
 * Writes beans: text and inputs with their values (an input of a table row is named
 * {@code <id>:<row index>}), tables of their view object's rows, buttons as form posts of their
 * name, and a bean with a destination as a link to it with {@code {@Attr}} taken from the row.
 */
class OAPageWriter
{
  private static final Pattern TOKEN = Pattern.compile("\\{[@#!$](\\w+)\\}");
  private static final Pattern BOUND = Pattern.compile("\\$\\{oa\\.(\\w+)\\.(\\w+)\\}");
  private final OAPageContext pageContext;

  OAPageWriter(OAPageContext pageContext)
  {
    this.pageContext = pageContext;
  }

  static String escape(Object o)
  {
    return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                                        .replace("\"", "&quot;");
  }

  String title(OAWebBean root)
  {
    String t = root instanceof OAPageLayoutBean ? ((OAPageLayoutBean)root).getWindowTitle() : null;
    return t != null ? t : root.getTitle() != null ? root.getTitle() : root.getUINodeName();
  }

  /** The page's messages and the one that stopped the request, as paragraphs. */
  String messages(OAException failure)
  {
    StringBuilder b = new StringBuilder();
    for (OAException e : pageContext.getDialogMessages())
      b.append("<p class=\"message\">").append(escape(text(e))).append("</p>\n");
    if (failure != null)
      b.append("<p class=\"message\">").append(escape(text(failure))).append("</p>\n");
    return b.toString();
  }

  private String text(OAException e)
  {
    if (e.getMessageName() == null || pageContext.getRootApplicationModule() == null)
      return e.getMessage();
    return pageContext.getMessage(e.getProductCode(), e.getMessageName(), e.getTokens());
  }

  private ViewObject view(OAWebBean bean, String usage)
  {
    // a usage naming its module (Module.View) is of the page's root module
    return usage == null ? null : (usage.indexOf('.') > 0 ? pageContext.getRootApplicationModule()
                                   : pageContext.getApplicationModule(bean)).findViewObject(usage);
  }

  private static Object attribute(Row row, String name)
  {
    try
    {
      return row == null || name == null ? null : row.getAttribute(name);
    }
    catch (RuntimeException e)
    {
      return null;
    }
  }

  /**
   * The value a bean shows: of the table row, else the one set on it, else of its view's current row,
   * else posted, else an input's text.
   */
  Object value(OAWebBean bean, Row row)
  {
    // posted, unless its view holds a value (the one posted, or a controller's since)
    if (pageContext.isFormSubmission() && row == null && pageContext.getParameter(bean.getUINodeName()) != null
        && bean.getBoundValue(pageContext) == null)
      return pageContext.getParameter(bean.getUINodeName());
    // an input's text set by its controller is its value; a choice given a value shows that value (the code posted)
    Object v = row != null ? attribute(row, bean.getViewAttributeName()) : isInput(bean) && bean.getText() != null
      && !(bean instanceof oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean && bean.getValue() != null)
      ? bean.getText() : bean.getValue(pageContext);
    if (v instanceof oracle.sql.DATE)
      v = ((oracle.sql.DATE)v).timestampValue();
    // a number shows as the number it is (2.0 as 2), as a number format would show it
    if (v instanceof Double || v instanceof Float)
      v = java.math.BigDecimal.valueOf(((Number)v).doubleValue()).stripTrailingZeros().toPlainString();
    // a date field's date in the user's format, as it is typed
    return v instanceof java.util.Date && bean instanceof OAMessageDateFieldBean
      ? pageContext.getOANLSServices().dateToString((java.util.Date)v) : v;
  }

  /** A date field's text posted that is not a date of the user's format: refused, it is shown again as typed. */
  private boolean refused(OAWebBean bean, String name)
  {
    try
    {
      if (bean instanceof OAMessageDateFieldBean && pageContext.isFormSubmission())
        pageContext.getOANLSServices().stringToDate(pageContext.getParameter(name));
      return false;
    }
    catch (OAException e)
    {
      return true;
    }
  }

  /** The row that a bean outside a table is bound to: its view's current row, else the first row it fetched. */
  private static Row currentRow(ViewObject vo)
  {
    return vo == null ? null : vo.getCurrentRow() != null || !vo.isExecuted() ? vo.getCurrentRow() : vo.first();
  }

  private static String withRow(String url, Row row)
  {
    if (url == null || row == null)
      return url;
    Matcher m = TOKEN.matcher(url);
    StringBuffer b = new StringBuffer();
    while (m.find())
      m.appendReplacement(b, Matcher.quoteReplacement(encode(attribute(row, m.group(1)))));
    return m.appendTail(b).toString();
  }

  private static String encode(Object v)
  {
    try
    {
      return v == null ? "" : java.net.URLEncoder.encode(v.toString(), "UTF-8");
    }
    catch (java.io.UnsupportedEncodingException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /**
   * A fired action's parameters: a map's entries, or the text with {@Attr} taken from the row and
   * ${oa.View.Attr} from that view's current row.
   */
  private String parameters(OAWebBean bean, Object params, Row row)
  {
    if (!(params instanceof java.util.Map))
    {
      Matcher m = BOUND.matcher(params == null ? "" : withRow(params.toString(), row));
      StringBuffer b = new StringBuffer();
      while (m.find())
        m.appendReplacement(b, Matcher.quoteReplacement(encode(attribute(currentRow(view(bean, m.group(1))), m.group(2)))));
      return m.appendTail(b).toString();
    }
    StringBuilder b = new StringBuilder();
    for (Object e : ((java.util.Map<?, ?>)params).entrySet())
      b.append(b.length() == 0 ? "" : "&").append(((java.util.Map.Entry<?, ?>)e).getKey()).append('=')
       .append(OAUrl.encode(null, String.valueOf(((java.util.Map.Entry<?, ?>)e).getValue())));
    return b.toString();
  }

  private static boolean isText(OAWebBean bean)
  {
    return bean instanceof OAMessageStyledTextBean || bean instanceof OAStaticStyledTextBean
      || bean instanceof OAFormattedTextBean || bean instanceof OARawTextBean || bean.isReadOnly();
  }

  private static boolean isInput(OAWebBean bean)
  {
    String n = bean.getClass().getSimpleName();
    return n.startsWith("OAMessage") && !n.endsWith("LayoutBean") || bean instanceof OAFormValueBean;
  }

  /** Writes the bean and its rendered children; in a table, for its row of that index. */
  void write(PrintWriter out, OAWebBean bean, Row row, int rowIndex)
  {
    // a bean shown by a view attribute (rendered="${oa.View.Attr}") as the view holds it now, after the events too
    String shownBy = (String)bean.getAttributeValue("renderedBinding");
    if (shownBy == null ? !bean.isRendered() : !Boolean.TRUE.equals(attribute(
          currentRow(view(bean, shownBy.substring(0, shownBy.indexOf('.')))), shownBy.substring(shownBy.indexOf('.') + 1))))
      return;
    String id = bean.getUINodeName() == null ? "" : bean.getUINodeName();
    String name = rowIndex < 0 ? id : id + ":" + rowIndex;
    String label = bean.getPrompt() == null || row != null ? "" : escape(bean.getPrompt())
      + ("yes".equalsIgnoreCase(bean.getRequired()) ? " *" : "") + " ";
    if (bean instanceof OATableBean)
      writeTable(out, (OATableBean)bean);
    else if (bean instanceof OASubTabLayoutBean)
    {
      // a button per shown tab, then the selected tab
      OASubTabLayoutBean tabs = (OASubTabLayoutBean)bean;
      for (int i = 0; i < tabs.getIndexedChildCount(); i++)
        if (!tabs.isSubTabHidden(i))
          out.println("<button type=\"submit\" name=\"subTab\" value=\"" + escape(id + ":" + i) + "\">"
                      + escape(tabs.getIndexedChild(i).getText() != null ? tabs.getIndexedChild(i).getText()
                               : tabs.getIndexedChild(i).getUINodeName()) + "</button>");
      if (tabs.getSelectedIndex() < tabs.getIndexedChildCount())
        write(out, tabs.getIndexedChild(tabs.getSelectedIndex()), row, rowIndex);
    }
    else if (bean instanceof OANavigationBarBean && bean.getValue() instanceof Integer)
    {
      // Back and Next: the form posted with the event goto, the bar as its source and the step to go to (value)
      int step = (Integer)bean.getValue();
      for (int to : new int[] { step - 1, step + 1 })
        if (to >= (Integer)bean.getAttributeValue("minValue") && to <= (Integer)bean.getAttributeValue("maxValue"))
          out.println("<button type=\"submit\" name=\"event\" value=\"goto\" formaction=\""
                      + escape(pageContext.getCurrentUrl() + (bean.getName() != null ? "&source=" + bean.getName() : "")
                               + "&value=" + to) + "\">"
                      + (to < step ? "Back" : "Next") + "</button>");
    }
    else if (bean instanceof OAHideShowBean && bean.getDestination() != null)
    {
      // Show or Hide: its destination with it as the source of the event; its children when disclosed
      boolean shown = ((OAHideShowBean)bean).isDisclosed(pageContext);
      out.println("<a href=\"" + escape(bean.getDestination() + "&source=" + bean.getID() + "&event=" + (shown ? "hide" : "show"))
                  + "\">" + (shown ? "Hide" : "Show") + "</a>");
      for (int i = 0; shown && i < bean.getIndexedChildCount(); i++)
        write(out, bean.getIndexedChild(i), row, rowIndex);
    }
    else if (bean instanceof OATreeBean && bean.getViewUsageName() != null)
      writeTree(out, bean, null);
    else if (bean.getAttributeValue("event") instanceof String)
    {
      // a link that fires an action: the form posted with the event, the link as its source and
      // the link's parameters (eventParameters, name={@Attr}&..., of its own row outside a table), to the
      // address less the event that showed the page and the parameters of the same names (posted by the link before)
      String params = "source=" + id + "&" + parameters(bean, bean.getAttributeValue("eventParameters"), row != null ? row
                                                        : currentRow(view(bean, bean.getViewUsageName())));
      String url = pageUrl(params);
      out.println("<button type=\"submit\" name=\"event\" value=\"" + escape(bean.getAttributeValue("event"))
                  + "\" formaction=\"" + escape(url + "&" + params) + "\">"
                  + escape(bean.getText() != null ? bean.getText() : bean.getViewAttributeName() != null ? value(bean, row) : id)
                  + "</button>");
    }
    else if (bean.getDestination() != null && bean.getDestination().startsWith("fireAction?"))
      // a link that fires an action: the form posts with the destination's parameters
      out.println("<button type=\"submit\" name=\"fireAction\" value=\""
                  + escape(withRow(bean.getDestination(), row).substring(11)) + "\">"
                  + escape(bean.getText() != null ? bean.getText() : value(bean, row)) + "</button>");
    else if (bean.getDestination() != null)
      out.println("<a href=\"" + escape(withRow(bean.getDestination(), row != null ? row
                  : currentRow(view(bean, bean.getViewUsageName())))) + "\">"
                  + escape(bean.getText() != null ? bean.getText() : value(bean, row)) + "</a>");
    else if (bean instanceof OAButtonBean || bean instanceof OALinkBean)
      out.println("<button type=\"submit\" name=\"" + escape(name) + "\" value=\"" + escape(id) + "\">"
                  + escape(bean.getText() != null ? bean.getText() : id) + "</button>");
    else if (bean instanceof OARawTextBean || bean instanceof OAFormattedTextBean) // its text is HTML, such as a link the code built
    {
      Object v = bean.getText() != null ? bean.getText() : value(bean, row);
      out.println("<p>" + label + (v == null ? "" : v) + "</p>");
    }
    else if (bean instanceof OADescriptiveFlexBean && currentRow(view(bean, bean.getViewUsageName())) != null)
      // a flexfield's segments: an input (or, read only, the text) for each, named by its column
      for (String[] s : segments(bean))
      {
        Object v = attribute(currentRow(view(bean, bean.getViewUsageName())), s[0]);
        out.println(bean.isReadOnly() ? "<p>" + escape(s[1]) + " <span id=\"" + escape(s[0]) + "\">" + escape(v) + "</span></p>"
                    : "<p><label>" + escape(s[1]) + ("Y".equals(s[2]) ? " *" : "") + " <input name=\"" + escape(s[0])
                      + "\" value=\"" + escape(v) + "\"></label></p>");
      }
    else if (isText(bean) && isInput(bean))
      out.println("<p>" + label + "<span id=\"" + escape(name) + "\">"
                  + escape(bean.getText() != null ? bean.getText() : value(bean, row)) + "</span></p>");
    else if (bean instanceof OAMessageRadioButtonBean && bean.getName() != null)
      // a radio button of the group that its name gives
      out.println("<p><label><input type=\"radio\" name=\"" + escape(bean.getName()) + "\" value=\""
                  + escape(bean.getValue()) + "\"" + (bean.isSelected() ? " checked" : "") + "> " + label + "</label></p>");
    else if (bean instanceof OAMessageCheckBoxBean && bean.getViewAttributeName() == null)
      out.println("<p><label><input type=\"checkbox\" name=\"" + escape(name) + "\" value=\""
                  + escape(bean.getAttributeValue("checkedValue") != null ? bean.getAttributeValue("checkedValue")
                           : bean.getValue() != null ? bean.getValue() : "on") + "\""
                  + ((pageContext.isFormSubmission() ? pageContext.getParameter(name) != null : bean.isChecked())
                     ? " checked" : "") + "> "
                  + (bean.getPrompt() == null ? escape(bean.getText()) : label) + "</label></p>");
    else if (bean instanceof OAMessageCheckBoxBean)
      out.println("<p><label><input type=\"checkbox\" name=\"" + escape(name) + "\" value=\"Y\""
                  + ("Y".equals(value(bean, row)) ? " checked" : "") + "> "
                  + (bean.getPrompt() == null ? escape(bean.getText()) : label) + "</label></p>");
    else if (bean instanceof OAFormValueBean && bean.getPrompt() == null)
      out.println("<input type=\"hidden\" name=\"" + escape(name) + "\" value=\"" + escape(value(bean, row)) + "\">");
    else if (bean instanceof OAMessageFileUploadBean)
      out.println("<p><label>" + label + "<input type=\"file\" name=\"" + escape(name) + "\"></label></p>");
    else if (bean.getAttributeValue("pickListViewUsageName") != null)
    {
      // a choice of its pick list's rows (the first when none is chosen): each one's value (pickListValAttr)
      // shown as its text (pickListDispAttr)
      ViewObject list = view(bean, bean.getAttributeValue("pickListViewUsageName").toString());
      Object chosen = value(bean, row);
      out.println("<p><label>" + label + "<select name=\"" + escape(name) + "\">");
      for (Row r : list == null ? new Row[0] : list.getAllRowsInRange())
      {
        Object v = attribute(r, String.valueOf(bean.getAttributeValue("pickListValAttr")));
        out.println("<option value=\"" + escape(v) + "\"" + (v != null && v.toString().equals(String.valueOf(chosen))
                    ? " selected" : "") + ">" + escape(attribute(r, String.valueOf(bean.getAttributeValue("pickListDispAttr"))))
                    + "</option>");
      }
      out.println("</select></label></p>");
      // the items that the choice holds (such as its Go button), shown with it
      for (int i = 0; i < bean.getIndexedChildCount(); i++)
        write(out, bean.getIndexedChild(i), row, rowIndex);
    }
    else if (isInput(bean))
    {
      Object shown = refused(bean, name) ? pageContext.getParameter(name) : value(bean, row);
      out.println("<p><label>" + label + "<input" + (isSecret(bean) ? " type=\"password\"" : "") + " name=\"" + escape(name) + "\" value=\""
                  + escape(shown) + "\"></label>" + (row != null || bean.getAttributeValue("externalListOfValues") == null ? ""
                  : " <button type=\"submit\" name=\"lovOpen\" value=\"" + escape(id) + "\">Search</button>") + "</p>");
      // a list of values' input: the text shown, against which a posted text is checked
      if (row == null && bean.getAttributeValue("externalListOfValues") != null)
        bean.setAttributeValue("lovShown", shown == null ? "" : shown.toString());
    }
    else
    {
      String heading = bean.getText() != null ? bean.getText() : bean.getTitle();
      if (heading != null)
        out.println("<h2>" + escape(heading) + "</h2>");
      else if (bean instanceof OAMessageLayoutBean && !label.isEmpty())
        // a message layout's prompt labels the beans it lays out
        out.println("<p>" + label + "</p>");
      for (int i = 0; i < bean.getIndexedChildCount(); i++)
        write(out, bean.getIndexedChild(i), row, rowIndex);
    }
    // what a controller put at an item's end, such as a button after a choice
    if (bean.getAttributeValue("end") instanceof OAWebBean)
      write(out, (OAWebBean)bean.getAttributeValue("end"), row, rowIndex);
  }

  /**
   * A tree's nodes: a node for each row of its view (of a level below, the rows that hold the parent
   * row's value of its masterAttributeName), its items written with the row, and the levels below it.
   */
  private void writeTree(PrintWriter out, OAWebBean level, Row parent)
  {
    ViewObject vo = view(level, level.getViewUsageName());
    Object link = level.getAttributeValue("masterAttributeName");
    out.println("<ul id=\"" + escape(level.getUINodeName()) + "\">");
    Row[] rows = vo == null ? new Row[0] : vo.getAllRowsInRange();
    for (int r = 0; r < rows.length; r++)
      if (parent == null || link == null || String.valueOf(attribute(parent, link.toString()))
                                              .equals(String.valueOf(attribute(rows[r], link.toString()))))
      {
        out.println("<li>");
        for (int i = 0; i < level.getIndexedChildCount(); i++)
          if (level.getIndexedChild(i) instanceof OATreeBean)
            writeTree(out, level.getIndexedChild(i), rows[r]);
          else
            write(out, level.getIndexedChild(i), rows[r], r);
        out.println("</li>");
      }
    out.println("</ul>");
  }

  private void writeTable(PrintWriter out, OATableBean table)
  {
    // a table whose items name its view usage
    String usage = table.getViewUsageName();
    for (int i = 0; usage == null && i < table.getIndexedChildCount(); i++)
      usage = table.getIndexedChild(i).getViewUsageName();
    ViewObject vo = view(table, usage);
    if (table.getText() != null)
      out.println("<h2>" + escape(table.getText()) + "</h2>");
    out.println("<table border=\"1\" id=\"" + escape(table.getUINodeName()) + "\"><tr>");
    if (pageContext.getParameter("lovSelectFrom") != null)
      out.println("<th></th>");
    for (int i = 0; i < table.getIndexedChildCount(); i++)
      if (shown(table.getIndexedChild(i)))
      {
        // a column's header text that the controller set, else its item's prompt
        Object header = table.getColumnHeaderData().getItem(i).selectValue(null, "headerText");
        out.println("<th>" + escape(header != null ? header : boundPrompt(table.getIndexedChild(i)) != null
                                    ? boundPrompt(table.getIndexedChild(i)) : table.getIndexedChild(i).getPrompt()) + "</th>");
      }
    out.println("</tr>");
    Row[] rows = vo == null ? new Row[0] : vo.getAllRowsInRange();
    // a table that pages itself (its navigation hidden) shows its rows displayed from its view's range start
    if (Boolean.FALSE.equals(table.getAttributeValue("tableNavigationDisplayed")))
      rows = java.util.Arrays.copyOf(rows, Math.min(rows.length, table.getNumberOfRowsDisplayed(pageContext)));
    for (int r = 0; r < rows.length; r++)
    {
      out.println("<tr>");
      // a list of values opened from a page's input: each row's Select takes it back to that page
      if (pageContext.getParameter("lovSelectFrom") != null)
        out.println("<td><button type=\"submit\" name=\"lovSelect\" value=\"" + r + "\">Select</button></td>");
      for (int i = 0; i < table.getIndexedChildCount(); i++)
        if (shown(table.getIndexedChild(i)))
        {
          // an inner table shows the rows of its view that follow this row, the current row of the table's view
          if (table.getIndexedChild(i) instanceof OATableBean)
            vo.setCurrentRow(rows[r]);
          out.print("<td>");
          write(out, table.getIndexedChild(i), rows[r], r);
          out.println("</td>");
        }
      out.println("</tr>");
    }
    out.println("</table>");
    if (table.isInsertable())
      out.println("<button type=\"submit\" name=\"addRows\" value=\""
                  + escape(table.getName() != null ? table.getName() : table.getUINodeName()) + "\">Add Another Row</button>");
  }

  /** The page's address less the event, the source and the parameters of a link that an earlier post fired, which the next link's replace. */
  private String pageUrl(String params)
  {
    String url = pageContext.getCurrentUrl();
    for (String p : ("event=&source=&" + params).split("&"))
      if (p.indexOf('=') > 0)
        url = url.replaceAll("&" + Pattern.quote(p.substring(0, p.indexOf('='))) + "=[^&]*", "");
    return url;
  }

  /** A column of a table: an inner table only once a controller joined it to the table's rows (its view link). */
  private static boolean shown(OAWebBean column)
  {
    return column.isRendered()
      && !(column instanceof OATableBean && column.getAttributeValue(OAWebBeanConstants.VIEW_LINK_NAME) == null);
  }

  /** The prompt that a controller bound to a view attribute on a column's header: of the view's current row. */
  private Object boundPrompt(OAWebBean column)
  {
    Object p = column instanceof OAColumnBean ? ((OAColumnBean)column).getColumnHeader().getAttributeValue(OAWebBean.PROMPT_ATTR)
      : null;
    if (!(p instanceof OADataBoundValueViewObject))
      return null;
    OADataBoundValueViewObject b = (OADataBoundValueViewObject)p;
    return attribute(currentRow(view(column, b.getViewUsageName())), b.getAttributeName());
  }

  /** A password input: an item defined with secret="true". */
  private static boolean isSecret(OAWebBean bean)
  {
    return "true".equals(String.valueOf(bean.getAttributeValue("secret")));
  }

  /**
   * Refuses the post of a button that is not serverUnvalidated while an item defined as required
   * (outside tables) is empty: with the item's requiredMessage (an FND message), else naming its prompt.
   */
  void refuseEmptyRequired(OAWebBean root)
  {
    if (!validatingButtonPosted(root))
      return;
    OAWebBean empty = emptyRequired(root);
    if (empty == null)
      return;
    Object message = empty.getAttributeValue("requiredMessage");
    throw message != null ? new OAException("FND", message.toString())
      : new OAException("FND", "FND_VALUE_REQUIRED", new oracle.apps.fnd.common.MessageToken[] {
          new oracle.apps.fnd.common.MessageToken("PROMPT", empty.getPrompt()) });
  }

  private boolean validatingButtonPosted(OAWebBean bean)
  {
    if (!bean.isRendered())
      return false;
    if (bean instanceof OAButtonBean && bean.getUINodeName() != null && pageContext.getParameter(bean.getUINodeName()) != null
        && !Boolean.TRUE.equals(bean.getAttributeValue("serverUnvalidated")))
      return true;
    for (int i = 0; i < bean.getIndexedChildCount(); i++)
      if (validatingButtonPosted(bean.getIndexedChild(i)))
        return true;
    return false;
  }

  private OAWebBean emptyRequired(OAWebBean bean)
  {
    if (!bean.isRendered() || bean instanceof OATableBean)
      return null;
    if ("yes".equalsIgnoreCase(bean.getRequired()) && isInput(bean) && !isText(bean))
    {
      Object v = value(bean, null);
      if (v == null || v.toString().trim().length() == 0)
        return bean;
    }
    int from = bean instanceof OASubTabLayoutBean ? bean.getSelectedIndex() : 0;
    int to = bean instanceof OASubTabLayoutBean ? from + 1 : bean.getIndexedChildCount();
    for (int i = from; i < to && i < bean.getIndexedChildCount(); i++)
    {
      OAWebBean empty = emptyRequired(bean.getIndexedChild(i));
      if (empty != null)
        return empty;
    }
    return null;
  }

  /** The segments of a flexfield bean's flexfield (none without its name), with the column as ATTRIBUTE1 .... */
  private java.util.List<String[]> segments(OAWebBean bean)
  {
    Object name = bean.getAttributeValue(OAWebBeanConstants.FLEXFIELD_NAME);
    Row row = currentRow(view(bean, bean.getViewUsageName()));
    return name == null || row == null ? new java.util.ArrayList<String[]>()
      : OAFlexUtils.segments(row, String.valueOf(bean.getAttributeValue(OAWebBeanConstants.FLEXFIELD_APPLICATION_SHORT_NAME)),
                             name.toString());
  }

  /** Puts the posted values of the inputs into the view rows they are bound to. */
  void applyFormData(OAWebBean bean)
  {
    if (!bean.isRendered())
      return;
    if (bean instanceof OASubTabLayoutBean)
    {
      if (bean.getSelectedIndex() < bean.getIndexedChildCount())
        applyFormData(bean.getIndexedChild(bean.getSelectedIndex()));
      return;
    }
    if (bean instanceof OATableBean)
    {
      ViewObject vo = view(bean, bean.getViewUsageName());
      Row[] rows = vo == null ? new Row[0] : vo.getAllRowsInRange();
      for (int r = 0; r < rows.length; r++)
        for (int i = 0; i < bean.getIndexedChildCount(); i++)
          // a column not shown posted nothing (an unchecked box is not set to N)
          if (bean.getIndexedChild(i).isRendered())
            apply(bean.getIndexedChild(i), rows[r], pageContext.getParameter(bean.getIndexedChild(i).getUINodeName() + ":" + r));
      return;
    }
    if (bean instanceof OADescriptiveFlexBean && !bean.isReadOnly())
      for (String[] s : segments(bean))
        if (pageContext.getParameter(s[0]) != null && currentRow(view(bean, bean.getViewUsageName())) != null)
          currentRow(view(bean, bean.getViewUsageName())).setAttribute(s[0], pageContext.getParameter(s[0]).length() == 0
                                                                         ? null : pageContext.getParameter(s[0]));
    if (bean.getViewUsageName() != null && bean.getViewAttributeName() != null)
    {
      ViewObject vo = view(bean, bean.getViewUsageName());
      // an uploaded file's content, under its name in the file's data object
      DataObject file = bean instanceof OAMessageFileUploadBean ? pageContext.getNamedDataObject(bean.getUINodeName())
        : null;
      if (file != null && currentRow(vo) != null)
        currentRow(vo).setAttribute(bean.getViewAttributeName(),
                                    file.selectValue(null, file.selectValue(null, "UPLOAD_FILE_NAME")));
      else if (file == null)
        apply(bean, currentRow(vo), pageContext.getParameter(bean.getUINodeName()));
    }
    else if (bean.getValue() != null && isInput(bean) && !isText(bean) && !(bean instanceof OAMessageCheckBoxBean)
             && pageContext.getParameter(bean.getUINodeName()) != null)
      // an input of no view that its controller gave a value: the value posted
      bean.setValue(pageContext.getParameter(bean.getUINodeName()));
    for (int i = 0; i < bean.getIndexedChildCount(); i++)
      applyFormData(bean.getIndexedChild(i));
  }

  /**
   * A check box left unchecked is posted as N; a date is typed in the user's format. A value posted as
   * the row holds it is not set again.
   */
  private void apply(OAWebBean bean, Row row, String posted)
  {
    if (bean instanceof OAMessageCheckBoxBean)
      posted = posted == null ? "N" : "Y";
    Object now = row == null || bean.getViewAttributeName() == null ? null : row.getAttribute(bean.getViewAttributeName());
    if (posted != null && (now == null ? posted.length() == 0 : posted.equals(now.toString())))
      return;
    if (row != null && posted != null && bean.getViewAttributeName() != null && isInput(bean) && !isText(bean))
    {
      row.setAttribute(bean.getViewAttributeName(), posted.length() == 0 ? null : bean instanceof OAMessageDateFieldBean
                       ? pageContext.getOANLSServices().stringToDate(posted) : posted);
      // a list of values' input is taken as typed (the host opens no list): the value is its display too
      if (bean.getAttributeValue("lovDisplayAttr") != null)
        row.setAttribute(bean.getAttributeValue("lovDisplayAttr").toString(), posted.length() == 0 ? null : posted);
    }
  }
}
