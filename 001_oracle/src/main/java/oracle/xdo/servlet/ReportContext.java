/*
 * Abstract base that holds one report's settings and definitions: display properties with
 * defaults, a copy-on-read XDO configuration, bursting definitions, parameter UI options, cache
 * flags and a data model XML string. Subclasses supply parameters, templates, output formats,
 * value sets and data. The concrete helpers parse the data model XML afresh on each call to list
 * schedule event triggers, to find a trigger's bind parameters, and to run a trigger's query
 * against its data source to test whether it returns a row. Translations come from the catalog
 * service per locale and are kept in a table keyed by locale, reused while the catalog's creation
 * date stays the same.
 */
package oracle.xdo.servlet;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.util.SQLUtil;
import oracle.xdo.enterpriseScheduler.bursting.JobUserCache;
import oracle.xdo.enterpriseScheduler.util.ProcessorUtil;
import oracle.xdo.servlet.data.BoundValue;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.DataSource;
import oracle.xdo.servlet.data.FusionDataSource;
import oracle.xdo.servlet.data.JDBCDataSource;
import oracle.xdo.servlet.data.bind.DateFunction;
import oracle.xdo.servlet.data.server.ValueSet;
import oracle.xdo.servlet.dataengine.DEConnection;
import oracle.xdo.servlet.resources.DataSourceConfig;
import oracle.xdo.servlet.resources.catalog.CatalogObject;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.resources.catalog.Xliff;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.servlet.ui.datamodel.ValidationServlet;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.template.rtf.xliff.XLIFFUtil;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLParseException;

import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public abstract class ReportContext {
    //Report Prperties
    public static final String PROP_ONLINE = "online";
    public static final String PROP_SHOWCONTROLS = "showControls";
    /**
     * The constructor seeds this key with "2", and getNumOfColumns lets it take priority over
     * m_numOfColumns.
     */
    public static final String PROP_PARAMETERCOLUMNS = "parameterColumns";
    public static final String PROP_PARAMETERLOCATION = "parameterLocation";
    public static final String PROP_PARAMETERPROMPTLOCATION = "promptLocation";
    public static final String PROP_PARAMETERDISPLAYAPPLY = "displayApply";
    public static final String PROP_OPENLINKINNEWWINDOW = "openLinkInNewWindow";
    public static final String PROP_AUTORUN = "autoRun";
    public static final String PROP_DIAGNOSTICS = "diagnostics";
    public static final String PROP_CACHEDOCUMENT = "cacheDocument";
    public static final String PROP_SHOWREPORTLINKS = "showReportLinks";
    public static final String PROP_ASYNCHRONOUSRUN = "asynchronousRun";
    public static final String PROP_USEEXCELPROCESSOR = "useExcelProcessor";
    public static final String PROP_CACHEDURATION = "cacheDuration";
    public static final String PROP_CONTROLEDBYEXTAPP = "controledByExtApp";
    
    /**
     * The config time is set together with the config in setXDOConfig; the report time is set
     * through setLastModified and read by lastModified.
     */
    protected long m_xdoConfigLastModifiedTime, m_reportLastModifiedTime;
    protected java.util.Properties m_xdoConfig;
    protected final Object m_xdoConfigLock = new Object();

    /**
     * Each row pairs a display label with the format code used for it.
     */
    protected static final String[][] s_fixedFormats =
        { { "HTML", "html" }, 
                  { "PDF", "pdf" },
                  { "RTF", "rtf" },
                  { "Excel", "excel" },
                  { "PowerPoint", "ppt" },                    
                  { "XML", "xml" },
                  { "Flash", "Flash" },
                  { "CSV", "csv" }};

    protected String m_reportAbsPath;
    protected String m_reportName;
    protected String m_description;
    protected String m_reportType;
    protected String m_logo = "/xdo/images/oracle.gif";
    protected int m_numOfColumns = 2;
    protected ReportDisplayOptions m_displayOptions;
    protected String m_target;
    protected String m_title = "Report";
    protected Properties m_properties = new Properties();
    protected String m_reportDataSetId;
    protected XDOProcessor m_processor;
    /**
     * Cache filled by getTranslation; an entry is reused only while its creation date matches the
     * catalog's XLIFF, and is removed when the catalog has no translation for that locale.
     */
    protected Hashtable<Locale, ReportTranslation> m_translations;
    protected String m_defaultDataSourceName;

    /**
     * Holds the definition most recently passed to setBurstingDefinition; getBurstingDefinition()
     * returns it when no active burst name is set.
     */
    protected BurstingDefinition m_burstingDefinition;
    /**
     * All bursting definitions in the order they were added; entries are searched by name, and
     * names may repeat.
     */
    protected ArrayList m_bursts = new ArrayList(5);
    protected String m_activeBurstName;
    private String m_styleTemplatePath;
    
    /**
     * True unless setUseBipParameters receives exactly "false".
     */
    protected boolean m_useBipParameters = true;
    protected String m_producerName = "";
    protected String m_parameterVOName = "";
    protected String m_parameterTaskFlow = "";
    protected String m_customDataControl = "";
    
    protected boolean m_cachePerUser = false;
    protected boolean m_cacheSmartRefresh = false;
    protected boolean m_cacheUserRefresh = false;
    
    /**
     * Returned by getDataModelXmlDefinition and parsed by getDataModelDoc each time an event
     * trigger helper runs.
     */
    protected String m_dataModelXML;
    
    /**
     * Defaults are stored as strings, so getProperty returns them before any setProperty call;
     * setUseBipParameters("true") leaves m_useBipParameters true and the string options empty.
     */
    public ReportContext() {
        m_properties = new java.util.Properties();
        //set default
        m_properties.setProperty(PROP_ONLINE, "true");
        m_properties.setProperty(PROP_PARAMETERCOLUMNS, "2");
        m_properties.setProperty(PROP_OPENLINKINNEWWINDOW, "true");
        m_properties.setProperty(PROP_SHOWCONTROLS, "true");
        m_properties.setProperty(PROP_AUTORUN, "true");
        m_properties.setProperty(PROP_DIAGNOSTICS, "false");
        m_properties.setProperty(PROP_CACHEDOCUMENT, "false");
        m_properties.setProperty(PROP_ASYNCHRONOUSRUN, "false");
        m_translations = new Hashtable<Locale, ReportTranslation>(3);
        
        setUseBipParameters("true");
        setProducerName("");
        setParameterVOName("");
        setParameterTaskFlow("");
        setCustomDataControl("");       
    }

    public void setReportAbsPath(String name) {
        m_reportAbsPath = name;
    }

    public String getReportAbsPath() {
        return m_reportAbsPath;
    }

    /**
     * Integer.parseInt throws NumberFormatException for a null or non-numeric value, and the field
     * stays unchanged.
     */
    protected void setNumOfColumns(String numOfColumns) {
        m_numOfColumns = Integer.parseInt(numOfColumns);
    }

    public void setTitle(String title) {
        m_title = title;
    }

    protected void setLogo(String logo) {
        m_logo = logo;
    }

    protected void setLinkTarget(String target) {
        m_target = target;
    }

    public String getTitle() {
        return m_title;
    }

    public String getLinkTarget() {
        return m_target;
    }

    public String getLogo() {
        return m_logo;
    }

    /**
     * Because the constructor seeds the property with "2", the property normally wins over
     * m_numOfColumns; a non-numeric property value throws NumberFormatException here.
     */
    public int getNumOfColumns() {
        String cols = m_properties.getProperty(PROP_PARAMETERCOLUMNS);
        if (cols == null) {
            return m_numOfColumns;
        } else {
            return Integer.parseInt(cols);
        }
    }

    /**
     * Built once, on first call, from the current property values; later setProperty calls do not
     * change the cached options.
     */
    public ReportDisplayOptions getDisplayOptions() {
        if (m_displayOptions == null) {
            String cols = m_properties.getProperty(PROP_PARAMETERCOLUMNS);
            String loc = m_properties.getProperty(PROP_PARAMETERLOCATION);
            String promptLoc = m_properties.getProperty(PROP_PARAMETERPROMPTLOCATION);
            String showApply = m_properties.getProperty(PROP_PARAMETERDISPLAYAPPLY);
            m_displayOptions =
                    new ReportDisplayOptions(loc, promptLoc, cols, showApply);
        }
        return m_displayOptions;
    }
    
    

    public String getDefaultDataSourceName() {
        return m_defaultDataSourceName;
    }

    public abstract void addParameterDefinition(ParameterDefinition parameterDefinition);

    public abstract String[] getParameterNames();

    public abstract ParameterDefinition[] getParameterDefinitions();

    /**
     * Return the parameter object specified by name
     */
    public abstract ParameterDefinition getParameterDefinition(String parameterName);
    
    public abstract String getParameterDefaultValueDefinedInXdo(String parameterName)throws DataException;

    public abstract void addTemplate(LayoutTemplate template);

    public abstract LayoutTemplate getTemplate(String templateName);

    public abstract LayoutTemplate getDefaultTemplate();

    public abstract String[] getTemplateNames();

    public abstract String[] getHiddenTemplateNames();

    public abstract void setOutputFormats(String[][] outputFormats);

    public void setDescription(String desc) {
        m_description = desc;
    }

    public void setType(String type) {
        m_reportType = type;
    }

    public String getDescription() {
        return m_description;
    }

    public String getType() {
        return m_reportType;
    }

    /**
     * A null name or value is ignored, because Properties is a Hashtable, which would throw
     * NullPointerException on null.
     */
    public void setProperty(String name, String value) {
        if (name != null && value != null)
            m_properties.setProperty(name, value);
    }

    public String getProperty(String name) {
        return m_properties.getProperty(name);
    }

    public long getConfigLastModified() {
        return m_xdoConfigLastModifiedTime;
    }

    /**
     * Callers get a copy, so changes to the returned object do not reach m_xdoConfig; with no
     * config set, a new empty Properties is returned.
     */
    public Properties getXDOConfig() {
        if (m_xdoConfig == null) {
            return new java.util.Properties();
        }
        java.util.Properties copy = new java.util.Properties();        
        copy.putAll(m_xdoConfig);
        return copy;
    }

    /**
     * Keeps the given object itself, not a copy, so later changes by the caller show through
     * getXDOConfig.
     */
    public void setXDOConfig(java.util.Properties config, long lastModified) {
        m_xdoConfig = config;
        m_xdoConfigLastModifiedTime = lastModified;
    }

    public abstract String[][] getOutputFormats();

    public abstract String getDefaultOutputFormat();

    public abstract void setBoundValue(String name, BoundValue value);

    /**
     * The trimmed id is wrapped as a placeholder, for example " sales " becomes "${sales}"; a null
     * id clears the id but keeps any earlier processor.
     */
    public void setReportDataSetId(String dataSetId) {
        m_reportDataSetId = dataSetId;
        if (m_reportDataSetId != null)
            m_processor = new XDOProcessor("${" + m_reportDataSetId.trim() + "}");
    }

    /**
     * A null definition is ignored; each non-null one is appended and also becomes the default
     * returned when no active burst name is set.
     */
    public void setBurstingDefinition(BurstingDefinition definition) {
        if (definition != null) {
            m_bursts.add(definition);
            m_burstingDefinition = definition;
        }
    }

    public void setActiveBurstingName(String name) {
        m_activeBurstName = name;
    }

    public String getActiveBurstingName() {
        return m_activeBurstName;
    }

    /**
     * Names come back in the order the definitions were added, with an empty array when there are
     * none.
     */
    public String[] getBurstingNames() {
        if (m_bursts.size() > 0) {
            String[] bNames = new String[m_bursts.size()];
            for (int i = 0; i < m_bursts.size(); i++) {
                BurstingDefinition def = (BurstingDefinition)m_bursts.get(i);
                bNames[i] = def.getName();
            }
            return bNames;
        }
        return new String[0];
    }
    
    /**
     * The definition is encoded as UTF-8 and parsed; any parse failure, including a
     * NullPointerException from a null definition, is printed and not rethrown, and the method
     * then returns whatever document the parser holds.
     */
    private XMLDocument getDataModelDoc() {
        String dataModelXML = getDataModelXmlDefinition();
        InputStream is = null;
        DOMParser parser = new DOMParser();
        try {
            is = new ByteArrayInputStream(dataModelXML.getBytes("UTF-8"));
            parser.parse(is);
        } catch (Exception e) {
            e.printStackTrace();
        }
        XMLDocument doc = parser.getDocument();
        return doc;
    }
    
    /**
     * The JDBC type goes through DEConnection with dgMode; a Fusion connection name goes through
     * the FusionDataSource singleton; every other source opens its own connection; a null source
     * gives null.
     */
    private Connection getConnection(DataSource ds, int dgMode)
        throws DataException {
        Connection conn = null;
        if (ds != null) {
            if ("jdbc".equals(ds.getType())) {
                conn = DEConnection.getJDBCConnection(dgMode, (JDBCDataSource)ds);
            } else if (FusionDataSource.isFusionConnection(ds.getName())) {
                conn = FusionDataSource.getInstance().getConnection(ds.getName());
            } else {
                conn = ds.getConnection();
            }
        }
        return conn;
    }
    
    /**
     * Returns null when no document is available; otherwise the names of "eventTrigger" elements
     * whose type is "schedule-evt", in document order, e.g. triggers typed schedule-evt, other,
     * schedule-evt give two names.
     */
    public String[] getScheduleEventTriggerNames() {
        
        XMLDocument doc = getDataModelDoc();
        if(doc == null) return null;
        
        NodeList triggersList = doc.getElementsByTagName("eventTrigger");
        
        ArrayList<String> triggers = new ArrayList<String>();
        
        int numTriggers = 0;
        
        
        for(int i=0; i<triggersList.getLength(); i++) {
            XMLElement trigger = (XMLElement)triggersList.item(i);
        
            if(trigger.getAttribute("type").equals("schedule-evt")) {
                triggers.add(trigger.getAttribute("name"));
                numTriggers++;
            }
        }
        
        // The count equals the list size, so toArray fills this array in place instead of
        // allocating another.
        String[] retVal = new String[numTriggers];
        
        return triggers.toArray(retVal);
        
    }
    
    
    /**
     * Finds the first trigger whose name matches ignoring case and reads its first "query" text;
     * if none matches, the query stays empty and an empty array is returned.
     */
    public ParameterDefinition[] getEventTriggerparameters(String triggerName) {
        XMLDocument doc = getDataModelDoc();        
        if(doc == null) return new ParameterDefinition[0];
        
        NodeList triggersList = doc.getElementsByTagName("eventTrigger");            
        String query = "";
        
        for(int i=0; i<triggersList.getLength(); i++) {
            XMLElement trigger = (XMLElement)triggersList.item(i);
        
            if(trigger.getAttribute("name").equalsIgnoreCase(triggerName)) {
                query = trigger.getElementsByTagName("query").item(0).getTextContent();
                break;
            }
        }
        
        ArrayList<String> paramNames = new ArrayList<String>();
        // The query is split on whitespace; each token starting with ":" counts as a parameter
        // name, and repeats are dropped ignoring case, so ":P_ID ... :p_id" yields only "P_ID".
        StringTokenizer st = new StringTokenizer(query);
        
               
        while(st.hasMoreTokens()) {
            String currToken = st.nextToken();
            
            if(currToken.startsWith(":")) { 
                
                boolean found = false;
                String tokenName = currToken.substring(1, currToken.length());
                
                
                //only add token if it is unique                
                for(int j=0; j<paramNames.size(); j++) {
                    if(paramNames.get(j).equalsIgnoreCase(tokenName)) {
                        found = true;
                        break;
                    }  
                }
                
                if(found == false) {
                    paramNames.add(tokenName);
                }
            }
        }
        //Every token starting with :, asssume to be a parameter
        
        ParameterDefinition[] triggerParams = new ParameterDefinition[paramNames.size()];
        // Names are matched to definitions by exact case; a slot whose name has no matching
        // definition stays null in the returned array.
        ParameterDefinition[] allParams = getParameterDefinitions();
        
            for(int i=0; i<paramNames.size(); i++) {
                
                String currParam = paramNames.get(i);
                
                for(int j=0; j<allParams.length; j++) {
                    if(allParams[j].getName().equals(currParam)) {
                        triggerParams[i] = allParams[j];
                        break;
                    }
                }
            }

        return triggerParams;
        
    }
    
    
    /**
     * Returns true when the named trigger's query, run with bound parameter values, yields at
     * least one row. The job's user must be resolved first; then the trigger's query text and its
     * "queryds" data source name are read from the data model, a connection is opened in mode 0,
     * and the values from the JSON params are bound by each parameter's declared type.
     */
    public boolean executeEventTrigger(Properties jobProperties, String triggerName, String params) throws Exception {
               
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        DataSourceConfig dsConfig = GlobalContext.getConfigProvider().getDataSourceConfig();
        
        //user information on the reportRequest must be re-established by this point
        Object user = null;
             
             // A null user throws ProcessingException inside this try, so it is caught below and
             // re-wrapped with the stack trace like any other lookup failure.
             try{
                 user = JobUserCache.get().getUser(jobProperties);
                 
                 if(user == null) {
                     ProcessorUtil.logException("ReportContext.executeEventTrigger", "Error getting user from JobUserCache");
                     throw new ProcessingException("JobUserCache.get().getUser() returns null value");
                 }                                   
                
             }catch(Exception e) {
                String err = "Error reestablishing global user:: " + e.getMessage() + "::" +                        
                             ProcessorUtil.getStackTrace(e);
                throw new ProcessingException(err);
             }        
        
        XMLDocument doc = getDataModelDoc();
        
        
        
        NodeList triggersList = doc.getElementsByTagName("eventTrigger");            
        String query = "";
        String dsName = "";
        
        String rawSql = "";
        String binds = "";
        
        for(int i=0; i<triggersList.getLength(); i++) {
            XMLElement trigger = (XMLElement)triggersList.item(i);
        
            if(trigger.getAttribute("name").equalsIgnoreCase(triggerName)) {
                query = trigger.getElementsByTagName("query").item(0).getTextContent();
                dsName = trigger.getAttribute("queryds");
                break;
            }
        }
        
        
        DataSource ds = dsConfig.getDataSource(dsName);
        conn = getConnection(ds, 0);
        // Statement, result set and connection are closed in the finally block, each in its own
        // try, so a failure closing one does not stop the others.
        try {
        
        // Element 1 of the result is the comma-separated list of bind variables in query order,
        // each with a leading character that the loop below strips; rawSql is the query rewritten
        // by SQLUtil into the form the PreparedStatement takes.
        String[] exeQuery = ValidationServlet.handleBindVariable(query, Locale.getDefault());        
        rawSql = SQLUtil.getJavaBinding(query);
        binds = exeQuery[1];
        
        String[] bindVars = binds.split(",");
        
        // Forward-only and read-only, since the result set is only checked for a first row.
        ps = conn.prepareStatement(rawSql, ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_READ_ONLY);
        
        
        
        // params is a JSON object of string values, for example {"P_ID":"42"}; malformed JSON
        // becomes a ProcessingException, and null or empty params leave the map null so every bind
        // gets null.
        HashMap<String, String> parameters = null;
         
        if(params != null && params.length() > 0) {   
            
            try{
                Gson gson = new Gson();
                Type collectionType =
                    new TypeToken<HashMap<String, String>>() {
                    }.getType();
                                            
                parameters = (HashMap<String, String>)gson.fromJson(params, collectionType);
            
            }catch(JsonParseException e) {
                String err = "Error parsing report parameters " + e.getMessage() +
                             ProcessorUtil.getStackTrace(e);
                throw new ProcessingException(err);
            }
        
        }
        
        ParameterDefinition[] pd = getParameterDefinitions();
        int pdl = pd.length;
        
        
        // Position i+1 relies on the bind list order matching the placeholder order in rawSql.
        // Empty entries bind nothing but still take a position; a query with no binds gives
        // "".split(",") as one empty entry, so nothing is bound.
        for(int i=0; i<bindVars.length; i++) {
        
            String currType = "xsd:string";
            String currParam = "";
            
            if(!"".equals(bindVars[i])) {
                String currVar = bindVars[i].substring(1);
                
                // The definition is found ignoring case, but its exact name is then the JSON key;
                // for example bind ":p_id", an integer definition "P_ID" and params {"P_ID":"42"}
                // give setInt(1, 42). Without a matching definition, currParam stays "" and the
                // value is bound as null.
                for(int j=0; j<pdl; j++) {
                    if(pd[j].m_name.equalsIgnoreCase(currVar)) {
                        currType = pd[j].m_dataType;
                        currParam = pd[j].m_name;
                        break;
                    }
                }
                
                if(parameters != null && parameters.containsKey(currParam)) {
                    // Numeric, boolean and long values are parsed from the JSON strings; a value
                    // that fails to parse throws and the query does not run.
                    if (currType.equalsIgnoreCase("xsd:string")) {
                        ps.setString(i + 1, parameters.get(currParam));
                    } else if(currType.equalsIgnoreCase("xsd:integer")) {
                        ps.setInt(i+1, Integer.parseInt(parameters.get(currParam)));
                    } else if(currType.equalsIgnoreCase("xsd:float")){
                        ps.setFloat(i+1, Float.parseFloat(parameters.get(currParam))); 
                    }else if(currType.equalsIgnoreCase("xsd:date")) {
                        
                        // The default pattern is replaced by the "format" attribute of the first
                        // "date" element under the parameter node whose name matches, when that
                        // attribute is non-empty.
                        String dateFormat = "MM-dd-yyyy";
                        NodeList paramList = doc.getElementsByTagName("parameter");
                        
                        for(int p=0; p<paramList.getLength(); p++) {
                            XMLElement paramNode = (XMLElement)paramList.item(p);
                            
                            if(paramNode.getAttribute("name").equalsIgnoreCase(currParam)) {                                
                                XMLElement dateNode = (XMLElement)paramNode.getElementsByTagName("date").item(0);
                                
                                String format = dateNode.getAttribute("format");
                                if(format != null && format.length() > 0) {
                                    dateFormat = format;
                                }
                                break;
                            }
                        }
                        
                        
                        SimpleDateFormat ts = new SimpleDateFormat(dateFormat);
                        
                        //handle date functions for eventTrigger
                        
                        String dateParam = parameters.get(currParam);
                        Date pDate = null;
                        
                        // A value in the "{$...$}" form has its delimiters stripped and is
                        // evaluated by DateFunction with the same pattern; the result is then
                        // parsed back, so the function must produce text in that pattern. A plain
                        // value is parsed directly, and a ParseException propagates to the caller.
                        if(dateParam.startsWith("{$")) {
                            DateFunction df = new DateFunction(dateParam.replace("{$", "").replace("$}", ""), ts.toPattern());
                            String parsedValue = df.getValue();
                            pDate = new Date(ts.parse(parsedValue).getTime());
                        }else {
                            pDate = new Date(ts.parse(parameters.get(currParam)).getTime());
                        }
                        ps.setDate(i+1, pDate);
                        
                    }else if(currType.equalsIgnoreCase("xsd:boolean")) {
                        ps.setBoolean(i+1, Boolean.parseBoolean(parameters.get(currParam)));
                    }else if(currType.equalsIgnoreCase("xsd:double")){
                        ps.setDouble(i+1, Double.parseDouble(parameters.get(currParam)));
                    }else if(currType.equalsIgnoreCase("xsd:long")) {
                        ps.setLong(i+1, Long.parseLong(parameters.get(currParam)));
                    }else {
                        ps.setString(i + 1, parameters.get(currParam));
                    }
                }else {
                    // A parameter missing from the JSON, or with no definition, is bound as SQL
                    // NULL through setString.
                    ps.setString(i + 1, null);
                }            
            }
        }
        
        // Only the existence of a row matters, so at most one row is fetched.
        ps.setFetchSize(1);
        ps.setMaxRows(1);

        rs = ps.executeQuery();
        // rs.next() is true exactly when the query returned a row, which is the trigger's result.
        boolean value = rs.next();
        return value;
        } finally {
        if (rs != null) {
            try {
                rs.close();
            } catch (Exception ex) {
            }
        }
        
        if (ps != null) {
            try {
                ps.close();
            } catch (Exception ex) {
            }
        }
        
        if (conn != null) {
            try {
                conn.close();
            } catch (Exception ex) {
            }
        }
        }
        
    }
    
    
    
        
    /**
     * With an active name set, the lookup is by that name and gives null if no definition has it;
     * otherwise the last definition added is returned.
     */
    public BurstingDefinition getBurstingDefinition() {
        if (m_activeBurstName == null)
            return m_burstingDefinition;
        else
            return getBurstingDefinition(m_activeBurstName);
    }

    /**
     * Linear scan in insertion order; the first definition whose name equals the given name wins,
     * and a null name or empty list gives null.
     */
    public BurstingDefinition getBurstingDefinition(String name) {
        if (m_bursts.size() > 0 && name != null) {
            for (int i = 0; i < m_bursts.size(); i++) {
                BurstingDefinition def = (BurstingDefinition)m_bursts.get(i);
                if (name.equals(def.getName()))
                    return def;
            }
        }
        return null;
    }


    public abstract Vector getBurstingNodeLOV() throws DataException;

    public abstract Vector getDeliveryKeyLOV() throws DataException;

    public void setDefaultDataSourceName(String defaultDSName) {
        m_defaultDataSourceName = defaultDSName;
    }

    public abstract void setValueSet(String name, BoundValue value);

    public abstract String getString(String name,
                                     ReportRequest request) throws DataException;

    public abstract String[] getStringArray(String name,
                                     ReportRequest request) throws DataException;

    public abstract String getXML(String name,
                                  ReportRequest request) throws DataException;

    /**
     * Get a value set with a name from a local value set in the report or an external one in the parent report
     * @param name the name of the value set 
     * @param request the report request
     * @return the value set of the local or external report
     * @throws DataException
     */
    public abstract ValueSet getValueSet(String name,
                                         ReportRequest request) throws DataException;
    
    /**
     * Get the root bound value of a value set with a name from a local or external report
     * @param name the name of the valus set in the report
     * @return the bound value
     * @throws DataException
     */
    public abstract BoundValue getValueSetBoundValue(String name) throws DataException;

    public abstract void getReportXMLData(ReportRequest request,
                                          OutputStream out) throws DataException;

    public abstract void getDataSet(String name, ReportRequest request,
                                     OutputStream out) throws DataException;

    public abstract boolean hasParent();

    public abstract boolean isCacheable();

    public abstract void setCacheable(boolean cacheable);

    public abstract boolean isDataCached();

    /**
     * The defaults here return null or do nothing; subclasses that have a parent report or data
     * model URL override them.
     */
    public ReportContext getParentContext() {
        return null;
    }

    public void setParentContext(ReportContext ctx) {

    }

    public String getDataModelURL() {
        return null;
    }

    public abstract void setDataModelURL(String url, boolean forceCache);

    public abstract boolean isXmlDefined();
    

    protected void setLastModified(long time) {
        m_reportLastModifiedTime = time;
    }

    public long lastModified() {
        return m_reportLastModifiedTime;
    }

    public String getStyleTemplatePath() {
        return m_styleTemplatePath;
    }

    public void setStyleTemplatePath(String path) {
        m_styleTemplatePath = path;
    }

    /**
     * A null locale gives null. The catalog lookup's IOException is logged and treated like a
     * missing translation, which also drops any cached entry for the locale.
     */
    public ReportTranslation getTranslation(Locale locale) {
        if(locale == null)
            return null;
        CatalogService service = GlobalContext.getCatalogService();//service from entry point
        CatalogObject o = null;
            try {
                o = service.get(m_reportAbsPath, Load.Translation);
            } catch (IOException e) {
                Logger.log(e, Logger.EXCEPTION);
            }
        Xliff xliff = null;
        if (o != null)
        {
            xliff = o.getTranslation(locale);
        }
        if (xliff == null) {
            m_translations.remove(locale);
            return null;            
        }
        
        //need to compare to see if it is updated
        long creationDate = xliff.getCreationDate();
        // The cached translation is reused only if its creation date equals the catalog's;
        // otherwise the XLIFF is parsed again and replaces the entry.
        if (m_translations.containsKey(locale))
        {
            ReportTranslation translation = m_translations.get(locale);
            if (creationDate == translation.getCreationDate())
                return m_translations.get(locale);
        }
        
        InputStream xliffStream = xliff.getInputStream();
        if (xliffStream == null) {
            return null;
        }
        // The XLIFF is parsed into translation units and cached under the locale; I/O or parse
        // errors are logged and give null, and the stream is closed in every case.
        try{
            DOMParser parser = new DOMParser();
            parser.parse(xliffStream);
            Hashtable ht = XLIFFUtil.XLIFF2TransUnits(parser.getDocument());
            
                ReportTranslation translation = new ReportTranslation(ht, creationDate);
                m_translations.put(locale, translation);
                return translation;
            
            
        }catch(IOException e){
            Logger.log(e, Logger.EXCEPTION);
            return null;
        }catch(XMLParseException e){
            Logger.log(e, Logger.EXCEPTION);
            return null;
        }catch(SAXException e)
        {
            Logger.log(e, Logger.EXCEPTION);
            return null;
        }
        finally
        {
            IOUtil.closeInputStream(xliffStream);
        }
    }
    
    /**
     * Defaults with no behaviour: no bound value is found by id and parameter order is left as it
     * is, unless a subclass overrides them.
     */
    public BoundValue getBoundValue(String id) {
        return null;
    }
    
    public void resetParametersOrder(ParameterDefinition parameterDefinition) {
        
    }
    
    public boolean getUseBipParameters() {
        return m_useBipParameters;
    }
    
    public void setUseBipParameters(String useBipParameters) {
        // Only the exact string "false" disables; null, "FALSE" or any other value gives true.
        this.m_useBipParameters = !"false".equals(useBipParameters);
    }
    
    public String getProducerName() {
        return m_producerName;
    }
    
    public void setProducerName(String producerName) {
        this.m_producerName = producerName;
    }
    
    public String getParameterVOName() {
        return m_parameterVOName;
    }
    
    public void setParameterVOName (String parameterVOName) {
        this.m_parameterVOName = parameterVOName;
    }
    
    public String getParameterTaskFlow() {
        return m_parameterTaskFlow;
    }
    
    public void setParameterTaskFlow(String parameterTaskFlow) {
        this.m_parameterTaskFlow = parameterTaskFlow;
    }
    
    public String getCustomDataControl() {
        return m_customDataControl;
    }
    
    public void setCustomDataControl(String customDataControl) {
        this.m_customDataControl = customDataControl;
    }

    public boolean isCachePerUser() {
        return m_cachePerUser;
    }

    public void setCachePerUser(boolean perUser) {
        m_cachePerUser = perUser;
    }

    public boolean isCacheSmartRefresh() {
        return m_cacheSmartRefresh;
    }

    public void setCacheSmartRefresh(boolean smartRefresh) {
        m_cacheSmartRefresh = smartRefresh;
    }

    public boolean isCacheUserRefresh() {
        return m_cacheUserRefresh;
    }

    public void setCacheUserRefresh(boolean userRefresh) {
        m_cacheUserRefresh = userRefresh;
    }
    
    /**
     * Returns the raw string that getDataModelDoc parses; it may be null, in which case the event
     * trigger helpers get no document.
     */
    public String getDataModelXmlDefinition() {
        return m_dataModelXML;
    }
}
