/*
 * Represents a layout template of a given subtype. Its filename determines the names of its XLIFF
 * translations and thumbnail images. setFilename stores the trimmed name and copies the name taken
 * from it into the metadata display name. The translation and thumbnail getters then rename those
 * items from the filename each time they are read: XLIFF names swap the subtype extension for the
 * XLIFF one, while thumbnail names append the image's own extension. The setters stamp the
 * modified date.
 */
package oracle.xdo.servlet.resources.catalog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import oracle.xdo.servlet.resources.ResourceServiceUtil;

public class NewTemplate extends AbstractTemplate {
  private ResourceType resourceSubType = null;
  private List<Xliff> xliffs = new ArrayList<Xliff>();
  private List<Image> images = new ArrayList<Image>();
  private String filename = null;
  private BipFile thumbnail = null;

  NewTemplate(ResourceType resourceSubType) {
    
    this.resourceSubType = resourceSubType;
  }
  
 
  /**{@inheritDoc}*/
  public List<Xliff> getXliffs() {
    if( filename != null && filename.length() > 0 ) {
      // String.replace changes every occurrence of the extension text, not only a trailing one. A
      // name that lacks the extension is left unchanged.
      String xliffFilename = filename.replace(getResourceSubType().getExtension(), 
                                              ResourceType.XLIFF.getExtension());
      for( Xliff xliff : xliffs ) {
        ( (AbstractXliff) xliff ).setFilename( xliffFilename );
      }
      
    }
    return xliffs;
  }

  /**{@inheritDoc}*/
  public Xliff getXliff(Locale locale) {
    if( locale == null ) {
      return null;
    }
    
    // Tries the exact locale first and then its bare language, so a request for fr_CA matches an
    // fr_CA translation before an fr one.
    Locale[] locales = locale.getCountry() != null ? new Locale[] { locale, new Locale(locale.getLanguage()) } : 
                                                     new Locale[] { locale };
       
    for( Locale l : locales ) {
      for( Xliff xliff : xliffs ) {
        if( l.equals( xliff.getLocale() ) ) {
          // The matched translation is renamed here even when the filename is empty, whereas
          // getXliffs skips renaming in that case.
          if( filename != null ) {
            String xliffFilename = filename.replace(getResourceSubType().getExtension(), 
                                                    ResourceType.XLIFF.getExtension());
            ( (AbstractXliff) xliff ).setFilename( xliffFilename );
          }
          
          return xliff;
        }
      }
    }
    return null;
  }
  
  /**{@inheritDoc}*/
  public ResourceType getResourceSubType() {
    return resourceSubType;
  }

  public ResourceType getResourceType() {
    return ResourceType.Template;
  }

  
  void setDisplayName(String displayName) {
    getMetadata().setDisplayName(displayName);
    super.setObjectModifiedDate( System.currentTimeMillis() );
  }

  public void setFilename(String filename) {
    this.filename = filename;
    // The stored name is trimmed. A null or blank name leaves the display name as it was.
    if( this.filename != null && (this.filename = this.filename.trim()).length() > 0 ) {
      getMetadata().setDisplayName( ResourceServiceUtil.getNameFromPath(this.filename) );
    }
    super.setObjectModifiedDate( System.currentTimeMillis() );    
  }

  public String getFilename() {
    return filename;
  }

  void setResourceSubType(ResourceType subType) {
    this.resourceSubType = subType;
    super.setObjectModifiedDate( System.currentTimeMillis() );
  }
  
  
  public BipFile getThumbnail() {    
    if( thumbnail != null && 
        filename != null && filename.length() > 0 ) {
      // The extension is appended, not swapped, so the template's own extension stays inside the
      // thumbnail name.
      thumbnail.setFilename( filename + thumbnail.getResourceSubType().getExtension() );
    }
    return thumbnail;
  }


  public void setThumbnail(BipFile thumbnail) {
    this.thumbnail = thumbnail;
    super.setObjectModifiedDate( System.currentTimeMillis() );
  }
  
  
  public List<Image> getThumbnails() {
    if( filename != null && filename.length() > 0 ) {
      for( Image image : images ) {
        AbstractImage abstractImage = ( (AbstractImage) image );
        abstractImage.setFilename( filename + abstractImage.getResourceSubType().getExtension() );
        // Each image also takes the template's locale, so the list reflects the current filename
        // and locale on every read.
        abstractImage.setLocale( super.getLocale() );
      }
    }
    
    return images;
  }
    
    
  public Image getThumbnail(int width, int height) {    
    // Returns the first image whose width and height both match exactly, or null if none does. The
    // locale is set even when there is no filename.
    for( Image image : images ) {
      if( image.getWidth() == width && image.getHeight() == height ) {
          AbstractImage abstractImage = ((AbstractImage) image);
        if( filename != null && filename.length() > 0 ) {
          abstractImage.setFilename( filename + abstractImage.getResourceSubType().getExtension() );
        }
        abstractImage.setLocale( super.getLocale() );
        return image;
      }
    }
    return null;
  } 
}
