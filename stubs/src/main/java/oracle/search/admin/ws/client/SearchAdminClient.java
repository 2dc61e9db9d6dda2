/*
 * Stand-in for SearchAdminClient of the maker's libraries, which is not served:
 * only the members that the project's files call.
 */
package oracle.search.admin.ws.client;

public class SearchAdminClient
{
}
