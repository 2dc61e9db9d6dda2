package com.garsaza.access;

import com.garsaza.comutil.Debug;

import java.io.Serializable;
import java.util.Vector;

/**
 * The <code>ProcedureMetaData</code> class holds the detail information for
 * a data source object that is a procedure/function: its return value,
 * its parameters and its result sets.
 *
 */

public class ProcedureMetaData implements Access, Serializable {
  private static final String classname=ProcedureMetaData.class.getName();

  /**
   * Each part stays null until it is added. The accessors below handle the null case.
   */
  private SchemaProcedureColumn   returnvalue=null;
  private SchemaProcedureColumns  parameters =null;
  private VectorSchemas           resultsets =null;

  public ProcedureMetaData() {}


  /**
   * Copy the specified <code>ProcedureMetaData</code> information to this
   * <code>ProcedureMetaData</code>
   * @param pCopy  the data to copy to this <code>ProcedureMetaData</code>
   */
  public void copy(ProcedureMetaData pCopy) {

    // may already have contents
    if ( (returnvalue !=null) && (pCopy.returnvalue !=null)) {
      // When both sides hold a part, its contents are copied into the existing object. This keeps
      // the same object that schema nodes created here already hold.
      returnvalue.copy(pCopy.returnvalue);
    }
    else{
      // Otherwise pCopy's object is shared, and a null part in pCopy makes this part null as well.
      returnvalue=pCopy.returnvalue;
    }

    // may already have contents
    if ( (parameters !=null) && (pCopy.parameters !=null)) {
      parameters.copy(pCopy.parameters);
    }
    else{
      parameters=pCopy.parameters;
    }

    // may already have contents
    if ( (resultsets !=null) && (pCopy.resultsets !=null)) {
      resultsets.copy(pCopy.resultsets);
    }
    else{
      resultsets=pCopy.resultsets;
    }

    // Runs only after all three parts are in place.
    updateRefs();
  }


  /**
   * Fix the references in the copied results
   */
  public void updateRefs() {

    if(returnvalue!=null)  { returnvalue.updateRefs(); }
    if(parameters!=null)   { parameters.updateRefs();  }
    if(resultsets!=null)   { resultsets.updateRefs();  }
  }


  ///////////////////////////////////////////////////////////////
  //                                                           //
  // Return Value methods (getReturnValue,addReturnValue)      //
  //                                                           //
  ///////////////////////////////////////////////////////////////

  /**
   * Get the <code>SchemaProcedureColumn</code> that describes the procedure's
   * return value information.
   * @return The <code>SchemaProcedureColumn</code> associated with the return
   *         value
   */
  public SchemaProcedureColumn getReturnValue() { return(returnvalue); }

  /**
   * Add the <code>SchemaProcedureColumn</code> that describes the procedure's
   * return value information. Note, the method assumes there's only one return
   * value and replaces the existing one.
   * @param pColumn The <code>SchemaProcedureColumn</code> for the return
   *                value
   */
  public void addReturnValue(SchemaProcedureColumn pColumn) {
    Schema                 marker;
    // The column's parent must be a SchemaProcedure or the cast throws ClassCastException. A null
    // pColumn throws NullPointerException.
    SchemaProcedure        sp=(SchemaProcedure)pColumn.getParent();
    SchemaProcedureColumns spcs=new SchemaProcedureColumns();

    // don't really need a vector here
    spcs.add(pColumn);
    if(returnvalue !=null) {
      try {
        // The existing ReturnValue marker gets the new column list, so no second marker is added.
        marker=sp.getChildren().find("ReturnValue",(String)null);
        marker.setChildren(spcs);
      }
      catch (Exception e){
	// If the marker can't be found or updated, the old value is dropped and the call repeats once
	// down the branch that adds a new marker.
	returnvalue=null;
	addReturnValue(pColumn);
      }
    }
    else if(sp !=null){
      // With no parent procedure only the field is set, and no schema node is added.
      sp.addChild(new Schema(sp,"ReturnValue",
                             "The return value for the procedure",
                             "ReturnValue",spcs,null,null));
    }
    returnvalue=pColumn;
  }


  ///////////////////////////////////////////////////////////////
  //                                                           //
  // Result Sets Methods (getResultSets,addResultSets,         //
  //                      getResultSet,addResultSet,           //
  //                      getResultSetColumn,addResultSetColumn) //
  //                                                           //
  ///////////////////////////////////////////////////////////////

  /**
   * Get the <code>Vector</code> that maps procedure result sets to
   * <code>SchemaObjectColumns</code> objects. The
   * <code>SchemaObjectColumns</code> describe the result columns.
   * @return The <code>Vector</code> of result sets or <code>null</code> if
   *         there are no result sets associated with this procedure.
   */
  public Vector getResultSets() {
    return (Vector)(resultsets==null? null : resultsets.getObject());
  }

  /**
   * Get the <code>VectorSchemas</code> that holds the procedure's result sets.
   * @return The <code>VectorSchemas</code> of result sets or <code>null</code> if
   *         there are no result sets associated with this procedure.
   */
  public VectorSchemas getResultSetsSchemas() { return resultsets; }


  /**
   * Get the <code>SchemaObjectColumns</code> for the result set specified.
   * @param iResultSet the result set ordinal. Note, the first result set is
   *                   zero.
   * @return the <code>SchemaObjectColumns</code> for the specified result set
   *         or <code>null</code> if no result set found at the ordinal
   *         specified.
   */
  public SchemaObjectColumns getResultSet(int iResultSet)
                             throws DataAccessException{
  SchemaObjectColumns  spc=null;

  // An ordinal at or past the end gives null. Each entry must be a SchemaProcedureColumn whose
  // children are SchemaObjectColumns.
  if((resultsets !=null) && (iResultSet < resultsets.size())) {
      spc=(SchemaObjectColumns)((SchemaProcedureColumn)
                                             resultsets.elementAt(iResultSet)).getChildren();
  }
  return(spc);
}


  /**
   * Add one or more result sets to this procedure. If <code>pResultSets</code>
   * is null, a result sets array is added as an empty entity to the procedure.
   * This allows result sets to be added by addResultSet. The result sets node is 
   * added to the specified parent <code>Schema</code> node.
   * @param pParent The parent <code>Schema</code> to which to add the result
   *                set information.
   * @param pResultSets The result sets to add or <code>null</code>.
   */
  public void addResultSets(Schema pParent, VectorSchemas pResultSets) {

    // A null argument gives an empty list so addResultSet can fill it later. Each call replaces
    // the field and adds another "Result Sets" child to pParent.
    resultsets=(pResultSets==null? new VectorSchemas() : pResultSets);
    pParent.addChild(new Schema(pParent,"Result Sets",
                                "The result sets for the procedure",
                                "Result Sets",resultsets,null,null));
  }


  /**
   * Add a result set to this procedure. The
   * <code>SchemaProcedureColumn</code> identifies the result set; its
   * children are the result set's columns. If it has no children, an empty
   * <code>SchemaObjectColumns</code> is attached.
   * @param pResultSet The result set to add to this procedure's result sets.
   * @return A <code>SchemaObjectColumns</code> to which individual
   *         <code>SchemaObjectColumn</code> children may be added.
   */
  public SchemaObjectColumns addResultSet(SchemaProcedureColumn pResultSet)
                             throws DataAccessException{
    SchemaObjectColumns  socs;

    // When no result sets exist yet, the node is created under the result set's own parent.
    if(resultsets==null) {addResultSets(pResultSet.getParent(),null);}
    resultsets.add(pResultSet);
    socs=(SchemaObjectColumns)pResultSet.getChildren();
    // A result set without children gets an empty column list, so the caller always gets a list to
    // add to.
    if(socs==null){pResultSet.setChildren(new SchemaObjectColumns());}
    return((SchemaObjectColumns)pResultSet.getChildren());
  }


  /**
   * Add a result set to this procedure. A default
   * <code>SchemaProcedureColumn</code> is created to identify the result set,
   * with the specified columns as its children.
   * @param pParent The parent <code>Schema</code> used if the result sets
   *                node has to be created.
   * @param pColumns The result set columns or <code>null</code> for none.
   * @return A <code>SchemaObjectColumns</code> to which individual
   *         <code>SchemaObjectColumn</code> children may be added.
   */
  public SchemaObjectColumns addResultSet(Schema pParent,
					  SchemaObjectColumns pColumns) {
    SchemaObjectColumns  socs;
    SchemaProcedureColumn spc;

    if(resultsets==null) {addResultSets(pParent,null);}
    // pColumns is used as given, so columns the caller adds to it later show up in this result
    // set.
    socs=(pColumns==null? new SchemaObjectColumns() : pColumns);
    // Default names are numbered from 1 using the count before adding: with two result sets this
    // one is "Result Set 3".
    spc=new SchemaProcedureColumn(null,"Result Set "+(resultsets.size()+1),
				  5,0,0,"",0,0,0,
				  "Result set default entry",socs);
    resultsets.add(spc);
    return(socs);
  }

  /**
   * Add a <code>SchemaObjectColumn</code> to the last known result set.
   * If there's no result set defined, a default result set is created first.
   * @param pColumn The column to add to the current result set.
   */
  public void addResultSetColumn(SchemaObjectColumn pColumn)
                                 throws DataAccessException{
    SchemaObjectColumns socs;

    // Columns always go to the last result set. With none, a default one is created under the
    // column's parent.
    if((resultsets==null)||(resultsets.size()==0)) 
      { socs=addResultSet(pColumn.getParent(),null); }
    else{
        socs=(SchemaObjectColumns)((SchemaProcedureColumn)resultsets.elementAt(resultsets.size()-1)).
             getChildren();
    }
    socs.add(pColumn);
  }


  /**
   * Return a specific column info
   * from a procedure result set
   * @param iResultSet the result set ordinal
   * @param iColumn the column ordinal
   */
  public SchemaObjectColumn 
  getResultSetColumn(int iResultSet,int iColumn)
                     throws DataAccessException{
  SchemaObjectColumns   spc=getResultSet(iResultSet) ;
  SchemaObjectColumn    col =null;

  // Null when the result set ordinal or the column ordinal is out of range.
  if((spc !=null) && (iColumn < spc.size())) {
    col=(SchemaObjectColumn)spc.elementAt(iColumn);
  }
  return(col);
}


  ///////////////////////////////////////////////////////////////
  //                                                           //
  // Parameters Methods (getParameters,getParameter,           //
  //                     addParameter/addParameters)           //
  //                                                           //
  ///////////////////////////////////////////////////////////////

  /**
   * Get the <code>SchemaProcedureColumns</code> that describe each formal
   * parameter for this procedure.
   * @return The <code>SchemaProcedureColumns</code> that contains each formal
   *         parameter or <code>null</code> if there are none
   */
  public SchemaProcedureColumns getParameters() { return(parameters); }

  /**
   * Get the <code>SchemaProcedureColumn</code> for the parameter specified.
   * @param iParm the ordinal position of the parameter. Note, the first
   *              parameter is zero.
   * @return The <code>SchemaProcedureColumn</code> or <code>null</code> if no
   *         parameter exists at the position specified.
   */
  public SchemaProcedureColumn getParameter(int iParm) {
  SchemaProcedureColumn   spc=null;

  // Null for an ordinal at or past the end, or when there are no parameters.
  if((parameters !=null) && (iParm < parameters.size())) {
    spc=(SchemaProcedureColumn)parameters.elementAt(iParm);
  }
  return(spc);
}


  /**
   * Add the parameters array to this procedure information if one doesn't
   * already exist.
   * This method is called internally when a <code>SchemaProcedureColumn</code>
   * is added to the procedure without a parent array.
   * @param pColumn The parameter to add to this procedure column's parameters
   */
  private void addParameters(SchemaProcedureColumn pColumn) {
  Schema   sp=null;

  // Does nothing once a list exists, so repeated addParameter calls share one list and one schema
  // node.
  if(parameters == null){
    parameters=new SchemaProcedureColumns();
    // Without a parent the list is kept, but no "Parameters" node is added.
    sp=(pColumn==null)? null : pColumn.getParent();
    if(sp !=null) {
      sp.addChild(new Schema(sp,"Parameters",
                             "The parameters for the procedure","Parameters",
                             parameters,null,null));
    }
  }
}

  /**
   * Replace this procedure's parameters with the specified ones and attach
   * them to the parent of the first parameter.
   * @param pColumns The parameters of the procedure
   */
  public void addParameters(SchemaProcedureColumns pColumns) {
  // The first parameter's parent decides where the node goes.
  SchemaProcedureColumn    spc=(pColumns.size()==0)? null : (SchemaProcedureColumn)pColumns.elementAt(0);
  Schema                   sp=(spc==null)? null : spc.getParent();

  // Replaces any earlier list. Each call with a parent adds a further "Parameters" node.
  parameters=pColumns;
  if(sp !=null) {
    sp.addChild(new Schema(sp,"Parameters",
                           "The parameters for the procedure","Parameters",
                           parameters,null,null));
  }
}



  /**
   * Add the formal parameter to this procedure's information.
   * The <code>SchemaProcedureColumn</code> describes the formal parameter list
   * entry.
   * @param pColumn The formal parameter information to add to this
   *                procedure's parameters.
   */
  public void addParameter(SchemaProcedureColumn pColumn) {
    // This must come first: parameters is null until addParameters creates it.
    addParameters(pColumn);
    parameters.add(pColumn);
  }

  ///////////////////////////////////////////////////////////////
  //                                                           //
  // System methods (toString)                                 //
  //                                                           //
  ///////////////////////////////////////////////////////////////

  /**
   * Get a string representation of the procedure metadata.
   * @return A <code>String</code> that represents the procedure metadata
   */
  public String toString() {
    Debug debug=new Debug(this,classname);

    debug.append("returnvalue="+
                 ((returnvalue==null)? "null" : returnvalue.toString()));
    debug.append(", parameters="+
                 ((parameters==null)? "null" : parameters.toString()));
    debug.append(", resultsets="+
                 ((resultsets==null)? "null" : resultsets.toString()));
    return(debug.toString());
  }


}
