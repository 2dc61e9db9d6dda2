package oracle.xdo.das.metadata;

/**
 * A generation (level) of a hierarchy: its name, display name and number, 1 at the top.
 */
public class Generation
{
  public String mName;
  public String mDisplayName;
  public int mGenNum;

  public Generation(String name, int genNum)
  {
    this(name, name, genNum);
  }

  public Generation(String name, String displayName, int genNum)
  {
    mName = name;
    mDisplayName = displayName;
    mGenNum = genNum;
  }
}
