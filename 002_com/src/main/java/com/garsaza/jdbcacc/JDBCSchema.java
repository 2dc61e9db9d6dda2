package com.garsaza.jdbcacc;

import com.garsaza.access.Access;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.DataSourceManager;
import com.garsaza.access.Schema;
import com.garsaza.access.Schemas;
import com.garsaza.comutil.Debug;

import java.io.Serializable;

/**
 * An JDBCConnection object refers to a database source. 
 * A JDBCSchema is a specific database on that source.
 *
 */
public class JDBCSchema
    extends Schema 
    implements Access, Serializable
{
    private static final String classname = JDBCSchema.class.getName();
    
    /* flag indicating whether our Schemas have been initialized */
    private boolean gotchildren = false;

    /* our connection object */
    private JDBCConnection connection = null;

    /* the type terms used for catalogs and schemas */
    private String catTerm = null;
    private String schemaTerm = null;

    /*
     * Base constructor invoked by a Connection.
     */
    public JDBCSchema(Schema pParent, String pName, String pDesc, 
            String pType, JDBCConnection pConnection, String pCatTerm, 
            String pSchemaTerm) {
        super( pParent, pName, pDesc, pType, null, null, null);
        connection = pConnection;
        catTerm = pCatTerm;
        schemaTerm = pSchemaTerm;
    }

    /*
     * Returns the children, loading them on the first call.
     */
    @Override
    public Schemas getChildren() throws DataAccessException {
        try {
            // The flag is set before loading and cleared again if loading fails, so a later
            // call retries the load.
            if (!gotchildren) {
                gotchildren = true;
                // A schema with no type gets no children.
                if (getType() != null) {
                    // A catalog loads its schemas only when the source has a schema term. Without
                    // one, objects and procedures are loaded directly under the catalog.
                    if ((equalsType(catTerm))) {
                        if (schemaTerm == null) {
                            getSchemaChildren();
                        } else {
                            addChildren(connection.getSchemas
                						(this));
                        }
                    } else if (equalsType(schemaTerm)) {
                        getSchemaChildren();
                    }
                }
            }
        } catch (Exception e) {
			// Logged only; this doesn't surface to the front end.
            DataSourceManager.logMsg("ExceptionCaught", 
				new Object[] {classname, "getChildren", e.getMessage()});
            gotchildren = false;
        }
        // Returned even when loading failed, so the result may be empty or partial.
        return super.getChildren();
    }

    private void getSchemaChildren() {
        try {
            // Procedures are loaded only if loading objects did not throw, and both failures are
            // only logged.
            connection.getSchemaObjects(this);
            connection.getSchemaProcedures(this);
        } catch (Exception e) {
			// Logged only; this doesn't surface to the front end.
            DataSourceManager.logMsg("ExceptionCaught", 
				new Object[] {classname, "getSchemaChildren", e.getMessage()});
            gotchildren = false;
		}
    }

    @Override
    public String toString() {
        Debug debug = new Debug(this, classname);
        debug.append( "gochildren=" + gotchildren );
        debug.append( ", schema=" + super.toString() );
        return debug.toString();
    }
}   /* end of class JDBCSchema */
