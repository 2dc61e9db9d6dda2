package oracle.apps.fnd.util;

import java.lang.reflect.Constructor;
import java.util.Stack;

/**
 * Keeps objects of one class for reuse. borrowFromPool gives a returned object when there is one
 * (the caller then sets it up with the arguments itself), else makes a new one with the public
 * constructor that takes the arguments.
 */
public class Pool
{
  private Class mClass;
  private Stack mFree = new Stack();

  public Pool(Class pClass)
  {
    mClass = pClass;
  }

  public synchronized Object borrowFromPool(Object[] pArgs)
  {
    if( !mFree.isEmpty() )
    {
      return mFree.pop();
    }
    Constructor[] cs = mClass.getConstructors();
    for( int i = 0; i < cs.length; i++ )
    {
      Class[] types = cs[i].getParameterTypes();
      if( types.length != (pArgs == null ? 0 : pArgs.length) )
      {
        continue;
      }
      boolean fits = true;
      for( int j = 0; j < types.length && fits; j++ )
      {
        fits = pArgs[j] == null || wrap(types[j]).isInstance(pArgs[j]);
      }
      if( fits )
      {
        try
        {
          return cs[i].newInstance(pArgs);
        }
        catch( Exception e )
        {
          throw new IllegalStateException("Cannot create " + mClass.getName() + ": " + e);
        }
      }
    }
    throw new IllegalArgumentException("No constructor of " + mClass.getName() + " for the arguments");
  }

  /**
   * Takes an object back; it is disposed of first.
   */
  public synchronized void returnToPool(Poolable pObject)
  {
    pObject.dispose();
    mFree.push(pObject);
  }

  private static Class wrap(Class pType)
  {
    if( pType == Integer.TYPE ) return Integer.class;
    if( pType == Long.TYPE ) return Long.class;
    if( pType == Boolean.TYPE ) return Boolean.class;
    if( pType == Double.TYPE ) return Double.class;
    if( pType == Float.TYPE ) return Float.class;
    if( pType == Short.TYPE ) return Short.class;
    if( pType == Byte.TYPE ) return Byte.class;
    if( pType == Character.TYPE ) return Character.class;
    return pType;
  }
}
