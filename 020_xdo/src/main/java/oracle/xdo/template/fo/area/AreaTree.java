package oracle.xdo.template.fo.area;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

import oracle.xdo.generator.Generator;
import oracle.xdo.template.fo.IDManager;
import oracle.xdo.template.fo.datatype.Color;
import oracle.xdo.template.fo.datatype.CombinedRectangle;
import oracle.xdo.template.fo.datatype.Direction;
import oracle.xdo.template.fo.datatype.Edge;
import oracle.xdo.template.fo.elements.FOMarker;

/**
 * The pages laid out for a document, with the state of the layout: the
 * page number, the reference areas entered, the ids and the markers.
 */
public class AreaTree
{
  /** The markers laid out, with the position (index of the area) each was placed at. */
  public static class Markers
  {
    private final List<FOMarker> mMarkers = new ArrayList<FOMarker>();
    private final List<Integer> mPositions = new ArrayList<Integer>();

    public void addMarker(FOMarker marker, int position)
    {
      mMarkers.add(marker);
      mPositions.add(Integer.valueOf(position));
    }

    public void undoMarker(FOMarker marker)
    {
      int i = mMarkers.lastIndexOf(marker);
      if (i >= 0)
      {
        mMarkers.remove(i);
        mPositions.remove(i);
      }
    }
  }

  public IDManager mIdMgr = new IDManager();
  public boolean mKeepEmptyInline;
  public Generator mGenerator;
  /** The output format (FOProcessor.FORMAT_*). */
  public byte mFormat;
  public Direction.Pool mDirPool = new Direction.Pool();
  public Edge.Pool mEdgePool = new Edge.Pool();
  public Color.Pool mColorPool = new Color.Pool();

  private final boolean mCorrectIndent;
  private final Stack<CombinedRectangle> mReferenceAreas = new Stack<CombinedRectangle>();
  private final Markers mMarkers = new Markers();
  private final Vector mPages = new Vector();
  private PageArea mCurrentPage;
  private int mCurPageNumber;
  private int mPageSequenceIndex;
  private String mTitle;

  /**
   * @param correctIndent whether the indents of blocks are measured from the region instead of
   *        from the block container they are in
   */
  public AreaTree(Generator gen, boolean correctIndent)
  {
    mGenerator = gen;
    mCorrectIndent = correctIndent;
  }

  public boolean getDocPropCorrectIndent()
  {
    return mCorrectIndent;
  }

  public void pushReferenceArea(CombinedRectangle rect)
  {
    mReferenceAreas.push(rect);
  }

  public void popReferenceArea()
  {
    mReferenceAreas.pop();
  }

  public Markers getMarkers()
  {
    return mMarkers;
  }

  public void incrementPageSequenceIndex()
  {
    mPageSequenceIndex++;
  }

  public void initNewPage(PageArea page)
  {
    mCurrentPage = page;
  }

  public PageArea getCurrentPage()
  {
    return mCurrentPage;
  }

  /** Adds a finished page, once. */
  public void addPageArea(PageArea page)
  {
    if (page != null && !mPages.contains(page))
      mPages.addElement(page);
  }

  /** Writes the finished pages through the generator and lets them go. */
  public void doOutput()
  {
    for (int i = 0; i < mPages.size(); i++)
      ((PageArea)mPages.elementAt(i)).doOutput(mGenerator);
    mPages.removeAllElements();
  }

  public int getCurPageNumber()
  {
    return mCurPageNumber;
  }

  public void setCurPageNumber(int pageNumber)
  {
    mCurPageNumber = pageNumber;
  }

  public void setTitle(String title)
  {
    mTitle = title;
  }
}
