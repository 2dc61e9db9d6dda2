/*
 * Builds search attribute definitions either from the FND data dictionary or from an arbitrary SQL
 * query. For a table, makeEntityAttr reads fnd_columns by application and table id and calls
 * keyType once per column to read its key type from fnd_primary_keys. For a query, it wraps the
 * SQL in the view TEMPSEARCH and reads that view's column list as XML through dbms_metadata. It
 * then parses each COL_LIST_ITEM, maps TYPE_NUM through dataTypes, drops the view and releases the
 * connection. getEntityAttrs only filters attributes already held by an entity.
 */
package oracle.apps.fnd.search.meta.impl;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;

import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.EntityAttrDef;
import oracle.apps.fnd.search.meta.EntityAttrMetaData;
import oracle.apps.fnd.search.meta.EntityDef;
import oracle.apps.fnd.search.util.SearchUtil;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.CLOB;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This is a default implementation of {@link EntityAttrMetaData}.
 * It uses FND metadata to get the entity attribute definitions.
 *
 * @see EntityAttrMetaData
 * @see EntityAttrDef
 * @see EntityDef
 */
public class EntityAttrMetaDataImpl implements EntityAttrMetaData {
    /** CVS Revision Id */
    public static final String RCS_ID="$Header: EntityAttrMetaDataImpl.java 120.5.12010000.4 2009/06/18 12:04:24 devuser ship $";

    /**
     * The decode turns single-letter column_type codes into type names and passes unknown codes
     * through unchanged. The two named binds are set by position, application id first and table
     * id second. Both table-based makeEntityAttr methods read the result by index in the order
     * name, id, description, type, width, nullable. The column-list variant appends its filter to
     * this text, so the where clause must stay last.
     */
    private static String stmtFC =
            "select column_name, column_id, description, " +
            "decode(column_type, " +
            "'V', 'VARCHAR2', " +
            "'D', 'DATE', " +
            "'N', 'NUMBER', " +
            "'B', 'BLOB', " +
            "'E', 'CLOB', column_type), " +
            "width, " +
            "decode(null_allowed_flag, 'Y', 'YES', 'N', 'NO') " +
            "from fnd_columns where application_id = :application_id " +
            "and table_id = :table_id";

    /**
     * The view name here must match the one used in createTempView and dropTempView, because this
     * query describes whatever view that call just created.
     */
    private static String stmtVO = 
        "select dbms_metadata.get_xml('VIEW', 'TEMPSEARCH') from dual";
    

    /**
     * Instance state shared by every call of the SQL-based makeEntityAttr, which refills it each
     * time; that method is synchronized, so calls on one instance do not interleave.
     */
    private HashMap dataTypes = new HashMap();
            
    /**
     * Keeps each attribute whose name contains filters[0] as a case-sensitive substring, and
     * ignores any later filters. For example, the filter "ID" keeps PARTY_ID and IDENTIFIER but
     * not party_id. Order is preserved, and each kept attribute must be an EntityAttrDefImpl or
     * the cast throws ClassCastException.
     */
    public EntityAttrDef[] getEntityAttrs(SearchContext sCtx, EntityDef entity,
                                          Object[] filters) {
        EntityAttrDef entityAttrs[] = entity.getAttributes();
        ArrayList entityAttrDefList = new ArrayList();

        for (int i = 0; i < entityAttrs.length; i++) {
            if (entityAttrs[i].getAttrName().indexOf((String) filters[0]) > -1) {
                entityAttrDefList.add((EntityAttrDefImpl) entityAttrs[i]);
            }
        }
        EntityAttrDef entityAttrsret[] =
            new EntityAttrDef[entityAttrDefList.size()];
        entityAttrsret =
                (EntityAttrDef[]) entityAttrDefList.toArray(entityAttrsret);

        return entityAttrsret;
    }

    /**
     * Sets only the name from attributes[0] and the description from attributes[1], and leaves
     * every other field at its default. sCtx is not read.
     */
    public EntityAttrDef makeEntityAttr(SearchContext sCtx, Object[] attributes) {
        EntityAttrDefImpl entityAttrDef = new EntityAttrDefImpl();
        entityAttrDef.setAttrName((String) attributes[0]);
        entityAttrDef.setAttrDesc((String) attributes[1]);
        return entityAttrDef;
    }

    /**
     * Returns one definition per fnd_columns row of the given table, as an array. A SQLException
     * is rethrown as a RuntimeException carrying only its message, and the finally block closes
     * the result set and statement either way.
     */
    EntityAttrDefImpl[] makeEntityAttr(Connection con, int appId, int tableId) {
        EntityAttrDefImpl entityAttrDef = null;
        EntityAttrDefImpl entityAttrDefs[] = null;
        ArrayList entityAttrDefList = new ArrayList();
        OraclePreparedStatement ops = null;
        ResultSet rs = null;
        try {
            ops = (OraclePreparedStatement) con.prepareStatement(stmtFC);
            // These calls declare each column's type, and a maximum length for the strings, before
            // execution. The indexes must stay in step with the select list of stmtFC.
            ops.defineColumnType(1, Types.VARCHAR, 30);
            ops.defineColumnType(2, Types.INTEGER);
            ops.defineColumnType(3, Types.VARCHAR, 240);
            ops.defineColumnType(4, Types.VARCHAR, 10);
            ops.defineColumnType(5, Types.INTEGER);
            ops.defineColumnType(6, Types.VARCHAR, 5);
            ops.setInt(1, appId);
            ops.setInt(2, tableId);

            rs = ops.executeQuery();
            while (rs.next()) {
                entityAttrDef = new EntityAttrDefImpl();
                // Runs a separate query for each column, keyed by column_id. 'S' sets primary key
                // and 'D' sets unique key. Any other value, including the ' ' returned when the
                // column is in no key, leaves both flags at their defaults.
                char keyType = keyType(con, appId, tableId, rs.getInt(2));
                if (keyType == 'S') {
                    entityAttrDef.setPrimaryKey(true);
                    entityAttrDef.setUniqueKey(false);
                } else if (keyType == 'D') {
                    entityAttrDef.setUniqueKey(true);
                    entityAttrDef.setPrimaryKey(false);
                }
                entityAttrDef.setAttrName(rs.getString(1));
                entityAttrDef.setAttrDesc(rs.getString(3));
                entityAttrDef.setDataType(rs.getString(4));
                entityAttrDef.setPrecision(rs.getInt(5));
                entityAttrDef.setNullable(rs.getString(6).equalsIgnoreCase("yes"));

                // && binds tighter than ||, so a column qualifies either as a VARCHAR2 wider than
                // 30 or as any non-nullable column. For example, a nullable VARCHAR2 of width 30
                // stays unflagged, while a NUMBER that is not null becomes searchable, stored and
                // displayed.
                if (rs.getString(4).equals("VARCHAR2") && rs.getInt(5) > 30 ||
                    rs.getString(6).equalsIgnoreCase("no")) {
                    entityAttrDef.setSearchable(true);
                    entityAttrDef.setStored(true);
                    entityAttrDef.setDisplayed(true);
                }

                entityAttrDefList.add(entityAttrDef);
            }
        } catch (SQLException ex) {
            throw new RuntimeException(ex.getMessage());
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                    rs = null;
                } catch (Exception ex) {
                }
            }
            if (ops != null) {
                try {
                    ops.close();
                    ops = null;
                } catch (Exception ex) {
                }
            }
        }

        entityAttrDefs = new EntityAttrDefImpl[entityAttrDefList.size()];
        return (EntityAttrDefImpl[]) entityAttrDefList.toArray(entityAttrDefs);
    } // end of function makeEntityAttr       

    /**
     * Same as the array version, but limited to the column names in cols, and it also derives a
     * display name. The result is returned as the ArrayList itself.
     */
    ArrayList makeEntityAttr(Connection con, int appId, int tableId, ArrayList cols) {
        EntityAttrDefImpl entityAttrDef = null;
        EntityAttrDefImpl entityAttrDefs[] = null;
        ArrayList entityAttrDefList = new ArrayList();
        OraclePreparedStatement ops = null;
        ResultSet rs = null;
        boolean firstColumn = true;

        StringBuffer stmtFCB = new StringBuffer(stmtFC);
        
        try {
            // column names are embedded as literals, so quotes are doubled
            stmtFCB.append(" and column_name in (");
            for (int i=0; i<cols.size();i++) {
                // Names are inlined as literals rather than bound, so each element is turned into
                // a string with String.valueOf and has its quotes doubled. For example, O'X
                // becomes 'O''X'.
                String colName = String.valueOf(cols.get(i)).replace("'", "''");
                // Puts a comma only between names, so cols [A, B] appends "in ('A', 'B')".
                if (firstColumn) {
                    stmtFCB.append("'").append(colName).append("'");
                    firstColumn = false;
                } else {
                    stmtFCB.append(", '").append(colName).append("'");
                }
            }
            stmtFCB.append(")");
            ops = (OraclePreparedStatement) con.prepareStatement(stmtFCB.toString());
            ops.defineColumnType(1, Types.VARCHAR, 30);
            ops.defineColumnType(2, Types.INTEGER);
            ops.defineColumnType(3, Types.VARCHAR, 240);
            ops.defineColumnType(4, Types.VARCHAR, 10);
            ops.defineColumnType(5, Types.INTEGER);
            ops.defineColumnType(6, Types.VARCHAR, 5);
            ops.setInt(1, appId);
            ops.setInt(2, tableId);

            rs = ops.executeQuery();
            while (rs.next()) {
                entityAttrDef = new EntityAttrDefImpl();
                char keyType = keyType(con, appId, tableId, rs.getInt(2));
                if (keyType == 'S') {
                    entityAttrDef.setPrimaryKey(true);
                    entityAttrDef.setUniqueKey(false);
                } else if (keyType == 'D') {
                    entityAttrDef.setUniqueKey(true);
                    entityAttrDef.setPrimaryKey(false);
                }
                entityAttrDef.setAttrName(rs.getString(1));
                StringBuffer attrDisplayName = new StringBuffer();
                // The display name is the lowercased column name split on underscores, each part
                // capitalised, joined with no separator. For example, CUSTOMER_ACCOUNT_ID becomes
                // CustomerAccountId.
                String [] attrParts = SearchUtil.split(rs.getString(1).toLowerCase(), "_");
                for (int i=0; i<attrParts.length; i++) {
                    attrDisplayName.append(initCaps(attrParts[i]));
                }
                entityAttrDef.setAttrDisplayName(attrDisplayName.toString());
                entityAttrDef.setAttrDesc(rs.getString(3));
                entityAttrDef.setDataType(rs.getString(4));
                entityAttrDef.setPrecision(rs.getInt(5));
                entityAttrDef.setNullable(rs.getString(6).equalsIgnoreCase("yes"));

                if (rs.getString(4).equals("VARCHAR2") && rs.getInt(5) > 30 ||
                    rs.getString(6).equalsIgnoreCase("no")) {
                    entityAttrDef.setSearchable(true);
                    entityAttrDef.setStored(true);
                    entityAttrDef.setDisplayed(true);
                }

                entityAttrDefList.add(entityAttrDef);
            }
        } catch (SQLException ex) {
            throw new RuntimeException(ex.getMessage());
        } finally {
        if (rs != null) {
            try {
                rs.close();
                rs = null;
            } catch (Exception ex) {
            }
        }
        if (ops != null) {
            try {
                ops.close();
                ops = null;
            } catch (Exception ex) {
            }
        }
        }

        return entityAttrDefList;
    } // end of function makeEntityAttr 

    /**
     * Describes the result columns of an arbitrary query without running it. The connection comes
     * from sCtx and is always handed back through releaseConnection in the finally block. Every
     * failure, including XML parsing errors, is rethrown as a RuntimeException with only the
     * message.
     */
    synchronized ArrayList makeEntityAttr(SearchContext sCtx, String SQL) {
        EntityAttrDefImpl entityAttrDef = null;
        ArrayList entityAttrDefList = new ArrayList();
        OraclePreparedStatement ops = null;
        OracleResultSet rs = null;
         DOMParser parser1 = new DOMParser();
        
        // Maps the TYPE_NUM text found in the view XML to a type name; put overwrites, so
        // refilling on every call is harmless.
        dataTypes.put("1", "VARCHAR2");
        dataTypes.put("2", "NUMBER");
        dataTypes.put("12", "DATE");
        dataTypes.put("23", "RAW");
        dataTypes.put("58", "XMLTYPE");
        dataTypes.put("96", "CHAR");
        dataTypes.put("112", "CLOB");
        dataTypes.put("113", "BLOB");
        dataTypes.put("8", "LONG");
        
        
        Connection con = null;
        try {
            con = sCtx.getConnection();
        } catch (SQLException sqle) {
            throw new RuntimeException (sqle.getMessage());
        }
        // This is set only after createTempView returns, so the finally block drops the view only
        // when this call created it.
        boolean viewCreated = false;
        try {
            createTempView(con, SQL);
            viewCreated = true;
            // This placeholder is replaced by the CLOB fetched in the loop.
            CLOB metadata = CLOB.empty_lob();
            ops = (OraclePreparedStatement)con.prepareStatement(stmtVO);
            ops.defineColumnType(1, oracle.jdbc.OracleTypes.CLOB);
            rs = (OracleResultSet) ops.executeQuery();
            while (rs.next()) {
                metadata = rs.getCLOB(1);
                InputStream md = metadata.getAsciiStream();
                parser1.parse(md);
                XMLDocument xmlDoc = parser1.getDocument();
                NodeList colList =
                    xmlDoc.getElementsByTagName("COL_LIST");
                // Only the first COL_LIST is read. If there is none, element is null, and the
                // resulting NullPointerException is rethrown as a RuntimeException by the catch
                // below.
                Element element = (Element) colList.item(0);
                NodeList colItemList =
                    element.getElementsByTagName("COL_LIST_ITEM");
                for (int i = 0; i < colItemList.getLength(); i++) {
                    Element itemElement =
                        (Element) colItemList.item(i);
                    String name = getNodeValue(itemElement, "NAME");
                    // getNodeValue returns "" when a tag is absent, and a TYPE_NUM missing from
                    // dataTypes leaves the data type null.
                    String type = getNodeValue(itemElement, "TYPE_NUM");

                    // The column name is used as both the name and the description, and then also
                    // set as the alias.
                    String attrs [] = {name,name};
                    entityAttrDef =
                            (EntityAttrDefImpl) makeEntityAttr(sCtx, attrs);
                    entityAttrDef.setAttrName(name);
                    entityAttrDef.setAttrAlias(name);
                    entityAttrDef.setDataType((String)dataTypes.get(type));
                    entityAttrDefList.add(entityAttrDef);

                }
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex.getMessage());
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                    rs = null;
                } catch (Exception ex) {
                }
            }
            if (ops != null) {
                try {
                    ops.close();
                    ops = null;
                } catch (Exception ex) {
                }
            }         
            // The result set and statement are closed before the drop. A failed drop is swallowed,
            // so releaseConnection still runs.
            try {
                if (viewCreated) {
                    dropTempView(con);
                }
            } catch (Exception ex) {}
            sCtx.releaseConnection(con);
        }

        return entityAttrDefList;
    } // end of function makeEntityAttr


    // Create a view of the SQL provided
    private void createTempView(Connection con, String SQL) {
        // The given SQL is appended after "create view TEMPSEARCH as ", so it must be a single
        // query. It runs as DDL through executeUpdate, and any failure becomes a RuntimeException.
        StringBuffer stmt = new StringBuffer();
        stmt.append("create view TEMPSEARCH as ");
        stmt.append(SQL);
        OraclePreparedStatement ops = null;
        try {
            ops = (OraclePreparedStatement)con.prepareStatement(stmt.toString());
            ops.executeUpdate();
        } catch (Exception ex) {
            throw new RuntimeException(ex.getMessage());
        } finally {
            try {
                if (ops != null) {
                    ops.close();
                    ops = null;
                }
            } catch (Exception ex) {
            }
        }
    }
    
    // drop the temporary view
    private void dropTempView(Connection con) {
        // This drops the shared view name, so it must run after stmtVO has been read and before
        // the next createTempView.
        String stmt = "drop view TEMPSEARCH";
        OraclePreparedStatement ops = null;
        try {
            ops = (OraclePreparedStatement)con.prepareStatement(stmt);
            ops.executeUpdate();
        } catch (Exception ex) {
            throw new RuntimeException(ex.getMessage());
        } finally {
            try {
                    if (ops != null) {
                        ops.close();
                        ops = null;
                    }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Returns the first character of primary_key_type from the first row joining this column to a
     * key of the given table, or ' ' when there is no such row. With no order by, a column in
     * several keys yields whichever row comes first.
     */
    char keyType(Connection con, int appId, int tableId, int columnId) {
        String stmtpkt =
            "select fpk.primary_key_type from fnd_primary_keys fpk, " +
            "fnd_primary_key_columns fpkc " +
            "where fpk.application_id = :appId and " +
            "fpk.table_id = :tableId and " +
            "fpkc.column_id = :columnId and " +
            "fpk.application_id = fpkc.application_id and " +
            "fpk.table_id = fpkc.table_id and " +
            "fpk.primary_key_id = fpkc.primary_key_id";

        OraclePreparedStatement opspk = null;
        ResultSet rspk = null;
        try {
            opspk = (OraclePreparedStatement) con.prepareStatement(stmtpkt);
            opspk.defineColumnType(1, Types.VARCHAR, 1);
            opspk.setInt(1, appId);
            opspk.setInt(2, tableId);
            opspk.setInt(3, columnId);
            rspk = opspk.executeQuery();
            if (rspk.next()) {
                char keyType = ((rspk.getString(1)).charAt(0));
                opspk.close();
                return keyType;
            }
            else return ' ';
        } catch (SQLException ex) {
            throw new RuntimeException(ex.getMessage());
        } finally {
            if (rspk != null) {
                try {
                    rspk.close();
                    rspk = null;
                } catch (Exception ex) {
                }
            }
            if (opspk != null) {
                try {
                    opspk.close();
                    opspk = null;
                } catch (Exception ex) {
                }
            }
        }
    }
    /**
     * Uppercases only the first character, so "id" becomes "Id". substring(0,1) needs a non-empty
     * string and throws on "".
     */
    private static final String initCaps(String s)
  {
    return s.substring(0,1).toUpperCase() + s.substring(1);
  }
  /**
   * Reads the first descendant with the given tag.
   */
  private String getNodeValue(Element element, String value){
      return getNodeValue(element,value,0);
  }

  /**
   * Returns the text of the first child of the item-th descendant tagged value, searching at any
   * depth. It returns "" when there are fewer matches than item + 1.
   */
  private String getNodeValue(Element element, String value, int item) {

    if (element.getElementsByTagName(value).item(item) != null) {
        String val = element.getElementsByTagName(value).item(item).
                     getFirstChild().getNodeValue();
        return val;
    } else {
        return "";
    }
  }
} // end of class EntityAttrMetaDataImpl
