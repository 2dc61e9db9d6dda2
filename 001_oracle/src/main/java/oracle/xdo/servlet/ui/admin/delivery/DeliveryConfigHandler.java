/*
 * Reads, edits and saves the server's delivery configuration XML, and makes a decrypted copy of it
 * for the delivery service. Each public edit reads the document afresh with readConfig, changes
 * the DOM, then writes the whole document back with writeConfig; nothing is kept between calls.
 * Elements are found by local name through getSection, children and findServer, so the same
 * lookups work whether or not the file uses a namespace. getCurrentServer leaves a server's stored
 * encrypted passwords in the session, where a later page can pick them up before writeServer
 * saves.
 */
package oracle.xdo.servlet.ui.admin.delivery;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.delivery.DeliveryException;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.ui.admin.AdminException;
import oracle.xdo.servlet.security.SecurityHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The delivery configuration of the server: its servers by type, each with its properties as
 * elements; the server pages store passwords encrypted ("encrypted-password",
 * "encrypted-proxyPassword").
 */
public class DeliveryConfigHandler
{
  /**
   * Marks elements stored encrypted; cutting off its ten characters gives the plain name, so
   * "encrypted-password" becomes "password".
   */
  private static final String ENCRYPTED_PREFIX = "encrypted-";
  /**
   * These two names serve both as server property elements and as the session attribute keys used
   * in getCurrentServer.
   */
  private static final String ENCRYPTED_PASSWORD = "encrypted-password";
  private static final String ENCRYPTED_PROXY_PASSWORD = "encrypted-proxyPassword";

  private DeliveryConfigHandler()
  {
  }

  /**
   * The configuration with every encrypted password of a server replaced by the plain password
   * the delivery service reads ("password", "proxyPassword"). An encrypted password that cannot
   * be decrypted is dropped, leaving any plain one in place.
   */
  public static InputStream decryptPassword(InputStream config) throws DeliveryException
  {
    try
    {
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      // Namespace awareness lets getElementsByTagNameNS("*", ...) match server elements in any
      // namespace or none, at any depth.
      dbf.setNamespaceAware(true);
      Document doc = dbf.newDocumentBuilder().parse(config);
      NodeList servers = doc.getElementsByTagNameNS("*", "server");
      for (int i = 0; i < servers.getLength(); i++)
      {
        Element server = (Element)servers.item(i);
        for (Node n = server.getFirstChild(); n != null; )
        {
          // The next sibling is taken before n can be removed at the end of the step; a removed
          // node has no next sibling, so the loop would otherwise stop early.
          Node next = n.getNextSibling();
          // Text nodes have no local name and fall back to "#text", which never starts with the
          // prefix.
          String name = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
          if (n.getNodeType() == Node.ELEMENT_NODE && name.startsWith(ENCRYPTED_PREFIX))
          {
            String plainName = name.substring(ENCRYPTED_PREFIX.length());
            // The text is trimmed because indentation around the value would otherwise be
            // decrypted too; a null result counts as a failure.
            String plain = SecurityHandler.getHandler().decrypt(n.getTextContent().trim());
            if (plain != null)
            {
              // getElementsByTagNameNS searches every descendant, so only direct children of this
              // server are removed. The list is live and shrinks as items go, hence the backward
              // loop.
              NodeList old = server.getElementsByTagNameNS("*", plainName);
              for (int j = old.getLength() - 1; j >= 0; j--)
                if (old.item(j).getParentNode() == server)
                  server.removeChild(old.item(j));
              // The plain element keeps the encrypted one's namespace and prefix, so
              // "ds:encrypted-password" becomes "ds:password".
              Element e = doc.createElementNS(n.getNamespaceURI(), n.getPrefix() == null ? plainName
                                                                   : n.getPrefix() + ":" + plainName);
              e.setTextContent(plain);
              // Inserting before n puts the plain password where the encrypted one stood.
              server.insertBefore(e, n);
            }
            else
              Logger.log("DeliveryConfigHandler: cannot decrypt " + name + " of server " +
                         server.getAttribute("name"), Logger.EXCEPTION);
            // The encrypted element is removed whether or not decryption worked, so the output
            // never holds an "encrypted-" element.
            server.removeChild(n);
          }
          n = next;
        }
      }
      // The result is serialized as UTF-8 into memory and handed back as a new stream; the input
      // stream is read to its end but not closed here.
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      t.transform(new DOMSource(doc), new StreamResult(out));
      return new ByteArrayInputStream(out.toByteArray());
    }
    catch (Exception e)
    {
      throw new DeliveryException(e);
    }
  }

  /** The global delivery properties ("ds-temp-dir", "ds-ca-cert-file", ...). */
  public static Properties getProperties() throws IOException
  {
    Properties props = new Properties();
    // Without a properties section this returns empty Properties and writes nothing.
    Element properties = getSection(readConfig(), "properties", false);
    if (properties != null)
    {
      // For repeated names, the later element wins because setProperty overwrites.
      for (Element e : children(properties, "property"))
        props.setProperty(e.getAttribute("name"), e.getTextContent().trim());
    }
    return props;
  }

  /** Sets the given global delivery properties, keeping the others, and saves. */
  public static void updateProperties(Properties props) throws IOException
  {
    Document doc = readConfig();
    // The properties section is created when absent, so the first save of a property also creates
    // its section.
    Element properties = getSection(doc, "properties", true);
    for (Enumeration names = props.propertyNames(); names.hasMoreElements(); )
    {
      String name = (String) names.nextElement();
      // The loop keeps the last element whose name matches; a name with no element gets a new one
      // appended.
      Element property = null;
      for (Element e : children(properties, "property"))
        if (name.equals(e.getAttribute("name")))
          property = e;
      if (property == null)
      {
        property = create(doc, "property");
        property.setAttribute("name", name);
        properties.appendChild(property);
      }
      property.setTextContent(props.getProperty(name));
    }
    writeConfig(doc);
  }

  /**
   * The servers of a type, as ServerData rows of the server pages; force saves the
   * configuration as read.
   */
  public static Vector getAllServers(HttpSession session, String type, String contextPath,
                                     boolean force, String sessionToken)
    throws IOException
  {
    Document doc = readConfig();
    Vector servers = new Vector();
    // Servers are matched on the exact type attribute.
    Element section = getSection(doc, "servers", false);
    if (section != null)
    {
      for (Element e : children(section, "server"))
        if (type.equals(e.getAttribute("type")))
          servers.addElement(toServerData(e, contextPath, sessionToken));
    }
    // With no file, readConfig returns a document that has only the servers-config root, so force
    // saves that bare root as the file.
    if (force)
      writeConfig(doc);
    return servers;
  }

  /**
   * The named server of a type (an ftp server may be an sftp one); its stored encrypted passwords
   * are kept in the session, so a page that leaves a password unchanged can store them again.
   */
  public static ServerData getCurrentServer(HttpSession session, String type, String contextPath,
                                            String name, String sessionToken)
    throws IOException
  {
    Element e = findServer(readConfig(), name, type);
    // If ftp server X is not found, sftp server X is looked up, which reads the file a second
    // time.
    if (e == null && "ftp".equals(type))
      e = findServer(readConfig(), name, "sftp");
    if (e == null)
      throw new IOException("No " + type + " server " + name + " in the delivery configuration.");
    ServerData server = toServerData(e, contextPath, sessionToken);
    Properties props = server.getServerProps();
    // Old values are cleared first so the encrypted password of a server viewed earlier does not
    // stay in the session for this one.
    session.removeAttribute(ENCRYPTED_PASSWORD);
    session.removeAttribute(ENCRYPTED_PROXY_PASSWORD);
    if (props.getProperty(ENCRYPTED_PASSWORD) != null)
      session.setAttribute(ENCRYPTED_PASSWORD, props.getProperty(ENCRYPTED_PASSWORD));
    if (props.getProperty(ENCRYPTED_PROXY_PASSWORD) != null)
      session.setAttribute(ENCRYPTED_PROXY_PASSWORD, props.getProperty(ENCRYPTED_PROXY_PASSWORD));
    return server;
  }

  /** Makes the named server the default of its type, and saves. */
  public static void setDefaultServer(String name, String type) throws IOException
  {
    Document doc = readConfig();
    // Every server of the type gets "true" or "false"; a name that matches none leaves all of them
    // "false".
    Element section = getSection(doc, "servers", true);
    for (Element e : children(section, "server"))
    {
      if (type.equals(e.getAttribute("type")))
        e.setAttribute("default", name.equals(e.getAttribute("name")) ? "true" : "false");
    }
    writeConfig(doc);
  }

  /** Removes the named server of a type, and saves. */
  public static void deleteServer(String name, String type) throws IOException
  {
    Document doc = readConfig();
    Element e = findServer(doc, name, type);
    // The file is written only when a server was actually removed.
    if (e != null)
    {
      e.getParentNode().removeChild(e);
      writeConfig(doc);
    }
  }

  /**
   * Saves a server: a new one (mode CREATE) under its new name and type, or the one of the same
   * name and type replaced.
   */
  public static void writeServer(ServerData server, String mode)
    throws IOException, AdminException
  {
    // A renamed server is saved under its new name and type.
    String name = server.getNewServerName() != null ? server.getNewServerName() : server.getName();
    String type = server.getNewType() != null ? server.getNewType() : server.getType();
    Document doc = readConfig();
    Element section = getSection(doc, "servers", true);
    // In CREATE mode any existing match is a clash. When editing, a match is a clash only if it is
    // another server: renaming A to B while B exists gives same = B and old = A, so the save
    // fails.
    Element old = "CREATE".equals(mode) ? null
                                        : findServer(doc, server.getName(), server.getType());
    Element same = findServer(doc, name, type);
    if (same != null && same != old)
      throw new AdminException("SERVER_EXISTS", "Server {0} already exists.", 0,
                               new String[] { name });
    // The element is rebuilt from the properties alone, so a property missing from props is
    // dropped. Each key becomes an element name, so a key that is not a valid XML name makes
    // createElementNS throw.
    Element e = create(doc, "server");
    e.setAttribute("name", name);
    e.setAttribute("type", type);
    // An edit keeps the stored default flag, while a new server takes its flag from the
    // ServerData.
    e.setAttribute("default", old != null ? old.getAttribute("default")
                                          : String.valueOf(server.isDefault()));
    Properties props = server.getServerProps();
    for (Enumeration names = props.propertyNames(); names.hasMoreElements(); )
    {
      String key = (String) names.nextElement();
      Element p = create(doc, key);
      p.setTextContent(props.getProperty(key));
      e.appendChild(p);
    }
    // replaceChild keeps the server at its old place in the file.
    if (old != null)
      section.replaceChild(e, old);
    else
      section.appendChild(e);
    writeConfig(doc);
  }

  private static ServerData toServerData(Element e, String contextPath, String sessionToken)
  {
    Properties props = new Properties();
    // Each child element becomes a property keyed by its local name, with its text trimmed.
    for (Element p : children(e, null))
      props.setProperty(localName(p), p.getTextContent().trim());
    return new ServerData(e.getAttribute("name"), e.getAttribute("type"),
                          "true".equals(e.getAttribute("default")), props, contextPath,
                          sessionToken);
  }

  private static Element findServer(Document doc, String name, String type)
  {
    Element section = getSection(doc, "servers", false);
    if (section != null)
    {
      for (Element e : children(section, "server"))
        if (name != null && name.equals(e.getAttribute("name")) &&
            type != null && type.equals(e.getAttribute("type")))
          return e;
    }
    return null;
  }

  private static Element getSection(Document doc, String name, boolean create)
  {
    Element root = doc.getDocumentElement();
    Vector sections = children(root, name);
    // Only the first section of the name counts; a created one is appended at the end of the root.
    if (!sections.isEmpty())
      return (Element) sections.get(0);
    if (!create)
      return null;
    Element section = create(doc, name);
    root.appendChild(section);
    return section;
  }

  /** The child elements of a name, or all when name is null. */
  private static Vector<Element> children(Element parent, String name)
  {
    Vector<Element> result = new Vector<Element>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
      if (n.getNodeType() == Node.ELEMENT_NODE && (name == null || name.equals(localName(n))))
        result.addElement((Element) n);
    return result;
  }

  private static String localName(Node n)
  {
    return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
  }

  private static Element create(Document doc, String name)
  {
    // New elements take the root's namespace, so the saved file stays in one namespace.
    return doc.createElementNS(doc.getDocumentElement().getNamespaceURI(), name);
  }

  private static Document readConfig() throws IOException
  {
    InputStream in = null;
    try
    {
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      dbf.setNamespaceAware(true);
      // A missing configuration or a provider failure is only logged, and an empty servers-config
      // document is used instead.
      try
      {
        in = GlobalContext.getConfigProvider().getDeliveryConfig();
      }
      catch (Exception e)
      {
        Logger.log("DeliveryConfigHandler: no delivery configuration yet: " + e.getMessage(), Logger.STATEMENT);
      }
      if (in == null)
      {
        Document doc = dbf.newDocumentBuilder().newDocument();
        doc.appendChild(doc.createElement("servers-config"));
        return doc;
      }
      return dbf.newDocumentBuilder().parse(in);
    }
    catch (Exception e)
    {
      // Parser failures reach the caller as an IOException carrying only the message.
      throw new IOException("The delivery configuration cannot be read: " + e.getMessage());
    }
    finally
    {
      if (in != null)
        try { in.close(); } catch (Exception e) { }
    }
  }

  private static void writeConfig(Document doc) throws IOException
  {
    OutputStream out = null;
    try
    {
      out = GlobalContext.getConfigProvider().getDeliveryConfigOutputStream();
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      // The saved file is indented; the stream is closed in every case, and errors while closing
      // are ignored.
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      t.transform(new DOMSource(doc), new StreamResult(out));
    }
    catch (Exception e)
    {
      throw new IOException("The delivery configuration cannot be saved: " + e.getMessage());
    }
    finally
    {
      if (out != null)
        try { out.close(); } catch (Exception e) { }
    }
  }
}
