package oracle.xdo.das.query.impl.JBIPS;

import java.util.List;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.query.QuerySvs;
import oracle.bi.nanserver.svs.query.QuerySvsOpts;
import oracle.bi.nanserver.svs.service.BISvsManager;
import oracle.xdo.common.log.Logger;
import oracle.xdo.das.DASException;
import oracle.xdo.das.query.MemberQuerySpec;
import oracle.xdo.das.query.impl.MemberQueryResultImp;

/**
 * The members of a BI server column: the valid values of the spec's field in its subject area
 * (the cube), each a generation 1 member.
 */
public class JBIPSMemberQueryResultImp extends MemberQueryResultImp
{
  public JBIPSMemberQueryResultImp(MemberQuerySpec qrySpec) throws DASException
  {
    super.init();
    MemberQuerySpec.SpecKey key = qrySpec.getSpecKey();
    try
    {
      QuerySvs querySvs = BISvsManager.getService(QuerySvs.class);
      List<Object> values = querySvs.getColumnValidValues(key.mOrigField, null,
                                                          "\"" + key.mCube + "\"", null,
                                                          new QuerySvsOpts());
      // position 0 holds the id of a next fetch, the values follow
      for (int i = 1; i < values.size(); i++)
        addMember(String.valueOf(values.get(i)), 1, null, null);
    }
    catch (BISvsException e)
    {
      String msg = "BISvsException on getting the members of " + key.mOrigField + ".";
      Logger.log(this, msg, Logger.EXCEPTION);
      throw new DASException(msg, e);
    }
  }
}
