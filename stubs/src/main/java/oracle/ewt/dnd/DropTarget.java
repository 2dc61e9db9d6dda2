/*
 * Stand-in for DropTarget of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dnd;

import java.awt.Component;

/** Joins a drop target listener to a component. */
public class DropTarget
{
  private Component _component;
  private DropTargetListener _listener;

  public DropTarget(Component component, DropTargetListener listener)
  {
    _component = component;
    _listener = listener;
  }

  public void setComponent(Component component)
  {
    _component = component;
  }

  public Component getComponent()
  {
    return _component;
  }
}
