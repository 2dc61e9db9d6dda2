package oracle.xdo.enterpriseScheduler.admin.diagnosis;

/**
 * A scheduler component that can check its own state.
 */
public interface DiagnosisInterface
{
  public DiagnosisItem diagnose();
}
