package oracle.as.management.rds.server;

/**
 * Holds the one RDS agent manager of this process.
 */
public class RDSManagerFactory
{
  private static final RDSManager INSTANCE = new RDSManager();

  private RDSManagerFactory()
  {
  }

  public static RDSManager getInstance()
  {
    return INSTANCE;
  }
}
