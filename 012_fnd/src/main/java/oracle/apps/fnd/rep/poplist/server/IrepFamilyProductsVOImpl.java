package oracle.apps.fnd.rep.poplist.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * This query retrieves the Family Products Poplist contents.
 */
public class IrepFamilyProductsVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID = "$Header: IrepFamilyProductsVOImpl.java 120.0 2005/05/07 08:53:34 builder noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

  /**
   * This is the default constructor (do not remove).
   */
  public IrepFamilyProductsVOImpl()
  {
  }

  /**
   * Binds the product family abbreviation, if given, and executes the query.
   */
  public void initQuery(String prodFamilyAbbreviation)
  {
    StringBuffer whereClause = new StringBuffer(500);
    Vector parameters = new Vector(1);
    int clauseCount = 0;
    int bindCount = 0;

    // Clears the binds from any earlier call so that an old abbreviation cannot carry over into
    // this query.
    setWhereClauseParams(null);

    // A null, empty or whitespace-only abbreviation adds no parameter. The untrimmed value is the
    // one that gets bound.
    if (prodFamilyAbbreviation != null && !"".equals(prodFamilyAbbreviation.trim()))
    {
      parameters.addElement(prodFamilyAbbreviation);
      clauseCount++;
    }

    setWhereClause(whereClause.toString());
    // The array always has length one. When no abbreviation was given, its only element stays
    // null.
    Object[] params = new Object[1];
    parameters.copyInto(params);
    setWhereClauseParams(params);
    executeQuery();
  }
}
