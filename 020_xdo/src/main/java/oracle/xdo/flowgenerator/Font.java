/*
 * Value for a text font. Style is a bit set of the flag constants, so BOLD|UNDERLINE gives 5,
 * meaning bold and underlined, and each is* method tests one bit. Serialization writes the family
 * string through LeafNode, then style, size, color and background color, and readData reads them
 * back in that order.
 */
package oracle.xdo.flowgenerator;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import oracle.xdo.common.io.tree.LeafDataFactory;
import oracle.xdo.common.io.tree.LeafNode;

/**
 * A text font of a flow document: family, style flags, size in points,
 * color and background color (0xRRGGBB, -1 for none).
 */
public class Font
{
  public static final int PLAIN         = 0;
  public static final int BOLD          = 1;
  public static final int ITALIC        = 2;
  public static final int UNDERLINE     = 4;
  public static final int STRIKETHROUGH = 8;

  private String mFamily;
  private int mStyle;
  private float mSize;
  private int mColor;
  /**
   * -1 means no background when the no-argument constructor is used; the five-argument constructor
   * takes bgcolor as given.
   */
  private int mBgColor = -1;

  public Font()
  {
  }

  public Font(String family, int style, float size, int color, int bgcolor)
  {
    mFamily = family;
    mStyle = style;
    mSize = size;
    mColor = color;
    mBgColor = bgcolor;
  }

  public String getFamily()
  {
    return mFamily;
  }

  public int getStyle()
  {
    return mStyle;
  }

  public boolean isBold()
  {
    // Bit test: style 3 has both bits 1 and 2 set, so isBold and isItalic are both true.
    return (mStyle & BOLD) != 0;
  }

  public boolean isItalic()
  {
    return (mStyle & ITALIC) != 0;
  }

  public boolean isUnderline()
  {
    return (mStyle & UNDERLINE) != 0;
  }

  public boolean isStrikethrough()
  {
    return (mStyle & STRIKETHROUGH) != 0;
  }

  public float getSize()
  {
    return mSize;
  }

  public int getColor()
  {
    return mColor;
  }

  public int getBgColor()
  {
    return mBgColor;
  }

  public void readData(DataInput in, LeafDataFactory ldFac) throws IOException
  {
    mFamily = LeafNode.readString(in, ldFac);
    mStyle = in.readInt();
    mSize = in.readFloat();
    mColor = in.readInt();
    mBgColor = in.readInt();
  }

  public void writeData(DataOutput out, LeafDataFactory ldFac) throws IOException
  {
    LeafNode.writeString(mFamily, out, ldFac);
    out.writeInt(mStyle);
    out.writeFloat(mSize);
    out.writeInt(mColor);
    out.writeInt(mBgColor);
  }
}
