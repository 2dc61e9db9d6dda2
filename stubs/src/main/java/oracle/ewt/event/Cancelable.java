/*
 * Stand-in for Cancelable of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.event;

/** An event whose action a listener may stop. */
public interface Cancelable
{
  void cancel();
  boolean isCancelled();
}
