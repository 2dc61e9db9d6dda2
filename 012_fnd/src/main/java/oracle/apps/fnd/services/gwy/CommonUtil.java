package oracle.apps.fnd.services.gwy;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.jdbc.OracleCallableStatement;

/**
 * Static helpers shared by the gateway classes.
 */
public class CommonUtil {

    public static final String RCS_ID = "$Header: CommonUtil.java 120.0.12010000.1 2010/04/26 05:49:13 devtwo noship $";

    // RCS
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");

    private static String GET_VAULT_STMT = 
        "begin :1 := fnd_vault.get(:2,:3); end;";
    
    /**
     * Returns the vault value for the given service and variable
     * @param ctx WAC
     * @param serviceName Name of the service which needs access to this variable
     * @param varName Name of the variable
     * @return value for the secure variable
     * @throws SQLException thrown in case we are unable to get at the vault value
     * 
     * @post a value is returned upon successful completion of this API
     */
    static String getVaultValue(WebAppsContext ctx, String serviceName, String varName) throws SQLException{
        
        // The method is static, so this instance exists only to serve as the source object for log
        // calls.
        CommonUtil    utils = new CommonUtil();
        
        if(ctx == null)
            throw new NullPointerException("Null context found !!");
        
        // An empty name is rejected the same way as null, with a NullPointerException.
        if(serviceName == null || "".equals(serviceName))
            throw new NullPointerException("Null service name found !!");
        
        if(varName == null || "".equals(varName))
            throw new NullPointerException("Null variable name found !!");
        
        Log           log = ctx.getLog();
        if(log.test(utils, Log.PROCEDURE)) log.write(utils, 
        "Begin getVaultValue(WebAppsContext,String,String)", Log.PROCEDURE);
        
        Connection    conn = null;
        OracleCallableStatement    cs = null;
        String        value = null;
        try{
            conn = ctx.getJDBCConnection();
            cs = (OracleCallableStatement)conn.prepareCall(GET_VAULT_STMT);
            // This binds the function result as an OUT parameter, declared with a maximum length
            // of 200.
            cs.registerOutParameter(1, Types.VARCHAR, 0, 200);
            cs.setString(2, serviceName);
            cs.setString(3, varName);
            
            cs.executeQuery();
            value = cs.getString(1);
        }catch(SQLException sqe){
            if(log.test(utils, Log.EXCEPTION)) log.write(utils, 
                "Failed getVaultValue: " + sqe, Log.EXCEPTION);
            // The error is logged and then rethrown unchanged, so callers still see the original
            // SQL error.
            throw sqe;
        }finally{
            // A failure to close the statement is ignored, so the connection below is still
            // released.
            if(cs != null)
                try{
                cs.close();
                }catch(Exception e){
                }
            // This runs on both success and failure, so the context's connection is always handed
            // back.
            ctx.releaseJDBCConnection();
        }
        if(log.test(utils, Log.PROCEDURE)) log.write(utils, 
                "End getVaultValue(WebAppsContext,String,String)", Log.PROCEDURE);
        // This is null when the vault holds a SQL NULL for this service and variable.
        return value;
    }
}
