/*
 * Builds query text for a searchable business object: one driving query and a detailed query that
 * also takes an integer.
 */
package oracle.apps.fnd.search.meta;

public interface Query {

    public static final String RCS_ID =
            "$Header: Query.java 120.3.12010000.3 2009/04/14 13:47:31 builder ship $";

    public String makeDrivingQuery( SearchableBusinessObject bizObject);

    public String makeDetailedQuery( SearchableBusinessObject bizObject, int n);
}
