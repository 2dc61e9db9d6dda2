package oracle.apps.fnd.search.meta;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Enumeration;

import oracle.apps.fnd.search.ChangeEvent;
import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.SearchEngine;
import oracle.apps.fnd.search.SearchSecurityException;
import oracle.apps.fnd.search.util.SearchUtil;
import oracle.jdbc.OraclePreparedStatement;
import oracle.sql.DATE;

/**
 * This class is responsible for storing metadata about an object.
 */
public class SearchableObject extends MetaTreeNodeImpl {
  public static final String RCS_ID = "$Header: SearchableObject.java 120.19.12010000.6 2010/05/18 12:52:12 devuser ship $";
  private static String DEFAULT_PLUGIN = "oracle.apps.fnd.search.impl.DefaultSearchBean";
  private static String DEFAULT_ENGINE = "oracle.apps.fnd.search.ses.impl.SearchEngineImpl";
  private static String DEFAULT_RENDERER = "oracle.apps.fnd.search.ses.impl.SearchDefaultRenderer";
  private static String DEFAULT_VISIBILITY_LEVEL = "GROUP";
  private static String CTX = "CTX_";
  private static String CONTEXT = "CONTEXT";

  public static String DELETE_EVENT = "DELETE";
  public static String UPDATE_EVENT = "UPDATE";
  public static String INSERT_EVENT = "INSERT";

  private String objectType;
  private String description;

  private String indexLocation;
  /**
   * These defaults are class names that are loaded reflectively when the engine or plugin is first
   * needed.
   */
  private String renderer = DEFAULT_RENDERER;
  private String searchEngineName = DEFAULT_ENGINE;
  private String plugInName = DEFAULT_PLUGIN;
  private String visibilityLevel = DEFAULT_VISIBILITY_LEVEL;
  private String UIFunction;
  private FilterDefinition filter;
  private String drivingTableName;
  private String appShortCode;
  private String displayName;
  private int pageSize = 10;
  private int maxLength = 1000000;
  private boolean crawling;
  private Date lastTimeCrawled;

  // lazily created search engine
  private SearchEngine searchEngine;

  // flag indicating that this object is read only
  private boolean readOnly = false;

  // reference to the search engine to use
  private String searchEngineReference;

  // lazily instantiated search plugin
  private Object plugIn;

  private String unionToSVO;
  private String version = "12.0";
  /**
   * deployedVersion starts as "12.0", and setVersion does not change it.
   */
  private String deployedVersion = version;

  private String changeEvent;
  private boolean changeNotification ;
  private String id;
  /**
   * volatile, so a status written by one thread is seen by readers on other threads without
   * locking.
   */
  private volatile String indexingStatus;

  private AbstractDocumentDefinition document;
  private String languageFieldName;

  private boolean isGroup;

  /**
   * Create an Searchable Object with only the accessor key
   * @param name
   */
  public SearchableObject(String name) {
    super(name);
    // Names starting with "CTX_" or equal to "All" in any case get CONTEXT visibility instead of
    // the GROUP default. The name must be non-null, or startsWith throws NullPointerException.
    if(name.startsWith(CTX) || name.equalsIgnoreCase("All")) {
      setVisibilityLevel(CONTEXT);
    }
  }

  /**
   * Set the object type
   *
   * @param objectType
   */
  public void setObjectType(String objectType) {
    this.objectType = objectType;
  }

  /**
   * Return the object type
   * @return String
   */
  public String getObjectType() {
    return objectType;
  }

  /**
   * Set the description
   * @param description
   */
  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * Get the description
   * @return String
   */
  public String getDescription() {
    return description;
  }

  /**
   * Set the application short code
   *
   * @param code
   */
  public void setAppShortCode(String code) {
    this.appShortCode = code;
  }

  /**
   * Get the application short code
   * @return String
   */
  public String getAppShortCode() {
    return this.appShortCode;
  }

  /**
   * Set the name displayed in the UI. Default is the same
   * as the name of the object, i.e., the accessor key.
   * @param displayName
   */
  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  /**
   * Get the name displayed in the UI. It can be the same
   * as the accessor key if not set.
   * @return String
   */
  public String getDisplayName() {
    // Falls back to the accessor key when no display name is set.
    return displayName == null ? getName() : displayName;
  }


  /**
   * Set the location where index file exist.
   * @param indexLocation
   */
  public void setIndexLocation(String indexLocation) {
    this.indexLocation = indexLocation;
  }

  /**
   * Return the location where index file exist
   * @return String
   */
  public String getIndexLocation() {
    return indexLocation;
  }

  /**
   * Set the document definition
   * @param document
   */
  public void setDocument(AbstractDocumentDefinition document) {
    this.document = document;
    // The document gets a back-reference to this object; passing null throws NullPointerException.
    this.document.setSearchableObject(this);
  }

  /**
   * Return the DocumentDefinition
   * @return DocumentDefinition
   */
  public AbstractDocumentDefinition getDocument() {
    return document;
  }

  /**
   * Set the renderer used in rendering search results
   * @param renderer
   */
  public void setRenderer(String renderer) {
    this.renderer = renderer;
  }

  /**
   * return the renderer
   * @return String
   */
  public String getRenderer() {
    return renderer;
  }

  /**
   * overwritten to return the display name
   * @return
   */
  @Override
  public String toString() {
    return getDisplayName();
  }

  /**
  * Set the search engine
  * @param searchEngineName
  */
  public void setSearchEngineName(String searchEngineName) {
    // reset search engine if name is changed
    if(searchEngineName != null && searchEngineName.equals(this.searchEngineName)) {
      return;
    }
    // Dropping the cached engine makes getSearchEngine load the new class on its next call. The
    // same non-null name keeps the cached engine, and a null name always clears it.
    this.searchEngineName = searchEngineName;
    this.searchEngine = null;
  }

  /**
   * return the search engine class name
   * @return String
   */
  public String getSearchEngineName() {
    return this.searchEngineName;
  }

  /**
   * Set the number of documents per page
   * @param pageSize
   */
  public void setPageSize (int pageSize) {
    this.pageSize = pageSize;
  }

  /**
   * Get the number of documents per page
   * @return int
   */
  public int getPageSize () {
    return pageSize ;
  }

  /**
   * Set maximum result length
   * @param maxLength
   */
  public void setMaxLength (int maxLength) {
    this.maxLength = maxLength;
  }

  /**
   * Get maximum result length
   * @return int
   */
  public int getMaxLength () {
    return maxLength;
  }

  /**
   * Set the filter
   * @param filter
   */
  public void setFilter (FilterDefinition filter) {
    this.filter = filter;
  }

  /**
   * Get the filter
   * @return FilterDefinition
   */
  public FilterDefinition getFilter () {
    return filter;
  }

  /**
   * Get the search engine, instantiating it on first use
   * @return SearchEngine or null if it cannot be instantiated
   */
  public SearchEngine getSearchEngine () {

    // The engine is created once per engine name and then reused.
    if(this.searchEngine != null) {
      return this.searchEngine;
    }

    try {
      String engineClass = getSearchEngineName();
      this.searchEngine = (SearchEngine) Class.forName(engineClass).newInstance();
      return this.searchEngine;
    }
    catch(Exception e) {
      // Any failure yields null and leaves the field null, so every later call retries the class
      // load. This includes a missing class, no public no-arg constructor, or a class that is not
      // a SearchEngine. createIndexableDocument turns the null into an IllegalStateException.
      return null;
    }
  }

  /**
   * Get the child given the name.
   */
  @Override
  public MetaTreeNode getChildById(String id) {
    Enumeration enumeration = this.children();
    while(enumeration.hasMoreElements()) {
      MetaTreeNode node = (MetaTreeNode)enumeration.nextElement();
      // Children are matched by name, so id must be non-null.
      if(id.equals(node.getName())) {
        return node;
      }
    }
    return null;
  }

  /**
   * Find the Node based on a path. It is assumed that path starts at the current level
   * but it could be a full path.
   *
   * @param path a string path separated by /
   * @return MetaTreeNode the node named by the path
   */
  @Override
  public MetaTreeNode path2Node(String path) {
    // An absolute path is passed up the parents, so only the root resolves it.
    if(path.startsWith("/") && getParent() != null) {
      return ((MetaTreeNode)getParent()).path2Node(path);
    }
    String[] elementName = SearchUtil.split(path, "/");
    // The first path element must be this node's name. For example, "Obj/a/b" on node "Obj"
    // returns child "a", then its child "b".
    if(!elementName[0].equals(getName())) {
      return null;
    }
    MetaTreeNode node = this;
    for(int i = 1; i < elementName.length && node != null; i++) {
      // Each step goes down one level, matching children by name.
      node = node.getChildById(elementName[i]);
    }
    return node;
  }


  public void setCrawling(boolean crawling) {
    this.crawling = crawling;
  }

  public boolean isCrawling() {
    return crawling;
  }

  /**
   * @param indexing The indexing to set.
   */
  public void setIndexingStatus(String indexing) {
    this.indexingStatus = indexing;
  }

  /**
   * @return Returns the indexing.
   */
  public String getIndexingStatus() {
    return indexingStatus;
  }

  /**
   * Set the readOnly flag.
   *
   * @param readOnly
   */
  public void setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;

  }

  /**
   * Get the readOnly flag
   * @return boolean
   */
  public boolean isReadOnly() {
    return readOnly;
  }

  /**
   * Returns the search plugin.
   * It is obtained by instantiating the plugInName.
   *
   * @return Object
   */
  public Object getSearchPlugin() throws SearchSecurityException {

    // With no document or a null plugInName, this returns the cached plugin, possibly null, and
    // instantiates nothing.
    if(getDocument() == null || plugInName == null) {
      return plugIn;
    }

    // Builds a new instance whenever plugInName has changed since the cached one was made. The
    // check compares the cached instance's class name with plugInName.
    if(plugIn == null || !plugIn.getClass().getName().equals(plugInName)) {
      try {
        plugIn = Class.forName(plugInName).newInstance();
      }
      catch(Exception e) {
        // The message carries only the class name; the original exception is not attached.
        throw new SearchSecurityException("Failed to instantiate search service " + plugInName);
      }
    }
    return plugIn;
  }

  public void setLastTimeCrawled(Date lastTimeCrawled) {
    this.lastTimeCrawled = lastTimeCrawled;
  }


  public void setLastTimeCrawled(Date lastTimeCrawled, SearchContext ctx) throws SQLException {

    // The field is updated before any checks, so it changes even when there is no id, the release
    // is unsupported or the SQL fails.
    this.lastTimeCrawled = lastTimeCrawled;
    Log log = ctx.getLogger();
    // Without an id there is no row to update, so this only logs at level 3.
    if(getId() == null) {
      if(log.test(this,  Log.EVENT)) {
        log.write(this, "Object " + getName() + " is not loaded into EBS yet", Log.EVENT);
      }
      return;
    }

    OraclePreparedStatement ps = null;
    Connection conn = null;
    try {
      conn = ctx.getConnection();
      String appsVersion = SearchUtil.getInstallVersion(ctx);
      // The table depends on the installed release prefix: "12..." updates fnd_objects and "11..."
      // updates fnd_object_definitions. A null or any other release throws RuntimeException.
      if (appsVersion != null && appsVersion.startsWith("12"))
      {
        ps = (OraclePreparedStatement) conn.prepareCall("update fnd_objects set CRAWL_LASTCRAWLED=:1 where object_id=:2");
      }
      else if (appsVersion != null && appsVersion.startsWith("11"))
      {
        ps = (OraclePreparedStatement) conn.prepareCall("update fnd_object_definitions set CRAWL_LASTCRAWLED=:1 where object_id=:2");
      }
      else {
        throw new RuntimeException("Not a supported version - " + appsVersion);
      }
      if(lastTimeCrawled != null) {
        // Going through Timestamp keeps the time of day from the millisecond value, not just the
        // calendar date.
        ps.setDATE(1, new DATE(new Timestamp(lastTimeCrawled.getTime())));
      }
      else {
        // A null date clears CRAWL_LASTCRAWLED.
        ps.setDATE(1, null);
      }
      ps.setString(2, this.getId());
      ps.execute();
      // Commits on the context's connection, so any other pending work on that connection is
      // committed too.
      conn.commit();
    }
    finally {
      try {
        if(ps != null) {
          ps.close();
        }
      }
      catch(SQLException e) {
        throw e;
      }
      finally {
        // The connection goes back to the context only after the statement has been closed.
        if(conn != null) {
          ctx.releaseConnection(conn);
        }
      }
    }
  }

  public Date getLastTimeCrawled() {
    return this.lastTimeCrawled;
  }

  public String getUIFunction() {
    // Returns an empty string rather than null when unset.
    return this.UIFunction == null ? "" : this.UIFunction;
  }

  public void setUIFunction(String UIFunction) {
    this.UIFunction = UIFunction;
  }

  public void setSearchEngineReference(String searchEngineReference) {
    this.searchEngineReference = searchEngineReference;
  }

  public String getSearchEngineReference() {
    // Returns an empty string rather than null when unset.
    return this.searchEngineReference == null ? "" : this.searchEngineReference;
  }

  /**
   * Returns the name of the change event to raise
   * when this object is changed.
   *
   * @return String
   */
  public String getChangeEvent() {
    return changeEvent;
  }

  public void setChangeEvent(String eventName) {
    this.changeEvent = eventName;
  }

  public void setPlugInName(String serviceBeanName) {
    this.plugInName = serviceBeanName;
  }

  public String getPlugInName() {
    // Falls back to the default bean class name when unset.
    return plugInName == null ? DEFAULT_PLUGIN : plugInName;
  }

  public void setVisibilityLevel(String visibilityLevel) {
    this.visibilityLevel = visibilityLevel;
  }

  /**
   * Returns the visibility level of the object,
   * GROUP if not set.
   *
   * @return String visibility level.
   */
  public String getVisibilityLevel() {
    // Falls back to GROUP when the level was set to null.
    return visibilityLevel == null ? DEFAULT_VISIBILITY_LEVEL : visibilityLevel;
  }

  public String getDrivingTableName() {
    return drivingTableName;
  }

  public void setDrivingTableName(String tableName) {
    this.drivingTableName = tableName;
  }

  /**
   * Create the search engine specific representation
   * @return IndexableDocument
   */
  public IndexableDocument  createIndexableDocument() {
    if(getSearchEngine() == null) {
      throw new IllegalStateException ("Searchable object has not been initialized properly. It requires an search engine!");
    }
    // getSearchEngine has just filled this.searchEngine, so the field is non-null here.
    return this.searchEngine.createIndexableDocument(this);
  }

  public void setChangeNotification(boolean changeNotification) {
    this.changeNotification = changeNotification;
  }

  public boolean isChangeNotification() {
    return changeNotification;
  }

  public void setUnionToSVO(String unionToSVO) {
    this.unionToSVO = unionToSVO;
  }

  public String getUnionToSVO() {
    return this.unionToSVO;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getId() {
    return this.id;
  }

  public void setLanguageFieldName(String languageFieldName) {
    this.languageFieldName = languageFieldName;
  }

  public String getLanguageFieldName() {
    return this.languageFieldName;
  }

  public void setGroup(boolean isGroup) {
    this.isGroup = isGroup;
  }

  public boolean isGroup() {
    return isGroup;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public String getVersion() {
    return version;
  }

  public void setDeployedVersion(String deployedVersion) {
    this.deployedVersion = deployedVersion;
  }

  public String getDeployedVersion() {
    return deployedVersion;
  }

  public void raiseChangeEvent(SearchContext ctx, PrimaryKey pk, String type) {

    Log log = ctx.getLogger();

    // Get the event name
    String eventName = this.getChangeEvent();
    String eventkey = this.getName() + pk.toString();
    try {
      // Get the event handler
      ChangeEvent ce = SearchUtil.getChangeEventHandler();
      ce.setChangeEvent(ctx, this.getName(), eventName, type, pk);
      ce.raise(ctx);
    }
    catch (Exception e) {
      if(log.test(this,  Log.EXCEPTION)) {
        log.write(this, "Failed to raise event " + eventName, Log.EXCEPTION);
        log.write(this,  e.toString(), Log.EXCEPTION);
      }
    }
  }

}
