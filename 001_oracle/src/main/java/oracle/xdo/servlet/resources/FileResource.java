package oracle.xdo.servlet.resources;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.security.AccessPermission;
import oracle.xdo.servlet.security.DummyAccessPermission;

/**  Implementation of Resource interface that deals with real file system.
 **/
public class FileResource implements TranslatableResource {
    private File m_file;
    private String m_absPath;
    private String m_parentPath;
    private String m_displayName;
    private short m_resourceType;
    private Resource m_translation;
    private Metadata metadata;
    private AccessPermission permission = new DummyAccessPermission();

    /** Creates a file resource.
     *  @param f a java.io.File representing the resource.
     */
    public FileResource(File f) {
        this(f, GlobalContext.getReportFolder(), GlobalContext.getHomeFolder());
    }

    /**
     * The path is made relative by removing the report home prefix, or else the user home prefix.
     * Backslashes become '/' first, so the homes must use '/' to match. Example:
     * "/bi/reports/Sales/a.xdo" under "/bi/reports" becomes "/Sales/a.xdo" with parent "/Sales".
     */
    public FileResource(File f, String reportHome, String userHome) {
        m_file = f;

        m_absPath = m_file.getPath();
        m_absPath = m_absPath.replace('\\', '/');

        if (m_absPath.startsWith(reportHome)) {
            m_absPath = m_absPath.substring(reportHome.length());
        } else if (m_absPath.startsWith(userHome)) {
            m_absPath = m_absPath.substring(userHome.length());
        }

        // A file equal to a home folder becomes "/" with an empty parent.
        if (m_absPath.length() == 0) {
            m_absPath = "/";
            m_parentPath = "";
        } else {
            int i = m_absPath.lastIndexOf("/");
            // Index 0 means a top-level item, whose parent is "/".
            m_parentPath = (i == 0) ? "/" : m_absPath.substring(0, i);
        }

        m_displayName = m_file.getName();
        // The extension is looked up in lower case so ".RTF" and ".rtf" map to the same type. The
        // display name keeps its original case.
        String displayName = m_displayName.toLowerCase();

        if (f.isDirectory()) {
            // Type 1 marks a folder; isFolder tests for the same value.
            m_resourceType = 1;
        } else {
            int lastDot = displayName.lastIndexOf(".");
            // The extension keeps its dot. Example: "Sales.rtf" gives ".rtf" and the display name
            // "Sales". Names without a dot get "".
            String extension = (lastDot > -1) ? displayName.substring(lastDot) : "";
            m_resourceType = ResourceTypes.getType(extension);
            m_displayName = (lastDot > -1) ? m_displayName.substring(0, lastDot) : m_displayName;
        }
    }

    /** Gets the display name of the resource.
     *	@return  the display name of this resource.
     */
    public String getDisplayName() {
        return m_displayName;
    }

    public String getFileName() {
        return m_file.getName();
    }

    public void setDisplayName(String name) {
        m_displayName = name;
    }

    /**
     * Gets the absolute path of the resource, which is relative to the report
     * or user home folder.
     *
     * @return  the absolute path of the resource
     */
    public String getAbsolutePath() {
        return m_absPath;
    }

    /**
     * Gets an input stream to the resource's content.
     *
     * @return  input stream of the resource's content.
     */
    public InputStream getInputStream() {
        if (m_file.isFile()) {
            try {
                return new FileInputStream(m_file);
            } catch (FileNotFoundException e) {
                Logger.log(e, Logger.EXCEPTION);
            }
        }
        // Folders and files that cannot be opened yield an empty stream, never null.
        return new ByteArrayInputStream("".getBytes());
    }

    /**
     * Gets the creation date (in the Java Date format) of the resource
     *
     * @return  creation date of the resource
     */
    public long getCreationDate() {
        // java.io.File offers no creation time, so the modification time is returned.
        return (m_file != null) ? m_file.lastModified() : -1;
    }

    /**
     * Gets the last modified date  (in the Java Date format) of the resource
     *
     * @return  last modified date of the resource
     */
    public long lastModified() {
        return (m_file != null) ? m_file.lastModified() : -1;
    }

    /**
     * Gets the name of the last user who modified this resource
     *
     * @return  name of the last user who modified this resource
     */
    public String getLastModifier() {
        return "";
    }

    /**
     * Gets the name of the owner of the resource
     *
     * @return  name of the owner of the resource
     */
    public String getOwner() {
        return "";
    }

    /**
     * Reports whether the resource is a folder or not.
     *
     * @return  true if the resource is a folder.
     */
    public boolean isFolder() {
        return (m_resourceType == 1);
    }

    /**
     * Gets the resource type.
     */
    public short getResourceType() {
        return m_resourceType;
    }


    /**
     * Gets the parent path of the resource.
     */
    public String getParentPath() {
        return m_parentPath;
    }


    /**
     * This method can be used to link a translation of this resource, such as
     * a RTF template for an XSL resource.
     */
    public Resource getTranslation() {
        return m_translation;
    }

    /**
     * This method can be used to link a translation of this resource, such as
     * a RTF template for an XSL resource.
     */
    public void setTranslation(Resource translation) {
        m_translation = translation;
    }

    /**
     * Gets the metadata for this resource.
     */
    public Metadata getMetadata() {
        return metadata;
    }

    /**
     * Sets the metadata for this resource.
     */
    void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public boolean isReadOnly() {
        return false;
    }

    public AccessPermission getAccessPermission() {
        return this.permission;
    }
}
