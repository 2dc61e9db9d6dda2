/*
 * Stand-in for the metadata store service, which is not served: the metadata-store repository
 * compiles against it, and an instance cannot be created here (the file repository runs instead).
 */
package oracle.mds.persistence.stores.file;

import oracle.mds.persistence.MetadataStore;

public class FileMetadataStore extends MetadataStore
{
  public FileMetadataStore(String root, String partition, boolean create)
  {
  }
}
