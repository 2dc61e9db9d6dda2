package oracle.apps.fnd.framework.webui;

import java.io.FileInputStream;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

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
    for (int i = 0; i < params.length; i += 2)
      b.write(("--XXPAGES\r\nContent-Disposition: form-data; name=\"" + params[i] + "\"\r\n\r\n" + params[i + 1]
               + "\r\n").getBytes("UTF-8"));
    b.write(("--XXPAGES\r\nContent-Disposition: form-data; name=\"" + field + "\"; filename=\"" + fileName
             + "\"\r\nContent-Type: " + type + "\r\n\r\n").getBytes("UTF-8"));
    b.write(data);
    b.write("\r\n--XXPAGES--\r\n".getBytes("UTF-8"));
    ServerHarness.Exchange ex = new ServerHarness.Exchange("POST", "/OA_HTML/OA.jsp");
    ex.contentType = "multipart/form-data; boundary=XXPAGES";
    ex.content = b.toByteArray();
    return send(ex, query);
  }

  private String send(ServerHarness.Exchange ex, String query) throws Exception
  {
    ex.session = session;
    ex.query = query;
    for (String pair : query.split("&"))
      if (pair.contains("="))
        ex.param(pair.substring(0, pair.indexOf('=')), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
    host.doFilter(ex.request, ex.response, null);
    redirect = ex.redirect;
    return ex.text("UTF-8");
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
