package oracle.xdo.servlet.resources;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.OverlappingFileLockException;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;

import oracle.xdo.common.log.Logger;
import oracle.xdo.parser.v2.SAXParser;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.ServerConfig;
import oracle.xdo.servlet.config.DataConnHandler;
import oracle.xdo.servlet.util.IOUtil;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Implementation of ConfigProvider interface that gets and stores
 * information in local file system.
 **/
public class FileConfigProvider implements ConfigProvider {
    /**
     * -1 means never read, so the first call to getDataSourceConfig always reads: current - (-1)
     * exceeds 30000.
     */
    protected long m_dataSourceTimestamp = -1;
    protected long m_dataSourceLastRead = -1;
    protected FileDataSourceConfig m_dataSourceConfig;
    protected FileCUPSConfig m_cupsConfig;
    protected FilePKIConfig m_pkiConfig;
    private String adminFolder = null;
    private String toolFolder = null;

    /** Creates a new default file config provider instance */
    public FileConfigProvider() {
        this(GlobalContext.getAdminFolder(), GlobalContext.getToolFolder());
    }

    /** Creates a new file config provider instance */
    public FileConfigProvider(String adminFolder, String toolFolder) {
        // Every path this provider builds starts with the admin folder, so a null folder is
        // rejected here rather than turning into a "null..." path later.
        if (adminFolder == null)
            throw new NullPointerException("Admin folder path is null");
        this.adminFolder = adminFolder;
        this.toolFolder = toolFolder;
        // The CUPS and PKI configs are bound to the admin folder once and never rebuilt; the
        // getters return these same instances.
        m_cupsConfig = new FileCUPSConfig(this.adminFolder);
        m_pkiConfig = new FilePKIConfig(this.adminFolder);
    }

    /**
     * Returns the input stream to the delivery options configuration store.
     **/
    public InputStream getDeliveryConfig() throws ResourceNotFoundException {
        File f = new File(adminFolder + "/Delivery/xdodelivery.cfg");
        if (f.exists() && f.isFile() && f.canRead()) {
            try {
                return new FileInputStream(f);
            } catch (FileNotFoundException e) {
                Logger.log(e, Logger.EXCEPTION);
            }
        }
        throw new ResourceNotFoundException(adminFolder + "/Delivery/xdodelivery.cfg");
    }

    /** Gets DataSource configurations. */
    public synchronized DataSourceConfig getDataSourceConfig() {
        return getDataSourceConfig(false);
    }

    /** Gets DataSource configurations. */
    public synchronized DataSourceConfig getDataSourceConfig(boolean refresh) {
        long current = System.currentTimeMillis();

        // re-read the data sources at most every 30 seconds unless a refresh is requested;
        // the file is only parsed again if it has been modified.
        if (refresh || (current - m_dataSourceLastRead) > 30000) {
            readDataSource(refresh);
            // The check time is recorded even when the file was unchanged, so checks are
            // throttled. Example: a read at 100000 ms means the next check happens only after
            // 130000 ms, unless a refresh is requested.
            m_dataSourceLastRead = current;
        }

        return m_dataSourceConfig;
    }

    /** Gets CUPS server configurations. */
    public CUPSConfig getCUPSConfig() {
        return m_cupsConfig;
    }

    /** Gets PKI configurations. */
    public PKIConfig getPKIConfig() {
        return m_pkiConfig;
    }

    /**
     * Gets a resource given its absolute path.
     */
    public Resource getResource(String absPath) {
        if (absPath == null)
            return null;
        absPath = absPath.trim();

        // The path is appended to the admin folder as given and is expected to start with a
        // separator. isInside rejects anything that ".." segments resolve outside the folder.
        File f = new File(adminFolder + absPath);
        if (isInside(adminFolder, f) && f.exists() && f.canRead()) {
            FileResource r = new FileResource(f);
            return r;
        }

        return null;
    }

    /**
     * Gets a tool resource given its absolute path.
     */
    public Resource getToolResource(String absPath) {
        if (absPath == null)
            return null;
        absPath = absPath.trim();

        File f = new File(toolFolder + absPath);
        // The tool folder is searched first. The client tool path is only a fallback and gets its
        // own containment check.
        if (isInside(toolFolder, f) && f.exists() && f.canRead()) {
            FileResource r = new FileResource(f);
            return r;
        }

        // If not found in the tool folder, look in the client tool folder.
        String clientToolPath = ServerConfig.getClientToolPath();
        if (clientToolPath == null)
            return null;

        f = new File(clientToolPath + absPath);
        if (isInside(clientToolPath, f) && f.exists() && f.canRead()) {
            FileResource r = new FileResource(f);
            return r;
        }
        return null;
    }

    /**
     * Deletes a resource given its absolute path if supported.
     */
    public boolean deleteResource(String absPath) {
        if (absPath == null)
            return false;
        absPath = absPath.trim();

        // An empty path or "/" would resolve to the admin folder itself, so the root can never be
        // deleted.
        if (absPath.length() == 0 || absPath.equals("/"))
            return false;

        File f = new File(adminFolder + absPath);
        if (!isInside(adminFolder, f))
            return false;
        if (f.exists()) {
            return f.delete();
        }
        // A file that does not exist counts as deleted.
        return true;
    }

    /**
     * Writes or creates a resource with the content of the input stream.
     * If <code>content</code> is null, create an empty file with the absolute path
     */
    public boolean writeResource(String absPath, InputStream content) {
        // The resource root must be configured and present on disk, although the file itself is
        // written under the admin folder.
        String rootPath = GlobalContext.getResourceRootPath();
        if (rootPath == null)
            return false;

        File rep = new File(rootPath);
        if (!(rep.exists()))
            return false;

        // A leading "/" is added so the name is not glued onto the admin folder name. Example:
        // "a.xml" becomes "/a.xml".
        if (absPath != null && !absPath.startsWith(File.separator) && !absPath.startsWith("/"))
            absPath = "/" + absPath;

        File f = new File(adminFolder + absPath);
        if (!isInside(adminFolder, f))
            return false;

        // 1. creates folder for this resource if not existent
        File parentDir = new File(f.getParent());
        if (!parentDir.exists()) {
            if (!parentDir.mkdirs()) {
                Logger.log(this, new IOException("Failed to create folder: " +
                                                 parentDir.getAbsolutePath()),
                           Logger.EXCEPTION);
                return false;
            }
        } else {
            if (!parentDir.isDirectory()) {
                Logger.log(this, new IOException("Failed to create folder: " +
                                                 parentDir.getAbsolutePath()),
                           Logger.EXCEPTION);
                return false;
            }
        }

        // 2. creates and writes to a temp file
        boolean success = false;
        int limit = 0;
        File tempFile = null;
        // Up to 20 random names are tried, and only a name that already exists counts toward the
        // limit. The content is written to a temp file first, so the target is replaced only after
        // the write completes.
        while (!success && limit < 20) {
            // The suffix (0..999999) is appended straight to the file name, so the temp file sits
            // in the target's folder. Example: "/R/b.xml" becomes "/R/b.xml482193".
            int suffix = (int)(Math.random() * 1000000);
            String tempPath = absPath + suffix;
            tempFile = new File(adminFolder + tempPath);
            if (tempFile.exists()) {
                limit++;
                continue;
            }

            FileOutputStream out = null;
            try {
                success = tempFile.createNewFile();
                if (content != null) {
                    out = new FileOutputStream(tempFile);

                    IOUtil.readWrite(content, out);
                }
            } catch (IOException ioe) {
                Logger.log(this, ioe, Logger.EXCEPTION);
                // flush and close
                IOUtil.closeOutputStream(out);
                if (tempFile.exists())
                    tempFile.delete();
                return false;
            } finally {
                // flush and close
                IOUtil.closeOutputStream(out);
            }
        }

        if (success) {
            // 3. renames the temp file to target file
            if (f.exists() && !f.delete()) {
                Logger.log(this, "Failed to delete " + f.getAbsolutePath(), Logger.ERROR);
            }
            if (tempFile.renameTo(f)) {
                return true;
            } else {
                // On a failed rename the temp file is removed so no suffixed copy is left behind.
                if (tempFile.exists() && tempFile.delete())
                    ;
                return false;
            }
        }
        return false;
    }

    /**
     * Renames an existing file <code>absPath</code> to <code>newName</code>
     */
    public boolean renameResource(String absPath, String newName) {
        if (absPath == null || newName == null)
            return false;

        absPath = absPath.trim();
        // Existence is checked before containment; both old and new paths are checked against the
        // admin folder below.
        File f = new File(adminFolder + absPath);

        // 1. check original resource exists
        if (!f.exists() || !f.canRead())
            return false;

        // 2. get new file name
        int lastSlash = absPath.lastIndexOf("/");
        if (lastSlash < 0)
            return false;
        String path = absPath.substring(0, lastSlash + 1) + newName;
        File newFile = new File(adminFolder + path);
        if (!isInside(adminFolder, f) || !isInside(adminFolder, newFile))
            return false;

        // 3. rename the original file to new name
        return f.renameTo(newFile);
    }

    /**
     * Gets a file lock for the given path. The method creates a 0-sized lock
     * file next to the given path (if not existent) and returns its file lock.
     * When the client finished using the file, it must call release() to
     * release the lock. The client should never delete or modify the lock file
     * externally.
     *
     * @param absPath  the absolute path of the file to be locked
     *
     * @return a FileLock locking the file in <code>absPath</code>
     */
    public FileLock getLock(String absPath) {
        if (absPath == null)
            return null;
        absPath = absPath.trim();
        if (absPath.length() < 1)
            return null;
        if (!absPath.startsWith(File.separator) && !absPath.startsWith("/"))
            absPath = "/" + absPath;

        // The lock is taken on a separate sibling file, e.g. "/Reports/a.xdo.lock", not on the
        // resource itself.
        File f = new File(adminFolder + absPath + ".lock");
        if (!isInside(adminFolder, f))
            return null;

        // 1. creates folder for this resource if not existent
        File parentDir = f.getParentFile();
        if (!parentDir.exists()) {
            if (!parentDir.mkdirs()) {
                Logger.log(this, new IOException("Failed to create folder: " +
                                                 parentDir.getAbsolutePath()),
                           Logger.EXCEPTION);
                return null;
            }
        } else {
            if (!parentDir.isDirectory()) {
                Logger.log(this, new IOException("Failed to create folder: " +
                                                 parentDir.getAbsolutePath()),
                           Logger.EXCEPTION);
                return null;
            }
        }

        // 2. lock the file
        boolean caughtException = false;
        RandomAccessFile raf = null;
        FileChannel fileChannel = null;
        java.nio.channels.FileLock fl = null;
        try {
            if (!f.exists()) {
                // The result of createNewFile is not checked; the exists test below also covers a
                // file created concurrently by someone else.
                f.createNewFile();
            }

            if (f.exists()) {
                // 100 attempts with 300 ms between them give the roughly 30 seconds named in the
                // failure message.
                for (int n = 0; n < 100; n++) {
                    raf = new RandomAccessFile(f, "rw");
                    fileChannel = raf.getChannel();

                    try {
                        // tryLock returns null while another process holds the lock.
                        // OverlappingFileLockException means a channel in this JVM already holds
                        // it; both cases lead to a retry.
                        fl = fileChannel.tryLock();
                    } catch (OverlappingFileLockException e) {
                        if (Logger.isEnabled(Logger.STATEMENT)) {
                            Logger.log(this, e.getMessage(), Logger.STATEMENT);
                        }
                    }

                    if (fl != null) {
                        // On success the file, channel and lock belong to the FileLockImpl, and
                        // the caller must call release().
                        return new FileLockImpl(absPath, raf, fileChannel, fl);
                    }
                    // otherwise close all and try again in 0.3 seconds
                    IOUtil.close(fileChannel);
                    IOUtil.close(raf);

                    if (Logger.isEnabled(Logger.STATEMENT)) {
                        Logger.log(this, "Waiting for lock on " + absPath, Logger.STATEMENT);
                    }
                    try {
                        // An interrupt does not stop the waiting; the exception is dropped and the
                        // loop continues.
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                    }
                }
            }
        } catch (IOException ioe) {
            Logger.log(ioe, Logger.EXCEPTION);
            caughtException = true;
        } finally {
            // Handles are closed here only after an IOException; on timeout the loop has already
            // closed them.
            if (caughtException) {
                IOUtil.close(fl);
                IOUtil.close(fileChannel);
                IOUtil.close(raf);
            }
        }

        // Reached on timeout, after an IOException, or when the lock file could not be created.
        Logger.log(this, "Server failed to obtain lock for " + absPath + " in 30 seconds.",
                   Logger.ERROR);
        return null;
    }

    /**
     * Gets the input stream to the principal configuration document object.
     */
    public InputStream getPrincipalConfig() throws ResourceNotFoundException {
        File f = new File(adminFolder + "/Security/principals.xml");
        if (f.exists() && f.isFile() && f.canRead()) {
            try {
                return new FileInputStream(f);
            } catch (FileNotFoundException e) {
                Logger.log(this, e, Logger.EXCEPTION);
            }
        }
        throw new ResourceNotFoundException(adminFolder + "/Security/principals.xml");
    }

    /**
     * Gets the input stream to the policy configuration document object.
     */
    public InputStream getPolicyConfig() throws ResourceNotFoundException {
        File f = new File(adminFolder + "/Security/security.xml");
        if (f.exists() && f.isFile() && f.canRead()) {
            try {
                return new FileInputStream(f);
            } catch (FileNotFoundException e) {
                Logger.log(this, e, Logger.EXCEPTION);
            }
        }
        throw new ResourceNotFoundException(adminFolder + "/Security/security.xml");
    }

    /**
     * Returns the output stream to the delivery options configuration store.
     **/
    public OutputStream getDeliveryConfigOutputStream() throws ResourceNotFoundException {
        return getOutputStream("/Delivery/xdodelivery.cfg");
    }

    /**
     * Gets the output stream to the policy configuration document object.
     */
    public OutputStream getPolicyConfigOutputStream() throws ResourceNotFoundException {
        return getOutputStream("/Security/security.xml");
    }

    /**
     * Gets an input stream to the admin configuration file, e.g.
     * xdodelivery.cfg.
     */
    public InputStream getConfigInputStream(String absPath) throws ResourceNotFoundException {
        if (absPath != null && !absPath.startsWith(File.separator) && !absPath.startsWith("/"))
            absPath = "/" + absPath;
        File f = new File(adminFolder + absPath);
        if (isInside(adminFolder, f) && f.exists() && f.isFile() && f.canRead()) {
            try {
                return new FileInputStream(f);
            } catch (FileNotFoundException e) {
                Logger.log(this, e, Logger.EXCEPTION);
            }
        }
        throw new ResourceNotFoundException(adminFolder + absPath);
    }

    /**
     * Gets an output stream to the admin configuration file, e.g.
     * xdodelivery.cfg.
     */
    public OutputStream getConfigOutputStream(String absPath) throws ResourceNotFoundException {
        if (absPath != null && !absPath.startsWith(File.separator) && !absPath.startsWith("/"))
            absPath = "/" + absPath;
        return getOutputStream(absPath);
    }

    /**
     * Gets the output stream to the principal configuration document object.
     */
    public OutputStream getPrincipalConfigOutputStream() throws ResourceNotFoundException {
        return getOutputStream("/Security/principals.xml");
    }

    /**
     * Gets an output stream specified by absolute path (relative to and not
     * including adminFolder).
     */
    public OutputStream getOutputStream(String absPath) throws ResourceNotFoundException {
        // absPath is relative to the admin folder and should start with a separator.
        File f = new File(adminFolder + absPath);
        if (!isInside(adminFolder, f))
            throw new ResourceNotFoundException(adminFolder + absPath);

        // 1. creates folder for this resource if not existent
        File parentDir = new File(f.getParent());
        if (!parentDir.exists()) {
            if (!parentDir.mkdirs()) {
                throw new ResourceNotFoundException("Failed to create folder: " +
                                                    parentDir.getAbsolutePath());
            }
        } else {
            if (!parentDir.isDirectory()) {
                throw new ResourceNotFoundException("Failed to create folder: " +
                                                    parentDir.getAbsolutePath());
            }
        }

        // 2. get output stream
        OutputStream out = null;
        try {
            // Opening truncates any existing file at once. The caller must close the stream to
            // flush the buffer.
            out = new BufferedOutputStream(new FileOutputStream(f));
        } catch (FileNotFoundException e) {
            throw new ResourceNotFoundException(adminFolder + absPath);
        }
        return out;
    }

    /**
     * Read in the data source configurations and their verifications into
     * memory.
     */
    protected void readDataSource(boolean refresh) {

        // With no file present, a fresh empty config is installed on every check, and the
        // timestamp is left unchanged.
        if (!FileDataSourceConfig.fileExists(adminFolder)) {
            // no xml exists. return empty config
            FileDataSourceConfig config = new FileDataSourceConfig(adminFolder);
            m_dataSourceConfig = config;
            return;
        }

        long lastModified = FileDataSourceConfig.lastModified(adminFolder);
        // A value of 0 or less means the time is unknown or the file is unreadable. An unchanged
        // timestamp keeps the config already loaded.
        if (lastModified <= 0 || lastModified == m_dataSourceTimestamp)
            return;

        if (Logger.isEnabled(Logger.STATEMENT)) {
            Logger.log(this, "Data sources changed, updating ...", Logger.STATEMENT);
        }

        InputStream inputStream = null;
        try {
            // re-read the config file
            FileDataSourceConfig config = new FileDataSourceConfig(adminFolder);
            inputStream = config.getInputStream();

            DataConnHandler handler = new DataConnHandler(config);

            XMLReader parser = new SAXParser();
            parser.setContentHandler(handler);
            parser.setErrorHandler(handler);
            // The handler receives namespace URIs along with prefixed qualified names.
            parser.setFeature("http://xml.org/sax/features/namespaces", true);
            parser.setFeature("http://xml.org/sax/features/namespace-prefixes", true);

            parser.parse(new InputSource(inputStream));
            // The new config replaces the old one only after a complete parse; a failed parse
            // never publishes a partly filled config.
            m_dataSourceConfig = config;
            m_dataSourceTimestamp = lastModified;
            if (Logger.isEnabled(Logger.STATEMENT)) {
                Logger.log(this, "Data sources updated.", Logger.STATEMENT);
            }
        } catch (Exception e) {
            // if something went wrong, fall back to an empty config
            Logger.log(this, e, Logger.EXCEPTION);
            m_dataSourceConfig = new FileDataSourceConfig(adminFolder);
            // -1 never equals a real modification time, so the same file is parsed again at the
            // next check.
            m_dataSourceTimestamp = -1;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    /**
     * Get component audit event file.
     */
    public InputStream getAuditEventConfig() throws ResourceNotFoundException {
        File f = new File(adminFolder + "/Audit/component_events.xml");
        if (f.exists() && f.isFile() && f.canRead()) {
            try {
                return new FileInputStream(f);
            } catch (FileNotFoundException e) {
                Logger.log(this, e, Logger.EXCEPTION);
            }
        }
        throw new ResourceNotFoundException(adminFolder + "/Audit/component_events.xml");
    }

    /**
     * Get BI EE user preferences schema.
     */
    public InputStream getBIEEUserPrefSchema() throws ResourceNotFoundException {
        File f = new File(adminFolder + "/Security/biee/userpreferences.xsd");
        if (f.exists() && f.isFile() && f.canRead()) {
            try {
                return new FileInputStream(f);
            } catch (FileNotFoundException e) {
                Logger.log(this, e, Logger.EXCEPTION);
            }
        }
        throw new ResourceNotFoundException(adminFolder + "/Security/biee/userpreferences.xsd");
    }

    /**
     * Gets the child resources of the given absolute path.
     */
    public Resource[] getChildren(String absPath) {
        if (absPath == null)
            return new Resource[0];

        absPath = absPath.trim();
        if (absPath.length() == 0)
            return new Resource[0];

        // A separator is added when the path lacks a leading "/". Example: "Reports" becomes admin
        // folder + separator + "Reports".
        String realPath =
            adminFolder + (absPath.startsWith("/") ? absPath : File.separator + absPath);
        File folder = new File(realPath);

        if (folder != null && isInside(adminFolder, folder) && folder.exists() && folder.canRead()) {
            File[] children = folder.listFiles();
            int len = 0;
            // listFiles returns null for a non-directory or on an I/O error; both, like an empty
            // folder, yield an empty array.
            if (children != null && (len = children.length) > 0) {
                Resource[] resources = new Resource[len];
                for (int i = 0; i < len; i++) {
                    resources[i] = new FileResource(children[i]);
                }
                return resources;
            }
        }

        return new Resource[0];
    }

    /**
     * Get BI EE schema given xsd file name.
     */
    public InputStream getBIEESchema(String xsdFileName) throws ResourceNotFoundException {
        // 1. check input
        if (xsdFileName == null || "".equals(xsdFileName)) {
            throw new ResourceNotFoundException("xsd file name is empty");
        }

        File f = new File(adminFolder + "/Security/biee/" + xsdFileName);
        // Containment is checked against the biee folder itself, so a name that leaves it is
        // rejected even if it stays inside the admin folder.
        if (isInside(adminFolder + "/Security/biee", f) && f.exists() && f.isFile()
            && f.canRead()) {
            try {
                return new FileInputStream(f);
            } catch (FileNotFoundException e) {
                Logger.log(this, e, Logger.EXCEPTION);
            }
        }
        throw new ResourceNotFoundException(adminFolder + "/Security/biee/" + xsdFileName);
    }

    /**
     * Both paths are made absolute and normalized, so ".." is resolved before comparing.
     * Path.startsWith compares whole name elements, so "/admin2/x" is not inside "/admin".
     */
    private static boolean isInside(String baseFolder, File f) {
        String base = String.valueOf(baseFolder);
        // An empty base folder places no restriction on the path.
        if (base.length() == 0)
            return true;
        try {
            Path basePath = Paths.get(base).toAbsolutePath().normalize();
            return f.toPath().toAbsolutePath().normalize().startsWith(basePath);
        } catch (InvalidPathException e) {
            // A path the platform cannot represent counts as outside.
            return false;
        }
    }

}
