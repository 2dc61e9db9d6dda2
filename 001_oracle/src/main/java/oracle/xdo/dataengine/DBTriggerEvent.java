/*
 * Runs a data trigger's code as a PL/SQL function call and reports whether it returned 1.
 */
package oracle.xdo.dataengine;

import java.sql.Connection;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.datasource.PlsqlFunctionCall;

/**
 *  Trigger support in data-engine
 */

public class DBTriggerEvent extends DataTrigger {


    protected DBTriggerEvent(String name) {
          super(name);
    }

    /**
     * Stores the second argument in m_eventType, which is inherited from DataTrigger.
     */
    protected DBTriggerEvent(String name,int language) {
          super(name);
          m_eventType = language;
    }

    @Override
    public boolean evaluate(Connection connection, DataContext context) throws XDOException {
            int success=0;
            // Null or empty trigger code is not executed, leaves success at 0, and so evaluates to
            // false.
            if (getTriggerCode()!=null && !"".equals(getTriggerCode())) {
                Logger.log((String)getTriggerCode(),Logger.STATEMENT);
                try {
                        PlsqlFunctionCall plsql = new PlsqlFunctionCall(context.getDataModelProps().getSQLQueryTimeout());
                        // Uses the data model's SQL query timeout and the trigger's bind
                        // variables. The call result must be an Integer, or the cast fails.
                        success = ((Integer)plsql.runPlsql((String)getTriggerCode(),connection,getBindVariableList(),
                                               50)).intValue();
                } catch (XDOException e) {
                        Logger.log("SQLException encounter while executing data trigger....",Logger.EXCEPTION);
                        throw new XDOException(e);
                }
            }

      // True only for exactly 1.
      return (success==1)?true:false;
    }


}
