/*
 * Gives a numeric field whose value for each record comes from evaluating a value expression
 * against the data field views it refers to. The constructor resolves each field ID the template
 * uses into a map once. Every value accessor then passes that map and a record index to the
 * expression's evaluate method and reads the value from the expression it returns. Sorting and
 * distinct-value lists treat that value as a Double and use the sort direction inherited from
 * FieldView.
 */
package oracle.xdo.template.online.dms.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.xdo.template.online.dms.api.internal.FieldTemplate;
import oracle.xdo.template.online.dms.api.internal.IComponentData;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.common.internal.DataTuple;
import oracle.xdo.template.online.dms.common.internal.IDataFieldView;
import oracle.xdo.template.online.dms.common.internal.IExpressionFieldView;
import oracle.xdo.template.online.dms.common.internal.IValueExpression;

public class ExpressionFieldView extends FieldView implements IExpressionFieldView
{
  IValueExpression mValueExpression = null;
  Map<String, IDataFieldView> mFieldViewMap = null;
  boolean bIsPositional = false;
  
  protected ExpressionFieldView(IComponentData componentData, FieldTemplate template)
  {
    super(componentData, template.getFieldID());
    mFieldTemplate = template;
    // The field ID "position" marks the view as positional, and isPositional reports this flag.
    if ("position".equals(mFieldID))
      bIsPositional = true;
    mValueExpression = template.getValueExpression();
    Set<String> usedFields = template.getUsedDataFields();
    mFieldViewMap = new HashMap<String, IDataFieldView>();
    for (String k : usedFields)
    {
      IDataFieldView ifv = null;
      try
      {
        // A field that throws here, or resolves to null, is left out of the map, so the expression
        // is evaluated without that operand.
        ifv = componentData.getDataFieldView(k);
      }
      catch (XDODmsException e)
      {
        e.printStackTrace();
      }
      if (ifv != null)
        mFieldViewMap.put(k, ifv);
    }
  }


  public int size()
  {
    return mComponentData.getRecordCount();
  }

  public int compareRecords(int firstIndex, int secondIndex)
  {
    if (firstIndex == secondIndex)
      return 0;
    
    // The casts require the expression to yield a Double or null. Null and NaN compare equal to
    // each other and come before any number when ascending. For example, lhs null and rhs 3.0
    // gives -1 ascending, or 1 after setDescendingOrder.
    Double lhs = (Double)getValue(firstIndex);
    Double rhs = (Double)getValue(secondIndex);
    if (lhs == null || lhs.isNaN()) 
    {
      if (rhs == null || rhs.isNaN())
        return 0;
      return -mSortDirection;
    }
    if (rhs == null || rhs.isNaN())
      return mSortDirection;

    if (lhs.doubleValue() == rhs.doubleValue())
      return 0;
    if (lhs < rhs)
      return -mSortDirection;
    return mSortDirection;
 }

  public String getString(int index)
  {
    IValueExpression vexpr = mValueExpression.evaluate(mFieldViewMap, index);
    Object objVal = vexpr.getValue();
    // A null result becomes an empty string rather than the text "null".
    return (objVal == null ? "" :objVal.toString());
  }

  public Object getValue(int index)
  {
    IValueExpression vexpr = mValueExpression.evaluate(mFieldViewMap, index);
    return vexpr.getValue();
  }
  
  
  
  public Object getValue(int index, boolean considerNull)
  {
    IValueExpression vexpr = 
      mValueExpression.evaluate(mFieldViewMap, index, considerNull);
    return vexpr.getValue();
  }

  public IData.FUNC_TYPE getFunctorType()
  {
    return null;
  }

  public IData.TYPE getResultType()
  {
    // The type is fixed as DOUBLE, which matches the Double casts in compareRecords and
    // getListOfValues.
    return IData.TYPE.DOUBLE;
  }

  public boolean isLiteralText()
  {
    return false;
  }

  public Set<String> getListOfValues()
  {
     return null;
  }

  public boolean isExpression()
  {
    return true;
  }

  public IValueExpression getValueExpression(int index)
  {
    return null;
  }

  public double getDoubleValue(int index)
  {
    Object val = getValue(index);
    if (val instanceof Number)
      return ((Number)val).doubleValue();
    // A null or non-numeric value yields 0. getIntValue below does the same.
    return 0;
  }

  public int getIntValue(int index)
  {
    Object val = getValue(index);
    if (val instanceof Number)
      return ((Number)val).intValue();
    return 0;
  }

  @Override
  public List<DataTuple> getListOfValues(List<Integer> indices, IData.SORT_ORDER sortOrder)
  {
    // A null or empty index list means every record from 0 to size()-1.
    boolean hasIndices = indices != null && indices.size() > 0;
    int cnt = hasIndices ? indices.size() : size();
    HashSet<Number> nbrSet = new HashSet<Number>();
    List<DataTuple> lovs = new ArrayList<DataTuple>();
    for (int i = 0; i < cnt; i++)
    {
      int index = hasIndices ? indices.get(i).intValue() : i;
      Double v = null;
      IValueExpression vexpr = mValueExpression.evaluate(mFieldViewMap, index, true);
      // All records with a null operand share the key Double.MIN_VALUE (the smallest positive
      // double), so together they add a single entry.
      if (vexpr.hasNullOperand())
        v = Double.MIN_VALUE;
      else
        v = (Double)vexpr.getValue();

      // The set keeps the first occurrence of each value, so an unsorted result follows the order
      // in which records were visited.
      if (nbrSet.add(v))
        lovs.add(new DataTuple(v));
    }

    if (sortOrder != null && sortOrder != IData.SORT_ORDER.NONE)
    {
      // DESCENDING uses the reverse of DataTuple's natural ordering. NONE or null leaves the
      // encounter order as it is.
      if (sortOrder == IData.SORT_ORDER.DESCENDING)
        Collections.sort(lovs, Collections.reverseOrder());
      else
        Collections.sort(lovs);
    }
    return lovs;
  }


  public IData.TYPE getDataType()
  {
    return IData.TYPE.DOUBLE;
  }

  public boolean isPositional()
  {
    return bIsPositional;
  }
  
}
