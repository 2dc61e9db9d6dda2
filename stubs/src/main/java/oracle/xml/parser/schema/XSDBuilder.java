/*
 * Stand-in for the maker's XML parser (its XML Schema object model), which no registry may serve
 * here. The schema documents are read as DOM through the JDK's JAXP; this class reads a schema
 * document and the documents it imports or includes.
 */
package oracle.xml.parser.schema;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import oracle.xml.parser.v2.DOMParser;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XSDBuilder
{
  /** Reads the schema; its relative schemaLocation references resolve against the base URL. */
  public XMLSchema build(InputStream in, URL base) throws IOException, SAXException
  {
    XMLSchema schema = new XMLSchema();
    InputSource source = new InputSource(in);
    if (base != null)
      source.setSystemId(base.toString());
    load(schema, source, base, new HashSet<String>());
    return schema;
  }

  private void load(XMLSchema schema, InputSource source, URL base, Set<String> loaded)
    throws IOException, SAXException
  {
    DOMParser parser = new DOMParser();
    parser.parse(source);
    Element root = parser.getDocument().getDocumentElement();
    schema.add(root);
    for (Element e : XMLSchema.children(root))
    {
      String kind = e.getLocalName();
      if (("import".equals(kind) || "include".equals(kind)) && e.hasAttribute("schemaLocation"))
      {
        URL url = base == null ? new URL(e.getAttribute("schemaLocation"))
          : new URL(base, e.getAttribute("schemaLocation"));
        if (loaded.add(url.toString()))
          load(schema, new InputSource(url.toString()), url, loaded);
      }
    }
  }
}
