/*
 * Schema node for a stored procedure whose children are built on first request from its
 * ProcedureMetaData. The constructors attach a SchemaExecutable and a procedure-mode
 * SchemaMetaData that point back to this node. getChildren turns the metadata's return value,
 * parameters and result sets into up to three grouping Schema nodes, stores them, and returns null
 * when there are none.
 */
package com.garsaza.access;

import java.io.Serializable;
import java.util.Vector;

public class SchemaProcedure extends Schema implements Access, Serializable {
    private static final String classname = SchemaProcedure.class.getName();

    public SchemaProcedure(Schema pParent, String pName, String pDesc, String pType, Connection pConnection) {
        this(pParent, pName, pDesc, pType, pConnection, null);
    }

    public SchemaProcedure(Schema pParent, String pName, String pDesc, String pType, Connection pConnection, Object pExt) {
        this(pParent, pName, pDesc, pType, pConnection, pExt, pName);
    }

    public SchemaProcedure(Schema pParent, String pName, String pDesc, String pType, Connection pConnection, Object pExt, String pAlias) {
        // this cannot appear in the super call, so the executable and metadata get a null schema
        // first and are pointed at this node below.
        super(pParent, pName, pDesc, pType, null, new SchemaExecutable(null, pConnection), new SchemaMetaData(null, pConnection, false), pExt, pAlias);

        getExecutable().setSchema(this);
        getMetaData().setSchema(this);
    }

    public SchemaProcedure(Schema pParent, String pName, String pDesc, String pType, Connection pConnection, Object pExt, String pAlias,
            SchemaExecutable pExec, SchemaMetaData pMeta, Schemas pChildren, int iKey, int iDelta) {
        super(pParent, pName, pDesc, pType, pChildren, pExec, pMeta, pExt, pAlias, iKey, iDelta);
    }

    public Schemas getChildren() throws DataAccessException {
        Schemas children = super.getChildren();
        SchemaMetaData metadata = null;

        if (children == null && (metadata = super.getMetaData()) != null) {
            try {
                ProcedureMetaData pmeta = metadata.getProcedureMetaData();
                SchemaProcedureColumn spc = null;
                SchemaProcedureColumns spcs = null;
                if (pmeta != null) {
                    children = new VectorSchemas();

                    spc = pmeta.getReturnValue();
                    if (spc != null) {
                        spcs = new SchemaProcedureColumns();
                        spcs.add(spc);

                        // The single return column is wrapped in its own SchemaProcedureColumns so
                        // the ReturnValue node has a column list as children.
                        children.add(new Schema(this, "ReturnValue", "The return value for the procedure", "ReturnValue", spcs, null, null));
                    }

                    spcs = pmeta.getParameters();
                    if (spcs != null) {
                        children.add(new Schema(this, "Parameters", "The parameters for the procedure", "Parameters", spcs, null, null));
                    }

                    Vector v = pmeta.getResultSets();
                    VectorSchemas vs = null;
                    if (v != null) {
                        vs = new VectorSchemas();
                        // The group node is added before it is filled; vs is the same object the
                        // node holds, so the later adds show up under it.
                        Schema rs = new Schema(this, "Result Sets", "The result sets for the procedure", "Result Sets", vs, null, null);
                        children.add(rs);

                        for (int idx = 0; idx < v.size(); idx++) {
                            // Result sets are numbered from 1, so the element at index 0 becomes
                            // "Result Set 1"; each element must be a Schemas.
                            vs.add(new Schema(rs, "Result Set " + (idx + 1), "Result set " + (idx + 1), "Result Set", (Schemas) v.elementAt(idx),
                                    null, null));
                        }
                    }

                    ((VectorSchemas) children).trim();

                    setChildren(children);
                }
            }
            catch (Exception e) {
                // DataAccessException and runtime exceptions propagate; any other exception is
                // dropped, which leaves children null so null is returned.
                if (e instanceof DataAccessException) {
                    throw (DataAccessException) e;
                }
                if (e instanceof RuntimeException) {
                    throw (RuntimeException) e;
                }
            }
        }

        // An empty list is stored by setChildren yet reported as null; for example, metadata with
        // no return value, parameters or result sets yields null now and on later calls.
        return (children == null || children.size() == 0 ? null : children);
    }
}
