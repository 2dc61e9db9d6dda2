package oracle.xdo.das.metadata;

/**
 * A generation (level) of a hierarchy: its name and number, 1 at the top.
 */
public class Generation
{
  public String mName;
  public int mGenNum;

  public Generation(String name, int genNum)
  {
    mName = name;
    mGenNum = genNum;
  }
}
