/*
 * Wraps an MDS resource as a catalog Resource under the caller's path, deriving the file name,
 * parent path, display name and resource type once at construction. Dates, folder status and
 * content are read live from the wrapped resource on each call, while owner and last modifier come
 * from the optional properties. Permission, metadata and translation are held values: permission
 * is the same dummy kind for every instance, and metadata and translation stay null until set.
 */
package oracle.xdo.servlet.resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.resources.mds.MDSDocument;
import oracle.xdo.servlet.resources.mds.MDSResource;
import oracle.xdo.servlet.security.AccessPermission;
import oracle.xdo.servlet.security.DummyAccessPermission;

/**
 * Implementation of Resource which presents resource store in MDS.
 */
public class MdsResource implements TranslatableResource
{
    private MDSResource mdsResource = null;
    private String parentPath = null;
    private String absPath = null;
    private String filename = null;
    private String displayName = null;
    private Properties properties = null;
    private short resourceType = 0;
    private Resource translation = null;

    private AccessPermission permission = null;
    private Metadata metadata = null;

    /**
     * Throws NullPointerException for a null store resource and IllegalArgumentException for a
     * null or blank path; the path is trimmed before it is stored.
     */
    MdsResource(String absPath, MDSResource mdsResource, Properties properties)
    {
        if (mdsResource == null)
        {
            throw new NullPointerException("MDS Resource is null");
        }

        if (absPath == null || (absPath = absPath.trim()).length() == 0)
        {
            throw new IllegalArgumentException("Invalid absoluate path: " + absPath);
        }

        this.mdsResource = mdsResource;
        this.properties = properties;
        this.absPath = absPath;
        // The option asks ResourceServiceUtil to return the root as a string for a top-level item.
        this.parentPath = ResourceServiceUtil.getParentPath(this.absPath, ResourceServiceUtil.PathOption.RETURN_ROOT_AS_STRING);
        this.filename = ResourceServiceUtil.getName(absPath, null);

        // Folders get type 1 and show their file name; documents get a type looked up from the
        // file extension and a display name taken from the path.
        if (this.mdsResource.isDirectory())
        {
            // folder resource type
            this.resourceType = 1;
            this.displayName = this.filename;
        }
        else
        {
            String extension = ResourceServiceUtil.getExtension(this.filename);
            this.resourceType = ResourceTypes.getType(extension);
            this.displayName = ResourceServiceUtil.getNameFromPath(absPath);
        }

        // Every instance gets a DummyAccessPermission, whatever the resource.
        permission = new DummyAccessPermission();
    }

    public String getAbsolutePath()
    {
        return this.absPath;
    }

    public AccessPermission getAccessPermission()
    {
        return this.permission;
    }

    /**
     * Read from the wrapped store resource on each call, not cached.
     */
    public long getCreationDate()
    {
        return this.mdsResource.getCreationTime();
    }

    public String getDisplayName()
    {
        return this.displayName;
    }

    void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    public String getFileName()
    {
        return this.filename;
    }

    /**
     * Returns null for folders and when loading throws IOException, which is logged; the caller
     * owns and must close a returned stream.
     */
    public InputStream getInputStream()
    {
        try
        {
            return this.mdsResource.isDirectory() ? null : ((MDSDocument)this.mdsResource).load();
        }
        catch (IOException e)
        {
            Logger.log(this, e, Logger.EXCEPTION);
            return null;
        }
    }

    /**
     * An empty string when no properties were given, as is the case for every resource
     * MdsConfigProvider builds.
     */
    public String getLastModifier()
    {
        return this.properties != null ? this.properties.getProperty(Constants.PropertyKey.CatalogAuthor.getKey()) : "";
    }

    public Metadata getMetadata()
    {
        return this.metadata;
    }

    void setMetadata(Metadata metadata)
    {
        this.metadata = metadata;
    }

    public String getOwner()
    {
        return this.properties != null ? this.properties.getProperty(Constants.PropertyKey.CatalogOwner.getKey()) : "";
    }

    public String getParentPath()
    {
        return this.parentPath;
    }

    public short getResourceType()
    {
        return this.resourceType;
    }

    public boolean isFolder()
    {
        return this.mdsResource.isDirectory();
    }

    /**
     * Always false, so write access is governed only by the permission object.
     */
    public boolean isReadOnly()
    {
        return false;
    }

    public long lastModified()
    {
        return this.mdsResource.getLastModifiedTime();
    }

    /**
     * Null until setTranslation is called.
     */
    public Resource getTranslation()
    {
        return this.translation;
    }

    public void setTranslation(Resource translation)
    {
        this.translation = translation;
    }
}
