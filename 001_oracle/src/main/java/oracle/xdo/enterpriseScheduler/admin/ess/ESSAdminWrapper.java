package oracle.xdo.enterpriseScheduler.admin.ess;

import oracle.xdo.enterpriseScheduler.admin.AdminComponentBase;

/**
 * Process-wide singleton standing for the enterprise scheduler of the application server when it
 * is the selected scheduler. That scheduler is administered by its host, so this component offers
 * no service, diagnosis or config interface of its own.
 */
public class ESSAdminWrapper extends AdminComponentBase
{
  private static ESSAdminWrapper s_wrapper = null;

  public static synchronized ESSAdminWrapper get()
  {
    if (s_wrapper == null)
      s_wrapper = new ESSAdminWrapper();
    return s_wrapper;
  }

  private ESSAdminWrapper()
  {
    setComponentName("ESS");
    setComponentDescription("Enterprise Scheduler Service Administration");
  }
}
