/*
 * Column list copied from another Schemas through the typed VectorSchemas constructor, always with
 * type code 3.
 */
package com.garsaza.access;

import java.io.Serializable;

public class SchemaObjectColumnsRef extends SchemaObjectColumns implements Access, Serializable {
    private static final String classname = SchemaObjectColumnsRef.class.getName();

    public SchemaObjectColumnsRef(Schemas schemas) {
        super(schemas, 3);
    }
}
