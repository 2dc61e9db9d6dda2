/*
 * Runs a worksheet through a pooled disco service and turns its results into a RowSet, or writes
 * them to a caller's stream. `open` and `initDataSetIfNecessary` get a pooled service, a session
 * key and the worksheet's report parameters once per session. Values from `setParameter` are
 * copied onto those parameters before each results call. For any type other than "simple", the
 * cached worksheet metadata drives `DiscoDataSAXParser`, which reformats the raw results before
 * `XMLDataSource` reads them into a `DiscoRowSet`. `close` logs out, returns the service to the
 * pool and resets the session flag. A data source named "disco-unit-test" skips the service and
 * uses built-in sample XML.
 */
package oracle.xdo.dataengine.datasource.plugin.disco;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.datasource.plugin.DataSet;
import oracle.xdo.dataengine.datasource.plugin.RowSet;
import oracle.xdo.dataengine.datasource.xml.XMLDataSource;
import oracle.xdo.dataengine.util.DEUtil;
import oracle.xdo.dataengine.util.IOUtil;
import oracle.xdo.service.report.disco.DiscoService;
import oracle.xdo.service.report.disco.DiscoUtil;
import oracle.xdo.service.report.disco.wrapper.Parameter;
import oracle.xdo.service.report.disco.wrapper.SessionKey;

public class DiscoDataSet implements DataSet {

    /**
     * Must be set before `execute`, `execute(OutputStream)` or `initDataSetIfNecessary`, each of
     * which calls `equals` on it to check for the "disco-unit-test" name.
     */
    protected String        m_datasourceName;
    /**
     * Connection given to `setConnection`; it supplies the user name for the session and results
     * calls, and is handed to the pool in `open`.
     */
    protected DiscoConnection m_dc;
    /**
     * Pooled service; null until `open` succeeds, and null again after `close`.
     */
    protected DiscoService  m_discoService;
    /**
     * Session key from `getSessionKey`; `close` logs it out and clears it.
     */
    protected SessionKey    m_sKey;
    /**
     * Worksheet parameter list from the service; null until `initDataSetIfNecessary` succeeds, and
     * replaced by an empty list in `getDiscoParameters` if still null.
     */
    protected List          m_reportParams = null;
    protected String        m_worksheetPath;
    /**
     * True once both the session key and the parameters have been fetched, so the service is asked
     * only once per session; `close` sets it back to false.
     */
    protected boolean       m_iscalledFirstTime = false;
    /**
     * User values keyed by parameter name; a value reaches the service only if its name matches a
     * parameter in `m_reportParams`.
     */
    protected Hashtable     m_userInputValues = new Hashtable();
    /**
     * "simple" streams results straight to the caller's stream; any other value goes through
     * metadata and SAX reformatting.
     */
    protected String        m_dataSourceType = "simple"; // default "simple"
    /**
     * Passed unchanged to the service's results call.
     */
    protected int           m_numSampleDataRows = -1;
    /**
     * Cached worksheet metadata, loaded once by `populateMetaData` or set from the sample XML in
     * `unitTestResults`; `close` does not clear it.
     */
    protected DiscoMetaData m_metadata = null;
    /**
     * Passed as `formatType` to `getResultSet` by both `execute` methods.
     */
    protected String        m_returnDataFormat = "data";
    protected String        m_rowTagName = null;
    
    public DiscoDataSet()
        {
        }

    public void setRowTagName(String name)
        {
            this.m_rowTagName = name;
        }

    public void setDataSourceName(String name)
        {
            this.m_datasourceName = name;            
        }
    
    public void setDataSourceType(String type)
        {
            // Null or empty input is ignored, so the "simple" default, or an earlier type, stays
            // in place.
            if (type != null && !type.equals(""))
            {
                this.m_dataSourceType = type;                                
            }
        }

    public void setNumSampleDataRows(int rows)
        {
            this.m_numSampleDataRows = rows;
        }
    
    public String getM_returnDataFormat()
        {
            return m_returnDataFormat;
        }

    public void setM_returnDataFormat(String m_returnDataFormat)
        {
            this.m_returnDataFormat = m_returnDataFormat;
        }

    // 1) open the session and load the report parameters and metadata.
    // 2) fetch the worksheet results from the disco service.
    // 3) convert the results using DiscoDataSAXParser.
    // 4) return the RowSet built from that data by XMLDataSource.
    public RowSet execute()
        {
        try
            {
                Logger.log("DiscoDataSet: execute.", Logger.STATEMENT);
                // The test name bypasses the service completely and returns a rowset built from
                // fixed sample XML.
                if(this.m_datasourceName.equals("disco-unit-test"))
                {
                    return this.unitTestResults();
                }

                // False means the session key or the parameters could not be fetched, so there is
                // nothing to query.
                if(!initDataSetIfNecessary())
                {
                    return null;
                }
                // Metadata must be loaded before `convertXmlToDiscoVersion`, because the SAX
                // parser reads it.
                populateMetaData();
                // With no caller stream, the results go to a temp file, and for non-simple types
                // that `File` is returned here.
                Object xmlRs = this.getResultSet(this.m_returnDataFormat, null);
                String formatedXmlRs;
                try
                {
                    formatedXmlRs = this.convertXmlToDiscoVersion(xmlRs);
                }
                finally
                {
                    // The temp file is removed even when conversion throws, since `getResultSet`
                    // leaves it to the caller.
                    if(xmlRs instanceof File)
                    {
                        ((File)xmlRs).delete();
                    }
                }
                return this.convertXmlToRowset(formatedXmlRs);
            }
        catch (XDOException e)
            {
              // Failures are printed and reported as a null rowset, not thrown.
              e.printStackTrace();
              return null;
            }
        }
    
    
    /**
     * For "simple", the service writes straight into `os`. For other types, the results go to a
     * temp file, are reformatted, and are written to `os` as UTF-8 bytes and flushed. `os` itself
     * is never closed here, and exceptions are printed and swallowed.
     */
    public void execute(OutputStream os)
        {
            FileInputStream fin = null;
            try {
              initDataSetIfNecessary();
              if(this.m_dataSourceType.equals("simple"))
                  {
                    this.getResultSet(this.m_returnDataFormat, os);
                  }
              else
                  {
                      this.populateMetaData();
                      Object xmlRs = this.getResultSet(this.m_returnDataFormat, null);
                      File tempFile = (File)xmlRs;
                      // `xmlRs` is reused to hold the converted string, so the `File` reference is
                      // kept in `tempFile` for the delete that follows.
                      xmlRs = this.convertXmlToDiscoVersion(xmlRs);
                      tempFile.delete();
                    if (xmlRs != null)
                      {
                        os.write(((String)xmlRs).getBytes("UTF-8"));
                        os.flush();
                      }
                  }
            } catch (Exception e) {
              e.printStackTrace();
            }
            finally
            {
              try { if (fin != null) fin.close(); } catch (Exception e) {}
            }
        }

    /**
     * Converts the raw disco result data (for example a results.xml file)
     * into the data format described by the metadata.
     * Returns null for the "simple" data source type.
     */
    public String convertXmlToDiscoVersion(Object returnData) throws XDOException
        {
            try{
                if(this.m_dataSourceType.equals("simple"))
                    {
                        return null;
                    }
                
                // The parser needs the metadata before `parseData`; `getDataInfo` returns the
                // reformatted XML as a string.
                DiscoDataSAXParser sds = new DiscoDataSAXParser();
                sds.setMetaData(this.m_metadata);
                sds.parseData(returnData);
                return sds.getDataInfo();
            } catch (Exception e)
            {
              throw new XDOException(e);
            }
        }

    /**
     * The service is asked for metadata only while `m_metadata` is null, so later executes reuse
     * the first worksheet's metadata.
     */
    protected void populateMetaData() throws XDOException
        {
            if(this.m_metadata == null)
                {
                    Logger.log("DiscoDataSet: populateMetaData.", Logger.STATEMENT);
                    String[] dMetaData = this.m_discoService.getMetaData(this.m_sKey, this.getM_worksheetPath());
                    this.m_metadata = DiscoMetaData.populateMetaData(dMetaData );
                }
        }

    
    /**
     * 1) sets all input (disco user input paramater) values  
     * 2) writes the disco data to the given stream, or to a temp file when none is given,
     *    and returns that temp file (null for the "simple" data source type).
     */
    public Object getResultSet(String formatType, OutputStream ostream) throws XDOException
        {
          String  result      = null;

          // Set all input values to report-paramaters.
          if( this.m_reportParams != null && this.m_reportParams.size() >0 )
              {
                  // Copies the user values onto the parameter objects so that the results call
                  // below sends them.
                  this.setDiscoReportParameterValues();
              }
          // The temp name is fetched on every call, but a file is created only when no caller
          // stream is given.
          String tmpFileName = DEUtil.getXDOTempFile();
          File tempFile = null;
          OutputStream tempOut = null;
          try{
                  if(ostream ==null)
                      {
                        tempFile = new File(tmpFileName);
                        // Each call creates a new temp file. For non-simple types this method never
                        // deletes it, so the returned File belongs to the caller.
                        tempOut = new FileOutputStream(tempFile);
                      }
                  else
                      {
                        tempOut = ostream;
                      }
                  Logger.log("DiscoDataSet: execute webservice call.", Logger.STATEMENT);
                  // The service writes the worksheet results into `tempOut`, using the current
                  // session, the parameters, the sample row limit and the data source type.
                  m_discoService.getResults(this.m_dc.getXdoUsername(), this.m_sKey, this.getM_worksheetPath(), this.m_reportParams,
                                  this.m_numSampleDataRows, this.m_dataSourceType, tempOut);
                  Logger.log("DiscoDataSet: return from webservice call.", Logger.STATEMENT);
          }catch (Exception e)
          {
            // An `XDOException` is rethrown as is; any other exception is wrapped, so callers see
            // one exception type.
            if (e instanceof XDOException) throw (XDOException)e;
            throw new XDOException(e);
          }
          finally
            {
                // For the simple type a caller's stream stays open; a temp file stream is
                // always flushed and closed.
                try
                    {
                        // Example: with a caller stream and type "pivot", the condition is true,
                        // so the caller's stream is also flushed and closed here.
                        if(tempOut != null && (ostream == null || !this.m_dataSourceType.equals("simple")))
                            {
                              tempOut.flush();
                              tempOut.close();
                            }
                    }
                catch (Exception e)
                    {
                    }
            }
          // The simple type yields null and its temp file is removed; other types yield the
          // temp file, or null when a caller stream was given.
          if(this.m_dataSourceType.equals("simple"))
              {
                  if(tempFile != null)
                      {
                          tempFile.delete();
                      }
                  return null;
              }
          return tempFile;
        }

    public void close()
        {
            if ( this.m_discoService !=null && this.m_sKey != null 
            )
                {
                    try
                        {
                            Logger.log("DiscoDataSet: close session.", Logger.STATEMENT);
                            try
                                {
                                    // Logout sits in its own try, so the `finally` returns the
                                    // service to the pool even if logout throws; the
                                    // `XDOException` from either call is dropped.
                                    m_discoService.logout(this.m_sKey);
                                }
                            finally
                                {
                                    DiscoUtil.releaseFromPool(m_discoService);
                                }
                        }
                    catch (XDOException e)
                        {
                        }
                    // Clearing these makes the next `initDataSetIfNecessary` open a new service
                    // and a new session.
                    m_discoService = null;
                    m_sKey = null;
                    m_iscalledFirstTime = false;
                }
        }

    public void open()
        {
            try
                {
                    if(m_discoService == null)
                        {
                            // A service is taken from the pool only when none is held, so repeated
                            // opens reuse it.
                            m_discoService = DiscoUtil.getPooledDiscoService(this.m_dc);
                      
                        }
                }
            catch (Exception e)
                {
                    // A failed fetch leaves the service null, so the `getSessionKey` call that
                    // follows in `initDataSetIfNecessary` throws, and that method reports false.
                    m_discoService = null;
                    e.printStackTrace();
                }
        }

    public void setConnection(Object connection)
        {
            // The cast throws `ClassCastException` for any object that is not a `DiscoConnection`.
            m_dc = (DiscoConnection)connection;
        }

    public void setFetchSize(int rows)
        {
        }

    public void setParameter(int parameterIndex, Object x)
        {
        }

    public void setParameter(String name, Object x)
        {
            // Null values and null or empty names are skipped; a repeated name replaces the
            // earlier value.
            if(name != null && name.length() >0 && x!= null)
                {
                    m_userInputValues.put(name, x);                    
                }
        }

    /**
     * Only parameters whose names have a stored value are changed. Example: with values
     * {Year=1999} and parameters Year and Region, only Year gets user inputs, and Region keeps
     * whatever it had.
     */
    private void setDiscoReportParameterValues()
    {
        if (this.m_userInputValues.size() > 0)
          for (int i = 0; i < this.m_reportParams.size(); i++) {
            Parameter p =(Parameter)this.m_reportParams.get(i);
            if (this.m_userInputValues.containsKey(p.getName()))
              p.setUserInputs(this.m_userInputValues.get(p.getName()));
          }
    }
    
    /**
     * Opens the session and loads the parameters on the first call, then only returns the stored
     * flag. The test data source name always reports true without touching the service.
     */
    protected boolean initDataSetIfNecessary() throws XDOException
        {
            if(this.m_datasourceName.equals("disco-unit-test"))
            {
               return true;
            }

            if(!m_iscalledFirstTime)
                {
                    this.open();
                    try
                        {
                            m_sKey = m_discoService.getSessionKey(this.m_dc.getXdoUsername());
                            m_reportParams = m_discoService.getParameters(this.m_sKey,
                                                                          this.getM_worksheetPath());
                            // The flag is set only after both calls succeed. If `getParameters`
                            // throws, the flag stays false, so the next call asks for a new
                            // session key.
                            m_iscalledFirstTime = true;
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    return m_iscalledFirstTime;
                }
                return m_iscalledFirstTime;
        }
    
    
    /**
     * Never returns null: init failures are ignored, and a missing list becomes an empty one that
     * is kept in the field.
     */
    public List getDiscoParameters()
        {
            try{
                this.initDataSetIfNecessary();
                if(this.m_reportParams == null)
                    {
                        this.m_reportParams = new ArrayList();
                    }
            }catch(XDOException e){}
            // The list returned is the field itself, so changes made by the caller affect the
            // parameters sent on the next results call.
            return this.m_reportParams;
        }

    public RowSet convertXmlToRowset(Object xmlData) throws XDOException
    {
        RowSet rs = null;
        try {
            InputStream in = null;
            // A `String` is read as its UTF-8 bytes and a `File` through a file stream; any other
            // type leaves `in` null.
            if (xmlData instanceof String)
              in = new ByteArrayInputStream(((String)xmlData).getBytes("UTF-8"));
            else if (xmlData instanceof File)
              in = new FileInputStream((File)xmlData);

            XMLDataSource xmlDataSource = new XMLDataSource();
            ArrayList bindVariables = new ArrayList();   
            xmlDataSource.setXmlData(in);
            // An empty filter list is given, so no bind variables restrict the XML rows.
            xmlDataSource.setFilter(bindVariables);
            
            // The rows parsed by `XMLDataSource` are wrapped together with the cached metadata.
            DiscoRowSet srs = new DiscoRowSet(xmlDataSource.execute());
            srs.setMetaData(this.m_metadata);

            rs = srs;
        } catch (Exception e) {
            throw new XDOException(e);
        } 
        
        return rs;
    }

    public void setSortOrder(int colIdxs, int sortType)
        {
        }

    public void setSortOrder(String columnName, int sortType)
        {
        }

    public String getM_worksheetPath()
        {
            return m_worksheetPath;
        }

    public void setM_worksheetPath(String m_worksheetPath)
        {
            this.m_worksheetPath = m_worksheetPath;
        }

    /**
     * Builds a rowset from fixed sample XML of two `BIData` blocks. It derives the metadata from
     * the same text and then runs the same conversion steps as `execute`, so no service or session
     * is needed.
     */
    private RowSet unitTestResults()
        throws XDOException
        {
        String results =
        "<DE_DATA>\n" +
        "<BIData\n" +
        "  xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n" +
        "  xsi:noNamespaceSchemaLocation=\"xmlpRowsetMeasure.xsd\"\n" +
        "  schema-major-version=\"1\"\n" +
        "  schema-minor-version=\"0\"\n" +
        ">\n" +
        "  <Query id=\"1\">\n" +
        "      <ROWSET>\n" +
        "        <ROW>\n" +
        "          <Item label=\"Year\">1998</Item>\n" +
        "          <Item label=\"Region\">Central</Item>\n" +
        "          <Item label=\"Department\">Video Sale</Item>\n" +
        "          <Item label=\"Profit SUM\">67084.03</Item>\n" +
        "        </ROW>\n" +
        "        <ROW>\n" +
        "          <Item label=\"Year\">1998</Item>\n" +
        "          <Item label=\"Region\">Central</Item>\n" +
        "          <Item label=\"Department\">Video Rental</Item>\n" +
        "          <Item label=\"Profit SUM\">47204.15</Item>\n" +
        "        </ROW>\n" +
        "        <ROW>\n" +
        "          <Item label=\"Year\">1998</Item>\n" +
        "          <Item label=\"Region\">West</Item>\n" +
        "          <Item label=\"Department\">Video Rental</Item>\n" +
        "          <Item label=\"Profit SUM\">39395.22</Item>\n" +
        "        </ROW>\n" +
        "      </ROWSET>\n" +
        "      <ROWSET>\n" +
        "        <ROW>\n" +
        "          <Item label=\"Year\">1999</Item>\n" +
        "          <Item label=\"Region\">Central</Item>\n" +
        "          <Item label=\"Department\">Video Sale</Item>\n" +
        "          <Item label=\"Profit SUM\">97921.19</Item>\n" +
        "        </ROW>\n" +
        "        <ROW>\n" +
        "          <Item label=\"Year\">1999</Item>\n" +
        "          <Item label=\"Region\">Central</Item>\n" +
        "          <Item label=\"Department\">Video Rental</Item>\n" +
        "          <Item label=\"Profit SUM\">43812.58</Item>\n" +
        "        </ROW>\n" +
        "        <ROW>\n" +
        "          <Item label=\"Year\">1999</Item>\n" +
        "          <Item label=\"Region\">East</Item>\n" +
        "          <Item label=\"Department\">Video Sale</Item>\n" +
        "          <Item label=\"Profit SUM\">145462.38</Item>\n" +
        "        </ROW>\n" +
        "        <ROW>\n" +
        "          <Item label=\"Year\">1999</Item>\n" +
        "          <Item label=\"Region\">West</Item>\n" +
        "          <Item label=\"Department\">Video Rental</Item>\n" +
        "          <Item label=\"Profit SUM\">37777.44</Item>\n" +
        "        </ROW>\n" +
        "      </ROWSET>\n" +
        "      <ROWSET>\n" +
        "        <ROW>\n" +
        "          <Item label=\"Year\">2000</Item>\n" +
        "          <Item label=\"Region\">East</Item>\n" +
        "          <Item label=\"Department\">Video Sale</Item>\n" +
        "          <Item label=\"Profit SUM\">109636.52</Item>\n" +
        "        </ROW>\n" +
        "        <ROW>\n" +
        "          <Item label=\"Year\">2000</Item>\n" +
        "          <Item label=\"Region\">East</Item>\n" +
        "          <Item label=\"Department\">Video Rental</Item>\n" +
        "          <Item label=\"Profit SUM\">40401.56</Item>\n" +
        "        </ROW>\n" +
        "      </ROWSET>\n" +
        "  </Query>\n" +
        "</BIData>\n" +
        "<BIData\n" +
        "  xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n" +
        "  xsi:noNamespaceSchemaLocation=\"xmlpRowsetMeasure.xsd\"\n" +
        "  schema-major-version=\"1\"\n" +
        "  schema-minor-version=\"0\"\n" +
        ">\n" +
        "  <Query id=\"1\">\n" +
        "      <ROWSET>\n" +
        "        <ROW>\n" +
        "          <Item label=\"Year\">2000</Item>\n" +
        "          <Item label=\"Region\">West</Item>\n" +
        "          <Item label=\"Department\">Video Sale</Item>\n" +
        "          <Item label=\"Profit SUM\">52091.87</Item>\n" +
        "        </ROW>\n" +
        "        <ROW>\n" +
        "          <Item label=\"Year\">2000</Item>\n" +
        "          <Item label=\"Region\">West</Item>\n" +
        "          <Item label=\"Department\">Video Rental</Item>\n" +
        "          <Item label=\"Profit SUM\">23521.02</Item>\n" +
        "        </ROW>\n" +
        "      </ROWSET>\n" +
        "  </Query>\n" +
        "</BIData>\n" +
        "</DE_DATA>";
        
        // The metadata must be set first, because `convertXmlToDiscoVersion` hands it to the SAX
        // parser.
        m_metadata = DiscoMetaDataParser.getMetaData(results );
        String formatedXmlRs = this.convertXmlToDiscoVersion(results);
        return this.convertXmlToRowset(formatedXmlRs);        
        }
}
