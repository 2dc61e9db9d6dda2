package oracle.xdo.das.query;

import oracle.xdo.das.DASDataSource;

/**
 * A query of the members of a dimension.
 */
public interface MemberQuerySpec
{
  /**
   * What a member query asks for: application, cube, dimension, attribute and the field it was
   * made for.
   */
  public static class SpecKey
  {
    public String mApp;
    public String mCube;
    public String mDim;
    public String mAttr;
    public String mOrigField;
  }

  public MemberQuerySpec createQuerySpec(DASDataSource.Type sourceType, String app, String cube, String field);

  public void setFilter(int filterName);

  public void setMember(String hier, String member);

  public SpecKey getSpecKey();

  public String getNativeQueryStatement();
}
