/*
 * Base for file-type objects that holds an optional content stream; replacing the stream stamps
 * the object-modified time kept by AbstractBipObject, and IsAssignedInputStream reports whether a
 * stream is set.
 */
package oracle.xdo.servlet.resources.catalog;

import java.io.InputStream;

abstract class AbstractBipFile extends AbstractBipObject implements BipFile {
  private InputStream inputStream = null;

  abstract void setResourceType(ResourceType resourceType);

  AbstractBipFile() {
    super();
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

  final boolean IsAssignedInputStream() {
    return inputStream != null;
  }
}
