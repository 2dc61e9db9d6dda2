/*
 * Builds a REF-mode Schemas that carries another collection's key and delta and stores no
 * elements; updateCache resolves it through getSchemas.
 */
package com.garsaza.access;

import java.io.Serializable;

public class SchemasRef extends Schemas
       implements Access, Serializable
{
   private static final String classname = SchemasRef.class.getName();
   public  SchemasRef(Schemas pSchemas) 
   {
      super(pSchemas.getKey(),pSchemas.getDelta(),Schemas.REF);
   }

}
