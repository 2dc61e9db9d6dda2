/*
 * Exposes a clob stored in the XDB repository at m_realPath as an InputStream, using the data
 * source inherited from LOBResource.
 */
package oracle.xdo.servlet.resources;

import java.io.InputStream;
import java.sql.Connection;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.data.DataException;

/**
 * This class encapsulates a clob resource in xdb directory.
 */
public class XDBClobResource extends LOBResource {

    public InputStream getInputStream() {
        return getClobContent();
    }
    
    /**
     * Returns null when there is no data source or connection, or when the read fails, after
     * logging; whenever a data source exists, the connection is released in finally.
     */
    private InputStream getClobContent() {
        Connection conn = null;
        InputStream is = null;
        try {
            if(m_dataSource != null) {
                conn = m_dataSource.getConnection();
            }
            
            if(conn == null){
                throw new DataException("Can not establish database connection: " + 
                                       "unable to connect to XDB repository");
            }
            is = XDBUtil.getClobContent(conn, m_realPath);
        }
        catch(Exception e) {
            Logger.log(e, Logger.EXCEPTION);
        }
        finally {
            if(m_dataSource != null) {
                m_dataSource.releaseConnection(conn);
            }
        }
        return is;
    }
}
