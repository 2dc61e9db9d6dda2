/*
 * Streams report XML through SAX and rebuilds its rows as a smaller XML string in m_data. Inside a
 * rowset element, each ROW is copied under its own name. Each Item whose label attribute matches a
 * known column becomes an element named by that column's m_name and holds the escaped text.
 * setMetaData must run before parseData so labels can match; the result is then read with
 * getDataInfo and getRowCount. An optional sample-row limit stops the parse by throwing a
 * SAXException with a marker message, which parseData treats as a normal end.
 */
package oracle.xdo.dataengine.datasource.plugin.disco;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.util.Hashtable;
import java.util.Stack;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.util.DEUtil;
import oracle.xdo.dataengine.util.IOUtil;
import oracle.xdo.dataengine.util.ParserUtil;
import oracle.xml.parser.v2.SAXParser;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DiscoDataSAXParser extends DefaultHandler 
{
    /**
     * Maps each metadata column name to its DiscoColumn; filled by setMetaData and looked up by
     * Item label values.
     */
    protected Hashtable m_colmns = new Hashtable();

    protected StringBuffer m_data;
    
    protected DiscoMetaData m_metadata = null;
    
    protected BufferedWriter m_bufferedWrier;
    
    protected int m_rowcount = 0;
    
    /**
     * Local names of open elements, pushed in startElement and popped in endElement; characters
     * reads the top to decide whether text belongs to a ROW or Item.
     */
    protected Stack m_localNameStack; 
    /**
     * Keyed by prefix, it holds the xmlns:xsi and xsi attribute values found on BIData or Report
     * elements, with a later element overwriting an earlier one.
     */
    protected Hashtable m_namespaceURIStack;
    /**
     * Output names of open matched Items, so appendEndElement closes the same name appendAttributs
     * opened; an unmatched Item pushes nothing.
     */
    protected Stack m_localItemStack;
    
    /**
     * -1 means no limit; any other value is the number of rows after which parsing halts.
     */
    protected int m_numSampleDataRows = -1;
    
    /**
     * True only between a rowset start tag and its end tag; ROW and Item content is copied only
     * while it is set.
     */
    protected boolean m_appendRows = false;
    
    protected static final String SAMPLE_DATA_ROW_EXCPETION = "SampleDataRowsException";
    public DiscoDataSAXParser()
    {
        this.m_data = new StringBuffer();
        // m_data starts with an open rowset tag. parseData appends the closing tag after a full
        // parse or when the sample-row limit halts it.
        m_data.append("<"+DiscoDEUtil.DISCO_ELEM_ROWSET +">");
        m_localNameStack = new Stack();
        m_namespaceURIStack = new Hashtable();
        m_localItemStack = new Stack();
    }
    
    public void setMetaData(DiscoMetaData md)
    {
        this.m_metadata = md;
        // Metadata column indexes are 1-based and run through getColumnCount inclusive; if two
        // columns share a name, the later one replaces the earlier.
        for(int i=1; i <= m_metadata.getColumnCount(); i++)
            m_colmns.put(m_metadata.getDiscoColumnName(i), m_metadata.getDiscoColumn(i));
    }

    public void setOutputStream(OutputStream ostream)
    {
        this.m_bufferedWrier = IOUtil.getBufferedWriter(ostream);
    }
    
    public void setNumSampleDataRows(int rows)
    {
    	this.m_numSampleDataRows = rows;
    }
    public String getDataInfo()
    {
        return m_data.toString();
    }
    
    public void parseData(Object data) throws XDOException
    {
        SAXParser parser = new SAXParser();
        parser.setContentHandler(this);
        Object[] obj = null;
        
        try {
            // obj[0] holds a type code and obj[1] the matching input: 1 is an InputSource, 2 an
            // InputStream and 3 a Reader. Any other code skips parsing but still closes the
            // rowset.
            obj = ParserUtil.prepareInputSource(2, data);
        
            if(((Integer)obj[0]).intValue() == 1) {
                parser.parse((InputSource)obj[1]);
            } else if(((Integer)obj[0]).intValue() == 2) {
                parser.parse((InputStream)obj[1]);
            } else if(((Integer)obj[0]).intValue() == 3) {
                parser.parse((Reader)obj[1]);
            }
            
            m_data.append("</" + DiscoDEUtil.DISCO_ELEM_ROWSET + ">");
        } 
        catch (Exception e) {
            //If exception is about number of sample data rows count then return. Otherwise process it exceptions as it is.  
            if(SAMPLE_DATA_ROW_EXCPETION.equals(e.getMessage())) {
            	Logger.log("Sax parsing reached number of sample rows count...", Logger.STATEMENT);
            	m_data.append("</" + DiscoDEUtil.DISCO_ELEM_ROWSET + ">");
            	return;
            }
            
        	throw new XDOException(e);
        } finally {
            // Runs on every path, including the early return after the sample limit.
            ParserUtil.closeInputs(obj);
        }    
    }
    
    
    public void startElement(String uri, String localName, 
            String qName, Attributes attributes) throws SAXException 
    {
        m_localNameStack.push(localName);

    	// The limit is checked at every element start. With a limit of 2, parsing halts at the
    	// first element that starts after the second ROW ends; a limit of 0 halts at the root
    	// element.
    	if(m_numSampleDataRows != -1 && m_rowcount >= m_numSampleDataRows)
        {
            //If required number of sample data rows count wise then throw exception to halt
            //sax parsing.
        	throw new SAXException(SAMPLE_DATA_ROW_EXCPETION);
        }
    	
        /*
         * For Namespace we store the xmlns in namespaceURIStack.
         * This is required because the SOAP client sends complete
         * schema as string and we need to use xsi:type attribute to get Value.
         * This type of schema doesn't have Namespace info.
         */
        if(localName.equalsIgnoreCase(DiscoDEUtil.DISCO_ELEM_BIDATA) || 
           localName.equalsIgnoreCase(DiscoDEUtil.DISCO_ELEM_REPORT))
        {
            // The lookup uses qualified names, so only an attribute written literally as xmlns:xsi
            // is found; it is stored under the key xmlns.
            if(attributes.getValue(DiscoDEUtil.XML_PREFIX+":"+DiscoDEUtil.XSI_PREFIX) != null)
                m_namespaceURIStack.put(DiscoDEUtil.XML_PREFIX, attributes.getValue(DiscoDEUtil.XML_PREFIX+":"+DiscoDEUtil.XSI_PREFIX));
            if(attributes.getValue(DiscoDEUtil.XSI_PREFIX) != null)
                m_namespaceURIStack.put(DiscoDEUtil.XSI_PREFIX, attributes.getValue(DiscoDEUtil.XSI_PREFIX));
        }        
        if(localName.equalsIgnoreCase(DiscoDEUtil.DISCO_ELEM_ROWSET))
            m_appendRows = true;
        
        // Element names are matched ignoring case, but the tag is written as it appears in the
        // input, e.g. row stays row.
        if(m_appendRows && localName.equalsIgnoreCase(DiscoDEUtil.DISCO_ROW_TAG_NAME)) {
            m_data.append("<"+localName+">");
        } else if(m_appendRows &&localName.equalsIgnoreCase(DiscoDEUtil.DISCO_ELEM_ELEMENT)) {
                appendAttributs(m_data, localName, attributes, uri);
        }
    }
    
    public void endElement(String uri, String localName,
            String qName) throws SAXException
    {
        // rowset end clears the flag before the checks below, so the rowset tag itself is never
        // copied; parseData adds the closing tag.
        if(localName.equalsIgnoreCase(DiscoDEUtil.DISCO_ELEM_ROWSET))
            m_appendRows = false;
                        
        if(m_appendRows && localName.equalsIgnoreCase(DiscoDEUtil.DISCO_ROW_TAG_NAME)) {
            m_data.append("</"+localName+">");
        } else if(m_appendRows &&localName.equalsIgnoreCase(DiscoDEUtil.DISCO_ELEM_ELEMENT)) {
                appendEndElement(localName, uri);        
        }
        // Only ROWs inside a rowset are counted, and each is counted when it ends, which is what
        // the sample limit compares against.
        if(m_appendRows && localName.equalsIgnoreCase(DiscoDEUtil.DISCO_ROW_TAG_NAME))
           m_rowcount++;

        // This pop matches the push made at the start of every element, keeping the stack in step
        // with nesting.
        m_localNameStack.pop();
    }

    public void characters(char[] ch, int start, int length) throws SAXException 
    {
        String localName = null;
        if(!m_localNameStack.isEmpty())
            localName = (String)m_localNameStack.peek();
        
        // Text whose innermost element is a ROW or Item is escaped and appended in chunks as SAX
        // delivers them. Whitespace between a ROW's children is copied too. Text of an Item with
        // no matching label is appended with no wrapping element.
        if(m_appendRows && 
           (localName != null &&
           (localName.equalsIgnoreCase(DiscoDEUtil.DISCO_ROW_TAG_NAME) ||
            localName.equalsIgnoreCase(DiscoDEUtil.DISCO_ELEM_ELEMENT)))) {
                String s = new String (ch, start, length);
                s = DEUtil.escapeText(s);
                m_data.append(s);
        }
        
    }
    
    public int getRowCount()
    {
        return m_rowcount;
    }

    private void appendAttributs(StringBuffer sb, String localName, Attributes attributes, String uri)
    {
        if(!m_appendRows)
            return;
        
        if(attributes != null)
        {
            int len = attributes.getLength();
            for(int i=0; i < len; i++)
            {
                // Here the element name must be exactly Item, the attribute's local name may be
                // label in any case, and its value must equal a column key.
                if(localName.equals(DiscoDEUtil.DISCO_ELEM_ELEMENT) && attributes.getLocalName(i).equalsIgnoreCase("label") &&
                   m_colmns.containsKey(attributes.getValue(i)))
                {
                    DiscoColumn dc = (DiscoColumn)m_colmns.get(attributes.getValue(i)); 

                    m_localItemStack.push(dc.getM_name());
                    sb.append("<" + dc.getM_name() + ">");
                }
            }
        }
    }
    
    
    public void appendEndElement(String localName, String uri)
    {
        // Writes a closing tag only when a matched Item left a name on the stack; otherwise
        // nothing is appended.
        if(m_appendRows && localName.equalsIgnoreCase(DiscoDEUtil.DISCO_ELEM_ELEMENT) && !m_localItemStack.isEmpty()) {
            String colName = (String)m_localItemStack.pop();
            m_data.append('<').append('/').append(colName).append('>');
        }
    }
    
    /**
     * Parses a fixed local file without calling setMetaData, so m_colmns stays empty and no Item
     * label matches. Errors from closing, including a null stream, are swallowed.
     */
    public static void main(String[] args)
    {
    	DiscoConnection dc = null;
    	DiscoDataSAXParser sds = new DiscoDataSAXParser();
    	FileOutputStream fout = null;
    	InputStream in = null;
    	try
    	{
 	        fout = new FileOutputStream("C:\\junk\\out.xml");
    	    sds.setOutputStream(fout);
    	    in = new FileInputStream("C:\\junk\\discoOut3.xml");
    	    sds.parseData(in);
    	}catch(Exception  e)
        {
    		e.printStackTrace();
        }finally
        {
        	try{ fout.close(); } catch(Exception  e){}
        	try{ in.close(); } catch(Exception  e){}
        }
    }    
    
    
}
