/*
 * Serves searchable-object metadata from VOReader's static cache and writes crawl references back
 * to the database. initialize loads objects and groups once under the class lock, while
 * forceReload repeats the load on every call. Name lookups fall back to reading one object and
 * caching it. save writes each object's search reference and crawl time to the object table for
 * the installed release, then on release 12 also each field's reference, and commits.
 */
package oracle.apps.fnd.search.meta.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.FieldDefinitionImpl;
import oracle.apps.fnd.search.meta.SearchableBusinessObject;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.search.util.SearchUtil;

/**
   MetaDataManager.  This manages the meta data information.  

   Initialize method is called once to load the reference values.
   getSearchableObject() returns the searchable object information for the
   particular qualified name.
   save() persists the search engine references of the searchable objects.
**/
public class MetaDataManager  {
  public static final String RCS_ID = "$Header: MetaDataManager.java 120.29.12010000.4 2009/04/14 13:25:57 builder ship $";

      /**
       * Guarded by the class lock in initialize and forceReload; once true, initialize does
       * nothing.
       */
      private static boolean initialized = false;

    // version 12
    private static String UPDATE_FND_OBJECTS =
              "update fnd_objects set crawl_searchid=:1, CRAWL_LASTCRAWLED=:2 "+
              "where object_id=:3";

    // version 11i
    private static String UPDATE_11iFND_OBJECTS =
              "update fnd_object_definitions set crawl_searchid=:1, "+
              "CRAWL_LASTCRAWLED=:2 "+
              "where object_id=:3";

    /**
     * Bound by member name only, and save runs it only when the install version starts with 12.
     */
    private static String UPDATE_FND_OBJECT_MEMBER =
              "update fnd_object_type_members set searchid=:1 "+
              "where member_name=:2";

      /**
       * The flag is set only after both reads succeed, so an exception leaves the manager
       * uninitialized and the next call tries again.
       */
      public static void initialize(SearchContext ctx) throws SQLException {
          synchronized(MetaDataManager.class) {
            if (!initialized) {
              VOReader voReader = new VOReader();
              SearchUtil.getInstallVersion(ctx);
              voReader.read(ctx);
              voReader.readGroups(ctx);
        
              initialized = true;
            }
          }      
      }

      /**
       * Reloads whatever the flag holds, then sets it.
       */
      public static void forceReload(SearchContext ctx) throws SQLException {
        synchronized(MetaDataManager.class) {          
              VOReader voReader = new VOReader();
              SearchUtil.getInstallVersion(ctx);
              voReader.read(ctx);
              voReader.readGroups(ctx);        
              initialized = true;          
          }      
      }

      /**
       * Checks the cache first, and only on a miss reads the named object and caches it. A miss
       * that reads nothing returns null and reads again on the next call.
       */
      public static SearchableObject getSearchableObject(SearchContext sCtx,
                                                  String qName) {
         SearchableObject so = VOReader.getCachedObject(qName);
         if (so == null) {
          so = new VOReader().read(sCtx, qName);
          if (so != null) {
            register(so);
          }
         }
         return so;
      }

      /**
       * Reads the cache only, never the database.
       */
      public static SearchableObject getSearchableObject(int id) {
        return VOReader.getCachedObject(id);
      }

      /** The object of that name among those already read (initialize reads them all). */
      public static SearchableObject getSearchableObject(String qName) {
        return VOReader.getCachedObject(qName);
      }

      public static void save(SearchContext ctx) throws SQLException {
        Log log = ctx.getLogger();
        if(log.test(MetaDataManager.class,Log.PROCEDURE))
        {
          log.write(MetaDataManager.class,"Start save(SearchContext)",Log.PROCEDURE);
        }
        try
        {
        // Each object commits separately, so an exception stops the loop with the earlier objects
        // already committed.
        Iterator i = VOReader.getCachedObjects().iterator();
        while(i.hasNext()) {
          SearchableObject so = (SearchableObject) i.next();
          save(ctx,so);
        }
        }finally
        {
          if(log.test(MetaDataManager.class,Log.PROCEDURE))
          {
            log.write(MetaDataManager.class,"End save(SearchContext)",Log.PROCEDURE);
          }
          
        }
      }

      /**
       * Returns at once when the object has no id or an empty reference. The object update uses
       * the release-12 table for versions starting with 12 and the 11i table for those starting
       * with 11. Any other version throws a RuntimeException. Field references are written only on
       * release 12, and fields with no reference are skipped.
       */
      public static void save(SearchContext ctx, SearchableObject so)
          throws SQLException{
        Log log = ctx.getLogger();
        if(log.test(MetaDataManager.class,Log.PROCEDURE))
        {
          log.write(MetaDataManager.class,"Start save(SearchContext, SearchableObject)",Log.PROCEDURE);
        }
        Connection conn = null;
        try
        {
        String objectId = so.getId();
        String objectReference =  so.getSearchEngineReference();
        if (objectReference == null || objectReference.length() == 0 ||
            objectId == null) {
          return;
        }
        // Taken only after the early return, and the finally block passes it back in every case,
        // null included.
        conn = ctx.getConnection();

        // to update the fnd object
        PreparedStatement ps = null;
        try
        {
          String appsVersion = SearchUtil.getInstallVersion(ctx);
          if (appsVersion != null && appsVersion.startsWith("12")) {
            ps = conn.prepareCall(UPDATE_FND_OBJECTS);
          } else if (appsVersion != null && appsVersion.startsWith("11")) {
            ps = conn.prepareCall(UPDATE_11iFND_OBJECTS);
          } else {
            throw new RuntimeException
              ("Not a supported version - " +appsVersion);
          }
          ps.setString(1, objectReference);
          ps.setDate(2, so.getLastTimeCrawled());
          ps.setString(3, objectId);
          
            if(log.test(MetaDataManager.class,Log.STATEMENT))
            {
              log.write(MetaDataManager.class,"execute"+UPDATE_FND_OBJECTS,Log.STATEMENT);
            }
          ps.execute();
        }finally
        {
          if(ps != null)
          {
            ps.close();
          }
        }

        // to update the object members
        final String appsVersion = SearchUtil.getInstallVersion(ctx);
        if (appsVersion != null && appsVersion.startsWith("12")) {
          Iterator itr = so.getDocument().getFields().iterator();
          try
          {
          ps = conn.prepareCall(UPDATE_FND_OBJECT_MEMBER);
          while(itr.hasNext())
          {
            FieldDefinitionImpl field = (FieldDefinitionImpl)itr.next();
            String fieldReference = field.getSearchEngineReference();
            if (fieldReference != null && fieldReference.length() != 0) {
              ps.setString(1, fieldReference);
              ps.setString(2, field.getName());
              if(log.test(MetaDataManager.class,Log.STATEMENT))
              {
                log.write(MetaDataManager.class,"execute"+UPDATE_FND_OBJECT_MEMBER,Log.STATEMENT);
              }
              ps.execute();
            }
          }
          }finally
          {
            if(ps != null)
            {
              ps.close();
            }
          }
        }
        // As the object's crawl time is saved: its references are committed, and hold no rows.
        conn.commit();
        }finally
        {
          ctx.releaseConnection(conn);
          if(log.test(MetaDataManager.class,Log.PROCEDURE))
          {
            log.write(MetaDataManager.class,"End save(SearchContext, SearchableObject)",Log.PROCEDURE);
          }
          
        }
      }

	    /**
	     * Copies the cache into a new list sorted by each object's toString, so callers can
	     * reorder it without touching the cache.
	     */
	    public static Collection getSearchObjects() {
          ArrayList aList = new ArrayList();
          aList.addAll(VOReader.getCachedObjects());
          
          Collections.sort(aList, new ComparatorSO());
          
          return aList;
      }

	    public static Collection getSearchableObjectGroups() {
          ArrayList aList = new ArrayList();
          aList.addAll(new ArrayList(VOReader.getCachedGroups()));
          
          Collections.sort(aList, new ComparatorSO());
          
          return aList;
      } 

      /**
       * Returns the searchable object and the objects chained to it by union.
       */
      public static List getSearchableObjects(SearchContext sCtx,
                                              String qName) {
        // Follows getUnionToSVO recursively, loading each object through the cache, so a chain A
        // to B to C gives [A, B, C].
        SearchableObject so = getSearchableObject(sCtx, qName);

        ArrayList list = new ArrayList();
        if (so == null) {
          return list;
        }
        list.add(so);
        String nextQN = so.getUnionToSVO();
        if (nextQN != null  ) {
          list.addAll( getSearchableObjects(sCtx, nextQN) );
        }
        return list;
      }

      /**
       * Reads the business object on every call; nothing here caches it.
       */
      public static SearchableBusinessObject getSearchableBizObject(SearchContext sCtx, String sboName) {
         return new VOReader().readSbo(sCtx, sboName);
      }

      public static void flushCache() {
          VOReader.flushCache();
      }


      /**
       * Compares toString values in String natural order, which is case-sensitive, so "Z" sorts
       * before "a".
       */
      private static class ComparatorSO
        implements Comparator {
   
        public int compare(Object o1, Object o2)
        {
          
           String dn1 = o1.toString();
           String dn2 = o2.toString();
           return dn1.compareTo(dn2);
        }
     }
	
      private static void register(SearchableObject searchableObject) {
          VOReader.cache(searchableObject);
      }
}
