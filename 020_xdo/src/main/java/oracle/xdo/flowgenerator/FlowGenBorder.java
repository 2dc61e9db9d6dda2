/*
 * Value for one border, serialized as an int type, a float width and an int color, 12 bytes in
 * that order. The no-argument constructor gives BORDER_NONE with width 0 and color 0, and is the
 * form to fill through readData.
 */
package oracle.xdo.flowgenerator;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import oracle.xdo.common.io.tree.LeafDataFactory;

/**
 * The border around an image: a BorderType code, a width in points and a
 * color (0xRRGGBB).
 */
public class FlowGenBorder implements BorderType
{
  /**
   * Defaults to BORDER_NONE, so a border never set reads as absent.
   */
  private int mType = BORDER_NONE;
  private float mWidth;
  private int mColor;

  public FlowGenBorder()
  {
  }

  public FlowGenBorder(int type, float width, int color)
  {
    mType = type;
    mWidth = width;
    mColor = color;
  }

  public int getType()
  {
    return mType;
  }

  public float getWidth()
  {
    return mWidth;
  }

  public int getColor()
  {
    return mColor;
  }

  public void readData(DataInput in, LeafDataFactory ldFac) throws IOException
  {
    mType = in.readInt();
    mWidth = in.readFloat();
    mColor = in.readInt();
  }

  public void writeData(DataOutput out, LeafDataFactory ldFac) throws IOException
  {
    out.writeInt(mType);
    out.writeFloat(mWidth);
    out.writeInt(mColor);
  }
}
