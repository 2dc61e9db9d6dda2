/*
 * Sends an ODS request to a BAPI handle. getStatement(BapiFactory) gets the ODS handle and passes
 * it the select list built from the selector's columns. It then passes the where, filter and
 * except clauses and the order-by dimension, in that order, each taken from the connection's
 * property sheet when that property is present. The handle's setters do the work, and the returned
 * text only marks success or an empty selection.
 */
package com.garsaza.bwacc;

import com.garsaza.access.DataAccessException;
import com.garsaza.access.ExtMDSelector;
import com.garsaza.access.MDSchemaObjectColumnExt;
import com.garsaza.access.Schema;
import com.garsaza.access.SchemaObjectColumn;
import com.garsaza.access.SchemaObjectColumns;
import com.garsaza.access.Selector;
import com.garsaza.comutil.PropertySheet;

import java.util.StringTokenizer;
import java.util.Vector;

public class BWODSQuery extends BWQuery
{
  private static final String classname = BWQuery.class.getName();

  private Selector m_selector;

  private BWConnection m_connection;

  private BapiODSFactory odsHandle;
  private boolean m_MD;
  private ExtMDSelector m_MDSelector;
  private PropertySheet m_propsheet;
  private int m_tokenNbr = 0;
 
  private Vector dimList = new Vector();
  private StringBuffer[] whereVector = null;
  private StringBuffer[] exceptVector = null;
  private StringBuffer[] filterVector = null;
  private String dimClause = "";
  private StringTokenizer filterTokenizer = null;

    private StringBuffer query;

    private boolean orderBy = false;
    private boolean where = false;
    private boolean excepts = false;


    //
    // public constructor
    //

    public BWODSQuery() {

    }

    
    /**
     * These fields belong to this class; the implicit BWQuery() super call leaves BWQuery's own
     * private fields unset, so the inherited getSelector returns null for objects built here.
     */
    public BWODSQuery (BWConnection pConnection, Selector pSelector) {
	m_connection = pConnection;
	m_propsheet = pConnection.getPropertySheet();
	m_selector = pSelector;
	
	// For a plain Selector, m_MDSelector stays null, and a column named Measures then reaches a
	// null dereference in isSelectList.
	if (pSelector instanceof ExtMDSelector) {
	    m_MD = true;
	    m_MDSelector = (ExtMDSelector)pSelector;
	}
    }


    /**
     * The ODS path returns no statement text from this overload.
     */
    public  String getStatement() throws DataAccessException{
	return null;
    }

    // Passes the select list and the clauses of the selector to the ODS handle
    
    public  String getStatement(BapiFactory nativeHandle) throws DataAccessException, Exception {
	int count = 0; 
	odsHandle = nativeHandle.getODSHandle();
	// With no selected columns, the method returns null before any clause is sent; the handle has
	// already been fetched at that point.
	if ((count = m_selector.getColumnsCount()) == 0)
	    return null;

        m_selector.getObject().getName();
	
		isSelectList(count);
		isWhere();
		isFilter();
		isExcept();
		isOrderBy();
		
	// Returns "Success" whenever the column count is nonzero and no call above threw.
	return "Success";
    }

  
    // function for generation SELECT LIST.

    private void isSelectList(int count) throws Exception {
	SchemaObjectColumns members = null;
	dimList = new Vector();
	    for (int colIndex = 0; colIndex < count; colIndex++) {
		String name = m_selector.getColumn (colIndex).getName();
		// A Measures column, matched ignoring case, is expanded into its members' qualified names;
		// any other column adds its own name. For example, columns [Measures, Customer] with
		// members m1 and m2 give [q(m1), q(m2), "Customer"].
		if(name.equalsIgnoreCase("Measures"))
		{
		 members = m_MDSelector.getColumnMembers(colIndex);
		for(int memberIndex = 0; memberIndex < members.size(); memberIndex++){
		 	Schema colMember = members.elementAt(memberIndex);
		 	String itemName = getQualifiedName((SchemaObjectColumn)colMember);
			    dimList.add(itemName);
		 		
		 	}
		}else{ // else part just for dimensions.
			dimList.add(name);
		}
		
	    }
	    // dimList is a field that is rebuilt on each call, so repeated calls on one object start
	    // from an empty list.
	    odsHandle.setInfoObjTable(dimList);
	    
    }
    
    // function for generation WHERE.
    
    private void isWhere() throws DataAccessException{
		
	    // The clause text is passed on unchanged; when the property is missing, the handle is not
	    // called. The filter, except and order-by methods below follow the same pattern.
	    String WHERE = "MDSelector.Where";
		String whereclause = m_propsheet.getProperty(WHERE);
		if(whereclause != null){
			odsHandle.setWhereSelectCrTable(whereclause);
		}else{
			return;
		}
	
		
    }
    
    // function for generation EXCEPT.
   
    
    private void isExcept() throws DataAccessException{
	    // Reads the except clause from its own property and sends it to the handle's except table.
	    String EXCEPT = "MDSelector.Except";
		String exceptclause = m_propsheet.getProperty(EXCEPT);
		if(exceptclause != null){
			odsHandle.setExceptSelectCrTable(exceptclause);
		}else{
			return;
		}		
	    
    }
    
    // function for handling FILTER.
    
    private void isFilter() throws DataAccessException{
	    // Reads the filter clause from its own property and sends it to the handle's filter table.
	    String FILTER = "MDSelector.Filter";
		String filterclause = m_propsheet.getProperty(FILTER);
		if(filterclause != null){
			odsHandle.setFilterSelectCrTable(filterclause);
		}else{
			return;
		}
	
		
    }
   
    // function for generation ORDERBY
    
    private void isOrderBy() throws DataAccessException {
    	// The order-by value is a dimension name taken from the property sheet.
    	String ORDERBY = "MDSelector.OrderByDimension";
		String orderbyclause = m_propsheet.getProperty(ORDERBY);
		if(orderbyclause != null){
			odsHandle.setOrderByTable(orderbyclause);
		}else{
			return;
		}	    
    }

    
    
    private String getQualifiedName( SchemaObjectColumn pSchema ) {
	MDSchemaObjectColumnExt ext = (MDSchemaObjectColumnExt)pSchema.getExtension();
	
	// Uses the extension's qualified name when an extension exists, and the column alias
	// otherwise.
	return ( (ext==null) ? pSchema.getAlias() : ext.getQualifiedName() );
    }
    
    
    private String getDimName(SchemaObjectColumn member) {
	int cnt = 0;
	String dimName = getQualifiedName(member);
	return dimName;
    }
    
}
