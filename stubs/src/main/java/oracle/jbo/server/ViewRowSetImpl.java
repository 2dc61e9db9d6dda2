/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.server;

import oracle.jbo.Row;

/** The default row set of a view object. */
public class ViewRowSetImpl
{
  private final ViewObjectImpl vo;

  public ViewRowSetImpl(ViewObjectImpl vo)
  {
    this.vo = vo;
  }

  public void insertRowAt(int index, Row row)
  {
    vo.insertRowAt(index, row);
  }

  public ViewObjectImpl getViewObject()
  {
    return vo;
  }
}
