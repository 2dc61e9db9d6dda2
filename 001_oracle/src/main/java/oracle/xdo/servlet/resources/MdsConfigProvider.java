/*
 * Maps each named administration file onto a document under the admin folder in the MDS store, and
 * hands out input streams, buffered output streams, resource views and lock documents over them.
 * Every path-based method joins adminFolder (or toolFolder for tool resources) with the caller's
 * path and converts the result with MdsUtil.toMdsPath before asking the helper for a resource,
 * folder or document object. Writes go through MdsOutputStream and are only saved and committed
 * when that stream is closed, while writeResource and getLock save and commit or roll back through
 * the shared helper themselves. Data source definitions are parsed lazily and cached, and the
 * cache is re-checked at most every 30 seconds.
 */
package oracle.xdo.servlet.resources;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.xdo.common.log.Logger;
import oracle.xdo.parser.v2.SAXParser;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.config.DataConnHandler;
import oracle.xdo.servlet.resources.mds.MDSDocument;
import oracle.xdo.servlet.resources.mds.MDSFolder;
import oracle.xdo.servlet.resources.mds.MDSHelper;
import oracle.xdo.servlet.resources.mds.MDSResource;
import oracle.xdo.servlet.util.IOUtil;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Implementation of ConfigProvider which uses MDS back end.
 */
public class MdsConfigProvider implements ConfigProvider
{
    /**
     * Last-modified time of the datasources.xml that was last parsed successfully; -1 means
     * nothing is parsed yet or the last parse failed, so the next changed-file check always
     * re-parses.
     */
    private long m_dataSourceTimestamp = -1;
    /**
     * Wall-clock time of the last readDataSource call; starting at -1 makes the first
     * getDataSourceConfig call always read.
     */
    private long m_dataSourceLastRead = -1;
    /**
     * Built once in the constructor over the same helper and admin folder, and returned as-is by
     * the getters.
     */
    private CUPSConfig m_cupsConfig = null;
    private PKIConfig m_pkiConfig = null;
    /**
     * Stays null until readDataSource first assigns it.
     */
    private DataSourceConfig m_dataSourceConfig;
    private MDSHelper helper = null;
    /**
     * Prefix joined in front of every caller path except tool resources; getChildren also strips
     * exactly this many characters from child paths.
     */
    private String adminFolder = null;
    private String toolFolder = null;

    /**
     * Takes the admin and tool folders from GlobalContext at construction time, so later changes
     * there do not reach this instance.
     */
    public MdsConfigProvider(MDSHelper helper)
    {
        this(helper, GlobalContext.getAdminFolder(), GlobalContext.getToolFolder());
    }

    public MdsConfigProvider(MDSHelper helper, String adminFolder, String toolFolder)
    {
        this.helper = helper;
        this.adminFolder = adminFolder;
        this.toolFolder = toolFolder;
        m_cupsConfig = new MdsCUPSConfig(this.helper, this.adminFolder);
        m_pkiConfig = new MdsPKIConfig(this.helper, this.adminFolder);
    }

    /**
     * Returns a stream over an existing document, or over a new document after creating any
     * missing parent folders; nothing reaches the store until the returned stream is closed. The
     * asserts only run when assertions are enabled.
     */
    private OutputStream getOutputStream(String absPath) throws ResourceNotFoundException
    {
        assert absPath != null;
        assert absPath.length() > 0;

        String mdsPath = MdsUtil.toMdsPath(this.adminFolder + absPath);
        MDSResource mdsResource = helper.createMDSResource(mdsPath);

        // An existing directory at the path is refused, because a folder cannot be cast to or
        // written as a document.
        if (mdsResource != null && mdsResource.exists())
        {
            if (mdsResource.isDirectory())
            {
                throw new ResourceNotFoundException(absPath + " is a directory");
            }

            return new MdsOutputStream(helper, (MDSDocument)mdsResource);
        }

        // create new file
        String mdsParentPath = ResourceServiceUtil.getParentPath(mdsPath);
        // A null folder object and a failed mkdirs both end in ResourceNotFoundException, so
        // callers never get a stream whose save could not find its parent.
        MDSFolder folder = helper.createMDSFolder(mdsParentPath);
        if (folder != null)
        {
            if (!folder.exists())
            {
                if (!folder.mkdirs())
                {
                    throw new ResourceNotFoundException("Failed to create folder: " + mdsParentPath);
                }
            }

            return new MdsOutputStream(this.helper, this.helper.createMDSDocument(mdsPath));
        }

        Logger.log(this, "Unable to create mds folder object [path: " + absPath +"]", Logger.ERROR);
        throw new ResourceNotFoundException("Failed to create folder: " + mdsParentPath);
    }

    /**
     * Missing resources, directories and documents whose load throws IOException all end in the
     * same ResourceNotFoundException carrying the store path; the IOException is only logged.
     */
    private InputStream getInputStream(String absPath) throws ResourceNotFoundException
    {
        assert absPath != null;
        assert absPath.length() > 0;

        String mdsPath = MdsUtil.toMdsPath(this.adminFolder + absPath);
        MDSResource resource = helper.createMDSResource(mdsPath);
        if (resource != null && resource.exists() && !resource.isDirectory())
        {
            try
            {
                return ((MDSDocument)resource).load();
            }
            catch (IOException e)
            {
                Logger.log(this, e, Logger.EXCEPTION);
            }
        }

        throw new ResourceNotFoundException(mdsPath);
    }

    /**
     * A blank, null or root path returns false without touching the store; a path with nothing at
     * it returns true, so deleting an absent resource counts as success.
     */
    public boolean deleteResource(String absPath)
    {
        // Root Cannot be deleted.
        if (absPath == null ||
            (absPath = absPath.trim()).length() == 0 ||
            absPath.equals("/"))
        {
            return false;
        }

        String mdsPath = MdsUtil.toMdsPath(this.adminFolder + absPath);
        MDSResource resource = helper.createMDSResource(mdsPath);
        return (resource != null && resource.exists()) ? resource.delete() : true;
    }

    public InputStream getAuditEventConfig() throws ResourceNotFoundException
    {
        return getInputStream("/Audit/component_events.xml");
    }

    public InputStream getBIEEUserPrefSchema() throws ResourceNotFoundException
    {
        return getInputStream("/Security/biee/userpreferences.xsd");
    }

    public CUPSConfig getCUPSConfig()
    {
        return m_cupsConfig;
    }

    /**
     * Unlike getConfigOutputStream, the path is passed through without adding a leading slash.
     */
    public InputStream getConfigInputStream(String absPath) throws ResourceNotFoundException
    {
        return getInputStream(absPath);
    }

    /**
     * A relative path such as "Delivery/x.cfg" becomes "/Delivery/x.cfg" so it joins cleanly after
     * adminFolder; null is passed on unchanged.
     */
    public OutputStream getConfigOutputStream(String absPath) throws ResourceNotFoundException
    {
        if (absPath != null && !absPath.startsWith("/"))
        {
            absPath = "/" + absPath;
        }

        return getOutputStream(absPath);
    }

    public DataSourceConfig getDataSourceConfig()
    {
        return getDataSourceConfig(false);
    }

    public DataSourceConfig getDataSourceConfig(boolean refresh)
    {
        // With the last read at 100000 ms, a call at 125000 ms sees a gap of 25000, which is not
        // over 30000, and gets the cached config; a call at 131000 ms re-reads.
        long current = System.currentTimeMillis();
        // re-read the data sources at most every 30 seconds unless a refresh is forced
        if (refresh || ((current - m_dataSourceLastRead) > 30000))
        {
            // readDataSource only re-parses when the file's timestamp changed, so an expired
            // interval usually costs only an existence and timestamp lookup.
            readDataSource(refresh);
            m_dataSourceLastRead = current;
        }

        return m_dataSourceConfig;
    }

    /**
     * The refresh flag is not consulted here; a forced refresh still skips parsing when the file's
     * timestamp matches the last successful parse.
     */
    private void readDataSource(boolean refresh)
    {
        // A missing file replaces the cache with an empty config but leaves m_dataSourceTimestamp
        // alone.
        if (!MdsDataSourceConfig.fileExists(this.helper, this.adminFolder))
        {
            // no data source config file is not an error
            m_dataSourceConfig = new MdsDataSourceConfig(this.helper, this.adminFolder);
        }
        else
        {
            long lastModified = MdsDataSourceConfig.lastModified(this.helper, this.adminFolder);
            // A timestamp of zero or less, or an unchanged one, keeps whatever config is already
            // cached.
            if (lastModified > 0 && lastModified != m_dataSourceTimestamp)
            {
                if (Logger.isEnabled(Logger.STATEMENT))
                {
                    Logger.log(this, "Data sources changed, updating ...", Logger.STATEMENT);
                }

                InputStream inputStream = null;

                try
                {
                    // Parsing goes into a fresh object so the cached config is only replaced after
                    // parse returns without an exception.
                    MdsDataSourceConfig dataSourceConfig = new MdsDataSourceConfig(this.helper, this.adminFolder);
                    inputStream = dataSourceConfig.getInputStream();
                    DataConnHandler handler = new DataConnHandler(dataSourceConfig);
                    XMLReader parser = new SAXParser();

                    parser.setContentHandler(handler);
                    parser.setErrorHandler(handler);
                    // These standard SAX features turn on namespace processing and also report
                    // xmlns prefix attributes to the handler.
                    parser.setFeature("http://xml.org/sax/features/namespaces", true);
                    parser.setFeature("http://xml.org/sax/features/namespace-prefixes", true);

                    parser.parse(new InputSource(inputStream));

                    m_dataSourceConfig = dataSourceConfig;
                    m_dataSourceTimestamp = lastModified;

                    if (Logger.isEnabled(Logger.STATEMENT))
                    {
                        Logger.log(this, "Data sources updated.", Logger.STATEMENT);
                    }
                }
                catch (Exception e)
                {
                    Logger.log(this, e, Logger.EXCEPTION);
                    // reset data source file to make next call to readDataSource() re-parse file
                    m_dataSourceConfig = new MdsDataSourceConfig(this.helper, this.adminFolder);
                    m_dataSourceTimestamp = -1;
                }
                finally
                {
                    // Runs on success and failure alike; inputStream is still null if
                    // getInputStream threw.
                    IOUtil.closeInputStream(inputStream);
                }
            }
        }
    }

    public InputStream getDeliveryConfig() throws ResourceNotFoundException
    {
        return getInputStream("/Delivery/xdodelivery.cfg");
    }

    public OutputStream getDeliveryConfigOutputStream() throws ResourceNotFoundException
    {
        return getOutputStream("/Delivery/xdodelivery.cfg");
    }

    /**
     * Builds the lock document path as adminFolder, the path with a leading slash added when
     * missing, and ".lock", so "Reports/a.xdo" becomes adminFolder + "/Reports/a.xdo.lock".
     * Returns null for a blank path, an unusable parent folder, an exception (after rolling back)
     * or when all ten attempts fail.
     */
    public FileLock getLock(String absPath)
    {
        if (absPath != null && (absPath = absPath.trim()).length() != 0)
        {
            try
            {
                String mdsPath = MdsUtil.toMdsPath(this.adminFolder + (absPath.startsWith("/") ? absPath : "/" + absPath) + ".lock");
                String mdsParentPath = ResourceServiceUtil.getParentPath(mdsPath);
                MDSFolder folder = helper.createMDSFolder(mdsParentPath);
                if (folder != null)
                {
                    if (!folder.exists())
                    {
                        if (!folder.mkdirs())
                        {
                            Logger.log(this, new IOException("Failed to create folder: " + mdsParentPath), Logger.EXCEPTION);
                            return null;
                        }
                    }

                    // Up to ten attempts with a 200 ms sleep after each failed one, so a held lock
                    // makes the caller wait about two seconds before getting null.
                    for (int i = 0; i < 10; i++)
                    {
                        MDSDocument document = helper.createMDSDocument(mdsPath);
                        if (document != null)
                        {
                            // check if the lock is older than 1 minute
                            if (document.exists() && (System.currentTimeMillis() - document.getLastModifiedTime()) > 60000)
                            {
                                // try to delete old document
                                document.delete();
                            }

                            // The lock counts as taken only when both the save and the commit
                            // report true; any other outcome is logged as the lock already
                            // existing and retried.
                            if (document.save(new ByteArrayInputStream("lock".getBytes("UTF-8"))) && helper.commitTransaction())
                            {
                                return new MdsLockImpl(absPath, this.helper, document);
                            }

                            if (Logger.isEnabled(Logger.STATEMENT))
                            {
                                Logger.log(this, "Lock already exists for " + absPath + ".lock", Logger.STATEMENT);
                            }

                            try
                            {
                                Thread.sleep(200);
                            }
                            catch (InterruptedException ie)
                            {
                                Logger.log(this, ie, Logger.EXCEPTION);
                            }
                        }
                        else
                        {
                            Logger.log(this, "Unable to create mds document object [path: " + mdsPath +"]", Logger.ERROR);
                        }
                    }
                }
                else
                {
                    Logger.log(this, "Unable to create mds folder object [path: " + mdsParentPath +"]", Logger.ERROR);
                }
            }
            catch (Exception e)
            {
                // Discards whatever the failed attempt saved or deleted in the helper's pending
                // transaction.
                this.helper.rollBackTransaction();

                Logger.log(this, "getLock [path: " + absPath + "]", Logger.EXCEPTION);
                Logger.log(this, e, Logger.EXCEPTION);
            }
        }

        return null;
    }

    public PKIConfig getPKIConfig()
    {
        return m_pkiConfig;
    }

    public InputStream getPolicyConfig() throws ResourceNotFoundException
    {
        return getInputStream("/Security/security.xml");
    }

    public OutputStream getPolicyConfigOutputStream() throws ResourceNotFoundException
    {
        return getOutputStream("/Security/security.xml");
    }

    public InputStream getPrincipalConfig() throws ResourceNotFoundException
    {
        return getInputStream("/Security/principals.xml");
    }

    public OutputStream getPrincipalConfigOutputStream() throws ResourceNotFoundException
    {
        return getOutputStream("/Security/principals.xml");
    }

    /**
     * The returned resource keeps the caller's trimmed path rather than the store path, and gets
     * null properties, so its owner and last modifier read as empty strings.
     */
    public Resource getResource(String absPath)
    {
        if (absPath != null && (absPath = absPath.trim()).length() != 0)
        {
            String mdsPath = MdsUtil.toMdsPath(this.adminFolder + absPath);
            MDSResource mdsResource = helper.createMDSResource(mdsPath);
            if (mdsResource != null && mdsResource.exists())
            {
                return new MdsResource(absPath, mdsResource, null);
            }
        }

        return null;
    }

    /**
     * Same as getResource but resolved under toolFolder instead of adminFolder.
     */
    public Resource getToolResource(String absPath)
    {
        if (absPath != null && (absPath = absPath.trim()).length() != 0)
        {
            String mdsPath = MdsUtil.toMdsPath(this.toolFolder + absPath);
            MDSResource mdsResource = helper.createMDSResource(mdsPath);
            if (mdsResource != null && mdsResource.exists())
            {
                return new MdsResource(absPath, mdsResource, null);
            }
        }

        return null;
    }

    /**
     * Returns false for a blank path or a missing resource; otherwise the result is whatever the
     * store's rename reports.
     */
    public boolean renameResource(String absPath, String newName)
    {
        if (absPath != null && (absPath = absPath.trim()).length() != 0)
        {
            MDSResource mdsResource = helper.createMDSResource(MdsUtil.toMdsPath(this.adminFolder + absPath));
            if (mdsResource != null && mdsResource.exists())
            {
                return mdsResource.rename(newName);
            }
        }

        return false;
    }

    /**
     * Unlike getConfigOutputStream, this saves the whole stream immediately and commits, rolling
     * back when save reports false or anything throws; a null content stream or blank path returns
     * false at once.
     */
    public boolean writeResource(String absPath, InputStream content)
    {
        if (absPath != null && (absPath = absPath.trim()).length() != 0 && content != null)
        {
            // A path starting with the platform separator is also taken as absolute, so no extra
            // slash is added in front of it.
            String mdsPath = this.adminFolder + ((absPath.startsWith(File.separator) || absPath.startsWith("/")) ? absPath : "/" + absPath);
            mdsPath = MdsUtil.toMdsPath(mdsPath);
            String mdsParentPath = ResourceServiceUtil.getParentPath(mdsPath);
            try
            {
                MDSFolder folder = helper.createMDSFolder(mdsParentPath);
                if (folder == null)
                {
                    Logger.log(this, new IOException("Failed to create folder: " + mdsParentPath), Logger.EXCEPTION);
                    return false;
                }

                if (!folder.exists())
                {
                    if (!folder.mkdirs())
                    {
                        Logger.log(this, new IOException("Failed to create folder: " + mdsParentPath), Logger.EXCEPTION);
                        return false;
                    }
                }

                MDSDocument document = helper.createMDSDocument(mdsPath);
                if (document == null)
                {
                    return false;
                }

                if (!document.save(content))
                {
                    this.helper.rollBackTransaction();
                    return false;
                }
                this.helper.commitTransaction();
                return true;
            }
            catch (Exception e)
            {
                this.helper.rollBackTransaction();

                Logger.log(this, "writeResource [path: " + absPath + ", mds path: " + mdsPath + "]", Logger.EXCEPTION);
                Logger.log(this, e, Logger.EXCEPTION);
                return false;
            }
        }

        return false;
    }

    /**
     * Returns an empty array, never null, for a blank path, a missing path, a non-folder or a
     * folder without children.
     */
    public Resource[] getChildren(String absPath)
    {
        if (absPath != null && (absPath = absPath.trim()).length() != 0)
        {
            String mdsPath = MdsUtil.toMdsPath(this.adminFolder + absPath);
            MDSResource resource = helper.createMDSResource(mdsPath);
            if (resource != null && resource.isDirectory() && resource.exists())
            {
                MDSFolder folder = (MDSFolder)resource;

                MDSResource[] children = folder.listFiles();
                if (children != null && children.length > 0)
                {
                    Resource[] resources = new Resource[children.length];

                    for (int i = 0, len = children.length; i < len; i++)
                    {
                        String mdsFilePath = children[i].getPath();
                        String absFilePath = MdsUtil.toAbsPath(mdsFilePath);
                        // Relies on each converted child path starting with adminFolder, dropping
                        // its first adminFolder.length() characters so the child carries a path
                        // relative to the admin folder, like the paths callers pass in.
                        absFilePath = absFilePath.substring(this.adminFolder.length());
                        resources[i] = new MdsResource(absFilePath, children[i], null);
                    }

                    return resources;
                }
            }
        }

        return new Resource[0];
    }

    @Override
    public InputStream getBIEESchema(String xsdFileName)
            throws ResourceNotFoundException {
        // An empty name is refused here because it would otherwise resolve to the /Security/biee
        // folder itself.
        if(null==xsdFileName||"".equals(xsdFileName))
            throw new ResourceNotFoundException("xsd file name is empty");
        return getInputStream("/Security/biee/" + xsdFileName);
    }

}
