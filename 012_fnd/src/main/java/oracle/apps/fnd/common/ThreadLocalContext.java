package oracle.apps.fnd.common;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * <h3>Eliminate The Need To Pass The Context Object Down.</h3>
 * A Map view of a HashMap that is held per thread, so objects can be
 * shared within the current thread without having to pass them down.<p>
 * There is No 'free lunch'. Always remember to clear this
 * object at the end of the request.
 */

public class ThreadLocalContext implements Map, DatabaseClass
{
  public static final String RCS_ID="$Header: ThreadLocalContext.java 120.0.12010000.5 2009/05/29 19:58:48 devuser1 noship $";
   /**
    * Caches the Class object in threadLocalContextClass on first use, so later reads of the field
    * skip Class.forName.
    */
   public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(oracle.apps.fnd.common.ThreadLocalContext.RCS_ID,ThreadLocalContext.threadLocalContextClass==null?(ThreadLocalContext.threadLocalContextClass=classForName("oracle.apps.fnd.common.ThreadLocalContext")):ThreadLocalContext.threadLocalContextClass);

private static String ClassName =
      "oracle.apps.fnd.common.ThreadLocalContext[$Revision: 120.0.12010000.5 $]";

   /**
    * Each thread gets its own HashMap, built on the first tl.get() in that thread. It is seeded
    * with three entries: the creation time in milliseconds as a string, the creating Thread, and
    * "TL.new"="YES". A fresh context therefore has size() 3 and isEmpty() false.
    */
   private static ThreadLocal tl = new ThreadLocal()
  {
     protected synchronized Object initialValue()
     {
       HashMap m = new HashMap();
       String s = Long.toString(System.currentTimeMillis());
       m.put("TL.creation", s);
       m.put("TL.creator", Thread.currentThread());

       m.put("TL.new", "YES");

       return m;
     }
  };

   HashMap me=null;
   /**
    * All instances created in one thread wrap the same map, so a put through one is seen by every
    * other. After clear() the thread keeps the emptied map and initialValue() is not run again, so
    * the seeded entries do not come back.
    */
   protected ThreadLocalContext(){ me=(HashMap)tl.get(); }
/**
 * Return the current ThreadLocalContext.
 * @return  ThreadLocalContext  .
 */
   static ThreadLocalContext current() { return new ThreadLocalContext();}


  /**
   * Return number of objects held in this context
   * @return number of objects held in this context
   */
  public int size(){ return me.size();}


  /**
   * Return True if no object is in this context
   * @return <b>True</b>:no object in this context;<br>
   *         <b>False</b>:other objects currently in this context.
   */
  public boolean isEmpty(){return me.isEmpty();}

  /**
   * <b>True</b>: Have an object called key;
   * <b>False</b>: Do not have an object called key
   * @return <b>True</b>: Have an object called key;
   *         <b>False</b>: Do not have an object called key
   */
  public boolean containsKey(Object key){return me.containsKey(key);}


  /**
   * <b>True</b>: Have the given object as a value;
   * <b>False</b>: Do not have the given object as a value
   * @return <b>True</b>: Have the given object as a value;
   *         <b>False</b>: Do not have the given object as a value
   */
  public boolean containsValue(Object value){return me.containsValue(value);}

  /**
   * Get an object.
   * @param key - Identifier for the object.
   * @return Instance of the object or <B>null</B>
   */
  public Object get(Object key) { return me.get(key);}



  /**
   * Set an object into this context.  Replace if an object by that name
   * currently exists. Should never enter <b>null</b> for the object ;
   * use remove().
   * @param key Identifier for the object.
   * @return previous object (may be null).
   */
   public Object put(Object key, Object value){
      // HashMap accepts a null value; the key then still counts in containsKey() and size() while
      // get() returns null.
      Object x =  me.put(key, value);
      return x;
   }


  /**
   * Remove an object
   * @param key Identifier for the object.
   * @return previous value associated with specified key, or null
   * if there was no mapping for key.
   */
  public Object remove(Object key){ return me.remove(key); }



  /**
  * Put collection of datas
  */
  public void putAll(Map m){  me.putAll(m); }
/**
 * Clean up the Context
 *
 */

  public void clear(){ me.clear(); }

/**
 * Collection view
 *
 */

  public Set keySet(){ return me.keySet(); }

/**
 * Collection view
 *
 */

  public Collection values(){ return me.values(); }

/**
 * Collection view
 *
 */

  public Set entrySet(){ return me.entrySet(); }


   static Class threadLocalContextClass;
static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException cnfe)
    {
      // Turns the checked exception into an Error that carries it as its cause, so the call can
      // sit in a static field initializer.
      throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(cnfe);
    }
  }


}
