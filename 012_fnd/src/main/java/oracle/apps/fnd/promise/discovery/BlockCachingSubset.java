/*
 * A caching window given as a center value plus how many objects to keep before and after it. The
 * two sizes are fixed when the object is built. Only the center can be changed later, so one
 * instance can be moved along a list while its extent stays the same.
 */
package oracle.apps.fnd.promise.discovery;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.Comparable;

/**
 * Defines strategy for caching based on caching objects before and after a center object.
 **/
public class BlockCachingSubset
  implements CachingSubset, Serializable
{
  public static final String RCS_ID = "$Header: BlockCachingSubset.java 120.0 2005/05/07 10:48:42 builder noship $";
  /**
   * This is set when the class is initialized, by passing RCS_ID and a package name to
   * VersionInfo.recordClassVersion.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  /**
   * Sizes are stored as given, with no range check, so zero or negative counts are accepted here.
   */
  private int beforeSize;
  private int afterSize;
  private Comparable center;
  
  public BlockCachingSubset(int beforeSize, int afterSize, Comparable center)
  {
    this.beforeSize = beforeSize;
    this.afterSize = afterSize;
    this.center = center;
  }

  public int getBeforeSize()
  {
    return beforeSize;
  }

  public int getAfterSize()
  {
    return afterSize;
  }

  public Comparable getCenter()
  {
    return center;
  }

  /**
   * The center is the only field that can change after construction.
   */
  public void setCenter(Comparable c)
  {
    center = c;
  }

  public String toString()
  {
    return "BlockCachingSubset[center: " + center + ", before: " + beforeSize + ", after: " + afterSize + "]";
  }
}
