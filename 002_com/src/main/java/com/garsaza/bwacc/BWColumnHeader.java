/*
 * Holds one column's name and type as a ColumnHeader, returns each value as stored, and formats
 * both into a one-line description for debugging.
 */
package com.garsaza.bwacc;

import com.brinera.bqd.xml.ColumnHeader;

public class BWColumnHeader implements com.brinera.bqd.xml.ColumnHeader {

    private static final String classname
    	= BWColumnHeader.class.getName();

    //
    // private variables
    //

    private String  columnName;
    private String  columnType;

    //
    // constructor for BWColumnHeader object
    //

    public BWColumnHeader( String name,
			   String type) {

	columnName = name;
	columnType = type;

    }


    //
    // public methods
    //


    // ColumnHeader Implementation

    public String getName () {

	return columnName;

    }


    public String getType () {

	return columnType;

    }


    // Object Implementation

    public String toString() {

	String rs = null;

	// If either value is null, the fixed "Empty / Empty" text is used, even when the other value
	// is set.
	if ( columnName == null ||
	     columnType == null ) {

	    rs = " BWColumnHeader columnName / columnType Empty / Empty";

	}
	else {

	    // For example, name "Region" and type "String" give " BWColumnHeader columnName /
	    // columnType Region / String".
	    rs = new StringBuilder( " BWColumnHeader columnName / columnType " )
                     .append( columnName )
                     .append( " / " )
                     .append( columnType ).toString();

	}

	return rs;

    }


}
