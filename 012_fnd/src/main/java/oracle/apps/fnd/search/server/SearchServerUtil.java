package oracle.apps.fnd.search.server;

import java.sql.Date;
import java.util.Collection;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.search.HitsMetaData;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.SearchEngine;
import oracle.apps.fnd.search.SearchHits;
import oracle.apps.fnd.search.Searcher;
import oracle.apps.fnd.search.impl.SearchContextImpl;
import oracle.apps.fnd.search.meta.FieldDefinition;
import oracle.apps.fnd.search.meta.FieldDefinitionImpl;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.search.meta.impl.MetaDataManager;
import oracle.apps.fnd.search.ses.impl.SESSessionObject;
import oracle.apps.fnd.search.ses.impl.SearcherImpl;
import oracle.apps.fnd.search.util.EbsUtil;
import oracle.apps.fnd.common.Log;

/*
 * ***************************************************************
 * Utility Class for the Search Application.
 * This class provides a static wrapper for code that performs -
 *  - Search using the Oracle EBS Search APIs
 *  - Code that retrieves various types of meta-data for Searchable
 *    Objects and its associated entities.
 * ***************************************************************
*/
public class SearchServerUtil {
  public static final  String RCS_ID =
      "$Header: SearchServerUtil.java 120.12.12010000.6 2010/03/02 15:20:47 jdev ship $";
  /**
   * Evaluated during static initialization, so the class version is recorded once, when the class
   * is first loaded.
   */
  public static final  boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Keys of the caller's map that getData fills. TIME_SPENT and TOTAL_HITS hold Strings.
   * LAST_CRAWL_TIME holds an oracle.jbo.domain.Date, or null.
   */
  public static final String TIME_SPENT = "TimeSpent";
  public static final String TOTAL_HITS = "TotalHits";
  public static final String LAST_CRAWL_TIME = "LAST_CRAWL_TIME";



  /**
   * This method uses the Oracle EBS Search APIs to retrieve
   * results for the passed in parameters.
   * Data is returned as a SearchHits object
   *
   *
   * @param ctx  WebAppsContext object
   * @param sesSession SESSessionObject used for SES searches
   * @param map HashMap used to return info back to caller
   * @param searchableObj  String that identifies the searchable object
   * @param searchText  String to be searched
   * @param isSearchGroup Boolean flag to indicate if the searchableObj
   *                      specified is a Searchable Group object
   * @param advVector Vector used for specifying additional request criteria i.e. Advanced Search
   * @param pageno  int page number of results to be displayed
   * @param size int size of the page to be displayed
   * @return  SearchHits object representing the results
   *          of the search
   * @throws OAException
   */
  public static SearchHits getData(WebAppsContext ctx, SESSessionObject sesSession,
                                 HashMap map,
                                 String searchableObj,
                                 String searchText,
                                 Boolean isSearchGroup,
                                 Vector advVector,
                                 int pageno,
                                 int size) throws OAException {

        // Steps run in a fixed order: initialize metadata, resolve the object, bind it to the
        // context, get the searcher, sync, apply paging and filters, bind the session, search,
        // then fill the map.
        printToLogFile(ctx, "Entered: SearchServerUtil.getData()");

        SearchContext searchContext = new SearchContextImpl(ctx);
        SearchHits searchHits = null;
        // Initialize the MetaDataManager
        initializeMetaDataManager(ctx);

        SearchableObject searchableObject = null;

        // isSearchGroup is unboxed here, so a null flag throws NullPointerException.
        if (isSearchGroup) {
            // The match on "All" is case-sensitive. "All" skips the group lookup and builds a new
            // SearchableObject rather than using a registered group. searchableObj must not be
            // null.
            if (!searchableObj.equals("All")) {
                searchableObject = getSearchGroupObject(ctx, searchableObj);
            } else {
                searchableObject = new SearchableObject("All");
            }

            // The "All" branch never yields null, so this is reached only when the group is still
            // missing after the reload in getSearchGroupObject.
            if (searchableObject == null) {
                MessageToken[] errTokens =    {
                     new MessageToken("SEARCHGRP", searchableObj)
                   };
                throw new OAException("FND", "APPSSEARCH_NOSEARCHGROUP_FOUND", errTokens);
           }
        }
        else {
            // A plain name lookup with no reload attempt, unlike the group path.
            searchableObject =  MetaDataManager.getSearchableObject(searchContext, searchableObj);
	    if (searchableObject == null) {
                MessageToken[] errTokens =   {
                   new MessageToken("SEARCHOBJ", searchableObj)
                  };
               throw new OAException("FND", "APPSSEARCH_NOSEARCHOBJ_FOUND", errTokens);
            }
        }

        // Set search object in the context
        searchContext.setSearchableObject(searchableObject);

        // The searcher is obtained only after the context holds the searchable object, so
        // setSearchableObject must stay ahead of getSearcher.
        SearchEngine engine = searchableObject.getSearchEngine();
        Searcher searcher = engine.getSearcher(searchContext);

        // May throw APPSSEARCH_NOTCRAWLED before any paging, filters or search are applied.
        synchMetaData(searchContext, searcher, searchableObject);
        // Page size goes on the searchable object, while the page number goes on the searcher's
        // hits metadata. Both must be set before search runs.
        searchableObject.setPageSize(size);
        // set page number
        searcher.getHitsMetaData().setPage(pageno);

        // A null vector means no filters. An empty vector adds none either.
        if (advVector != null) {
            printToLogFile(ctx, "Filter Vector has been specified!!  Setting Filters for Search");
            addFilters(ctx, searcher, searchableObject, advVector);
            printToLogFile(ctx, "Filter Vectors have been set");
        }

        // SES code
        searchContext.bindSession(sesSession);

        // Any exception from the search is logged, then rethrown as APPSSEARCH_FAILED, carrying
        // the object's display name and the original message.
        try {
             searchHits = searcher.search(searchContext, searchText);
        } catch (Exception s) {
            printToLogFile(ctx, s);
            MessageToken[] errTokens =  {
                new MessageToken("SEARCHOBJ", searchableObject.getDisplayName()),
                new MessageToken("ERRORMSG", s.getMessage())
              };
            throw new OAException("FND", "APPSSEARCH_FAILED", errTokens);
        }

        HitsMetaData hmd = searcher.getHitsMetaData();
        // Clearing first keeps entries from an earlier call from surviving. The map must not be
        // null, and the caller's own map is changed.
        map.clear();
        // Time spent is divided by 1000.0F and stored as text, e.g. 1500 becomes "1.5".
        map.put(TIME_SPENT, hmd.getTimeSpent() / 1000.0F + "" );
        map.put(TOTAL_HITS, hmd.getHits() + "");

        // A null crawl date, or a failed conversion, still puts LAST_CRAWL_TIME in the map with a
        // null value. A conversion failure is only logged.
        Date crawledDate = searchableObject.getLastTimeCrawled();
        oracle.jbo.domain.Date jboCrawlDate = null;
        if (crawledDate != null) {
          try
          {
            jboCrawlDate = new oracle.jbo.domain.Date(crawledDate);
          }
          catch (Exception e)
          {
             printToLogFile(ctx, e);
          }
        }
        map.put(LAST_CRAWL_TIME, jboCrawlDate);

       printToLogFile(ctx, "Exited: SearchServerUtil.getData()");
       return searchHits;
    }

  /**
   * This method uses the Oracle EBS Search APIs to retrieve
   * results for the passed in parameters that are sorted
   * by specified columns.
   * Data is returned as a SearchHits object.
   *
   *
   * @param ctx  WebAppsContext object
   * @param sesSession SESSessionObject used for SES searches
   * @param map HashMap used to return info back to caller
   * @param searchableObj  String that identifies the searchable object
   * @param searchText  String to be searched
   * @param isSearchGroup Boolean flag to indicate if the searchableObj is a group
   * @param advVector Vector used for specifying additional request criteria i.e. Advanced Search
   * @param pageno  int page number of results to be displayed
   * @param size int size of the page to be displayed
   * @param sortColumns String[] , names of the Fields on which sorting is specified.
   * @param isAsc boolean flag to specify if ascending order sort should be applied
   * @return  SearchHits object representing the results
   *          of the search
   * @throws OAException
   */
  public static SearchHits getData(WebAppsContext ctx, SESSessionObject sesSession,
                                 HashMap map,
                                 String searchableObj,
                                 String searchText,
                                 Boolean isSearchGroup,
                                 Vector advVector,
                                 int pageno,
                                 int size,
                                 String[] sortColumns,
                                 boolean isAsc) throws OAException {

    // Same flow as the unsorted getData. Only the search call differs, passing the sort columns
    // and direction.
    printToLogFile(ctx, "Entered: SearchServerUtil.getData()");

    SearchContext searchContext = new SearchContextImpl(ctx);

    SearchHits searchHits = null;

    // Make sure the MetaDataManager is initialized
    initializeMetaDataManager(ctx);

    SearchableObject searchableObject = null;
    if (isSearchGroup) {

      if (!searchableObj.equals("All")) {
          searchableObject = getSearchGroupObject(ctx, searchableObj);
      } else {
            searchableObject = new SearchableObject("All");
      }
      if (searchableObject == null) {
        MessageToken[] errTokens =  {
          new MessageToken("SEARCHGRP", searchableObj)
        };
        throw new OAException("FND", "APPSSEARCH_NOSEARCHGROUP_FOUND", errTokens);
      }
    }
    else {
      searchableObject = MetaDataManager.getSearchableObject(searchContext, searchableObj);
      if (searchableObject == null) {
        MessageToken[] errTokens =  {
          new MessageToken("SEARCHOBJ", searchableObj)
        };
        throw new OAException("FND", "APPSSEARCH_NOSEARCHOBJ_FOUND", errTokens);
      }
    }

     // Set search object in the context
     searchContext.setSearchableObject(searchableObject);
     SearchEngine engine = searchableObject.getSearchEngine();

     Searcher searcher = engine.getSearcher(searchContext);
     synchMetaData(searchContext, searcher, searchableObject);

     searchableObject.setPageSize(size);
     // set page number
     searcher.getHitsMetaData().setPage(pageno);

     if (advVector != null) {
         printToLogFile(ctx, "Filter Vector has been specified!!  Setting Filters for Search");
         addFilters(ctx, searcher, searchableObject, advVector);
         printToLogFile(ctx, "Filter Vectors have been set");
     }

     // SES code
     searchContext.bindSession(sesSession);

     try {
         // Sort columns and the ascending flag go straight to the searcher.
         searchHits = searcher.search(searchContext, searchText, sortColumns, isAsc);
     } catch (Exception s) {
        printToLogFile(ctx, s);
        MessageToken[] errTokens =  {
          new MessageToken("SEARCHOBJ", searchableObject.getDisplayName()),
          new MessageToken("ERRORMSG", s.getMessage())
        };
        throw new OAException("FND", "APPSSEARCH_FAILED", errTokens);
     }

     HitsMetaData hmd = searcher.getHitsMetaData();
     map.clear();
     map.put(TIME_SPENT, hmd.getTimeSpent() / 1000.0F + "" );
     map.put(TOTAL_HITS, hmd.getHits() + "");

     Date crawledDate = searchableObject.getLastTimeCrawled();
     oracle.jbo.domain.Date jboCrawlDate = null;
     if (crawledDate != null) {
       try
       {
          jboCrawlDate = new oracle.jbo.domain.Date(crawledDate);
       }
       catch (Exception e)
       {
         printToLogFile(ctx, e);
       }
     }

     map.put(LAST_CRAWL_TIME, jboCrawlDate);
     printToLogFile(ctx, "Exited: SearchServerUtil.getData()");
     return searchHits;
 }


 /**
  *
  * Get all the top level Search Objects.  These could be:
   * - Searchable objects that are not associated to Search Groups and hence is
   *   'top level' so to speak.
   * - SearchGroup objects.  Each Search Group object is associated with a group
   *   of Search Objects.
  * @param ctx
  * @return Collection
  * @throws OAException
  */
   public static Collection getAllSearchableObjects(WebAppsContext ctx)
        throws OAException{

     Collection c = null;
     // Initialization failure becomes APPSSEARCH_METADATAMGR_ERROR, the same error
     // initializeMetaDataManager raises. The collection is returned as MetaDataManager provides
     // it.
     SearchContext searchContext = new SearchContextImpl(ctx);

    // Make sure MetaDataManager is initialized
    try {
        MetaDataManager.initialize(searchContext);
    }
    catch (Exception e) {
        printToLogFile(ctx, e);
        MessageToken[] errTokens =   {
                   new MessageToken("ERRORMSG", e.getMessage())
        };
        throw new OAException("FND", "APPSSEARCH_METADATAMGR_ERROR", errTokens);
    }

    c = MetaDataManager.getSearchObjects();
    return c;
   }

    /**
     * Get all the Searchable Fields for the Searchable Object
     * represented by name param.
     *
     * @param searchableObj String representing Searchable object name
     * @return Collection of all the Searchable Fields
     */
    public static Collection getFieldsMetaData(String searchableObj) {
      // Uses the context from EbsUtil and does not initialize MetaDataManager. A null lookup
      // result ends in NullPointerException.
      SearchableObject searchableObject =
          MetaDataManager.getSearchableObject(EbsUtil.getSearchContext(), searchableObj);
      return searchableObject.getDocument().getFields();
    }

    /**
     * Get the Searchable Field which matches the field name passed in
     *
     * @param searchableObj String representing Searchable object name
     * @param fieldName  String being used to find the appropriate field
     * @return FieldDefinitionImpl
     */
    public static FieldDefinitionImpl getFieldByName(String searchableObj,
                                 String fieldName) {

      // The field is cast to FieldDefinitionImpl. A null lookup result for the object ends in
      // NullPointerException.
      SearchableObject searchableObject =
          MetaDataManager.getSearchableObject(EbsUtil.getSearchContext(), searchableObj);
      return (FieldDefinitionImpl)searchableObject.getDocument().getFieldByName(fieldName);
    }



  /**
   * Get the Searchable Display name for the searchableObj passed in
   * @param searchableObj String representing Searchable object name
   * @return  String
   */
    public static String getSearchableObjDisplayName(String searchableObj) {
      // A null lookup result ends in NullPointerException.
      SearchableObject searchableObject =
          MetaDataManager.getSearchableObject(EbsUtil.getSearchContext(), searchableObj);
      return searchableObject.getDisplayName();
   }


    /**
     * Logs the passed in message to the log file associated with the passed in ctx.
     * <p/>
     *
     * @param ctx
     * @param message  String to be written to the log file.
     */
    private static void printToLogFile(WebAppsContext ctx, String message) {
    // Writes only when the log is enabled for level 4, the same level passed to write. The
    // category is this class's fully qualified name.
    if (ctx.getAppsLog().isEnabled(Log.EXCEPTION))
      ctx.getAppsLog().write("oracle.apps.fnd.search.server.SearchServerUtil", message, Log.EXCEPTION);
    }

  /**
   * Exception overload with the same level and category as the String form.
   */
  private static void printToLogFile(WebAppsContext ctx, Exception e) {
  if (ctx.getAppsLog().isEnabled(Log.EXCEPTION))
    ctx.getAppsLog().write("oracle.apps.fnd.search.server.SearchServerUtil", e, Log.EXCEPTION);
  }



  /**
   *  This method sets the filter (or restrict'ing) search
   *  to the specified advanced search parameters (advVector) passed by the caller.
   *  This restricts the search from its base query which returns results which
   *  abide by the advanced search parameters.
   *
   *
   * @param ctx
   * @param searcher
   * @param searchableObject  Searchable Object which search is being performed
   * @param advVector Vector representing the advanced search critieria which the
   *                  results must match to be returned
   */
    private static void addFilters(WebAppsContext ctx,
                              Searcher searcher,
                              SearchableObject searchableObject,
                              Vector advVector
                          ) {

        // Each element must be a Dictionary whose CRITERIA_* values are Strings, or the casts
        // throw ClassCastException.
        printToLogFile(ctx, "Entered: addFilters() method");

        Iterator iter = advVector.iterator();
        while (iter.hasNext()) {
            Dictionary dicCriteria = (Dictionary)iter.next();
            String itemname = (String)dicCriteria.get("CRITERIA_ITEM_NAME");
            String condition = (String)dicCriteria.get("CRITERIA_CONDITION");
            String itemtype = (String)dicCriteria.get("CRITERIA_ITEM_TYPE");
            String value = (String)dicCriteria.get("CRITERIA_VALUE");

            // A missing condition defaults by item type, ignoring case. A type containing DATE or
            // NUMBER, e.g. "DATETIME", gets "equals". Anything else, including a null type, gets
            // "contains".
            if (condition == null || "".equals(condition)) {
                if (itemtype != null && (itemtype.toUpperCase().indexOf("DATE") != -1 || itemtype.toUpperCase().indexOf("NUMBER") != -1)) {
                  condition="equals";
                }
                else {
                    condition="contains";
                }
            }
            // A criterion with a null or empty value adds no filter, whatever its condition.
            if (value != null && !"".equals(value)) {
              // Item names that match no field are logged and skipped rather than failing the
              // search.
              FieldDefinition fieldDef = searchableObject.getDocument().getFieldByName(itemname);
              if (fieldDef != null) {
                String bindingName = fieldDef.getBinding();
                // The filter is keyed by the field's binding, not the item name, and uses the
                // field's data type. The searcher must be a SearcherImpl.
                printToLogFile(ctx, "*****Adding the Filter: " + bindingName + "   " + condition + "    " + value);
                ((SearcherImpl)searcher).addFilter(bindingName, value, fieldDef.getDataType(), condition);
              }
              else {
                  printToLogFile(ctx, "Skipping " + itemname + "as No FieldDefinition was found for "
                                 + itemname + " attribute in " + searchableObject.getName() +
                                 "searchable object !!!");
              }
            }
        }
        printToLogFile(ctx, "Exit: addFilters() method");
    }


  /**
   * Get the Searchable Object for the Searchable Object Group
   * specified.
   *
   * @param ctx WebAppsContext object
   * @param searchableObj  String being used to identify the searchable object
   * @return  SearchableObject
   */
  public static SearchableObject getSearchGroupObject(WebAppsContext ctx, String searchableObj) {
    // Tries once, forces a metadata reload, then tries exactly once more. A reload failure is only
    // logged, and the second lookup still runs. Returns null if the group is still missing.
    printToLogFile(ctx, "Start getSearchGroupObject  searchableObj=" + searchableObj);
    SearchableObject searchableObject = getGroup(ctx, searchableObj);
    if (searchableObject == null) {
      try {
        printToLogFile(ctx, "getSearchGroupObject didn't get searchableObj=" + searchableObj
                               + " Calling MetaDataManager.forceReload");
        // The reload uses the context from EbsUtil, not one built from ctx.
        MetaDataManager.forceReload(EbsUtil.getSearchContext());
      } catch (Exception e) {
        printToLogFile(ctx, "getSearchGroupObject MetaDataManager.forceReload exception "
                               + e.getMessage());
      }
      printToLogFile(ctx, "getSearchGroupObject trying getGroup again after MetaDataManager.forceReload");
      searchableObject = getGroup(ctx, searchableObj);
    }
    printToLogFile(ctx, "Exit getSearchGroupObject");
    return searchableObject;
  }

  /**
   * Linear scan of the groups. Names are compared after trimming both sides, with case kept. The
   * first match wins.
   */
  private static SearchableObject getGroup(WebAppsContext ctx, String searchableObj) {
    printToLogFile(ctx, "Start getGroup searchableObj=" + searchableObj);
    boolean groupObjFound = false;
    Iterator itr =
      MetaDataManager.getSearchableObjectGroups().iterator();
    SearchableObject searchableObject = null;
    printToLogFile(ctx, "Iterating through Search group List");

    while (itr.hasNext()) {

      searchableObject = (SearchableObject)itr.next();

      printToLogFile(ctx, "SearchGroup:  Name=" +
                     searchableObject.getName() + "   DisplayName=" +
                     searchableObject.getDisplayName());

      if (searchableObject.getName().trim().equals(searchableObj.trim())) {
        printToLogFile(ctx, searchableObj +
                       " Searchable Group Object Found.");
        groupObjFound = true;
        break;
      }
    }
    if (!(groupObjFound)) {
      printToLogFile(ctx, searchableObj +
                     " Searchable Group Object NOT FOUND!!!");
      // Without this reset, a failed scan would return the last group visited.
      searchableObject = null;
    }
    printToLogFile(ctx, "Exit getGroup");
    return searchableObject;
  }


  /**
   * Get the searchable object name from a searchable object id
   *
   * @param objId String representing Searchable object Id
   * @return  String representing Searchable Object Name
   */
  public static String getSearchableObjNameById(String objId) {
    // A non-numeric id throws NumberFormatException. An unknown id throws IllegalStateException.
    // MetaDataManager is not initialized here.
    int id = Integer.parseInt(objId);
    SearchableObject so = MetaDataManager.getSearchableObject(id);
    if (so == null)
        throw new IllegalStateException("Searchable Object not found");
    return so.getName();
  }


  /**
   * Get the searchable object Id from a searchable object name
   *
   * @param ctx WebAppsContext object
   * @param objName String representing Searchable object Name
   * @return  String representing Searchable Object Id
   */
  public static String getSearchableObjIdByName(WebAppsContext ctx, String objName) {
    // A null lookup result ends in NullPointerException.
    initializeMetaDataManager(ctx);
    return MetaDataManager.getSearchableObject(EbsUtil.getSearchContext(), objName).getId();
  }


  /**
   * This method synchronizes the metadata with the search engine.
   * It fetches the SearchEngine references if it needs to.
   * @param searchContext
   * @param searcher
   * @param searchableObject
   */
  private static void synchMetaData(SearchContext searchContext, Searcher searcher,
      SearchableObject searchableObject) {

      // The context's apps context must be a WebAppsContext.
      WebAppsContext ctx = (WebAppsContext)searchContext.getAppsContext();
      printToLogFile(ctx, "Start: synchMetaData");

      // Sync runs only when the object's own engine reference is null or empty. An object that
      // already has one is never re-checked.
      boolean shouldSynch = false;

      // the search service reference of the searchable object is null or empty
      if ( (searchableObject.getSearchEngineReference() == null) ||
                                 (searchableObject.getSearchEngineReference().equals(""))) {
         shouldSynch = true;
      }

      if (shouldSynch) {
        printToLogFile(ctx, "Calling synchMetaData api");
        try {
            SearcherImpl impl = (SearcherImpl)searcher;
            // Static call that syncs through the context. The local cast still requires the
            // searcher to be a SearcherImpl.
            SearcherImpl.synchMetaData(searchContext);
        }
        catch (Exception e) {
           printToLogFile(ctx, e);
           MessageToken[] errTokens =   {
                   new MessageToken("SEARCHOBJ", searchableObject.getDisplayName())
           };
           // Any sync failure is reported as APPSSEARCH_NOTCRAWLED for this object.
           throw new OAException("FND", "APPSSEARCH_NOTCRAWLED", errTokens);
        }

        printToLogFile(ctx, "Completed calling synchMetaData api");

        boolean syncSuccess = true;
        // "All" is recognized here by toString(), while getData recognizes it by the requested
        // name.
        String SearchObj = searchableObject.toString();

        // single search object
        if (!( searchableObject.isGroup()) && !SearchObj.equals("All") ) {
            // A single object fails if its own reference is still null or empty.
            if ( (searchableObject.getSearchEngineReference() == null) ||
                               (searchableObject.getSearchEngineReference().equals(""))) {
                syncSuccess = false;
            }
        }
        // group search; "All" searches are not checked
        else if( (searchableObject.isGroup()) && !SearchObj.equals("All")){
           //loop through the group to find problematic search engine references and bail
           Enumeration en = searchableObject.children();
           // For a group, the first child whose reference is null or empty fails the whole group.
           // An "All" object is not checked.
           while (en.hasMoreElements()) {
              SearchableObject child = (SearchableObject)en.nextElement();
              if (child.getSearchEngineReference() == null ||
                  child.getSearchEngineReference().length() == 0) {
                  syncSuccess = false;
                  break;
              }
            }
        }

        if (syncSuccess == false) {
            printToLogFile(ctx, "******* Search Engine reference for " +
                           searchableObject.getDisplayName() + " found null even" +
                           "after call to syncmetadata******");
            MessageToken[] errTokens =   {
                              new MessageToken("SEARCHOBJ", searchableObject.getDisplayName())
            };
            throw new OAException("FND", "APPSSEARCH_NOTCRAWLED", errTokens);
        }
      }
      printToLogFile(ctx, "Exit: synchMetaData");
  }


  /**
   * Ensure that the MetaDataManager is initialized
   * @param ctx WebAppsContext object
   */
 private static void initializeMetaDataManager(WebAppsContext ctx) {
     // Runs at the start of every getData. Any initialization failure becomes
     // APPSSEARCH_METADATAMGR_ERROR with the original message.
     printToLogFile(ctx, "Entered: SearchServerUtil.initializeMetaDataManager ()");
     // Create a SearchContext object
      SearchContext searchContext = new SearchContextImpl(ctx);

      // initialize the metadataManager Obj
    try {
      MetaDataManager.initialize(searchContext);
    }
    catch (Exception e) {
         printToLogFile(ctx, e);
         MessageToken[] errTokens =   {
                    new MessageToken("ERRORMSG", e.getMessage())
         };
         throw new OAException("FND", "APPSSEARCH_METADATAMGR_ERROR", errTokens);
    }
    printToLogFile(ctx, "Exit: SearchServerUtil.initializeMetaDataManager ()");

  }


}
