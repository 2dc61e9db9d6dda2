/*
 * Decides whether a data group passes a filter by evaluating a parsed formula whose variables are
 * filled from the handler's bind values. setFormula must be called before evaluate. Each call
 * overwrites the same variables, and one context object is reused for every evaluation.
 */
package oracle.xdo.dataengine;

import oracle.xdo.XDOException;
import oracle.xdo.common.formula2.FPContext;
import oracle.xdo.common.formula2.FPContextFactory;
import oracle.xdo.common.formula2.FPData;
import oracle.xdo.common.formula2.FPParsedFormula;
import oracle.xdo.common.formula2.FPVariable;
import oracle.xdo.common.log.Logger;

public class FormulaGroupFilter implements GroupFilter {
	private FPParsedFormula formula;
	private FPContext mFPContext = FPContextFactory.createDefaultContext(null, null);
		
	public FormulaGroupFilter() {
	}

	public boolean evaluate(DataGroup dg, Object connection, DataHandler parser) throws XDOException{

		FPData result = null;

		try{

	               FPVariable[] p = formula.getVariables();
	               if (p != null)
	               {
	                  for (int i = 0;i < p.length; i++) 
	                  {
                                 // Each variable is looked up by its name among the handler's bind
                                 // values and passed in as a string, whatever its type.
                                 String value =  BindAttribute.toString( parser.getBindValue( p[i].getName() ) );
	                         p[i].setValue( FPData.createFromString( value ) );
	                  }
	               }
			
	               result = formula.computeValue(mFPContext);

	         } catch (Exception e) {
	                Logger.log(e, Logger.ERROR);
	                // The cause is only logged; the thrown exception carries a fixed message.
	                throw new XDOException("Error while execute formula filter ...");
	         }
	

	      return  result.getValueAsBoolean();

	}

	void setFormula(FPParsedFormula formula) {
        	this.formula = formula;
	}

	public void cleanup() {
	}

}
