/*
 * Base for template objects that carries a locale and a content stream; replacing the stream
 * stamps the object-modified time. The content hash is stored in and read from the shared
 * metadata. Subclasses supply the sub type, file name and display name setters.
 */
package oracle.xdo.servlet.resources.catalog;

import java.io.InputStream;
import java.util.Locale;

public abstract class AbstractTemplate extends AbstractBipObject
                                       implements Template
{
  private Locale locale = null;
  private InputStream inputStream = null;

  public AbstractTemplate() {
    super();
  }
  
  @Override
  public Locale getLocale() {
    return locale;
  }

  @Override
  public void setLocale(Locale locale) {
    this.locale = locale;
  }

  @Override
  public InputStream getInputStream() {
    return inputStream;
  }

  @Override
  public void setInputStream(InputStream inputStream) {
    this.inputStream = inputStream;
    super.setObjectModifiedDate( System.currentTimeMillis() );
  }

  /**
   * True only while a non-null stream is set; passing null to setInputStream makes this false
   * again while still stamping the modified time.
   */
  final boolean IsAssignedInputStream() {
    return inputStream != null;
  }

  abstract void setResourceSubType(ResourceType resourceSubType);

  @Override
  public abstract void setFilename(String filename);

  abstract void setDisplayName(String displayName);

  @Override
  public String getContentHashCode() {
    Metadata meta = super.getMetadata();
    return meta.getContentHashCode();
  }

  void setContentHashCode(String contentHashCode) {
    Metadata meta = super.getMetadata();
    meta.setContentHashCode(contentHashCode);
  }
}
