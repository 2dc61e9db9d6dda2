/*
 * Parses an XML security request, uses the root element's name to choose an operation, and passes
 * the request's child-element texts by position to the inherited SecurityService methods. Each
 * branch builds the XML response as a string, which is then written and flushed to the caller's
 * Writer. A getUsers request either returns one batch of user names directly (a data feed) or, for
 * larger result sets, a control feed. The control feed lists one nested getUsers request per
 * batch, and the client sends those back to fetch the batches.
 */
package oracle.apps.fnd.search.security;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.util.EbsCommonUtil;
import oracle.apps.fnd.search.util.SearchUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import oracle.apps.fnd.common.Log;

/**
 * The XMLSecurityService class allows a client to perform security functions
 * such as authentication, user lookup and retrieving security values.
 * The request and response is constructed in a string and sent to the
 * client via a Writer.
 *
 */
public class XMLSecurityService extends SecurityService
{
  /**  RCS Id */
  public static final String RCS_ID = 
    "$Header: XMLSecurityService.java 120.9.12010000.4 2010/03/11 11:49:03 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.security");

  /** Class prefix */
  public static final String CLASS_PREFIX = 
    "fnd.search.security.XMLSecurityService";

  /**
   * Root element names that processXMLRequest compares against the request document, exactly and
   * case-sensitively.
   */
  public static final String LIST_SUPPORTED_FORMATS = "listSupportedFormats";
  public static final String AUTHENTICATE = "authenticate";
  public static final String IS_USER_VALID = "isUserValid";
  public static final String GET_SECURITY_VALUES = "getSecurityValues";
  public static final String IS_GROUP_VALID = "isGroupValid";
  public static final String GET_GROUPS = "getGroups";
  public static final String CONVERT_USER_ID = "convertUserId";
  public static final String GET_USERS = "getUsers";
  
  public XMLSecurityService()
  {
    super();
  }

  /**
   * Will parse the given XML request by calling the appropriate methods
   * and write the result to the response Writer.
   *
   * @param searchContext
   * @param securityRequest
   * @param responseWriter
   */
  public void processXMLRequest(SearchContext searchContext,
                         String securityRequest,
                         Writer responseWriter)
  {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Reject DOCTYPE declarations so external entities are never resolved
    try
    {
      factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    }
    catch (ParserConfigurationException e)
    {
      factory.setExpandEntityReferences(false);
    }
    String response = "";
    WebAppsContext appsContext =
      (WebAppsContext) searchContext.getAppsContext();
    // The anonymous log is used when there is no apps context. getAppsLog may still return null,
    // which is why every write below checks logger first.
    AppsLog logger = AppsLog.getAnonymousLog();
    if (appsContext != null)
    {
      logger = appsContext.getAppsLog();
    }

    try
    {
      DocumentBuilder builder = factory.newDocumentBuilder();
      // getBytes("UTF-8") declares UnsupportedEncodingException, which is an IOException and so
      // lands in the IOException handler below.
      Document requestDocument =
        builder.parse(new ByteArrayInputStream(securityRequest.getBytes("UTF-8")));
      Node root = requestDocument.getDocumentElement();

      if (root.getNodeName().equals(LIST_SUPPORTED_FORMATS))
      {
        response =
            "<listSupportedFormats_Response>" + 
            "<format>FND</format>" + 
            "</listSupportedFormats_Response>";

      }
      else if (root.getNodeName().equals(AUTHENTICATE))
      {
        // Values are taken by position, not by element name:
        // <authenticate><a>scott</a><b>pw</b><c>FND</c></authenticate> yields
        // {"scott","pw","FND"}.
        String[] params = fillElementValueArray(root, 3);
        String username = params[0];
        String password = params[1];
        String format = params[2];

        // A non-null result means the login was validated. The response echoes the request's
        // username, escaped for XML.
        if (super.authenticate(searchContext, username, password, format) !=
            null)
        {
          response =
              "<authenticate_Response>" + 
              escapeXml(username) + 
              "</authenticate_Response>";
        }
        else
        {
          response = "<authenticate_Response/>";
        }

      }
      else if (root.getNodeName().equals(IS_USER_VALID))
      {
        String[] params = fillElementValueArray(root, 2);
        String username = params[0];
        String format = params[1];

        // The superclass looks up only the text before the first '#', but the response echoes the
        // whole request value, including any '#' suffix.
        if (super.isUserValid(searchContext, username, format) != null)
        {
          response =
              "<isUserValid_Response>" + 
              escapeXml(username) + 
              "</isUserValid_Response>";
        }
        else
        {
          response = "<isUserValid_Response/>";
        }

      }
      else if (root.getNodeName().equals(GET_SECURITY_VALUES))
      {
        String[] params = fillElementValueArray(root, 3);
        String username = params[0];
        String attrName = params[1];
        String objectId = params[2];


        // A null result (a _PUBLIC_ user on a non-GLOBAL object, a plugin that is not Securable,
        // or a SearchSecurityException) and an empty array both produce the empty response
        // element.
        String[] securityValues =
          super.getSecurityValues(searchContext, username, attrName, objectId);
        if ((securityValues != null) && (securityValues.length != 0))
        {
          response = "<getSecurityValues_Response>";          
          for (int i = 0; i < securityValues.length; i++)
          {
            response += 
                "<securityValue>" + escapeXml(securityValues[i]) + "</securityValue>";
          }
          response += "</getSecurityValues_Response>";
        }
        else
        {
          response = "<getSecurityValues_Response/>";
        }
      }
      else if (root.getNodeName().equals(GET_USERS))
      {
          String[] params = fillElementValueArray(root, 3);
          
          // params always has length 3, so a missing second or third element leaves null here. A
          // null feedId is replaced by "1" before it is parsed.
          String userNames = params[0];
          String userFeedType = null;
          String feedId = "1";
          
          if(params.length > 1){
            userFeedType = params[1];
            feedId = params[2];
          }
          
          // A non-numeric profile value throws NumberFormatException, which none of the handlers
          // below catch, so it propagates to the caller.
          int userBatchSize = Integer.parseInt(EbsCommonUtil.getGlobalProfileValue(searchContext, "FND_SEARCH_CRAWL_BATCH_SIZE"));
          
          // An explicit userDataFeed request, or a total match count below one batch, returns
          // names directly. For example, with a batch size of 500 and 1200 matching users, a
          // control feed with three nested requests is returned instead.
          if("userDataFeed".equals(userFeedType) || 
            super.getUserCount(searchContext, userNames) < userBatchSize) {
                feedId = (feedId==null)?"1":feedId;
                response = processUserDataFeed(searchContext, userNames, Integer.parseInt(feedId));
          } else {
                response = processUserControlFeed(searchContext, userNames);
          }


      }
      else
      {
        if (logger != null) 
        {
          logger.write(CLASS_PREFIX + ".processXMLRequest.unsupported",
                       "Unsupported SecurityService request.",
                       Log.EXCEPTION);
        }
        response = "<error>Unsupported SecurityService request.</error>";        
      }

      if (logger != null) 
      {
        logger.write(CLASS_PREFIX + ".processXMLRequest.response",
                     "SecurityService response: " + response,
                     Log.STATEMENT);
      }
      // The response is written here on success; the exception handlers below write their error
      // string themselves.
      responseWriter.write(response);
      responseWriter.flush();

    }
    catch (SAXException sxe)
    {
      // A SAXException may wrap the exception that actually caused it; that inner exception is
      // logged when present.
      Exception x = sxe;
      if (sxe.getException() != null)
        x = sxe.getException();
      if (logger != null) 
        logger.write(CLASS_PREFIX + ".processXMLRequest.exception",
                     exceptionToString(x),
                     Log.EXCEPTION);
      response = "<error>SAXException</error>";
      // The error string is written through writeResponse, which ignores a failing writer instead
      // of throwing from the handler.
      writeResponse(responseWriter, response);
    }
    catch (ParserConfigurationException pce)
    {
      if (logger != null) 
        logger.write(CLASS_PREFIX + ".processXMLRequest.exception",
                     exceptionToString(pce),
                     Log.EXCEPTION);
      response = "<error>ParserConfigurationException</error>";
      writeResponse(responseWriter, response);
    }
    catch (IOException ioe)
    {
      if (logger != null) 
        logger.write(CLASS_PREFIX + ".processXMLRequest.exception",
                     exceptionToString(ioe),
                     Log.EXCEPTION);
      response = "<error>IOException</error>";
      writeResponse(responseWriter, response);
    }
  }

  /** Writes the given response to the Writer and flushes it */
  private static void writeResponse(Writer responseWriter, String response)
  {
    try
    {
      responseWriter.write(response);
      responseWriter.flush();
    }
    catch (IOException e)
    {
      // The writer itself has failed; nothing further can be sent.
    }
  }


  /** Fills a array of size from the given node */
  static String[] fillElementValueArray(Node node,
                                       int size)
  {
    // Slots with no matching child element stay null. An element child beyond size throws
    // ArrayIndexOutOfBoundsException.
    String[] values = new String[size];
    NodeList childNodes = node.getChildNodes();
    int j = 0;

    for (int i = 0; i < childNodes.getLength(); i++)
    {
      if (childNodes.item(i).getNodeType() == Node.ELEMENT_NODE)
      {
        NodeList list = childNodes.item(i).getChildNodes();
        int k;
        // Looks for the first text child. Comments are skipped, but CDATA sections are not text
        // nodes and are skipped too.
        for (k = 0; k < list.getLength(); k++)
        {
          if (list.item(k).getNodeType() == Node.TEXT_NODE)
            break;
        }
        // If the element has no text child (for example <a/>), k equals the list length and
        // item(k) returns null, so getNodeValue throws NullPointerException.
        values[j++] = list.item(k).getNodeValue();
      }
    }
    return values;
  }

  /** Constructs a  error response */
  static String constructErrorResponse(String errorCode,
                                       String errorMessage,
                                       String errorDetail)
  {
    StringBuffer buf = new StringBuffer();
    buf.append("<Security_ServiceError>");
    buf.append("<errorCode>" + errorCode + "</errorCode>");
    buf.append("<errorMessage>" + errorMessage + "</errorMessage>");
    buf.append("<errorDetail>" + errorDetail + "</errorDetail>");
    buf.append("</Security_ServiceError>");

    return buf.toString();
  }

  /** Escapes the given text for use as XML character data */
  private static String escapeXml(String s)
  {
    // A null input returns null, which the callers' string concatenation renders as the text
    // "null".
    if (s == null)
      return null;
    StringBuffer buf = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      // Only these five characters are replaced; for example "a<b&c" becomes "a&lt;b&amp;c".
      switch (c)
      {
        case '&': buf.append("&amp;"); break;
        case '<': buf.append("&lt;"); break;
        case '>': buf.append("&gt;"); break;
        case '"': buf.append("&quot;"); break;
        case '\'': buf.append("&apos;"); break;
        default: buf.append(c);
      }
    }
    return buf.toString();
  }

  @Override
  String exceptionToString(Throwable t){
    StringWriter sw = new StringWriter();
    t.printStackTrace(new PrintWriter(sw));
    return sw.toString();
  }
  
  /** utility method to generate content for user control feed */
  String processUserControlFeed(SearchContext searchContext, String userNames) {
    StringBuffer strBuf = null;
    try{
      // A null user list is treated as empty, which still yields a UserFeed with no feedData
      // entries.
      userNames = (userNames == null)?"":userNames;
      String[] users = SearchUtil.split(userNames,",");
      
      int userCount = 0;
      strBuf = new StringBuffer();
      int userBatchSize = Integer.parseInt(EbsCommonUtil.getGlobalProfileValue(searchContext, "FND_SEARCH_CRAWL_BATCH_SIZE"));
      
      int feedId = 0;
      String user = null;
      strBuf.append("<UserFeed>");
      strBuf.append("<feedInfo><feedType>UserControlFeed</feedType></feedInfo>");
      
      for(int i=0; i<users.length; i++){
          // '*' becomes the SQL wildcard '%' only for counting. The nested request below carries
          // the unconverted text, because processUserDataFeed converts it again.
          user = users[i].replace('*', '%').trim();
          userCount = EbsCommonUtil.getUserCount(searchContext, user);
          feedId = 0;
          if(userCount > 0)
          {
            // Emits one entry per batch, the count rounded up. For a count of 1200 and a batch
            // size of 500: feedId 1 leaves 700, feedId 2 leaves 200, feedId 3 leaves -300 and
            // stops, giving three entries.
            do{
                feedId ++;
                // The value is escaped for the nested getUsers document that the client sends
                // back, not for the CDATA wrapper around it.
                strBuf.append("<feedData><![CDATA[<getUsers><userListQuery>" + escapeXml(users[i]) + "</userListQuery><userFeedType>userDataFeed</userFeedType><feedId>" + feedId + "</feedId></getUsers>]]></feedData>");
            } while((userCount - feedId*userBatchSize) > 0);
          }
      }
      
      strBuf.append("</UserFeed>");        
      return strBuf.toString();
    
    }catch(Exception e){
      // Any failure is rethrown unchecked, so it passes through processXMLRequest, whose handlers
      // catch only SAX, parser-configuration and I/O exceptions.
      throw new RuntimeException(e);
    }
  }
  
  /** utility method to generate content for user data feed */
  String processUserDataFeed(SearchContext searchContext, String userNames, int feedId){
    StringBuffer strBuf = null;
    try{
        userNames = (userNames == null)?"":userNames;
        String[] userList = SearchUtil.split(userNames,",");

        
        int userBatchSize = Integer.parseInt(EbsCommonUtil.getGlobalProfileValue(searchContext, "FND_SEARCH_CRAWL_BATCH_SIZE"));
        // replace '*' with '%'
        for(int i=0; i<userList.length; i++)
            userList[i] = userList[i].replace('*', '%').trim();
        
        // The bounds come from the feed number; feed 2 with a batch size of 500 passes 501 and
        // 1000.
        String[] users = EbsCommonUtil.getUsers(searchContext, userList, (feedId-1)*userBatchSize + 1, feedId*userBatchSize);
        strBuf = new StringBuffer();
        // userCount is the number of names in this batch, not the total number of matching users.
        strBuf.append("<UserFeed><feedInfo><feedType>UserList</feedType><userCount>" + users.length + "</userCount>" +
                        "</feedInfo>" +
                        "<users>");
        for(int i=0; i<users.length; i++)
        {
            strBuf.append( "<user>");
            strBuf.append("<name>" + escapeXml(users[i]) + "</name>");
            // TODO: add other properties for a user.
            strBuf.append("</user>");
        }
        strBuf.append("</users>");
        strBuf.append("</UserFeed>");        
        return strBuf.toString();
    }catch(Exception e){
        // Wrapped the same way as in processUserControlFeed, so the failure escapes
        // processXMLRequest unchecked.
        throw new RuntimeException(e);
    }
  }
}
