package oracle.xdo.template.online.dms.common.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.IPredicate;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Node;

/**
 * The filter of a component: predicates that a row must all satisfy. A top-n or bottom-n
 * predicate is not tested row by row; updateForTopOrBottomPredicate sets it apart, and the rows
 * left by the other predicates are then ranked by it.
 */
public class DMSFilter implements IData
{
  private List<IPredicate> mPredicates = new ArrayList<IPredicate>();
  private DMSPredicate mTopOrBottom = null;
  private BusinessContext mBusinessContext = null;

  public DMSFilter()
  {
  }

  /**
   * A copy holding the same predicates.
   */
  public DMSFilter(DMSFilter filter)
  {
    mBusinessContext = filter.mBusinessContext;
    mPredicates.addAll(filter.mPredicates);
    mTopOrBottom = filter.mTopOrBottom;
  }

  /**
   * Reads each child element of a template's filters element as a predicate, for example
   * &lt;filter field="/DATA/ROW/REGION" operator="equal"&gt;&lt;value&gt;East&lt;/value&gt;&lt;/filter&gt;.
   */
  public DMSFilter(XMLElement filtersElement, BusinessContext businessContext)
  {
    mBusinessContext = businessContext;
    for (Node n = filtersElement.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof XMLElement)
      {
        mPredicates.add(new DMSPredicate((XMLElement)n, businessContext));
      }
    }
  }

  /**
   * One equality predicate for each field path and value at the same position.
   */
  public DMSFilter(String[] fieldIDs, String[] values, BusinessContext businessContext)
  {
    mBusinessContext = businessContext;
    for (int i = 0; i < fieldIDs.length && i < values.length; i++)
    {
      addCondition(fieldIDs[i], businessContext.getFieldType(fieldIDs[i]), IPredicate.OPERATOR.EQ,
                   values[i]);
    }
  }

  public void addCondition(String fieldID, IData.TYPE type, IPredicate.OPERATOR op,
                           String... values)
  {
    mPredicates.add(new DMSPredicate(mBusinessContext, fieldID, type, op, values));
  }

  /**
   * The predicates tested row by row.
   */
  public List<IPredicate> getPredicates()
  {
    return mPredicates;
  }

  /**
   * All predicates, the top-n or bottom-n one included.
   */
  public int getPredicateCount()
  {
    return mPredicates.size() + (mTopOrBottom != null ? 1 : 0);
  }

  private static boolean isTopOrBottom(IPredicate p)
  {
    if (!(p instanceof DMSPredicate))
    {
      return false;
    }
    IPredicate.OPERATOR op = ((DMSPredicate)p).getOperator();
    return op == IPredicate.OPERATOR.TOP_N || op == IPredicate.OPERATOR.BOTTOM_N;
  }

  public boolean hasTopOrBottomOperator()
  {
    if (mTopOrBottom != null)
    {
      return true;
    }
    for (IPredicate p : mPredicates)
    {
      if (isTopOrBottom(p))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Sets the top-n or bottom-n predicate apart from the predicates tested row by row.
   */
  public void updateForTopOrBottomPredicate()
  {
    for (int i = mPredicates.size() - 1; i >= 0; i--)
    {
      if (isTopOrBottom(mPredicates.get(i)))
      {
        mTopOrBottom = (DMSPredicate)mPredicates.remove(i);
      }
    }
  }

  public DMSPredicate getTopOrBottomPredicate()
  {
    updateForTopOrBottomPredicate();
    return mTopOrBottom;
  }

  /**
   * Adds the predicates of the given filter to this one, which is returned.
   */
  public DMSFilter mergeFilter(DMSFilter filter)
  {
    if (filter != null && filter != this)
    {
      mPredicates.addAll(filter.mPredicates);
      if (filter.mTopOrBottom != null)
      {
        mTopOrBottom = filter.mTopOrBottom;
      }
    }
    return this;
  }

  /**
   * Whether a value satisfies every predicate.
   */
  public boolean evaluate(String value)
  {
    for (IPredicate p : mPredicates)
    {
      if (!p.evaluate(value))
      {
        return false;
      }
    }
    return true;
  }

  public Set<String> getUsedDataFields()
  {
    Set<String> fields = new TreeSet<String>();
    for (IPredicate p : mPredicates)
    {
      Set<String> used = p.getUsedDataFields();
      if (used != null)
      {
        fields.addAll(used);
      }
    }
    if (mTopOrBottom != null && mTopOrBottom.getUsedDataFields() != null)
    {
      fields.addAll(mTopOrBottom.getUsedDataFields());
    }
    return fields;
  }

  /**
   * A binding for each field the predicates use.
   */
  public List<BindingInfo> getBindingInfoList()
  {
    List<BindingInfo> list = new ArrayList<BindingInfo>();
    for (String field : getUsedDataFields())
    {
      list.add(new BindingInfo(field));
    }
    return list;
  }
}
