/*
 * Builds a DOM document in memory and serializes it to the stream as UTF-8. It writes a response
 * root, then one warning element per warning in list order, then an error element if an error is
 * set. Any failure while building or serializing is rethrown as an IOException.
 */
package oracle.xdo.saw2bip;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes a conversion response as XML: a response element holding a warning element for each
 * warning and an error element for the error, each with its attributes and its message as text.
 */
public class ResponseXML
{
  public static void write(Response response, OutputStream os) throws IOException
  {
    try
    {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element root = doc.createElement("response");
      for (Response.Warning warning : response.getWarnings())
      {
        root.appendChild(toElement(doc, "warning", warning));
      }
      if (response.getError() != null)
      {
        root.appendChild(toElement(doc, "error", response.getError()));
      }
      doc.appendChild(root);
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      // The transformer writes to the caller's stream and does not close it, so closing it stays
      // with the caller.
      t.transform(new DOMSource(doc), new StreamResult(os));
    }
    catch (Exception ex)
    {
      // Parser configuration errors and transformer errors are both wrapped here, with the
      // original exception kept as the cause.
      throw new IOException("Failed to write response XML.", ex);
    }
  }

  private static Element toElement(Document doc, String name, Response.Message message)
  {
    Element elem = doc.createElement(name);
    for (Map.Entry<String, String> attr : message.getAttributes().entrySet())
    {
      elem.setAttribute(attr.getKey(), attr.getValue());
    }
    // A null message leaves the element empty, for example <error type="java.io.IOException"/>.
    if (message.getMessage() != null)
    {
      elem.appendChild(doc.createTextNode(message.getMessage()));
    }
    return elem;
  }
}
