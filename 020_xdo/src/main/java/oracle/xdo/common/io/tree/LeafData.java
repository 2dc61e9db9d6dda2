package oracle.xdo.common.io.tree;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Data held by a node of a NavigableTree. The data type code tells a
 * LeafDataFactory which class to create when the data is read back.
 */
public interface LeafData
{
  public int getDataType();

  public void readData(DataInput in, LeafDataFactory ldFac) throws IOException;

  public void writeData(DataOutput out, LeafDataFactory ldFac) throws IOException;

  public void setNode(LeafNode node);

  public LeafNode getNode();
}
