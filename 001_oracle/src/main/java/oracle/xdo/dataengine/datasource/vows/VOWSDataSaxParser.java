package oracle.xdo.dataengine.datasource.vows;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;
import java.util.Stack;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.util.DEUtil;
import oracle.xdo.dataengine.util.ParserUtil;
import oracle.xml.parser.v2.SAXParser;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that turns elements named in the row-set table into rows on a VOWSRowSetQueue. End
 * tags met inside a row become that row's columns.
 */
public class VOWSDataSaxParser extends DefaultHandler{
	
	protected Hashtable m_rowSetNames=null;
	protected StringBuffer m_data;
	protected int m_rowcount=0;
	protected Stack m_localNameStack;
	protected Hashtable m_namespaceURIStack;
	protected int m_numSampleDataRows=-1;
	/**
	 * An exception with exactly this message ends parseData quietly, as the normal stop after
	 * enough sample rows.
	 */
	protected static final String SAMPLE_DATA_ROW_EXCPETION="SampleDataRowsException";
	
	protected int m_rowDepth=0;
	protected VOWSRowSetQueue m_queue;
	protected boolean m_addColumnsForRow=false;
	protected Stack m_tableStack=new Stack();
	
	public VOWSDataSaxParser()
	{
		 m_data=new StringBuffer();
		 m_localNameStack=new Stack();
		 m_namespaceURIStack=new Hashtable();
	}
	
	public void setRowSetNames(Hashtable grpNames)
	{
		m_rowSetNames=grpNames;
	}
	
	public void setQueue(VOWSRowSetQueue que)
	{
		m_queue=que;
	}
    public void parseData(Object data)  throws XDOException {
    	
    	SAXParser parser = new SAXParser();
        parser.setContentHandler(this);
    	Object obj[]=null;
    	try {
            obj = ParserUtil.prepareInputSource(2,data);
            // prepareInputSource returns {kind, source}: 1 is an InputSource, 2 an InputStream and
            // 3 a Reader. Any other kind parses nothing.
            if(((Integer)obj[0]).intValue() == 1) {
                parser.parse((InputSource)obj[1]);
            } else if(((Integer)obj[0]).intValue() == 2) {
                parser.parse((InputStream)obj[1]);
            } else if(((Integer)obj[0]).intValue() == 3) {
                parser.parse((Reader)obj[1]);
            }
            // Reached only when parsing ended without an exception.
            m_queue.end();
        } catch (Exception e) {
        	if(SAMPLE_DATA_ROW_EXCPETION.equals(e.getMessage())) {
        		Logger.log("Sax parsing reached number of sample rows count...", Logger.STATEMENT);
        	}else {
        		throw new XDOException(e);
        	}
        } finally {
            // Close failures are ignored so they cannot replace the outcome of the parse.
            try {ParserUtil.closeInputs(obj); }catch(Exception e) { }
        }
    }

	public void startElement(String uri, String localName,
	                               String qName, Attributes attributes)
	    throws SAXException {
				
	    m_localNameStack.push(localName);
	    
	    // Every child of the document root is registered as a row set, which also changes the
	    // table the caller passed in.
	    if(m_localNameStack.size() == 2 && !m_rowSetNames.containsKey(localName)) {
    		m_rowSetNames.put(localName,localName);
    	} 
		if(m_rowSetNames.containsKey(localName)){
			m_tableStack.push(localName);
			// Depth among the open row elements: DeptViewObjRow > EmpViewObjRow > JobViewObjRow
			// gives 1, 2, 3.
			m_rowDepth=m_tableStack.size();
			m_addColumnsForRow=false;
			
			if(m_tableStack.size() == 1 && !m_rowSetNames.containsKey(localName)) {
	    		m_rowSetNames.put(localName,localName);
	    	}
		
			if(m_rowSetNames.containsKey(localName)) {
				m_queue.createRowSet(m_rowDepth,(String)m_tableStack.peek());
				m_addColumnsForRow=true;
			}
			
			// Counts outermost rows only.
			if(m_tableStack.size()==1){
				m_rowcount++;
			}
		}
		
	}
	
	public void endElement(String uri, String localName, String qName)
	    throws SAXException {
		    m_localNameStack.pop();
	    // A row element closes its row only if its name ends in "row", ignoring case. Other end
	    // tags fall through to the column branch.
	    if(m_rowSetNames.containsKey(localName) && localName.toLowerCase().endsWith("row")){ 
	    	m_tableStack.pop();
	    	m_rowDepth=m_tableStack.size();
	    	m_addColumnsForRow=false;
	    }
	    else if(m_addColumnsForRow) {
	    	// Adds the column to the innermost open row. The text buffer is reset only when a
	    	// column is recorded.
	    	m_queue.addColumns(m_rowDepth,(String)m_tableStack.peek(),localName,m_data.toString().trim());
			m_data=new StringBuffer();
	    }
	    

	}
	
	/**
	 * SAX may split one text node over several calls, so text is appended rather than replaced.
	 */
	public void characters(char[] ch, int start, int length)throws SAXException {
	
				String localName = null;
				if(!m_localNameStack.isEmpty()) {
					localName = (String)m_localNameStack.peek();
					String s=new String(ch, start, length);
					m_data.append(s);
				}
	
		
	}
	
	public static void main(String [] args)
	  {
	      VOWSDataSaxParser dataParser=new VOWSDataSaxParser();
	      try
	      {
	    	  Hashtable grpNames=new Hashtable();
	    	  grpNames.put("DeptViewObjRow","DeptViewObjRow");
	    	  grpNames.put("EmpViewObjRow","EmpViewObjRow");
	    	  grpNames.put("JobViewObjRow","JobViewObjRow");
	    	  grpNames.put("LocationViewObjRow","LocationViewObjRow");
	    	  dataParser.setRowSetNames(grpNames);
	    	  VOWSRowSetQueue queue=new VOWSRowSetQueue();
	    	  dataParser.setQueue(queue);
	          dataParser.parseData(getXML());
	      }
	      catch(Exception e)
	      {
	          e.printStackTrace();
	      }
	  }
	  
	  public static Object getXML()
	  {
	  	FileInputStream in=null;
	  	StringBuffer sb=new StringBuffer();
	  	try {
	  	in = new FileInputStream(
	  	    "/scratch/testuser/junk/nestedVOtest/data.xml");

	      // Reads 0x8000 = 32768 chars per chunk. Only the first chunk goes through
	      // DEUtil.removeInstruction.
	      Reader reader = new InputStreamReader(in, "UTF-8");
	      char[] buf = new char[0x8000];	      
	      int len =0;
	      int read=-1;
	      boolean first=false;
	      while((read=reader.read(buf,0,buf.length))!=-1)
	      {
	      	  if(!first){
	      	      int offset=0;
	          	  String str=DEUtil.removeInstruction(new String(buf,offset,read-offset));
	          	  len += read;
	        	  sb.append(str);
	        	  first=true;
	          	}
	          else {
	          	len += read;
	        	  sb.append(new String(buf,0,read));
	          	}

	      }	      
	      // Read errors are swallowed, so a missing file yields an empty string.
	      in.close();
	    } catch (FileNotFoundException e) {
	    } catch (IOException e) {
	    } finally {
	        if(in!=null) {
	            try { in.close(); } catch (IOException e) { }
	        }
	    }
	    
	    return(sb.toString());
	  }   
	  


}
