package oracle.apps.fnd.framework.webui;

import java.io.FileInputStream;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.xdo.servlet.ServerHarness;

/**
 * A browser's session with the suite's pages: requests to the page host (OA.jsp) as web.xml
 * configures it, signed in as a suite user that the session adds to the database of the DBC file.
 */
public class PageSession implements AutoCloseable
{
  private static final String DBC = "src/main/repository/fnd/secure/xdo.dbc";
  public final Connection conn;
  private final OAPageHost host = new OAPageHost();
  /** The browser's session: its attributes. */
  public final Map<String, Object> session = new HashMap<String, Object>();
  /** Where the last request was redirected. */
  public String redirect;
  /** The content type of the last answer. */
  public String type;

  public PageSession() throws Exception
  {
    Properties dbc = new Properties();
    try (FileInputStream in = new FileInputStream(DBC))
    {
      dbc.load(in);
    }
    Class.forName("oracle.jdbc.OracleDriver");
    conn = DriverManager.getConnection(dbc.getProperty("APPS_JDBC_URL"), "xdo", "xdo");
    conn.createStatement().executeUpdate("DELETE FROM fnd_user WHERE user_id = 990101");
    conn.createStatement().executeUpdate("INSERT INTO fnd_user (user_id, user_name, encrypted_user_password)"
                                         + " VALUES (990101, 'XXPAGES', md5('XXPAGES:welcome'))");
    oracle.apps.fnd.common.DBC.setFileName(DBC);
    host.init(ServerHarness.filterConfig(null));
    request("POST", "", "username", "xxpages", "password", "welcome");
  }

  /**
   * The page's answer to a request of the address's query with the parameters (name, value, ...);
   * an address of another name than OA.jsp is given as {@code <name>?<query>}.
   */
  public String request(String method, String query, String... params) throws Exception
  {
    String path = "/OA_HTML/OA.jsp";
    if (query.matches("[\\w.]+\\?.*"))
    {
      path = "/OA_HTML/" + query.substring(0, query.indexOf('?'));
      query = query.substring(query.indexOf('?') + 1);
    }
    return send(new ServerHarness.Exchange(method, path, params), query);
  }

  /** The page's answer to a multipart post of the address's query: one file in the field, and the fields (name, value, ...). */
  public String upload(String query, String field, String fileName, String type, byte[] data, String... params)
    throws Exception
  {
    java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
    b.write(("--XXPAGES\r\nContent-Disposition: form-data; name=\"" + field + "\"; filename=\"" + fileName
             + "\"\r\nContent-Type: " + type + "\r\n\r\n").getBytes("UTF-8"));
    b.write(data);
    b.write("\r\n".getBytes("UTF-8"));
    return multipart(query, b.toByteArray(), params);
  }

  /** The page's answer to a multipart post, as its form posts, of the address's query: the fields, then the file's part. */
  private String multipart(String query, byte[] file, String... params) throws Exception
  {
    java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
    for (int i = 0; i < params.length; i += 2)
      b.write(("--XXPAGES\r\nContent-Disposition: form-data; name=\"" + params[i] + "\"\r\n\r\n" + params[i + 1]
               + "\r\n").getBytes("UTF-8"));
    b.write(file);
    b.write("--XXPAGES--\r\n".getBytes("UTF-8"));
    ServerHarness.Exchange ex = new ServerHarness.Exchange("POST", "/OA_HTML/OA.jsp");
    ex.contentType = "multipart/form-data; boundary=XXPAGES";
    ex.content = b.toByteArray();
    return send(ex, query);
  }

  private String send(ServerHarness.Exchange ex, String query) throws Exception
  {
    ex.session = session;
    ex.query = query;
    // the address's parameters come before the posted ones, as the servlet container gives them
    Map<String, String[]> posted = new java.util.LinkedHashMap<String, String[]>(ex.params);
    ex.params.clear();
    for (String pair : query.split("&"))
      if (pair.contains("="))
        ex.param(pair.substring(0, pair.indexOf('=')), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
    for (Map.Entry<String, String[]> e : posted.entrySet())
      for (String v : e.getValue())
        ex.param(e.getKey(), v);
    host.doFilter(ex.request, ex.response, null);
    redirect = ex.redirect;
    type = ex.type;
    return ex.text("UTF-8");
  }

  /**
   * The page's answer to its form posted as a browser posts it: every input that the page wrote, hidden ones
   * included (a check box or radio button only when checked, a choice's selected option, else its first), the
   * values changed (name, value, ...: a value replaces the inputs of its name, or is added; null leaves them
   * out), and the button clicked, found by its text (else its name): its name and value, to its formaction.
   */
  public String submit(String page, String button, String... changes) throws Exception
  {
    String form = page.replaceAll("(?s).*?(<form method=\"post\".*?</form>).*", "$1");
    String query = action(form);
    List<String> params = new ArrayList<String>();
    Matcher m = Pattern.compile("(?s)<input\\b[^>]*>|<select\\b[^>]*>.*?</select>|<button\\b[^>]*>(.*?)</button>").matcher(form);
    boolean clicked = false;
    while (m.find())
    {
      String tag = m.group(), name = attribute(tag, "name");
      if (tag.startsWith("<button"))
      {
        if (!clicked && button != null && (button.equals(unescape(m.group(1).trim())) || button.equals(name)))
        {
          clicked = true;
          if (attribute(tag, "formaction") != null)
            query = attribute(tag, "formaction").replaceFirst("^OA\\.jsp\\?", "");
          if (name != null)
            params.add(name + "=" + attribute(tag, "value"));
        }
      }
      else if (tag.startsWith("<select"))
      {
        Matcher o = Pattern.compile("<option\\b[^>]*>").matcher(tag);
        String chosen = null;
        for (boolean selected = false; o.find() && !selected; )
          if (chosen == null || (selected = o.group().contains(" selected")))
            chosen = attribute(o.group(), "value");
        if (chosen != null)
          params.add(name + "=" + chosen);
      }
      else if (name != null && !"file".equals(attribute(tag, "type"))
               && (!tag.matches("(?s).*\\stype=\"(checkbox|radio)\".*") || tag.matches("(?s).*\\schecked\\b.*")))
        params.add(name + "=" + (attribute(tag, "value") == null ? "" : attribute(tag, "value")));
    }
    if (button != null && !clicked)
      throw new IllegalArgumentException("no button " + button + " on the page");
    for (int i = 0; i < changes.length; i += 2)
    {
      int at = -1;
      for (int p = params.size() - 1; p >= 0; p--)
        if (params.get(p).startsWith(changes[i] + "="))
          params.remove(at = p);
      if (changes[i + 1] != null)
        params.add(at < 0 ? params.size() : at, changes[i] + "=" + changes[i + 1]);
    }
    String[] pairs = new String[params.size() * 2];
    for (int p = 0; p < params.size(); p++)
    {
      pairs[2 * p] = params.get(p).substring(0, params.get(p).indexOf('='));
      pairs[2 * p + 1] = params.get(p).substring(params.get(p).indexOf('=') + 1);
    }
    return multipart(query, new byte[0], pairs);
  }

  private static String attribute(String tag, String name)
  {
    Matcher m = Pattern.compile("\\s" + name + "=\"([^\"]*)\"").matcher(tag.replaceAll("(?s)>.*", ">"));
    return m.find() ? unescape(m.group(1)) : null;
  }

  private static String unescape(String s)
  {
    return s.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
  }

  /** The query of the address that the page's form posts to. */
  public static String action(String page)
  {
    return page.replaceAll("(?s).*<form method=\"post\"[^>]* action=\"OA.jsp\\?([^\"]*)\".*", "$1").replace("&amp;", "&");
  }

  public void close() throws Exception
  {
    conn.createStatement().executeUpdate("DELETE FROM fnd_user WHERE user_id = 990101");
    conn.close();
  }
}
