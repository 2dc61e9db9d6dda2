package oracle.xdo.servlet.resources.catalog;

import java.util.Date;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.resources.Resource;

/**
 * Wrapper CatalogMetadata class. This wrapper uses the Resource object to get Metadata and translate to Metadata. 
 * If the Metadata properties are not in resource Metadata, the Resource attributes will be used:
 * <ul>
 *  <li>CreationDate</li>
 *  <li>DisplayName</li>
 *  <li>LastModifiedDate</li>
 *  <li>LastModifier</li>
 *  <li>Owner</li>
 * </ul>
 * Value in wrapper will overwrite the value in the Resource Metadata. The wrapper does not update the Resource Metadata.
 *
 */
public class ResourceMetadataImpl implements Metadata {
    private Resource resource = null;
    /**
     * Local overrides keyed by PropertyKey. Reads check this map before the resource metadata, and
     * nothing here writes back to the resource. The EnumMap rejects null keys and iterates in
     * PropertyKey declaration order.
     */
    private Map<PropertyKey, Object> map = new EnumMap<PropertyKey, Object>(PropertyKey.class);

    /**
     *  Returns the ResourceMetadata wrapper.
     *
     * @param resource  the <code>Resource</code> object. 
     */
    ResourceMetadataImpl(Resource resource) {
        // The resource is not null-checked. Most getters call it directly, so a null resource
        // fails on the first read.
        this.resource = resource;
    }


    /**
     * Returns epoch milliseconds. A Date under CatalogCreated in the resource metadata wins. Any
     * other value there, or no metadata, falls back to the resource's own creation date. Local
     * overrides are not consulted.
     */
    public long getCreationDate() {
        oracle.xdo.servlet.resources.Metadata meta = resource.getMetadata();
        if (meta != null) {
            Object object = meta.getProperty(oracle.xdo.servlet.resources.Constants.PropertyKey.CatalogCreated);
            return (object instanceof Date) ? ((Date)object).getTime() : resource.getCreationDate();
        } else {
            return resource.getCreationDate();
        }

    }

    @Deprecated
    public String getDisplayName() {
        // check local Metadata first. This is to handle the case where setDisplayName is kept for backwards compatibility
        String displayName = getStringProperty(PropertyKey.DisplayName);

        // if no Metadata overwriting, then check Resource Metadata for the displayed name
        if (displayName == null) {
            oracle.xdo.servlet.resources.Metadata meta = resource.getMetadata();
            if (meta != null) {
                // This second lookup uses the MBase key, not the key getStringProperty used.
                // Values that are not Strings are skipped.
                Object object = meta.getProperty(oracle.xdo.servlet.resources.Constants.PropertyKey.keyOf(PropertyKey.DisplayName.getMBaseKey()));
                if (object != null && object instanceof String) {
                    displayName = (String)object;
                }
            }
            // finally get from the attribute value in resource
            if (displayName == null) {
                displayName = resource.getDisplayName();
            }
        }
        return displayName;
    }

    /**
     * Same rule as getCreationDate, using CatalogModified and the resource's lastModified().
     */
    public long getLastModifiedDate() {
        oracle.xdo.servlet.resources.Metadata meta = resource.getMetadata();
        if (meta != null) {
            Object object = meta.getProperty(oracle.xdo.servlet.resources.Constants.PropertyKey.CatalogModified);
            return (object instanceof Date) ? ((Date)object).getTime() : resource.lastModified();
        } else {
            return resource.lastModified();
        }
    }

    /**
     * An author stored locally or in the metadata takes priority over the resource's last
     * modifier. getAuthor reads the same key without this fallback.
     */
    public String getLastModifier() {
        String modifier = getStringProperty(PropertyKey.CatalogAuthor);
        return (modifier != null) ? modifier : resource.getLastModifier();
    }

    /**
     * A local or metadata owner takes priority over the resource's owner.
     */
    public String getOwner() {
        String owner = getStringProperty(PropertyKey.CatalogOwner);
        return (owner != null) ? owner : resource.getOwner();
    }



    /**
     *  Returns the value of a Metadata property.
     *
     * @param key   the property key
     */
    private Object getProperty(PropertyKey key) {
        if (key == null) {
            return null;
        } else {
            // check local Metadata first. This is to handle Metadata updated directly or getting from Iterator.
            Object object = map.get(key);
            // A null stored locally, for example by setDescription(null), counts as absent, so it
            // cannot hide a value in the resource metadata.
            if (object == null) {
                oracle.xdo.servlet.resources.Metadata meta = resource.getMetadata();
                if (meta != null) {
                    object = meta.getProperty(oracle.xdo.servlet.resources.Constants.PropertyKey.keyOf(key.getKey()));
                }
            }
            return object;
        }
    }

    @Deprecated
    public void setDisplayName(String displayName) {
        // This overrides both the metadata and the resource display name in getDisplayName.
        // Storing null brings the fallbacks back.
        map.put(PropertyKey.DisplayName, displayName);
    }


    private String getStringProperty(PropertyKey key) {
        Object o = getProperty(key);
        return (o != null) ? (String)o : null;
    }


    public String getAuthor() {
        return getStringProperty(PropertyKey.CatalogAuthor);
    }

    public String getBaseName() {
        return getStringProperty(PropertyKey.BaseName);
    }

    public String getBaseTemplateLocale() {
        return getStringProperty(PropertyKey.BaseTemplateLocale);
    }

    public String getDefaultLocale() {
        return getStringProperty(PropertyKey.DefaultLocale);
    }

    public String getDescription() {
        return getStringProperty(PropertyKey.Description);
    }

    public long getEndDateTime() {
        return getLongProperty(PropertyKey.EndDateTime);
    }

    public String getObjectType() {
        return getStringProperty(PropertyKey.CatalogObjectType);
    }

    /**
     * Local values are returned without parsing. Otherwise only a String from the resource
     * metadata is parsed. A missing value, another type or unparsable text gives 0, e.g. "42"
     * gives 42 and "abc" gives 0 with the parse message logged at level 4. The result is never
     * null.
     */
    private Long getLongProperty(PropertyKey key) {
        Long value = (Long)map.get(key);
        if (value != null) {
            return value;
        } else {
            value = 0l;
            Object object = getProperty(key);
            if (object != null && object instanceof String) {
                String valueStr = (String)object;
                try {
                    value = Long.parseLong(valueStr);
                } catch  (NumberFormatException e) {
                    Logger.log(e.getMessage(), Logger.EXCEPTION);
                }
            }
        }
        return value;
    }

    public long getStartDateTime() {
        return getLongProperty(PropertyKey.StartDateTime);
    }

    public String getUid() {
        return getStringProperty(PropertyKey.CatalogUid);
    }

    public void setBaseName(String baseName) {
        map.put(PropertyKey.BaseName, baseName);
    }

    public void setBaseTemplateLocale(String locale) {
        map.put(PropertyKey.BaseTemplateLocale, locale);
    }

    public void setDefaultLocale(String locale) {
        map.put(PropertyKey.DefaultLocale, locale);
    }

    public void setDescription(String description) {
        map.put(PropertyKey.Description, description);
    }

    /**
     * Stored as a Long, so getLongProperty returns it without parsing.
     */
    public void setEndDateTime(long time) {
        map.put(PropertyKey.EndDateTime, time);
    }

    public void setObjectType(String objectType) {
        map.put(PropertyKey.CatalogObjectType, objectType);
    }

    public void setStartDateTime(long time) {
        map.put(PropertyKey.StartDateTime, time);
    }

    public void setUid(String uid) {
        map.put(PropertyKey.CatalogUid, uid);
    }

    public boolean isOnline() {
        Long _map = (getProperty(PropertyKey.PropertyMap) != null) ? getPropertyMap() : null;
        if (_map != null) {
            // Online when the IsOnline bit of the property map is set.
            return (_map != null) && ((_map & Constants.PropertyMapKey.IsOnline.getMask()) != 0);
        } else {
            Object object = getProperty(PropertyKey.CatalogIsOnline);
            if (object != null) {
                if (object instanceof Boolean) {
                    return (boolean)(Boolean)object;
                } else if (object instanceof String) {
                    return Boolean.parseBoolean((String)object);
                }
            }
        }
        return true; // object does not exist yet, default to true
    }

    public void setOnline(boolean online) {
        setPropertyMap(online, Constants.PropertyMapKey.IsOnline);
    }


    /**
     *  Indicate whether the resource is controlled by some external application.
     */
    public boolean isControlByExternalApp() {
        Long propertyMap = getPropertyMap();
        Long bit = Constants.PropertyMapKey.isControlByExternalApp.getMask();
        // Every bit of the mask must be set. With no stored map the value is 0, which gives false.
        return (propertyMap != null && ((propertyMap & bit) == bit));
    }


    /**
     *  Set the value indicating whether the resource is controlled by some external application.
     *
     */
    public void setControlByExternalApp(boolean controlByExternalApp) {
        setPropertyMap(controlByExternalApp, Constants.PropertyMapKey.isControlByExternalApp);
    }

    /**
     *  Set the key property propertyMap.
     */
    private void setPropertyMap(boolean bool, Constants.PropertyMapKey key) {
        assert key != null;
        // Starts from the local value if present, else the resource metadata's value. The result
        // is written only to the local map.
        Object object = getProperty(PropertyKey.PropertyMap);
        if (object != null) {
            Long _map = (object instanceof Long) ? (Long)object : getLongProperty(PropertyKey.PropertyMap);
            // Only the bits of this key's mask change and the rest are kept, e.g. map 0b0110 with
            // mask 0b0010 gives 0b0100 when cleared and 0b0110 when set.
            _map = (bool) ? _map | key.getMask() : _map & (~key.getMask());
            map.put(PropertyKey.PropertyMap, _map);
        } else {
            // With no existing map, the new value holds just this mask, or 0 when clearing.
            map.put(PropertyKey.PropertyMap, (bool) ? key.getMask() : new Long(0));
        }

    }

    /**
     *  Return the property map value. Return 0 if this information is not found.
     */
    public Long getPropertyMap() {
        return getLongProperty(PropertyKey.PropertyMap);
    }

    /**
     *  Set the property map
     *  @param value    property map value; should consider using setControlByExternalApp() or setOnline().
     */
    public void setPropertyMap(Long value) {
        if (value == null) {
            // A null map is stored as 0 so later bit tests never unbox null.
            value = new Long(0);
        }
        map.put(PropertyKey.PropertyMap, value);
    }

    /**
     *  Returns the iterator to allow for reading of all name/value pairs.
     */
    public Iterator<Map.Entry<PropertyKey, Object>> iterator() {
        // A copy, so callers get a snapshot and the fill-ins below never become local overrides.
        Map<PropertyKey, Object> copy = new EnumMap<PropertyKey, Object>(map);
        // add back the time based attributes if they do not exist
        // these properties are stored on the Resource object but users may think they are on metadata 
        if (!copy.containsKey(PropertyKey.CatalogCreated)) {
            // Created and modified are filled in as epoch milliseconds from the getters, not as
            // Date objects.
            copy.put(PropertyKey.CatalogCreated, getCreationDate());
        }
        if (!copy.containsKey(PropertyKey.CatalogModified)) {
            copy.put(PropertyKey.CatalogModified, getLastModifiedDate());
        }
        if (!copy.containsKey(PropertyKey.DisplayName)) {
            copy.put(PropertyKey.DisplayName, getDisplayName());
        }
        if (!copy.containsKey(PropertyKey.CatalogAuthor)) {
            copy.put(PropertyKey.CatalogAuthor, getLastModifier());
        }
        if (!copy.containsKey(PropertyKey.CatalogOwner)) {
            copy.put(PropertyKey.CatalogOwner, getOwner());
        }
        return copy.entrySet().iterator();
    }

    public String getUploadFilename() {
        return getStringProperty(PropertyKey.UploadFilename);
    }

    public void setUploadFilename(String filename) {
        map.put(PropertyKey.UploadFilename, filename);
    }

    public String getEssJobName() {
        return getStringProperty(PropertyKey.EssJobName);
    }

    public String getEssPackageName() {
        return getStringProperty(PropertyKey.EssPackageName);
    }

    public void setEssJobName(String jobName) {
        map.put(PropertyKey.EssJobName, jobName);
    }

    public void setEssPackageName(String packageName) {
        map.put(PropertyKey.EssPackageName, packageName);
    }

    public String getCaptionId() {
        return getStringProperty(PropertyKey.CaptionId);
    }

    public void setCaptionId(String captionId) {
        map.put(PropertyKey.CaptionId, captionId);
    }

    public String getLocalizedDescId() {
        return getStringProperty(PropertyKey.LocalizedDescId);
    }

    public void setLocalizedDescId(String localizedDescId) {
        map.put(PropertyKey.LocalizedDescId, localizedDescId);
    }

    public String getContentHashCode() {
        return getStringProperty(PropertyKey.ContentHashCode);
    }

    public void setContentHashCode(String contentHashCode) {
        map.put(PropertyKey.ContentHashCode, contentHashCode);
    }
    
    public void reset() {
        // Drops every local override, so later reads fall back to the resource metadata and
        // resource attributes. The resource itself is untouched.
        map.clear();
    }
    
}
