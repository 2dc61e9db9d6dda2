package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/** <p>Knows (and configures) how to get primary data from
 *  some data source.</p><br>
 *
 *  <p><b><font color=LightBlue>IMPLEMENTATION NOTE:</font></b>
 *  A promise can't just be the interface type; there has to be
 *  some recorded mapping (factory and pool)
 *  to link promise objects  to their producers.</p>
 **/

public interface DataSupplier
{
/**
 * AbstractDataSupplier returns null when a valid interface has no factory. It throws
 * IllegalArgumentException for a class that is not an interface extending DataSuppliedPromise.
 */
public static final String RCS_ID =
  "$Header: DataSupplier.java 120.0 2005/05/07 10:46:38 builduser noship $";
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  /** <p>Returns all the factories in use.</p>
   */

  public PromiseFactory[] getFactories();


  /** <p>Returns the factory for a given promise interface.
   *  Factories are unique per supplier and interface id
   *  combination.</p>
   */

  public PromiseFactory getFactory(Class promiseClass);

}
