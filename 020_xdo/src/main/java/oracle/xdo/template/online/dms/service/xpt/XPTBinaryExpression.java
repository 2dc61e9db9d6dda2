/*
 * Applies PLUS, MULT, MINUS or DIV to two operand expressions and yields a double, with NaN
 * standing in for any result that cannot be computed. The constructor collects into
 * mSubExpressions either each operand itself, when it is a unary aggregation, or that operand's
 * own sub-expressions, and preallocates one result holder. Both evaluate paths evaluate the left
 * operand and then the right one, write the outcome into that one holder and return it, so each
 * call overwrites the value returned by the previous call.
 */
package oracle.xdo.template.online.dms.service.xpt;

import java.util.Map;
import java.util.Set;

import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.internal.IDataFieldView;
import oracle.xdo.template.online.dms.common.internal.IValueExpression;

public class XPTBinaryExpression extends XPTExpression
{
  /**
   * Right-hand operand; the left one is the inherited mExpressionArgument.
   */
  IValueExpression         mSecondExpressionArgument            = null;
  
  
  public XPTBinaryExpression(IData.FUNC_TYPE funcType, IData.TYPE argType, IData.TYPE resultType, IValueExpression argumentExp, IValueExpression argumentExp2, String formulaName)
  {
    super(funcType, argType, resultType, formulaName);
    mExpressionArgument                 = argumentExp;
    mSecondExpressionArgument           = argumentExp2;
   
    // sub expressions may not be disjoint.. depending on the children they may overlap.
    // if any of the children is an unary aggregation we add the unary aggregation
    // to the sub expressions, otherwise we find the first unary aggregation destcendents
    if( mExpressionArgument.isUnaryAggregation() )
      mSubExpressions.add(mExpressionArgument);
    else
    {
        Set<IValueExpression> sub = mExpressionArgument.getSubExpressions();
        for( IValueExpression ex: sub)
           mSubExpressions.add(ex);
    }

    // Same rule for the right operand; its entries go into the same mSubExpressions, so the
    // aggregations of both sides end up together.
    if( mSecondExpressionArgument.isUnaryAggregation() )
      mSubExpressions.add(mSecondExpressionArgument);
    else
    {
        Set<IValueExpression> sub = mSecondExpressionArgument.getSubExpressions();
        for( IValueExpression ex: sub)
           mSubExpressions.add(ex);
    }

    // preallocate the result
   mResultExpression                = new  XPTValueHolder(mResultType);;
    
  }
  
  /**
   * Binding-value path: a NaN operand or a null number gives NaN, otherwise the operands are
   * combined as doubles, e.g. 7 MINUS 2 gives 5.0.
   */
  public IValueExpression evaluate(Map<String,Object> bindingValues)
  {


    IValueExpression lhsValue         = mExpressionArgument.evaluate(bindingValues);
    IValueExpression rhsValue         = mSecondExpressionArgument.evaluate(bindingValues);

    Object           value            = null;

    if( !lhsValue.isNaN() && !rhsValue.isNaN() )
    {        
      Number           lhsVal        = (Number )lhsValue.getValue();
      Number           rhsVal        = (Number )rhsValue.getValue();
      
      switch( mFuncType )
      {
      case PLUS :
       if( lhsVal == null || rhsVal == null)
         value = Double.NaN;
       else 
         value = lhsVal.doubleValue() + rhsVal.doubleValue();
       break;
      case MULT :
       if( lhsVal == null || rhsVal == null)
         value = Double.NaN;
       else 
         value = lhsVal.doubleValue() * rhsVal.doubleValue();
       break;
      case MINUS :
       if( lhsVal == null || rhsVal == null)
         value = Double.NaN;
       else 
         value = lhsVal.doubleValue() - rhsVal.doubleValue();
       break;
      case DIV :
        if( lhsVal == null || rhsVal == null)
          value = Double.NaN;
        else
        {          
          double val        = rhsVal.doubleValue();
          double numerator  = lhsVal.doubleValue();
          
          // Division by zero yields NaN instead of Infinity: 5 DIV 2 gives 2.5, 5 DIV 0 gives NaN.
          if( val != 0.0 )
            value     = numerator / val;
          else
            value     = Double.NaN;
        }
        break;
      }
  }
  else
    value = Double.NaN;

  mResultExpression.setValue(value);
  return mResultExpression;    
}

  public boolean isUnaryFunctor()
  {
    return false;
  }

  /**
   * With considerNull false, a NaN operand is read as 0.0 rather than propagated.
   */
  public IValueExpression evaluate(Map<String,IDataFieldView> fieldViews, int index)
  {
    return evaluate(fieldViews, index, false);
  }


  public IValueExpression evaluate(Map<String,IDataFieldView> fieldViews, int index, boolean considerNull)
  {

    IValueExpression lhsValue         = mExpressionArgument.evaluate(fieldViews, index);
    IValueExpression rhsValue         = mSecondExpressionArgument.evaluate(fieldViews, index);

    // When nulls count, a NaN or null-marked operand on either side marks this expression itself
    // and returns it rather than the result holder, whose old value is left unchanged.
    if (considerNull && 
        (lhsValue.isNaN() || rhsValue.isNaN() || lhsValue.hasNullOperand() || rhsValue.hasNullOperand()))
    {
      setNullOperand();
      return this;
    }
    
    Object           value            = null;



    // Here NaN operands become 0.0, so NaN PLUS 3 gives 3.0 and NaN MULT 3 gives 0.0.
    Object lhsVal = lhsValue.isNaN()?0.0:lhsValue.getValue();
    Object rhsVal = rhsValue.isNaN()?0.0:rhsValue.getValue();

    // A null or non-numeric value on either side gives NaN.
    if (!((lhsVal instanceof Number) && (rhsVal instanceof Number)))
       value = Double.NaN;
    else 
    {

      switch (mFuncType) 
      {
        case PLUS:
          value =
                ((Number)lhsVal).doubleValue() + ((Number)rhsVal).doubleValue();
          break;
        case MULT:
            value =
              ((Number)lhsVal).doubleValue() * ((Number)rhsVal).doubleValue();
          break;
        case MINUS:
          value =
              ((Number)lhsVal).doubleValue() - ((Number)rhsVal).doubleValue();
          break;
        case DIV: 
        {

          double lhsVal0       = ((Number)lhsVal).doubleValue();
          // A NaN right operand was already turned into 0.0 above, so 4 DIV NaN lands in the zero
          // branch and gives NaN.
          double rhsVal0       = (rhsValue.isNaN()?0.0:((Number)rhsVal).doubleValue());
          
          if( rhsVal0 == 0.0 )
            value = Double.NaN;
          else
            value       = lhsVal0 / rhsVal0;
        }
          break;
        }
      }
      
    mResultExpression.setValue(value);
    return mResultExpression;    
    
  }
  

}
