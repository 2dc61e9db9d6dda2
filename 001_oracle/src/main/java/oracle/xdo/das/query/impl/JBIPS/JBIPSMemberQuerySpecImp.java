package oracle.xdo.das.query.impl.JBIPS;

import oracle.xdo.das.query.impl.MemberQuerySpecImp;

/**
 * Member query spec for the BI server: its key names the subject area (cube), the presentation
 * table (dimension) and column (attribute) whose values the connection reads.
 */
public class JBIPSMemberQuerySpecImp extends MemberQuerySpecImp
{
  public JBIPSMemberQuerySpecImp(String app, String cube, String field)
  {
    super.init(app, cube, field);
  }
}
