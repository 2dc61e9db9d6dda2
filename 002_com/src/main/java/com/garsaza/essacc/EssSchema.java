package com.garsaza.essacc;

import com.garsaza.access.Access;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.Schema;
import com.garsaza.access.Schemas;
import com.garsaza.comutil.Debug;

import java.io.Serializable;

/**
 * The Ralnetia Schema class. This class subclasses the abstract Schema class
 * providing the methods necessary for dynamic browsing of Data Sources.
 * 
 * 
 * See: com.garsaza.access.Schema
 * 
 *
 */
public class EssSchema extends Schema implements Access, Serializable {
  private static final String classname = EssSchema.class.getName();

  /**
   * Once set, children are served from the superclass instead of being queried again.
   */
  private boolean gotchildren = false;

  private EssConnection connection = null;

  private String catTerm = null;

  private String schemaTerm = null;

  /**
   * Constructor for EssSchema.
   * 
   * @param pParent
   *            parent Schema object
   * @param pName
   *            Name of schema
   * @param pDesc
   *            Description of schema
   * @param pType
   *            type of schema
   * @param pConnection
   *            parent connection of schema
   * @param pCatTerm
   *            provider specific term for Catalog
   * @param pSchemaTerm
   *            provider specific term for Schema
   */
  public EssSchema(Schema pParent, String pName, String pDesc, String pType,
      EssConnection pConnection, String pCatTerm, String pSchemaTerm) {
    super(pParent, pName, pDesc, pType, null, null, null);
    this.connection = pConnection;
    this.catTerm = pCatTerm;
    this.schemaTerm = pSchemaTerm;
  }

  /**
   * get subschema of Schema object
   * 
   * @return Schemas subschemas of object
   * @exception DataAccessException
   */
  @Override
  public Schemas getChildren() throws DataAccessException {
    Schemas children = null;

    // don't want to requery from the database
    if (gotchildren) {
      children = super.getChildren();
    } else if (this.equalsType(catTerm)) {
      children = this.connection.getApplications(this);
    } else if (this.equalsType(schemaTerm)) {
      children = this.connection.getDatabases(this);
    }
    setChildren(children);
    gotchildren = true;

    return children;
  }

  @Override
  public String toString() {
    Debug debug = new Debug(this, classname);

    debug.append("gotchildren=" + gotchildren);
    debug.append(", catTerm=" + catTerm);
    debug.append(", schemaTerm=" + schemaTerm);
    debug.append(", " + super.toString());

    return debug.toString();
  }

}
