/*
 * Translatable counterpart of TemporaryResource: it strips the temporary parent prefix from the
 * absolute path, reports the resource as writable and delegates everything else, including
 * translations, to the wrapped TranslatableResource.
 */
package oracle.xdo.servlet.resources.catalog;

import java.io.InputStream;

import oracle.xdo.servlet.resources.Metadata;
import oracle.xdo.servlet.resources.Resource;
import oracle.xdo.servlet.resources.TranslatableResource;
import oracle.xdo.servlet.security.AccessPermission;

public class TemporaryTranslatableResource implements TranslatableResource
{
  private TranslatableResource resource = null;
  
  public TemporaryTranslatableResource(TranslatableResource resource)
  {
    this.resource = resource;
  }

  /**
   * Removes the first TemporaryUtil.getParent().length() characters, so P + "/x" becomes "/x". The
   * wrapped path is assumed to start with the parent; a shorter path makes substring throw.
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
   * Passed through unchanged, so it still includes the temporary prefix that getAbsolutePath
   * removes.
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
  
  public Resource getTranslation()
  {
    return this.resource.getTranslation();
  }

  /**
   * Writes through to the wrapped resource, so the change is visible through it as well as through
   * this wrapper.
   */
  public void setTranslation(Resource translation)
  {
    this.resource.setTranslation(translation);   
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
