package oracle.apps.fnd.promise.discovery;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.Comparable;

/**
 * Defines strategy for caching that defines a subset as the range of values between the min and max supplied.
**/
public class RangeCachingSubset
  implements CachingSubset
{
  public static final String RCS_ID = "$Header: RangeCachingSubset.java 120.0 2005/05/07 10:48:49 builder noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");
  
  /**
   * The bounds are stored as given. Nothing checks for null or for start after end, and whether
   * the ends are inclusive is left to the Discoverer.
   */
  private Comparable start;
  private Comparable end;
  public RangeCachingSubset(Comparable start, Comparable end)
  {
    this.start = start;
    this.end = end;
  }

  public Comparable getStart()
  {
    return start;
  }

  public Comparable getEnd()
  {
    return end;
  }
}
