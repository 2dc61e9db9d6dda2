package oracle.apps.fnd.search.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.TransformUtil;
import oracle.apps.fnd.search.util.CacheKey;
import oracle.apps.fnd.search.util.EbsCommonUtil;
import oracle.apps.fnd.search.util.LRUCache;
import oracle.apps.fnd.search.util.SearchUtil;

/**
 * Turns a key flexfield combination id into its concatenated segments (meaning) or description.
 * Two static LRU caches are shared by every instance: one holds flex metadata per namespace, flex
 * code and app code, and the other holds every combination of one structure.
 */
public class KFFTransform implements TransformUtil
{
  public static final String RCS_ID = "$Header: KFFTransform.java 120.4.12010000.3 2009/04/14 12:39:20 jsmith ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
      "oracle.apps.fnd.search.impl");

  /**
   * Binds :1 as the numeric application id and :2 as the upper-cased flex code. readFlexMeta reads
   * the five columns by position, so their order here must stay fixed.
   */
  private static String sql1 = "SELECT  table_application_id, application_table_name, unique_id_column_name, "
      + "        set_defining_column_name, concatenated_segs_view_name " + "FROM    fnd_id_flexs "
      + "WHERE   application_id = :1 and " + "    id_flex_code = :2 ";

  /**
   * Holds one fnd_id_flexs row. The id column, structure column and view name are spliced into the
   * combination query in readFlexData.
   */
  class FlexMeta
  {
    private int tableAppId;

    private String tableName;

    private String idColName;

    private String structColName;

    private String viewName;

    public int getTableAppId()
    {
      return tableAppId;
    }

    public String getTableName()
    {
      return tableName;
    }

    public String getIdColName()
    {
      return idColName;
    }

    public String getStructColName()
    {
      return structColName;
    }

    public String getViewName()
    {
      return viewName;
    }

    public void setTableAppId(int appId)
    {
      tableAppId = appId;
    }

    public void setTableName(String tableName)
    {
      this.tableName = tableName;
    }

    public void setIdColName(String idColName)
    {
      this.idColName = idColName;
    }

    public void setStructColName(String structColName)
    {
      this.structColName = structColName;
    }

    public void setViewName(String viewName)
    {
      this.viewName = viewName;
    }
  }

  /**
   * Holds one combination row, where the meaning is the view's concatenated_segments.
   */
  class FlexData
  {
    private int combId;

    private String _meaning;

    private String _description;

    public int getCombId()
    {
      return combId;
    }

    public String getMeaning()
    {
      return _meaning;
    }

    public String getDescription()
    {
      return _description;
    }

    public void setCombId(int combId)
    {
      this.combId = combId;
    }

    public void setMeaning(String meaning)
    {
      _meaning = meaning;
    }

    public void setDescription(String description)
    {
      _description = description;
    }
  }

  private static int FLEX_META_CACHE_SIZE = 20;

  private static int FLEX_DATA_CACHE_SIZE = 25;

  /**
   * Both caches are static, so entries persist across instances and calls.
   */
  private static LRUCache _flexMetaCache, _flexDataCache;

  private HashMap _flexCombinations = null;

  public KFFTransform()
  {
    // The caches are built only by the first constructor call, and later instances reuse them with
    // their contents.
    if (_flexMetaCache == null)
    {
      _flexMetaCache = new LRUCache(FLEX_META_CACHE_SIZE) {
        public boolean isValidObject(Object obj)
        {
          // Null counts as valid, matching the null result that getFlexMeta puts when no metadata
          // row is found.
          if (obj != null && !(obj instanceof FlexMeta))
          {
            return false;
          }
          else
          {
            return true;
          }
        }

        public CacheKey makeKey(String[] keyPart)
        {
          if (keyPart == null)
          {
            throw new RuntimeException("Null parameters to make key");
          }

          if (keyPart.length < 2)
          {
            throw new RuntimeException("Incorrect parameters to make KFF Meta cache key");
          }

          CacheKey _key = new CacheKey();

          for (int i = 0; i < keyPart.length; i++)
          {
            _key.addKeyPart(keyPart[i]);
          }
          return _key;
        }
      };
    }

    // create cache for data

    if (_flexDataCache == null)
    {
      _flexDataCache = new LRUCache(FLEX_DATA_CACHE_SIZE) {
        public boolean isValidObject(Object obj)
        {
          // Values are the combination maps built by readFlexData, or null.
          if (obj != null && !(obj instanceof HashMap))
          {
            return false;
          }
          else
          {
            return true;
          }
        }

        public CacheKey makeKey(String[] keyPart)
        {
          if (keyPart == null)
          {
            throw new RuntimeException("No parameters to make key");
          }

          if (keyPart.length < 3)
          {
            throw new RuntimeException("Incorrect parameters to make KFF Data cache key");
          }

          CacheKey _key = new CacheKey();

          for (int i = 0; i < keyPart.length; i++)
          {
            _key.addKeyPart(keyPart[i]);
          }
          return _key;
        }
      };
    }
  }

  /**
   * Returns the meaning of the key flexfield combination.
   * 
   * @param sCtx the search context
   * @param key the flexfield key in the form flex_name:appCode:structureId
   * @param value the combination id
   * @return the meaning, the original value if no transformation is possible, or an empty string
   *         if key or value is null
   */
  public String getMeaning(SearchContext sCtx, Object key, String value)
  {
    FlexData flexData;

    Log log = SearchUtil.getLogger(sCtx);

    log.write(this, "Start getMeaning(Object, String)", Log.PROCEDURE);

    // A null key or value yields "", while a failed lookup below returns the value unchanged.
    if (key == null || value == null)
    {
      log.write(this, "Either key or value is null", Log.ERROR);
      log.write(this, "End getMeaning(Object, String)", Log.PROCEDURE);

      return "";
    }
    // A null result covers a malformed key, a non-numeric structure or combination id, missing
    // metadata, an SQL error or an id not in the structure.
    if ((flexData = getFlexData(key, value, sCtx)) != null)
    {
      log.write(this, "End getMeaning(Object, String)", Log.PROCEDURE);
      // This may be null when the view row has no concatenated segments.
      return flexData.getMeaning();
    }
    else
    {
      log.write(this, "Could not retrieve a valid kff transformation", Log.ERROR);
      log.write(this, "End getMeaning(Object, String)", Log.PROCEDURE);
      return value; // if transformation is not possible return the original value
    }
  }

  /**
   * Returns the description of the key flexfield combination.
   * 
   * @param sCtx the search context
   * @param key the flexfield key in the form flex_name:appCode:structureId
   * @param value the combination id
   * @return the description, the original value if no transformation is possible, or an empty
   *         string if key or value is null
   */
  public String getDescription(SearchContext sCtx, Object key, String value)
  {
    FlexData flexData;
    Log log = SearchUtil.getLogger(sCtx);
    log.write(this, "Start getDescription(Object, String)", Log.PROCEDURE);
    if (key == null || value == null)
    {
      log.write(this, "Either key or value is null", Log.ERROR);
      log.write(this, "End getDescription(Object, String)", Log.PROCEDURE);
      return "";
    }
    if ((flexData = getFlexData(key, value, sCtx)) != null)
    {
      log.write(this, "End getDescription(Object, String)", Log.PROCEDURE);
      return flexData.getDescription();
    }
    else
    {
      log.write(this, "Could not retrieve a valid kff transformation", Log.ERROR);
      log.write(this, "End getDescription(Object, String)", Log.PROCEDURE);
      return value; // if transformation is not possible return the original value
    }
  }

  /*
   * Assumes format value will always be : flex_name:appCode:structureId - keyPart 0 : flex_name =
   * fields - flex shortname (KEY_FLEX_CODE ) keyPart 1 : app_code = "SQLGL" - app name keyPart 2 :
   * structId = 101 - structure Id - get from table. value will be the combination Id & we need to
   * get the KFF's concatenated segments, meaning and description from KFF meta data's views.
   */

  private FlexData getFlexData(Object key, String value, SearchContext sCtx)
  {
    FlexData flexData = null;
    int structId, combId;
    Log log = SearchUtil.getLogger(sCtx);

    log.write(this, "Start getFlexData(Object, String, SearchContext", Log.PROCEDURE);

    // extract flex_name, app_code
    if ((String) key == null)
    {
      log.write(this, "Transformation error - null key : ", Log.ERROR);
      log.write(this, "End getFlexData(Object, String, SearchContext)", Log.PROCEDURE);
      return null;
    }
    String[] sKey = SearchUtil.split((String) key, ":");
    // The key must have exactly three parts, so any extra colon makes the lookup fail with null.
    if (sKey.length != 3)
    {
      log.write(this, "Transformation error - did not get a valid key : " + (String) key, Log.ERROR);
      log.write(this, "End getFlexData(Object, String, SearchContext)", Log.PROCEDURE);
      return null;
    }

    // trim key values
    for (int i = 0; i < 2; i++)
    {
      sKey[i] = sKey[i].trim().toUpperCase();
    }
    // extract structure Id
    try
    {
      // The trimmed text, not the parsed int, goes into the cache key, so "101" and "0101" query
      // the same structure but get separate cache entries.
      sKey[2] = sKey[2].trim();
      structId = Integer.parseInt(sKey[2]);
    }
    catch (Exception nfe)
    {
      log.write(this, "Transformation error - number format error for structure id : " + sKey[2],
          Log.ERROR);
      log.write(this, "End getFlexData(Object, String, SearchContext)", Log.PROCEDURE);
      return null;
    }

    // extract combination Id
    try
    {
      // The value is not trimmed, so " 12" fails to parse and the caller gets the original value
      // back.
      combId = Integer.parseInt(value);
    }
    catch (Exception nfe)
    {
      log.write(this, "Transformation error - number format error for combination id : " + value,
          Log.ERROR);
      log.write(this, "End getFlexData(Object, String, SearchContext)", Log.PROCEDURE);
      return null;
    }
    log.write(this, "Got Flex parameters : name - " + sKey[0] + " , app - " + sKey[1]
        + " , structure - " + structId + " , combination - " + value, Log.PROCEDURE);

    // The key parts are namespace, flex code, app code and structure id, and one entry holds all
    // combinations of that structure.
    CacheKey _key = new CacheKey();

    _key.addKeyPart(sCtx.getTargetNameSpace());
    _key.addKeyPart(sKey[0].toUpperCase());
    _key.addKeyPart(sKey[1].toUpperCase());
    _key.addKeyPart(sKey[2]);

    // check if data exists in cache ...
    _flexCombinations = (HashMap) _flexDataCache.get(_key);

    // An empty map counts as a miss, so a structure with no combinations is queried again on every
    // call.
    if (_flexCombinations == null || _flexCombinations.size() == 0)
    {
      log.write(this, "No cache hit for kff combination data", Log.PROCEDURE);
      // Metadata is needed only to build the combination query, so it is fetched only on a
      // data-cache miss.
      FlexMeta flexMeta = getFlexMeta(sKey[0], sKey[1], sCtx);
      if (flexMeta == null)
      {
        log.write(this, "Transformation error - could not get a valid Flex Metadata", Log.ERROR);
        log.write(this, "End getFlexData(Object, String, SearchContext)", Log.PROCEDURE);

        return null;
      }

      log.write(this, "Flex Metadata found. Getting combinations", Log.PROCEDURE);

      // get all the flex values and put them in the object
      _flexCombinations = (HashMap) readFlexData(flexMeta, structId, sCtx);
      _flexDataCache.put(_key, _flexCombinations);

    }
    else
    {
      // data already exists in the cache
      log.write(this, "Cache hit for kff combination data", Log.PROCEDURE);
    }
    // get the flex data from the object
    if (_flexCombinations != null)
    {
      // Keys are boxed Integers from readFlexData, so an id missing from the structure gives null.
      flexData = (FlexData) _flexCombinations.get(new Integer(combId));
    }
    else
    {
      flexData = null;
    }
    log.write(this, "End getFlexData(String, String, SearchContext)", Log.PROCEDURE);

    return flexData;
  }

  /**
   * Reads the flex combination ids, meanings & descriptions of a structure and stores them in a
   * map keyed by combination id. This is a time consuming operation, so the result is cached.
   */
  private Map readFlexData(FlexMeta fm, int structId, SearchContext sCtx)
  {
    Log log = SearchUtil.getLogger(sCtx);
    log.write(this, "Begin readFlexData(String, String, SearchContext)", Log.PROCEDURE);
    String sql2;
    String _kffViewName = "", _structColName = "", _idColName = "";

    Map flexDataArr = new HashMap(); // cached later
    FlexData fd;

    Connection conn = null;
    PreparedStatement ps = null;
    ResultSet rs = null;

    _kffViewName = fm.getViewName();
    _structColName = fm.getStructColName();
    _idColName = fm.getIdColName();

    // read the flex combinations
    sql2 = "SELECT " + _idColName + " , " + "concatenated_segments meaning, description "
        + "FROM  " + _kffViewName + " " + "WHERE " + _structColName + " = :1 ";
    log.write(this, "Executing Flex Data sql : " + sql2, Log.PROCEDURE);
    try
    {

      // prepare & execute the sql
      conn = sCtx.getConnection();
      ps = conn.prepareStatement(sql2);
      ps.setInt(1, structId);
      rs = ps.executeQuery();
      while (rs.next())
      {
        fd = new FlexData();
        fd.setCombId(rs.getInt(1));
        fd.setMeaning(rs.getString(2));
        fd.setDescription(rs.getString(3));
        flexDataArr.put(new Integer(fd.getCombId()), fd);
      }

    }
    catch (SQLException sqle)
    {
      log.write(this, "Error executing Flex Data sql : " + sqle.getMessage(), Log.ERROR);
      log.write(this, "End readFlexData(Object, String, SearchContext)", Log.PROCEDURE);
      // An SQL error gives null rather than a partial map, and the finally block still closes and
      // releases.
      return null;
    }
    finally
    {
      // Close errors are ignored so that releaseConnection is always reached.
      if (rs != null)
      {
        try
        {
          rs.close();
        }
        catch (SQLException ex)
        {
        }
        rs = null;
      }
      if (ps != null)
      {
        try
        {
          ps.close();
        }
        catch (SQLException ex)
        {
        }
        ps = null;
      }
      sCtx.releaseConnection(conn);
    }

    log.write(this, "Retrieved " + flexDataArr.size() + " combinations for structure : "
        + structId, Log.PROCEDURE);
    log.write(this, "End readFlexData(Object, String, SearchContext)", Log.PROCEDURE);

    return flexDataArr;
  }

  /**
   * Gets the flex metadata from the cache. If it is not cached, reads it from the db and caches
   * it.
   */

  private FlexMeta getFlexMeta(String idFlexName, String appCode, SearchContext sCtx)
  {
    FlexMeta flexMeta = null;
    Log log = SearchUtil.getLogger(sCtx);
    log.write(this, "Begin getFlexMeta(String, String, SearchContext)", Log.PROCEDURE);
    CacheKey _key = new CacheKey();

    // use the combination of flex_name, app_code as a single key
    _key.addKeyPart(sCtx.getTargetNameSpace());
    _key.addKeyPart(idFlexName.toUpperCase());
    _key.addKeyPart(appCode.toUpperCase());

    // check if data exists in cache ...
    flexMeta = (FlexMeta) _flexMetaCache.get(_key);

    if (flexMeta == null)
    {
      log.write(this, "No cache hit for kff meta", Log.PROCEDURE);
      // read the meta from the db
      flexMeta = readFlexMeta(idFlexName, appCode, sCtx);
      _flexMetaCache.put(_key, flexMeta);
    }
    else
    {
      // data already exists in the cache
      log.write(this, "Cache hit for kff meta", Log.PROCEDURE);
    }
    log.write(this, "End getFlexMeta(String, String, SearchContext)", Log.PROCEDURE);
    return flexMeta;
  }

  /*
   * Reads the flex metadata for the flex code and application from the db.
   */
  private FlexMeta readFlexMeta(String idFlexName, String appCode, SearchContext sCtx)
  {
    Log log = SearchUtil.getLogger(sCtx);
    log.write(this, "Begin readFlexMeta(String, String, SearchContext)", Log.PROCEDURE);
    FlexMeta flexMeta = new FlexMeta();
    Connection conn = null;
    PreparedStatement ps = null;
    ResultSet rs = null;

    try
    {
      // prepare & execute the sql
      conn = sCtx.getConnection();
      ps = conn.prepareStatement(sql1);
      // The app short name is converted to its numeric application id for :1.
      ps.setInt(1, EbsCommonUtil.getAppId(sCtx, appCode));
      ps.setString(2, idFlexName.toUpperCase());
      rs = ps.executeQuery();
      if (rs.next())
      {
        // flex meta received
        log.write(this, "Found Flex Metadata for " + "code : " + idFlexName + ", & app : "
            + appCode, Log.PROCEDURE);
        flexMeta.setTableAppId(rs.getInt(1));
        flexMeta.setTableName(rs.getString(2));
        flexMeta.setIdColName(rs.getString(3));
        flexMeta.setStructColName(rs.getString(4));
        flexMeta.setViewName(rs.getString(5));
      }
      else
      {
        // flex meta does not exist ...
        log.write(this, "No Flex Metadata found for code : " + idFlexName + ", & app : "
            + appCode, Log.ERROR);
        flexMeta = null;
      }
    }
    catch (SQLException sqle)
    {
      log.write(this, "SQL error for Flex Metadata" + sqle.getMessage(), Log.ERROR);
      flexMeta = null;
    }
    finally
    {
      if (rs != null)
      {
        try
        {
          rs.close();
        }
        catch (SQLException ex)
        {
        }
        rs = null;
      }
      if (ps != null)
      {
        try
        {
          ps.close();
        }
        catch (SQLException ex)
        {
        }
        ps = null;
      }
      sCtx.releaseConnection(conn);
    }
    return flexMeta;
  }
}
