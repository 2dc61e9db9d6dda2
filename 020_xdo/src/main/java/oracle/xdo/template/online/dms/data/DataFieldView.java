/*
 * Exposes one column of a row-oriented data view as a typed field: mView supplies the cells at
 * column mFieldIndex, and the type from the business context decides how each cell is read,
 * compared and grouped. A view built from a literal expression ignores the data and answers
 * getValue with the literal. In getValue, the sorted distinct-value method and the two grouping
 * methods, blank cells are never passed to the typed readers. Instead they become a sentinel (an
 * empty string, IData.DATE_NULL or the type's MIN_VALUE), so all blanks in a field form one
 * distinct value or one group.
 */
package oracle.xdo.template.online.dms.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Logger;

import oracle.xdo.template.online.dms.api.internal.FieldTemplate;
import oracle.xdo.template.online.dms.api.internal.IComponentData;
import oracle.xdo.template.online.dms.api.internal.IDataSet;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.common.internal.DataTuple;
import oracle.xdo.template.online.dms.common.internal.IDataFieldView;
import oracle.xdo.template.online.dms.common.internal.IValueExpression;
import oracle.xdo.template.online.dms.util.DMSXmlUtil;

/**
 * Each DataFieldView represents a field within a data section.
 */
public class DataFieldView extends FieldView implements IDataFieldView
{
  protected static Logger sLog = DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.data");

  /**
   * Derived from the field ID for data-bound views; stays null for literal views.
   */
  private String         mFieldName = null;
  /**
   * Looked up by field ID in the business context's type map; null for literal views or for an ID
   * the map lacks, and every typed switch below branches on it.
   */
  private IData.TYPE     mType = null;

  /**
   * Non-null only for views built with a literal expression; isLiteral tests it, and getValue
   * returns it before touching mView.
   */
  private IValueExpression mLiteral = null;
  
  /**
   * Literal constructor: only the field ID is taken from the template, so mFieldName and mType
   * stay null.
   */
  protected DataFieldView(IComponentData componentData, IValueExpression literalExpr, FieldTemplate template)
  {
    super(componentData, (template.getFieldID()));
    
    mLiteral = literalExpr;
  }

  protected DataFieldView(IComponentData componentData, FieldTemplate template)
  {
    super(componentData, (template.getFieldID()));
    mFieldName = DMSXmlUtil.element(mFieldID);
    // An ID with no entry in the field-type map leaves mType null.
    mType = mBusinessContext.getFieldTypes().get(mFieldID);

  } 

  /**
   * Same setup as the template constructor, but it takes the field ID directly.
   */
  protected DataFieldView(IComponentData componentData, String fieldID)
  { 
    super(componentData, fieldID);
    mFieldName = DMSXmlUtil.element(mFieldID);
    mType = mBusinessContext.getFieldTypes().get(mFieldID);
  } 

  public boolean isLiteral()
  {
    return (mLiteral != null);
  }

  public String getLiteral()
  {
    // Gives the literal's string form, or an empty string when the view is not literal.
    return mLiteral != null ? mLiteral.getValue().toString() : "";
  }

  public IData.TYPE getType()
  {
    return mType;
  }

  public IDataSet getDataSet()
  {
    return mOwner;
  }

  public String getString(int rowIndex)
  {
    return mView.getString(rowIndex, mFieldIndex);
  }

  public String getFieldName()
  {
    return mFieldName;
  }

  /**
   * Resolves a row's value in order: the literal first, then the blank check, then a read chosen
   * by mType. DATE and STRING come back as strings, and numbers as boxed Double, Long or Integer.
   * A blank cell, a missing view, a null type or an unlisted type all yield an empty string.
   * Example: an INTEGER cell holding 7 returns Integer 7, and an empty cell returns "".
   */
  public Object getValue(int rowIndex)
  {
    if (mLiteral != null)
    {
      return mLiteral.getValue();
    }
    
    if (mView != null)
    {
      // Starts as true so that if the emptiness check throws, the row is logged and answered as an
      // empty string.
      boolean bIsBlank = true;
      try
      {      
        bIsBlank = mView.isEmptyOrNull(rowIndex, mFieldIndex);
      } catch (Exception ex)
      {
        sLog.warning("Exception for column " + getFieldID() + " at row " + rowIndex);
      }      
      if (bIsBlank)
        return "";

      if (mType != null)
      {
        switch (mType)
        {
          case DATE:
            // Dates are returned in the view's string form, not as Date; getDate gives the Date
            // object.
            return mView.getString(rowIndex, mFieldIndex);
          case STRING:
            return mView.getString(rowIndex, mFieldIndex);
          case DOUBLE:
            return mView.getDoubleValue(rowIndex, mFieldIndex);
          case LONG:
            return mView.getLongValue(rowIndex, mFieldIndex);
          case INTEGER:
            return mView.getIntValue(rowIndex, mFieldIndex);
        }
      }
    }

    return "";
  }
  
  /**
   * These typed accessors read the cell directly, with no literal or blank handling; index is a
   * row of mView.
   */
  public double getDoubleValue(int index)
  {
    return mView.getDoubleValue(index, mFieldIndex);
  }
  
  public int getIntValue(int index)
  {
    return mView.getIntValue(index, mFieldIndex);
  }  
  
  public long getLongValue(int index)
  {
    return mView.getLongValue(index, mFieldIndex);
  }
  
  public Date getDate(int index)
  {
    return mView.getDate(index, mFieldIndex);
  }  
  
  /**
   * Compares the records at firstIndex and secondIndex for this field,
   * taking the sort direction into account.
   */
  public int compareRecords(int firstIndex, int secondIndex)
  {
    // Any result from the superclass helper other than Integer.MAX_VALUE is used as is;
    // Integer.MAX_VALUE means the per-type comparison below must decide.
    int ret = compareRecordsWithNulls(firstIndex, secondIndex); 
    if (ret == Integer.MAX_VALUE)
    { 
      switch (mType)
      {
        case DATE:
          // Dates compare by their string form, so the order is the lexical order of those
          // strings; a null string sorts after a non-null one before the direction is applied.
          String lhs = mView.getString(firstIndex, mFieldIndex);
          String rhs = mView.getString(secondIndex, mFieldIndex);
          if (lhs == null)
          {
            ret = 1;
          }
          else if (rhs == null)
          {
            ret = -1;
          }        
          else 
          {            
            ret = lhs.compareTo(rhs);
          }
          break;
        case STRING:
          // NOTE: If the values are the same, the higher maintains
          // its higher position
           return 0;
        case DOUBLE:
          // Numeric types compare by value. Example: 2.0 against 3.5 gives -1, and with an
          // mSortDirection of -1 the result becomes 1, putting 3.5 first.
          ret = Double.compare(mView.getDoubleValue(firstIndex, mFieldIndex), 
                               mView.getDoubleValue(secondIndex, mFieldIndex));
          break;
        case LONG:
          ret = Long.compare(mView.getLongValue(firstIndex, mFieldIndex), 
                             mView.getLongValue(secondIndex, mFieldIndex));
          break;
        case INTEGER:
          ret =  Integer.compare(mView.getIntValue(firstIndex, mFieldIndex),
                                 mView.getIntValue(secondIndex, mFieldIndex));
          break;        
      }
    }
    
    // The direction multiplies every result that leaves the switch through break, including the
    // helper's own result.
    return ret * mSortDirection;    
  }
  
  /**
   * Builds the distinct values of the field over the given rows, one DataTuple per value in
   * first-seen order, and optionally sorts them. A null or empty indices list means every row of
   * the view. Example: INTEGER rows 3, 1, 3 and one blank give tuples for 3, 1 and
   * Integer.MIN_VALUE; ASCENDING then orders them by DataTuple's own comparison.
   */
  public List<DataTuple> getListOfValues(List<Integer> indices, IData.SORT_ORDER sortOrder)
  { 
    boolean hasIndices = (indices != null && indices.size() > 0);
    int cnt = hasIndices ? indices.size() : size();   
    
    //    
    // NOTE: could a list be faster, without checking the existing
    // set each time? The default size would need to be set accordingly.
    //
    HashSet nbrSet = new HashSet();
    // The sets only detect repeats, while lovs keeps first-seen order; nbrSet serves all numeric
    // cases because each call runs one case only.
    HashSet<String> strSet = new HashSet<String>();
    HashSet<Date> dateSet = new HashSet<Date>();   
    // NOTE: this is used so we control ascending/descending sort only.
    List<DataTuple> lovs = new ArrayList<DataTuple>();
    boolean b;
    int index;
    Double dd;
    Long ll;
    Integer ii;
    Date v;
    String s;
    switch (mType)
    {
      case DATE:
        for (int i = 0; i < cnt; i++)
        {
          index = hasIndices ? indices.get(i) : i;
          b = mView.isEmptyOrNull(index, mFieldIndex);
          // Blank dates become IData.DATE_NULL, so all blanks collapse into one entry.
          v = b ? IData.DATE_NULL : (mView.getDate(index, mFieldIndex));
          if (dateSet.add(v)) 
          { 
            lovs.add(new DataTuple(v));
          }
        }
        break;

      case STRING:
        for (int i = 0; i < cnt; i++)
        {
          index = hasIndices ? indices.get(i) : i;
          b = mView.isEmptyOrNull(index, mFieldIndex);
          // A blank is held as null in the set, so it counts once, and is emitted as an
          // empty-string tuple.
          s = b ? null : mView.getString(index, mFieldIndex);
          if (strSet.add(s)) 
          {
            // With String types, empty fields are also considered null
            lovs.add((s == null) ? new DataTuple("") : new DataTuple(s));
          }
        }
      break;
     
      case DOUBLE:
        for (int i = 0; i < cnt; i++)
        {
          index = hasIndices ? indices.get(i) : i;
          b = mView.isEmptyOrNull(index, mFieldIndex);
          // Blanks are held as null so they count once, then emitted as the type's MIN_VALUE. A
          // stored value equal to that sentinel therefore stays a separate entry, because the set
          // holds null rather than the sentinel.
          dd = b ? null : (mView.getDoubleValue(index, mFieldIndex));
          if (nbrSet.add(dd)) 
          {
            lovs.add((dd == null) ? new DataTuple(Double.MIN_VALUE) : new DataTuple(dd));
          }
        }
      break;

      case LONG:
        for (int i = 0; i < cnt; i++)
        {
          index = hasIndices ? indices.get(i) : i;
          b = mView.isEmptyOrNull(index, mFieldIndex);
          ll = b ? null : (mView.getLongValue(index, mFieldIndex));
          if (nbrSet.add(ll)) 
          {
            lovs.add((ll == null) ? new DataTuple(Long.MIN_VALUE) : new DataTuple(ll));
          }
        }
      break;

      case INTEGER:
        for (int i = 0; i < cnt; i++)
        {
          index = hasIndices ? indices.get(i) : i;          
          b = mView.isEmptyOrNull(index, mFieldIndex);
          ii = b ? null : mView.getIntValue(index, mFieldIndex);
          if (nbrSet.add(ii)) 
          { 
            lovs.add((ii == null) ? new DataTuple(Integer.MIN_VALUE) : new DataTuple(ii));
          }
        }
      break;

      default:
        // Other types are only logged, which leaves the list empty.
        sLog.severe("No Data Type support for " + mType);
      break;
    }

    // A null or NONE order keeps first-seen order; DESCENDING reverses DataTuple's natural
    // ordering.
    if (sortOrder != null && sortOrder != IData.SORT_ORDER.NONE)
    {
      if (sortOrder == IData.SORT_ORDER.DESCENDING)
        Collections.sort(lovs, Collections.reverseOrder());
      else
        Collections.sort(lovs);
    }    
    
    return lovs;
  }
  
  // Legacy
  public Set<String> getListOfValues()
  {
    // Collects the string form of getValue for each row, so blanks appear as an empty string and a
    // literal view yields only the literal's string.
    HashSet<String> hset = new HashSet<String>();
    int cnt = size();
    for (int i = 0; i < cnt; i++)
    {
      Object obj = getValue(i);
      String str = obj.toString();
      hset.add(str);
    }
    return hset;
  }

  
  // Legacy
  public Set<String> getListOfValues(List<Integer> indices)
  {
    // No indices were provided for this DataFieldView, so
    // let the other API handle the request
    if (indices == null) return getListOfValues();
    
    // Unlike the sorted variant, an empty indices list yields an empty set rather than all rows;
    // values come from getString with no blank handling.
    HashSet<String> hset = new HashSet<String>();    
    int index, cnt;
    if (indices != null && indices.size() > 0)
    {
      cnt = indices.size();
      for (int i = 0; i < cnt; i++)
      {
        index = indices.get(i);
        String str = getString(index);
        hset.add(str);
      }
    }
    return hset;    
  }
  
  public String getFieldID()
  {
    return mFieldID;
  }

  public int size()
  {
    // Row count of the underlying view, or 0 when there is none; methods called without indices
    // iterate this many rows.
    int cnt = mView != null ? mView.getRowCount() : 0;
    return cnt;
  }

  // Groups the (sub-)indices by field value, ordered by value in the
  // requested direction.
  public Map<DataTuple, List<Integer>> getOrderedViewIndicesMap(List<Integer> indices, IData.SORT_ORDER sortOrder) throws XDODmsException
  {
    // Keys are DataTuples, so groups come out in DataTuple order, reversed through
    // ReverseComparator only for DESCENDING; a null sort order counts as ascending.
    Map<DataTuple,List<Integer>> subIndicesMap = sortOrder != IData.SORT_ORDER.DESCENDING ? new TreeMap<DataTuple,List<Integer>>() 
                                                                                          : new TreeMap<DataTuple,List<Integer>>(new DataTuple.ReverseComparator());
    
    // This allows one to use a set of sub-indices
    int cnt = (indices == null) ? size() : indices.size();
    // A null indices list means all rows, but an empty list means none and gives an empty map;
    // without a view the map is empty as well.
    if (mView != null)
    {
      try
      {
        List<Integer> subIndices;
        int mappedIndex;
        switch (mType)
        {
          case DATE:
            for (int i = 0; i < cnt; i++)
            {
              // Order by subsets or per field values
              mappedIndex =  (indices == null) ? i : indices.get(i);
              boolean b = mView.isEmptyOrNull(mappedIndex, mFieldIndex);
              // Blank dates map to IData.DATE_NULL so they share one key.
              Object v = (b) ? IData.DATE_NULL : mView.getDate(mappedIndex, mFieldIndex);
              
              DataTuple t = new DataTuple(v);
              subIndices = subIndicesMap.get(t);
              if (subIndices == null)
              {
                subIndices = new ArrayList<Integer>();
                subIndicesMap.put(t, subIndices);
              }
              // Indices in a group keep their input order. Example: INTEGER rows 5, 2, 5 with no
              // indices give 5 → [0, 2] and 2 → [1].
              subIndices.add(mappedIndex);             
            }
            break;
  
          case DOUBLE:
            for (int i = 0; i < cnt; i++)
            {
              mappedIndex =  (indices == null) ? i : indices.get(i);
              boolean b = mView.isEmptyOrNull(mappedIndex, mFieldIndex);
              // Blank numbers use the type's MIN_VALUE as key, so a stored value equal to it joins
              // the blank group.
              Object v = (b) ? Double.MIN_VALUE : mView.getDoubleValue(mappedIndex, mFieldIndex);
              DataTuple t = new DataTuple(v);
              subIndices = subIndicesMap.get(t);
              if (subIndices == null)
              {
                subIndices = new ArrayList<Integer>();
                subIndicesMap.put(t, subIndices);
              }
              subIndices.add(mappedIndex);             
            }
            break;
  
          case LONG:
            for (int i = 0; i < cnt; i++)
            {
              mappedIndex =  (indices == null) ? i : indices.get(i);
              boolean b = mView.isEmptyOrNull(mappedIndex, mFieldIndex);
              Object v = (b) ? Long.MIN_VALUE : mView.getLongValue(mappedIndex, mFieldIndex);
              DataTuple t = new DataTuple(v);
              subIndices = subIndicesMap.get(t);
              if (subIndices == null)
              {
                subIndices = new ArrayList<Integer>();
                subIndicesMap.put(t, subIndices);
              }
              subIndices.add(mappedIndex);             
            }
            break;
  
          case INTEGER:
            for (int i = 0; i < cnt; i++)
            {
              mappedIndex =  (indices == null) ? i : indices.get(i);
              boolean b = mView.isEmptyOrNull(mappedIndex, mFieldIndex);
              Object v = (b) ? Integer.MIN_VALUE : mView.getIntValue(mappedIndex, mFieldIndex);
              DataTuple t = new DataTuple(v);
              subIndices = subIndicesMap.get(t);
              if (subIndices == null)
              {
                subIndices = new ArrayList<Integer>();
                subIndicesMap.put(t, subIndices);
              }
              subIndices.add(mappedIndex);             
            }
            break;
  
          default:
            for (int i = 0; i < cnt; i++)
            {
              // Order by subsets or per field values
              mappedIndex =  (indices == null) ? i : indices.get(i);
              boolean b = mView.isEmptyOrNull(mappedIndex, mFieldIndex);
              // STRING and any other type group by getString, with blanks under the empty string.
              Object v = (b) ? "" : getString(mappedIndex);
              DataTuple t = new DataTuple(v);
              subIndices = subIndicesMap.get(t);
              if (subIndices == null)
              {
                subIndices = new ArrayList<Integer>();
                subIndicesMap.put(t, subIndices);
              }
              subIndices.add(mappedIndex);             
            }
            break;        
        }
      }
      catch (Exception xe)
      {
        // Any exception inside the loops is logged with the type and field ID and rethrown as
        // XDODmsException.
        String errLog = "Failed in TYPE: " + mType.toString() + ", FIELD: " + mFieldID;
        sLog.severe(errLog);
        throw new XDODmsException(errLog);
      }
    }
    return subIndicesMap;
  }

  // Groups the (sub-)indices by field value, without ordering.
  // Every index gets an Integer entry, so check size() before
  // calling this on large data.
  public Map<Object, List<Integer>> getLOVsSubIndicesMap(List<Integer> indices) throws XDODmsException
  {
    // Keys are raw boxed values rather than DataTuples, so grouping relies on their equals and
    // hashCode, and the map's iteration order is unspecified.
    HashMap<Object, List<Integer>> subIndicesMap = new HashMap<Object, List<Integer>>();
      
    // This allows one to use a set of sub-indices.
    int cnt = (indices == null) ? size() : indices.size();
    // Same index rules as getOrderedViewIndicesMap: null means all rows, and an empty list means
    // none.
    if (mView != null)
    {
      try
      {
        List<Integer> subIndices;
        int mappedIndex;
        switch (mType)
        {
          case DATE:
            for (int i = 0; i < cnt; i++)
            {
              // Order by subsets or per field values
              mappedIndex =  (indices == null) ? i : indices.get(i);
              boolean b = mView.isEmptyOrNull(mappedIndex, mFieldIndex);
              // Blank dates are keyed by IData.DATE_NULL; other dates group by Date equality.
              Object v = (b) ? IData.DATE_NULL : mView.getDate(mappedIndex, mFieldIndex);
              subIndices = subIndicesMap.get(v);
              if (subIndices == null)
              {
                subIndices = new ArrayList<Integer>();
                subIndicesMap.put(v, subIndices);
              }
              subIndices.add(mappedIndex);             
            }
            break;
  
          case DOUBLE:
            for (int i = 0; i < cnt; i++)
            {
              mappedIndex =  (indices == null) ? i : indices.get(i);
              boolean b = mView.isEmptyOrNull(mappedIndex, mFieldIndex);
              // As in the ordered variant, blank numbers share the MIN_VALUE key with any stored
              // value equal to it.
              Object v = (b) ? Double.MIN_VALUE : mView.getDoubleValue(mappedIndex, mFieldIndex);
              subIndices = subIndicesMap.get(v);
              if (subIndices == null)
              {
                subIndices = new ArrayList<Integer>();
                subIndicesMap.put(v, subIndices);
              }
              subIndices.add(mappedIndex);             
            }
            break;
  
          case LONG:
            for (int i = 0; i < cnt; i++)
            {
              mappedIndex =  (indices == null) ? i : indices.get(i);
              boolean b = mView.isEmptyOrNull(mappedIndex, mFieldIndex);
              Object v = (b) ? Long.MIN_VALUE : mView.getLongValue(mappedIndex, mFieldIndex);
              subIndices = subIndicesMap.get(v);
              if (subIndices == null)
              {
                subIndices = new ArrayList<Integer>();
                subIndicesMap.put(v, subIndices);
              }
              subIndices.add(mappedIndex);             
            }
            break;
  
          case INTEGER:
            for (int i = 0; i < cnt; i++)
            {
              mappedIndex =  (indices == null) ? i : indices.get(i);
              boolean b = mView.isEmptyOrNull(mappedIndex, mFieldIndex);
              Object v = (b) ? Integer.MIN_VALUE : mView.getIntValue(mappedIndex, mFieldIndex);
              subIndices = subIndicesMap.get(v);
              if (subIndices == null)
              {
                subIndices = new ArrayList<Integer>();
                subIndicesMap.put(v, subIndices);
              }
              subIndices.add(mappedIndex);             
            }
            break;
  
          default:
            for (int i = 0; i < cnt; i++)
            {
              // Order by subsets or per field values
              mappedIndex =  (indices == null) ? i : indices.get(i);
              boolean b = mView.isEmptyOrNull(mappedIndex, mFieldIndex);
              // STRING and other types fall back to getString, with blanks keyed by the empty
              // string.
              Object v = (b) ? "" : getString(mappedIndex);
              subIndices = subIndicesMap.get(v);
              if (subIndices == null)
              {
                subIndices = new ArrayList<Integer>();
                subIndicesMap.put(v, subIndices);
              }
              subIndices.add(mappedIndex);             
            }
            break;        
        }
      }
      catch (Exception xe)
      {
        // Wrapped the same way as the ordered variant, with the type and field ID in the message.
        String errLog = "Failed in TYPE: " + mType.toString() + ", FIELD: " + mFieldID;
        sLog.severe(errLog);
        throw new XDODmsException(errLog);
      }
    }
    return subIndicesMap;
  }  
  
  public boolean isExpression()
  { 
    return false;
  }
  
  public IData.TYPE getDataType()
  { 
    // Same value as getType.
    return mType;
  }  
  
  public static void main(String[] args)
  {
    HashSet nbrSet = new HashSet();
    Double d1, d2, d5;
    d1 = new Double(2.3);
    d2 = new Double(2.3);
    d5 = new Double(2.4);
    Double d3 = null;
    Double d4 = null;
    nbrSet.add(d1);
    nbrSet.add(d2);
    nbrSet.add(d3);
    nbrSet.add(d4);
    nbrSet.add(d5);
    
    System.out.println(nbrSet);
    List<Object> li = new ArrayList<Object>();
    li.addAll(nbrSet);
    System.out.println(li);    
  }
}
