/*
 * Serves as the base for query builders that share a connection, its property sheet and a
 * selector. Subclasses either return statement text or drive a BapiFactory through the two
 * abstract getStatement overloads. A static helper wraps dotted names in square brackets, and
 * getColumns fills the selector with every column of the cube, adding the measure dimension once,
 * ahead of the rest.
 */
package com.garsaza.bwacc;

import com.garsaza.access.DataAccessException;
import com.garsaza.access.ExtMDSelector;
import com.garsaza.access.SchemaObjectColumn;
import com.garsaza.access.SchemaObjectColumns;
import com.garsaza.access.Selector;
import com.garsaza.comutil.PropertySheet;

import java.util.Enumeration;

public abstract class BWQuery implements BWacc
{
  private static final String classname =
    BWQuery.class.getName();

  private Selector m_selector;

  private BWConnection m_connection;
  private boolean m_MD;
  private ExtMDSelector m_MDSelector;
  private PropertySheet m_propsheet;

  
    // public constructor


  public BWQuery() {

  }

  
    public BWQuery (BWConnection pConnection,Selector pSelector) {

	m_connection = pConnection;
	m_propsheet = pConnection.getPropertySheet();
	m_selector = pSelector;

	// The MD flag and typed selector are set only for an ExtMDSelector and stay false and null
	// otherwise.
	if (pSelector instanceof ExtMDSelector) {

	    m_MD = true;
	    m_MDSelector = (ExtMDSelector)pSelector;

	}

    }



    /**
     * access method for m_selector
     */

    public Selector getSelector() {

	return m_selector;

    }

    public abstract String  getStatement() 
	throws DataAccessException;

    public abstract String  getStatement(BapiFactory nativeQuery) 
	throws DataAccessException, Exception;
    


    /**
     * Examples: "a.b.c" gives "[a].[b].[c]", "abc" gives "[abc]", "[x]" is returned unchanged, a
     * trailing dot in "a.b." gives "[a].[b].[]", and an empty name makes charAt(0) throw.
     */
    public static String addSquareBrackets( String name ) {

          BWConnection.logstuff("in BWQuery.addSquareBrackets with tag - " + name);

        /** This funtion processes the input string:
            xxx.yyy.zzz
            into [xxx].[yyy].[zzz]
        */

        String newName = new String();
        int ind1 = 0;
        int ind2;
        int len = name.length();

        // Only the first and last characters are checked, so "[a].b" does not count as bracketed
        // and becomes "[[a]].[b]".
        if ( name.charAt(0) == '[' && name.charAt(len-1) == ']') {

            newName = name;

	}
	else if ( ( ind2 = name.indexOf('.', ind1 ) ) != -1 )  {

            newName = new StringBuilder( newName ).append("[").toString();

            do {		
		
		newName = new StringBuilder( newName )
		  .append( name.substring( ind1, ind2 ) )
                  .append( "].[" ).toString();

		ind1 = ind2 + 1;
		
	    }  while( ind1 < len && 
		      ( ind2 = name.indexOf('.', ind1 ) ) != -1 );

            // Appends the text after the last dot as the final segment.
            if( ind1 < len ) {

                newName = new StringBuilder( newName )
		    .append( name.substring( ind1 ) ).toString();

	    }

	    newName = new StringBuilder( newName ).append( "]" ).toString();

	}
        else
        {
	    newName =
		new StringBuilder( "[" ).append( name ).append( "]" ).toString();
	}

	return newName;

    }



    public void getColumns() throws DataAccessException {
    
	// The selector's object must be a BWMDSchemaObject for the cast below to succeed.
	SchemaObjectColumns cols =
	    m_connection.getSchemaObjectColumns( m_selector.getObject() );

	Enumeration myenum = cols.elements();
    
	String measureDimensionName =
	    ((BWMDSchemaObject)m_selector.getObject()).getMeasureDimensionName();
    
	//If there is a measure dimension name, add it to the select list.
	if(measureDimensionName != null)
	{
	    // Added before the loop so the measure dimension comes first; the loop then skips it,
	    // matching ignoring case, so it is included only once.
	    m_selector.includeColumn(measureDimensionName);
	}

	while ( myenum.hasMoreElements() ) {
      
	    SchemaObjectColumn obj = (SchemaObjectColumn)myenum.nextElement();

            String name = obj.getName();

	    if ( measureDimensionName != null &&
		 name.equalsIgnoreCase(measureDimensionName) ) {
	    //If this is the measuredimension skip
		continue;
	    }

	    // The remaining columns are added in the order the connection's column list returns them.
	    m_selector.includeColumn( name );

	}
    }

   }
