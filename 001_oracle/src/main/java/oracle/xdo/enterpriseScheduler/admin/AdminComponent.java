package oracle.xdo.enterpriseScheduler.admin;

import oracle.xdo.enterpriseScheduler.admin.config.ConfigInterface;
import oracle.xdo.enterpriseScheduler.admin.diagnosis.DiagnosisInterface;
import oracle.xdo.enterpriseScheduler.admin.service.ServiceInterface;

/**
 * A part of the scheduler in the admin tree, with the interfaces it supports (null when not).
 */
public interface AdminComponent
{
  public String getComponentName();

  public String getComponentDescription();

  public AdminComponent[] getChildComponents();

  public ServiceInterface ServiceInterface();

  public DiagnosisInterface DiagnosisInterface();

  public ConfigInterface ConfigInterface();
}
