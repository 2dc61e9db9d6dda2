package oracle.xdo.server.impl;

import oracle.xdo.server.ParameterDefinition;
import oracle.xdo.server.ReportRequest;
import oracle.xdo.server.ServerException;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.data.DataException;

/**
 * Adapts a servlet parameter definition to the server API; only MENU parameters ever yield values.
 */
public class ParameterDefinitionImpl
  implements ParameterDefinition
{
  /** report parameter object */
  protected oracle.xdo.servlet.ParameterDefinition m_def;
  
  /** associated report object */
  protected Report m_report;
  
  protected ParameterDefinitionImpl(
    oracle.xdo.servlet.ParameterDefinition def,
    Report report)
  {
    m_def = def;
    m_report = report;
  }
  
  /** get parameter name */
  public String getName()
  {
    return m_def.getName();
  }
  
  /** checks if the parameter can have multiple values */
  public boolean isMultiValued()
  {
    // check multi-select
    return m_def.getUIType() == 4;
  }
  
  /** retrieve possible values for the parameter */
  public String[] getAvailableValues(
    ReportRequest req)
    throws ServerException
  {
    // check parameter type
    if (m_def.getParamType()
          == oracle.xdo.servlet.ParameterDefinition.ParamType.MENU)
    {
      // construct report request to get LOV values, if not provided
      if (req == null)
      {
        // instantiate report request
        req = new ReportRequestImpl(
          m_report.getReportAbsPath());        
      }
      
      // A null request has been replaced by one built from this report's absolute path. The cast
      // needs the request to be an oracle.xdo.servlet.ReportRequest, else ClassCastException.
      try
      {
        // return possible values
        return m_def.getLOVValues(
          (oracle.xdo.servlet.ReportRequest) req, m_report.getReportContext());
      }
      catch (DataException e)
      {
        // Data access failures surface as ServerException with the original as cause.
        throw new ServerException(e);
      }
    }
    
    // for non-list of value parameter, return empty array
    return new String[0];
  }
}
