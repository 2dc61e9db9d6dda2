/*
 * Models a catalog layout of one of three kinds: report layout, style template or sub-template. It
 * holds a path, a filename, a default template, an optional base template, localized templates and
 * translation files. The kind is fixed at construction and decides how filenames are derived.
 * Report layouts take the name from the path, while style and sub-templates depend on the default
 * template's sub-type. Template getters copy the layout's current filename and sub-type into the
 * templates they return, so those stay in step with the layout whenever they are read. The default
 * template should be set before the base template, because the base template borrows the default
 * template's filename.
 */
package oracle.xdo.servlet.resources.catalog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.resources.ResourceServiceUtil;

public class NewLayout extends AbstractLayout implements ResourceStyleLayout {
  private String absPath = null;
  private String filename = null;
  private Template baseTemplate = null;
  private Template defaultTemplate = null;
  private ResourceType resourceType = null;
  private List<Template> localizedTemplate = new ArrayList<Template>();
  private List<Xliff> translations = null;
  private String id = null;

  NewLayout(ResourceType resourceType, String absPath) {
    this.resourceType = resourceType;

    // Report layouts carry no translations. The empty list is immutable, so adding to the list
    // returned by getTranslations fails for this kind.
    if (ResourceType.ReportLayout == this.resourceType) {
      /* Report shouldn't contains xliff, but layout contains */
      translations = Collections.emptyList();
    } else {
      translations = new ArrayList<Xliff>();
    }

    // Going through the setter checks the path and derives the filename. The default template is
    // still null here, so for style and sub-templates no filename is derived yet, and getFilename
    // derives it on first read.
    setAbsolutePath(absPath);
  }

  @Override
  public Template getBaseTemplate() {
    if (baseTemplate != null) {
      String filename = null;

      // The base template's name follows the layout for report layouts but follows the default
      // template for style and sub-templates. For any other kind the error is logged and the name
      // is left as is.
      if (ResourceType.ReportLayout == resourceType) {
        filename = getFilename();
      } else if (ResourceType.StyleTemplate == resourceType
                 || ResourceType.SubTemplate == resourceType) {
        filename = (defaultTemplate != null) ? defaultTemplate
                                                         .getFilename()
                                             : null;
      } else {
        Logger.log(this, "Unknown resource layout type: "
                         + resourceType
                         + ", path: "
                         + absPath, Logger.ERROR);
      }

      // The template is renamed only when the new name differs, and a null source name never
      // clears the template's own name.
      if (filename != null && !filename.equals(baseTemplate.getFilename())) {
        ((AbstractTemplate)baseTemplate).setFilename(filename);
      }
    }

    return baseTemplate;
  }

  @Override
  public Template getDefaultTemplate() {
    if (defaultTemplate != null) {
      // Both known kinds take the layout's own filename here, unlike the base template, which
      // follows the default template for style and sub-templates.
      if (ResourceType.ReportLayout == resourceType) {
        String filename = getFilename();
        
        if (filename != null && !filename.equals(defaultTemplate.getFilename())) {
          ((AbstractTemplate)defaultTemplate).setFilename(filename);
        }
      } else if (ResourceType.StyleTemplate == resourceType
                 || ResourceType.SubTemplate == resourceType) {
        String filename = getFilename();
        if (filename != null && !filename.equals(defaultTemplate.getFilename())) {
          ((AbstractTemplate)defaultTemplate).setFilename(filename);
        }
      } else {
        Logger.log(this, "Unknown resource layout type: "
                         + resourceType
                         + ", path: "
                         + absPath, Logger.ERROR);
      }
    }

    return defaultTemplate;
  }

  @Override
  public String getDisplayName() {
    String displayName = super.getDisplayName();

    if (displayName != null && displayName.length() > 0) {
      return displayName;
    }

    // The fallback depends on the kind. Style and sub-templates use the path. Other kinds read the
    // stored filename field directly, so no lazy derivation happens here.
    if (ResourceType.StyleTemplate == resourceType
        || ResourceType.SubTemplate == resourceType) {
      return (absPath != null) ? ResourceServiceUtil.getNameFromPath(absPath)
                                            : null;
    } else {
      return (filename != null && filename.length() > 0) ? ResourceServiceUtil
                                                           .getNameFromPath(filename)
                                                         : null;
    }
  }

  @Override
  public long getEndDateTime() {
    return getMetadata().getEndDateTime();
  }

  @Override
  public String getFilename() {
    // The filename is derived lazily and cached through setFilename, which also updates the
    // modification date. Other kinds append the sub-type's extension to the name from the path,
    // and derive nothing while the sub-type is UNKNOWN, that is, until a default template with a
    // sub-type is set.
    if (filename == null && absPath != null) {
      ResourceType type = this.resourceType;

      if (type == ResourceType.StyleTemplate
          || type == ResourceType.SubTemplate) {
        setFilename(ResourceServiceUtil.getName(absPath, null));
      } else {
        ResourceType subType = getResourceSubType();

        if (subType != null
            && subType != ResourceType.UNKNOWN && absPath != null) {
          /* file extension */
          setFilename(ResourceServiceUtil.getNameFromPath(absPath)
                      + subType.getExtension());
        }
      }
    }

    return filename;
  }

  @Override
  public List<Template> getLocalizedTemplates() {
    ResourceType subType = getResourceSubType();
    String filename = null;

    // For an unrecognised kind, filename stays null, and the loop below then sets a null name on
    // every localized template.
    if (ResourceType.ReportLayout == resourceType) {
      filename = getFilename();
    } else if (ResourceType.StyleTemplate == resourceType
               || ResourceType.SubTemplate == resourceType) {
      filename = (defaultTemplate != null) ? defaultTemplate.getFilename()
                                           : null;
    } else {
      Logger.log(this, "Unknown resource layout type: "
                       + resourceType
                       + ", path: "
                       + absPath, Logger.ERROR);
    }

    // Each template's name and sub-type are overwritten on every call, and the live list is
    // returned.
    for (Template template : localizedTemplate) {
      AbstractTemplate t = ((AbstractTemplate)template);
      t.setFilename(filename);
      t.setResourceSubType(subType);
    }

    return localizedTemplate;
  }

  @Override
  public Template getLocalizedTemplate(Locale locale) {
    if (locale != null) {
      String filename = null;

      if (ResourceType.ReportLayout == resourceType) {
        filename = getFilename();
      } else if (ResourceType.StyleTemplate == resourceType
                 || ResourceType.SubTemplate == resourceType) {
        filename = (defaultTemplate != null) ? defaultTemplate
                                                         .getFilename()
                                             : null;
      } else {
        Logger.log(this, "Unknown resource layout type: "
                         + resourceType
                         + ", path: "
                         + absPath, Logger.ERROR);
      }

      // The exact locale is tried first, then its language alone. Asking for fr_CA matches a fr_CA
      // template if one exists, otherwise a fr template. The method returns null when neither
      // matches or the locale is null.
      for (Locale l : new Locale[] {locale,
                                    new Locale(locale.getLanguage())}) {
        /* full locale first, then language only */
        for (Template template : localizedTemplate) {
          if (l.equals(template.getLocale())) {
            AbstractTemplate t = ((AbstractTemplate)template);
            t.setFilename(filename);
            t.setResourceSubType(getResourceSubType());
            return t;
          }
        }
      }
    }

    return null;
  }

  @Override
  public long getStartDateTime() {
    return getMetadata().getStartDateTime();
  }

  @Override
  public void setBaseTemplate(Template template) {
    this.baseTemplate = template;

    // The default template's filename is borrowed here. Calling this before setDefaultTemplate
    // leaves the base template's name unchanged and clears the stored base locale, even when the
    // template has a locale.
    String filename = (defaultTemplate != null) ? defaultTemplate.getFilename()
                                                : null;

    if (baseTemplate != null && filename != null) {
      ((AbstractTemplate)baseTemplate).setFilename(filename);
      Locale locale = baseTemplate.getLocale();
      getMetadata().setBaseTemplateLocale(locale != null ? locale.toString()
                                                                     : null);
    } else {
      getMetadata().setBaseTemplateLocale(null);
    }
    
    super.setObjectModifiedDate(System.currentTimeMillis());
  }

  @Override
  public void setDefaultTemplate(Template template) {
    this.defaultTemplate = template;

    // Keeps the metadata's default locale in step with the template, as a string such as en_US. A
    // null template or a null locale clears it.
    if (defaultTemplate != null) {
      Locale locale = defaultTemplate.getLocale();
      getMetadata().setDefaultLocale(locale != null ? locale.toString()
                                                                    : null);
    } else {
      getMetadata().setDefaultLocale(null);
    }
    
    super.setObjectModifiedDate(System.currentTimeMillis());
  }

  @Override
  public final void setDisplayName(String displayName) {
    getMetadata().setDisplayName(displayName);
    super.setObjectModifiedDate(System.currentTimeMillis());
  }

  @Override
  public void setEndDateTime(long time) {
    getMetadata().setEndDateTime(time);
    super.setObjectModifiedDate(System.currentTimeMillis());
  }

  @Override
  public void setFilename(String filename) {
    this.filename = filename;
    super.setObjectModifiedDate(System.currentTimeMillis());
  }

  @Override
  public void setStartDateTime(long time) {
    getMetadata().setStartDateTime(time);
    super.setObjectModifiedDate(System.currentTimeMillis());
  }

  @Override
  public String getAbsolutePath() {
    return absPath;
  }

  @Override
  public void setAbsolutePath(String absPath) {
    this.absPath = absPath;

    // Style and sub-template paths must end with the extension of their kind, or
    // IllegalArgumentException is thrown. A null path skips the check.
    if (this.absPath != null) {
      if (resourceType == ResourceType.StyleTemplate
          || resourceType == ResourceType.SubTemplate) {
        if (!this.absPath.endsWith(resourceType.getExtension()))
          throw new IllegalArgumentException("Invalid absolute path, expects the path ends with "
                                             + resourceType
                                                              .getExtension()
                                             + ", actual path: "
                                             + absPath);
      }
    }
    
    if (this.absPath != null) {
      // Other kinds take the filename straight from the path. Style and sub-templates rebuild it
      // from the path name plus the kind's own extension, but only once the sub-type is known.
      if (resourceType != ResourceType.StyleTemplate
          && resourceType != ResourceType.SubTemplate) {
        setFilename(ResourceServiceUtil.getName(this.absPath,
                                                             null));
      } else {
        ResourceType subType = getResourceSubType();

        if (subType != null && subType != ResourceType.UNKNOWN) {
          setFilename(ResourceServiceUtil.getNameFromPath(absPath)
                      + this.resourceType.getExtension());
        }
      }
    }

    super.setObjectModifiedDate(System.currentTimeMillis());
  }

  @Override
  public ResourceType getResourceSubType() {
    // Never returns null. Without a default template, or without its sub-type, UNKNOWN is
    // reported, and UNKNOWN blocks filename derivation in getFilename and setAbsolutePath.
    return (this.defaultTemplate != null
            && this.defaultTemplate.getResourceSubType() != null) ? this.defaultTemplate
                                                                                          .getResourceSubType()
                                                                  : ResourceType.UNKNOWN;
  }

  @Override
  public ResourceType getResourceType() {
    return resourceType;
  }
  
  public String getDefaultLocale() {
    // Prefers the current template's locale and falls back to the string kept in metadata, which
    // setDefaultLocale can set without a template.
    return (this.defaultTemplate != null && this.defaultTemplate.getLocale() != null) ? this.defaultTemplate
                                                                                      .getLocale()
                                                                                      .toString()
                                                                                      : this.getMetadata().getDefaultLocale();
  }
  
  void setDefaultLocale(String locale) {
    this.getMetadata().setDefaultLocale(locale);
  }
  
  public String getBaseTemplateLocale() {
    // Same preference as getDefaultLocale: the base template's locale first, then the string kept
    // in metadata.
    return (this.baseTemplate != null && this.baseTemplate.getLocale() != null) ? this.baseTemplate
                                                                                      .getLocale()
                                                                                      .toString()
                                                                                      : this.getMetadata().getBaseTemplateLocale();
  }
  
  void setBaseTemplateLocale(String locale) {
    this.getMetadata().setBaseTemplateLocale(locale);
  }

  public List<Xliff> getTranslations() {
    // The translation filename is looked up from the kind and the sub-type. When no entry exists,
    // the translations keep their current names.
    Constants.Translate translate = Constants.Translate.get(resourceType,
                                                            getResourceSubType());
    
    if (translate != null) {
      String filename = translate.getFilename();

      for (Xliff xliff : translations) {
        ((AbstractXliff)xliff).setFilename(filename);
      }
    }

    return translations;
  }
  
  @Override
  public Xliff getTranslation(Locale locale) {
    Constants.Translate translate = Constants.Translate.get(resourceType,
                                                            getResourceSubType());
    // Looks the translation up in the inherited store, then renames it to match this kind and
    // sub-type. A missing translation comes back as null, unchanged.
    Xliff translation = super.getTranslation(locale);

    if (translate != null && translation != null) {
      String filename = translate.getFilename();
      ((AbstractXliff)translation).setFilename(filename);
    }

    return translation;
  }

  public String getId() {
    return id;
  }
  
  void setId(String id) {
    this.id = id;
  }

  public Template getTemplate(Locale locale) {
    // Resolution order is a localized template for the locale or its language, then the base
    // template if it has a translation file for the locale, and otherwise the default template. A
    // null locale goes straight to the default template.
    if (locale != null) {
      Template t = null;

      t = getLocalizedTemplate(locale);

      if (t == null) {
        t = (baseTemplate != null
             && baseTemplate.getXliff(locale) != null) ? getBaseTemplate()
                                                       : getDefaultTemplate();
      }
      return t;
    }

    return getDefaultTemplate();
  }
  
  public String getUploadFilename() {
    return getMetadata().getUploadFilename();
  }
  
  public void setUploadFilename(String uploadFilename) {
    getMetadata().setUploadFilename(uploadFilename);
    super.setObjectModifiedDate(System.currentTimeMillis());
  }
}
