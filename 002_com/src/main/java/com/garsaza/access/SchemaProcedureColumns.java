/*
 * Holds only SchemaProcedureColumn entries on top of VectorSchemas. The copying constructors take
 * key and delta from another Schemas, walk its elements and add only the SchemaProcedureColumn
 * ones. If any element raises an exception, the walk stops quietly and keeps what was added so
 * far. factory picks how to wrap an arbitrary Schemas, and remove drops a column by its name
 * alone.
 */
package com.garsaza.access;

import java.io.Serializable;
import java.util.Enumeration;

public class SchemaProcedureColumns extends VectorSchemas
               implements Access, Serializable
{
   private static final String classname = SchemaProcedureColumns.class.getName();

   public SchemaProcedureColumns() { super(); }
   public SchemaProcedureColumns(Schemas pSchemas, int pType)
   {
      super(pSchemas,pType);
   }

   /**
    * When pCopy is false, only key and delta are taken over and the collection starts empty.
    */
   public SchemaProcedureColumns(Schemas pSchemas,boolean pCopy) {
      super(pSchemas.getKey(),pSchemas.getDelta());
      if (pCopy) {
         Schema schema;
         Enumeration myenum = pSchemas.elements();
         try {
            while (myenum.hasMoreElements()) {
               schema = (Schema)myenum.nextElement();
               if (schema instanceof SchemaProcedureColumn) {
                  add((SchemaProcedureColumn)schema);
               }
            }
         } catch (Exception e) { }
      }
   }

   public SchemaProcedureColumns(Schemas pSchemas) {
      super(pSchemas.getKey(),pSchemas.getDelta());
      Schema schema;
      Enumeration myenum = pSchemas.elements();
      try {
         while (myenum.hasMoreElements()) {
            schema = (Schema)myenum.nextElement();
            if (schema instanceof SchemaProcedureColumn) {
               add((SchemaProcedureColumn)schema);
            }
         }
      } catch (Exception e) { }
   }

   /**
    * Returns null for a null argument. A VectorSchemas argument resolves to the single-Schemas
    * constructor, so a new collection is built that keeps only the column entries.
    */
   public static SchemaProcedureColumns factory(Schemas pSchemas)
   {
      SchemaProcedureColumns spc = null;

      if (pSchemas != null) {
         if (pSchemas instanceof VectorSchemas) {
            spc = new SchemaProcedureColumns((VectorSchemas)pSchemas);
         } else if (pSchemas instanceof SchemaProcedureColumns) {
            spc = (SchemaProcedureColumns)pSchemas;
         } else {
            spc = new SchemaProcedureColumns(pSchemas);
         }
      }

      return(spc);
   }

   public void add(SchemaProcedureColumn pColumn)
   {
      super.add(pColumn);
   }

   /**
    * Passes a null type, so the first entry for which Schema.equals(name, null) holds is removed,
    * and no other.
    */
   public void remove(SchemaProcedureColumn pColumn)
   {
      remove(pColumn.getName(),(String)null);
   }

}
