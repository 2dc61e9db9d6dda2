/*
 * Parses the scheduler's session configuration XML and pulls the login user name and password out
 * of it. An encrypted-password element is decrypted through the server's security handler and then
 * removed, and the rest of the document is written back out. text returns the trimmed content of
 * the first element with a given local name, in any namespace, or null when there is none.
 */
package oracle.xdo.servlet.scheduler.toplink;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.xdo.servlet.security.SecurityHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the scheduler's session configuration (Scheduler/database-config.xml).
 */
public class ToplinkConfigUtil
{
  private ToplinkConfigUtil() { }

  /**
   * Copies the session configuration to out without its encrypted-password element, and returns
   * the login's "user-name" and "password", the latter decrypted when only the encrypted form
   * is given.
   */
  public static Properties decryptPasswordAndWrite(InputStream in, OutputStream out)
    throws Exception
  {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    // Namespace awareness lets getElementsByTagNameNS with the "*" wildcard match elements by
    // local name, whatever namespace the file declares.
    dbf.setNamespaceAware(true);
    Document doc = dbf.newDocumentBuilder().parse(in);
    Properties props = new Properties();

    String user = text(doc, "user-name");
    if (user != null) props.setProperty("user-name", user);
    String password = text(doc, "password");
    NodeList enc = doc.getElementsByTagNameNS("*", "encrypted-password");
    if (enc.getLength() > 0)
    {
      Element e = (Element) enc.item(0);
      String decrypted = SecurityHandler.getHandler().decrypt(e.getTextContent().trim());
      // A null result from decrypt keeps the plain password element's value, if there is one.
      if (decrypted != null) password = decrypted;
      // The element is dropped after decryption, so the copy written to out carries no encrypted
      // form.
      e.getParentNode().removeChild(e);
    }
    if (password != null) props.setProperty("password", password);

    // With no stylesheet, the transformer copies the DOM as it stands, encoded as UTF-8.
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
    t.transform(new DOMSource(doc), new StreamResult(out));
    return props;
  }

  private static String text(Document doc, String name)
  {
    NodeList nl = doc.getElementsByTagNameNS("*", name);
    return nl.getLength() == 0 ? null : nl.item(0).getTextContent().trim();
  }
}
