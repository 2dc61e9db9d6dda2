/*
 * Stand-in for the maker's business entity service framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.az.fwk.server;

import java.util.Hashtable;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.AttributeDef;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;

/** A view object of a business entity service: criteria, updates by key and lists of values. */
public class BEViewObjectImpl extends OAViewObjectImpl
{
  public BEViewObjectImpl()
  {
  }

  /** The row of the row set that the attributes name by the view object's unique key. */
  public Row getUpdateRow(RowSet rs, Hashtable atts, Key masterKey)
  {
    AttributeDef[] keys = getUniqueKeyAttrs();
    Object[] v = new Object[keys.length];
    for (int i = 0; i < keys.length; i++)
      v[i] = atts.get(keys[i].getName());
    Row[] r = rs.findByKey(new Key(v), 1);
    return r.length == 0 ? null : r[0];
  }

  public AttributeDef[] getUniqueKeyAttrs()
  {
    return getKeyAttributeDefs();
  }

  /** The query of the list of values of an attribute; none unless a subclass gives one. */
  public String getSqlForLov(String attrName)
  {
    return null;
  }

  protected String getCriteriaElementWhereClause(BEVOCriteriaElement criteriaElement)
  {
    return criteriaElement.getWhereClause();
  }

  /** Narrows the query by the criteria, each bound under its parameter name. */
  public void applyCriteria(BEVOCriteriaElement[] criteria)
  {
    for (BEVOCriteriaElement c : criteria)
    {
      addWhereClause(getCriteriaElementWhereClause(c));
      setNamedWhereClauseParam(c.getParameterName(), c.getValue());
    }
  }
}
