/*
 * Builds data source definitions from a dataSources XML configuration as SAX-style callbacks
 * arrive. startElement pushes each element onto three parallel stacks and, on a dataSource
 * element, clears every collected field. characters stores the trimmed text of known child
 * elements into matching fields. endElement pops the stacks and, when a dataSource closes,
 * resolves passwords and passes the fields as one positional array to createDataSource. That
 * method picks a DataSource class by connection type, sets its properties, attaches access
 * policies from ACLStack and registers the result in the DataSourceConfig given to the
 * constructor.
 */
package oracle.xdo.servlet.config;

import java.util.ArrayList;
import java.util.Stack;

import oracle.xdo.servlet.CreateException;
import oracle.xdo.servlet.data.BISDataSource;
import oracle.xdo.servlet.data.DataSource;
import oracle.xdo.servlet.data.RALNETIADataSource;
import oracle.xdo.servlet.data.FileDataSource;
import oracle.xdo.servlet.data.HTTPDataSource;
import oracle.xdo.servlet.data.JBODataSource;
import oracle.xdo.servlet.data.JDBCDataSource;
import oracle.xdo.servlet.data.JNDIDataSource;
import oracle.xdo.servlet.data.LDAPDataSource;
import oracle.xdo.servlet.data.MSMDDataSource;
import oracle.xdo.servlet.data.OCIDataSource;
import oracle.xdo.servlet.data.SAPBWDataSource;
import oracle.xdo.servlet.data.WSDLDataSource;
import oracle.xdo.servlet.resources.DataSourceConfig;
import oracle.xdo.servlet.security.DataSourceSecurityFilter;
import oracle.xdo.servlet.security.SecurityHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DataSourceHandler
{
  /**
   * Element and attribute names are compared against SAX local names, so a namespace prefix on an
   * element does not affect matching.
   */
  public static final String ELEM_DATASOURCES = "dataSources";
  public static final String ELEM_DATASOURCE = "dataSource";
  public static final String ELEM_CONNECTION = "connection";
  public static final String ELEM_LDAP_CONNECTION = "ldapConnection";
  public static final String ELEM_OLAP_CONNECTION = "olapConnection";
  public static final String ELEM_JBO_CONNECTION = "jboConnection";
  public static final String ELEM_WSDL_CONNECTION = "wsdlConnection";
  public static final String ELEM_HTTP_CONNECTION = "httpConnection";
  public static final String ELEM_JBO_JNDI_CONTEXT_NAME = "jboJndiContextName";
  public static final String ELEM_JBO_JNDI_DB_NAME = "jboJndiDBName";
  public static final String ELEM_JBO_AM_DEF_NAME = "amDefinitionName";
  public static final String ELEM_JBO_EJB_BEAN_NAME = "ejbBeanName";
  public static final String ELEM_OLAP_TYPE = "olapType";
  public static final String ELEM_FILE = "file";
  public static final String ELEM_CONNECTIONTYPE = "connectionType";
  public static final String ELEM_URL = "url";
  public static final String ELEM_USERNAME = "username";
  public static final String ELEM_PASSWORD = "password";
  public static final String ELEM_DG_URL = "dataGuardUrl";
  public static final String ELEM_DG_USERNAME = "dataGuardUsername";
  public static final String ELEM_DG_PASSWORD = "dataGuardPassword";
  public static final String ELEM_PROTOCOL = "protocol";
  public static final String ELEM_SERVER = "server";
  public static final String ELEM_PORT = "port";
  public static final String ELEM_END_POINT_URL = "endPointUrl";
  public static final String ELEM_WSDL_COMPLEX_TYPE = "wsdlComplexType";
  public static final String ELEM_WSDL_WS_SECURITY = "wsdlWSSecurity";
  public static final String ELEM_WSDL_WS_AUTH = "authType";
  public static final String ELEM_WSDL_PROTECTED = "wsdlProtected";
  public static final String ELEM_TIMEOUT = "timeout";
  public static final String ELEM_REALM = "realm";
  public static final String ELEM_ENCRYPTED_PASSWORD = "encryptedPassword";
  public static final String ELEM_ENCRYPTED_DG_PASSWORD =
      "encryptedDataGuardPassword";
  public static final String ELEM_PROXY_AUTHENTICATION = "proxyAuthentication";
  public static final String ELEM_DRIVER = "driver";
  public static final String ELEM_JNDINAME = "jndiName";
  public static final String ELEM_PATH = "path";
  public static final String ATTR_NAME = "name";
  public static final String ELEM_LDAP_FACTORY_CLASS = "ldapFactoryClass";
  public static final String ELEM_JBO_FACTORY_CLASS = "jboFactoryClass";
  public static final String ELEM_DRIVER_TYPE = "driverType";
  public static final String ELEM_PRE_PROCESSOR = "preProcess";
  public static final String ELEM_POST_PROCESSOR = "postProcess";

  /**
   * Values for the dataSource element being parsed; startElement resets them for each new
   * dataSource, and endElement reads them when that element closes.
   */
  private String m_dataSourceName;
  private String m_dataSourceType;
  private String m_url;
  private String m_username;
  private String m_password;
  private String m_dataGuardUrl;
  private String m_dataGuardUsername;
  private String m_dataGuardPassword;
  private String m_encryptedPassword;
  private String m_encryptedDataGuardPassword;
  private String m_driver;
  private String m_driverType;
  private String m_preProcessor;
  private String m_postProcessor;

  private String m_ldapFactoryClass;
  private String m_jboFactoryClass;
  private String m_jboJndiContextName;
  private String m_jboJndiDBName;
  private String m_jboAmDefName;
  private String m_jboEjbBeanName;
  private String m_olapType;
  private String m_proxyAuth;
  private String m_jndiName;
  private String m_path;
  private String m_protocol;
  private String m_server;
  private String m_port;
  private String m_endPointUrl;
  private String m_wsdlComplexType;
  private String m_wsdlWSSecurity;
  private String m_wsdlWSAuth;
  private String m_wsdlProtected;

  private String m_timeout;
  private String m_realm;
  /**
   * Accumulates the text of the innermost open element; it is cleared at every start and end tag,
   * so whitespace after a nested child closes starts a fresh buffer.
   */
  private StringBuffer m_text = new StringBuffer();


  /**
   * The three stacks are pushed and popped together; the top of m_localNameStack names the
   * innermost open element, which characters uses to decide where the text goes.
   */
  protected Stack m_localNameStack = new Stack();
  protected Stack m_namespaceURIStack = new Stack();
  protected Stack m_qNameStack = new Stack();
  /**
   * Registry that receives each finished data source; createDataSource dereferences it, so
   * instances built with the no-argument constructor cannot register data sources.
   */
  private DataSourceConfig m_dataSourceConfig;

  public DataSourceHandler()
  {
  }

  public DataSourceHandler(DataSourceConfig dataSourceConfig)
  {
    m_dataSourceConfig = dataSourceConfig;
  }


  /**
   * Each call replaces the field for the current element with the trimmed text received so far for
   * that element, so blank content is stored as an empty string rather than null.
   */
  public void characters(char[] ch, int start,
                         int length) throws SAXException
  {
    // With no open element the name is null; null matches no branch, so the final check throws
    // "Unexpected element: null".
    String localName =
        m_localNameStack.isEmpty() ? null : (String)m_localNameStack.peek();
    // Text of one element may arrive in several chunks, so it is gathered before being stored.
    m_text.append(ch, start, length);
    // Each branch stores the whole buffer rather than just this chunk, so text split as "jd" and
    // "bc " ends as "jdbc" after the second call.
    ch = m_text.toString().toCharArray();
    start = 0;
    length = ch.length;
    if (ELEM_CONNECTIONTYPE.equals(localName))
    {
      m_dataSourceType = (new String(ch, start, length)).trim();
    }
    else if (ELEM_URL.equals(localName))
    {
      m_url = (new String(ch, start, length)).trim();
    }
    else if (ELEM_USERNAME.equals(localName))
    {
      m_username = (new String(ch, start, length)).trim();
    }
    else if (ELEM_PASSWORD.equals(localName))
    {
      m_password = (new String(ch, start, length)).trim();
    }
    else if (ELEM_DG_URL.equals(localName))
    {
      m_dataGuardUrl = (new String(ch, start, length)).trim();
    }
    else if (ELEM_DG_USERNAME.equals(localName))
    {
      m_dataGuardUsername = (new String(ch, start, length)).trim();
    }
    else if (ELEM_DG_PASSWORD.equals(localName))
    {
      m_dataGuardPassword = (new String(ch, start, length)).trim();
    }
    else if (ELEM_ENCRYPTED_PASSWORD.equals(localName))
    {
      m_encryptedPassword = (new String(ch, start, length)).trim();
    }
    else if (ELEM_ENCRYPTED_DG_PASSWORD.equals(localName))
    {
      m_encryptedDataGuardPassword = (new String(ch, start, length)).trim();
    }
    else if (ELEM_PROXY_AUTHENTICATION.equals(localName))
    {
      m_proxyAuth = (new String(ch, start, length)).trim();
    }
    else if (ELEM_DRIVER.equals(localName))
    {
      m_driver = (new String(ch, start, length)).trim();
    }
    else if (ELEM_DRIVER_TYPE.equals(localName))
    {
      m_driverType = (new String(ch, start, length)).trim();
    }
    else if (ELEM_PRE_PROCESSOR.equals(localName))
    {
      m_preProcessor = (new String(ch, start, length)).trim();
    }
    else if (ELEM_POST_PROCESSOR.equals(localName))
    {
      m_postProcessor = (new String(ch, start, length)).trim();
    }
    else if (ELEM_JNDINAME.equals(localName))
    {
      m_jndiName = (new String(ch, start, length)).trim();
    }
    else if (ELEM_PATH.equals(localName))
    {
      m_path = (new String(ch, start, length)).trim();
    }
    else if (ELEM_LDAP_FACTORY_CLASS.equals(localName))
    {
      m_ldapFactoryClass = (new String(ch, start, length)).trim();
    }
    else if (ELEM_JBO_FACTORY_CLASS.equals(localName))
    {
      m_jboFactoryClass = (new String(ch, start, length)).trim();
    }
    else if (ELEM_JBO_JNDI_CONTEXT_NAME.equals(localName))
    {
      m_jboJndiContextName = (new String(ch, start, length)).trim();
    }
    else if (ELEM_JBO_JNDI_DB_NAME.equals(localName))
    {
      m_jboJndiDBName = (new String(ch, start, length)).trim();
    }
    else if (ELEM_JBO_AM_DEF_NAME.equals(localName))
    {
      m_jboAmDefName = (new String(ch, start, length)).trim();
    }
    else if (ELEM_JBO_EJB_BEAN_NAME.equals(localName))
    {
      m_jboEjbBeanName = (new String(ch, start, length)).trim();
    }

    else if (ELEM_OLAP_TYPE.equals(localName))
    {
      m_olapType = (new String(ch, start, length)).trim();
    }
    // WSDL / HTTP start
    else if (ELEM_PROTOCOL.equals(localName))
    {
      m_protocol = (new String(ch, start, length)).trim();
    }
    else if (ELEM_SERVER.equals(localName))
    {
      m_server = (new String(ch, start, length)).trim();
    }
    else if (ELEM_PORT.equals(localName))
    {
      m_port = (new String(ch, start, length)).trim();
    }
    else if (ELEM_END_POINT_URL.equals(localName))
    {
      m_endPointUrl = (new String(ch, start, length)).trim();
    }
    else if (ELEM_WSDL_COMPLEX_TYPE.equals(localName))
    {
      m_wsdlComplexType = (new String(ch, start, length)).trim();
    }
    else if (ELEM_WSDL_WS_SECURITY.equals(localName))
    {
      m_wsdlWSSecurity = (new String(ch, start, length)).trim();
    }
    else if (ELEM_WSDL_WS_AUTH.equals(localName))
    {
      m_wsdlWSAuth = (new String(ch, start, length)).trim();
    }
    else if (ELEM_WSDL_PROTECTED.equals(localName))
    {
      m_wsdlProtected = (new String(ch, start, length)).trim();
    }
    else if (ELEM_TIMEOUT.equals(localName))
    {
      m_timeout = (new String(ch, start, length)).trim();
    }
    else if (ELEM_REALM.equals(localName))
    {
      m_realm = (new String(ch, start, length)).trim();
    }
    
    
    // WSDL / HTTP end
    else if (!ELEM_DATASOURCE.equals(localName) &&
             !ELEM_CONNECTION.equals(localName) &&
             !ELEM_DATASOURCES.equals(localName) &&
             !ELEM_FILE.equals(localName) &&
             !ELEM_LDAP_CONNECTION.equals(localName) &&
             !ELEM_OLAP_CONNECTION.equals(localName) &&
             !ELEM_JBO_CONNECTION.equals(localName) &&
             !ELEM_WSDL_CONNECTION.equals(localName) &&
             !ELEM_HTTP_CONNECTION.equals(localName))
    {
      throw new SAXException("Unexpected element: " + localName);
    }
  }

  /**
   * Returns the handler that should receive a child element: a new ACLHandler for an "acl"
   * element, otherwise this same instance.
   */
  public DataSourceHandler startChild(String uri, String localName,
                                      String qName, Attributes attributes) throws SAXException
  {

    if ("acl".equals(localName))
    {

      return new ACLHandler();

    }
    return this;

  }

  public void startElement(String uri, String localName, String qName,
                           Attributes attributes) throws SAXException
  {
    // A dataSource must carry a non-blank name attribute; a missing, empty or all-space name
    // aborts parsing.
    if (ELEM_DATASOURCE.equals(localName))
    {
      m_dataSourceName = getAttrValue(ATTR_NAME, attributes);
      if (m_dataSourceName == null || m_dataSourceName.trim().length() < 1)
      {
        throw new SAXException("Attribute \"name\" expected");
      }
      m_dataSourceName = m_dataSourceName.trim();
      // Clearing every field here keeps values from the previous dataSource from carrying over
      // into one that omits those elements.
      m_dataSourceType = null;
      m_url = null;
      m_driver = null;
      m_driverType = null;
      m_proxyAuth = null;
      m_jndiName = null;
      m_username = null;
      m_password = null;
      m_dataGuardUrl = null;
      m_dataGuardUsername = null;
      m_dataGuardPassword = null;
      m_encryptedPassword = null;
      m_encryptedDataGuardPassword = null;
      m_path = null;
      m_ldapFactoryClass = null;
      m_jboFactoryClass = null;
      m_jboJndiContextName = null;
      m_jboJndiDBName = null;
      m_jboAmDefName = null;
      m_jboEjbBeanName = null;
      m_olapType = null;
      m_preProcessor = null;
      m_postProcessor = null;
      // WSDL / HTTP
      m_protocol = null;
      m_server = null;
      m_port = null;
      m_endPointUrl = null;
      m_wsdlComplexType = null;
      m_wsdlWSSecurity = null;
      m_wsdlWSAuth = null;
      // Unlike the other fields this defaults to "false", so a WSDL source without a wsdlProtected
      // element still gets a non-null value at index 30.
      m_wsdlProtected = "false";
      m_timeout = null;
      m_realm = null;
    }
    else if (ELEM_FILE.equals(localName))
    {
      // A file element sets the type by itself; a connectionType element appearing later inside
      // the same dataSource would overwrite it.
      m_dataSourceType = ELEM_FILE;
    }

    // Clearing the buffer on every start tag keeps text from before a child from merging into the
    // child's value.
    m_text.setLength(0);
    m_localNameStack.push(localName);
    m_namespaceURIStack.push(uri);
    m_qNameStack.push(qName);
  }

  /**
   * Intentionally empty; all end-of-element work happens in endElement.
   */
  public void endChild(String uri, String localName,
                       String qName) throws SAXException
  {
  }

  public void endElement(String uri, String localName,
                         String qName) throws SAXException
  {
    // Pops before the name check, relying on each endElement matching an earlier startElement.
    m_localNameStack.pop();
    m_namespaceURIStack.pop();
    m_qNameStack.pop();
    m_text.setLength(0);

    if (ELEM_DATASOURCE.equals(localName))
    {
      try
      {
        String password = null;
        // An encrypted password takes precedence; the plain password is used when no encrypted
        // value exists or decryption returns null. The Data Guard password below follows the same
        // rule.
        if (m_encryptedPassword != null)
        {
          password =
              SecurityHandler.getHandler().decrypt(m_encryptedPassword);
        }
        if (password == null)
        {
          password = m_password;
        }

        String dgPassword = null;
        if (m_encryptedDataGuardPassword != null)
        {
          dgPassword =
              SecurityHandler.getHandler().decrypt(m_encryptedDataGuardPassword);
        }
        if (dgPassword == null)
        {
          dgPassword = m_dataGuardPassword;
        }


        // Array positions are fixed and read by index in createDataSource: 0 type, 1 name, 2 url,
        // 3 username, 4 password, 5 driver, 6 jndiName, 7 path, 8 proxy auth, 9 LDAP factory, 10
        // olapType, 11 driverType, 12 to 16 JBO values, 17 to 19 Data Guard, 20 and 21 pre and
        // post processors, 22 to 31 WSDL and HTTP values. Reordering this list breaks that
        // mapping.
        createDataSource(new String[] { m_dataSourceType,
                         m_dataSourceName, m_url, m_username,
                         password, m_driver, m_jndiName, m_path,
                         m_proxyAuth, m_ldapFactoryClass,
                         m_olapType, m_driverType, m_jboFactoryClass,
                         m_jboJndiContextName,
                         m_jboJndiDBName, m_jboAmDefName,
                         m_jboEjbBeanName, m_dataGuardUrl,
                         m_dataGuardUsername, dgPassword,
                         m_preProcessor, m_postProcessor,
                         // WSDL / HTTP
                         m_protocol, m_server, m_port, m_endPointUrl,m_wsdlComplexType,m_wsdlWSSecurity,m_timeout,m_realm,m_wsdlProtected,m_wsdlWSAuth});
      }
      catch (Exception e)
      {
        // Any failure, including CreateException for an unknown type or a decryption error,
        // surfaces as a SAXException and stops parsing.
        throw new SAXException(e);
      }
    }
  }

  /**
   * Looks the attribute up first with getValue(String), which matches qualified names, then scans
   * by local name so a prefixed attribute is still found; returns the trimmed value, or null if
   * neither lookup matches.
   */
  protected String getAttrValue(String attrName, Attributes attributes)
  {
    String value = attributes.getValue(attrName);
    if (value == null)
    {
      int len = attributes.getLength();
      for (int i = 0; i < len; i++)
      {
        if (attributes.getLocalName(i).equals(attrName))
        {
          value = attributes.getValue(i);
          break;
        }
      }
    }
    return value == null ? value : value.trim();
  }

  public void createDataSource(String[] properties) throws CreateException
  {
    DataSource ds = null;
    // JDBC sources whose driver is recognised by JDBCDataSource.isOracleBIDriver get a
    // BISDataSource; other JDBC drivers get a plain JDBCDataSource.
    if ("jdbc".equals(properties[0]))
    {
      if(JDBCDataSource.isOracleBIDriver(properties[5])) {
        ds = new BISDataSource();
      }
      else {
        ds = new JDBCDataSource();  
      }
    }
    else if ("jndi".equals(properties[0]))
    {
      ds = new JNDIDataSource();
    }
    else if ("oci".equals(properties[0]))
    {
      ds = new OCIDataSource();
    }
    else if ("file".equals(properties[0]))
    {
      ds = new FileDataSource();
    }
    else if ("ldap".equals(properties[0]))
    {
      ds = new LDAPDataSource();
    }
    else if ("olap".equals(properties[0]))
    {
      // The OLAP class depends on olapType at index 10; any other value, including null, leaves ds
      // null and leads to the CreateException below.
      if ("RALNETIA".equals(properties[10]))
      {
        ds = new RALNETIADataSource();
      }
      else if ("MSMD2000".equals(properties[10]) ||
               "MSMD2005".equals(properties[10])||
               "MSMD2008".equals(properties[10]))
      {
        ds = new MSMDDataSource();
      }
      else if ("SAPBW".equals(properties[10]))
      {
        ds = new SAPBWDataSource();
      }
    }
    else if ("jbo".equals(properties[0]))
    {
      ds = new JBODataSource();
    }
    else if ("wsdl".equals(properties[0]))
    {
      ds = new WSDLDataSource();
    }
    else if ("http".equals(properties[0]))
    {
      ds = new HTTPDataSource();
    }

    if (ds != null)
    {
      // Each connection type receives only the properties it uses; for example a file source gets
      // just its name and path, and a null value is passed through when its element was absent.
      if ("file".equals(properties[0]))
      {
        ds.setProperty("name", properties[1]);
        ds.setProperty("path", properties[7]);
      }
      else if ("ldap".equals(properties[0]))
      {
        ds.setProperty("name", properties[1]);
        ds.setProperty("url", properties[2]);
        ds.setProperty("username", properties[3]);
        ds.setProperty("password", properties[4]);
        ds.setProperty("ldapFactory", properties[9]);
      }
      else if ("olap".equals(properties[0]))
      {
        ds.setProperty("name", properties[1]);
        ds.setProperty("url", properties[2]);
        ds.setProperty("username", properties[3]);
        ds.setProperty("password", properties[4]);
        ds.setProperty("driver", properties[5]);
        ds.setProperty("olapType", properties[10]);
      }
      else if ("jbo".equals(properties[0]))
      {
        ds.setProperty("name", properties[1]);
        ds.setProperty("url", properties[2]);
        ds.setProperty("username", properties[3]);
        ds.setProperty("password", properties[4]);
        ds.setProperty("jboFactoryClass", properties[12]);
        ds.setProperty("jboJndiContextName", properties[13]);
        ds.setProperty("jboJndiDBName", properties[14]);
        ds.setProperty("amDefinitionName", properties[15]);
        ds.setProperty("ejbBeanName", properties[16]);
      }
      else if ("wsdl".equals(properties[0]))
      {
        ds.setProperty("name", properties[1]);
        ds.setProperty("username", properties[3]);
        ds.setProperty("password", properties[4]);
        ds.setProperty("protocol", properties[22]);
        ds.setProperty("server", properties[23]);
        ds.setProperty("port", properties[24]);
        ds.setProperty("endPointUrl", properties[25]);
        ds.setProperty("complexType", properties[26]);
        ds.setProperty("WSSecurity", properties[27]);
        ds.setProperty("timeOut", properties[28]);
        ds.setProperty("wsdlProtected", properties[30]);
        ds.setProperty("authType", properties[31]);
      }
      else if ("http".equals(properties[0]))
      {
        ds.setProperty("name", properties[1]);
        ds.setProperty("username", properties[3]);
        ds.setProperty("password", properties[4]);
        ds.setProperty("protocol", properties[22]);
        ds.setProperty("server", properties[23]);
        ds.setProperty("port", properties[24]);
        ds.setProperty("realm", properties[29]);
        
      }
      else {
        // This branch serves jdbc, BIS, jndi and oci sources, which share the connection, Data
        // Guard and pre/post processor properties.
        ds.setProperty("name", properties[1]);
        ds.setProperty("url", properties[2]);
        ds.setProperty("username", properties[3]);
        ds.setProperty("password", properties[4]);
        ds.setProperty("driver", properties[5]);
        ds.setProperty("jndiName", properties[6]);
        ds.setProperty("proxyAuthentication", properties[8]);
        // Only JDBC-typed sources receive driverType, although jndi and oci sources fall into the
        // same branch.
        if("jdbc".equals(properties[0])) {
          ds.setProperty("driverType", properties[11]);
        }
        ds.setProperty("dataGuardUrl", properties[17]);
        ds.setProperty("dataGuardUsername", properties[18]);
        ds.setProperty("dataGuardPassword", properties[19]);
        ds.setProperty("preProcess", properties[20]);
        ds.setProperty("postProcess", properties[21]);
      }

      // ACLStack is a shared singleton; the most recently pushed policy list is consumed for this
      // data source, and with an empty stack the filter is built from null policies.
      ACLStack stack = ACLStack.getInstance();
      ArrayList policies = null;

      if (!stack.empty())
      {
        policies = (ArrayList)stack.pop();
      }

      DataSourceSecurityFilter filter =
        new DataSourceSecurityFilter(policies);


      // Registers the data source and its security filter under the dataSource name from index 1.
      m_dataSourceConfig.addDataSource(properties[1], ds,
                                       filter);

    }
    else
    {
      // Reached when the connection type is missing or unrecognised, or when an olap source has an
      // unsupported olapType; the message names the data source.
      throw new CreateException("Failed to create data source: " +
                                properties[1]);
    }
  }
}
