package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/** <p>Promises that can be placed in pool but are supplied by
 *  a {@link DataSupplier}. Used by the data supplier to determine
 *  which model is responsible for creating the promises
 *  that come back as data values from a data source.</p>
 **/

public interface DataSuppliedPromise
  extends NamedPromise
{
/**
 * AbstractDataSupplier accepts a factory's product only if it is an interface extending this one.
 * A concrete class implementing it is refused with IllegalArgumentException.
 */
public static final String RCS_ID =
  "$Header: DataSuppliedPromise.java 120.0 2005/05/07 10:46:37 builduser noship $";
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");


  /** <p>Gets the data supplier responsible for linking all the
   *  {@link DataSuppliedPromise} promises to a data source,
   *  and some sub-set of primary keys.</p>
   */

  public DataSupplier getDataSupplier();

  /** <p>Gets the factory producing this promise,
   *  responsible for linking the promise to the
   *  data that will load it.</p>
   */

  public PromiseFactory getFactory();

  /** <p>Gets the primary key type that the factory
   *  used to link to the data source.</p>
   */

  public PrimaryKeyType getPrimaryKeyType();


}
