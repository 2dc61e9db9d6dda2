package oracle.xdo.flowgenerator;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import oracle.xdo.common.io.tree.LeafDataFactory;

/**
 * The vertical position of a text or an image in its line: baseline,
 * superscript or subscript, with a shift in points.
 */
public class VerticalAlign
{
  public static final int BASELINE    = 0;
  public static final int SUPERSCRIPT = 1;
  public static final int SUBSCRIPT   = 2;

  private int mType = BASELINE;
  private float mShift;

  public VerticalAlign()
  {
  }

  public VerticalAlign(int type, float shift)
  {
    mType = type;
    mShift = shift;
  }

  public int getType()
  {
    return mType;
  }

  public float getShift()
  {
    return mShift;
  }

  public void readData(DataInput in, LeafDataFactory ldFac) throws IOException
  {
    mType = in.readInt();
    mShift = in.readFloat();
  }

  public void writeData(DataOutput out, LeafDataFactory ldFac) throws IOException
  {
    out.writeInt(mType);
    out.writeFloat(mShift);
  }
}
