/*
 * Chunk for a line break that carries no data beyond its type, so reading and writing it leave the
 * stream unchanged.
 */
package oracle.xdo.flowgenerator.chunks;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import oracle.xdo.common.io.tree.LeafDataFactory;

/**
 * A LineBreak chunk is a newline character i.e. '\n'.
 *
 */
public class LineBreak extends Chunk {
  public final static String RCS_ID = "$Header: xdo/src/oracle/xdo/flowgenerator/chunks/LineBreak.java /main/5 2010/08/27 10:37:01 devuser Exp $";

  public LineBreak() {
    mType = LINEBREAK;
  }

  /**
   * Empty because writeData stores nothing for this chunk, so there are no bytes to consume.
   */
  public void readData(DataInput in,LeafDataFactory ldFac) throws IOException
  {
  }

  public void writeData(DataOutput out,LeafDataFactory ldFac) 
    throws IOException
  {
  }

}
