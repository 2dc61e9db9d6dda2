package oracle.apps.fnd.hierarchy.client;

import java.awt.Image;
import java.awt.datatransfer.Clipboard;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.ClientDispatcher;
import oracle.apps.fnd.tcf.ClientPreferenceManager;
import oracle.apps.fnd.tcf.ClientResourceManager;

/**
 * This is where all information that is "global"
 * is stored. 
 *
 * It keeps track of the communicator, dispatcher, resource manager,
 * preference manager, server, clipboard and image pool.
 *
 * The goal is to use this class as a single point of contact 
 * for the panels.
 */

public class TreeRepository
{
    public final static String RCS_ID=
    "$Header: TreeRepository.java 120.0 2005/05/07 09:43:55 appldev ship $";
    public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");

    private Communicator m_comm;
    /**
     * Maps image names to Images. Hashtable rejects null keys, so addImage and getImage throw
     * NullPointerException for a null name. An unknown name gives null.
     */
    private Hashtable m_imageTable = new Hashtable(10);
    /**
     * A clipboard owned by this repository and separate from the system clipboard. Its contents
     * are not visible to other applications.
     */
    private Clipboard m_clipboard = new Clipboard("HESDK Clipboard");

    // TCF Components
    private ClientDispatcher m_disp;
    private ClientResourceManager m_resourceMgr;
    private ClientPreferenceManager m_prefMgr;
    
    /**
     * Every setter accepts null, and every getter returns null until its setter has run. Nothing
     * here checks that the parts were set.
     */
    private DataManager m_server;

    /**
     * Add a name/image to the local image table.
     * If the name already exists the old Image will be
     * overwritten. A <CODE>null</CODE> image is ignored.<p>
     *
     * @param name A user defined (key) String to specify the Image
     * @param img The Image to store
     * @see java.awt.Image
     */
    public void addImage(String name, Image img)
    {
        if (img != null) {
            m_imageTable.put(name, img);
        }
    }

    /**
     * Set the Communicator to be used
     */
    public void setCommunicator(Communicator comm)
    {
        m_comm = comm;
    }

    public void setDispatcher(ClientDispatcher disp) {
        m_disp = disp;
    }
    
    public void setResourceManager(ClientResourceManager resMgr) {
        m_resourceMgr = resMgr;
    }

    public void setPreferenceManager(ClientPreferenceManager prefMgr) {
        m_prefMgr = prefMgr;
    }

    public void setServer(DataManager server) {
        m_server = server;
    }

    /**
     * Get the communicator in order to communicate with the server
     */
    public Communicator getCommunicator()
    {
        return m_comm;
    }

    public ClientDispatcher getDispatcher() 
    {
        return m_disp;
    }

    public ClientResourceManager getResourceManager()
    {
        return m_resourceMgr;
    }

    public ClientPreferenceManager getPreferenceManager()
    {
        return m_prefMgr;
    }

    public DataManager getServer() 
    {
        return m_server;
    }

    /**
     * Get the current clipboard
     */
    public Clipboard getClipboard()
    {
        return m_clipboard;
    }

    
    public Image getImage(String name)
    {
        return (Image)m_imageTable.get(name);
    }



}
