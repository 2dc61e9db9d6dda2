package oracle.xdo.servlet.definition.v11;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import oracle.xdo.servlet.DocumentFormat;
import oracle.xdo.servlet.LayoutTemplate;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportTemplate;
import oracle.xdo.servlet.definition.DefinitionParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses report templates for the report object definition.
 */
public class TemplateParser extends ReportParser {
  /**
   * Read from <templates>. Each <template> compares its label with it when created, so the parent
   * element must have been seen first.
   */
  private String m_defaultTemplateLabel;
  /**
   * Never cleared, so text from every masterTemplate element handled by this parser accumulates
   * here.
   */
  private StringBuffer m_masterTemplatePath = new StringBuffer(200);

  /**
   * SAX may deliver one text node in several calls, so the pieces are appended.
   */
  public void characters(char[] ch, int start, int length, Report r)
    throws SAXException {
    String localName = (m_localNameStack.isEmpty())?
      null:m_localNameStack.peek();
    if ("masterTemplate".equals(localName)) {
      m_masterTemplatePath.append(new String(ch, start, length));
    } // if ("masterTemplate".equals(localName))
  } // characters

  public void startElement(String uri, String localName, String qName,
                           Attributes attributes, Report r)
    throws SAXException {
    // Every element handled here, including <templates>, must be in the xmlp namespace.
    if (!"http://xmlns.oracle.com/oxp/xmlp".equals(uri)) {
      throw new SAXException("Unknown element: " + uri + " " + localName);
    }

    if ("templates".equals(localName)) {
      m_defaultTemplateLabel = getAttrValue("default", attributes);
    } else if ("template".equals(localName)) {
      String label = getAttrValue("label", attributes);
      String url = getAttrValue("url", attributes);
      // Taken from the untrimmed url. It is trimmed only after url has been checked as non-null.
      String fileName = url;
      String type = getAttrValue("type", attributes);
      String locale = getAttrValue("locale", attributes);
      String baseLocale = getAttrValue("baseLocale", attributes);
      String visible = getAttrValue("active", attributes);
      String viewOnline = getAttrValue("viewOnline", attributes);
      String outputFormats = getAttrValue("outputFormat", attributes);
      String defaultFormat = getAttrValue("defaultFormat", attributes);
      String disableMasterTemplate =
        getAttrValue("disableMasterTemplate", attributes);

      if ((label == null)||(label.trim().length() < 1)) {
        throw new SAXException("Attribute missing in <template>: 'label'");
      }
      label = label.trim();

      if ((type == null) || (type.trim().length() < 1)) {
        throw new SAXException("Attribute missing in <template>: 'type'");
      }
      // The type is lowercased so the lookup ignores case. An unknown type stops the parse.
      type = type.trim().toLowerCase();
      ReportTemplate rt = ReportTemplate.get(type.toLowerCase());
      if (rt == null) {
        throw new SAXException("Invalid template type: "+type);
      } // rt==null
      if ((url == null) ||(url.trim().length() < 1)) {
        throw new SAXException("Attribute missing in <template>: 'url'");
      }
      url = url.trim();
      if (outputFormats != null) {
        outputFormats = outputFormats.trim();
      }
      DocumentFormat[] allowed = rt.getDocumentFormats();
      String[][] s_formats = getFormats(outputFormats, allowed);
      // With no default format given, the first permitted format's value is used. If no requested
      // format is allowed, the array is empty and the default stays null.
      if ((defaultFormat == null) || (defaultFormat.trim().length() == 0)) {
        if (s_formats != null && s_formats.length > 0 &&
            s_formats[0] != null) {
          defaultFormat = s_formats[0][1];
        }
      }
      LayoutTemplate t = new LayoutTemplate(label.equals(m_defaultTemplateLabel));
      t.setName(label.trim());
      t.setFileName(fileName.trim());
      t.setType(type.trim());
      t.setURL(url);
      t.setReportAbsPath(r.getReportAbsPath());
      // Visible and shown online unless the attribute is "false" in any case. Absent means true.
      t.setVisible(!"false".equalsIgnoreCase(visible));
      t.setTabDisplay(!"false".equalsIgnoreCase(viewOnline));
      t.setLocale(locale);
      t.setBaseLocale(baseLocale);
      t.setFormats(s_formats);
      t.setDefaultFormat(defaultFormat);
      // The master template is disabled only when the attribute is exactly "true", ignoring case.
      t.setDisableMasterTemplate("true".equalsIgnoreCase(disableMasterTemplate));
      r.getReportContext().addTemplate(t);
    } else if ("masterTemplate".equals(localName)) {
      // Do nothing
      //The characters which follow till </masterTemplate> are
      //collected in characters()
    }
    super.startElement(uri, localName, qName, attributes, r);
  } // startElement

  public DefinitionParser startChild(String uri, String localName,
                                     String qName, Attributes attributes,
                                     Report r) throws SAXException {
    if ("templates".equals(localName)) {
      return this;
    } else if ("template".equals(localName) && "http://xmlns.oracle.com/oxp/xmlp".equals(uri)) {
      return this;
    } else if ("masterTemplate".equals(localName) && "http://xmlns.oracle.com/oxp/xmlp".equals(uri)) {
      return this;
    }
    
      throw new SAXException("Unexpected element: " + localName);
    
  } // startChild

  public void endElement(String uri, String localName, String qName,
                         Report r) throws SAXException {
    // The stacks are popped first. The collected path is stored each time a masterTemplate ends.
    super.endElement(uri, localName, qName, r);
    //store the collected template path in the report context
    if ("masterTemplate".equals(localName)) {
      r.getReportContext().setStyleTemplatePath(m_masterTemplatePath.toString().trim());
    } // if ("masterTemplate".equals(localName))
  } // endElement

  /**
   * Verify and translate user-defined formats into preferred formats
   * for an output type,  e.g. pdf, word, etc. This method will trim the array
   * of user defined formats to format the template is certified to render.
   *
   * @param outputFormats a comma-delimited string of output types the
   * user has set. The string must follow the type syntax: format
   * [format[,format[..n]]]
   * @param allowed an array of allowed DocumentFormat objects for a given
   * template type.
   * @return a String[][] with the valid object mapped to label x value.
   */
  private String[][] getFormats(String outputFormats, DocumentFormat[] allowed) {
    // Names may be separated by spaces, commas or semicolons and match without regard to case.
    // Unknown names are dropped, while order and duplicates are kept. With allowed pdf and html,
    // "PDF, html;xyz" yields {{pdf label, "pdf"}, {html label, "html"}}. Blank or null input
    // returns every allowed format, but input where every name is unknown returns an empty array.
    if (outputFormats!=null && outputFormats.trim().length()>0) {
    /*
    *Create a hash of possible allowed formats. This code will only use formats
    * for the certified formats listed in DocumentFormat[] -- no other formats
    * will be permitted.
      **/
      HashMap<String, DocumentFormat> map = new HashMap<String, DocumentFormat>(allowed.length);
      for (int j = 0; j<allowed.length; j++) {
        map.put(allowed[j].getFormat().toLowerCase(), allowed[j]);
      }
      StringTokenizer st = new StringTokenizer(outputFormats, " ,;");
      ArrayList<DocumentFormat> list = new ArrayList<DocumentFormat>(allowed.length);
      while (st.hasMoreTokens()) {
        String format = st.nextToken().trim().toLowerCase();
        if (map.containsKey(format)) {
          list.add(map.get(format));
        } // if allowed
      } // format loop
      return prepareFormats(list.toArray(new DocumentFormat[0]));
    } 
    return prepareFormats(allowed);
  }

  /*
   * Build the formats array from the specified list.
   * @param list the list of DocumentFormat objects
   * @return a two-dimensional array that maps label to value 
   * ex: { label name, value }
   */
  private String[][] prepareFormats(DocumentFormat[] list) {
    // A null entry leaves its row as {null, null}.
    String[][] formats = new String[list.length][2];
    for (int i=0;i<list.length;i++) {
      DocumentFormat df = list[i];
      if (df != null) {
        formats[i][0] = df.getLabel();
        formats[i][1] = df.getFormat();
      } 
    } 
    return formats;
  } 
} // TemplateParser
