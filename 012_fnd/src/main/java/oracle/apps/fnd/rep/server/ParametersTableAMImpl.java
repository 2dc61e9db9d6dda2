/*
 * Loads parameter and return-value data for one function into this module's view objects. Each
 * init method gets its view object by instance name through a getter. It then either binds the
 * function id, plus an overload id for the main table, to positional where-clause parameters and
 * runs the query, or passes the ids to the view object's own initQuery. Text lookups for
 * descriptions go through getCaseDescription to CaseColumnVO.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.jbo.domain.Number;

public class ParametersTableAMImpl extends OAApplicationModuleImpl
{


  /**
   * initParametersTable
   * @param Number, Function ID
   * @param Number, Overload Sequence
   */
  public void initParametersTable(Number functionId, Number overloadId)
  {
    ParametersTableUIVOImpl vo = getParametersTableUIVO();

    // Without both ids there is nothing to query, so clearing the cache and unpreparing the view
    // object leaves the table empty rather than showing rows from an earlier function.
    if ((functionId == null) || (overloadId == null))
    {
      vo.clearCache();
      vo.setPreparedForExecution(false);
      return;
    }

    // Old bind values are dropped first. The function id then goes to position 0 and the overload
    // id to position 1, so the where clause must take them in that order; -1 lifts the fetch limit
    // so every row is loaded.
    vo.setWhereClauseParams(null);
    vo.setMaxFetchSize(-1);
    vo.setWhereClauseParam(0, functionId);
    vo.setWhereClauseParam(1, overloadId);
    vo.executeQuery();
  }

  /**
   * initParametersTable
   * @param Number, Function ID
   */
  public void initParametersTable(Number functionId)
  {
    // Pass 1 as default overload id
    initParametersTable(functionId, new Number(1));
  }

  /**
   * initSBParameters
   * @param Number, Function ID
   */
  public void initSBParameters(Number functionId)
  {
    SBParametersVOImpl vo = getSBParametersVO();

    // Unlike initParametersTable, this also resets the where clause and has no null check, so a
    // null function id is bound and queried as is.
    vo.setWhereClause(null);
    vo.setWhereClauseParams(null);
    vo.setMaxFetchSize(-1);
    vo.setWhereClauseParam(0, functionId);
    vo.executeQuery();
  }

  public String getCaseDescription(String tName, String cName)
  {
      CaseColumnVOImpl vo = getCaseColumnVO();
      return vo.getCaseDescription(tName,cName);
  }

  /**
   * initReturnValue
   * @param Number, Function ID
   * @param Number, Overload Sequence
   */
  public void initReturnValue(Number functionId, Number overloadId)
  {
    // The overload id is passed through unchanged; the default of 1 used for the parameters table
    // is not applied here.
    oracle.apps.fnd.rep.server.FunctionReturnVOImpl vo = getFunctionReturnVO();

    vo.initQuery(functionId, overloadId);
  }

  public void initSBReturnValue(Number functionId)
  {
    oracle.apps.fnd.rep.server.SBFunctionReturnVOImpl vo = getSBFunctionReturnVO();

    vo.initQuery(functionId);
  }

  /**
   * Container's getter for ParametersTableUIVO
   */
  public ParametersTableUIVOImpl getParametersTableUIVO()
  {
    // Each getter casts the instance found by this name, so the name must match a view instance
    // declared for the module.
    return (ParametersTableUIVOImpl)findViewObject("ParametersTableUIVO");
  }

  /**
   * Container's getter for SBParametersVO
   */
  public SBParametersVOImpl getSBParametersVO()
  {
    return (SBParametersVOImpl)findViewObject("SBParametersVO");
  }

  public CaseColumnVOImpl getCaseColumnVO()
  {
    return (CaseColumnVOImpl)findViewObject("CaseColumnVO");
  }
  /**
   * Container's getter for SBFunctionReturnVO
   */
  public SBFunctionReturnVOImpl getSBFunctionReturnVO()
  {
    return (SBFunctionReturnVOImpl)findViewObject("SBFunctionReturnVO");
  }

  /**
   * Container's getter for FunctionReturnVO.
   */
  public FunctionReturnVOImpl getFunctionReturnVO()
  {
    return (FunctionReturnVOImpl)findViewObject("FunctionReturnVO");
  }

  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.rep.server", "ParametersTableAMLocal");
  }


  public static final String RCS_ID = "$Header: ParametersTableAMImpl.java 120.0 2005/05/07 08:45:02 builduser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
}
