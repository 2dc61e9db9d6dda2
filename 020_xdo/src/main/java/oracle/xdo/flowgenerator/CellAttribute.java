/*
 * Mutable holder for the layout of one table cell, handed to FlowGenerator.startCell. All fields
 * are primitives, so clone gives a fully independent copy that can serve as a template. readData
 * and writeData move the fields in one fixed order and must be changed together. Border fields
 * keep Java's zero defaults: type BORDER_NONE, width 0, color 0x000000.
 */
package oracle.xdo.flowgenerator;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import oracle.xdo.common.io.tree.LeafDataFactory;

/**
 * The attributes of a table cell: its kind (column header, row header or
 * data), spans, column index (from 1), vertical alignment, text
 * orientation, wrapping, background color, padding and the four borders
 * (BorderType code, width in points, color 0xRRGGBB).
 */
public class CellAttribute implements BorderType, Cloneable
{
  public static final int TYPE_COLUMN_HEADER = 0;
  public static final int TYPE_ROW_HEADER    = 1;
  public static final int TYPE_DATA          = 2;

  public static final int VALIGN_TOP    = 0;
  public static final int VALIGN_MIDDLE = 1;
  public static final int VALIGN_BOTTOM = 2;

  /**
   * New cells are data cells, span one row and one column, and sit in column 1.
   */
  private int mType = TYPE_DATA;
  private int mRowSpan = 1;
  private int mColSpan = 1;
  private int mColumnIndex = 1;
  private int mVerticalAlignment = VALIGN_TOP;
  /**
   * Orientation and wrap have no setters, so only readData can change them from their defaults of
   * 0 and true.
   */
  private int mTextOrientation = 0;
  private boolean mWrapOption = true;
  /**
   * The default background is white, 0xFFFFFF.
   */
  private int mBackGroundColor = 0xFFFFFF;

  /**
   * All four paddings default to 0.
   */
  private float mTopPadding, mBottomPadding, mStartPadding, mEndPadding;

  private int mTopBorderType, mBottomBorderType, mStartBorderType, mEndBorderType;
  private float mTopBorderWidth, mBottomBorderWidth, mStartBorderWidth, mEndBorderWidth;
  private int mTopBorderColor, mBottomBorderColor, mStartBorderColor, mEndBorderColor;

  public CellAttribute()
  {
  }

  /**
   * super.clone copies every field, which is a complete copy since none of them are references.
   * The class implements Cloneable, so the catch only turns the checked exception into an error.
   */
  public Object clone()
  {
    try
    {
      return super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      throw new InternalError(e.toString());
    }
  }

  public void setType(int type) { mType = type; }
  public int getType() { return mType; }
  public void setRowSpan(int span) { mRowSpan = span; }
  public int getRowSpan() { return mRowSpan; }
  public void setColSpan(int span) { mColSpan = span; }
  public int getColSpan() { return mColSpan; }
  public void setColumnIndex(int index) { mColumnIndex = index; }
  public int getColumnIndex() { return mColumnIndex; }
  public void setVerticalAlignment(int valign) { mVerticalAlignment = valign; }
  public int getVerticalAlignment() { return mVerticalAlignment; }
  public int getTextOrientation() { return mTextOrientation; }
  public boolean getWrapOption() { return mWrapOption; }
  public void setBackGroundColor(int color) { mBackGroundColor = color; }
  public int getBackGroundColor() { return mBackGroundColor; }

  /**
   * Arguments go top, bottom, start, end, not clockwise around the cell.
   */
  public void setPadding(float top, float bottom, float start, float end)
  {
    mTopPadding = top;
    mBottomPadding = bottom;
    mStartPadding = start;
    mEndPadding = end;
  }

  public float getTopPadding() { return mTopPadding; }
  public float getBottomPadding() { return mBottomPadding; }
  public float getStartPadding() { return mStartPadding; }
  public float getEndPadding() { return mEndPadding; }

  /**
   * Each side's setter stores type, width and color together, so one call fully replaces that
   * side's border.
   */
  public void setTopBorder(int type, float width, int color)
  {
    mTopBorderType = type; mTopBorderWidth = width; mTopBorderColor = color;
  }

  public void setBottomBorder(int type, float width, int color)
  {
    mBottomBorderType = type; mBottomBorderWidth = width; mBottomBorderColor = color;
  }

  public void setStartBorder(int type, float width, int color)
  {
    mStartBorderType = type; mStartBorderWidth = width; mStartBorderColor = color;
  }

  public void setEndBorder(int type, float width, int color)
  {
    mEndBorderType = type; mEndBorderWidth = width; mEndBorderColor = color;
  }

  public int getTopBorderType() { return mTopBorderType; }
  public int getBottomBorderType() { return mBottomBorderType; }
  public int getStartBorderType() { return mStartBorderType; }
  public int getEndBorderType() { return mEndBorderType; }
  public float getTopBorderWidth() { return mTopBorderWidth; }
  public float getBottomBorderWidth() { return mBottomBorderWidth; }
  public float getStartBorderWidth() { return mStartBorderWidth; }
  public float getEndBorderWidth() { return mEndBorderWidth; }
  public int getTopBorderColor() { return mTopBorderColor; }
  public int getBottomBorderColor() { return mBottomBorderColor; }
  public int getStartBorderColor() { return mStartBorderColor; }
  public int getEndBorderColor() { return mEndBorderColor; }

  /**
   * Reads 24 values, 93 bytes in all: six ints, a boolean, the background int, four padding
   * floats, four border-type ints, four width floats and four color ints.
   */
  public void readData(DataInput in, LeafDataFactory ldFac) throws IOException
  {
    mType = in.readInt();
    mRowSpan = in.readInt();
    mColSpan = in.readInt();
    mColumnIndex = in.readInt();
    mVerticalAlignment = in.readInt();
    mTextOrientation = in.readInt();
    mWrapOption = in.readBoolean();
    mBackGroundColor = in.readInt();
    mTopPadding = in.readFloat();
    mBottomPadding = in.readFloat();
    mStartPadding = in.readFloat();
    mEndPadding = in.readFloat();
    mTopBorderType = in.readInt();
    mBottomBorderType = in.readInt();
    mStartBorderType = in.readInt();
    mEndBorderType = in.readInt();
    mTopBorderWidth = in.readFloat();
    mBottomBorderWidth = in.readFloat();
    mStartBorderWidth = in.readFloat();
    mEndBorderWidth = in.readFloat();
    mTopBorderColor = in.readInt();
    mBottomBorderColor = in.readInt();
    mStartBorderColor = in.readInt();
    mEndBorderColor = in.readInt();
  }

  /**
   * Mirrors readData field for field; changing the order or a type on one side only breaks every
   * stored cell.
   */
  public void writeData(DataOutput out, LeafDataFactory ldFac) throws IOException
  {
    out.writeInt(mType);
    out.writeInt(mRowSpan);
    out.writeInt(mColSpan);
    out.writeInt(mColumnIndex);
    out.writeInt(mVerticalAlignment);
    out.writeInt(mTextOrientation);
    out.writeBoolean(mWrapOption);
    out.writeInt(mBackGroundColor);
    out.writeFloat(mTopPadding);
    out.writeFloat(mBottomPadding);
    out.writeFloat(mStartPadding);
    out.writeFloat(mEndPadding);
    out.writeInt(mTopBorderType);
    out.writeInt(mBottomBorderType);
    out.writeInt(mStartBorderType);
    out.writeInt(mEndBorderType);
    out.writeFloat(mTopBorderWidth);
    out.writeFloat(mBottomBorderWidth);
    out.writeFloat(mStartBorderWidth);
    out.writeFloat(mEndBorderWidth);
    out.writeInt(mTopBorderColor);
    out.writeInt(mBottomBorderColor);
    out.writeInt(mStartBorderColor);
    out.writeInt(mEndBorderColor);
  }
}
