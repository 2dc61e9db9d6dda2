package oracle.xdo.servlet.ui.admin.delivery;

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
import oracle.xdo.service.delivery.DeliveryException;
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
  private static final String ENCRYPTED_PREFIX = "encrypted-";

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
      dbf.setNamespaceAware(true);
      Document doc = dbf.newDocumentBuilder().parse(config);
      NodeList servers = doc.getElementsByTagNameNS("*", "server");
      for (int i = 0; i < servers.getLength(); i++)
      {
        Element server = (Element)servers.item(i);
        for (Node n = server.getFirstChild(); n != null; )
        {
          Node next = n.getNextSibling();
          String name = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
          if (n.getNodeType() == Node.ELEMENT_NODE && name.startsWith(ENCRYPTED_PREFIX))
          {
            String plainName = name.substring(ENCRYPTED_PREFIX.length());
            String plain = SecurityHandler.getHandler().decrypt(n.getTextContent().trim());
            if (plain != null)
            {
              NodeList old = server.getElementsByTagNameNS("*", plainName);
              for (int j = old.getLength() - 1; j >= 0; j--)
                if (old.item(j).getParentNode() == server)
                  server.removeChild(old.item(j));
              Element e = doc.createElementNS(n.getNamespaceURI(), n.getPrefix() == null ? plainName
                                                                   : n.getPrefix() + ":" + plainName);
              e.setTextContent(plain);
              server.insertBefore(e, n);
            }
            else
              Logger.log("DeliveryConfigHandler: cannot decrypt " + name + " of server " +
                         server.getAttribute("name"), 4);
            server.removeChild(n);
          }
          n = next;
        }
      }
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
}
