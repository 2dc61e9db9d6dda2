/*
 * Stand-in for the maker's service data objects library, which is not served:
 * only the members that the project's files call.
 */
package oracle.svc;

/** How a service processes data objects: what it returns. */
public class ProcessControl extends DataObjectImpl
{
  private String returnMode;

  public String getReturnMode()
  {
    return returnMode;
  }

  public void setReturnMode(String returnMode)
  {
    this.returnMode = returnMode;
  }
}
