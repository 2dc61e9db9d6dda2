/*
 * A listener that is given each EventUpdate through update.
 */
package oracle.xdo.servlet.monitor;

public interface EventListener
{
  public void update(EventUpdate update);
}
