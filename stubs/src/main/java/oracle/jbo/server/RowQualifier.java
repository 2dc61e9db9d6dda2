/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.server;

/** A where clause that picks rows of a view object. */
public class RowQualifier
{
  private String whereClause;

  public RowQualifier(ViewObjectImpl vo)
  {
  }

  public RowQualifier(String whereClause)
  {
    this.whereClause = whereClause;
  }

  public String getWhereClause()
  {
    return whereClause;
  }

  public void setWhereClause(String whereClause)
  {
    this.whereClause = whereClause;
  }
}
