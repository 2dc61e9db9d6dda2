package oracle.xdo.servlet.resources;

import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.data.DataSource;
import oracle.xdo.servlet.security.AccessPermission;
import oracle.xdo.servlet.security.DummyAccessPermission;

/**
 * Class LOBResource
 */
public abstract class LOBResource implements TranslatableResource
{

    protected String         m_displayName;
    protected String         m_fileName;
    protected String         m_absolutePath;
    protected String         m_realPath;
    protected String         m_parentPath;
    protected DataSource     m_dataSource;
    protected String         m_owner;
    protected long           m_creationDate;
    protected String         m_lastModifier;
    protected long           m_modificationDate;
    protected boolean        m_isContainer;
    protected short          m_resourceType;
    private Resource  m_translation;
    private Metadata metadata;
    private AccessPermission permission = new DummyAccessPermission();

    /**
     * Gets the displayName from the Resource interface
     */
    public String getDisplayName()
    {
        return m_displayName;
    }

    /**
     * Gets the fileName from the Resource interface
     */
    public String getFileName()
    {
        return m_fileName;
    }

    /**
     * get the absolute path of the resource
     */
    public String getAbsolutePath()
    {
        return m_absolutePath;
    }

    /**
     * Gets the realPath - in the case of the Report DB - this might be the
     * logical name in the DB - we need to store it here so we can access and
     * manipulate it from the RRService
     */
    public String getRealPath()
    {
        return m_realPath;
    }

    /**
     * Gets the parentPath from the Resource interface
     */
    public String getParentPath()
    {
        return m_parentPath;
    }


    /**
     * getCreationDate
     *
     * @return a <code>long</code> value
     */
    public long getCreationDate()
    {
        return m_creationDate;
    }

    /**
     * getLastModificationDate
     *
     * @return a <code>long</code> value
     */
    public long lastModified()
    {
        return m_modificationDate;
    }

    /**
     * getLastModifier
     *
     * @return a <code>String</code> value
     */
    public String getLastModifier()
    {
        return m_lastModifier;
    }
    /**
     * getOwner
     *
     * @return owner
     */
    public String getOwner()
    {
        return m_owner;
    }

    /**
     * isContainer
     *
     * @return a <code>boolean</code> value
     */
    public boolean isFolder()
    {
        return m_isContainer;
    }
    /**
     *
     * returns the type of this resource
     */
    public short getResourceType()
    {
        return m_resourceType;
    }

    //====================== protected methods ================
    /**
     *
     * sets the type of this resource.
     * @param <code>short</code>
     */
    protected void setResourceType(short type)
    {
        m_resourceType = type;
    }
    /**
     * sets the <code>displayName</code> from the Resource interface
     */
    protected void setDisplayName(String displayName)
    {
        m_displayName = displayName;
    }

    /**
     * sets the fileName from the Resource interface
     */
    protected void setFileName(String fileName)
    {
        m_fileName = fileName;
    }

    /**
     * sets the absolute path of the resource
     */
    protected void setAbsolutePath(String absPath)
    {
        m_realPath = absPath;
        m_absolutePath = absPath;
        if( m_absolutePath.endsWith("/") )
            m_absolutePath = m_absolutePath.substring(0,m_absolutePath.length()-1);
        if( m_absolutePath.startsWith(GlobalContext.getReportFolder()) )
        {
            m_absolutePath = m_absolutePath.substring(GlobalContext.getReportFolder().length());
        }
        else if( m_absolutePath.startsWith(GlobalContext.getHomeFolder()))
        {
            m_absolutePath = m_absolutePath.substring(GlobalContext.getHomeFolder().length());
        }
        if( "".equals(m_absolutePath) || m_absolutePath.length() == 0 || m_absolutePath.equals("/"))
        {
            // for root
            m_absolutePath = "/";
            m_parentPath = "";
        } else {
            int i = m_absolutePath.lastIndexOf("/");
            m_parentPath = (i == 0) ? "/" : m_absolutePath.substring(0,i);
        }
        setDisplayName(ResourceServiceUtil.getNameFromPath(m_absolutePath));
    }

    /**
     *
     * sets datasource for this resource. A datasource is hooked up to a
     * Translatable resource
     * @param <code>DataSource</code> a datasource
     */
    protected void setDataSource(DataSource ds)
    {
        m_dataSource = ds;
    }

    /**
     *
     * sets the owner of this resource
     * @param <code>String</code> owner
     */
    protected void setOwner(String owner)
    {
        m_owner = owner;
    }

    /**
     * sets creation date of this resource
     * @param <code>long</code>
     */
    protected void setCreationDate(long creationDate)
    {
        m_creationDate = creationDate;
    }
    /**
     * sets last modifier of this resource
     * @param <code>String</code> last modifier
     */
    protected void setLastModifier(String modifier)
    {
        m_lastModifier = modifier;
    }

    /**
     *
     * sets modification date of this resource
     * @param <code>long</code>
     */
    protected void setModificationDate(long modificationDate)
    {
        m_modificationDate = modificationDate;
    }

    /**
     *
     * sets true if this resource is a folder
     * @param <code>boolean</code>
     */
    protected void setContainer(boolean isContainer)
    {
        m_isContainer = isContainer;
        if (m_isContainer)
            m_resourceType = 1;
        else
        {
            String extension = ResourceServiceUtil.getExtension(m_absolutePath);
            m_resourceType = ResourceTypes.getType(extension);
        }

    }

    /**
     * Method getTranslation
     *
     * @see oracle.xdo.servlet.resources.TranslatableResource#getTranslation()
     *
     * @return
     *
     */
    public Resource getTranslation()
    {
        return m_translation;
    }

    /**
     * Method setTranslation
     *
     * @see oracle.xdo.servlet.resources.TranslatableResource#setTranslation(oracle.xdo.servlet.resources.Resource)
     *
     * @param   translation:Resource
     *
     */
    public void setTranslation(Resource translation)
    {
        m_translation = translation;
    }

    /**
     *
     *
     * @see oracle.xdo.servlet.resources.Resource#getMetadata()
     *
     * @return
     *
     */
    public Metadata getMetadata() {
      return metadata;
    }

    /**
     * Set the metadata of this resource
     * for internal use only.
     */
    void setMetadata(Metadata metadata) {
      this.metadata = metadata;
    }

    /**
     *
     * is read-only?
     * @see oracle.xdo.servlet.resources.Resource#isReadOnly()
     *
     * @return
     */
    public boolean isReadOnly() {
      return false;
    }

    /**
     * Returns the access permission for this resource
     * @see oracle.xdo.servlet.resources.Resource#getAccessPermission()
     *
     * @return AccessPermission
     */
    public AccessPermission getAccessPermission() {
      return permission;
    }


}
