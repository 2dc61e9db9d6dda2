/*
 * Crawls the rows of a searchable object and turns them into secured, indexable documents. A crawl
 * is split into work units. A full crawl splits the driving table in parallel through
 * AdParallelUpdate. An incremental crawl calls start_crawl and then gathers date-split, event-log,
 * delete and logged-error units. Each unit then runs through start(SearchContext, WorkUnit):
 * delete units yield their documents directly, while other units run the document's select with
 * the unit's predicate, build documents row by row, append detail-document text through dip, and
 * push them to the indexer in batches. The public start, end and reset methods and the context
 * constructor re-run _init, which swaps the context and log and clears the shared workUnits and
 * documents lists. The JDBC connection is cached in a field and released back to the context after
 * each database step.
 */
package oracle.apps.fnd.search.data;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.search.Attachment;
import oracle.apps.fnd.search.Crawler;
import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.IndexablePostProcessor;
import oracle.apps.fnd.search.Indexer;
import oracle.apps.fnd.search.IndexingException;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.SearchSecurityException;
import oracle.apps.fnd.search.Securable;
import oracle.apps.fnd.search.meta.AbstractDocumentDefinition;
import oracle.apps.fnd.search.meta.FieldDefinitionImpl;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.search.meta.impl.VODocumentImpl;
import oracle.apps.fnd.search.util.EbsCommonUtil;
import oracle.apps.fnd.search.util.EbsUtil;
import oracle.apps.fnd.search.util.SearchUtil;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

/**
 * This class is the implementation of the generic {@link Crawler} interface. It is responsible for iterating over all the data to be indexed in a 
 * {@link SearchableObject}, and push it as an {@link IndexableDocument} onto an index.
 */
public class CrawlableFactory implements Crawler {

	
	public static final String RCS_ID=
		  "$Header: CrawlableFactory.java 120.36.12010000.5 2009/08/10 13:09:37 jdoe ship $";

	/**
	 * Evaluated when the class loads, so RCS_ID is recorded with VersionInfo under this package
	 * name as soon as the class is first used.
	 */
	public static final boolean RCS_ID_RECORDED = 
	    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.search.data");    	
	  	
  /**
   * Read between rows in indexDocuments: once it is true, the current partial batch is flushed and
   * indexed, and the row loop then ends.
   */
  private boolean stop=false;
  private SearchContext context;
  protected Log log;

  /**
   * Filled by the full and incremental start paths, one entry per unit produced, and emptied by
   * every _init call.
   */
  private List workUnits = new ArrayList();
  /**
   * Grows by each indexed batch in indexDocuments, and is replaced outright by the list a
   * DeleteWorkUnit returns.
   */
  private List documents = new ArrayList();
  /**
   * The object's search plugin, fetched on the first createDocument call and reused for every
   * later row; it is used only when it implements IndexablePostProcessor or Securable.
   */
  private Object secureService = null;
  private SearchableObject searchableObject;
  /**
   * Rows gathered before each flush to dip and the indexer; the default is 200.
   */
  private int batchSize = 200;
  /**
   * Filled lazily by getConnection and kept after releaseConnection; only _start sets it back to
   * null.
   */
  private Connection connection = null;
  private WorkUnit workUnit;
  /**
   * Cumulative count of rows flushed by indexDocuments; _init does not reset it.
   */
  private int numberOfIndexed;
  /**
   * Keyed by the detail select's SQL text; indexDocument removes each entry in its finally block,
   * so an entry exists only while its detail query runs.
   */
  private Map cachedStatements = new HashMap();
  /**
   * Set by the full and incremental start paths to the alias when the driving table name carries
   * one, otherwise to the upper-cased table name; passed to the event-log, rowid and date work
   * units.
   */
  private String tableAlias;

  /**
   * Maps an attached_document_id to the FND_LOBS file_id through the document's media_id; the
   * single bind is set as a string by getAttachmentId.
   */
  private static String FND_FILE_ID_STMT =
        "select file_id from fnd_attached_documents atts,fnd_documents docs,fnd_lobs lobs "+
        "where atts.attached_document_id is not null and "+
        "atts.attached_document_id=:1 and atts.document_id=docs.document_id and "+
        "docs.media_id=lobs.file_id";

  
  /**
   * PL/SQL call with :1 as the VARCHAR return value and :2 as the searchable object's name.
   */
  static String START_CRAWL_STMT =
		  "begin :1:=fnd_search_event.start_crawl(:2); end;";
	/**
	 * :1 receives the function's VARCHAR result, :2 is the object name and :3 is the change type,
	 * which end passes as "ERROR".
	 */
	static String END_CRAWL_STMT =
		"begin :1:=fnd_search_event.end_crawl(:2,:3); end;";
  static String RESET_CRAWL_STMT =
		"begin :1:=fnd_search_event.reset_crawl(:2,:3); end;";
  /**
   * Returns the change-log rows of type ERROR still flagged for crawl for one object; each row
   * becomes a rowid or date work unit in incrementalStart.
   */
  private static String ERROR_SELECT_STMT =
		  "select EVENT_INSTANCE_ID, row_from,row_to, ID_TYPE "+
		  "from fnd_searchable_change_log where object_name=:1 and change_type='ERROR' " +
		  "and crawl_Status='Y'";
    

  /**
  * Constructs a new instance of the receiver.
  * @param ctx Search Context for this crawler.
  */
  public CrawlableFactory(SearchContext ctx) {
    // Both checks are needed because _init and the crawl methods dereference the context's apps
    // context and its searchable object.
    if ((ctx != null) && (ctx.getSearchableObject() != null)) {
      
      // _init runs before the field is set, so the log and the cleared lists are ready even if the
      // object lookup fails.
      _init(ctx);
      searchableObject = ctx.getSearchableObject();
    } else {
      
      throw new IllegalArgumentException("SearchContext can not be null and must be associated with a searchable object");
    }
  }

  /**
  * Constructs a new instance of the receiver.
  * @param searchableObject SearchableObject to be crawled
  */
  public CrawlableFactory(SearchableObject searchableObject) {
    // Leaves context and log null, so a start, end or reset call that runs _init must come before
    // any method that logs or queries.
    this.searchableObject = searchableObject;
  }

  /**
  * Gets the SearchContext for this crawler
  * @return SearchContext
  */
  public SearchContext getContext() { return context;}

  /**
  * Sets the Searchable Object for this crawler
  * @param searchableObject
  */
  public void setSearchableObject(SearchableObject searchableObject) {
    this.searchableObject = searchableObject;
    // Keeps the context pointing at the same object, because _start and secureDocument read it
    // through the context or the document.
    if (context != null) context.setSearchableObject(searchableObject);
  }
  
    /**
    * Initializes the Crawler.  This  method is called once per crawl.
    * @param ctx - SearchContext to be used for this crawler
    * @param incremental - boolean flag to indicate Incremental crawl of the search object
    */
  public void start(SearchContext ctx, boolean incremental) {
    
    // _init clears workUnits first, so units left from an earlier crawl never mix with the units
    // this crawl produces.
    _init(ctx);
    if (incremental)
     incrementalStart();
    else start();
  }
  
  /**
   * Finalizes the Crawler.  This is called once per crawl.
   * @param ctx - SearchContext to be used for this crawler
   * @param incremental - boolean flag to indicate Incremental crawl of the search object
   */
  public void end(SearchContext ctx, boolean incremental) {
	_init(ctx);
	if(incremental) {
	  // Only an incremental crawl closes its change-log session; a full crawl's end does nothing
	  // beyond _init.
	  OracleCallableStatement cs = null;
	  try {
		  WebAppsContext webCtx = (WebAppsContext)ctx.getAppsContext();
		  // A local connection taken straight from the context, so the cached field is not
		  // touched; the finally block still releases the context's connection.
		  Connection connection = webCtx.getJDBCConnection();
		  SearchableObject searchableObject = ctx.getSearchableObject();
		  cs = (OracleCallableStatement)connection.prepareCall(END_CRAWL_STMT);
		  cs.setString(2,searchableObject.getName());
		  cs.setString(3,"ERROR");
		  // The function's result must be registered as a VARCHAR of up to 16 characters before
		  // execute, even though end never reads it.
		  cs.registerOutParameter(1, OracleTypes.VARCHAR,0,16);
		  cs.execute();
	  }catch (SQLException sqlE){
		  if (log.test(this,Log.EXCEPTION))
			  log.write(this,"Statement "+END_CRAWL_STMT,Log.EXCEPTION);
		  // Only the SQL message survives the wrap into RuntimeException; the statement text goes
		  // to the log just before.
		  throw new RuntimeException(sqlE.getMessage());

	  } finally{
		  if (cs != null){
			  // Close failures are swallowed so they cannot hide the SQLException or skip
			  // releaseConnection.
			  try{ cs.close();} catch (Exception e){};
		  }
		  releaseConnection(ctx);
	  }
	}

  }
  
	  
    /**
     * Return a List of all the items crawled.
     * @return {@link List} of {@link IndexableDocument}s
     */
  public List getItems() {
    // Returns the live list, which the next _init clears.
    return documents;
  }
  
    /**
   * Return a {@link List} of all the WorkUnits crawled. 
   * @return {@link List}
   */
  public List getWorkUnits() {
    return workUnits;
  }
  
  /**
     * Set the workUnit to be processed and crawl it.
     * @param ctx SearchContext to be used for this crawler
     * @param workUnit WorkUnit to be processed
     */
  public void start(SearchContext ctx, WorkUnit workUnit) {
    
    _init(ctx);
    this.workUnit = workUnit;
    // Delete units never reach the indexer here: the documents list is replaced by whatever
    // processDeletedRecords returns, and any failure is logged and rethrown with its message only.
    if (workUnit instanceof DeleteWorkUnit )
    {
    	try{
    		this.documents  = ((DeleteWorkUnit)workUnit).processDeletedRecords(ctx);
    	}
    	catch (Exception e){
    		log.write(this,"Crawler not started",Log.EXCEPTION);
    	   throw new RuntimeException(e.getMessage());
    	}
    }
    else
    	_start(ctx);
  }
  
  /**
  * Split the driving table into WorkUnits for a full crawl
  */
  protected void start() {
    // Full crawl: splits the driving table into work units without indexing anything yet.
    if (log.test(this,Log.STATEMENT))
      log.write(this,"Start start(SearchContext ctx)",Log.STATEMENT);

    if (searchableObject==null) 
      throw new IllegalArgumentException("Search Context has not been setup properly AS-10000");

    String drivingTableName = searchableObject.getDrivingTableName();
    if (drivingTableName==null) 
      throw new IllegalStateException("No driving table specified for "+searchableObject.getName());

    String alias = null;
    String tableName = null;

    // A driving table given as "name alias" is split on the space: for example "fnd_users u" gives
    // tableName FND_USERS and tableAlias "u", while "fnd_users" gives tableAlias FND_USERS; the
    // alias keeps its case.
    if (drivingTableName.indexOf(" ")  > -1)
    {
       String[] parts = SearchUtil.split(drivingTableName," ");
       tableName = parts[0];
       alias = parts[1];
    } else {
       tableName = drivingTableName;
    }

    tableName = tableName.toUpperCase();
    if (alias == null){
         tableAlias = tableName;
    } else {
         tableAlias = alias;
    }
    // The upper-cased table name is used to look up the owning application's short name, which
    // AdParallelUpdate needs.
    String appsShortName = EbsCommonUtil.getTableApplShortName(context,tableName);

    // Fixed count of workers handed to AdParallelUpdate for splitting the table.
    int numberOfWorkers = 10;

   // Each unit the splitter produces is appended to this crawler's workUnits, and the running
   // count is returned to the splitter.
   AdParallelUpdate adp  =  new AdParallelUpdate(appsShortName,tableName,alias, numberOfWorkers) {
     public int process(WorkUnit workUnit) { 
      CrawlableFactory.this.workUnits.add(workUnit);
      return CrawlableFactory.this.workUnits.size();
     }
    };
    try {
        // The splitter calls process once for each unit it creates while start runs.
        adp.start(context);
    } catch(SQLException sqlE)  {
        log.write(this,"Crawler not started",Log.EXCEPTION);
        throw new RuntimeException(sqlE.getMessage());
    } catch(Exception e)  {
      log.write(this,"Crawler not started",Log.EXCEPTION);
      throw new RuntimeException(e.getMessage());
    } finally {

      if (log.test(this,Log.STATEMENT)) 
        log.write(this,"End start(SearchContext ctx)",Log.STATEMENT);
    }
  }


  
    /**
   * Count the records covered by a WorkUnit. 
   * @return number of records
   */
  protected long getWorkUnitSize(WorkUnit workUnit) {
    // Counts the rows a unit covers, and is used by incrementalStart to decide whether a delete
    // unit is worth adding.
    if (log.test(this,Log.PROCEDURE))
      log.write(this,"Start getWorkUnitSize(WorkUnit workUnit)",Log.PROCEDURE);
      
    AbstractDocumentDefinition doc = searchableObject.getDocument();
    String selectStmt = doc.getSelectStatement(null);
    String selectStmtDelete = "select count(*) from FND_SEARCHABLE_CHANGE_LOG where object_name=?" +
                              " and change_type='DELETE'"+ " and crawl_status='Y'";
    boolean bindObjectName = false;
    PreparedStatement st=null;
    ResultSet rs =null;
    try {
      connection = getConnection(context);
      // With no connection the size is reported as 0, which incrementalStart treats as no pending
      // deletes.
      if (connection==null) return 0;

      // Delete units are counted from the change log rather than the document select.
      if (workUnit != null) {
        if (workUnit instanceof DeleteWorkUnit ){
            selectStmt = selectStmtDelete ;
            bindObjectName = true;
        } else {
           // The WHERE test is a plain substring match on the upper-cased SQL, so any WHERE in it,
           // even inside a subquery, causes AND to be used: "select a from t" plus predicate p
           // becomes "select count(*) from (select a from t WHERE p)".
           if (selectStmt.toUpperCase().indexOf("WHERE")!=-1)
              selectStmt +=" AND "+workUnit.getPredicate(context);
            else
              selectStmt += " WHERE "+workUnit.getPredicate(context);
            selectStmt = "select count(*) from ("+selectStmt+")";
         }
       }

      if (log.test(this,Log.STATEMENT)) 
        log.write(this,"select Statement "+selectStmt,Log.STATEMENT);

      st = connection.prepareStatement(selectStmt);
      // Only the change-log count carries a bind parameter, namely the object name.
      if (bindObjectName) st.setString(1, searchableObject.getName());
      st.execute();
      rs = st.getResultSet();
      
       // A count(*) query returns exactly one row, so the single next call is enough.
       rs.next();
       long count =  rs.getLong(1);
       rs.close();
       rs=null;
       st.close();
       st=null;
       return count;
     
    }
    catch (SQLException e){
      throw new RuntimeException(e.getMessage());
    } finally {
      if (rs!=null) {
        try{rs.close();}catch (Exception e){}
      }
      if (st!=null) {
        try{ st.close();} catch (Exception e){}
      }
      // Runs on success and failure alike; the connection field keeps its value.
      releaseConnection(context);
      if (log.test(this,Log.PROCEDURE)) 
        log.write(this,"End getWorkUnitSize(WorkUnit workUnit)",Log.PROCEDURE);
    }
  }
  
  
  /**
   * Set the workUnit to be processed
   * @param workUnit WorkUnit to be processed
   */
  public void setWorkUnit(WorkUnit workUnit) {
    this.workUnit = workUnit;
  }
  
      /**
   * Return number of items indexed
   *  @return number of items indexed
   */
  
  public int getNumberOfIndexed() {
    return numberOfIndexed;
  }
  

  /**
  * Crawls the object defined by the {@link SearchContext ctx} and indexes items using the {@link Indexer indexer}.
  *
  * 
  * @param ctx Search Context
  * @param indexer indexer for index
  */
  public void indexDocuments(SearchContext ctx, Indexer indexer ) {
    // Runs the document select, filtered by the current work unit if one is set, and indexes every
    // row in batches.
    if (log.test(this,Log.PROCEDURE))
      log.write(this,"Start indexDocuments(SearchContext ctx, Indexer indexer)",Log.PROCEDURE);
    String predicate = null;
    
    AbstractDocumentDefinition doc = searchableObject.getDocument();
    String selectStmt = doc.getSelectStatement(null);
    PreparedStatement st=null;
    ResultSet rs =null;
    try {
      connection = getConnection(ctx);
      if (connection==null) return;
      
      // With no work unit set, the whole unfiltered select is crawled.
      if (workUnit != null) {
        predicate = workUnit.getPredicate(context);
        // A unit without a predicate is logged and skipped; the finally block still closes and
        // releases.
        if (predicate == null) {
            if (log.test(this,Log.EXCEPTION)) 
              log.write(this,"Failed to get predicate for workunit "+workUnit,Log.EXCEPTION);
            if (log.test(this,Log.EVENT)) 
              log.write("Failed to get predicate for workunit "+workUnit,Log.EVENT);
            return;
        }  
        
        // Same substring test as getWorkUnitSize: any WHERE in the select makes the predicate join
        // with AND.
        if (selectStmt.toUpperCase().indexOf("WHERE")!=-1)
          selectStmt +=" AND "+predicate;
        else
          selectStmt += " WHERE "+predicate;
      }
      
      if (log.test(this,Log.STATEMENT)) 
        log.write(this,"select Statement "+selectStmt,Log.STATEMENT);
      st = connection.prepareStatement(selectStmt);
      st.execute();
      rs = st.getResultSet();
      // With batchSize 200 and 450 rows, flushes happen after rows 200 and 400 and after the last
      // row (50 left), and numberOfIndexed grows by 450.
      int batchCount = 0;
      List docs = new ArrayList();
      boolean hasNext = false;
      hasNext = rs.next();
      while (hasNext && stop == false) {
        docs.add(createDocument(ctx, doc, rs));
        hasNext= rs.next();
        batchCount++;
        // Keeps collecting until the batch is full, stop is set, or the rows run out; any of the
        // three falls through to the flush.
        if (batchCount < batchSize && stop == false && hasNext) continue;
          numberOfIndexed += batchCount;
          batchCount=0;
          // dip prefixes each document's content with its detail documents' text before it is
          // stored and indexed.
          docs = dip(ctx, doc, docs);
          documents.addAll(docs);
        // The batch never holds more than batchSize documents, so a batchSize of zero or less lets
        // no document reach the indexer.
        for (int k=0;k < batchSize && k < docs.size();k++) {
          indexer.indexDocument( ctx, (IndexableDocument)docs.get(k));
        }
        docs.clear();
      }
      rs.close();
      rs=null;
      st.close();
      st=null;
    }  catch (SearchSecurityException e){
      if (log.test(this,Log.EXCEPTION)) 
        log.write(this,"Failed to index due to security error",Log.EXCEPTION);
      throw new RuntimeException(e.getMessage());
    } catch (IndexingException e){
      if (log.test(this,Log.EXCEPTION)) 
        log.write(this,"Failed to index due to indexing error",Log.EXCEPTION);
      throw new RuntimeException(e.getMessage());
    }
    catch (SQLException e){
      if (log.test(this,Log.EXCEPTION)) 
        log.write(this,"Cannot create indexed document",Log.EXCEPTION);
      throw new RuntimeException(e.getMessage());
    } finally {
      if (rs!=null) {
        try{rs.close();}catch (Exception e){}
      }
      if (st!=null) {
        try{ st.close();} catch (Exception e){}
      }
      releaseConnection(ctx);
      if (log.test(this,Log.PROCEDURE)) 
        log.write(this,"End indexDocuments(SearchContext ctx, Indexer indexer)",Log.PROCEDURE);
    }
  }


  protected StringBuffer serialize(AbstractDocumentDefinition doc, IndexableDocument indexableDocument){
    StringBuffer indexContent =  new StringBuffer();
    Iterator iter = doc.getFields().iterator();
    while (iter.hasNext()) {
          FieldDefinitionImpl field = (FieldDefinitionImpl)iter.next();

          Object content = indexableDocument.getFieldValue(field.getBinding());
          if (content == null) continue;
          if (field.isIndexed())
               indexContent.append(" "+content);
           indexableDocument.addField(field, content);
    }

    return indexContent;
  }

  /**
   * Copies one result-set row into the document field by field and returns the space-prefixed text
   * of the indexed fields; for example, indexed values A and B give " A B".
   */
  protected StringBuffer addResultSet(IndexableDocument indexableDocument, AbstractDocumentDefinition doc, ResultSet resultSet) throws SQLException{
    if (log.test(this,Log.PROCEDURE))
      log.write(this,"Start addResultSet(IndexableDocument,AbstractDocumentDefinition, ResultSet)",Log.PROCEDURE);
    StringBuffer indexContent =  new StringBuffer();
    Object content = null;
    Iterator iter = doc.getFields().iterator();
    while (iter.hasNext()) {
          FieldDefinitionImpl field = (FieldDefinitionImpl)iter.next();
          // The ACL key field is skipped here because secureDocument fills it from the security
          // plugin.
          if (field.getBinding().equals("EBS_ACL_KEY"))
              continue;

          // LOB columns are added as attachments, not as index content.
          if ("CLOB".equals(field.getDataType()) || "BLOB".equals(field.getDataType())) {
               // LOB columns are added as attachments, not as index content
               Attachment attachment =
                 new AttachmentImpl(field,doc,resultSet);
               if (log.test(this,Log.STATEMENT)) 
                 log.write(this,"Create Attachments "+attachment,Log.STATEMENT);
               indexableDocument.addAttachment(attachment);

          } else {
             if (field.isAttachment()) {
                // For attachments, use the FILE_DATA column of the matching FND_LOBS row.
                long fileId = getAttachmentId(field,resultSet);
                if (fileId != 0) {
                  Map keys = new HashMap();
                  Map keyTypes = new HashMap();
                  keys.put("FILE_ID",new Long(fileId));
                  keyTypes.put("FILE_ID","NUMBER");
                  // The attachment points at the FILE_DATA column of the FND_LOBS row whose
                  // FILE_ID key is the id found above, bound as a NUMBER.
                  Attachment attachment =
                      new AttachmentImpl("APPS", "FND_LOBS", "FILE_DATA",
                                   keys, keyTypes);
                  if (log.test(this,Log.STATEMENT)) 
                   log.write(this,"Create Attachments "+attachment,Log.STATEMENT);
                  indexableDocument.addAttachment(attachment);
                  content = resultSet.getObject(field.getBinding());
                  if (field.isIndexed())
                    indexContent.append(" "+content);
                  indexableDocument.addField(field, content);
          
                }
             } else {
               content = resultSet.getObject(field.getBinding());
               // Null columns add neither a field nor index text.
               if (content == null) continue;
               if (field.isIndexed())
                    indexContent.append(" "+content);
                indexableDocument.addField(field, content);
             }
          } 
          

          // Applies to any field flagged as the language field, after it has already been added
          // through the branches above; its non-empty value sets the document's language.
          if (field.isLanguageField() &&   resultSet.getObject(field.getBinding()) != null ) {
                
            String language; 
          
            language = resultSet.getObject(field.getBinding()).toString();
                         
              if (language != null && language.length() > 0 )
              {

                // Get the OAF 2 letter language code with the Territory
                // append to it to make it a 5 letter ISO Code
                WebAppsContext oaCtx = (WebAppsContext)context.getAppsContext();
                // The territory comes from the apps context's language info over the cached
                // connection, and EbsUtil.getISOLang combines it with the language into the ISO
                // code.
                String territory =
                   oaCtx.getLangInfo(language,"",getConnection(context)).getNLSTerritory();
                   
                 String lang = EbsUtil.getISOLang(language,territory);
                 indexableDocument.setLanguage(lang);
              }
          }
    }
    if (log.test(this,Log.PROCEDURE))
      log.write(this,"End addResultSet(IndexableDocument,AbstractDocumentDefinition, ResultSet)",Log.PROCEDURE);
    return indexContent;
  }


  /**
   * Builds one document from the current row without moving the cursor.
   */
  protected IndexableDocument createDocument(SearchContext ctx, AbstractDocumentDefinition doc, ResultSet resultSet )
    throws SearchSecurityException, SQLException{
    
    if (log.test(this,Log.PROCEDURE))
      log.write(this,"Start createDocument(IndexableDocument,AbstractDocumentDefinition, ResultSet)",Log.PROCEDURE);
   
    IndexableDocument searchDocument = searchableObject.getSearchEngine().createIndexableDocument(searchableObject);
    StringBuffer indexContent =  addResultSet(searchDocument, doc, resultSet);

    // This is for the call outs to the callback classes
    if (secureService == null) {
      // The plugin is looked up once and cached in secureService for every later row and for
      // secureDocument.
      secureService = searchableObject.getSearchPlugin();
    }

    // Post-processing runs before securing, so the ACL callouts see any values the plugin changed.
    if (secureService instanceof IndexablePostProcessor)
       ((IndexablePostProcessor)secureService).indexPostProcess(ctx, searchDocument);
  
    secureDocument(ctx, searchDocument);
   // The content set here is only this row's indexed text; dip later puts detail-document text in
   // front of it.
   searchDocument.setContent(indexContent.toString());
   if (log.test(this,Log.PROCEDURE))
        log.write(this,"End createDocument(IndexableDocument,AbstractDocumentDefinition, ResultSet)",Log.PROCEDURE);
   return searchDocument;
  }

      /**
       * Runs one detail document's select bound with the parent document's values, merges every
       * detail row's fields into the parent, and returns the detail rows' index text followed by
       * that of any nested detail documents.
       */
      public StringBuffer indexDocument(SearchContext ctx,  IndexableDocument doc, Object pSearchDocument){
      if (log.test(this,Log.PROCEDURE))
        log.write(this,"Start indexDocument(SearchContext, IndexableDocument, Object)",Log.PROCEDURE);
        
      IndexableDocument searchDocument;
      StringBuffer indexContent =  new StringBuffer();
      try {
      
        // Reads the field directly rather than through getConnection, so it depends on a caller
        // such as indexDocuments having already opened the connection; without one, empty text is
        // returned.
        if (connection==null) return indexContent;
      
          searchDocument = doc;

      // The definition must be a VODocumentImpl, because binding the parent's values to the
      // statement is done through that class.
      AbstractDocumentDefinition searchDoc = (AbstractDocumentDefinition) pSearchDocument;
      String selectStmt = searchDoc.getSelectStatement(searchDocument);
          PreparedStatement st=null;
          ResultSet rs = null;
          long i=0;
          try{
              st = (PreparedStatement)cachedStatements.get(selectStmt);
              if (st==null) {
               st = connection.prepareStatement(selectStmt);
                cachedStatements.put(selectStmt,st);
              }

              ((VODocumentImpl)searchDoc).bind(st, doc);
              st.execute();
              rs = st.getResultSet();
              // Each detail row adds its fields to the parent document and its indexed text to the
              // running buffer, so a detail with three rows adds three runs of text.
              while (rs.next()) {
               String temp =  addResultSet(searchDocument, searchDoc, rs).toString();
               indexContent.append(temp);
               i++;
              }
              
              rs.close();
              rs=null;
          } finally {
            // Closing the statement also closes any result set still open on it.
            if (st!=null) {
              st.close();
              // a closed statement must not be handed out from the cache again
              cachedStatements.remove(selectStmt);
            }
            st=null;
          }
          
      
       // Recurses into the detail document's own detail definitions, so nested details are
       // appended after this level's text.
       indexContent.append(dip(ctx, searchDoc, searchDocument));

     } catch (Exception e) {
      // Any failure, including a checked security error from the nested dip, is logged and
      // rethrown as a RuntimeException with the message only.
      log.write(this,"Cannot create indexed document",Log.EXCEPTION);
      throw new RuntimeException(e.getMessage());
    } finally{
        if (log.test(this,Log.PROCEDURE))
          log.write(this,"End indexDocument(SearchContext, IndexableDocument, Object)",Log.PROCEDURE);
    }
      return indexContent;
  }

   public Map getCachedStatements() {
    // Returns the live map, which indexDocument empties after each detail query.
    return cachedStatements;
   }

  /**
  * Set the batchSize for commiting the indexed documents
  * @param batchSize -- batchSize
  */
  public void setBatchSize(int batchSize) {
    // Takes effect on the next flush check in indexDocuments.
    this.batchSize = batchSize;
  }

  /**
  * Get the batchSize for commiting the indexed documents
  * @return batchSize
  */
  public int getBatchSize() { return batchSize;}

  /**
  * Create WorkUnit based on input parameters
  * @param tableName -- table name
  * @param from -- starting value
  * @param to -- ending value
  * @return workUnit
  */
  public WorkUnit createWorkUnit(String tableName, String from, String to) {
    return null;
  }

      /**
   * Finalizes the WorkUnit being processed
   * @param ctx context
   * @param wu unit to end
   */
   
  public void end(SearchContext ctx, WorkUnit wu) {
     // _init clears workUnits and documents before the unit is told to finish.
     _init(ctx);
     wu.finish(ctx);;
  }
  
    
  /**
   * Like end for a unit, but tells the unit to reset instead of finish; _init clears the shared
   * lists first.
   */
  public void reset(SearchContext ctx, WorkUnit wu) {
     _init(ctx);
     wu.reset(ctx);;
  }


  /**
   * For each document, runs every detail definition and sets the content to the detail text
   * followed by the document's own text; for example, own " A" and detail " x y" become " x y A".
   */
  protected List dip(SearchContext ctx, AbstractDocumentDefinition doc, List searchDocuments) throws SearchSecurityException {
    if (log.test(this,Log.STATEMENT))
      log.write(this,"Start dip(SearchContext, AbstractDocumentDefinition, List)",Log.PROCEDURE);
    for(int i=0;i<searchDocuments.size();i++) {
            Iterator docs = doc.getDocuments().iterator();
            StringBuffer indexContent = new StringBuffer();
            IndexableDocument sesDoc = (IndexableDocument)searchDocuments.get(i);
            while (docs.hasNext()) {
              indexContent.append(indexDocument(ctx, sesDoc, docs.next()));
            }
            indexContent.append(sesDoc.getContent());
            sesDoc.setContent(indexContent.toString());
    }
    if (log.test(this,Log.STATEMENT))
      log.write(this,"End dip(SearchContext, AbstractDocumentDefinition, List)",Log.PROCEDURE);
    return searchDocuments;
  }

  /**
   * Lazily takes the context's JDBC connection and then returns the cached one on every call, even
   * after releaseConnection, until _start clears the field.
   */
  protected Connection getConnection(SearchContext ctx) {
      if (connection==null) {
        WebAppsContext oaCtx = (WebAppsContext)ctx.getAppsContext();
          connection = oaCtx.getJDBCConnection();
      }
      return connection;
    }

    /**
     * Hands the context's connection back through the apps context; the cached field is left as it
     * is.
     */
    protected  void releaseConnection(SearchContext ctx) {
       WebAppsContext oaCtx = (WebAppsContext)ctx.getAppsContext();
      if (oaCtx!=null) {
          oaCtx.releaseJDBCConnection();
      }
    }

  /**
   * Returns the combined text of one document's detail definitions without setting its content;
   * indexDocument appends this to its own text.
   */
  private StringBuffer dip(SearchContext ctx, AbstractDocumentDefinition doc, IndexableDocument searchDocument) throws SearchSecurityException {
            StringBuffer indexContent = new StringBuffer();
            Iterator docs = doc.getDocuments().iterator();
            while (docs.hasNext()) {
              indexContent.append(indexDocument(ctx, searchDocument, (AbstractDocumentDefinition)docs.next()));
            }
     return indexContent;
  }


  /**
   * Opens the indexer, crawls the current work unit through indexDocuments, and closes the
   * indexer.
   */
  private void _start(SearchContext ctx) {
    
    Indexer indexer = null;

    if (searchableObject==null)
      throw new IllegalArgumentException("Search Context has not been setup properly AS-10000");
    try {
      connection = getConnection(ctx);
      if (connection==null) return;
 
      indexer = searchableObject.getSearchEngine().getIndexer(ctx);
      // indexDocuments and secureDocument read the object through the context, so it is set before
      // crawling.
      ctx.setSearchableObject(searchableObject);
      indexDocuments(ctx, indexer);
      indexer.close(ctx);
      // Setting indexer to null on success stops the finally block from closing it a second time.
      indexer = null;
      // Clearing the field makes the next getConnection fetch a fresh connection from the context.
      connection=null;
    } catch (Exception e) {
      if (log.test(this,Log.EXCEPTION))
        log.write(this,"Crawler not started",Log.EXCEPTION);
      throw new RuntimeException(e.getMessage());
    } finally {
      // Runs only after a failure; if closing also fails, that error replaces the original one.
      if (indexer!=null) {
        try {
          indexer.close(ctx);
        } catch (Exception e) {
          if (log.test(this,Log.EXCEPTION))
            log.write(this,"Indexer cannot be closed",Log.EXCEPTION);
          throw new RuntimeException(e.getMessage());
        }
      }
      releaseConnection(ctx);
    }
  }

  /**
   * Sets ACLs only when the plugin implements Securable: first one ACL per secure field, then a
   * document-level ACL stored under EBS_ACL_KEY.
   */
  private void secureDocument(SearchContext ctx, IndexableDocument searchDocument) throws SearchSecurityException {

    // See if this searchDocument needs securing
    if (log.test(this,Log.PROCEDURE))
      log.write(this,"Start secureDocument(SearchContext, IndexableDocument)",Log.PROCEDURE);
    if (secureService instanceof Securable) {

           String[] acl = null;

            Iterator iter = searchDocument.getSearchableObject().getDocument().getFields().iterator();
            while (iter.hasNext()) {
              FieldDefinitionImpl fieldDef = (FieldDefinitionImpl)iter.next();
              String secField = fieldDef.getBinding();
              // don't call security plug in for EBS_ACL_KEY field
              if (!("EBS_ACL_KEY".equals(secField)) && fieldDef.isSecure()) {
                  if (log.test(this,Log.STATEMENT))
                        log.write(this,"Callout security plugin "+secureService.getClass().getName()+
                               "getSecureAttrAcl on "+secField,Log.STATEMENT);
                  acl = ((Securable)secureService).getSecureAttrAcl(ctx,searchDocument, secField);
                  // if acl is null then pull the value out of the actual document.
                  if (acl==null) acl = new String[]{""+searchDocument.getFieldValue(secField)};
                  searchDocument.setAttribueAcl(secField, acl);
               }
            }
            

          if (log.test(this,Log.STATEMENT))
              log.write(this,"Callout security plugin "+secureService.getClass().getName(),Log.STATEMENT);
            acl= ((Securable)secureService).getAcl(ctx,searchDocument);
            // A null document ACL leaves EBS_ACL_KEY unset for this document.
            if (acl != null)
            {
                AbstractDocumentDefinition docDef = searchDocument.getSearchableObject().getDocument();
                FieldDefinitionImpl secField = (FieldDefinitionImpl)docDef.getField("EBS_ACL_KEY");
                // The first document that gets an ACL adds an EBS_ACL_KEY definition, secure and
                // not stored, to the shared document definition; later documents find it through
                // getField.
                if (secField == null){
                  secField = new FieldDefinitionImpl("EBS_ACL_KEY");
                  secField.setSecure(true);
                  secField.setStored(false);
                  searchDocument.getSearchableObject().getDocument().addField(secField);
                }
                searchDocument.setAttribueAcl(secField.getBinding(), acl);
            } 
      }
     if (log.test(this,Log.PROCEDURE))
      log.write(this,"End secureDocument(SearchContext, IndexableDocument)",Log.PROCEDURE);
  }


  /**
   * Builds the incremental crawl's units in order: start_crawl is registered first, then
   * date-split units, an event-log unit, a delete unit and one unit per logged error.
   */
  private void incrementalStart() {
    
    if (searchableObject==null)
      throw new IllegalArgumentException("Search Context has not been setup properly");
    if (log.test(this,Log.STATEMENT))
      log.write(this,"Start inCrementalStart()",Log.STATEMENT);

    String drivingTableName = searchableObject.getDrivingTableName();
    if (drivingTableName==null)
      throw new IllegalStateException("No driving table specified for "+searchableObject.getName());

    String alias = null;
    String tableName = null;

    // Same "name alias" split as the full crawl, setting tableAlias for the units built below.
    if (drivingTableName.indexOf(" ")  > -1){
       String[] parts = SearchUtil.split(drivingTableName," ");
       tableName = parts[0];
       alias = parts[1];
    } else {
       tableName = drivingTableName;
    }

    tableName = tableName.toUpperCase();
    if (alias == null){
         tableAlias = tableName;
    } else {
         tableAlias = alias;
    }

    // Register the start of this crawl in the change log.
    OracleCallableStatement cs = null;
    try {
      Connection conn = getConnection(context);
      cs = (OracleCallableStatement)conn.prepareCall(START_CRAWL_STMT);
      cs.setString(2, searchableObject.getName());
      // The function's result must be registered as a VARCHAR of up to 16 characters before
      // execute so getString(1) can read it.
      cs.registerOutParameter(1, OracleTypes.VARCHAR,0,16);
      cs.execute();

      // An ERROR result is only logged, as an empty change log; the crawl carries on.
      if (cs.getString(1).equals("ERROR")){
       if (log.test(this,Log.STATEMENT))
        log.write(this,"Change Log is empty",Log.STATEMENT);
      }
    } catch (SQLException sqlE) {
      if (log.test(this,Log.EXCEPTION))
        log.write(this,"Statement "+START_CRAWL_STMT,Log.EXCEPTION);
      throw new RuntimeException(sqlE.getMessage());
    } finally {
      if (cs != null){
        try{ cs.close();} catch (Exception e){};
      }
      releaseConnection(context);
    }
    // Runs after start_crawl has been registered, and appends its date units before any of the
    // units added below.
    incrementalOnDate();
    // An event-log unit is added only when the object has a non-empty change event.
    if (searchableObject.getChangeEvent()!=null && searchableObject.getChangeEvent() .length() > 0 ) {
      workUnits.add(new EventLogWorkUnit(tableAlias));
    }

    WorkUnit delWorkUnit = new DeleteWorkUnit();
    // getWorkUnitSize counts the pending DELETE rows; the delete unit is added only when that
    // count is non-zero, and the call releases the connection.
    if (getWorkUnitSize(delWorkUnit) != 0L) workUnits.add(delWorkUnit);

    PreparedStatement st=null;
    ResultSet rs =null;
    try {
      connection = getConnection(context);
      if (connection==null) return;
      
      if (log.test(this,Log.STATEMENT)) 
        log.write(this,"select Statement "+ERROR_SELECT_STMT,Log.STATEMENT);
        
        st = connection.prepareStatement(ERROR_SELECT_STMT);
        st.setString(1, searchableObject.getName());
        st.execute();
        rs = st.getResultSet();
        while (rs.next()) {
          String rowStart  = rs.getString("ROW_FROM");
          String rowEnd  = rs.getString("ROW_TO");
          String eventId  = rs.getString("EVENT_INSTANCE_ID");
          String idType   = rs.getString("ID_TYPE");
          WorkUnit wu = null;
          // ID_TYPE "ROWID" gives a rowid-range unit; any other value gives a date-range unit over
          // ROW_FROM to ROW_TO. The event id is kept on the unit either way.
          if (idType.equals("ROWID"))
             wu = new RowIdWorkUnit(tableAlias, rowStart, rowEnd);
          else
             wu = new DateWorkUnit(tableAlias, rowStart, rowEnd);
          wu.setEventId(eventId);
          this.workUnits.add(wu);
        }
        rs.close();
        rs=null;
        st.close();
        st=null;
    }
    catch (SQLException e){
      throw new RuntimeException(e.getMessage());
    } finally {
      if (rs!=null) {
        try{rs.close();}catch (Exception e){}
      }
      if (st!=null) {
        try{ st.close();} catch (Exception e){}
      }
      releaseConnection(context);
      if (log.test(this,Log.PROCEDURE))
          log.write(this,"End incrementalStart()",Log.PROCEDURE);
    }

 }

 /**
  * Splits the changes made since the last crawl into date units, but only when the document has at
  * least one date-based field.
  */
 private void incrementalOnDate() {
    if (log.test(this,Log.PROCEDURE))
      log.write(this,"Start incrementalOnDate(SearchContext ctx)",Log.PROCEDURE);
    String drivingTableName = searchableObject.getDrivingTableName();
    if (drivingTableName==null)
      throw new IllegalStateException("No driving table specified for "+searchableObject.getName());

     // A missing last-crawl time is an error here, not a reason to fall back to a full crawl.
     if (searchableObject.getLastTimeCrawled()==null)
      throw new IllegalStateException("Incremental crawl on date should have last crawl date for"+searchableObject.getName());

    List dateFields = new ArrayList();
    
    AbstractDocumentDefinition doc = searchableObject.getDocument();
    Iterator iter = doc.getFields().iterator();
    while (iter.hasNext()) {
        FieldDefinitionImpl field = (FieldDefinitionImpl)iter.next();
        if (field.isDateBased())
            dateFields.add(field.getBinding());
    }

    // The collected bindings are used only for this emptiness test; the splitter below does not
    // receive them.
    if (dateFields.isEmpty()) { 
      if (log.test(this,Log.STATEMENT))
        log.write(this,"No date based incremental crawl",Log.STATEMENT);
      return;
    }
    
      
    String tableName = null;
    String alias = null;


    if (drivingTableName.indexOf(" ")  > -1){
       String[] parts = SearchUtil.split(drivingTableName," ");
       tableName = parts[0];
       alias = parts[1];
    } else {
      tableName = drivingTableName;
    }

    tableName = tableName.toUpperCase();
    try {
      // The last crawl time is turned into a java.sql.Date through its millisecond value for
      // DateBasedSplit.
      Date lastCrawlDate = new Date(searchableObject.getLastTimeCrawled().getTime());
      // Unlike tableAlias, the alias passed here stays null when the driving table name has no
      // alias part.
      DateBasedSplit dbs = new DateBasedSplit(tableName,alias, lastCrawlDate) {
       // Each date unit produced is appended to workUnits, and the running count is returned.
       public int process(WorkUnit workUnit) { 
        CrawlableFactory.this.workUnits.add(workUnit);
        return CrawlableFactory.this.workUnits.size();
       }
      };
        dbs.start(context);
     }
    catch (Exception e) {
      if (log.test(this,Log.EXCEPTION))
        log.write(this,"Crawler not started",Log.EXCEPTION);
      throw new RuntimeException(e.getMessage());
    } finally {
      if (log.test(this,Log.PROCEDURE))
          log.write(this,"End incrementalOnDate(SearchContext ctx)",Log.PROCEDURE);
    }
  }

  /**
   * Rebinds the crawler to a context; its apps context must be a WebAppsContext. The shared lists
   * are emptied, but numberOfIndexed and the cached connection are kept.
   */
  private void _init (SearchContext ctx) {
    
    context= ctx;
    log=((WebAppsContext)context.getAppsContext()).getLog();
    workUnits.clear();
    documents.clear();
  }

  /**
   * Looks up the file id of the LOB behind the attached document named by the field's value and
   * returns 0 when there is no connection or no row.
   */
  private long getAttachmentId(FieldDefinitionImpl field, ResultSet resultSet) {

    PreparedStatement st=null;
    ResultSet rs =null;
    long fileID=0;
    try {
      connection = getConnection(context);
      if (connection==null) return 0L;

      st = connection.prepareStatement(FND_FILE_ID_STMT);
      // The value is bound as text; a null value becomes the string "null".
      st.setString(1, ""+resultSet.getObject(field.getBinding()));
      st.execute();
      rs = st.getResultSet();
      // Only the first matching row is read.
      if (rs.next()) {
        //Assume only one fileId corresponding to a single entry in
        // fnd_attachments
        fileID =  rs.getLong("File_Id");
      }

      return fileID;

    }
    catch (SQLException e){
       throw new RuntimeException(e.getMessage());
    } finally {
      if (rs!=null) {
        try{rs.close();}catch (Exception e){}
      }
      if (st!=null) {
        try{ st.close();} catch (Exception e){}
      }
      // The context's connection is released even on success, while the cached field stays set for
      // later calls.
      releaseConnection(context);
      if (log.test(this,Log.PROCEDURE))
           log.write(this,"End getAttachmentId(FieldDefinitionImpl field)",Log.PROCEDURE);
    }
 }
}
