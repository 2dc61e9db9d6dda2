/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.server;

/** The definition of a view link: the attributes of its two ends and the clause that joins them. */
public class ViewLinkDefImpl extends DefObject
{
  private final AssociationEnd source = new AssociationEnd();
  private final AssociationEnd destination = new AssociationEnd();
  private String associationClause;

  public ViewLinkDefImpl(String fullName)
  {
    super(fullName);
  }

  public AssociationEnd getSourceEnd()
  {
    return source;
  }

  public AssociationEnd getDestinationEnd()
  {
    return destination;
  }

  public String getAssociationClause()
  {
    return associationClause;
  }

  public void setAssociationClause(String clause)
  {
    associationClause = clause;
  }

  private ViewDefImpl destinationOwner;

  /** The view definition at the destination end of the link. */
  public ViewDefImpl getDestinationOwner()
  {
    return destinationOwner;
  }
}
