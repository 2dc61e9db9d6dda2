package oracle.xdo.flowgenerator;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import oracle.xdo.common.io.tree.LeafDataFactory;

/**
 * The attributes of a table row: its height in points, the largest height
 * it may take, whether it is a header row and whether it is kept on one
 * page.
 */
public class RowAttribute
{
  public static final float ROW_HEIGHT_NOT_DEFINED = -1.0f;

  private float mRowHeight = ROW_HEIGHT_NOT_DEFINED;
  private float mMaxRowHeight = ROW_HEIGHT_NOT_DEFINED;
  private boolean mIsHeader;
  private boolean mKeepTogether;

  public RowAttribute()
  {
  }

  public RowAttribute(float rowHeight, boolean isHeader)
  {
    mRowHeight = rowHeight;
    mIsHeader = isHeader;
  }

  public float getRowHeight()
  {
    return mRowHeight;
  }

  public void setMaxRowHeight(float height)
  {
    mMaxRowHeight = height;
  }

  public float getMaxRowHeight()
  {
    return mMaxRowHeight;
  }

  public boolean getIsHeader()
  {
    return mIsHeader;
  }

  public void setKeepTogether(boolean keep)
  {
    mKeepTogether = keep;
  }

  public boolean getKeepTogether()
  {
    return mKeepTogether;
  }

  public void readData(DataInput in, LeafDataFactory ldFac) throws IOException
  {
    mRowHeight = in.readFloat();
    mMaxRowHeight = in.readFloat();
    mIsHeader = in.readBoolean();
    mKeepTogether = in.readBoolean();
  }

  public void writeData(DataOutput out, LeafDataFactory ldFac) throws IOException
  {
    out.writeFloat(mRowHeight);
    out.writeFloat(mMaxRowHeight);
    out.writeBoolean(mIsHeader);
    out.writeBoolean(mKeepTogether);
  }
}
