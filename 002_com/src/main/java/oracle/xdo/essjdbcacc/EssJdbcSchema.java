package oracle.xdo.essjdbcacc;

import com.garsaza.access.Access;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.Schema;
import com.garsaza.access.Schemas;
import com.garsaza.comutil.Debug;

import java.io.Serializable;

/** Implements class Schema 
* Schema is an proxy for {@link Access} Implementation Objects.
*
*/
public class EssJdbcSchema extends Schema implements Access, Serializable 
{
	private static final String classname = EssJdbcSchema.class.getName();

	private boolean gotchildren = false;
	private EssJdbcConnection connection = null;
	private String catTerm = null;
	private String schemaTerm = null;
	private Object olapApp = null;

	/** 
	* Constructor.
	*
	*	@param pParent a reference to the current <code>Schemas</code>'s parent
	* 						which is the parent Schema object's list of children
	*	@param pName the name of this object */

	public EssJdbcSchema(Schema pParent, String pName, String pDesc, String pType, EssJdbcConnection pConnection, String pCatTerm, String pSchemaTerm, Object olapapp)
	{
		super(pParent, pName, pDesc, pType, null, null, null);
		connection = pConnection;
		catTerm = pCatTerm;
		schemaTerm = pSchemaTerm;
		olapApp = olapapp;
	}

	/**
     * Default method to grab the children of the current object
     *
     *	@return a reference to its children (or null)
     *	@throws DataAccessException if anything goes wrong
     */
	public Schemas getChildren() throws DataAccessException {
		Schemas children = null;
		// Children are fetched only once: a catalog term yields applications, a schema term yields
		// databases, and any other type yields null. The result is cached even when null, so later
		// calls only return what setChildren stored.
		if (gotchildren) {
			children = super.getChildren();
		}
		else if (equalsType(catTerm)) {
			children = connection.getApplications(this);
		}
		else if (equalsType(schemaTerm)) {
			children = connection.getDatabases(this);
		}
		setChildren(children);
		gotchildren = true;
		return children;
	}

	public Object getOlapApp(){
		return olapApp;
	}
	/**
     * Converts this object to a string expression for display.
     */
	public String toString() {
		// The connection and the OLAP application are left out of the debug text.
		Debug debug = new Debug(this, classname);
		debug.append("gotchildren=" + gotchildren);
		debug.append(", catTerm=" + catTerm);
		debug.append(", schemaTerm=" + schemaTerm);
		debug.append(", " + super.toString());

		return debug.toString();
	}
}
