/*
 * Reads foreign key metadata from the FND dictionary tables over a connection taken from the
 * SearchContext. It turns that metadata into relation objects or descriptive strings. getRelations
 * builds a query whose two IN lists both name the given entities and binds each name twice. It
 * wraps each row in an EntityRelDefImpl whose ends are looked up in that same list by getEntity
 * and getEntityAttr. getReferredEntities and getReferingEntities each run one query fixed to a
 * single table name, on opposite sides of the foreign key, and return "name#module#description"
 * strings. Each query method releases its connection in a finally block and does not propagate SQL
 * errors.
 */
package oracle.apps.fnd.search.meta.impl;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.EntityAttrDef;
import oracle.apps.fnd.search.meta.EntityDef;
import oracle.apps.fnd.search.meta.EntityRelations;
import oracle.jdbc.OraclePreparedStatement;

/**
 *
 * Derives entity relations from the FND foreign key metadata.
 *
 */

public class EntityRelationsImpl
	implements  EntityRelations
{
  public static final String RCS_ID =
          "$Header: EntityRelationsImpl.java 120.5.12010000.3 2009/04/14 13:21:19 vsoolapa ship $";

  /**
   * @param searchContext
   * @param entityList
   * @return ArrayList
   */
  public ArrayList getRelations(SearchContext searchContext, ArrayList entityList)
  {
    EntityRelDefImpl entityRelDef = null;
  	ArrayList entityRelDefList = new ArrayList();
  	// The join runs from foreign key a through its columns b/c on the referencing table t1, and
  	// through primary key d/e to column f on the referenced table t2. Columns are paired where
  	// primary_key_sequence equals foreign_key_sequence, so each row is one column pair of a key.
  	// Keys whose table id equals their primary key table id are excluded. The text ends at "in "
  	// so that the loop below can append the bind list.
  	String stmtrel =
            "select t1.table_name, fa1.application_short_name, c.column_name, "+
            "t2.table_name, fa2.application_short_name, f.column_name "+
            "from fnd_foreign_keys a, "+
            "fnd_foreign_key_columns b, "+
	       	"fnd_columns c,"+
            "fnd_tables t1, "+
            "fnd_primary_keys d, "+
            "fnd_primary_key_columns e, "+
            "fnd_columns f, "+
            "fnd_tables t2, "+
            "fnd_application fa1, "+
            "fnd_application fa2 "+
            "where t1.application_id = fa1.application_id "+
            "and   t2.application_id = fa2.application_id "+
            "and   a.application_id = b.application_id "+
            "and   a.foreign_key_id = b.foreign_key_id "+
            "and   a.table_id <> a.primary_key_table_id "+
            "and   c.application_id = b.application_id "+
            "and   c.column_id = b.column_id "+
            "and   d.application_id = a.primary_key_application_id "+
            "and   d.primary_key_id = a.primary_key_id "+
            "and   e.application_id = d.application_Id "+
            "and   e.primary_key_id = d.primary_key_id "+
            "and   e.primary_key_sequence = b.foreign_key_sequence "+
            "and   f.application_id = e.application_id "+
            "and   f.column_id = e.column_id "+
            "and   t1.table_id = a.table_id "+
            "and   t1.application_id = a.application_id "+
      	    "and   t1.table_name in ";
      searchContext.getLogger();
      String referencingEntityName;
      String referencingAttrName;
      String referencedEntityName;
      String referencedAttrName;
      Hashtable hTable = new Hashtable();

      StringBuffer rels = new StringBuffer();
      rels.append(stmtrel);
      Connection con = null;
      OraclePreparedStatement opsrel = null;
      ResultSet rsrel = null;
      // For two entities the first loop appends "(:table1, :table2) " and the second appends
      // "(:table3, :table4) ".
      int entityCount = entityList.size();
      for(int i=0;i<entityCount;i++)
      {
        // The opening parenthesis goes before the first name, a comma between names, and the
        // closing parenthesis after the last.
        if(i == 0)
          rels.append("(");
        rels.append(":table"+(i+1));
        if(i < entityCount-1)
          rels.append(", ");
        if(i == entityCount-1)
          rels.append(") ");
      }
      // These conditions restrict the referenced table to the same entity list, so only relations
      // whose two ends are both in entityList come back.
      rels.append("and   t2.table_id = a.primary_key_table_id ");
      rels.append("and   t2.application_id = a.primary_key_application_id ");
      rels.append("and   t2.table_name in ");
       for(int i=0;i<entityCount;i++)
      {
        if(i == 0)
          rels.append("(");
        // Numbering continues past entityCount so that the two lists use distinct placeholder
        // names.
        rels.append(":table"+(i+1+entityCount));
        if(i < entityCount-1)
          rels.append(", ");
        if(i == entityCount-1)
          rels.append(") ");
      }

      try{
         con = searchContext.getConnection();
         opsrel = (OraclePreparedStatement)con.prepareStatement(rels.toString());
         // Declares each of the six selected columns to the Oracle driver as VARCHAR with a
         // maximum length: 30 for table and column names, 50 for application short names.
         opsrel.defineColumnType(1, java.sql.Types.VARCHAR,30);
         opsrel.defineColumnType(2, java.sql.Types.VARCHAR,50);
         opsrel.defineColumnType(3, java.sql.Types.VARCHAR,30);
         opsrel.defineColumnType(4, java.sql.Types.VARCHAR,30);
         opsrel.defineColumnType(5, java.sql.Types.VARCHAR,50);
         opsrel.defineColumnType(6, java.sql.Types.VARCHAR,30);
         // Binding is by position, not by placeholder name: entity i goes to position i+1 in the
         // first list and i+1+entityCount in the second. With two entities, the first name is
         // bound at 1 and 3.
         for(int i=0; i<entityCount; i++)
         {
          opsrel.setString(i+1, ((EntityDef)entityList.get(i)).getEntityName());
          opsrel.setString(i+1+entityCount, ((EntityDef)entityList.get(i)).getEntityName());
         }
         rsrel = opsrel.executeQuery();
         while(rsrel.next())
         {
            entityRelDef = new EntityRelDefImpl();
            // Only the table and column names (columns 1, 3, 4 and 6) are read; the application
            // short names in columns 2 and 5 are ignored.
            referencingEntityName = rsrel.getString(1);
            referencingAttrName   = rsrel.getString(3);
            referencedEntityName  = rsrel.getString(4);
            referencedAttrName    = rsrel.getString(6);
            // Ends are set through setters, so no null check runs here, unlike the four-argument
            // constructor. The casts require the list to hold EntityDefImpl objects whose
            // attributes are EntityAttrDefImpl.
            entityRelDef.setReferencingEntity((EntityDefImpl)getEntity(entityList, referencingEntityName));
            entityRelDef.setReferencingEntityAttr((EntityAttrDefImpl)getEntityAttr(entityList, referencingEntityName, referencingAttrName));
            entityRelDef.setReferencedEntity((EntityDefImpl)getEntity(entityList, referencedEntityName));
            entityRelDef.setReferencedEntityAttr((EntityAttrDefImpl)getEntityAttr(entityList, referencedEntityName, referencedAttrName));
            entityRelDef.setRelDerived(true);
      	    entityRelDefList.add(entityRelDef);
         }
      }
      catch(SQLException ex){
         // On a SQL failure the relations built so far are returned; the finally block still runs
         // first.
         return entityRelDefList;
      }
      finally{
        // Errors while closing are ignored, so the connection below is released even if a close
        // fails.
        try {
          if (opsrel != null)
          {
            opsrel.close();
            opsrel = null;
          }
          if (rsrel != null)
          {
            rsrel.close();
            rsrel = null;
          }
        }
        catch(Exception ex1)
        {
        }
        searchContext.releaseConnection(con);
       }

       return entityRelDefList;
  }

  /**
   *
   * @param searchContext
   * @param entityList
   * @return EntityDef
   */
  public EntityDef getDrivingEntity(SearchContext searchContext, ArrayList entityList)
  {
      // Always returns the first entity in the list; an empty list makes ArrayList.get throw
      // IndexOutOfBoundsException. The search context is not used.
      EntityDef entityDef = null;
      return (EntityDef)entityList.get(0);
  }

  /**
   * Linear scan with a case-insensitive name match; the first match wins, and null is returned
   * when nothing matches.
   */
  private EntityDef getEntity(ArrayList entities, String entity)
  {
        for(int i =0; i< entities.size(); i++)
        {
             if(((EntityDef)entities.get(i)).getEntityName().
                                    equalsIgnoreCase(entity))
              return (EntityDef)entities.get(i);
        }
        return null;
  }

  /**
   * Resolves the entity by name first, then scans its attributes for a case-insensitive name
   * match, returning null when no attribute matches.
   */
  private EntityAttrDef getEntityAttr(ArrayList entities, String entity, String entityAttr)
  {
       EntityDef entityDef = getEntity(entities, entity);
       EntityAttrDef[] entityAttrDef = entityDef.getAttributes();
	   for(int i =0; i< entityAttrDef.length; i++)
       {
            if( (entityAttrDef[i].getAttrName()).
                            equalsIgnoreCase(entityAttr))
              return entityAttrDef[i];
	   }
       return null;
  }

  /**
  * @param sCtx
  * @param entity
  * @return String[]
  */
  public String[] getReferredEntities(SearchContext sCtx,  String entity)
  {
    // Uses the same join as getRelations, but fixes the referenced table t2 to the bound name and
    // selects the distinct referencing tables t1. The result is the tables whose foreign keys
    // point at the given entity.
    String stmtrel =
      "select distinct t1.table_name, fa1.application_short_name, "+
            "t1.description "+
            "from fnd_foreign_keys a, "+
            "fnd_foreign_key_columns b, "+
	         "fnd_columns c,"+
            "fnd_tables t1, "+
            "fnd_primary_keys d, "+
            "fnd_primary_key_columns e, "+
            "fnd_columns f, "+
            "fnd_tables t2, "+
            "fnd_application fa1, "+
            "fnd_application fa2 "+
            "where t1.application_id = fa1.application_id "+
            "and   t2.application_id = fa2.application_id "+
            "and   a.application_id = b.application_id "+
            "and   a.foreign_key_id = b.foreign_key_id "+
            "and   a.table_id <> a.primary_key_table_id "+
            "and   c.application_id = b.application_id "+
            "and   c.column_id = b.column_id "+
            "and   d.application_id = a.primary_key_application_id "+
            "and   d.primary_key_id = a.primary_key_id "+
            "and   e.application_id = d.application_Id "+
            "and   e.primary_key_id = d.primary_key_id "+
            "and   e.primary_key_sequence = b.foreign_key_sequence "+
            "and   f.application_id = e.application_id "+
            "and   f.column_id = e.column_id "+
            "and   t1.table_id = a.table_id "+
            "and   t1.application_id = a.application_id "+
            "and   t2.table_name = :table_name "+
            "and   t2.table_id = a.primary_key_table_id "+
            "and   t2.application_id = a.primary_key_application_id ";

       Connection con = null;
       OraclePreparedStatement opsrel = null;
       ResultSet rsrel = null;
       ArrayList entityDetlsList = new ArrayList();
       String[] entityDetls = null;

       try{
         con = sCtx.getConnection();
         opsrel = (OraclePreparedStatement)con.prepareStatement(stmtrel);
         opsrel.defineColumnType(1, java.sql.Types.VARCHAR,30);
         opsrel.defineColumnType(2, java.sql.Types.VARCHAR,50);
         // The description column is declared with no maximum length.
         opsrel.defineColumnType(3, java.sql.Types.VARCHAR);
         // The single placeholder :table_name is bound at position 1.
         opsrel.setString(1, entity);
         rsrel = opsrel.executeQuery();
         while(rsrel.next())
         {
           String entityName = rsrel.getString(1);
           String entityModule = rsrel.getString(2);
           String entityDesc = rsrel.getString(3);
           // Each row becomes "name#module#description", for example "T1#APP#Some text"; a null
           // column is concatenated as the text "null".
           entityDetlsList.add(entityName + "#" + entityModule + "#" +
                               entityDesc);
         }
       }
       catch(SQLException ex){

       }
       finally{
           try {
             if (opsrel != null)
             {
               opsrel.close();
               opsrel = null;
             }
             if (rsrel != null)
             {
               rsrel.close();
               rsrel = null;
             }
           }
           catch(Exception ex1)
           {
           }
           sCtx.releaseConnection(con);
       }
       // The presized array is filled by toArray, so the result is never null and is empty when no
       // rows were read.
       entityDetls = new String[entityDetlsList.size()];
       entityDetls = (String[])entityDetlsList.toArray(entityDetls);
       return entityDetls;

  }

  /**
  * @param sCtx
  * @param entity
  * @return String[]
  */
  public String[] getReferingEntities(SearchContext sCtx,  String entity)
  {
   // This query mirrors getReferredEntities with the sides swapped. It fixes the referencing table
   // t1 to the bound name and selects the distinct tables t2 that its foreign keys reference.
   String stmtrel =
            "select distinct t2.table_name, fa2.application_short_name, "+
            "t2.description "+
            "from fnd_foreign_keys a, "+
            "fnd_foreign_key_columns b, "+
	       	"fnd_columns c,"+
            "fnd_tables t1, "+
            "fnd_primary_keys d, "+
            "fnd_primary_key_columns e, "+
            "fnd_columns f, "+
            "fnd_tables t2, "+
            "fnd_application fa1, "+
            "fnd_application fa2 "+
            "where t1.application_id = fa1.application_id "+
            "and   t2.application_id = fa2.application_id "+
            "and   a.application_id = b.application_id "+
            "and   a.foreign_key_id = b.foreign_key_id "+
            "and   a.table_id <> a.primary_key_table_id "+
            "and   c.application_id = b.application_id "+
            "and   c.column_id = b.column_id "+
            "and   d.application_id = a.primary_key_application_id "+
            "and   d.primary_key_id = a.primary_key_id "+
            "and   e.application_id = d.application_Id "+
            "and   e.primary_key_id = d.primary_key_id "+
            "and   e.primary_key_sequence = b.foreign_key_sequence "+
            "and   f.application_id = e.application_id "+
            "and   f.column_id = e.column_id "+
            "and   t1.table_id = a.table_id "+
            "and   t1.application_id = a.application_id "+
            "and   t1.table_name = :table_name "+
            "and   t2.table_id = a.primary_key_table_id "+
            "and   t2.application_id = a.primary_key_application_id ";

      Connection con = null;
      OraclePreparedStatement opsrel = null;
      ResultSet rsrel = null;
      ArrayList entityDetlsList = new ArrayList();
      String[] entityDetls = null;

      try{
         con = sCtx.getConnection();
         opsrel = (OraclePreparedStatement)con.prepareStatement(stmtrel);
         opsrel.defineColumnType(1, java.sql.Types.VARCHAR,30);
         opsrel.defineColumnType(2, java.sql.Types.VARCHAR,50);
         opsrel.defineColumnType(3, java.sql.Types.VARCHAR);
         opsrel.setString(1, entity);
         rsrel = opsrel.executeQuery();
         while(rsrel.next())
         {
           String entityName = rsrel.getString(1);
           String entityModule = rsrel.getString(2);
           String entityDesc = rsrel.getString(3);
           // The strings have the same "name#module#description" layout as in getReferredEntities.
           entityDetlsList.add(entityName + "#" + entityModule + "#" +
                               entityDesc);
         }
       }
       catch(SQLException ex){

       }
       finally{
           try {
             if (opsrel != null)
             {
               opsrel.close();
               opsrel = null;
             }
             if (rsrel != null)
             {
               rsrel.close();
               rsrel = null;
             }
           }
           catch(Exception ex1)
           {
           }
           sCtx.releaseConnection(con);
       }
       // As in getReferredEntities, an empty or failed query yields a zero-length array rather
       // than null.
       entityDetls = new String[entityDetlsList.size()];
       entityDetls = (String[])entityDetlsList.toArray(entityDetls);
       return entityDetls;
  }
}
