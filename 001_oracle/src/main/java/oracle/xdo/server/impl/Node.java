/*
 * Exposes a catalog resource as a server item, reading every attribute straight from the wrapped
 * catalog object on each call rather than caching it, so changes to that object show through at
 * once.
 */
package oracle.xdo.server.impl;

import oracle.xdo.server.Item;
import oracle.xdo.servlet.resources.ResourceServiceUtil;
import oracle.xdo.servlet.resources.catalog.CatalogObject;
import oracle.xdo.servlet.resources.catalog.ResourceType;

public class Node
 implements Item
{
  /** contains the resource properties */
  protected CatalogObject m_resource;
  
  /** constructor */
  protected Node(
    CatalogObject res)
  {
    // The resource is kept by reference; if it is null, every getter throws NullPointerException.
    m_resource = res;
  }
  
  public String getDisplayName() { return m_resource.getDisplayName(); }
  
  public String getFileName() { return m_resource.getFilename(); }
  
  public String getAbsolutePath() { return m_resource.getAbsolutePath(); }
  
  /** returns the creation date */
  public long getCreationDate() { return m_resource.getCreationDate(); }
     
  public long lastModified() { return m_resource.getLastModifiedDate(); }
  
  public String getLastModifier() { return m_resource.getLastModifier(); }
  
  public String getOwner() { return m_resource.getOwner(); }
  
  public short getType()
  { 
    ResourceType type = m_resource.getResourceType();
    ResourceType subType = m_resource.getResourceSubType();
    // A report item whose subtype is a report or data model reports that subtype's code; any other
    // report item falls back to the top-level type code.
    if (type == ResourceType.ReportItem && (subType==ResourceType.Report||subType==ResourceType.DataModel))
    {
      return subType.getType();
    }
    else
      return type.getType(); 
  }

  /** get parent's absolute path */
  public String getParentPath()
  {
    // The parent path is worked out from the absolute path on each call, not stored.
    return ResourceServiceUtil.getParentPath(m_resource.getAbsolutePath());
  }
}
