/*
 * Reads and writes the data source definitions kept in the document DataSource/datasources.xml
 * under the admin folder, rebuilding that path on every call. The static helpers let
 * MdsConfigProvider check existence and modification time without creating a config object.
 */
package oracle.xdo.servlet.resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.resources.mds.MDSDocument;
import oracle.xdo.servlet.resources.mds.MDSHelper;

/**
 * Implementation of DataSourceConfig which stores data source definition in MDS.
 */
public class MdsDataSourceConfig extends DataSourceConfigImpl
{
    private MDSHelper helper = null;
    private String adminFolder = null;

    public MdsDataSourceConfig(MDSHelper helper, String adminFolder)
    {
        this.helper = helper;
        this.adminFolder = adminFolder;
    }

    /**
     * Throws ResourceNotFoundException both when the document is missing and when loading it
     * fails; the load error is only logged.
     */
    public InputStream getInputStream() throws ResourceNotFoundException
    {
        String mdsPath = MdsUtil.toMdsPath(this.adminFolder + "/DataSource/datasources.xml");

        MDSDocument document = helper.createMDSDocument(mdsPath);
        if (document != null && document.exists())
        {
            try
            {
                return document.load();
            }
            catch (IOException ioe)
            {
                Logger.log(this, ioe.getMessage(), Logger.EXCEPTION);
            }
        }

        throw new ResourceNotFoundException(mdsPath);
    }

    /**
     * Existence is not checked, so this can create the document; the bytes are only saved and
     * committed when the returned stream is closed.
     */
    public OutputStream getOutputStream() throws ResourceNotFoundException
    {
        String mdsPath = MdsUtil.toMdsPath(this.adminFolder + "/DataSource/datasources.xml");

        MDSDocument document = helper.createMDSDocument(mdsPath);
        if (document != null)
        {
            return new MdsOutputStream(helper, document);
        }

        throw new ResourceNotFoundException(mdsPath);
    }

    /**
     * Returns false when the helper gives no document object as well as when the document is
     * absent.
     */
    public static boolean fileExists(MDSHelper helper, String adminFolder)
    {
        String mdsPath = MdsUtil.toMdsPath(adminFolder + "/DataSource/datasources.xml");

        MDSDocument document = helper.createMDSDocument(mdsPath);

        return (document != null && document.exists());
    }

    public static long lastModified(MDSHelper helper, String adminFolder)
    {
        String mdsPath = MdsUtil.toMdsPath(adminFolder + "/DataSource/datasources.xml");

        MDSDocument document = helper.createMDSDocument(mdsPath);

        // -1 for a missing document; MdsConfigProvider only parses when this value is above zero.
        return (document != null && document.exists()) ? document.getLastModifiedTime() : -1;
    }
}
