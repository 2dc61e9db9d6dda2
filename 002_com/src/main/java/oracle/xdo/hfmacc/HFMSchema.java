/*
 * Represents one node in a schema tree whose children are loaded lazily from an HFMConnection. The
 * first getChildren call picks applications or databases by matching this node's type against
 * catTerm or schemaTerm, stores the result through setChildren and marks it as fetched. Later
 * calls return the stored children from the superclass without asking the connection again.
 */
package oracle.xdo.hfmacc;

import com.garsaza.access.Access;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.Schema;
import com.garsaza.access.Schemas;
import com.garsaza.comutil.Debug;

import java.io.Serializable;

/**
 * Implement the schemas for the HFM access
 * Presents HFMApplications and HFMDatabases
 * as children of a HFMSchema
 *
 * @see HFMacc
 */
public class HFMSchema extends Schema
  implements Access,  Serializable {


  private static final String classname = HFMSchema.class.getName();

  /**
   * Set true after any getChildren call, even one whose type matched neither term, so the
   * connection is queried at most once per schema.
   */
  private boolean         gotchildren   = false;
  private HFMConnection   connection    = null;
  private String          catTerm       = null;
  private String          schemaTerm    = null;
  /**
   * Held only to be returned by getOlapApp.
   */
  private Object  olapApp       = null;


// Constructor
  /**
   * Create a new Schema
   */
  public  HFMSchema( Schema pParent,
                      String pName,
                      String pDesc,
                      String pType,
                      HFMConnection pConnection,
                      String pCatTerm,
                      String pSchemaTerm,
                      Object olapapp ) {
    super( pParent, pName, pDesc, pType, null, null, null );
    connection  = pConnection;
    catTerm     = pCatTerm;
    schemaTerm  = pSchemaTerm;
    olapApp       = olapapp;
  }



// getChildren()
  public Schemas getChildren() throws DataAccessException {
    Schemas children = null;
    if ( gotchildren ) {
      children = super.getChildren();
    }
    else if ( equalsType(catTerm ) ) {
      // catTerm is tested first, so if both terms are equal, databases are never fetched.
      children = connection.getApplications( this );
    }
    else if ( equalsType(schemaTerm)) {
      children = connection.getDatabases( this );
    }
    // If the type matched neither term, children is still null here and null is stored.
    setChildren( children );
    gotchildren = true;
    return children;
  }


  public Object  getOlapApp() {
    return olapApp;
  }


// toString()
  public String  toString() {
    Debug debug = new Debug( this, classname );
    debug.append( "gotchildren="+gotchildren);
    debug.append(", catTerm="+catTerm);
    debug.append(", schemaTerm="+schemaTerm);
    debug.append(", "+super.toString() );
    return debug.toString();
  }

}
