/*
 * Wraps a Resource so that it reports its absolute path with the temporary parent prefix removed,
 * undoing the prefix that TemporaryCatalogResourceProvider adds. Every other accessor delegates to
 * the wrapped resource, except isReadOnly.
 */
package oracle.xdo.servlet.resources.catalog;

import java.io.InputStream;

import oracle.xdo.servlet.resources.Metadata;
import oracle.xdo.servlet.resources.Resource;
import oracle.xdo.servlet.security.AccessPermission;

public class TemporaryResource implements Resource
{
  private Resource resource = null;

  public TemporaryResource(Resource resource)
  {
    this.resource = resource;
  }
  
  /**
   * Removes as many leading characters as TemporaryUtil.getParent() has, without checking that
   * they match. With parent P, P + "/a/b" becomes "/a/b". The wrapped path must be at least as
   * long as the parent.
   */
  public String getAbsolutePath()
  {
    String absPath = this.resource.getAbsolutePath();
    String parent = TemporaryUtil.getParent();
    return absPath.substring(parent.length());
  }

  public long getCreationDate()
  {
    return this.resource.getCreationDate();
  }

  public String getDisplayName()
  {
    return this.resource.getDisplayName();
  }

  public String getFileName()
  {
    return this.resource.getFileName();
  }

  public InputStream getInputStream()
  {
    return this.resource.getInputStream();
  }

  public String getLastModifier()
  {
    return this.resource.getLastModifier();
  }

  public Metadata getMetadata()
  {
    return this.resource.getMetadata();
  }

  public String getOwner()
  {
    return this.resource.getOwner();
  }

  /**
   * Only the absolute path is rewritten; the parent path still carries the temporary prefix.
   */
  public String getParentPath()
  {
    return this.resource.getParentPath();
  }

  public short getResourceType()
  {
    return this.resource.getResourceType();
  }

  public boolean isFolder()
  {
    return this.resource.isFolder();
  }

  public long lastModified()
  {
    return this.resource.lastModified();
  }
  
  /**
   * Always false, whatever the wrapped resource reports.
   */
  @Override
  public boolean isReadOnly()
  {
    return false;
  }

  @Override
  public AccessPermission getAccessPermission()
  {
    return this.resource.getAccessPermission();
  }

}
