/*
 * Adds catalog-level state on top of AbstractBipObject: a temporary flag, an original absolute
 * path, and an AccessPermission used to answer privilege checks. getTranslation picks the closest
 * Xliff for a locale from the subclass's translations. setMetadata copies a whole Metadata record
 * into the shared metadata through the base setters.
 */
package oracle.xdo.servlet.resources.catalog;

import java.util.List;
import java.util.Locale;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.security.AccessPermission;
import oracle.xdo.servlet.security.Privilege;

public abstract class AbstractCatalogObject extends AbstractBipObject
                                            implements CatalogObject
{

  private boolean temporary = false;
  private AccessPermission accessPermission = null;

  private String origAbsPath = null;
  
  public AbstractCatalogObject() {
    super();
  }
  
  @Override
  public String getOrigAbsPath() {
    return origAbsPath;
  }
  
  @Override
  public void setOrigAbsPath(String origAbsPath) {
    this.origAbsPath = origAbsPath;
  }
  
  abstract void setAbsolutePath(String absolutePath);

  final void setTemporary(boolean temporary) {
    this.temporary = temporary;
  }

  final boolean isTemporary() {
    return temporary;
  }
  
  @Override
  public Xliff getTranslation(Locale locale) {
    // A null locale or one without a language cannot be matched, so no translation is returned.
    if (locale == null) return null;

      String language = locale.getLanguage();

      if (language == null || language.length() == 0) return null;

    List<Xliff> translations = getTranslations();

    if (translations != null && translations.size() > 0) {
      String country = locale.getCountry();
      boolean hasCountry = (country != null && country.length() > 0);
      // An exact match is tried first, then the bare language; for fr_CA the candidates are fr_CA
      // then fr, and for fr only fr.
      Locale[] locales = hasCountry ?
        new Locale[] {locale, new Locale(language)} : new Locale[] {locale};


      for (Locale l : locales) {
        for (Xliff translation : translations) {
          // equals is called on the candidate, so a translation whose locale is null simply does
          // not match in this loop.
          if (l.equals(translation.getLocale()))
            return translation;
        }
      }
      
      // The loose language-only match runs only when the requested locale has no country. A
      // request for fr takes fr_CA if no plain fr exists, but a request for fr_CA never falls back
      // to fr_FR.
      if (!hasCountry) {
        for (Xliff translation : translations) {
          if (language.equals(translation.getLocale().getLanguage()))
            return translation;
        }
      }
    }

    return null;
  }

  @Override
  public boolean isReadOnly() {
    return false;
  }

  void setAccessPermission(AccessPermission accessPermission) {
    this.accessPermission = accessPermission;
  }

  public AccessPermission getAccessPermission() {
    return accessPermission;
  }

  @Override
  public boolean hasAcessPermission(Privilege privilege) {
    // Run, schedule and output-viewing privileges also need read access; read, write, delete and
    // traverse map straight to the matching permission flags. An unknown privilege or a missing
    // permission is logged at statement level and denied.
    if (accessPermission != null) {
      if (Privilege.RUN_REPORT_ONLINE == privilege) {
        return accessPermission.allowRunReport() && accessPermission.isReadable();
      } else if (Privilege.SCHEDULE_REPORT == privilege) {
        return accessPermission.allowScheduleReport() && accessPermission.isReadable();
      } else if (Privilege.ACCESS_REPORT_OUTPUT == privilege) {
        return accessPermission.allowViewReport() && accessPermission.isReadable();
      } else if (Privilege.READ == privilege) {
        return accessPermission.isReadable();
      } else if (Privilege.WRITE == privilege) {
        return accessPermission.isWritable();
      } else if (Privilege.DELETE == privilege) {
        return accessPermission.isDeletable();
      } else if (Privilege.TRAVERSE == privilege) {
        return accessPermission.isTraversable();
      } else if (Logger.isEnabled(Logger.STATEMENT))
        Logger.log(this, "Unknown privilege: " + privilege, Logger.STATEMENT);
    } else if (Logger.isEnabled(Logger.STATEMENT))
      Logger.log(this, "access permission is null", Logger.STATEMENT);
    
    return false;
  }

  @Override
  public String getCaptionId() {
    return getMetadata().getCaptionId();
  }

  void setCaptionId(String captionId) {
    getMetadata().setCaptionId(captionId);
  }

  @Override
  public String getLocalizedDescId() {
    return getMetadata().getLocalizedDescId();
  }

  void setLocalizedDescId(String localizedDescId) {
    getMetadata().setLocalizedDescId(localizedDescId);
  }

  void setMetadata(Metadata meta) {
    // super.setDescription also sets the object-modified time to now, so after this call
    // getObjectModifiedDate returns the load time rather than the metadata's last-modified date.
    super.setDescription(meta.getDescription());
    super.setCreationDate(meta.getCreationDate());
    super.setOwner(meta.getOwner());
    super.setLastModifiedDate(meta.getLastModifiedDate());
    super.setLastModifier(meta.getLastModifier());
    setCaptionId(meta.getCaptionId());
    setLocalizedDescId(meta.getLocalizedDescId());
  }
}
