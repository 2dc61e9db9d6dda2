/*
 * Provides an ordering chunk that sorts below everything else in its range: through
 * OrderingChunk.compareTo it equals other negative-infinity markers, is less than every other
 * object, and reports itself as not modifiable.
 */
package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ObjectCompositingPrimaryKey;
import oracle.apps.fnd.promise.PrimaryKey;

public class MinimumOrderingChunk
  extends OrderingChunk
  implements OrderingChunk.NegativeInfinityComparable
{
  public static final String RCS_ID = "$Header: MinimumOrderingChunk.java 120.0 2005/05/07 10:47:44 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  public static class MinimumElementPrimaryKey
    extends ObjectCompositingPrimaryKey
  {
    /**
     * Builds the key from the range key together with this class.
     */
    public MinimumElementPrimaryKey(PrimaryKey range)
    {
      super(range, MinimumOrderingChunk.class);
    }
  }

  public MinimumOrderingChunk(PrimaryKey elementKey,
                              PrimaryKey rangeKey)
  {
    super(elementKey, rangeKey);
  }


  /**
   * Reached only for objects that are not infinity markers, so this chunk is less than all of
   * them.
   */
  protected final int _compareTo(Object o) {
    return -1;
  }


  public final boolean isModifiable() { return false; }
}
