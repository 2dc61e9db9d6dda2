package oracle.xdo.servlet.dataengine;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import oracle.xdo.XDOException;
import oracle.xdo.online.XptGenerator;
import oracle.xdo.semantic.Connection;
import oracle.xdo.semantic.DataModel;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNodeList;

/**
 * Oracle XDO Java API Utility class to generate preview data for the semantic data source.
 *
 * Results would be cached in a session attribute.
 */
public class SemanticDataPreviewer
{
  /**
   * The maximum number of rows to return in preview data.
   */
  public static final int PREVIEW_TABLE_MAX_ROWS = 100;

  /**
   * Session attribute for preview data cache.
   */
  public static final String ATTR_PREVIEW_DATA_CACHE = "semantic-preview-data-cache";

  /**
   * Default XML encoding.
   */
  public static final String DEFAULT_XML_ENCODING = "UTF-8";

  /**
   * Generates table preview for a semantic data definition
   * based on the selected paths.
   *
   * The table generated is a simple string representation for
   * the query with the first <code>pMaxRowNum</code> rows.
   *
   * @param pPaths Paths collected from the data definition
   * @param pDataModel XML for the semantic data model definition
   * @param pMaxRowNum Max rows to query for data
   * @param pRequest HttpServlet Request (for session and context)
   *
   * @return Table generated in string
   *
   * @throws XDOException In case errors occur
   */
  public static String generateTablePreview (String [] pPaths, DataModel pDataModel,
                                             int pMaxRowNum,
                                             HttpServletRequest pRequest)
    throws XDOException
  {
    // Serializes the model to bytes and hands them to the stream overload, so both overloads share
    // one parsing path. The byte array streams are closed in finally even on failure. Closing them
    // has no effect on the bytes already taken.
    ByteArrayOutputStream os = null;
    ByteArrayInputStream is = null;

    try {
      os = new ByteArrayOutputStream();
      pDataModel.writeTo(os);
      os.flush();
      os.close();

      is = new ByteArrayInputStream(os.toByteArray());
      return generateTablePreview(pPaths, is, pMaxRowNum, pRequest);
    }
    catch (Exception e) {
      // Any failure, including one from writeTo, reaches the caller as an XDOException.
      throw new XDOException(e);
    }
    finally {
      IOUtil.closeInputStream(is);
      IOUtil.closeOutputStream(os);
    }
  }

  /**
   * Generates table preview for a semantic data definition
   * based on the selected paths.
   *
   * The table generated is a simple string representation for
   * the query with the first <code>pMaxRowNum</code> rows.
   *
   * @param pPaths Paths collected from the data definition
   * @param pDataModel XML for the semantic data model definition as input stream
   * @param pMaxRowNum Max rows to query for data
   * @param pRequest HttpServlet Request (for session and context)
   *
   * @return Table generated in string
   *
   * @throws XDOException In case errors occur
   */
  public static String generateTablePreview (String [] pPaths, InputStream pDataModel,
                                             int pMaxRowNum,
                                             HttpServletRequest pRequest)
    throws XDOException
  {
    // When the data holds no ROW element the result is an empty string with no table markup at
    // all.
    StringBuffer buf = new StringBuffer();
    try {
      XMLDocument xmlDoc = generatePreviewData(pPaths, pDataModel,
                                               pMaxRowNum, pRequest);

      // getElementsByTagName searches the whole document, so an element named ROW at any depth
      // counts as a row.
      XMLNodeList rows = (XMLNodeList)xmlDoc.getElementsByTagName("ROW");
      int rownum = rows.getLength();
      XMLElement row = null;
      XMLElement cell = null;
      XMLNodeList cells = null;

      if (rownum > 0) {
        // output table headers
        buf.append("<table>\n");

        // header row inside a thead section
        buf.append("<thead>\n<tr>\n");

        row = (XMLElement)rows.item(0);
        // Column headers come from the first row only. "*" matches every descendant element, so
        // nested elements also become columns. Rows with more or fewer cells than the first row
        // give a ragged table.
        cells = (XMLNodeList)row.getElementsByTagName("*");
        int l = cells.getLength();
        for (int i = 0; i < l; i++) {
          cell = (XMLElement)cells.item(i);
          // Headers use the cell's name attribute, while body cells below use the cell text.
          buf.append("<th>").append(escapeHtml(cell.getAttribute("name"))).append("</th>\n");
        }

        buf.append("</tr></thead>\n");

        // output table rows
        buf.append("<tbody>\n");
        // Same value as rownum above.
        int rowl = rows.getLength();
        for (int rowi = 0; rowi < rowl; rowi++)
        {
          buf.append("<tr>\n");
          row = (XMLElement)rows.item(rowi);
          cells = (XMLNodeList)row.getElementsByTagName("*");
          int celll = cells.getLength();
          for (int celli = 0; celli < celll; celli++) {
            cell = (XMLElement)cells.item(celli);
            buf.append("<td>").append(escapeHtml(cell.getText())).append("</td>\n");
          }
          buf.append("</tr>\n");
        }

        buf.append("</tbody>\n");
        buf.append("</table>\n");
      }
    }
    catch (Exception e) {
      throw new XDOException(e);
    }

    return buf.toString();
  }

  /**
   * Encodes text for inclusion in HTML content.
   */
  private static String escapeHtml(String s) {
    // Null passes through, and appending a null String to a StringBuffer writes "null". Escaping
    // all five characters lets the result sit in element text or in quoted attribute values. For
    // example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
    if (s == null)
      return null;
    StringBuffer b = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '<': b.append("&lt;"); break;
        case '>': b.append("&gt;"); break;
        case '&': b.append("&amp;"); break;
        case '"': b.append("&quot;"); break;
        case '\'': b.append("&#39;"); break;
        default: b.append(c);
      }
    }
    return b.toString();
  }

  /**
   * Generates Preview data for a semantic data definition
   * based on the selected paths.
   *
   * Preview data is an XMLDocument with the first <code>pMaxRowNum</code> rows.
   *
   * @param pPaths Paths collected from the data definition
   * @param pDataModel XML for the semantic data model definition
   * @param pMaxRowNum Max rows to query for data
   * @param pRequest HttpServlet Request (for session and context)
   *
   * @return Data document representing the preview data
   *
   * @throws XDOException In case errors occur
   */
  public static XMLDocument generatePreviewData (String [] pPaths, DataModel pDataModel,
                                                 int pMaxRowNum,
                                                 HttpServletRequest pRequest)
    throws XDOException
  {
    ByteArrayOutputStream os = null;
    ByteArrayInputStream is = null;

    try {
      os = new ByteArrayOutputStream();
      pDataModel.writeTo(os);
      os.flush();
      os.close();

      is = new ByteArrayInputStream(os.toByteArray());
      return generatePreviewData(pPaths, is, pMaxRowNum, pRequest);
    }
    catch (Exception e) {
      throw new XDOException(e);
    }
    finally {
      IOUtil.closeInputStream(is);
      IOUtil.closeOutputStream(os);
    }
  }

  /**
   * Generates Preview data for a semantic data definition
   * based on the selected paths.
   *
   * Preview data is an XMLDocument with the first <code>pMaxRowNum</code> rows.
   *
   * @param pPaths Paths collected from the data definition
   * @param pDataModel XML for the semantic data model definition as input stream
   * @param pMaxRowNum Max rows to query for data
   * @param pRequest HttpServlet Request (for session and context)
   *
   * @return Data document representing the preview data
   *
   * @throws XDOException In case errors occur
   */
  public static XMLDocument generatePreviewData (String [] pPaths, InputStream pDataModel,
                                                        int pMaxRowNum,
                                                        HttpServletRequest pRequest)
    throws XDOException
  {
    return generatePreviewData(pPaths, pDataModel, pMaxRowNum, pRequest, true);
  }
  /**
   * Generates Preview data for a semantic data definition
   * based on the selected paths.
   *
   * Preview data is an XMLDocument with the first <code>pMaxRowNum</code> rows.
   *
   * @param pPaths Paths collected from the data definition
   * @param pDataModel XML for the semantic data model definition as input stream
   * @param pMaxRowNum Max rows to query for data
   * @param pRequest HttpServlet Request (for session and context)
   * @param pIgnoreParam If true the parameters are replaced by an empty list.
   *  
   * @return Data document representing the preview data
   *
   * @throws XDOException In case errors occur
   */
  public static XMLDocument generatePreviewData (String [] pPaths, InputStream pDataModel,
                                                        int pMaxRowNum,
                                                        HttpServletRequest pRequest,boolean pIgnoreParam)
    throws XDOException
  {
    // pPaths must not be null; the NullPointerException would come before the try and is not
    // wrapped. Every column is typed xsd:string with an empty header. Duplicate paths collapse to
    // one typeMap entry, while headers and types keep one slot per path.
    XptGenerator gen = new XptGenerator();
    int len = pPaths.length;
    String [] headers = new String [len];
    String [] types = new String [len];
    Map<String, String> typeMap = new HashMap<String, String>(len);

    for (int i = 0; i < len; i++) {
      headers[i] = "";
      types[i] = "xsd:string";
      typeMap.put(pPaths[i], "xsd:string");
    }

    // The declared encoding must match the one used by getBytes when the layout is turned into a
    // stream.
    final String xptXML =
      "<?xml version=\"1.0\" encoding=\"" + DEFAULT_XML_ENCODING + "\"?>\n" +
      gen.generateTable(pPaths, headers, types);

    BufferedInputStream xdmIs = null;
    ByteArrayInputStream xptIs = null;
    InputStream htmlIs = null;
    ByteArrayOutputStream dataOs = null;
    ByteArrayInputStream dataIs = null;
    String sig = null;

    try {
      xptIs = new ByteArrayInputStream(xptXML.getBytes(DEFAULT_XML_ENCODING));
      // Closing this wrapper in finally also closes the caller's pDataModel stream.
      xdmIs = new BufferedInputStream(pDataModel);

      DataProcessor dp = DataProcessorFactory.getProcessor(xdmIs);
      // Output type, row limit and data source config are all set before the query is constructed
      // or rendered.
      dp.setOutputType(DataProcessor.OutputType.DATA_XML);
      dp.setMaxRows(pMaxRowNum);
      dp.setDataSourceConfig(GlobalContext.getConfigProvider().getDataSourceConfig());

      // sig stays null when no query construction is needed. Nothing is then looked up in or
      // stored to the cache.
      if (dp.needQueryConstruction()) {
        dp.constructQuery(xptIs, typeMap);

        sig = dp.getQuerySignature();
      }

      // The cache key joins the query signature with pMaxRowNum and pIgnoreParam. The stored
      // document is the same object as the one in the session, so changing it changes the cached
      // entry.
      String key = sig == null ? null : sig + ":" + pMaxRowNum + ":" + pIgnoreParam;
      if (key != null && getCache(key, pRequest) != null) {
        return getDataCache(key, pRequest);
      }
      else {
        dataOs = new ByteArrayOutputStream();
        // Ignore parameters by forcing a blank list.
        if (pIgnoreParam){
         // Parameters are replaced after query construction and before rendering. The empty list
         // overrides whatever the data model defines.
         dp.setParameters(new ArrayList());
        }

        // The whole result is buffered in memory and then parsed into a DOM.
        dp.render(dataOs);
        dataOs.flush();

        dataIs = new ByteArrayInputStream(dataOs.toByteArray());
        XMLDocument xmlDoc = null;
        DOMParser parser = new DOMParser();
        parser.parse(dataIs);
        xmlDoc = parser.getDocument();

        // Nothing is stored when pRequest is null.
        if (key != null)
          updateDataCache(key, xmlDoc, pRequest);

        return xmlDoc;
      }

    }
    catch (Exception e) {
      throw new XDOException(e);
    }
    finally {
      IOUtil.closeInputStream(xdmIs);
      IOUtil.closeInputStream(xptIs);
      IOUtil.closeInputStream(htmlIs);
      IOUtil.closeInputStream(dataIs);
      IOUtil.closeOutputStream(dataOs);
    }
  }

  /**
   * Generates a list of values at the target level
   * with the filters applied.
   *
   * @param pDataModel DataModel XML
   * @param pConnections List of connections available
   * @param pTargetFieldPath Target field path
   * @param pFilter Filters applied to acquire the LOV
   * @param pRequest HttpServlet Request (for session and context)
   *
   * @return List of String representing the LOV
   *
   * @throws XDOException In case errors occur
   */
  public static List<String> generateLovData(InputStream pDataModel,
                                              List<Connection> pConnections,
                                              String pTargetFieldPath,
                                              Map<String, String[]> pFilter,
                                              HttpServletRequest pRequest)
    throws XDOException
  {
    // LOV entries share the session map with preview data, keyed by a string built from the path
    // and filters.
    String key = getLovSignature(pTargetFieldPath, pFilter);
    List<String> lov = getLovCache(key, pRequest);

    // A null result from executeMemberQuery is stored, but it reads back as a miss, so the next
    // call queries again.
    if (lov == null) {
      DataModel dm = DataModel.createInstance(pDataModel, pConnections);

      lov = dm.executeMemberQuery(pTargetFieldPath, pFilter);

      updateLovCache(key, lov, pRequest);
    }

    return lov;
  }

  /**
   * Generates signature for the LOV query and the filters applied.
   *
   * @param pTargetFieldPath Target field path
   * @param pFilter Filters applied to acquire the LOV
   *
   * @return A string identifying the query and filters
   */
  private static String getLovSignature(String pTargetFieldPath, Map<String, String[]> pFilter) {
    StringBuffer b = new StringBuffer();

    // pFilter and every value array in it must be non-null. Entries follow the map's iteration
    // order, so equal filters held in maps with different orders give different keys. Path "A/B"
    // with filter X=[1,2] builds "A/B:X=1,2,;", which is used as the key.
    b.append(pTargetFieldPath).append(':');
    for (String s : pFilter.keySet()) {
      b.append(s).append('=');
      for (String v : pFilter.get(s)) {
        b.append(v).append(',');
      }
      b.append(';');
    }

    // The whole built string is the key, so different inputs do not share one cache entry.
    String hash = b.toString();

    return hash;
  }

  /**
   * Retrieves cached data from HttpSession.
   */
  private static XMLDocument getDataCache(String key, HttpServletRequest pRequest) {
    return getCache(key, pRequest) == null ?
            null : (XMLDocument)getCache(key, pRequest);
  }

  /**
   * Updates data cache in HttpSession.
   */
  private static void updateDataCache(String key, XMLDocument val, HttpServletRequest pRequest) {
    updateCache(key, val, pRequest);
  }

  /**
   * Retrieves cached LOV from HttpSession.
   */
  private static List<String> getLovCache(String key, HttpServletRequest pRequest) {
    return getCache(key, pRequest) == null ?
            null : (List<String>)getCache(key, pRequest);
  }

  /**
   * Updates LOV cache in HttpSession.
   */
  private static void updateLovCache(String key, List<String> val, HttpServletRequest pRequest) {
    updateCache(key, val, pRequest);
  }

  /**
   * Generic get cached object from http session.
   */
  private static synchronized Object getCache(String key, HttpServletRequest pRequest) {
    if (pRequest == null)
      return null;

    // getSession() creates a session when none exists.
    if (pRequest.getSession().getAttribute(ATTR_PREVIEW_DATA_CACHE) == null)
      return null;

    Map<String, Object> map = (Map<String, Object>)pRequest.getSession().getAttribute(ATTR_PREVIEW_DATA_CACHE);

    return map.get(key);
  }

  /**
   * Generic cache updater for http session.
   */
  private static synchronized void updateCache(String key, Object val, HttpServletRequest pRequest) {
    if (pRequest == null)
      return;

    Map<String, Object> cacheMap = null;
    // The map is created on first store. setAttribute is called even when the map already exists,
    // so the session sees each update as a replacement.
    if (pRequest.getSession().getAttribute(ATTR_PREVIEW_DATA_CACHE) == null)
      cacheMap = new HashMap<String, Object>();
    else
      cacheMap = (Map<String, Object>)pRequest.getSession().getAttribute(ATTR_PREVIEW_DATA_CACHE);

    // There is no size limit or eviction; entries remain until clearCache or the end of the
    // session.
    cacheMap.put(key, val);

    pRequest.getSession().setAttribute(ATTR_PREVIEW_DATA_CACHE, cacheMap);
  }

  /**
   * Clear the session attribute cache.
   * @param pRequest HttpServletRequest request.
   */
  public static void clearCache(HttpServletRequest pRequest){
   // Unlike the cache helpers, this requires a non-null request and creates a session if none
   // exists.
   pRequest.getSession().removeAttribute(ATTR_PREVIEW_DATA_CACHE);
  }
}
