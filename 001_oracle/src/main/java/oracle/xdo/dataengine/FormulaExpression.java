/*
 * Static helpers around the formula engine: evaluateExpression parses text into a formula, and
 * executeExpression computes it against a context and renders the result as a string.
 */
package oracle.xdo.dataengine;

import oracle.xdo.common.formula2.FPContext;
import oracle.xdo.common.formula2.FPData;
import oracle.xdo.common.formula2.FPParsedFormula;
import oracle.xdo.common.formula2.FPParser;
import oracle.xdo.common.log.Logger;

class FormulaExpression {

    public FormulaExpression() {
    }

    public static Object evaluateExpression(String s, FPParser context) {
        // A parse failure is logged and null is returned.
        FPParsedFormula formula = null;
        try{            
            formula = context.parse(s);
        }catch(Exception ex){
            Logger.log(ex);
        }        
        return formula;
    }

    public static String executeExpression(FPParsedFormula formula, FPContext context , int type) {
        FPData result = formula.computeValue(context);
        // Type 50 renders through getValueAsLong; a null result gives null.
        if(!result.isNull())
            return (type != 50 ? result.getValueAsString() : String.valueOf(result.getValueAsLong())  );
        return null;
    }
}
