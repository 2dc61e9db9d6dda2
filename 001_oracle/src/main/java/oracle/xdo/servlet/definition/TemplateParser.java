/*
 * Reads layout template definitions and the master template path into the report's context. Every
 * element must be in the servlet namespace. Each template element is validated and converted into
 * a LayoutTemplate that is added to the context at once, while the text of a masterTemplate
 * element is accumulated and stored as the style template path when that element ends. Element
 * tracking is handed to the superclass startElement and endElement.
 */
package oracle.xdo.servlet.definition;

import java.util.StringTokenizer;

import oracle.xdo.servlet.LayoutTemplate;
import oracle.xdo.servlet.Report;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * For parsing layout templates
 *
 */
public class TemplateParser extends ReportParser
{
  /** master template path */
  private String          m_masterTemplatePath = null;

  public TemplateParser ()
  {
  }

  public void characters(char[] ch, int start, int length, Report r)
    throws SAXException
  {
    String localName = m_localNameStack.isEmpty() ? null :
      m_localNameStack.peek();
    if ("masterTemplate".equals(localName))
      {
        // Each text callback appends to the stored path, since the text may arrive in chunks.
        m_masterTemplatePath = (m_masterTemplatePath == null ? "" : m_masterTemplatePath)
          + new String(ch, start, length);
      }
  }

  public void startElement(String uri, String localName, String qName,
                           Attributes attributes, Report r)
    throws SAXException
  {
    // The namespace check runs for every element, not only template, so any foreign element aborts
    // the parse.
    if (! "http://xmlns.oracle.com/xdo/servlet".equals(uri))
      throw new SAXException("Illegal namespace: " + uri);
    if ("template".equals(localName))
      {
        String s_formats[][] = null;
        String name = getAttrValue("name", attributes);
        String url = getAttrValue("url", attributes);
        String fileName = url;
        String type = getAttrValue("type", attributes);
        String locale = getAttrValue("locale", attributes);
        // Only the exact lowercase string "true" makes the template the default; "TRUE" or a
        // missing attribute does not.
        String isDefault = getAttrValue("isDefault", attributes);
        String outputFormats = getAttrValue("outputFormat", attributes);

        // name, type and url must be non-blank; leading and trailing spaces are removed before
        // they are stored.
        if (name == null || name.trim().length() < 1)
          throw new SAXException("Attribute missing in <template>: 'name'");
        if (type == null || type.trim().length() < 1)
          throw new SAXException("Attribute missing in <template>: 'type'");
        if (url == null || url.trim().length() < 1)
          throw new SAXException("Attribute missing in <template>: 'url'");

        url = url.trim();

        if (outputFormats != null && outputFormats.trim().length() > 0)
          {
            // Space, comma and semicolon all separate formats, and a run of them counts as one, so
            // "PDF, html" gives two tokens and two rows, {"pdf","pdf"} and {"html","html"}.
            StringTokenizer st = new StringTokenizer(outputFormats, " ,;");
            s_formats = new String[st.countTokens()][2];
            int i=0;
            while (st.hasMoreTokens())
              {
                String format = st.nextToken().trim();
                // Matching ignores case and stores the lowercase name in both columns; a token
                // other than these five still takes a row but leaves both of its entries null.
                if ("pdf".equalsIgnoreCase(format))
                  {
                    s_formats[i][0] = "pdf";
                    s_formats[i][1] = s_formats[i][0];
                  }
                else if ("html".equalsIgnoreCase(format))
                  {
                    s_formats[i][0] = "html";
                    s_formats[i][1] = s_formats[i][0];
                  }
                else if ("rtf".equalsIgnoreCase(format))
                  {
                    s_formats[i][0] = "rtf";
                    s_formats[i][1] = s_formats[i][0];
                  }
                else if ("excel".equalsIgnoreCase(format))
                  {
                    s_formats[i][0] = "excel";
                    s_formats[i][1] = s_formats[i][0];
                  }
                else if ("xml".equalsIgnoreCase(format))
                  {
                    s_formats[i][0] = "xml";
                    s_formats[i][1] = s_formats[i][0];
                  }
                i++;
              }
          }
        // s_formats stays null when outputFormat is absent or blank.
        LayoutTemplate t =
          new LayoutTemplate("true".equals(isDefault));
        t.setName(name.trim());
        t.setFileName(fileName.trim());
        t.setType(type.trim());
        t.setURL(url);
        t.setLocale(locale);
        t.setFormats(s_formats);

        //store templates in ReportContext
        r.getReportContext().addTemplate(t);
      }
    super.startElement(uri, localName, qName, attributes, r);
  }

  public DefinitionParser startChild(String uri, String localName, String qName,
                                     Attributes attributes, Report r)
    throws SAXException
  {
    return this; //must have no child
  }

  public void endElement(String uri, String localName, String qName, Report r)
    throws SAXException
  {
    super.endElement(uri, localName, qName, r);
    if ("masterTemplate".equals(localName))
      {
        // The path is reset after storing so a later masterTemplate element starts from empty text
        // instead of appending to this one; a masterTemplate with no text stores null.
        r.getReportContext().setStyleTemplatePath(m_masterTemplatePath);
        m_masterTemplatePath = null;
      }
  }
}
