/*
 * Leader chunk whose only stored data is an int style, written and read as a single int.
 * STYLE_DOTS (0) is also the value a no-argument instance holds until readData runs.
 */
package oracle.xdo.flowgenerator.chunks;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import oracle.xdo.common.io.tree.LeafDataFactory;

public class Leader extends Chunk
{
  public final static String RCS_ID = "$Header: xdo/src/oracle/xdo/flowgenerator/chunks/Leader.java /main/5 2010/08/27 10:37:01 devuser Exp $";
  
  public final static int STYLE_DOTS = 0;

  private int mStyle;

  public Leader()
  {
    super();
    mType = Chunk.LEADER;
  }

  public Leader(int style)
  {
    super();
    mType = Chunk.LEADER;
    mStyle = style;
  }

  public int getStyle()
  {
    return mStyle;
  }

  public void readData(DataInput in,LeafDataFactory ldFac) throws IOException
  {
    mStyle = in.readInt();
  }

  public void writeData(DataOutput out, LeafDataFactory ldFac) throws IOException
  {
    out.writeInt(mStyle);
  }
}
