/*
 * Shared base for the XML-backed naming classes. It loads and saves the principals document and
 * resolves comma-separated DN strings to elements in it. loadPrincipalDoc parses a stream taken
 * from the environment. getElementByDN walks the tree from the root component down, and
 * validateCredentials uses that walk to check a principal and its credential. savePrincipalDoc
 * writes the document to a stream, a file or the config provider, and no state is kept outside the
 * table and document passed in.
 */
package oracle.xdo.security.naming;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.naming.Context;
import javax.naming.NamingException;

import oracle.xdo.common.log.Logger;
import oracle.xdo.common.security.SHA1;
import oracle.xdo.security.ValidateService;
import oracle.xdo.security.XdoSAConstants;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.resources.ConfigProvider;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XSLProcessor;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.NodeList;

public abstract class XdoSAXMLCommonFactory implements XdoSAConstants {
  private static final int LOG_LEVEL = 5;
  /**
   * Throwables are logged one level lower (4) than ordinary messages (5).
   */
  protected static final void log(Object s) {
    if (s instanceof Throwable)
      Logger.log(String.valueOf(s), (LOG_LEVEL - 1));
    else
      Logger.log(String.valueOf(s), LOG_LEVEL);
  }

  protected static final XMLDocument loadPrincipalDoc(Hashtable env) throws NamingException {
    // The caller must put an already opened stream under this key; it is closed in the finally
    // block whether or not parsing succeeds.
    InputStream is = (InputStream)env.get("xdo.xmlponline.xdosa-file-is");

    try {
      DOMParser parser = new DOMParser();
      parser.parse (is);
      XMLDocument doc = parser.getDocument ();
      parser = null;
      return doc;
    } catch (Exception e) {
      log(e);
      throw new NamingException(e.getMessage());
    } finally {
      if (is != null) {
        try { is.close(); } catch (Exception ignore) { }
      }
    }
  }

  protected static final void savePrincipalDoc(Hashtable env, XMLDocument context) throws NamingException {
    OutputStream os = (OutputStream)env.get("xdo.xmlponline.xdosa-file-os");
    boolean writeToRepository = false;
    try {
      // A stream in the environment wins. Otherwise a "file:" provider URL writes to the path
      // after the five-character prefix, e.g. "file:/tmp/p.xml" gives "/tmp/p.xml", and any other
      // URL buffers in memory for the config provider.
      if (os == null) {
        String urls = (String)env.get(Context.PROVIDER_URL);
        urls = urls.trim();
        if (urls.startsWith("file:")) {
          os = new FileOutputStream(urls.substring(5, urls.length()));
        } else {
          os = new ByteArrayOutputStream();
          writeToRepository = true;
        }
      }

      // Identity transform that copies every node and attribute, drops whitespace-only text and
      // re-indents, so the saved output is pretty-printed however the DOM was edited.
      final String xslt =
"<?xml version='1.0' encoding='UTF-8'?>" +
"<xsl:stylesheet version='1.0'" +
" xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>" +
"<xsl:output method='xml' version='1.0' encoding='UTF-8' indent='yes'/>" +
"<xsl:strip-space elements='*'/>" +
"<xsl:template match='@*|node()'>" +
"<xsl:copy>" +
"<xsl:apply-templates select='@*|node()'/>" +
"</xsl:copy>" +
"</xsl:template>" +
"</xsl:stylesheet>";
      XSLProcessor xslp = new XSLProcessor();
      XSLStylesheet xsls = new XSLStylesheet(new StringReader(xslt), new URL("file:."));

      xslp.processXSL(xsls, context, os);
      // Closed here even when it came from the environment, so a caller-supplied stream serves a
      // single save.
      os.close();
      if (writeToRepository) {
        ByteArrayInputStream is = new ByteArrayInputStream(((ByteArrayOutputStream)os).toByteArray());
        ConfigProvider config = GlobalContext.getConfigProvider();
        config.writeResource("/Security/principals.xml", is);
        is.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
      if (os != null) {
        try {
          os.close();
        } catch(Exception ignore) {}
      }
      throw new NamingException(e.getMessage());
    }
  }

  protected static final NodeList getElementByDN(Hashtable env, XMLElement ctx, String dn) throws NamingException {
    // Case-sensitive and with an empty attribute name, so it suits DNs whose last component is dc;
    // the result is cast to NodeList.
    return (NodeList)getElementByDN(env, ctx, dn, false, "");
  }

  /**
   * For "cn=admin, dc=user, dc=users, dc=principals" it takes child "principals" of ctx, then
   * "users", then the list of "user" children, and returns the first whose attrName attribute
   * equals "admin". A DN ending in dc returns its NodeList, a dc step matching nothing returns
   * that empty list at once, and a cn step returns or throws at once, so later tokens are ignored.
   */
  protected static final Object getElementByDN(Hashtable env, XMLElement ctx, String dn, boolean ignoreCase, String attrName) throws NamingException {
    StringTokenizer st = new StringTokenizer(dn, ",");
    XMLElement cn = ctx;
    NodeList nl = null;
    // DN components are stored in reverse so the walk starts at the root
    String[] tokens = new String[st.countTokens()];
    for (int i=tokens.length-1; i >= 0; i--) {
      tokens[i] = st.nextToken();
    }
   for (int i=0; i < tokens.length; i++) {
      String cmd = tokens[i].trim();

      if (cmd.startsWith("dc")) {
        // With ignoreCase the dc value is lowercased too, so tag names then match only when stored
        // in lower case.
        String value = parseCommand(cmd, "dc", ignoreCase);
        nl = cn.getChildrenByTagName(value);
        if (nl.getLength() > 0) {
          // Only the first match is descended into, but nl keeps all matches so a following cn
          // step searches among the siblings.
          cn = (XMLElement)nl.item(0);
          if (i == tokens.length - 1 && nl.getLength() >= 0)
            return nl;
        } else if (nl.getLength() == 0) {
          return nl;
        } else {
          throw new NamingException("Unresolved naming: " + dn + " at [" + cmd+"]");
        }
      } else if (cmd.startsWith("cn")) {
        String attrvalue;
        String value = parseCommand(cmd, "cn", ignoreCase);
        // A cn step needs a preceding dc step; as the first token nl is still null and it fails.
        if (nl != null && nl.getLength() > 0) {
          for (int i2=0; i2 < nl.getLength(); i2++) {
            cn = (XMLElement)nl.item(i2);
            attrvalue = cn.getAttribute(attrName);
            if (ignoreCase) {
              attrvalue = attrvalue.toLowerCase();
            }
            if (value.equals(attrvalue))
              return cn;
          }
        }
        throw new NamingException("Unresolved naming: " + dn + " at [" + cmd+"]");
      } else {
        throw new NamingException("Invalid command: "+cmd);
      }
    }
    throw new NamingException("Invalid DN: " + dn);
  }


  protected final Object validateCredentials(Hashtable env, XMLElement ctx, boolean ignoreCase) throws NamingException {
    // The username attribute is also what a cn component is matched against.
    String usernameName = getEnvironmentValue(env, "oracle.xdo.security.naming.username", "username");
    String passwordName = getEnvironmentValue(env, "oracle.xdo.security.naming.password", "password");

    String principal = (String)env.get(Context.SECURITY_PRINCIPAL);
    Object credentials = env.get(Context.SECURITY_CREDENTIALS);

    if (principal == null)
      throw new NamingException("Invalid security principal: " + principal);
    // This fixed guest DN is accepted without reading the document or the credentials, and the
    // caller gets null instead of an element.
    if (principal.equals("cn=guest, dc=user, dc=users, dc=principals"))
      return null;
    // A missing credential counts as an empty password, which matches only entries whose stored
    // password is empty.
    if (credentials == null)
      credentials = "";

    Object o = getElementByDN(env, ctx, principal, ignoreCase, usernameName);
    if (o instanceof XMLElement) {
      XMLElement dnElement = (XMLElement)o;
      if (validate(dnElement.getAttribute(usernameName), credentials, dnElement.getAttribute(passwordName))) {
        return dnElement;
      }
    }
    throw new NamingException("Invalid security credential");
  }

  private static final String parseCommand(String cmd, String id, boolean ignoreCase) throws NamingException {
    if (cmd.startsWith(id)) {
      // The id is stripped and the rest must start with '=', e.g. "cn = Admin" gives "Admin", or
      // "admin" with ignoreCase.
      String value = cmd.substring(id.length(), cmd.length()).trim();
      if (value.charAt(0) == '=') {
        value = value.substring(1, value.length()).trim();
        if (ignoreCase) {
          value = value.toLowerCase();
        }
        return value;
      }
    }
    throw new NamingException("Invalid filter: " + cmd);
  }

  private static final boolean validate(String username, Object credentials, String password) {
    // An Integer credential is not a password: it passes only when it equals the impersonation
    // marker, whatever is stored.
    if (credentials instanceof Integer) {
      return ValidateService.CREDENTIAL_IMPERSONATE.equals(credentials);
    } else if (credentials instanceof String) {
      String plaintext = (String)credentials;
      // An empty stored value accepts only an empty credential; stored values of one to four
      // characters never match.
      if (password.length() == 0 && plaintext.length() == 0) {
        return true;
      } else if (password.length() > 4) {
        // stored value is a 4 character salt followed by the hex SHA1 of "$salt$" + plaintext
        SHA1 s = new SHA1();
        String salt = password.substring(0, 4);
        s.init();
        s.updateString("$" + salt + "$");
        s.updateString(plaintext);
        s.finish();
        // Compares the UTF-8 bytes of the computed hex digest with the stored text after the salt.
        return MessageDigest.isEqual(s.toHexString(true).getBytes(StandardCharsets.UTF_8),
                                     password.substring(4, password.length()).getBytes(StandardCharsets.UTF_8));
      }
    }
    return false;
  }

  public static final String getEnvironmentValue(Hashtable ht, String name, String defaultValue) {
    if (ht.containsKey(name))
      return (String)ht.get(name);
    else
      return defaultValue;
  }
}
