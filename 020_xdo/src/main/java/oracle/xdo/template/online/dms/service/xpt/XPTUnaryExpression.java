/*
 * Single-argument expression that writes its result into one reused XPTValueHolder created in the
 * constructor. Evaluating with binding values handles aggregate functions by looking up a value
 * that was already computed under the key FUNCNAME_argument, and handles FIELD by looking up the
 * argument name directly. The per-row overload, which takes field views and a row index, handles
 * only FIELD. Because each call overwrites the same holder, callers must read the result before
 * evaluating again.
 */
package oracle.xdo.template.online.dms.service.xpt;

import java.util.Map;

import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.internal.IDataFieldView;
import oracle.xdo.template.online.dms.common.internal.IValueExpression;

public class XPTUnaryExpression extends XPTExpression {
    public XPTUnaryExpression(IData.FUNC_TYPE funcType, IData.TYPE argumentType, IData.TYPE resultType, String formulaName, String argument) {
        super(funcType, argumentType, resultType, formulaName);
        mResultExpression =  new XPTValueHolder(mResultType);
        mArgument = argument;
    }

    @Override
    public IValueExpression evaluate(Map<String, Object> bindingValues) {
        switch ( mFuncType ) {
          case SUM:
          case COUNT:
          case COUNT_DISTINCT:
          case MAX:
          case MIN:
          case AVG:
            // The key matches getUnaryAggregationID; for example SUM over the argument "Sales"
            // reads the value stored under "SUM_Sales". A missing key sets the result to null.
            String funcKey = mFuncType.name() + "_" + mArgument;
            Object val = bindingValues.get(funcKey);
            mResultExpression.setValue(val);
            break;
          case FIELD:
            mResultExpression.setValue(bindingValues.get(mArgument));
            break;

          // Any other function type leaves the holder with whatever value the previous call set.
          default:
            break;
        }

        return mResultExpression;
    }
  
    @Override
    public boolean isUnaryFunctor() { return true; }
    
    @Override
    public boolean isUnaryAggregation() {
        switch (mFuncType) {
          case SUM:
          case COUNT:
          case COUNT_DISTINCT:
          case MAX:
          case MIN:
          case AVG:
              return true;
          default: return false;
        }
    }
    
    @Override
    public String getUnaryAggregationID() {
      return mFuncType.name() + "_" + mArgument;
    }
    
    public IValueExpression evaluate(Map<String, IDataFieldView> fieldViews, int index) {
       switch ( mFuncType ) {
         case FIELD:
           // The argument must be a key in fieldViews; a missing view makes idf null and the next
           // call fails.
           IDataFieldView idf = fieldViews.get(mArgument);
           if ( idf.isEmptyOrNull(index) ) {
             // An empty or null cell becomes NaN instead of null, so numeric consumers still
             // receive a double.
             mResultExpression.setValue(Double.NaN);
             break;
           } else {
             // String values are parsed as numbers unless a string result is expected
             Object objVal = idf.getValue(index);
             if ( mResultType != IData.TYPE.STRING && objVal instanceof String )
                 objVal = Double.parseDouble((String) objVal);
             mResultExpression.setValue(objVal);
             break;
          }
    
         default:
            break;
       }
  
       return mResultExpression;
    }
}
