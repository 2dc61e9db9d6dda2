/*
 * Turns a dimension name or bind marker into a query variable: a placeholder name, the dimension
 * text, and inherited slots for a default value and a set value that callers fill in later.
 */
package com.garsaza.bwacc;

import oracle.xdo.xdoaccess.OlapJdbcDimensionVariable;

public class BWDimensionVariable extends OlapJdbcDimensionVariable {

    public String queryDim;

    public BWDimensionVariable( String dimension,
				int varIndex ) {

        super(dimension,varIndex);
	String dimName = dimension;
	String varName;

	// Spaces become underscores, and the index is padded to three digits: "Sales Region" with
	// index 7 gives "Sales_RegionVari007", 12 gives "Sales_RegionVari012", 150 gives
	// "Sales_RegionVari150" and 1000 gives "Sales_RegionVari1000".
	varName = dimName.replaceAll(" ", "_");

	if ( varIndex > 99 ) {

	    varName = new StringBuilder( varName ).append( "Vari" )
				.append( varIndex ).toString();

	}
	else if ( varIndex > 9 ) {

	    varName = new StringBuilder( varName ).append( "Vari0" )
				.append( varIndex ).toString();

	}
	else {

	    varName = new StringBuilder( varName ).append( "Vari00" )
				.append( varIndex ).toString();

	}
	
        queryDimName = dimName;
	queryDimVari = varName;
	queryDim = dimension;

    }


    /**
     * The given string, such as a bind marker "&b1", serves as both the dimension name and the
     * placeholder unchanged, and queryDim stays null.
     */
    public BWDimensionVariable( String var ) {

        super(var);
	String varName = var;
	
        queryDimName = var;
	queryDimVari = varName;
	queryDim = null;

    }
 
    public void setParameter( String setValue ) {

	queryDimSetValue = setValue;

    }

    public void setDefault( String defaultValue ) {

	queryDimDefaultValue = defaultValue;

    }


    public String getSetValue(){
        return queryDimSetValue;
    }


    public String getDefaultValue(){
        return queryDimDefaultValue;
    }



}
