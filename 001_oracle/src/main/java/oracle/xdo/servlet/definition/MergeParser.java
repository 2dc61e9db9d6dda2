/*
 * Rebuilds the XML content of an XDO merge element as a string and, when merge closes, passes that
 * string to the report factory as an XML merge bound value under the variable name given to the
 * constructor. startChild returns this parser for every nested element, so startElement,
 * characters and endElement see the whole subtree. Together they write tags, normalized text and
 * processing instructions into one shared buffer. They also keep the inherited name and namespace
 * stacks in step, so characters can tell which element its text is in.
 */
package oracle.xdo.servlet.definition;

import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportFactory;
import oracle.xdo.servlet.util.XMLUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MergeParser extends ReportParser
{

    public MergeParser(String vName)
    {
        super();

        m_varName = vName;
        m_xmlBuffer = new StringBuffer();
    }

    public void characters(char ch[], int start, int length, Report r)
        throws SAXException
    {
        // Text whose innermost open element is in the XDO namespace (merge or nodeList) is
        // dropped; before the first startElement the stack is empty, and the resulting null
        // matches nothing.
        String uri = m_namespaceURIStack.isEmpty() ? (String)
            null : m_namespaceURIStack.peek();
        if(NAMESPACE_URI_XDO.equals(uri))
            return;
        String str = new String(ch, start, length);
        // Tabs and line breaks become spaces, the ends are trimmed, and runs of spaces are
        // collapsed in place; for example "  a\n\n b " becomes "a   b" after trimming and "a b"
        // after collapsing, while whitespace-only text becomes empty and appends nothing.
        str = str.replace('\t', ' ');
        str = str.replace('\n', ' ');
        str = str.replace('\r', ' ');
        str = str.trim();
        // collapse runs of spaces into a single space
        char ca[] = str.toCharArray();
        boolean hasWhitespace = false;
        int i = 0;
        // i is the write position in ca and never runs ahead of j; a space is copied only when the
        // previously copied character was not a space.
        for(int j = 0; j < str.length(); j++)
            if(ca[j] != ' ' || !hasWhitespace)
            {
                ca[i++] = ca[j];
                hasWhitespace = ca[j] == ' ' ? true : false;
            }

        m_xmlBuffer.append(XMLUtils.escapeXML(new String(ca, 0, i)));
    }

    public void startElement(String uri, String localName, String qName,
        Attributes attributes, Report r)
        throws SAXException
    {
        if(NAMESPACE_URI_XDO.equals(uri))
        {
            // A nodeList is written as a processing instruction holding the trimmed select
            // attribute, e.g. select="/ROWSET/ROW" gives "<?/ROWSET/ROW?>"; merge writes nothing,
            // and any other XDO element stops parsing.
            if("nodeList".equals(localName))
            {
                String xpath = getAttrValue("select", attributes);
                m_xmlBuffer.append("<?").append(xpath).append("?>");
            } else
            if(!"merge".equals(localName))
                throw new SAXException("Unexpected element: " + localName);
        } else
        {
            // Other elements are written by local name only, so prefixes are dropped; attributes
            // are also written by local name, with escaped values in double quotes.
            m_xmlBuffer.append((new StringBuilder()).append('<')
                .append(localName).toString());
            if(attributes != null)
            {
                int len = attributes.getLength();
                for(int i = 0; i < len; i++)
                    m_xmlBuffer.append((new StringBuilder()).append(" ")
                        .append(attributes.getLocalName(i)).append("=\"")
                        .append(XMLUtils.escapeXML(attributes.getValue(i))).append("\"").toString());

            }
            m_xmlBuffer.append(">");
        }
        // Pushed for every element, XDO ones included, so the pops in endElement stay balanced.
        m_localNameStack.push(localName);
        m_namespaceURIStack.push(uri);
        m_qNameStack.push(qName);
    }

    public DefinitionParser startChild(String uri, String localName,
        String qName, Attributes attributes, Report r)
        throws SAXException
    {
        return this;
    }

    public void endElement(String uri, String localName, String qName,
        Report r)
        throws SAXException
    {
        m_localNameStack.pop();
        m_namespaceURIStack.pop();
        m_qNameStack.pop();
        // Only non-XDO elements get a closing tag; nodeList needs none because its processing
        // instruction is already complete.
        if(!NAMESPACE_URI_XDO.equals(uri))
        {
            m_xmlBuffer.append("</" + localName);
            m_xmlBuffer.append(">");
        } else
        if("merge".equals(localName))
            try
            {
                // The buffer holds everything written since construction; a factory failure is
                // wrapped so the SAX parse stops with the cause attached.
                ReportFactory.getFactory().createXMLMergeBoundValue(r,
                    m_varName, m_xmlBuffer.toString());
            }
            catch(Exception e)
            {
                throw new SAXException(e);
            }
    }

    private StringBuffer m_xmlBuffer;
    private String m_varName;
}
