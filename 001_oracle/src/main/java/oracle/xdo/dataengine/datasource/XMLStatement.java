/*
 * Runs an XML data set from one of four sources (an HTTP call, a file or caller-supplied stream, a
 * web service call, or a plain URL) and either parses it into a RowSet or streams it to the
 * inherited output stream. In mode 1 the HTTP and file paths cache the fetched XML in a temp file
 * recorded on the DataSource, so later runs reread that file, and processXMLResultset turns it
 * into mResultset using the filter expression and bind variables. In other modes the XML is
 * written to m_outputStream, wrapped in ROWSET tags after an XPath filter when one is set. execute
 * hands the work to a ThreadExecutor and rethrows any exception that processXMLResultset stored in
 * m_exception, while close sets m_terminate and terminates a running executor. Filter expressions
 * get each $name token replaced by the bind value quoted as an XPath literal.
 */
package oracle.xdo.dataengine.datasource;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.common.xml.XMLFlattener;
import oracle.xdo.dataengine.BindAttribute;
import oracle.xdo.dataengine.DataClassRequest;
import oracle.xdo.dataengine.DataElement;
import oracle.xdo.dataengine.DataRequest;
import oracle.xdo.dataengine.DataSource;
import oracle.xdo.dataengine.datasource.http.HTTPConnection;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.datasource.plugin.MetaData;
import oracle.xdo.dataengine.datasource.plugin.RowSet;
import oracle.xdo.dataengine.datasource.webservice.WSDLConnection;
import oracle.xdo.dataengine.datasource.xml.XMLDataSource;
import oracle.xdo.dataengine.datasource.xml.XMLUtil;
import oracle.xdo.dataengine.util.DEUtil;
import oracle.xdo.dataengine.util.IOUtil;

import org.xml.sax.InputSource;

/**
 *  Statement for XML Data Source
 *
 */
public class XMLStatement extends DataSetStatement
{
    /**
     * Class names passed to DataClassRequest.getRequestClass to get the DataRequest used by
     * executeHTTP, by the simple branch of executeWS and by its complex branch, in that order.
     */
    private String m_dataCallHTTPClassName = "oracle.xdo.dataengine.datasource.http.HTTPHandler";
    private String m_dataCallWSClassName = "oracle.xdo.dataengine.datasource.webservice.WebServicesCall";
    private String m_dataCallComplexWSClassName = "oracle.xdo.dataengine.datasource.webservice.ComplexWSCall";

    /**
     * Supplies the connection, parameters and bind lists, and holds the temp file path that caches
     * fetched XML between runs in mode 1.
     */
    protected DataSource m_datasource = null;
    /**
     * Set by processXMLResultset and executeURL and returned by execute, so it stays null when the
     * data went to the output stream instead.
     */
    protected RowSet mResultset = null;
    /**
     * Non-null only while execute is running, which is what lets close reach the executor to
     * terminate it.
     */
    protected ThreadExecutor  m_threadExecutor = null;
    
    /**
     * Set by close; once true, execute skips the work and returns whatever mResultset already
     * holds.
     */
    protected boolean m_terminate = false;
    /**
     * Filled by processXMLResultset, which logs errors instead of throwing; execute turns it into
     * a DataAccessException.
     */
    protected Exception m_exception = null;
   
    public XMLStatement(DataSource ds)
    {
        m_datasource = ds;
    }

    /**
     *  Override super class method
     */
    @Override
    public RowSet execute() throws DataAccessException
    {
        if (!m_terminate)
        {
          // The statement passes itself to the executor, which does the work inside its execute
          // call; the field is cleared afterwards so close no longer targets a finished executor.
          m_threadExecutor = new ThreadExecutor();
          m_threadExecutor.m_dsStatement = this;
          m_threadExecutor.execute();
          m_threadExecutor = null;
          // Checked after the executor returns because errors from processXMLResultset arrive only
          // through this field.
          if (m_exception != null) throw new DataAccessException(m_exception);
        }
        return mResultset;
    }
    
    public void executeHTTP() throws Exception
    {
      //check cache
        InputStream in = null;
        String retResultstr = null;
        try
        {
            // Cache hit: in mode 1 an earlier run already saved the response to a temp file, so no
            // HTTP call is made.
            if (m_datasource.getTempFile() != null && m_mode == 1 )
            {
                in = new FileInputStream(m_datasource.getTempFile());
            }
            else 
            {
                // Each bind parameter becomes a {name, value} pair, and its value must be a String
                // because it is cast.
                Vector parameters = new Vector(2);
                for (int i = 0; i < m_datasource.getBindParameters().size(); i++)
                {
                    InParam p = (InParam) m_datasource.getBindParameters().get(i);
                    String[] parameter = new String[] { p.getName(), (String) p.getValue() };
                    parameters.addElement(parameter);
                }

                DataRequest call = (DataRequest) DataClassRequest.getRequestClass(m_dataCallHTTPClassName);
                ParameterHandler ph = new ParameterHandlerImpl();

                Object conn = m_datasource.getConnection();
                if (conn != null)
                {
                  String host = ((HTTPConnection) conn).getConnection();
                  ph.setParameter("url", host + ((String)m_datasource.getParameter("url")).trim());
                  ph.setParameter("realm", ((HTTPConnection) conn).getRelam());
                  ph.setParameter("username", ((HTTPConnection) conn).getUsername());
                  ph.setParameter("password",((HTTPConnection) conn).getPassword());
                }
                else 
                {
                   ph.setParameter("url", ((String)m_datasource.getParameter("url")).trim());
                   ph.setParameter("realm", m_datasource.getParameter("realm") );
                   ph.setParameter("username", m_datasource.getParameter("username"));
                   ph.setParameter("password",m_datasource.getParameter("password"));        
                }
             
                ph.setParameter("method", m_datasource.getParameter("http"));
                ph.setParameter("HTTP_NVPAIRS", parameters);
                ph.setParameter("timeout", m_datasource.getParameter("timeout"));
                ph.setParameter("host", m_datasource.getParameter("host"));
                ph.setParameter("port", m_datasource.getParameter("port"));

                retResultstr = call.execute(ph);
                
                // In mode 1 the response is saved as UTF-8 to a new temp file and recorded on the
                // data source, so this run and later ones read it back from disk; in other modes
                // the string is used directly and in stays null.
                if (m_mode == 1)
                {
                  String tempFile =  DEUtil.getXDOTempFile();
                  FileOutputStream outStream = null;
                  try
                  {
                       outStream = new FileOutputStream(tempFile);
                       outStream.write(retResultstr.getBytes("UTF-8"));
                  }finally {
                       if (outStream != null)
                         outStream.close(); 
                  }

                  m_datasource.setTempFile(tempFile);
                  in = new FileInputStream(tempFile);
                }
            } // if cache not found or not cached


            if (m_mode == 1)
            {
                processXMLResultset(in);
            }
            else
            {
                processXMLDataSet(retResultstr);
            }

        }
        catch (Exception e)
        {
            // Logged and rethrown unchanged; the finally block still closes any opened input.
            Logger.log(e, Logger.EXCEPTION);
            throw (e);
        }
        finally
        {
            IOUtil.closeInputStream(in);
        }
    }

    public synchronized void executeXMLFile() throws Exception
    {

        InputStream in = null;
        File f =null;
        String tempFile = null;
        // The reference xdo:local means the connection object is itself an InputStream holding the
        // XML; otherwise it is a directory path string and the file parameter names a file under
        // it.
        boolean isLocal = "xdo:local".equals(m_datasource.getDataSourceRef());
        try
        {
          
            if (m_datasource.getTempFile() != null && m_mode == 1)
            {
                in = new FileInputStream(m_datasource.getTempFile());
            }
            else
            {
                if (m_mode == 1)
                     tempFile = DEUtil.getXDOTempFile();

                if(!isLocal) {
                  String dsPath = (((String)m_datasource.getConnection()).trim());
                  String filePath = getPath((((String)m_datasource.getParameter("file")).trim()));
                  // A trailing separator is dropped before joining because getPath always adds a
                  // leading one; e.g. dsPath /data/ and file a.xml give /data/a.xml, and dsPath /
                  // becomes empty, so the base directory is the root.
                  if (dsPath.endsWith(File.separator) || dsPath.equals("/"))
                     {
                        dsPath = dsPath.substring(0,dsPath.length()-1);
                     }
                  f = new File(dsPath+filePath);
                  File baseDir = dsPath.length() == 0 ? new File(File.separator) : new File(dsPath);
                  // Rejects paths that leave the directory after normalisation, such as file
                  // ../etc/x under /data, before anything is opened.
                  if (!isInsideDirectory(baseDir, f))
                  {
                    throw new XDOException("File is not within the data source directory: dsPath:" + dsPath +"File Name:"+filePath);
                  }
                  // check is readble/exists
                  if( !f.exists() || !f.canRead() || !f.isFile() )
                  {
                    throw new XDOException("File does not exist or is not readable: dsPath:" + dsPath +"File Name:"+filePath);
                  }
                }

                boolean flat = false;

                // In mode 1 the source is copied into the new temp file and then reopened from it,
                // so the temp file serves both this run and later ones.
                if( m_mode == 1)
                {
                  if( tempFile != null )
                  {
                    FileOutputStream outStream = null;
                    InputStream inStream =  null ; 
                    try 
                    {
                      outStream = new FileOutputStream(tempFile);          
                      // For xdo:local the connection's stream is consumed by this copy and closed
                      // in the finally block.
                      inStream = isLocal ? (InputStream)m_datasource.getConnection() : new FileInputStream(f);
                      if (flat)
                        flatXml(inStream, outStream);
                      else 
                        copy(inStream, outStream);
                     }finally 
                     {
                         if (outStream != null)
                           outStream.close();

                        if (inStream != null)
                          inStream.close();
                    }

                    m_datasource.setTempFile(tempFile);
                    in = new FileInputStream(tempFile);
                  }//tempfile is not null
                  else 
                  {    
                    in = isLocal ? (InputStream)m_datasource.getConnection() : new FileInputStream(f);
                  }
               }
              
            }

            // Outside mode 1 nothing was opened above, so the source is opened here and streamed
            // to the output.
            if (m_mode == 1)
            {
               processXMLResultset(in);
            }
            else
            {
               in = isLocal ? (InputStream)m_datasource.getConnection(): new FileInputStream(f);
               processXMLDataSet(in);
            }

        }
        catch (Exception e)
        {
            Logger.log(e, Logger.EXCEPTION);
            throw (e);
        }
        finally
        {
            // Closes whichever stream was read last, including the data source's own stream for
            // xdo:local.
            if(in != null)
                in.close();
        }

    }

    /**
     *  Write XML data to the output stream, applying the filter if any
     */

    private void processXMLDataSet(InputStream data) throws Exception
    {
        // With a non-blank filter, only the nodes the XPath selects are written, inside one
        // enclosing ROWSET element; without a filter, the input is copied through unchanged.
        String filter = null;
        filter = resolveFilterParameters();
        
        try
        {

            if (filter != null && filter.trim().length() > 0)
            {
                m_outputStream.write("<ROWSET>\n".getBytes());

                XMLUtil.applyXPath(new InputSource(data), filter, m_outputStream);
                m_outputStream.write("</ROWSET>\n".getBytes());

            }
            else
            {
                copy(data, m_outputStream);
            }
        }
        catch (IOException ioe)
        {
            // Only I/O errors are logged here; other exceptions pass up unlogged.
            Logger.log(ioe, Logger.EXCEPTION);
            throw ioe;
        }
    }

    /**
     *  Write XML data string to the output stream
     */

    private void processXMLDataSet(String retResultstr) throws Exception
    {
        ByteArrayInputStream bis = null;
        try
        {
            String str = null;
            // A null response writes nothing; otherwise the text left by DEUtil.removeInstruction
            // is encoded as UTF-8 and sent through the stream version, so the same filter rules
            // apply.
            if (retResultstr != null)
                str = DEUtil.removeInstruction(retResultstr);

            if (str != null)
            {
                bis = new ByteArrayInputStream(str.getBytes("UTF-8"));
                processXMLDataSet(bis);
            }
        }
        catch (IOException ioe)
        {
            Logger.log(ioe, Logger.EXCEPTION);
            throw ioe;
        }
        finally
        {
            if (bis != null)
                bis.close();
        }

    }

    /**
     *  Process XML Resultset
     */

    public void processXMLResultset(InputStream in)
    {
        try
        {
            List bindVariables = m_datasource.getBindVariables();
            
            // Each bind variable takes the data type of the first column element whose name equals
            // the variable's value source, ignoring case; variables with no match keep their
            // current type.
            Iterator it = bindVariables.iterator();
            while(it.hasNext())
            {            
                BindAttribute ba = (BindAttribute) it.next();
                
                Iterator iterator = m_datasource.getColumnElementList();
                while(iterator.hasNext())
                { 
                    DataElement de = (DataElement) iterator.next();
                    if (de.getName().equalsIgnoreCase((String)ba.getValueSource()))
                    {
                       ba.setDataType(de.getDataType());
                       break;
                    }                
                }
            }
            

            // The expression filter is optional, but the bind variables are always passed as a
            // second filter.
            XMLDataSource xmlDataSource = new XMLDataSource();
            xmlDataSource.setXmlData(in);
            String filter =null;
            filter = resolveFilterParameters();
            if( filter != null && filter.trim().length()>0 )
              xmlDataSource.setFilter(filter); 
            xmlDataSource.setFilter(bindVariables);
            mResultset = xmlDataSource.execute();
          
        }
        catch (Exception e)
        {
            // Errors are kept instead of thrown; execute rethrows them, and mResultset keeps its
            // previous value.
            Logger.log(e, Logger.EXCEPTION);
            m_exception = e;
        }

    }


    /**
     *  Implement DataSource.getDSFilterCondition()
     */
    @Override
    public void getDSFilterCondition(DataSource ds)
    {
    }

    /**
     * No data set initialisation happens for XML sources; the method always returns false.
     */
    @Override
    protected boolean initDataSetIfNecessary()
    {
        return false;
    }

    /**
     *  Implement DataSource.updateMetaData()
     */
    @Override
    public void updateMetaData(DataSource ds, MetaData md)
    {
    }

    /**
     * Close the statement
     */
    @Override
    public void close() throws DataAccessException
    {
        // Flag set first so that an execute which has not yet started its executor does nothing.
        m_terminate = true;
        // Read once into a local because execute clears the field when it finishes, which could
        // otherwise happen between the null check and the terminate call.
        ThreadExecutor executor = m_threadExecutor;
        if (executor != null)
        {
            Logger.log("Terminating thread from xmlstatement....", Logger.STATEMENT);
            executor.terminate();
            m_threadExecutor = null;
        }
    }

    /**
     *  Execute web services
     *
     */
    
    public void executeWS() throws Exception
    {
        Object username = null, password = null;
        Object complex = null;
        Object wsSecurity = null;
        Object WSDL_URL = null;
        Object timeout = null;
        boolean wsdlProtected = false;
        Object authType = null;
        
        String operation = (String) m_datasource.getParameter("operation");

        ParameterHandler ph = new ParameterHandlerImpl();
        // Settings come from the WSDLConnection when one is configured, otherwise from the
        // matching data source parameters.
        Object conn = m_datasource.getConnection();
        if (conn != null)
        {
            WSDLConnection wsdlConn = (WSDLConnection) conn;

            complex = wsdlConn.getComplexType();
            WSDL_URL = wsdlConn.getWSDLUrl();
            username = wsdlConn.getUsername();
            password = wsdlConn.getPassword();
            wsSecurity = wsdlConn.getWSSecurity();
            timeout = wsdlConn.getTimeOut();
            wsdlProtected = wsdlConn.isWsdlProtected();
            authType = wsdlConn.getM_authType();
           
        }
        else
        {
            complex = m_datasource.getParameter("complex");
            WSDL_URL = m_datasource.getParameter("wsdl");
            username = m_datasource.getParameter("username");
            password = m_datasource.getParameter("password");
            wsSecurity = m_datasource.getParameter("security");
            timeout =  m_datasource.getParameter("timeout");
            // A missing wsdl_protected parameter becomes the string null and so false; only the
            // text true, in any case, gives true.
            wsdlProtected = Boolean.valueOf(
                                String.valueOf(
                                       m_datasource.getParameter("wsdl_protected")
                                )
                            ).booleanValue();
            authType = m_datasource.getParameter("authType");
            
        }

        DataRequest call = null;

        // The complex branch passes the WSDL, security, credentials, SOAP request, XPath and the
        // whole bind parameter list; the simple branch passes only the WSDL, the operation and the
        // bind values in order.
        if (complex.equals("true"))
        {
            call = (DataRequest) DataClassRequest.getRequestClass(m_dataCallComplexWSClassName);
            
            ph.setParameter("wsdl", WSDL_URL);
            ph.setParameter("operation", m_datasource.getParameter("operation"));   
            ph.setParameter("security", wsSecurity);
        
            ph.setParameter("option", m_datasource.getParameter("option"));
            ph.setParameter("timeout", timeout);
            ph.setParameter("service", m_datasource.getParameter("service"));
            ph.setParameter("username", username);
            ph.setParameter("password", password);
            ph.setParameter("wsdl_protected", wsdlProtected);
            ph.setParameter("authType", authType);
            
            ph.setParameter("operation", m_datasource.getParameter("operation"));
            ph.setParameter("option", m_datasource.getParameter("option"));
            ph.setParameter("service", m_datasource.getParameter("service"));
            ph.setParameter("soapRequest", m_datasource.getParameter("soapRequest"));
            ph.setParameter("xpath", m_datasource.getParameter("xpath"));
            ph.setParameter("wsdl_inputs", m_datasource.getBindParameters());
            
        }
        else
        {
            call = (DataRequest) DataClassRequest.getRequestClass(m_dataCallWSClassName);
            ph.setParameter("wsdl", WSDL_URL);
            ph.setParameter("operation", operation);
            // Sized one below the bind count, so the loop fills it exactly when the list holds one
            // XDO_USER_NAME entry to skip; e.g. bind list [XDO_USER_NAME, a, b] gives the values
            // of a and b.
            String[] parameters = new String[m_datasource.getBindParameters().size() - 1];
            int cntr = 0;
            for (int i = 0; i < m_datasource.getBindParameters().size(); i++)
            {
                InParam inPara = (InParam) m_datasource.getBindParameters().get(i);
                if (! inPara.getName().equals("XDO_USER_NAME"))
                {
                    parameters[cntr++] = (String) inPara.getValue();
                }
            }
            ph.setParameter("wsdl_inputs", parameters);
        }
        
        // The response goes straight to m_outputStream as UTF-8 with no filter, and mResultset is
        // not set; a null response writes nothing.
        String retResultstr = call.execute(ph);
        String str = null;
        if (retResultstr != null)
          str = DEUtil.removeInstruction(retResultstr);
        
        if (str != null)
          m_outputStream.write(str.getBytes("UTF-8"));
    }

    /**
     *  Execute URL
     */

    public synchronized void executeURL() throws Exception
    {

        InputStream in = null;
        try
        {
            // The trimmed url parameter must be a complete URL; unlike executeHTTP, no connection
            // host, credentials or bind parameters are used.
            URL url = new URL(((String) m_datasource.getParameter("url")).trim());
            in = url.openStream();

            XMLDataSource xmlDataSource = new XMLDataSource();
            xmlDataSource.setXmlData(in);
            String filter =null;
            // Only the expression filter applies here; bind variables are not passed as they are
            // in processXMLResultset.
            filter = resolveFilterParameters();
            if( filter != null && filter.trim().length()>0 )
              xmlDataSource.setFilter(filter); 
            mResultset = xmlDataSource.execute();
        }
        catch (Exception e)
        {
            Logger.log(e, Logger.EXCEPTION);
            throw (e);
        }
        finally
        {
            IOUtil.closeInputStream(in);
        }
    }


    /**
     * Both paths are made absolute and normalised so .. segments are resolved before comparing;
     * Path.startsWith matches whole name elements, so /data2/x is not inside /data.
     */
    private static boolean isInsideDirectory(File baseDir, File file)
    {
        Path base = baseDir.toPath().toAbsolutePath().normalize();
        Path target = file.toPath().toAbsolutePath().normalize();
        return target.startsWith(base);
    }

    private String getPath(String filePath)
    {
        String path = filePath;
        // Adds a leading separator unless the path already starts with / or the platform
        // separator, e.g. a.xml becomes /a.xml where the separator is /; null is returned
        // unchanged.
        if(path != null && !path.startsWith("/") && !path.startsWith(File.separator))
        {
            path = File.separator + path;
        }
        return path;
    }

    
    private String resolveFilterParameters()
    {
        // Reads the expressionPath parameter and, only if it contains $, replaces each $name with
        // that bind value as an XPath literal; e.g. /ROWSET/ROW[DEPT=$dept] with dept Sales
        // becomes /ROWSET/ROW[DEPT='Sales'], so the value is read as a string, not as XPath
        // syntax.
        String filter =(String)m_datasource.getParameter("expressionPath");
        if(filter != null && filter.indexOf("$") >=0 )
        {
          Iterator it = m_datasource.getBindVariableList();
          while( it.hasNext())
          {
            BindAttribute attribute = (BindAttribute) it.next();
            filter = DEUtil.replace(filter,"$"+attribute.getName(),toXPathLiteral(attribute.getValueAsString()));
          }          
        }
        return filter;
    }

    /** Quotes a value as an XPath string literal: it's becomes "it's", a'b"c becomes concat('a',"'",'b"c'). */
    private static String toXPathLiteral(String value)
    {
        // Single quotes are used unless the value contains one; double quotes are used when it has
        // a single quote but no double quote.
        if (value.indexOf('\'') < 0)
            return "'" + value + "'";
        if (value.indexOf('"') < 0)
            return "\"" + value + "\"";
        // XPath 1.0 literals have no escape, so with both quote kinds each single quote is split
        // out as a double-quoted piece; e.g. 1'2"3'4 gives concat('1',"'",'2"3',"'",'4').
        return "concat('" + value.replace("'", "',\"'\",'") + "')";
    }
    
    /**
     * Copies through IOUtil's buffered writer and flushes it without closing, so buffered text
     * reaches out while the caller's stream, such as m_outputStream, stays open; returns the count
     * reported by IOUtil.copyXmlFile.
     */
    public static int copy(InputStream in, OutputStream out) throws IOException
    {
        BufferedWriter bufferedwriter = IOUtil.getBufferedWriter(out);
        int len = IOUtil.copyXmlFile(in, bufferedwriter);
    
        bufferedwriter.flush();
        return len;
    
    }
    
    /**
     * Writes the flattened XML via XMLFlattener and logs the time taken; an IOException is logged
     * and not rethrown, and in is closed only when flattening succeeds.
     */
    private static void flatXml(InputStream in, OutputStream os)
    {
    
        long flattenStartTime = System.currentTimeMillis();
        XMLFlattener flattener = new XMLFlattener(in);
        try
        {
            flattener.outputFlatXML(os);
            in.close();
            os.flush();
        }
        catch (IOException e)
        {
            Logger.log(e, Logger.EXCEPTION);
        }
        long flattenEndTime = System.currentTimeMillis();
        Logger.log("Flatten xml time is: " + DEUtil.getFormattedTime(flattenStartTime, flattenEndTime), Logger.STATEMENT);
    }
    
}
