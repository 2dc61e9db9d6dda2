/*
 * Base for functor expressions evaluated internally. Static tables map XPT function names to
 * function types and mark which aggregates count as unary. Each instance stores its function,
 * argument and result types, plus an argument or formula name. Value access goes through
 * mResultExpression, which must be set before getValue, setValue or setNullOperand is called.
 * Subexpressions are kept in a set ordered by aggregation ID.
 */
package oracle.xdo.template.online.dms.service.xpt;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.internal.IDataFieldView;
import oracle.xdo.template.online.dms.common.internal.IValueExpression;
import oracle.xml.parser.v2.XMLElement;

/**
 * internal functor evaluation.
 *
  */
public abstract class XPTExpression
    implements IValueExpression
{
    /**
     * Keyed by the function's name attribute; unknown names look up as null.
     */
    static Map<String, IData.FUNC_TYPE> sOpMap = null;
    static 
    { 
        sOpMap = new HashMap<String, IData.FUNC_TYPE>();
        sOpMap.put("division", IData.FUNC_TYPE.DIV);
        sOpMap.put("multiplication", IData.FUNC_TYPE.MULT);
        sOpMap.put("addition", IData.FUNC_TYPE.PLUS);
        sOpMap.put("subtraction", IData.FUNC_TYPE.MINUS);
        sOpMap.put("summation", IData.FUNC_TYPE.SUM);
        sOpMap.put("count", IData.FUNC_TYPE.COUNT);
        sOpMap.put("count-distinct", IData.FUNC_TYPE.COUNT_DISTINCT);
        sOpMap.put("maximum", IData.FUNC_TYPE.MAX);
        sOpMap.put("minimum", IData.FUNC_TYPE.MIN);
        sOpMap.put("identity", IData.FUNC_TYPE.IDENTITY);
        sOpMap.put("average", IData.FUNC_TYPE.AVG);
    }
    
    /**
     * The arithmetic operators (division, multiplication, addition, subtraction) are left out, so
     * they are not unary.
     */
    static Set<IData.FUNC_TYPE> sUnaryFunctors = null;
    static 
    { 
        sUnaryFunctors = new HashSet<IData.FUNC_TYPE>();
        sUnaryFunctors.add(IData.FUNC_TYPE.SUM);
        sUnaryFunctors.add(IData.FUNC_TYPE.COUNT);
        sUnaryFunctors.add(IData.FUNC_TYPE.COUNT_DISTINCT);
        sUnaryFunctors.add(IData.FUNC_TYPE.MAX);
        sUnaryFunctors.add(IData.FUNC_TYPE.MIN);
        sUnaryFunctors.add(IData.FUNC_TYPE.IDENTITY);
        sUnaryFunctors.add(IData.FUNC_TYPE.AVG);
    }
    /**
     * Set by setValue when a NaN Double is stored and never cleared afterwards.
     */
    boolean bIsNaN = false;
    boolean bNullOperand = false;
    //
    //  Argument could be either a fieldID, or a constant
    //
    protected IData.TYPE mArgumentType = null;
    protected String mArgument = null;
    protected String mFormulaName = null;

    
    protected IValueExpression mExpressionArgument = null;
    
    protected IData.FUNC_TYPE mFuncType = null;
    protected IData.TYPE mResultType =null;
    protected IValueExpression mResultExpression = null;
    
    /**
     * Ordered and deduplicated by the compareAggregationID comparator, so two expressions it ranks
     * equal are kept once even if not equal.
     */
    Set<IValueExpression> mSubExpressions = new TreeSet<IValueExpression>(compareAggregationID);
    /**
     * False unless a subclass sets it.
     */
    boolean bIsPositional ;
    public XPTExpression(IData.FUNC_TYPE funcType, 
                         IData.TYPE argType, 
                         IData.TYPE resType,
                         String formulaName)
    {
        mFuncType = funcType;
        mArgumentType = argType;
        mResultType = resType;
        mFormulaName = formulaName;
    }
    public Set<IValueExpression> getSubExpressions()
    {
        return mSubExpressions;
    }
    /**
     * Constant form: the result type equals the argument type and the formula name stays null.
     */
    public XPTExpression(IData.FUNC_TYPE funcType, 
                         IData.TYPE argType,                          
                         String constant)
    {
        mFuncType = funcType;
        mArgumentType = argType;
        mResultType = argType;                
        mArgument = constant;
    }
    
    public XPTExpression(IData.FUNC_TYPE funcType, 
                         IData.TYPE argType, 
                         IData.TYPE resType)
    {
        mFuncType = funcType;
        mArgumentType = argType;
        mResultType = resType;
    }
    
    /**
     * Returns null for names missing from the table.
     */
    public static IData.FUNC_TYPE getFuncType(String functionName)
    {
        return sOpMap.get(functionName);
    }
    
    public  static IData.FUNC_TYPE getFuncType(XMLElement functor)
    {
        String fucntionName = functor.getAttribute("name");        
        return sOpMap.get(fucntionName);
    }
    
    /**
     * A null or arithmetic function type gives false, e.g. SUM is unary and PLUS is not.
     */
    public static boolean isUnary(IData.FUNC_TYPE funcType)
    {
        return sUnaryFunctors.contains(funcType);
    }
    
    public static boolean isUnary(String functionName)
    {
        return isUnary(getFuncType(functionName));
    }
    
    /**
     * Only elements tagged "function" qualify; e.g. name="summation" gives true, name="addition"
     * false, and any other tag false.
     */
    public static boolean isUnary(XMLElement functionElement)
    {
        boolean bIsUnary = false;
        if (functionElement.getTagName().equals("function"))
        {  
            String funcName = functionElement.getAttribute("name");            
            if (funcName != null)
                bIsUnary = isUnary(funcName);                
        }       
        return bIsUnary;
    }
    
    public abstract IValueExpression evaluate(Map<String, Object> values);

    /**
     * The default returns this unchanged, ignoring the field views and index.
     */
    public IValueExpression evaluate(Map<String, IDataFieldView> fieldViews, int index, boolean considerNull)
    {
        //sub class may overwrite that for efficiency consideration        
        return this;       
    }
        
    public String getArgument()
    {
        return mArgument;
    }
        
    public  IData.FUNC_TYPE getFunctorType()
    {
        return mFuncType;
    }
    
    public  IData.TYPE getResultType()
    {
        return mResultType;
    }
    
    
    public  IData.TYPE getArgumentType()
    {        
        return mArgumentType;
    }
    
    
    public Object getValue()
    {
        return this.mResultExpression.getValue();
    }
    
    /**
     * A NaN Double also sets the NaN flag before being stored in the result expression.
     */
    public void setValue(Object value)
    {
        if (value instanceof Double && ((Double)value).isNaN())
            bIsNaN = true;
        mResultExpression.setValue(value);
    }
    
   public boolean isNaN()
    {
        return bIsNaN;
    }
    
    public boolean isUnaryFunctor()
    {
        return false;
    }
    
    public boolean isExpressionValue()
    {
        return false;
    }
    
    public boolean isUnaryAggregation()
    {
        return false;
    }
    public String getUnaryAggregationID()
    {
        return "";
    }
    /**
     * Stores NaN as the result but marks a null operand, leaving the NaN flag unset.
     */
    public void setNullOperand()
    {
        bNullOperand =true;
        mResultExpression.setValue(Double.NaN);
    }
    public boolean hasNullOperand()
    {
        return bNullOperand;
    }
    public boolean isPositional()
    {
        return bIsPositional;
    }
    
  /**
   * Joins the function type and argument, e.g. "SUM_null" when no argument was given.
   */
  public String toString()
    {
        return mFuncType+"_"+mArgument;
    }
}
