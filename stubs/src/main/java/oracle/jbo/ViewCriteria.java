/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo;

/** A named set of query criteria rows. */
public class ViewCriteria
{
  private String name;
  private final java.util.List<NameValuePairs> rows = new java.util.ArrayList<NameValuePairs>();

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public NameValuePairs createViewCriteriaRow()
  {
    NameValuePairs r = new NameValuePairs();
    rows.add(r);
    return r;
  }
}
