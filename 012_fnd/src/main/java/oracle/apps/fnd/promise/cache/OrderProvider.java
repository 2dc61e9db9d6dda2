/*
 * Declares the ordered view a cache offers over the elements of a range, each element named by a
 * primary key: the two ends of a range, an element's neighbours, the range an element belongs to,
 * a search by comparable value, and an element's comparable.
 */
package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.util.Comparable;

public interface OrderProvider
  extends Cache
{
  public static final String RCS_ID = "$Header: OrderProvider.java 120.0 2005/05/07 10:47:49 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  PrimaryKey getFirstElementInRange(PrimaryKey range)
    throws DataAccessException;

  PrimaryKey getLastElementInRange(PrimaryKey range)
    throws DataAccessException;

  /**
   * OrderProviderIterator treats a null result here as the end of the range.
   */
  PrimaryKey getNextElementInRange(PrimaryKey element)
    throws DataAccessException;

  PrimaryKey getPreviousElementInRange(PrimaryKey element)
    throws DataAccessException;

  PrimaryKey getRange(PrimaryKey element)
    throws DataAccessException;

  PrimaryKey findGreaterThanOrEqualTo(PrimaryKey range,
                                      Comparable comp)
    throws DataAccessException;

  Comparable getComparable(PrimaryKey element)
    throws DataAccessException;
}
