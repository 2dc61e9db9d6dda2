/*
 * Reads and writes the PKI configuration kept in the document Security/pkiconfig.xml under the
 * admin folder, in the same way MdsDataSourceConfig handles data sources.
 */
package oracle.xdo.servlet.resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.resources.mds.MDSDocument;
import oracle.xdo.servlet.resources.mds.MDSHelper;

/**
 * Implementation of PKIConfig which stores PKIConfig in MDS.
 */
public class MdsPKIConfig extends PKIConfig
{
    private MDSHelper helper = null;
    private String adminFolder = null;

    MdsPKIConfig(MDSHelper helper, String adminFolder)
    {
        this.helper = helper;
        this.adminFolder = adminFolder;
    }

    /**
     * A missing document and a failed load both end in ResourceNotFoundException; the load error
     * message is only logged.
     */
    @Override
    public InputStream getInputStream() throws ResourceNotFoundException
    {
        String mdsPath = MdsUtil.toMdsPath(this.adminFolder + "/Security/pkiconfig.xml");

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
     * Existence is not checked, so this can create the document; content reaches the store only
     * when the returned stream is closed.
     */
    @Override
    public OutputStream getOutputStream() throws ResourceNotFoundException
    {
        String mdsPath = MdsUtil.toMdsPath(this.adminFolder + "/Security/pkiconfig.xml");

        MDSDocument document = helper.createMDSDocument(mdsPath);
        if (document != null)
        {
            return new MdsOutputStream(helper, document);
        }

        throw new ResourceNotFoundException(mdsPath);
    }
}
