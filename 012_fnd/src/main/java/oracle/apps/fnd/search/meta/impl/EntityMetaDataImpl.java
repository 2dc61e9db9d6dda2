/*
 * Reads table and view metadata from the fnd_* dictionary tables to build EntityDef objects for
 * the search layer, and derives foreign-key links between them. Each public method borrows a
 * connection from the SearchContext and hands it back in its finally block; SQL failures come back
 * as RuntimeException carrying only the message. makeEntity looks in a static cache keyed by
 * target namespace and entity name before querying, stores what it builds and gives callers a
 * clone. getSyncRef lazily creates both static maps, so each cache access goes through it first.
 * Relation and neighbour queries join foreign-key columns to primary-key columns by sequence
 * number.
 */
package oracle.apps.fnd.search.meta.impl;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.EntityAttrDef;
import oracle.apps.fnd.search.meta.EntityDef;
import oracle.apps.fnd.search.meta.EntityMetaData;
import oracle.apps.fnd.search.meta.EntityRelDef;
import oracle.apps.fnd.search.util.EbsCommonUtil;
import oracle.jdbc.OraclePreparedStatement;

public class EntityMetaDataImpl implements EntityMetaData {
    public static final String RCS_ID =
        "$Header: EntityMetaDataImpl.java 120.3.12010000.3 2009/04/14 13:20:16 devuser ship $";

    /**
     * Returns the stored query text, description and owning application id for one view.
     * makeEntity binds position 1 to the entity name, then parses the text into attributes.
     */
    private static String stmtVQ =
        "select text, description, application_id from fnd_views where view_name = :view_name";

    /**
     * Returns description, table id and application id for one table. The two ids are what
     * makeEntityAttr needs to load the columns.
     */
    private static String stmtFT =
        "select description, table_id, application_id from fnd_tables where table_name = :table_name";

    /**
     * Each filter is wrapped in nvl(...,'%') and followed by '%', so a null filter matches
     * anything and a value acts as a case-insensitive prefix: 'fnd_us' becomes 'FND_US%' and
     * matches FND_USER. A null description never satisfies LIKE, so such rows are left out even
     * with no description filter. Each named placeholder appears in both UNION branches and is
     * bound by position 1 to 6 in getEntities. UNION also drops duplicate rows.
     */
    private static String stmtEntities =
        "select t.table_name ENTITY,'TABLE' ENTITY_TYPE,t.description DESCRIPTION,a.application_short_name,a.application_name\n" +
        "from fnd_tables t,fnd_application_vl a\n" +
        "where t.application_id = a.application_id\n" +
        "and Upper(t.table_name) like Upper(nvl(:EntityName,'%')) ||'%'\n" +
        "and Upper(a.application_name) like Upper(nvl(:ApplName,'%')) ||'%'\n" +
        "and Upper(t.description) like Upper(nvl(:Descr,'%')) ||'%'\n" +
        "UNION\n" +
        "select v.view_name ENTITY,'VIEW' ENTITY_TYPE,v.description DESCRIPTION,a.application_short_name,a.application_name\n" +
        "from fnd_views v,fnd_application_vl a\n" +
        "where v.application_id = a.application_id\n" +
        "and Upper(v.view_name) like Upper(nvl(:EntityName,'%')) ||'%'\n" +
        "and Upper(a.application_name) like Upper(nvl(:ApplName,'%')) ||'%'\n" +
        "and Upper(v.description) like Upper(nvl(:Descr,'%')) ||'%'\n";
    
    /**
     * Cache of built entities, keyed "namespace-ENTITYNAME" as the name was given. It is created
     * inside getSyncRef, and nothing in this class removes entries.
     */
    private static Map cachedEntity;
    /**
     * Maps each target namespace to its own lock object. It is a plain HashMap, so it is only
     * touched while holding syncOnThis.
     */
    private static Map syncObj;
    /**
     * Class-wide lock that guards the lazy creation of both maps and the additions to syncObj.
     */
    private static String syncOnThis = "";
    
    /**
     * This method gets the tables whose foreign keys point at the given
     * table, each as "name#module#description"
     * @param sCtx Search Context
     * @param entity Entity Name
     * @param filters Object array of filter criteria
     */
    public String[] getReferredEntities(SearchContext sCtx, String entity,
                                        Object[] filters) {
        Connection con = null;
        // t2 is fixed to the bound table as the primary-key side, so the rows are the tables t1
        // whose foreign keys point at it. The a.table_id <> a.primary_key_table_id test drops
        // self-references. DISTINCT folds multi-column keys and repeated keys into one row per
        // table.
        String stmtrel =
            "select distinct t1.table_name, fa1.application_short_name, t1.description " +
            "from " +
            "fnd_foreign_keys a, " +
            "fnd_foreign_key_columns b, " +
            "fnd_columns c," +
            "fnd_tables t1, " +
            "fnd_primary_keys d, " +
            "fnd_primary_key_columns e, " +
            "fnd_columns f, " +
            "fnd_tables t2, " +
            "fnd_application fa1, " +
            "fnd_application fa2 " +
            "where t1.application_id = fa1.application_id " +
            "and   t2.application_id = fa2.application_id " +
            "and   a.application_id = b.application_id " +
            "and   a.foreign_key_id = b.foreign_key_id " +
            "and   a.table_id <> a.primary_key_table_id " +
            "and   c.application_id = b.application_id " +
            "and   c.column_id = b.column_id " +
            "and   d.application_id = a.primary_key_application_id " +
            "and   d.primary_key_id = a.primary_key_id " +
            "and   e.application_id = d.application_Id " +
            "and   e.primary_key_id = d.primary_key_id " +
            "and   e.primary_key_sequence = b.foreign_key_sequence " +
            "and   f.application_id = e.application_id " +
            "and   f.column_id = e.column_id " +
            "and   t1.table_id = a.table_id " +
            "and   t1.application_id = a.application_id " +
            "and   t2.table_name = :table_name " +
            "and   t2.table_id = a.primary_key_table_id " +
            "and   t2.application_id = a.primary_key_application_id ";
        OraclePreparedStatement opsrel = null;
        ResultSet rsrel = null;
        ArrayList entityDetlsList = new ArrayList();
        String[] entityDetls = null;
        try {
            con = sCtx.getConnection();
            opsrel =
                    (OraclePreparedStatement)con.prepareStatement(stmtrel);
            // Sets the fetch type and maximum size per column: 30 for the table name, 50 for the
            // application short name, 240 for the description.
            opsrel.defineColumnType(1, Types.VARCHAR, 30);
            opsrel.defineColumnType(2, Types.VARCHAR, 50);
            opsrel.defineColumnType(3, Types.VARCHAR, 240);
            // Binds the single :table_name by position. The comparison in SQL is exact, so the
            // name must match the stored case.
            opsrel.setString(1, entity);
            rsrel = opsrel.executeQuery();
            while (rsrel.next()) {
                String entityName = rsrel.getString(1);
                String entityModule = rsrel.getString(2);
                String entityDesc = rsrel.getString(3);
                // Joins the three columns with '#', as in "FND_USER#FND#Users". A null column
                // appears as the text "null".
                entityDetlsList.add(entityName + "#" + entityModule + "#" +
                                    entityDesc);
            }

        } catch (SQLException ex) {
            // Only the message is kept; the SQLException itself is not attached as the cause.
            throw new RuntimeException(ex.getMessage());
        } finally {
            // The statement is closed before the result set, and any exception from closing is
            // swallowed so the connection is still released below.
            try {
                if (opsrel != null) {
                    opsrel.close();
                    opsrel = null;
                }
                if (rsrel != null) {
                    rsrel.close();
                    rsrel = null;
                }

            } catch (Exception ex) {
            }
            // Runs on success and failure alike, so the borrowed connection always goes back to
            // the context.
            sCtx.releaseConnection(con);
        }
        // No matching rows gives a zero-length array, never null.
        entityDetls = new String[entityDetlsList.size()];
        entityDetls = (String[])entityDetlsList.toArray(entityDetls);
        return entityDetls;

    }

    /**
     * This method gets the tables referenced by the foreign keys of the
     * given table, each as "name#module#description"
     * @param sCtx Search Context
     * @param entity Entity Name
     * @param filters Object array of filter criteria
     */
    public String[] getReferringEntities(SearchContext sCtx,
                                         String entity, Object[] filters) {
        Connection con = null;
        // Mirror of getReferredEntities: t1 is fixed to the bound table as the foreign-key side,
        // and the selected t2 tables are the ones whose primary keys it references.
        // Self-references are excluded and DISTINCT gives one row per table.
        String stmtrel =
            "select distinct t2.table_name, fa2.application_short_name, t2.description " +
            "from " +
            "fnd_foreign_keys a, " +
            "fnd_foreign_key_columns b, " +
            "fnd_columns c," +
            "fnd_tables t1, " +
            "fnd_primary_keys d, " +
            "fnd_primary_key_columns e, " +
            "fnd_columns f, " +
            "fnd_tables t2, " +
            "fnd_application fa1, " +
            "fnd_application fa2 " +
            "where t1.application_id = fa1.application_id " +
            "and   t2.application_id = fa2.application_id " +
            "and   a.application_id = b.application_id " +
            "and   a.foreign_key_id = b.foreign_key_id " +
            "and   a.table_id <> a.primary_key_table_id " +
            "and   c.application_id = b.application_id " +
            "and   c.column_id = b.column_id " +
            "and   d.application_id = a.primary_key_application_id " +
            "and   d.primary_key_id = a.primary_key_id " +
            "and   e.application_id = d.application_Id " +
            "and   e.primary_key_id = d.primary_key_id " +
            "and   e.primary_key_sequence = b.foreign_key_sequence " +
            "and   f.application_id = e.application_id " +
            "and   f.column_id = e.column_id " +
            "and   t1.table_id = a.table_id " +
            "and   t1.application_id = a.application_id " +
            "and   t1.table_name = :table_name " +
            "and   t2.table_id = a.primary_key_table_id " +
            "and   t2.application_id = a.primary_key_application_id ";
        OraclePreparedStatement opsrel = null;
        ResultSet rsrel = null;
        ArrayList entityDetlsList = new ArrayList();
        String[] entityDetls = null;
        try {
            con = sCtx.getConnection();
            opsrel =
                    (OraclePreparedStatement)con.prepareStatement(stmtrel);
            opsrel.defineColumnType(1, Types.VARCHAR, 30);
            opsrel.defineColumnType(2, Types.VARCHAR, 50);
            opsrel.defineColumnType(3, Types.VARCHAR, 240);
            // Exact, case-sensitive match on the stored table name.
            opsrel.setString(1, entity);
            rsrel = opsrel.executeQuery();
            while (rsrel.next()) {
                String entityName = rsrel.getString(1);
                String entityModule = rsrel.getString(2);
                String entityDesc = rsrel.getString(3);
                entityDetlsList.add(entityName + "#" + entityModule + "#" +
                                    entityDesc);
            }

        } catch (SQLException ex) {
            throw new RuntimeException(ex.getMessage());
        } finally {
            try {
                if (opsrel != null) {
                    opsrel.close();
                    opsrel = null;
                }
                if (rsrel != null) {
                    rsrel.close();
                    rsrel = null;
                }

            } catch (Exception ex) {
            }
            // The connection is released whether or not the query or the closes failed.
            sCtx.releaseConnection(con);
        }
        entityDetls = new String[entityDetlsList.size()];
        entityDetls = (String[])entityDetlsList.toArray(entityDetls);
        return entityDetls;

    }


    /**
     * This method gets the foreign key relationships among the given entities
     * @param sCtx Search Context
     * @param entities An array of entities
     * @param filters Object array of filter criteria
     */
    public EntityRelDef[] getEntityRelations(SearchContext sCtx,
                                             EntityDef[] entities,
                                             Object[] filters) {
        EntityRelDefImpl entityRelDef = null;
        ArrayList entityRelDefList = new ArrayList();
        // Unlike the neighbour queries, this returns one row per foreign-key column with no
        // DISTINCT. A two-column key therefore produces two relations, one for each column pair.
        // The IN lists for both ends are appended below.
        String stmtrel =
            "select t1.table_name, fa1.application_short_name, c.column_name, t2.table_name, fa2.application_short_name, f.column_name " +
            "from " +
            "fnd_foreign_keys a, " +
            "fnd_foreign_key_columns b, " +
            "fnd_columns c," +
            "fnd_tables t1, " +
            "fnd_primary_keys d, " +
            "fnd_primary_key_columns e, " +
            "fnd_columns f, " +
            "fnd_tables t2, " +
            "fnd_application fa1, " +
            "fnd_application fa2 " +
            "where t1.application_id = fa1.application_id " +
            "and   t2.application_id = fa2.application_id " +
            "and   a.application_id = b.application_id " +
            "and   a.foreign_key_id = b.foreign_key_id " +
            "and   a.table_id <> a.primary_key_table_id " +
            "and   c.application_id = b.application_id " +
            "and   c.column_id = b.column_id " +
            "and   d.application_id = a.primary_key_application_id " +
            "and   d.primary_key_id = a.primary_key_id " +
            "and   e.application_id = d.application_Id " +
            "and   e.primary_key_id = d.primary_key_id " +
            "and   e.primary_key_sequence = b.foreign_key_sequence " +
            "and   f.application_id = e.application_id " +
            "and   f.column_id = e.column_id " +
            "and   t1.table_id = a.table_id " +
            "and   t1.application_id = a.application_id " +
            "and   t1.table_name in ";
        Connection con = null;
        Log log = sCtx.getLogger();
        Hashtable attrs = new Hashtable();
        StringBuffer rels = new StringBuffer();
        rels.append(stmtrel);
        // At least one entity is required; with none, nothing follows "in" and the statement
        // cannot be prepared.
        int entityCount = entities.length;
        // Builds one IN list of numbered placeholders. For three entities this appends "(:table1,
        // :table2, :table3) ", and the second loop below appends "(:table4, :table5, :table6) ".
        for (int i = 0; i < entityCount; i++) {
            if (i == 0) {
                rels.append("(");
            }
            rels.append(":table" + (i + 1));
            if (i < entityCount - 1) {
                rels.append(", ");
            }
            if (i == entityCount - 1) {
                rels.append(") ");
            }
        }
        rels.append("and   t2.table_id = a.primary_key_table_id ");
        rels.append("and   t2.application_id = a.primary_key_application_id ");
        rels.append("and   t2.table_name in ");
        // The second list is numbered after the first, so the parameter positions bound below line
        // up with the placeholder order.
        for (int i = 0; i < entityCount; i++) {
            if (i == 0) {
                rels.append("(");
            }
            rels.append(":table" + (i + 1 + entityCount));
            if (i < entityCount - 1) {
                rels.append(", ");
            }
            if (i == entityCount - 1) {
                rels.append(") ");
            }
        }
        OraclePreparedStatement opsrel = null;
        ResultSet rsrel = null;
        try {
            con = sCtx.getConnection();
            opsrel =
                    (OraclePreparedStatement)con.prepareStatement(rels.toString());
            opsrel.defineColumnType(1, Types.VARCHAR, 30);
            opsrel.defineColumnType(2, Types.VARCHAR, 50);
            opsrel.defineColumnType(3, Types.VARCHAR, 30);
            opsrel.defineColumnType(4, Types.VARCHAR, 30);
            opsrel.defineColumnType(5, Types.VARCHAR, 50);
            opsrel.defineColumnType(6, Types.VARCHAR, 30);
            // Name i is bound at position i+1 and again at i+1+n, so both lists hold the same
            // names. Only relations whose two ends are both in the given set come back.
            for (int i = 0; i < entityCount; i++) {
                opsrel.setString(i + 1, entities[i].getEntityName());
                opsrel.setString(i + 1 + entityCount,
                                 entities[i].getEntityName());
            }
            rsrel = opsrel.executeQuery();
            // Each row links the EntityDef objects taken from the caller's array and their
            // matching attributes. Columns 2 and 5, the application short names, are fetched but
            // not read.
            while (rsrel.next()) {
                entityRelDef = new EntityRelDefImpl();
                String referencingEntityName = rsrel.getString(1);
                String referencingAttrName = rsrel.getString(3);
                String referencedEntityName = rsrel.getString(4);
                String referencedAttrName = rsrel.getString(6);
                // The lookup ignores case, while the SQL matched the stored names exactly.
                entityRelDef.setReferencingEntity((EntityDefImpl)getEntity(entities,
                                                                           referencingEntityName));
                entityRelDef.setReferencingEntityAttr((EntityAttrDefImpl)getEntityAttr(entities,
                                                                                       referencingEntityName,
                                                                                       referencingAttrName));

                entityRelDef.setReferencedEntity((EntityDefImpl)getEntity(entities,
                                                                          referencedEntityName));
                entityRelDef.setReferencedEntityAttr((EntityAttrDefImpl)getEntityAttr(entities,
                                                                                      referencedEntityName,
                                                                                      referencedAttrName));
                // Marks the relation as derived from dictionary foreign keys.
                entityRelDef.setRelDerived(true);
                entityRelDefList.add(entityRelDef);
            }

        } catch (SQLException ex) {
            throw new RuntimeException(ex.getMessage());
        } finally {
            try {
                if (opsrel != null) {
                    opsrel.close();
                    opsrel = null;
                }
                if (rsrel != null) {
                    rsrel.close();
                    rsrel = null;
                }

            } catch (Exception ex) {
            }
            sCtx.releaseConnection(con);
        }
        // No matching keys gives an empty array.
        EntityRelDef[] entityRelDefs =
            new EntityRelDef[entityRelDefList.size()];
        entityRelDefs =
                (EntityRelDef[])entityRelDefList.toArray(entityRelDefs);
        return entityRelDefs;


    }
    /**
     * Linear scan that returns the first entity whose name matches ignoring case, or null if there
     * is none.
     */
    private EntityDef getEntity(EntityDef[] entities,
                                String entityName) {
        for (int j = 0; j < entities.length; j++) {
            if (entities[j].getEntityName().equalsIgnoreCase(entityName)) {
                return entities[j];
            }
        }
        return null;
    }

    /**
     * The entity must be in the array: getEntity would return null, and getAttributes would then
     * throw. A missing attribute name returns null, so the relation gets a null attribute.
     */
    private EntityAttrDef getEntityAttr(EntityDef[] entities,
                                        String entityName,
                                        String attrName) {
        EntityDef entityDef = getEntity(entities,
                                        entityName);
        EntityAttrDef[] entityAttrDef = entityDef.getAttributes();
        for (int i = 0; i < entityAttrDef.length; i++) {
            if (entityAttrDef[i].getAttrName().equalsIgnoreCase(attrName)) {
                return entityAttrDef[i];
            }
        }
        return null;
    }
    
    
    /**
     * filters[0], [1] and [2] are the entity-name, application-name and description prefixes, and
     * each must be a String or null. Each result is "ENTITY#TYPE#DESCRIPTION#SHORTNAME#APPNAME",
     * where TYPE is TABLE or VIEW.
     */
    public String[] getEntities(SearchContext sCtx, Object[] filters) {
        Log log = sCtx.getLogger();
        Connection con = null;
        OraclePreparedStatement ops = null;
        ResultSet rs = null;
        String[] entities = null;
        
        try{
            con = sCtx.getConnection();
            ops =
                    (OraclePreparedStatement)con.prepareStatement(stmtEntities);
            ops.defineColumnType(1, Types.VARCHAR, 240);
            ops.defineColumnType(2, Types.VARCHAR, 240);
            // The description is fetched as LONGVARCHAR with a 2000 size.
            ops.defineColumnType(3, Types.LONGVARCHAR, 2000);
            ops.defineColumnType(4, Types.VARCHAR, 240);
            ops.defineColumnType(5, Types.VARCHAR, 240);
            ops.setString(1, (String)filters[0]);
            ops.setString(2, (String)filters[1]);
            ops.setString(3, (String)filters[2]);
            //Second set for the second Union Statement
            ops.setString(4, (String)filters[0]);
            ops.setString(5, (String)filters[1]);
            ops.setString(6, (String)filters[2]);
            rs = ops.executeQuery();
            
            ArrayList entitiesList = new ArrayList();
            while (rs.next()) {
                String row = rs.getString(1)+"#"+rs.getString(2)+"#"+rs.getString(3)+
                             "#"+rs.getString(4) + "#" +rs.getString(5);
                entitiesList.add(row);
            }
            // toArray fills the presized array, so its return value can be ignored.
            entities = new String[entitiesList.size()];
            entitiesList.toArray(entities);
            //Close Result Set
            if (rs != null){
                try {
                    rs.close();
                    rs = null;
                }
                catch (Exception ex)
                {
                    //Nothing
                }
            }
            //Close PreparedStatement
            if (ops != null) {
                try {
                    ops.close();
                    ops = null;
                } catch (Exception ex) {
                    //Nothing
                }
                
            }
            
        }catch(SQLException ex){
            // Both exception kinds are rethrown with "Exception: " followed by the exception's
            // toString, without the cause attached.
            throw new RuntimeException("Exception: "+ex);
            
        }catch(Exception ex){
            throw new RuntimeException("Exception: "+ex);
        }
        finally {
            //Close Result Set
            if (rs != null){
                try {
                    rs.close();
                    rs = null;
                }
                catch (Exception ex)
                {
                    //Nothing
                }
            }
            //Close PreparedStatement
            if (ops != null) {
                try {
                    ops.close();
                    ops = null;
                } catch (Exception ex) {
                    //Nothing
                }
                
            }
            // The connection is released on every path, including the rethrows above.
            sCtx.releaseConnection(con);
        }
        
        return entities;
    }
    
    /**
     * attributes[0] is the entity name, and an optional attributes[2] equal to "view" (case
     * ignored) selects the view path; anything else is read as a table. A cache hit returns early
     * without touching the database. A name found in neither dictionary table returns null and
     * caches nothing.
     */
    public EntityDef makeEntity(SearchContext searchContext, Object[] attributes) {
        Log log = searchContext.getLogger();
        EntityAttrMetaDataImpl entityAttrMetaData = new EntityAttrMetaDataImpl();
        EntityDefImpl entityDef = null;
        ArrayList entityAttrDefList = new ArrayList();

        // Check the cache if there
        entityDef =
            (EntityDefImpl)getCachedEntity(searchContext, (String)attributes[0]);

        if (entityDef != null)
            return entityDef;
        
        // Build a new entity
        Connection con = null;
        OraclePreparedStatement ops = null;
        OraclePreparedStatement ops1 = null;
        ResultSet rs = null;
        ResultSet rs1 = null;
        ArrayList primaryKeyList = new ArrayList();
        int cnt = 0;

        try {
            
            con = searchContext.getConnection();
            
            // The length check lets callers pass just a name, or a name and a second value, and
            // still reach the table path.
            if (attributes.length > 2 &&
                ((String)attributes[2]).equalsIgnoreCase("view")) {

                ops1 = (OraclePreparedStatement)con.prepareStatement(stmtVQ);
                // View text is fetched with room for up to 25000 characters.
                ops1.defineColumnType(1, Types.LONGVARCHAR, 25000);
                ops1.defineColumnType(2, Types.VARCHAR, 240);
                ops1.defineColumnType(3, Types.INTEGER);
                ops1.setString(1, (String)attributes[0]);
                rs1 = ops1.executeQuery();
                // attrs carries name, description and application short name to the private
                // makeEntity, which takes them over as the entity's identity.
                String[] attrs = new String[3];
                attrs[0] = (String)attributes[0];
                while (rs1.next()) {
                    // trim, upper-case and turn tabs and new lines into spaces
                    String viewquery = rs1.getString(1).trim().toUpperCase().replace('\t',
                                                                                     ' ');
                    viewquery = viewquery.replace('\n', ' ');
                    attrs[1] = rs1.getString(2);
                    int appId = rs1.getInt(3);
                    attrs[2] =
                            EbsCommonUtil.getAppShortName(searchContext, appId);

                    // If more than one row matched, the last one built wins.
                    entityDef = (EntityDefImpl)makeEntity(searchContext,
                                                          viewquery, attrs);
                }
                if (rs != null) {
                    try {
                        rs.close();
                        rs = null;
                    } catch (Exception ex) {
                        //Nothing
                    }
                }
                //Close PreparedStatement
                if (ops != null) {
                    try {
                        ops.close();
                        ops = null;
                    } catch (Exception ex) {
                        //Nothing
                    }
                }
                // The cache keeps the original object and the caller gets a clone, so later
                // changes by the caller do not reach the cached copy. This return still runs the
                // finally block, which closes rs1 and ops1 and releases the connection.
                if (entityDef != null)
                    // Cache the entity
                    cacheEntity(searchContext, entityDef);
                if (entityDef != null)
                    return (EntityDef)entityDef.clone();
                return entityDef;
            }

            // Table path. The description and ids read from fnd_tables are used to build the
            // definition and its attributes.
            ops = (OraclePreparedStatement)con.prepareStatement(stmtFT);
            ops.defineColumnType(1, Types.VARCHAR, 240);
            ops.defineColumnType(2, Types.INTEGER);
            ops.defineColumnType(3, Types.INTEGER);
            ops.setString(1, (String)attributes[0]);
            rs = ops.executeQuery();
            while (rs.next()) {
                entityDef = new EntityDefImpl();
                entityDef.setEntityName((String)attributes[0]);
                entityDef.setEntityAlias((String)attributes[0]);
                entityDef.setEntityDesc(rs.getString(1));
                int appId = rs.getInt(3);
                entityDef.setEntityModule(EbsCommonUtil.getAppShortName(searchContext,
                                                                        appId));
                // Schema and type are fixed values, not read from the dictionary.
                entityDef.setEntitySchema("APPS");
                entityDef.setEntityType("TABLE");
                EntityAttrDefImpl[] entityAttrDef =
                    entityAttrMetaData.makeEntityAttr(con, appId, rs.getInt(2));
                entityDef.setAttributes(entityAttrDef);
            }

        } catch (SQLException ex) {
            // Only SQL failures are logged before rethrowing; other exceptions are wrapped without
            // logging.
            log.write(this, "Problem in makeEntity. Error is: " +
                      ex.getMessage(), Log.EXCEPTION);
            throw new RuntimeException(ex.getMessage());
        } 
        catch (Exception ex){
           throw new RuntimeException("Exception: "+ex.getMessage());
        }
        finally {
            //Close Result Set
            if (rs != null) {
                try {
                    rs.close();
                    rs = null;
                } catch (Exception ex) {
                    //Nothing
                }
            }
            if (rs1 != null) {
                try {
                    rs1.close();
                    rs1 = null;
                } catch (Exception ex) {
                    //Nothing
                }
            }
            //Close PreparedStatement
            if (ops != null) {
                try {
                    ops.close();
                    ops = null;
                } catch (Exception ex) {
                    //Nothing
                }
            }
            if (ops1 != null) {
                try {
                    ops1.close();
                    ops1 = null;
                } catch (Exception ex) {
                    //Nothing
                }
            }
            // Runs on every exit from the try block, including the early return from the view
            // path.
            searchContext.releaseConnection(con);
        }
        // Caching happens after the connection has been released, so no database resource is held
        // while waiting on the cache lock.
        if (entityDef != null)
            // Cache the entity
            cacheEntity(searchContext, entityDef);
        if (entityDef != null)
            return (EntityDef)entityDef.clone();
        return entityDef;
    }


    /**
     * Builds an entity named "SQLTable" of type SQL for a free-form query, with attributes parsed
     * from the SQL text. The result is not cached, so each call parses the query again.
     */
    public EntityDef makeEntity(SearchContext sCtx, String SQL) {
        EntityDef entityDef = new EntityDefImpl();
        ArrayList entityAttrDefList = new ArrayList();
        EntityAttrMetaDataImpl entityAttr = new EntityAttrMetaDataImpl();
        Connection con = null;
        // A failure to get a connection is turned into a RuntimeException before any attribute
        // work starts.
        try {
            con = sCtx.getConnection();
        } catch (SQLException sqle) {
            throw new RuntimeException(sqle.getMessage());
        }
        sCtx.releaseConnection(con);
        entityDef.setEntityName("SQLTable");
        entityDef.setEntityAlias("SQLTable");
        entityDef.setEntityDesc("Entity representing expert mode SQL");
        entityDef.setEntityModule("FND");
        entityDef.setEntitySchema("APPS");
        entityDef.setEntityType("SQL");
        entityAttrDefList = entityAttr.makeEntityAttr(sCtx, SQL);
        EntityAttrDef[] entityAttrDef =
            new EntityAttrDef[entityAttrDefList.size()];
        entityAttrDef =
                (EntityAttrDef[])entityAttrDefList.toArray(entityAttrDef);
        entityDef.setAttributes(entityAttrDef);
        return entityDef;
    }

    /**
     * Same construction as the public SQL variant, but it takes name, description and module from
     * attrs and sets the type to VIEW. makeEntity uses it for database views.
     */
    private EntityDef makeEntity(SearchContext sCtx, String SQL,
                                 String[] attrs) {
        EntityDef entityDef = new EntityDefImpl();
        ArrayList entityAttrDefList = new ArrayList();
        EntityAttrMetaDataImpl entityAttr = new EntityAttrMetaDataImpl();
        Connection con = null;
        try {
            con = sCtx.getConnection();
        } catch (SQLException sqle) {
            throw new RuntimeException(sqle.getMessage());
        }
        sCtx.releaseConnection(con);
        entityDef.setEntityName(attrs[0]);
        entityDef.setEntityAlias(attrs[0]);
        entityDef.setEntityDesc(attrs[1]);
        entityDef.setEntityModule(attrs[2]);
        entityDef.setEntitySchema("APPS");
        entityDef.setEntityType("VIEW");
        entityAttrDefList = entityAttr.makeEntityAttr(sCtx, SQL);
        EntityAttrDef[] entityAttrDef =
            new EntityAttrDef[entityAttrDefList.size()];
        entityAttrDef =
                (EntityAttrDef[])entityAttrDefList.toArray(entityAttrDef);
        entityDef.setAttributes(entityAttrDef);
        return entityDef;
    }

    /**
     * Stores the entity under "namespace-NAME"; for namespace "X" and entity "FND_USER" the key is
     * "X-FND_USER". A repeat build for the same key replaces the earlier entry. getSyncRef must
     * run first because it creates cachedEntity.
     */
    private void cacheEntity(SearchContext sCtx, EntityDef entityDef) {
        synchronized (getSyncRef(sCtx)) {
            String key =
                sCtx.getTargetNameSpace() + "-" + entityDef.getEntityName();
            cachedEntity.put(key, entityDef);
        }
    }

    /**
     * The read happens under the per-namespace lock, but the clone is made after the lock is
     * released.
     */
    private EntityDef getCachedEntity(SearchContext sCtx, String entityName) {
        EntityDefImpl entityDef = null;
        synchronized (getSyncRef(sCtx)) {
            String key = sCtx.getTargetNameSpace() + "-" + entityName;
            entityDef = (EntityDefImpl)cachedEntity.get(key);
        }
        if (entityDef != null)
            return (EntityDefImpl)entityDef.clone();
        return entityDef;
    }

    // One lock object per target namespace, created on first use
    private Object getSyncRef(SearchContext sCtx) {
        String mySyncObj = null;
        // The global lock makes the lazy creation of both maps and the per-namespace insert happen
        // at most once each.
        synchronized (syncOnThis) {
            if (cachedEntity == null)
                cachedEntity = Collections.synchronizedMap(new HashMap());
            if (syncObj == null)
                syncObj = new HashMap();
            mySyncObj = (String)syncObj.get(sCtx.getTargetNameSpace());
            if (mySyncObj == null) {
                // new String gives each namespace a distinct lock object, whereas a shared literal
                // would make all namespaces contend for one lock.
                mySyncObj = new String("");
                syncObj.put(sCtx.getTargetNameSpace(), mySyncObj);
            }
        }
        // Entries are never replaced once stored, so every caller for a namespace gets the same
        // lock object.
        return mySyncObj;
    }

}
