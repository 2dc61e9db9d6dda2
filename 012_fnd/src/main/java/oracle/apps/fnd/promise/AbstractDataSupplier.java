/*
 * Keeps a registry that maps promise interfaces to the factories producing them, for subclasses to
 * fill through registerFactory. Registration asks the factory which interface it produces for each
 * of its primary key types, checks that interface, maps it to the factory, then appends the
 * factory to the list that getFactories copies out. getFactory looks up that map and, on a miss,
 * runs the same interface check before returning null. Every public or protected method is
 * synchronized on the instance, so the map and the list change together under one lock.
 */
package oracle.apps.fnd.promise;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

abstract public class AbstractDataSupplier
  implements DataSupplier
{
public static final String RCS_ID =
  "$Header: AbstractDataSupplier.java 120.0 2005/05/07 10:46:20 builduser noship $";
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  public synchronized PromiseFactory[] getFactories()
  {
    // Returns a fresh array, so callers can reorder or overwrite entries without touching the
    // registry's own list.
    PromiseFactory[] f = new PromiseFactory[registeredFactories.size()];
    registeredFactories.copyInto(f);
    return f;
  }

  public synchronized PromiseFactory getFactory(Class promiseClass)
  {
    PromiseFactory f =
      (PromiseFactory)classesToFactories.get(promiseClass);
    if (f != null) return f;

    // No factory registered: still reject classes that could never have one
    _checkClass(promiseClass);
    // Null here means an acceptable interface simply has no registered factory.
    return null;
  }

  protected synchronized void registerFactory(PromiseFactory factory)
  {
    // A later registration for the same interface replaces the earlier mapping; two key types
    // producing one interface leave a single entry.
    PrimaryKeyType[] types = factory.getPrimaryKeyTypes();
    for (int i = 0; i < types.length; i++)
    {
      Class c = factory.getProducedPromiseInterface(types[i]);

      if (c == null)
        throw new IllegalStateException("Factory " + factory + " won't say what class is produced for the " + types[i] + " primary key type");

      _checkClass(c);
      classesToFactories.put(c, factory);
    }

    // Added only after every interface passes the check, so if one throws, interfaces mapped
    // earlier stay mapped but the factory is not listed. Registering the same factory twice lists
    // it twice.
    registeredFactories.addElement(factory);
  }

  private void _checkClass(Class promiseClass)
  {
    // Concrete classes are rejected first, then interfaces that do not extend DataSuppliedPromise.
    if (!promiseClass.isInterface())
    {
      throw new IllegalArgumentException("Class " + promiseClass +
                                         " must be an interface, and not a concrete" +
                                         " class");
    }

    if (!DataSuppliedPromise.class.isAssignableFrom(promiseClass))
    {
      throw new IllegalArgumentException("Interface " + promiseClass +
                                         " must extend DataSuppliedPromise");
    }
  }

  private Hashtable classesToFactories = new Hashtable();
  private Vector    registeredFactories = new Vector();
}
