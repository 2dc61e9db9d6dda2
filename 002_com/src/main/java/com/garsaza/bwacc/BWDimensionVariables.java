/*
 * Extracts query variables from an MDX query so their values can be changed before the query is
 * run. parseDimQuery copies the query and swaps each bracketed member reference in that copy for a
 * generated placeholder, recording the reference text as the variable's default. parseBindQuery
 * registers bind markers &b1, &b2 and so on as further variables. getNewQuery rebuilds the query
 * by putting each variable's set value, or else its default, back in place of its placeholder.
 * parseDimQuery must run before getNewQuery, because parameterQuery is null until then, and the
 * variable list grows with every parse call without being cleared.
 */
package com.garsaza.bwacc;

import com.garsaza.access.DataAccessException;

import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.xdo.xdoaccess.OlapJdbcDimensionVariables;

public class BWDimensionVariables extends OlapJdbcDimensionVariables
{

    private static final String classname	= BWConnection.class.getName();

    /**
     * These two belong to each instance and are set by its latest parseDimQuery call.
     */
    private String originalQuery = null;

    private StringBuffer parameterQuery = null;
    private Vector<BWDimensionVariable> queryVariables = null;

    /**
     * Never reset, so a second parseDimQuery on the same instance continues numbering from where
     * the first one stopped.
     */
    private int varIndex = 1;

 
    public BWDimensionVariables(){
        queryVariables = new Vector<BWDimensionVariable>();
    }


    public void add( BWDimensionVariable dimVar ) {
	// A null argument is ignored and nothing is added.
	if(dimVar != null){
       	   queryVariables.addElement( dimVar );
	}
    }


    public String findDefaultValue(String mdxQuery, String name)
    {
	// Returns null whatever the arguments are.
	return null;
    }

    public void parseQuery( String mdxQuery, 
		            String catalogName, 
			    String cubeName ) throws DataAccessException {                        

	// The dimension pass runs first; it creates parameterQuery, which getNewQuery needs later.
	parseDimQuery( mdxQuery, catalogName, cubeName ); 

	parseBindQuery( mdxQuery, catalogName, cubeName);

     }

     public void parseDimQuery( String mdxQuery, 
		            	String catalogName, 
			        String cubeName ) throws DataAccessException {                        

	String workQuery = null;
	StringTokenizer queryTokenizer = null;
	StringTokenizer qryMbrTokenizer = null;
	BWDimensionVariable variable = null;
	String dim = null;
	int loc = -1 ;

        /*
         ** Start at the first bracketed member reference
         */

	originalQuery = mdxQuery;
	// Replacements are made in this copy of the raw text; originalQuery keeps the untouched input
	// for restoreQuery.
	parameterQuery = new StringBuffer( mdxQuery );

        workQuery = mdxQuery.replace( "\n", " " );
        workQuery = workQuery.replace( "\t", " " );

	// A query without any "[" has no dimension members to parse.
	loc = workQuery.indexOf("[");
	if( loc == -1 ) {
	    return;
	}
	workQuery = workQuery.substring(loc);

        // Delimiters are returned as tokens, so the tokens joined back together equal the consumed
        // text, and dimprop's length can be used to advance workQuery.
        queryTokenizer = new StringTokenizer( workQuery, ",})'\" ", true );

	while ( queryTokenizer.hasMoreTokens() ) {

	   String dimprop = queryTokenizer.nextToken();

	   // A Levels or Generations token gets the next two tokens added to it, which pulls the
	   // closing delimiter and the token after it into the same reference.
	   if ( dimprop.contains("Levels") || dimprop.contains("Generations") ) {  
		dimprop = new StringBuilder( dimprop )
			.append( queryTokenizer.nextToken() )
			.append( queryTokenizer.nextToken() ).toString();
	   }

	   // Adds tokens in pairs while a '[' is still open. For example, "[Sales Region].[East],"
	   // first yields "[Sales"; adding " " and "Region].[East]" gives "[Sales Region].[East]",
	   // whose last '[' now comes before its last ']'.
	   while ( dimprop.lastIndexOf("[") > dimprop.lastIndexOf("]") ) {
		dimprop = new StringBuilder( dimprop )
			.append( queryTokenizer.nextToken() )
			.append( queryTokenizer.nextToken() ).toString();
	   }

	   // Adds one ")" for each unclosed "(" so that the stored default is balanced.
	   while ( dimprop.lastIndexOf("(") > dimprop.lastIndexOf(")") ) {
		dimprop = new StringBuilder( dimprop ).append(")").toString();
	   }
	   
	   qryMbrTokenizer = new StringTokenizer( dimprop, "[]" );

           // With '[' and ']' as delimiters that are not returned, the first token is the first
           // bracketed name: "[Sales Region].[East]" gives "Sales Region".
           String dimName = qryMbrTokenizer.nextToken();

	   try{

           dim = dimName;

	   } catch (Exception es) {
	   DataAccessException.rethrow
		 ( "ExecuteFailed",
		   new Object[] { classname,
				  "execute",
				   mdxQuery,
				   es.getMessage() } ); 
	   }
	
	   // nextToken never returns null, so a variable is created and added for every reference
	   // found.
	   if ( dim != null ){
	       variable = new BWDimensionVariable( dim, varIndex++ );
	       variable.setDefault( dimprop );
	       queryVariables.add( variable );
		
	   }

	   workQuery = workQuery.substring(dimprop.length());

	   //Replace the text for the assigned default value by the variable name  
	   loc = parameterQuery.indexOf( variable.queryDimDefaultValue );

	   // Only the first remaining occurrence is replaced. When the same reference appears twice,
	   // the second pass finds the second occurrence, because the first one is already a
	   // placeholder.
	   parameterQuery.replace(loc, 
			          (variable.queryDimDefaultValue.length()) + loc, 
			          variable.queryDimVari);

	   // Stops when no further '[' remains after the consumed reference.
	   loc = workQuery.indexOf("[");
	   if( loc == -1 ) {
	       return;
	   }
	   else {
	       workQuery = workQuery.substring(loc);
	   }

	   // tokenize again from the remaining query text
	   queryTokenizer = new StringTokenizer( workQuery, ",})'\" ", true );

        }

    }


     /**
      * Searches a lowercased copy for "&b1", "&b2" and so on up to "&b98", in order, and stops at
      * the first number that is missing, so with "&b1" and "&b3" but no "&b2" only &b1 is
      * registered.
      */
     public void parseBindQuery( String mdxQuery, 
		            	String catalogName, 
			        String cubeName ) throws DataAccessException {                        

	 BWDimensionVariable variable = null;
	 String workQuery = null;

	 int loc = -1 ;
         workQuery = mdxQuery.replace( "\n", " " );
         workQuery = workQuery.replace( "\t", " " );
	 workQuery = workQuery.toLowerCase();

	 int bindCnt = 1;

	 while ( bindCnt < 99 ) { 

	     String bVar = new StringBuilder("&b").append(bindCnt).toString();
	     loc = workQuery.indexOf( bVar );

	     if ( loc == -1 ) {
		break;
	     }

	     // Takes the two marker characters from the original text, so "&B1" in the query gives the
	     // placeholder "&B1", while the default stays the lowercase "&b1".
	     String 	bndVarValue = mdxQuery.substring(loc, loc + 2);
	     variable = new BWDimensionVariable( new StringBuilder( bndVarValue )
		 	.append( bindCnt++ ).toString() );

	     variable.setDefault( bVar );
	     queryVariables.add( variable );

	 }

     }


    public Vector getQueryVariables(){

        return queryVariables;

    }


    /**
     * Variables are applied in the order they were added, dimension variables first and bind
     * variables after them; a set value takes priority over the default.
     */
    public String getNewQuery(){
        
	String newQuery = parameterQuery.toString();

	for ( int variCnt = 0; variCnt < queryVariables.size(); variCnt++ ){

	    BWDimensionVariable vari = queryVariables.elementAt(variCnt);

            if(vari.getSetValue() != null){
		  newQuery = replaceVari( newQuery, vari.queryDimVari ,
					     	vari.queryDimSetValue);		
	    }
	    else {
		  newQuery = replaceVari( newQuery, vari.queryDimVari , 
                                                vari.queryDimDefaultValue);
            }

	}

	return(newQuery);

    }


    private static String replaceVari( String query, String name, String value ){
	// The quoted name is matched literally, and "(?!\\d)" stops "&b1" from matching the start of
	// "&b12"; quoteReplacement keeps any '$' or '\\' in the value literal.
	return query.replaceAll( Pattern.quote( name ) + "(?!\\d)",
				 Matcher.quoteReplacement( value ) );
    }


    public String restoreQuery(){

	// Returns the query from the latest parseDimQuery, or null before any call.
	return ( originalQuery );
    }


    public BWDimensionVariable get(int item)
    { 
        // Throws ArrayIndexOutOfBoundsException for an index outside the list.
        return queryVariables.get(item);
    }

    public BWDimensionVariable get(String itemName)
    { 

	for( int cnt = 0; cnt < queryVariables.size(); cnt++ )
	{
	   BWDimensionVariable vari = queryVariables.get(cnt);

	   // Matches the placeholder name ignoring case and returns the first match, or null if none
	   // matches.
	   if(vari.queryDimVari.equalsIgnoreCase(itemName))
	   {
		return( vari );
	    }

	}

        return( null );
    }


}
