/*
 * Keeps, for each user, the password that a successful login confirmed, and turns each public call
 * into one authenticated SOAP round trip. Every operation goes through call, which fetches the
 * stored password and fails for users who are not logged on, then send, which builds, posts and
 * parses the envelope. The helpers children, first and items flatten the response element into
 * elements or maps keyed by local name, and the Imp classes and anonymous objects are built from
 * those. login must come before any other call for a user; after logout, that user's calls fail.
 */
package oracle.xdo.service.report.qas.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import com.oracle.xmlns.enterprise.tools.schemas.qas_listqueryprompts_resp.PTQASPRMPTWRKMsgDataRecordTypeShape;
import com.oracle.xmlns.enterprise.tools.schemas.qas_query_details_resp_msg.QASQUERYDETAILSRESPMSG;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import oracle.xdo.service.report.qas.PromptValueObject;
import oracle.xdo.service.report.qas.QasQryConnection;
import oracle.xdo.service.report.qas.QueryBlockContentObject;
import oracle.xdo.service.report.qas.QueryBlockObject;
import oracle.xdo.service.report.qas.QueryDetailObject;
import oracle.xdo.service.report.qas.QueryObject;
import oracle.xdo.service.report.qas.QueryPromptObject;
import oracle.xdo.service.report.qas.QueryRowObject;
import oracle.xdo.service.report.qas.RoleObject;
import oracle.xdo.service.report.qas.XLATObject;

/**
 * Talks to the query access service over SOAP 1.1 at one endpoint URL, for the users logged on
 * through it. Each operation posts a request element named after it (QAS_..._REQ) in the
 * namespace http://xmlns.oracle.com/Enterprise/Tools/schemas/ followed by that name, with one
 * child element per argument, and the user's name and password in a WS-Security UsernameToken
 * header; the first element of the answer's body is the response, a SOAP fault an error. List
 * answers hold one element per item with one child element per value; a query's results are a
 * "query" element of "row" elements, each holding one element per column.
 */
public class QasQryServiceHelper
{
  private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
  private static final String WSSE_NS =
    "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";
  private static final String SCHEMAS_NS = "http://xmlns.oracle.com/Enterprise/Tools/schemas/";
  /**
   * executeQuery wraps rows in this header and footer, and getQueryHeader and getQueryFooter
   * return the same strings, so joined XML blocks form the same document shape.
   */
  private static final String QUERY_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<query>";
  private static final String QUERY_FOOTER = "</query>";

  private final String mEndpoint;
  /**
   * Maps each user name to the password confirmed at login; every read and write locks the map
   * itself.
   */
  private final Map<String, String> mPasswords = new HashMap<String, String>();

  /**
   * Stored as given; it is parsed as a URL only when send opens a connection, so a malformed
   * endpoint makes login return false.
   */
  public QasQryServiceHelper(String endpoint)
  {
    mEndpoint = endpoint;
  }

  public QasQryServiceHelper getQasQryServiceHelper()
  {
    return this;
  }

  /** True when the service takes the user's name and password; the user is then logged on. */
  public boolean login(String userName, String password)
  {
    // The user-roles request serves as the credential check: any failure, from a network error to
    // a SOAP fault, counts as a rejected login.
    try
    {
      send(userName, password, "QAS_GETUSERROLES_REQ");
    }
    catch(Exception e)
    {
      return false;
    }
    // Stored only after the check passes, so a failed login leaves any password stored earlier for
    // that user in place.
    synchronized(mPasswords)
    {
      mPasswords.put(userName, password);
    }
    return true;
  }

  /** A connection of a logged-on user, or null. */
  public QasQryConnection getConnection(String userName)
  {
    synchronized(mPasswords)
    {
      // Each call creates a new connection from this helper and the user name; the password stays
      // in mPasswords.
      return mPasswords.containsKey(userName) ? new QasQryConnectionImp(this, userName) : null;
    }
  }

  public void logout(String userName)
  {
    synchronized(mPasswords)
    {
      mPasswords.remove(userName);
    }
  }

  public QueryObject[] getQueryList(String user) throws Exception
  {
    return getQueryList(user, "");
  }

  public QueryObject[] getQueryList(String user, String searchString) throws Exception
  {
    // Each item becomes a QueryObjectImp; a missing QueryName, OwnerType or IsConnectedQuery child
    // gives null for that value.
    List<Map<String, String>> items = items(call(user, "QAS_LISTQUERY_REQ", "SearchString", searchString));
    QueryObject[] queries = new QueryObject[items.size()];
    for(int i = 0; i < queries.length; i++)
    {
      Map<String, String> q = items.get(i);
      queries[i] = new QueryObjectImp(q.get("QueryName"), q.get("OwnerType"), q.get("IsConnectedQuery"));
    }
    return queries;
  }

  public RoleObject[] getRoleList(String user) throws Exception
  {
    return getRoleList(user, "");
  }

  public RoleObject[] getRoleList(String user, String searchString) throws Exception
  {
    return roles(call(user, "QAS_LISTROLES_REQ", "SearchString", searchString));
  }

  public RoleObject[] getUserRoleList(String user) throws Exception
  {
    return roles(call(user, "QAS_GETUSERROLES_REQ"));
  }

  public QueryPromptObject[] getQueryPromptList(String user, String queryName) throws Exception
  {
    Element resp = call(user, "QAS_LISTQUERYPROMPTS_REQ", "QueryName", queryName);
    List<QueryPromptObject> prompts = new ArrayList<QueryPromptObject>();
    // Each child of the answer is one prompt record, unmarshalled by JAXB into the generated
    // record type that QueryPromptObjectImp wraps.
    for(Element rec : children(resp))
      prompts.add(new QueryPromptObjectImp(JAXBContext.newInstance(PTQASPRMPTWRKMsgDataRecordTypeShape.class)
        .createUnmarshaller().unmarshal(rec, PTQASPRMPTWRKMsgDataRecordTypeShape.class).getValue()));
    return prompts.toArray(new QueryPromptObject[prompts.size()]);
  }

  public PromptValueObject[] getPromptTableValues(String user, String promptTableName) throws Exception
  {
    List<Map<String, String>> items =
      items(call(user, "QAS_GETPROMPTTABLEVALUES_REQ", "PromptTable", promptTableName));
    PromptValueObject[] values = new PromptValueObject[items.size()];
    for(int i = 0; i < values.length; i++)
    {
      final String value = items.get(i).get("FieldValue");
      values[i] = new PromptValueObject()
      {
        public String getFieldValue()
        {
          return value;
        }
      };
    }
    return values;
  }

  public XLATObject[] getTranslateValues(String user, String fieldName) throws Exception
  {
    List<Map<String, String>> items = items(call(user, "QAS_GETXLATVALUES_REQ", "FieldName", fieldName));
    XLATObject[] values = new XLATObject[items.size()];
    for(int i = 0; i < values.length; i++)
    {
      final Map<String, String> x = items.get(i);
      values[i] = new XLATObject()
      {
        public String getFieldValue()
        {
          return x.get("FieldValue");
        }

        public String getShortName()
        {
          return x.get("ShortName");
        }
      };
    }
    return values;
  }

  public QueryDetailObject getQueryDetail(String user, String queryName) throws Exception
  {
    // This operation's request name ends in _MSG and its argument is QUERYNAME; the whole response
    // element is unmarshalled as one message.
    Element resp = call(user, "QAS_QUERY_DETAILS_REQ_MSG", "QUERYNAME", queryName);
    QASQUERYDETAILSRESPMSG msg = JAXBContext.newInstance(QASQUERYDETAILSRESPMSG.class)
      .createUnmarshaller().unmarshal(resp, QASQUERYDETAILSRESPMSG.class).getValue();
    return new QueryDetailObjectImp(msg);
  }

  /** Runs the query at once and returns its results as one XML document. */
  public String executeQuery(String user, QueryObject queryObj, String[] promptFieldVals)
    throws Exception
  {
    Element query = first(call(user, "QAS_EXECUTEQRY_SYNC_REQ", queryArgs(queryObj, promptFieldVals)), "query");
    StringBuilder sb = new StringBuilder(QUERY_HEADER);
    // Each row is serialized without a declaration and placed between QUERY_HEADER and
    // QUERY_FOOTER; for example, two rows give the declaration, then <query>, the two rows and
    // </query>.
    for(Element row : children(query))
      sb.append(toXML(row));
    return sb.append(QUERY_FOOTER).toString();
  }

  /** Starts the query and returns the ID of the query instance whose blocks getQueryBlock reads. */
  public String executeQueryByBlock(String user, QueryObject queryObj, String[] promptFieldVals,
                                    int blockSizeByte, int maxRow) throws Exception
  {
    // The block arguments come after the query and prompt arguments: QueryName, OwnerType,
    // IsConnectedQuery, each PromptValue, then BlockSizeByte and MaxRow.
    List<String> args = new ArrayList<String>(Arrays.asList(queryArgs(queryObj, promptFieldVals)));
    args.addAll(Arrays.asList("BlockSizeByte", String.valueOf(blockSizeByte), "MaxRow",
                                        String.valueOf(maxRow)));
    Element id = first(call(user, "QAS_EXECUTEQRY_REQ", args.toArray(new String[args.size()])),
                       "QueryInstance");
    return id == null ? null : id.getTextContent();
  }

  /** The block of that number, or null when the results have no such block. */
  public QueryBlockObject getQueryBlock(String user, String queryInstanceID, int blockNumber,
                                        QueryBlockContentObject.ContentType contentType) throws Exception
  {
    Element query = first(call(user, "QAS_GETQUERYRESULTS_REQ", "QueryInstance", queryInstanceID,
                               "BlockNumber", String.valueOf(blockNumber)), "query");
    // A missing query element and an empty one are treated alike: both give null.
    List<Element> rows = query == null ? new ArrayList<Element>() : children(query);
    if(rows.isEmpty())
      return null;
    QueryBlockObject.RowRange range = new QueryBlockObject.RowRange();
    StringBuilder xml = new StringBuilder();
    QueryRowObject[] rowObjs = new QueryRowObject[rows.size()];
    for(int i = 0; i < rowObjs.length; i++)
    {
      Element row = rows.get(i);
      String num = row.getAttribute("rownumber");
      // A row without a rownumber attribute is numbered by its position in this block, starting at
      // 1; for example, three unnumbered rows give the range 1 to 3 even in a later block.
      int rowNumber = num.length() > 0 ? Integer.parseInt(num) : i + 1;
      // The range takes the numbers of the first and last rows, not the minimum and maximum, so it
      // relies on the rows arriving in order.
      if(i == 0)
        range.mStartRow = rowNumber;
      range.mEndRow = rowNumber;
      xml.append(toXML(row));
      List<Element> cols = children(row);
      QueryRowObject.RowElement[] elems = new QueryRowObject.RowElement[cols.size()];
      for(int j = 0; j < elems.length; j++)
      {
        elems[j] = new QueryRowObject.RowElement();
        elems[j].mName = cols.get(j).getLocalName();
        elems[j].mValue = cols.get(j).getTextContent();
      }
      rowObjs[i] = new QueryRowObjectImp(rowNumber, elems);
    }
    // Any content type other than xml, null included, keeps the row objects and drops the XML
    // string.
    boolean asXML = contentType == QueryBlockContentObject.ContentType.xml;
    return new QueryBlockObjectImp(blockNumber, range, new QueryBlockContentObjectImp(contentType,
      asXML ? xml.toString() : null, asXML ? null : rowObjs));
  }

  /** Starts the document that joins the XML content of a query's blocks. */
  public String getQueryHeader()
  {
    return QUERY_HEADER;
  }

  /** Ends the document that joins the XML content of a query's blocks. */
  public String getQueryFooter()
  {
    return QUERY_FOOTER;
  }

  /**
   * Builds the flat list that send reads as pairs, with names at even indexes. For example, two
   * prompts give QueryName, q, OwnerType, o, IsConnectedQuery, c, PromptValue, v1, PromptValue,
   * v2; a null prompt array adds nothing.
   */
  private static String[] queryArgs(QueryObject queryObj, String[] promptFieldVals)
  {
    List<String> args = new ArrayList<String>();
    args.addAll(Arrays.asList("QueryName", queryObj.getQueryName(), "OwnerType",
      queryObj.getOwnerType(), "IsConnectedQuery", queryObj.getIsConnectedQuery()));
    for(int i = 0; promptFieldVals != null && i < promptFieldVals.length; i++)
      args.addAll(Arrays.asList("PromptValue", promptFieldVals[i]));
    return args.toArray(new String[args.size()]);
  }

  private static RoleObject[] roles(Element resp)
  {
    List<Map<String, String>> items = items(resp);
    RoleObject[] roles = new RoleObject[items.size()];
    for(int i = 0; i < roles.length; i++)
    {
      final String name = items.get(i).get("RoleName");
      roles[i] = new RoleObject()
      {
        public String toString()
        {
          return name;
        }
      };
    }
    return roles;
  }

  /**
   * Fetches the password under the lock and releases it before the network round trip, so other
   * users' lookups are not held up.
   */
  private Element call(String user, String request, String... args) throws Exception
  {
    String password;
    synchronized(mPasswords)
    {
      password = mPasswords.get(user);
    }
    if(password == null)
      throw new Exception("The user " + user + " is not logged on to the query access service");
    return send(user, password, request, args);
  }

  private Element send(String user, String password, String request, String... args) throws Exception
  {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    // Namespace awareness lets createElementNS build the envelope and gives the parsed answer
    // local names; without it, looking up Body and Fault by local name would find nothing.
    dbf.setNamespaceAware(true);
    Document doc = dbf.newDocumentBuilder().newDocument();
    Element env = (Element)doc.appendChild(doc.createElementNS(SOAP_NS, "soapenv:Envelope"));
    Element token = (Element)env.appendChild(doc.createElementNS(SOAP_NS, "soapenv:Header"))
      .appendChild(doc.createElementNS(WSSE_NS, "wsse:Security"))
      .appendChild(doc.createElementNS(WSSE_NS, "wsse:UsernameToken"));
    token.appendChild(doc.createElementNS(WSSE_NS, "wsse:Username")).setTextContent(user);
    token.appendChild(doc.createElementNS(WSSE_NS, "wsse:Password")).setTextContent(password);
    // The request element and its argument elements use SCHEMAS_NS plus the request name, with no
    // prefix, so they are written in the default namespace.
    Element req = (Element)env.appendChild(doc.createElementNS(SOAP_NS, "soapenv:Body"))
      .appendChild(doc.createElementNS(SCHEMAS_NS + request, request));
    // A trailing name without a value is skipped, and a null value is sent as an empty element.
    for(int i = 0; i + 1 < args.length; i += 2)
      req.appendChild(doc.createElementNS(SCHEMAS_NS + request, args[i]))
        .setTextContent(args[i + 1] == null ? "" : args[i + 1]);

    HttpURLConnection con = (HttpURLConnection)new URL(mEndpoint).openConnection();
    con.setDoOutput(true);
    con.setRequestMethod("POST");
    con.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
    con.setRequestProperty("SOAPAction", "\"" + request + "\"");
    OutputStream out = con.getOutputStream();
    try
    {
      out.write(toXML(env).getBytes("UTF-8"));
    }
    finally
    {
      out.close();
    }
    // Status 400 and above reads the error stream, since a SOAP fault usually arrives with status
    // 500 and getInputStream would throw instead of giving its body.
    InputStream in = con.getResponseCode() >= 400 ? con.getErrorStream() : con.getInputStream();
    if(in == null)
      throw new Exception("The query access service answered " + con.getResponseCode());
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    try
    {
      byte[] b = new byte[8192];
      for(int n; (n = in.read(b)) > 0;)
        buf.write(b, 0, n);
    }
    finally
    {
      in.close();
    }
    // The Body is found by local name among the envelope's children, whatever prefix the service
    // uses; its first child element is the response or a fault.
    Element body = first(dbf.newDocumentBuilder()
      .parse(new ByteArrayInputStream(buf.toByteArray())).getDocumentElement(), "Body");
    Element resp = body == null ? null : first(body, null);
    if(resp == null)
      throw new Exception("The query access service answered " + con.getResponseCode() + " without a response");
    // A fault is recognized by its name and the SOAP 1.1 namespace; its faultstring becomes the
    // message, or "SOAP fault" when it has none.
    if("Fault".equals(resp.getLocalName()) && SOAP_NS.equals(resp.getNamespaceURI()))
    {
      Element reason = first(resp, "faultstring");
      throw new Exception(reason != null ? reason.getTextContent() : "SOAP fault");
    }
    return resp;
  }

  private static List<Element> children(Element parent)
  {
    List<Element> list = new ArrayList<Element>();
    for(Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
      if(n instanceof Element)
        list.add((Element)n);
    return list;
  }

  /** The first child element with that local name, any with null. */
  private static Element first(Element parent, String localName)
  {
    for(Element e : children(parent))
      if(localName == null || localName.equals(e.getLocalName()))
        return e;
    return null;
  }

  /**
   * Builds one map per child element, keyed by each grandchild's local name; a repeated name keeps
   * only the last value.
   */
  private static List<Map<String, String>> items(Element resp)
  {
    List<Map<String, String>> items = new ArrayList<Map<String, String>>();
    for(Element item : children(resp))
    {
      Map<String, String> values = new HashMap<String, String>();
      for(Element v : children(item))
        values.put(v.getLocalName(), v.getTextContent());
      items.add(values);
    }
    return items;
  }

  /**
   * Omits the XML declaration so that serialized rows can be joined inside QUERY_HEADER; a new
   * Transformer is made on each call.
   */
  private static String toXML(Element e) throws Exception
  {
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
    StringWriter w = new StringWriter();
    t.transform(new DOMSource(e), new StreamResult(w));
    return w.toString();
  }
}
