/*
 * Base for translation objects holding a locale, file name and content stream. The resource type
 * is fixed to File with sub type XLIFF, and both getters are final so subclasses cannot change
 * them. Setting the stream stamps the object-modified time.
 */
package oracle.xdo.servlet.resources.catalog;

import java.io.InputStream;
import java.util.Locale;

public abstract class AbstractXliff extends AbstractBipObject
                                    implements Xliff
{
  private String filename = null;
  private Locale locale = null;
  private InputStream inputStream = null;

  public AbstractXliff() {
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

  void setFilename(String filename) {
    this.filename = filename;
  }

  @Override
  public String getFilename() {
    return filename;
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

  @Override
  public final ResourceType getResourceSubType() {
    return ResourceType.XLIFF;
  }

  @Override
  public final ResourceType getResourceType() {
    return ResourceType.File;
  }

  final boolean IsAssignedInputStream() {
    return inputStream != null;
  }
}
