package oracle.xdo.servlet.resources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.data.DataSource;
import oracle.xdo.servlet.security.ActionImpl;
import oracle.xdo.servlet.security.DataSourceSecurityFilter;
import oracle.xdo.servlet.security.PolicyImpl;
import oracle.xdo.servlet.security.RoleSubject;
import oracle.xdo.servlet.security.UserSubject;
import oracle.xdo.servlet.security.XDOPrincipal;

/**
 * DataSourceConfig implimentation
 **/

public abstract class DataSourceConfigImpl implements DataSourceConfig {
    /**
     * Data sources live in one map per type, keyed by name: file, ldap, olap, jbo, wsdl and http
     * have their own maps, and every other type goes here. Security filters sit in a single map
     * shared by all types, so one name stored under two types shares one filter.
     */
    protected HashMap<String, DataSource> m_dataSources =
        new HashMap<String, DataSource>(20);
     protected HashMap<String, DataSource> m_fileDataSources;
    /**
     * Keyed by the same name as the data source. See securityCheck for what a missing entry means.
     */
    protected HashMap<String, DataSourceSecurityFilter> m_securityFilters =
        new HashMap<String, DataSourceSecurityFilter>(20);
    protected HashMap<String, DataSource> m_ldapDataSources;
    protected HashMap<String, DataSource> m_olapDataSources;
    protected HashMap<String, DataSource> m_jboDataSources;
    protected HashMap<String, DataSource> m_wsdlDataSources;
    protected HashMap<String, DataSource> m_httpDataSources;
    private final static int TYPE_GLOBAL = 0;
    private final static int TYPE_LOCAL = 1;
    public DataSourceConfigImpl() {
      m_fileDataSources = new HashMap<String, DataSource>(10);
      m_ldapDataSources = new HashMap<String, DataSource>(10);
      m_olapDataSources = new HashMap<String, DataSource>(10);
      m_jboDataSources = new HashMap<String, DataSource>(10);
      m_wsdlDataSources = new HashMap<String, DataSource>(10);
      m_httpDataSources = new HashMap<String, DataSource>(10);
    }
    /**
     * Will return the datasource configuration information for datasource ID dataSourceName.
     * @return DataSource datasource configuration
     */
    public synchronized DataSource getDataSource(String dataSourceName) {
        // Returns null for an unknown name, and no security check is applied.
        DataSource ds = m_dataSources.get(dataSourceName);
        return ds;
    }

    /**
     * Will return the datasource data for datasource ID dataSourceName.
     * @return DataSource datasource data
     */
    public synchronized DataSource getFileDataSource(String dataSourceName) {
        DataSource ds = m_fileDataSources.get(dataSourceName);
        return ds;
    }

    public synchronized DataSource getLdapDataSource(String dataSourceName) {
        DataSource ds = m_ldapDataSources.get(dataSourceName);
        return ds;
    }

    public synchronized DataSource getOlapDataSource(String dataSourceName) {
        DataSource ds = m_olapDataSources.get(dataSourceName);
        return ds;
    }

    public synchronized DataSource getJboDataSource(String dataSourceName) {
        DataSource ds = m_jboDataSources.get(dataSourceName);
        return ds;
    }

    public synchronized DataSource getWSDLDataSource(String dataSourceName) {
        DataSource ds = m_wsdlDataSources.get(dataSourceName);
        return ds;
    }

    public synchronized DataSource getHTTPDataSource(String dataSourceName) {
        DataSource ds = m_httpDataSources.get(dataSourceName);
        return ds;
    }

    /**
     * Will return the datasource for the given name if it passes the security
     * filter set for the datasource
     *
     * @param dataSourceName datasource name requested
     * @return DataSource the data source, or null if the security check fails.
     */
    public synchronized DataSource getSecuredDataSource(String dataSourceName) {
        // The check comes first. A stored name without a filter returns null here, the same result
        // as an unknown name.
        if (securityCheck(dataSourceName)) {
            DataSource ds = m_dataSources.get(dataSourceName);
            return ds;
        } else {
            return null;
        }
    }


    /**
     * Will return the file datasource for the given name if it passes the security
     * filter set for the datasource
     *
     * @param dataSourceName datasource name requested
     * @return DataSource the data source, or null if the security check fails.
     */
    public synchronized DataSource getSecuredFileDataSource(String dataSourceName) {
        if (securityCheck(dataSourceName)) {
            DataSource ds = m_fileDataSources.get(dataSourceName);
            return ds;
        } else {
            return null;
        }
    }


    /**
     * Will return the ldap datasource for the given name if it passes the security
     * filter set for the datasource
     *
     * @param dataSourceName datasource name requested
     * @return DataSource the data source, or null if the security check fails.
     */
    public synchronized DataSource getSecuredLdapDataSource(String dataSourceName) {
        if (securityCheck(dataSourceName)) {
            DataSource ds = m_ldapDataSources.get(dataSourceName);
            return ds;
        } else {
            return null;
        }
    }

    public synchronized DataSource getSecuredJboDataSource(String dataSourceName) {
        if (securityCheck(dataSourceName)) {
            DataSource ds = m_jboDataSources.get(dataSourceName);
            return ds;
        } else {
            return null;
        }
    }

    public synchronized DataSource getSecuredOlapDataSource(String dataSourceName) {
        if (securityCheck(dataSourceName)) {
            DataSource ds = m_olapDataSources.get(dataSourceName);
            return ds;
        } else {
            return null;
        }
    }

    public synchronized DataSource getSecuredWSDLDataSource(String dataSourceName) {
        if (securityCheck(dataSourceName)) {
            // Calling the synchronized getter while this monitor is held does not block, since
            // Java monitors are reentrant.
            return getWSDLDataSource(dataSourceName);
        } else {
            return null;
        }
    }

    public synchronized DataSource getSecuredHTTPDataSource(String dataSourceName) {
        if (securityCheck(dataSourceName)) {
            return getHTTPDataSource(dataSourceName);
        } else {
            return null;
        }
    }

    /**
     * Will return all available datasources
     *
     * @return DataSource[]
     */
    public synchronized DataSource[] getDataSources() {
        String names[] = getDataSourceNames();
        DataSource[] dataSources = new DataSource[names.length];

        // The result follows the sorted name order, not the map's iteration order.
        for(int j=0;j<dataSources.length;j++)
            dataSources[j] = m_dataSources.get(names[j]);

        return dataSources;
    }

    /**
     * Will return all available ldap datasources
     *
     * @return DataSource[]
     */
    public synchronized DataSource[] getLdapDataSources() {
        String names[] = getLdapDataSourceNames();
        DataSource[] dataSources = new DataSource[names.length];

        for(int j=0;j<dataSources.length;j++)
            dataSources[j] = m_ldapDataSources.get(names[j]);

        return dataSources;
    }
    /**
     * Will return all available jbo datasources
     *
     * @return DataSource[] for jbo
     */
    public synchronized DataSource[] getJboDataSources() {
        String names[] = getJboDataSourceNames();
        DataSource[] dataSources = new DataSource[names.length];

        for(int j=0;j<dataSources.length;j++)
            dataSources[j] = m_jboDataSources.get(names[j]);

        return dataSources;
    }
    /**
     * Will return all available olap datasources
     *
     * @return DataSource[] for olap
     */
    public synchronized DataSource[] getOlapDataSources() {
        String names[] = getOlapDataSourceNames();
        DataSource[] dataSources = new DataSource[names.length];

        for(int j=0;j<dataSources.length;j++)
            dataSources[j] = m_olapDataSources.get(names[j]);

        return dataSources;
    }
    /**
     * Will return all available wsdl datasources
     *
     * @return DataSource[] for wsdl
     */
    public synchronized DataSource[] getWSDLDataSources() {
        String[] names = getWSDLDataSourceNames();
        DataSource[] dataSources = new DataSource[names.length];

        for (int i = 0; i < dataSources.length; i++) {
            dataSources[i] = m_wsdlDataSources.get(names[i]);
        }

        return dataSources;
    }
    /**
     * Will return all available http datasources
     *
     * @return DataSource[] for http
     */
    public synchronized DataSource[] getHTTPDataSources() {
        String[] names = getHTTPDataSourceNames();
        DataSource[] dataSources = new DataSource[names.length];

        for (int i = 0; i < dataSources.length; i++) {
            dataSources[i] = m_httpDataSources.get(names[i]);
        }

        return dataSources;
    }

    /**
     * Returns the data sources that pass the security
     * filter set for the datasource
     *
     * @return DataSource[] the datasources that pass the security check.
     */
    public synchronized DataSource[] getSecuredDataSources() {
        String names[] = getDataSourceNames();
        // The capacity is only an upper bound. toArray returns an array sized to the entries that
        // pass, and an empty array, never null, when none do.
        ArrayList<DataSource> dataSources = new ArrayList<DataSource>(names.length);
        for(int j=0;j<names.length;j++) {
              if (securityCheck(names[j])) {
                  dataSources.add(m_dataSources.get(names[j]));
              }
        }

        return dataSources.toArray(new DataSource[0]);
    }

    /**
     * Returns the data sources that are local to the current user
     * according to the security filter set for the datasource
     *
     * @return DataSource[] the current user's local datasources.
     */
    public synchronized DataSource[] getMyDataSources() {
        // All names, not just the secured ones. A source is kept whenever its filter marks it
        // local to the current user, whether or not the read check would pass.
        String names[] = getDataSourceNames();
        ArrayList<DataSource> dataSources = new ArrayList<DataSource>(names.length);
        for(int j=0;j<names.length;j++) {
              if (isMyLocalDataSource(names[j])) {
                  dataSources.add(m_dataSources.get(names[j]));
              }
        }

        return dataSources.toArray(new DataSource[0]);
    }



    /**
     * Returns the file data sources that pass the security
     * filter set for the datasource
     *
     * @return DataSource[] the file datasources that pass the security check.
     */
    public synchronized DataSource[] getSecuredFileDataSources() {
        // These names already passed securityCheck, and the loop applies it again to each name
        // against the same filter map.
        String names[] = getSecuredFileDataSourceNames();
        ArrayList<DataSource> dataSources = new ArrayList<DataSource>(names.length);
        for(int j=0;j<names.length;j++) {
              if (securityCheck(names[j])) {
                  dataSources.add(m_fileDataSources.get(names[j]));
              }
        }

        return dataSources.toArray(new DataSource[0]);
    }


    /**
     * Returns the ldap data sources that pass the security
     * filter set for the datasource
     *
     * @return DataSource[] the ldap datasources that pass the security check.
     */
    public synchronized DataSource[] getSecuredLdapDataSources() {
        String names[] = getSecuredLdapDataSourceNames();
        ArrayList<DataSource> dataSources = new ArrayList<DataSource>(names.length);
        for(int j=0;j<names.length;j++) {
              if (securityCheck(names[j])) {
                  dataSources.add(m_ldapDataSources.get(names[j]));
              }
        }

        return dataSources.toArray(new DataSource[0]);
    }

    public synchronized DataSource[] getSecuredJboDataSources() {
        String names[] = getSecuredJboDataSourceNames();
        ArrayList<DataSource> dataSources = new ArrayList<DataSource>(names.length);
        for(int j=0;j<names.length;j++) {
              if (securityCheck(names[j])) {
                  dataSources.add(m_jboDataSources.get(names[j]));
              }
        }

        return dataSources.toArray(new DataSource[0]);
    }

    public synchronized DataSource[] getSecuredOlapDataSources() {
        String names[] = getSecuredOlapDataSourceNames();
        ArrayList<DataSource> dataSources = new ArrayList<DataSource>(names.length);
        for(int j=0;j<names.length;j++) {
              if (securityCheck(names[j])) {
                  dataSources.add(m_olapDataSources.get(names[j]));
              }
        }

        return dataSources.toArray(new DataSource[0]);
    }

    public synchronized DataSource[] getSecuredWSDLDataSources() {
        String names[] = getSecuredWSDLDataSourceNames();
        ArrayList<DataSource> dataSources = new ArrayList<DataSource>(names.length);
        for (int j=0;j<names.length;j++) {
            if (securityCheck(names[j])) {
                dataSources.add(m_wsdlDataSources.get(names[j]));
            }
        }

        return dataSources.toArray(new DataSource[0]);
    }

    public synchronized DataSource[] getSecuredHTTPDataSources() {
        String names[] = getSecuredHTTPDataSourceNames();
        ArrayList<DataSource> dataSources = new ArrayList<DataSource>(names.length);
        for (int j=0;j<names.length;j++) {
            if (securityCheck(names[j])) {
                dataSources.add(m_httpDataSources.get(names[j]));
            }
        }

        return dataSources.toArray(new DataSource[0]);
    }


    /**
     * Returns the olap data sources that pass the security check and
     * are local to the current user
     *
     * @return DataSource[] the current user's local olap datasources.
     */
    public synchronized DataSource[] getMyOlapDataSources() {
        // Starts from the secured names, so a source is returned only if it both passes the read
        // check and is local to the current user. getMyDataSources starts from all names instead
        // and applies only the local check.
        String names[] = getSecuredOlapDataSourceNames();
        ArrayList<DataSource> dataSources = new ArrayList<DataSource>(names.length);
        for(int j=0;j<names.length;j++) {
              if (isMyLocalDataSource(names[j])) {
                  dataSources.add(m_olapDataSources.get(names[j]));
              }
        }

        return dataSources.toArray(new DataSource[0]);
    }

    public synchronized DataSource[] getMyWSDLDataSources() {
        String names[] = getSecuredWSDLDataSourceNames();

        ArrayList<DataSource> dataSources = new ArrayList<DataSource>(names.length);

        for (int j = 0; j < names.length; j++) {
            if (isMyLocalDataSource(names[j])) {
                dataSources.add(m_wsdlDataSources.get(names[j]));
            }
        }

        return dataSources.toArray(new DataSource[0]);
    }

    public synchronized DataSource[] getMyHTTPDataSources() {
        String names[] = getSecuredHTTPDataSourceNames();

        ArrayList<DataSource> dataSources = new ArrayList<DataSource>(names.length);

        for (int j = 0; j < names.length; j++) {
            if (isMyLocalDataSource(names[j])) {
                dataSources.add(m_httpDataSources.get(names[j]));
            }
        }

        return dataSources.toArray(new DataSource[0]);
    }

    /**
     * Will return the sorted array of  datasources names
     *
     * @return String[] the global datasources names.
     */
    public synchronized String[] getDataSourceNames() {
        Iterator<String> iter = m_dataSources.keySet().iterator();
        ArrayList<String> names = new ArrayList<String>(m_dataSources.size());

        while (iter.hasNext()) {
            String name = iter.next();
            names.add(name);
        }

        String[] dsNames = names.toArray(new String[0]);
        // Natural String order is case-sensitive. For names "alpha", "Beta" and "Zed" the result
        // is "Beta", "Zed", "alpha", since uppercase letters sort before lowercase.
        Arrays.sort(dsNames);
        return dsNames;
    }

   /**
     * Will return the sorted array of datasources names that pass security check
     *
     * @return String[] the global datasources names.
     */
    public synchronized String[] getSecuredDataSourceNames() {
        Iterator<String> iter = m_dataSources.keySet().iterator();
        ArrayList<String> names = new ArrayList<String>(m_dataSources.size());

        while (iter.hasNext()) {
            String name = iter.next();
            if (securityCheck(name))
                names.add(name);
        }

        String[] dsNames = names.toArray(new String[0]);
        Arrays.sort(dsNames);
        return dsNames;
    }

    /**
     * Will return the sorted array of datasources names that are local to the current user
     *
     * @return String[] the current user's local datasources names.
     */
    public synchronized String[] getMyDataSourceNames() {
        Iterator<String> iter = m_dataSources.keySet().iterator();
        ArrayList<String> names = new ArrayList<String>(m_dataSources.size());

        while (iter.hasNext()) {
            String name = iter.next();
            if (isMyLocalDataSource(name))
                names.add(name);
        }

        String[] dsNames = names.toArray(new String[0]);
        Arrays.sort(dsNames);
        return dsNames;
    }


    /**
     * Will return the sorted array of file datasources names
     *
     * @return String[] the file datasources names.
     */
    public synchronized String[] getFileDataSourceNames() {
        Iterator<String> iter = m_fileDataSources.keySet().iterator();
        ArrayList<String> names = new ArrayList<String>(m_fileDataSources.size());

        while (iter.hasNext()) {
            String name = iter.next();
            names.add(name);
        }

        String[] dsNames = names.toArray(new String[0]);
        Arrays.sort(dsNames);
        return dsNames;
    }


   /**
     * Will return the sorted array of file datasources names that pass security check
     *
     * @return String[] the file datasources names.
     */
    public synchronized String[] getSecuredFileDataSourceNames() {
        Iterator<String> iter = m_fileDataSources.keySet().iterator();
        ArrayList<String> names = new ArrayList<String>(m_fileDataSources.size());

        while (iter.hasNext()) {
            String name = iter.next();
            if (securityCheck(name))
                names.add(name);
        }

        String[] dsNames = names.toArray(new String[0]);
        Arrays.sort(dsNames);
        return dsNames;
    }

    /**
     * Will return the sorted array of ldap datasources names
     *
     * @return String[] the ldap datasources names.
     */
    public synchronized String[] getLdapDataSourceNames() {
        Iterator<String> iter = m_ldapDataSources.keySet().iterator();
        ArrayList<String> names = new ArrayList<String>(m_ldapDataSources.size());

        while (iter.hasNext()) {
            String name = iter.next();
            names.add(name);
        }

        String[] dsNames = names.toArray(new String[0]);
        Arrays.sort(dsNames);
        return dsNames;
    }

   /**
     * Will return the sorted array of ldap datasources names that pass security check
     *
     * @return String[] the ldap datasources names.
     */
    public synchronized String[] getSecuredLdapDataSourceNames() {
        Iterator<String> iter = m_ldapDataSources.keySet().iterator();
        ArrayList<String> names = new ArrayList<String>(m_ldapDataSources.size());

        while (iter.hasNext()) {
            String name = iter.next();
            if (securityCheck(name))
                names.add(name);
        }

        String[] dsNames = names.toArray(new String[0]);
        Arrays.sort(dsNames);
        return dsNames;
    }
    /**
     * Will return the sorted array of jbo datasources names
     *
     * @return String[] the jbo datasources names.
     */
    public synchronized String[] getJboDataSourceNames() {
        Iterator<String> iter = m_jboDataSources.keySet().iterator();
        ArrayList<String> names = new ArrayList<String>(m_jboDataSources.size());

        while (iter.hasNext()) {
            String name = iter.next();
            names.add(name);
        }

        String[] dsNames = names.toArray(new String[0]);
        Arrays.sort(dsNames);
        return dsNames;
    }

   /**
     * Will return the sorted array of jbo datasources names that pass security check
     *
     * @return String[] the jbo datasources names.
     */
    public synchronized String[] getSecuredJboDataSourceNames() {
        Iterator<String> iter = m_jboDataSources.keySet().iterator();
        ArrayList<String> names = new ArrayList<String>(m_jboDataSources.size());

        while (iter.hasNext()) {
            String name = iter.next();
            if (securityCheck(name))
                names.add(name);
        }

        String[] dsNames = names.toArray(new String[0]);
        Arrays.sort(dsNames);
        return dsNames;
    }
    /**
     * Will return the sorted array of olap datasources names
     *
     * @return String[] the olap datasources names.
     */
    public synchronized String[] getOlapDataSourceNames() {
        Iterator<String> iter = m_olapDataSources.keySet().iterator();
        ArrayList<String> names = new ArrayList<String>(m_olapDataSources.size());

        while (iter.hasNext()) {
            String name = iter.next();
            names.add(name);
        }

        String[] dsNames = names.toArray(new String[0]);
        Arrays.sort(dsNames);
        return dsNames;
    }

   /**
     * Will return the sorted array of olap datasources names that pass security check
     *
     * @return String[] the olap datasources names.
     */
    public synchronized String[] getSecuredOlapDataSourceNames() {
        Iterator<String> iter = m_olapDataSources.keySet().iterator();
        ArrayList<String> names = new ArrayList<String>(m_olapDataSources.size());

        while (iter.hasNext()) {
            String name = iter.next();
            if (securityCheck(name))
                names.add(name);
        }

        String[] dsNames = names.toArray(new String[0]);
        Arrays.sort(dsNames);
        return dsNames;
    }

    public synchronized String[] getWSDLDataSourceNames() {
        Iterator<String> iter = m_wsdlDataSources.keySet().iterator();
        ArrayList<String> names = new ArrayList<String>(m_wsdlDataSources.size());

        while (iter.hasNext()) {
            String name = iter.next();
            names.add(name);
        }

        String[] dsNames = names.toArray(new String[0]);
        Arrays.sort(dsNames);

        return dsNames;
    }

    public synchronized String[] getSecuredWSDLDataSourceNames() {
        Iterator<String> iter = m_wsdlDataSources.keySet().iterator();
        ArrayList<String> names = new ArrayList<String>(m_wsdlDataSources.size());

        while (iter.hasNext()) {
            String name = iter.next();

            if (securityCheck(name))
                names.add(name);
        }

        String[] dsNames = names.toArray(new String[0]);
        Arrays.sort(dsNames);

        return dsNames;
    }

    public synchronized String[] getHTTPDataSourceNames() {
        Iterator<String> iter = m_httpDataSources.keySet().iterator();
        ArrayList<String> names = new ArrayList<String>(m_httpDataSources.size());

        while (iter.hasNext()) {
            String name = iter.next();
            names.add(name);
        }

        String[] dsNames = names.toArray(new String[0]);
        Arrays.sort(dsNames);

        return dsNames;
    }

    public synchronized String[] getSecuredHTTPDataSourceNames() {
        Iterator<String> iter = m_httpDataSources.keySet().iterator();
        ArrayList<String> names = new ArrayList<String>(m_httpDataSources.size());

        while (iter.hasNext()) {
            String name = iter.next();

            if (securityCheck(name))
                names.add(name);
        }

        String[] dsNames = names.toArray(new String[0]);
        Arrays.sort(dsNames);

        return dsNames;
    }

    /**
     * Stores the datasource under the given name in the map matching
     * its type.
     *
     * @param name datasource name
     * @param ds datasource
     */
    public synchronized void addDataSource(String name, DataSource ds) {
        // A null name or data source is ignored silently. This overload never touches
        // m_securityFilters, so an existing filter for the name stays. A source with no filter is
        // hidden from the secured and local lookups.
        if ((name == null) || (ds == null))
            return;
        // The type is matched case-sensitively, and any other value, such as "FILE" or a null
        // type, lands in m_dataSources. Re-adding a name under a different type puts it in the new
        // map but leaves the old entry in the previous map until removeDataSource is called.
        if ("file".equals(ds.getType()))
            m_fileDataSources.put(name, ds);
        else if ("ldap".equals(ds.getType()))
            m_ldapDataSources.put(name, ds);
        else if ("olap".equals(ds.getType()))
            m_olapDataSources.put(name, ds);
        else if ("jbo".equals(ds.getType()))
            m_jboDataSources.put(name, ds);
        else if ("wsdl".equals(ds.getType()))
            m_wsdlDataSources.put(name, ds);
        else if ("http".equals(ds.getType()))
            m_httpDataSources.put(name, ds);
        else
            m_dataSources.put(name, ds);
    }

    /**
     * Stores the datasource under the given id in the map matching
     * its type, together with its security filter if one is given.
     *
     * @param id datasource id
     * @param ds datasource
     * @param filter security filter for the datasource
     */
    public synchronized void addDataSource(String id, DataSource ds,
                                           DataSourceSecurityFilter filter) {
        if ((id == null) || (ds == null))
            return;

        if ("file".equals(ds.getType()))
            m_fileDataSources.put(id, ds);
        else if ("ldap".equals(ds.getType()))
            m_ldapDataSources.put(id, ds);
        else if ("olap".equals(ds.getType()))
            m_olapDataSources.put(id, ds);
        else if ("jbo".equals(ds.getType()))
            m_jboDataSources.put(id, ds);
        else if ("wsdl".equals(ds.getType()))
            m_wsdlDataSources.put(id, ds);
        else if ("http".equals(ds.getType()))
            m_httpDataSources.put(id, ds);
        else
            m_dataSources.put(id, ds);

        // A null filter leaves any filter already stored under id in place, so re-adding a source
        // without a filter does not clear its access rules.
        if (filter != null) {
            m_securityFilters.put(id, filter);
        }
    }

    /**
     * Builds one policy granting the read action to every listed user and role. It then stores the
     * data source and a new filter holding only that policy, replacing any filter already kept
     * under id.
     */
    public synchronized void addDataSource(String id, DataSource ds, String[] usernames, String[] rolenames) {
            PolicyImpl policy = new PolicyImpl();
            // When both lists are null the method returns before anything is stored, so the data
            // source is not added at all. An empty array is not null: it still stores the source,
            // with a policy that has no subjects.
            if ((usernames == null) && (rolenames == null))
                   return;
            if (usernames != null) {
                for(int i=0; i<usernames.length; i++) {
                    policy.addSubject(new UserSubject(usernames[i]));
                }
            }
            if (rolenames != null) {
                for(int j=0; j<rolenames.length; j++) {
                    policy.addSubject(new RoleSubject(rolenames[j]));
                }
            }
        // The policy carries the read action only.
        policy.addAction(new ActionImpl("read",true));
            // ds must be non-null here, since its type is read directly and a null ds throws
            // NullPointerException.
            if ("file".equals(ds.getType()))
                m_fileDataSources.put(id, ds);
            	else if ("ldap".equals(ds.getType()))
                       m_ldapDataSources.put(id, ds);
            else if ("olap".equals(ds.getType()))
                   m_olapDataSources.put(id, ds);
            else if ("jbo".equals(ds.getType()))
                   m_jboDataSources.put(id, ds);
            else if ("wsdl".equals(ds.getType()))
                m_wsdlDataSources.put(id, ds);
            else if ("http".equals(ds.getType()))
                m_httpDataSources.put(id, ds);
            else
                   m_dataSources.put(id, ds);

            ArrayList<PolicyImpl> list = new ArrayList<PolicyImpl>(1);
            list.add(policy);
            DataSourceSecurityFilter filter = new DataSourceSecurityFilter(list);
            m_securityFilters.put(id, filter);
              }

    /**
     * Grants read to the listed users only. If usernames is null nothing is stored, because the
     * delegated call returns when both lists are null.
     */
    public synchronized void addLocalDataSource(String id, DataSource ds, String[] usernames) {
          addDataSource(id, ds, usernames, null);
    }

    /**
     * Grants read to the listed roles only. A bare null third argument is ambiguous at compile
     * time between this overload and the one taking a DataSourceSecurityFilter, so callers must
     * cast it.
     */
    public synchronized void addDataSource(String id, DataSource ds, String[] rolenames) {
          addDataSource(id, ds, null, rolenames);
    }

    /**
     * Will remove the internal cahced data for the data source
     * specified.
     *
     * @param id datasource id
     */
    public synchronized void removeDataSource(String id) {
        if (id == null)
              return;
        // The id is removed from every map because nothing records which type map holds it. The
        // filter goes too, so a later add under the same id starts without access rules unless one
        // is supplied.
        m_dataSources.remove(id);
           m_fileDataSources.remove(id);
           m_ldapDataSources.remove(id);
           m_olapDataSources.remove(id);
           m_jboDataSources.remove(id);
           m_wsdlDataSources.remove(id);
           m_httpDataSources.remove(id);
           m_securityFilters.remove(id);
    }

    //
    // returns true if the current user may read the datasource,
    // false if the check fails or no security filter is set
    private boolean securityCheck(String name) {
        // Absence of a filter means denial, not open access. A data source stored through the
        // two-argument addDataSource, or one whose filter was removed, fails this check. It is
        // then left out of every secured lookup and list.
        Object obj = m_securityFilters.get(name);
        if (obj != null) {
            DataSourceSecurityFilter filter = (DataSourceSecurityFilter)obj;
            // The current user comes from GlobalUser and must be an XDOPrincipal, otherwise this
            // cast throws ClassCastException.
            XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
            return filter.canRead(user);
        } else {
            return false;
        }
    }

    /**
     * Returns false when no filter is stored for the name. Otherwise the filter decides for the
     * current user.
     */
    public boolean isMyLocalDataSource(String name) {
        Object obj = m_securityFilters.get(name);
        if (obj != null) {
            DataSourceSecurityFilter filter = (DataSourceSecurityFilter)obj;
            XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
            return filter.isMyLocalDataSource(user);
        } else {
            return false;
        }

    }

    /**
     * Returns null, not an empty array, when no filter is stored for dsName.
     */
    public String[] getReadAllowedRoles(String dsName) {
        String[] roles = null;
        Object obj = m_securityFilters.get(dsName);
        if (obj != null) {
            DataSourceSecurityFilter filter = (DataSourceSecurityFilter)obj;
            roles = filter.getReadAllowedRoles();
        }

        return roles;
    }

    /**
     * Does nothing when no filter is stored for dsName. Read rights therefore cannot be granted
     * through this method to a source added without a filter.
     */
    public void setRoleReadAllowed(String dsName, String roleName, boolean allowed) {
        Object obj = m_securityFilters.get(dsName);
        if (obj != null) {
            DataSourceSecurityFilter filter = (DataSourceSecurityFilter)obj;
            filter.setRoleRead(roleName, allowed);
        }
    }

    /**
     * Returns null, not an empty array, when no filter is stored for dsName.
     */
    public String[] getReadAllowedUsers(String dsName) {
        String[] users = null;
        Object obj = m_securityFilters.get(dsName);
        if (obj != null) {
            DataSourceSecurityFilter filter = (DataSourceSecurityFilter)obj;
            users = filter.getReadAllowedUsers();
        }

        return users;
    }

    /**
     * Does nothing when no filter is stored for dsName.
     */
    public void setUserReadAllowed(String dsName, String userName, boolean allowed) {
        Object obj = m_securityFilters.get(dsName);
        if (obj != null) {
            DataSourceSecurityFilter filter = (DataSourceSecurityFilter)obj;
            filter.setUserRead(userName, allowed);
        }
    }
}
