/*
 * Produces XML data through the inherited m_xmlpgen generator from either a parsed data template
 * or a SQL query given to setSql. In SQL mode an SQLTemplate builds the template document, and
 * initTemplate runs that build once. processData checks that a template, a connection and an
 * output destination are present, then writes XML to the output stream. The same template document
 * feeds writeXDOReport and writeDefaultLayout. m_templateFlag, m_sqlFlag and
 * m_defaultStructureFlag record which inputs have arrived and whether the SQL template has already
 * been built.
 */
package oracle.xdo.dataengine.v1;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.XDOReport;
import oracle.xdo.dataengine.util.layout.DefaultLayout;
import oracle.xdo.dataengine.util.schema.SQLTemplate;
import oracle.xml.parser.v2.XMLDocument;

public
class DataProcessor extends oracle.xdo.dataengine.DataProcessor 
{
  /*---------------------------------------------------------------------*
   * RCS Id
   *---------------------------------------------------------------------*/
  public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/dataengine/v1/DataProcessor.java /main/11 2010/05/10 14:51:35 devuser Exp $";

    /**
     * Used by the session trace statements and handed to the SQLTemplate in setSql.
     */
    private Connection m_conn;
    private boolean m_traceFlag =  false; 	// Flag to turn on tracing
  	protected String m_query = null;
    private static final String ROW_TAG = "ROW";
    private static final String ROWSET_TAG = "ROWSET";

    /**
     * LAST_CALL holds the last entry point: processData sets PROCESS_DATA_CALL and writeXDOReport
     * sets OTHER_CALL. It stays 0 until one of them runs.
     */
    protected final int PROCESS_DATA_CALL = 1;    
    protected final int OTHER_CALL = 3;   
    protected int LAST_CALL = 0;
    
    /**
     * Set once initTemplate has built the template from the SQL query, so later calls skip that
     * build.
     */
    protected boolean m_defaultStructureFlag = false;
    protected boolean m_sqlFlag = false;
    protected SQLTemplate m_sqlTemplate;
    protected XMLDocument m_document = null;

public
DataProcessor()
{
}

public void 
setDataTemplate( InputStream in ) throws XDOException
{
	// Keeps the parsed DOM, which getDataTemplate returns when no SQL query is set.
	m_document = m_xmlpgen.setDataTemplate(in).getDocument();    
	m_templateFlag = true;
    // setSql passes this value to the SQLTemplate constructor.
    m_TemplateType = 0;
    Logger.getLog().write("Setting Data Template", Logger.STATEMENT);
}
//setDataTemplate

protected XMLDocument getDataTemplate( boolean isTemplateCall ) throws Exception, XDOException 
{    
	// SQL mode takes precedence: each call rebuilds the document from m_sqlTemplate and replaces
	// m_document.
	if ( m_sqlFlag ){
    	m_document =m_sqlTemplate.getDataTemplate( isTemplateCall );
	    return m_document;
	} 

	if ( m_templateFlag ){
		return m_document;
	}
	else{
    	throw new XDOException( "There is no template definition found !!");
    }
}
//-----------------------------------------------------

public void 
setDataTemplate(String name) throws XDOException
{
  
  InputStream in = null;
  try{
    in = new FileInputStream(name);
    setDataTemplate(in);
  }
  catch(FileNotFoundException nf){
    throw new XDOException(nf);
  }
  finally{
    // Closes the file whether parsing succeeds or fails; any error from close is ignored.
    if(in != null){
      try{ in.close(); } catch(IOException ie){}
    }
  }
  
}
//setDataTemplate


public void setParameters(Hashtable hash){
	// Every exception, including the missing-template one, is logged and swallowed, so the caller
	// gets no error back.
	try 
	{
      // Builds the SQL-mode template first so parameters have a template to apply to.
      initTemplate(false);
	  if (m_templateFlag)
		  m_xmlpgen.setParameters(hash);
	  else{
		  Logger.getLog().write("Missing or invalid DataTemplate ...", Logger.ERROR);
		  throw new XDOException( "Missing or invalid DataTemplate ...");
	  }
	Logger.getLog().write("Setting Parameters ...", Logger.STATEMENT);
   }
   catch( Exception ex ) {
    	Logger.log(ex);
   }
}
//setParameters


public void
includeParameters( boolean flag )
{
  // Only false changes anything; true leaves the generator's current setting in place.
  if (flag == false)
    m_xmlpgen.setProperty("include_parameters", "false");
}
//includeParameters
//-----------------------------------------------------

public void
setDistributedConnections( Hashtable hash )
{
  m_xmlpgen.setConnections(hash);
  m_connectionFlag = true;
  Logger.getLog().write("Setting JDBC Connections..", Logger.STATEMENT);
}
//setDistributedConnections


public Vector 
getDataSourceRefs() throws XDOException
{
	// Returns null whenever a template is present and throws when none is.
	if (m_templateFlag)
	  return null;
	else{
	  Logger.getLog().write("Missing or invalid DataTemplate ...", Logger.ERROR);
	  throw new XDOException( "Missing or invalid DataTemplate ...");
	}
}
//--------------------------------------------------

public void
processData() throws XDOException, SQLException
{
  LAST_CALL = PROCESS_DATA_CALL;
   
   // The inherited m_includeSchema decides which isTemplateCall value is used to build the
   // template.
   if (m_includeSchema)   
    initTemplate(true);
   else
    initTemplate(false);

	processDataStructre();
}
//processData

private void
processDataStructre() throws XDOException, SQLException
{
  
    // The checks run in this order, so a missing template is reported before a missing connection
    // or output.
    if (!m_templateFlag){
			Logger.getLog().write("Missing or invalid DataTemplate ...", Logger.ERROR);
			throw new XDOException( "Missing or invalid DataTemplate ...");
	}  

   	if (!m_connectionFlag){
			Logger.getLog().write("There is no Database connection...", Logger.ERROR);
      		throw new XDOException("There is no Database connection...");
    }
        
    if (!m_outputFlag){
      Logger.getLog().write("Please set the output destination...", Logger.ERROR);
      throw new XDOException("Please set the output destination...");
      }
  
    if (m_traceFlag)
      traceOn();
  
    // If m_outputStream is null, nothing is written and no error is raised.
    if (m_outputStream != null)
    {
    	m_xmlpgen.initProperties();
    	m_xmlpgen.writeXML(m_outputStream); 
    }
    
    if (m_traceFlag){
      traceOff();
    }
}
//processDataStructre

public void
setTraceOn()
{
  m_traceFlag=true;
}

private void
traceOn()
{
	// Errors are logged, not thrown, so a tracing failure does not stop data generation.
	try{
	    Statement SQLStatement = m_conn.createStatement();
		SQLStatement.execute("alter session set events '10046 trace name context forever, level 12'");
		SQLStatement.close();
		}
      catch( Exception sqlEx ) {
	       Logger.log(sqlEx);
      }
}
//traceOn

private void 
traceOff()
  {
  	try{
    Statement SQLStatement = m_conn.createStatement();
    SQLStatement.execute("alter session set events '10046 trace name context off'");
    SQLStatement.close();
    }catch( Exception ex ) {
    	Logger.log(ex);
    }
  }
  //traceOff

public void
setScalableModeOn()
{
  m_xmlpgen.setProperty("scalable_mode", "on");
}
//setScalableModeOn

public void setRowTag(String rowTag)
{
	m_xmlpgen.setRowTag(rowTag);
}
//setRowTag
  
public void setRowsetTag(String rowSetTag)
{
	m_xmlpgen.setRowsetTag(rowSetTag);
}

public void setSql( String sql ) throws XDOException
{
	// Precondition: a connection must already be flagged, because the query needs one to build its
	// template.
	if (!m_connectionFlag)
    	throw new XDOException("Please set the connection before calling setSQL method");
    
	m_query = sql;
	m_sqlFlag = true;
  
    //Set rowset and row tags
    this.setRowsetTag(ROWSET_TAG);
    this.setRowTag(ROW_TAG);
    
    //Construct template object
    m_sqlTemplate = new SQLTemplate( m_TemplateType, m_xmlpgen );
	m_sqlTemplate.setQuery(m_query);
    m_sqlTemplate.setConnection(m_conn); 
    m_sqlTemplate.setRowTags(ROWSET_TAG, ROW_TAG);
	
	// Marks a template as present even though its document is built later by initTemplate.
	m_templateFlag = true;
}
//setSql

private void initTemplate(boolean isTemplateCall) throws XDOException
{
  // Runs only in SQL mode and only until the first successful build. Failures are rethrown
  // carrying only the exception's string form.
  if (m_sqlFlag && !m_defaultStructureFlag) {

    //set flag when we are generating template (to avoid re-processing template twice)
    try{
      getDataTemplate(isTemplateCall);
      m_defaultStructureFlag = true;
    }
    catch(Exception e){
      throw new XDOException(e+"");      
    }
  }
}

public void writeXDOReport(String dataSorceRef, String layoutTemplate, OutputStream outStream, String description, String reportTitle) throws Exception, XDOException {
	LAST_CALL = OTHER_CALL;
	XDOReport report;
	// The report is built from the template generated with isTemplateCall true.
	report = new XDOReport(getDataTemplate(true));//initialize with the data template
	report.setDataSourceRef(dataSorceRef);
	report.setLayoytTemplate(layoutTemplate);
	
	report.setDescription(description);
	report.setReportTitlee(reportTitle);
	if(m_sqlFlag){
		report.setDataSetType("SQL");
	}
	
	report.writeXDOReport(outStream);
}

/**
 * Opens the file, delegates to the stream overload, and closes the file in finally; any error from
 * close is ignored.
 */
public void writeXDOReport(String dataSorceRef, String layoutTemplate, String fileName, String description, String reportTitle) throws Exception, XDOException {
	OutputStream outStream = null;
	try {
		outStream = new FileOutputStream(fileName);
		writeXDOReport(dataSorceRef, layoutTemplate, outStream, description,
				reportTitle);
	} finally {
		try {
			if (outStream != null) {
				outStream.close();
			}
		} catch (IOException ioe) {
		}
	}
}

public void 
writeDefaultLayout(OutputStream outStream) throws Exception, XDOException
{
	DefaultLayout ly = DefaultLayout.createDefaultLayout(1, 0);
	ly.setXMLPGEN(m_xmlpgen);
	ly.setMTemplateDocument(getDataTemplate(true));
	ly.writeLayout(outStream);
}

public List getParameters() throws XDOException{
	initTemplate(false);
	// The cast requires m_xmlpgen.getParameters to return an ArrayList; any other List type raises
	// ClassCastException.
	if (m_templateFlag)
	  return (ArrayList) m_xmlpgen.getParameters();
	  else{
		  Logger.getLog().write("Missing or invalid DataTemplate ...", Logger.ERROR);
		  throw new XDOException( "Missing or invalid DataTemplate ...");
	  }
}

}//end of class
