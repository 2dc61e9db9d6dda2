package com.garsaza.access;

import java.util.Set;

//------------------------------------------------------------------------------
// Condition interface is a generic way to select records from a query 
// statement. It validates rows and helps find equi-join columns used 
// for indexed row search.
//------------------------------------------------------------------------------

public interface Condition extends Access {
   
    /**
     * The operator codes are distinct ints from 1 to 8. CachedRowset relies on
     * findEquiJoinPartyColumn returning null for a column outside any equi-join, and on isIncluded
     * to decide which joined columns are kept.
     */
    public static final int EqualTo               = 1;
    public static final int NotEqualTo            = 2;
    public static final int LessThan              = 3;
    public static final int LessThanAndEqualTo    = 4;
    public static final int GreaterThan           = 5;
    public static final int GreaterThanAndEqualTo = 6;
    public static final int IsNull                = 7;
    public static final int IsNotNull             = 8;
    
    // Returns true if the pair of rows satisfies this condition.
    public boolean isValid(
        Row leftRow,
        Row rightRow);
    
    // Returns true if the row satisfies this condition.
    public boolean isValid(
        Row row);
    
    // Retrieves the party column name if colName is either left-side or 
    // right side of an equi-join condition.
    public String findEquiJoinPartyColumn(
        String colName, 
        Set    partiesSet);
    
    // Returns true if at least one equi-join condition exists between the
    // two sets of output parties.
    public boolean existEquiJoin(
        Set outputParties1, 
        Set outputParties2);
    
    // Returns true if colName is included in this condition.
    public boolean isIncluded(
        String colName); 

    // Returns the set of join parties included in this condition which 
    // make a subset of joinedParties.
    public Set findJoinPartes(
        Set joinedParties);
    
}
