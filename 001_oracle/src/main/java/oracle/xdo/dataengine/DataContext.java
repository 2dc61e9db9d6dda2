/*
 * Holds the parsed data model and run state that the engine passes between its steps. This
 * includes data sources, groups, summary columns, links, parameters, lexicals and triggers, along
 * with lookup maps, model properties and the table of named connections that ConnectionSettings
 * reads. It also carries flags and an element counter updated during a run.
 */
package oracle.xdo.dataengine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import oracle.xdo.common.formula2.FPContext;
import oracle.xdo.common.formula2.FPContextFactory;
import oracle.xdo.dataengine.diagnostic.DMdiagnostic;

public class DataContext {

    protected DMdiagnostic m_dmd = new DMdiagnostic();
    /**
     * The getters return these collections themselves, not copies, so callers add to or change
     * this context directly.
     */
    private List<DataSource> m_dataSources = new ArrayList<DataSource>();
    private List m_groups = new ArrayList();
    private List m_summaryColumns = new ArrayList();
    private List m_links = new ArrayList();
    private List m_parameters = new ArrayList();
    private List m_lexicals = new ArrayList();
    private List m_triggersList = new ArrayList();
    private Map m_objects = new Hashtable();
    private Map m_attributes = new Hashtable();
    private Map m_lexVariables = new Hashtable();
    private String m_defaultPackage = null;
    private String m_defaultDataSourceRef = null;
    private String m_rootName;
    /**
     * The setter replaces the whole object, and getDefaultConnection then reads from the new one.
     */
    private DataModelProps m_dataModelProps = new DataModelProps();
    /**
     * Initial capacity of five. The Vector grows as needed.
     */
    private Vector m_mergedDataSet = new Vector(5);
    private int m_targetType;
    private String m_structureTag;
    private FPContext mFPContext = FPContextFactory.createDefaultContext(null, null);
    /**
     * Keys are the type string, a dot and the ref, such as "sqlQuery.R", with a file name added
     * for local files. ConnectionSettings resolves data sources against this map.
     */
    private Map<String, ConnectionContext> m_dsConnectionList =  new HashMap<String,ConnectionContext>();  //Used for storing Connection Name to Connection mapping.
    private boolean m_isFilterSet = false;
    private boolean m_isBreak= false;
    protected boolean m_isLOBExists= false;
    protected boolean m_isVoDirectStream= false;
    protected int mTotalNumOfElements = 0;


    /**
     * ConnectionSettings walks this list and casts each entry to DataSource.
     */
    public List<DataSource> getDataSources() {
        return m_dataSources;
    }

    public void setDataSources(List dataSources) {
         m_dataSources = dataSources;
    }


    public List getGroups() {
        return m_groups;
    }

    public List getSummaryColumns() {
        return m_summaryColumns;
    }

    public List getLinks() {
        return m_links;
    }

    public void setLinks(List links) {
        m_links = links;
    }

    public List getParameters() {
        return m_parameters;
    }

    public void setParameters(List parameters) {
        m_parameters = parameters;
    }

    public List getLexicals() {
        return m_lexicals;
    }

    public List getTriggersList() {
        return m_triggersList;
    }

    public Map getObjects() {
        return m_objects;
    }

    public Map getAttributes() {
        return m_attributes;
    }

    public Map getLexVariables() {
        return m_lexVariables;
    }


    public String getDefaultPackage() {
        return m_defaultPackage;
    }

    public void setDefaultPackage(String defaultPackage) {
       m_defaultPackage = defaultPackage;
    }

     public String getDefaultDataSourceRef() {
        return m_defaultDataSourceRef;
    }

    public void setDefaultDataSourceRef(String defaultDataSourceRef) {
       m_defaultDataSourceRef = defaultDataSourceRef;
    }

    public String getRootName() {
        return m_rootName;
    }

    public void setRootName(String rootName) {
       m_rootName = rootName;
    }

    public DataModelProps getDataModelProps() {
        return m_dataModelProps;
    }

    public void setDataModelProps(DataModelProps props) {
        m_dataModelProps=props;
    }

    public Vector getMergedDataSet() {
        return m_mergedDataSet;
    }

    /**
     * The first group in the list counts as the root. An empty list returns null.
     */
    public DataGroup getRootGroup() {
        if (getGroups().size()>0)
            return (DataGroup)getGroups().get(0);

        return null;
    }


    protected void setTargetType(int type) {
        m_targetType = type;
    }

    protected int getTargetType()  {
        return m_targetType;
    }

    public String getStructureTag() {
        return m_structureTag;
    }

    public void setStructureTag(String tag) {
        m_structureTag = tag;
    }


    /**
     * Reads through the current DataModelProps, so the result reflects any later
     * setDefaultConnection on it.
     */
    protected Object getDefaultConnection() {
        return m_dataModelProps.getDefaultConnection();
    }

    protected FPContext getFPContext() {
        return mFPContext;
    }

    /**
     * Returns the live map, so entries put through it are the ones the connection setup later
     * looks up.
     */
    protected Map<String, ConnectionContext> getConnectionList() {
        return m_dsConnectionList;
    }

    /**
     * Only ever sets the flag to true. Nothing in this class clears it.
     */
    protected void setFilter() {
        m_isFilterSet=true;
    }

    protected boolean isFilterSet() {
        return m_isFilterSet;
    }

    /**
     * Like setFilter, this flag can only be turned on.
     */
    protected void setBreak() {
        m_isBreak = true;
    }
    protected boolean isBreakSet() {
        return m_isBreak;
    }

    public boolean isM_isLOBExists() {
        return m_isLOBExists;
    }

    public void setM_isLOBExists(boolean m_isLOBExists) {
        this.m_isLOBExists = m_isLOBExists;
    }

    public boolean isM_isVoDirectStream() {
        return m_isVoDirectStream;
    }

    public void setM_isVoDirectStream(boolean m_isVoDirectStream) {
        this.m_isVoDirectStream = m_isVoDirectStream;
    }

    public int getMTotalNumOfElements() {
        return mTotalNumOfElements;
    }

    public void setMTotalNumOfElements(int mTotalNumOfElements) {
        this.mTotalNumOfElements = mTotalNumOfElements;
    }

    /**
     * Adds one per call with no synchronization, and setMTotalNumOfElements can reset the count.
     */
    public void addToElementCount() {
        mTotalNumOfElements++;
    }
}
