/*
 * Loads searchable-object metadata from the repository tables into static caches that every
 * instance shares, and maps between internal names and display names. read picks a loader from the
 * install version prefix. Each loader turns each row that loads into a SearchableObject, built
 * either from a view definition or from the business-object class named in the row, fills in its
 * crawl data and caches it by id and name. resolveObjectReferences then adds display names and
 * extra id keys. readGroups must run after read, since it links menu-defined groups to objects it
 * finds in the id cache; the display-name lookups read objectMap and groupMap, which only
 * resolveObjectReferences and readGroups fill.
 */
package oracle.apps.fnd.search.meta.impl;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.PersistenceManager;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.FieldDefinition;
import oracle.apps.fnd.search.meta.FieldDefinitionImpl;
import oracle.apps.fnd.search.meta.SearchableBusinessObject;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.search.util.SearchUtil;
import oracle.jbo.CustomClassNotFoundException;
import oracle.jbo.InvalidDefNameException;
import oracle.jbo.NoDefException;
import oracle.jbo.server.ViewDefImpl;
import oracle.jdbc.OracleResultSet;
import oracle.sql.DATE;

public class VOReader {
  public static final String RCS_ID =
      "$Header: VOReader.java 120.26.12010000.5 2009/05/20 09:43:43 devuser ship $";
  /**
   * Crawlable objects for the release-12 path. Columns are read by position (1 id, 2 name, 3
   * search id, 4 last crawled, 5 to 8 source product, path, file name and version, 10 class name),
   * so the select order must stay as it is.
   */
  private static String syncSOStmt = "select " + "object_id, " + "obj_name, " +
      "crawl_searchid, " + "crawl_lastcrawled," +
      "irep_source_file_product, " + "irep_source_file_path, " +
      "irep_source_file_name, " + "irep_source_file_version, " +
      "irep_def_class, " + "irep_class_name " + "from fnd_objects " +
      "where crawl_crawlable='Y'";
  /**
   * The same columns in the same order for the 11i path, with the crawl fields taken from
   * fnd_object_definitions joined on object_id.
   */
  private static String sync11iSOStmt =
      "select fo.object_id, obj_name, fod.crawl_searchid, fod.crawl_lastcrawled, fod.irep_source_file_product, fod.irep_source_file_path, fod.irep_source_file_name, fod.irep_source_file_version, fod.irep_def_class, fod.irep_class_name " +
      "from fnd_objects fo, fnd_object_definitions fod " +
      "where crawl_crawlable='Y' and fo.object_id = fod.object_id";
  /**
   * Used by loadAllSboClasses on release 12 to collect business-object class names; it selects by
   * object type rather than by crawl flag.
   */
  private static String syncSbOStmt = "select " + "object_id, " + "obj_name, " +
      "crawl_searchid, " + "crawl_lastcrawled," +
      "irep_source_file_product, " + "irep_source_file_path, " +
      "irep_source_file_name, " + "irep_source_file_version, " +
      "irep_def_class, " + "irep_class_name " + "from fnd_objects " +
      "where irep_object_type = 'BIZOBJECT'";
  /**
   * The 11i query used by loadAllSboClasses; only positions 2 and 10 are read from it.
   */
  private static String sync11iSbOStmt =
      "select fo.object_id, obj_name, fod.crawl_searchid, fod.crawl_lastcrawled, fod.irep_source_file_product, fod.irep_source_file_path, fod.irep_source_file_name, fod.irep_source_file_version, fod.irep_def_class, fod.irep_class_name " +
      "from fnd_objects fo, fnd_object_definitions fod " +
      "where crawl_crawlable='Y' and fo.object_id = fod.object_id";
  /**
   * One row per object registered against FND_OBJECTS by its crawl flag, outer joined to its
   * instance sets, so the predicate in column 3 may be null; consumed by resolveObjectReferences.
   */
  private static String securedObjects =
      "select obj.object_id, obj.display_name, intSet.predicate from fnd_objects_vl obj, FND_OBJECT_INSTANCE_SETS intSet where obj.database_object_name='FND_OBJECTS' and obj.PK1_COLUMN_NAME='CRAWL_CRAWLABLE'  and obj.object_id = intSet.object_id(+)";

  /**
   * Bound by readR12 with the numeric object id of the current row to fetch that object's field
   * search ids.
   */
  private static String syncSOMStmt =
      "select member_name,searchid from fnd_object_type_members " +
      "where object_id=:1";

  /**
   * Menus named SESG_ with their functions' object ids and translated names, limited to languages
   * whose installed flag is B; there is one row per menu entry, so a menu repeats once for each
   * object.
   */
  private static String menuStmt =
      "select m.menu_id menu_id,m.menu_name menu_name,f.object_id object_id, mt.user_menu_name " +
      "from fnd_menus m,fnd_menu_entries me,fnd_form_functions f, fnd_menus_tl mt " +
      "where m.menu_id=me.menu_id and me.function_id=f.function_id and m.menu_id = mt.menu_id " +
      "and m.menu_name like 'SESG_%' and mt.language in (select language_code from fnd_languages " +
      "where installed_flag = 'B')";

  /**
   * Parent and sub menu id pairs for menus named APPSSEARCH_; entries without a sub menu are
   * excluded.
   */
  private static String subMenuStmt =
      "select m.menu_id,m.menu_name,me.sub_menu_id " +
      "from fnd_menus m,fnd_menu_entries me where m.menu_name like 'APPSSEARCH_%' " +
      "and m.menu_id=me.menu_id and me.sub_menu_id is not null";

  /**
   * Object caches are keyed by the string object id and by name, group caches by Integer menu id
   * and by name. All are static, so every VOReader shares them until flushCache.
   */
  private static HashMap cachedObjectById = new HashMap();
  private static HashMap cachedObjectByName = new HashMap();
  private static HashMap cachedGroupById = new HashMap();
  private static HashMap cachedGroupByName = new HashMap();
  /**
   * Business-object name to implementation class name, filled by the loaders and loadAllSboClasses
   * and read by readSboByName.
   */
  private static HashMap cachedSboClass = new HashMap();
  private static HashMap cachedSbo = new HashMap();

  static Map getCachedObjectByName() {
    return cachedObjectByName;
  }

  static Map getCachedObjectById() {
    return cachedObjectById;
  }

  static Map getCachedGroupById() {
    return cachedGroupById;
  }

  static Map getCachedGroupByName() {
    return cachedGroupByName;
  }

  /**
   * Objects are checked before groups, so a name present in both resolves to the object.
   */
  static SearchableObject getCachedObject(String qName) {
    SearchableObject so = (SearchableObject)cachedObjectByName.get(qName);
    if (so == null) {
      so = (SearchableObject)cachedGroupByName.get(qName);
    }
    return so;
  }

  /**
   * Adds the object to the two object caches under its name and its id; the group caches are not
   * touched.
   */
  static void cache(SearchableObject searchableObject) {
    cachedObjectByName.put(searchableObject.getName(), searchableObject);
    cachedObjectById.put(searchableObject.getId(), searchableObject);
  }

  static Collection getCachedGroups() {
    return cachedGroupByName.values();
  }

  static Collection getCachedObjects() {
    return cachedObjectByName.values();
  }

  /**
   * The int id is turned into a String key for objects and an Integer key for groups, matching how
   * each cache is keyed.
   */
  static SearchableObject getCachedObject(int id) {
    SearchableObject so = (SearchableObject)cachedObjectById.get("" + id);
    if (so == null) {
      so = (SearchableObject)cachedGroupById.get(new Integer(id));
    }
    return so;
  }

  static void cacheSbo(SearchableBusinessObject sbo) {
    cachedSbo.put(sbo.getName(), sbo);
  }

  static SearchableBusinessObject getCachedSbo(String name) {
    return (SearchableBusinessObject)cachedSbo.get(name);
  }

  static void cacheSboClass(String sboName, String sboClass) {
    cachedSboClass.put(sboName, sboClass);
  }

  static String getCachedSboClass(String sboName) {
    return (String)cachedSboClass.get(sboName);
  }

  /**
   * Clears all six caches; the display-name maps groupMap and objectMap are separate and keep
   * their entries.
   */
  static void flushCache() {
    cachedObjectById.clear();
    cachedObjectByName.clear();
    cachedGroupById.clear();
    cachedGroupByName.clear();
    cachedSboClass.clear();
    cachedSbo.clear();
  }

  /**
   * Runs after an object read, once the name and id caches are filled. For each row of
   * securedObjects, a cached object whose name equals the row's display name gets that name as its
   * display name and is also filed under the row's object id. Otherwise the row's instance-set
   * predicate is run against fnd_objects, and each returned id that is already cached gets the
   * row's display name and is filed under the row's id, so one cached object can sit under several
   * ids.
   */
  private void resolveObjectReferences(SearchContext searchContext) throws SQLException {
    Log log = searchContext.getLogger();
    if (log.test(this, Log.PROCEDURE)) {
      log.write(this, "Start resolveObjectReferences(SearchContext)", Log.PROCEDURE);
    }
    // reset the description for objects that refer to the real object by name
    Connection conn = null;
    PreparedStatement ps = null;
    PreparedStatement ps2 = null;
    ResultSet rs = null;

    try {
      conn = searchContext.getConnection();
      ps = conn.prepareCall(securedObjects);
      if (log.test(this, Log.STATEMENT)) {
          log.write(this, "Execute query " + securedObjects, Log.STATEMENT);
      }
      rs = ps.executeQuery();

      while(rs.next()) {

        String predicate = rs.getString(3);
        String soName = rs.getString(2);
        String objectId = rs.getString(1);

        // soName holds the display_name column here and is matched against cached object names; on
        // a hit the display name ends up equal to the name.
        SearchableObject so = (SearchableObject)cachedObjectByName.get(soName);
        if (so != null) {
          so.setDisplayName(soName);
          objectMap.put(so.getName(), soName);
          cachedObjectById.put(objectId, so);
        } else {
          // A row with no instance set and no name match adds nothing.
          if (predicate == null) continue;
          // The stored predicate text is appended to the where clause as it stands.
          String stmt = "select object_id from fnd_objects where " + predicate;
          try {
            ps2 = conn.prepareCall(stmt);
            ResultSet rs1 = ps2.executeQuery();
            while (rs1.next()) {
              String id = rs1.getString(1);
              Object obj = cachedObjectById.get(id);
              if (obj != null) {
                ((SearchableObject)obj).setDisplayName(soName);
                objectMap.put(((SearchableObject)obj).getName(), soName);
                cachedObjectById.put(objectId, obj);
              }
            }
            rs1.close();
          } catch (SQLException e) {
            if (log.test(this, Log.EXCEPTION)) {
                log.write(this, "Failed to execute " + stmt +
                        e.getMessage(), Log.EXCEPTION);
            }
          } finally {
            // ps2 is closed after each predicate, so at most one of these statements is open at a
            // time.
            if (ps2 != null) {
              try { ps2.close(); } catch (SQLException sqle) {}
            }
          }
        }
      }
      rs.close();
    } finally {
        if( ps != null)
        {
            try {
                ps.close();
            }
            catch( SQLException sqle)
            {
            }
            ps = null;
        }
        // The connection is released even when the outer query fails; the SQLException still
        // propagates to the caller.
        searchContext.releaseConnection(conn);
        if (log.test(this, Log.PROCEDURE)) {
          log.write(this, "End resolveObjectReferences(SearchContext)", Log.PROCEDURE);
        }

    }

  }

  /**
   * Dispatches on the install version string prefix: 12 goes to readR12 and 11 to read11i.
   * Anything else, null included, fails with a RuntimeException.
   */
  public void read(SearchContext searchContext) throws SQLException {
    String appsVersion = SearchUtil.getInstallVersion(searchContext);
    if ((appsVersion != null) && appsVersion.startsWith("12")) {
      readR12(searchContext); //Need to call sbo versions for R12
    } else if ((appsVersion != null) && appsVersion.startsWith("11")) {
      read11i(searchContext);
    } else {
      throw new RuntimeException("Not a supported version - " + appsVersion);
    }
  }
  
  /**
   * Release-12 loader. Besides what read11i does, it reads per-field search ids with a second
   * statement that is prepared once and rebound for each object row.
   */
  private void readR12(SearchContext searchContext) throws SQLException {
    Log log = searchContext.getLogger();
    if (log.test(this, Log.PROCEDURE)) {
      log.write(this, "Start read(SearchContext)", Log.PROCEDURE);
    }
    Connection conn = null;
    PreparedStatement ps = null;
    PreparedStatement ps2 = null;
    ResultSet rs = null;
    ResultSet rs2 = null;
    try {
      conn = searchContext.getConnection();

      ps = conn.prepareCall(syncSOStmt);
      ps2 = conn.prepareCall(syncSOMStmt);

      if (log.test(this, Log.STATEMENT)) {
          log.write(this, "Execute query " + syncSOStmt, Log.STATEMENT);
      }
      rs = ps.executeQuery();
      while (rs.next()) {
        SearchableObject so = null;
        String fileProduct = rs.getString(5);
        String filePath = rs.getString(6);
        String fileName = rs.getString(7);
        String objectId = rs.getString(1);
        String objName = rs.getString(2);
        String version = rs.getString(8);
        String irepClass = rs.getString(10);
        String soName = null;

        try {
          // View-object rows get a dotted name built from the source file location.
          // Business-object rows keep the bare file name as their cache key, while the load itself
          // uses obj_name.
          if (!isBizObject(fileName)) {
            soName = getSoName(fileProduct, filePath, fileName);
          } else {
            soName = fileName;
          }

          if (!isBizObject(fileName))
            so = this.read(searchContext, soName);
          else {
        	  // The class name from column 10 is cached first, so a later readSboByName call for
        	  // this name needs no table scan; reload true is passed on to the persistence
        	  // manager.
        	  cacheSboClass(objName,irepClass);
              so = this.readBO(searchContext, objName, irepClass, true);
          }
          // A null from readBO throws here and falls into the catch-all below, so that row is
          // skipped like any other load failure.
          so.setId(objectId);
          so.setVersion(version);
        } catch (NoDefException e) {
          if (log.test(this, Log.EXCEPTION)) {
              log.write(this, "Failed to load searchable object " + objectId +
                      " due to " + e, Log.EXCEPTION);
          }
          continue;
        } catch (InvalidDefNameException e) {
          if (log.test(this, Log.EXCEPTION)) {
              log.write(this, "Failed to load searchable object " + objectId +
                      " due to " + e, Log.EXCEPTION);
          }
          continue;
        } catch (CustomClassNotFoundException e) {
          if (log.test(this, Log.EXCEPTION)) {
              log.write(this, "Failed to load searchable object " + objectId +
                      " due to " + e, Log.EXCEPTION);
          }
          continue;
        } catch (Exception e) {
          if (log.test(this, Log.EXCEPTION)) {
              log.write(this, "Failed to load searchable object " + objectId +
                      " due to " + e, Log.EXCEPTION);
          }
          continue;
        }
        so.setSearchEngineReference(rs.getString(3));

        // The Oracle DATE is read through the Oracle result set and converted through its
        // timestamp, so the time of day survives in the millisecond value of the java.sql.Date.
        DATE ts = ((OracleResultSet)rs).getDATE(4);
        if (ts != null) {
          so.setLastTimeCrawled(new java.sql.Date(ts.timestampValue().
                                                  getTime()));
        } else {
          so.setLastTimeCrawled(null);
        }

        // Get field metadata
        if (log.test(this, Log.STATEMENT)) {
            log.write(this, "Execute query " + syncSOMStmt, Log.STATEMENT);
        }
        // Column 1 is read again, this time as an int, to bind the member query.
        ps2.setInt(1, rs.getInt(1));

        rs2 = ps2.executeQuery();
        // Rows with a null search id, and fields that are not found in the object's document, are
        // ignored.
        while (rs2.next()) {
          String fieldName = rs2.getString(1);
          String fieldSearchId = rs2.getString(2);
          //Get the field definition of this object
          FieldDefinitionImpl fieldDef =
              (FieldDefinitionImpl)so.getDocument().getFieldByName(fieldName);
          if (fieldSearchId != null && fieldDef != null)
            fieldDef.setSearchEngineReference(fieldSearchId);
        }
        rs2.close();
        // The object is cached only after its crawl and field data are set, so a row that failed
        // above never reaches the cache.
        cachedObjectById.put(objectId, so);
        cachedObjectByName.put(soName, so);
      }
      rs.close();
      // Runs only after every row is cached, since it looks objects up by both name and id.
      resolveObjectReferences(searchContext);
    } finally {
      if (ps != null) {
        try {
          ps.close();
        } catch (SQLException e) {
        } //Ignore
        ps = null;
      }
      if (ps2 != null) {
        try {
          ps2.close();
        } catch (SQLException e) {
        } //Ignore
        ps2 = null;
      }
      searchContext.releaseConnection(conn);
      if (log.test(this, Log.PROCEDURE)) {
        log.write(this, "End read(SearchContext)", Log.PROCEDURE);
      }

    }
  }

  /**
   * 11i loader. It handles rows the same way as readR12 but has no field search-id pass.
   */
  private void read11i(SearchContext searchContext) throws SQLException {
    Log log = searchContext.getLogger();
    if (log.test(this, Log.PROCEDURE)) {
      log.write(this, "Start read11i(SearchContext)", Log.PROCEDURE);
    }
    Connection conn = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try {
      conn = searchContext.getConnection();

      ps = conn.prepareCall(sync11iSOStmt);

      if (log.test(this, Log.STATEMENT)) {
          log.write(this, "Execute query " + sync11iSOStmt, Log.STATEMENT);
      }
      rs = ps.executeQuery();
      while (rs.next()) {
        SearchableObject so = null;
        String fileProduct = rs.getString(5);
        String filePath = rs.getString(6);
        String fileName = rs.getString(7);
        String objectId = rs.getString(1);
        String objName = rs.getString(2);
        String version = rs.getString(8);
        String irepClass = rs.getString(10);
        String soName = null;

        try {
          if (!isBizObject(fileName)) {
            soName = getSoName(fileProduct, filePath, fileName);
          } else {
            soName = fileName;
          }

          if (!isBizObject(fileName))
            so = this.read(searchContext, soName);
          else {
        	  cacheSboClass(objName,irepClass);
              so = this.readBO(searchContext, objName, irepClass, true);
          }

          so.setId(objectId);
          so.setVersion(version);
        } catch (NoDefException e) {
          if (log.test(this, Log.EXCEPTION)) {
              log.write(this, "Failed to load searchable object " + objectId +
                      " due to " + e, Log.EXCEPTION);
          }
          continue;
        } catch (InvalidDefNameException e) {
          if (log.test(this, Log.EXCEPTION)) {
              log.write(this, "Failed to load searchable object " + objectId +
                      " due to " + e, Log.EXCEPTION);
          }
          continue;
        } catch (CustomClassNotFoundException e) {
          if (log.test(this, Log.EXCEPTION)) {
              log.write(this, "Failed to load searchable object " + objectId +
                      " due to " + e, Log.EXCEPTION);
          }
          continue;
        } catch (Exception e) {
          if (log.test(this, Log.EXCEPTION)) {
              log.write(this, "Failed to load searchable object " + objectId +
                      " due to " + e, Log.EXCEPTION);
          }
          continue;
        }

        so.setSearchEngineReference(rs.getString(3));

        DATE ts = ((OracleResultSet)rs).getDATE(4);
        if (ts != null) {
          so.setLastTimeCrawled(new java.sql.Date(ts.timestampValue().
                                                  getTime()));
        } else {
          so.setLastTimeCrawled(null);
        }

        cachedObjectById.put(objectId, so);
        cachedObjectByName.put(soName, so);
      }
      rs.close();
      resolveObjectReferences(searchContext);
    } finally {
        if( ps != null)
        {
            try {
                ps.close();
            }
            catch( SQLException sqe)
            {
            }
            ps = null;
        }

        searchContext.releaseConnection(conn);
        if (log.test(this, Log.PROCEDURE)) {
            log.write(this, "End read11i(SearchContext)", Log.PROCEDURE);
        }

    }
  }

  /**
   * One APPSSEARCH_ menu from subMenuStmt: its id, its name with the prefix removed, and its sub
   * menu ids in row order, with repeats kept.
   */
  static class MenuDetails {
    int id;
    String name;
    ArrayList subMenuIds = new ArrayList();
  }

  /**
   * Builds groups in two passes. The first pass makes one top-level group, with its own document,
   * for each SESG_ menu and attaches each cached object reachable through the menu's entries. The
   * second pass nests groups along APPSSEARCH_ sub menu links. Objects must already be cached by
   * read, or the groups end up without children.
   */
  public void readGroups(SearchContext searchContext) throws SQLException {
    Log log = searchContext.getLogger();
    if (log.test(this, Log.PROCEDURE)) {
      log.write(this, "Start readGroups(SearchContext)", Log.PROCEDURE);
    }
    Connection conn = null;
    PreparedStatement ps = null;
    ResultSet rs = null;

    try {
      conn = searchContext.getConnection();
      ps = conn.prepareStatement(menuStmt);
      rs = ps.executeQuery();
      while (rs.next()) {
        int menuId = rs.getInt("menu_id");
        // substring(5) drops the SESG_ prefix, so for example SESG_ORDERS becomes ORDERS.
        String menuName = rs.getString("menu_name").substring(5);
        String userMenuName = rs.getString("user_menu_name");
        int objectId = rs.getInt("object_id");

        // A menu repeats once per entry, so its group is created on first sight and reused on
        // later rows.
        SearchableObject so =
          (SearchableObject)cachedGroupById.get(new Integer(menuId));
        if (so == null) {
          so = new SearchableObject(menuName);
          so.setGroup(true);
          so. setDisplayName(userMenuName);
          cachedGroupById.put(new Integer(menuId), so);
          cachedGroupByName.put(menuName, so);
          VODocumentImpl doc = new VODocumentImpl(menuName);
          doc.setTopLevel(true);
          so.setDocument(doc);
        }
        // The entry is rewritten on every row for the menu, mapping the group name to the
        // translated menu name.
        groupMap.put(menuName, userMenuName);
        SearchableObject child =
          (SearchableObject)cachedObjectById.get(String.valueOf(objectId));
        if (child == null)
          continue;
        so.addChildNode(child);
        java.util.Date lastTimeChildCrawled =
          child.getLastTimeCrawled();
        // The group's last crawl time becomes the latest of its children's, so children crawled on
        // day 3 and on day 5 give day 5; a null child time changes nothing.
        if (lastTimeChildCrawled != null) {
          if (so.getLastTimeCrawled() == null)
            so.setLastTimeCrawled(child.getLastTimeCrawled());
          else if (so.getLastTimeCrawled().before(child.getLastTimeCrawled()))
            so.setLastTimeCrawled(child.getLastTimeCrawled());
        }

        // Child fields are merged by name; when two children define the same name, the field from
        // the child attached first is kept.
        Iterator iter = child.getDocument().getFields().iterator();
        while (iter.hasNext()) {
            FieldDefinition fd = (FieldDefinition)iter.next();
            if (so.getDocument().getField(fd.getName()) == null) {
              so.getDocument().addField(fd);
            }
        }
      }
      rs.close();
      ps.close();

      ps = conn.prepareStatement(subMenuStmt);
      rs = ps.executeQuery();
      // Keyed by Integer menu id, so repeated rows for one menu collect into a single MenuDetails.
      HashMap menuDetails = new HashMap();
      while (rs.next()) {
        int menuId = rs.getInt("menu_id");
        // Strips the eleven-character "APPSSEARCH_" prefix the query filters on.
        String menuName = rs.getString("menu_name").substring(11);
        int subMenuId = rs.getInt("sub_menu_id");

        MenuDetails d =
          (MenuDetails)menuDetails.get(new Integer(menuId));
        if (d == null) {
          d = new MenuDetails();
          d.id = menuId;
          d.name = menuName;
          menuDetails.put(new Integer(menuId), d);
        }
        d.subMenuIds.add(new Integer(subMenuId));
      }

      // HashMap order decides which menus are handled first, but a group created here for a sub
      // menu is found again through cachedGroupById when its own entry comes up.
      Iterator itr = menuDetails.values().iterator();
      while (itr.hasNext()) {
        MenuDetails d = (MenuDetails)itr.next();

        SearchableObject parent =
          (SearchableObject)cachedGroupById.get(new Integer(d.id));
        // A group first seen here is created without a document, unlike the SESG_ groups above.
        if (parent == null) {
          parent = new SearchableObject(d.name);
          parent.setGroup(true);
          cachedGroupById.put(new Integer(d.id), parent);
          cachedGroupByName.put(d.name, parent);
        }

        for (int i=0; i<d.subMenuIds.size(); i++) {
          SearchableObject child =
            (SearchableObject)cachedGroupById.get(d.subMenuIds.get(i));
          // A sub menu that is not yet a group is named from its own entry in menuDetails. One
          // with no sub menus of its own in this result is skipped.
          if (child == null) {
            MenuDetails subDetails =
              (MenuDetails)menuDetails.get(d.subMenuIds.get(i));
            if (subDetails == null)
              continue;
            String subMenuName = subDetails.name;
            child = new SearchableObject(subMenuName);
            child.setGroup(true);
            cachedGroupById.put(d.subMenuIds.get(i), child);
            cachedGroupByName.put(subMenuName, child);
          }
          parent.addChildNode(child);
        }
      }
    } catch (SQLException e) {
      if (log.test(this, Log.EXCEPTION)) {
          log.write(this, "readGroups(SearchContext) failed due to " + e, Log.EXCEPTION);
      }
      throw e;
    } finally {
      if( rs != null ) {
        try {
          rs.close();
        } catch(Exception e) {}
        rs = null;
      }
      if( ps != null ) {
        try {
          ps.close();
        } catch(Exception e) {}
        ps = null;
      }

      searchContext.releaseConnection(conn);
      if (log.test(this, Log.PROCEDURE)) {
        log.write(this, "End readGroups(SearchContext)", Log.PROCEDURE);
      }
    }
  }

  /**
   * Builds a dotted qualified name. For product AR, path java/x/y and name MyVO.xml: the slashes
   * become dots, giving java.x.y, and substring(5) leaves x.y. The name is cut at its last .xml,
   * so the result is oracle.apps.ar.x.y.MyVO. A name without .xml makes substring throw.
   */
  private static String getSoName(String product, String path, String name) {
    String soName = null;
    soName = "oracle.apps." + product.toLowerCase() + ".";
    path = path.replace('/', '.');
    path = path.substring(5);
    soName = soName + path;
    name = name.substring(0, name.lastIndexOf(".xml"));
    soName = soName + "." + name;
    return soName;
  }

  /**
   * True when the name contains BIZOBJECT anywhere or starts with EBIZOBJ or EBIZXXOBJ; a null
   * name throws.
   */
  private boolean isBizObject(String objName) {
    if ((objName.indexOf("BIZOBJECT") == -1) &&
        (!objName.startsWith("EBIZOBJ")) &&
        (!objName.startsWith("EBIZXXOBJ"))) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Loads one object by name: business-object names go through the cached class lookup and all
   * other names through the view definition.
   */
  public SearchableObject read(SearchContext sCtx, String voName) {
    if (this.isBizObject(voName)) {
      return this.readBO(sCtx,
                         voName);
    } else {
      return this.readVO(voName);
    }
  }
  
  public SearchableBusinessObject readSbo(SearchContext sCtx, String boName) {
    return this.readSboByName(sCtx,
        boName);
  }

  /**
   * The view definition is looked up by its full name and passed to the new top-level document's
   * assign.
   */
  private SearchableObject readVO(String voName){
    ViewDefImpl def = ViewDefImpl.findDefObject(voName);
    SearchableObject so = new SearchableObject(voName);
    VODocumentImpl doc = new VODocumentImpl(def.getName());
    doc.setTopLevel(true);
    so.setDocument(doc);
    so.setObjectType("VIEWOBJECT");
    doc.assign(def);
    return so;
  }

  private SearchableObject readBO(SearchContext sCtx,
                                  String boName){
    SearchableObject so = null;
    SearchableBusinessObject sbo = this.readSboByName(sCtx,boName);
    if (sbo != null) {
      so  = sbo.makeSearchableObject();
    }
    return so;
 }

  /**
   * Uses the cached class for the name. On a miss or an empty value it scans the repository once
   * through loadAllSboClasses and tries again, and it returns null when no class is known even
   * then.
   */
  private SearchableBusinessObject readSboByName(SearchContext sCtx, String boName) {
    String defClass = null;
    SearchableBusinessObject sbo = null;
    if (sbo == null) {
        defClass = this.getCachedSboClass(boName);
        if (defClass == null || "".equals(defClass)) {
          loadAllSboClasses(sCtx);
        }
        defClass = this.getCachedSboClass(boName);
        if (defClass != null && !"".equals(defClass)) {
          sbo = this.readSboByClass(sCtx,boName,defClass);
        }
    }
    return sbo;
  }
  
  /**
   * Overload that passes reload as false.
   */
  private SearchableObject readBO(SearchContext searchContext, String boName,
                                  String className) {
    return readBO(searchContext, boName, className, false);
  }
  
  private SearchableObject readBO(SearchContext searchContext, String boName,
          String className, boolean reload) {
    SearchableObject so = null;
    SearchableBusinessObject sbo = this.
      readSboByClass(searchContext,
                      boName,
                      className,
                      reload);
    if (sbo != null) {
      so = sbo.makeSearchableObject();
    }
    return so;
  }
  
  private SearchableBusinessObject readSboByClass(SearchContext searchContext, String boName,
          String className) {
    return readSboByClass(searchContext, boName, className, false);
  }
  
  /**
   * Instantiates the class through the thread's context class loader, which needs an accessible
   * no-argument constructor. It then sets the name, an empty module and the context, and has the
   * persistence manager read with the reload flag. Any failure is rethrown as a RuntimeException
   * that carries only the message.
   */
  private SearchableBusinessObject readSboByClass(SearchContext searchContext, String boName,
          String className, boolean reload) {
    SearchableBusinessObject sbo = null;
    try {
    ClassLoader loader =
      Thread.currentThread().getContextClassLoader();
    sbo =
        (SearchableBusinessObject)loader.loadClass(className).newInstance();
    sbo.setName(boName);
    sbo.setModule("");
    sbo.setRuntimeContext(searchContext);
    PersistenceManager pm = sbo.getManager();
    pm.read(searchContext, reload);
    } catch (Exception e) {
      throw new RuntimeException(e.getMessage());
    }
    return sbo;
  }
  
  /**
   * Fills cachedSboClass for each business-object name the query returns. Errors, including an
   * unsupported version, are logged at PROCEDURE level and swallowed, so callers see only whether
   * the class cache gained the name.
   */
  private void loadAllSboClasses(SearchContext sCtx) {

    Log log = sCtx.getLogger();
    Connection conn = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try {
      conn = sCtx.getConnection();
      String appsVersion = SearchUtil.getInstallVersion(sCtx);
      if ((appsVersion != null) && appsVersion.startsWith("12")) {
        ps = conn.prepareCall(syncSbOStmt);
       } else if ((appsVersion != null) && appsVersion.startsWith("11")) {
        ps = conn.prepareCall(sync11iSbOStmt);
       } else {
         throw new RuntimeException("Not a supported version - " + appsVersion);
       }
       rs = ps.executeQuery();
       while (rs.next()) {
         String objName = rs.getString(2);
         String irepClass = rs.getString(10);
         try {
           if (isBizObject(objName)) {
             cacheSboClass(objName, irepClass);
           }
         } catch (Exception e) {
           continue;
         }
      }
    } catch(Exception ex) {
      log.write(this,"Exception in loadAllSboClasses : " + ex.getMessage(),Log.PROCEDURE);
    } finally {
      if( rs != null ) {
        try {
          rs.close();
          rs = null;
        } catch(Exception e) {}
          rs = null;
      }
      if( ps != null ) {
        try {
          ps.close();
          ps = null;
        } catch(Exception e) {}
          ps = null;
      }
        sCtx.releaseConnection(conn);
    }
  }
  
  /**
   * Name to display name, one map for groups and one for objects; both are static and shared by
   * every instance.
   */
  private static HashMap groupMap = new HashMap();
  private static HashMap objectMap = new HashMap();

  /**
   * Objects take priority over groups, and an empty string means that neither map knows the name.
   */
  public String getDisplayName(String name) {
    String displayName = "";
    displayName = getObjectDisplayName(name);
    if (!"".equals(displayName))
      return displayName;
   
    displayName = getGroupDisplayName(name);
    return displayName;
  }

  public String getObjectDisplayName(String name) {
    if (objectMap.get(name) != null) {
      return String.valueOf(objectMap.get(name));
    }
    return "";
  }
  
  public String getGroupDisplayName(String name) {
    if (groupMap.get(name) != null) {
      return String.valueOf(groupMap.get(name));
    }
    return "";
  }

  public String getName(String displayName) {
    String name = "";
    name = getObjectName(displayName);
    if (!"".equals(name))
      return name;
   
    name = getGroupName(displayName);
    return name;
  }

  /**
   * Reverse lookup by a linear scan with case-insensitive comparison. If two names share a display
   * name, which key comes back depends on HashMap order, and a null displayName throws.
   */
  public String getObjectName(String displayName) {
    Iterator iter = objectMap.keySet().iterator();
    while (iter.hasNext()) {
      String key = (String) iter.next();
      String value = String.valueOf(objectMap.get(key));
      
      if (displayName.equalsIgnoreCase(value)) {
        return key;
      }
    }
    return "";
  }
 
  /**
   * The same scan, over group display names.
   */
  public String getGroupName(String displayName) {
    Iterator iter = groupMap.keySet().iterator();
    while (iter.hasNext()) {
      String key = (String) iter.next();
      String value = String.valueOf(groupMap.get(key));
     
      if (displayName.equalsIgnoreCase(value)) {
        return key;
      }
    }
    return "";
  }
}
