package oracle.xdo.das.query.impl.OBIEE;

import oracle.xdo.das.common.DASConstant;
import oracle.xdo.das.query.impl.MemberQuerySpecImp;

/**
 * Member query spec for a JDBC source: the distinct values of the field's column in the subject
 * area, in order.
 */
public class JDBCMemberQuerySpecImp extends MemberQuerySpecImp
{
  public JDBCMemberQuerySpecImp(String app, String cube, String field)
  {
    super.init(app, cube, field);
  }

  public String getNativeQueryStatement()
  {
    mNativeQryStmt = DASConstant.QUERY_SELECT + "DISTINCT " + mKey.mOrigField + "\n" +
      DASConstant.QUERY_FROM + "\"" + mKey.mCube + "\"\n" + DASConstant.QUERY_ORDERBY + "1";
    return mNativeQryStmt;
  }
}
