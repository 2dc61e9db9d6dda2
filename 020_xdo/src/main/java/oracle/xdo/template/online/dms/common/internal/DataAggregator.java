/*
 * Computes column aggregates (sum, count, distinct count, average, maximum and minimum) and
 * supplies the sub-aggregate values that composite expressions are evaluated against. The
 * constructor walks the value expressions once. Each aggregate functor gets an Operator, stored by
 * list position in mAggregatorMap and by unary aggregation ID in mOperatorMap. Each other functor
 * gets a CompositeOperator, and the operators of its unary sub-expressions go into
 * mUnaryAggregationCache. The static evaluate methods clear an operator and feed it values row by
 * row; evaluateBinaryOperator reads the current value of every cached operator, so those operators
 * must be filled before it is called.
 */
package oracle.xdo.template.online.dms.common.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.IData;

public class DataAggregator implements IData {
  protected static Logger sLog = DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.common.internal");
  
  /**
   * Accumulator with a running count and value; each subclass defines how a value is folded in and
   * what getValue reports.
   */
  public abstract class Operator {
    int mCount = 0;
    double mValue = 0;
    boolean bIgnoreNull = true;
    boolean bInitDone = false;
    IValueExpression mValueExpression = null;
    

    public Operator(IValueExpression valueExpression) {
      // Resets through _initialize rather than the overridable initialize, because subclass fields
      // such as CountDistinct's set do not exist yet while this constructor runs; each subclass
      // constructor calls initialize itself afterwards.
      _initialize();
      mValueExpression = valueExpression;
    }
    
    abstract void initialize();

    public abstract void increment(Object value);
    
    /**
     * Returns false to skip a value, here only when it is null and nulls are ignored; otherwise it
     * counts the value.
     */
    protected boolean preIncrement(Object value) {
      if(value == null && bIgnoreNull) {
        return false;
      }
      ++mCount;
      return true;
    }
    
    public int getCount() {
      return mCount;
    }
    
    public void setIgnoreNull(boolean isIgnoreNull) {
      bIgnoreNull = isIgnoreNull;
    }
    
    protected void _initialize() {
      bInitDone = false;
      mCount = 0;
      mValue = 0;
    }
    
    public double getValue() {
      return mValue;
    }
    /**
     * Runs the subclass initialize, which in every subclass except CompositeOperator sets
     * bIgnoreNull back to true, so a setIgnoreNull(false) does not survive a clear.
     */
    public void clear() {
      initialize();
    }
  }
  
  class Sum extends Operator {
    
    Sum(IValueExpression valueExpression) {
      super(valueExpression);
      initialize();
    }
    
    protected void initialize() {
      mValue = 0.0d;
      bInitDone = true;
      mCount = 0;
      bIgnoreNull = true;
    }
    
    /**
     * Skips null values whatever bIgnoreNull says; evaluateAt and evaluateExpressionAt filter out
     * NaN doubles before they get here.
     */
    protected boolean preIncrement(Object value) {
      if(mValue == Double.NaN || value == null) {
        return false;
      }
      ++mCount;
      return true;
    }

    public void increment(Object value) {
      if(preIncrement(value)) {
        mValue += ((Double)value).doubleValue();
      }
    }
  }
  
  class Count extends Operator {
    Count(IValueExpression valueExpression) {
      super(valueExpression);
      initialize();
    }
    
    public void increment(Object value) {
      preIncrement(value);
    }
    
    /**
     * Reports the number of non-null values seen, so the inputs 1.0, null, 3.0 give 2.
     */
    public double getValue() {
      return mCount;
    }
    protected void initialize() {
      mValue = 0.0d;
      bInitDone = true;
      bIgnoreNull = true;
      mCount = 0;
    }
  }

  class CountDistinct extends Operator {
    Set<Object> mLOVs = new HashSet<Object>();
    
    CountDistinct(IValueExpression valueExpression) {
      super(valueExpression);
      initialize();
    }
    
    protected void initialize() {
      this.mValue = 0.0d;
      this.mCount = 0;
      this.bIgnoreNull = true;
      this.bInitDone = true;
      mLOVs.clear();
    }
    
    /**
     * Every value, null included, goes into the set, so duplicates collapse there while mCount
     * counts every call; "a", "b", "a" gives 2.
     */
    protected boolean preIncrement(Object value) {
      mLOVs.add(value);
      ++mCount;
      return true;
    }

    public void increment(Object value) {
      preIncrement(value);
    }
    
    public double getValue(){
      return mLOVs.size();
    }
  }
  
  class Average extends Operator {
    Average(IValueExpression valueExpression) {
      super(valueExpression);
      initialize();
    }
    
    public double getValue() {
      // Returns NaN when nothing was counted; otherwise the sum divided by the count, so 2.0 and
      // 4.0 give 3.0.
      return mCount == 0 ? Double.NaN : mValue / mCount;
    }

    protected void initialize() {
      mValue = 0;
      bInitDone = true;
      mCount = 0;
      bIgnoreNull = true;
    }
    
    public void increment(Object value) {
      if(preIncrement(value)) {
        mValue += ((Double)value).doubleValue();
      }
    }
  }
  
  class Max extends Operator {
    Max(IValueExpression valueExpression) {
      super(valueExpression);
      initialize();
    }

    public double getValue() {
      return mValue;
    }
    
    protected void initialize() {
      mCount = 0;
      // Starting at negative infinity lets the first value always win; with no values the result
      // stays negative infinity.
      mValue = Double.NEGATIVE_INFINITY;
      bIgnoreNull = true;
      bInitDone = true;
    }

    public void increment(Object value) {
      if(super.preIncrement(value)) {
        if(Double.valueOf(mValue) < (Double)value) {
          mValue = (Double) value;
        }
      }
    }
  }
  
  class Min extends Operator {
    Min(IValueExpression valueExpression) {
      super(valueExpression);
      initialize();
    }
    
    public double getValue() {
      return mValue;
    }

    protected void initialize() {
      mCount = 0;
      // Mirrors Max: it starts at positive infinity, which is also the result for empty input.
      mValue = Double.POSITIVE_INFINITY;
      bIgnoreNull = true;
      bInitDone = true;
    }

    public void increment(Object value) {
      if(super.preIncrement(value)) {
        if(Double.valueOf(mValue) > (Double)value) {
          mValue = (Double) value;
        }
      }
    }
  }
  
  /**
   * Used for expressions whose functor is outside AGGREGATOR_SET; its constructor never calls
   * initialize, so mValue and mCount start at zero from _initialize.
   */
  class CompositeOperator extends Operator {
    CompositeOperator(IValueExpression valueExpression) {
      super(valueExpression);
    }

    public double getValue() {
      return mValue;
    }

    /**
     * Because this method is empty, clear() and DataAggregator.initialize leave this operator's
     * value and count as they were.
     */
    protected void initialize() {
      //does nothing
    }

    public void increment(Object value) {
      if(super.preIncrement(value)) {
        if(Double.valueOf(mValue) > (Double)value) {
          mValue = (Double) value;
        }
        ++mCount;
      }
    }
  }
  
  /**
   * Holds aggregate operators keyed by unary aggregation ID, and other operators keyed by functor
   * name plus "_" plus list position; getOperator consults it so that expressions with the same ID
   * share one operator.
   */
  Map<String, Operator> mOperatorMap = null;
  
  Map<Integer, Operator> mAggregatorMap = new HashMap<Integer, Operator>();
  /**
   * Operators whose values evaluateBinaryOperator binds by unary aggregation ID.
   */
  Map<String, Operator> mUnaryAggregationCache = new HashMap<String, Operator>();

  List<IValueExpression> mValueExpressions =  new ArrayList<IValueExpression>();

  static Set<IData.FUNC_TYPE> AGGREGATOR_SET = new HashSet<IData.FUNC_TYPE>();
  static
  {
    AGGREGATOR_SET.add(IData.FUNC_TYPE.SUM);
    AGGREGATOR_SET.add(IData.FUNC_TYPE.COUNT);
    AGGREGATOR_SET.add(IData.FUNC_TYPE.COUNT_DISTINCT);
    AGGREGATOR_SET.add(IData.FUNC_TYPE.MAX);
    AGGREGATOR_SET.add(IData.FUNC_TYPE.MIN);
    AGGREGATOR_SET.add(IData.FUNC_TYPE.AVG);
  }

  public DataAggregator(List<IValueExpression> valueExpressions) {
    this.mValueExpressions = valueExpressions;
    
    this.mOperatorMap =  new HashMap<String, Operator>();
    //createOperators
    int fcnt = valueExpressions != null ? valueExpressions.size() : 0;
    for(int i = 0;i < fcnt;++i) {
    	IValueExpression valExpr = valueExpressions.get(i);
    	

    	if(valExpr != null) {
    		IData.FUNC_TYPE func = valExpr.getFunctorType();
    		if(AGGREGATOR_SET.contains(func)) {
    			// Reuses any operator already registered under the same ID, so two expressions
    			// with one ID share a single accumulator.
    			Operator operator = getOperator(valExpr);
    			this.mOperatorMap.put(valExpr.getUnaryAggregationID(), operator);
    			this.mAggregatorMap.put(i, operator);
    			 
    			if(valExpr.isUnaryAggregation()){
    				this.mUnaryAggregationCache.put(valExpr.getUnaryAggregationID(), operator);	
    			}
    		}else {
    			Operator operator = new CompositeOperator(valExpr);
    			// The key includes the list position, so position 3 gives "<functor name>_3" and
    			// composites at different positions get separate entries.
    			this.mOperatorMap.put(valExpr.getFunctorType().name() + "_"+ i, operator);
    			this.mAggregatorMap.put(i, operator);
    			Set<IValueExpression> usedSubExpressions = valExpr.getSubExpressions();
    			for(IValueExpression expr : usedSubExpressions) {
    				if(expr.isUnaryAggregation()) {
    					// The sub-expression's operator comes from mOperatorMap when its ID is
    					// already there; otherwise it is a new operator kept only in this cache.
    					Operator oper = getOperator(expr);
    					String aggrID = expr.getUnaryAggregationID();
    	    			this.mUnaryAggregationCache.put(aggrID, oper);
    				}
    			}
    		}
    	}else {
    		// A null expression gets no operator, so getOperator(int) returns null for its
    		// position.
    		sLog.warning("Need to check if the formula node can be ignored!");
    	}
    }
  }
  
  public List<IValueExpression> getValueExpressions() {
    return mValueExpressions;
  }
  
  public Operator getAggregator(String cacheKey) {
    return mUnaryAggregationCache.get(cacheKey);
  }

  public Operator getOperator(int index) {
      return mAggregatorMap.get(index);
  }
  
  public Map<String, Operator> getUnaryAggregatorCache() {
    return this.mUnaryAggregationCache;
  }
  
  /**
   * Resets only the operators in mAggregatorMap; operators held only in mUnaryAggregationCache are
   * reset when evaluate clears them.
   */
  public void initialize() {
    for(Map.Entry<Integer, Operator> ent : this.mAggregatorMap.entrySet()) {
      ent.getValue().initialize();
    }
  }
  
  public Map<Integer, Operator> getAggregatorMap(){
    return mAggregatorMap;
  }
  
  /**
   * Binds each cached aggregate's current value under its ID, then evaluates the expression at the
   * given position against those bindings.
   */
  public Object evaluateBinaryOperator(int index) {
    Map<String, Object> bindingValues = new HashMap<String, Object>();
    for(Map.Entry<String, Operator> ent : mUnaryAggregationCache.entrySet()) {
      bindingValues.put(ent.getKey(), ent.getValue().getValue());
    }
    IValueExpression value = mValueExpressions.get(index).evaluate(bindingValues);
    return value.getValue();
  }
  
  public static boolean isCountFunctor(Operator op) {
    return op instanceof Count || op instanceof CountDistinct;
  }
  
  private static void evaluateAt(Operator op, int i,  IDataFieldView idfv) {
    IData.TYPE ty = idfv.getType();
    // Empty or null rows contribute nothing, not even to a count.
    if(!idfv.isEmptyOrNull(i)) {
      if(ty == IData.TYPE.DOUBLE || ty == IData.TYPE.INTEGER) {
          double v = idfv.getDoubleValue(i);
          // Double.equals treats NaN as equal to NaN, so NaN cells are skipped.
          if(!((Double)v).equals(Double.NaN)) {
            op.increment(v);
          }
      }else {
        // Non-numeric values pass through raw; Count and CountDistinct accept any object, while
        // Sum, Average, Max and Min cast to Double and throw ClassCastException otherwise.
        Object v = idfv.getValue(i);
        op.increment(v);
      }     
    }
  }

  private static void evaluateExpressionAt(Operator op, int i,  IExpressionFieldView ifv) {
    Object v = ifv.getValue(i);
    // Only non-NaN Double values are fed in; any other result is dropped.
    if(v instanceof Double) {
      if(!((Double)v).isNaN()) {
        op.increment(v);
      }
    }
  }

  public static Object evaluate(Operator op, IDataFieldView idfv, List<Integer> indices) {
    // Clearing first makes each call start from an empty accumulator, except for
    // CompositeOperator.
    op.clear();
    // A null index list means every row from 0 to size minus one.
    if(indices == null) {
      int rcnt = idfv.size();
      for(int i = 0;i < rcnt;++i) {
        evaluateAt(op, i, idfv);
      }
    }else{     
      int rcnt = indices.size();
      for(int i = 0;i < rcnt;++i) {
        evaluateAt(op, indices.get(i), idfv);
      }
    }
    return op.getValue();
  }
 
  public static Object evaluateExpression(Operator op, IExpressionFieldView ifv, List<Integer> indices) {
    op.clear();
    if(indices == null) {
      int rcnt = ifv.size();
      for(int i = 0;i < rcnt;++i) {
        // A positional view feeds the loop position, not the row index, so indices [5, 9, 2] fed
        // to Max give 2.0.
        if(ifv.isPositional()){
          op.increment(i * 1.0);
        }else {
          evaluateExpressionAt(op, i, ifv);
        }
      }
    }else{     
      int rcnt = indices.size();
      for(int i = 0;i < rcnt;++i) {
        if(ifv.isPositional()){
          op.increment(i * 1.0);
        }else {
          evaluateExpressionAt(op, indices.get(i), ifv);
        }
      }
    }
    return op.getValue();
  }
  
  public Object evaluate(IValueExpression valueExpression, IDataFieldView idfv, List<Integer> indices) {
    // getOperator returns null for non-aggregate functors, and op.clear() would then throw
    // NullPointerException, so only aggregate expressions may be passed here.
    Operator op = getOperator(valueExpression);
    return evaluate(op, idfv, indices);
  }
  
  public Operator getOperator(IValueExpression valueExpression) {
    IData.FUNC_TYPE functorType = valueExpression.getFunctorType();
    String valExprKey = valueExpression.getUnaryAggregationID();
    Operator operator = null;
    // An operator built here is not stored in mOperatorMap, so repeated calls for an unregistered
    // ID each return a fresh instance.
    switch(functorType) {
      case SUM:
        operator = this.mOperatorMap.get(valExprKey);
        if(operator == null) {
          operator = new Sum(valueExpression);
        }
        break;
      case COUNT:
        operator = this.mOperatorMap.get(valExprKey);
        if(operator == null) {
          operator = new Count(valueExpression);
        }
        break;
      case COUNT_DISTINCT:
        operator = this.mOperatorMap.get(valExprKey);
        if(operator == null) {
          operator = new CountDistinct(valueExpression);
        }
        break;
      case MAX:
        operator = this.mOperatorMap.get(valExprKey);
        if(operator == null) {
          operator = new Max(valueExpression);
        }
        break;
      case MIN:
        operator = this.mOperatorMap.get(valExprKey);
        if(operator == null) {
          operator = new Min(valueExpression);
        }
        break;
      case AVG:
        operator = this.mOperatorMap.get(valExprKey);
        if(operator == null) {
          operator = new Average(valueExpression);
        }
        break;
      // Non-aggregate functors yield null.
      default://do nothing
    }     
    return operator;
  }
}
