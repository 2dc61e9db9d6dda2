package com.brinera.ap.adm.cache;

import com.brinera.ap.cache.IAPConnCacheObject;
import com.brinera.utility.component.HssComponentState;

import java.util.Properties;

/**
 * Base for cached connection objects: name, description, user properties and component state.
 * Name, description and properties are guarded by the object lock; state is not.
 */
public class HssCacheObject implements IAPConnCacheObject {

    /**
     * The description which is associated with this CacheObject
     */
    String m_description;
    /**
     * The component state contain this component Utility state
     * and Utility resources
     */
    HssComponentState m_state = null;

    /**
     * A property object containing any User defined properties
     * which are associated with this CacheObject
     */
    Properties m_userProperties;
    /**
     * The name of the Cache object
     */
    String m_name = null;

    /**
     * Constructs a new, empty CacheObject object
     */
    public HssCacheObject() {
        m_description = null;
        // Properties is a Hashtable, so a null key or value passed to setUserProperty throws
        // NullPointerException.
        m_userProperties = new Properties();
    }

    /**
     * Sets the description of this CacheObject
     * @param description the CacheObject description
     */
    public synchronized void setDescription(String description) {
        m_description = description;
    }

    /**
     * Retrieves the CacheObject description
     * @return the CacheObject description
     */
    public synchronized String getDescription() {
        return m_description;
    }

    /**
     * Sets the CacheObject name
     *
     * @param name
     */
    public synchronized void setName(String name) {
        m_name = name;
    }

    /**
     * Retrieves the CacheObject name
     *
     * @return Retrieves the CacheObject name
     */
    public synchronized String getName() {
        return m_name;
    }

    /**
     * Sets the component state associated with this Cache Object.
     *
     * @param state An HssComponentState instance for the Cache component
     */
    public void setState(HssComponentState state) {
        // Not synchronized, unlike the other setters. HssConnDataSource overrides this to hand the
        // state down to its pools.
        m_state = state;
    }

    /**
     * Retrieves the component state associated with the Cache component.
     *
     * @return An HssComponentState instance for the Cache component
     */
    public HssComponentState getState() {
        return m_state;
    }

    /**
     * Sets the Object User defined property. User properties created using
     * this method are unique to the Object and will not effect other Objects.
     *
     * @param key the key for this object element
     * @param value the value for this object element
     */
    public synchronized void setUserProperty(String key, String value) {
        m_userProperties.put(key, value);
    }

    /**
     * Retrieves the value of the key User defined CacheObject property.
     *
     * @param key The key of the user defined property
     * @return the value of the user defined property
     */
    public synchronized String getUserProperty(String key) {
        // Returns null when the key was never set.
        return m_userProperties.getProperty(key);
    }
}
