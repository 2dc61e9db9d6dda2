package oracle.xdo.das.query;

import java.util.ArrayList;

/**
 * The tuples of one edge of a result.
 */
public interface EdgeData
{
  public int getLayerCount();

  public int getTupleCount();

  public void insertTuple(TupleData tuple);

  public ArrayList<TupleData> getTuples();

  public TupleData getTuple(int iTuple);
}
