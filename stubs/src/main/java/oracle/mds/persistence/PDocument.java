/*
 * Stand-in for the metadata store service, which is not served: the metadata-store repository
 * compiles against it, and an instance cannot be created here (the file repository runs instead).
 */
package oracle.mds.persistence;

import org.xml.sax.InputSource;

public interface PDocument
{
  public InputSource read() throws MDSIOException;

  public boolean isXML();

  public long getCreationTime();

  public long getLastModifiedTime();
}
