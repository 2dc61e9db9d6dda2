package oracle.xdo.template.online.dms.common.internal;

import java.util.Comparator;
import java.util.Map;
import java.util.Set;

import oracle.xdo.template.online.dms.common.IData;

/**
 * An expression of a layout template (a field, a constant, an aggregation or an operation on
 * other expressions), evaluated over bound values or over the rows of field views.
 */
public interface IValueExpression extends IData
{
  /**
   * Orders expressions by their unary aggregation ID, so that the same aggregation is computed
   * once.
   */
  public static final Comparator<IValueExpression> compareAggregationID =
    new Comparator<IValueExpression>()
    {
      public int compare(IValueExpression e1, IValueExpression e2)
      {
        String id1 = e1.getUnaryAggregationID();
        String id2 = e2.getUnaryAggregationID();
        return (id1 == null ? "" : id1).compareTo(id2 == null ? "" : id2);
      }
    };

  public Set<IValueExpression> getSubExpressions();
  public IValueExpression evaluate(Map<String, Object> values);
  public IValueExpression evaluate(Map<String, IDataFieldView> fieldViews, int index);
  public IValueExpression evaluate(Map<String, IDataFieldView> fieldViews, int index, boolean considerNull);
  public IData.FUNC_TYPE getFunctorType();
  public IData.TYPE getResultType();
  public Object getValue();
  public void setValue(Object value);
  public boolean isNaN();
  public boolean isUnaryAggregation();
  public String getUnaryAggregationID();
  public boolean hasNullOperand();
  public boolean isPositional();
}
