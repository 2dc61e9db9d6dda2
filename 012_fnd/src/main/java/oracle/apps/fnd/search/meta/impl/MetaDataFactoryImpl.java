/*
 * Builds entity definitions and their attribute definitions from the FND data dictionary.
 * makeEntity looks the name up in fnd_tables, or in fnd_views when the third argument says "view".
 * For a view it parses the stored query text into its select list and FROM entries. It resolves
 * each FROM table through fnd_tables and keeps only the view columns tied to that table's alias.
 * Both paths turn fnd_columns rows into attributes through the makeEntityAttr overloads, which
 * call keyType per column to mark keys, all on the one connection makeEntity takes from the search
 * context and releases at the end.
 */
package oracle.apps.fnd.search.meta.impl;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.EntityAttrDef;
import oracle.apps.fnd.search.meta.EntityDef;
import oracle.apps.fnd.search.util.EbsCommonUtil;
import oracle.apps.fnd.search.util.SearchUtil;
import oracle.jdbc.OraclePreparedStatement;

/**
 Represents an factory for the Entity and EntityAttr Defs.
 It connects to the database and extracts the necessary metadata from the
 FND tables and Views and gives away the Entity and EntityAttr Defs.
 **/
public class MetaDataFactoryImpl {
  public final static String RCS_ID = "$Header: MetaDataFactoryImpl.java 120.6.12010000.3 2009/04/14 13:24:53 builder ship $";

  /**
   * Looks up a table by name. Its table_id and application_id, in columns 2 and 3, key the
   * fnd_columns query.
   */
  private static String stmtFT = "select description, table_id, " +
    "application_id from fnd_tables where table_name = :table_name";
  /**
   * Lists a table's columns, with the one-letter column_type codes turned into type names and
   * unlisted codes passed through unchanged. The two binds are the application and table ids, and
   * the column-name overload of makeEntityAttr appends an IN list to this text.
   */
  private static String stmtFC = "select column_name, column_id, " +
    "description, decode(column_type, 'V', 'VARCHAR2', " +
                                     "'D', 'DATE', " +
                                     "'N', 'NUMBER', " +
                                     "'B', 'BLOB', " +
                                     "'E', 'CLOB', " +
                                      "column_type), " +
    "width, decode(null_allowed_flag, 'Y', 'YES', 'N', 'NO') " +
    "from fnd_columns where application_id = :application_id and " +
    "table_id = :table_id";
  /**
   * Fetches a view's stored query text, its description and its owning application id, by view
   * name.
   */
  private static String stmtVQ = "select text, description, application_id " +
    "from fnd_views where view_name = :view_name";
  
  /**
   * Reads attributes[0] as a view when attributes[2] equals "view" in any case, and as a table
   * otherwise. When several dictionary rows match, each builds a new definition and the last one
   * is returned; with no match the result is null. A SQLException is logged and rethrown as a
   * RuntimeException carrying only its message.
   */
  public EntityDef makeEntity(SearchContext searchContext, String[] attributes) {
    Log log = searchContext.getLogger();
    
    EntityDefImpl entityDef = null;
    // Gathers attribute definitions across all FROM tables of the view.
    ArrayList entityAttrDefList = new ArrayList();
    Connection con = null;
    OraclePreparedStatement ops = null;
    OraclePreparedStatement ops1 = null;
    ResultSet rs = null;
    ResultSet rs1 = null;
    String viewcolumns;
    String viewquery;
    String viewtables;
    // Holds the bare column names kept for the current FROM table, and is cleared before each one.
    ArrayList cols = new ArrayList();
    int cnt = 0;   
    try {
      con = searchContext.getConnection();
      
      if (attributes.length > 2 && 
            attributes[2].equalsIgnoreCase("view")) {
            
        ops1 = (OraclePreparedStatement)con.prepareStatement(stmtVQ);
        // The view text is defined as a long character column capped at 25000 characters, so the
        // whole query is read as one String.
        ops1.defineColumnType(1, Types.LONGVARCHAR, 25000);
        ops1.defineColumnType(2, Types.VARCHAR, 240);
        ops1.defineColumnType(3, Types.INTEGER);
          
        ops1.setString(1, attributes[0]);
        rs1 = ops1.executeQuery();
        while (rs1.next()) {
          entityDef = new EntityDefImpl();
          
          // split the view text into its select list and its from clause
          viewquery = rs1.getString(1).trim().toUpperCase().
                        replace('\t', ' ').replace('\n', ' ');
          // Skips the seven characters of "SELECT " and stops at the first " FROM ". For "SELECT
          // A.X, B.Y FROM T1 A, T2 B WHERE ..." this gives "A.X, B.Y". Once tabs and newlines are
          // spaces, the text must hold " FROM ", or substring throws.
          viewcolumns = viewquery.substring(
                        7, viewquery.indexOf(" FROM ")).trim();
          // The FROM list runs from past " FROM" to the first WHERE, or to the end when there is
          // none. The example above gives "T1 A, T2 B".
          if (viewquery.indexOf("WHERE") != -1) {
            viewtables = viewquery.substring(viewquery.indexOf(" FROM ") + 5, 
                                             viewquery.indexOf("WHERE")).trim();
          }
          else {
            viewtables = viewquery.substring(viewquery.indexOf(" FROM ") + 5).trim();
          }
          String columns[] = SearchUtil.split(viewcolumns, ",");
          String tables[] = SearchUtil.split(viewtables, ",");
          
          entityDef.setEntityName(attributes[0]);
          entityDef.setEntityAlias(attributes[0]);
          entityDef.setEntityDesc(rs1.getString(2));
          int appId = rs1.getInt(3); 
          entityDef.setEntityModule(EbsCommonUtil.getAppShortName(searchContext, appId));
          entityDef.setEntitySchema("APPS");
          entityDef.setEntityType("VIEW");
        
          for (int i = 0; i < tables.length; i++) {
            tables[i] = tables[i].trim();
            // Each FROM entry is read as "TABLE ALIAS". The text before the first space is the
            // table and the rest is the alias, so "T1 A" gives table T1 and alias A. An entry
            // without an alias serves as its own alias.
            int sp = tables[i].indexOf(" ");
            String table = (sp == -1) ? tables[i] : tables[i].substring(0, sp).trim();
            String alias = (sp == -1) ? tables[i] : tables[i].substring(sp).trim();
            
            cols.clear();
            cnt = 0;
            // Closes the previous table's result set and statement before the next lookup reuses
            // these variables.
            if (rs != null) { try{rs.close(); rs = null;}catch (Exception ex) {}  }
            if (ops != null) { try{ops.close(); ops = null;}catch (Exception ex) {}  }
            ops = (OraclePreparedStatement)con.prepareStatement(stmtFT);
            ops.defineColumnType(1, Types.VARCHAR, 240);
            ops.defineColumnType(2, Types.INTEGER);
            ops.defineColumnType(3, Types.INTEGER);
          
            ops.setString(1, table);
            rs = ops.executeQuery();
            while (rs.next()) {
              // appId is replaced by the table's own application id, which the fnd_columns lookup
              // is keyed on.
              appId = rs.getInt(3); 
            
              // keep the view columns that belong to this table's alias
              for (int j = 0; j < columns.length; j++) {
                // Each select item is trimmed and cut at its first space, which drops a column
                // alias, so "A.X XCOL" becomes "A.X". The array is rewritten in place, so later
                // FROM tables see items that are already cut.
                columns[j] = columns[j].trim();
                
                if (columns[j].indexOf(" ") != -1) {
                  columns[j] = columns[j].substring(0, columns[j].indexOf(" "));
                }
                
                // An unqualified item is kept for every FROM table. A qualified one is kept only
                // when its prefix equals the current alias in any case, so with "A.X, B.Y" and
                // alias A only X is kept.
                if (columns[j].indexOf(".") == -1) {
					cols.add(columns[j]); 
					cnt++;
                }
                else if (columns[j].substring(0, columns[j].indexOf(".")).
                           equalsIgnoreCase(alias)) {
					cols.add(columns[j].substring(columns[j].indexOf(".") + 1));
					cnt++;
				}         
              }
              
              // Only names that also exist in fnd_columns for this table come back.
              entityAttrDefList.addAll(
                makeEntityAttr(con, appId, rs.getInt(2), cols));
            }
          }   
          EntityAttrDefImpl[] entityAttrDef = 
            new EntityAttrDefImpl[entityAttrDefList.size()];
          entityAttrDef = 
            (EntityAttrDefImpl[])entityAttrDefList.toArray(entityAttrDef);
          entityDef.setAttributes(entityAttrDef);        
        }
        
        if (rs != null) { try{rs.close(); rs = null;}catch (Exception ex) {}  }
        if (ops != null) { try{ops.close(); ops = null;}catch (Exception ex) {}  }
        
        // The finally block still runs after this return, so the connection is released.
        return entityDef;
      }
      else {        
        ops = (OraclePreparedStatement)con.prepareStatement(stmtFT);
        ops.defineColumnType(1, Types.VARCHAR, 240);
        ops.defineColumnType(2, Types.INTEGER);
        ops.defineColumnType(3, Types.INTEGER);
        
        ops.setString(1, attributes[0]);
        rs = ops.executeQuery();
        while (rs.next()) {
          entityDef = new EntityDefImpl();
          
          entityDef.setEntityName(attributes[0]);
          entityDef.setEntityAlias(attributes[0]);
          entityDef.setEntityDesc(rs.getString(1));
          int appId = rs.getInt(3); 
          entityDef.setEntityModule(EbsCommonUtil.getAppShortName(searchContext, appId));
          entityDef.setEntitySchema("APPS");
          entityDef.setEntityType("TABLE");
          
          EntityAttrDefImpl[] entityAttrDef = 
            makeEntityAttr(con, appId, rs.getInt(2));
          entityDef.setAttributes(entityAttrDef);        
        }
      }    
    } catch(SQLException ex) {
      log.write(this, "Problem in makeEntity. Error is: " + ex.getMessage(), Log.EXCEPTION);
      throw new RuntimeException(ex.getMessage());
    }
    finally {
      if (rs != null) { try{rs.close(); rs = null;}catch (Exception ex) {}  }
      if (rs1 != null) { try{rs1.close(); rs1 = null;}catch (Exception ex) {}  }
      if (ops != null) { try{ops.close(); ops = null;}catch (Exception ex) {}  } 
      if (ops1 != null) { try{ops1.close(); ops1 = null;}catch (Exception ex) {}  }
      searchContext.releaseConnection(con);
    }
    
    return entityDef;
  }

  /**
   * Returns one attribute for each fnd_columns row of the table. The primary and unique flags are
   * set only for key types S and D. A column becomes searchable, stored and displayed when it is a
   * VARCHAR2 wider than 30 or is not nullable. For example, a nullable VARCHAR2 of width 240
   * qualifies and a nullable NUMBER does not.
   */
  private EntityAttrDefImpl[] makeEntityAttr(Connection con, 
              int appId, int tableId) {
    EntityAttrDefImpl entityAttrDef = null;
    EntityAttrDefImpl[] entityAttrDefs = null;
    ArrayList entityAttrDefList = new ArrayList();
    OraclePreparedStatement ops = null;
    ResultSet rs = null;    
    
    try {
      ops = (OraclePreparedStatement)con.prepareStatement(stmtFC);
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
        
        // keyType runs its own query for each column, so a table with n columns costs n extra
        // queries.
        char keyType = keyType(con, appId, tableId, rs.getInt(2));
        if (keyType == 'S') {
          entityAttrDef.setPrimaryKey(true);
          entityAttrDef.setUniqueKey(false);      
        }
        else if (keyType == 'D') {
          entityAttrDef.setUniqueKey(true);      
          entityAttrDef.setPrimaryKey(false);
        }            
          
        entityAttrDef.setAttrName(rs.getString(1));
        entityAttrDef.setAttrDesc(rs.getString(3));
        entityAttrDef.setDataType(rs.getString(4));
        entityAttrDef.setPrecision(rs.getInt(5));
        entityAttrDef.setNullable(rs.getString(6).equalsIgnoreCase("yes"));
        
        if ((rs.getString(4).equals("VARCHAR2") && rs.getInt(5) > 30) || 
             rs.getString(6).equalsIgnoreCase("no")) {
          entityAttrDef.setSearchable(true);
          entityAttrDef.setStored(true);
          entityAttrDef.setDisplayed(true); 
        }
      
        entityAttrDefList.add(entityAttrDef);        
      }
      
    }catch(SQLException ex) {
      throw new RuntimeException(ex.getMessage());
    } finally {
      if (rs != null) { try{rs.close(); rs = null;}catch (Exception ex) {}  }
      if (ops != null) { try{ops.close(); ops = null;}catch (Exception ex) {}  }
    }
  
    entityAttrDefs = new EntityAttrDefImpl[entityAttrDefList.size()];
    return (EntityAttrDefImpl[])entityAttrDefList.toArray(entityAttrDefs);
  }
  
  /**
   * Works like the table overload but is limited to the names in cols, and also sets a display
   * name. An empty cols returns an empty list without any query. It returns a list so makeEntity
   * can merge results from several FROM tables.
   */
  private ArrayList makeEntityAttr(Connection con, 
              int appId, int tableId, ArrayList cols) {
    EntityAttrDefImpl entityAttrDef = null;
    EntityAttrDefImpl[] entityAttrDefs = null;
    ArrayList entityAttrDefList = new ArrayList();
    OraclePreparedStatement ops = null;
    ResultSet rs = null;  
    
    boolean firstColumn = true;
    StringBuffer stmtFCB = new StringBuffer(stmtFC);
    if (cols.isEmpty()) {
      return entityAttrDefList;
    }
    
    try { 
      // Appends " and column_name in ('X', 'Y')" with the names as literals, so the two binds
      // remain the application and table ids.
      stmtFCB.append(" and column_name in (");
      
      for (int i = 0; i < cols.size(); i++) {
        // quotes inside the column text are doubled for the SQL literal
        String colName = cols.get(i).toString().replace("'", "''");
        if (firstColumn) {
          stmtFCB.append("'").append(colName).append("'");
          firstColumn = false;
        }
        else {
          stmtFCB.append(", '").append(colName).append("'");
        }
      }
      
      stmtFCB.append(")");
       
      ops = (OraclePreparedStatement)con.prepareStatement(stmtFCB.toString());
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
        }
        else if (keyType == 'D') {
          entityAttrDef.setUniqueKey(true);      
          entityAttrDef.setPrimaryKey(false);
        }            
          
        entityAttrDef.setAttrName(rs.getString(1));
		
		// Lowercases the column name, splits it on underscores and capitalises each part with no
		// separator, so ORDER_NUMBER becomes OrderNumber.
		StringBuffer attrDisplayName = new StringBuffer();
        String attrParts[]=
          SearchUtil.split(rs.getString(1).toLowerCase(),"_");
        for(int i=0; i<attrParts.length  ; i++)
        {
          attrDisplayName.append(initCaps(attrParts[i]));
        }
        entityAttrDef.setAttrDisplayName(attrDisplayName.toString());
		
        entityAttrDef.setAttrDesc(rs.getString(3));
        entityAttrDef.setDataType(rs.getString(4));
        entityAttrDef.setPrecision(rs.getInt(5));
        entityAttrDef.setNullable(rs.getString(6).equalsIgnoreCase("yes"));
        
        if ((rs.getString(4).equals("VARCHAR2") && rs.getInt(5) > 30) || 
             rs.getString(6).equalsIgnoreCase("no")) {
          entityAttrDef.setSearchable(true);
          entityAttrDef.setStored(true);
          entityAttrDef.setDisplayed(true); 
        }
      
        entityAttrDefList.add(entityAttrDef);        
      }
      
    }catch(SQLException ex) {
      throw new RuntimeException(ex.getMessage());
    } finally {
      if (rs != null) { try{rs.close(); rs = null;}catch (Exception ex) {}  }
      if (ops != null) { try{ops.close(); ops = null;}catch (Exception ex) {}  }
    }

    return entityAttrDefList;
  }
  
  /**
   * Returns the first letter of primary_key_type for a key of the table that holds the given
   * column, or a space when no key holds it. Only the first row counts.
   */
  char keyType(Connection con, int appId, int tableId, int columnId) {
     String stmtpkt = "select fpk.primary_key_type from fnd_primary_keys " +
                      "fpk, fnd_primary_key_columns fpkc " +
                      "where fpk.application_id = :appId and " +
                      "fpk.table_id = :tableId " +
                      "and fpkc.column_id = :columnId and " +
                      "fpk.application_id = fpkc.application_id and " +
                      "fpk.table_id = fpkc.table_id and " +
                      "fpk.primary_key_id = fpkc.primary_key_id";
     OraclePreparedStatement opspk = null;
     ResultSet rspk = null;
     try {
      opspk = (OraclePreparedStatement)con.prepareStatement(stmtpkt);
      opspk.defineColumnType(1, Types.VARCHAR, 1);
      opspk.setInt(1, appId);
      opspk.setInt(2, tableId);
      opspk.setInt(3, columnId);
      rspk = opspk.executeQuery();
      if (rspk.next()) {
        char keyType = rspk.getString(1).charAt(0);
        opspk.close();
        return keyType;
      }      
      else {
        return ' ';              
      }
     } catch(SQLException ex) {
       throw new RuntimeException(ex.getMessage());
     } finally {
      if (rspk != null) { try{rspk.close(); rspk = null;}catch (Exception ex) {} }
      if (opspk != null) { try{opspk.close(); opspk = null;}catch (Exception ex) {}  } 
     } 
  }
  
  /**
   * Builds a bare attribute with no database access, taking the name from attributes[0] and the
   * description from attributes[1], so the array needs at least two elements.
   */
  public EntityAttrDef makeEntityAttr(String[] attributes) {
     EntityAttrDefImpl entityAttrDef = new EntityAttrDefImpl();      
     entityAttrDef.setAttrName(attributes[0]);
     entityAttrDef.setAttrDesc(attributes[1]); 
     return entityAttrDef;
  }
  
  /**
   * Upper-cases the first character and keeps the rest. The string must be non-empty, or substring
   * throws.
   */
  private static final String initCaps(String s) {
    return s.substring(0, 1).toUpperCase() + s.substring(1);
  }      
}
