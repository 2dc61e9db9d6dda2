/*
 * A data trigger that runs a named Groovy function and uses its boolean result. evaluate reads the
 * Groovy source from the connection registered as "Groovy.Groovy". It finds the function named by
 * the trigger code and binds the trigger's bind variables to its parameters by position. It then
 * computes the function in the data context's formula context, which first receives the JDBC
 * connection.
 */
package oracle.xdo.dataengine;

import java.sql.Connection;
import java.util.Iterator;

import oracle.xdo.XDOException;
import oracle.xdo.common.formula2.FPContext;
import oracle.xdo.common.formula2.FPData;
import oracle.xdo.common.formula2.FPParsedGroovy;
import oracle.xdo.common.formula2.FPVariable;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.groovy.GroovyHelper;

class GroovyTriggerEvent extends DataTrigger{

	public GroovyTriggerEvent(String code)
	{
	    super(code);
	}

        public GroovyTriggerEvent(String code, int qLang)
        {
            super(code);
            m_eventType = qLang;
        }

	public boolean evaluate(Connection connection, DataContext pContext) throws XDOException{

		FPContext context = pContext.getFPContext();

		ConnectionContext cc = pContext.getConnectionList().get("Groovy.Groovy");

		String source = (String)cc.getConnectionValue();
		context.setConnection(connection);

		FPParsedGroovy[] pgroovies = GroovyHelper.getGroovyFunctions(source);

                FPData  resultCompute   = null;
		// The function name is the trimmed text before the first parenthesis: "checkFlag (:p1)"
		// gives "checkFlag"; code without a parenthesis makes substring throw.
		int index = ((String) getTriggerCode()).indexOf("(");
		String funName= ((String) getTriggerCode()).substring(0, index).trim();
                FPParsedGroovy pg = GroovyHelper.getFunction(pgroovies, funName);

		try{
			FPVariable[] params = pg.getParams();
			Iterator<BindAttribute> bindAttr = getBindVariableList().iterator();
			while( bindAttr.hasNext() ){
				BindAttribute ba = bindAttr.next();
				String value = BindAttribute.toString(ba.getValue());
				// Bind indexes are one-based: index 1 fills params[0].
				params[ba.getIndex()-1].setValue( FPData.createFromString( value ) );
				Logger.log(ba.getIndex() + ":" + value + " :", Logger.STATEMENT);
                        }
                        resultCompute = pg.computeValue(context);
       		}catch(Exception e){
                        Logger.log("Exception encounter while executing Groovy trigger....", Logger.EXCEPTION);
       			throw new XDOException(e);
		}
		 return resultCompute.getValueAsBoolean();
	}
	

}
