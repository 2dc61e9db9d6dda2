package oracle.xdo.template.online.dms.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.logging.Logger;

import oracle.xdo.template.online.dms.util.DMSXmlUtil;

/**
 * Holds the data fields of one data set keyed by path, plus the locale, time zone, output format
 * and server URL keys used when rendering it. The field maps are filled only by the constructors.
 */
public class BusinessContext implements IData {
  
  protected static Logger sLog = DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.common");
  /**
   * Keys are exactly the FORMAT constant names, so getFormatType(f.name()) gives back f for every
   * constant.
   */
  static Map<String, FORMAT> sNAME2FORMAT = new HashMap<String, FORMAT>();
  static {
    sNAME2FORMAT.put("PagedHTML", FORMAT.PagedHTML);
    sNAME2FORMAT.put("PDF", FORMAT.PDF);
    sNAME2FORMAT.put("PDFZ", FORMAT.PDFZ);
    sNAME2FORMAT.put("RTF", FORMAT.RTF);
    sNAME2FORMAT.put("HTML", FORMAT.HTML);
    sNAME2FORMAT.put("MHTML", FORMAT.MHTML);
    sNAME2FORMAT.put("EXCEL", FORMAT.EXCEL);
    sNAME2FORMAT.put("EXCEL_MHTML", FORMAT.EXCEL_MHTML);
    sNAME2FORMAT.put("XLSX", FORMAT.XLSX);
    sNAME2FORMAT.put("PPTMHT", FORMAT.PPTMHT);
    sNAME2FORMAT.put("PPTX", FORMAT.PPTX);
    sNAME2FORMAT.put("FO", FORMAT.FO);
    sNAME2FORMAT.put("PDFA", FORMAT.PDFA);
    sNAME2FORMAT.put("PDFX", FORMAT.PDFX);
    sNAME2FORMAT.put("UNSUPPORTED", FORMAT.UNSUPPORTED);
  }

  Map<String, TYPE> mFieldTypes = null;

  Set<String> mFieldPaths = null;

  List<String> mFieldNames = null;

  TimeZone mTimeZone = TimeZone.getDefault();

  Locale mLocale = Locale.getDefault();

  Map<String, String> mName2Path = null;

  Map<String, String> mPath2Name = null;

  String mContextPath = null;
  
  List<String> mFieldIDs = null;
  
  private Map<String, String> mServerURLMap = new TreeMap<String, String>();
  
  /**
   * Initialize the current BusinessContext with the given list of data fields
   * @param fieldTypes A map of data fields where fieldTypes.key contains the field path and 
   *                   fieldTypes.value is a type string in one of the following states:
   *                   <br/>text | number | date OR<br/>
   *                              xsd:string | xsd:double | xsd:float | xsd:integer | xsd:boolean | xsd:date
   */
  private void init(Map<String, String> fieldTypes) {
    mFieldTypes = new HashMap<String, TYPE>();
    mName2Path = new TreeMap<String, String>();
    mPath2Name = new TreeMap<String, String>();
    
    // An empty map leaves mFieldIDs null, so getFieldIDs returns null rather than an empty list.
    // The loop below never runs in that case, so the add cannot fail.
    if (fieldTypes.size() > 0) {
      mFieldIDs = new ArrayList<String>();
    }
    

    String fldPath;
    String fldName;
    for (Map.Entry<String, String> ent : fieldTypes.entrySet()) {
      fldPath = ent.getKey();
      // A type string not in XSD2TYPE is stored as null here, unlike convertType, which gives
      // TYPE.NULL.
      mFieldTypes.put(fldPath, XSD2TYPE.get(ent.getValue()));
      fldName = fldPath;
      // The name is the last path step: "/A/B/C1" gives "C1". A path without "/" is its own name.
      int ind = fldPath.lastIndexOf("/");
      if (ind >= 0) {
        fldName = fldPath.substring(ind + 1);
      }
      //There should be no name clash!
      mName2Path.put(fldName, fldPath);
      // When two paths share a last step, mName2Path keeps only the one iterated last, while
      // mPath2Name keeps both.
      mPath2Name.put(fldPath, fldName);
      mFieldIDs.add(fldPath);
    }
    
    // This is the key set view of the caller's map, not a copy, so later changes to that map show
    // up in getFieldPaths and isFlatDataSet. It must be set before the two calls below, which both
    // read it.
    mFieldPaths = fieldTypes.keySet();

    // mFieldNames is still null on the first init, so this builds the list.
    mFieldNames = getFieldNames();
    mContextPath = getMaximalCommonContextPath();    
  }

  /**
   * Constructs a business context with the given field types
   * @param fieldTypes A map of data fields where fieldTypes.key contains the field path and 
   *                   fieldTypes.value is a type string in one of the following states:<br/>
   *                   text | number | date OR<br/>
   *                   xsd:string | xsd:double | xsd:float | xsd:integer | xsd:boolean | xsd:date
   */
  public BusinessContext(Map<String, String> fieldTypes) {
    init(fieldTypes);
  }
  
  /**
   * Constructs a business context with the following information
   * @param fieldTypes A map of data fields where fieldTypes.key contains the field path and 
   *                   fieldTypes.value is a type string in one of the following states:<br/>
   *                   text | number | date OR<br/>
   *                   xsd:string | xsd:double | xsd:float | xsd:integer | xsd:boolean | xsd:date
   * @param locale Locale
   * @param timeZoneID Time zone id 
   */  
  public BusinessContext(Map<String, String> fieldTypes, Locale locale, String timeZoneID) {
    // A null locale or time zone ID keeps the JVM defaults set in the field initialisers.
    if (locale != null) {
      mLocale = locale;
    }
    
    if (timeZoneID != null) {
      // TimeZone.getTimeZone falls back to GMT for an ID it does not recognise, without raising an
      // error.
      mTimeZone = TimeZone.getTimeZone(timeZoneID);
    }
    
    init(fieldTypes);
  }
  
  /**
   * Sets the output format of the XSLT procedure 
   * @param outputFormat An IData.FORMAT value
   */
  public void setOutputFormat(FORMAT outputFormat) {
    mOutputFormat = outputFormat;
  }
  
  /**
   * Retrieves the output format
   * @return The IData.FORMAT value of the output format.
   */
  public FORMAT getOutputFormat() {
    return mOutputFormat;
  }
  
  public List<String> getFieldIDs() {
    return mFieldIDs;
  }

  private FORMAT mOutputFormat = null;
  
  /**
   * Unlike FORMAT.valueOf, an unknown or null name gives null instead of an exception.
   */
  public FORMAT getFormatType(String formatName) {
    return sNAME2FORMAT.get(formatName);
  }

  /**
   * Narrows the first path's parent each time another absolute path's parent occurs inside it, or
   * else to the deepest path that is an ancestor of both: ctx "/A/B" and p "/A" give "/A", ctx
   * "/A" and p "/A/B" keep "/A", and ctx "/A/B" and p "/A/C" give "/A". Returns null when there
   * are no fields.
   */
  private String getMaximalCommonContextPath() {
    if (mFieldPaths == null || mFieldPaths.size() == 0) {
      return null;
    }

    Iterator<String> it = mFieldPaths.iterator();
    String fld;
    // The first path is taken without the null and leading-slash check applied to the rest.
    String ctx = DMSXmlUtil.parent(it.next());

    while (it.hasNext()) {
      fld = it.next();

      if (fld == null || !fld.startsWith("/")) {
        continue;
      }
      String p = DMSXmlUtil.parent(fld);

      if (ctx.indexOf(p) >= 0) {
        ctx = p;
      } else {
        while (ctx.lastIndexOf("/") >= 0 && !(p + "/").startsWith(ctx + "/")) {
          ctx = ctx.substring(0, ctx.lastIndexOf("/"));
        }
      }
    }

    return ctx;
  }

  /**
   * Flat means every field longer than the context lies exactly one step below it. With context
   * "/A", "/A/C4" passes and "/A/B/C1" fails, since "B/C1" still holds a "/". An empty field set
   * is always flat. A null contextPath throws once any field is examined.
   */
  public boolean isFlatDataSet(String contextPath) {
    String substr, fld;
    boolean bFlatData = true;

    for (Iterator itr = mFieldPaths.iterator(); itr.hasNext();) {
      fld = (String) itr.next();
      // Fields no longer than the context, including the context itself, are not checked.
      if (fld.length() <= contextPath.length()) {
        continue;
      }
      if (!fld.contains(contextPath)) {
        bFlatData = false;
        break;
      }
      // The +1 skips the separator after the context.
      substr = fld.substring(contextPath.length() + 1);
      if (substr.contains("/")) {
        bFlatData = false;
        break;
      }
    }

    return bFlatData;
  }

  public boolean isFlatDataSet() {
    return isFlatDataSet(mContextPath);
  }

  public String getFieldID(String fieldName) {
    return mName2Path.get(fieldName);
  }

  public String getFieldName(String fieldPath) {
    return mPath2Name.get(fieldPath);
  }


  /**
   * Replaces the time zone with the one for the given ID, so the offset rules follow the ID.
   */
  public void setTimeZoneID(String timeZoneID) {
    mTimeZone = TimeZone.getTimeZone(timeZoneID);
  }

  /**
   * 
   * @return The time zone ID of the business context.
   */
  public String getTimeZoneID() {
    return mTimeZone.getID();
  }
  
  /**
   * A method to return the time zone of this business context
   * @return TimeZone
   */
  public TimeZone getTimeZone() {
    return mTimeZone;
  }
  
  /**
   * Sets the locale of the business context
   * @param locale Locale
   */
  public void setLocale(Locale locale) {
    mLocale = locale;
  }

  public Locale getLocale() {
    return mLocale;
  }

  /**
   * Retrieve the map of field types
   * @return A map of field types where map.key is the field path and map.value is the IData.TYPE value
   */
  public Map<String, TYPE> getFieldTypes() {
    return mFieldTypes;
  }
  
  /**
   * Gives null for an unknown path or for a field whose type string was not recognised.
   */
  public TYPE getFieldType(String fieldID) {
    return mFieldTypes.get(fieldID);
  }
  
  public static TYPE convertType(String name) {
    TYPE type = XSD2TYPE.get(name);
    return type == null ? TYPE.NULL : type;
  }

  public Set<String> getFieldPaths() {
    return mFieldPaths;
  }

  /**
   * Get a full list of data field names that exist on this data context.
   * @return A list of data field names
   */
  public List<String> getFieldNames() {
    // Built once and cached. The same list is returned and is not rebuilt if mFieldPaths changes.
    // Unlike mName2Path, repeated names are kept.
    if (mFieldNames == null) {
      String fldPath, fldName;
      int ind;
      mFieldNames = new ArrayList<String>();
      if (mFieldPaths != null) {
        for (Iterator itr = mFieldPaths.iterator(); itr.hasNext();) {
          fldPath = (String) itr.next();
          fldName = fldPath;
          ind = fldPath.lastIndexOf("/");
          if (ind >= 0) {
            fldName = fldPath.substring(ind + 1);
          }
          mFieldNames.add(fldName);
        }
      }
    }

    return mFieldNames;
  }

  /**
   * A method to print field types and field names (for debugging purpose)
   */
  public void print() {
    System.out.println("Print Field Types: ");
    System.out.println(mFieldTypes);
    System.out.println("Print Field Names: ");
    System.out.println(getFieldNames());
  }

  /**
   * A method that returns the context path associated with this data context.
   * @return The context path
   */
  public String getContextPath() {
    return mContextPath;
  }

  /**
   * A method that sets the context path to be associated with this data context.
   * This is useful when user specifies a context path at runtime.
   * @param contextPath The context path
   */
  public void setContextPath(String contextPath) {
    mContextPath = contextPath;
  }

  /**
   * Assuming zero or one parent reference for each fieldID in the path set, derive the maximal context path
   * that contains all of the fields without duplication
   * 
   * @param pathset A Set of field IDs
   * @return Maximal Context Path
   */
  static String deriveMaximalContextPath(Set<String> pathset) {

    // An empty set throws NoSuchElementException here. Otherwise the context moves deeper whenever
    // a later parent contains the current one plus "/": "/A" followed by "/A/B" gives "/A/B".
    // Other parents are skipped.
    Iterator<String> iter = pathset.iterator();
    String initialContext = DMSXmlUtil.parent(iter.next());
    
    if (pathset.size() == 1) {
      return initialContext;
    } else {
      String ctxPath = initialContext;
      String ctx;
      while (iter.hasNext()) {
        ctx = DMSXmlUtil.parent(iter.next());
          
        // Ignore fields without a parent for now.   
        // Assume the host application is aware of this condition, and will include the necessary fields 
        // in the context path (if necessary)
        if (ctx.contains(ctxPath+"/")) {
          ctxPath = ctx;
        }
      }
      return ctxPath;
    }
  }
  
  /**
   * This method associates a Key-Value representation of a server-level URL with this business context.
   * It allows referencing a (hierarchy of) server resource(s) through XML elements.
   * 
   * For example, assume that a data source named 'myQuery' resides under the path '/Reports/Financials/myQuery' 
   * on Server A (server-a.example) and it has to be referenced through the URL: 
   * http://server-a.example/xmlpserver/Reports/Financials/myQuery. 
   * Also, assume that a data column, which is associated with the above data source is defined as in 
   * /Reports/Financials/myQuery/ROW_ELEMENT/XXX_RBBA_Table.
   * Furthermore, it is possible that a data source associated with the data column above might be called 
   * as /Reports/Financials/myQuery/ROW_ELEMENT/XXX_RPT__XXS_DISC_QUERY
   * 
   * In the scenario above, Key-Value mapping allows writing as follows:
   * 
   * registerServerURL("$CURRENT_SERVER_URL", "http://server-a.example/xmlpserver/");
   * registerServerURL("$ANOTHER_SERVER_URL", "http://server-b.example/xmlpserver");
   * 
   * In this case, the key values "$CURRENT_SERVER_URL" and "$ANOTHER_SERVER_URL" can be used as follows:
   * 
   * <dataTemplate>
   *  <dataQuery>
   *   <sqlStatement name="myQuery">
   *    <![CDATA[select * from ${$CURRENT_SERVER_URL}/Reports/Financials/myQuery]]>
   *   </sqlStatement>
   *  </dataQuery>
   * </dataTemplate>
   * 
   * It is also possible to reference a different server, other than $CURRENT_SERVER_URL as follows:
   * 
   * <dataTemplate>
   *  <dataStructure>
   *   <group name="Group1">
   *    <dataTemplateLink
   *     uri="${$ANOTHER_SERVER_URL}/Reports/Financials/myQuery/ROW_ELEMENT/XXX_RBBA_Table">
   *    </dataTemplateLink>
   *   <element name="XXX_RPT__XXS_DISC_QUERY">
   *    <xmlPath>/Reports/Financials/myQuery/ROW_ELEMENT/XXX_RPT__XXS_DISC_QUERY</xmlPath>
   *   </element>
   *  </group>
   * </dataStructure>
   * </dataTemplate>
   * 
   * @param urlKey The key to be used as a reference by the data template or report layout
   * @param urlValue The corresponding URL value of the given urlKey
   */
  public void registerServerURL(String urlKey, String urlValue) {
    // The TreeMap rejects a null key. Registering a key again replaces its URL.
    mServerURLMap.put(urlKey, urlValue);
  }

  /**
   * This method returns a registered URL by its key
   * @param urlKey The key to be used as a reference by the data template or report layout
   * @return The server URL registered under the given key, or null if none is registered.
   */
  public String getServerURL(String urlKey) {
    return (mServerURLMap != null) ? mServerURLMap.get(urlKey) : null;
  }  
  /**
   * This method is used to retrieve the entire set of prefixed server-level paths which are written in the form of {$SERVER_URL_PREFIX}.
   * For details, refer to @link BusinessContext.registerServerURL()
   * @return A map containing a list of Key-Value representations of server URLs that will be later accessed by the relevant runtime element.
   */
  public Map<String, String> getRegisteredServerURLs() {
    // This is the live map, so changes made through it affect getServerURL and resolveServerURL.
    return mServerURLMap;  
  }

  /**
   * In cases where a map of Key-Value pairs is used to construct a server reference path to be used by the DMS resolvers, 
   * it becomes necessary to re-construct the complete, absolute URL. This is done using this method in the master context. 
   * It replaces the key with its corresponding value coming from the registered keys map and returns the path. If the key is
   * not registered, only the relative part of the path is returned. A value without a server URL reference is returned as it is.
   * 
   * @param urlValue An URL value that might contain references to a registered server URL such as {$CURRENT_SERVER_URL}, or {$SPECIFIC_SERVER1_URL}
   * @return The resolved URL path.
   */
  public String resolveServerURL(String urlValue) {
    // Only values starting with "{" are rewritten. A value starting with "$", as in "${$KEY}/...",
    // or one without a "$" before a "}", is returned unchanged.
    String resolvedValue = urlValue;
    
    if (urlValue != null && urlValue.startsWith("{")) {
      String serverVar;
      String srvBaseURL;
      String restOfURL;
      int idx1 = urlValue.indexOf("$"), idx2;
      if (idx1 > 0) {             // Start of the relevant serverVar signature
        idx2 = urlValue.indexOf("}"); // End of the relevant serverVar signature
        if (idx2 > idx1) {
          // The key runs from the "$" up to the first "}" and is trimmed, so "{
          // $CURRENT_SERVER_URL }/A/C7" looks up "$CURRENT_SERVER_URL".
          serverVar = urlValue.substring(idx1, idx2);
          serverVar = serverVar.trim(); // Remove trailing and leading spaces if present
          srvBaseURL = getServerURL(serverVar);
          
          restOfURL = urlValue.substring(idx2+1); // Rest of the URL value. Must start with a '/'
          restOfURL = restOfURL.startsWith("/") ? restOfURL : "/" + restOfURL;
          if (srvBaseURL != null) {
            // Dropping a trailing slash from the base and ensuring a leading one on the rest joins
            // them with exactly one slash: base ".../xmlpserver/" and rest "/A/C7" give
            // ".../xmlpserver/A/C7".
            srvBaseURL = srvBaseURL.endsWith("/") ? srvBaseURL.substring(0, srvBaseURL.length()-1) : srvBaseURL;
            resolvedValue = srvBaseURL + restOfURL;
          } else {
            sLog.severe("Unregistered server URL variable: "+ serverVar + "!");
            sLog.severe("Use relative path instead: " + restOfURL);
            // Since the server url variable is not registered, ignore it and use the relative path 
            resolvedValue = restOfURL;
          }
        }
      }
    }
    
    return resolvedValue;
  }
  
  
  
  /**
   * Self-check of resolveServerURL: prints "Error:" with the result for any value that differs
   * from the expected URL, and nothing otherwise. The empty field map leaves the field IDs and
   * context path null.
   */
  public static void main(String[] args) {
    String[] paths0 = {"/A/C7", "/A/C8", "/A/B/C1", "/A/B/C2", "/A/B/C3", "/A/C4"};
    Set<String> paths = new HashSet<String>();
    for (int i = 0; i < paths0.length; i++) {
      paths.add(paths0[i]);
    }
    
    Map<String, String> fldTypes = new TreeMap<String, String>();
    BusinessContext bc = new BusinessContext(fldTypes);
    
    String[] paths1 = {"{ $CURRENT_SERVER_URL }/A/C7", "{$ANOTHER_SERVER_URL }/A/C8", "{$THIRD_SERVER_URL}/D/C8"};
    String[] paths1Values = {"http://server-a.example/xmlpserver/A/C7", "http://server-b.example/xmlpserver/A/C8", "http://server-b.example/xmlpserver/D/C8"};
    bc.registerServerURL("$CURRENT_SERVER_URL", "http://server-a.example/xmlpserver/");
    bc.registerServerURL("$ANOTHER_SERVER_URL", "http://server-b.example/xmlpserver");
    bc.registerServerURL("$THIRD_SERVER_URL", "http://server-b.example/xmlpserver");
    String resolved;
    for (int i = 0; i < paths1.length; i++) {
      resolved = bc.resolveServerURL(paths1[i]);
      if (!resolved.equals(paths1Values[i])) {
        System.out.println("Error: " + resolved);
      }
    }
    
  }
}
