/*
 * An update that names, through getEvent, the XDOEvent it belongs to.
 */
package oracle.xdo.servlet.monitor;

public interface EventUpdate
{
  public XDOEvent getEvent();
}
