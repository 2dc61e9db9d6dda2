/*
 * Represents a catalog or schema node in the browse tree and loads its children lazily from the
 * connection. A node whose type is "Catalog" asks for its schemas. If there are none, it asks for
 * cubes directly under the catalog. Any other node asks for the cubes under its parent catalog and
 * its own name. The first result is stored with setChildren, and gotchildren makes later calls
 * return it.
 */
package com.garsaza.msmdacc;

import com.garsaza.access.DataAccessException;
import com.garsaza.access.Schema;
import com.garsaza.access.Schemas;
import com.garsaza.comutil.Debug;

public class MsmdSchema extends Schema implements Msmdacc
{

 private static final String           classname     = MsmdSchema.class.getName();
 private boolean              gotchildren   = false;
 private MsmdConnection       connection    = null;
 private String               catTerm       = null;
 private String               schemaTerm    = null;
 
 //======================================================================
 // constructor: MsmdSchema
 //======================================================================
 public MsmdSchema(Schema     pParent,
		            String     pName,
		            String     pDesc,
		            String     pType,
		            MsmdConnection pConnection,
		            String     pCatTerm,
		            String     pSchemaTerm)
 {
  // The last three Schema constructor arguments are passed as null for every node built here.
  super(pParent, pName, pDesc, pType, null, null, null);
  connection = pConnection;
  catTerm    = pCatTerm;
  schemaTerm = pSchemaTerm;
    }
       
     //======================================================================
     // method   : getChildren
     // purpose  : load the schemas or cubes below this catalog or schema
     //======================================================================
     public  Schemas getChildren() throws DataAccessException
     {
      Schemas children = null;
      if(gotchildren){
       children = super.getChildren();
      }else{
       if(equalsType("Catalog")){
              children = connection.getSchemas(this);
	      // A null from getSchemas means the catalog has no schema level, so cubes are listed with
	      // the catalog name and a null schema.
	      if ( children == null )
		children = connection.getCubes(getName(), null, this);
            }else{
              Schema parent = getParent();
              // The parent's name is used as the catalog, and a node with no parent passes null.
              String pname  = (parent == null? null: parent.getName());
              children = connection.getCubes(pname, getName(), this);
       }
      }
      // The loaded collection is cached on the node even when it is null.
      setChildren(children);
      gotchildren = true;
      	      return children;
     }
     
     //======================================================================
     // method   : toString
     // purpose  : will be used for debug purpose
     //======================================================================
     public  String toString()
     {
      // Debug starts from this object and the class name; the cache flag, terms and the Schema
      // fields are appended to it.
      Debug  debug = new Debug(this, classname);
      
      debug.append(", gotchildren="+gotchildren);
      debug.append(", catTerm="+catTerm);
      debug.append(", schemaTerm="+schemaTerm);
      debug.append(", "+super.toString());

      return debug.toString();
     }
}
