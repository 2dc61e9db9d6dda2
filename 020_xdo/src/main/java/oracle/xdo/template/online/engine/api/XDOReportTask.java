package oracle.xdo.template.online.engine.api;

/**
 * A piece of work of a report engine, of one of the types below.
 */
public interface XDOReportTask
{
  public enum Type
  {
    HTML, PDF, TEMPLATE
  }

  public Type getTaskType();
}
