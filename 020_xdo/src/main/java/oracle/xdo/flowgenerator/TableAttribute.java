package oracle.xdo.flowgenerator;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Vector;

import oracle.xdo.common.io.tree.LeafDataFactory;
import oracle.xdo.common.io.tree.LeafNode;

/**
   Defines table attributes such as table alignment, start/end margin,
   space before/after and column widths
 */
public class TableAttribute {

  static public final String RCS_ID =
    "$Header: xdo/src/oracle/xdo/flowgenerator/TableAttribute.java /main/8 2010/11/04 10:51:48 devuser Exp $";

  /**
   * These codes are the same as Paragraph's first four alignments. Tables have no justify value.
   */
  static public final int ALIGN_START   = 0;
  static public final int ALIGN_END     = 1;
  static public final int ALIGN_CENTER  = 2;
  static public final int ALIGN_RIGHT   = 3;

  // Table alignment type
  private int        mAlignment = ALIGN_START;

  // Space before and after table
  private float      mSpaceBefore = 0.0f;
  /**
   * Space before and after and both margins default to 0 and are serialized as floats.
   */
  private float      mSpaceAfter = 0.0f;

  // Start and end margin
  private float      mStartMargin = 0.0f;
  private float      mEndMargin = 0.0f;

  // Column widths
  private Vector     mWidths = new Vector();

  // Summary
  private String     mSummary = "";

  // Direction (LTR or RTL)
  public static final int DIRECTION_LTR      = 0;
  /**
   * Same codes as Paragraph's direction constants. AUTO is the default.
   */
  public static final int DIRECTION_RTL      = 1;
  public static final int DIRECTION_AUTO     = 2;
  private int         mDirection  = DIRECTION_AUTO;
  
  /**
   * The layout is stored and serialized as a short, so readData and writeData must keep using
   * readShort and writeShort.
   */
  public static final short TABLE_LAYOUT_AUTO = 0x00;
  public static final short TABLE_LAYOUT_FIXED = 0x01;
  
  private short mTableLayout = TABLE_LAYOUT_AUTO;

  /**
     Sets the alignment of table.
     @param align One of {@link #ALIGN_START},
     {@link #ALIGN_END}, {@link #ALIGN_CENTER}, {@link #ALIGN_RIGHT}.
   */
  public void setAlignment(int align){ mAlignment = align;}
  /**
     Returns the alignment of table.
     @return One of {@link #ALIGN_START},
     {@link #ALIGN_END}, {@link #ALIGN_CENTER}, {@link #ALIGN_RIGHT}.
   */
  public int getAlignment() { return mAlignment;}

  /**
     Sets the space before table.
     @param space space size in points
   */
  public void setSpaceBefore(float space){ mSpaceBefore = space;}
  /**
     Returns the space before table.
     @return space size in points
   */
  public float getSpaceBefore() { return mSpaceBefore;}

  /**
     Sets the space after table.
     @param space space size in points
   */
  public void setSpaceAfter(float space){ mSpaceAfter = space;}
  /**
     Returns the space after table.
     @return space size in points
   */
  public float getSpaceAfter() { return mSpaceAfter;}  

  /**
     Sets the end margin of table.
     @param margin end margin in points
   */
  public void setEndMargin(float margin){ mEndMargin = margin; }
  public float getEndMargin() { return mEndMargin;}
  // Start Margin
  /**
     Sets the start margin of table.
     @param margin start margin in points
   */
  public void setStartMargin(float margin){ mStartMargin = margin; }
  /**
     Returns the start margin of table.
     @return start margin in points
   */
  public float getStartMargin() { return mStartMargin;}
  // Column Width
  /**
     Adds the width of new column.
     @param width width of new column
   */
  public void setColumnWidth(float width){ mWidths.addElement(new Float(width)); }
  /**
     Returns the vector which includes column widths of created table.
     @return column widths vector
   */
  public Vector getColumnWidths() { return mWidths; }


  /**
   * Sums all column widths without adding margins. For example, widths 100, 50.5 and 25 give
   * 175.5. With no columns the result is 0. Every element must be a Float, as setColumnWidth
   * stores them; any other type fails the cast.
   */
  public float getTableWidth() 
  {
    int numColumns = mWidths.size();
    
    // no columns? then return 0
    if(numColumns == 0) return 0.0f;

    float tableWidth = 0.0f;

    for(int i=0 ; i<numColumns ; i++) {
      Float w = (Float) mWidths.elementAt(i);
      tableWidth += w.floatValue();
    }

    return tableWidth;
  }

  /**
   * Table text direction. 
   * @param direction {@link #DIRECTION_LTR DIRECTION_LTR},
   *        {@link #DIRECTION_RTL DIRECTION_RTL}, or
   *        {@link #DIRECTION_AUTO DIRECTION AUTO}, 
   */
  public void setDirection(int direction) { mDirection = direction; }
  
  /**
   * Returns Direction
   * @see #setDirection
   * @return {@link #DIRECTION_LTR DIRECTION_LTR},
   *        {@link #DIRECTION_RTL DIRECTION_RTL}, or
   *        {@link #DIRECTION_AUTO DIRECTION AUTO}
   */
  public int getDirection() { return mDirection; }

  /**
   * Table Summary
   * @param summary table summary
   */
  public void setSummary(String summary) { mSummary = summary; }
  
  /**
   * Returns Summary
   * @see #setSummary
   * @return table summary
   */
  public String getSummary() { return mSummary; }

  /**
   * Table Layout
   * @param tableLayout {@link #TABLE_LAYOUT_FIXED TABLE_LAYOUT_FIXED},
   *        {@link #TABLE_LAYOUT_AUTO TABLE_LAYOUT_AUTO}
   */
  public void setTableLayout(short tableLayout) { mTableLayout = tableLayout; }
  
  /**
   * Returns Table Layout mode
   * @see #setTableLayout
   * @return {@link #TABLE_LAYOUT_FIXED TABLE_LAYOUT_FIXED},
   *        {@link #TABLE_LAYOUT_AUTO TABLE_LAYOUT_AUTO}
   */
  public short getTableLayout() { return mTableLayout; }  
  
  /**
   * Must read in the same order and types that writeData writes. Widths are read as Float elements
   * into the existing mWidths Vector.
   */
  public void readData(DataInput in, LeafDataFactory ldFac) throws IOException
  {
    mAlignment = in.readInt();
    mSpaceBefore = in.readFloat();
    mSpaceAfter = in.readFloat();
    mStartMargin = in.readFloat();
    mEndMargin = in.readFloat();
    
    LeafNode.readVector(mWidths, in, ldFac, Float.class);
    mSummary = LeafNode.readString (in, ldFac);    
    mDirection = in.readInt();
    mTableLayout = in.readShort();
  }

  /**
   * Layout: alignment, the four spacing and margin floats, column widths, summary, direction, and
   * finally the table layout as a short.
   */
  public void writeData(DataOutput out, LeafDataFactory ldFac) throws IOException
  {
    out.writeInt(mAlignment);
    out.writeFloat(mSpaceBefore);
    out.writeFloat(mSpaceAfter);
    out.writeFloat(mStartMargin);
    out.writeFloat(mEndMargin);
    LeafNode.writeVector(mWidths, out, ldFac, Float.class);
    LeafNode.writeString(mSummary, out, ldFac);
    out.writeInt(mDirection);
    out.writeShort(mTableLayout);
  }

}
