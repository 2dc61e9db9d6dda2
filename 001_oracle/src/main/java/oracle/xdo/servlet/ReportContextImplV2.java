package oracle.xdo.servlet;

import java.io.OutputStream;
import java.util.Vector;

import oracle.xdo.servlet.data.BoundValue;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.server.ValueSet;

/**
 * The context of a version 2.0 report that takes its data from a data model (dataModel url): the
 * report holds its layouts and properties, and the data model's context, set as the parent when
 * the report is loaded, gives the data, the parameters and the value sets the report does not
 * define itself.
 */
public class ReportContextImplV2 extends ReportContextImplV11
{
  private String m_dataModelURL;
  private ReportContext m_parent;

  public ReportContextImplV2()
  {
    super();
  }

  public boolean hasParent()
  {
    return m_dataModelURL != null;
  }

  public String getDataModelURL()
  {
    return m_dataModelURL;
  }

  /**
   * A data model that is not cached makes the report not cacheable either, unless caching is
   * forced.
   */
  public void setDataModelURL(String url, boolean forceCache)
  {
    m_dataModelURL = url;
    if (forceCache)
      setCacheable(true);
  }

  public ReportContext getParentContext()
  {
    return m_parent;
  }

  public void setParentContext(ReportContext ctx)
  {
    m_parent = ctx;
  }

  public String[] getParameterNames()
  {
    if (m_parent == null || !m_parametersInOrder.isEmpty())
      return super.getParameterNames();
    return m_parent.getParameterNames();
  }

  public ParameterDefinition[] getParameterDefinitions()
  {
    if (m_parent == null || !m_parametersInOrder.isEmpty())
      return super.getParameterDefinitions();
    return m_parent.getParameterDefinitions();
  }

  public ParameterDefinition getParameterDefinition(String parameterName)
  {
    ParameterDefinition pd = super.getParameterDefinition(parameterName);
    return pd != null || m_parent == null ? pd : m_parent.getParameterDefinition(parameterName);
  }

  public String getParameterDefaultValueDefinedInXdo(String parameterName) throws DataException
  {
    String value = super.getParameterDefaultValueDefinedInXdo(parameterName);
    return value != null || m_parent == null ? value :
           m_parent.getParameterDefaultValueDefinedInXdo(parameterName);
  }

  private boolean isLocal(String id)
  {
    return id != null && (m_data.containsKey(id) || m_valueSets.containsKey(id));
  }

  public String getString(String id, ReportRequest request) throws DataException
  {
    return isLocal(id) || m_parent == null ? super.getString(id, request) :
           m_parent.getString(id, request);
  }

  public String[] getStringArray(String id, ReportRequest request) throws DataException
  {
    return isLocal(id) || m_parent == null ? super.getStringArray(id, request) :
           m_parent.getStringArray(id, request);
  }

  public String getXML(String id, ReportRequest request) throws DataException
  {
    return isLocal(id) || m_parent == null ? super.getXML(id, request) :
           m_parent.getXML(id, request);
  }

  public ValueSet getValueSet(String valueSetId, ReportRequest request) throws DataException
  {
    return isLocal(valueSetId) || m_parent == null ? super.getValueSet(valueSetId, request) :
           m_parent.getValueSet(valueSetId, request);
  }

  public BoundValue getValueSetBoundValue(String valueSetId) throws DataException
  {
    return isLocal(valueSetId) || m_parent == null ? super.getValueSetBoundValue(valueSetId) :
           m_parent.getValueSetBoundValue(valueSetId);
  }

  public void getReportXMLData(ReportRequest request, OutputStream out) throws DataException
  {
    if (m_parent == null)
      super.getReportXMLData(request, out);
    else
      m_parent.getReportXMLData(request, out);
  }

  public void getDataSet(String id, ReportRequest request, OutputStream out)
    throws DataException
  {
    if (isLocal(id) || m_parent == null)
      super.getDataSet(id, request, out);
    else
      m_parent.getDataSet(id, request, out);
  }

  /**
   * A data model's context binds no data set id of its own: its data is defined once it holds the
   * data model's definition.
   */
  public boolean isXmlDefined()
  {
    if (m_parent == null)
      return super.isXmlDefined();
    return m_parent.isXmlDefined() || m_parent.getDataModelXmlDefinition() != null;
  }

  public boolean isDataCached()
  {
    return m_parent != null ? m_parent.isDataCached() : super.isDataCached();
  }

  /** A report with no bursting definition of its own bursts as its data model defines. */
  public BurstingDefinition getBurstingDefinition()
  {
    BurstingDefinition def = super.getBurstingDefinition();
    return def != null || m_parent == null ? def : m_parent.getBurstingDefinition();
  }

  public BurstingDefinition getBurstingDefinition(String name)
  {
    BurstingDefinition def = super.getBurstingDefinition(name);
    return def != null || m_parent == null ? def : m_parent.getBurstingDefinition(name);
  }

  public Vector getBurstingNodeLOV() throws DataException
  {
    return m_parent != null ? m_parent.getBurstingNodeLOV() : super.getBurstingNodeLOV();
  }

  public Vector getDeliveryKeyLOV() throws DataException
  {
    return m_parent != null ? m_parent.getDeliveryKeyLOV() : super.getDeliveryKeyLOV();
  }
}
