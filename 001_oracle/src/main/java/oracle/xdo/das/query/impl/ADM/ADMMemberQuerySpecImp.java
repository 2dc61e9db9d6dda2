package oracle.xdo.das.query.impl.ADM;

import oracle.xdo.das.common.DASConstant;
import oracle.xdo.das.query.impl.MemberQuerySpecImp;

/**
 * Member query spec for a multidimensional source: an MDX query whose one axis holds the members
 * of the dimension, or the children of the member set by setMember, with their generations.
 */
public class ADMMemberQuerySpecImp extends MemberQuerySpecImp
{
  public ADMMemberQuerySpecImp(String app, String cube, String field)
  {
    super.init(app, cube, field);
  }

  public String getNativeQueryStatement()
  {
    String set = mMember != null
      ? "{[" + mMember + "]." + DASConstant.QUERY_MDX_Children + "}"
      : "{[" + mKey.mDim + "]." + DASConstant.QUERY_MDX_MEMBER + "}";
    mNativeQryStmt = DASConstant.QUERY_SELECT + set + "\n" + DASConstant.QUERY_MDX_PROPERTIES +
      "GEN_NUMBER ON COLUMNS\n" + DASConstant.QUERY_FROM +
      "[" + mKey.mApp + "].[" + mKey.mCube + "]";
    return mNativeQryStmt;
  }
}
