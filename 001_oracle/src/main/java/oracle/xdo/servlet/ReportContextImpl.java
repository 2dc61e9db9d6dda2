package oracle.xdo.servlet;

/**
 * The context of a version 1.0 report definition. It holds its parameters, templates, data sets
 * and variables the way a 1.1 context does; the 1.0 parsers fill it through the ReportFactory.
 */
public class ReportContextImpl extends ReportContextImplV11
{
  public ReportContextImpl()
  {
    super();
  }
}
