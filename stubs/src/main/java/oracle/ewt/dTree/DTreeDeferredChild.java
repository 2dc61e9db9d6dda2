/*
 * Stand-in for DTreeDeferredChild of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dTree;

/** A leaf made by an item factory; subclasses give its label and icon. */
public class DTreeDeferredChild extends DTreeSimpleChild
{
  public DTreeDeferredChild()
  {
  }
}
