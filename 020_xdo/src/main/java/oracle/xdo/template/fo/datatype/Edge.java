package oracle.xdo.template.fo.datatype;

/**
 * The sides of an area for a writing mode: which of top, right, bottom and
 * left is its before, after, start and end.
 */
public class Edge
{
  /** The edges of the directions. */
  public static class Pool
  {
    private final Edge mLr = new Edge("top", "bottom", "left", "right");
    private final Edge mRl = new Edge("top", "bottom", "right", "left");
    private final Edge mTb = new Edge("right", "left", "top", "bottom");

    public Edge getEdge(Direction dir)
    {
      if (dir.getInlineDir() == 2)
        return mRl;
      if (dir.getInlineDir() == 3)
        return mTb;
      return mLr;
    }
  }

  /** The side of before, after, start and end, in that order. */
  private final String[] mSides;

  private Edge(String before, String after, String start, String end)
  {
    mSides = new String[] { before, after, start, end };
  }

  /** The side ("top", "right", "bottom", "left") of the relative side RELATIVE ("before", "after", "start", "end"). */
  public String getSide(String relative)
  {
    int i = java.util.Arrays.asList("before", "after", "start", "end").indexOf(relative);
    return (i < 0) ? relative : mSides[i];
  }
}
