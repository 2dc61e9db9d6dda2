/*
 * Turns a catalog object's metadata into a properties-style text file and reads such a file back
 * into the object. exports walks the object's Metadata, drops the filtered keys and maps each
 * remaining key to the servlet-level PropertyKey by its string key. It then adds the URL-encoded
 * upload filename and path, drops blank caption and description ids, and wraps the text in a
 * BipFile. imports resets the object's Metadata, loads the stream into a key map and copies each
 * recognised key through the matching setter. Objects that are not AbstractCatalogObject get empty
 * metadata on export and are returned unchanged on import.
 */
package oracle.xdo.servlet.resources.catalog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.resources.ResourceServiceUtil;

public final class MetadataImportExportServiceImpl implements MetadataImportExportService {
  /**
   * Author, owner, created, modified and online keys are left out of every export; the set is
   * unmodifiable and shared by all calls.
   */
  private static final Set<PropertyKey> filter = Collections.unmodifiableSet(EnumSet.of(PropertyKey.CatalogAuthor, PropertyKey.CatalogOwner, PropertyKey.CatalogCreated, PropertyKey.CatalogModified, PropertyKey.CatalogIsOnline));

  @Override()
  public BipFile exports(final CatalogObject inputObject, String charset) throws UnsupportedEncodingException {
    BipFile file = BipObjectFactory.getInstance().createFile(ResourceType.METADATA);
    file.setFilename(Constants.METADATA_FILENAME);
    
    // A null or empty charset becomes UTF-8; the charset only affects the final byte encoding,
    // while the URL-encoding below always uses UTF-8.
    if ((charset == null) || (charset.length() == 0)) {
      charset = "UTF-8";
    }
    
    Map<oracle.xdo.servlet.resources.Constants.PropertyKey, String> map = null;
    String content = null;
    // Only AbstractCatalogObject exposes Metadata; null or any other object takes the else branch
    // and yields metadata built from an empty map.
    if ((inputObject != null) && (inputObject instanceof AbstractCatalogObject)) {
      AbstractCatalogObject catalogObject = (AbstractCatalogObject)inputObject;
      Metadata metadata = catalogObject.getMetadata();
      
      map = new EnumMap<oracle.xdo.servlet.resources.Constants.PropertyKey, String>(oracle.xdo.servlet.resources.Constants.PropertyKey.class);
      
      Iterator<Map.Entry<PropertyKey, Object>> iter = metadata.iterator();
      while (iter.hasNext()) {
        Map.Entry<PropertyKey, Object> entry = iter.next();
        PropertyKey propertyKey = entry.getKey();
        if (filter.contains(propertyKey) == false) {
          oracle.xdo.servlet.resources.Constants.PropertyKey key = oracle.xdo.servlet.resources.Constants.PropertyKey.keyOf(propertyKey.getKey());
          // A null value is written as an empty string, so the key still appears in the output.
          String value = "";
          Object object = entry.getValue();
          if (object != null) {
            value = object.toString();
          }
          map.put(key, value);
        }
      }
      
      ResourceType type = inputObject.getResourceType();
      if ((ResourceType.StyleTemplate == type) || 
          (ResourceType.SubTemplate == type)) {
        // The cast relies on StyleTemplate and SubTemplate objects implementing Layout; any other
        // class here throws ClassCastException.
        Layout layout = (Layout)inputObject;
        String uploadFilename = layout.getUploadFilename();
        // The trimmed name is what gets encoded, and names that are only whitespace are skipped;
        // for example "my file.rtf" is stored as "my+file.rtf".
        if ((uploadFilename != null) && ((uploadFilename = uploadFilename.trim()).length() > 0)) {
          map.put(oracle.xdo.servlet.resources.Constants.PropertyKey.UploadFilename, URLEncoder.encode(uploadFilename, "UTF-8"));
        }        
      }

      if (inputObject.getAbsolutePath() != null) {
        // URLEncoder also encodes slashes, so "/Shared/a b.xdo" is stored as
        // "%2FShared%2Fa+b.xdo".
        map.put(oracle.xdo.servlet.resources.Constants.PropertyKey.Path, URLEncoder.encode(inputObject.getAbsolutePath(), "UTF-8"));
      }
      
      String captionId = map.get(oracle.xdo.servlet.resources.Constants.PropertyKey.CaptionId);
      // A missing or blank caption id is removed so no empty entry is written; a non-blank value
      // stays in the map untrimmed, since only the local copy is trimmed.
      if ((captionId == null) || ((captionId = captionId.trim()).length() == 0)) {
        if (Logger.isEnabled(Logger.STATEMENT)) {
          Logger.log(this, "removing caption id as it is empty: " + captionId, Logger.STATEMENT);
        }
        map.remove(oracle.xdo.servlet.resources.Constants.PropertyKey.CaptionId);
      }

      String localizedDescId = map.get(oracle.xdo.servlet.resources.Constants.PropertyKey.LocalizedDescId);
      if ((localizedDescId == null) || ((localizedDescId = localizedDescId.trim()).length() == 0)) {
        if (Logger.isEnabled(Logger.STATEMENT)) {
          Logger.log(this, "removing localizedDescId as it is empty: " + localizedDescId, Logger.STATEMENT);
        }
        map.remove(oracle.xdo.servlet.resources.Constants.PropertyKey.LocalizedDescId);
      }

      content = ResourceServiceUtil.createMetadata(map);
      if (Logger.isEnabled(Logger.STATEMENT)) {
        Logger.log(this, "metadata: " + content, Logger.STATEMENT);
      }
    } else {
      // An immutable empty map, so createMetadata receives no entries at all.
      map = Collections.emptyMap();
      content = ResourceServiceUtil.createMetadata(map);
    }
    
    // getBytes throws UnsupportedEncodingException for an unknown charset name, which is why the
    // method declares it.
    file.setInputStream(new ByteArrayInputStream(content.getBytes(charset)));
    
    return file;
  }
  
  @Override()
  public CatalogObject imports(final CatalogObject inputObject, final InputStream inputStream) throws IOException {
    // Both arguments must be present; otherwise nothing is reset and the object comes back as it
    // was.
    if ((inputObject != null) && (inputStream != null) && (inputObject instanceof AbstractCatalogObject)) {
      AbstractCatalogObject catalogObject = (AbstractCatalogObject)inputObject;
      Metadata metadata = catalogObject.getMetadata();
      
      // Reset runs before any property is applied, so the setters below act on top of it and are
      // not undone by it.
      metadata.reset();
      
      Map <oracle.xdo.servlet.resources.Constants.PropertyKey, String> properties = ResourceServiceUtil.loadProperties(inputStream);

      // A null or empty property map leaves the metadata just as reset made it.
      if ((properties != null) && (properties.size() > 0)) {
        Set<Map.Entry<oracle.xdo.servlet.resources.Constants.PropertyKey, String>>entries = properties.entrySet();
        for (Map.Entry<oracle.xdo.servlet.resources.Constants.PropertyKey, String> entry : entries) {
          oracle.xdo.servlet.resources.Constants.PropertyKey entryKey = entry.getKey();
          // to skip export only metadata import
          if (oracle.xdo.servlet.resources.Constants.PropertyKeyType.exportOnly == entryKey.getKeyType()) {
            continue;
          }
          // Keys that match none of the branches below fall through to the final else, which logs
          // them as errors and ignores them.
          PropertyKey propertyKey = PropertyKey.keyOf(entryKey.getKey());
          
          if (PropertyKey.BaseName == propertyKey) {
            metadata.setBaseName(entry.getValue());
          } else if (PropertyKey.BaseTemplateLocale == propertyKey) {
            metadata.setBaseTemplateLocale(entry.getValue());
          } else if (PropertyKey.CatalogUid == propertyKey) {
            metadata.setUid(entry.getValue());
          } else if (PropertyKey.DefaultLocale == propertyKey) {
            metadata.setDefaultLocale(entry.getValue());
          } else if (PropertyKey.Description == propertyKey) {
            metadata.setDescription(entry.getValue());
          } else if (PropertyKey.DisplayName == propertyKey) {
            // display name is not imported
          } else if (PropertyKey.EndDateTime == propertyKey) {
            // toLong turns a blank or malformed value into 0 instead of failing the import.
            metadata.setEndDateTime(toLong(entry.getValue()));
          } else if (PropertyKey.StartDateTime == propertyKey) {
            metadata.setStartDateTime(toLong(entry.getValue()));
          } else if (PropertyKey.EssJobName == propertyKey) {
            metadata.setEssJobName(entry.getValue());
          } else if (PropertyKey.EssPackageName == propertyKey) {
            metadata.setEssPackageName(entry.getValue());
          } else if (PropertyKey.PropertyMap == propertyKey) {
            String value = entry.getValue();
            // Unlike toLong, this parses directly, so a non-numeric value throws
            // NumberFormatException out of imports; a blank value gives 0 and "12" gives 12.
            Long propertyMap = ((value != null) && ((value = value.trim()).length() > 0))?Long.parseLong(value):0L;
            metadata.setPropertyMap(propertyMap);
          } else if (PropertyKey.UploadFilename == propertyKey) {
            String value = entry.getValue();
            metadata.setUploadFilename(value);
          } else if (PropertyKey.CaptionId == propertyKey) {
            String value = entry.getValue();
            metadata.setCaptionId(value);
          } else if (PropertyKey.LocalizedDescId == propertyKey) {
            String value = entry.getValue();
            metadata.setLocalizedDescId(value);
          } else if (PropertyKey.CatalogIsOnline == propertyKey) {
            // intentionally skipping this property
          } else {
            Logger.log(this, "Unknown key: " + propertyKey + ", entry key: " + entryKey, Logger.ERROR);
          }
        }
        
        // The online flag is applied only when the stream has no PropertyMap key. For example,
        // CatalogIsOnline=true with no PropertyMap calls setOnline(true); if PropertyMap is
        // present, the flag is ignored.
        String value = properties.get(oracle.xdo.servlet.resources.Constants.PropertyKey.CatalogIsOnline);
        if (properties.get(oracle.xdo.servlet.resources.Constants.PropertyKey.PropertyMap) == null && value != null) {
          // A blank value gives false; Boolean.parseBoolean ignores case, so "TRUE" is true and
          // any other text is false.
          boolean isOnline = (value = value.trim()).length() > 0?Boolean.parseBoolean(value):false;
          metadata.setOnline(isOnline);
        }
      }
    } // end of if
    
    // return input object
    return inputObject;
  }
  
  /**
   * Returns 0 for null or blank input and for unparsable text, which is logged; for example " 42 "
   * gives 42 and "abc" gives 0.
   */
  private long toLong(String string) {
    if ((string == null) || ((string = string.trim()).length() == 0)) {
      return 0;
    }
    
    long value = 0;
    try {
      value = Long.parseLong(string);
    } catch (NumberFormatException e) {
      Logger.log(this, e, Logger.EXCEPTION);
    }
    
    return value;
  }

}
