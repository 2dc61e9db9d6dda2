package oracle.apps.fnd.search.meta;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.apps.fnd.common.DBC;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.search.IndexablePostProcessor;
import oracle.apps.fnd.search.PostQueryProcessor;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.Securable;
import oracle.apps.fnd.search.data.RelationalCrawlerImpl;
import oracle.apps.fnd.search.data.WorkUnit;
import oracle.apps.fnd.search.feed.SESDataFeedWriter;
import oracle.apps.fnd.search.impl.SearchContextImpl;
import oracle.apps.fnd.search.meta.impl.MetaDataManager;
import oracle.jdbc.OracleCallableStatement;

/**
 * SearchableObjectTest is a test class which contains functions to help in testing a SearchableObject.
 * SearchableObjectTest provides 2 main functions:
 *
 * <p>Assertion - verifies that a SearchableObject is configured correctly.
 * <p>Crawling - crawl small portion of a SearchableObject instance without having to post doc(s) to SES server.
 *
 * <p>This class can be used in the following way:</p>

         <ol>
         <pre>
            //1. Test crawling with valid searchable object

            PrintWriter dataWriter = new PrintWriter(new OutputStreamWriter(System.out));
            PrintWriter msgWriter = new PrintWriter(new OutputStreamWriter(System.out));

            SearchableObjectTest.crawlObject("PROFILES_SO",dataWriter, msgWriter,true);
         </pre>
         </ol>
 *
 *
 */
public class SearchableObjectTest {
    public static final String RCS_ID = "$Header: SearchableObjectTest.java 120.6 2008/01/23 18:13:34 jdoe noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.fnd.search.meta" );

    //number of units to crawl
    private int numberOfWorkUnits = -1;

    /**
     * Prefix for every printed line; indent() adds one tab and outdent() removes one, so nested
     * documents and fields print one level deeper.
     */
    private String tabs = "";

    //assertion result
    private AssertionResults results = new AssertionResults();

    /**
     * Load a searchable object by name and printout documents that would be posted during crawling
     *
     * @param objectName Name of the SearchableObject
     * @param dataWriter Writer where document data will be printed
     * @param msgWriter Writer where info, error and warning messages will be printed
     * @param incremental indicates incremental crawling or full crawling.
     */
    static public void crawlObject(String objectName, Writer dataWriter, Writer msgWriter, boolean incremental){

        // Any exception, including an unknown object name, is reported only as its message on
        // msgWriter and is not rethrown. With no msgWriter it is dropped.
        try
        {
            // The context is built from the DBC file, so callers of this static form need no
            // context of their own.
            SearchContext ctx = new SearchContextImpl(DBC.getFileName() );
            SearchableObject so = MetaDataManager.getSearchableObject(objectName);

            SearchableObjectTest test = new SearchableObjectTest();

            test.crawlObject(ctx, so, dataWriter, msgWriter, incremental);
        }
        catch(Exception e){
            if(msgWriter!=null){
                try{
                    msgWriter.write(String.valueOf(e.getMessage()));
                }
                catch(IOException ioe){
                    //intentionally
                }
            }
        }

    }

    /**
     *  printout the few sample documents, used for checking each document will look like
     *
     * @param objectName Name of the SearchableObject
     * @param dataWriter Writer where document data will be printed
     * @param msgWriter Writer where info, error and warning messages will be printed
     * @param samples Number of samples to fetch
     */
    static public void sampleObject(String objectName, Writer dataWriter, Writer msgWriter, int samples){

        // This is a full (non-incremental) crawl limited to the first samples work units. Errors
        // are reported the same way as in crawlObject.
        try
        {
            SearchContext ctx = new SearchContextImpl(DBC.getFileName() );
            SearchableObject so = MetaDataManager.getSearchableObject(objectName);

            SearchableObjectTest test = new SearchableObjectTest();
            // With 10 units, samples 3 crawls units 0 to 2. A negative value, or any value of at
            // least 10, crawls all 10.
            test.numberOfWorkUnits = samples;

            test.crawlObject(ctx, so, dataWriter, msgWriter, false);
        }
        catch(Exception e){
             if(msgWriter!=null){
                try{
                    msgWriter.write(String.valueOf(e.getMessage()));
                }
                catch(IOException ioe){
                    //intentionally
                }
            }
        }

    }

    /**
     * Crawl a given SearchableObject but only subset as indicated by @see this.numberOfWorkunits
     *
     * @param searchContext that has user, responsibility and shardid
     * @param searchableObject to be crawled
     * @param dataWriter where the document data will be dumped into
     * @param msgWriter where the low level messages will be printed
     * @param incremental true indicates incremental crawling is required, false indicates full crawling
     * @throws IOException
     */
    public void crawlObject(SearchContext searchContext, SearchableObject searchableObject, Writer dataWriter, Writer msgWriter, boolean incremental) throws IOException
    {
        // The context is given the object before the splitting crawler starts, and it keeps that
        // object after this method returns.
        searchContext.setSearchableObject(searchableObject);

        RelationalCrawlerImpl cf = new RelationalCrawlerImpl(searchableObject);
        long timeStart = System.currentTimeMillis();
        // This first crawler only splits the driving table into work units; its elapsed time is
        // what the "to split" line reports.
        cf.start(searchContext, incremental);
        List list = cf.getWorkUnits();
        PrintWriter msgPrinter = null;
        if(msgWriter!=null)
           msgPrinter = new PrintWriter(msgWriter);

        long unitsToCrawl = list.size() ;

        if(msgPrinter!=null){
            msgPrinter.println(searchableObject.getDocument().getSelectStatement(null));
            msgPrinter.println("Time spent : " +(System.currentTimeMillis()-timeStart) + " ms to split " + searchableObject.getDrivingTableName() + " into " + unitsToCrawl + " units" );
        }

        // Only a non-negative cap below the unit count applies. The default -1 crawls every unit,
        // and 0 crawls none.
        if(numberOfWorkUnits>-1 && numberOfWorkUnits<unitsToCrawl)
           unitsToCrawl = numberOfWorkUnits;

        long count=0;
        long size=0;
        timeStart = System.currentTimeMillis();
        for(int i=0; i<unitsToCrawl; i++){
            long t = System.currentTimeMillis();
            // Each unit is serialized into its own in-memory buffer, so its size can be counted
            // and it can be copied to dataWriter without posting anything.
            StringWriter st = new StringWriter();
            PrintWriter responseWriter = new PrintWriter(st);

            SESDataFeedWriter serializer = new SESDataFeedWriter(searchContext, responseWriter);

             WorkUnit workUnit = ((WorkUnit)list.get(i));

             // The context's writer is switched to this unit's serializer before the unit crawl
             // starts.
             searchContext.setWriter(serializer);

             //get a work unit from cf
             RelationalCrawlerImpl ucf = new RelationalCrawlerImpl(searchableObject);
             // A fresh crawler per unit is rebuilt from the split unit's table, id range and type,
             // using the caller's incremental flag.
             WorkUnit wu = ucf.createWorkUnit(workUnit.getTableName(), workUnit.getStartId(), workUnit.getEndId(), workUnit.getType(), incremental);
             ucf.start(searchContext, wu);
             serializer.flush();

             count = count + ucf.getItems().size();
             size = size + st.toString().length();
             if(msgPrinter!=null){
                 msgPrinter.println("Docs: " +  ucf.getItems().size() +" Bytes: " + st.toString().length() +" Time in ms:"  + (System.currentTimeMillis()-t));
                 msgPrinter.flush();
             }

             ucf.end(searchContext,workUnit);

             // Flushing and closing the serializer pushes its remaining text into st before st is
             // copied to dataWriter.
             serializer.flush();
             serializer.close();
             serializer = null;

             // dataWriter is written to but not flushed here; the caller flushes or closes it.
             if(dataWriter!=null)
                dataWriter.write(st.toString());
        }
        if(msgPrinter!=null){
            msgPrinter.println("Crawled " + count + "docs, bytes: " + size + "in ms: " + (System.currentTimeMillis()-timeStart));
        }
    }

    /**
     * Assert a SearchableObject implementation.
     *
     * @param objectName Name of the a valid NON-NULL SearchableObject.
     * @param writer generated output is directed to this writer
     * @return Detailed information into the correctness of the SearchableObject Assertion results
     * @see AssertionResults
     */
    static public AssertionResults assertSearchableObject(String objectName, PrintWriter writer){

        // Unlike crawlObject, failures in building the context or loading the object are not
        // caught here.
        SearchContext ctx = new SearchContextImpl(DBC.getFileName());

        return assertSearchableObject(ctx, objectName, writer);
    }

    /**
     * Assert a SearchableObject implementation. To use it from Java
     * code, preferably use this signature with a valid initialized search context.
     *
     * @param searchContext Search Context to use encapsulating the user, responsibility and shard id
     * @param searchableObject Name of the a valid NON-NULL SearchableObject.
     * @param writer generated output is directed to this writer
     * @return Detailed information into the correctness of the SearchableObject Assertion results
     * @see AssertionResults
     */
    static public AssertionResults assertSearchableObject(SearchContext searchContext, String searchableObject, PrintWriter writer){

        SearchableObjectTest test = new SearchableObjectTest();
        SearchableObject so = MetaDataManager.getSearchableObject(searchableObject);

       if(so==null){
           test.writeError("ERROR: Failed to load searchable object: " + searchableObject, writer);
       }
       else
       {
           // The caller's current object is saved and put back afterwards, so the context it
           // passed in ends with the same object.
           SearchableObject oldSo = searchContext.getSearchableObject();
           if(so == searchContext.getSearchableObject() )
           {
               //do not need to reset
           }
           else
           {
               searchContext.setSearchableObject(so);
           }

           test._assertSearchableObject(searchContext, so, writer);

           searchContext.setSearchableObject(oldSo);
       }

       // Results are returned even when the object failed to load; isSuccess is then false with
       // one error.
       return test.getStatus();


    }

    /**
     * Returns the assertion results that can enquired into
     * @return assertion results of this test.
     */
    AssertionResults getStatus(){
        // This is the live results object that writeError adds to.
        return results;
    }


    /**
     * Assert a SearchableObject Document
     */
    private void assertDocument(AbstractDocumentDefinition document, PrintWriter writer) {
        // Every indent() here is matched by the outdent() at the end. Child documents recurse,
        // each one tab deeper.
        indent();
        writeMessage("------------------------------------------ ", writer);

        //check the primary key
        if(document.getPrimaryKeyFields().isEmpty())
            if(document.getParent() instanceof AbstractDocumentDefinition)
                writeMessage("Primary key is empty", writer);
                //TODO: display warning
            else
               writeError("Primary key is empty", writer);
        else
        {
            // Each primary key must resolve to one of the document's own fields through its
            // binding.
            Iterator primaryKeys = document.getPrimaryKeyFields().iterator();
            while(primaryKeys.hasNext())
            {
               FieldDefinition pk = (FieldDefinition)primaryKeys.next();
               //the primary key must be a field, looked up by its binding
               FieldDefinition fieldDefinition = document.getField(pk.getBinding());
               if(fieldDefinition==null){
                   writeError("Primary key " + pk.toString() + " is not a field! ",writer);
               }
            }
        }

        writeMessage("SQL : ", writer );
        // A document without a select statement is recorded as an error, not skipped.
        if(document.getSelectStatement(null)==null)
            writeError("Not SQL statement",writer);
        else
            writeMessage(document.getSelectStatement(null), writer);


        for (Iterator iter = document.getFields().iterator(); iter.hasNext();) {
            FieldDefinition fieldDefinition = (FieldDefinition)iter.next();
             assertField(fieldDefinition, writer);
        }

        // Nested documents are checked recursively with the same rules.
        for (Iterator iter = document.getDocuments().iterator(); iter.hasNext();) {
            AbstractDocumentDefinition doc = (AbstractDocumentDefinition)iter.next();
            assertDocument(doc, writer);
        }

        writeMessage("------------------------------------------", writer);
        outdent();
    }

    /**
     * Assert a SearchableObject Field definition
     */
    private void assertField(FieldDefinition fieldDefinition, PrintWriter writer) {
        // Only a field that is displayed but not stored counts as an error; all other flags are
        // informational.
        indent();
        writeMessage(fieldDefinition.getName() + "" +
                " columnName: " + fieldDefinition.getColumnName(), writer);

        writeMessage(fieldDefinition.getName() + " binding: " + fieldDefinition.getBinding(), writer);

        if(fieldDefinition.isAttachment())
          writeMessage("is an attachment",writer);

        if(fieldDefinition.isSecure())
          writeMessage("is Secure attribute",writer);


        if(fieldDefinition.getDataType()==null)
          writeMessage("Not data type is specified",writer);
        else
          writeMessage("Data Type is " + fieldDefinition.getDataType() , writer);

        // Being displayed requires being stored.
        if(fieldDefinition.isStored())
            writeMessage("is stored " + (fieldDefinition.isDisplayed()?" and displayed":" BUT not displayed") , writer);
        else
           if(fieldDefinition.isDisplayed())
              writeError("can not be displayed if it is not stored", writer);

        if(fieldDefinition.isIndexed())
            writeMessage("is indexed" , writer);

        if(fieldDefinition.isPrimaryKey())
            writeMessage("is part of primary key" , writer);

        if(fieldDefinition.isDateBased())
            writeMessage("is used for date incremental crawl" , writer);

        if(fieldDefinition.isTitle())
            writeMessage("is used as title in displaying the searchable object" , writer);

        outdent();
    }

    /**
     * Each call adds exactly one tab; callers pair it with outdent().
     */
    private void indent() {
        tabs += "\t";
    }

    /**
     * Each call is preceded by an indent(), so one tab is always there to remove.
     */
    private void outdent() {
        if (tabs.length() > 0) {
        }
        tabs = tabs.substring(0, tabs.length() - 1);
    }

/**
 * Binds: :1 is the product code in; :2, :3 and :4 are the get_app_info outputs; :5 is 1 or 0.
 * rownum<2 takes at most one row, and no matching row raises NO_DATA_FOUND as an SQLException.
 */
private static String appsInfoStmt = " Declare    l_num_ret_code number;    l_app_name varchar2(10);   Begin select application_short_name into l_app_name from fnd_application    where product_code=:1 and rownum<2;    if (fnd_installation.get_app_info( l_app_name, :2, :3, :4)) then      l_num_ret_code := 1;    else     l_num_ret_code := 0;    end if;  :5 := l_num_ret_code;  End; "; //2&3 are not used
/**
 * Returns output :4, the schema for the product code. The statement is closed whether or not the
 * call fails, and SQLException is rethrown.
 */
private static String getAppsInfo(String name, Connection conn) throws SQLException{
        OracleCallableStatement cs = null;
        try{
           cs = (OracleCallableStatement)conn.prepareCall(appsInfoStmt);
           cs.setString(1,name);
           // Each string output is registered as VARCHAR with a maximum length of 256.
           cs.registerOutParameter(2, oracle.jdbc.OracleTypes.VARCHAR, 0, 256);
           cs.registerOutParameter(3, oracle.jdbc.OracleTypes.VARCHAR, 0, 256);
           cs.registerOutParameter(4, oracle.jdbc.OracleTypes.VARCHAR, 0, 256);
           cs.registerOutParameter(5, oracle.jdbc.OracleTypes.NUMERIC);
           cs.execute();
           String schemarName = cs.getString(4);
           return schemarName;
        }
        catch(SQLException e){
           //TODO LOG
           throw e;
        }
        finally{
           if(cs!=null)
              cs.close();
        }


    }
    /**
     * Every error lands in this test's results. Group children recurse through the same instance,
     * so their errors and indentation accumulate in one report. The apps context must be a
     * WebAppsContext.
     */
    private void _assertSearchableObject(SearchContext searchContext, SearchableObject searchableObject, PrintWriter writer) {

        WebAppsContext appsCtx = (WebAppsContext)searchContext.getAppsContext() ;

        writeMessage("Searchable Object Validations - " + searchableObject.getName(), writer);

        if(searchableObject.getId()!=null)
           writeMessage("Id " + searchableObject.getId(), writer);
        else
           writeError("No object id is assigned. This is caused by vo not loaded into fnd_objects" , writer);

        // A null and an empty application short code are both errors.
        if(searchableObject.getAppShortCode()==null || searchableObject.getAppShortCode().length()==0)
           writeError("Searchable object must have applciation short code. Specified via the wizard" , writer);
        else
           writeMessage("Application : " + searchableObject.getAppShortCode(), writer);

        String drivingTableName = searchableObject.getDrivingTableName();
        if(drivingTableName==null || drivingTableName.length()==0)
          writeError("Driving table can not be null or empty", writer);
        else {
           writeMessage("Driving Table : " +drivingTableName, writer);

           //get the database owner of this object
           Connection conn = appsCtx.getJDBCConnection();

           // The upper-cased short code is bound as product_code; null passes through unchanged.
           String appsShortName = searchableObject.getAppShortCode()==null ? null : searchableObject.getAppShortCode().toUpperCase();
           Statement stmt  = null;
           // Without a JDBC connection the schema lookup and the select check are both skipped,
           // and no error is recorded.
           if(conn!=null)
           try{
   			// A failure here and a failure of the select below reach the same catch, and both are
   			// reported as failing to select from the driving table.
   			String schemarName = getAppsInfo(appsShortName, appsCtx.getJDBCConnection());
   			writeMessage("Driving Table Schema : " + schemarName, writer);
                        writeMessage("Driving table must have public synonym of the same name in APPS ",writer);
                        // "rownum < 1" matches no rows, so this only proves the name resolves and
                        // is selectable from this connection.
                        String testStmt = "select * from " + drivingTableName + " where rownum < 1";
                        stmt = conn.createStatement();
                        stmt.execute(testStmt);
                }
                catch(SQLException e){
                   writeError("Failed to select from " + drivingTableName ,writer);
                   //TODO:LOG

                }
                finally{
                    // An error while closing the statement is ignored, so it cannot replace the
                    // earlier result.
                    if(stmt!=null)
                    {
                       try{
                          stmt.close();
                       }
                       catch(SQLException e){

                       }
                    }
                }
        }

        if(searchableObject.getUIFunction()==null){
            writeError("No form function is specified for this searchable object", writer);
        }
        else{
            FunctionSecurity fs = new FunctionSecurity(appsCtx);
            Function fn = fs.getFunction(searchableObject.getUIFunction());
            if(fn==null)
                writeError("Form function " + searchableObject.getUIFunction() + " does not exist in Apps", writer);
            else
                 writeMessage("Form Fucntion is " + searchableObject.getUIFunction(), writer);
        }

        // The object counts as event based unless its change event is null or empty. Together with
        // date-based fields, this decides whether incremental crawling is possible.
        boolean isEventbased = true;
        String events = searchableObject.getChangeEvent();

        if(events==null || events.length()==0)
        {
            writeMessage("No change event is associated with this searchable object",writer);
	          isEventbased=false;
        }
        if(searchableObject.getPlugInName()==null)
          writeError("No plugin is assigned to this searchable object", writer);
        else
        {
            try{
               // The plugin may implement none, some or all of the three interfaces; each one
               // found is reported separately.
               Class obj = Class.forName(searchableObject.getPlugInName());
               if(Securable.class.isAssignableFrom(obj)){
                  writeMessage("Plugin " +
                                    searchableObject.getPlugInName() +
                                    " implements " +
                                    Securable.RCS_ID,
                                writer);
               }
               if(PostQueryProcessor.class.isAssignableFrom(obj)){
                  writeMessage("Plugin " +
                                  searchableObject.getPlugInName() +
                                  " implements " +
                                  PostQueryProcessor.RCS_ID,
                               writer);
                   }
               if(IndexablePostProcessor.class.isAssignableFrom(obj)){
                  writeMessage("Plugin " +
                                 searchableObject.getPlugInName() +
                                 " implements " +
                                 IndexablePostProcessor.RCS_ID,
                               writer);
               }
            }
            catch(ClassNotFoundException e){
                // A plugin missing from the classpath is reported as a message, not as an error.
                writeMessage("Plugin " + searchableObject.getPlugInName() + " is not in the classpath", writer);
            }

        }

        // Group children are validated before this object's own document. Each child prints its
        // own header lines.
        if(searchableObject.isGroup())
        {
            writeMessage("This is a group object", writer);

            //validate each child object
            for(int i=0; i< searchableObject.getChildCount(); i++)
            {
                SearchableObject child = (SearchableObject)searchableObject.getChildAt(i);
                _assertSearchableObject(searchContext, child, writer);
            }
        }

        if(searchableObject.getDocument()==null)
          writeError("Searchable object has not be configed perperly, not child document", writer);
        else
        {
          //DetermineCrawlMode
          Iterator iter = searchableObject.getDocument().getFields().iterator();
          // Only the document's top-level fields are checked for date-based crawling; nested
          // documents are not.
          boolean isDatebased = false;
          while(iter.hasNext())
          {
              FieldDefinition fd = (FieldDefinition)iter.next();
              if(fd.isDateBased())
                isDatebased=true;
          }

          // One date-based field or a change event is enough. With neither, crawling is always
          // full and this is recorded as an error.
          if(isDatebased || isEventbased){
              //param incremental crawl will be made possible
          }
          else
          {
             //crawl mode will always be full
              writeError("No incremental Crawling detection", writer);

          }

          assertDocument(searchableObject.getDocument(), writer);
        }

        writeMessage("Searchable Object Validations - " + searchableObject.getName(), writer);
    }

/**
 * Prints formatted message to the writer
 *
 * @param msg to be printed
 * @param writer to which printing will happen
 */
    private void writeMessage(String msg, PrintWriter writer){
       // writer must not be null. Messages do not affect the results.
       writer.println(tabs + msg);
    }

 /**
 * Prints formatted error message to the writer
 */
    private void writeError(String msg, PrintWriter writer){
       // Every error both prints and flips isSuccess to false. The stored text has neither the
       // tabs nor the "ERROR: " prefix.
       writer.println(tabs + "ERROR: " + msg);
       results.errors.add(msg);
       results.isSuccess = false;
    }

    /**
     * An object of this class holds the assertion results
     */
    static public class AssertionResults{

        /**
         * Starts true; only writeError sets it false, and nothing resets it.
         */
        private boolean isSuccess=true;
        private List errors = new ArrayList();

        public boolean isSuccess(){
            return isSuccess;
        }

        public List getErrors(){
            // This is the live list, in the order the errors were found.
            return errors;
        }

    }

}
