package oracle.apps.fnd.util;

/**
 * An object that can be copied.
 */
public interface Duplicable extends Cloneable
{
  public Object clone();
}
