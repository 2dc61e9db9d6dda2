package oracle.apps.fnd.search.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.TransformUtil;
import oracle.apps.fnd.search.util.CacheKey;
import oracle.apps.fnd.search.util.LRUCache;
import oracle.apps.fnd.search.util.SearchUtil;

/**
 * This class is the default transformation utility for
 * transforming raw search results of ValueSet (VSet) attributes to 
 * the actual meanings. This implements the TransformUtil interface.
 * All Table and Independent VSets are handled by this module.
 */
public class VSetTransform implements TransformUtil {
    // GLOBALS

    public final static String RCS_ID = 
        "$Header: VSetTransform.java 120.3.12010000.3 2009/04/14 12:43:55 devuser ship $";

    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.impl");

    private static String sql1 =
        "SELECT flex_value_set_id, " +
        "validation_type " +
        "FROM   fnd_flex_value_sets " +
        "WHERE  flex_value_set_name = :1 ";

    private static String sql2 =
        "SELECT value_column_name, value_column_type, value_column_size, " +
        "\tmeaning_column_name, meaning_column_type, meaning_column_size, " +
        "\tid_column_name, id_column_type, id_column_size, " +
        "\tapplication_table_name, additional_where_clause " +
        "FROM\tfnd_flex_validation_tables " +
        "WHERE\tflex_value_set_id = :1 ";
    
    /**
     * A sub class for holding the VSet metadata. This class
     * holds the valueset metadata that would be needed
     * to get the valueset data.
     */
    class VSetMeta {
        private int vsetId;
        private String vsetType;
        private String idColName;
        private String idColType;
        private int idColSize;
        private String valueColName;
        private String valueColType;
        private int valueColSize;
        private String meaningColName;
        private String meaningColType;
        private int meaningColSize;
        private String appTableName;
        private String addnWhereClause;
        /**
         * Both arrays use index 0 for the value column, 1 for the meaning column and 2 for the id
         * column; any other index throws ArrayIndexOutOfBoundsException.
         */
        private String colBinds[] = new String[3];
        /**
         * Each slot holds "Y" when the matching column name is non-empty and "N" otherwise. Only
         * the three name setters write it, so it is null until they run.
         */
        private String colInds[] = new String[3];
        public final static String TYPE_NUMBER = "NUMBER";
        public final static String TYPE_STRING = "VARCHAR";
        public final static String TYPE_DATE = "DATE";

        public VSetMeta() {}

        public int getVSetId() { return vsetId; }
        public String getVSetType() { return vsetType; }
        public String getIdColName() { return idColName; }
        public String getIdColType() { return idColType; }
        public int getIdColSize() { return idColSize; }
        public String getValueColName () { return valueColName; }
        public String getValueColType () { return valueColType; }
        public int getValueColSize() { return valueColSize; }
        public String getMeaningColName () { return meaningColName; }
        public String getMeaningColType () { return meaningColType; }
        public int getMeaningColSize() { return meaningColSize; }
        public String getAppTableName() { return appTableName; }
        public String getAddnWhereClause() { return addnWhereClause; }
        public String getColBind(int index) { return colBinds[index]; }
        public String getColInd(int index) { return colInds[index]; }

        public void setVSetId(int vsetId) { this.vsetId = vsetId; }
        public void setVSetType(String vsetType) { this.vsetType = vsetType; }
        public void setIdColName(String idColName) { 
            this.idColName = idColName; 
            // readVSetData reads this "Y" flag to decide whether an id column was selected and
            // where it sits in the row.
            if (idColName != null && !"".equals(idColName))
                this.colInds[2] = "Y";
            else
                this.colInds[2] = "N";
        }
        public void setIdColType(String idColType) { this.idColType = idColType; }
        public void setIdColSize(int idColSize) { this.idColSize = idColSize; }
        public void setValueColName (String valueColName) { 
            this.valueColName = valueColName; 
            // With getSQL this flag fixes the column order: the value column is always at position
            // 1.
            if (valueColName != null && !"".equals(valueColName))
                this.colInds[0] = "Y";
            else
                this.colInds[0] = "N";
        }
        public void setValueColType (String valueColType) { this.valueColType = valueColType; }
        public void setValueColSize(int valueColSize) { this.valueColSize = valueColSize; }
        public void setMeaningColName (String meaningColName) {  
            this.meaningColName = meaningColName; 
            // When this flag is "Y", the meaning column is at position 2 and pushes the id column
            // to position 3.
            if (meaningColName != null && !"".equals(meaningColName))
                this.colInds[1] = "Y";
            else
                this.colInds[1] = "N";
        }
        public void setMeaningColType (String meaningColType) { this.meaningColType = meaningColType; }
        public void setMeaningColSize(int meaningColSize) { this.meaningColSize = meaningColSize; }
        public void setAppTableName(String appTableName) { this.appTableName = appTableName; }
        public void setAddnWhereClause(String addnWhereClause) { this.addnWhereClause = addnWhereClause; }
        /**
         * The bind types are compared with the TYPE_ constants; NUMBER, DATE and VARCHAR columns
         * are all read as strings.
         */
        public void setColBind(int index, String bind) { this.colBinds[index] = new String(bind); }

        /**
         * Builds the data query from the metadata, for example "SELECT FLEX_VALUE_MEANING
         * VALUECOL, nvl(...) MEANINGCOL, FLEX_VALUE IDCOL FROM  FND_FLEX_VALUES_VL WHERE
         * FLEX_VALUE_SET_ID = 7". The meaning and id columns appear only when their names are
         * non-empty.
         */
        public String getSQL() {
            StringBuffer buf = new StringBuffer(100);

            // SELECT VALUE COL
            buf.append("SELECT " + getValueColName() + " VALUECOL"); 

            // SELECT MEANING COL, WHEN MEANING ATTR PRESENT
            if (getMeaningColName() != null && !"".equals(getMeaningColName())) {
                buf.append(", " + getMeaningColName() + " MEANINGCOL");
            }

            // SELECT ID COL, WHEN ID ATTR PRESENT
            if (getIdColName() != null && !"".equals(getIdColName())) {
                buf.append(", " + getIdColName() + " IDCOL");
            }

            // The space keeps the select list apart from FROM.
            buf.append(" ");

            // FROM APPLICATION TABLE
            buf.append("FROM  " + getAppTableName());
            // The space keeps the table name apart from the optional WHERE text.
            buf.append(" ");

            // ADDITIONAL WHERE CLAUSE
            if (getAddnWhereClause() != null && !"".equals(getAddnWhereClause())) {
                // Possible error if the stored sql has other subqueries with 
                // a where clause
                if (getAddnWhereClause().trim().toUpperCase().startsWith("WHERE"))
                    buf.append(getAddnWhereClause());
                else
                    buf.append("WHERE " + getAddnWhereClause());
            }

            return buf.toString();
        }
    } // End VSetMeta

    /**
     * A sub class for holding the VSet data. 
     */
    class VSetData {
        private String _valueId;
        private String _meaning;
        private String _description;

        public String getValueId() { return _valueId; }
        public String getMeaning() { return _meaning; }
        public String getDescription() { return _description; }
        public void setValueId(String valueId) { _valueId = valueId; }
        public void setMeaning(String meaning) { _meaning = meaning; }
        public void setDescription(String description) { _description = description; }
    }

    // GLOBAL CONTAINERS
    private static int VSET_META_CACHE_SIZE = 20;
    private static int VSET_DATA_CACHE_SIZE = 20;
    private static LRUCache _vsetMetaCache;
    private static LRUCache _vsetDataCache;
    private HashMap _vsetValues = null;

    // TRANSFORMATION OBJECT METHODS

    /**
     * This method instantiates this transformation class and also creates the static
     * VSet metadata and data caches.
     */
    public VSetTransform() {
        // Setting up the shared valueset metadata cache on first instantiation.
        if (_vsetMetaCache == null) {
            // Both caches are static and shared by all instances. They are built only by the first
            // constructor that finds them null and hold 20 entries each.
            _vsetMetaCache = new LRUCache(VSET_META_CACHE_SIZE) {
                public boolean isValidObject(Object object) {
                    // Null is accepted so that a failed metadata read can be put into the cache.
                    if (object == null)
                        return true;
                    if (!(object instanceof VSetMeta))
                        return false;
                    return true;
                }
        
                public CacheKey makeKey(String keyPart[]) {
                    if (keyPart == null)
                        throw new RuntimeException("No parameters to make key");
                    // Keys have at least two parts, the target namespace and the valueset name.
                    if (keyPart.length < 2)
                        throw new RuntimeException("Incorrect parameters to make KFF Meta cache key");
                    CacheKey _key = new CacheKey();
                    for (int i = 0; i < keyPart.length; i++)
                        _key.addKeyPart(keyPart[i]);
                    return _key;
                }
            };
        }

        // Setting up the shared valueset data cache on first instantiation.
        if (_vsetDataCache == null) {
            _vsetDataCache = new LRUCache(VSET_DATA_CACHE_SIZE) {
                public boolean isValidObject(Object object) {
                    // Null is accepted because readVSetData returns null on a SQL error and that
                    // result is put into the cache as is.
                    if (object == null)
                        return true;
                    if (!(object instanceof HashMap))
                        return false;
                    return true;
                }
        
                public CacheKey makeKey(String keyPart[]) {
                    if (keyPart == null)
                        throw new RuntimeException("No parameters to make key");
                    if (keyPart.length < 2)
                        throw new RuntimeException("Incorrect parameters to make KFF Data cache key");
                    CacheKey _key = new CacheKey();
                    for (int i = 0; i < keyPart.length; i++)
                        _key.addKeyPart(keyPart[i]);
                    return _key;
                }
            };
        }
    } // End constructor

    // TRANSFORMATION API METHODS

    /**
     * This method retrieves a valueset value meaning.
     * @param key   unique key to identify the vset.
     * @param value raw value of the field which needs to be replaced by the meaning.
     * @return      vset value meaning.
     */
    public String getMeaning(SearchContext sCtx, Object key, String value) {
        // Returns "" for a null key or value. Returns the raw value when no entry is found.
        // Otherwise returns the text read from the value column.
        Log log = SearchUtil.getLogger(sCtx);
        log.write(this, "Start getMeaning(Object, String)", Log.PROCEDURE);
        if (key == null || value == null) {
            log.write(this, "Either key or value is null", Log.ERROR);
            log.write(this, "End getMeaning(Object, String)", Log.PROCEDURE);
            return "";
        }

        VSetData vsetData = getVSetData(key, value, sCtx);
        if (vsetData == null) {
            log.write(this, "Could not retrieve a valid vset transformation", Log.ERROR);
            log.write(this, "End getMeaning(Object, String)", Log.PROCEDURE);
            return value;   // Returning the unchanged value
        } 
        else {
            log.write(this, "End getMeaning(Object, String)", Log.PROCEDURE);
            return vsetData.getMeaning();
        }
    }

    /**
     * This method retrieves a valueset value description.
     * @param key   unique key to identify the vset.
     * @param value raw value of the field which needs to be replaced by the description.
     * @return      vset value description.
     */
    public String getDescription(SearchContext sCtx, Object key, String value) {
        // Returns the text read from the meaning column, which is null when the valueset has no
        // meaning column.
        Log log = SearchUtil.getLogger(sCtx);
        log.write(this, "Start getDescription(Object, String)", Log.PROCEDURE);
        if (key == null || value == null) {
            log.write(this, "Either key or value is null", Log.ERROR);
            log.write(this, "End getDescription(Object, String)", Log.PROCEDURE);
            return "";
        }

        VSetData vsetData = getVSetData(key, value, sCtx);
        if (vsetData == null) {
            log.write(this, "Could not retrieve a valid vset transformation", Log.ERROR);
            log.write(this, "End getDescription(Object, String)", Log.PROCEDURE);
            return value;   // Returning the unchanged value
        } 
        else {
            log.write(this, "End getDescription(Object, String)", Log.PROCEDURE);
            return vsetData.getDescription();
        }
    }

    /**
     * This method retrieves a valueset data of type VSetData from a HashMap stored
     * in the shared valueset data cache.
     * @param key   unique key to identify the vset.
     * @param value raw value of the field which needs to be transformed.
     * @return      vset value meaning/description.
     */
    private VSetData getVSetData(Object key, String value, SearchContext sCtx) {
        Log log = SearchUtil.getLogger(sCtx);
        log.write(this, "Start getVSetData(Object, String, SearchContext", Log.PROCEDURE);

        // A key that is not a String throws ClassCastException here rather than taking this
        // branch.
        if (((String)key) == null) {
            log.write(this, "Transformation error - null key : ", Log.ERROR);
            log.write(this, "End getVSetData(Object, String, SearchContext)", Log.PROCEDURE);
            return null;
        }
        String sKey = ((String)key).trim();
        log.write(this, "Got VSet parameter : " +
                        "vset name - " + sKey +
                        " , value - " + value, Log.PROCEDURE);

        // First check for the vset in the application local cache
        CacheKey _key = new CacheKey();
        _key.addKeyPart(sCtx.getTargetNameSpace());
        _key.addKeyPart(sKey);
        // The map is kept on the instance, so every call replaces what the previous call left
        // there.
        _vsetValues = (HashMap)_vsetDataCache.get(_key);

        // The valueset data was not found or data empty, get data from the database
        if (_vsetValues == null || _vsetValues.size() == 0) {
            log.write(this, "No cache hit for valueset data", Log.PROCEDURE);

            // Get the valueset metadata
            VSetMeta vsetMeta = getVSetMeta(sKey, sCtx);
            if (vsetMeta == null) {
                log.write(this, "Transformation error - could not get a valid VSet Metadata", Log.ERROR);
                log.write(this, "End getVSetData(Object, String, SearchContext)", Log.PROCEDURE);
                return null;
            }
            log.write(this, "Valueset Metadata found. Getting values", Log.PROCEDURE);

            // Read the valueset values as per metadata setup
            _vsetValues = (HashMap)readVSetData(vsetMeta, sCtx);

            // Add the map to the local application cache
            _vsetDataCache.put(_key, _vsetValues);
        }
        else 
            log.write(this, "Cache hit for valueset data", Log.PROCEDURE);

        VSetData vsetData = null;
        if (_vsetValues != null) {
            // Only the lookup value is trimmed. Map keys are stored exactly as read, so an id with
            // surrounding spaces never matches.
            vsetData = (VSetData)_vsetValues.get(value.trim());
        }
        log.write(this, "End getFlexData(String, String, SearchContext)", Log.PROCEDURE);
        return vsetData;
    }

    /**
     * This method retrieves a HashMap containing all the values of the valueset.
     * The key of the hash is the value id of the valueset entry.
     * @param vm  vset metadata
     * @return a HashMap of all the values for the vsetName
     */
    private Map readVSetData(VSetMeta vm, SearchContext sCtx) {
        Log log = SearchUtil.getLogger(sCtx);
        log.write(this, "Begin readVSetData(String, SearchContext)", Log.PROCEDURE);

        // Keyed by value id. When two rows share an id, the later row replaces the earlier one.
        Map vsetDataArr = new HashMap();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        String sql2;

        sql2 = vm.getSQL();
        log.write(this, "Executing VSet Data sql : " + sql2, Log.PROCEDURE);

        try {
            conn = sCtx.getConnection();
            ps = conn.prepareStatement(sql2);

            rs = ps.executeQuery();
            while (rs.next()) {
                // Create the element
                VSetData vd = new VSetData();

                // Set the value meaning attribute of the element
                String valueColVal;

                // NUMBER columns are read as text, so 12.7 stays "12.7" and SQL NULL stays null.
                if (vm.getColBind(0).equals(vm.TYPE_NUMBER))
                    valueColVal = rs.getString(1);
                else
                    valueColVal = new String(rs.getString(1));

                // The value column feeds the meaning, and the meaning column feeds the
                // description.
                vd.setMeaning(valueColVal);

                // Set the value description attribute of the element
                String meaningColVal;
                if ("Y".equals(vm.getColInd(1))) {
                    if (vm.getColBind(1).equals(vm.TYPE_NUMBER))
                        meaningColVal = rs.getString(2);
                    else {
                        String meaningRaw = rs.getString(2);
                        meaningColVal = meaningRaw == null ? null : new String(meaningRaw);
                    }
                } else
                    meaningColVal = null;

                vd.setDescription(meaningColVal);

                // Set the value id (hash key for the map)
                String idColVal;
                if ("Y".equals(vm.getColInd(2))) {
                    // The id column comes after the meaning column when that one is selected
                    int idColPos = "Y".equals(vm.getColInd(1)) ? 3 : 2;
                    if (vm.getColBind(2).equals(vm.TYPE_NUMBER))
                        idColVal = rs.getString(idColPos);
                    else {
                        String idRaw = rs.getString(idColPos);
                        idColVal = idRaw == null ? null : new String(idRaw);
                    }
                } else
                    idColVal = null;

                // With no id column, or an empty id, the value itself becomes the map key.
                if (idColVal == null || "".equals(idColVal))
                    idColVal = valueColVal;

                vd.setValueId(idColVal);

                // Add the element to the HashMap, keyed by the ValueId
                vsetDataArr.put(vd.getValueId(), vd);
            }
        }
        catch(SQLException sqle) {
            log.write(this, "Error executing VSet Data sql : " + sqle.getMessage(), Log.ERROR);
            log.write(this, "End readVSetData(Object, SearchContext)", Log.PROCEDURE);
            // The finally block still closes the statement and releases the connection before this
            // null is returned.
            return null;
        }
        finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ex) { }
                rs = null;
            }
            if (ps != null) {
                try {
                    ps.close();
                } catch (SQLException ex) { }
                ps = null;
            }
            // The connection taken from the search context is returned here on every path,
            // including the error path.
            sCtx.releaseConnection(conn);
        }
        log.write(this, "Retrieved " + vsetDataArr.size() + " values", Log.PROCEDURE);
        log.write(this, "End readFlexData(Object, String, SearchContext)", Log.PROCEDURE);
        return vsetDataArr;
    } // End method

    /**
     * This method gets the metadata, from the DB or cache, about a particular
     * Value Set.
     * @param vsetName name of the value set.
     * @param sCtx SearchContext object containing namespace and other parameters.
     * @return VSetMeta containing the meta data.
     */
    private VSetMeta getVSetMeta(String vsetName, SearchContext sCtx) {
        Log log = SearchUtil.getLogger(sCtx);
        log.write(this, "Begin getVSetMeta(String, SearchContext)", Log.PROCEDURE);

        // Get the metadata from the cache, if present
        CacheKey _key = new CacheKey();
        _key.addKeyPart(sCtx.getTargetNameSpace());
        _key.addKeyPart(vsetName);
        // A null here means either a miss or a stored failure. Both lead to a new database read.
        VSetMeta vsetMeta = (VSetMeta)_vsetMetaCache.get(_key);
        if (vsetMeta == null) {
            log.write(this, "No cache hit for VSet meta", Log.PROCEDURE);

            // If metadata not present, get it from the database
            vsetMeta = readVSetMeta(vsetName, sCtx);

            // Add the metadata into the cache
            _vsetMetaCache.put(_key, vsetMeta);
        }
        else 
            log.write(this, "Cache hit for VSet meta", Log.PROCEDURE);

        log.write(this, "End getVSetMeta(String, SearchContext)", Log.PROCEDURE);
        return vsetMeta;
    }

    /**
     * This method retrieves vset metadata about a particular
     * Value Set (for a specific vsetName).
     * @param vsetName internal name of the valueset in FND_FLEX_VALUE_SETS.
     * @return VSetMeta containing the value set meta data.
     */
    private VSetMeta readVSetMeta(String vsetName, SearchContext sCtx) {
        Log log = SearchUtil.getLogger(sCtx);
        log.write(this, "Begin readVSetMeta(String, SearchContext)", Log.PROCEDURE);

        VSetMeta vsetMeta = new VSetMeta();

        // Get a JDBC connection and prepare and execute the queries
        AppsContext ctx = (AppsContext) sCtx.getAppsContext();
        // Metadata reads use the AppsContext JDBC connection, while data reads use the search
        // context connection.
        Connection conn = ctx.getJDBCConnection();
        if (conn != null) {
            PreparedStatement ps = null;
            ResultSet rs = null;

            try {
                ps = conn.prepareStatement(sql1);
                ps.setString(1, vsetName);

                rs = ps.executeQuery();
                // Only the first matching row is used, even if the name matches more than once.
                if (!rs.next()) {   // Empty result set
                    log.write(this, "No Valueset Metadata found for code : " + vsetName, Log.ERROR);
                    vsetMeta = null;
                }
                else {              // Atleast one record present in Result Set
                    log.write(this, "Found Valueset Metadata for code : " + vsetName, Log.PROCEDURE);
                    // The id and type must be set before setupVSetMeta, which branches on the type
                    // and uses the id in its SQL.
                    vsetMeta.setVSetId(rs.getInt(1));
                    vsetMeta.setVSetType(rs.getString(2));

                    setupVSetMeta(vsetMeta, sCtx);
                    if (!"I".equals(vsetMeta.getVSetType()) && !"F".equals(vsetMeta.getVSetType()))
                        vsetMeta = null;
                }
            } catch (SQLException sqle) {
                log.write(this, "SQL error for Flex Metadata" + sqle.getMessage(), Log.ERROR);
                vsetMeta = null;
            } finally {
                if (rs != null) {
                    try {
                        rs.close();
                    } catch (SQLException ex) { }
                    rs = null;
                }
                if (ps != null) {
                    try {
                        ps.close();
                    } catch (SQLException ex) { }
                    ps = null;
                }
                // Runs only when a connection was obtained; the else branch below has nothing to
                // release.
                ctx.releaseJDBCConnection();
            }
        }
        else {
            log.write(this, "Could not get JDBC connection", Log.ERROR);
            vsetMeta = null;
        }

        log.write(this, "End readVSetMeta(String, SearchContext)", Log.PROCEDURE);
        return vsetMeta;
    }

    /**
     * This method takes the partially filled vset meta object and 
     * sets up the meaning and description column as well as the binds
     * for those columns.
     * @param vsetMeta partially loaded vset meta object.
     */
    private void setupVSetMeta(VSetMeta vsetMeta, SearchContext sCtx) {
        Log log = SearchUtil.getLogger(sCtx);
        log.write(this, "Begin setupVSetMeta(VSetMeta, SearchContext)", Log.PROCEDURE);

        if (vsetMeta.getVSetType() == null || "".equals(vsetMeta.getVSetType())) {
            log.write(this, "ERROR - VSetMeta not setup properly. Null VSet type", Log.ERROR);
            // This clears only the local parameter; readVSetMeta checks the type again and drops
            // the object.
            vsetMeta = null;
            log.write(this, "End setupVSetMeta(VSetMeta, SearchContext)", Log.PROCEDURE);
            return;
        }         

        // Only type "I" (independent) and "F" (table) are handled here.
        if (!"I".equals(vsetMeta.getVSetType()) && !"F".equals(vsetMeta.getVSetType())) {
            log.write(this, "ERROR - Only Independent & Table validated VSet with no binds are supported", Log.ERROR);
            vsetMeta = null;
            log.write(this, "End setupVSetMeta(VSetMeta, SearchContext)", Log.PROCEDURE);
            return;
        }

        if ("I".equals(vsetMeta.getVSetType())) {
            // Independent sets read the shared values view, filtered by the set id set above. For
            // id 7 the clause is "WHERE FLEX_VALUE_SET_ID = 7".
            vsetMeta.setAppTableName("FND_FLEX_VALUES_VL");
            vsetMeta.setValueColName("FLEX_VALUE_MEANING");
            vsetMeta.setValueColType(VSetMeta.TYPE_STRING);
            vsetMeta.setMeaningColName("nvl(DESCRIPTION, FLEX_VALUE_MEANING)");
            vsetMeta.setMeaningColType(VSetMeta.TYPE_STRING);
            vsetMeta.setIdColName("FLEX_VALUE");
            vsetMeta.setIdColType(VSetMeta.TYPE_STRING);
            // Every column of the view is bound as a string.
            for (int i=0; i<3; i++)
                vsetMeta.setColBind(i, VSetMeta.TYPE_STRING);
            vsetMeta.setAddnWhereClause("WHERE FLEX_VALUE_SET_ID = " + vsetMeta.getVSetId());
        } 
        else {
            Connection conn = null;
            PreparedStatement ps = null;
            ResultSet rs = null;

            try {
                conn = sCtx.getConnection();
                ps = conn.prepareStatement(sql2);
                ps.setInt(1, vsetMeta.getVSetId());

                rs = ps.executeQuery();
                // If no validation row exists, the names, binds and table stay unset for the later
                // query.
                if (rs.next()) {   // Atleast one record present in Result Set
                    vsetMeta.setValueColName(rs.getString(1));
                    // Each column type is stored both as its type and as its bind, and the bind is
                    // what readVSetData checks.
                    vsetMeta.setValueColType(ColDataType(rs.getString(2)));
                    vsetMeta.setColBind(0, ColDataType(rs.getString(2)));
                    vsetMeta.setValueColSize(rs.getInt(3));

                    vsetMeta.setMeaningColName(rs.getString(4));
                    vsetMeta.setMeaningColType(ColDataType(rs.getString(5)));
                    vsetMeta.setColBind(1, ColDataType(rs.getString(5)));
                    vsetMeta.setMeaningColSize(rs.getInt(6));

                    // An empty id column name marks the id as absent, and the value then serves as
                    // the key.
                    vsetMeta.setIdColName(rs.getString(7));
                    vsetMeta.setIdColType(ColDataType(rs.getString(8)));
                    vsetMeta.setColBind(2, ColDataType(rs.getString(8)));
                    vsetMeta.setIdColSize(rs.getInt(9));

                    vsetMeta.setAppTableName(rs.getString(10));
                    // The stored clause is added as is, and "WHERE " is put in front only when it
                    // does not already start with WHERE.
                    vsetMeta.setAddnWhereClause(rs.getString(11));
                }
            } catch (SQLException sqle) {
                log.write(this, "SQL error for Valueset Metadata" + sqle.getMessage(), Log.ERROR);
                vsetMeta = null;
            } finally {
                if (rs != null) {
                    try {
                        rs.close();
                    } catch (SQLException ex) { }
                    rs = null;
                }
                if (ps != null) {
                    try {
                        ps.close();
                    } catch (SQLException ex) { }
                    ps = null;
                }
                sCtx.releaseConnection(conn);
            }
        }

        log.write(this, "End setupVSetMeta(VSetMeta, SearchContext)", Log.PROCEDURE);
    }

    /**
     * This method maps a column type code from the validation metatable
     * to the internal column type (NUMBER, DATE, otherwise VARCHAR).
     * @param type column type from the validation metatable
     * @return internal column type.
     */
    private String ColDataType(String type) {
        // "N" maps to NUMBER and "D" to DATE. Every other code, including null, maps to VARCHAR.
        if ("N".equals(type))
            return VSetMeta.TYPE_NUMBER;
        else if ("D".equals(type))
            return VSetMeta.TYPE_DATE;
        else
            return VSetMeta.TYPE_STRING;
    } // End method
} // End Class
