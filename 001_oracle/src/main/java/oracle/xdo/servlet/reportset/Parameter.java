package oracle.xdo.servlet.reportset;

import java.util.Vector;

import oracle.xdo.servlet.ParameterDefinition;

/**
 * A parameter of a report set: either one of the set's own parameters, which the parameters of
 * member reports map to, or a parameter of a member report, with the report's definition of it.
 */
public class Parameter
{
  private final String m_id;
  private String m_defaultValue;
  private String m_label;
  private String m_display;
  private String m_mappingId;
  private ParameterDefinition m_definition;
  private MemberReport m_parentReport;
  private final Vector m_mappedParameters = new Vector();

  public Parameter(String id)
  {
    m_id = id;
  }

  public String getId()
  {
    return m_id;
  }

  public void setDefaultValue(String defaultValue)
  {
    m_defaultValue = defaultValue;
  }

  public void setLabel(String label)
  {
    m_label = label;
  }

  public String getLabel()
  {
    return m_label;
  }

  public void setDisplay(String display)
  {
    m_display = display;
  }

  public void setMappingId(String mappingId)
  {
    m_mappingId = mappingId;
  }

  public void setParameterDefinition(ParameterDefinition definition)
  {
    m_definition = definition;
  }

  public ParameterDefinition getParameterDefinition()
  {
    return m_definition;
  }

  public void setParentReport(MemberReport report)
  {
    m_parentReport = report;
  }

  public MemberReport getParentReport()
  {
    return m_parentReport;
  }

  /** Links a member report's parameter and the set parameter it maps to, one way. */
  public void addMappedParameters(Parameter parameter)
  {
    m_mappedParameters.addElement(parameter);
  }

  public Vector getMappedParameters()
  {
    return m_mappedParameters;
  }
}
