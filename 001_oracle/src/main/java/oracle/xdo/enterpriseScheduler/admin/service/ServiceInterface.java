package oracle.xdo.enterpriseScheduler.admin.service;

/**
 * A scheduler component that can be started and stopped.
 */
public interface ServiceInterface
{
  public ServiceStatus getServiceStatus();

  public void start() throws Exception;

  public void stop() throws Exception;
}
