package oracle.xdo.service.report.qas;

/** One value of a prompt table. */
public interface PromptValueObject
{
  public String getFieldValue();
}
