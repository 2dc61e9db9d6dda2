/*
 * Stand-in for the metadata store service, which is not served: the metadata-store repository
 * compiles against it, and an instance cannot be created here (the file repository runs instead).
 */
package oracle.mds.config;

public class CustConfig
{
  private final CustClassListMapping[] m_mappings;

  public CustConfig(CustClassListMapping[] mappings)
  {
    m_mappings = mappings;
  }
}
