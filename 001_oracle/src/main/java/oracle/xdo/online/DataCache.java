package oracle.xdo.online;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.APIRequest;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportRepository;
import oracle.xdo.servlet.RepublishRequest;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.dataengine.DataProcessor;
import oracle.xdo.servlet.dataengine.DataProcessorFactory;
import oracle.xdo.template.online.dms.api.IDataServices;
import oracle.xdo.template.online.dms.api.IDataSetContext;
import oracle.xdo.template.online.dms.mediation.ServiceMediator;
import oracle.xdo.template.online.util.DataContainer;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xdo11g.scalable.PageManager;

/**
 * The main class for accessing report data cache.
 */
public class DataCache
{
  static final String PARAM_TRANSACTION_ID = "tid";
  /**
   * The session attribute key is the transaction ID plus this suffix, for example "T1$data-cache".
   * clearAllCache treats any session attribute ending with it as a cache map.
   */
  static final String CACHEMAP_ID_SUFFIX = "$data-cache";
  static final int READ_BUFFER_SIZE = 8192;
  static final String ENCODING = "UTF-8";
  static final Charset CHARSET = Charset.forName(ENCODING);
  
  /**
   * Substituted by getDataFile when the context has no layout XML.
   */
  static final String EMPTY_LAYOUT_XML = "<?xml version='1.0' encoding='utf-8'?><Report></Report>";
  /**
   * Cached in place of report output when rendering fails and useEmptyDataIfErrors is set.
   */
  private static final String EMPTY_DATA_XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><DataSet/>";

  private DataCache() {
    super();
  }
    
  /**
   * Normalize layout XML document to remove variable attributes such like ID of nodes.
   * @param original original layout XML document to normalize
   * @return normalized layout XML document
   */
  public static String normalizeLayoutXml(String original)
  {
    // A null argument throws NullPointerException.
    String normalized = original;
        
    // String regexp matching can be a heavy execution.
    normalized = normalized.replaceAll(" id=\"[^\"]+\"", "");
    // Drops whole <Property ...> start tags; their end tags remain. A bare <Property> with no
    // attributes is not matched, nor is an empty id="". Example: <Field id="f1" name="a"/> becomes
    // <Field name="a"/>.
    normalized = normalized.replaceAll("<Property [^>]+>", "");
        
    return normalized;
  }

  /**
   * Constracts a query from layout XML document and stores its hash in the context.
   * If the data model is a semantic layer data model, the converted layout XML and
   * data type map are stored in the context as well.
   * @param pCtx DataCacheContext object which contains the information to construct query.
   * @throws XDOException
   */
  public static void constructQuery(DataCacheContext pCtx) throws XDOException
  {
    String queryHash = null;
        
    InputStream is = null;
    try {
      // Only semantic layer data models get a real hash. Every other model gets "", so within one
      // transaction they all share the single cache entry keyed "".
      if (DataProcessorFactory.isSemanticLayerDataModel(pCtx.getReportPath())) {
                
        is = stringToStream(pCtx.getLayoutXml());
        DataProcessor proc = DataProcessorFactory.getProcessor(pCtx.getReportPath(), pCtx.getLocale());
        proc.constructQuery(is, pCtx.getDataTypeMap());
        // Each stream is closed and nulled before 'is' is reused, so the finally block only ever
        // closes the last one.
        closeInputStream(is); is = null;
                
        is = proc.getConvertedLayout();
        pCtx.setConvertedLayoutXml(streamToString(is));
        closeInputStream(is); is = null;
                
        pCtx.setConvertedDataTypeMap(proc.getConvertedDataTypeMap());
                
        String querySig = proc.getQuerySignature();
                
        if (pCtx.getFilterPaths() != null) {
          // The datamodel tag cannot be filtered. 
          if (!proc.getConvertedDataTypeMap().keySet().containsAll(Arrays.asList(pCtx.getFilterPaths()))) {
            // TODO: issue error message.
          }
        }
                
        // Appending the filter string makes the same query with different filters hash
        // differently, so they land in separate cache files.
        querySig += pCtx.getFilterString();
                
        // An empty signature keeps the "" key instead of hashing it.
        queryHash = "".equals(querySig) ? "" : calculateHash(querySig);
      }
      else {
        queryHash = "";
      }
    }
    catch (Exception e) {
      Logger.log(e);
      throw new XDOException(e);
    }
    finally {
      closeInputStream(is);
      is = null;
    }
    pCtx.setQueryHash(queryHash);
  }
    
  /**
   * Calculates a hash string of a string.
   * @param org original string
   * @return hash code of original string in hexadecimal format
   */
  private static String calculateHash(String org)
  {
    Logger.log("Before the hash: [" + org + "]", Logger.STATEMENT);
    // This is the 32-bit String hash in unpadded hex. For example, 255 gives "ff" and -1 gives
    // "ffffffff". The full signature is logged at level 1 just above.
    String hash = Integer.toHexString(org.hashCode());
    Logger.log("After the hash: [" + hash + "]", Logger.STATEMENT);
        
    return hash;
  }
    
  /**
   * Gets an InputStream object pointing the cached data specified by the DataCacheContext object.
   * @param pCtx DataCacheContext object with report path, layout XML, data type map, etc.
   * @return InputStream pointing the cached data
   * @throws XDOException
   */
  public static InputStream getData(DataCacheContext pCtx) throws XDOException
  {           
    InputStream is = null;
    File file = null;
    try {           
      // The buffer below is 5*1024*1024 = 5,242,880 bytes. If getDataFile itself fails, the
      // message shows "null" as the path.
      file = getDataFile(pCtx);
      is = new BufferedInputStream(new FileInputStream(file), 5*1024*1024);
    } catch (Exception e) {
      closeInputStream(is);
      throw new XDOException("Cache file not found: " + (file != null ? file.getAbsolutePath() : null), e);
    }
    return is;
  }

  /**
   * Gets a data container object of report data specified by the DataCacheContext object.
   * @param pCtx DataCacheContext object with report path, layout XML, data type map, etc.
   * @return data container object containing report XML data (or data object in binary format)
   * @throws XDOException
   */
  public static DataContainer getDataContainer(DataCacheContext pCtx) throws XDOException
  {
    DataContainer dc = new DataContainer();
        
    if (pCtx.useBinaryData()) {
      Logger.log("Loading data into the new engine binary data model...", Logger.STATEMENT);
            
      IDataServices ds = null;
      try {
        // Creates data set context instance of the new data model
        File dataFile = getDataFile(pCtx);
        // Prefers the type map converted by constructQuery or renderReportXML, and falls back to
        // the context's original map.
        IDataSetContext dataSetContext = ServiceMediator.instance().createDataSetContext(
          dataFile, pCtx.getConvertedDataTypeMap() != null ? 
            pCtx.getConvertedDataTypeMap() : pCtx.getDataTypeMap(), 
          pCtx.getLocale(), pCtx.getTimeZoneId());
                
        // Creates data services instance and loads data into memory
        ds = ServiceMediator.instance().createDataServices(dataSetContext);
        ds.loadData();

        dc.setData(ds);
      } catch (Exception e) {
        throw new XDOException(e);
      }
    } else { // XML DOM Object Model
      Logger.log("Loading data into XML DOM object...", Logger.STATEMENT);
            
      InputStream is = null;
      XMLDocument xmlDoc = null;
      DOMParser parser = new DOMParser();
            
      PageManager pgm = null;
            
      try {
        if (pgm != null) {
          parser.setAttribute("oracle.xdo11g.parser.DOMParser.PartialDOM", Boolean.TRUE);
          parser.setAttribute("oracle.xdo11g.parser.DOMParser.PageManager", pgm);
        }
                
        is = getData(pCtx);
                
        parser.parse(is);
        xmlDoc = parser.getDocument();
        dc.setData(xmlDoc);
      } catch (Exception e) {
        throw new XDOException(e);
      } finally {
        // Closed whether or not parsing succeeded.
        if (is != null) { try { is.close(); } catch (Exception ignore) {}; is = null; }
      }
    }
        
    return dc;
  }

  /**
   * Gets data in XMLDocument object which is specified by the DataCacheContext object.
   * @param pCtx DataCacheContext object with report path, layout XML, data type map, etc.
   * @return XMLDocument object containing the report data
   * @throws XDOException
   */
  public static XMLDocument getDataXml(DataCacheContext pCtx) throws XDOException
  {           
    try {
      XMLDocument xmlDoc = null;
      DOMParser parser = new DOMParser();
            
      InputStream is = getData(pCtx);
      try {
        parser.parse(is);
      } finally {
        closeInputStream(is);
      }
      xmlDoc = parser.getDocument();
            
      return xmlDoc;
    } catch (Exception e) {
      throw new XDOException("Error occurred at generating XML DOM from the data", e);
    }
  }
  
  /**
   * Gets a File object which points the cached data file.
   * @param pCtx DataCacheContext object with report path, layout XML, data type map, etc.
   * @return File object which points the cached data file.
   * @throws XDOException
   */
  public static File getDataFile(DataCacheContext pCtx) throws XDOException
  {
    OutputStream cacheOs = null;
        
    try {
      Report report = ReportRepository.getReport(pCtx.getReportPath());
            
      String cacheFileName = null;
      Map<String, String> cacheMap = getCacheMap(pCtx);
            
      // Must run before constructQuery, which streams the layout XML for semantic models.
      if (pCtx.getLayoutXml() == null) {
        pCtx.setLayoutXml(EMPTY_LAYOUT_XML);
      }

      // Sets the query hash used below as the cache key.
      constructQuery(pCtx);

      String queryHash = pCtx.getQueryHash();
            
      // A hit returns the existing temporary file without rendering the report again.
      if (cacheMap != null && (cacheFileName = cacheMap.get(queryHash)) != null) {
        Logger.log("DataCache#getData: Hit a data cache with a query hash key: " + cacheFileName, Logger.STATEMENT);
        pCtx.setParameters((List) pCtx.getServletRequest().getSession().getAttribute(getParametersKey(pCtx)));
        return TemporaryStorage.getFile(cacheFileName);
      } else {
        // Couldn't find a existing data cache with queryHash. Let's create a new one
        // with the query hash.
                
        File cacheFile = TemporaryStorage.getFile();
        cacheOs = new BufferedOutputStream(new FileOutputStream(cacheFile), 5*1024*1024);
                
        try {
          // Calls RepublishRequest instead of APIRequest if the pCtx.isRepublish() returns true
          if (pCtx.isRepublish()) {
            // Republishing reads everything from the servlet request, so it cannot proceed without
            // one.
            if (pCtx.getServletRequest() == null) {
              throw new XDOException("ServletRequest object is null. It is required for RepublishRequest.");
            }
                    
            RepublishRequest repreq = new RepublishRequest(pCtx.getServletRequest());
                
            repreq.getReportXMLData(cacheOs);
          } else {
            APIRequest repreq = new APIRequest(pCtx.getQueryString());
            repreq.setAttribute("_xxptstring", pCtx.getLayoutXml());
            repreq.setAttribute("_xservreq", pCtx.getServletRequest());
            repreq.setReportAbsPath(pCtx.getReportPath());
                    
            // use a binary data model or not
            repreq.setAttribute("_xusebinary", pCtx.useBinaryData() ? "true" : "false");
                
            // to use sample data or not
            if (pCtx.useSampleData()) {
              repreq.setAttribute("_xusesample", "true");
            }
                    
            // filtering by data node paths
            if (pCtx.getFilterPaths() != null) {
              repreq.setAttribute("_xfilterpaths", pCtx.getFilterPaths());
            }
            if (pCtx.getFilterValues() != null) {
              repreq.setAttribute("_xfiltervalues", pCtx.getFilterValues());
            }
                    
            repreq.setAttribute("_xpathhashmap", pCtx.getPathMap());
                
            // max number of rows limit
            if(pCtx.getMaxNumberOfRows() > 0){
              // Only a positive limit is sent; zero or a negative value leaves the row count
              // unlimited.
              repreq.setParameter("_xnum", pCtx.getMaxNumberOfRows()+"");
            }
                
            // Supposed to glue the dataTypeMap of data model instance document to this variable
            if (pCtx.getDataTypeMap() != null) {
              repreq.setAttribute("_xdatatypes", pCtx.getDataTypeMap());
            }

                  
            report.renderReportXML(cacheOs, repreq);
                    
            // Read back after rendering. This overwrites any converted layout and type map that
            // constructQuery stored.
            pCtx.setConvertedLayoutXml((String) repreq.getAttribute("_xxptstring"));
            pCtx.setConvertedDataTypeMap((Map) repreq.getAttribute("_xdatatypes"));
                    
            pCtx.setParameters((List) repreq.getAttribute("_xdataparams"));
          }
        } catch (Exception e) {
          if (pCtx.useEmptyDataIfErrors()) {
            // The empty DataSet is cached like a normal result, so later calls with the same hash
            // get it without rendering again.
            closeOutputStream(cacheOs);
            cacheOs = new BufferedOutputStream(new FileOutputStream(cacheFile));
            cacheOs.write(EMPTY_DATA_XML.getBytes(Charset.forName(ENCODING)));
          } else {
            throw e;
          }
        }
                
        // The file is complete and closed before it is registered. Nulling the stream keeps the
        // finally block from closing it twice.
        cacheOs.flush();
        cacheOs.close();
        cacheOs = null;
        cacheFileName = cacheFile.getName();
                
        // Regitsters the data cache info to the cache map
        if (cacheMap != null) {
          cacheMap.put(queryHash, cacheFileName);
          pCtx.getServletRequest().getSession().setAttribute(getParametersKey(pCtx), pCtx.getParameters());
          // The map is written back into the session so the container sees the new entry.
          updateCacheMap(pCtx, cacheMap);
                    
          Logger.log("DataCache#getData: Created a new data cache : " + cacheFileName, Logger.STATEMENT);
        }
                
        return TemporaryStorage.getFile(cacheFileName);
      }
    } catch (Exception e) {
      // Every exception is wrapped again, including XDOExceptions thrown above.
      throw new XDOException(e);
    } finally {
      closeOutputStream(cacheOs);
    }
  }

  private static String getCacheMapKey(DataCacheContext pCtx) {
    return pCtx.getTransactionId() + CACHEMAP_ID_SUFFIX;
  }

  /** The session attribute keeping the parameters that running the query of a cached entry gave. */
  private static String getParametersKey(DataCacheContext pCtx) {
    return getCacheMapKey(pCtx) + "$params" + pCtx.getQueryHash();
  }

  @SuppressWarnings("unchecked")
  private static Map<String, String> getCacheMap(DataCacheContext pCtx) {
    // No request means no session, so caching is off: callers get null and skip registration.
    if (pCtx.getServletRequest() == null) return null; // Handle no HttpServletRequest

    // getSession() creates a session if the request has none.
    Object o = pCtx.getServletRequest().getSession().getAttribute(getCacheMapKey(pCtx));
    if (o == null) {      
      // Hashtable rejects null keys and values. The hash and file name stored here are never null.
      Map<String, String> map = new Hashtable<String,String>(5);
      updateCacheMap(pCtx, map);
      return map;
    }
    return (Map<String, String>) o;
  }
    
  private static void updateCacheMap(DataCacheContext pCtx, Map<String, String> pCacheMap) {
    pCtx.getServletRequest().getSession().setAttribute(getCacheMapKey(pCtx), pCacheMap);
  }

  /**
   * Clears all cached data which belong to the HttpSession.
   * @param session the HttpSession used to clear the cache data in
   * @see #clearCache(Map)
   */
  public static void clearAllCache(HttpSession session)
  {
    // Hands every file registered in any cache map of this session to TemporaryStorage.close, then
    // empties the maps. The map attributes themselves stay in the session.
    Enumeration names = session.getAttributeNames();
      
    while (names.hasMoreElements()) {
      String key = (String) names.nextElement();
      if (key.endsWith(CACHEMAP_ID_SUFFIX)) {
        @SuppressWarnings("unchecked")
        Map<String, String> pCacheMap = (Map<String, String>) session.getAttribute(key);
            
        Iterator<String> keyItr = pCacheMap.keySet().iterator();
        while (keyItr.hasNext()) {
          String tempFileName = pCacheMap.get(keyItr.next());
          TemporaryStorage.close(tempFileName);
        }
        pCacheMap.clear();
      }
    }
  }
    
  /**
   * Clears all cached data which are registered in the cache map associated with
   * this DataCacheContext object.
   * @param pCtx DataCacheContext object with report path, layout XML, data type map, etc.
   * @throws XDOException
   * @see #clearCache(Map)
   */
  public static void clearCache(DataCacheContext pCtx)
    throws XDOException
  {
    clearCache(getCacheMap(pCtx));
  }
    
  /**
   * Clears all cached data which are registered in the Map containing cached data information.
   * @param pCacheMap Map object containing cached data information.
   */
  private static void clearCache(Map<String, String> pCacheMap) throws XDOException
  {
    // A null map, as returned when there is no servlet request, is a no-op.
    if (pCacheMap == null) return;
        
    Iterator<String> keyItr = pCacheMap.keySet().iterator();
    while (keyItr.hasNext()) {
      String key = keyItr.next();
      String tempFileName = pCacheMap.get(key);
      TemporaryStorage.close(tempFileName);
    }
    pCacheMap.clear();
  }
    
  /**
   * Close failures are only logged at level 4, so cleanup never replaces an exception already
   * being thrown.
   */
  private static void closeOutputStream(OutputStream pOs)
  {
    try {
      if (pOs != null) pOs.close();
    } catch (IOException ioe) {
      Logger.log(ioe, Logger.EXCEPTION);
    }    		    	
  }
    
  private static void closeInputStream(InputStream pIs)
  {
    try {
      if (pIs != null) pIs.close();
    } catch (IOException ioe) {
      Logger.log(ioe, Logger.EXCEPTION);
    }    		    	
  }
    
  private static InputStream stringToStream(String pString) throws XDOException
  {
    // Encodes as UTF-8, matching the decoding in streamToString.
    return new ByteArrayInputStream(pString.getBytes(CHARSET));
  }
    
  /**
   * Reads to the end of the stream and decodes it as UTF-8. The input stream is always closed,
   * even when reading fails.
   */
  private static String streamToString(InputStream pIs) throws XDOException
  {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    byte[] b = new byte[2048];
    int len = 0;
    try {
      while ((len = pIs.read(b)) != -1) {
        os.write(b, 0, len);
      }
      os.flush();
      os.close();
            
      return os.toString(ENCODING);
    } catch (Exception e) {
      throw new XDOException(e);
    } finally {
      closeInputStream(pIs);
    }
  }
}
