/*
 * Tab chunk whose only data is an optional font. The font is stored as a presence short (0 or 1)
 * followed by the font body when the short is 1, and readData treats any nonzero short as present.
 */
package oracle.xdo.flowgenerator.chunks;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import oracle.xdo.common.io.tree.LeafDataFactory;
import oracle.xdo.flowgenerator.Font;

public class Tab extends Chunk {
  public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/flowgenerator/chunks/Tab.java /main/5 2010/08/27 10:37:01 devuser Exp $";

  private Font mFont;

  public Tab() {
    mType = Chunk.TAB;
  }

  public Tab(Font f) {
    mFont = f;
    mType = Chunk.TAB;
  }

  public Font getFont() {
    return mFont;
  }

  public void readData(DataInput in,LeafDataFactory ldFac) throws IOException
  {
    if ( in.readShort() != 0 ) {
      mFont = new Font();
      mFont.readData(in,ldFac);
    } else {
      mFont = null;
    }
  }

  public void writeData(DataOutput out,LeafDataFactory ldFac) 
    throws IOException
  {
    if ( mFont == null ) {
      out.writeShort(0);
    } else {
      out.writeShort(1);
      mFont.writeData(out, ldFac);
    }
  }
}
