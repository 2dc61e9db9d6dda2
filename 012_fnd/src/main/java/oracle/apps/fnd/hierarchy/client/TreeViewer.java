/*
 * Runs an applet hierarchy editor: init connects a ClientDispatcher from applet parameters, logs
 * on by session id, ticket or user and password, then calls subclass hooks for root data, tree,
 * node list, property sheet, menu and toolbar and lays them out in splitters in an LWWindow on a
 * desktop. Toolbar, menu, key and mouse events pass checkSession before reaching tree operations
 * such as cut, paste, commit, refresh or style changes. The shared preference manager is read
 * during init and written by savePreferences on a normal exit. Init order matters: dispatcher,
 * server, repository and icons, components, layout, then preferences and mouse grab.
 */
package oracle.apps.fnd.hierarchy.client;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.Resource;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.logging.client.AppletLog;
import oracle.apps.fnd.formsClient.UserAreaReceiver;
import oracle.apps.fnd.formsClient.UserAreaSender;
import oracle.apps.fnd.hierarchy.common.KeyInfoFactory;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.NodeDataFactory;
import oracle.apps.fnd.hierarchy.common.TreeData;
import oracle.apps.fnd.tcf.ClientDispatcher;
import oracle.apps.fnd.tcf.ClientPreferenceManager;
import oracle.apps.fnd.tcf.ClientResourceManager;
import oracle.ewt.ColorScheme;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.alert.Alert;
import oracle.ewt.button.PushButton;
import oracle.ewt.event.tracking.MouseGrabProvider;
import oracle.ewt.event.tracking.TrackingUtils;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.layout.DirectionalBorderLayout;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.splitter.Splitter;
import oracle.ewt.statusBar.StatusBar;
import oracle.ewt.statusBar.StatusBarTextItem;
import oracle.ewt.thread.TaskScheduler;
import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.toolBar.ToolBarActionListener;
import oracle.ewt.toolBar.ToolBarButton;
import oracle.ewt.toolBar.ToolBarEvent;
import oracle.ewt.toolBar.ToolBarItem;
import oracle.ewt.toolBar.ToolBarRadio;
import oracle.ewt.toolBar.ToolBarToolTip;
import oracle.forms.ui.FormMouseGrabProvider;

/**
 * The TreeViewer class is the main class for developing second tier
 * or three tier applications using the TCF framework.
 *
 * Developers build applications using the TCF framework by subclassing
 * TreeViewer and implementing its abstract methods, such as createRootData().
 *
 * Other methods are provided for customization such as allowing the developer
 * to specify an alternative toolbar and menu or to define the look and feel
 * of the data being manipulated within the tree.
 */

public abstract class TreeViewer extends Applet implements ToolBarActionListener,
        ActionListener, KeyListener, MouseListener, Communicator, TreeNodeEventListener,
        TreeContextEventListener, UserAreaReceiver, PropertyChangeListener,
        VetoableChangeListener, WindowListener
{
    public static final String RCS_ID="$Header: TreeViewer.java 120.4 2006/06/23 07:10:23 jsmith ship $";
    /**
     * The boolean exists only so that registering RCS_ID with VersionInfo happens during static
     * initialization of the class.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");

    /**
     * Default colors are kept as decimal strings of the packed RGB int because preferences store
     * strings, and loadPreferences turns them back with Color.decode. For example
     * Color.white.getRGB() is -1, so DFLT_BGCOLOR is "-1", and Color.decode("-1") builds a Color
     * from the low 24 bits, white again; black gives "-16777216", whose low 24 bits are all zero.
     */
    public static final String DFLT_BGCOLOR = String.valueOf(Color.white.getRGB());
    public static final String DFLT_LINECOLOR = String.valueOf(Color.black.getRGB());
    public static final String DFLT_NODECOLOR = String.valueOf(Color.white.getRGB());
    public static final String DFLT_TEXTCOLOR = String.valueOf(Color.black.getRGB());
    /**
     * The font defaults feed loadPreferences, which builds a plain Font from HE_FONTNAME and the
     * integer parsed from HE_FONTSIZE, so a missing preference yields a 12-point Dialog font.
     */
    public static final String DFLT_FONTNAME = "Dialog";
    public static final String DFLT_FONTSIZE = "12";
    /**
     * The MDI size defaults apply only when getDesktop created m_mdiFrame; DFLT_WIDTH and
     * DFLT_HEIGHT size the main LWWindow in every case, and startupPreferences raises any stored
     * size of 20 or less to 20.
     */
    public static final int DFLT_MDI_WIDTH = 900;
    public static final int DFLT_MDI_HEIGHT = 700;
    public static final int DFLT_WIDTH = 800;
    public static final int DFLT_HEIGHT = 600;
    /**
     * Style 0 is the vertical presentation in setStyle, so by default the vertical radio button
     * and menu check are selected.
     */
    public static final int DFLT_STYLE = 0;
    /**
     * Toolbar icons are rescaled to this size with SCALE_SMOOTH in createToolBarButton and
     * createToolBarRadio.
     */
    public static final int ICON_WIDTH = 18;
    public static final int ICON_HEIGHT = 18;

    /**
     * COLOR_SCHEME is the applet parameter name read in initDesktop; the default scheme and
     * look-and-feel names apply when the matching parameter is missing or empty.
     */
    protected static final String COLOR_SCHEME = "colorScheme";
    protected static final String LOOKANDFEEL = "lookAndFeel";
    private static final String DEFAULT_COLOR_SCHEME = "SWAN";
    private static final String DEFAULT_LOOK_AND_FEEL = "Oracle";

    /**
     * When set, getFormsToolBar and getFormsMenuBar search this window and its chain of leaders
     * for the toolbar and menu bar client properties.
     */
    LWWindow m_formsWindow;

    /**
     * Stays -1 unless the icx_session_id parameter is present and non-empty, in which case
     * instantiateServer validates the session by this number instead of by ticket.
     */
    private int m_sessionId = -1;
    private String m_sessionTicket = null;
    /**
     * Either the host alone, when the port parameter is "-1", or host and port joined by a colon;
     * used only as the AGENT token of connection error messages.
     */
    private String m_agent;
    private AppletLog m_log;
    private TreeRepository m_repository;
    /**
     * Non-null only when getDesktop found no DesktopContainer among the applet's parents and built
     * its own frame; init, startupPreferences, savePreferences, showAboutDialog, getFrame and exit
     * all branch on it.
     */
    private BufferedFrame m_mdiFrame;
    protected DesktopContainer m_desktop;
    protected LWWindow m_mainWindow;
    protected LWContainer m_mainPanel;
    protected TreeControl m_dtree;
    protected NodeSelector m_nodeList;
    protected TreePropertySheet m_propSheet;
    protected LWContainer m_dtreePanel;
    protected LWContainer m_nodePanel;
    protected LWContainer m_propPanel;
    protected Splitter m_mainSplitter;
    protected Splitter m_rightSplitter;
    protected TreeMenu m_menu;
    protected ToolBar m_toolbar;
    protected TreeContextPanel m_contextPanel;
    protected StatusBar m_status;
    protected StatusBarTextItem m_messageLine;
    protected Alert m_mesgAlert;
    protected Alert m_questionAlert;
    /**
     * Dialog display and printing are handed to this scheduler as TreeTask objects with zero delay
     * instead of being run inside the calling event handler.
     */
    protected TaskScheduler m_scheduler = new TaskScheduler();
    /**
     * Obtained from the tree's component hierarchy in init; the viewer registers itself as a mouse
     * grab there so its MouseListener methods see events, and propertyChange adds or removes that
     * grab as a window becomes active or inactive.
     */
    protected MouseGrabProvider m_mouseGrabProvider;
    /**
     * Set only when the grab provider found in init is a BufferedFrame; setCursorBusy and
     * resetCursor use it for an override cursor when it is a FormMouseGrabProvider or a
     * TreeMouseGrabProvider.
     */
    private MouseGrabProvider m_cursorControl;
    /**
     * Both dialogs are created on first use and then reused; each showing re-adds the same
     * instance to the desktop.
     */
    private TreePreference m_prefDialog;
    private TreeDialog m_aboutDialog;
    /**
     * The toolbar button for vertical style
     */
    protected ToolBarRadio vertButton;
    /**
     * The toolbar button for interleaved style
     */
    protected ToolBarRadio interButton;
    /**
     * The toolbar button for organization chart style
     */
    protected ToolBarRadio orgButton;
    /**
     * Exists only when createPropertyPanel built a docked panel; pressing it opens a floating
     * property window showing the docked sheet's current data.
     */
    private PushButton m_showPropButton;
    private Image showPropIcon;
    protected String m_versionInfo = null;
    protected Font m_currFont;
    protected LWLabel m_propTitleLabel;
    /**
     * Property sheets of the floating windows opened by showPropertyWindow, in opening order;
     * propertyChange removes a sheet when its window closes and may promote the last remaining one
     * to m_propSheet.
     */
    protected Vector m_openPropWindows;
    /**
     * Recorded in vetoableChange when closing the main window goes ahead, then written by
     * savePreferences as HE_SHOW_PROPWIN so the next init reopens a floating property window.
     */
    private boolean m_propWindowsShown;
    /**
     * Built by createRootData through setContext or refresh and handed to the tree;
     * initializeComponents applies it because setContext runs in init before the tree exists.
     */
    protected NodeData m_rootData;
    /**
     * True between disableEvents and enableEvents; while set, every mouse and key handler consumes
     * its event, and mousePressed and keyPressed return without checking the session.
     */
    protected boolean m_eventsSuppressed;
    /**
     * Receives focus during disableEvents so keystrokes stop reaching the tree and lists.
     */
    protected KeyGrabPanel m_invisiblePanel;
    private Component m_lastFocused;

    /**
     * Applied to the tree in initializeComponents and reassigned by loadPreferences from
     * HE_BGCOLOR, which then reapplies it to the tree.
     */
    public Color m_dtreeBGColor;

    /**
     * Lets start() skip the refresh on the first call, which follows init directly, and refresh on
     * every later call.
     */
    private boolean startup = true;

    /**
     * These ids are both the ToolBarItem ids given to createToolBarButton and createToolBarRadio
     * and the cases tested in toolBarItemActionPerformed; the style ids 8, 9 and 10 map to
     * presentation styles 0, 1 and 2.
     */
    protected static final int DELETE_BUTTON = 1;
    protected static final int CUT_BUTTON = 2;
    protected static final int COPY_BUTTON = 3;
    protected static final int PASTE_BUTTON = 4;
    protected static final int SAVE_BUTTON = 5;
    protected static final int RESET_BUTTON = 6;
    protected static final int REFRESH_BUTTON = 7;
    protected static final int VERTICAL_STYLE = 8;
    protected static final int INTERLEAVED_STYLE = 9;
    protected static final int ORG_CHART_STYLE = 10;

    /**
     * Non-null means a forms host called setSender; isRunningFromForms is exactly this test, and
     * it decides where the status bar goes, whether init installs a look and feel, and whether
     * exit and help messages go to the host.
     */
    protected UserAreaSender m_uaSender = null;
    /**
     * Sent as the only item of the APPLET-DESTROY message in notifyFormOfExit.
     */
    protected String m_uaName = "";
    /**
     * Passed as the help target by the KEY menu command through showURL.
     */
    protected String m_HelpTarget = "FNDHIER.FNDMNUVW";

    /**
     * Created in init by connectDispatcher; every server call, preference save and session check
     * goes through it, and exit and destroy disconnect it.
     */
    private ClientDispatcher m_disp;
    private ClientResourceManager m_resourceMgr;
    private ClientPreferenceManager m_prefs;
    /**
     * Null when instantiateServer fails, in which case init exits before any component is built.
     */
    private DataManager m_server;
    private String m_logonInfo;


    /**
     * Resolves the lookAndFeel applet parameter case-insensitively to one of the two supported
     * names and installs it, then picks a color scheme only for the default look and feel. For
     * example "generic" becomes "Generic" and no scheme is applied, while the default name in
     * other letter case with colorScheme "teal" sets the scheme whose name matches "teal" in any
     * case. Any Throwable is swallowed, so a failure leaves whatever look and feel UIManager
     * already had.
     */
    private void initDesktop()
    {
        try
        {

            String laf = getParameter("lookAndFeel");
            if ((laf == null) || (laf.equals("")))
            {
                // Use Oracle as default if no parameter is specified
                laf = DEFAULT_LOOK_AND_FEEL;
            }
            else
            {
                // Normalizing the case matters because the color-scheme branch below compares with
                // exact-case equals.
                if(laf.equalsIgnoreCase(DEFAULT_LOOK_AND_FEEL))
                {
                    laf = DEFAULT_LOOK_AND_FEEL;
                }
                else if(laf.equalsIgnoreCase("Generic"))
                {
                    laf = "Generic";
                }
                else
                {
                    // laf is passed, but it's neither Oracle nor Generic,
                    // we ignore it.
                    laf = null;
                }

            }

            // Only set a supported look and feel
            if(laf != null)
            {
                UIManager.setLookAndFeelByName(laf);
            }

            String colorScheme = getParameter(COLOR_SCHEME);

            // Color schemes are only applied for the Oracle look and feel
            if( DEFAULT_LOOK_AND_FEEL.equals(laf))
                {
                boolean schemeSet = false;
                // A missing or empty colorScheme parameter falls back to DEFAULT_COLOR_SCHEME
                // rather than to the look and feel's own default.
                if ((colorScheme == null) || (colorScheme.equals("")))
                {
                    // Use SWAN as default if no parameter is specified
                    colorScheme = DEFAULT_COLOR_SCHEME;
                }

                // Only the listed names are searched for; an unlisted name such as "Green" leaves
                // the look and feel's default scheme untouched without any message.
                if (colorScheme.equalsIgnoreCase("Teal")
                || colorScheme.equalsIgnoreCase("Titanium")
                || colorScheme.equalsIgnoreCase("Red")
                || colorScheme.equalsIgnoreCase("Khaki")
                || colorScheme.equalsIgnoreCase("Blue")
                || colorScheme.equalsIgnoreCase("Olive")
                || colorScheme.equalsIgnoreCase("Purple")
                || colorScheme.equalsIgnoreCase("SWAN")
                || colorScheme.equalsIgnoreCase("BLAF"))
                    {
                    LookAndFeel lookfeel = UIManager.getLookAndFeel();
                    ColorScheme schemes[] = lookfeel.getColorSchemes();
                    // The first scheme whose name matches ignoring case becomes the default and
                    // return ends initDesktop at once; no match leaves the scheme unchanged.
                    for (int i = 0; i < schemes.length; i++)
                        {
                        if (schemes[i].getName().equalsIgnoreCase(colorScheme))
                            {
                            lookfeel.setDefaultColorScheme(schemes[i]);
                            schemeSet = true;
                            return;
                            }
                        }
                }
            }
        }
        catch (Throwable t)
        {
            // Nothing we can do about this
        }
    }


    /**
     * Runs the whole startup; isRunningFromForms depends on setSender having been called before
     * init, since only a standalone viewer installs its own look and feel. Each failure path calls
     * exitWithFailure and returns, so later steps may assume a connected dispatcher and a non-null
     * m_server.
     */
    @Override
    public void init()
    {
        if (!isRunningFromForms())
        {
            initDesktop();
        }

        // The keys passed to exitWithFailure here are literal text; because m_resourceMgr does not
        // exist yet, getText returns them unchanged and the popup reads "Unable to connect to
        // dispatcher".
        m_disp = connectDispatcher();
        if (!m_disp.isConnected())
        {
            exitWithFailure("FND", "Unable to connect to dispatcher");
            return;
        }
        // instantiateServer also creates m_resourceMgr and m_prefs and requests the resource
        // texts, which the component builders and preference methods rely on later.
        m_server = instantiateServer(getKeyInfoFactory(), getNodeDataFactory());
        if (m_server == null)
        {
            exitWithFailure("FND", "Unable to initialize the connection");
            return;
        }
        // At this point m_dtree is still null, so setContext skips the logon and only stores
        // createRootData's result in m_rootData for initializeComponents to use.
        setContext(initContextParams());

        // The repository must be wired before initializeComponents because createTreeControl
        // passes getRepository() to the TreeControl constructor.
        m_repository = createRepository();
        // Initial capacity four, growing by one element at a time.
        m_openPropWindows = new Vector(4, 1);
        // loadIcons must run before initializeComponents: it fills the repository's PARENT_ICON
        // and LEAF_ICON images and showPropIcon, which createPropertyPanel puts on its button.
        loadIcons();
        m_repository.setServer(m_server);
        m_repository.setDispatcher(m_disp);
        m_repository.setPreferenceManager(m_prefs);
        m_repository.setResourceManager(m_resourceMgr);
        m_repository.setCommunicator(this);
        initializeComponents();
        // getDesktop may create m_mdiFrame as a side effect, so it must precede the m_mdiFrame
        // checks that follow.
        m_desktop = getDesktop();
        m_mainPanel = layoutPanel();
        m_mainWindow = layoutWindow(m_mainPanel);
        m_desktop.addWindow(m_mainWindow, false);
        if (m_mdiFrame != null)
        {
            m_mdiFrame.pack();
        }
        m_mainWindow.pack();
        // Repaints stay frozen while the window is shown, sized and restyled by the preference
        // calls, and are unfrozen only after the mouse grab and key listener are in place,
        // followed by one repaint of the whole desktop.
        m_desktop.freezeRepaints();
        m_mainWindow.freezeRepaints();
        m_mainWindow.setVisible(true);
        m_mainWindow.setTitle(getTitle());
        if (m_mdiFrame != null)
        {
            m_mdiFrame.setVisible(true);
            m_mdiFrame.setTitle(getTitle());
        }
        // startupPreferences applies style, sizes, positions, splitters and panel visibility;
        // loadPreferences then applies colors and fonts and needs the item painter that m_dtree
        // provides.
        startupPreferences();
        loadPreferences();
        // The viewer registers as a mouse grab on the provider serving the tree, so its
        // MouseListener methods can consume events while events are suppressed or the session has
        // failed.
        m_mouseGrabProvider = TrackingUtils.getMouseGrabProvider(m_dtree);
        if (m_mouseGrabProvider != null)
        {
            if (m_mouseGrabProvider instanceof BufferedFrame)
                m_cursorControl = ((BufferedFrame)m_mouseGrabProvider).getMouseGrabProvider();
            m_mouseGrabProvider.addMouseGrab(this);
        }
        // addPostKeyListener gives keyPressed the main window's keys, including Ctrl+F4.
        m_mainWindow.addPostKeyListener(this);
        m_mainWindow.unfreezeRepaints();
        m_desktop.unfreezeRepaints();
        m_desktop.repaint();
        // The default for HE_SHOW_PROPWIN is "1" only when there is no docked property panel, so
        // such a viewer opens a floating property window at startup unless "0" was saved; with a
        // docked panel a floating window opens only if it was saved as shown.
        String dfltShowWin = (m_propPanel == null ? "1" : "0");
        String showPropWin = m_prefs.getPreference("HE_SHOW_PROPWIN", dfltShowWin);
        if (showPropWin.equals("1"))
        {
            showPropertyWindow(null);
        }
    }

    /**
     * Derives the dispatcher address from applet parameters: host falls back to the code base
     * host, the port parameter is passed through unchanged, and the proxy constructor is used only
     * when both proxy_host and proxy_port are present. For example host "appsrv" with port "8000"
     * gives m_agent "appsrv:8000", and port "-1" gives just "appsrv".
     */
    private ClientDispatcher connectDispatcher()
    {
        ClientDispatcher disp;
        String host = getParameter("host");
        if (host == null)
        {
            host =  getCodeBase().getHost();
        }
        String port = getParameter("port");
        if ("-1".equals(port))
        {
            m_agent = host;
        }
        else
        {
            m_agent = host + ":" + port;
        }

        String proxy_host = getParameter("proxy_host");
        String proxy_port = getParameter("proxy_port");

        if (proxy_host != null && proxy_port != null)
          disp = new ClientDispatcher(host,port,proxy_host, proxy_port, "tcfServer", null);
        else
          disp = new ClientDispatcher(host, port, "tcfServer", null);

        return disp;
    }

    /**
     * Validates the user through one of three paths chosen by applet parameters and returns a
     * logged-on DataManager, or null after pushing a message onto the dispatcher's error stack.
     * The ids default to -1, and since one try block covers all three parses, a bad value also
     * leaves the later ones at -1: appl_id "101" with resp_id "x" gives appl_id 101, resp_id -1
     * and secgrp_id -1.
     */
    private DataManager instantiateServer(KeyInfoFactory keyf, NodeDataFactory nodef)
    {
        String dbcFile = getParameter("dbc_file");
        String appl_str = getParameter("appl_id");
        String resp_str = getParameter("resp_id");
        String secgrp_str = getParameter("secgrp_id");
        int resp_id = -1;
        int appl_id = -1;
        int secgrp_id = -1;

        try
        {

            if (appl_str != null)
            {
                appl_id = Integer.parseInt(appl_str);
            }
            if (resp_str != null)
            {
                resp_id = Integer.parseInt(resp_str);
            }
            if (secgrp_str != null)
            {
                secgrp_id = Integer.parseInt(secgrp_str);
            }
        }
        catch(NumberFormatException nfe)
        {
            // keep the default values for the application info
        }

        String result = null;
        String sessionIdStr = getParameter("icx_session_id");
        m_sessionTicket = getParameter("icx_ticket");
        // A non-empty icx_session_id wins; otherwise an icx_ticket validates by ticket; with
        // neither, instantiateServerUserPass takes over and does its own context setup.
        if ((sessionIdStr == null) || (sessionIdStr.equals("")))
        {
            if (m_sessionTicket == null)
            {
                return instantiateServerUserPass(keyf, nodef);
            }
            else
            {
                result = m_disp.initializeAndValidate(dbcFile, m_sessionTicket, appl_id, resp_id, secgrp_id);
            }
        }
        else
        {
            m_sessionId = Integer.parseInt(sessionIdStr);
            result = m_disp.initializeAndValidate(dbcFile, m_sessionId, appl_id, resp_id, secgrp_id);
        }

        // "SUCCESS" proceeds; null or "FAILED" reports TCF_INITIALIZE_FAILED, and any other result
        // string reports TCF_VALIDATE_FAILED, each with the AGENT token.
        if ("SUCCESS".equals(result))
        {
            // The proxy, resource manager and preference manager are created from the same
            // dispatcher before the logon, so preferences are loaded and resource texts requested
            // even if the logon then fails.
            DataManager server = createDataManager(m_disp, keyf, nodef);
            m_disp.connectProxy(server,"");
            m_resourceMgr = new ClientResourceManager(m_disp);
            m_prefs = new ClientPreferenceManager(getParameter("user"), getModuleName(),m_disp);
            m_prefs.load();
            loadResources();
            String treeDataClass = getParameter("treedata");
            // initAndLogonAsync() initializes the context and also logs on
            // the user
            server.initAndLogonAsync(treeDataClass, initContextParams(), TreeDataSource.ARRAYSIZE);
            // server.isConnected() is checked only after this send; a false result pushes
            // TCF_INITIALIZE_FAILED and returns null so init exits.
            m_disp.send();
            if (!server.isConnected())
            {
                ErrorStack es = m_disp.getErrorStack();
                es.addMessage("FND", "TCF_INITIALIZE_FAILED");
                es.addToken("AGENT", m_agent);
                return null;
            }
            return server;
        }
        else if ((result == null) || (result.equals("FAILED")))
        {
            ErrorStack es = m_disp.getErrorStack();
            if (es != null)
            {
                es.addMessage("FND", "TCF_INITIALIZE_FAILED");
                es.addToken("AGENT", m_agent);
            }
            return null;
        }
        else
        {
            ErrorStack es = m_disp.getErrorStack();
            if (es != null)
            {
                es.addMessage("FND", "TCF_VALIDATE_FAILED");
                es.addToken("AGENT", m_agent);
            }
            return null;
        }
    }

    /**
     * Fallback when neither a session id nor a ticket is given: the dispatcher context comes from
     * dbc_file when present, otherwise from gwyuid, fndnam, two_task (or twotask) and svrid, each
     * with the language and format parameters. The JDBC connection carries responsibility and
     * application only when both are known, with appl_id falling back to the module parameter.
     * Logon here uses initAndLogon, whose returned string decides success.
     */
    private DataManager instantiateServerUserPass(KeyInfoFactory keyf, NodeDataFactory nodef)
    {
        boolean useDBC = false;

        String dbcFile = getParameter("dbc_file");
        if (dbcFile != null)
        {
            useDBC = true;
        }
        String gwyuid = getParameter("gwyuid");
        String fndnam = getParameter("fndnam");
        String svrid = getParameter("svrid");
        String two_task = getParameter("two_task");
        if (two_task == null)
        {
            two_task = getParameter("twotask");
        }
        String disp_lang = getParameter("disp_lang");
        String date_lang = getParameter("date_lang");
        String date_format = getParameter("date_format");
        String numeric_char = getParameter("numeric_char");
        if (useDBC)
        {
            m_disp.initContext(dbcFile, disp_lang, date_lang, date_format, numeric_char);
        }
        else
        {
            m_disp.initContext(gwyuid, fndnam, two_task, svrid, disp_lang, date_lang,
                    date_format, numeric_char);
        }

        String user = getParameter("user");
        String pwd = getParameter("pwd");
        String resp_id = getParameter("resp_id");
        String appl_id = getParameter("appl_id");
        if (appl_id == null)
        {
            appl_id = getParameter("module");
        }
        if ((resp_id == null) || (appl_id == null))
        {
            m_disp.makeJDBCConnection(user, pwd);
        }
        else
        {
            m_disp.makeJDBCConnection(user, pwd, appl_id, resp_id);
        }


        DataManager server = createDataManager(m_disp, keyf, nodef);
        m_disp.connectProxy(server,"");
        m_resourceMgr = new ClientResourceManager(m_disp);
        m_prefs = new ClientPreferenceManager(getParameter("user"), getModuleName(), m_disp);
        m_prefs.load();
        loadResources();
        // Unlike the session path, send() runs here before the logon call rather than after it.
        m_disp.send();
        String treeDataClass = getParameter("treedata");
        String result = server.initAndLogon(treeDataClass, initContextParams(), TreeDataSource.ARRAYSIZE);
        // Any result other than "SUCCESS" pushes TCF_UNABLE_TO_LOGIN_TO_DB with the AGENT token
        // and a DBNAME token read from the two_task parameter.
        if (!result.equals("SUCCESS"))
        {
            ErrorStack es = m_disp.getErrorStack();
            if (es != null)
            {
                es.addMessage("FND", "TCF_UNABLE_TO_LOGIN_TO_DB");
                es.addToken("AGENT", m_agent);
                es.addToken("DBNAME", getParameter("two_task"));
            }
            return null;
        }
        return server;
    }

    /**
     * Maps the dispatcher's session status to a yes or no used at the start of every toolbar,
     * menu, key-press and window mouse-press handler, so false blocks the action. "EXPIRED" and
     * "DISCONNECTED" show a message and return false; "INVALID" pushes FND_SESSION_CANT_REESTABL
     * and exits in failure mode; any other status, including null, returns false silently.
     */
    public boolean checkSession()
    {
        String status = m_disp.checkSession();
        if ("VALID".equals(status))
        {
            return true;
        }
        else if ("EXPIRED".equals(status))
        {
            errorMessage("FND", "FND_SESSION_ASK_JAVA");
            return false;
        }
        else if ("INVALID".equals(status))
        {
            // log an error and exit
            ErrorStack es = m_disp.getErrorStack();
            if (es != null)
            {
                es.addMessage("FND", "FND_SESSION_CANT_REESTABL");
            }
            exitWithFailure("FND", "FND_SESSION_CANT_REESTABL");
            return false;
        }
        else if ("DISCONNECTED".equals(status))
        {
            errorMessage("FND", "HE_LOST_TCF_CONNECTION");
            return false;
        }
        return false;
    }

    /**
     * Builds the components through the overridable factory methods; the tree comes first because
     * createToolBar asks isTreeUpdateable, which reads m_dtree. The viewer registers as
     * TreeNodeListener on the tree, node list and docked property sheet so their events reach
     * treeNodeSelected, treeNodeDisplayed and treeNodeUpdated. Node list, property sheet and
     * context panel may each be null.
     */
    protected void initializeComponents()
    {
        m_dtree = createTreeControl();
        m_dtree.setBackground(m_dtreeBGColor);
        m_dtreePanel = createTreePanel(m_dtree);
        if (m_rootData != null)
        {
            m_dtree.setRootData(m_rootData);
            m_dtree.doLayout();
        }
        m_dtree.addTreeNodeListener(this);
        m_nodeList = createNodeList();
        m_nodePanel = createNodePanel(m_nodeList);
        if (m_nodeList != null)
        {
            m_nodeList.addTreeNodeListener(this);
        }

        // Type 1 goes through createPropertySheet(int), which by default calls the no-argument
        // version; its default null means no docked property panel.
        m_propSheet = createPropertySheet(1);
        m_propPanel = createPropertyPanel(m_propSheet);
        if (m_propSheet != null)
        {
            m_propSheet.addTreeNodeListener(this);
        }

        m_contextPanel = createContextPanel();
        // Menu and toolbar must both exist before startupPreferences, because setStyle updates the
        // menu checks and the radio buttons together.
        m_menu = createMenu();
        m_toolbar = createToolBar();
        m_status = createStatusBar();
    }

    /**
     * Puts the node and property panels in a right splitter, either side possibly null, and that
     * splitter to the right of the tree. The status bar goes into this panel only under a forms
     * host; standalone, layoutWindow attaches it to the window instead. The invisible KeyGrabPanel
     * in the West slot is where disableEvents parks the focus.
     */
    protected LWContainer layoutPanel()
    {
        LWContainer panel = new LWContainer(new DirectionalBorderLayout());
        m_rightSplitter = new Splitter(m_nodePanel, m_propPanel, true);
        m_mainSplitter = new Splitter(m_dtreePanel, m_rightSplitter, false);
        panel.add(m_mainSplitter, "Center");
        if (m_contextPanel != null)
        {
            panel.add(m_contextPanel, "North");
            m_contextPanel.addTreeContextListener(this);
        }
        if (isRunningFromForms())
        {
            panel.add(m_status, "South");
        }
        m_invisiblePanel = new KeyGrabPanel();
        panel.add(m_invisiblePanel, "West");
        return panel;
    }

    /**
     * The viewer listens for vetoable changes so vetoableChange can stop the main window from
     * closing when the commit question is cancelled, and for property changes so propertyChange
     * can call exit once it has closed. The menu bar, toolbar and standalone status bar are
     * attached as client properties under the keys that getWindowProperty also searches.
     */
    protected LWWindow layoutWindow(LWContainer panel)
    {
        LWWindow win = new LWWindow();
        win.addVetoableChangeListener(this);
        win.addPropertyChangeListener(this);
        win.putClientProperty("mdiMenuBar", m_menu);
        win.putClientProperty("mdiHorizontalToolBar", m_toolbar);
        if (!isRunningFromForms())
        {
            win.putClientProperty("mdiStatusBar", m_status);
        }
        win.setContent(panel);
        return win;
    }

    /**
     * Walks up the parent chain for an enclosing DesktopContainer; when none exists, builds a
     * DesktopContainer inside an MDIContainer in a new BufferedFrame, stores the frame in
     * m_mdiFrame, makes the viewer its WindowListener so windowClosing can close the main window,
     * and gives it a TreeMouseGrabProvider, which init can pick up as m_cursorControl through the
     * frame's getMouseGrabProvider.
     */
    private DesktopContainer getDesktop()
    {
        Component desktop = getParent();
        while (true)
        {
            if (desktop instanceof DesktopContainer)
            {
                break;
            }
            else if (desktop != null)
            {
                desktop = desktop.getParent();
            }
            else
            {
                // No desktop in the parent chain: create one inside a new frame
                desktop = new DesktopContainer();
                MDIContainer m_mdi = new MDIContainer((DesktopContainer)desktop);
                m_mdiFrame = new BufferedFrame();
                m_mdiFrame.setLayout(new DirectionalBorderLayout());
                m_mdiFrame.add(m_mdi, "Center");
                m_mdiFrame.addWindowListener(this);
                m_mdiFrame.setMouseGrabProvider(new TreeMouseGrabProvider());
                break;
            }
        }
        return (DesktopContainer) desktop;
    }

    /**
     * Searches upward from the desktop's parent for the forms MDI container, returning null when
     * the chain ends without one.
     */
    private oracle.forms.ui.mdi.MDIContainer getFormsMDI()
    {
        Component mdi = m_desktop.getParent();
        while (!(mdi instanceof oracle.forms.ui.mdi.MDIContainer))
        {
            if (mdi == null)
            {
                return null;
            }
            mdi = mdi.getParent();
        }
        return ((oracle.forms.ui.mdi.MDIContainer) mdi);
    }

    /**
     * Returns the toolbar held as a client property by m_formsWindow or one of its leaders, or
     * null when m_formsWindow is unset or none holds one.
     */
    private ToolBar getFormsToolBar()
    {
        if (m_formsWindow != null)
        {
            ToolBar toolbar = (ToolBar)
                    getWindowProperty(m_formsWindow, "mdiHorizontalToolBar");
            if (toolbar != null)
            {
                return toolbar;
            }
        }
        return null;
    }

    /**
     * Same lookup as getFormsToolBar, for the menu bar client property.
     */
    private LWMenuBar getFormsMenuBar()
    {
        if (m_formsWindow != null)
        {
            LWMenuBar menubar = (LWMenuBar)
                    getWindowProperty(m_formsWindow, "mdiMenuBar");
            if (menubar != null)
            {
                return menubar;
            }
        }
        return null;
    }
    // Traverse up the LWWindow leader hierarchy until
    // the object is found or there are no leaders left

    private Object getWindowProperty(LWWindow window, String propertyName)
    {
        // The nearest window holding a non-null value wins, so a property on the window itself
        // hides one set on its leader.
        while (window != null)
        {
            Object prop = window.getClientProperty(propertyName);
            if (prop != null)
            {
                return prop;
            }
            window = window.getLeader();
        }
        return null;
    }

    /**
     * Depends only on setSender having been called.
     */
    public boolean isRunningFromForms()
    {
        return m_uaSender != null;
    }

    /**
     * Logs on with the new context only when the tree exists and the server is initialized, so the
     * first call from init just builds the root data; contextChanged passes null. The root is
     * always rebuilt through createRootData and, when the tree exists, pushed into it and
     * revalidated; the result is always true.
     */
    public boolean setContext(String[] contextInfo)
    {
        if (m_dtree != null && m_server.isInitialized())
        {
            m_server.logon(contextInfo);
        }
        m_rootData = createRootData();

        if (m_dtree != null)
        {
            m_dtree.setRootData(m_rootData);
            m_dtree.validate();
        }
        return true;
    }

    /**
     * Creates the root node of the tree data.
     */
    protected abstract NodeData createRootData();

    /**
     * The default null leaves the North slot empty, so no context events arrive.
     */
    protected TreeContextPanel createContextPanel()
    {
        return null;
    }

    protected TreeControl createTreeControl()
    {
        // Subclasses override this to supply their own control; the repository must already exist
        // since it is passed in here.
        TreeControl dtree = new TreeControl(null, getRepository(), false);
        return dtree;
    }

    protected LWContainer createTreePanel(TreeControl tree)
    {
        // The tree scrolls inside a ScrollBox, and a fixed border of 5 pixels surrounds it on
        // every side.
        ScrollBox dtreeScrollBox = new ScrollBox(tree, 0, 0);
        // Add 5 pixels around the tree
        LWContainer treePanel = new LWContainer();
        FixedBorderPainter margin = new FixedBorderPainter(5, 5, 5, 5);
        treePanel.setBorderPainter(margin);
        treePanel.setLayout(new DirectionalBorderLayout());
        treePanel.add(dtreeScrollBox, "Center");
        return treePanel;
    }

    public boolean isTreeUpdateable()
    {
        // Valid only after createTreeControl, since it reads m_dtree; createToolBar relies on it
        // to decide whether edit buttons appear.
        return m_dtree.isUpdateable();
    }

    /**
     * Subclasses implement createNodeList() to provide the node list
     * they wish to display, or return null for none.
     */
    protected abstract NodeSelector createNodeList();

    protected LWContainer createNodePanel(NodeSelector nodeList)
    {
        // With no node list this returns null, which layoutPanel hands to the right splitter
        // unchanged.
        if (nodeList != null)
        {
            // Margin around the node list
            LWContainer nodePanel = new LWContainer();
            FixedBorderPainter margin = new FixedBorderPainter(2, 0, 2, 5);
            nodePanel.setBorderPainter(margin);
            nodePanel.setLayout(new DirectionalBorderLayout());
            nodePanel.add(nodeList, "Center");
            return nodePanel;
        }
        return null;
    }

    protected TreePropertySheet createPropertySheet()
    {
        // The default means no docked or floating property sheets, and showPropertyWindow then
        // returns null.
        return null;
    }

    protected LWContainer createPropertyPanel(TreePropertySheet propSheet)
    {
        // Builds a header row of a push button and a title label above the sheet's panel; the
        // button needs showPropIcon, so loadIcons must have run. The label's fixed text is
        // replaced at once by the translated HE_PROPERTIES_LABEL, and loadPreferences later sets
        // it in bold.
        if (propSheet != null)
        {
            LWContainer propPanel = new LWContainer();
            LWContainer propButtonPanel = new LWContainer();
            m_showPropButton = new PushButton(showPropIcon);
            m_showPropButton.addActionListener(this);
            propButtonPanel.setLayout(new DirectionalBorderLayout());
            propButtonPanel.add(m_showPropButton, "West");
            m_propTitleLabel = new LWLabel("Properties");
            m_propTitleLabel.setAlignment(3);
            String translatedLabel = getFndText("HE_PROPERTIES_LABEL");
            m_propTitleLabel.setText(translatedLabel);
            propButtonPanel.add(m_propTitleLabel, "Center");
            propPanel.setLayout(new DirectionalBorderLayout());
            propPanel.add(propButtonPanel, "North");
            propPanel.add(propSheet.getPanel(), "Center");
            return propPanel;
        }
        return null;
    }

    /**
     * Subclasses wishing to display a property sheet should
     * override the createPropertySheet() method to provide the
     * specific one in the manner that the developer wishes.
     */
    protected TreePropertySheet createPropertySheet(int type)
    {
        // The type argument is ignored by default; a subclass overriding this can return different
        // sheets for docked and floating use.
        return createPropertySheet();
    }

    /**
     * Subclasses can customize however they wish the toolbar buttons
     * should appear.
     */
    protected ToolBar createToolBar()
    {
        // Edit, save and refresh buttons are added only for an updateable tree; the three style
        // radios always appear, with vertical selected until startupPreferences applies the saved
        // style. Help texts come from the FND resources that loadResources requested.
        ToolBar toolbar = new ToolBar(15);
        toolbar.setToolTipValue(new ToolBarToolTip(toolbar));
        if (isTreeUpdateable())
        {
            ToolBarButton deleteButton = createToolBarButton(DELETE_BUTTON, "afdelrw.gif");
            ToolBarButton cutButton = createToolBarButton(CUT_BUTTON, "afcut.gif");
            ToolBarButton copyButton = createToolBarButton(COPY_BUTTON, "afcopy.gif");
            ToolBarButton pasteButton = createToolBarButton(PASTE_BUTTON, "afpaste.gif");
            toolbar.addItem(deleteButton, null);
            toolbar.addItem(cutButton, null);
            toolbar.addItem(copyButton, null);
            toolbar.addItem(pasteButton, null);
            // Translated help text
            deleteButton.setHelpText(getFndText("HE_DELETE"));
            cutButton.setHelpText(getFndText("HE_CUT"));
            copyButton.setHelpText(getFndText("HE_COPY"));
            pasteButton.setHelpText(getFndText("HE_PASTE"));

            ToolBarButton saveButton = createToolBarButton(SAVE_BUTTON, "afsave.gif");
            ToolBarButton refreshButton = createToolBarButton(REFRESH_BUTTON, "afrefres.gif");
            // Add Database Save Button
            toolbar.addItem(saveButton, null);
            toolbar.addItem(refreshButton, null);
            // Add Translated Help Text
            saveButton.setHelpText(getFndText("HE_SAVE"));
            refreshButton.setHelpText(getFndText("HE_REFRESH"));
        }

        vertButton = createToolBarRadio(VERTICAL_STYLE,
                "afhvert.gif");
        interButton = createToolBarRadio(INTERLEAVED_STYLE,
                "afhhoriz.gif");
        orgButton = createToolBarRadio(ORG_CHART_STYLE, "afhtree.gif");
        vertButton.setState(true);
        toolbar.addItem(vertButton, null);
        toolbar.addItem(interButton, null);
        toolbar.addItem(orgButton, null);
        // Add Translated Help Text
        vertButton.setHelpText(getFndText("HE_VERTICAL"));
        interButton.setHelpText(getFndText("HE_INTERLEAVED"));
        orgButton.setHelpText(getFndText("HE_ORG_CHART"));
        return toolbar;
    }

    protected ToolBarButton createToolBarButton(int id, String imageName)
    {
        // With waitForImage false the image may still be loading; a null icon is passed on
        // unscaled. The item id lets toolBarItemActionPerformed tell which button fired.
        Image icon = loadImage(imageName, false);
        if (icon != null)
        {
            icon = icon.getScaledInstance(ICON_WIDTH, ICON_HEIGHT, Image.SCALE_SMOOTH);
        }
        ToolBarButton iconButton = new ToolBarButton(id, icon);
        iconButton.addToolBarActionListener(this);
        return iconButton;
    }

    protected ToolBarRadio createToolBarRadio(int id, String imageName)
    {
        // Same as createToolBarButton but yields a radio item, used for the three mutually
        // exclusive style choices.
        Image icon = loadImage(imageName, false);
        if (icon != null)
        {
            icon = icon.getScaledInstance(ICON_WIDTH, ICON_HEIGHT, Image.SCALE_SMOOTH);
        }
        ToolBarRadio iconButton = new ToolBarRadio(id, icon);
        iconButton.addToolBarActionListener(this);
        return iconButton;
    }

    /**
     * Subclasses may override this method to supply a different menu.
     *
     * @see TreeMenu
     */
    protected TreeMenu createMenu()
    {
        // Only the quit item's label is replaced, through getExitLabel, so a subclass can change
        // that label without replacing the menu.
        TreeMenu menu = new TreeMenu(this);
        menu.m_quitItem.setLabel(getExitLabel());
        return menu;
    }

    protected String getExitLabel()
    {
        return getFndText("HE_EXIT");
    }

    protected TreeRepository createRepository()
    {
        return new TreeRepository();
    }

    private StatusBar createStatusBar()
    {
        // One text item fills the status bar; errorMessage and messageLine write to it whether or
        // not the bar is visible.
        m_messageLine = new StatusBarTextItem("", -1, true);
        StatusBar status = new StatusBar(1);
        status.addItem(m_messageLine);
        return status;
    }

    protected DataManager createDataManager(ClientDispatcher disp, KeyInfoFactory keyf, NodeDataFactory nodef)
    {
        // The manager gets the viewer as its Communicator, as the repository does in init.
        DataManager mgr = new DataManager(m_disp, keyf, nodef);
        mgr.setCommunicator(this);
        return mgr;
    }

    public String getTitle()
    {
        // Used as the title of the main window and of the frame getDesktop may create.
        return "Hierarchy Editor";
    }

    /**
     * Returns the factory used to create the key information of the nodes.
     */
    protected abstract KeyInfoFactory getKeyInfoFactory();

    /**
     * Paired with getKeyInfoFactory; both are passed to instantiateServer and on to
     * createDataManager.
     */
    protected abstract NodeDataFactory getNodeDataFactory();

    public TreeItemPainter getItemPainter()
    {
        // Delegates to the tree, so it is usable only after createTreeControl; loadPreferences
        // uses it for line, node and text colors.
        return m_dtree.getItemPainter();
    }

    /**
     * Returns the module name for this TreeViewer, used when
     * loading the user preferences.
     *
     * @return the string that represents the module name
     */
    public String getModuleName()
    {
        // Module under which ClientPreferenceManager loads and saves this viewer's preferences; a
        // subclass returning another name gets a separate set.
        return "FND";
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
        return m_prefs;
    }

    public DataManager getServer()
    {
        return m_server;
    }

    public TreeRepository getRepository()
    {
        return m_repository;
    }

    /**
     * Loads the icons used by the tree into the repository.
     */
    protected void loadIcons()
    {
        // use local resources for icons
        Image parentIcon = loadImage("afbranch.gif", false);
        Image leafIcon = loadImage("afnode.gif", false);

        // The icons are requested without waiting and stored in the repository under PARENT_ICON
        // and LEAF_ICON, while showPropIcon is kept for the button of the docked property panel.
        m_repository.addImage("PARENT_ICON", parentIcon);
        m_repository.addImage("LEAF_ICON", leafIcon);
        showPropIcon = loadImage("aspin.gif", false);
    }

    /**
     * Subclasses should override this method in order to
     * return the parameters needed by their TreeDataSource
     * object. Should return 'null' if no parameters needed.
     */
    protected String[] initContextParams()
    {
        // Called by init, instantiateServer and refresh; the array reaches the server's logon and
        // refresh calls, and null means no parameters.
        return null;
    }

    public void startupPreferences()
    {
        // Applies saved layout before loadPreferences applies colors and fonts. Positions below 0
        // become 0 and sizes of 20 or less become 20: a saved HE_WIDTH of "5" and HE_XPOS of "-30"
        // give width 20 at x 0. The frame is sized only when the viewer owns it; the main window
        // is sized in every case.
        String style = m_prefs.getPreference("HE_TREE_STYLE", String.valueOf(DFLT_STYLE));
        setStyle(m_dtree, Integer.parseInt(style));
        if (m_mdiFrame != null)
        {
            String wpref = m_prefs.getPreference("HE_MDI_WIDTH", String.valueOf(DFLT_MDI_WIDTH));
            String hpref = m_prefs.getPreference("HE_MDI_HEIGHT", String.valueOf(DFLT_MDI_HEIGHT));
            int xpos = Integer.parseInt(m_prefs.getPreference("HE_MDI_XPOS", "0"));
            int ypos = Integer.parseInt(m_prefs.getPreference("HE_MDI_YPOS", "0"));
            int width = Integer.parseInt(wpref);
            int height = Integer.parseInt(hpref);
            if (xpos < 0)
            {
                xpos = 0;
            }
            if (ypos < 0)
            {
                ypos = 0;
            }
            if (width <= 20)
            {
                width = 20;
            }
            if (height <= 20)
            {
                height = 20;
            }
            m_mdiFrame.setSize(width, height);
            m_mdiFrame.setLocation(xpos, ypos);
        }
        String wpref = m_prefs.getPreference("HE_WIDTH", String.valueOf(DFLT_WIDTH));
        String hpref = m_prefs.getPreference("HE_HEIGHT", String.valueOf(DFLT_HEIGHT));
        int xpos = Integer.parseInt(m_prefs.getPreference("HE_XPOS", "0"));
        int ypos = Integer.parseInt(m_prefs.getPreference("HE_YPOS", "0"));
        int width = Integer.parseInt(wpref);
        int height = Integer.parseInt(hpref);
        if (xpos < 0)
        {
            xpos = 0;
        }
        if (ypos < 0)
        {
            ypos = 0;
        }
        if (width <= 20)
        {
            width = 20;
        }
        if (height <= 20)
        {
            height = 20;
        }
        m_mainWindow.setSize(width, height);
        m_mainWindow.setLocation(xpos, ypos);
        String strPos = m_prefs.getPreference("HE_MAIN_SPLITTER", "-1");
        int position = Integer.parseInt(strPos);
        // Only a positive saved position moves the main splitter; the "-1" default and 0 both
        // leave its layout position.
        if ((position != -1) && (position > 0) && (m_mainSplitter != null))
        {
            m_mainSplitter.setSplitterPosition(position);
        }

        boolean listDisplayed = (m_prefs.getPreference("HE_SHOW_NODELIST", "1").equals("1"));
        boolean propDisplayed = (m_prefs.getPreference("HE_SHOW_PROPSHEET", "1").equals("1"));
        // A hidden panel also clears its menu check, so the View menu reflects the restored state.
        if (!listDisplayed && (m_nodePanel != null))
        {
            m_nodePanel.setVisible(false);
            m_menu.showListCheck.setState(false);
        }
        if (!propDisplayed && (m_propPanel != null))
        {
            m_propPanel.setVisible(false);
            m_menu.showPropCheck.setState(false);
        }
        // With both sides hidden or missing, the right splitter is hidden too: HE_SHOW_NODELIST
        // "0" in a viewer with no property panel hides it, leaving the tree alone in the main
        // splitter.
        if ( (((!listDisplayed) || (m_nodePanel == null))
                && ((!propDisplayed) || (m_propPanel == null)))
                && (m_rightSplitter != null))
        {
            m_rightSplitter.setVisible(false);
        }

        // "-2" marks a missing preference here; any stored value, including -1, is applied.
        strPos = m_prefs.getPreference("HE_RIGHT_SPLITTER", "-2");
        position = Integer.parseInt(strPos);
        if ((position != -2) && (m_rightSplitter != null))
        {
            m_rightSplitter.setSplitterPosition(position);
        }
        boolean statusDisplayed = m_prefs.getPreference("HE_SHOW_STATUS", "1").equals("1");
        boolean toolbarDisplayed = m_prefs.getPreference("HE_SHOW_TOOLBAR", "1").equals("1");

        // These setters also sync the menu checks and revalidate the frame returned by getFrame.
        if (!statusDisplayed)
        {
            setStatusBarVisible(false);
        }
        if (!toolbarDisplayed)
        {
            setToolBarVisible(false);
        }
    }

    public void loadPreferences()
    {
        // Applies colors and font from preferences, returning early when no preference manager
        // exists. Background, line and node colors are written back only when they equal the
        // default, while text color, font name and font size are always written back. For example,
        // with no HE_FONTSIZE the size is "12", giving a plain 12-point font for the tree, node
        // list and every open property sheet and a bold 12-point title for the docked panel.
        if (m_prefs == null)
        {
            return;
        }
        String bgColorStr = m_prefs.getPreference("HE_BGCOLOR", DFLT_BGCOLOR);
        if (bgColorStr.equals(DFLT_BGCOLOR))
        {
            m_prefs.setPreference("HE_BGCOLOR", bgColorStr);
        }
        // Color.decode takes the decimal form the defaults use as well as hex forms such as
        // "#FF0000"; text no form accepts throws NumberFormatException.
        m_dtreeBGColor = Color.decode(bgColorStr);
        if (m_dtree != null)
        {
            m_dtree.setBackground(m_dtreeBGColor);
        }
        String lineColorStr = m_prefs.getPreference("HE_LINECOLOR", DFLT_LINECOLOR);
        if (lineColorStr.equals(DFLT_LINECOLOR))
        {
            m_prefs.setPreference("HE_LINECOLOR", lineColorStr);
        }
        Color lineColor = Color.decode(lineColorStr);
        getItemPainter().setLineColor(lineColor);
        String nodeColorStr = m_prefs.getPreference("HE_NODECOLOR", DFLT_NODECOLOR);
        if (nodeColorStr != null)
        {
            if (nodeColorStr.equals(DFLT_NODECOLOR))
            {
                m_prefs.setPreference("HE_NODECOLOR", nodeColorStr);
            }
            Color nodeColor = Color.decode(nodeColorStr);
            getItemPainter().setNodeColor(nodeColor);
        }
        String textColorStr = m_prefs.getPreference("HE_TEXTCOLOR", DFLT_TEXTCOLOR);
        m_prefs.setPreference("HE_TEXTCOLOR", textColorStr);
        Color textColor = Color.decode(textColorStr);
        getItemPainter().setTextColor(textColor);

        String fontName = m_prefs.getPreference("HE_FONTNAME", DFLT_FONTNAME);
        String fontSize = m_prefs.getPreference("HE_FONTSIZE", DFLT_FONTSIZE);
        m_prefs.setPreference("HE_FONTNAME", fontName);
        m_prefs.setPreference("HE_FONTSIZE", fontSize);
        m_currFont = new Font(fontName, Font.PLAIN, Integer.parseInt(fontSize));
        // Use the new font for all components
        m_dtree.setFont(m_currFont);
        if (m_propSheet != null)
        {
            m_propSheet.setFont(m_currFont);
            if (m_propPanel != null)
            {
                Font boldFont = new Font(fontName, Font.BOLD, Integer.parseInt(fontSize));
                if (m_propTitleLabel != null)
                {
                    m_propTitleLabel.setFont(boldFont);
                    m_propPanel.validate();
                }
            }
        }
        // Every floating sheet gets the new font, not only the one held in m_propSheet.
        Enumeration e = m_openPropWindows.elements();
        while (e.hasMoreElements())
        {
            TreePropertySheet propWindow = (TreePropertySheet) e.nextElement();
            propWindow.setFont(m_currFont);
        }
        if (m_nodeList != null)
        {
            m_nodeList.setFont(m_currFont);
            m_nodePanel.validate();
        }

        // The tree's canvas is invalidated so items are measured again with the new font.
        if (m_dtree != null)
        {
            m_dtree.invalidateCanvas();
        }
        if (m_propPanel != null)
        {
            m_propPanel.invalidate();
        }
        this.repaint();
    }

    public void savePreferences()
    {
        // Writes the current frame and window bounds, splitter positions, panel, status bar and
        // toolbar visibility, and the tree's presentation style, then save() and m_disp.send()
        // push them out. HE_SHOW_PROPWIN comes from m_propWindowsShown, which vetoableChange
        // records when the main window closes; exit calls this only on the normal path, after the
        // commit question.
        if (m_mdiFrame != null)
        {
            Dimension d = m_mdiFrame.getSize();
            Point p = m_mdiFrame.getLocation();
            m_prefs.setPreference("HE_MDI_WIDTH", String.valueOf(d.width));
            m_prefs.setPreference("HE_MDI_HEIGHT", String.valueOf(d.height));
            m_prefs.setPreference("HE_MDI_XPOS", String.valueOf(p.x));
            m_prefs.setPreference("HE_MDI_YPOS", String.valueOf(p.y));
        }
        Dimension d = m_mainWindow.getSize();
        Point p = m_mainWindow.getLocation();
        m_prefs.setPreference("HE_WIDTH", String.valueOf(d.width));
        m_prefs.setPreference("HE_HEIGHT", String.valueOf(d.height));
        m_prefs.setPreference("HE_XPOS", String.valueOf(p.x));
        m_prefs.setPreference("HE_YPOS", String.valueOf(p.y));
        if (m_mainSplitter != null)
        {
            int pos1 = m_mainSplitter.getSplitterPosition();
            m_prefs.setPreference("HE_MAIN_SPLITTER", String.valueOf(pos1));
        }
        if (m_rightSplitter != null)
        {
            int pos2 = m_rightSplitter.getSplitterPosition();
            m_prefs.setPreference("HE_RIGHT_SPLITTER", String.valueOf(pos2));
        }
        if (m_propPanel != null)
        {
            if (m_propPanel.isVisible())
            {
                m_prefs.setPreference("HE_SHOW_PROPSHEET", "1");
            }
            else
            {
                m_prefs.setPreference("HE_SHOW_PROPSHEET", "0");
            }
        }
        if (m_propWindowsShown)
        {
            m_prefs.setPreference("HE_SHOW_PROPWIN", "1");
        }
        else
        {
            m_prefs.setPreference("HE_SHOW_PROPWIN", "0");
        }
        if (m_nodePanel != null)
        {
            if (m_nodePanel.isVisible())
            {
                m_prefs.setPreference("HE_SHOW_NODELIST", "1");
            }
            else
            {
                m_prefs.setPreference("HE_SHOW_NODELIST", "0");
            }
        }
        if (m_status.isVisible())
        {
            m_prefs.setPreference("HE_SHOW_STATUS", "1");
        }
        else
        {
            m_prefs.setPreference("HE_SHOW_STATUS", "0");
        }
        if (m_toolbar.isVisible())
        {
            m_prefs.setPreference("HE_SHOW_TOOLBAR", "1");
        }
        else
        {
            m_prefs.setPreference("HE_SHOW_TOOLBAR", "0");
        }

        // The stored style is later passed back to setStyle, which acts only on 0, 1 and 2.
        String style = String.valueOf(m_dtree.getPresentationStyle());
        m_prefs.setPreference("HE_TREE_STYLE", style);
        m_prefs.save();
        m_disp.send();
    }

    public void showPrefDialog()
    {
        // The dialog is built once; each call re-adds it to the desktop led by the main window,
        // packs it and schedules a TreeTask for it with no delay, all under a busy cursor.
        setCursorBusy();
        if (m_prefDialog == null)
        {
            m_prefDialog = new TreePreference(this);
        }
        m_desktop.addWindow(m_prefDialog, false);
        m_prefDialog.setLeader(m_mainWindow);
        m_prefDialog.pack();
        TreeTask task = new TreeTask(m_prefDialog, 1);
        m_scheduler.schedule(task, 0);
        resetCursor();
    }

    protected String getAboutTitle()
    {
        return getFndText("HE_ABOUT_LABEL");
    }

    protected String getAboutText()
    {
        // The translated text is followed by a newline and the cached version listing.
        return getFndText("HE_ABOUT_TEXT") + "\n" + getVersionInfo();
    }

    protected String getVersionInfo()
    {
        // The listing is built once and cached in m_versionInfo for later About dialogs.
        if (m_versionInfo != null)
        {
            return m_versionInfo;
        }
        m_versionInfo = "";
        Enumeration headers = VersionInfo.getPrettyVersionInfo();
        while (headers.hasMoreElements())
        {
            String header = (String) headers.nextElement();
            // For a header entry the second and third whitespace-separated tokens are kept:
            // "$Header: A.java B C" yields " A.java B" and a newline. Other entries are kept whole
            // with a newline before and after.
            if (header.startsWith("$Header:"))
            {
                StringTokenizer tokenizer = new StringTokenizer(header);
                tokenizer.nextToken(); // Skip $Header:
                m_versionInfo = m_versionInfo + " " + tokenizer.nextToken() + " " + tokenizer.nextToken() + "\n";
            }
            else
            {
                m_versionInfo = m_versionInfo + "\n" + header + "\n";
            }
        }
        return m_versionInfo;
    }

    public void showAboutDialog()
    {
        // The dialog is built once; its child at index 3 is moved into a ScrollBox in the Center
        // slot so a long version listing scrolls, which depends on TreeDialog's child order.
        if (m_aboutDialog == null)
        {
            m_aboutDialog = new TreeDialog(getAboutTitle(), getAboutText(), getFndText("HE_OK"));
            Component component = m_aboutDialog.getComponent(3);
            m_aboutDialog.remove(component);
            m_aboutDialog.add(new ScrollBox(component, 0, 0), "Center");
        }
        m_desktop.addWindow(m_aboutDialog, false);
        m_aboutDialog.setLeader(m_mainWindow);
        m_aboutDialog.pack();

        // With its own frame the dialog is capped at half the frame in each direction: a 500 by
        // 400 dialog in a 900 by 700 frame becomes 450 by 350. Otherwise its height is set to the
        // main window's height, whether that is more or less than its packed height.
        if (m_mdiFrame != null)
        {
            if (m_aboutDialog.getSize().height > (m_mdiFrame.getSize().height / 2))
            {
                m_aboutDialog.setSize(m_aboutDialog.getSize().width, m_mdiFrame.getSize().height / 2);
            }
            if (m_aboutDialog.getSize().width > (m_mdiFrame.getSize().width / 2))
            {
                m_aboutDialog.setSize(m_mdiFrame.getSize().width / 2, m_aboutDialog.getSize().height);
            }
        }
        else
        {
            m_aboutDialog.setSize(m_aboutDialog.getSize().width, m_mainWindow.getSize().height);
        }

        TreeTask task = new TreeTask(m_aboutDialog, 1);
        m_scheduler.schedule(task, 0);
    }

    public void printTree(Frame f)
    {
        // The frame goes in a parameter array to a TreeTask on the tree, which runs from the
        // scheduler rather than inline.
        Object[] params = {f};
        TreeTask task = new TreeTask(m_dtree, params, 2);
        m_scheduler.schedule(task, 0);
    }

    public void setPropPanelVisible(boolean b)
    {
        // Shows or hides the docked property panel while keeping splitter positions: hiding saves
        // the right splitter's position when the node panel stays visible, otherwise saves the
        // main splitter's and hides the now empty right splitter. Showing restores the same
        // positions from HE_RIGHT_SPLITTER and HE_MAIN_SPLITTER, keys that savePreferences and
        // startupPreferences also use. Without a docked panel nothing happens; asking for the
        // current state only revalidates.
        if (m_propPanel != null)
        {
            if (b)
            {
                if (!m_propPanel.isVisible())
                {
                    m_propPanel.setVisible(true);
                    if ((m_nodePanel != null) && (m_nodePanel.isVisible()))
                    {
                        restoreSplitterPosition(m_rightSplitter, "HE_RIGHT_SPLITTER");
                    }
                    if ((m_rightSplitter != null) && (!m_rightSplitter.isVisible()))
                    {
                        restoreSplitterPosition(m_mainSplitter, "HE_MAIN_SPLITTER");
                        m_rightSplitter.setVisible(true);
                    }
                }
            }
            else
            {
                if (m_propPanel.isVisible())
                {
                    if ((m_nodePanel != null) && (m_nodePanel.isVisible()))
                    {
                        saveSplitterPosition(m_rightSplitter, "HE_RIGHT_SPLITTER");
                    }
                    else
                    {
                        saveSplitterPosition(m_mainSplitter, "HE_MAIN_SPLITTER");
                        if (m_rightSplitter != null)
                        {
                            m_rightSplitter.setVisible(false);
                        }
                    }
                    m_propPanel.setVisible(false);
                }
            }
            m_mainPanel.validate();
        }
    }

    public void setNodePanelVisible(boolean b)
    {
        // Mirror of setPropPanelVisible for the node panel, with the property panel as the other
        // side of the right splitter.
        if (m_nodePanel != null)
        {
            if (b)
            {
                if (!m_nodePanel.isVisible())
                {
                    m_nodePanel.setVisible(true);
                    if ((m_propPanel != null) && (m_propPanel.isVisible()))
                    {
                        restoreSplitterPosition(m_rightSplitter, "HE_RIGHT_SPLITTER");
                    }
                    if ((m_rightSplitter != null) && (!m_rightSplitter.isVisible()))
                    {
                        restoreSplitterPosition(m_mainSplitter, "HE_MAIN_SPLITTER");
                        m_rightSplitter.setVisible(true);
                    }
                }
            }
            else
            {
                if (m_nodePanel.isVisible())
                {
                    if ((m_propPanel != null) && (m_propPanel.isVisible()))
                    {
                        saveSplitterPosition(m_rightSplitter, "HE_RIGHT_SPLITTER");
                    }
                    else
                    {
                        saveSplitterPosition(m_mainSplitter, "HE_MAIN_SPLITTER");
                        if (m_rightSplitter != null)
                        {
                            m_rightSplitter.setVisible(false);
                        }
                    }
                    m_nodePanel.setVisible(false);
                }
            }
            m_mainPanel.validate();
        }
    }

    public void setToolBarVisible(boolean b)
    {
        // Keeps the toolbar, its View menu check and the frame layout in step; the TOOLBAR command
        // and startupPreferences both call it.
        m_toolbar.setVisible(b);
        m_menu.toolbarCheck.setState(b);
        getFrame().validate();
    }

    public void setStatusBarVisible(boolean b)
    {
        m_status.setVisible(b);
        m_menu.statusbarCheck.setState(b);
        getFrame().validate();
    }

    protected void cut()
    {
        // Only the tree supports cut; with focus anywhere else, as reported by the desktop, the
        // user hears a beep.
        if (getFocusedComponent() == m_dtree)
        {
            m_dtree.cut();
        }
        else
        {
            beep();
        }
    }

    protected void copy()
    {
        // Copy also works from the node list's grid, where the focused row is copied through
        // rowCopied.
        Component focus = getFocusedComponent();
        if (focus == m_dtree)
        {
            m_dtree.copy();
        }
        else if ((m_nodeList != null) && (focus == m_nodeList.m_table.getGrid()))
        {
            m_nodeList.rowCopied();
        }
        else
        {
            beep();
        }
    }

    protected void paste()
    {
        if (getFocusedComponent() == m_dtree)
        {
            m_dtree.paste();
        }
        else
        {
            beep();
        }
    }

    protected void pasteNextTo()
    {
        // Reached only from the PASTE_NEXTTO menu command; no toolbar button maps to it.
        if (getFocusedComponent() == m_dtree)
        {
            m_dtree.pasteNextTo();
        }
        else
        {
            beep();
        }
    }

    protected void delete()
    {
        if (getFocusedComponent() == m_dtree)
        {
            // Deletion goes through the tree's removeChildHandler.
            m_dtree.removeChildHandler();
        }
        else
        {
            beep();
        }
    }

    protected Component getFocusedComponent()
    {
        // Focus is asked of the desktop, so cut, copy, paste and delete all compare against the
        // desktop's focused component.
        Component focus = m_desktop.getFocusedComponent();
        return focus;
    }

    /**
     * Method which gets called from refresh button.
     */
    public void refresh()
    {
        // Unsaved changes are resolved first: answer 4 cancels, 1 commits and stops if the commit
        // returns a negative status, and any other answer falls through to the rollback below,
        // discarding changes. After a successful rollback the property sheet is cleared, the
        // server refreshed with initContextParams(), the root rebuilt and the main window brought
        // forward. start() calls this on every start after the first.
        if (m_dtree.isDirty())
        {
            int response = questionPopup("FND", "HE_COMMIT_CHANGES");

            if (response == 4)
            {
                return;
            }
            if (response == 1)
            {
                if (m_dtree.commit() < 0)
                {
                    return;
                }
            }
        }
        int status = 0;
        setCursorBusy();
        status = m_dtree.rollback();
        // A negative rollback status stops the refresh, resetting the cursor first.
        if (status < 0)
        {
            resetCursor();
            return;
        }

        updatePropertySheet(null);
        String[] context = initContextParams();
        m_server.refresh(context);

        m_rootData = createRootData();
        m_dtree.setRootData(m_rootData);
        m_dtree.validate();
        m_mainWindow.moveToFront();
        m_mainWindow.setActive(true);
        resetCursor();
    }

    /* Resolves the dirty state of the tree before exiting.
     * Returns false if the user cancels or the commit fails,
     * true otherwise.
     */
    private boolean askCommitChanges()
    {
        // Answer 4 cancels, 2 rolls back, and any other answer commits; a negative commit result
        // also cancels. Closing the main window can reach this twice, from vetoableChange and then
        // through exit(false); the second call prompts only if the tree still reports changes.
        if (m_dtree.isDirty())
        {
            int response = questionPopup("FND", "HE_COMMIT_CHANGES");

            if (response == 4)
            {
                return false;
            }
            else if (response == 2)
            {
                m_dtree.rollback();
            }
            else if (m_dtree.commit() < 0)
            {
                return false;
            }
        }

        return true;
    }

    public void exitWithFailure(String appName, String key)
    {
        // Under a forms host no popup appears; the error stack reaches the host through
        // notifyFormOfExit during exit.
        if ((key != null) && (m_uaSender == null))
        {
            messagePopup(appName, key);
        }
        exit(true);
    }
    /**
     * Method which gets called from exit button.
     * Allows user to commit or rollback changes.
     * Saves the preferences and disconnect from the dispatcher.
     */
    public void exit(boolean failureMode)
    {
        // Tree changes are handled only when server, dispatcher and tree are all live. In failure
        // mode pending changes are rolled back without asking and preferences are not saved;
        // otherwise the user may cancel the exit, preferences are saved and a forced commit
        // follows. Cleanup then runs: mouse grab removed, JDBC connection released and flushed
        // while connected, window closed, own frame disposed, host notified and dispatcher
        // disconnected.
        if ((m_server != null) && (m_server.isInitialized())
        && (m_disp.isConnected()) && (m_dtree != null))
        {
            // if failureMode == true, then rollback the data without prompting the user
            if (failureMode)
            {
                // force the rollback
                if (m_dtree.isDirty())
                {
                    m_dtree.rollback(true);
                }
            }
            else
            {
                if (!askCommitChanges())
                {
                    return;
                }

                savePreferences();
                // Force commit to true as we are exiting anyway
                m_dtree.commit(true);
            }
        }

        if (m_mouseGrabProvider != null)
        {
            m_mouseGrabProvider.removeMouseGrab(this);
        }
        if (m_disp.isConnected())
        {
            // Release the JDBC connection
            m_disp.releaseJDBCConnection();
            m_disp.send();
        }

        if (m_mainWindow != null)
        {
            m_mainWindow.close();
        }
        if (m_mdiFrame != null)
        {
            m_mdiFrame.dispose();
        }
        notifyFormOfExit();
        m_disp.disconnect();
    }

    public void exit()
    {
        // The normal exit, which the commit question may cancel.
        exit(false);
    }

    private void notifyFormOfExit()
    {
        // Only a forms host is told: first every message on the dispatcher's error stack as
        // TRANSMIT_JAVA_ERRORS, then APPLET-DESTROY with m_uaName. Each encoded message has its \0
        // separators turned into \f, so "MSG\0TOKEN" is sent as "MSG\fTOKEN". The sender is
        // emptied before each batch so one message does not carry the previous items.
        if (m_uaSender != null)
        {
            if (m_disp != null)
            {
                ErrorStack es = m_disp.getErrorStack();
                if (es != null)
                {
                    m_uaSender.removeAll();
                    int count = es.getMessageCount();
                    for (int i=0; i< count; i++)
                    {
                        String msg = es.nextEncodedMessage();

                        // Separate the message and its tokens with \f
                        // instead of \0 in the encoded form
                        msg = msg.replace('\0', '\f');
                        m_uaSender.add(msg);
                    }

                    m_uaSender.send("TRANSMIT_JAVA_ERRORS");
                }
            }

            m_uaSender.removeAll();
            m_uaSender.add(m_uaName);
            m_uaSender.send("APPLET-DESTROY");
        }
    }

    public void toolBarItemActionPerformed(ToolBarEvent event)
    {
        // A failed session check blocks every toolbar action before the item is examined.
        boolean status = checkSession();
        if (status == false)
        {
            return;
        }
        ToolBarItem target = (ToolBarItem) event.getItem();
        int targetID = target.getID();
        // A failure is reported after the cursor is reset, so a busy cursor set by refresh() or
        // other handlers is not left on screen.
        try
        {
            if (targetID == DELETE_BUTTON)
            {
                delete();
            }
            else if (targetID == CUT_BUTTON)
            {
                cut();
            }
            else if (targetID == COPY_BUTTON)
            {
                copy();
            }
            else if (targetID == PASTE_BUTTON)
            {
                paste();
            }
            else if (targetID == SAVE_BUTTON)
            {
                m_dtree.commit();
            }
            else if (targetID == RESET_BUTTON)
            {
                m_dtree.rollback();
            }
            else if (targetID == REFRESH_BUTTON)
            {
                refresh();
            }
            else if (targetID == VERTICAL_STYLE)
            {
                // Style ids map to presentation styles: VERTICAL_STYLE to 0, INTERLEAVED_STYLE to
                // 1 and ORG_CHART_STYLE to 2.
                setStyle(m_dtree, 0);
            }
            else if (targetID == INTERLEAVED_STYLE)
            {
                setStyle(m_dtree, 1);
            }
            else if (targetID == ORG_CHART_STYLE)
            {
                setStyle(m_dtree, 2);
            }
        }
        catch (Exception ex)
        {
            resetCursor();
            // The exception text is passed where a message key is expected, so it goes through
            // getText like a key.
            errorMessage("FND", ex.toString());
        }
    }

    public void actionPerformed(ActionEvent e)
    {
        Object target = e.getSource();

        boolean status = checkSession();
        if (status == false)
        {
            // Even with a failed session the EXIT menu item still works, through exitWithFailure
            // with no key: no popup, and pending changes are rolled back without asking.
            if ((target instanceof LWMenuItem)
            && (e.getActionCommand().equals("EXIT")))
            {
                exitWithFailure(null, null);
            }
            return;
        }
        if (target == m_showPropButton)
        {
            // The button opens a floating window for the docked sheet's data; m_propSheet is
            // non-null here because the button exists only with a docked sheet, which
            // propertyChange never removes.
            showPropertyWindow(m_propSheet.getCurrentData());
        }
        else if (target instanceof LWMenuItem)
        {
            String command = e.getActionCommand();
            if (command == "NEW")
            {
                // NEW only reports that it is not enabled.
                errorMessage("FND", "Not currently enabled");
            }
            else if (command == "SAVE")
            {
                m_dtree.commit();
            }
            else if (command == "REFRESH")
            {
                refresh();
            }
            else if (command == "EXIT")
            {
                // closing the main window brings up the commit confirmation
                if( m_mainWindow != null )
                    m_mainWindow.close();
                else
                    exit();
            }
            else if (command == "CUT")
            {
                cut();
            }
            else if (command == "COPY")
            {
                copy();
            }
            else if (command == "PASTE")
            {
                paste();
            }
            else if (command == "PASTE_NEXTTO")
            {
                pasteNextTo();
            }
            else if (command == "DELETE")
            {
                delete();
            }
            else if (command == "PROPERTIES")
            {
                // A single selected item gets its own property window; no selection or several
                // opens an empty sheet.
                LinkData[] data = m_dtree.getCurrentData();
                if ((data != null) && (data.length == 1))
                {
                    showPropertyWindow(data[0]);
                }
                else
                {
                    showPropertyWindow(null);
                }
            }
            else if (command == "PREFERENCES")
            {
                showPrefDialog();
            }
            else if (command == "TOOLBAR")
            {
                if (m_menu.toolbarCheck.getState())
                {
                    setToolBarVisible(true);
                }
                else
                {
                    setToolBarVisible(false);
                }
            }
            else if (command == "STATUSBAR")
            {
                if (m_menu.statusbarCheck.getState())
                {
                    setStatusBarVisible(true);
                }
                else
                {
                    setStatusBarVisible(false);
                }
            }
            else if (command == "VERTICAL_STYLE")
            {
                // The style branches act only when their check became set; unchecking a style
                // leaves the presentation unchanged.
                if (m_menu.vertStyleCheck.getState())
                {
                    setStyle(m_dtree, 0);
                }
            }
            else if (command == "INTERLEAVED_STYLE")
            {
                if (m_menu.interStyleCheck.getState())
                {
                    setStyle(m_dtree, 1);
                }
            }
            else if (command == "ORG_CHART_STYLE")
            {
                if (m_menu.orgStyleCheck.getState())
                {
                    setStyle(m_dtree, 2);
                }
            }
            else if (command == "SHOW_PROP_SHEET")
            {
                // The panel follows the menu check's new state.
                setPropPanelVisible(m_menu.showPropCheck.getState());
            }
            else if (command == "SHOW_LIST")
            {
                setNodePanelVisible(m_menu.showListCheck.getState());
            }
            else if (command == "PRINT")
            {
                printTree(getFrame());
            }

            else if (command == "ABOUT")
            {
                showAboutDialog();
            }
            else if (command == "KEY")
            {
                // Help opens only under a forms host, since showURL needs the sender.
                showURL("FND", m_HelpTarget);
            }
        }
    }

    public void showURL(String appName, String target)
    {
        // Without a forms host this does nothing; with one it sends the application and target as
        // FND_SHOW_HELP_URL.
        if (m_uaSender != null)
        {
            m_uaSender.removeAll();
            m_uaSender.add(appName);
            m_uaSender.add(target);
            m_uaSender.send("FND_SHOW_HELP_URL");
        }
    }

    private void saveSplitterPosition(Splitter s, String prefName)
    {
        // Positions are stored under the same keys startupPreferences and savePreferences use, so
        // a hidden panel's split survives a restart.
        if (s == null)
            return;

        int pos = s.getSplitterPosition();
        m_prefs.setPreference(prefName, String.valueOf(pos));
    }

    private void restoreSplitterPosition(Splitter s, String prefName)
    {
        if (s == null)
            return;

        // The current position is the default, so with no saved value the splitter stays where it
        // is; a saved "250" moves it to 250.
        int currPos = s.getSplitterPosition();
        String posStr = m_prefs.getPreference(prefName, String.valueOf(currPos));
        int pos = Integer.parseInt(posStr);
        s.setSplitterPosition(pos);
    }

    public void windowOpened(WindowEvent e)
    {
    }

    public void windowClosing(WindowEvent e)
    {
        // Only the frame made by getDesktop reports here; closing the main window routes through
        // vetoableChange and propertyChange, so the commit question comes before exit.
        if( m_mainWindow != null )
            m_mainWindow.close();
        else
            exit();
    }

    public void windowClosed(WindowEvent e)
    {
    }

    public void windowIconified(WindowEvent e)
    {
    }

    public void windowDeiconified(WindowEvent e)
    {
    }

    public void windowActivated(WindowEvent e)
    {
    }

    public void windowDeactivated(WindowEvent e)
    {
    }

    /**
     * TreeNodeEventListener method implemented by TreeViewer.
     */
    public void treeNodeSelected(TreeNodeEvent evt)
    {
        // The sheet shows one item only; null or a multiple selection clears it.
        TreeData[] data = evt.getData();
        if (data == null)
        {
            updatePropertySheet(null);
        }
        else if (data.length == 1)
        {
            updatePropertySheet(data[0]);
        }
        // Case for multiple selection
        else
        {
            updatePropertySheet(null);
        }
    }

    public void treeNodeActivated(TreeNodeEvent evt)
    {
    }

    public void treeNodeDisplayed(TreeNodeEvent evt)
    {
        // Opens a new floating window for a single item each time, even if one already shows it;
        // several items are ignored.
        TreeData[] data = evt.getData();
        if (data.length == 1)
        {
            showPropertyWindow(data[0]);
        }
    }

    public void treeNodeUpdated(TreeNodeEvent evt)
    {
        // Update all nodes at once
        TreeData[] data = evt.getData();
        // The whole array goes to the tree in one call.
        m_dtree.updateChildHandler(data);
    }

    /**
     * TreeContextEventListener method implemented by TreeViewer.
     */
    public void contextChanged(TreeContextEvent evt)
    {
        // Pending tree changes are rolled back without a prompt, the lists cleared, and
        // setContext(null) logs on again and rebuilds the root under a busy cursor.
        clearTreeViewer();
        setCursorBusy();
        setContext(null);
        resetCursor();
    }

    public void clearTreeViewer()
    {
        // This rollback does not ask the user; callers that need a prompt use askCommitChanges
        // first.
        m_dtree.rollback();
        if (m_nodeList != null)
        {
            m_nodeList.clear();
        }
        if (m_propSheet != null)
        {
            m_propSheet.clear();
        }
    }

    public TreePropertySheet showPropertyWindow(TreeData data)
    {
            // Each call creates a new sheet and a new LWWindow led by the main window, so several
            // windows may show the same data. The sheet joins m_openPropWindows and the viewer
            // listens for its close and its keys. Without a docked panel the newest floating sheet
            // becomes m_propSheet, the one selection events update; null means the subclass
            // provides no sheets.
            TreePropertySheet propSheet = createPropertySheet(1);
            if (propSheet == null)
            {
                return null;
            }
            propSheet.update(data);
            if (m_currFont != null)
            {
                propSheet.setFont(m_currFont);
            }
            LWWindow win = new LWWindow(WindowType.FRAME, m_mainWindow, false);
            win.setContent(propSheet.getPanel());
            win.setTitle(getFndText("HE_PROPERTIES_LABEL"));
            win.addPropertyChangeListener(this);
            m_openPropWindows.addElement(propSheet);
            m_desktop.addWindow(win, false);
            win.pack();
            win.setVisible(true);
            win.addPostKeyListener(this);
            if (m_propPanel == null)
            {
                m_propSheet = propSheet;
            }
            return propSheet;
        }

    /**
     * Update the property sheet with the given TreeData object.
     */
    public void updatePropertySheet(TreeData data)
    {
        // Only the sheet in m_propSheet is updated; other floating sheets keep their data.
        if (m_propSheet != null)
        {
            m_propSheet.update(data);
        }
    }

    public void mouseClicked(MouseEvent e)
    {
        // While events are suppressed every mouse event is consumed.
        if (m_eventsSuppressed)
        {
            e.consume();
        }
    }

    public void mousePressed(MouseEvent e)
    {
        if (m_eventsSuppressed)
        {
            e.consume();
            return;
        }
        Object target = e.getSource();
        // The session is checked only for presses inside the main window or a property window; a
        // failed check consumes the press.
        LWWindow currWin = getWindow((Component)target);
        if (currWin == m_mainWindow || isPropWindow(currWin))
        {
            boolean status = checkSession();
            if (! status)
            {
                e.consume();
            }
        }
    }

    public void mouseReleased(MouseEvent e)
    {
        if (m_eventsSuppressed)
        {
            e.consume();
        }
    }

    public void mouseEntered(MouseEvent e)
    {
        if (m_eventsSuppressed)
        {
            e.consume();
        }
    }

    public void mouseExited(MouseEvent e)
    {
        if (m_eventsSuppressed)
        {
            e.consume();
        }
    }

    public void keyPressed(KeyEvent e)
    {
        if (m_eventsSuppressed)
        {
            e.consume();
            return;
        }
        // Every key press pays a session check; a failure consumes it so no shortcut acts.
        boolean status = checkSession();
        if (status == false)
        {
            e.consume();
            return;
        }
        int keycode = e.getKeyCode();
        // Ctrl+F4 closes the window holding the component
        if ((e.isControlDown()) && (keycode == KeyEvent.VK_F4))
        {
            // Ctrl+F4 closes whichever LWWindow holds the source; for the main window this goes
            // through the commit question and exit.
            Object target = e.getSource();
            LWWindow win = getWindow((Component)target);
            if (win != null)
            {
                win.close();
            }
        }
    }

    public void keyTyped(KeyEvent e)
    {
    }

    public void keyReleased(KeyEvent e)
    {
    }

    // Traverses up the window hierarchy to find the LWWindow
    //  that's the parent of this component. Returns it, or null.
    public static LWWindow getWindow(Component comp)
    {
        // The component itself counts, so an LWWindow passed in is returned unchanged; null when
        // no LWWindow encloses it.
        while (comp != null)
        {
            if (comp instanceof LWWindow)
            {
                return (LWWindow)comp;
            }
            comp = comp.getParent();
        }
        return null;
    }

    public TaskScheduler getTaskScheduler()
    {
        // Exposed so other classes can queue work on the same scheduler as dialogs and printing.
        return m_scheduler;
    }

    public void disableEvents()
    {
        // Focus is remembered, moved to the invisible panel so keys stop reaching the tree, then
        // every handler is told to consume events. Calls should alternate with enableEvents, since
        // only one focused component is kept.
        m_lastFocused = getFocusedComponent();
        if (m_invisiblePanel != null)
        {
            m_invisiblePanel.requestFocus();
        }
        m_eventsSuppressed = true;
    }

    public void enableEvents()
    {
        // The flag is cleared first, then the saved component, if any, gets focus back once and is
        // forgotten.
        m_eventsSuppressed = false;
        if (m_lastFocused != null)
        {
            m_lastFocused.requestFocus();
            m_lastFocused = null;
        }
    }

    /**
     * Methods which can be called by other classes in order to display a message in:
     * - the status line if it's visible
     * - a Message.Alert popup if the status line is not visible
     * - a Question.Alert popup.
     */
    public void errorMessage(String appName, String key)
    {
        // Beeps, shows a popup only when the status bar is hidden, and always writes the
        // translated text to the message line so it appears once the bar is shown.
        beep();
        if (!m_status.isVisible())
        {
            messagePopup(appName, key);
        }
        m_messageLine.setText(getText(appName, key));

    }

    public void messageLine(String appName, String key)
    {
        // Same as errorMessage without the beep.
        if (!m_status.isVisible())
        {
            messagePopup(appName, key);
        }
        m_messageLine.setText(getText(appName, key));
    }

    public void clearMessageLine()
    {
        // A single space rather than empty text.
        m_messageLine.setText(" ");
    }

    public void messageLine(String key)
    {
        // The text is shown as given, without translation.
        m_messageLine.setText(key);
    }

    public void messagePopup(String appName, String mesg)
    {
        // The alert is built once and its message replaced on later calls; before any frame exists
        // the message is dropped silently.
        String translatedMesg = getText(appName, mesg);
        if (m_mesgAlert == null)
        {
            Frame f = getFrame();
            if (f == null)
            {
                // Applet is not open at this time
                return;
            }
            m_mesgAlert = new Alert(f, translatedMesg, 2, 1);
            m_mesgAlert.setDefaultButton(1);
        }
        else
        {
            m_mesgAlert.setMessage(translatedMesg);
        }
        m_mesgAlert.runAlert();
    }

    // Uses button 4 as the default button
    public int questionPopup(String appName, String mesg)
    {
        // Default button 4 is the answer refresh and askCommitChanges treat as cancel, so
        // accepting the default never commits.
        return questionPopup(appName, mesg, 4);
    }

    public int questionPopup(String appName, String mesg, int dfltButton)
    {
        // runAlert's return is the pressed button; callers treat 1 as commit, 2 as rollback and 4
        // as cancel.
        String translatedMesg = getText(appName, mesg);
        if (m_questionAlert == null)
        {
            m_questionAlert = new Alert(getFrame(), translatedMesg, 1, 7);
        }
        else
        {
            m_questionAlert.setMessage(translatedMesg);
        }
        m_questionAlert.setDefaultButton(dfltButton);
        int buttonPressed = m_questionAlert.runAlert();
        return buttonPressed;
    }

    /**
     * beep
     * Causes a beep to sound.
     *
     */
    public void beep()
    {
        // Uses the applet's toolkit.
        Toolkit tk = getToolkit();
        tk.beep();
    }

    public void setCursorBusy()
    {
        // A known grab provider gets an override cursor; otherwise the cursor is set on the
        // nearest Applet or Frame above the viewer, and nothing happens when there is none. The
        // walk starts at getParent, so the viewer itself is skipped.
        if (m_cursorControl instanceof FormMouseGrabProvider)
        {
            ((FormMouseGrabProvider)m_cursorControl).setOverrideCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            return;
        }
        if (m_cursorControl instanceof TreeMouseGrabProvider)
        {
            ((TreeMouseGrabProvider)m_cursorControl).setOverrideCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            return;
        }
        Component hwParent = getParent();
        while ((!(hwParent instanceof Applet)) && (!(hwParent instanceof Frame)) )
        {
            if (hwParent == null)
            {
                return;
            }
            hwParent = hwParent.getParent();
        }
        hwParent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public void resetCursor()
    {
        // Mirrors setCursorBusy with the default cursor, so a busy cursor is cleared through the
        // same route that set it.
        if (m_cursorControl instanceof FormMouseGrabProvider)
        {
            ((FormMouseGrabProvider)m_cursorControl).setOverrideCursor(Cursor.getDefaultCursor());
            return;
        }
        if (m_cursorControl instanceof TreeMouseGrabProvider)
        {
            ((TreeMouseGrabProvider)m_cursorControl).setOverrideCursor(Cursor.getDefaultCursor());
            return;
        }
        Component hwParent = getParent();
        while ((!(hwParent instanceof Applet)) && (!(hwParent instanceof Frame)))
        {
            if (hwParent == null)
            {
                return;
            }
            hwParent = hwParent.getParent();
        }
        hwParent.setCursor(Cursor.getDefaultCursor());
    }


    // Sets the cursor on a component and all of its children
    private void _setCursor(Component component,	Cursor c)
    {
        // Depth-first: the component first, then each child and its descendants.
        component.setCursor(c);
        if (component instanceof Container)
        {
            Container cont = (Container)component;
            for (int i = 0; i < cont.getComponentCount(); i++)
            _setCursor(cont.getComponent(i), c);
        }
    }

    ////////////////////////////////////////////////////////
    // Vetoable Change Support
    ////////////////////////////////////////////////////////

    public void vetoableChange(PropertyChangeEvent evt)
    throws PropertyVetoException
    {
        // Check if you are trying to close the Main Window
        //  if so, you need to commit changes
        Object target = evt.getSource();
        // Only a change of the main window's closed property to TRUE is examined. Cancelling the
        // commit question throws the veto, keeping the window open; otherwise whether floating
        // property windows are still open is recorded for savePreferences.
        if ((target == m_mainWindow) && (evt.getPropertyName() == "closed") && (evt.getNewValue() == Boolean.TRUE) )
        {
            boolean exiting = askCommitChanges();
            if(exiting == false)
            {
                throw new PropertyVetoException ("EXIT aborted!", evt);
            }
            else
            {
                if (m_openPropWindows.isEmpty())
                {
                    m_propWindowsShown = false;
                }
                else
                {
                    m_propWindowsShown = true;
                }
            }
        }

        return;
    }

    ////////////////////////////////////////////////////////
    // Property Change Support, for MouseGrab support
    ////////////////////////////////////////////////////////

    /**
    * property change notification for windows
    */
    public void propertyChange(PropertyChangeEvent evt)
    {
        // A closed main window triggers exit(); a closed property window is dropped from
        // m_openPropWindows, and if it held m_propSheet the last remaining floating sheet takes
        // over with its data: closing C while A, B and C are open makes B current with C's data,
        // and closing the only one sets m_propSheet to null. The active property adds the mouse
        // grab while a window is active and removes it otherwise.
        Object target = evt.getSource();
        // If you are closing a Property Window, you need to clear its pointer
        if ((evt.getPropertyName() == "closed") && (evt.getNewValue() == Boolean.TRUE))
        {
            if (target == m_mainWindow)
            {
                exit();
                return;
            }
            for (int i=0; i < m_openPropWindows.size(); i++)
            {
                TreePropertySheet propSheet = (TreePropertySheet) m_openPropWindows.elementAt(i);
                if ((target instanceof LWWindow) &&
                (((LWWindow) target).getContent() == propSheet.getPanel()))
                {
                    m_openPropWindows.removeElementAt(i);
                    if (m_propSheet == propSheet)
                    {
                        if (m_openPropWindows.isEmpty())
                        {
                            m_propSheet = null;
                            return;
                        }
                        TreeData currData = m_propSheet.getCurrentData();
                        m_propSheet = (TreePropertySheet) m_openPropWindows.lastElement();
                        updatePropertySheet(currData);
                    }
                    return;
                }

            }
        }
        else if (evt.getPropertyName() == "active")
        {
            Boolean status = (Boolean)evt.getNewValue();
            if (status == Boolean.TRUE)
            {
                if (m_mouseGrabProvider != null)
                {
                    m_mouseGrabProvider.addMouseGrab(this);
                }
            }
            else
            {
                if (m_mouseGrabProvider != null)
                {
                    m_mouseGrabProvider.removeMouseGrab(this);
                }
            }
        }
    }

    private boolean isPropWindow(LWWindow win)
    {
        // Matches by content panel identity, the same test propertyChange uses.
        if (win == null)
        {
            return false;
        }
        for (int i=0; i < m_openPropWindows.size(); i++)
        {
            TreePropertySheet propSheet = (TreePropertySheet) m_openPropWindows.elementAt(i);
            if (win.getContent() == propSheet.getPanel())
            {
                return true;
            }
        }
        return false;
    }

    /*
     * Returns the frame holding the viewer, or null if there is none.
     */
    public Frame getFrame()
    {
        // The frame built by getDesktop takes precedence; otherwise the nearest enclosing Frame,
        // or null before the applet is placed in one.
        if (m_mdiFrame != null)
        {
            return m_mdiFrame;
        }
        else
        {
            Component frame = getParent();
            while (!(frame instanceof Frame))
            {
                if (frame == null)
                {
                    // Applet is not open at this time
                    return null;
                }
                frame = frame.getParent();
            }
            return (Frame) frame;
        }
    }

    ////////////////////////////////////////////////////////////////
    // Loads an image from the media directory under the code base.
    ////////////////////////////////////////////////////////////////

    public Image loadImage(String imgName, boolean waitForImage)
    {
        // Paths are relative to the code base under oracle/apps/media/, so "afnode.gif" loads from
        // that folder. With waitForImage the call blocks in ImageUtils.loadImage and returns null
        // on failure; without it the image returns at once and may still be loading.
        Image img = getImage(getCodeBase(), "oracle/apps/media/" + imgName);
        if (waitForImage)
        {
            if (ImageUtils.loadImage(img))
            {
                return img;
            }
            else
            {
                return null;
            }
        }
        return img;
    }

    ////////////////////////////////////////////////////////////////
    // Shortcut for loadImage with boolean = true.
    ////////////////////////////////////////////////////////////////
    public Image loadImage(String imgName)
    {
        // Blocks until the image loads or fails.
        return loadImage(imgName, true);
    }

    public void setStyle(TreeControl tree, int style)
    {
        // Sets the tree's style and syncs the three menu checks and the matching toolbar radio;
        // values other than 0, 1 and 2 change nothing. m_menu and the radio fields must exist, so
        // it cannot run before createMenu and createToolBar. A saved HE_TREE_STYLE of "2" selects
        // the org chart check and radio.
        if (style == 0)
        {
            tree.setPresentationStyle(style);
            m_menu.vertStyleCheck.setState(true);
            m_menu.interStyleCheck.setState(false);
            m_menu.orgStyleCheck.setState(false);
            vertButton.setState(true);
        }
        else if (style == 1)
        {
            tree.setPresentationStyle(style);
            m_menu.vertStyleCheck.setState(false);
            m_menu.interStyleCheck.setState(true);
            m_menu.orgStyleCheck.setState(false);
            interButton.setState(true);
        }
        else if (style == 2)
        {
            tree.setPresentationStyle(style);
            m_menu.vertStyleCheck.setState(false);
            m_menu.interStyleCheck.setState(false);
            m_menu.orgStyleCheck.setState(true);
            orgButton.setState(true);
        }
    }

    protected void loadResources()
    {
        /*
       =========================================================
       Common Hierarchy Editor resources
       =========================================================
        */
        Resource[] rs = new Resource[40];
        // The keys are requested in one batch from the resource manager during instantiateServer,
        // before the menu and toolbar fetch their labels; getFndText returns translations for
        // these keys. A subclass override needs the same null-terminated layout.
        rs[0] = new Resource("FND", "HE_SHOW_PROPWIN");
        rs[1] = new Resource("FND", "HE_PROPERTIES_LABEL");
        /*
       =========================================================
       Toolbar Resources
       =========================================================
        */
        rs[2] = new Resource("FND", "HE_DELETE");
        rs[3] = new Resource("FND", "HE_CUT");
        rs[4] = new Resource("FND", "HE_COPY");
        rs[5] = new Resource("FND", "HE_PASTE");
        rs[6] = new Resource("FND", "HE_SAVE");
        rs[7] = new Resource("FND", "HE_REFRESH");
        rs[8] = new Resource("FND", "HE_VERTICAL");
        rs[9] = new Resource("FND", "HE_INTERLEAVED");
        rs[10] = new Resource("FND", "HE_ORG_CHART");
        /*
        =========================================================
        About Dialog Resources
        =========================================================
        */
        rs[11] = new Resource("FND","HE_ABOUT_LABEL");
        rs[12] = new Resource("FND","HE_OK");
        /*
       =========================================================
       Confirmation Popup
       =========================================================
        */
        rs[13] = new Resource("FND", "HE_COMMIT_CHANGES");
        /*
       =========================================================
       MENU Labels
       =========================================================
        */
        rs[14] = new Resource("FND", "HE_FILE");
        rs[15] = new Resource("FND", "HE_EDIT");
        rs[16] = new Resource("FND", "HE_VIEW");
        rs[17] = new Resource("FND", "HE_HELP");
        rs[18] = new Resource("FND", "HE_NEW");
        rs[19] = new Resource("FND", "HE_SAVE");
        rs[20] = new Resource("FND", "HE_PRINT");
        rs[21] = new Resource("FND", "HE_EXIT");
        rs[22] = new Resource("FND", "HE_PASTE_NEXTTO");
        rs[23] = new Resource("FND", "HE_PROP_MENU");
        rs[24] = new Resource("FND", "HE_PREFS_MENU");
        rs[25] = new Resource("FND", "HE_SHOW_PROP");
        rs[26] = new Resource("FND", "HE_SHOW_LIST");
        rs[27] = new Resource("FND", "HE_TOOLBAR");
        rs[28] = new Resource("FND", "HE_STATUSBAR");
        rs[29] = new Resource("FND", "HE_ABOUT_MENU");
        rs[30] = new Resource("FND", "HE_LIBRARY_MENU");

        rs[31] = new Resource("FND", "HE_LOST_TCF_CONNECTION");
        rs[32] = new Resource("FND","FND_MENU_LABELS");
        /*
        ==========================================================
        NodeList Resources
        ==========================================================
        */
        rs[33] = new Resource("FND","HE_FIND");
        rs[34] = new Resource("FND","HE_FIND_CRITERIA");
        rs[35] = new Resource("FND","HE_NO_ROWS_QUERIED");
        rs[36] = null; // need a terminating null in the array

        m_resourceMgr.loadResources(rs);
    }


    //--------------------------------------------------------------------------
    // ResourceLib Methods(used for translation)
    //--------------------------------------------------------------------------
    public String getText(String appName, String key)
    {
        // Before instantiateServer creates the resource manager the key is returned unchanged,
        // which is why init's literal failure texts display as written.
        if (m_resourceMgr == null)
        {
            return key;
        }
        String text = m_resourceMgr.getResourceText(appName, key);
        return text;
    }

    String getFndText(String key)
    {
        // Shortcut for keys of the FND application.
        return getText("FND", key);
    }

    public void oracleError(String key, int errorCode)
    {
        // The message is built with the ERR_CODE token, and its text is passed to errorMessage as
        // the key, so it goes through getText a second time.
        Message msg = new Message("FND", key);
        msg.setToken("ERR_CODE", String.valueOf(errorCode), false);
        String errMsg = msg.getMessageText(m_resourceMgr);
        errorMessage("FND", errMsg);
    }


    public void destroy()
    {
        // super.destroy() runs first; the main window is then closed and the dispatcher
        // disconnected if it was ever created.
        super.destroy();
        if (m_mainWindow != null)
        {
            m_mainWindow.close();
        }
        if (m_disp != null)
        {
            m_disp.disconnect();
        }
    }

    public void start()
    {
        // The first start directly follows init and is skipped; each later start refreshes, which
        // may ask about unsaved changes.
        if (startup == true)
        {
            startup = false;
        }
        else
        {
            refresh();
        }
    }

    public void setSender(UserAreaSender sender)
    {
        // The one-argument form records the literal name "null", which notifyFormOfExit sends with
        // APPLET-DESTROY.
        m_uaSender = sender;
        m_uaName = "null";
    }

    public void setSender(UserAreaSender sender, String pName)
    {
        m_uaSender = sender;
        m_uaName = pName;
    }

    /**
     * Messages from the host are ignored.
     */
    public void receiveMessage(Enumeration pMsgs)
    {
    }

    public boolean setProperty(Object value)
    {
        // Any value is accepted and reported as set.
        return true;
    }

}
