package oracle.xdo.das.query;

import oracle.xdo.das.metadata.Generation;

/**
 * A column of a dimension in a query: its field id and the generation it shows.
 */
public class ColumnID
{
  public String mFieldID;
  public Generation mGenObj;

  public ColumnID(String fieldID, String genName, int genNum)
  {
    mFieldID = fieldID;
    mGenObj = new Generation(genName, genNum);
  }
}
