/*
 * Base for every inline content piece of a flow. Each subclass sets mType to one of the constants
 * below in its constructors and supplies its own readData/writeData pair. The type also yields the
 * tree data type id, and the LeafNode holding the chunk is kept so that a later change can mark
 * that node dirty.
 */
package oracle.xdo.flowgenerator.chunks;

import oracle.xdo.common.io.tree.LeafData;
import oracle.xdo.common.io.tree.LeafNode;

public abstract class Chunk implements LeafData
{
    // indicates plain text style chunk
  public final static int TEXT = 0;

  public final static int PAGENUMBER = 1;
  public final static int LEADER = 2;
  public final static int LINKSRC = 3;
  public final static int LINKDEST = 4;
  public final static int LINKURI = 5;
  public final static int PAGEREF = 6;
  public final static int IMAGE = 7;
  public final static int TEXTFIELD = 8;
  public final static int TOTALNUMPAGES = 9;
  public final static int LINEBREAK = 10;
  public final static int COMMENT = 11;
  public final static int TAB = 12;
  public final static int EMBEDOBJECT = 13;
  public final static int DROPDOWN = 14;
  public final static int CHECKBOX = 15;
  public final static int FLASH = 16;
  public final static int SVG = 17;

  public final static int UNKNOWN = 0xFF;

  /**
   * Not part of the stored data: it is transient and is set through setNode once the chunk is
   * placed in a leaf node; Image.setID uses it.
   */
  transient LeafNode mLNode;

  protected int mType;

  public int getType()
  {
    return mType;
  }

  public int getDataType()
  {
    // Offsets the chunk type by 1000, so CHECKBOX (15) gives 1015 and TEXT (0) gives 1000.
    return 1000 + getType();
  }

  public void setNode(LeafNode l)
  {
    mLNode = l;
  }

  public LeafNode getNode()
  {
    return mLNode;
  }
}
