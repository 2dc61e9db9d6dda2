package oracle.apps.fnd.search.ses.impl;

import java.util.ArrayList;
import java.util.HashMap;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.search.HitsMetaData;
import oracle.apps.fnd.search.IndexedDocument;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.SearchException;
import oracle.apps.fnd.search.SearchHits;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.search.meta.impl.MetaDataManager;
import oracle.apps.fnd.search.meta.impl.VOReader;
import oracle.search.query.webservice.client.DataGroup;
import oracle.search.query.webservice.client.OracleSearchResult;
import oracle.search.query.webservice.client.ResultElement;
import oracle.apps.fnd.search.util.EbsCommonUtil;
import oracle.apps.fnd.search.util.EbsUtil;

/**
* SesResultHits implementation class
* Represent Results returned by AppSearch in order to support
* added filtering/criteria/filter
*
*/


public class SesResultHits implements SearchHits {
    public static final String RCS_ID = "$Header: SesResultHits.java 120.11.12010000.8 2009/06/11 11:02:25 builder ship $";
    public static final boolean RCS_ID_RECORDED =
                                VersionInfo.recordClassVersion(RCS_ID,
                                                               "oracle.apps.fnd.search.ses.impl");

    /**
     * Flat list of documents for the whole search. getDocument and getCount read from it, and
     * mergeChanges overwrites entries by position.
     */
    private ArrayList list = new ArrayList();
    /**
     * One child SesResultHits per searchable object, filled by sortingResultHits and read through
     * getSearchHits.
     */
    private HashMap childList = new HashMap();
    private HitsMetaData hmd;
    /**
     * Maps each result element to the position in list of the first document added for it.
     * mergeChanges uses that position in list.
     */
    private HashMap groupReference = new HashMap();
    private SearchableObject searchableObject;
    /**
     * Name of the profile whose value, when set, is cut from group names before they are looked
     * up.
     */
    private String NAME_SUFFIX = "FND_SEARCH_NAME_SUFFIX";

    /**
    * Default public constructor.
        * @param  ctx search context.
    * @param  results OracleSearchResult - Search hits got from AppSearch.
        * @param  hmd - MetaData used in filtering
    */
    public SesResultHits(SearchContext ctx, OracleSearchResult results, HitsMetaData hmd) throws SearchException {

        SearchableObject obj = ctx.getSearchableObject();
        WebAppsContext webCtx = (WebAppsContext) ctx.getAppsContext();
        Log log = webCtx.getLog();
        ResultElement resultElements[] = results.getResultElements();

        searchableObject = obj;
        for (int i = 0; i < resultElements.length; i++) {
            int pos = list.size();
            // For "All", one document is added per group that resolves to a non-group object. An
            // element can add several documents, or none if no group qualifies.
            if(searchableObject.toString().equals("All")){
                 DataGroup[] groups = resultElements[i].getGroups();
                 String sesSuffix = EbsCommonUtil.getGlobalProfileValue(ctx, NAME_SUFFIX);
                 for(int j=0; groups!=null && j < groups.length; j++){
                     try{
                        String groupName = groups[j].getGroupName();
                        // Everything from the last ":"+suffix onward is dropped, even if text
                        // follows it. With suffix "PROD", "ORDERS:PROD" becomes "ORDERS".
                        if(sesSuffix != null && !"".equals(sesSuffix) && groupName.lastIndexOf(":"+ sesSuffix) != -1 ){
                         groupName = groupName.substring(0, groupName.lastIndexOf(":"+ sesSuffix));
                        }
                         String objName = new VOReader().getName(groupName);
                         obj = MetaDataManager.getSearchableObject(EbsUtil.getSearchContext(), objName);
                         if(!obj.isGroup()){
                           IndexedDocument doc = new SESIndexedDocument(ctx, obj, resultElements[i]);
                           addDocument(doc);
                         }
                 }catch(Exception e){
                       log.write(this, "SesResultHits SesResultHits groupName: "
                         + groups[j].getGroupName() + " in Exception", Log.PROCEDURE);
                 }
              }
            }else{
                IndexedDocument doc = new SESIndexedDocument(ctx, obj, resultElements[i]);
                addDocument(doc);
            }
            // Records the position in list of the element's first document, if any was added.
            if (list.size() > pos) {
                groupReference.put(resultElements[i], new Integer(pos));
            }
        }
        this.hmd = hmd;

        //  Sorting Result Hits
        sortingResultHits(ctx, results, hmd);
    }

     /**
     * Sort result hits
     *
     * @param  ctx search context.
     * @param results OracleSearchResult - Search hits got from AppSearch.
     * @param hmd - MetaData used in filtering
     *
     */
    private void sortingResultHits(SearchContext ctx, OracleSearchResult results, HitsMetaData hmd)
        throws SearchException {

          SearchableObject topObj = ctx.getSearchableObject();
          WebAppsContext webCtx = (WebAppsContext) ctx.getAppsContext();
          Log log = webCtx.getLog();
          ResultElement[] resultElements = results.getResultElements();
          for (int i = 0; i < resultElements.length; i++) {
              ResultElement resultElement = resultElements[i];
              SearchableObject so = null;
              // The first group that resolves to a non-group object picks the child bucket. so is
              // not reset between groups, so if none qualifies, the last object that did resolve
              // (possibly a group) is used.
              if ( topObj.isGroup() || topObj.toString().equals("All")) {
                  DataGroup[] groups = resultElement.getGroups();
                  String sesSuffix = EbsCommonUtil.getGlobalProfileValue(ctx, NAME_SUFFIX);
                  for (int j = 0; groups != null && j < groups.length; j++) {
                      try{
                        String groupName = groups[j].getGroupName();
                        if(sesSuffix != null && !"".equals(sesSuffix) && groupName.lastIndexOf(":"+ sesSuffix) != -1 ){
                         groupName = groupName.substring(0, groupName.lastIndexOf(":"+ sesSuffix));
                        }
                        String objName = new VOReader().getObjectName(groupName);
                          log.write(this, "SesResultHits sortingResultHits groupName: "
                                + groups[j].getGroupName(),Log.PROCEDURE);
                          // Falls back to the group lookup when no object name is found for the
                          // group.
                          if(objName == null || "".equals(objName)){
                             log.write(this, "SesResultHits sortingResultHits objName from getObjectName is null",Log.PROCEDURE);
                             objName = new VOReader().getGroupName(groupName);
                             log.write(this, "SesResultHits sortingResultHits objName from getGroupName: "+ objName,Log.PROCEDURE);
                          }
                          log.write(this, "SesResultHits sortingResultHits groupName: "
                                + groups[j].getGroupName() + " objName: "+ objName,Log.PROCEDURE);

                          so = MetaDataManager.getSearchableObject(EbsUtil.getSearchContext(), objName);
                      }catch(Exception e){
                          log.write(this, "SesResultHits sortingResultHits groupName: "
                                + groups[j].getGroupName() + " in Exception", Log.PROCEDURE);
                      }
                      if(so !=null && !so.isGroup()){
                         //break out of for loop j, if so is not null and not group
                         break;
                      }
                  }
              } else {
                  so = topObj;
              }
              if (so != null) {
                    // Child hits are created lazily, the first time a document for that searchable
                    // object is seen.
                    SesResultHits temp = (SesResultHits) childList.get(so);
                    if (temp == null) {
                        //SearchHits is not found create a new
                        temp = new SesResultHits(so, hmd);
                        childList.put(so, temp);
                    }
                    //SearchHits is found and add document
                    SESIndexedDocument doc =
                        new SESIndexedDocument(ctx, so, resultElement);
                    temp.addDocument(doc);
              }
          }
    }

    /**
    * Constructor used to construct SesResultHits which is child of current search.
    * Need the search object object and hitsmetadata.
    * @param  searchableObject search object.
    * @param  hmd - MetaData used in filtering
    */

    public SesResultHits(SearchableObject searchableObject, HitsMetaData hmd )
        throws SearchException {
        // A child starts with no documents and no children of its own. Documents come only from
        // addDocument.
        this.searchableObject = searchableObject;
        this.hmd = hmd;
    }
    /**
     * Gets document IndexedDocument object based on array index
     *
     * @param  i Array index position of the document.
     * @return IndexedDocument object.
     */
    public IndexedDocument getDocument(int i) {
        // Index must be in 0..getCount()-1, or ArrayList throws IndexOutOfBoundsException.
        return (IndexedDocument) list.get(i);
    }

    /**
     * Adds a document to the result list.
     *
     * @param doc document to add.
     */
    public void addDocument(IndexedDocument doc) {
        list.add(doc);
    }

    /**
     * Gets number of documents
     *
     * @return size of result.
     */
    public int getCount() {
        return list.size();
    }

    public HitsMetaData getHitsMetaData(){
       return hmd;
    }

    public SearchableObject getSearchableObject(){
        return searchableObject;
    }
    /**
    * Returns SearchHits corresponding to the SearchableObject
    * If there is no SearchHits then returns null
    */

    SearchHits getSearchHits(SearchableObject searchableObject){
      // Returns null when no result resolved to this searchable object.
      return (SearchHits)childList.get(searchableObject);
    }

    /**
     * Puts each child document into this list at the position recorded for its result element.
     * Documents whose element is not in groupReference are ignored.
     */
    void mergeChanges(SesResultHits childHits){
        int count = childHits.getCount();
        for (int i=0; i < count; i++){
           SESIndexedDocument doc = (SESIndexedDocument)childHits.getDocument(i);
           ResultElement re = doc.getResultElement();
           Integer order = (Integer)groupReference.get(re);
           if(order!=null){
                list.set(order.intValue(), doc);
           }
        }
    }

}
