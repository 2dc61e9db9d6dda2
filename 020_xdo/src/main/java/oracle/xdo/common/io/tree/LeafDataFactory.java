package oracle.xdo.common.io.tree;

/**
 * Creates the empty LeafData object of a data type code, to be filled by
 * its readData().
 */
public interface LeafDataFactory
{
  public LeafData createLeafData(int dataType);
}
