/*
 * Base for chunks ordered within a range: compareTo places the two infinity markers at the
 * extremes and hands every other comparison to the subclass's _compareTo. Each chunk stores its
 * range key, shares one chunk key with all other ordering chunks, and counts the range key
 * reference in its byte size.
 */
package oracle.apps.fnd.promise.cache;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.util.Comparable;

public abstract class OrderingChunk
  extends DynamicChunk
  implements Comparable,
             Serializable,
             MarkableChunk
{
  public static final String RCS_ID = "$Header: OrderingChunk.java 120.0 2005/05/07 10:47:51 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");


  /**
   * Marker types checked with instanceof, so any class implementing one of them sorts as that
   * infinity.
   */
  interface NegativeInfinityComparable extends Comparable {}
  interface PositiveInfinityComparable extends Comparable {}

  public static final Comparable POSITIVE_INFINITY = new PrivatePositiveInfinityComparable();
  public static final Comparable NEGATIVE_INFINITY = new PrivateNegativeInfinityComparable();

  private static class PrivatePositiveInfinityComparable
    implements PositiveInfinityComparable,
               Serializable,
               Comparable
  {
    /**
     * Equal to any positive-infinity marker and greater than anything else.
     */
    public int compareTo(Object o) {
      return (o instanceof PositiveInfinityComparable) ? 0 : 1;
    }
  }

  static class PrivateNegativeInfinityComparable
    implements NegativeInfinityComparable,
               Serializable,
               Comparable
  {
    public int compareTo(Object o) {
      return (o instanceof NegativeInfinityComparable) ? 0 : -1;
    }
  }



  public OrderingChunk(PrimaryKey elementKey,
                       PrimaryKey rangeKey)
  {
    super(elementKey);
    this.rangeKey = rangeKey;
  }

  public OrderingChunk(PrimaryKey elementKey,
                       PrimaryKey rangeKey,
                       Object[] chunkGroupZeroElements)
  {
    super(elementKey, chunkGroupZeroElements);
    this.rangeKey = rangeKey;
  }


  /**
   * Equality follows compareTo, so a chunk equals any Comparable it compares as 0; for example a
   * MinimumOrderingChunk equals NEGATIVE_INFINITY.
   */
  public boolean equals(Object o)
  {
    if (o == this) return true;

    if (o instanceof Comparable)
    {
      return compareTo((Comparable)o) == 0;
    }

    return false;
  }


  /**
   * Markers are handled first, so _compareTo never sees them: against POSITIVE_INFINITY a chunk
   * gives -1 unless it is itself a positive marker, and against NEGATIVE_INFINITY it gives 1
   * unless it is a negative one.
   */
  public final int compareTo(Object o)
  {
    if (o instanceof PositiveInfinityComparable)
    {
      return (this instanceof PositiveInfinityComparable) ? 0 : -1;
    }

    if (o instanceof NegativeInfinityComparable)
    {
      return (this instanceof NegativeInfinityComparable) ? 0 : 1;
    }

    return _compareTo(o);
  }


  protected abstract int _compareTo(Object comparable);

  private PrimaryKey rangeKey;
  public final PrimaryKey getRangeKey() { return _getRangeKey(); }
  PrimaryKey _getRangeKey() { return rangeKey; }


  public final void setRangeKey(PrimaryKey key) { _setRangeKey(key); }
  void _setRangeKey(PrimaryKey key) { rangeKey = key; }


  /**
   * Every ordering chunk returns this same class object as its chunk key unless _getChunkKey is
   * overridden within the package.
   */
  public static final Serializable KEY = OrderingChunk.class;
  public Object getChunkKey() { return _getChunkKey(); }
  Object _getChunkKey() { return KEY; }


  private static int LOCAL_SIZE;
  static {
    LOCAL_SIZE = 0;
    LOCAL_SIZE += 8;  // PrimaryKey rangeKey
  }

  protected int _bytes()
  {
    return LOCAL_SIZE;
  }

}
