package oracle.apps.fnd.common;

import java.util.Hashtable;

/**
 * An object a Pool lends out. The pool builds it with a constructor that takes the attribute
 * table, asks what re-initializing it to other attributes would cost, and disposes of it when it is
 * no longer usable.
 */
public interface Poolable
{
  public boolean initialize(Hashtable pAttributes);
  public boolean initializable(Hashtable pAttributes);
  public int initializationCost(Hashtable pAttributes);
  public boolean isUsable();
  public boolean isReusable();
  public void dispose();
  public Object primaryKey();
  public Object primaryKey(Hashtable pAttributes);
  public void setBorrowingThread(Thread pBorrowingThread);
  public Thread getBorrowingThread();
}
