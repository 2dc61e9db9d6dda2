package oracle.apps.fnd.hierarchy.common;

/**
 * Reads keys of one kind from their text form.
 */
public interface KeyInfoFactory
{
  public KeyInfo parseKey(String keyStr);
}
