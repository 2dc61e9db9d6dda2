// Stand-in for the analytics presentation server, which is not served: its SOAP services of
// version 7 over HTTP on this machine, as the report server's clients reach them. start(port)
// publishes SAWSessionService, WebCatalogService, XmlViewService and SecurityService at
// http://localhost:<port>/analytics/saw.dll?SoapImpl=<service> (and the services of this package's
// ports, XxxServiceSoapImpl, there for calls in their namespace, described at .../saw.dll/wsdl/internal),
// with one service description at .../saw.dll/wsdl/v7/private (main serves them from the command line, with the socket listener of
// oracle.bi.web.standin.SAWSocketServer); the answers come from StandInServer (users, sessions, queries) and
// a small catalog kept in memory (folders /shared, /shared/Sample Sales, /shared/Sample,
// /users/<user>, the analysis and dashboard page of StandInServer, and the objects written to it). A report is run from its logical
// SQL: the report's text, the text of its <sql> element when it is XML, or the columns of its
// criteria from its subject area (whose rows then come with their schema).
package oracle.bi.web.soap.internal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.activation.DataHandler;
import javax.jws.WebService;
import javax.xml.ws.Endpoint;
import javax.xml.ws.soap.MTOM;
import oracle.xdo.service.report.saw.soap.v7.ACL;
import oracle.xdo.service.report.saw.soap.v7.AccessControlToken;
import oracle.xdo.service.report.saw.soap.v7.Account;
import oracle.xdo.service.report.saw.soap.v7.AuthResult;
import oracle.xdo.service.report.saw.soap.v7.CatalogObject;
import oracle.xdo.service.report.saw.soap.v7.ErrorDetailsLevel;
import oracle.xdo.service.report.saw.soap.v7.ErrorInfo;
import oracle.xdo.service.report.saw.soap.v7.GetSubItemsParams;
import oracle.xdo.service.report.saw.soap.v7.ItemInfo;
import oracle.xdo.service.report.saw.soap.v7.ItemInfoType;
import oracle.xdo.service.report.saw.soap.v7.QueryResults;
import oracle.xdo.service.report.saw.soap.v7.ReadObjectsReturnOptions;
import oracle.xdo.service.report.saw.soap.v7.ReportParams;
import oracle.xdo.service.report.saw.soap.v7.ReportRef;
import oracle.xdo.service.report.saw.soap.v7.SAWSessionParameters;
import oracle.xdo.service.report.saw.soap.v7.SAWSessionServiceSoap;
import oracle.xdo.service.report.saw.soap.v7.SecurityServiceSoap;
import oracle.xdo.service.report.saw.soap.v7.SessionEnvironment;
import oracle.xdo.service.report.saw.soap.v7.UpdateCatalogItemACLParams;
import oracle.xdo.service.report.saw.soap.v7.UserLists;
import oracle.xdo.service.report.saw.soap.v7.WebCatalogServiceSoap;
import oracle.xdo.service.report.saw.soap.v7.XMLQueryExecutionOptions;
import oracle.xdo.service.report.saw.soap.v7.XMLQueryOutputFormat;
import oracle.xdo.service.report.saw.soap.v7.XmlViewServiceSoap;

/**
 * This class imitates only the operations this program calls. Its users, sessions and catalog live
 * in static maps of this JVM, so sessions and written objects are lost when it stops, unlike the
 * real server's persisted catalog.
 */
public class StandInSoapServer extends StandInServer
{
  static final String NS = "urn:oracle.xdo.service.report.saw.soap.v7";
  static final String INTERNAL_NS = "urn:oracle.bi.web.soap.internal";
  static final String[] INTERNAL_SERVICES = { "SAWSessionService", "WebCatalogService", "XmlViewService", "SecurityService",
                                              "MetadataService", "ReportEditingService" };
  static final String PATH = "/analytics/saw.dll";
  static final String[] SERVICES = { "SAWSessionService", "WebCatalogService", "XmlViewService", "SecurityService" };

  /** Catalog paths: a folder maps to null, an object to its text. */
  static final TreeMap<String, String> catalog = new TreeMap<String, String>();

  static
  {
    for (String f : new String[] { "/shared", "/shared/Sample Sales", "/users", "/users/administrator", "/users/user" })
      catalog.put(f, null);
    catalog.put("/shared/Sample", null);
    catalog.putAll(catalogObjects);
  }

  /**
   * Serves until stopped: the SOAP services on the port given (9704 without one) and the socket
   * listener on a free port, both printed.
   */
  public static void main(String[] args) throws Exception
  {
    HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 9704);
    oracle.bi.web.standin.SAWSocketServer socket =
      new oracle.bi.web.standin.SAWSocketServer(javax.net.ServerSocketFactory.getDefault(), 1);
    System.out.println("SOAP services: http://localhost:" + server.getAddress().getPort() + PATH);
    System.out.println("Socket listener: localhost:" + socket.getPort());
    Thread.currentThread().join();
  }

  /** Starts the services on the given port of this machine (0: any free port). */
  public static HttpServer start(int port) throws IOException
  {
    final HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    // the front context calls the services' contexts of the same server, so each exchange gets a thread
    server.setExecutor(Executors.newCachedThreadPool(new ThreadFactory()
    {
      public Thread newThread(Runnable r)
      {
        Thread t = new Thread(r, "saw-stand-in");
        t.setDaemon(true);
        return t;
      }
    }));
    Object[] impls = { new Session(), new Catalog(), new XmlView(), new Security() };
    for (int i = 0; i < impls.length; i++)
      Endpoint.create(impls[i]).publish(server.createContext(PATH + "/" + SERVICES[i]));
    // the services of this package's ports, for the analytics service layer's clients
    Object[] internal = { new SAWSessionServiceSoapImpl(), new WebCatalogServiceSoapImpl(), new XmlViewServiceSoapImpl(),
                          new SecurityServiceSoapImpl(), new MetadataServiceSoapImpl(), new ReportEditingServiceSoapImpl() };
    for (int i = 0; i < internal.length; i++)
      Endpoint.create(internal[i]).publish(server.createContext(PATH + "/internal/" + INTERNAL_SERVICES[i]));
    server.createContext(PATH, new HttpHandler()
    {
      public void handle(HttpExchange ex) throws IOException
      {
        String base = "http://localhost:" + server.getAddress().getPort() + PATH;
        boolean v7 = ex.getRequestURI().getPath().endsWith("/wsdl/v7/private");
        if ("GET".equals(ex.getRequestMethod()) && (v7 || ex.getRequestURI().getPath().endsWith("/wsdl/internal")))
        {
          String ns = v7 ? NS : INTERNAL_NS;
          StringBuilder sb = new StringBuilder("<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\" targetNamespace=\"")
            .append(ns).append("\">");
          for (String s : v7 ? SERVICES : INTERNAL_SERVICES)
            sb.append("<import namespace=\"").append(ns).append("\" location=\"").append(base).append(v7 ? "/" : "/internal/")
              .append(s).append("?wsdl\"/>");
          reply(ex, 200, "text/xml", sb.append("</definitions>").toString().getBytes("UTF-8"));
          return;
        }
        Matcher m = Pattern.compile("SoapImpl=(\\w+)").matcher(String.valueOf(ex.getRequestURI().getQuery()));
        if (!m.find())
        {
          reply(ex, 404, "text/plain", "No SoapImpl".getBytes("UTF-8"));
          return;
        }
        // hands the call on to the service's endpoint: that of this package's ports for a call in their namespace
        ByteArrayOutputStream call = new ByteArrayOutputStream();
        copy(ex.getRequestBody(), call);
        boolean internal = call.toString("UTF-8").contains(INTERNAL_NS);
        HttpURLConnection c = (HttpURLConnection)new URL(base + (internal ? "/internal/" : "/") + m.group(1)).openConnection();
        c.setRequestMethod(ex.getRequestMethod());
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet())
          if (!h.getKey().equalsIgnoreCase("Content-length") && !h.getKey().equalsIgnoreCase("Transfer-encoding"))
            for (String v : h.getValue())
              c.addRequestProperty(h.getKey(), v);
        c.setDoOutput(true);
        OutputStream out = c.getOutputStream();
        call.writeTo(out);
        out.close();
        int code = c.getResponseCode();
        InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null)
          copy(in, body);
        reply(ex, code, c.getContentType(), body.toByteArray());
      }
    });
    server.start();
    return server;
  }

  static void copy(InputStream in, OutputStream out) throws IOException
  {
    byte[] buf = new byte[8192];
    for (int n; (n = in.read(buf)) > 0; )
      out.write(buf, 0, n);
    in.close();
  }

  static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException
  {
    if (type != null)
      ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
    ex.getResponseBody().write(body);
    ex.close();
  }

  static AuthResult auth(oracle.bi.web.soap.internal.AuthResult r)
  {
    if (!r.isAuthCompleted())
      throw new SecurityException("Authentication failed");
    AuthResult a = new AuthResult();
    a.setAuthCompleted(true);
    a.setSessionID(r.getSessionID());
    return a;
  }

  static ItemInfo info(String path)
  {
    synchronized (catalog)
    {
      if (!catalog.containsKey(path))
        return null;
      ItemInfo i = new ItemInfo();
      i.setPath(path);
      i.setCaption(path.substring(path.lastIndexOf('/') + 1));
      i.setType(catalog.get(path) == null ? ItemInfoType.FOLDER : ItemInfoType.OBJECT);
      return i;
    }
  }

  @WebService(serviceName = "SAWSessionService", portName = "SAWSessionServiceSoap", targetNamespace = NS,
              endpointInterface = "oracle.xdo.service.report.saw.soap.v7.SAWSessionServiceSoap")
  public static class Session implements SAWSessionServiceSoap
  {
    private final SAWSessionServiceSoapImpl s = new SAWSessionServiceSoapImpl();

    public String logon(String name, String password)
    {
      return logonex(name, password, null).getSessionID();
    }

    public AuthResult logonex(String name, String password, SAWSessionParameters sessionparams)
    {
      // The session parameters are ignored. A failed logon throws, so the caller gets a SOAP fault
      // rather than a result whose authCompleted is false.
      return auth(StandInServer.logon(name, password));
    }

    public void logoff(String sessionID)
    {
      s.logoff(sessionID);
    }

    public void keepAlive(List<String> sessionID)
    {
      s.keepAlive(sessionID);
    }

    public String getCurUser(String sessionID)
    {
      return user(sessionID).name;
    }

    public String impersonate(String name, String password, String impersonateID)
    {
      return impersonateex(name, password, impersonateID, null).getSessionID();
    }

    public AuthResult impersonateex(String name, String password, String impersonateID, SAWSessionParameters p)
    {
      return auth(s.impersonateex(name, password, impersonateID, null));
    }

    public SessionEnvironment getSessionEnvironment(String sessionID)
    {
      String name = user(sessionID).name;
      SessionEnvironment env = new SessionEnvironment();
      env.setUserName(name);
      // Locale, language and time zone stay unset here, where the real service fills them for the
      // user. Only /shared is listed as a shared directory.
      env.setHomeDirectory(info("/users/" + name));
      env.getSharedDirectories().add(info("/shared"));
      return env;
    }

    public UserLists getUserLists(String sessionID)
    {
      user(sessionID);
      // The user lists are always empty.
      return new UserLists();
    }

    public List<String> getSessionVariables(List<String> names, String sessionID)
    {
      return s.getSessionVariables(names, sessionID);
    }
  }

  @MTOM
  @WebService(serviceName = "WebCatalogService", portName = "WebCatalogServiceSoap", targetNamespace = NS,
              endpointInterface = "oracle.xdo.service.report.saw.soap.v7.WebCatalogServiceSoap")
  public static class Catalog implements WebCatalogServiceSoap
  {
    public ItemInfo getItemInfo(String path, boolean resolveLinks, String sessionID)
    {
      user(sessionID);
      ItemInfo i = info(path);
      if (i == null)
        throw new IllegalArgumentException("Path not found: " + path);
      return i;
    }

    public List<ItemInfo> getSubItems(String path, String mask, boolean resolveLinks, GetSubItemsParams options,
                                      String sessionID)
    {
      user(sessionID);
      // The resolveLinks flag and the options are ignored. Only the mask's * is treated as a
      // wildcard.
      String glob = mask == null || mask.length() == 0 ? ".*" : mask.replace(".", "\\.").replace("*", ".*");
      List<ItemInfo> ret = new ArrayList<ItemInfo>();
      synchronized (catalog)
      {
        for (String p : catalog.keySet())
          if (p.startsWith(path + "/") && p.indexOf('/', path.length() + 1) < 0
              && p.substring(path.length() + 1).matches(glob))
            ret.add(info(p));
      }
      return ret;
    }

    public List<CatalogObject> readObjects(List<String> paths, boolean resolveLinks, ErrorDetailsLevel errorMode,
                                           ReadObjectsReturnOptions returnOptions, String sessionID)
    {
      user(sessionID);
      List<CatalogObject> ret = new ArrayList<CatalogObject>();
      // The resolveLinks flag and the error mode are ignored. A folder has no text, so it gets the
      // same NOT_FOUND error as a missing path.
      for (String p : paths)
      {
        CatalogObject o = new CatalogObject();
        String text;
        synchronized (catalog)
        {
          text = catalog.get(p);
        }
        o.setItemInfo(info(p));
        if (text == null)
        {
          ErrorInfo e = new ErrorInfo();
          e.setCode("NOT_FOUND");
          e.setMessage("No object at " + p);
          o.setErrorInfo(e);
        }
        else if (returnOptions == ReadObjectsReturnOptions.OBJECT_AS_STRING)
          o.setCatalogObject(text);
        else
          o.setCatalogObjectBytes(new DataHandler(text, "text/plain; charset=UTF-8"));
        ret.add(o);
      }
      return ret;
    }

    public List<ErrorInfo> writeObjects(List<CatalogObject> objects, boolean allowOverwrite,
                                        boolean createIntermediateDirs, ErrorDetailsLevel errorMode, String sessionID)
    {
      // The administrator flag decides writing, where the real catalog checks each item's ACL. An
      // object with no text is stored as an empty string.
      if (!user(sessionID).admin)
        throw new SecurityException("Not allowed to write the catalog");
      List<ErrorInfo> ret = new ArrayList<ErrorInfo>();
      for (CatalogObject o : objects)
      {
        String path = o.getItemInfo().getPath();
        String text = o.getCatalogObject();
        try
        {
          if (text == null && o.getCatalogObjectBytes() != null)
          {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            copy(o.getCatalogObjectBytes().getInputStream(), b);
            text = b.toString("UTF-8");
          }
        }
        catch (IOException e)
        {
          throw new IllegalStateException(e);
        }
        synchronized (catalog)
        {
          String parent = path.substring(0, path.lastIndexOf('/'));
          if (catalog.containsKey(path) && !allowOverwrite || !catalog.containsKey(parent) && !createIntermediateDirs)
          {
            ErrorInfo e = new ErrorInfo();
            e.setCode("WRITE_FAILED");
            e.setMessage("Cannot write " + path);
            ret.add(e);
            continue;
          }
          createFolder(parent, true, true, sessionID);
          catalog.put(path, text == null ? "" : text);
        }
      }
      return ret;
    }

    public void createFolder(String path, boolean createIfNotExists, boolean createIntermediateDirs, String sessionID)
    {
      user(sessionID);
      synchronized (catalog)
      {
        for (int i = path.indexOf('/', 1); createIntermediateDirs && i > 0; i = path.indexOf('/', i + 1))
          if (!catalog.containsKey(path.substring(0, i)))
            catalog.put(path.substring(0, i), null);
        if (!catalog.containsKey(path))
          catalog.put(path, null);
      }
    }

    public void removeFolder(String path, boolean recursive, String sessionID)
    {
      // The recursive flag is ignored: a folder and everything under it are always removed.
      deleteItem(path, sessionID);
    }

    public void deleteItem(String path, String sessionID)
    {
      if (!user(sessionID).admin)
        throw new SecurityException("Not allowed to write the catalog");
      synchronized (catalog)
      {
        catalog.keySet().removeAll(new ArrayList<String>(catalog.subMap(path + "/", path + "0").keySet()));
        catalog.remove(path);
      }
    }

    public void copyItem(String pathSrc, String pathDest, int flagACL, String sessionID)
    {
      // The ACL flag is ignored, since no ACLs are kept. Existing destination paths are
      // overwritten without a check.
      user(sessionID);
      synchronized (catalog)
      {
        if (!catalog.containsKey(pathSrc))
          throw new IllegalArgumentException("Path not found: " + pathSrc);
        for (Map.Entry<String, String> e : new TreeMap<String, String>(catalog).entrySet())
          if (e.getKey().equals(pathSrc) || e.getKey().startsWith(pathSrc + "/"))
            catalog.put(pathDest + e.getKey().substring(pathSrc.length()), e.getValue());
      }
    }

    public void moveItem(String pathSrc, String pathDest, int flagACL, String sessionID)
    {
      copyItem(pathSrc, pathDest, flagACL, sessionID);
      deleteItem(pathSrc, sessionID);
    }

    public void setItemProperty(List<String> path, List<String> name, List<String> value, boolean recursive,
                                String sessionID)
    {
      // The properties are not stored; the call only checks the session.
      user(sessionID);
    }

    public void updateCatalogItemACL(List<String> path, ACL acl, UpdateCatalogItemACLParams options, String sessionID)
    {
      // The ACL is not stored, so getPermissions never reflects it, unlike the real service.
      user(sessionID);
    }
  }

  @WebService(serviceName = "XmlViewService", portName = "XmlViewServiceSoap", targetNamespace = NS,
              endpointInterface = "oracle.xdo.service.report.saw.soap.v7.XmlViewServiceSoap")
  public static class XmlView implements XmlViewServiceSoap
  {
    private final XmlViewServiceSoapImpl s = new XmlViewServiceSoapImpl();

    public QueryResults executeXMLQuery(ReportRef report, XMLQueryOutputFormat outputFormat,
                                        XMLQueryExecutionOptions executionOptions, ReportParams reportParams,
                                        String sessionID)
    {
      String text = report.getReportXml();
      if (text == null)
        synchronized (catalog)
        {
          text = catalog.get(report.getReportPath());
        }
      if (text == null)
        throw new IllegalArgumentException("No report at " + report.getReportPath());
      Matcher m = Pattern.compile("<(?:\\w+:)?sql>(.*?)</(?:\\w+:)?sql>", Pattern.DOTALL).matcher(text);
      String sql = m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&") : criteriaSQL(text);
      oracle.bi.web.soap.internal.XMLQueryExecutionOptions o = new oracle.bi.web.soap.internal.XMLQueryExecutionOptions();
      // Only the page size is passed on. The output format and the report parameters, including
      // their variables, are ignored.
      o.setMaxRowsPerPage(executionOptions == null ? 0 : executionOptions.getMaxRowsPerPage());
      QueryResults r = results(s.executeSQLQuery(sql, null, o, sessionID));
      String schema = criteriaSchema(text);
      if (schema != null && r.getRowset() != null)
        r.setRowset(r.getRowset().replaceFirst("(<rowset[^>]*>)", "$1" + Matcher.quoteReplacement(schema)));
      return r;
    }

    /**
     * The schema of the rows of an analysis, as the first page of its results carries it: for
     * each column of its criteria, ColumnN with the column's ID, formula and type (the Revenue
     * measure double, the others varchar); null for a report given as SQL.
     */
    static String criteriaSchema(String text)
    {
      if (!Pattern.compile("subjectArea=").matcher(text).find())
        return null;
      StringBuilder sb = new StringBuilder("<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" ")
        .append("xmlns:saw-sql=\"urn:saw-sql\"><xsd:complexType name=\"Row\"><xsd:sequence>");
      Matcher col = Pattern.compile("<(?:\\w+:)?column columnID=\"([^\"]*)\">\\s*<(?:\\w+:)?expr>(.*?)</(?:\\w+:)?expr>",
                                    Pattern.DOTALL).matcher(text);
      for (int i = 0; col.find(); i++)
      {
        String formula = col.group(2).trim();
        boolean measure = formula.replace("\"", "").endsWith(".Revenue");
        sb.append("<xsd:element name=\"Column").append(i).append("\" saw-sql:columnID=\"").append(col.group(1))
          .append("\" saw-sql:displayFormula=\"").append(escape(formula).replace("\"", "&quot;"))
          .append("\" saw-sql:type=\"").append(measure ? "double" : "varchar").append("\"/>");
      }
      return sb.append("</xsd:sequence></xsd:complexType></xsd:schema>").toString();
    }

    public QueryResults fetchNext(String queryID, String sessionID)
    {
      return results(s.fetchNext(queryID, sessionID));
    }

    /**
     * The logical SQL of an analysis given by its criteria: its columns' expressions from its
     * subject area, with a where clause for its first filter of a column equal to a value; other text
     * is taken as SQL itself.
     */
    static String criteriaSQL(String text)
    {
      Matcher area = Pattern.compile("subjectArea=\"([^\"]*)\"").matcher(text);
      if (!area.find())
        return text;
      StringBuilder sql = new StringBuilder("select ");
      Matcher col = Pattern.compile("<(?:\\w+:)?column columnID=\"[^\"]*\">\\s*<(?:\\w+:)?expr>(.*?)</(?:\\w+:)?expr>",
                                    Pattern.DOTALL).matcher(text);
      for (int i = 0; col.find(); i++)
        sql.append(i == 0 ? "" : ", ").append(unescape(col.group(1).trim()));
      sql.append(" from ").append(unescape(area.group(1)));
      Matcher filter = Pattern.compile("<(?:\\w+:)?filter op=\"equal\">\\s*<(?:\\w+:)?expr>(.*?)</(?:\\w+:)?expr>\\s*"
                                       + "<(?:\\w+:)?value>(.*?)</(?:\\w+:)?value>", Pattern.DOTALL).matcher(text);
      if (filter.find())
        sql.append(" where ").append(unescape(filter.group(1).trim())).append(" = '").append(unescape(filter.group(2))).append('\'');
      return sql.toString();
    }

    private static String unescape(String s)
    {
      return s.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    static QueryResults results(oracle.bi.web.soap.internal.QueryResults r)
    {
      QueryResults q = new QueryResults();
      q.setQueryID(r.getQueryID());
      q.setRowset(r.getRowset());
      q.setFinished(r.isFinished());
      return q;
    }
  }

  @WebService(serviceName = "SecurityService", portName = "SecurityServiceSoap", targetNamespace = NS,
              endpointInterface = "oracle.xdo.service.report.saw.soap.v7.SecurityServiceSoap")
  public static class Security implements SecurityServiceSoap
  {
    public String getUserPreferences(String sessionID)
    {
      // A fixed element naming the user; no preferences are stored.
      return "<preferences user=\"" + escape(user(sessionID).name) + "\"/>";
    }

    /** 65535 (every permission) for an administrator, else 1 (read) where the account is in the ACL. */
    public List<Integer> getPermissions(List<ACL> acls, Account account, String sessionID)
    {
      // An administrator gets every permission whatever the ACL holds. A named account that is not
      // a known user gets 0 for every ACL.
      User u = account != null && account.getName() != null ? users.get(account.getName()) : user(sessionID);
      List<Integer> ret = new ArrayList<Integer>();
      for (ACL acl : acls)
      {
        boolean listed = false;
        for (AccessControlToken t : acl.getAccessControlTokens())
          listed |= u != null && t.getAccount() != null && u.name.equals(t.getAccount().getName());
        ret.add(u != null && u.admin ? 65535 : listed ? 1 : 0);
      }
      return ret;
    }

    /** The known users among the accounts asked for, by name. */
    public List<Account> getAccounts(List<Account> accounts, String sessionID)
    {
      user(sessionID);
      List<Account> ret = new ArrayList<Account>();
      for (Account a : accounts)
        if (a.getName() != null && users.containsKey(a.getName()))
          ret.add(account(a.getName(), 0));
      return ret;
    }

    /** An administrator is in BIAdministrator and BIConsumer, a user in BIConsumer. */
    public List<Account> getGroups(List<Account> member, Boolean expandGroups, String sessionID)
    {
      user(sessionID);
      List<Account> ret = new ArrayList<Account>();
      for (Account a : member)
      {
        // Group membership follows only the administrator flag. The expandGroups flag is ignored,
        // and unknown accounts are skipped.
        User u = a.getName() == null ? null : users.get(a.getName());
        if (u == null)
          continue;
        if (u.admin)
          ret.add(account("BIAdministrator", 1));
        ret.add(account("BIConsumer", 1));
      }
      return ret;
    }

    public String getAccountTenantID(Account account, String sessionID)
    {
      user(sessionID);
      // Every account gets an empty tenant ID.
      return "";
    }

    static Account account(String name, int type)
    {
      Account a = new Account();
      a.setName(name);
      a.setDisplayName(name);
      a.setGuid(name);
      a.setAccountType(type);
      return a;
    }
  }
}
