/*
 * Creates RDS client instances: getInstance() returns one shared RDSImpl, while the other factory
 * methods build a new RDSImpl on each call. getInstance() starts the RDS manager when standalone
 * mode is set, createStandaloneInstance always starts it, and either wraps a startup failure in
 * RDSClientException.
 */
package oracle.as.management.rds.client;

import oracle.as.management.rds.server.RDSManagerFactory;

public class RDSFactory
{
  // Protected constructor prevents direct instantiation from unrelated classes
  protected RDSFactory()
  {}

  /**
   * The holder class is initialized on first access to INSTANCE, so the shared RDSImpl is built
   * once, lazily, under the JVM's class-initialization locking.
   */
  private static class LazyHolder
  {
    static final RDSImpl INSTANCE = new RDSImpl();
  }

  public static RDS getInstance() throws RDSClientException
  {
    if (RDSImpl.isStandAloneMode())
    {
      try
      {
        RDSManagerFactory.getInstance().start(true);
      }
      catch (Exception e)
      {
        throw new RDSClientException("unable to initialize RDS client", e);
      }
    }

    return LazyHolder.INSTANCE;
  }
  
  @Deprecated
  public static RDS getInstance(
    String instanceName,
    String processUid,
    String processIndex,
    String canonicalPath,
    String componentType,
    String configPath)
  {
    return new RDSImpl(processUid, processIndex, canonicalPath, componentType, configPath);
  }
  
  public static RDS getInstance(String componentType, String componentName)
  {
    return new RDSImpl(componentType, componentName);
  }
  
  public static RDS createStandaloneInstance(String rdsConfigFullPath) throws RDSClientException
  {
    try
    {
      RDSManagerFactory.getInstance().start(true);
    }
    catch (Exception e)
    {
      throw new RDSClientException("unable to initialize standalone RDS instance", e);
    }

    return new RDSImpl(rdsConfigFullPath);
  }
}
