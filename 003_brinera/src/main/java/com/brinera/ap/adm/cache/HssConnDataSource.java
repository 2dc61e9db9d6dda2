/*
 * Models a data source in the connection cache: an id, a URL, a list of cubes, and the pools
 * inherited from HssConnPoolManager. setState, closeAllConnections, testAllConnections and dump
 * walk the pools by index through getPoolCount and getPool. validate requires a non-empty id and
 * URL and builds its errors from the state object, so setState must come before validate. Both
 * constructors run commonInit, which creates the cube list.
 */
package com.brinera.ap.adm.cache;

import com.brinera.ap.APException;
import com.brinera.ap.cache.IAPConnCube;
import com.brinera.ap.cache.IAPConnDataSource;
import com.brinera.ap.cache.IAPConnPool;
import com.brinera.utility.UtilityException;
import com.brinera.utility.component.HssComponentState;

import java.io.PrintWriter;
import java.util.Locale;
import java.util.Vector;

public class HssConnDataSource extends HssConnPoolManager
        implements IAPConnDataSource {

    /**
     * Cubes are kept in insertion order; removing one shifts the indexes of later cubes down by
     * one.
     */
    private Vector m_cubeList;
    private Locale m_locale;
    private String m_sId;
    private String m_sURL;

    public HssConnDataSource() {
        super();
        commonInit();
    }

    public HssConnDataSource(String id, String url) {
        super();
        commonInit();
        m_sId = id;
        m_sURL = url;
    }

    /**
     * An index outside 0 to getCubeCount() - 1 makes the Vector throw
     * ArrayIndexOutOfBoundsException.
     */
    public synchronized IAPConnCube getCube(int index) {
        return (IAPConnCube) m_cubeList.elementAt(index);
    }

    public synchronized int getCubeCount() {
        return m_cubeList.size();
    }

    public synchronized void setId(String sId) {
        m_sId = sId;
    }

    public synchronized String getId() {
        return m_sId;
    }

    /**
     * Passes the same state to every pool; each pool is cast to HssCacheObject, so a pool of any
     * other type throws ClassCastException.
     */
    public void setState(HssComponentState state) {
        super.setState(state);
        // Set the state for all pools that are under this datasource
        for (int i = 0; i < this.getPoolCount(); i++) {
            HssCacheObject co = (HssCacheObject) this.getPool(i);
            co.setState(state);
        }
    }

    public synchronized void setURL(String sURL) {
        m_sURL = sURL;
    }

    public synchronized String getURL() {
        return m_sURL;
    }

    public synchronized void addCube(HssConnCube cube) {
        m_cubeList.addElement(cube);
    }

    /**
     * Both addPool overloads hand the pool to the inherited _addPool.
     */
    public void addPool(HssConnPool pool) {
        this._addPool(pool);
    }

    /**
     * Close all connections in all pools under a datasource
     */
    public synchronized void closeAllConnections() throws APException {
        IAPConnPool pool;
        // The loop stops at the first pool whose close throws, so the pools after it keep their
        // connections.
        for (int i = 0; i < this.getPoolCount(); i++) {
            pool = this.getPool(i);
            pool.closeAllConnections();
        }
    }

    public void dump(PrintWriter out) {
        // A null writer prints nothing.
        if (out != null) {
            IAPConnPool pool;
            out.println("DataSource: id: " + this.getId() +
                    " url: " + this.getURL());

            for (int i = 0; i < this.getCubeCount(); i++)
                out.println("\tCube: " + this.getCube(i).getId());

            for (int i = 0; i < this.getPoolCount(); i++) {
                pool = this.getPool(i);
                out.println("\tPool: name: " + pool.getName() +
                        " profile: " + pool.getConfig().getId());
            }
        }
    }

    /**
     * Remove the cube indicated by index of the data source
     */
    public synchronized void removeCube(int iIndex) throws APException {
        m_cubeList.removeElementAt(iIndex);
    }

    /**
     * Test all connections in the all pools under a datasource
     */
    public void testAllConnections() throws APException {
        IAPConnPool pool;
        // The first failing test throws and ends the loop; pools after it are not tested.
        for (int i = 0; i < this.getPoolCount(); i++) {
            pool = this.getPool(i);
            pool.testConnection();
        }
    }

    public String toString() {
        return "Data Source " + getId();
    }

    /**
     * Validates the contents of this HssConnDataSource
     *
     * @exception com.brinera.ap.APException
     */
    public void validate() throws APException {
        // Both error messages get the same arguments: the object kind, the current id and the
        // field name "URL".
        Object[] args = {"DataSource", this.getId(), "URL"};

        // The id is checked first, so when both id and URL are missing only error "1226" is
        // raised.
        if (m_sId == null || m_sId.length() == 0) {
            // getState must return non-null here, or building the exception throws
            // NullPointerException.
            UtilityException utilExc = this.getState().
                    createException("1226", args);
            throw new APException(utilExc);
        } else if (getURL() == null || getURL().length() == 0) {
            UtilityException utilExc = this.getState().
                    createException("1227", args);
            throw new APException(utilExc);
        }
    }

    /**
     * Used internally to add a pool to this datasource
     */
    void addPool(IAPConnPool pool) {
        this._addPool(pool);
    }

    void clearTransientData() {
    }

    private void commonInit() {
        m_sId = null;
        m_sURL = null;
        // Initial capacity 5, growing by 5 elements at a time.
        this.m_cubeList = new Vector(5, 5);
        this.m_locale = Locale.US;
    }
}
