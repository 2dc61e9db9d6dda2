package com.garsaza.access;

import com.garsaza.comutil.PropertySheet;

//------------------------------------------------------------------------------
// The Connection interface represents a connection to a database.
//------------------------------------------------------------------------------

public interface Connection extends Access {

   /**
    * This runs the Command's statement with its parameters, and the resulting rows come back as a
    * Rowset.
    */
   public Rowset execute(
      Command command
   ) throws DataAccessException;

   /**
    * Closing can fail and is reported as DataAccessException.
    */
   public void close() 
   throws DataAccessException;

   /**
    * The Transaction of this connection is returned, and no exception is declared.
    */
   public Transaction getTransaction();
   //----------------------------------------------------------------------------
   //                            Schema related APIs 
   //
   // --------------------------- (1) level Schema ----------------------------
   // Get Default schemas collection for the current user: Parameter-less method.   
   //----------------------------------------------------------------------------
   public Schemas getSchemas()
   throws DataAccessException;
   //----------------------------------------------------------------------------
   // Input parameter: A pattern for filtering schema names.
   //----------------------------------------------------------------------------
   public Schemas getSchemas(
      String schemaPattern
   ) throws DataAccessException;
   //----------------------------------------------------------------------------
   // Get a collection of schemas for a given schema.
   //----------------------------------------------------------------------------
   public Schemas getSchemas(
      Schema schema
   ) throws DataAccessException;
   //----------------------------------------------------------------------------
   // Get a schema by name.
   //----------------------------------------------------------------------------
   public Schema getSchema(
      String schemaName
   ) throws DataAccessException;
   //----------------------------------------------------------------------------
   public Schema getSchema(
      String[] schemaQualifiedName
   ) throws DataAccessException;
   //----------------------------------------------------------------------------
   //                         (2) level Object (Tables, Views, Indexes ...)
            
   // Get a collection of qualified objects.
   //----------------------------------------------------------------------------
   public Schemas getSchemaObjects(
      String objectQualifiedNamePattern
   ) throws DataAccessException;
   //----------------------------------------------------------------------------
   // Get the objects of a given schema.
   //----------------------------------------------------------------------------
   public Schemas getSchemaObjects(
      Schema qualifiedSchemaName
   ) throws DataAccessException;
   //----------------------------------------------------------------------------
   // Takes an object (table, view) qualified name and returns the object.
   //----------------------------------------------------------------------------
   public SchemaObject getSchemaObject(
      String qualifiedObjectName
   ) throws DataAccessException;
   //----------------------------------------------------------------------------
   // Takes an object qualified name as an array of name parts.
   //----------------------------------------------------------------------------
   public SchemaObject getSchemaObject(
      String[] qualifiedObjectName
   ) throws DataAccessException;
   //----------------------------------------------------------------------------
   // Get an object by name within a given schema.
   //----------------------------------------------------------------------------
   public SchemaObject getSchemaObject(
      Schema schema, 
      String objectName
   ) throws DataAccessException; 
            
   //----------------------------------------------------------------------------
   //                            (2) level Procedure  
   // Get a collection of procedures matching a qualified name.
   //----------------------------------------------------------------------------
   public Schemas getSchemaProcedures(
      String qualifiedProcedureName
   ) throws DataAccessException;
   //----------------------------------------------------------------------------
   // This method returns a collection of procedures belonging to a given schema.
   //----------------------------------------------------------------------------
   public Schemas getSchemaProcedures (
      Schema qualifiedSchema
   ) throws DataAccessException;
   //----------------------------------------------------------------------------
   // Get a procedure by its qualified name.
   //----------------------------------------------------------------------------
   public SchemaProcedure getSchemaProcedure(
      String qualifiedProcedureName
   ) throws DataAccessException;
   //----------------------------------------------------------------------------
   public SchemaProcedure getSchemaProcedure(
      String[] namesArray
   ) throws DataAccessException;
   //----------------------------------------------------------------------------
   // Get a procedure by name within a given schema.
   //----------------------------------------------------------------------------
   public SchemaProcedure getSchemaProcedure(
      Schema schema, 
      String procName
   ) throws DataAccessException; 
   //----------------------------------------------------------------------------
   // This method returns the objects of all schemas.
   //----------------------------------------------------------------------------
   public Schemas getAllSchemasObjects() 
   throws DataAccessException;
   //----------------------------------------------------------------------------
   // This mehod returns the procedures of all schemas.
   //----------------------------------------------------------------------------
   public Schemas getAllSchemasProcedures() 
   throws DataAccessException;
   //----------------------------------------------------------------------------
   // Return the columns of the object as specified by the input paramater.
   //----------------------------------------------------------------------------
   public SchemaObjectColumns getSchemaObjectColumns(
      SchemaObject schemaObject
   ) throws DataAccessException; 
   //
   // Version of the above with an offset and a row limit.
   //
   public SchemaObjectColumns getSchemaObjectColumns(
      SchemaObject mainSchemaObject, 
      long         offset,
      long         rowLimit
   ) throws DataAccessException;
   //----------------------------------------------------------------------------
   // Get procedure metaDat containing information about input arguments.
   //----------------------------------------------------------------------------
   public ProcedureMetaData getProcedureMetaData(
      SchemaProcedure storedProcedureQualifiedName
   ) throws DataAccessException;
   //----------------------------------------------------------------------------
   // Returns the data of a schema object.
   //----------------------------------------------------------------------------
   public Rowset getData(
      SchemaObject schemaObjectQualifiedName
   ) throws DataAccessException;
   //----------------------------------------------------------------------------
   // versions for simple select
   //----------------------------------------------------------------------------
   public Rowset getData(
      Selector selector
   ) throws DataAccessException;
      
   //----------------------------------------------------------------------------
   // For procedures call: part of this interface.
   //----------------------------------------------------------------------------
   public CallResults call(
                 SchemaProcedure schemaProcedureQualifiedName,
                 ParameterList   inputArguments
           ) throws DataAccessException;
    // simple version. 
    public CallResults call(
        SchemaProcedure schemaProcedureQualifiedName
    ) throws DataAccessException;
   /**
    * These overloads build a qualified name string for a schema object, an object column, a
    * procedure or a procedure column. None of them declares an exception.
    */
   public String getQualifiedName(
      SchemaObject schemaObject
   );
   public String getQualifiedName(
      SchemaObjectColumn schemaObjectColumn
   );
   public String getQualifiedName(
      SchemaProcedure schemaProcedure
   );
   public String getQualifiedName(
      SchemaProcedureColumn schemaProcedureColumn
   );
   // Comparator classes used to sort schemas, schema objects, schema 
   // procedures and object columns.
   public Class[] getSchemaClassComparator();
   /**
    * Each comparator accessor returns Class objects, not comparator instances. The object,
    * procedure and object column kinds each have their own array.
    */
   public Class[] getSchemaObjectClassComparator();
   public Class[] getSchemaProcedureClassComparator();
   public Class[] getSchemaObjectColumnClassComparator();
   /**
    * The property sheet of this connection is returned, and no exception is declared.
    */
   public PropertySheet getPropertySheet();
   /**
    * The product name is returned as a String, and no exception is declared.
    */
   public String getProductName();
}
