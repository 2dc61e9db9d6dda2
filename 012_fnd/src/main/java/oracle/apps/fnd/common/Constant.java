package oracle.apps.fnd.common;

/**
 * Base of the typed constants: each instance is a value of its own, compared by identity.
 */
public abstract class Constant
{
  protected Constant()
  {
  }
}
