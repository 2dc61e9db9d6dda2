/*
 * Reads and writes the CUPS printer configuration, kept as a document in the metadata service
 * under the admin folder at Delivery/cupsprinters.cfg. Both stream methods build the same MDS path
 * and ask the helper for a document at it. Reading needs that document to exist, while writing
 * only needs a document object, which it wraps with the helper in an MdsOutputStream. The only
 * shared state is the helper and admin folder, both set at construction.
 */
package oracle.xdo.servlet.resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.resources.mds.MDSDocument;
import oracle.xdo.servlet.resources.mds.MDSHelper;

/**
 * Class MdsCUPSConfig
 * A implementation of CUPSConfig
 * using Metadata Service database.
 */
public class MdsCUPSConfig extends CUPSConfig
{

    private MDSHelper   helper = null;
    private String      adminFolder = null;

    /**
     * Constructor MdsCUPSConfig
     * @param helper MDSHelper object
     */
    MdsCUPSConfig(MDSHelper helper)
    {
        // Uses the global admin folder from GlobalContext as the base of the config path.
        this( helper, GlobalContext.getAdminFolder() );
    }

    /**
     * Constructor MdsCUPSConfig
     *
     * @param   helper:MDSHelper
     *          MDSHelper object.
     *
     * @param   adminFolder:String
     *          admin folder path.
     *
     */
    MdsCUPSConfig(MDSHelper helper, String adminFolder)
    {
        this.helper = helper;
        this.adminFolder = adminFolder;
    }

    /**
     * Method getInputStream
     *
     * @see oracle.xdo.servlet.resources.CUPSConfig#getInputStream()
     *
     * @return
     *
     * @throws   ResourceNotFoundException
     *
     */
    @Override
    public InputStream getInputStream() throws ResourceNotFoundException
    {
        String  mdsPath = MdsUtil.toMdsPath(adminFolder+
                                                        "/Delivery/cupsprinters.cfg");
        MDSDocument document =  helper.createMDSDocument( mdsPath );
        // A null or missing document skips the load and goes straight to the throw below.
        if( document != null && document.exists() )
        {
            try{
                return document.load();
            }catch(IOException e) {
                // A failed load is only logged, so the caller sees ResourceNotFoundException
                // rather than the IOException.
                Logger.log(this
                    , e.getMessage()
                    , Logger.EXCEPTION
                );
            }
        }
        throw new ResourceNotFoundException(mdsPath);
    }

    /**
     * Method getOutputStream
     *
     * @see oracle.xdo.servlet.resources.CUPSConfig#getOutputStream()
     *
     * @return
     *
     * @throws   ResourceNotFoundException
     *
     */
    @Override
    public OutputStream getOutputStream() throws ResourceNotFoundException
    {
        String  mdsPath = MdsUtil.toMdsPath(adminFolder+
                                                   "/Delivery/cupsprinters.cfg");
        MDSDocument document = helper.createMDSDocument( mdsPath );
        // There is no exists() check here, so a document that is not yet stored can still be
        // written; only a null document fails.
        if( document != null )
            return new MdsOutputStream( helper, document );
        throw new ResourceNotFoundException(mdsPath);
    }
}
