package oracle.xdo.template.fo.datatype;

/**
 * The directions of a writing mode: where lines progress (inline) and where
 * blocks stack (block), each 0 left to right, 1 bottom to top, 2 right to
 * left or 3 top to bottom.
 */
public class Direction
{
  /** The directions of the writing modes, one instance a mode. */
  public static class Pool
  {
    private final Direction mLrTb = new Direction((byte)0, (byte)3);
    private final Direction mRlTb = new Direction((byte)2, (byte)3);
    private final Direction mTbRl = new Direction((byte)3, (byte)2);

    /** The directions of WRITINGMODE ("lr-tb" when null or not known). */
    public Direction getDirection(String writingMode)
    {
      if ("rl-tb".equals(writingMode) || "rl".equals(writingMode))
        return mRlTb;
      if ("tb-rl".equals(writingMode) || "tb".equals(writingMode))
        return mTbRl;
      return mLrTb;
    }
  }

  private final byte mInline;
  private final byte mBlock;

  private Direction(byte inline, byte block)
  {
    mInline = inline;
    mBlock = block;
  }

  public byte getInlineDir()
  {
    return mInline;
  }

  public byte getBlockDir()
  {
    return mBlock;
  }
}
