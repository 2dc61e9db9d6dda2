/*
 * Declares what a layout template component offers to the data service: its template, field IDs,
 * context path, business context, filter and type. It also takes an XML stream writer and a cache
 * key, and creates a renderer and view contexts, each of which may throw XDODmsException.
 */
package oracle.xdo.template.online.dms.api;

import java.util.List;
import javax.xml.stream.XMLStreamWriter;
import oracle.xdo.template.online.dms.api.internal.ComponentTemplate;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.internal.DMSFilter;
import java.util.Locale;
import oracle.xdo.template.online.dms.common.XDODmsException;

/**
 * The data service of one component of a layout template.
 */
public interface ComponentService
{
  /**
   * The kinds of component a service can stand for, as getComponentType returns them.
   */
  public enum COMPONENT_TYPE {TABLE, CROSSTAB, CHART, LIST, DATAFIELD, TEXTBOX}

  public void setXmlStreamWriter(XMLStreamWriter xsw);
  public void setCacheKey(String cacheKey);
  public String getContextPath();
  public ComponentTemplate getTemplate();
  public List<String> getFieldIDs();
  public BusinessContext getBusinessContext();
  public DMSFilter getFilter();
  public COMPONENT_TYPE getComponentType();
  public IRenderer createRenderer() throws XDODmsException;
  /**
   * The three overloads differ in their LOV arguments: a list of fields, the list with a chunk
   * size, or a limit size alone.
   */
  public IViewContext createViewContext(Locale locale, String timeZoneID, List<String> fieldsForLOVs)
    throws XDODmsException;
  public IViewContext createViewContext(Locale locale, String timeZoneID, List<String> fieldsForLOVs,
                                        int lovChunkSize) throws XDODmsException;
  public IViewContext createViewContext(Locale locale, String timeZoneID, int lovLimitSize)
    throws XDODmsException;
}
