package com.brinera.ap.adm.cache;

import com.brinera.ap.APException;
import com.brinera.ap.IAPDomain;
import com.brinera.ap.cache.IAPConnDataSource;
import com.brinera.ap.cache.IAPConnDataSourcePoolManager;
import com.brinera.ap.cache.IAPConnDirectory;
import com.brinera.ap.cache.IAPConnPool;
import com.brinera.ap.cache.IAPConnPoolConfig;
import com.brinera.ap.cache.IAPConnPoolManager;
import com.brinera.utility.Level;
import com.brinera.utility.UtilityException;
import com.brinera.utility.component.HssComponentState;
import com.brinera.utility.xml.HssParseXMLDocument;

import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Root of the connection configuration. Holds data sources and pool configs keyed by lower-cased
 * id, and at most one directory. loadConnectionPools builds it from XML.
 */
public class HssConnDataSourcePoolManager extends HssCacheObject
        implements IAPConnDataSourcePoolManager {
    private IAPConnDirectory m_directory;
    private boolean m_encryptionOn;
    private Hashtable m_dataSources;
    private Hashtable m_poolConfigs;

    public HssConnDataSourcePoolManager() {
        super();
        commonInit(null);
    }

    public HssConnDataSourcePoolManager(HssComponentState state) {
        super();
        commonInit(state);
    }

    /**
     * Initialize the list of connection pools from the xml stream
     *
     * @param inStream the input stream containing the XML pool configuration
     * @param out the location to write information/debug statements
     * @param locale the locale to use
     * @return an instance of the DataSourcePoolManager
     */
    public static HssConnDataSourcePoolManager loadConnectionPools(
            InputStream inStream, PrintWriter out, Locale locale)
            throws Exception {
        HssComponentState state = new HssComponentState(locale,
                "com.brinera.ap.adm.cache.HssResources", out);

        HssParseXMLDocument parser =
                new HssParseXMLDocument("com.brinera.ap.adm.cache.HssConn",
                        locale, "com.brinera.ap.adm.cache ");

        parser.setDebugPrintWriter(out);

        Object obj = parser.parse(inStream);
        // The parsed document's root must be an HssConnDataSourcePoolManager; any other root makes
        // this cast throw ClassCastException.
        HssConnDataSourcePoolManager dspm = (HssConnDataSourcePoolManager) obj;

        // State must be set before the fixups, which build their exceptions from getState() and
        // hand it to the directory and pool configs.
        dspm.setState(state);
        dspm.validateAndFixupAssociations();

        return dspm;
    }

    /**
     * Gets an adm instance by using datasource id and connection pool name.
     *
     * @param dataSource
     * @param pool
     * @return the domain of the specified pool
     * @throws com.brinera.ap.APException
     */
    public IAPDomain getAdm(String dataSource, String pool)
            throws APException {
        IAPConnDataSource ds = getDataSource(dataSource);

        // dataSource must name an existing data source, because ds is used without a null check.
        return (((IAPConnPoolManager) ds).getAdm(pool));
    }

    /**
     * Retrieves the DataSource associated with the DataSourcePool
     *
     * @param sId the DataSourceId
     * @return DataSource the object associated with the specified DataSourceId
     */
    public synchronized IAPConnDataSource getDataSource(String sId) {

        // Convert the passed id to all lower case and retrieve its mapped
        // DataSource from the HashTable
        IAPConnDataSource ds = (IAPConnDataSource) m_dataSources.get(sId.
                toLowerCase());

        // sId must not be null. Returns null when no data source has that id in any letter case;
        // for example, "Prod" and "PROD" find the same entry.
        return ds;
    }

    /**
     * Retrieves the DataSource associated with the (ordinal) index
     *
     * @param iOrdinal the index of an associated DataSource object
     * @return DataSource the object associated with the specified (ordinal) index
     */
    public synchronized IAPConnDataSource getDataSource(int iOrdinal)
            throws APException {
        // Ordinals follow the Hashtable's enumeration order, not insertion order, and can change
        // when entries are added or removed. A negative or too large ordinal gives null.
        if (iOrdinal < 0) {
            return null;
        }

        int iMatch = 0;
        Enumeration e = m_dataSources.elements();
        IAPConnDataSource ret = null;

        // Each call walks from the first element, so looping over every ordinal takes a quadratic
        // number of steps.
        while (e.hasMoreElements()) {
            if (iMatch == iOrdinal) {
                ret = (IAPConnDataSource) e.nextElement();
                break;
            } else {
                e.nextElement();
            }

            iMatch++;
        }

        return ret;
    }

    /**
     * Retrieves the total number of DataSource objects contained within this
     * DataSourcePoolManager object.
     *
     * @return int The number of DataSources within this DataSourcePoolManager
     */
    public synchronized int getDataSourceCount() {
        return m_dataSources.size();
    }

    /**
     * Retrieve the HssConnDirectory for this DataSourcePoolManager
     *
     * @return IAPConnDirectory instance
     */
    public IAPConnDirectory getDirectory() {
        return m_directory;
    }

    /**
     * Sets whether the passwords in this configuration are encrypted
     * and have to be decrypted on load.
     *
     * @param encryptionOn whether passwords are encrypted or not
     */
    public void setEncryption(String encryptionOn) {
        // Boolean(String) gives true only for "true" in any letter case. Null or any other text
        // turns decryption off.
        m_encryptionOn = (new Boolean(encryptionOn)).booleanValue();
    }

    /**
     * Sets the log writer of the state object
     */
    public synchronized void setLogWriter(PrintWriter out) {
        this.getState().setLogWriter(out);
    }

    /**
     * Retrieves the DataSourcePool associated with a DataSource and DataSourcePoolId
     *
     * @param dataSourceId the DataSourceId
     * @param poolId the DataSourcePool identifier
     * @return DataSourcePool the object associated with the specified DataSourceId and DataSourcePoolId
     */
    public synchronized IAPConnPool getPool(String dataSourceId,
                                            String poolId)
            throws APException {
        IAPConnPool ret = null;
        IAPConnDataSource ds = getDataSource(dataSourceId);

        if (ds != null) {
            ret = ds.getPool(poolId);
        }

        return ret;
    }

    /**
     * Retrieves the DataSourcePoolConfig associated with the DataSourcePoolConfigId
     *
     * @param sId the DataSourcePoolConfigId
     * @return DataSourcePoolConfig the object associated with the specified DataSourcePoolConfigId
     */
    public synchronized IAPConnPoolConfig getPoolConfig(String sId) {
        // sId must not be null; ids match without regard to case.
        IAPConnPoolConfig poolConfig = (IAPConnPoolConfig) m_poolConfigs.
                get(sId.toLowerCase());

        return poolConfig;
    }

    /**
     * Add the DataSource to the connection pool manager
     *
     * @param dataSource
     */
    public void addDataSource(IAPConnDataSource dataSource)
            throws APException {
        this.addDataSource((HssConnDataSource) dataSource);
    }

    /**
     * Add the DataSource to the connection pool manager
     *
     * @param dataSource
     */
    public synchronized void addDataSource(HssConnDataSource dataSource)
            throws APException {
        // Ids are compared without regard to case. The put runs before the duplicate check, so on
        // a repeated id the new data source has already replaced the old one in the map when
        // "4050" is thrown.
        this.getState().logMessage(3, Level.DEBUG,
                "DataSource added: " + dataSource.getId());
        // Add new DataSource associated with DataSourceId to the Hashtable
        HssConnDataSource oldDS =
                (HssConnDataSource) m_dataSources.put(dataSource.getId().
                        toLowerCase(), dataSource);

        // A previous DataSource of this name existed, throw an APException.
        if (oldDS != null) {
            Object[] args = {new String(oldDS.getId())};
            UtilityException ue =
                    this.getState().createException("4050",
                            args);
            String msg = ue.getMessage();
            APException ape = new APException(msg);
            throw (APException) ape.fillInStackTrace();
        }

    }

    /**
     * Sets the HssConnDirectory for this DataSourcePoolManager
     */
    public void addDirectory(HssConnDirectory directory)
            throws APException {
        // Only one directory is allowed. A second one raises "1229" and leaves the first in place.
        if (m_directory != null) {
            UtilityException utilExc = this.getState().
                    createException("1229");
            throw new APException(utilExc);
        } else {
            m_directory = (IAPConnDirectory) directory;
        }
    }

    /**
     * Add the DataSourcePoolConfig to the connection pool manager
     *
     * @param poolConfig the DataSourcePoolConfig that is to be added
     */
    public synchronized void addPoolConfig(HssConnPoolConfig poolConfig) {
        // Convert the passed name to all lower case and add new
        // name/DataSourcePoolConfig association to the Hashtable
        m_poolConfigs.put(poolConfig.getId().toLowerCase(), poolConfig);
    }

    /**
     * Closes all connections associated with all DataSource objects
     */
    public void closeAllConnections()
            throws APException {
        IAPConnDataSource ds;

        // Stops at the first data source whose close throws; the data sources after it are not
        // closed.
        for (int i = 0; i < this.getDataSourceCount(); i++) {
            ds = getDataSource(i);
            ds.closeAllConnections();
        }
    }

    /**
     * Create a DataSource instance from specified inputs. DataSource is not added to the manager.
     *
     * @param id datasource id
     * @param url datasource url
     * @return instance of DataSource
     */
    public IAPConnDataSource createDataSource(String id, String url)
            throws APException {
        IAPConnDataSource conn = null;

        // The new data source is not registered. addDataSource must be called before it can be
        // found by id.
        conn = new HssConnDataSource(id, url);

        return conn;
    }

    /**
     * Debugging method which will dump the embedded object hierarchy.
     *
     * @param out PrintWriter Output writer for the dump data
     */
    public void dump(PrintWriter out) {
        HssConnDataSource dataSource;
        IAPConnDirectory directory;
        Enumeration e;

        if (out != null) {
            e = m_dataSources.elements();

            while (e.hasMoreElements()) {
                dataSource = (HssConnDataSource) e.nextElement();
                dataSource.dump(out);
            }

            directory = getDirectory();
            if (directory != null) {
                ((HssConnDirectory) directory).dump(out);
            }
        }
    }

    /**
     * Removes the DataSource associated with the (ordinal) index
     *
     * @param ordinal the index of an associated DataSource object
     */
    public synchronized void removeDataSource(int ordinal)
            throws APException {
        IAPConnDataSource ds = getDataSource(ordinal);

        if (ds != null) {
            // Connections are closed before the entry is removed. If closing throws, the data
            // source stays in the map.
            ds.closeAllConnections();
            // Data sources are keyed by their lower case id
            m_dataSources.remove(ds.getId().toLowerCase());
        }
    }

    /**
     * Test connections in all the pools.
     */
    public void testAllConnections()
            throws APException {
        IAPConnDataSource ds;

        for (int i = 0; i < this.getDataSourceCount(); i++) {
            ds = getDataSource(i);
            ds.testAllConnections();
        }
    }

    public String toString() {
        return "Data Source Pool Manager";
    }

    /**
     * Performs no validation; the associations are checked in
     * validateAndFixupAssociations.
     *
     * @exception com.brinera.ap.APException
     */
    public void validate()
            throws APException {
    }

    /**
     * Build a map containing all datasources contained in a directory structure
     *
     * @param dir Directory to be parsed
     */
    private void buildMapOfDataSources(HssConnDirectory dir)
            throws APException {
        // Without a directory, the data source map stays empty.
        if (dir == null) {
            return;
        }

        // Recurses into subdirectories. A data source reachable twice in the tree fails with
        // "4050" from addDataSource.
        for (int i = 0; i < dir.getEntryCount(); i++) {
            if (dir.isDataSource(i)) {
                IAPConnDataSource ds = dir.getDataSource(i);
                addDataSource(ds);
            } else {
                if (dir.isSubDirectory(i)) {
                    HssConnDirectory d =
                            (HssConnDirectory) dir.getSubDirectory(i);
                    buildMapOfDataSources(d);
                }
            }
        }
    }

    /**
     * Initialize the HssConn instance.
     */
    private void commonInit(HssComponentState state) {
        m_dataSources = new Hashtable();
        m_poolConfigs = new Hashtable();
        m_directory = null;
        setState(state);
        m_encryptionOn = false;
    }

    /**
     * Go through the directory structure
     * and fix up ids of datasources, replacing them with the actual instance.
     * This is called after directory is populated.
     *
     * @param dir
     */
    private void fixupDataSourceIdAssociations(HssConnDirectory dir)
            throws APException {
        if (dir == null) {
            return;
        }

        // Directories may name data sources by id. Each id must match, ignoring case, a data
        // source mapped in step 3 of validateAndFixupAssociations; otherwise "1223" is raised.
        for (int j = 0; j < dir.getDataSourceIdCount(); j++) {
            String dsid = dir.getDataSourceId(j);
            IAPConnDataSource ds = this.getDataSource(dsid);

            if (ds == null) {
                Object[] args = {dsid};
                UtilityException utilExc =
                        this.getState().createException(
                                "1223", args);
                throw new APException(utilExc);
            } else {
                // Adds the resolved data source to the directory that named it.
                dir.addDataSource((HssConnDataSource) ds);
            }
        }

        for (int i = 0; i < dir.getEntryCount(); i++) {
            if (dir.isSubDirectory(i)) {
                HssConnDirectory d = (HssConnDirectory) dir.getSubDirectory(i);
                fixupDataSourceIdAssociations(d);
            }
        }
    }

    /**
     * Decrypt passwords in all the datasource pools
     */
    private void fixupPoolPasswords(HssConnDirectory dir)
            throws APException {
        IAPConnDataSource ds;
        HssConnPool pool;
        Enumeration e;
        int j;

        // Covers every data source in the map. Each call decodes the stored passwords once more,
        // so it must run only once per load.
        e = m_dataSources.elements();

        while (e.hasMoreElements()) {
            ds = (IAPConnDataSource) e.nextElement();

            for (j = 0; j < ds.getPoolCount(); j++) {
                pool = (HssConnPool) ds.getPool(j);
                pool.setPassword(HssConnPool.decrypt64(pool.getPassword()));
            }
        }
    }

    /**
     * Go through the directory structure
     * and setup references of the pool to the datasource.
     *
     * @param dir
     */
    private void fixupPoolToDataSourceAssociations(HssConnDirectory dir)
            throws APException {
        if (dir == null) {
            return;
        }

        for (int i = 0; i < dir.getEntryCount(); i++) {
            if (dir.isDataSource(i)) {
                IAPConnDataSource ds = dir.getDataSource(i);
                HssConnPool pool;

                for (int j = 0; j < ds.getPoolCount(); j++) {
                    pool = (HssConnPool) ds.getPool(j);
                    // Points each pool back at the data source that lists it.
                    pool.setDataSource(ds);
                }
            } else {
                if (dir.isSubDirectory(i)) {
                    HssConnDirectory d =
                            (HssConnDirectory) dir.getSubDirectory(i);
                    fixupPoolToDataSourceAssociations(d);
                }
            }
        }
    }

    /**
     * Go through the directory structure
     * and fix up ids of pool profiles, replacing them with the actual instance.
     * This is called after directory is populated.
     *
     * @param dir
     */
    private void fixupPoolToPoolProfileAssociations(HssConnDirectory dir)
            throws APException {
        if (dir == null) {
            return;
        }

        for (int i = 0; i < dir.getEntryCount(); i++) {
            if (dir.isDataSource(i)) {
                IAPConnDataSource ds = dir.getDataSource(i);
                HssConnPool pool;

                for (int j = 0; j < ds.getPoolCount(); j++) {
                    pool = (HssConnPool) ds.getPool(j);

                    // The config id must not be null and matches without regard to case. An
                    // unknown id raises "1225" with the pool name and that id.
                    IAPConnPoolConfig profile =
                            this.getPoolConfig(pool.getPoolConfigId());

                    if (profile == null) {
                        Object[] args = {pool.getName(), pool.getPoolConfigId()
                        };

                        UtilityException utilExc =
                                this.getState().
                                        createException("1225", args);
                        throw new APException(utilExc);
                    } else {
                        pool.setPoolConfig(profile);
                    }
                }
            } else {
                if (dir.isSubDirectory(i)) {
                    HssConnDirectory d =
                            (HssConnDirectory) dir.getSubDirectory(i);
                    fixupPoolToPoolProfileAssociations(d);
                }
            }
        }
    }

    /**
     * Setup the associations between the various objects here
     * <xmp>
     * 1. Check out all the IDs that are used - to and from etc.
     * 2. Setup references of HssConnPool to its ProfileId
     * 3. Setup references of HssConnPool to its DataSourceId
     * </xmp>
     */
    private void validateAndFixupAssociations()
            throws APException {
        // 1. validate all the necessary fields are set,
        // raise an exception otherwise.

        this.validate();

        //
        // 2. Fixup references to the state object in all children.
        //

        if (m_directory != null) {
            ((HssConnDirectory) m_directory).setState(this.getState());
        }

        // Step order matters: step 5 looks ids up in the map built by step 3, and step 4 expects
        // m_poolConfigs to hold every config already.
        HssConnPoolConfig config;
        Enumeration p;

        // Gives every pool config the manager's state so that it can build its messages.
        p = m_poolConfigs.elements();

        while (p.hasMoreElements()) {
            config = (HssConnPoolConfig) p.nextElement();
            config.setState(this.getState());
        }

        //
        // 3. Build a map of all datasources - constitute the pool of datasources
        // that could be referenced from the directory structure.
        //

        buildMapOfDataSources((HssConnDirectory) this.getDirectory());

        // 4. Fix the pool to pool profile link
        //

        fixupPoolToPoolProfileAssociations((HssConnDirectory) this.
                getDirectory());

        // 5. Fix the datasource to datasourceid link

        fixupDataSourceIdAssociations((HssConnDirectory) this.getDirectory());

        // 6. Fix the pool to datasource link

        fixupPoolToDataSourceAssociations((HssConnDirectory) this.
                getDirectory());

        // 7.
        // Decrypt the passwords in all the pools if encryption is on.

        if (m_encryptionOn == true) {
            // Passwords are decoded only here, and only when the configuration set encryption to
            // true.
            fixupPoolPasswords((HssConnDirectory) this.getDirectory());
        }

    }

}
