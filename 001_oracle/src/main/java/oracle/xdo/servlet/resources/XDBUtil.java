/*
 * Reads and changes resources in the Oracle XML DB repository over JDBC. Metadata comes from rows
 * of path_view, content from xdburitype, and creation, deletion and ACL changes go through
 * DBMS_XDB PL/SQL blocks. The static initializer assembles the query texts once, partly from
 * ResourceTypes extensions, and the methods bind paths, depths and regexp_like patterns into them
 * by position. Rows are copied into XDBBlobResource, XDBClobResource or XdbMetaBlobResource
 * objects through their setters. The search and child-listing methods build their patterns with
 * getKeywordRegExp and getTypeRegExp, so the order of those patterns must follow the placeholder
 * order of the matching query. Errors are mostly logged and turned into an empty array, null or
 * false, and no method except main closes the Connection.
 */
package oracle.xdo.servlet.resources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import oracle.jdbc.OracleDriver;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.util.IOUtil;

/**
 * Utility methods for resources stored in the XDB repository.
 */
public class XDBUtil
{
  /**
   * Option codes accepted by deleteResource(conn, path, option). Each one selects the DBMS_XDB
   * delete constant of the same name, and a value outside 1 to 4 adds no option argument to the
   * call.
   */
  public static final int DELETE_RESOURCE = 1;
  public static final int DELETE_RECURSIVE = 2;
  public static final int DELETE_FORCE = 3;
  public static final int DELETE_RECURSIVE_FORCE = 4;

  /**
   * OR-joined LIKE conditions, one per entry of ResourceTypes.TEMPLATE_RESOURCE_TYPES, each
   * matching paths that end in that type's extension. It is built in the static block before
   * SQL_LAYOUT_TEMPLATE_IN_FOLDER, which embeds it.
   */
  private static final String TEMPLATE_CLAUSE;
  /**
   * Same shape as TEMPLATE_CLAUSE, but over REPORT_ITEM_TYPES. SQL_FOLDERS_IN_FOLDER embeds it, so
   * it must be assigned before that query in the static block.
   */
  private static final String REPORT_ITEM_CLAUSE;
  /**
   * The query texts declared below without an initializer are assigned once in the static block.
   * The comments there give their column order, which the row-mapping code reads by position.
   */
  private static String SQL_READ_BLOB;
  private static String SQL_LAYOUT_TEMPLATES;
  private static String SQL_LAYOUT_TEMPLATE_XLIFFS;
  /**
   * Lists non-containers up to two levels below the bound folder whose path matches the bound LIKE
   * pattern. path(1) and depth(1) refer to the correlation number 1 given to under_path. Columns:
   * 1 path relative to the folder, 2 absolute path, 3 owner, 4 creation date, 5 last modifier, 6
   * modification date, 7 container flag, 8 depth.
   */
  private static final String SQL_SUB_FOLDERS_REPORT_ITEMS = "select path(1), path, "
    + "extractValue(res,'/Resource/Owner'), "
    + "extractValue(res,'/Resource/CreationDate'), "
    + "extractValue(res,'/Resource/LastModifier'), "
    + "extractValue(res,'/Resource/ModificationDate'), "
    + "extractValue(res, '/Resource/@Container'), "
    + "depth(1) from path_view where under_path(res,2,?,1) > 0 AND "
    + "(extractValue(res,'/Resource/@Container') = 'false' and "
    + "path like ?) order by path";

  /**
   * Has the same columns as SQL_SUB_FOLDERS_REPORT_ITEMS, but keeps containers plus any path
   * ending in .xdo within two levels. getResourcesInFolder(conn, path) filters these rows by depth
   * in Java afterwards.
   */
  private static final String SQL_SUB_FOLDERS_REPORTS = "select path(1), path, "
    + "extractValue(res,'/Resource/Owner'), "
    + "extractValue(res,'/Resource/CreationDate'), "
    + "extractValue(res,'/Resource/LastModifier'), "
    + "extractValue(res,'/Resource/ModificationDate'), "
    + "extractValue(res, '/Resource/@Container'), "
    + "depth(1) from path_view where under_path(res,2,?,1) > 0 AND "
    + "(extractValue(res,'/Resource/@Container') = 'true' or "
    + "path like '%.xdo') order by path";


  private static String SQL_ALL_OBJECTS_UNDER_PATH;
  private static String SQL_SEARCH_RESOURCE_IN_CONTAINER;
  private static String SQL_STRUCTURED_SEARCH;
  private static String SQL_SEARCH;
  private static String SQL_GET_STRUCTURED_CHILDREN;
  private static String SQL_GET_CHILDREN;
  
  private static String SQL_ALL_OBJECTS_UNDER_PATH_DYNA_BASE;
  private static String SQL_ALL_FOLDER_UNDER_CONTAINER_PATH_DYNA_BASE;

  /**
   * Returns the direct non-container children of the bound folder (under_path depth 1), with
   * columns 1 to 6 in the same order as SQL_SUB_FOLDERS_REPORT_ITEMS. There is no container or
   * depth column.
   */
  private static final String SQL_NO_CONTAINDER_RESOURCES_IN_FOLDER = "select path(1), path, "
    + "extractValue(res,'/Resource/Owner'), "
    + "extractValue(res,'/Resource/CreationDate'), "
    + "extractValue(res,'/Resource/LastModifier'), "
    + "extractValue(res,'/Resource/ModificationDate') from path_view where under_path(res,1, ?, 1) > 0 "
    + "AND extractValue(res,'/Resource/@Container') = 'false' order by path";
  private static String SQL_FOLDERS_IN_FOLDER;
  private static String SQL_DESCEDENTS_UNDER_PATH;
  private static String SQL_XDOFILES_IN_FOLDER;
  private static String SQL_LAYOUT_TEMPLATE_IN_FOLDER;
  private static String SQL_XLIFFS_IN_FOLDER;
  private static String SQL_DESCEDENT_FOLDERS_UNDER_PATH;
  
  static {
    //SQL statements initialization
    StringBuilder templateBuilder = new StringBuilder();

    // Joins one "(path like '%ext')" term per template type. Two types with extensions .a and .b
    // give "(path like '%.a') or (path like '%.b')".
    for( short type: ResourceTypes.TEMPLATE_RESOURCE_TYPES) {
      // The length test puts " or " only between terms, so the first term gets no leading
      // separator.
      if (templateBuilder.length() > 0) {
        templateBuilder.append(" or ");
      }
      templateBuilder.append("(path like '%").append(ResourceTypes.getExtension(type)).append("')");
    }
    TEMPLATE_CLAUSE = templateBuilder.toString();

    StringBuilder reportItemBuilder = new StringBuilder();

    // Same joining over the report item types, giving the OR list that SQL_FOLDERS_IN_FOLDER wraps
    // together with its container test.
    for( short type: ResourceTypes.REPORT_ITEM_TYPES) {
      if (reportItemBuilder.length() > 0) {
        reportItemBuilder.append(" or ");
      }
      reportItemBuilder.append("(path like '%").append(ResourceTypes.getExtension(type)).append("')");
    }
    REPORT_ITEM_CLAUSE = reportItemBuilder.toString();
 
    // Exact-path lookup with columns 1 absolute path, 2 owner, 3 creation date, 4 last modifier, 5
    // modification date, 6 container flag. getLOBResource reads only the first row.
    SQL_READ_BLOB = "select path, "
        + "extractValue(res,'/Resource/Owner'), "
        + "extractValue(res,'/Resource/CreationDate'), "
        + "extractValue(res,'/Resource/LastModifier'), "
        + "extractValue(res,'/Resource/ModificationDate'), "
        + "extractValue(res, '/Resource/@Container') "
        + "from path_view where equals_path(res,?) > 0";

    // Looks up three exact paths at once. Only paths that exist return rows, sorted by path
    // descending, with the SQL_READ_BLOB column order.
    SQL_LAYOUT_TEMPLATES = "select path, "
        + "extractValue(res,'/Resource/Owner'), "
        + "extractValue(res,'/Resource/CreationDate'), "
        + "extractValue(res,'/Resource/LastModifier'), "
        + "extractValue(res,'/Resource/ModificationDate'), "
        + "extractValue(res, '/Resource/@Container') "
        + "from path_view where equals_path(res,?) > 0 or equals_path(res, ?) > 0 or equals_path(res, ?) > 0 order by path DESC";

    // Two-path variant of SQL_LAYOUT_TEMPLATES, used for the XLIFF lookup.
    SQL_LAYOUT_TEMPLATE_XLIFFS = "select path, "
        + "extractValue(res,'/Resource/Owner'), "
        + "extractValue(res,'/Resource/CreationDate'), "
        + "extractValue(res,'/Resource/LastModifier'), "
        + "extractValue(res,'/Resource/ModificationDate'), "
        + "extractValue(res, '/Resource/@Container') "
        + "from path_view where equals_path(res,?) > 0 or equals_path(res, ?) > 0 order by path DESC";

    // Returns the direct children (depth 1) of the bound folder, containers and files alike.
    // Columns are 1 relative name, 2 absolute path, 3 to 6 owner and dates, 7 container flag.
    SQL_ALL_OBJECTS_UNDER_PATH = "select path(1), path, "
        + "extractValue(res,'/Resource/Owner'), "
        + "extractValue(res,'/Resource/CreationDate'), "
        + "extractValue(res,'/Resource/LastModifier'), "
        + "extractValue(res,'/Resource/ModificationDate'), "
        + "extractValue(res,'/Resource/@Container') from path_view where under_path(res,1, ?, 1) > 0 ORDER BY path";


    // Returns direct non-container children whose relative path matches both the type pattern
    // (second bind) and the keyword pattern (third bind). The name column is the text after the
    // last slash; for "Abc.xdo", INSTR gives 0 and SUBSTR starts at 1, returning the whole name.
    // Columns are aliased so callers read them by name.
    SQL_SEARCH_RESOURCE_IN_CONTAINER = "(" + "SELECT SUBSTR(path(1), INSTR(path(1),'/',-1)+1, LENGTH(path(1))) name, "
        + "path path, "
        + "extractValue(res,'/Resource/Owner') owner, "
        + "extractValue(res,'/Resource/CreationDate') creationDate, "
        + "extractValue(res,'/Resource/LastModifier') lastModifier, "
        + "extractValue(res,'/Resource/ModificationDate') modificationDate, "
        + "extractValue(res,'/Resource/@Container') isFolder "
        + "FROM path_view WHERE under_path(res, 1, ?, 1) > 0 "
        + "AND extractValue(res,'/Resource/@Container') = 'false' AND (regexp_like(path(1), ?)) AND (regexp_like(path(1), ?)) "
        + ") ORDER BY path";

    // Two-branch union with ten binds. The first branch returns containers down to the bound depth
    // whose relative path matches the folder pattern. It keeps them only when the third bind is
    // the string 'true', since that bind is compared with a column already required to be 'true',
    // and drops a folder when NOT EXISTS finds a non-container directly inside it. The second
    // branch returns non-containers matching both the file pattern and the type pattern.
    SQL_STRUCTURED_SEARCH =
        "(" +
            "select SUBSTR(path(1), INSTR(path(1),'/',-1)+1, LENGTH(path(1))) name, "
            + "pv1.path path, "
            + "extractValue(pv1.res,'/Resource/Owner') owner, "
            + "extractValue(pv1.res,'/Resource/CreationDate') creationDate, "
            + "extractValue(pv1.res,'/Resource/LastModifier') lastModifier, "
            + "extractValue(pv1.res,'/Resource/ModificationDate') modificationDate, "
            + "extractValue(pv1.res,'/Resource/@Container') isFolder "
        + "FROM path_view pv1 "
            + "WHERE under_path(pv1.res, ?, ?, 1) > 0 AND (extractValue(pv1.res,'/Resource/@Container') = 'true') AND "
            + "(extractValue(pv1.res,'/Resource/@Container') = ?) AND (regexp_like(path(1), ?)) AND "
            + "NOT EXISTS (SELECT 1 FROM path_view pv2 WHERE under_path(pv2.res, ?, ?, 2) > 0 "
            + "AND (extractValue(pv2.res,'/Resource/@Container') = 'false') AND pv1.path = substr(pv2.path, 1, instr(pv2.path, '/', -1)-1)) "
            + "UNION "
            +"(SELECT SUBSTR(path(1), INSTR(path(1),'/',-1)+1, LENGTH(path(1))) name, "
            + "path, "
            + "extractValue(res,'/Resource/Owner') owner, "
            + "extractValue(res,'/Resource/CreationDate') creationDate, "
            + "extractValue(res,'/Resource/LastModifier') lastModifier, "
            + "extractValue(res,'/Resource/ModificationDate') modificationDate, "
            + "extractValue(res,'/Resource/@Container') isFolder "
            + "FROM path_view WHERE under_path(res, ?, ?, 1) > 0 "
            + "AND extractValue(res,'/Resource/@Container') = 'false' AND (regexp_like(path(1), ?)) AND (regexp_like(path(1), ?))) "
        + ") ORDER BY path";

    // Fourteen binds in three branches; the first branch equals the folder branch of
    // SQL_STRUCTURED_SEARCH. The second keeps files matching the file and type patterns whose base
    // name equals their folder's name. For "Sales/Sales.xdo", the text between the last slash and
    // the last dot is "Sales", and so is the last segment of the folder part, so it matches, while
    // "Sales/Other.xdo" does not. The third keeps files matching the file pattern and bind 14,
    // with no name condition.
    SQL_SEARCH =
        "(" +
            "select SUBSTR(path(1), INSTR(path(1),'/',-1)+1, LENGTH(path(1))) name, "
            + "pv1.path path, "
            + "extractValue(pv1.res,'/Resource/Owner') owner, "
            + "extractValue(pv1.res,'/Resource/CreationDate') creationDate, "
            + "extractValue(pv1.res,'/Resource/LastModifier') lastModifier, "
            + "extractValue(pv1.res,'/Resource/ModificationDate') modificationDate, "
            + "extractValue(pv1.res,'/Resource/@Container') isFolder "
        + "FROM path_view pv1 "
            + "WHERE under_path(pv1.res, ?, ?, 1) > 0 AND (extractValue(pv1.res,'/Resource/@Container') = 'true') AND "
            + "(extractValue(pv1.res,'/Resource/@Container') = ?) AND (regexp_like(path(1), ?)) AND "
            + "NOT EXISTS (SELECT 1 FROM path_view pv2 WHERE under_path(pv2.res, ?, ?, 2) > 0 "
            + "AND (extractValue(pv2.res,'/Resource/@Container') = 'false') AND pv1.path = substr(pv2.path, 1, instr(pv2.path, '/', -1)-1)) "
            + "UNION "
            +"(SELECT SUBSTR(path(1), INSTR(path(1),'/',-1)+1, LENGTH(path(1))) name, "
            + "path, "
            + "extractValue(res,'/Resource/Owner') owner, "
            + "extractValue(res,'/Resource/CreationDate') creationDate, "
            + "extractValue(res,'/Resource/LastModifier') lastModifier, "
            + "extractValue(res,'/Resource/ModificationDate') modificationDate, "
            + "extractValue(res,'/Resource/@Container') isFolder "
            + "FROM path_view WHERE under_path(res, ?, ?, 1) > 0 "
            + "AND extractValue(res,'/Resource/@Container') = 'false' AND (regexp_like(path(1), ?)) AND (regexp_like(path(1), ?)) "
            + "AND substr(path(1), instr(path(1), '/', -1)+1, (instr(path(1), '.', -1) - instr(path(1), '/', -1)-1)) = "
            + "substr(substr(path(1), 1, instr(path(1), '/', -1)-1), instr(substr(path(1), 1, instr(path(1), '/', -1)-1), '/', -1)+1, length(substr(path(1), 1, instr(path(1), '/', -1)-1))))"
            + "UNION "
            +"(SELECT SUBSTR(path(1), INSTR(path(1),'/',-1)+1, LENGTH(path(1))) name, "
            + "path, "
            + "extractValue(res,'/Resource/Owner') owner, "
            + "extractValue(res,'/Resource/CreationDate') creationDate, "
            + "extractValue(res,'/Resource/LastModifier') lastModifier, "
            + "extractValue(res,'/Resource/ModificationDate') modificationDate, "
            + "extractValue(res,'/Resource/@Container') isFolder "
            + "FROM path_view WHERE under_path(res, ?, ?, 1) > 0 "
            + "AND extractValue(res,'/Resource/@Container') = 'false' AND (regexp_like(path(1), ?)) AND (regexp_like(path(1), ?))) "
        + ") ORDER BY path";

    // Select list for direct non-container children. The name is the relative path unchanged and
    // isFolder is the literal 'false', so these rows need no container lookup.
    String selectFieldsDirectChild =
        "SELECT path(1) name, "
            + "pv1.path path, "
            + "extractValue(pv1.res,'/Resource/Owner') owner, "
            + "extractValue(pv1.res,'/Resource/CreationDate') creationDate, "
            + "extractValue(pv1.res,'/Resource/LastModifier') lastModifier, "
            + "extractValue(pv1.res,'/Resource/ModificationDate') modificationDate, "
            + "'false' isFolder ";

    // Select list for rows one level down. The name drops everything up to the first slash, so
    // relative "Sales/Sales.xdo" becomes "Sales.xdo", while the path column keeps the absolute
    // path.
    String selectFieldsWithoutInstr =
        "SELECT SUBSTR(path(1), INSTR(path(1),'/')+1, LENGTH(path(1))) name, "
            + "path path, "
            + "extractValue(res,'/Resource/Owner') owner, "
            + "extractValue(res,'/Resource/CreationDate') creationDate, "
            + "extractValue(res,'/Resource/LastModifier') lastModifier, "
            + "extractValue(res,'/Resource/ModificationDate') modificationDate, "
            + "'false' isFolder ";

    // Same name rule as selectFieldsWithoutInstr, but reads path through the pv1 alias, for the
    // branch whose FROM clause names path_view pv1.
    String selectFieldsWithoutInstr2 =
        "SELECT SUBSTR(path(1), INSTR(path(1),'/')+1, LENGTH(path(1))) name, "
            + "pv1.path path, "
            + "extractValue(res,'/Resource/Owner') owner, "
            + "extractValue(res,'/Resource/CreationDate') creationDate, "
            + "extractValue(res,'/Resource/LastModifier') lastModifier, "
            + "extractValue(res,'/Resource/ModificationDate') modificationDate, "
            + "'false' isFolder ";

    // Nine binds in four branches, ordered by UPPER(path), so listing is case-insensitive. Branch
    // 1 returns direct subfolders, gated by the flag bind and excluding any subfolder that
    // directly holds a non-container. Branch 2 returns direct files whose absolute path matches
    // the all-types pattern. Branch 3 returns nested report items whose folder name carries the
    // file's extension: for "R.xdo/R.xdo", the text from the first dot to the first slash is
    // ".xdo", equal to the text from the last dot. Branch 4 returns files within two levels
    // matching the template pattern.
    SQL_GET_STRUCTURED_CHILDREN =
        "SELECT name, path, owner, creationDate, lastModifier, modificationDate, isFolder FROM "
            + "((SELECT path(1) name, "
            + "pv1.path path, "
            + "extractValue(pv1.res,'/Resource/Owner') owner, "
            + "extractValue(pv1.res,'/Resource/CreationDate') creationDate, "
            + "extractValue(pv1.res,'/Resource/LastModifier') lastModifier, "
            + "extractValue(pv1.res,'/Resource/ModificationDate') modificationDate, "
            + "extractValue(pv1.res,'/Resource/@Container') isFolder "
        + "FROM path_view pv1 "
            + "WHERE under_path(pv1.res, 1, ?, 1) > 0 AND (extractValue(pv1.res,'/Resource/@Container') = ?) AND "
            + "(extractValue(pv1.res,'/Resource/@Container') = 'true') AND "
            +  "path NOT IN (SELECT substr(pv2.path, 1, instr(pv2.path, '/', -1)-1) FROM path_view pv2 "
            + "WHERE under_path(pv2.res, 2, ?, 2) > 0 AND "
            + "(extractValue(pv2.res,'/Resource/@Container') = 'false'))"
            + " ) UNION "
            + "( "
            +selectFieldsDirectChild +
            "FROM path_view pv1 WHERE "
            + "under_path(pv1.res, 1, ?, 1) > 0 AND "
            + "(extractValue(pv1.res,'/Resource/@Container') = 'false') AND "
            + "(regexp_like(path, ?))"
            + " ) UNION ( "
            +selectFieldsWithoutInstr +
            "FROM path_view WHERE under_path(res, 2, ?, 1) > 0 AND "
            + "extractValue(res,'/Resource/@Container') = 'false' AND "
            + "(regexp_like(path, ?)) AND substr(path(1), instr(path(1), '.'), instr(path(1), '/') - instr(path(1), '.'))"
            + " = substr(path(1), instr(path(1), '.', -1)) ) "
            + "UNION ( "
            +selectFieldsWithoutInstr2 +
            "FROM path_view pv1 WHERE under_path(res, 2, ?, 1) > 0 AND "
            + "extractValue(res,'/Resource/@Container') = 'false' AND (regexp_like(path, ?))"
            + " ) ) ORDER BY UPPER(path)";


    // Same four branches and binds as SQL_GET_STRUCTURED_CHILDREN, except branch 3. There, a
    // nested file is kept when its base name equals its folder's name: relative "Sales/Sales.xdo"
    // gives "Sales" on both sides, while "Sales/Other.xdo" is excluded.
    SQL_GET_CHILDREN =
        "SELECT name, path, owner, creationDate, lastModifier, modificationDate, isFolder FROM "
            // Get folders that aren't report items
            + "((SELECT path(1) name, "
            + "pv1.path path, "
            + "extractValue(pv1.res,'/Resource/Owner') owner, "
            + "extractValue(pv1.res,'/Resource/CreationDate') creationDate, "
            + "extractValue(pv1.res,'/Resource/LastModifier') lastModifier, "
            + "extractValue(pv1.res,'/Resource/ModificationDate') modificationDate, "
            + "extractValue(pv1.res,'/Resource/@Container') isFolder "
        + "FROM path_view pv1 "
            + "WHERE under_path(pv1.res, 1, ?, 1) > 0 AND (extractValue(pv1.res,'/Resource/@Container') = ?) AND "
            + "(extractValue(pv1.res,'/Resource/@Container') = 'true') AND "
            +  "path NOT IN (SELECT substr(pv2.path, 1, instr(pv2.path, '/', -1)-1) FROM path_view pv2 "
            + "WHERE under_path(pv2.res, 2, ?, 2) > 0 AND "
            + "(extractValue(pv2.res,'/Resource/@Container') = 'false'))"
            + " ) UNION "
            + "( "
            +selectFieldsDirectChild +
            "FROM path_view pv1 WHERE "
            + "under_path(pv1.res, 1, ?, 1) > 0 AND "
            + "(extractValue(pv1.res,'/Resource/@Container') = 'false') AND "
            + "(regexp_like(path, ?))"
            + " ) UNION ( "
            +"SELECT SUBSTR(path(1), INSTR(path(1),'/')+1, LENGTH(path(1))) name, "
            + "path path, "
            + "extractValue(res,'/Resource/Owner') owner, "
            + "extractValue(res,'/Resource/CreationDate') creationDate, "
            + "extractValue(res,'/Resource/LastModifier') lastModifier, "
            + "extractValue(res,'/Resource/ModificationDate') modificationDate, "
            + "'false' isFolder "
            + "FROM path_view WHERE under_path(res, 2, ?, 1) > 0 AND "
            + "extractValue(res,'/Resource/@Container') = 'false' AND (regexp_like(path, ?))"
            + " AND (substr(path(1), instr(path(1), '/', -1)+1, (instr(path(1), '.', -1) - instr(path(1), '/', -1)-1)) = substr(path(1), 1, instr(path(1), '/')-1))"
            + " ) UNION ( "
            +"SELECT SUBSTR(path(1), INSTR(path(1),'/')+1, LENGTH(path(1))) name, "
            + "pv1.path path, "
            + "extractValue(res,'/Resource/Owner') owner, "
            + "extractValue(res,'/Resource/CreationDate') creationDate, "
            + "extractValue(res,'/Resource/LastModifier') lastModifier, "
            + "extractValue(res,'/Resource/ModificationDate') modificationDate, "
            + "'false' isFolder "
            + "FROM path_view pv1 WHERE under_path(res, 2, ?, 1) > 0 AND "
            + "extractValue(res,'/Resource/@Container') = 'false' AND (regexp_like(path, ?))"
            + " ) ) ORDER BY UPPER(path)";

    // Dynamic WHERE clause fields
    SQL_ALL_OBJECTS_UNDER_PATH_DYNA_BASE = "select path(1), path, "
        + "extractValue(res,'/Resource/Owner'), "
        + "extractValue(res,'/Resource/CreationDate'), "
        + "extractValue(res,'/Resource/LastModifier'), "
        + "extractValue(res,'/Resource/ModificationDate'), "
        + "extractValue(res,'/Resource/@Container') from path_view where under_path(res,?, ?, 1) > 0 ";

    SQL_ALL_FOLDER_UNDER_CONTAINER_PATH_DYNA_BASE = "select path(1), path, "
        + "extractValue(res,'/Resource/Owner'), "
        + "extractValue(res,'/Resource/CreationDate'), "
        + "extractValue(res,'/Resource/LastModifier'), "
        + "extractValue(res,'/Resource/ModificationDate'), "
        + "extractValue(res,'/Resource/@Container') from path_view where";

    // Returns containers plus report-item files within two levels, with the depth in column 8.
    // getFoldersInFolder uses the depth-2 files to drop folders that hold a report item.
    SQL_FOLDERS_IN_FOLDER = "select path(1), path, "
        + "extractValue(res,'/Resource/Owner'), "
        + "extractValue(res,'/Resource/CreationDate'), "
        + "extractValue(res,'/Resource/LastModifier'), "
        + "extractValue(res,'/Resource/ModificationDate'), "
        + "extractValue(res, '/Resource/@Container'), depth(1) "
        + "FROM path_view where under_path(res,2,?,1) > 0 AND "
        + "(extractValue(res,'/Resource/@Container') = 'true' OR "
        + REPORT_ITEM_CLAUSE +
        ") order by path";

    // Uses under_path without a depth bound, so it returns descendants at every level. Columns
    // follow SQL_READ_BLOB, with the absolute path first.
    SQL_DESCEDENTS_UNDER_PATH = "select path, "
        + "extractValue(res,'/Resource/Owner'), "
        + "extractValue(res,'/Resource/CreationDate'), "
        + "extractValue(res,'/Resource/LastModifier'), "
        + "extractValue(res,'/Resource/ModificationDate'), "
        + "extractValue(res, '/Resource/@Container') "
        + "from path_view where under_path(res, ?) > 0 order by path";
    // Returns direct .xdo files. Column 1 is the absolute path and column 2 the relative name, the
    // reverse of the queries that start with path(1); owner, the dates and the container flag
    // follow in 3 to 7.
    SQL_XDOFILES_IN_FOLDER ="select path, path(1), "
        + "extractValue(res,'/Resource/Owner'), "
        + "extractValue(res,'/Resource/CreationDate'), "
        + "extractValue(res,'/Resource/LastModifier'), "
        + "extractValue(res,'/Resource/ModificationDate'), "
        + "extractValue(res, '/Resource/@Container') "
        + "FROM path_view where under_path(res,1, ?, 1) > 0 AND "
        + "extractValue(res,'/Resource/@Container') = 'false' and "
        + "path like '%.xdo' order by path";

    // Same column order as SQL_XDOFILES_IN_FOLDER, but filtered by TEMPLATE_CLAUSE instead of the
    // .xdo suffix.
    SQL_LAYOUT_TEMPLATE_IN_FOLDER = "select path, path(1), "
        + "extractValue(res,'/Resource/Owner'), "
        + "extractValue(res,'/Resource/CreationDate'), "
        + "extractValue(res,'/Resource/LastModifier'), "
        + "extractValue(res,'/Resource/ModificationDate'), "
        + "extractValue(res, '/Resource/@Container') "
        + "FROM path_view where under_path(res,1, ?, 1) > 0 AND "
        + "extractValue(res,'/Resource/@Container') = 'false' and "
        + "(" + TEMPLATE_CLAUSE + ") order by path";
    // Same column order again, for direct children ending in .xlf.
    SQL_XLIFFS_IN_FOLDER ="select path, path(1), "
        + "extractValue(res,'/Resource/Owner'), "
        + "extractValue(res,'/Resource/CreationDate'), "
        + "extractValue(res,'/Resource/LastModifier'), "
        + "extractValue(res,'/Resource/ModificationDate'), "
        + "extractValue(res, '/Resource/@Container') "
        + "FROM path_view where under_path(res,1, ?, 1) > 0 AND "
        + "extractValue(res,'/Resource/@Container') = 'false' and "
        + "(path like '%.xlf') order by path";
    // Returns containers at every depth below the bound path, with the SQL_READ_BLOB column order.
    SQL_DESCEDENT_FOLDERS_UNDER_PATH ="select path, "
        + "extractValue(res,'/Resource/Owner'), "
        + "extractValue(res,'/Resource/CreationDate'), "
        + "extractValue(res,'/Resource/LastModifier'), "
        + "extractValue(res,'/Resource/ModificationDate'), "
        + "extractValue(res, '/Resource/@Container') "
        + "FROM path_view where under_path(res, ?) > 0 "
        + "AND extractValue(res,'/Resource/@Container') = 'true' order by path";

  }

  /**
   * Gets LobResource from XDB database directly.
   *
   * @param conn database connection.
   * @param path absolute path.
   * @return lob resource. Returns <code>null</code> if no resource is found.
   */
  public static XDBClobResource getClobResource(Connection conn, String path) {
    // The holder is returned only when getLOBResource found a row. It then carries path, names,
    // dates, owner and the container flag; getLOBResource sets no content, which getClobContent
    // reads separately.
    XDBClobResource res = new XDBClobResource();
    if (getLOBResource(conn, path, res))
      return res;
    return null;
  }

  /**
   * Gets clob content from XDB database.
   *
   * @param conn database connection.
   * @param path absolute path.
   * @return content input stream.  Returns <code>null</code> if no resource
   * is found.
   */
  public static InputStream getClobContent(Connection conn, String path) {
    // Loads the CLOB completely into memory and returns it as a UTF-8 byte stream. The result is
    // null when no row comes back, when reading the CLOB fails, or when the query itself fails.
    PreparedStatement pst = null;
    try {
      ByteArrayInputStream bin = null;
      // xdburitype resolves the repository path, and getClob() returns that resource's content in
      // a single-row query against dual.
      String sql = "SELECT xdburitype(?).getClob() from dual";
      pst = conn.prepareStatement(sql);
      pst.setString(1, path);
      ResultSet rs = pst.executeQuery();
      if (rs.next()) {
        Clob clob = rs.getClob(1);
        Reader reader = null;
        int charRead = -1;
        StringBuffer sb = new StringBuffer();
        // Chunks of up to 32000 characters are appended until read returns -1. An empty CLOB
        // leaves sb empty and yields an empty stream, not null.
        char[] cbuf = new char[32000];
        try {
          reader = clob.getCharacterStream();

          while((charRead = reader.read(cbuf)) != -1) {
            sb.append(cbuf, 0, charRead);
          }
          // The characters are encoded as UTF-8 here whatever the database character set is, so
          // readers of the returned stream must decode UTF-8.
          bin = new ByteArrayInputStream(sb.toString().getBytes("UTF-8"));
        } catch(Exception e) {
          // A read failure is logged and bin stays null, so the method returns null rather than a
          // partial stream.
          Logger.log(e, Logger.EXCEPTION);
        } finally {
          // The reader is closed even after a failed read, and close errors are ignored.
          if(reader != null)
          try { reader.close();} catch(IOException ioe) {}
        }
      }
      return bin;
    }
    catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
    } finally {
      // Under JDBC, closing the statement also closes its ResultSet, which is why rs is not closed
      // separately in this method.
      if (pst != null)
      try {
        pst.close();
      } catch (SQLException e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  /**
   * Gets LobResource from XDB database directly.
   *
   * @param conn database connection.
   * @param path absolute path.
   * @return lob resource.  Returns <code>null</code> if no resource is found.
   */
  public static XDBBlobResource getBlobResource(Connection conn, String path) {
    // Same as getClobResource, but with a BLOB holder. It returns null when the path has no row or
    // the lookup throws.
    XDBBlobResource res = new XDBBlobResource();
    if (getLOBResource(conn, path, res))    {
      return res;
    }
    return null;
  }

  /**
   * Reads the attributes of the resource at the given path into the lob resource.
   *
   * @param conn database connection.
   * @param path absolute path.
   * @param lob lob resource to fill in.
   * @return true if the resource is found.
   */
  private static boolean getLOBResource(Connection conn, String path, LOBResource lob) {
    // Runs SQL_READ_BLOB and copies the first row's columns into the supplied holder in place. The
    // return value tells callers whether the holder was filled.
    PreparedStatement pst = null;
    boolean success = false;
    try    {
      pst = conn.prepareStatement(SQL_READ_BLOB);
      pst.setString(1, path);
      ResultSet rs = pst.executeQuery();
      if (rs.next())        {
        String absPath = rs.getString(1);
        lob.setAbsolutePath(absPath);
        // extractValue yields text, so the container flag arrives as a string compared with
        // "true"; null or any other value means not a container.
        lob.setContainer("true".equals(rs.getString(6)));
        // The file name is the last path segment, so "/a/b/Report.xdo" gives "Report.xdo". A path
        // without a slash gives the whole string, because lastIndexOf returns -1 and substring
        // starts at 0.
        String filename = absPath.substring(absPath.lastIndexOf("/")+1);
        lob.setDisplayName(ResourceServiceUtil.getNameFromPath(filename));
        lob.setFileName(filename);
        lob.setCreationDate(rs.getTimestamp(3).getTime());
        lob.setLastModifier(rs.getString(4));
        lob.setModificationDate(rs.getTimestamp(5).getTime());
        lob.setOwner(rs.getString(2));
        // It is set only after all setters have run, so an exception thrown partway through leaves
        // it false and is logged by the catch below.
        success = true;
      }
      rs.close();
    }    catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
    }    finally 
    {
      // Only the statement is closed here. The rs.close() above is skipped when an exception is
      // thrown, and closing the statement also closes the ResultSet.
      if (pst != null) {
        try {
          pst.close();
        } catch (SQLException e) {
        }
      }
    }
    return success;
  }

  /**
   * Looks up three exact candidate paths in one query and returns the resources found, sorted by
   * path descending, so the array holds zero to three elements. A missing path simply produces no
   * element, and an error gives an empty array.
   */
  public static XDBBlobResource[] getLayoutTemplate(Connection conn, String firstPath, String secondPath,
    String thirdPath) {
    PreparedStatement pst = null;
    ArrayList<XDBBlobResource> templates = new ArrayList<XDBBlobResource>(3);
    try {
      pst = conn.prepareStatement(SQL_LAYOUT_TEMPLATES);
      pst.setString(1, firstPath);
      pst.setString(2, secondPath);
      pst.setString(3, thirdPath);

      ResultSet rs = pst.executeQuery();
      while(rs.next()) {
        XDBBlobResource lob = new XDBBlobResource();
        // The mapping mirrors getLOBResource: column 1 is the absolute path, 2 the owner, 3 and 5
        // timestamps converted to epoch milliseconds, 4 the last modifier and 6 the container
        // flag.
        String absPath = rs.getString(1);
        lob.setAbsolutePath(absPath);
        lob.setContainer("true".equals(rs.getString(6)));
        String filename = absPath.substring(absPath.lastIndexOf("/")+1);
        lob.setDisplayName(ResourceServiceUtil.getNameFromPath(filename));
        lob.setFileName(filename);
        lob.setCreationDate(rs.getTimestamp(3).getTime());
        lob.setLastModifier(rs.getString(4));
        lob.setModificationDate(rs.getTimestamp(5).getTime());
        lob.setOwner(rs.getString(2));
        templates.add(lob);
      }

      rs.close();
    } catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
    } finally {
      if (pst != null) {
        try {
          pst.close();
        } catch (SQLException e) {
        }
      }
    }
    // Passing a zero-length array lets toArray allocate the right length. An empty list gives an
    // empty array, never null.
    return templates.toArray(new XDBBlobResource[0]);
  }

  /**
   * Gets the XLIFF resources found at the given paths.
   * @param conn Connection
   * @param firstPath First path
   * @param secondPath Second path
   * @return XLIFF resources that exist at the given paths.
   */
  public static XDBBlobResource[] getLayoutTemplateXLIFF(Connection conn,
                                                         String firstPath, String secondPath) {
    // Two-path version of getLayoutTemplate. It returns the resources found at the given paths,
    // ordered by path descending, and an empty array on error.
    PreparedStatement pst = null;
    ArrayList<XDBBlobResource> xliffs = new ArrayList<XDBBlobResource>(2);
    try {
      pst = conn.prepareStatement(SQL_LAYOUT_TEMPLATE_XLIFFS);
      pst.setString(1, firstPath);
      pst.setString(2, secondPath);

      ResultSet rs = pst.executeQuery();
      while(rs.next()) {
        String absPath = rs.getString(1);
        XDBBlobResource lob = new XDBBlobResource();
        lob.setAbsolutePath(absPath);
        lob.setContainer("true".equals(rs.getString(6)));
        String filename = absPath.substring(absPath.lastIndexOf("/")+1);
        lob.setDisplayName(ResourceServiceUtil.getNameFromPath(filename));
        lob.setFileName(filename);
        lob.setCreationDate(rs.getTimestamp(3).getTime());
        lob.setLastModifier(rs.getString(4));
        lob.setModificationDate(rs.getTimestamp(5).getTime());
        lob.setOwner(rs.getString(2));
        xliffs.add(lob);
      }
      rs.close();
    } catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
    } finally {
      if (pst != null) {
        try {
          pst.close();
        } catch (SQLException e) {
        }
      }
    }
    return xliffs.toArray(new XDBBlobResource[0]);
  }

  /**
   * Gets blob content from XDB database.
   *
   * @param conn database connection
   * @param path absolute path.
   * @return content input stream.  Returns <code>null</code> if no resource
   * is found.
   */
  public static InputStream getBlobContent(Connection conn, String path) {
    // Binary counterpart of getClobContent. The BLOB bytes are copied into memory unchanged and
    // returned as a stream, or null when there is no row or when reading or the query fails.
    PreparedStatement pst = null;
    try {
      ByteArrayInputStream bin = null;
      String sql = "SELECT xdburitype(?).getBlob() from dual";
      pst = conn.prepareStatement(sql);
      pst.setString(1, path);
      ResultSet rs = pst.executeQuery();
      if (rs.next())
      {
        Blob blob = rs.getBlob(1);
        InputStream stream = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int byteRead = -1;
        byte[] cbuf = new byte[32000];
        try {
          stream = blob.getBinaryStream();

          // The loop copies 32000-byte chunks into the in-memory buffer until the stream reports
          // -1.
          while((byteRead = stream.read(cbuf)) != -1) {
            out.write(cbuf, 0, byteRead);
          }
          bin = new ByteArrayInputStream(out.toByteArray());
        } catch(Exception e) {
          Logger.log(e, Logger.EXCEPTION);
        } finally {
          // Both streams are closed in finally, so the LOB stream is released even when the copy
          // fails. Closing a ByteArrayOutputStream has no effect.
          IOUtil.closeInputStream(stream);
          if(out != null) { try {out.close();} catch(IOException ioe) {}}
        }
      }
      return bin;
    }
    catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
    } finally {
      if (pst != null)
      try {
        pst.close();
      } catch (SQLException e) {
      }
    }
    return null;
  }

  /**
   * Gets all resources of the given type under folder specified by the path.
   * @param conn XDB database connection
   * @param path XDB folder path
   * @param type Resource type. The type must be one of the defined types
   * in <code>ResourceTypes</code>
   * @return LOBResources of the given resource type
   * @see ResourceTypes
   */
  public static LOBResource[] getResourcesInFolder(Connection conn, String path, short type) {
    // Resolves the extension first. A type without an extension, or a null or blank path, returns
    // an empty array before any SQL runs, and the path is trimmed before it is bound.
    String ext = ResourceTypes.getExtension(type);
    if(ext == null || ext.length() == 0 ||
       path == null || (path = path.trim()).equals("")) {
      return new LOBResource[0];
    }
    PreparedStatement pst = null;
    ResultSet rs = null;
    try {
      pst = conn.prepareStatement(SQL_SUB_FOLDERS_REPORT_ITEMS);
      pst.setString(1, path);
      // The LIKE pattern is built by prefixing %, so an extension ".xdo" binds "%.xdo". Any _ or %
      // inside an extension acts as a LIKE wildcard.
      pst.setString(2, "%" + ext);
      rs = pst.executeQuery();
      List<XDBBlobResource> resources = new ArrayList<>();
      // Rows cover files directly in the folder and files one folder down. The display and file
      // names are the relative path, such as "Sub/Item.xdo" for a nested file. The container flag
      // is set to false without reading it, because the query admits only non-containers.
      while(rs.next()) {
        XDBBlobResource res = new XDBBlobResource();
        res.setAbsolutePath(rs.getString(2));
        res.setContainer(false);
        res.setDisplayName(rs.getString(1));
        res.setFileName(rs.getString(1));
        res.setCreationDate(rs.getTimestamp(4).getTime());
        res.setLastModifier(rs.getString(5));
        res.setModificationDate(rs.getTimestamp(6).getTime());
        res.setOwner(rs.getString(3));
        resources.add(res);
      }
      rs.close();

      return resources.toArray(new LOBResource[resources.size()]);
    } catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
    } finally {
      closePreparedStatement(pst);
    }
    return new XDBBlobResource[0];
  }

  /**
   * Gets all reports and folders in the folder specified by the path.
   * @param conn XDB database connection
   * @param path XDB folder path
   * @return  all reports and folders in the folder specified by the path.
   */
  public static LOBResource[] getResourcesInFolder(Connection conn, String path) {
    // Returns direct subfolders, and reports each folder that holds a same-named .xdo file one
    // level down as that report instead of as a folder.
    PreparedStatement pst = null;
    try {
      pst = conn.prepareStatement(SQL_SUB_FOLDERS_REPORTS);
      pst.setString(1, path);
      ResultSet rs = pst.executeQuery();
      ArrayList<XDBBlobResource> resources = new ArrayList<>();
      HashMap<String, XDBBlobResource> reports = new HashMap<>();

      while (rs.next())        {
        // Column 7 is the container flag and column 8 the depth relative to the bound folder.
        boolean isFolder = "true".equals(rs.getString(7));
        int depth = rs.getInt(8);
        // Keeps subfolders at depth 1 and files at depth 2. A .xdo file lying directly in the
        // folder (depth 1) and a folder two levels down are both skipped.
        if (isFolder && depth == 1 || !isFolder && depth == 2)      {
          XDBBlobResource res = new XDBBlobResource();
          res.setAbsolutePath(rs.getString(2));
          res.setContainer(isFolder);
          res.setDisplayName(rs.getString(1));
          res.setFileName(rs.getString(1));
          res.setCreationDate(rs.getTimestamp(4).getTime());
          res.setLastModifier(rs.getString(5));
          res.setModificationDate(rs.getTimestamp(6).getTime());
          res.setOwner(rs.getString(3));
          // Type code 1 goes on folders and 2 on files. Only folders go into the ordered result
          // list; files wait in a map keyed by relative path, such as "Sales.xdo/Sales.xdo".
          if (isFolder) {
            res.setResourceType((short) 1);
            resources.add(res);
          }    else {
            res.setResourceType((short) 2);
            reports.put(res.getDisplayName(), res);
          }
        }
      }
      rs.close();

      // The key is built as folder name, slash, folder name. A folder "Sales.xdo" therefore looks
      // up "Sales.xdo/Sales.xdo". When that report exists, it takes the folder's slot in place,
      // renamed to "Sales.xdo", so the result keeps folder order. Files under other names never
      // reach the result.
      for(int i = 0; i < resources.size(); i++) {
        Resource res = (Resource)resources.get(i);
        String reportPath =  res.getDisplayName() + "/" + res.getDisplayName();
        if (reports.containsKey(reportPath)) {
          XDBBlobResource report = reports.get(reportPath);
          report.setDisplayName(res.getDisplayName());
          report.setFileName(res.getDisplayName());
          resources.set(i, reports.get(reportPath));
        }
      }
      return resources.toArray(new LOBResource[0]);

    }
    catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
    }
    finally {
      if (pst != null) {
        try {
          pst.close();
        } catch (SQLException e) {
        }
      }
    }
    return new XDBBlobResource[0];
  }

  /**
   * Gets all objects under path.
   * @param conn XDB database connection
   * @param path XDB folder path
   * @return  all objects under path.
   */
  public static LOBResource[] getAllObjectsUnderPath(Connection conn, String path) {
    // Lists the direct children (under_path depth 1), folders and files. The relative name comes
    // from column 1 and the container flag from column 7.
    PreparedStatement pst = null;
    try {
      pst = conn.prepareStatement(SQL_ALL_OBJECTS_UNDER_PATH);
      pst.setString(1, path);
      ResultSet rs = pst.executeQuery();
      Vector<LOBResource> v = new Vector<>();
      while(rs.next()) {
        XDBBlobResource res = new XDBBlobResource();
        res.setAbsolutePath(rs.getString(2));
        res.setContainer("true".equals(rs.getString(7)));
        res.setDisplayName(rs.getString(1));
        res.setFileName(rs.getString(1));
        res.setCreationDate(rs.getTimestamp(4).getTime());
        res.setLastModifier(rs.getString(5));
        res.setModificationDate(rs.getTimestamp(6).getTime());
        res.setOwner(rs.getString(3));
        v.addElement(res);
      }
      rs.close();
      // An empty folder gives an empty array; this method returns an array on both success and
      // error, never null.
      return v.toArray(new LOBResource[v.size()]);
    } catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
    } finally {
      if (pst != null) {
        try {
          pst.close();
        } catch (SQLException e) {
        }
      }
    }
    return new LOBResource[0];
  }
  
  /**
   * Searches specified resource types in the container.
   * @param conn database connection.
   * @param folderPath container folder path.
   * @param types resource types.
   * @param keywords keywords to be used as a search filter.
   * @param caseSensitive true if the search is case sensitive.
   * @return The array of resources whose display name contains keywords.
   */
  public static LOBResource[] searchResourceInContainer(Connection conn,
    String folderPath,
    short[] types,
    String[] keywords,
                                                 boolean caseSensitive) {
    // Returns an empty array without querying when the connection is null or the trimmed path is
    // empty. Keywords must be a non-empty array, as asserted in getKeywordRegExp.
    if (conn == null || folderPath == null ||
      (folderPath = folderPath.trim()).length() == 0) {
      return new LOBResource[0];//folderPath if empty.
    }
    PreparedStatement pst = null;
    ResultSet rs = null;
    try {
      // With null or empty types, getTypeRegExp matches every known extension, as "(^.*[.]ext$)"
      // alternatives joined by '|'. The keyword pattern, built with excludeExtension set, requires
      // a dot somewhere after the keyword.
      String typeRegExp = getTypeRegExp(types, null);
      String keywordRegExp = getKeywordRegExp(keywords, caseSensitive, true, null);

      pst = conn.prepareStatement(SQL_SEARCH_RESOURCE_IN_CONTAINER);
      pst.setString(1, folderPath);
      pst.setString(2, typeRegExp);
      pst.setString(3, keywordRegExp);
      rs = pst.executeQuery();
      List<XDBBlobResource> resources = new ArrayList<>();
      while (rs.next()) {
        XDBBlobResource res = new XDBBlobResource();
        res.setAbsolutePath(rs.getString("path"));
        res.setContainer("true".equals(rs.getString("isFolder")));
        // The display name goes through ResourceServiceUtil.getNameFromPath, while the file name
        // keeps the name column unchanged.
        res.setDisplayName(ResourceServiceUtil.getNameFromPath(rs.getString("name")));
        res.setFileName(rs.getString("name"));
        res.setCreationDate(rs.getTimestamp("creationDate").getTime());
        res.setLastModifier(rs.getString("lastModifier"));
        res.setModificationDate(rs.getTimestamp("modificationDate").getTime());
        res.setOwner(rs.getString("owner"));
        resources.add(res);
      }
      return resources.toArray(new LOBResource[resources.size()]);
    } catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
    } finally {
      closePreparedStatement(pst);
      closeResultSet(rs);
    }
    return new LOBResource[0];
  }

  /**
   * Search in the distributed structured object mode.
   * @param conn Connection to use
   * @param folderPath Folder path where search starts in
   * @param types Resource types
   * @param keywords Keywords searching for
   * @param level level
   * @param caseSensitive true if case sensitive
   * @return Result resources
   */
  static LOBResource[] structuredSearch(Connection conn,
                                                                String folderPath,
                                                                short[] types,
                                                                String[] keywords,
                                                                int level,
                                                                boolean caseSensitive) {
    if (conn == null || folderPath == null ||
      (folderPath = folderPath.trim()).length() == 0) {
      return new LOBResource[0];
    }
    if (level <= 0) {
      return new LOBResource[0];
    }

    String folderRegExp = getKeywordRegExp(keywords, caseSensitive, false, null);
    String fileRegExp = getKeywordRegExp(keywords, caseSensitive, true, Constants.ObjectStructure.Structured);
    return structuredSearch(conn, folderPath, types, folderRegExp, fileRegExp, level);
  } 

  /**
   * Second stage, also callable with ready-made patterns. A blank path or pattern, or a level of 0
   * or less, gives an empty array before any SQL runs.
   */
  static LOBResource[] structuredSearch(Connection conn,
                                             String folderPath,
                                             short[] types,
                                             String folderRegExp,
                                             String fileRegExp,
                                             int level) {
    if (conn == null || folderPath == null ||
        (folderPath = folderPath.trim()).length() == 0 || folderRegExp == null ||
        (folderRegExp = folderRegExp.trim()).length() == 0 || fileRegExp == null ||
        (fileRegExp = fileRegExp.trim()).length() == 0) {
      return new LOBResource[0];
    }
    if (level <= 0) {
      return new LOBResource[0];
    }

    // Files and the NOT EXISTS probe search one level deeper than folders. Integer.MAX_VALUE is
    // kept as it is, so level + 1 cannot overflow to a negative depth.
    int nextLevel = (Integer.MAX_VALUE == level)? Integer.MAX_VALUE : (level +  1);
    PreparedStatement pst = null;
    ResultSet rs = null;
    // Only the values of this map are consulted, to see whether type code 1 was requested.
    Map<String, Short> typeMap = ResourceServiceUtil.getTypeMap(types);
    try {
      // Copies the report item types into an array one slot longer and puts type code 1 in the
      // last slot, so that type's extension can also enter the pattern when the caller requested
      // it.
      short[] reportItemObjectTypes = new short[ResourceTypes.REPORT_ITEM_TYPES.length + 1];
      System.arraycopy(ResourceTypes.REPORT_ITEM_TYPES, 0, reportItemObjectTypes, 0,
          ResourceTypes.REPORT_ITEM_TYPES.length);
      reportItemObjectTypes[reportItemObjectTypes.length - 1] = 1;
      String reportItemTypeRegExp = getTypeRegExp(types, reportItemObjectTypes);
      // Template types contribute "(^.*ext suffix$)" alternatives, and type codes 50 and 51
      // contribute "(^.*ext/[^/]*suffix$)". Both use LAYOUT_METADATA_SUFFIX as the suffix.
      String newTypeRegExp = getTypeRegExp(types, ResourceTypes.TEMPLATE_RESOURCE_TYPES,
                                           new short[]{50, 51},
          ResourceProvider.LAYOUT_METADATA_SUFFIX);

      // The two patterns are joined with '|' only when both are non-empty. For example, "(^.*A$)"
      // and "(^.*B$)" give "(^.*A$)|(^.*B$)", and an empty side leaves no stray separator.
      String typeRegExp = reportItemTypeRegExp;
      boolean newTypeRegExpExists = (newTypeRegExp != null && newTypeRegExp.length() > 0);
      if (reportItemTypeRegExp != null &&
          reportItemTypeRegExp.length() > 0 && newTypeRegExpExists) {
        typeRegExp += "|";
      }
      if (newTypeRegExpExists) {
        typeRegExp += newTypeRegExp;
      }
      
      pst = conn.prepareStatement(SQL_STRUCTURED_SEARCH);
      // The binds follow SQL_STRUCTURED_SEARCH. Binds 1 to 4 feed the folder branch (depth,
      // folder, flag, folder pattern). Binds 5 and 6 feed its NOT EXISTS probe (deeper depth,
      // folder). Binds 7 to 10 feed the file branch (deeper depth, folder, file pattern, type
      // pattern).
      pst.setInt(1, level);
      pst.setString(2, folderPath);
      // Binds "true" only when type code 1 is among the requested types. "false" makes the folder
      // branch return nothing, because the query also requires the same column to equal 'true'.
      pst.setString(3, Boolean.toString(typeMap.containsValue(Short.valueOf((short) 1))));
      pst.setString(4, folderRegExp);
      pst.setInt(5, nextLevel);
      pst.setString(6, folderPath);
      pst.setInt(7, nextLevel);
      pst.setString(8, folderPath);
      pst.setString(9, fileRegExp);
      pst.setString(10, typeRegExp);
      rs = pst.executeQuery();
      List<LOBResource> resources = new ArrayList<>();
      // The extension of type code 23 picks the holder class: paths ending with it become
      // XdbMetaBlobResource, and all other paths become XDBBlobResource.
      String metaExt = ResourceTypes.getExtension((short) 23);
      while (rs.next()) {
        String name = rs.getString("name");
        String path = rs.getString("path");
        LOBResource res = path.endsWith(metaExt)? new XdbMetaBlobResource() : new XDBBlobResource();
        res.setAbsolutePath(path);
        res.setContainer("true".equals(rs.getString("isFolder")));
        // The name column is used for both names as it is, without getNameFromPath, unlike
        // searchResourceInContainer.
        res.setDisplayName(name);
        res.setFileName(name);
        res.setCreationDate(rs.getTimestamp("creationDate").getTime());
        res.setLastModifier(rs.getString("lastModifier"));
        res.setModificationDate(rs.getTimestamp("modificationDate").getTime());
        res.setOwner(rs.getString("owner"));
        resources.add(res);
      }
      return resources.toArray(new LOBResource[resources.size()]);
    } catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
    } finally {
      closePreparedStatement(pst);
      closeResultSet(rs);
    }
    return new LOBResource[0];
  }

  /**
   * Searches resources whose name contain one of the keywords in the given 
   * container and its sub folders. 
   * <p>Note if the given resource type is a filter, it will also take sub folders
   * into consideration.
   * 
   * @param conn database connection.
   * @param folderPath folder path.
   * @param types resource types.
   * @param keywords keywords to be used as a search filter.
   * @param level the level to search.
   * @param caseSensitive true if the search is case sensitive.
   * @return The array of resources whose display name contains keywords.
   */

   static LOBResource[] search(Connection conn, String folderPath, short[] types, String[] keywords,
                                      int level, boolean caseSensitive) {
     // Same front end as structuredSearch, but with the catalog form of the file pattern, "[.].*"
     // after the keyword. A keyword therefore only has to precede some dot in the relative path.
     if (conn == null || folderPath == null ||
       (folderPath = folderPath.trim()).length() == 0) {
       return new LOBResource[0];//folderPath if empty.
     }
     if (level <= 0) {
       return new LOBResource[0];
     }

     //Get folder regexp
     String folderRegExp = getKeywordRegExp(keywords, caseSensitive, false, null);
     //Get file regexp
     String fileRegExp = getKeywordRegExp(keywords, caseSensitive, true, Constants.ObjectStructure.Catalog);

     return search(conn, folderPath, types, folderRegExp, fileRegExp, level);
   }

     /**
      * Catalog counterpart of structuredSearch, with the same checks and the same first ten binds.
      * Here the report item pattern and the template pattern stay separate, because SQL_SEARCH
      * uses them in different branches.
      */
     static LOBResource[] search(Connection conn, String folderPath, short[] types, String folderRegExp, String fileRegExp,
                                      int level) {
     if (conn == null || folderPath == null || (folderPath = folderPath.trim()).length() == 0 || folderRegExp == null ||
         (folderRegExp = folderRegExp.trim()).length() == 0 || fileRegExp == null ||
         (fileRegExp = fileRegExp.trim()).length() == 0) {
       return new LOBResource[0];
     }
     if (level <= 0) {
       return new LOBResource[0];
     }

     // Same overflow guard as structuredSearch. The deeper level feeds the NOT EXISTS probe and
     // both file branches.
     int nextLevel = (Integer.MAX_VALUE == level) ? Integer.MAX_VALUE : (level + 1);
     PreparedStatement pst = null;
     ResultSet rs = null;
     Map<String, Short> typeMap = ResourceServiceUtil.getTypeMap(types);
     try {
       short[] reportItemObjectTypes = new short[ResourceTypes.REPORT_ITEM_TYPES.length + 1];
       System.arraycopy(ResourceTypes.REPORT_ITEM_TYPES, 0, reportItemObjectTypes, 0,
                        ResourceTypes.REPORT_ITEM_TYPES.length);
       reportItemObjectTypes[reportItemObjectTypes.length - 1] = 1;
       // typeRegExp feeds the branch that requires a file's base name to equal its folder name.
       // newTypeRegExp feeds the third branch, which has no name condition.
       String typeRegExp = getTypeRegExp(types, reportItemObjectTypes);
       String newTypeRegExp = getTypeRegExp(types, ResourceTypes.TEMPLATE_RESOURCE_TYPES,
                                            new short[] {50, 51},
                                                         ResourceProvider.LAYOUT_METADATA_SUFFIX);
       
       pst = conn.prepareStatement(SQL_SEARCH);
       pst.setInt(1, level);
       pst.setString(2, folderPath);
       pst.setString(3, Boolean.toString(typeMap.containsValue(Short.valueOf((short) 1))));
       pst.setString(4, folderRegExp);
       pst.setInt(5, nextLevel);
       pst.setString(6, folderPath);
       pst.setInt(7, nextLevel);
       pst.setString(8, folderPath);
       pst.setString(9, fileRegExp);
       pst.setString(10, typeRegExp);

       // Binds 11 to 14 feed the third branch: deeper depth, folder, file pattern and template
       // pattern.
       pst.setInt(11, nextLevel);
       pst.setString(12, folderPath);
       pst.setString(13, fileRegExp);
       pst.setString(14, newTypeRegExp);
       rs = pst.executeQuery();
       List<LOBResource> resources = new ArrayList<>();
// Same holder choice as in structuredSearch: type code 23's extension marks XdbMetaBlobResource
// rows.
String metaExt = ResourceTypes.getExtension((short) 23);
       while (rs.next()) {
         String name = rs.getString("name");
String path = rs.getString("path");
LOBResource res = path.endsWith(metaExt)? new XdbMetaBlobResource() : new XDBBlobResource();
         res.setAbsolutePath(path);
         res.setContainer("true".equals(rs.getString("isFolder")));
         res.setDisplayName(name);
         res.setFileName(name);
         res.setCreationDate(rs.getTimestamp("creationDate").getTime());
         res.setLastModifier(rs.getString("lastModifier"));
         res.setModificationDate(rs.getTimestamp("modificationDate").getTime());
         res.setOwner(rs.getString("owner"));
         resources.add(res);
       }
       return resources.toArray(new LOBResource[resources.size()]);
     }
     catch (Exception e) {
       Logger.log(e, Logger.EXCEPTION);
     }
     finally {
       closePreparedStatement(pst);
       closeResultSet(rs);
     }
     return new LOBResource[0];
   }

  private static String getKeywordRegExp(String[] keywords, boolean caseSensitive,
                                         boolean excludeExtension,
                                         Constants.ObjectStructure objectStructure) {
    assert keywords != null;
    assert keywords.length > 0;
    StringBuilder builder = new StringBuilder();
    if (caseSensitive) {
      for (int i = 0, len = keywords.length; i < len; i++) {
        // The case-sensitive branch does not consult objectStructure, so its dot requirement is
        // the same for both structures.
        builder.append("(^.*").append(keywords[i]).append(".*");
        if (excludeExtension) {
          builder.append("[.].*");
        }
        builder.append("$)|");
      }
    } else {
      for (int i = 0, len = keywords.length; i < len; i++) {
        builder.append("(^.*");
        String keyword = keywords[i];
        int strLen = keyword.length();
        for (int j = 0; j < strLen; j++) {
          // Each character becomes an upper/lower bracket pair. A character without case, such as
          // '1', gives "[11]", which still matches just that character.
          builder.append('[').append(Character.toUpperCase(keyword.charAt(j)))
            .append(Character.toLowerCase(keyword.charAt(j))).append(']');
        }
        builder.append(".*");
        if (excludeExtension) {
          builder.append(objectStructure == Constants.ObjectStructure.Structured? "[.].*/[^/]*" :
                         "[.].*");
        }

        builder.append("$)|");
      }

    }

    // Removes the trailing '|' left by the last alternative.
    if (builder.length() > 0) {
      builder.deleteCharAt(builder.length() - 1);
    }
    String keywordRegExp = builder.toString();
    return keywordRegExp;
  }
  
  /**
   * For distributed structured object model, get children folders and needed 
   * resources under the parent folder.
   *  
   * @param conn Connection
   * @param folderPath Folder path
   * @param types Resource types to use.
   * @return Resources
   */
  public static LOBResource[] getStructuredChildren(Connection conn, String folderPath, short[] types) {
    // Lists one folder's contents for the structured model in a single query. The rows are direct
    // subfolders when type code 1 is requested, direct files matching any requested type, and
    // files within two levels matching the report item or template patterns. A null connection, a
    // blank path or an error gives an empty array.
    if (conn == null || folderPath == null ||
      (folderPath = folderPath.trim()).length() == 0) {
      return new LOBResource[0];//folderPath if empty.
    }
    PreparedStatement pst = null;
    ResultSet rs = null;
    Map<String, Short> typeMap = ResourceServiceUtil.getTypeMap(types);
    try {
      // Builds three patterns from the same requested types: every requested extension; the
      // template types plus the form for type codes 50 and 51 with the metadata suffix; and the
      // report item types only. Null or empty types stand for all resource types in each pattern.
      String allTypeRegExpr = getTypeRegExp(types, null);
      String templateRegExpr = getTypeRegExp(types, ResourceTypes.TEMPLATE_RESOURCE_TYPES,
                                             new short[] {50, 51},
          ResourceProvider.LAYOUT_METADATA_SUFFIX);
      String reportItemRegExpr = getTypeRegExp(types, ResourceTypes.REPORT_ITEM_TYPES);
      
      pst = conn.prepareStatement(SQL_GET_STRUCTURED_CHILDREN);
      // The binds follow SQL_GET_STRUCTURED_CHILDREN. Binds 1 to 3 feed the subfolder branch
      // (folder, flag, folder for the NOT IN probe), 4 and 5 the direct files, 6 and 7 the report
      // items, and 8 and 9 the templates.
      pst.setString(1, folderPath);
      pst.setString(2, Boolean.toString(typeMap.containsValue(Short.valueOf((short) 1))));
      pst.setString(3, folderPath);
      pst.setString(4, folderPath);
      pst.setString(5, allTypeRegExpr);
      pst.setString(6, folderPath);
      pst.setString(7, reportItemRegExpr);
      pst.setString(8, folderPath);
      pst.setString(9, templateRegExpr);
      rs = pst.executeQuery();

      String metaExt = ResourceTypes.getExtension((short) 23);
      List<LOBResource> resources = new ArrayList<>();
      while (rs.next()) {
        String name = rs.getString("name");
        String path = rs.getString("path");
        LOBResource res = path.endsWith(metaExt) ? new XdbMetaBlobResource() : new XDBBlobResource();
        res.setAbsolutePath(path);
        res.setContainer("true".equals(rs.getString("isFolder")));
        // The display name goes through getNameFromPath. The file name keeps the name column,
        // which for nested rows has already lost its first segment, so "Sales.xdo/Sales.xdo"
        // arrives as "Sales.xdo".
        res.setDisplayName(ResourceServiceUtil.getNameFromPath(name));
        res.setFileName(name);
        res.setCreationDate(rs.getTimestamp("creationDate").getTime());
        res.setLastModifier(rs.getString("lastModifier"));
        res.setModificationDate(rs.getTimestamp("modificationDate").getTime());
        res.setOwner(rs.getString("owner"));
        resources.add(res);
      }
      return resources.toArray(new LOBResource[resources.size()]);
    } catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
    } finally {
      closePreparedStatement(pst);
      closeResultSet(rs);
    }
    return new LOBResource[0];
  }

  /**
   * Catalog counterpart of getStructuredChildren. It uses SQL_GET_CHILDREN with the same binds,
   * then prunes entries while copying the rows.
   */
  public static LOBResource[] getChildren(Connection conn, String folderPath, short[] types) {
    if (conn == null || folderPath == null ||
      (folderPath = folderPath.trim()).length() == 0) {
      return new LOBResource[0];//folderPath if empty.
    }
    PreparedStatement pst = null;
    ResultSet rs = null;
    Map<String, Short> typeMap = ResourceServiceUtil.getTypeMap(types);
    try {
      String allTypeRegExpr = getTypeRegExp(types, null);
      String templateRegExpr = getTypeRegExp(types, ResourceTypes.TEMPLATE_RESOURCE_TYPES,
                                             new short[] {50, 51},
          ResourceProvider.LAYOUT_METADATA_SUFFIX);
      String reportItemRegExpr = getTypeRegExp(types, ResourceTypes.REPORT_ITEM_TYPES);

      pst = conn.prepareStatement(SQL_GET_CHILDREN);
      pst.setString(1, folderPath);
      pst.setString(2, Boolean.toString(typeMap.containsValue(Short.valueOf((short) 1))));
      pst.setString(3, folderPath);
      pst.setString(4, folderPath);
      pst.setString(5, allTypeRegExpr);
      pst.setString(6, folderPath);
      pst.setString(7, reportItemRegExpr);
      pst.setString(8, folderPath);
      pst.setString(9, templateRegExpr);
      rs = pst.executeQuery();

      String metaExt = ResourceTypes.getExtension((short) 23);
      List<LOBResource> resources = new ArrayList<>();
      while (rs.next()) {
        String name = rs.getString("name");
        String path = rs.getString("path");
        LOBResource res = path.endsWith(metaExt) ? new XdbMetaBlobResource() : new XDBBlobResource();
        res.setAbsolutePath(path);
        res.setContainer("true".equals(rs.getString("isFolder")));
        res.setDisplayName(ResourceServiceUtil.getNameFromPath(name));
        res.setFileName(name);
        res.setCreationDate(rs.getTimestamp("creationDate").getTime());
        res.setLastModifier(rs.getString("lastModifier"));
        res.setModificationDate(rs.getTimestamp("modificationDate").getTime());
        res.setOwner(rs.getString("owner"));
        // Only the immediately preceding entry is compared, so the removal relies on the
        // UPPER(path) ordering putting that entry directly before the report.
        if (res.getResourceType() == 2 && resources.size() > 0) {
          // A report replaces the preceding type 7 resource from the same folder.
          LOBResource previous = resources.get(resources.size() - 1);
          if (previous.getResourceType() == 7 &&
              previous.getParentPath().equals(res.getParentPath())) {
            resources.remove(previous);
          }
        }
        resources.add(res);
      }
      return resources.toArray(new LOBResource[resources.size()]);
    } catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
    } finally {
      closePreparedStatement(pst);
      closeResultSet(rs);
    }
    return new LOBResource[0];
  }

  /**
   * First adds, for each requested type found in typesToInclude, "(^.*E S$)" with extension E and
   * suffix S. Then, for types in containerTypesToInclude, it adds "(^.*E/[^/]*S$)", a file with
   * the suffix directly inside a folder ending in E. Dots are escaped as "[.]", so ".x" and ".m"
   * give "(^.*[.]x[.]m$)" and "(^.*[.]x/[^/]*[.]m$)". Null or empty types mean all resource types;
   * if nothing matches, the result is empty.
   */
  private static String getTypeRegExp(short[] types, short[] typesToInclude,
                                      short[] containerTypesToInclude,
                                      String defualtType) {
    if (types == null || types.length == 0) {
      types = ResourceTypes.ALL_RESOURCE_TYPES;
    }
    StringBuilder builder = new StringBuilder();

    for (int i = 0; i < types.length; i++) {
      for (int j = 0; j < typesToInclude.length; j++) {
        if (types[i] == typesToInclude[j]) {
          String ext = ResourceTypes.getExtension(types[i]);
          builder.append("(^.*").append(ext.replace(".", "[.]")).append(defualtType.replace(".", "[.]")).
            append(
                                            "$)|");
        }
      }
    }
    for (int i = 0; i < types.length; i++) {
      for (int j = 0; j < containerTypesToInclude.length; j++) {
        if (types[i] == containerTypesToInclude[j]) {
          String ext = ResourceTypes.getExtension(types[i]);
          builder.append("(^.*").append(ext.replace(".", "[.]")).append("/[^/]*").
            append(defualtType.replace(".", "[.]")).append("$)|");
        }
      }
    }
    // Removes the trailing '|' left by the last alternative.
    if (builder.length() > 0) {
      builder.deleteCharAt(builder.length() - 1);
    }
    String typeRegExp = builder.toString();
    return typeRegExp;
  }

  /**
   * When typesToInclude is null or empty, every requested type contributes; otherwise only
   * requested types in the set contribute. Each gives "(^.*E$)" with dots escaped, so ".x" and
   * ".y" become "(^.*[.]x$)|(^.*[.]y$)".
   */
  private static String getTypeRegExp(short[] types, short[] typesToInclude) {
    if (types == null || types.length == 0) {
      types = ResourceTypes.ALL_RESOURCE_TYPES;
    }
    Set<Short> set = null;
    if (typesToInclude != null && typesToInclude.length > 0) {
      // The set gives constant-time membership tests for the requested types, and duplicate
      // entries in typesToInclude collapse. Duplicates in types still produce repeated
      // alternatives, which match the same paths.
      set = new HashSet<>(typesToInclude.length);
      for (short t : typesToInclude) {
        set.add(t);
      }
    }

    StringBuilder builder = new StringBuilder();
    for (int i = 0, len = types.length; i < len; i++) {
      if (set == null || set.contains(types[i])) {
        String ext = ResourceTypes.getExtension(types[i]);
        builder.append("(^.*").append(ext.replace(".", "[.]")).append("$)|");
      }
    }
    if (builder.length() > 0) {
      builder.deleteCharAt(builder.length() - 1);
    }
    String typeRegExp = builder.toString();
    return typeRegExp;
  }

  private static Collection<LOBResource> getResources(PreparedStatement pst) throws SQLException {
    assert pst != null;

    ResultSet rs = null;
    Collection<LOBResource> collection = Collections.emptyList();
    try {
      rs = pst.executeQuery();
      collection = new ArrayList<>();
      while (rs.next()) {
        XDBBlobResource res = new XDBBlobResource();
        res.setAbsolutePath(rs.getString(2));
        res.setContainer("true".equals(rs.getString(7)));
        res.setDisplayName(rs.getString(1));
        res.setFileName(rs.getString(1));
        res.setCreationDate(rs.getTimestamp(4).getTime());
        res.setLastModifier(rs.getString(5));
        res.setModificationDate(rs.getTimestamp(6).getTime());
        res.setOwner(rs.getString(3));
        collection.add(res);
      }
    } finally {
      if (rs != null) {
        rs.close();
      }
      if (pst != null) {
        pst.close();
      }
    }
    return collection;
  }

  /**
   * Gets all non-container resources in the folder specified by the path.
   * @param conn XDB database connection
   * @param path XDB folder path
   * @return LOBResources of all non-container resources in the folder
   */
  public static LOBResource[] getNoContainerResourcesInFolder(Connection conn,
                                                              String path) {
    // Passing a null suffix disables the suffix filter, so every direct non-container child is
    // returned.
    return getNoContainerResourcesInFolder(conn, path, null);
  }

  /**
   * Gets all non-container resources in the folder specified by the path.
   * @param conn XDB database connection
   * @param path XDB folder path
   * @param metadataSuffix The suffix of metadata resource
   * @return LOBResources of all non-container resources in the folder
   */
  public static LOBResource[] getNoContainerResourcesInFolder(Connection conn,
                                                              String path,
                                                              String metadataSuffix) {
    PreparedStatement pst = null;
    try {
      pst = conn.prepareStatement(SQL_NO_CONTAINDER_RESOURCES_IN_FOLDER);
      pst.setString(1, path);
      ResultSet rs = pst.executeQuery();

      List<XDBBlobResource> list = new ArrayList<>();
      while (rs.next())        {
        String filename = rs.getString(1);
        // With a suffix, rows whose relative name ends with it are skipped, and so are rows with a
        // null name; without a suffix, no row is skipped here.
        if(metadataSuffix != null && (filename == null || filename.endsWith(metadataSuffix))) {
          continue;
        }
        XDBBlobResource res = new XDBBlobResource();
        res.setAbsolutePath(rs.getString(2));
        res.setContainer(false);
        res.setDisplayName(ResourceServiceUtil.getNameFromPath(filename));
        res.setFileName(filename);
        res.setCreationDate(rs.getTimestamp(4).getTime());
        res.setLastModifier(rs.getString(5));
        res.setModificationDate(rs.getTimestamp(6).getTime());
        res.setOwner(rs.getString(3));
        list.add(res);
      }
      rs.close();
      return list.toArray(new LOBResource[list.size()]);
    }    catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
    }    finally {
      if (pst != null) {
        try {
          pst.close();
        } catch (SQLException e) {
        }
      }
    }
    return new LOBResource[0];
  }

  /**
   * Gets the Folder resources in the folder specified by the path.
   * @param conn XDB database connection
   * @param path XDB folder path
   * @return LOBResources of the Folder resource
   */
  public static LOBResource[] getFoldersInFolder(Connection conn, String path) {
    // Lists direct subfolders except those that hold a report-item file one level down. A null or
    // blank path returns an empty array before querying.
    if(path == null ||
       (path = path.trim()).equals("")) {
      return new LOBResource[0];
    }
    PreparedStatement pst = null;
    try {
      pst = conn.prepareStatement(SQL_FOLDERS_IN_FOLDER);
      pst.setString(1, path);
      ResultSet rs = pst.executeQuery();
      ArrayList<XDBBlobResource> folders = new ArrayList<>();
      Set<String> reports = new HashSet<>();
      while (rs.next())        {
        boolean isFolder = "true".equals(rs.getString(7));
        int depth = rs.getInt(8);
        // Same depth filter as getResourcesInFolder: subfolders at depth 1 are candidates, and
        // report-item files at depth 2 mark their parent folder.
        if (isFolder && depth == 1 || !isFolder && depth == 2)      {
          XDBBlobResource res = new XDBBlobResource();
          res.setAbsolutePath(rs.getString(2));
          res.setContainer(isFolder);
          res.setDisplayName(rs.getString(1));
          res.setFileName(rs.getString(1));
          res.setCreationDate(rs.getTimestamp(4).getTime());
          res.setLastModifier(rs.getString(5));
          res.setModificationDate(rs.getTimestamp(6).getTime());
          res.setOwner(rs.getString(3));
          if (isFolder) {
            folders.add(res);
          }    else {
            // Records the parent path of each nested report item. A folder is removed later when
            // its absolute path equals one of these values.
            reports.add(res.getParentPath());
          }
        }
      }
      rs.close();
      for (int i = 0; i < folders.size(); i++) {
        Resource res = (Resource)folders.get(i);
        if (reports.contains(res.getAbsolutePath())) {
          // After a removal, the next folder moves into index i, so i is stepped back and the same
          // index is examined on the next pass.
          folders.remove(i);
          i--;
        }
      }
      return folders.toArray(new LOBResource[0]);
    }
    catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
    }    finally {
      if (pst != null) {
        try {
          pst.close();
        } catch (SQLException e) {
        }
      }
    }
    return new LOBResource[0];
  }

  /**
   * Gets all descendent resources under the path.
   * @param conn XDB database connection
   * @param path XDB folder path
   * @return Resources of all descendents, or <code>null</code> on error
   */
  public static Resource[] getDescedentsUnderPath(Connection conn, String path) {
    // Returns every descendant at any depth, with path, owner, dates and container flag; no
    // display or file name is set. The result is an empty array when nothing is found and null on
    // error.
    PreparedStatement pst = null;
    try {
      pst = conn.prepareStatement(SQL_DESCEDENTS_UNDER_PATH);
      pst.setString(1, path);
      ResultSet rs = pst.executeQuery();
      Vector<XDBBlobResource> v = new Vector<>();
      while(rs.next()) {
        XDBBlobResource res = new XDBBlobResource();
        res.setAbsolutePath(rs.getString(1));
        res.setContainer("true".equals(rs.getString(6)));
        res.setCreationDate(rs.getTimestamp(3).getTime());
        res.setLastModifier(rs.getString(4));
        res.setModificationDate(rs.getTimestamp(5).getTime());
        res.setOwner(rs.getString(2));
        v.addElement(res);
      }
      rs.close();
      return v.toArray(new Resource[v.size()]);
    } catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
    } finally {
      if (pst != null)
      try {
        pst.close();
      } catch (SQLException e) {
      }
    }
    return null;
  }

  /**
   * Gets all XDO files under the folder specified by the path.
   * @param conn XDB database connection
   * @param path XDB folder path
   * @return LOBResources of all XDO files
   */
  public static LOBResource[] getXDOFilesInFolder(Connection conn, String path) {
    // Returns direct .xdo files as XDBClobResource objects with resource type code 2. Column 1 is
    // read as the absolute path and column 2 as the name, because SQL_XDOFILES_IN_FOLDER lists
    // them in that order. The result is null on error.
    PreparedStatement pst = null;
    ResultSet rs = null;
    try {
      pst = conn.prepareStatement(SQL_XDOFILES_IN_FOLDER);
      pst.setString(1, path);
      rs = pst.executeQuery();
      Vector<XDBClobResource> v = new Vector<>();
      while(rs.next()) {
        XDBClobResource res = new XDBClobResource();
        String absPath = rs.getString(1);
        res.setAbsolutePath(absPath);
        res.setContainer(false);
        res.setDisplayName(rs.getString(2));
        res.setFileName(rs.getString(2));
        res.setCreationDate(rs.getTimestamp(4).getTime());
        res.setLastModifier(rs.getString(5));
        res.setModificationDate(rs.getTimestamp(6).getTime());
        res.setOwner(rs.getString(3));
        res.setResourceType((short) 2);
        v.addElement(res);
      }
      rs.close();
      return v.toArray(new LOBResource[v.size()]);
    } catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
    } finally {
      // rs may already be closed by the explicit close above; under JDBC, closing a closed
      // ResultSet has no effect.
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {}
      }
      if (pst != null)
      try {
        pst.close();
      } catch (SQLException e) {
      }
    }
    return null;
  }

  /**
   * Gets all layout templates in the folder specified by the path.
   * @param conn XDB database connection
   * @param path XDB folder path
   * @return LOBResources of all layout templates
   */
  public static LOBResource[] getLayoutTemplatesInFolder(Connection conn, String path) {
    // Returns direct files matching the template extensions. The query text is logged first when
    // statement-level logging is enabled, and a blank path or an error gives an empty array.
    if(path == null ||
       (path = path.trim()).equals("")) {
      return new LOBResource[0];
    }
    PreparedStatement pst = null;
    ResultSet rs = null;
    try {
      if(Logger.isEnabled(Logger.STATEMENT)) {
        Logger.log("sql: " + SQL_LAYOUT_TEMPLATE_IN_FOLDER, Logger.STATEMENT);
      }
      pst = conn.prepareStatement(SQL_LAYOUT_TEMPLATE_IN_FOLDER);
      pst.setString(1, path);
      rs = pst.executeQuery();

      List<XDBBlobResource> list = new ArrayList<>();

      while(rs.next()) {
        XDBBlobResource res = new XDBBlobResource();
        String absPath = rs.getString(1);
        res.setAbsolutePath(absPath);
        res.setContainer(false);
        res.setDisplayName(rs.getString(2));
        res.setFileName(rs.getString(2));
        res.setCreationDate(rs.getTimestamp(4).getTime());
        res.setLastModifier(rs.getString(5));
        res.setModificationDate(rs.getTimestamp(6).getTime());
        res.setOwner(rs.getString(3));
        list.add(res);
      }
      rs.close();
      return list.toArray(new LOBResource[list.size()]);
    } catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {}
      }
      if (pst != null) {
        try {
          pst.close();
        } catch (SQLException e) {}
      }
    }
    return new LOBResource[0];
  }

  /**
   * Returns direct .xlf files, with the same column handling as getLayoutTemplatesInFolder. The
   * result is null on error.
   */
  public static LOBResource[] getXliffsInFolder(Connection conn, String path) {
    PreparedStatement pst = null;
    ResultSet rs = null;
    try {
      pst = conn.prepareStatement(SQL_XLIFFS_IN_FOLDER);
      pst.setString(1, path);
      rs = pst.executeQuery();
      Vector<XDBBlobResource> v = new Vector<>();
      while(rs.next()) {
        XDBBlobResource res = new XDBBlobResource();
        String absPath = rs.getString(1);
        res.setAbsolutePath(absPath);
        res.setContainer(false);
        res.setDisplayName(rs.getString(2));
        res.setFileName(rs.getString(2));
        res.setCreationDate(rs.getTimestamp(4).getTime());
        res.setLastModifier(rs.getString(5));
        res.setModificationDate(rs.getTimestamp(6).getTime());
        res.setOwner(rs.getString(3));
        v.addElement(res);
      }
      rs.close();
      return v.toArray(new LOBResource[0]);
    } catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {}
      }
      if (pst != null) {
        try {
          pst.close();
        } catch (SQLException e) {}
      }
    }
    return null;
  }

  /**
   * Gets all descendent folders under the path.
   * @param conn XDB database connection
   * @param path XDB folder path
   * @return Resources of all descendent folders
   */
  public static Resource[] getDescedentFoldersUnderPath(Connection conn, String path) {
    // Returns containers at every depth below the path, with names taken from the last path
    // segment. The result is null on error.
    PreparedStatement pst = null;
    try {
      pst = conn.prepareStatement(SQL_DESCEDENT_FOLDERS_UNDER_PATH);
      pst.setString(1, path);
      ResultSet rs = pst.executeQuery();
      Vector<XDBBlobResource> v = new Vector<>();
      while(rs.next()) {
        XDBBlobResource res = new XDBBlobResource();
        String absPath = rs.getString(1);
        res.setAbsolutePath(absPath);
        res.setContainer("true".equals(rs.getString(6)));
        String filename = absPath.substring(absPath.lastIndexOf("/")+1);
        res.setDisplayName(ResourceServiceUtil.getNameFromPath(filename));
        res.setFileName(filename);
        res.setCreationDate(rs.getTimestamp(3).getTime());
        res.setLastModifier(rs.getString(4));
        res.setModificationDate(rs.getTimestamp(5).getTime());
        res.setOwner(rs.getString(2));
        v.addElement(res);
      }
      rs.close();
      return v.toArray(new Resource[0]);
    } catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
    } finally {
      if (pst != null)
      try {
        pst.close();
      } catch (SQLException e) {
      }
    }
    return null;

  }

  /**
   * Checks if resource exists at the given path.
   * @param conn XDB database connection
   * @param resourcePath XDB resource path
   * @return true if resource exists at the given path, otherwise false.
   */
  public static boolean resourceExists(Connection conn, String resourcePath) {
    // The trimmed path is bound into an exact-path query, and any row means the resource exists. A
    // null or blank path, or a query error, is reported as false.
    if(resourcePath == null ||
       (resourcePath = resourcePath.trim()).length() == 0) {
      return false;
    }

    CallableStatement cst = null;
    try {
      String query = "select path from path_view where equals_path(res, ?) = 1";
      cst = conn.prepareCall(query);
      cst.setString(1, resourcePath);
      ResultSet rs = cst.executeQuery();
      return rs.next();
    } catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
    } finally {
      if (cst != null)
      try {
        cst.close();
      } catch (SQLException e) {
      }
    }
    return false;
  }

  /**
   * Creates folder at the given path.
   * @param conn XDB database connection
   * @param folderPath folder path
   * @return true if folder is successfully created
   */
  public static boolean createFolder(Connection conn, String folderPath) {
    // Runs DBMS_XDB.CREATEFOLDER inside an anonymous block that discards its boolean result, so
    // true means only that no exception was raised. No commit is issued here; createFolders calls
    // it once the parent exists.
    CallableStatement cst = null;
    try {
      cst = conn.prepareCall("declare retb boolean := false; begin retb :=  DBMS_XDB.CREATEFOLDER(?); end;");
      cst.setString(1, folderPath);
      cst.executeUpdate();
      return true;
    }
    catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
    }
    finally {
      if (cst != null)
      try {
        cst.close();
      } catch (SQLException e) {
      }
    }
    return false;
  }

  /**
   * Creates folders at the given path.
   * @param conn XDB database connection
   * @param folderPath folder path
   * @return true if folders are successfully created
   */
  public static boolean createFolders(Connection conn, String folderPath) {
    // Creates missing ancestors top-down by recursion. For "/a/b/c" with only "/a" present,
    // "/a/b/c" and then "/a/b" are found absent. createFolders("/a/b") sees "/a", creates "/a/b",
    // and then "/a/b/c" is created. A failure at any level returns false and stops deeper
    // creation.
    if(folderPath == null || folderPath.length() == 0) {
      return false;
    }
    // The root is treated as existing without a query.
    if(folderPath.equals("/")) {
      return true;
    }
    if(resourceExists(conn, folderPath)) {
      return true;
    }

    int lastSlash = folderPath.lastIndexOf("/");

    String parentFolder = "/";//Default to root.

    // A slash at index 0, as in "/a", leaves root as the parent, and a path with no slash also
    // gets root as its parent.
    if(lastSlash > 0) {
      parentFolder = folderPath.substring(0, lastSlash);
    }

    if(resourceExists(conn, parentFolder)) {
      return createFolder(conn, folderPath);
    } else {
      if(createFolders(conn, parentFolder)) {
        return createFolder(conn, folderPath);
      } else {
        return false;
      }
    }
  }

  /**
   * Creates XDB resource at the path specified by <code>resourcePath</code>
   *
   * @param conn XDB database connection
   * @param resourcePath resource path
   * @param resource resource content.
   * @return true if the resource is successfully created
   */
  public static boolean createResource(Connection conn,
                                       String resourcePath,
                                       InputStream resource) {
    // Copies the stream into a temporary BLOB, then calls DBMS_XDB.CreateResource with the path
    // and the BLOB. It returns false when the BLOB cannot be built or the call throws, and issues
    // no commit.
    CallableStatement cst = null;
    Blob blob = null;
    try {
      String SQL_CREATE_RESOURCE = "declare retb boolean := false; begin retb :=  DBMS_XDB.CreateResource(?, ?); end;";
      cst = conn.prepareCall(SQL_CREATE_RESOURCE);
      blob = createTempBlob(conn, resource);
      if (blob == null)
        return false;

      cst.setString(1, resourcePath);
      cst.setBlob(2, blob);
      cst.executeUpdate();
      return true;
    } catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
    } finally {
      if (blob != null)
      try {
        // Frees the temporary BLOB after the call, whether it succeeded or not.
        blob.free();
      } catch (SQLException e) {
      }
      if (cst != null)
      try {
        cst.close();
      } catch (SQLException e) {
      }
    }
    return false;
  }

  /**
   * Creates temperary blob for the given connection.
   *
   * @param conn database connection
   * @param resource resource input stream
   * @return temperary blob
   * @throws SQLException if an error occurs.
   */
  private static Blob createTempBlob(Connection conn, InputStream resource) throws
    SQLException {
    // Allocates a session-duration temporary BLOB through DBMS_LOB.createtemporary and streams the
    // input into it in 100 KB chunks. A null input gives an empty BLOB, and the input stream is
    // read to its end but not closed here. The caller frees a returned BLOB, as createResource
    // does.
    CallableStatement cstmt = null;
    Blob blob = null;
    try {
      // The second argument, true, asks for the temporary LOB to be cached. DBMS_LOB.SESSION keeps
      // it until the session ends unless it is freed first.
      cstmt = conn.prepareCall("{call DBMS_LOB.createtemporary(?, true, DBMS_LOB.SESSION)}");
      cstmt.registerOutParameter(1, Types.BLOB);
      cstmt.execute();
      blob = (Blob)cstmt.getObject(1);

      OutputStream tempBlobStream = blob.setBinaryStream(1L);

      if(resource != null) {
      byte[] buf = new byte[1024 * 100];
      int len = -1;
      while((len = resource.read(buf)) != -1) {
        tempBlobStream.write(buf, 0, len);
      }
      } else {
        tempBlobStream.write("".getBytes());
      }
      // Flushing and closing the LOB output stream writes the remaining bytes into the BLOB before
      // it is handed to CreateResource.
      tempBlobStream.flush();
      tempBlobStream.close();
    }
    catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
      // On failure the BLOB is truncated and null is returned, which createResource treats as a
      // false result.
      blob.truncate(0);
      blob = null;
    }
    finally {
      if (cstmt != null)
        cstmt.close();
    }
    return blob;
  }

  /**
   * Grants all privileges to the XDB resource to the owner of the resource.
   * @param conn database connection
   * @param resourcePath resource absolute path
   */
  public static void grantAllPrivilegsToOwner(Connection conn, String resourcePath) {
    // Sets the repository ACL '/sys/acls/all_owner_acl.xml' on the path and commits in the same
    // block. A failure is only printed, and the caller gets no result.
    CallableStatement stmt = null;
    try  {
      String grantCommand = "BEGIN DBMS_XDB.setAcl(?, '/sys/acls/all_owner_acl.xml'); COMMIT; END;";
      stmt = conn.prepareCall(grantCommand);
      stmt.setString(1, resourcePath);
      stmt.execute();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (stmt != null)
      try {
        stmt.close();
      } catch (SQLException e) {
      }
    }
  }

  /**
   * Deletes XDB resource specified by <code>resourcePath</code> recursively.
   *
   * @param conn database connection
   * @param resourcePath resouce path
   * @return true if the delete statement was executed successfully
   */
  public static boolean deleteResource(Connection conn, String resourcePath) {
    // Default deletion uses DELETE_RECURSIVE, so a folder is removed together with its contents.
    return deleteResource(conn, resourcePath, DELETE_RECURSIVE);
  }

  /**
   * Deletes XDB resource specified by <code>resourcePath</code>
   *
   * @param conn database connection
   * @param resourcePath resouce path
   * @param option one of <code>DELETE_RESOURCE</code>, <code>DELETE_RECURSIVE</code>,
   * <code>DELETE_FORCE</code> or <code>DELETE_RECURSIVE_FORCE</code>; they map to the
   * DBMS_XDB delete options of the same name
   * @return true if the delete statement was executed successfully
   */
  public static boolean deleteResource(Connection conn, String resourcePath, int option) {
    // Builds the call text from the option. DELETE_FORCE gives "BEGIN DBMS_XDB.DeleteResource(?,
    // DBMS_XDB.DELETE_FORCE); commit; END;". An unknown code gives "BEGIN
    // DBMS_XDB.DeleteResource(?); commit; END;". The commit also covers any other pending work on
    // the connection.
    StringBuffer sb = new StringBuffer(300);
    sb.append("BEGIN DBMS_XDB.DeleteResource(?");

    if (option == DELETE_FORCE) {
      sb.append(", DBMS_XDB.DELETE_FORCE");
    } else if (option == DELETE_RECURSIVE) {
      sb.append(", DBMS_XDB.DELETE_RECURSIVE");
    } else if (option == DELETE_RECURSIVE_FORCE) {
      sb.append(", DBMS_XDB.DELETE_RECURSIVE_FORCE");
    } else if  (option == DELETE_RESOURCE) {
      sb.append(", DBMS_XDB.DELETE_RESOURCE");
    }


    sb.append("); commit; END;");

    CallableStatement stmt = null;
    try {
      stmt = conn.prepareCall(sb.toString());
      stmt.setString(1, resourcePath);
      stmt.executeUpdate();
      return true;
    } catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
    }    finally {
      if (stmt != null)
      try {
        stmt.close();
      } catch (SQLException e) {
      }
    }
    return false;
  }

  /**
   * Renames the resource specified by <code>resourcePath</code> to <code>newName</code>
   * @param conn database connection
   * @param resourcePath old resource path
   * @param newName new resource name.
   * @return new path if resource name is successfully changed, otherwise the old path.
   */
  public static String updateResourceName(Connection conn, String resourcePath, String newName)
          throws IOException {
    // Returns null for empty inputs and throws IOException when the target name exists. It returns
    // the new path on success and the old path when the update fails. The rename updates PATH in
    // PATH_VIEW for the row matching the old path and does not commit.
    if(resourcePath == null || resourcePath.length() == 0 ||
       newName == null || newName.length() == 0) {
      return null;
    }
    int lastSlash = resourcePath.lastIndexOf("/");

    String newPath = null;
    if(lastSlash >= 0) {
      // Replaces the last segment, so "/a/b/old.rtf" renamed to "new.rtf" gives "/a/b/new.rtf".
      newPath = resourcePath.substring(0, lastSlash) + "/" + newName;
    } else {
      Logger.log("Can not change resource name:" + resourcePath,
              Logger.ERROR);
    }
    // The existence check runs before the update, so an existing target stops the rename with an
    // exception rather than a returned path.
    if(resourceExists(conn, newPath)) {
      throw new IOException("A file with the same name already exists");
    }
    PreparedStatement pstmt = null;
    try {
      String sql = "UPDATE PATH_VIEW SET PATH = ? WHERE EQUALS_PATH(RES, ?) = 1";
      pstmt = conn.prepareStatement(sql);
      pstmt.setString(1, newPath);
      pstmt.setString(2, resourcePath);
      pstmt.executeUpdate();
      return newPath;
    } catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
    } finally {
      if(pstmt != null) {
        try {pstmt.close();} catch(SQLException e) {}
      }
    }
    return resourcePath;
  }

  private static List<String> getEachLevel(String rootPath, String absPath) {
    assert rootPath != null;
    assert absPath != null;
    List<String> list = new ArrayList<>();
    String realPath = rootPath + absPath;
    list.add(realPath);
    String path = realPath;
    int separatorPosition = 0;
    while((separatorPosition = path.lastIndexOf("/")) > 0) {
      path = path.substring(0, separatorPosition);
      if(path.equals(rootPath)) {
        break;
      }
      list.add(path);
    }
    return list;
  }

  /**
   * For test only
   * @param args ignore
   * @throws FileNotFoundException if file is not found.
   */
  public static void main(String[] args) throws FileNotFoundException
  {
    String connURL = "";
    String username = "";
    String passwd = "";
    
    Connection conn = null;
    System.out.println("Connecting...");

    try
    {
      // Manual check: registers the JDBC driver, deletes one fixed repository file and, if that
      // call returned true, uploads a local copy to the same path. SQLExceptions are printed, and
      // a missing local file raises FileNotFoundException from main.
      DriverManager.registerDriver(new OracleDriver());
      conn = DriverManager.getConnection(connURL, username, passwd);
      boolean deleted = deleteResource(conn, "/public/xdo-online/templates/PayablesManager/Portal1.rtf");
      System.err.println(deleted);
      if (deleted) {
        File file = new File("D:\\dev\\projects\\XDOServlet\\xdbfiles\\public\\xdo-online\\templates\\PayablesManager\\Portal1.rtf");

        createResource(conn, "/public/xdo-online/templates/PayablesManager/Portal1.rtf", new FileInputStream(file));
      }
    }
    catch(SQLException e)
    {
      e.printStackTrace();
    }
    finally {
      // The connection is closed in finally, and a close failure is ignored.
      if (conn != null)
        try {
          conn.close();
        } catch (SQLException e) {
      }
    }
  }

  /**
   * Null-safe close used by the search and listing methods. A close failure is logged instead of
   * thrown, so it cannot replace the method's result.
   */
  static void closePreparedStatement(PreparedStatement pst) {
    if(pst != null) {
      try {
        pst.close();
      } catch(SQLException e) {
        Logger.log(e, Logger.EXCEPTION);
      }

    }
  }

  /**
   * Same null-safe, logging close for a ResultSet, which the search and child-listing methods call
   * after closing the statement.
   */
  static void closeResultSet(ResultSet rs) {
    if(rs != null) {
      try {
        rs.close();
      } catch(SQLException e) {
        Logger.log(e, Logger.EXCEPTION);
      }

    }
  }
}
