/*
 * Holds the lazily loaded metadata for one schema entry: when isanobject is true it serves a
 * column list (SchemaObjectColumns), otherwise procedure metadata (ProcedureMetaData). The
 * metadata is fetched through the Connection on first access and then cached in metadata. The
 * owning Schema and the Connection come from a constructor or from setSchema and setConnection,
 * and the Connection must be set before a getter has to load. copy merges another holder's state
 * into this one, then updateRefs refreshes the cached object. getMetaData calls the getter that
 * matches isanobject.
 */
package com.garsaza.access;

import java.io.Serializable;

public class SchemaMetaData implements Access, Serializable {
    private static final String classname = SchemaMetaData.class.getName();

    /**
     * Transient, like connection: after deserialization both are null until setSchema and
     * setConnection are called again, while isanobject and metadata are kept.
     */
    private transient Schema schema;

    private transient Connection connection;

    /**
     * Selects the metadata kind: true means column metadata, false means procedure metadata, and
     * the getter for the other kind returns null.
     */
    private boolean isanobject;

    /**
     * Cache of the loaded object; while it is null the getters load through the connection.
     */
    private Object metadata = null;

    public SchemaMetaData() {
        super();
    }

    public SchemaMetaData(Schema pSchema, Connection pConnection, boolean iIsanobject) {
        schema = pSchema;
        connection = pConnection;
        this.isanobject = iIsanobject;
    }

    public SchemaMetaData(Schema pSchema, Connection pConnection, boolean iIsanobject, Object pMeta) {
        schema = pSchema;
        connection = pConnection;
        this.isanobject = iIsanobject;
        metadata = pMeta;
    }

    public void copy(SchemaMetaData pCopy) {
        this.isanobject = pCopy.isanobject;
        // When both sides already hold metadata, pCopy's content is copied into the existing
        // object in place, chosen by pCopy's type; otherwise the reference is taken over, so a
        // null in pCopy clears this cache and a null here ends up sharing pCopy's object.
        if (metadata != null && pCopy.metadata != null) {
            if (pCopy.metadata instanceof SchemaObjectColumns) {
                ((SchemaObjectColumns) metadata).copy((SchemaObjectColumns) pCopy.metadata);
            }
            else if (pCopy.metadata instanceof ProcedureMetaData) {
                ((ProcedureMetaData) metadata).copy((ProcedureMetaData) pCopy.metadata);
            }
        }
        else {
            this.metadata = pCopy.metadata;
        }

        updateRefs();
    }

    public void updateRefs() {
        try {
            if (metadata != null) {
                if (metadata instanceof SchemaObjectColumns) {
                    // updateCache returns the object to keep, which replaces the cached one; any
                    // exception is caught and discarded, leaving metadata as it was.
                    metadata = ((SchemaObjectColumns) metadata).updateCache();
                }
                else if (metadata instanceof ProcedureMetaData) {
                    ((ProcedureMetaData) metadata).updateRefs();
                }
            }
        }
        catch (Exception e) {
        }
    }

    public void setSchema(Schema pSchema) {
        schema = pSchema;
    }

    public Schema getSchema() {
        return (schema);
    }

    public void setConnection(Connection pConnection) {
        connection = pConnection;
    }

    public Connection getConnection() {
        return (connection);
    }

    public SchemaObjectColumns getSchemaObjectColumns() throws DataAccessException {
        SchemaObjectColumns soc = null;

        if (isanobject) {
            if (metadata != null) {
                soc = (SchemaObjectColumns) metadata;
            }
            else {
                metadata = soc = connection.getSchemaObjectColumns((SchemaObject) schema);
            }
        }

        return (soc);
    }

    public SchemaObjectColumns getSchemaObjectColumns(long start, long end) throws DataAccessException {
        SchemaObjectColumns soc = null;

        // Once a list is cached it is returned whatever start and end are; the range only affects
        // the first load.
        if (isanobject) {
            if (metadata != null) {
                soc = (SchemaObjectColumns) metadata;
            }
            else {
                metadata = soc = connection.getSchemaObjectColumns((SchemaObject) schema, start, end);
            }
        }

        return (soc);
    }

    public ProcedureMetaData getProcedureMetaData() throws DataAccessException {
        ProcedureMetaData pmd = null;

        if (isanobject == false) {
            if (metadata != null) {
                pmd = (ProcedureMetaData) metadata;
            }
            else {
                metadata = pmd = connection.getProcedureMetaData((SchemaProcedure) schema);
            }
        }

        return (pmd);
    }

    public void setMetaData(Object pMetaData) {
        metadata = pMetaData;
        if (schema != null) {
            schema.setMetaData(this);
        }
    }

    public Object getMetaData() throws DataAccessException {
        return (isanobject ? (Object) (getSchemaObjectColumns()) : (Object) (getProcedureMetaData()));
    }

    public Object getMetaDataReference() {
        return (metadata);
    }

    public String toString() {
        String temp = "";

        temp = classname + "(" + hashCode() + ")\n";

        temp += "schema=" + schema.hashCode() + ", ";
        temp += "connection=" + connection.hashCode() + ", ";
        temp += "isanobject=" + isanobject + ", ";
        temp += "metadata=" + metadata + "\n";

        return (temp);
    }
}
