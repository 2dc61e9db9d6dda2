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
        fits = pArgs[j] == null || types[j].isInstance(pArgs[j]);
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
}
