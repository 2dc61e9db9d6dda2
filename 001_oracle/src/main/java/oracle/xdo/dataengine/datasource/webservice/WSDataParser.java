package oracle.xdo.dataengine.datasource.webservice;

import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.Stack;

import oracle.xdo.XDOException;
import oracle.xml.parser.v2.SAXParser;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class WSDataParser extends DefaultHandler
{
	protected StringBuffer m_metadata;
	protected StringBuffer m_data;

	protected int m_rowcount=0;
    
    protected Stack m_localNameStack;
    protected Hashtable m_namespaceURIStack;
	
	protected int m_numSampleDataRows = -1;
  protected static final String SAMPLE_DATA_ROW_EXCPETION = "SampleDataRowsException";
  
	public WSDataParser() 
	{
        m_metadata = new StringBuffer();
		m_data = new StringBuffer();
        m_localNameStack = new Stack();
        m_namespaceURIStack = new Hashtable();
	}
	
	/**
	 * Parse the data from an InputStream, a Reader or a String with this handler.
	 * @param data
	 * @throws XDOException
	 */
	public void parseData(Object data) throws XDOException
	{
		// use SAX parser with this class as the content handler
		SAXParser parser = new SAXParser();
		parser.setContentHandler(this);
		parser.setEntityResolver(new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId)
			{
				return new InputSource(new StringReader(""));
			}
		});
		
		try
		{
			if(data instanceof InputStream) 
				parser.parse((InputStream)data);
			else if(data instanceof Reader) 
				parser.parse((Reader)data);
			else if(data instanceof String) {
                StringReader sr = new StringReader((String)data);
                try {
                    parser.parse(sr);
                }catch(Exception e) {
                    throw new XDOException(e);
                }finally {
                    sr.close();
                }
            }
		}
		catch(Exception e)
		{
			throw new XDOException(e);
		}
	}
	
	/**
	 * Receive notification of the start of an element.
	 * @param uri
	 * @param localName
	 * @param qName
	 * @param attributes
	 * @throws SAXException
	 */
	public void startElement (String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
   	}
	
	/**
	 * Receive notification of the end of an element.
	 * @param uri
	 * @param localName
	 * @param qName
	 * @throws SAXException
	 */
	public void endElement (String uri, String localName, String qName) throws SAXException
    {
	}
	
	/**
	 * Receive notification of character data inside an element.
	 * @param ch
	 * @param start
	 * @param length
	 * @throws SAXException
	 */
	public void characters(char[] ch, int start, int length) throws SAXException
    {
    	String localName  = null;
	}
	
	
}
