/*
 * Stand-in for the maker's metadata services (the repository of page and customization documents),
 * which are not served. Documents are kept in memory by path; only the members that the project's
 * files call.
 */
package oracle.adf.mds;

/** The metadata context of a manager. */
public class MDSContextImpl extends MDSContext
{
  public MDSContextImpl(MetadataManager manager)
  {
    super(manager);
  }
}
