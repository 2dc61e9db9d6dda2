/*
 * Stand-in for the metadata store service, which is not served: the metadata-store repository
 * compiles against it, and an instance cannot be created here (the file repository runs instead).
 */
package oracle.mds.persistence.stores.db;

import oracle.mds.persistence.MetadataStore;

public class DBMetadataStore extends MetadataStore
{
  public DBMetadataStore(String jndiName, String partition)
  {
  }

  public DBMetadataStore(String user, String password, String url, boolean create,
                         boolean xa, String partition)
  {
  }
}
