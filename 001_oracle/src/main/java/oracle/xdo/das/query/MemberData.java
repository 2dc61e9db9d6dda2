package oracle.xdo.das.query;

/**
 * A member in a tuple of a result: its value, alias, generation and ancestors.
 */
public class MemberData
{
  public String mValue;
  public String mAlias;
  public int mGen;
  public String[] mAncestors;
}
