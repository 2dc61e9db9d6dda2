/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.server;

/** The accessor of a view link: the link definition and the clause that joins its ends. */
public class AssociationDefImpl
{
  private final ViewLinkDefImpl association;

  public AssociationDefImpl(ViewLinkDefImpl association)
  {
    this.association = association;
  }

  public ViewLinkDefImpl getAssociation()
  {
    return association;
  }

  public String getAssociationClause(ViewLinkDefImpl link, boolean forSource)
  {
    return link.getAssociationClause();
  }
}
