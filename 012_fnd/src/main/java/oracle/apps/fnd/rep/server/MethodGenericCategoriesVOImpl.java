package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ***************************************************************
// $Header: MethodGenericCategoriesVOImpl.java 120.0 2005/05/07 08:43:34 appldev noship $
// $Revision: 120.0 $
//
// ***************************************************************

public class MethodGenericCategoriesVOImpl extends OAViewObjectImpl 
{
	public static final String RCS_ID="$Header: MethodGenericCategoriesVOImpl.java 120.0 2005/05/07 08:43:34 appldev noship $";
   public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
	
	/**This is the default constructor
	 */
	public MethodGenericCategoriesVOImpl()
	{
	}


  /**
   * Sets the Where Clause parameters for this View Object and executes the query.
   */
  public void initQuery(oracle.jbo.domain.Number functionId, oracle.jbo.domain.Number overloadSeq)
  {
    // Bind positions follow the placeholder order in the view's where clause. functionId is bound
    // at both 0 and 2, so the same id fills two placeholders. Swapping overloadSeq into another
    // slot changes the query's meaning without any error.
    setWhereClauseParam(0, functionId);
    setWhereClauseParam(1, overloadSeq);
    setWhereClauseParam(2, functionId);
    // Runs the query again with the new bindings, so rows from an earlier call are replaced, not
    // added to.
    executeQuery();
    // Moves to the first fetched row. When nothing matches, no row is current and callers must
    // allow for that.
    first();
  }

}
