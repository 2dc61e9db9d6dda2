package com.garsaza.access;

import java.io.Serializable;

public class SchemaRef extends Schema implements Access, Serializable
{
   private static final String classname = SchemaRef.class.getName();

   /**
    * Keeps only the key and delta of pSchema, no other state.
    */
   public SchemaRef(Schema pSchema) { super(pSchema.getKey(),pSchema.getDelta()); }
}

//-- this is a typesafe reference to a schema
