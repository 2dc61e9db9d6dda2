/*
 * Schema node for a database object whose children are its columns, loaded on first request. Its
 * constructors create a SchemaExecutable and a column-mode SchemaMetaData. getChildren asks that
 * metadata for the column list and stores it as the children.
 */
package com.garsaza.access;

import com.garsaza.comutil.PropertySheet;

import java.io.Serializable;

public class SchemaObject extends Schema implements Access, Serializable {
    private static final String classname = SchemaObject.class.getName();

    public SchemaObject(Schema pParent, String pName, String pDesc, String pType, Connection pConnection) {
        this(pParent, pName, pDesc, pType, pConnection, null);
    }

    public SchemaObject(Schema pParent, String pName, String pDesc, String pType, Connection pConnection, Object pExt) {
        this(pParent, pName, pDesc, pType, pConnection, pExt, pName);
    }

    public SchemaObject(Schema pParent, String pName, String pDesc, String pType, Connection pConnection, Object pExt, String pAlias) {
        // this cannot be used inside the super call, so the executable and metadata are built with
        // a null schema and pointed back at this object on the next two lines.
        super(pParent, pName, pDesc, pType, null, new SchemaExecutable(null, pConnection), new SchemaMetaData(null, pConnection, true), pExt, pAlias);

        getExecutable().setSchema(this);
        getMetaData().setSchema(this);
    }

    public SchemaObject(Schema pParent, String pName, String pDesc, String pType, Connection pConnection, Object pExt, String pAlias,
            SchemaExecutable pExec, SchemaMetaData pMeta, Schemas pChildren, int iKey, int iDelta) {
        super(pParent, pName, pDesc, pType, pChildren, pExec, pMeta, pExt, pAlias, iKey, iDelta);
    }

    public Schemas getChildren() throws DataAccessException {
        Schemas children = super.getChildren();
        SchemaMetaData metadata = null;

        // Columns are fetched only while no children are stored; after setChildren, later calls
        // return the stored list without reloading.
        if (children == null && (metadata = super.getMetaData()) != null) {
            try {
                children = metadata.getSchemaObjectColumns();
                setChildren(children);
            }
            catch (Exception e) {
                if (e instanceof DataAccessException) {
                    throw (DataAccessException) e;
                }
                // Any other exception is wrapped as the cause of a new DataAccessException, so
                // callers see one checked type.
                DataAccessException dae = new DataAccessException();
                dae.initCause(e);
                throw dae;
            }
        }

        return (children);
    }

    public void parseMDSQLCommand(PropertySheet propertySheet) throws Exception {
        throw (new DataAccessException());
    }
}
