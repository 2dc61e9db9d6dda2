/*
 * Column list built on VectorSchemas that accepts each column at most once, as judged by the
 * inherited contains. A list can start empty or be filtered from another Schemas down to its
 * SchemaObjectColumn entries while keeping that source's key and delta. factory chooses a
 * constructor for any Schemas.
 */
package com.garsaza.access;

import java.io.Serializable;
import java.util.Enumeration;

public class SchemaObjectColumns extends VectorSchemas implements Access, Serializable {
    private static final String classname = SchemaObjectColumns.class.getName();

    public SchemaObjectColumns() {
        super();
    }

    public SchemaObjectColumns(Schemas schemas, int iType) {
        super(schemas, iType);
    }

    public SchemaObjectColumns(Schemas schemas, boolean bCopy) {
        super(schemas.getKey(), schemas.getDelta());
        // Without bCopy the list starts empty but still takes the source's key and delta; with it,
        // only SchemaObjectColumn elements are kept, and they are the same column objects as in
        // the source.
        if (bCopy) {
            Enumeration myenum = schemas.elements();
            Schema schema;
            try {
                while (myenum.hasMoreElements()) {
                    schema = (Schema) myenum.nextElement();
                    if (schema instanceof SchemaObjectColumn) {
                        add((SchemaObjectColumn) schema);
                    }
                }
            }
            catch (Exception e) {
            }
        }
    }

    public SchemaObjectColumns(Schemas schemas) {
        super(schemas.getKey(), schemas.getDelta());
        Enumeration myenum = schemas.elements();
        Schema schema;
        try {
            while (myenum.hasMoreElements()) {
                schema = (Schema) myenum.nextElement();
                if (schema instanceof SchemaObjectColumn) {
                    add((SchemaObjectColumn) schema);
                }
            }
        }
        catch (Exception e) {
        }
    }

    public static SchemaObjectColumns factory(Schemas schemas) {
        // Null input gives null; otherwise a new list is filtered from the input through the
        // Schemas constructor.
        SchemaObjectColumns soc = null;
        if (schemas != null) {
            if (schemas instanceof VectorSchemas) {
                soc = new SchemaObjectColumns((VectorSchemas) schemas);
            }
            else if (schemas instanceof SchemaObjectColumns) {
                soc = (SchemaObjectColumns) schemas;
            }
            else {
                soc = new SchemaObjectColumns(schemas);
            }
        }
        return (soc);
    }

    public void add(SchemaObjectColumn pColumn) {
        // A column that is already present is ignored rather than added twice; the indexed form
        // likewise leaves the list unchanged.
        if (super.contains(pColumn) == false) {
            super.add(pColumn);
        }
    }

    public void add(SchemaObjectColumn pColumn, int iIndex) {
        if (super.contains(pColumn) == false) {
            super.add(pColumn, iIndex);
        }
    }

    public void remove(SchemaObjectColumn pColumn) {
        // Removal looks the column up by its name.
        remove(pColumn.getName(), null);
    }

    public String toString() {
        String temp = new String("");
        Enumeration myenum = elements();
        Schema schema;
        while (myenum.hasMoreElements()) {
            schema = (Schema) myenum.nextElement();
            // Each name is followed by " || ", so columns A and B give "A || B || ", and an empty
            // list gives an empty string.
            temp += schema.getName().toString();
            temp += " || ";
        }
        return (temp);
    }
}
