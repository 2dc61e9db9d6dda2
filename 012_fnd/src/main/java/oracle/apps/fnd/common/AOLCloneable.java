package oracle.apps.fnd.common;

/**
 * A store or helper of a context that can be copied for another context.
 */
public interface AOLCloneable
{
  public Object clone(Context ctx);
}
