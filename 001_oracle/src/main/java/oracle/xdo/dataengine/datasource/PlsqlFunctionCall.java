package oracle.xdo.dataengine.datasource;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Iterator;
import java.util.List;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.BindAttribute;

/**
 This class is used to execute PLSQL function either statically or dynamically.
 **/
public class PlsqlFunctionCall {

  /**
   * A value of -1 or any other non-positive value means no query timeout. Only values above 0 are
   * applied to a statement.
   */
  protected int mQueryTimeout = -1;

    public PlsqlFunctionCall(int timeout) {
        mQueryTimeout = timeout;
    }

    /**
       This method will execute the PLSQL function either statically or dynamically
       @param pls PL/SQL function string without PLSQL anonymous block
       @param conn JDBC connection
       @param parameters List object that contains BindAttribute object
       @param outType OUT parameter type
     */
    public Object runPlsql(String pls, Connection conn, List parameters, int outType) throws XDOException {

        Object value = null;
        CallableStatement  statement = null;
        try {
          // With a null connection nothing is prepared and null is returned.
          if (conn != null) {
            statement = conn.prepareCall(pls);
            // The overload below closes the statement in its own finally. Closing it again here
            // has no effect under JDBC.
            value = runPlsql(statement, conn, parameters,outType);
          }
        }catch (SQLException e){
          Logger.log (e);
          throw new XDOException(e);
        } finally {
          if (statement != null) {
            try {
              statement.close();
            }catch(Exception ex){
              Logger.log(ex);
            }
          statement = null;
          }
        }
        return value;
  }

    /**
       This method will execute the PLSQL function either statically or dynamically
       @param statement prepared callable statement
       @param conn JDBC connection
       @param parameters List object that contains BindAttribute object
       @param outType OUT parameter type
     */
    public Object runPlsql(CallableStatement statement , Connection conn, List parameters, int outType) throws XDOException {

        int outIndex = 0;
        Object value = null;

       try {
        if (conn != null) {

            if (parameters != null) {
                Iterator bindAttr = parameters.iterator();
                while (bindAttr.hasNext()) {
                    BindAttribute ba = (BindAttribute)bindAttr.next();
                    // The bind named XDO_OUT_PARAMETER becomes the OUT parameter, registered with
                    // outType. Its index is kept so the result can be read after execute. If
                    // several binds carry that name, the last one wins. If none does, outIndex
                    // stays 0.
                    if (ba.getName().equals("XDO_OUT_PARAMETER")) {
                        bindJDBC(statement, ba.getIndex(), outType);
                        outIndex = ba.getIndex();
                    }
                    else {
                        Object bindValue = ba.getValue();

                        if (bindValue == null) {
                            // A null value is bound as a typed null String, so the driver always
                            // has a type to send.
                            statement.setString(ba.getIndex(), (String)null);
                        }
                        else {
                            if (bindValue instanceof Object[] ) {
                                // Array values are sent as one quoted, comma-separated string
                                // rather than as separate binds.
                                bindValue = convertMultiValueToString((Object[])bindValue);
                            }
                            statement.setObject(ba.getIndex(), bindValue);
                        }//end if.
                        Logger.log(ba.getName() + ":" +
                                    ba.getIndex() + ":" +
                                    bindValue + " :" , Logger.STATEMENT);
                     }//end if.
                }//end while.
            }//end if.

            if(mQueryTimeout>0){
              statement.setQueryTimeout(mQueryTimeout);
            }

            statement.execute();

            // Code 50 matches the INTEGER registration in bindJDBC, so the result is read back as
            // an Integer. Other codes are returned as whatever getObject gives.
            if (outType == 50) {
                value = (Object)new Integer(statement.getInt(outIndex));
            }else {
                value = statement.getObject( outIndex);
            }
        }
       }catch (SQLException e){
         Logger.log (e);
         throw new XDOException(e);
       } finally {
         try {
            if (statement != null) {
              statement.close();
            }
         }catch(Exception ex) {}
       }
        return value;
  }

  /*
   *This method will call registerOutParameter method for outparameter
   */
    private void bindJDBC(CallableStatement c, int idx, int type) {
        try {
            if (type == 3) {
                c.registerOutParameter(idx, Types.DATE);
            }else if (type == 1){
                c.registerOutParameter(idx, Types.NUMERIC);
            }else if (type == 50) {
                c.registerOutParameter(idx, Types.INTEGER);
            }else {
                c.registerOutParameter(idx, Types.VARCHAR);
            }
        }catch (SQLException e) {
          Logger.log(e);
        }
    }

   /*
   * This method resolve the package variable with the default package variable.
   */
    public static String getRemoteValue(String name, String defaultPackage, Connection conn, int timeout) {

        CallableStatement stmt = null;
        String function;
        // A dot after the first character means the name is already qualified. For example,
        // "pkg.var" is used as is, while "var" or ".var" gets defaultPackage and a dot put in
        // front.
        if(name.indexOf('.') > 0) {
            function=" Declare l_value varchar2(32000);\n" +
                      "Begin l_value := " + name + ";\n" +
                      ":1 := l_value; end;";
        }else{ // need to add the default package name
           function=" Declare l_value varchar2(32000);\n" +
             "Begin l_value := " + defaultPackage + "." + name + ";\n" +
             ":1 := l_value; end;";
         }

         try {
              stmt = conn.prepareCall(function);
              stmt.registerOutParameter(1, Types.VARCHAR);

              if(timeout>0){
                stmt.setQueryTimeout(timeout);
              }

              stmt.execute();
              String value = stmt.getString(1);
              stmt.close();
              return value;
         }catch(SQLException e) {
             // Every SQL error is reported as a missing variable and the method returns null.
             // Callers cannot tell a failed lookup from a variable whose value is null.
             Logger.log("Variable '"+name+"' is missing....",Logger.ERROR);
             Logger.log(e);
         }finally {
           try {
            if(stmt!=null) stmt.close();
           }catch (Exception ex) {}
         stmt= null;
         }
         return null;
  }
  /**
    * This method will construct a PL/SQL code that will evaluate the outerfilter condition of
    * a group and sets the out parameter to 1 if row has to be included.
    * The execution code will as follows
    *      <Declare>
    *           l_flag boolean;
    *      <Begin>
    *           l_flag := <filter string>
    *           XDO_OUT_PARAMETER := 1 if l_flag is true;
    *      </End>
   */
  public static String constructGroupFilterCode(String filterCode) {
    // filterCode must be a PL/SQL boolean expression. The out parameter is set to 1 only when it
    // is TRUE; on FALSE or NULL it is left unassigned.
    return "Declare \n"+
           "l_flag Boolean; \n" +
           "BEGIN \n" +
           "l_flag := "+filterCode+" ;\n"+
           "if (l_flag) then \n" +
           ":"+"XDO_OUT_PARAMETER"+" := 1; \n"+
           " end if; \n"+
           " end; \n";
  }
  /**
    * This method will construct a PL/SQL code that returns datas from
    * a plsql function that takes no parameter
    *      <Declare>
    *           l_value varchar2(32000);
    *      <Begin>
    *           l_value := <functionname(namescoped as required)>
    *           XDO_OUT_PARAMETER := l_value;
    *      </End>
   */
  public static String constructPLSQLFunctionCall(String pls) {
    // pls is spliced in unchanged. The result goes to the bind named XDO_OUT_PARAMETER, which
    // runPlsql registers as the OUT parameter.
    return " Declare l_value varchar2(32000);\n" +
           "Begin l_value := " + pls + ";\n" +
           ":"+"XDO_OUT_PARAMETER"+" := l_value; end;";
  }
  // This method will return comma separated values in string.
  private static String convertMultiValueToString(Object [] multiValues) throws XDOException {

    StringBuffer sb = new StringBuffer();
    for (int k = 0; k < multiValues.length; k++) {
      if (multiValues[k] instanceof java.sql.Timestamp) {
           sb.append("'"+oracle.xdo.dataengine.Format.getDateOnlyFormat((java.sql.Timestamp)multiValues[k])+"',");
      }else if (multiValues[k] instanceof java.lang.Double) {
           sb.append("'"+oracle.xdo.dataengine.Format.formatCanonicalNumber(((Double)multiValues[k]).doubleValue())+"',");
      }else if (multiValues[k] instanceof java.lang.Long) {
           sb.append("'"+oracle.xdo.dataengine.Format.formatCanonicalNumber((Long)multiValues[k])+"',");
     }else {
           sb.append("'"+multiValues[k]+"',");
      }

      // The size is checked after every element, so building stops as soon as the text grows past
      // 32768 bytes. Bytes are counted in the platform default charset, so multibyte text reaches
      // the limit with fewer characters.
      if(sb.toString().getBytes().length > 32768)
          throw new XDOException("String size exceeds the limit of 32kb");
    }
    // Drops the trailing comma left by the last element.
    return sb.length() == 0 ? "" : sb.toString().substring(0, sb.toString().length()-1);
  }
    public int getMQueryTimeout() {
        return mQueryTimeout;
    }

    public void setMQueryTimeout(int mQueryTimeout) {
        this.mQueryTimeout = mQueryTimeout;
    }
}
