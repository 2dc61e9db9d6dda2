package oracle.apps.fnd.search.data;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.search.Attachment;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.AbstractDocumentDefinition;
import oracle.apps.fnd.search.meta.FieldDefinition;
import oracle.apps.fnd.search.meta.FieldDefinitionImpl;
import oracle.apps.fnd.search.meta.PrimaryKey;

/**
 * This is the implementation of the Attachment interface. It is delivered as a public class.
 * It requires 3 inputs at construction: FieldDefinition object for the attachment BLOB/CLOB
 * content, the table defintion and the data record from that table. From these, it extracts:
 * <UL>
 *  <LI> the table name</li>
 *  <LI> the column name
 *  <LI> the primary key value(s)
 * </UL>
 */
public class AttachmentImpl implements oracle.apps.fnd.search.Attachment {
    public static final String RCS_ID = "$Header: AttachmentImpl.java 120.6.12010000.3 2009/04/14 12:02:58 builder ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.data");
    
    private String tableName;
    private String schemaName;
    private PrimaryKey primaryKey;
    private PrimaryKey primaryKeyDataType;
    private String columnName;
    private String columnType;
        
    /**
     * Attachment constructor.
     *
     * Use this constructor to create an attachment object.
     * @param fieldDefinition An Object containing the definition for the field that contains the actual attachment (LOB) data
     * @param doc The definition for the table containing the LOB data
     * @param resultSet Holds the LOB data retrieved from the search.  NOTE: an attachment object doesn't actually hold the data
     */
    public AttachmentImpl(FieldDefinition fieldDefinition, AbstractDocumentDefinition doc, ResultSet resultSet){
        // Any failure here, including a ClassCastException when a field is not a
        // FieldDefinitionImpl, is rethrown as an unchecked RuntimeException that carries only the
        // message.
        try{
          //Get primary keys for the table and their values
          Iterator fields = doc.getFields().iterator();
          // Both maps are keyed by the field binding, so read() can look up a key's data type by
          // the same name it uses for the key's value.
          Map keys = new HashMap();
          Map keysType = new HashMap();
                                    
          int columnNumber = 1;
            while (fields.hasNext()) {
                FieldDefinitionImpl field = (FieldDefinitionImpl)fields.next();
                if (field.isPrimaryKey()) {
                    // This reads from the row the result set is already positioned on, so the
                    // caller must have advanced it. The binding must match a column label in that
                    // result set.
                    keys.put(field.getBinding(),resultSet.getObject(field.getBinding()));
                    keysType.put(field.getBinding(),field.getDataType());
                }
                columnNumber++;
            }
            // If the table has no primary key fields, this map stays empty and read() fails later
            // with IllegalArgumentException.
            this.primaryKey = new PrimaryKey();
            this.primaryKey.putAll(keys);
            
            this.primaryKeyDataType = new PrimaryKey();
            this.primaryKeyDataType.putAll(keysType);
            
           //Get the table and column name (this is where the LOB data is)
           this.columnName = ((FieldDefinitionImpl)fieldDefinition).getBinding();   
           this.columnType = ((FieldDefinitionImpl)fieldDefinition).getDataType();
           
           this.tableName = doc.getTableName();
           
        }catch (Exception e){
            throw new RuntimeException(e.getMessage());
        }
    }
    
    /**
     * Attachment constructor.
     * This is a convenience constructor.
     *
     * @param schema The schema name
     * @param table The table name that has the data
     * @param column The column from the table
     * @param primaryKeys The primary key values
     */
    public AttachmentImpl(String schema, String table, String column, Map primaryKeys) {
        this.schemaName = schema;
        this.tableName = table;
        this.columnName = column;        
        
        // An empty map is rejected, and a null map throws NullPointerException. primaryKeyDataType
        // stays null here, so read() binds every key value unchanged.
        if(primaryKeys.isEmpty()){
            throw new IllegalArgumentException("Primary Keys must be specified for attachment columns");  
        } else{
          this.primaryKey = new PrimaryKey();
          this.primaryKey.putAll(primaryKeys);
        }
    }
   
    /**
     * Attachment constructor.
     * This is a convenience constructor.
     *
     * @param schema The schema name
     * @param table The table name that has the data
     * @param column The column from the table
     * @param primaryKeys The primary key values
     * @param primaryKeyTypes The primary key value's data type
     */
    public AttachmentImpl(String schema, String table, String column, Map primaryKeys, Map primaryKeyTypes) {
        this.schemaName = schema;
        this.tableName = table;
        this.columnName = column;       

        if(primaryKeys.isEmpty()){
            throw new IllegalArgumentException("Primary Keys must be specified for attachment columns");  
        } else{
          this.primaryKey = new PrimaryKey();
          this.primaryKey.putAll(primaryKeys);
        }
        
        // Both maps must be non-empty. read() looks up each key of primaryKeys in this map by
        // name.
        if(primaryKeyTypes.isEmpty()){
            throw new IllegalArgumentException("Primary Keys types must be specified for attachment columns");  
        } else{
          this.primaryKeyDataType = new PrimaryKey();
          this.primaryKeyDataType.putAll(primaryKeyTypes);
        }
    }

    /**
     * Invoked to populate the OutputStream with the attachment data.
     * @param ctx The search context
     * @param out The stream that needs to be populated with attachment data
     */
    public void read(SearchContext ctx, OutputStream out){
        AppsContext oaCtx = (AppsContext)ctx.getAppsContext();
        Log log = oaCtx.getLog();
        if (log.test(this, Log.PROCEDURE)){
            log.write(this, "Start read(SearchContext, OutputStream)", Log.PROCEDURE);
        }
        
        Connection conn = null;
        PreparedStatement preparedStmt = null;
        ResultSet resultSet = null;
        
        try{           
           String statement = null;
           // A null schema leaves the table unqualified. For schema S, table T and column C this
           // gives "select C from S.T where ".
           if (this.schemaName == null){
               statement = "select " +columnName +" from " +tableName +" where ";
           }else{
               statement = "select " +columnName +" from " +schemaName+"."+tableName +" where ";
           }
           
           //Get primary key values; they are bound to the query as parameters
           if (this.primaryKey.isEmpty()) {
                throw new IllegalArgumentException("Primary keys must be defined for Tables containing Attachment Columns");  
           }
           List values = new ArrayList();
           // Keys are joined with " and " in the map's iteration order. values is filled in that
           // same order, so placeholder i+1 gets values.get(i). Keys A and B give "... where A=?
           // and B=?".
           Iterator pKeys = this.primaryKey.keySet().iterator();
           while (pKeys.hasNext()) {
               String name = (String)pKeys.next();               
               String type = "";               
               if(this.primaryKeyDataType != null && !this.primaryKeyDataType.isEmpty()){
                  // When types are given, every key needs an entry, because a missing one yields
                  // null and a NullPointerException here. VARCHAR2 keys are bound as their
                  // String.valueOf text, so a numeric 42 is bound as "42". Other types bind the
                  // stored object as it is.
                  type = (String)this.primaryKeyDataType.get(name);                  
                  if (!type.equalsIgnoreCase("VARCHAR2")) {                      
                      statement += name + "=?";
                      values.add(this.primaryKey.get(name));
                  } else{
                      statement += name + "=?";
                      values.add(String.valueOf(this.primaryKey.get(name)));
                  }
               } else{
                   statement += name + "=?";//Unknown or unspecified data type
                   values.add(this.primaryKey.get(name));
               }
               if (pKeys.hasNext()){
                  statement += " and ";
               }  
           }
           if (log.test(this, Log.STATEMENT)){
               log.write(this, "Statement " +statement, Log.STATEMENT);
           }        
          
           if (conn == null){
               conn = oaCtx.getJDBCConnection();
           }
          
           // With no connection, nothing is written to out.
           if (conn == null){
               return;
           }
           
           preparedStmt = conn.prepareStatement(statement);
           for (int i = 0; i < values.size(); i++) {
               preparedStmt.setObject(i + 1, values.get(i));
           }
           resultSet = preparedStmt.executeQuery();        
           
           ResultSetMetaData metaData = resultSet.getMetaData();
           
           // Only the first matching row is read, and no row leaves out untouched. The type name
           // must be exactly "BLOB" or "CLOB". Any other type raises an exception, which is
           // rewrapped below.
           if (resultSet.next()) {
             if(metaData.getColumnTypeName(1).equals("BLOB")){
               readBlob((Blob)resultSet.getObject(1), out);  
             }else if(metaData.getColumnTypeName(1).equals("CLOB")){
               readClob((Clob)resultSet.getObject(1), out);  
             }else{
               throw new IllegalArgumentException("Illegal column type"); 
             }
           }   
            
        }catch (Exception e){
            // Every failure, including the illegal column type, surfaces as a RuntimeException
            // with only the message text.
            throw new RuntimeException(e.getMessage());
        } finally{
            // The result set and the statement are closed before the connection is released to the
            // context. A SQLException from closing is swallowed so that it does not replace the
            // query's outcome.
            try{
                if (resultSet != null){
                    resultSet.close();
                }
                if (preparedStmt != null){
                    preparedStmt.close();
                }
                if (oaCtx != null){
                    oaCtx.releaseJDBCConnection();
                }          
            }catch(SQLException se){}
            if (log.test(this, Log.PROCEDURE)){
              log.write(this, "End read(SearchContext, OutputStream)", Log.PROCEDURE);
            }
        }  
    }
    
    /**
     * Returns the type (MIME type as defined in RFC 2045, 2046) of the attachment data. 
     * @return The MIME type of the attachment data
     */
    public String getType(){
        // This is always text/plain, whether the column is a BLOB or a CLOB.
        return "text/plain";
    }
   
    /**
     * Returns the schema name which owns the table that contains the attachment data.
     * @return The schema name.
     */
    public String getSchemaName(){
        return this.schemaName;
    }
    
    /**
     * Returns the table name of the table that contains the attachment data.
     * @return the table name
     */
    public String getTableName(){
        return this.tableName;
    }
    
    /**
     * Returns the key values. 
     * @return the key values.
     */
    public Map getKeyValues(){
        // This returns the internal map itself, so a caller's changes affect later read() calls.
        return this.primaryKey;
    }
    
    /**
     * Returns the key data types.
     * @return Map with primary key data types.
     */
    public Map getKeyDataTypes(){
        // This is null for the four-argument constructor.
        return this.primaryKeyDataType;
    }
    
    /**
     * Returns the name of the column that contains the attachment data.
     * @return The column name that contains the attachment data
     */
    public String getColumnName(){
        return this.columnName;
    }  
    
   /**
     * Private method used to copy the BLOB data into the stream.
     * @param blob The LOB that holds the BLOB data.
     * @param stream The stream that must be populated with attachment data.
     * @exception IOException When a failure occurs while streaming the data.
     * @exception SQLException When a failure occurs while performing database operations.
     */
    private void readBlob(Blob blob,OutputStream stream) throws SQLException, IOException{
        int bytes_read = -1;
        // A SQL NULL writes nothing and does not flush.
        if (blob == null) {
            return;
        } 
        InputStream byte_stream = blob.getBinaryStream();
        byte byte_array[] = new byte[10];
        try {

        // Data is copied in chunks of at most 10 bytes until read returns -1. The caller's stream
        // is flushed but not closed.
        do {
            bytes_read = byte_stream.read(byte_array, 0, 10);
            if (bytes_read != -1) {
                stream.write(byte_array, 0, bytes_read); 
            }
        } while (bytes_read != -1);

        stream.flush();
        } finally {
            byte_stream.close();
        }
        
    }
   
   /**
     * Private method used to copy the CLOB data into the stream.
     * @param clob The CLOB that holds the CLOB data.
     * @param stream The stream that must be populated with attachment data.
     * @exception IOException When a failure occurs while streaming the data.
     * @exception SQLException When a failure occurs while performing database operations.
     */
    private void readClob(Clob clob, OutputStream stream) throws SQLException, IOException{
        // The PrintWriter encodes characters with the platform default charset. It records write
        // errors in its error state instead of throwing them. It is flushed but not closed, so out
        // stays open.
        PrintWriter writer = new PrintWriter(stream);
        int chars_read;
        char[] char_array;  
        // A SQL NULL writes nothing.
        if (clob == null) {
            return;
        } 
        Reader char_stream = clob.getCharacterStream();       
        char_array = new char[10];
        try {
        
        do {
           chars_read = char_stream.read(char_array, 0, 10);
           if (chars_read != -1){
             writer.write(char_array, 0, chars_read); 
           }
                
        } while (chars_read != -1);
        
        writer.flush();
        if (writer.checkError()) {
            throw new IOException("Failed to write CLOB data to the stream");
        }
        } finally {
            char_stream.close();
        }
        
    }
}
