/*
 * Builds a SchemaProcedureColumns from pSchemas, passing the VectorSchemas.REF type code to the
 * inherited two-argument constructor.
 */
package com.garsaza.access;

import java.io.Serializable;

public class SchemaProcedureColumnsRef extends SchemaProcedureColumns
       implements Access, Serializable
{
   private static final String classname = SchemaProcedureColumnsRef.class.getName();
   public  SchemaProcedureColumnsRef(Schemas pSchemas) 
   {
      super(pSchemas,VectorSchemas.REF);
   }

}
