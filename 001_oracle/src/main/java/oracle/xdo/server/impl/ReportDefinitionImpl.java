/*
 * Adapts the servlet-layer report definition to the server API. Every accessor forwards to one
 * wrapped definition, which is created either empty through its factory or parsed from a
 * serialized XML stream. Title, description, properties, layout templates, default template and
 * data model URL are all read and changed on that object. serialize and toString both return its
 * serialized form.
 */
package oracle.xdo.server.impl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import oracle.xdo.server.LayoutTemplate;
import oracle.xdo.server.ReportDefinition;

public class ReportDefinitionImpl
  implements ReportDefinition
{
  /** underlying report definition */
  protected oracle.xdo.servlet.ReportDefinition m_definition;

  protected ReportDefinitionImpl()
  {
    // The no-argument form starts from a fresh definition made by the factory instead of parsing
    // input.
    m_definition =
      oracle.xdo.servlet.ReportDefinition.createReportDefinition();
  }
  
  protected ReportDefinitionImpl(
    InputStream serializedXML) throws IOException
  {
    // If parsing fails, the IOException propagates and no wrapper is built.
    m_definition = new oracle.xdo.servlet.ReportDefinition(serializedXML);
  }
 
  public String getTitle() { return m_definition.getTitle(); }
  
  public void setTitle(
    String title)
  { m_definition.setTitle(title); }

  public String getDescription() { return m_definition.getDescription(); }
  
  public void setDescription(
    String desc)
  { m_definition.setDescription(desc); }

  public String getVersion() { return m_definition.getVersion(); }

  public Properties getReportProperties()
  { return m_definition.getReportProperties(); }
  
  public String getReportProperty(
    String propName)
  { return m_definition.getReportProperty(propName); }
  
  public void setReportProperty(
    String propName,
    String propValue)
  { m_definition.setReportProperty(propName, propValue); }

  public void removeReportProperty(
    String propName)
  { m_definition.removeReportProperty(propName); }
    
  public String[] getLayoutTemplateNames()
  { return m_definition.getLayoutTemplateNames(); }
    
  public void addLayoutTemplate(
    LayoutTemplate template)
  {
    // The template is cast to the servlet implementation, so any other LayoutTemplate
    // implementation fails here with ClassCastException.
    m_definition.addLayoutTemplate(
      (oracle.xdo.servlet.LayoutTemplate) template);
  }
    
  public void removeLayoutTemplate(
    String name)
  {
    m_definition.removeLayoutTemplate(name);
  }
  
  public String getDefaultTemplateName()
  { return m_definition.getDefaultTemplateName(); }

  public void setDefaultTemplateName(
    String name)
  { m_definition.setDefaultTemplateName(name); }
  
  public String getDataModelURL()
  { return m_definition.getDataModelURL(); }

  public void setDataModelURL(
    String dataModelURL)
  { m_definition.setDataModelURL(dataModelURL); }

  /**
   * toString serializes the whole definition on every call, so it costs as much as serialize.
   */
  public String toString() { return serialize(); }
    
  public String serialize()
  { return m_definition.serialize(); }
    
  /**
   * The result is whatever the wrapped definition's update returns; this class does not interpret
   * it.
   */
  public String update(
    InputStream reportDefn)
  { return m_definition.update(reportDefn); }
}
