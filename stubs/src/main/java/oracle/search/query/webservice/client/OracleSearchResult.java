/*
 * Stand-in for OracleSearchResult of the maker's libraries, which is not served:
 * only the members that the project's files call.
 */
package oracle.search.query.webservice.client;

public class OracleSearchResult
{
}
