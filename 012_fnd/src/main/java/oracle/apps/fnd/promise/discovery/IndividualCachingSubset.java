/*
 * A cache subset given as an explicit array of primary keys, rather than as a range or a window.
 * The array is supplied once, in the constructor.
 */
package oracle.apps.fnd.promise.discovery;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;

/**
 * Defines strategy for caching an arbitrary set of individually-identified objects.
**/
public class IndividualCachingSubset
  implements CachingSubset, Serializable
{
  public static final String RCS_ID = "$Header: IndividualCachingSubset.java 120.0 2005/05/07 10:48:47 builder noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");
  
  private PrimaryKey[] individuals;
  public IndividualCachingSubset(PrimaryKey[] individuals)
  {
    this.individuals = individuals;
  }

  /**
   * This returns the held array reference itself, so changes the caller makes to its elements are
   * seen by this subset. A null array is stored and returned as given.
   */
  public PrimaryKey[] getIndividuals()
  {
    return individuals;
  }
}
