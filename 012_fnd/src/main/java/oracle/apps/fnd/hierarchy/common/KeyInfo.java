package oracle.apps.fnd.hierarchy.common;

/**
 * The key of a node of a hierarchy. Keys are compared by value and written as text, which the
 * key's factory (KeyInfoFactory.parseKey) reads back.
 */
public abstract class KeyInfo
{
  public abstract String toString();

  public abstract boolean equals(Object obj);

  public abstract int hashCode();
}
