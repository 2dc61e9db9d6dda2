package oracle.xdo.servlet.resources;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.config.pki.PKCS12File;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.util.IOUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The settings for signing PDF output, kept in Admin/Security/pkiconfig.xml as
 * &lt;pkiConfig&gt;&lt;pkcs12 path password/&gt;&lt;role name/&gt;...&lt;/pkiConfig&gt;: the key
 * store to sign with and the roles whose users may have their output signed. Each repository type
 * says where the file is read from and written to.
 */
public abstract class PKIConfig
{
  private PKCS12File m_pkcs12File;
  private Set<String> m_roles = new HashSet<String>();

  public abstract InputStream getInputStream() throws ResourceNotFoundException;

  public abstract OutputStream getOutputStream() throws ResourceNotFoundException;

  /**
   * Reads the settings again; a missing or unreadable file turns signing off.
   */
  public synchronized void refresh()
  {
    PKCS12File file = null;
    Set<String> roles = new HashSet<String>();
    InputStream in = null;
    try
    {
      in = getInputStream();
      if (in != null)
      {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        NodeList stores = doc.getElementsByTagName("pkcs12");
        if (stores.getLength() > 0)
        {
          Element store = (Element) stores.item(0);
          file = new PKCS12File(store.getAttribute("path"), store.getAttribute("password"));
        }
        NodeList nodes = doc.getElementsByTagName("role");
        for (int i = 0; i < nodes.getLength(); i++)
          roles.add(((Element) nodes.item(i)).getAttribute("name"));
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
    m_pkcs12File = file;
    m_roles = roles;
  }

  public synchronized PKCS12File getPKCS12File()
  {
    return m_pkcs12File;
  }

  /**
   * Whether the user's output may be signed: a key store is set and the user has one of the
   * roles.
   */
  public synchronized boolean isAllowed(XDOPrincipal user)
  {
    if (m_pkcs12File == null || user == null)
      return false;
    for (String role : m_roles)
      if (user.hasRole(role))
        return true;
    return false;
  }
}
