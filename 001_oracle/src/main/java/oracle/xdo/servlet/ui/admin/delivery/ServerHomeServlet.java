/*
 * Shows the admin page listing delivery servers of one type, and handles the actions posted from
 * that page: asking to confirm a delete, carrying out a confirmed delete, and setting a new
 * default server. doPost first resolves the server type from the request or the session and runs
 * at most one action branch. It then builds the server table with renderBody, unless the delete
 * branch already produced a warning body, and hands the result to render. State that must survive
 * between requests (the type and the pending delete target) is kept in the session,
 * Base64-encoded. ftp and sftp servers share one list.
 */
package oracle.xdo.servlet.ui.admin.delivery;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.ImageBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.FormBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.form.SubmitButtonBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.beans.table.SelectionUtils;
import oracle.cabo.ui.beans.table.SingleSelectionBean;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.beans.table.TableFooterBean;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.ServletRequestDataSet;
import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.delivery.DeliveryConfigReader;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.resources.ConfigProvider;
import oracle.xdo.servlet.resources.FileLock;
import oracle.xdo.servlet.resources.ResourceNotFoundException;
import oracle.xdo.servlet.ui.ColumnFormat;
import oracle.xdo.servlet.ui.ColumnHeader;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.UIUtils;
import oracle.xdo.servlet.ui.admin.AdminException;
import oracle.xdo.servlet.ui.admin.AdminUtils;

import org.owasp.esapi.ESAPI;

/**
 * Servlet for displaying a list of servers for delivery configuration
 */
public class ServerHomeServlet extends HttpServlet
{
    /**
     * Session key for the name of the server awaiting delete confirmation, set when the warning is
     * shown and read back by handleDelete.
     */
    public static final String DELETE_SERVER_ATTRIBUTE = "_xdo_delivery_delete_server";
    public static final String DELETE_TYPE_ATTRIBUTE   = "_xdo_delivery_delete_type";
    /**
     * Session key for the last type shown, so that a request without a type parameter still lists
     * the same kind of server.
     */
    public static final String SERVER_TYPE_ATTRIBUTE   = "_xdo_delivery_server_type";
    
    /**
     * The button name is also the request parameter whose presence signals that Set Default was
     * clicked.
     */
    public static final String SET_DEFAULT_BUTTON      = "SetDefaultButton";
    public static final String SERVER_HOME_FORM        = "ServerHomeForm";
    /**
     * Table ID that ServletRequestDataSet uses to read the posted row selection back.
     */
    public static final String SERVERS_TABLE           = "ServersTable";
    
    public void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        // GET is routed to doPost, so plain links such as the delete icon reach the same branches
        // as form posts.
        doPost(request, response);
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        // Access and session checks run before any parameter is read or any state is changed.
        AdminUtils.checkAccessAndValidateSession(request,response);
        //get user info from session
        AdminUtils.setFromSessionId(request);
        HttpSession session = request.getSession();
        // This token is embedded in every link and hidden field built for the page.
        String sessionToken = AdminUtils.handleSetToken(request);
        
        BaseWebBean body = null;
        // A type on the request takes priority; otherwise the type remembered in the session is
        // decoded and used.
        String serverType = request.getParameter("type");
        if(serverType == null)
        {
            /* the type is stored in the session base64 encoded */
            serverType = (String)session.getAttribute(SERVER_TYPE_ATTRIBUTE);
            if(serverType != null){
              serverType=new String(ESAPI.encoder().decodeFromBase64(serverType),"UTF-8");
            }
        }
        else
        {
            // The session copy is passed through UIUtils.cleanXss and Base64-encoded; this request
            // continues with the parameter value.
            session.setAttribute(SERVER_TYPE_ATTRIBUTE, ESAPI.encoder().encodeForBase64(UIUtils.cleanXss(serverType).getBytes("UTF-8"),false));
        }

        // The deleteServer=Y link only records the target and shows a warning. The delete itself
        // happens on a later request carrying DeleteConfirmYes.
        if("Y".equals(request.getParameter("deleteServer")))
        {
            String deleteName= request.getParameter("name");
            if(deleteName != null)
              deleteName = ESAPI.encoder().encodeForBase64(UIUtils.cleanXss(deleteName.toString()).getBytes("UTF-8"), false);
            
            String deleteType= request.getParameter("type");
            if(deleteType != null)
              deleteType = ESAPI.encoder().encodeForBase64(UIUtils.cleanXss(deleteType.toString()).getBytes("UTF-8"), false);
            
            // Overwrites any earlier pending delete, so only the most recent target is confirmed.
            session.setAttribute(DELETE_SERVER_ATTRIBUTE,deleteName);
            session.setAttribute(DELETE_TYPE_ATTRIBUTE,deleteType);
               
            try
            { 
                // The warning's way back points to the list for the current type; when this
                // succeeds, body is no longer null and the list is not built.
                body = AdminUtils.getDeleteWarning(request,
                                                   "/servlet/adm/delivery/serverhome?type=" + serverType,
                                                   UIUtils.cleanXss(request.getParameter("name")),
                                                   sessionToken);
            }
            catch(XDOException ex)
            {
                Logger.log(ex.getMessage(), Logger.ERROR);
                // If the warning cannot be built, the user is sent to the admin home and nothing
                // is rendered.
                response.sendRedirect(request.getContextPath() + "/servlet/home");
                return;
            }
        }
        else if(request.getParameter("DeleteConfirmYes") != null)
        {
            // The target comes from the session rather than from this request. The config is
            // reloaded even when handleDelete stored an error message instead of deleting.
            handleDelete(request);
            reloadDeliveryConfig();
        }
        else if(request.getParameter(SET_DEFAULT_BUTTON) != null)
        {
            ServletRequestDataSet tableData = new ServletRequestDataSet(request, SERVERS_TABLE);
            // The selection is a row position, so the list below must be rebuilt exactly as
            // renderBody built it (same type, ftp plus sftp, same sort) for the index to name the
            // same server. Example: rows [default "Main", "a1", "b2"] with index 2 select "b2".
            int selectedIndex = SelectionUtils.getSelectedIndex(tableData);
                        
            // -1 means no row was selected; the page is then just shown again.
            if(selectedIndex > -1)
            {
                Vector servers = DeliveryConfigHandler.getAllServers(session, serverType,
                                                                     request.getContextPath(), false,
                                                                     sessionToken);
                if("ftp".equals(serverType))
                {
                    Vector addServer = DeliveryConfigHandler.getAllServers(session, "sftp",
                                                                            request.getContextPath(), false,
                                                                            sessionToken);
                    if(addServer != null)
                    {
                        for(int i = 0;i < addServer.size();i++ )
                        {
                            servers.add(addServer.get(i));
                        }    
                    }
                
                }
                // match the sorted order the table was rendered in
                Collections.sort(servers);
                ServerData newDefault = (ServerData)servers.elementAt(selectedIndex);
            
                // The new default is identified by name together with the type of the page.
                DeliveryConfigHandler.setDefaultServer(newDefault.getName(),serverType);
                reloadDeliveryConfig();
            }
        }
        
        // Only the delete-request branch sets body, so after any other action the list is built
        // fresh and shows the result.
        if(body == null)
        {
            body = renderBody(request, serverType, sessionToken);
        }

        render(request, response, body, serverType, sessionToken);
    }
    
    /**
     * Deletes the server recorded in the session while holding the lock on the delivery config
     * file. Any failure is stored in the session under "_xdo_admin_message" instead of being
     * thrown.
     */
    private void handleDelete(HttpServletRequest request)
        throws IOException
    {
        HttpSession session = request.getSession();
        try
        {
            ConfigProvider config = GlobalContext.getConfigProvider();
            FileLock lock = config.getLock("/Delivery/xdodelivery.cfg");
            if (lock == null)
            {
                // A missing lock becomes an exception that the outer catch turns into a message.
                throw new ResourceNotFoundException("Could not write to configuration file");
            }
            
            try
            {
                String deleteName = (String)session.getAttribute(DELETE_SERVER_ATTRIBUTE);
                String deleteType = (String)session.getAttribute(DELETE_TYPE_ATTRIBUTE);
                // Reverses the Base64 encoding applied in doPost.
                if(deleteName != null)
                  deleteName = new String(ESAPI.encoder().decodeFromBase64(deleteName),"UTF-8");
                if (deleteType != null)
                  deleteType = new String(ESAPI.encoder().decodeFromBase64(deleteType),"UTF-8");
                
                DeliveryConfigHandler.deleteServer(deleteName,deleteType);
                
                // The pending target is cleared only after a successful delete; on failure it
                // stays in the session.
                session.removeAttribute(DELETE_SERVER_ATTRIBUTE);
                session.removeAttribute(DELETE_TYPE_ATTRIBUTE);
            }
            finally
            {
                // Released in finally so the lock is given up even when the delete throws.
                lock.release();
            }
        }
        catch (Exception e)
        {
            if(e instanceof AdminException)
            {
                // AdminException builds its message from the request, so it can follow the
                // request's locale.
                session.setAttribute("_xdo_admin_message",((AdminException)e).getMessage(request));
            }
            else
            {
                session.setAttribute("_xdo_admin_message",e.getMessage());
            }
        }
    }
    
    /**
     * Writes the page as UTF-8 in the request's locale, with one breadcrumb holding the tab name.
     * finishResponse must follow renderBody to complete the output.
     */
    protected void render(HttpServletRequest req, 
                          HttpServletResponse res, 
                          BaseWebBean body,
                          String serverType,
                          String sessionToken)
        throws IOException 
    {
        ServletRenderingContext context = new ServletRenderingContext(req, res,
                                                                      getServletConfig());
        context.setLocaleContext(new LocaleContext(NLSUtils.getCurrentLocale(req)));
        context.prepareResponse("UTF-8", true);
        
        // sftp is shown under the ftp tab, so the title and tab are taken as ftp.
        if ("sftp".equals(serverType)) {
            serverType = "ftp";
        }
        
        String pageTitle = DeliveryAdminUtil.getTabName(req, serverType); 
        
        Vector breadcrumbs = new Vector();
    
        String[] currentPageBC = {pageTitle};
        breadcrumbs.addElement(currentPageBC);
        
        if("Y".equals(req.getParameter("deleteServer")))
        {
            // For the delete confirmation page, the type argument is passed as null.
            DeliveryAdminUtil.renderBody(req, context, body, null, breadcrumbs, sessionToken);
        }
        else
        {
            DeliveryAdminUtil.renderBody(req, context, body, serverType, breadcrumbs, sessionToken);
        }
        context.finishResponse();
    }
    
    /**
     * Builds the POST form holding the server table for one type. The column headers, the column
     * formats and the table's child beans are added in the same order (name, host and port or URI,
     * default, delete), because they are matched by position.
     */
    protected BaseWebBean renderBody(HttpServletRequest req,
                                     String serverType,
                                     String sessionToken)
        throws IOException
    {
        String contextPath = req.getContextPath();
        HttpSession session = req.getSession();
        boolean isBIEE = AdminUtils.isBIEEmode(req);
        
        // The sftp list is folded into the ftp page, matching the merge below.
        if ("sftp".equals(serverType)) {
            serverType = "ftp";
        }
        /*
         * Always set the force parameter to false here since we shouldn't
         * be saving out the configuration file to disk when displaying
         * a page.
         */
        Vector servers = DeliveryConfigHandler.getAllServers(session, serverType,
                                                             contextPath, false,
                                                             sessionToken);
        if("ftp".equals(serverType))
        {
            Vector addServer = DeliveryConfigHandler.getAllServers(session, "sftp",
                                                                    contextPath, false,
                                                                    sessionToken);
            if(addServer != null)
            {
                for(int i = 0;i < addServer.size();i++ )
                {
                    servers.add(addServer.get(i));
                }    
            }                                                            
        }        
        // Sorting puts the default first and the rest in collation order; the Set Default branch
        // of doPost rebuilds this same order to map the selected index back to a server.
        ServerData[] data = (ServerData[])servers.toArray(new ServerData[0]);
        Arrays.sort(data);   //collate sort the servers;
        /***** create spacer to go in gutter between nav pane and content *****/
        SpacerBean leftSpace = new SpacerBean();
        leftSpace.setWidth(10);
        
        CellFormatBean spacerCell = new CellFormatBean();
        spacerCell.setVAlign("top");
        spacerCell.setHAlign("left");
        spacerCell.addIndexedChild(leftSpace);

        /***** main table for displaying servers *****/
        TableBean table = new TableBean();
        table.setWidth("100%");
        table.setSummary("Delivery Server");
        table.setID(SERVERS_TABLE);
        table.setTableFormat(new DataObject(){
            public Object selectValue(RenderingContext renderingContext, Object o){
                if("tableBanding".equals(o)){
                    return "rowBanding";
                }
                else   
                  return null;
                  
            }
        });

        /* setup table columns */
        Vector columnHeaders = new Vector();
        Vector columnFormats = new Vector();
        columnHeaders.addElement(new ColumnHeader(NLSUtils.getString(req, 
                                                               "DELIVERY_SERVER_NAME", 
                                                               "Server Name")));
        columnFormats.addElement(new ColumnFormat("textFormat",
                                                  "200"));
                                                  
        // IPP printer and fax servers show a URI column, http servers a URL column, and all other
        // types show host and port. Example: an smtp list with one server gets the columns Name,
        // Host, Port, Delete.
        if("ipp_printer".equals(serverType) || "ipp_fax".equals(serverType))
        {
            columnHeaders.addElement(new ColumnHeader(NLSUtils.getString(req,
                                                               "URI",
                                                               "URI")));
            columnFormats.addElement(new ColumnFormat("textFormat",
                                                      "350"));
        }
        else if("http".equals(serverType))
        {
            columnHeaders.addElement(new ColumnHeader(NLSUtils.getString(req,
                                                               "URL",
                                                               "URL")));
            columnFormats.addElement(new ColumnFormat("textFormat",
                                                      "350"));
        }
        else
        {
            columnHeaders.addElement(new ColumnHeader(NLSUtils.getString(req,
                                                               "DELIVERY_SERVER_HOST",
                                                               "Host")));
            columnFormats.addElement(new ColumnFormat("textFormat",
                                                      "250"));
            columnHeaders.addElement(new ColumnHeader(NLSUtils.getString(req,
                                                               "DELIVERY_SERVER_PORT",
                                                               "Port")));
            columnFormats.addElement(new ColumnFormat("textFormat",
                                                      "150"));
        }
        if(data != null)
        {
            // The Default column, like the selection control below, only appears when there are
            // two or more servers.
            if(data.length > 1)
            {
                columnHeaders.addElement(new ColumnHeader(NLSUtils.getString(req,
                                                                   "DEFAULT",
                                                                   "Default")));
                columnFormats.addElement(new ColumnFormat("iconButtonFormat",
                                                          "150"));
            }
        }
        columnHeaders.addElement(new ColumnHeader(NLSUtils.getString(req,
                                                             "DELETE",
                                                             "Delete")));
        columnFormats.addElement(new ColumnFormat("iconButtonFormat",
                                                  "150"));
                                                  
        // The headers and formats are paired by position, so both vectors must stay the same
        // length and order.
        table.setColumnHeaderData(new ArrayDataSet((ColumnHeader[])columnHeaders.toArray(new ColumnHeader[0])));
        table.setColumnFormats(new ArrayDataSet((ColumnFormat[])columnFormats.toArray(new ColumnFormat[0])));
    
        StyledTextBean columnHeader = new StyledTextBean();
        // Each column header cell shows the "col_header" value of its ColumnHeader.
        columnHeader.setTextBinding("col_header");
                                                      
        table.setColumnHeaderStamp(columnHeader);
        
        /* table data */
        table.setTableData(new ArrayDataSet(data));

        if(data != null)
        {
            // The selection control binds its disabled state to "disableSelection", so the current
            // default row cannot be chosen.
            if(data.length > 1)
            {
                //Add the set default button
                SubmitButtonBean setDefaultButton = new SubmitButtonBean();
                setDefaultButton.setText(NLSUtils.getString(req,
                                                        "SET_DEFAULT_SERVER_BUTTON",
                                                        "Set as Default"));
                setDefaultButton.setShortDesc(NLSUtils.getString(req,
                                                        "SET_DEFAULT_SERVER_BUTTON",
                                                        "Set as Default"));
                setDefaultButton.setName(SET_DEFAULT_BUTTON);
                setDefaultButton.setFormName(SERVER_HOME_FORM);
                SingleSelectionBean selection = new SingleSelectionBean();
                selection.addIndexedChild(setDefaultButton);
                selection.setDisabledBinding("disableSelection");
                selection.setText(NLSUtils.getString(req,
                                                     "DEFAULT_SERVER_SELECTION_PREFIX",
                                                     "Select Server:"));
                table.setTableSelection(selection);
            }
        }

        //Footer
        ButtonBean createButton = new ButtonBean();
        createButton.setText(NLSUtils.getString(req,
                                                "ADD_DELIVERY_SERVER",
                                                "Add Server"));
        createButton.setShortDesc(NLSUtils.getString(req,
                                                "ADD_DELIVERY_SERVER",
                                                "Add Server"));
        // The Add link carries the type, the session token and, in BIEE mode, _xmode=2, just as
        // the form fields do.
        createButton.setDestination(contextPath +
                                    "/servlet/adm/delivery/updateserver?mode=CREATE&type=" + serverType +
                                    "&_sTkn=" + sessionToken +
                                    (isBIEE ? "&_xmode=2" : ""));
        TableFooterBean footer = new TableFooterBean();
        footer.addIndexedChild(createButton);
        table.setFooter(footer);
        
        /* name link column */
        LinkBean name = new LinkBean();
        // Text and destination bindings are keys answered by ServerData.selectValue.
        name.setTextBinding("name");
        name.setDestinationBinding("updateURL");
        name.setStyleClass("OraLinkText");
        table.addIndexedChild(name);
        
        // Uses the same type test as the header branches, so that the cell beans line up with
        // their headers.
        if(!"ipp_printer".equals(serverType) && !"ipp_fax".equals(serverType) && !"http".equals(serverType))
        {
            /* host column */
            StyledTextBean host = new StyledTextBean();
            host.setTextBinding("host");
            host.setStyleClass("OraTableCellText");
            table.addIndexedChild(host);
            
            /* port column */
            StyledTextBean port = new StyledTextBean();
            port.setTextBinding("port");
            port.setStyleClass("OraTableCellText");
            table.addIndexedChild(port);
        }
        else
        {
            /* URI column */
            StyledTextBean uri = new StyledTextBean();
            // The http URL column reads the same "URI" key as the IPP types.
            uri.setTextBinding("URI");
            uri.setStyleClass("OraTableCellText");
            table.addIndexedChild(uri);
        }

        /***** default server column *****/
        if(data != null)
        {
            if(data.length > 1)
            {
                 ImageBean defaultIcon = new ImageBean();
                 defaultIcon.setSourceBinding("defaultIcon");
                 defaultIcon.setShortDesc(NLSUtils.getString(req,
                                                              "DEFAULT", 
                                                              "Default"));
                 table.addIndexedChild(defaultIcon);
            }
        }

        /***** delete column *****/
        ImageBean deleteIcon = new ImageBean();
        deleteIcon.setSourceBinding("deleteIcon");
        // Binding the destination to "deleteURL" makes each delete icon a link that starts the
        // confirmation step in doPost.
        deleteIcon.setAttributeValue(UIConstants.DESTINATION_ATTR,
                                     new DataBoundValue("deleteURL"));
        deleteIcon.setShortDesc(NLSUtils.getString(req,
                                                   "DELETE", 
                                                   "Delete"));

        table.addIndexedChild(deleteIcon);

        CellFormatBean tableCell = new CellFormatBean();
        tableCell.addIndexedChild(table);

        /***** layout *****/
        RowLayoutBean rowLayout = new RowLayoutBean();
        rowLayout.addIndexedChild(spacerCell);
        rowLayout.addIndexedChild(tableCell);

        /***** Form *****/
        FormValueBean typeBean = new FormValueBean("type", serverType);
        FormValueBean sessionTokenFV = new FormValueBean("_sTkn", sessionToken);
        FormBean form = new FormBean();
        form.setName(SERVER_HOME_FORM);
        form.setID(SERVER_HOME_FORM);
        form.setMethod("POST");
        form.addIndexedChild(rowLayout);
        form.addIndexedChild(typeBean);
        form.addIndexedChild(sessionTokenFV);
        if(isBIEE)
        {
            FormValueBean bieeModeFV = new FormValueBean("_xmode", "2");
            form.addIndexedChild(bieeModeFV);
        }

        return form;
    }
    /**
     * Reloads the delivery configuration from the config provider, decrypting passwords first. Any
     * failure is wrapped in ServletException, which ends the current request.
     */
    private void reloadDeliveryConfig() throws ServletException
    {
        try 
        {
            DeliveryConfigReader.load(DeliveryConfigHandler.decryptPassword(
            GlobalContext.getConfigProvider().getDeliveryConfig()));
        } 
        catch (Exception e) 
        {
            throw new ServletException(e);
        } 
    }
}
