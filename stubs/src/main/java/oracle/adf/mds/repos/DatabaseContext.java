/*
 * Stand-in for the maker's metadata services (the repository of page and customization documents),
 * which are not served. Documents are kept in memory by path; only the members that the project's
 * files call.
 */
package oracle.adf.mds.repos;

public interface DatabaseContext
{
  String CONNECTION_PROPERTIES = "ConnectionProperties";

  Object getProperty(String name);
}
