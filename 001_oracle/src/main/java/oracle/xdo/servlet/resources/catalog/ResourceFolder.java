package oracle.xdo.servlet.resources.catalog;

import oracle.xdo.servlet.resources.Resource;
import oracle.xdo.servlet.resources.ResourceServiceUtil;

/**
 * Folder backed by a catalog Resource: its path, display name, metadata and permissions come from
 * that resource.
 */
public final class ResourceFolder extends NewFolder
{
  private Resource folder;

  ResourceFolder(Resource folder)
  {
    super(folder.getAbsolutePath());
    this.folder = folder;
    String displayName = folder.getDisplayName();
    if (displayName != null)
      super.setDisplayName(ResourceServiceUtil.getNameFromPath(displayName));
    Metadata meta = new ResourceMetadataImpl(folder);
    super.setMetadata(meta);
    super.setId(meta.getUid());
    super.setAccessPermission(folder.getAccessPermission());
  }

  public boolean isReadOnly()
  {
    return folder.isReadOnly();
  }
}
