/*
 * Stores metadata for a catalog object as values in an enum-keyed map, one entry per property, and
 * offers typed getters and setters over it. Flags such as online and external-app control are
 * packed as bits in a single Long property map. Creation and modification times are filled in with
 * the current time on first read. The description is stored URL-encoded, and callers always see it
 * decoded.
 */
package oracle.xdo.servlet.resources.catalog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;

import oracle.xdo.common.log.Logger;

public class NewMetadataImpl implements Metadata {
    private Map<PropertyKey, Object> metadata = new EnumMap<PropertyKey, Object>(PropertyKey.class);

    public NewMetadataImpl() {
        // A new object starts online, because the bitmap holds the online mask alone; after reset
        // the bitmap is zero instead.
        setPropertyMap(Constants.PropertyMapKey.IsOnline.getMask());
    }

    @Override
    public long getCreationDate() {
        Object object = metadata.get(PropertyKey.CatalogCreated);
        long time = (object != null) ? ((Long)object).longValue() : 0L;
        
        // A missing or zero time is replaced by the current time and stored, so later calls return
        // the same instant rather than a fresh one.
        if (time == 0L) {
          time = System.currentTimeMillis();
          metadata.put(PropertyKey.CatalogCreated, time);
        }
        
        return time;
    }

    @Override
    @Deprecated
    public String getDisplayName() {
        return (String)metadata.get(PropertyKey.DisplayName);
    }

    @Override
    public long getLastModifiedDate() { 
        Object object = metadata.get(PropertyKey.CatalogModified);
        long time = (object != null) ? ((Long)object).longValue() : 0L;
        
        // Same lazy stamping as getCreationDate but done on its own, so the two times can differ
        // by the gap between their first reads.
        if (time == 0L) {
          time = System.currentTimeMillis();
          metadata.put(PropertyKey.CatalogModified, time);
        }
        
        return time;
    }

    @Override
    public String getLastModifier() {
        return (String)metadata.get(PropertyKey.CatalogAuthor);
    }

    @Override
    public String getOwner() {
        return (String)metadata.get(PropertyKey.CatalogOwner);
    }

    @Override
    @Deprecated
    public void setDisplayName(String displayName) {
        metadata.put(PropertyKey.DisplayName, displayName);
    }

    /**
     * Reads the same key as getLastModifier.
     */
    public String getAuthor() {
        return (String)metadata.get(PropertyKey.CatalogAuthor);
    }

    @Override
    public String getBaseName() {
        return (String)metadata.get(PropertyKey.BaseName);
    }   

    @Override
    public String getBaseTemplateLocale() {
        return (String)metadata.get(PropertyKey.BaseTemplateLocale);
    }

    @Override
    public String getDefaultLocale() {
        return (String)metadata.get(PropertyKey.DefaultLocale);
    }

    @Override
    public String getDescription() {
        String desc = (String)metadata.get(PropertyKey.Description);
        
        if (desc != null) {
            // Undoes the encoding done by setDescription, so a stored a+b reads back as a b. On
            // UnsupportedEncodingException the raw stored text is returned.
            try {
              return URLDecoder.decode(desc, "UTF-8");
            } catch (UnsupportedEncodingException e) {
              Logger.log(this, e, Logger.EXCEPTION);
              return desc;
            }
        }
        
        return desc;
    }

    @Override
    public long getEndDateTime() {
        Object o = metadata.get(PropertyKey.EndDateTime);
        // An unset end or start time reads as 0.
        return (o != null) ? ((Long)o).longValue() : 0L;
    }

    @Override
    public long getStartDateTime() {
        Object o = metadata.get(PropertyKey.StartDateTime);
        return (o != null) ? ((Long)o).longValue() : 0L;
    }

    @Override
    public String getUid() {
        return (String)metadata.get(PropertyKey.CatalogUid);
    }

    @Override
    public void setBaseName(String baseName) {
        metadata.put(PropertyKey.BaseName, baseName);
    }

    @Override
    public void setBaseTemplateLocale(String locale) {
        metadata.put(PropertyKey.BaseTemplateLocale, locale);
    }

    @Override
    public void setDefaultLocale(String locale) {
        metadata.put(PropertyKey.DefaultLocale, locale);
    }

    @Override
    public void setDescription(String description) {
        if (description != null) {
            try {
              // Form-encoded before storing, so a b is stored as a+b. If encoding fails, the plain
              // text is stored.
              description = URLEncoder.encode(description, "UTF-8");
            } catch (UnsupportedEncodingException e) {
              Logger.log(this, e, Logger.EXCEPTION);
            }
        }
        metadata.put(PropertyKey.Description, description);
    }

    @Override
    public void setEndDateTime(long time) {
        metadata.put(PropertyKey.EndDateTime, time);
    }

    @Override
    public void setStartDateTime(long time) {
        metadata.put(PropertyKey.StartDateTime, time);
    }

    @Override
    public void setUid(String uid) {
        metadata.put(PropertyKey.CatalogUid, uid);
    }

    void setCreationDate(long time) {
        metadata.put(PropertyKey.CatalogCreated, time);
    }

    void setLastModifiedDate(long time) {
        metadata.put(PropertyKey.CatalogModified, time);
    }

    void setOwner(String owner) {
        metadata.put(PropertyKey.CatalogOwner, owner);
    }

    void setAuthor(String author) {
        metadata.put(PropertyKey.CatalogAuthor, author);
    }

    @Override
    public boolean isOnline() {
        // The bitmap decides whenever it is present, even when it is zero. The separate Boolean is
        // read only when there is no bitmap, and a missing Boolean means false. Any set bit of the
        // mask counts as online.
        Long bitmap = getPropertyMap();

        if (bitmap != null) {
            return (bitmap.longValue() & Constants.PropertyMapKey.IsOnline.getMask().longValue()) != 0;
        }
        
        Boolean bool = (Boolean)metadata.get(PropertyKey.CatalogIsOnline);
        return bool != null ? bool : false;
    }

    @Override
    public void setOnline(boolean online) {
        setPropertyMap(online, Constants.PropertyMapKey.IsOnline);
    }

    public boolean isControlByExternalApp() {
        Long bitmap = (Long)metadata.get(PropertyKey.PropertyMap);
        long bit = Constants.PropertyMapKey.isControlByExternalApp.getMask();

        // Unlike isOnline, every bit of the mask must be set, and a missing bitmap means false.
        return bitmap != null && ((bitmap.longValue() & bit) == bit);
    }
    
    public void setControlByExternalApp(boolean controlByExternalApp) {
        setPropertyMap(controlByExternalApp,
                       Constants.PropertyMapKey.isControlByExternalApp);
    }

    private void setPropertyMap(boolean bool, Constants.PropertyMapKey key) {
        // This check runs only when assertions are enabled.
        assert key != null;

        Object object = metadata.get(PropertyKey.PropertyMap);
        
        if (object != null) {
          Long bitmap = (Long)object;
      
          // Sets or clears only this key's bits. With a map of 3 and a mask of 2, true keeps 3 and
          // false gives 1.
          bitmap = bool ? Long.valueOf(bitmap.longValue()
                                       | key.getMask())
                    : Long.valueOf(bitmap.longValue()
                                   & (~key.getMask()));
          metadata.put(PropertyKey.PropertyMap, Long.valueOf(bitmap));
        } else {    
          // Without an existing bitmap, it starts from the mask alone or from 0.
          metadata.put(PropertyKey.PropertyMap, bool ? key.getMask()
                                   : Long.valueOf(0));
        }
        
    }
                                                                                         
    public Long getPropertyMap() {
        return (Long)metadata.get(PropertyKey.PropertyMap);
    }
    
    public void setPropertyMap(Long value) {
      // Null is stored as 0, so after this call a bitmap always exists and isOnline no longer
      // reads the Boolean flag.
      if (value == null) {
        value = Long.valueOf(0);
      }
      
      metadata.put(PropertyKey.PropertyMap, value);
    }
    
    public Iterator<Map.Entry<PropertyKey, Object>> iterator() {
        // Iterates over a copy, so changes made through the iterator affect only the copy, and the
        // copy holds the decoded description.
        Map<PropertyKey, Object> copy = new EnumMap<PropertyKey, Object>(metadata);

        String description = getDescription();

        if (description != null) copy.put(PropertyKey.Description,
                                          description);

        return copy.entrySet().iterator();
    }
    
    public String getUploadFilename() {
        return (String)metadata.get(PropertyKey.UploadFilename);
    }
    
    public void setUploadFilename(String filename) {
        metadata.put(PropertyKey.UploadFilename, filename);
    }
    
    public String getEssJobName() {
        return (String)metadata.get(PropertyKey.EssJobName);
    }
    
    public String getEssPackageName() {
        return (String)metadata.get(PropertyKey.EssPackageName);
    }

    public void setEssJobName(String jobName) {
      metadata.put(PropertyKey.EssJobName, jobName);
    }
  
    public void setEssPackageName(String packageName) {
      metadata.put(PropertyKey.EssPackageName, packageName);
    }
    
    public String getCaptionId() {
        return (String)metadata.get(PropertyKey.CaptionId);
    }

    public void setCaptionId(String captionId) {
        metadata.put(PropertyKey.CaptionId, captionId);
    }

    public String getLocalizedDescId() {
        return (String)metadata.get(PropertyKey.LocalizedDescId);
    }

    public void setLocalizedDescId(String localizedDescId) {
        metadata.put(PropertyKey.LocalizedDescId, localizedDescId);
    }

    public String getContentHashCode() {
        return (String)metadata.get(PropertyKey.ContentHashCode);
    }

    public void setContentHashCode(String contentHashCode) {
        metadata.put(PropertyKey.ContentHashCode, contentHashCode);
    }

    public void reset() {
        // Clears every property, including owner and times, then stores a zero bitmap. A reset
        // object therefore reports offline, unlike a new one.
        metadata.clear();
        setPropertyMap(null);
    }
}
