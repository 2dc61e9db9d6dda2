/*
 * Stand-in for ListenerManager of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.event;

import java.util.Enumeration;
import java.util.Vector;

/** Holds listeners; getListeners enumerates a copy, so listeners may come and go meanwhile. */
public class ListenerManager
{
  private Vector _listeners = new Vector();

  public synchronized void addListener(Object listener)
  {
    if (!_listeners.contains(listener))
      _listeners.addElement(listener);
  }

  public synchronized void removeListener(Object listener)
  {
    _listeners.removeElement(listener);
  }

  public synchronized Enumeration getListeners()
  {
    return ((Vector) _listeners.clone()).elements();
  }

  public synchronized boolean hasListeners()
  {
    return !_listeners.isEmpty();
  }
}
