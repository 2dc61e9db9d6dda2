/*
 * Stand-in for the maker's page framework, which is not served: the host's lists of values in their
 * plainest working form, with no windows and no scripts.
 */
package oracle.apps.fnd.framework.webui;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.jbo.Row;

/**
 * A list of values' input (its list's region in externalListOfValues, its lovMap mappings) takes its
 * value from its list: its button (lovOpen) opens the list's region as a page with the list's criteria,
 * whose rows each have a Select (lovSelect) that posts the page that opened it again, with the row's
 * values in the items that the list maps and event=lovUpdate; a text typed in it and posted is checked
 * against the rows of the list's own query that begin with it, and the one found fills those items
 * with event=lovValidate in place of the button posted.
 */
class OAListOfValuesHost
{
  static final String OPEN = "lovOpen", SELECT = "lovSelect", OPENER = "oa.lovOpener";

  /** The page that opened a list: its address, its form as posted and the input. */
  static class Opener
  {
    String pagePath, query, input;
    Map<String, String[]> params;
  }

  private final HttpSession session;
  private final WebAppsContext context;
  private final OAPageContext pageContext;

  OAListOfValuesHost(HttpSession session, WebAppsContext context, OAPageContext pageContext)
  {
    this.session = session;
    this.context = context;
    this.pageContext = pageContext;
  }

  private static String region(OAWebBean bean)
  {
    Object r = bean instanceof OAMessageLovInputBean ? bean.getAttributeValue("externalListOfValues") : null;
    return r == null ? null : r.toString();
  }

  /** The list's criteria: each page item's value (posted, else shown), when it has one, under the list item's name. */
  private Map<String, String> criteria(OAWebBean root, OAMessageLovInputBean input)
  {
    Map<String, String> c = new HashMap<String, String>();
    for (String[] r : input.getLovRelations())
      if ("criteria".equalsIgnoreCase(r[2]))
      {
        OAWebBean item = root.findChildRecursive(r[0]);
        Object v = pageContext.getParameter(r[0]) != null ? pageContext.getParameter(r[0])
          : item == null ? null : new OAPageWriter(pageContext).value(item, null);
        if (v != null && v.toString().length() > 0)
          c.put(r[1], v.toString());
      }
    return c;
  }

  private static OATableBean table(OAWebBean bean)
  {
    if (bean instanceof OATableBean)
      return (OATableBean)bean;
    for (int i = 0; i < bean.getIndexedChildCount(); i++)
      if (table(bean.getIndexedChild(i)) != null)
        return table(bean.getIndexedChild(i));
    return null;
  }

  /** The rows of a list's table, as its page shows them. */
  private static Row[] rows(OAPageContext listContext, OATableBean table)
  {
    String usage = table.getViewUsageName();
    for (int i = 0; usage == null && i < table.getIndexedChildCount(); i++)
      usage = table.getIndexedChild(i).getViewUsageName();
    return listContext.getApplicationModule(table).findViewObject(usage).getAllRowsInRange();
  }

  /** A list item's value in a row: of the attribute that the list's item of that name shows, else of that name. */
  private static Object value(OATableBean table, Row row, String lovItem)
  {
    OAWebBean item = table.findChildRecursive(lovItem);
    String attr = item != null && item.getViewAttributeName() != null ? item.getViewAttributeName() : lovItem;
    try
    {
      return row.getAttribute(attr);
    }
    catch (RuntimeException e)
    {
      return null;
    }
  }

  /**
   * Puts the row's values into the parameters of the items that the list fills, and keeps them in the
   * session as the input's list results (getLovResultsFromSession), by the items' names.
   */
  private void results(OAMessageLovInputBean input, OATableBean table, Row row, Map<String, String[]> params)
  {
    java.util.Hashtable<String, String> kept = new java.util.Hashtable<String, String>();
    for (String[] r : input.getLovRelations())
      if ("result".equalsIgnoreCase(r[2]))
      {
        Object v = value(table, row, r[1]);
        params.put(r[0], new String[] { v == null ? "" : v.toString() });
        kept.put(r[0], v == null ? "" : v.toString());
      }
    OAPageHost.values(session, OAPageHost.SESSION).put("LovResults:" + input.getUINodeName(), kept);
  }

  /**
   * A post whose list of values' input was given a text other than the one shown (or event=lovValidate
   * of an input): the list's rows that begin with the text (ignoring case; of several, the one equal to
   * it) fill the items that the list maps and the post becomes the input's lovValidate, its button
   * dropped, and the request's parameters (which a forward carries) hold the values and the event.
   * None or several: a message in words, to be shown once the form is applied.
   */
  OAException validate(OAWebBean root, Map<String, String[]> request)
  {
    OAMessageLovInputBean input = "lovValidate".equals(pageContext.getParameter("event"))
      ? lovInput(root.findChildRecursive(String.valueOf(pageContext.getParameter("source"))))
      : "lovUpdate".equals(pageContext.getParameter("event")) ? null : changed(root);
    String typed = input == null ? null : pageContext.getParameter(input.getUINodeName());
    if (input == null || region(input) == null || typed == null || typed.trim().length() == 0)
      return null;
    OAPageContext listContext = listContext(input, criteria(root, input));
    OATableBean table = table(listContext.getRootWebBean());
    String shown = null;
    for (String[] r : input.getLovRelations())
      if ("result".equalsIgnoreCase(r[2]) && r[0].equals(input.getUINodeName()))
        shown = r[1];
    List<Row> found = new ArrayList<Row>(), equal = new ArrayList<Row>();
    for (Row row : rows(listContext, table))
    {
      String v = String.valueOf(value(table, row, shown));
      if (v.toLowerCase().startsWith(typed.trim().toLowerCase()))
        found.add(row);
      if (v.equalsIgnoreCase(typed.trim()))
        equal.add(row);
    }
    if (found.size() > 1 && equal.size() == 1)
      found = equal;
    String prompt = input.getPrompt() != null ? input.getPrompt() : input.getUINodeName();
    if (found.size() != 1)
      return new OAException(found.isEmpty() ? "No " + prompt + " matches \"" + typed + "\"."
                             : "Several values of " + prompt + " begin with \"" + typed + "\": choose one from its list.");
    Map<String, String[]> params = new HashMap<String, String[]>();
    results(input, table, found.get(0), params);
    params.put("event", new String[] { "lovValidate" });
    params.put("source", new String[] { input.getUINodeName() });
    dropButtons(root);
    for (Map.Entry<String, String[]> e : params.entrySet())
      pageContext.putParameterValues(e.getKey(), e.getValue());
    request.putAll(params);
    return null;
  }

  private static OAMessageLovInputBean lovInput(OAWebBean bean)
  {
    return bean instanceof OAMessageLovInputBean ? (OAMessageLovInputBean)bean : null;
  }

  /** The shown list of values' input (outside tables) whose posted text is not the one it showed. */
  private OAMessageLovInputBean changed(OAWebBean bean)
  {
    if (!bean.isRendered() || bean instanceof OATableBean)
      return null;
    String posted = pageContext.getParameter(String.valueOf(bean.getUINodeName()));
    if (region(bean) != null && posted != null && bean.getAttributeValue("lovShown") != null
        && !posted.trim().equals(bean.getAttributeValue("lovShown").toString().trim()))
      return (OAMessageLovInputBean)bean;
    for (int i = 0; i < bean.getIndexedChildCount(); i++)
      if (changed(bean.getIndexedChild(i)) != null)
        return changed(bean.getIndexedChild(i));
    return null;
  }

  /** The buttons posted are not pressed: the post is the list's event alone. */
  private void dropButtons(OAWebBean bean)
  {
    if (bean instanceof OAButtonBean && bean.getUINodeName() != null)
      pageContext.removeParameter(bean.getUINodeName());
    for (int i = 0; i < bean.getIndexedChildCount(); i++)
      dropButtons(bean.getIndexedChild(i));
  }

  /** The list's region made and its controllers' processRequest run with the criteria, in the session's module of its definition. */
  private OAPageContext listContext(OAMessageLovInputBean input, Map<String, String> criteria)
  {
    OAPageDefinition definition = OAPageDefinition.find(region(input));
    OAApplicationModule am = OAPageHost.module(session, context, definition.getApplicationModuleDefinitionName(), true);
    OAPageContext c = new OAPageContext(am, OAPageHost.values(session, OAPageHost.TRANSACTION),
                                        OAPageHost.values(session, OAPageHost.SESSION));
    for (Map.Entry<String, String> e : criteria.entrySet())
      c.putParameterValues(e.getKey(), new String[] { e.getValue() });
    OAWebBean root = definition.createRootWebBean(c);
    c.setRootWebBean(root);
    root.processRequest(c);
    return c;
  }

  /**
   * The post of an input's list button (lovOpen), its form applied: the page is kept as the list's opener
   * and the list's region is the next page, with its criteria; the address of that page, else null.
   */
  String open(OAWebBean root, String pagePath, String query, Map<String, String[]> params) throws IOException
  {
    OAMessageLovInputBean input = pageContext.getParameter(OPEN) == null ? null
      : lovInput(root.findChildRecursive(pageContext.getParameter(OPEN)));
    if (input == null || region(input) == null)
      return null;
    Opener opener = new Opener();
    opener.pagePath = pagePath;
    opener.query = query;
    opener.input = input.getUINodeName();
    opener.params = new HashMap<String, String[]>(params);
    opener.params.remove(OPEN);
    session.setAttribute(OPENER, opener);
    StringBuilder url = new StringBuilder("OA.jsp?page=" + URLEncoder.encode(region(input), "UTF-8") + "&retainAM=Y&"
                                          + SELECT + "From=" + URLEncoder.encode(opener.input, "UTF-8"));
    for (Map.Entry<String, String> e : criteria(root, input).entrySet())
      url.append('&').append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
    return url.toString();
  }

  /**
   * The post of a list page's Select (lovSelect, the row's index): the opener's page and its form as it
   * was posted, with the row's values in the items that the list maps and event=lovUpdate of its input;
   * null when no page opened the list.
   */
  Opener select(OAWebBean listRoot)
  {
    Opener opener = (Opener)session.getAttribute(OPENER);
    OAPageHost.PageState state = opener == null ? null : (OAPageHost.PageState)session.getAttribute(OAPageHost.PAGE + opener.pagePath);
    OAMessageLovInputBean input = state == null ? null : lovInput(state.root.findChildRecursive(opener.input));
    if (input == null)
      return null;
    session.removeAttribute(OPENER);
    OATableBean table = table(listRoot);
    Row row = rows(pageContext, table)[Integer.parseInt(pageContext.getParameter(SELECT))];
    results(input, table, row, opener.params);
    opener.params.put("event", new String[] { "lovUpdate" });
    opener.params.put("source", new String[] { opener.input });
    return opener;
  }
}
