package oracle.apps.fnd.common;

/**
 * Copies the parts of a context for a cloned context.
 */
public class AOLCloneableUtils
{
  /**
   * An AOLCloneable part is copied for the new context; any other part (or null) is shared.
   */
  public static Object clone(Context ctx, Object pObject)
  {
    if( pObject instanceof AOLCloneable )
    {
      return ((AOLCloneable)pObject).clone(ctx);
    }
    return pObject;
  }
}
