/*
 * Reads and writes the CUPS printer configuration kept as a blob at the admin folder's
 * Delivery/cupsprinters.cfg in the XDB repository, using connections from the data source passed
 * to the constructor.
 */
package oracle.xdo.servlet.resources;

import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.DataSource;

/**
 * This class encapsulates the cups configuration file xdb repository.
 */
public class XDBCUPSConfig extends CUPSConfig {

    private DataSource m_dataSource;
    
    /** 
     * creates the config backed by the given data source
     */
    public XDBCUPSConfig(DataSource ds) {
        m_dataSource = ds;
    }
    
    /**
     * return the input stream of the file content.
     *
     * @return the input stream of the file content.
     */
    @Override
    public InputStream getInputStream() throws ResourceNotFoundException{
        // Returns null rather than throwing when there is no data source or connection, or when
        // the read fails; the exception is logged and the connection released in finally.
        Connection conn = null;
        InputStream os = null;
        try {
            if(m_dataSource != null) {
                conn = m_dataSource.getConnection();
            }
            
            if(conn == null){
                throw new DataException("Can not establish database connection: " + 
                                       "unable to connect to XDB repository");
            }
            String path = GlobalContext.getAdminFolder() + "/Delivery/cupsprinters.cfg";
            os = XDBUtil.getBlobContent(conn, path);
        }
        catch(Exception e) {
            Logger.log(e, Logger.EXCEPTION);
        }
        finally {
            if(m_dataSource != null) {
                m_dataSource.releaseConnection(conn);
            }
        }
        return os;
    }

    /**
     * Unlike getInputStream, the connection is handed to the new XDBOutputStream and not released
     * here, and a DataException from the data source is rethrown as ResourceNotFoundException.
     */
    @Override
    public OutputStream getOutputStream() throws ResourceNotFoundException {
        String adminFolder = GlobalContext.getAdminFolder();
        String path = adminFolder + "/Delivery/cupsprinters.cfg";
        try {
            XDBOutputStream output = null;
            Connection conn = m_dataSource.getConnection();
            output = new XDBOutputStream(conn, path);
            return output;
        } catch (DataException e) {
            throw new ResourceNotFoundException(e);
        } 
    }
}
