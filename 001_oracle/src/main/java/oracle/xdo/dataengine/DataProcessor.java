package oracle.xdo.dataengine;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Properties;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.util.IOUtil;
import oracle.xdo.dataengine.util.schema.DataSchema;

/**
 * This is the main interface with the XML Data Engine component. The class
 * declares the methods for the data processor instance. You can use the
 * setDataModel method on the data processor in order to associate the data
 * model with it, then set the connection and the output and call
 * processData to write the XML data.
 */
public class DataProcessor {

    protected XMLPGEN m_xmlpgen;

    protected boolean m_templateFlag = false;

    protected boolean m_outputFlag = false;

    protected boolean m_connectionFlag = false;

    protected OutputStream m_outputStream = null;
    
    protected int m_TemplateType = 0;
 
    protected boolean m_includeSchema = false;
    
    public DataProcessor() {
        m_xmlpgen = new XMLPGEN();
    }

/**
 * The method setDataModel assigns the data model file that is to be used.
 * 
 * 
 * @param templateFile -
 *            name of the data model file
 * 
 * @throws XDOException
 *           If the file does not exists.
 */

    public void setDataModel(String templateFile) throws XDOException {
        // The stream is closed as soon as setDataModel(InputStream) returns, so the model must be
        // fully read there. Close failures are ignored.
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(templateFile);
            setDataModel(fin);
        } catch (FileNotFoundException e) {
            throw new XDOException(e);
        } finally {
            try {
                if (fin != null)
                    fin.close();
            } catch (IOException ignored) {
            }
        }
    }
    
    public void setDataModel(InputStream inputStream) throws XDOException {
    	
        m_xmlpgen.setDataModel(inputStream);
        m_templateFlag = true;
        // This type is later passed to DataSchema.init in writeXMLSchema.
        m_TemplateType =  1;
        Logger.log("Setting Data Model ...", Logger.STATEMENT);
    }

/**
 * getParameters returns the list of parameters that are associated with the
 * data model file. It returns the list of parameters as List instance.
 * 
 * 
 * @return the list of parameters
 * 
 * @throws XDOException
 */

    public List getParameters() throws XDOException {
        if (m_templateFlag) {
            return m_xmlpgen.getParameters();
        } else {
            Logger.log("Missing or invalid Data Model ...", Logger.ERROR);
            throw new XDOException("Missing or invalid Data Model ...");
        }
    }

/**
 * The setParameters method assigns the value to the parameters.
 * 
 * 
 * @param parameters -
 *            list of parameters; null or empty lists are ignored.
 */

    public void setParameters(List parameters) {
       // Failures are logged and swallowed, so the caller is not told the parameters were
       // rejected.
       try {
           if (parameters != null && !parameters.isEmpty()) {
               m_xmlpgen.setParameters(parameters);
               Logger.log("Setting Parameters ...",Logger.STATEMENT);
           }
           else
              Logger.log("Parameters set as null ....!!!!",Logger.STATEMENT);
       } catch(Exception e) {
           Logger.log(e);
       }
    }

/**
 * Setconnection assigns the user defined connection. This method should be
 * invoked before the processData driver.
 * 
 * 
 * @param connection -
 *            connection instance created by user.
 */

    public void setConnection(Connection connection) {

        m_xmlpgen.setConnection(connection);
        m_connectionFlag = true;
        Logger.log("Setting JDBC Connection ...",Logger.STATEMENT);
    }


    /**
     * setConnection assigns the user defined connections as an array. This
     * method should be invoked before the processData driver.
     * ConnectionContext array instance is the association for both the
     * data set name and the connection instance that it points to.
     *
     *@param createdConnections User defined connection array
     * @see oracle.xdo.dataengine.ConnectionContext
     */
    public void setDistributedConnections(ConnectionContext[] createdConnections)
    {
        try {
          m_xmlpgen.setConnectionsReference(createdConnections);
          m_connectionFlag = true ;
          Logger.log("Setting Data sets Connections...",Logger.STATEMENT);
        } catch (DataAccessException e) {
          Logger.log("oracle.xdo.dataengine.DataProcessor::setDistributedConnections failure due to "+e,Logger.ERROR);
          // Clears the flag even if setConnection succeeded earlier, so processData will then
          // report no connection.
          m_connectionFlag = false;
        }
    }

/**
 * The method setOutput assigns output stream as the destination where the
 * processor uses to write out the filled in tags.
 * 
 * 
 * @param outStream -
 *            output stream where the user needs to write out.
 */

    public void setOutput(OutputStream outStream) {
        m_outputStream = outStream;
        m_outputFlag = true;
    }

/**
 * The SetOutput method assigns an output file. The processor uses this as a
 * destination where to write out the filled in tags.
 * 
 * 
 * @param outFile -
 *            output file name
 */

    public void setOutput(String outFile) {
        
        // If the file cannot be opened, the error is logged and the output destination is
        // cleared.
        try {
            
            setOutput((OutputStream)(new FileOutputStream(outFile)));
        }
        catch (Exception e) {
            Logger.log(e);
            m_outputStream = null;
            m_outputFlag = false;
        }
    }

/**
 * The method processData is a driver for the data processor. It uses
 * information provided by the interface methods listed above.
 * 
 * 
 * @throws XDOException
 *            This is typically thrown when there are invalid parameters
 *            supplied by the interface methods.
 */

    public void processData() throws XDOException, SQLException {

        // The checks run in a fixed order: data model, then connection, then output. The finally
        // block closes the output stream even when a check fails.
        try{
            if (m_templateFlag == false) {
                Logger.log("Missing or invalid DataModel ...", Logger.ERROR);
                throw new XDOException("Missing or invalid DataModel ...");
            }
            if (m_connectionFlag == false) {
                Logger.log("There is no connection set...", Logger.ERROR);
                throw new XDOException("There is no connection set...");
            }
            if (m_outputFlag == false) {
                Logger.log("Please set the output destination...", Logger.ERROR);
                throw new XDOException("Please set the output destination...");
            }
           m_xmlpgen.initProperties();
           m_xmlpgen.processMergedDataSet(m_outputStream);
        } finally {
           // The caller's stream is closed after each run, so reusing the processor needs a new
           // setOutput.
           IOUtil.closeOutputStream(m_outputStream);
        }
        
    }
    
/**
 * The method <I>processData</I> is a driver for the data processor.  It also includes Schema writing.
 * It uses information provided by the interface methods listed above.
 * 
 * @param schemaIncludeFlag 
 * schema type to include: 1, 2 or 3; other values include no schema
 * 
 * @throws XDOException
 *            This is typically thrown when there are invalid parameters
 *            supplied by the interface methods.
 */
public void processData( int schemaIncludeFlag )
	throws XDOException, SQLException
{
	// Unsupported schema types are ignored silently, and processing runs without a schema.
	includeSchema(schemaIncludeFlag);
	processData();

}
/**
 * Enable logger for debug.
 */
public void setDebugLogOn(){
    // Level 1 matches the level of this class's progress messages.
    Logger.init();
    Logger.setLevel(Logger.STATEMENT);
}

/**
 * Limit the number of rows to process
 * @param maxRows
 */
public void setMaxRows(int maxRows)
{
	m_xmlpgen.setMaxRows(maxRows);
}

   /**
     * Cancels the running data processing.
     */
    public void cancelProcess()
    {
        m_xmlpgen.cancel();

    }

    /**
     * gets the dataset - connection pairs 
     * @return array of Connection Context
     * @throws oracle.xdo.XDOException
     */
     public ConnectionContext[ ] getDataSourceConnections()  throws XDOException
     {
        if( m_templateFlag == false ){
            Logger.log("Missing or invalid Data Model ...", Logger.ERROR);
            throw new XDOException("Missing or invalid Data Model ...");
        }
        return m_xmlpgen.getDMConnectionReference();
    }
     
     // Configuration options
     public void setConfig( Properties props )
     {
    	m_xmlpgen.setProperties(props); 
     }
     
    
     
     /**
      * Only types 1, 2 and 3 are forwarded, matching the include_schema values DataModelProps
      * accepts. Once set, m_includeSchema stays true.
      */
     private void includeSchema(int schemaType)
     {
    	 if(schemaType == 2  
    		|| schemaType == 1
    		|| schemaType == 3)
    	 {
    		 m_xmlpgen.setProperty("include_schema", schemaType+"");
    		 m_includeSchema= true;
    	 }
     }
     
     
     
     /**
      * This method writes the schema (only when needed) on demand
      * @param schemaType schema type: 1, 2 or 3
      * For API caller it has to call this method, before calling ProcessData
      * in both regular mode or SCALABLE mode*/
      
     public void writeXMLSchema( int schemaType) throws XDOException
    {
    	if(schemaType == 2  
        		|| schemaType == 1
        		|| schemaType == 3)
        	{
    		DataSchema ds = DataSchema.createSchema(schemaType);
    		ds.init(m_TemplateType);
    		ds.setXMLPGEN(m_xmlpgen);
    		try{
    			BufferedWriter bufferedStream = IOUtil.getBufferedWriter(m_outputStream);
    			ds.writeSchema(bufferedStream);
    			// Flushing pushes the buffered schema to the stream before any data is written
    			// after it.
    			bufferedStream.flush();
    		}
    		catch(Exception e)
    		{
    			throw new XDOException(e);
    		}
    	 }
     }
     

}
