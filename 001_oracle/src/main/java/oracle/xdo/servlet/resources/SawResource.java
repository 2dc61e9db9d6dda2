/*
 * Builds a resource view of one catalog item: the constructor copies the item's path, type, name
 * and owner into fields once, and the getters then serve those cached values. The absolute path is
 * computed first because the parent path and file name are derived from it; the raw catalog path
 * is kept separately for content lookups and getRealPath. Dates, last modifier and read-only state
 * are read from the item on each call, and content is fetched through SawUtil with the stored data
 * source.
 */
package oracle.xdo.servlet.resources;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.SawConstants;
import oracle.xdo.service.report.saw.SawUtil;
import oracle.xdo.service.report.saw.wrapper.SawAccount;
import oracle.xdo.service.report.saw.wrapper.SawItemInfo;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.data.SawDataSource;
import oracle.xdo.servlet.security.AccessPermission;
import oracle.xdo.servlet.security.XDOPrincipal;

/**
 * The implementation of the Resource interface that represent the
 * biee catalog items.
 */
public class SawResource implements TranslatableResource
{    
    /**
     * Returned by getLastModifier when the item has no catalog author property.
     */
    private static final String UNKNOWN_OWNER = "Unknown";
    private SawItemInfo m_itemInfo = null;
    private String m_parentPath = "";
    /**
     * 1 marks a folder (see isFolder), 0 an unrecognised item; other values come from
     * ResourceTypes by file extension.
     */
    private short m_resourceType = 0;
    private String m_absolutePath = "";
    private String m_filename = null;
    private String m_displayName = null;
    private Resource m_translation = null;
    private SawDataSource datasource = null;
    private Metadata metadata = null;
    private String owner = null;
    private boolean readOnly = false;
    private AccessPermission permission = null;

    public SawResource(SawItemInfo itemInfo, SawDataSource datasource, String homeDir)
    {
        if(itemInfo == null) {
            throw new NullPointerException("itemInfo is null");
        }

        m_itemInfo = itemInfo;
        this.datasource =datasource;
        // Must run before setParentPath and setFilename, which both read m_absolutePath.
        setAbsolutePath(homeDir);
        setParentPath();
        setResourceType();        
        setFilename();
        String containerFolderValue = SawUtil.getValue(m_itemInfo.getItemProperties(),SawConstants.Signature.ContainerFolder.getName());
        
        // Items with a non-empty ContainerFolder property, or of type 2, get their caption passed
        // through getNameFromPath; all others show the caption as is.
        String displayName = (containerFolderValue != null && containerFolderValue.length() > 0 ||
            m_itemInfo.getType() == 2 )? ResourceServiceUtil.getNameFromPath(m_itemInfo.getCaption()):m_itemInfo.getCaption();
        setDisplayName(displayName);
        setOwner();
    }

    /**
     * Without a home folder, only the report-folder prefix can be stripped from the path.
     */
    public SawResource(SawItemInfo itemInfo, SawDataSource datasource)
    {
        this(itemInfo, datasource,null);
    }

    /**
     * Leaves owner null when the item has no owner account.
     */
    private void setOwner() {
        SawAccount account = m_itemInfo.getOwner();
        if (account != null) {
            owner = account.getName();
        }
    }
    
    private void setFilename()
    {
        assert m_absolutePath != null;
        m_filename = ResourceServiceUtil.getName(m_absolutePath, null);

    }

    void setDisplayName(String displayName)
    {
        m_displayName = displayName;
    }

    private void setAbsolutePath(String homeDir)
    {
        assert m_itemInfo != null;
        
        
        // Every backslash character is removed before the prefix checks.
        m_absolutePath = m_itemInfo.getPath().replace("\\","");
        
        String reportDir = GlobalContext.getReportFolder();
        
        // The report folder prefix is checked first and simply stripped; for example, a path equal
        // to the report folder becomes empty and then "/" below.
        if(m_absolutePath.startsWith(reportDir)){
           
            m_absolutePath = m_absolutePath.substring(reportDir.length());
 
        }else if( homeDir != null && m_absolutePath.startsWith(homeDir) ){

            XDOPrincipal userInfo = (XDOPrincipal)GlobalUser.get();
            StringBuilder path = new StringBuilder(50);
            // Example with user name u1 and home folder /users/u1: path /users/u1Reports leaves
            // remainder Reports, a slash is inserted, giving /~u1/Reports; a path equal to the
            // home folder gives /~u1.
            path.append("/~").append(userInfo.getName());
           
            String substr = m_absolutePath.substring(homeDir.length());
           
            if( substr != null && (substr = substr.trim()).length() > 0  && !substr.startsWith("/") 
                )
            {
               path.append("/");
            }
            path.append(substr);
             
            m_absolutePath = path.toString();
           
         }
        if(m_absolutePath.length() == 0)
          m_absolutePath = "/";
    }

    /**
     * Sets the parent's path for this resource.
     */
    private void setParentPath()
    {
        assert m_itemInfo != null;

        m_parentPath = ResourceServiceUtil.getParentPath(m_absolutePath, ResourceServiceUtil.PathOption.RETURN_ROOT_AS_STRING);
    }

    private void setResourceType()
    {
        assert m_itemInfo != null;
        // Type 0 and the type 1 shortcut whose target is /shared/My Company Shared become folders
        // (1); type 2 takes its type from the raw path's extension; every other item, including
        // other type 1 shortcuts, gets 0 and so is never a folder.
        int type = m_itemInfo.getType();
        if (0 == type) 
        {
            m_resourceType = 1;
        }else if(1 == type &&  "/shared/My Company Shared".equals(m_itemInfo.getTargetPath()) )
        {
            m_resourceType = 1; // the shortcut to the shared company folder is treated as a folder
        }
        else if (2 == type) 
        {
            String extension = ResourceServiceUtil.getExtension(m_itemInfo.getPath());
            m_resourceType = ResourceTypes.getType(extension);
        } else 
        {
            m_resourceType = 0;
        }
    }

    public String getAbsolutePath()
    {
        return m_absolutePath;
    }

    public long getCreationDate()
    {
        assert m_itemInfo != null;

        // The item must carry a creation calendar; a null one makes this throw
        // NullPointerException.
        Calendar c = m_itemInfo.getCreated();
        return c.getTimeInMillis();
    }

    public String getDisplayName()
    {
        return m_displayName;
    }

    public String getFileName()
    {
        return m_filename;
    }

    public InputStream getInputStream()
    {
        InputStream in = null;
        if (isFolder()) {
            in = new ByteArrayInputStream("".getBytes());
        } else {
            // Read by the raw catalog path through the data source; an IOException is logged and
            // null is returned, so callers must check for null.
            try {
                in = SawUtil.getContent(datasource, m_itemInfo.getPath());
            } catch (IOException ioe) {
                Logger.log(this, "User: " + ((XDOPrincipal)GlobalUser.get()).getName() + ", path: " + m_itemInfo.getPath(), Logger.EXCEPTION);
                Logger.log(this, ioe, Logger.EXCEPTION);
            }
        }
        return in;
    }

    public String getLastModifier()
    {
        String author = SawUtil.getValue(m_itemInfo.getItemProperties(),Constants.PropertyKey.CatalogAuthor.getSawKey());
        if(author == null)
            author = UNKNOWN_OWNER;
        return author;        
    }

    public String getOwner() {        
        return owner;
    }
    
    public String getParentPath()
    {
        return m_parentPath;
    }

    public short getResourceType()
    {
        return m_resourceType;
    }

    public boolean isFolder()
    {
        return m_resourceType == 1;
    }

    public long lastModified()
    {
        assert m_itemInfo != null;

        Calendar c = m_itemInfo.getLastModified();

        return c.getTimeInMillis();
    }

    public Resource getTranslation()
    {
        return m_translation;
    }

    public void setTranslation(Resource r)
    {
        m_translation = r;
    }

    public String getRealPath() {
        return m_itemInfo.getPath();
    }
    
    SawDataSource getDatasource() {
        return datasource;
    }

    public Metadata getMetadata() {
        return metadata;
    } 

    void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    void setReadOnly(boolean availableReadOnly) {
        readOnly = availableReadOnly;
    }

    public boolean isReadOnly() {       
        // The item's own read-only flag cannot be cleared by setReadOnly(false); the local flag
        // can only add read-only status.
        return readOnly || (m_itemInfo.isReadOnly());
    }

    void setAccessPermission(AccessPermission permission) {
        this.permission = permission;
    }
    
    public AccessPermission getAccessPermission() {
        return this.permission;
    }
}
