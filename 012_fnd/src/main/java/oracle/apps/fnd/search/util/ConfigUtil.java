package oracle.apps.fnd.search.util;

import java.util.ArrayList;

import oracle.apps.fnd.search.ChangeEvent;
import oracle.apps.fnd.search.ConfigManager;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.SearchableBusinessObject;

/*
 * ConfigUtil
 * configuration utility functions implementation
 */

class ConfigUtil {
    public final static String RCS_ID =
                "$Header: ConfigUtil.java 120.2.12010000.2 2009/04/14 14:42:38 builder noship $";
    private static ConfigManager m_configManager = null;
    private static final String m_defaultConfigClass = "oracle.apps.fnd.search.impl.EbsConfigImpl";
    /**
     * Prefix for names of seeded objects, returned by getSeedPrefix.
     */
    private static final String EBS_SEEDED_OBJECT_NAME_PREFIX = "EBIZOBJ:";
    /**
     * Prefix for names of custom objects, returned by getCustomPrefix.
     */
    private static final String EBS_CUSTOM_OBJECT_NAME_PREFIX = "EBIZXXOBJ:";

    static {
        ConfigUtil cfg = new ConfigUtil();
        cfg._init();
    }

    /**
     * All the static methods below delegate to this single shared manager.
     */
    static ConfigManager getConfigManager() {
        return m_configManager;
    }
    
    static String getInstallBase() {
        return m_configManager.getInstallBase();
    }
    
    static String getInstallVersion(SearchContext sCtx) {
        return m_configManager.getInstallVersion(sCtx);
    }
    
    static boolean isSeedEnv(SearchContext sCtx) {
        return m_configManager.isSeedEnv(sCtx);
    }
    
    /**
     * Check if currently logged in user is anonymous
     *
     * @param sCtx Search context.
     * @return true if the session is anonymous.
     *
     */
    static boolean checkAnonymousSession(SearchContext sCtx) {
        return m_configManager.checkAnonymousSession(sCtx);
    }
    
    /**
     * Returns an array of module names that user is allowed to view/search
     */

    static String[] getModules(SearchContext sCtx, Object[] filters) {
        return m_configManager.getModules(sCtx, filters);
    }

    /**
     * Returns an array of user targets that user is allowed to view/search.
     *
     * @param sCtx      Search context.
     * @param filters   Object array of filters.
     *
     */

    static String[] getUITargets(SearchContext sCtx, Object[] filters) {
        return m_configManager.getUITargets(sCtx, filters);
    }

    /**
     * Gets display URL for UI target and search record.
     *
     * @param sCtx        Search context.
     * @param targetFunc  Target on which record of object will be diplayed.
     * @param params      Parameters of the search record.
     * @return Target display url.
     * @throws java.lang.Exception  If there is error getting URL.
     *
     */

    static String getDisplayLink(SearchContext sCtx, String targetFunc, String params) throws Exception {
        return m_configManager.getDisplayLink(sCtx, targetFunc, params);
    }

    static ChangeEvent getChangeEventHandler() {
        return m_configManager.getChangeEventHandler();
    }

    static String[] getSearchGroups(SearchContext sCtx, String objectName) {
        return m_configManager.getSearchGroups(sCtx, objectName);
    }

    static String getTableOwner(SearchContext sCtx, String tableName) {
        return m_configManager.getTableOwner(sCtx, tableName);
    }

    static String[] getSupportedObjectTypes(SearchContext sCtx) {
        return m_configManager.getSupportedObjectTypes(sCtx);
    }

    static SearchableBusinessObject getSearchableBusinessObject(String objectType) {
        return m_configManager.getSearchableBusinessObject(objectType);
    }


    static String getSeedPrefix(){
        return ConfigUtil.EBS_SEEDED_OBJECT_NAME_PREFIX;
    }

    static String getCustomPrefix(){
        return ConfigUtil.EBS_CUSTOM_OBJECT_NAME_PREFIX;
    }
    
    static ArrayList getEntityRelations(SearchContext sCtx, ArrayList entities) {
        return m_configManager.getEntityRelations(sCtx, entities);
    }

    private synchronized void _init() {
        if (m_configManager == null) {
            // The APPSEARCH_CONFIG_CLASS system property overrides the default implementation. A
            // null or empty value falls back to EbsConfigImpl.
            String cfgClass = System.getProperty("APPSEARCH_CONFIG_CLASS");
            if (cfgClass == null || "".equals(cfgClass))
                cfgClass = ConfigUtil.m_defaultConfigClass;

            try {
                // The class is loaded with the context class loader of whichever thread first
                // triggers class initialisation.
                ClassLoader loader = Thread.currentThread().getContextClassLoader();
                // The class must implement ConfigManager and have an accessible no-argument
                // constructor. A load, instantiation or cast failure is rethrown carrying only the
                // original message.
                m_configManager = (ConfigManager) loader.loadClass(cfgClass).newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage());
            }
        }
    }
}
