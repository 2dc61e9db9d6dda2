package oracle.apps.fnd.util;

/**
 * An object a Pool can hand out again once it is given back; dispose lets go of what it holds.
 */
public interface Poolable
{
  public void dispose();
}
