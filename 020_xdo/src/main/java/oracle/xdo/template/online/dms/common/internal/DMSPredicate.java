/*
 * Holds one filter condition on a data field and tests row values against it. A predicate is built
 * from an XML element, from an explicit operator and values, or from a field id with an optional
 * filter value, where a field id without a value is read as a positional expression such as
 * /Product/Item[4]. initialize() turns the text value into typed numbers, or into a second field
 * id when the value starts with "/". The typed evaluate overloads then compare against those
 * numbers. An "in" predicate keeps one EQ child per value, and evaluating against a second field
 * rewrites the comparison values for each row before comparing.
 */
package oracle.xdo.template.online.dms.common.internal;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Logger;

import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.IPredicate;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 *  Helper class implementing predicates.  Note that this class
 *  is not thread safe!
 */
public class DMSPredicate implements IPredicate
{
  protected static Logger sLog = DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.common");
  
  /**
   * Maps the operator attribute text to an operator; text not listed here gives a null mOperator.
   */
  public static final Map<String, OPERATOR> OPERATOR_MAP = new HashMap<String, OPERATOR>();
  static {
    OPERATOR_MAP.put("equal", OPERATOR.EQ);
    OPERATOR_MAP.put("not_equal", OPERATOR.NE);
    OPERATOR_MAP.put("greater", OPERATOR.GT);
    OPERATOR_MAP.put("greater_or_equal", OPERATOR.GE);
    OPERATOR_MAP.put("less", OPERATOR.LT);
    OPERATOR_MAP.put("less_or_equal", OPERATOR.LE);
    OPERATOR_MAP.put("between", OPERATOR.BETWEEN);
    OPERATOR_MAP.put("top_n", OPERATOR.TOP_N);
    OPERATOR_MAP.put("bottom_n", OPERATOR.BOTTOM_N);
    OPERATOR_MAP.put("in", OPERATOR.IN);
  }
  
  /**
   * The vertical bar separator, for example, "M10|M30|M20" will be separated to 3 substrings.
   * A vertical bar preceded with a backslash is escaped, it will be kept in the substring.
   */
  public static final String sVertBarSeparator = "(?<!\\\\)\\|";
  
  /**
   * Returned for empty input and for a lone "|", so both yield one empty value, which the
   * constructors treat as a single EQ value rather than IN.
   */
  public static final String[] EMPTY_STR_ARR = {""};
  
  BusinessContext mBusinessContext = null;
  /**
   * Every constructor overwrites this; the XML constructor takes it from the business context and
   * gets null for a field the context does not know.
   */
  IData.TYPE mType = IData.TYPE.STRING;
  
  /**
   * Set by deriveContextOffsetLevel and kept until a later call changes it.
   */
  int mContextOffsetLevel = 0;
  String mFieldID = null;
  /**
   * Set when the filter value is itself a field path starting with "/", so rows compare against
   * another field of the same row.
   */
  String m2ndFieldID = null;
  IData.TYPE m2ndFieldType = null;
  Object m2ndBindValue = null;
  /**
   * Cached by getFieldView on first lookup, or set directly through setDataFieldView.
   */
  IDataFieldView mFieldView = null;
  IDataFieldView m2ndFieldView = null;
  IPredicate.OPERATOR mOperator = null;
  boolean bIsPositional = false;
  String mPositionalContext = null;// the field id up to its last "["
  // i.e. /Product/Item[4] ==> /Product/Item
  String mValue = null;
  /**
   * Double.MIN_VALUE is the smallest positive double, not the most negative; here it marks "no
   * value", and GT and GE pass every row while it is the bound.
   */
  double mDoubleValue = Double.MIN_VALUE;
  long mLongValue = Long.MIN_VALUE;
  int mIntValue = Integer.MIN_VALUE;
  short mShortValue = (short)0x0000;
  Date mDateValue = null;
  String mSecondValue = null;
  double mSecondDoubleValue = Double.MIN_VALUE;
  long mSecondLongValue = Long.MIN_VALUE;
  int mSecondIntValue = Integer.MIN_VALUE;
  short mSecondShortValue = (short)0x0000;
  Date mSecondDateValue = null;

  /**
   * Each child is an EQ predicate for one value of the set; a row matches when any child matches.
   */
  List<DMSPredicate> mDisjunctivePredicates = null;//for "in" predicates
  int mViewFieldIndex = 0;
  /**
   * A TreeSet, so ids come out sorted with duplicates removed.
   */
  Set<String> mUsedDataFields = null; //Set of used data field ids through field or 2nd field. 
  
  /**
   * Returns null when neither the field nor the second field id starts with "/", including every
   * positional predicate.
   */
  public Set<String> getUsedDataFields(){
    return mUsedDataFields;
  }
  
  /**
   * Runs last in each constructor, once mValue, mSecondValue, mType and mOperator are final. It is
   * skipped for IN because each child parses its own value. An empty string becomes the MIN_VALUE
   * marker; non-numeric text for a numeric type throws NumberFormatException. For example, INTEGER
   * with "42" gives mIntValue 42, and "" gives Integer.MIN_VALUE. DATE and SHORT values are not
   * parsed here.
   */
  private void initialize()
  {
    if (mOperator != OPERATOR.IN) {
      // A value like "/Order/Total" names a second field; its per-row value replaces the constant
      // at evaluation time.
      if (mValue != null && mValue.startsWith("/")) {
        m2ndFieldID = mValue;
        m2ndFieldType = mBusinessContext.getFieldType(m2ndFieldID);
      } else {
          if (mValue != null && mType != null && mType != IData.TYPE.STRING) {
            switch (mType) {
            case DOUBLE:
              mDoubleValue = mValue.isEmpty() ? Double.MIN_VALUE : Double.parseDouble(mValue);
              break;
            case INTEGER:
              mIntValue = mValue.isEmpty() ? Integer.MIN_VALUE : Integer.parseInt(mValue);
              break;
            case LONG:
              mLongValue = mValue.isEmpty() ? Long.MIN_VALUE : Long.parseLong(mValue);
              break;
            }
          }
          if (mSecondValue != null && mType != IData.TYPE.STRING)
          {
              switch (mType)
              {
              case DOUBLE:
                  mSecondDoubleValue = mSecondValue.isEmpty() ?  Double.MIN_VALUE : Double.parseDouble(mSecondValue);
                  break;
              case INTEGER:
                  mSecondIntValue = mSecondValue.isEmpty() ? Integer.MIN_VALUE : Integer.parseInt(mSecondValue);
                  break;
              case LONG:
                  mSecondLongValue = mSecondValue.isEmpty() ?  Long.MIN_VALUE : Long.parseLong(mSecondValue);
                  break;
              }          
          }
      }
    }
    // && binds tighter than ||, so this holds when either id is a path.
    if (mFieldID!=null && mFieldID.startsWith("/") || m2ndFieldID!=null && m2ndFieldID.startsWith("/"))
    {
        mUsedDataFields = new TreeSet<String>();
        if ( mFieldID!=null && mFieldID.startsWith("/"))
        {
            mUsedDataFields.add(mFieldID);
        }
        if ( m2ndFieldID!=null && m2ndFieldID.startsWith("/"))
        {
            mUsedDataFields.add(m2ndFieldID);
        }
    }
  }
  
  /**
   * Reads the field and operator attributes, takes the type from the business context, and uses
   * the text of the first "value" descendant. getElementsByTagName searches all descendants, not
   * only direct children.
   */
  public DMSPredicate(XMLElement predicateElement, BusinessContext businessContext)
  {
    mFieldID = predicateElement.getAttribute("field");
    String oper = predicateElement.getAttribute("operator");
    mType = businessContext.getFieldTypes().get(mFieldID);
    // Must be set before initInPredicate below, which passes it to every child.
    mBusinessContext = businessContext;
    mOperator = OPERATOR_MAP.get(oper);
    
    NodeList vals = predicateElement.getElementsByTagName("value");
    
    if (vals != null && vals.getLength() > 0)
    {
      mValue = ((Element)vals.item(0)).getTextContent();
        // An "equal" value with unescaped bars becomes IN. For example, "M10|M30" gives IN with
        // two children, "M10" stays EQ, and "a\|b" stays EQ with value "a|b".
        if (mOperator == OPERATOR.EQ) {
            String[] inValues = getVerticalbarSeparatedValues(mValue);           
            if (inValues != null)
            {
                if (inValues.length==1)
                {
                    mValue = inValues[0];
                }
                else
                {
                    // The children are built before initialize, which then skips numeric parsing
                    // because the operator is IN.
                    mOperator=OPERATOR.IN;
                    initInPredicate(mFieldID, mType, inValues);
                }
            }
        }
    }    
    if (mOperator == OPERATOR.BETWEEN)
    {
        if(vals.getLength() > 1)
        {
            mSecondValue = ((Element)vals.item(1)).getTextContent();
        }
        else // no second value given, just copy the first value.
        {
            // The range is then [v, v], so BETWEEN with one value behaves like equality.
            mSecondValue = mValue;
        }
    }

    initialize();

  }
  
  /**
   * filterValue[0] is read before any check, so at least one value is required. For IN every
   * value, the first included, becomes a child. For BETWEEN with one value, mSecondValue stays
   * null, unlike the XML constructor, which copies the first value.
   */
  public DMSPredicate(BusinessContext businessContext, String fieldID, IData.TYPE fieldType, OPERATOR op, String ... filterValue)
  {
    mBusinessContext = businessContext;
    mValue = filterValue[0];
    mFieldID = fieldID;
    mType = fieldType;
    mOperator = op;
    if (op == OPERATOR.IN)
    {
        initInPredicate(fieldID, fieldType, filterValue);
    }
    else if (op == OPERATOR.BETWEEN)
    {
        if (filterValue != null && filterValue.length > 1)
        {
            mSecondValue = filterValue[1];
        }
    }
    initialize();
  }
  
    /**
     * A null filterValue marks fieldID as a positional expression. checkCompositeValue=false keeps
     * a value whole, which is how initInPredicate builds children without splitting them again.
     */
    public DMSPredicate(BusinessContext businessContext, String fieldID, IData.TYPE dataType, String filterValue, boolean checkCompositeValue)
  {
        mFieldID = fieldID;
        mType = dataType;
        mBusinessContext = businessContext;
        if (filterValue!=null)
        {
            mOperator = OPERATOR.EQ;
            if (checkCompositeValue)
            {
                // filterValue is non-null here, so the splitter never returns null; "" comes back
                // as one empty value and gives EQ with mValue "".
                String[] inValues = getVerticalbarSeparatedValues(filterValue);
                if (inValues != null)
                {
                    if (inValues.length==1)
                    {
                        mValue = inValues[0];
                        mType=dataType;
                        mOperator = OPERATOR_MAP.get("equal");
                    }
                    else
                    {
                        mOperator=OPERATOR_MAP.get("in");
                        initInPredicate(mFieldID, dataType, inValues);
                    }
                }
            }
            else
            {
                mValue = filterValue;
            }
            initialize();
        }
        else
        {
            // The positional path skips initialize, so mUsedDataFields stays null and no second
            // field is bound.
            processPositionalFilter(fieldID);
        }
  }
  
  /**
   * Only meaningful for positional predicates, because mPositionalContext must be non-null. It
   * counts the path steps below the positional context. For example, context "/Product/Item" and
   * path "/Product/Item/Part/Sub" give tail "/Part/Sub", which splits into ["", "Part", "Sub"], so
   * the level is 2. A path that is not longer than the context or does not start with it returns
   * the previous level, initially 0.
   */
  public int deriveContextOffsetLevel(String componentContextPath)
  {
  	if (mPositionalContext.length() < componentContextPath.length() &&
  		componentContextPath.startsWith(mPositionalContext))
  	{		
  		String tailPath = componentContextPath.substring(mPositionalContext.length());
  		String[] splits = tailPath.split("/");
  		mContextOffsetLevel = splits.length - 1;
  	}
  	return mContextOffsetLevel;
  }
  
  public int getContextOffsetLevel()
  {
  	return mContextOffsetLevel;
  }

  /**
   * fieldID must contain "[" and "]"; the text between the last "[" and the last "]" is trimmed
   * and read as a comparison with position(). For example, "/Product/Item[position() != 2]" gives
   * context "/Product/Item", NE and mIntValue 2.
   */
  private void processPositionalFilter(String fieldID)
  {
    bIsPositional = true;
    mOperator =  OPERATOR.EQ;
    int startIndex = fieldID.lastIndexOf("[");
    mPositionalContext = fieldID.substring(0, startIndex);
    int endIndex = fieldID.lastIndexOf("]");
    String positionPredicate = fieldID.substring(startIndex+1, endIndex).trim();
    
    // "!=" is tested before "=" because "!=" contains "=".
    if (positionPredicate.indexOf("!=")>-1)
    {
        int idx = positionPredicate.indexOf("!=");
        if (positionPredicate.startsWith("position()"))
        {
            mValue = positionPredicate.substring(idx+2).trim();
            mIntValue = Integer.valueOf(mValue);
            mOperator = OPERATOR.NE;
        }
        else if (positionPredicate.endsWith("position()"))
        {
            mValue = positionPredicate.substring(0, idx).trim();
            mIntValue = Integer.valueOf(mValue);
            mOperator = OPERATOR.NE;
        }
        else
        {
            // The number is not next to position(), so the context is cleared and isPositional()
            // returns false.
            mPositionalContext = null;
        }
    }
    else if (positionPredicate.indexOf("=")>-1)
    {
        int idx = positionPredicate.indexOf("=");
        if (positionPredicate.startsWith("position()"))
        {
            mValue = positionPredicate.substring(idx+1).trim();
            mIntValue = Integer.valueOf(mValue);
            mOperator = OPERATOR.EQ;
        }
        else if (positionPredicate.endsWith("position()"))
        {
            mValue = positionPredicate.substring(0, idx).trim();
            mIntValue = Integer.valueOf(mValue);
            mOperator = OPERATOR.EQ;
        }
        else
        {
            mPositionalContext = null;
        }
    }
    else if (positionPredicate.indexOf(">")>-1)
    {
        int idx = positionPredicate.indexOf(">");
        if (positionPredicate.startsWith("position()"))
        {
            mValue = positionPredicate.substring(idx+1).trim();
            mIntValue = Integer.valueOf(mValue);
            mOperator = OPERATOR.GT;
        }
        else if (positionPredicate.endsWith("position()"))
        {
            mValue = positionPredicate.substring(0, idx).trim();
            mIntValue = Integer.valueOf(mValue);
            // The operands are swapped, so the operator is mirrored: "3 > position()" means
            // position < 3.
            mOperator = OPERATOR.LT;
        }
        else
        {
            mPositionalContext = null;
        }
    }
    else
    {
      // Text with none of !=, = or > is read whole as a position number, so "4" gives EQ 4. Text
      // such as "position() < 3" also lands here, and Integer.valueOf throws
      // NumberFormatException.
      mValue = positionPredicate;
      mIntValue = Integer.valueOf(mValue);
    }
  }
  
  public boolean isPositional()
  {
    return bIsPositional && mPositionalContext!=null;
  }
  
  public String getPositionalContext()
  {
    return mPositionalContext;
  }
    
  /**
   * Builds one EQ child per value with checkCompositeValue=false. Each child runs its own
   * initialize, so numeric children parse their own number. mBusinessContext must already be set.
   */
  private void initInPredicate(String fieldID, IData.TYPE dataType, String[] inSetValues)
  {
    mDisjunctivePredicates = new ArrayList<DMSPredicate>();
    for (int j=0;j<inSetValues.length;j++)
    {
        String val = inSetValues[j];
        mDisjunctivePredicates.add(new DMSPredicate(mBusinessContext, fieldID, dataType, val, false));
    }
  }
  
  public BusinessContext getBusinessContext()
  {
    return mBusinessContext;
  }
    
  boolean isEqualTo(String value)
  {
    return mValue.equals(value);
  }
  
  boolean isEqual(String lhs, String rhs)
  {
    return lhs.equals(rhs);
  }
  
  /**
   * Plain lexicographic order, so "10" sorts before "9".
   */
  boolean isStringGreaterThan(String lhs, String rhs)
  {
    return lhs.compareTo(rhs) > 0;  
  }
  
  boolean isStringLessThan(String lhs, String rhs)
  {
    return lhs.compareTo(rhs) < 0;   
  }
  
  /**
   * Parses both sides as int for INTEGER and as double otherwise. A null sorts below any value:
   * "5" against null is true, and null against null is false.
   */
  boolean isGreaterThan(String lhs, String rhs)
  {
    if (lhs != null && rhs != null)
    {
      if (mType == IData.TYPE.INTEGER)
        return Integer.parseInt(lhs) > Integer.parseInt(rhs);
      else
        return Double.parseDouble(lhs) > Double.parseDouble(rhs);
    }
    else if (lhs == null && rhs == null)
      return false;
    else
      return (lhs != null) ? true : false;
  }
  
  /**
   * Mirrors isGreaterThan: a null lhs with a non-null rhs counts as less.
   */
  boolean isLessThan(String lhs, String rhs)
  {
    if (lhs != null && rhs != null)
    {
      if (mType == IData.TYPE.INTEGER)
        return Integer.parseInt(lhs) < Integer.parseInt(rhs);
      else
        return Double.parseDouble(lhs) < Double.parseDouble(rhs);      
    }
    else if (lhs == null && rhs == null)
      return false;
    else
      return (lhs == null) ? true : false;
  }
  
  /**
   * Callers pass primitives that autobox, so an int arrives as Integer and reaches each child's
   * evaluate(int). Any other type, or null, gives false.
   */
  boolean evaluateNonTextInPredicate(Object v)
  {
    boolean bOK = false;
    if (v instanceof Integer)
    {
        for (DMSPredicate predicate : mDisjunctivePredicates)
        {
            if (predicate.evaluate(((Integer)v).intValue()))
            {
                bOK = true;
                break;
            }
        }
    }
    else if (v instanceof Double)
    {
        for (DMSPredicate predicate : mDisjunctivePredicates)
        {
            if (predicate.evaluate(((Double)v).doubleValue()))
            {
                bOK = true;
                break;
            } 
        }     
    }
    else if (v instanceof Long)
    {
        for (DMSPredicate predicate : mDisjunctivePredicates)
        {
            if (predicate.evaluate(((Long)v).longValue()))
            {
                bOK = true;
                break;
            }            
        }
    }
    else if (v instanceof Short)
    {
        for (DMSPredicate predicate : mDisjunctivePredicates)
        {
            if (predicate.evaluate(((Short)v).shortValue()))
            {
                bOK = true;
                break;
            }            
        }
    }
    else if (v instanceof Date)
    {
        for (DMSPredicate predicate : mDisjunctivePredicates)
        {
            if (predicate.evaluate((Date)v))
            {
                bOK = true;
                break;
            }            
        }
    }    
    return bOK;
  }
    
  public boolean evaluate(String v)
  {
    boolean bOK = true;
    // Top/bottom-n ranking is not decided per row here, so these operators pass every row.
    if (mOperator == OPERATOR.BOTTOM_N || mOperator == OPERATOR.TOP_N)
    {
        return bOK;
    }
    // DATE values are compared as text here, so ordering works only when the date text sorts the
    // way the dates do.
    if (mType == IData.TYPE.STRING || mType == IData.TYPE.DATE)
    {
        switch (mOperator)
        {
        case EQ:
          bOK = mValue.equals(v);
          break;
        case IN:
          bOK = isIN(v);
          break;
        case NE:
          bOK = !mValue.equals(v);
          break;
        case GT:
          bOK = isStringGreaterThan(v, mValue);
          break;
        case GE:
          bOK = !isStringLessThan(v, mValue);
          break;
        case LT:
          bOK = isStringLessThan(v, mValue);
          break;
        case LE:
          bOK = !isStringGreaterThan(v, mValue);
          break;
        case BETWEEN:
          // Inclusive on both ends: "b" lies between "a" and "c", and so do "a" and "c".
          bOK = !isStringLessThan(v, mValue) && !isStringGreaterThan(v, mSecondValue);
          break;
        default: break;
        } 
    }
    else
    {
      switch (mOperator)
      {
      case EQ: 
        bOK = isEqual(v, mValue);
        break;
      case IN:
        bOK = isIN(v);
        break;
      case NE: 
        bOK = !isEqual(v, mValue);
        break;
      case GT: 
        bOK = isGreaterThan(v, mValue);
        break;
      case GE: 
        bOK = !isLessThan(v, mValue);
        break;
      case LT: 
        bOK = isLessThan(v, mValue);
        break;
      case LE: 
        bOK = !isGreaterThan(v, mValue);
        break;
      case BETWEEN:
        bOK = !isLessThan(v, mValue) && !isGreaterThan(v, mSecondValue);
        break;
      default: break;
      }
    }
    return bOK;
  }
  
  /**
   * Exact text match against each child, with no numeric parsing, so "1.0" does not match a child
   * value "1".
   */
  private boolean isIN(String v)
  {
    for (DMSPredicate predicate : mDisjunctivePredicates)
    {
        if (predicate.isEqualTo(v)) 
        {
            return true;
        }
    } 
    return false; 
  }
  
  /**
   * Uses the numbers parsed by initialize or bound from a second field. GT and GE pass when the
   * bound is the MIN_VALUE marker; LT and LE pass when v itself is the marker.
   */
  public boolean evaluate(double v)
  {
    boolean bOK = true;
    switch (mOperator)
    {
    case EQ: 
      bOK = v == mDoubleValue;
      break;
    case IN:
        bOK = evaluateNonTextInPredicate(v);
        break;
    case NE: 
      bOK = v != mDoubleValue;
      break;
    case GT: 
      bOK = v > mDoubleValue || mDoubleValue == Double.MIN_VALUE;
      break;
    case GE: 
        bOK = v >= mDoubleValue || mDoubleValue == Double.MIN_VALUE;
        break;
    case LT: 
      bOK = v < mDoubleValue || v == Double.MIN_VALUE;
      break;    
    case LE: 
      bOK = v <= mDoubleValue || v == Double.MIN_VALUE;
      break;
    case BETWEEN: 
      // Inclusive range [mDoubleValue, mSecondDoubleValue].
      bOK = v <= mSecondDoubleValue && v >= mDoubleValue;
      break;    
    default: break;
    }
    return bOK;
  }
  
  /**
   * This overload alone treats a null operator as a pass; the others switch on it directly.
   */
  public boolean evaluate(int v)
  {
    boolean bOK = true;
    if (mOperator != null)
    {
        switch (mOperator)
        {
        case EQ:
          bOK = v == mIntValue;
          break;
        case IN:
            bOK = evaluateNonTextInPredicate(v);
          break;
        case NE: 
            bOK = v != mIntValue;
          break;
        case GT: 
            bOK = v > mIntValue || mIntValue == Integer.MIN_VALUE;
          break;
        case GE: 
            bOK = v >= mIntValue || mIntValue == Integer.MIN_VALUE;
          break;
        case LT: 
            bOK = v < mIntValue || v == Integer.MIN_VALUE;
          break;    
        case LE: 
            bOK = v <= mIntValue || v == Integer.MIN_VALUE;
          break;    
        case BETWEEN: 
          bOK = v <= mSecondIntValue && v >= mIntValue;
        break;    
        default: break;
        } 
    }
    return bOK;
  }
  
  /**
   * Compares directly, without the MIN_VALUE marker handling of the int, long and double
   * overloads.
   */
  public boolean evaluate(short v)
  {
    boolean bOK = true;
    switch (mOperator)
    {
    case EQ: 
      bOK = v == mShortValue;
      break;
    case IN:
        bOK = evaluateNonTextInPredicate(v);
        break;
    case NE: 
      bOK = v != mShortValue;
      break;
    case GT: 
      bOK = v > mShortValue;
      break;
    case GE: 
      bOK = v >= mShortValue;
      break;
    case LT: 
      bOK = v < mShortValue;  
      break;    
    case LE: 
        bOK = v <= mShortValue;
        break;
    case BETWEEN: 
      bOK = v <= mSecondShortValue && v >= mShortValue;
      break;    
    default: break;
    }
    return bOK;
  }
    
  public boolean evaluate(long v)
  {
    boolean bOK = true;
    switch (mOperator)
    {
    case EQ: 
      bOK = v == mLongValue;
      break;
    case IN:
        bOK = evaluateNonTextInPredicate(v);
        break;
    case NE: 
      bOK = v != mLongValue;
      break;
    case GT: 
      bOK = v > mLongValue || mLongValue == Long.MIN_VALUE;
      break;
    case GE: 
        bOK = v >= mLongValue || mLongValue == Long.MIN_VALUE;
        break;
    case LT: 
      bOK = (v < mLongValue) || v == Long.MIN_VALUE;
      break;    
    case LE: 
        bOK = (v <= mLongValue) || v == Long.MIN_VALUE;
        break;    
    case BETWEEN: 
        bOK = (v <= mSecondLongValue) && v >= mLongValue;
      break;    
    default: break;
    }
    return bOK;
  }

  /**
   * Compares epoch milliseconds from getTime().
   */
  public boolean evaluate(Date v)
  {
      boolean bOK = true;
      switch (mOperator)
      {
      case EQ: 
          bOK = v.getTime() == mDateValue.getTime();
          break;
      case IN:
          bOK = evaluateNonTextInPredicate(v);
          break;
      case NE: 
          bOK = v.getTime() != mDateValue.getTime();
          break;
      case GT: 
          bOK = v.getTime() > mDateValue.getTime();
          break;
      case GE: 
          bOK = v.getTime() >= mDateValue.getTime();
          break;
      case LT: 
          bOK = ( v.getTime() < mDateValue.getTime());
          break;    
      case LE: 
          bOK = ( v.getTime() <= mDateValue.getTime());
          break;    
      case BETWEEN: 
          bOK = (v.getTime() <= mSecondDateValue.getTime()) && 
                (v.getTime() >= mDateValue.getTime());
          break;    
      default: break;
      }
      return bOK;    
  }
  
  /**
     * Get an array of values that are separated by vertical bar. 
     * Vertical bar in the value needs to be escaped. 
     */
    public static String[] getVerticalbarSeparatedValues(String input){
        // Callers test for null before using the result.
        if (input == null){
            sLog.warning("Filter value input is null!");
            return null;
        }
        if (input.length() == 0){
            sLog.warning("Filter value input is null!");
            return EMPTY_STR_ARR;
        }
        
        // A lone bar would otherwise split into nothing, so it is treated like empty input.
        if (input.length() == 1 && '|' == input.charAt(0)){
            sLog.warning("Filter value input '|'!");
            return EMPTY_STR_ARR;
        }
        
        //String.split drops a trailing empty value, so an unescaped trailing "|"
        //is moved to the beginning of the string to keep the empty value.
        char lastChar = input.charAt(input.length()-1);       
        String val = input;
        // lastChar is '|' here only when input has at least two characters, so charAt(length-2) is
        // in range. For example, "f1|f2|f3|" becomes "|f1|f2|f3", which splits into "", "f1",
        // "f2", "f3". Only one trailing bar is moved: "f1|f2|f3||||" still gives those four
        // values.
        if ('|' == lastChar){
            char lastButOne = input.charAt(input.length()-2);
            if ('|' == lastChar && lastButOne != '\\'){
                val = String.valueOf('|').concat(input.substring(0,input.length()-1));            
            }
        }
        // The lookbehind keeps a bar that follows a backslash inside its value.
        String[] vals = val.split(sVertBarSeparator);
        for (int i=0; i<vals.length; i++){
            vals[i] = unescapeVerticalBar(vals[i]);
        }
        return vals;
    }
  
  
    /**
     * Unescape the backslash that precede a backslash or a vertical bar 
     */
    public static String unescapeVerticalBar(String input){
        final char backslash = '\\';
        final char escape = '|';
        // The length is read again on each pass because each replacement shortens the string by
        // one. i then points at the kept character and moves past it, so "f2\|f3" becomes "f2|f3",
        // and a doubled backslash becomes one.
        for (int i=0;i<input.length()-1; i++){           
            if (input.charAt(i)==backslash && (input.charAt(i+1) == escape || input.charAt(i+1)==backslash)){
                input = input.substring(0,i) + input.charAt(i+1) + input.substring(i+2);
            }
        }
        
        return input;
    }
    
  /**
   * Test output for main: the array size, then the values separated by commas.
   */
  private static void printStringArray(String[] arr){
      System.out.println("Size: "+arr.length);
      for (int i=0; i< arr.length; i++){
          System.out.print(arr[i]+", ");
      }
      System.out.println("\n");
      
  }
  
  /**
   * The first lookup is cached; later calls ignore the map they are given.
   */
  private IDataFieldView getFieldView(Map<String, IDataFieldView> idfvs)
  {
    if (mFieldView == null)
    {
      mFieldView = idfvs.get(mFieldID);
    }
    return mFieldView;
  }
  
  public void setDataFieldView(IDataFieldView idfv)
  {
    mFieldView = idfv;
  }
  
  public void set2ndDataFieldView(IDataFieldView idfv)
  {
      m2ndFieldView = idfv;
  }
    
  /**
   * Returns null when there is no second field. On the first lookup it also reloads m2ndFieldType
   * from getFieldTypes(), where initialize used getFieldType().
   */
  private IDataFieldView get2ndFieldView(Map<String, IDataFieldView> idfvs)
  {
      if (m2ndFieldID == null) {
          return null;
      }
      if (m2ndFieldView == null) {
        m2ndFieldView = idfvs.get(m2ndFieldID);
        m2ndFieldType = mBusinessContext.getFieldTypes().get(m2ndFieldID);
    }
    return m2ndFieldView;
  }
  
  /**
   * Returns true with a warning when there is no field id. Views are looked up once and cached.
   * When a second field exists, its value at the same row is bound into the comparison slots
   * first, so the row is compared with its own other field. DATE and other types go through the
   * string comparison.
   */
  public boolean evaluate(int index, Map<String, IDataFieldView> idfvs)
  {
    if (mFieldID == null) { 
        sLog.warning( "field id is null!");
      return true;
    }
    IDataFieldView idfv = getFieldView(idfvs);    
    int intVal;
    long longVal;
    double dbl;   
    IDataFieldView idfv2 = get2ndFieldView(idfvs);
    if (idfv2==null)
    {
        switch (mType)
        {
        case DOUBLE:        
          dbl = idfv.getDoubleValue(index);
          return evaluate(dbl);   
        case INTEGER: 
          intVal = idfv.getIntValue(index);
          return evaluate(intVal);                
        case LONG:
          longVal = idfv.getLongValue(index);
          return evaluate(longVal);              
        case STRING:
          return evaluate(idfv.getString(index));
        default: 
          String v = idfv.getString(index);
          return evaluate(v);          
        }    
    }
    else
    {
        
        // Must run before the switch, because the typed evaluate overloads read the slots it
        // writes.
        bind2ndFieldValue(index, idfv2);
        switch (mType)
        {
        case DOUBLE:        
          dbl = idfv.getDoubleValue(index);
          return evaluate(dbl);   
        case INTEGER: 
          intVal = idfv.getIntValue(index);
          return evaluate(intVal);                
        case LONG:
          longVal = idfv.getLongValue(index);
          return evaluate(longVal);              
        case STRING:
          return evaluate(idfv.getString(index));
        default: 
          String v = idfv.getString(index);
          return evaluate(v);          
        }
    }
  }

  /**
   * Reads the second field by its own type and copies it into the slot for mType. For example, a
   * DOUBLE 3.7 with an INTEGER predicate gives mIntValue 3, since the cast truncates toward zero.
   * A LONG cast to int keeps only the low 32 bits. STRING and DATE second fields set only mValue.
   * Each call overwrites the values left by the previous row.
   */
  private void bind2ndFieldValue(int index, IDataFieldView idfv)
  {
     switch (m2ndFieldType)
     {
     case DOUBLE:
         mDoubleValue = idfv.getDoubleValue(index);
         if (mType != IData.TYPE.DOUBLE)
         {
             switch (mType)
             {
                case INTEGER:
                    mIntValue = (int)mDoubleValue;
                    break;
                case LONG:
                    mLongValue = (long)mDoubleValue;
                    break;   
                default: break;
             }
         }
         break;
     case INTEGER:
         mIntValue = idfv.getIntValue(index);
         if (mType != IData.TYPE.INTEGER)
         {
             switch (mType)
             {
             case DOUBLE:
                 mDoubleValue = mIntValue;
                 break;
             case LONG:
                 mLongValue = mIntValue;
                 break;   
             }
         }         
         break;
     case LONG:
         mLongValue = idfv.getLongValue(index);
         if (mType != IData.TYPE.LONG )
         {
             switch (mType)
             {
                case DOUBLE:
                    mDoubleValue = mLongValue;
                    break;
                case INTEGER:
                    mIntValue = (int)mLongValue;
                    break;
                default: break;   
             }
         }
         break;     
     case DATE:
         mValue = idfv.getString(index);
         break;
         case STRING:
             mValue = idfv.getString(index);
            break;
    }
  }

    public OPERATOR getOperator()
    {
      return mOperator;    
    }
    
    public String getSecondValue()
    {
        return mSecondValue;
    }
    
    @Override
    public String toString()
    {
        // Joins field, operator and value with underscores, for example "/A/B_GT_5", and appends
        // the second value when there is one.
        String retStr = mFieldID;
        retStr+="_"+mOperator.toString()+"_"+mValue;
        if (mSecondValue!=null)
        {
            retStr+="_second value: "+mSecondValue;
        }
        return retStr;
    }
    
    public String getFieldID()
    {
        return mFieldID;
    }
    
    public String getSecondFieldID() 
    {
        return m2ndFieldID;
    }

    public String getValue()
    {
        return mValue;
    }
    
    public IData.TYPE getType()
    {
        return mType;
    }
    
    public int getViewFieldIndex()
    {
        return mViewFieldIndex;
    }
    
    public void setViewFieldIndex(int viewFieldIndex)
    {
        mViewFieldIndex = viewFieldIndex;
    }
    
    
    /**
     * Uses the views set through setDataFieldView and set2ndDataFieldView, so mFieldView must be
     * set first. A second view only replaces mValue, with "" for a null cell, which only the
     * string comparisons read. For numeric types the second field reaches the comparison only
     * through set2ndBindingValue, which must run for the same row first. Types not listed leave
     * the result true.
     */
    public boolean evaluateAt(int rowIndex)
    {
        boolean bOK = true;
        IData.TYPE type = getType();
        if (m2ndFieldView!=null)
        {
            mValue = (m2ndFieldView.getValue(rowIndex)!=null)?m2ndFieldView.getValue(rowIndex).toString():"";
        }
        switch (type)
        {
        case DOUBLE:
            double v = mFieldView.getDoubleValue(rowIndex);
            bOK = evaluate(v);
            break;
        case INTEGER:
            bOK = evaluate(mFieldView.getIntValue(rowIndex));
            break;
        case LONG:
            bOK = evaluate(mFieldView.getLongValue(rowIndex));
            break;
        case DATE:
        case STRING:
            String strValue = mFieldView.getString(rowIndex);
            bOK = evaluate(strValue);
        default: break;          
        }
        return bOK;
    }
    
    /**
     * Copies the second field's row value into the slot named by its own type, without the
     * conversion to mType that bind2ndFieldValue does.
     */
    public void set2ndBindingValue(int rowIndex)
    {
        if (m2ndFieldView!=null)
        {
            switch (m2ndFieldType)
            {
            case DOUBLE:
                mDoubleValue = m2ndFieldView.getDoubleValue(rowIndex);
                break;
            case INTEGER:
                mIntValue = m2ndFieldView.getIntValue(rowIndex);
            break;
            case LONG:
                mLongValue = m2ndFieldView.getLongValue(rowIndex);
            break;       
            case DATE:
            case STRING:
                mValue = m2ndFieldView.getString(rowIndex);
               break;
            }
        }
    }
  
  /**
   * Runs the splitter on sample strings and prints each result. It ends by comparing a double and
   * an int, where the int widens to double and true is printed.
   */
  public static void main(String[] args)
  {
	    String v0 = "";
	    String vBar = "|";
        String v1 = "f1|f2|f3";
        String v2 = "f1|f2\\|f3";
        String v3 = "f1|f2\\\\|f3";
        String v4 = "f1|f2\\|f3";
        String v5="60|30|21";
        String v6="|f1|f2|f3";
        String v7="f1|f2|f3|";
        String v8="f1|f2||f3";
        String v9="f1|f2|f3||||";
        String v10="f0\\f1|f2\\\\|f3";
        String p = "(?<!\\\\)\\|";
        
        String[] vv0 = getVerticalbarSeparatedValues(v0);
        printStringArray(vv0);
        
        String[] vvBar = getVerticalbarSeparatedValues(vBar);
        printStringArray(vvBar);
          
        String[] vv1 = getVerticalbarSeparatedValues(v1);
        printStringArray(vv1);
        
        String[] vv2 = getVerticalbarSeparatedValues(v2);        
        printStringArray(vv2);
        
        String[] vv3 = getVerticalbarSeparatedValues(v3);
        printStringArray(vv3);

        String[] vv4 = getVerticalbarSeparatedValues(v4);
        printStringArray(vv4);   
        
        String[] vv5 = getVerticalbarSeparatedValues(v5);
        printStringArray(vv5);  
        
        String[] vv6 = getVerticalbarSeparatedValues(v6);
        printStringArray(vv6);  
        
        String[] vv7 = getVerticalbarSeparatedValues(v7);
        printStringArray(vv7);  
        
        String[] vv8 = getVerticalbarSeparatedValues(v8);
        printStringArray(vv8);  
        
        String[] vv9 = getVerticalbarSeparatedValues(v9);
        printStringArray(vv9); 
        
        String[] vv10 = getVerticalbarSeparatedValues(v10);
        printStringArray(vv10); 
        
        vv3 = v3.split(p);
        
        double ddd = 1.00D;
        int ddd2= 1;
        boolean tt = ddd==ddd2;
        
        System.out.println(tt);
        
        
        
  }

}
