package oracle.xdo.servlet.config.delivery;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.resources.ConfigProvider;
import oracle.xdo.servlet.resources.ResourceNotFoundException;
import oracle.xdo.servlet.util.IOUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Wraps the scheduler's persistence session configuration kept in the repository as
 * Scheduler/database-config.xml: the database login of the session (platform, driver, URL, user,
 * password or encrypted password) or the name of its data source. Until load() has run, getters
 * return null and setters do nothing.
 */
public class ToplinkConfig
{
  public static final String CONFIG_FILE = "Scheduler/database-config.xml";

  static final String XSI_NS = "http://www.w3.org/2001/XMLSchema-instance";

  /** The login's elements, in the order the session configuration lists them. */
  static final String[] LOGIN_ELEMENTS = {
    "platform-class", "user-name", "password", "encrypted-password", "driver-class",
    "connection-url", "datasource"
  };

  private Document m_doc;

  /**
   * Reads the configuration afresh; without a file in the repository, starts from a session
   * with an empty login.
   */
  public void load()
  {
    InputStream in = null;
    try
    {
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      dbf.setNamespaceAware(true);
      try
      {
        in = GlobalContext.getConfigProvider().getConfigInputStream(CONFIG_FILE);
        m_doc = dbf.newDocumentBuilder().parse(in);
      }
      catch (ResourceNotFoundException e)
      {
        Logger.log("Scheduler session config not found, a new one is started: " + CONFIG_FILE, Logger.STATEMENT);
        m_doc = dbf.newDocumentBuilder().newDocument();
        Element sessions = m_doc.createElement("sessions");
        sessions.setAttribute("version", "2.4");
        m_doc.appendChild(sessions);
        Element session = m_doc.createElement("session");
        session.setAttributeNS(XSI_NS, "xsi:type", "server-session");
        sessions.appendChild(session);
        Element name = m_doc.createElement("name");
        name.setTextContent("xmlp");
        session.appendChild(name);
        Element login = m_doc.createElement("login");
        login.setAttributeNS(XSI_NS, "xsi:type", "database-login");
        session.appendChild(login);
      }
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
    finally
    {
      IOUtil.closeInputStream(in);
    }
  }

  /**
   * Writes the configuration back to the repository; load() must have run first. Failures are
   * logged.
   */
  public void write()
  {
    try
    {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      t.transform(new DOMSource(m_doc), new StreamResult(out));
      ConfigProvider p = GlobalContext.getConfigProvider();
      p.writeResource(CONFIG_FILE, new ByteArrayInputStream(out.toByteArray()));
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
  }

  private Element getLogin()
  {
    if (m_doc == null)
      return null;
    NodeList logins = m_doc.getElementsByTagNameNS("*", "login");
    if (logins.getLength() == 0)
      logins = m_doc.getElementsByTagName("login");
    return logins.getLength() == 0 ? null : (Element)logins.item(0);
  }

  private Element getElement(Element login, String name)
  {
    for (Node n = login.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof Element)
      {
        String local = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
        if (name.equals(local))
          return (Element)n;
      }
    }
    return null;
  }

  private String get(String name)
  {
    Element login = getLogin();
    Element e = login == null ? null : getElement(login, name);
    return e == null ? null : e.getTextContent().trim();
  }

  /** Sets the login's element; null removes it. A new element takes its place in the order. */
  private void set(String name, String value)
  {
    Element login = getLogin();
    if (login == null)
      return;
    Element e = getElement(login, name);
    if (value == null)
    {
      if (e != null)
        login.removeChild(e);
      return;
    }
    if (e == null)
    {
      e = m_doc.createElementNS(login.getNamespaceURI(), name);
      Node before = null;
      boolean after = false;
      for (String next : LOGIN_ELEMENTS)
      {
        if (after && before == null)
          before = getElement(login, next);
        if (next.equals(name))
          after = true;
      }
      login.insertBefore(e, before);
    }
    e.setTextContent(value);
  }

  public String getPlatformClass()
  {
    return get("platform-class");
  }

  public void setPlatformClass(String platformClass)
  {
    set("platform-class", platformClass);
  }

  public String getUsername()
  {
    return get("user-name");
  }

  public void setUsername(String username)
  {
    set("user-name", username);
  }

  public String getPassword()
  {
    return get("password");
  }

  /** Sets the plain password; the encrypted one is dropped. */
  public void setPassword(String password)
  {
    set("encrypted-password", null);
    set("password", password);
  }

  public String getEncryptedPassword()
  {
    return get("encrypted-password");
  }

  /** Sets the encrypted password; the plain one is dropped. */
  public void setEncryptedPassword(String encryptedPassword)
  {
    set("password", null);
    set("encrypted-password", encryptedPassword);
  }

  public String getDriver()
  {
    return get("driver-class");
  }

  public void setDriver(String driver)
  {
    set("driver-class", driver);
  }

  public String getUrl()
  {
    return get("connection-url");
  }

  public void setUrl(String url)
  {
    set("connection-url", url);
  }

  /** The JNDI name of the session's data source, or null when it logs in with a driver. */
  public String getDataSource()
  {
    return get("datasource");
  }

  public void setDataSource(String dataSource)
  {
    set("datasource", dataSource);
  }
}
