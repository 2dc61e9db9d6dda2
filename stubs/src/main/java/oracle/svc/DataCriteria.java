/*
 * Stand-in for the maker's service data objects library, which is not served:
 * only the members that the project's files call.
 */
package oracle.svc;

/** The criteria of a query of a service: a filter and the parts to fetch. */
public class DataCriteria extends DataObjectImpl
{
  private DataObject filter;

  public DataObject getFilter()
  {
    return filter;
  }

  public void setFilter(DataObject filter)
  {
    this.filter = filter;
  }
}
