package oracle.xdo.dataengine.datasource.plugin.sql;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Reader;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.DataMTypes;
import oracle.xdo.dataengine.Format;
import oracle.xdo.dataengine.LOBHandler;
import oracle.xdo.dataengine.diagnostic.DpSession;
import oracle.xdo.dataengine.diagnostic.XMLSizeLimitException;
import oracle.xdo.dataengine.diagnostic.XmlSizeTracker;
import oracle.xdo.dataengine.util.DEUtil;
import oracle.xdo.dataengine.util.IOUtil;

/**
 * Writes result-set rows as XML. Each row gets one element named after the data set, with one
 * child element per column.
 */
public class NSQueryUtil {
	
	private BufferedWriter m_bufferedWriter;
	
	//flag to escape LOB data.
	protected boolean m_escapeLOBData = false;
	
	//root element name.
	protected String m_rowSetTagname = null;
	
	//row element name.
	protected String m_rowTagname = null;
	
	//flag to include group list tag(G_xx) for each group type column..
	protected boolean m_includeGrpListTag = false;
	
	protected XmlSizeTracker m_xmlSizeTracker;
	
	public NSQueryUtil() {
		
	}
	
	public synchronized void setOutput(BufferedWriter bw) {		
		m_bufferedWriter = bw;
	}
    
	/**
	 * Writes the xml String to output stream 
	 * @param xmlString
	 */
	private void writeToStream(String xmlString) throws XMLSizeLimitException
    {    	
    	//update the size of the data written into the stream.
    	m_xmlSizeTracker.setM_xmlStrSize(xmlString.getBytes().length); 
    	// m_xmlSizeTracker is assigned only in writeResultSet, so every write must come from that
    	// call. The size is counted as bytes in the platform default charset.
    	IOUtil.writeToStream(xmlString, m_bufferedWriter);
    }	
    
    private void setTagNames(String rowSetTag, String rowTag) {
    	m_rowSetTagname = rowSetTag;
    	m_rowTagname = rowTag;
    }
    
    /**
     * Sets property whether to include group list tag for group type columns.
     * @param flag
     */
    private void includeGroupListTag(boolean flag) {
    	setM_includeGrpListTag(flag);
    }
	
    /**
     * Writes every row of the result set to the output stream.
     * @param dsname
     * @param rs
     * @throws SQLException
     * @throws XDOException
     */
    public void writeResultSet(String dsname, ResultSet rs) throws SQLException, XDOException {
    	
    	m_xmlSizeTracker = (XmlSizeTracker) DpSession.getSessionValue("XML_DATA_SIZE_TACKER");
    	
		ResultSetMetaData metaData = rs.getMetaData();
		// Both arrays are 1-based to match JDBC column numbers, and slot 0 is unused.
		String[] xmlTags = validateColumnsName(metaData);
		int[] columnTypes = getColumnsDataTypes(metaData);
		
		while (rs.next()) {			
			writeRow(dsname, rs, columnTypes, xmlTags);	
		}		
	}		
    
	/**
	 * Writes each row in the result set to output stream.
	 * @param dsname
	 * @param rset
	 * @param columnTypes
	 * @param xmlTags
	 * @throws XDOException
	 */
	private void writeRow(String dsname, ResultSet rset, int[] columnTypes, String[] xmlTags) throws XDOException {
		
		String colName = null;
		int colType = 0;
			
		writeToStream("<" + dsname +">");
		
				try {			
					// The loop starts at 1 and covers every column, because the arrays hold count
					// + 1 slots.
					for (int i=1;i<columnTypes.length;i++) {
						colName = xmlTags[i];
						colType = columnTypes[i];
						
						if (colType == 3) {
						   writeToStream("<" + colName + ">" + Format.formatToCanonicalTimestamp(rset.getTimestamp(i)) + "</"+ colName + ">");
						} else if (colType == 10) {
							// Type 10 columns are read as a ResultSet and written as a nested
							// element.
							ResultSet nestedRSet = (ResultSet)rset.getObject(i);
							String[] nestedTags = validateColumnsName(nestedRSet.getMetaData());
							writeNestedResultSet(nestedRSet, colName, nestedTags);
						} else if (colType == 6) {
						   writeToStream("<" + colName + ">" + LOBHandler.getBlobAsImage(rset.getObject(i)) + "</"+ colName + ">");						   
						} else if (colType == 5) {
						   writeLobStream( LOBHandler.getCharacterStream(rset, i), colName);
						} else if (colType == 8) {
						   writeToStream("<" + colName + ">" + LOBHandler.getBfileAsImage(rset.getObject(i)) + "</"+ colName + ">");	                       	          
						} else {	                       
						   // Plain values are always XML-escaped. LOB text is escaped only when
						   // m_escapeLOBData is set.
						   writeToStream("<" + colName + ">" + DEUtil.escapeText(rset.getString(i)) + "</"+ colName + ">");	                       
						}	
					 }
				} catch (Exception e) {
					   // The row's opening tag has already been written when this is thrown, but
					   // its closing tag has not.
					   throw new XDOException(e);
				}
		writeToStream("</"+dsname +">");		
	}
	
	
	/**
	 * Writes a nested result set to the output stream.
	 * @param rset
	 * @param rname
	 * @param xmlTags
	 */
	private void writeNestedResultSet(ResultSet rset, String rname, String[] xmlTags) throws XMLSizeLimitException {

		try {
		   writeToStream("<" + rname + ">");
		   // Example: a column "EMP" holds rows tagged "EMP_ROW".
		   String rowTagName = rname + "_ROW";
		   while (rset.next()) {		   				
		       writeRow(rowTagName, rset, getColumnsDataTypes(rset.getMetaData()), xmlTags);				
			}
		   
		   writeToStream("</" + rname + ">");
		}catch (XMLSizeLimitException e) {
			throw e;
		}catch (Exception e) {
			Logger.log(e);
			throw new RuntimeException(e);
		}finally {
			try {
				rset.close();
			} catch (SQLException e) {
				Logger.log(e);
			}
		}

	}
	
	/**
	 * Gets columns names.
	 * @param metaData
	 * @return
	 */
	private String[] validateColumnsName(ResultSetMetaData metaData) {
		
		// If the metadata calls fail, whatever was filled so far is returned, or a one-slot array.
		String[] table = new String[1];
				
		try {			
		  table  = new String[metaData.getColumnCount()+1];
		  
		  int colCnt = metaData.getColumnCount();
		  
		  // A lone column of JDBC type -10 keeps only its name. getColumnsDataTypes maps the same
		  // case to 10.
		  if (colCnt == 1 && metaData.getColumnType(1) == -10) {
			  
			  table[1] = DEUtil.getValidXmlTagName(metaData.getColumnName(1));
			  
			  return table;
		  }
		  
		  for(int i=0; i<colCnt; i++) {
			  
			  table[i+1] = DEUtil.getValidXmlTagName(metaData.getColumnName(i+1));				
		  }
		   
		} catch (Exception e) {
		  Logger.log(e);			 
		}
		
		return table;
	}

	private void writeLobStream(Reader data, String colName) throws XDOException {
			
			// Text is streamed in chunks of 32768 chars, so a LOB is never held whole in memory.
			char[] buff = new char[1024*32];
			int count = 0;			
			try {
				writeToStream("<" + colName + ">");	   	  	   
				// A null reader gives an empty element.
				if (data != null) {	   	  		   		  					
					while((count = data.read(buff, 0, buff.length) ) != - 1) {
	                   if (!m_escapeLOBData) { 
	                	   writeToStream(new String(buff,0,count));
	                   } else {
	                	   writeToStream(DEUtil.escapeText(new String(buff,0,count)));
	                   }
					}
				}
				writeToStream("</" + colName + ">");
			
			} catch (IOException e) {
				// Read failures are rethrown. The reader is still closed in the
				// finally block.
				throw new XDOException(e);
			}finally {
			   if (data != null) {
				   try {
					data.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			   }
			}
		
	  return;
		
	}
	
	/**
	 * Gets columns data types.
	 * @param md
	 * @return
	 */
	private int[] getColumnsDataTypes(ResultSetMetaData md) {
		
		int[] columntype = new int [1];
		try {			
			columntype = new int[md.getColumnCount()+1];
			
			int colCnt = md.getColumnCount();
			
			// Mapped to 10 so that writeRow writes the column as a nested result set.
			if (colCnt == 1 && md.getColumnType(1) == -10) {
			    columntype[1] = 10;			
				return columntype;
			}
			for(int i=0; i<colCnt; i++) {
			 	columntype[i+1] = DataMTypes.convertJDBCType2DE(md.getColumnType(i+1));
			}
		 } catch (Exception e) {
	          Logger.log(e);
	     }		
		
		return columntype;
	}

	/**
	 * Returns the flag to escape LOB data
	 * @return
	 */
	public boolean isEscapeLOBData() {
		return m_escapeLOBData;
	}

	/**
	 * Whether to escape LOB data.
	 * @param m_escapeLOBData
	 */
	public void setEscapeLOBData(boolean m_escapeLOBData) {
		this.m_escapeLOBData = m_escapeLOBData;
	}

	/**
	 * Whether the property to include group list tag 
	 * for each group type column.
	 * @return
	 */
	public boolean isM_includeGrpListTag() {
		return m_includeGrpListTag;
	}

	/**
	 * Set whether the property to include group list tag 
	 * for each group type column.
	 * @param m_includeGrpListTag
	 */
	public void setM_includeGrpListTag(boolean m_includeGrpListTag) {
		this.m_includeGrpListTag = m_includeGrpListTag;
	}
}
