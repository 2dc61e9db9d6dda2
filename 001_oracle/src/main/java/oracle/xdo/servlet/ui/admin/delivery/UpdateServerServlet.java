/*
 * Renders and processes the admin form that creates or updates one delivery server entry of a
 * given type (ftp or sftp, smtp_email, ipp_printer, ipp_fax, webdav, http). doPost checks access,
 * then sends a request carrying the Apply button to handleSubmit and any other request to render.
 * handleSubmit locks the delivery configuration, rebuilds the server's properties from the
 * request, writes the entry, reloads the configuration and redirects to the server home page. On
 * any failure it stores the message and the entered values in the session and redirects back to
 * this form. render takes those values from the session once, or loads the stored server in update
 * mode, and renderBody builds the page from them. The session attributes EXISTING_VALUES_ATTRIBUTE
 * and "encrypted-password" carry state from one request to the next.
 */
package oracle.xdo.servlet.ui.admin.delivery;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.form.FormBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.form.SubmitButtonBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.LabeledFieldLayoutBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.message.MessageCheckBoxBean;
import oracle.cabo.ui.beans.message.MessageChoiceBean;
import oracle.cabo.ui.beans.message.MessageTextInputBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.xdo.delivery.DeliveryConfigReader;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.resources.ConfigProvider;
import oracle.xdo.servlet.resources.FileLock;
import oracle.xdo.servlet.resources.ResourceNotFoundException;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.UIUtils;
import oracle.xdo.servlet.ui.admin.AdminException;
import oracle.xdo.servlet.ui.admin.AdminUtils;

import org.owasp.esapi.ESAPI;

/**
 * Holds no mutable instance state; everything that must survive between the form display and its
 * submission goes through request parameters or session attributes.
 */
public class UpdateServerServlet extends HttpServlet
{
  /**
   * Request parameter names; MODE and TYPE also travel back as hidden form fields, and NAME
   * selects the server to load in update mode.
   */
  private final static String MODE = "mode";
  private final static String TYPE = "type";
  private final static String NAME = "name";
  /**
   * handleSubmit treats any mode other than UPDATE, including a missing one, as create, while
   * render and renderBody act only on an exact CREATE or UPDATE match.
   */
  private final static String CREATE_MODE = "CREATE";
  private final static String UPDATE_MODE = "UPDATE";

  // Button names
  private final static String APPLY_BUTTON = "ApplyButton";

  // Input fields
  private final static String SERVER_NAME_INPUT = "ServerNameField";
  /**
   * Each input name is both the HTML field name and the key used in the existingValues hashtable
   * kept in the session.
   */
  private final static String HOST_INPUT = "HostField";
  private final static String PORT_INPUT = "PortField";
  private final static String URI_INPUT = "URIField";
  private final static String FILTER_INPUT = "FilterField";
  private final static String USERNAME_INPUT = "UsernameField";
  /**
   * When a password is already stored, the form shows the placeholder "******" in this field, and
   * handleSubmit reads that exact value as "unchanged".
   */
  private final static String PASSWORD_INPUT = "PasswordField";
  private final static String AUTH_TYPE_CHOICE = "AuthTypeField";
  private final static String ENC_TYPE_CHOICE = "EncTypeField";
  private final static String PROXY_HOST_INPUT = "ProxyHostField";
  private final static String PROXY_PORT_INPUT = "ProxyPortField";
  private final static String PROXY_USERNAME_INPUT = "ProxyUsernameField";
  private final static String PROXY_PASSWORD_INPUT = "ProxyPasswordField";
  private final static String PROXY_AUTH_TYPE_CHOICE = "ProxyAuthTypeField";

  // Hidden Initial Values
  private final static String INIT_SERVER_NAME = "InitServerName";

  // Filter value
  private final static String FILTER_LIST = "FilterList";
  // Secure Connection value
  private final static String SECURE_CONN_CHOICE = "SecureConnField";
  //SFTP Field
  private final static String USE_SECURE_FTP_CHECKBOX = "UserSecureFTPCheckBox";
  //Part Ext parameter Field
  private final static String ADD_PART_EXT_IN_TRANSFER = "AddPartExtInTransfer";

  // Existing page values
  private final static String EXISTING_VALUES_ATTRIBUTE = "_xdo_delivery_existing_values";

  public UpdateServerServlet()
  {
  }

  /**
   * GET is routed through doPost, so a GET request that carries ApplyButton is also processed as a
   * submission.
   */
  public void doGet(HttpServletRequest request,
                    HttpServletResponse response)
    throws ServletException, IOException
  {
    doPost(request, response);
  }

  public void doPost(HttpServletRequest request,
                     HttpServletResponse response)
    throws ServletException, IOException
  {
    // Access and session checks run first, before any parameter is read or the configuration is
    // touched.
    AdminUtils.checkAccessAndValidateSession(request, response);
    AdminUtils.setFromSessionId(request);
    // The submit button's name APPLY_BUTTON appears among the parameters only when the form was
    // submitted, which separates a save from a page display.
    if (request.getParameter(APPLY_BUTTON) != null)
      handleSubmit(request, response);
    else
      render(request, response);
  }

  /**
   * Builds the key given to the encrypt call for the main password, for example name "Mail1" and
   * type "smtp_email" give "DELIVERY_smtp_email_Mail1". Since the key depends on both name and
   * type, the same pair must be used to encrypt and to decrypt.
   */
  private String getPasswordKey( String name, String type )
  {
    return ("DELIVERY_"+type+"_"+name);
  }
  /**
   * Same scheme for the proxy password with a PROXY part, for example name "Web1" and type "http"
   * give "DELIVERY_http_PROXY_Web1".
   */
  private String getProxyPasswordKey( String name, String type )
  {
    return ("DELIVERY_"+type+"_PROXY_"+name);
  }

  /**
   * Saves the submitted form. The whole sequence runs inside one try block, so any exception,
   * including a missing lock, an invalid name or a malformed URL, ends in the catch branch that
   * redirects back to the form with the message and the entered values.
   */
  private void handleSubmit( HttpServletRequest request,
                             HttpServletResponse response )
    throws UnsupportedEncodingException, IOException
  {
    // The type here is the page's type parameter, so an sftp server edited through the ftp page
    // still arrives with type "ftp", and that value is used for the password keys.
    String mode = request.getParameter(MODE);
    String type = request.getParameter(TYPE);
    boolean isBIEE = AdminUtils.isBIEEmode(request);

    HttpSession session = request.getSession();

    // The token returned here is appended as _sTkn to every redirect this method sends.
    String sessionToken = AdminUtils.handleSetToken( request );

    // Comes from the hidden INIT_SERVER_NAME field and is trimmed so that the lookup and the
    // password key use the same name that render displayed.
    String initServerName = request.getParameter( INIT_SERVER_NAME );
    if (initServerName!= null)
      initServerName = initServerName.trim();

    ServerData server = null;
    // Starts empty, so in create mode every lookup of an old password property returns null.
    Properties initProps = new Properties();

    try
    {
      // Lock the configuration file
      ConfigProvider provider = GlobalContext.getConfigProvider();
      // The lock on the delivery configuration file is held across the write and the reload of the
      // configuration, and it is released in the finally block below.
      FileLock lock = provider.getLock("/Delivery/xdodelivery.cfg");
      // Name used to build the encryption keys: the initial name in update mode and the new name
      // in create mode.
      String serverNameForPassword = null;
      // A null lock becomes an exception, which the outer catch turns into an error message on the
      // form.
      if (lock == null)
        throw new ResourceNotFoundException("Could not write to configuration file");

      try
      {
          if (UPDATE_MODE.equals(mode))
          {
              // Loads the stored entry that this submission replaces, located by type and initial
              // name.
              server = DeliveryConfigHandler.getCurrentServer( session, type,
                                                               request.getContextPath(), initServerName,
                                                               sessionToken );

              // The ftp page manages both ftp and sftp entries. If the checkbox changes the kind,
              // the entry stored under the old type is deleted first and the server is then
              // written under the new type. For example, a stored ftp server "F1" with the box
              // ticked leads to deleteServer("F1", "ftp") and type sftp.
              if("ftp".equals(type))
              {
                  String currentType = server.getType();
                  if(request.getParameter(USE_SECURE_FTP_CHECKBOX) != null)
                  {
                      if("ftp".equals(currentType))
                          DeliveryConfigHandler.deleteServer(server.getName(), currentType);
                      server.setType("sftp");
                  }
                  else
                  {
                      if("sftp".equals(currentType))
                          DeliveryConfigHandler.deleteServer(server.getName(), currentType);
                      server.setType("ftp");
                  }
              }
              // Keeps the old properties before they are replaced below, because the proxy
              // password placeholder branch and the choice of password property name read from
              // them.
              initProps = server.getServerProps();
              serverNameForPassword = initServerName;
          }
          else // Create mode
          {
              String temp = request.getParameter(SERVER_NAME_INPUT);
              String newName = temp.trim();
              // check if name is illegal
              if(!UIUtils.validateCatalogPath(newName))
              {
                  String[] msgTokens = UIUtils.ILLEGAL_CHARACTERS;
                  throw new AdminException("INVALID_CHARACTERS",
                  "Invalid characters ({0})",
                  0,
                  msgTokens );
              }

              // A new entry records its target name and type through setNewServerName and
              // setNewType, which writeServer receives together with the mode.
              server = new ServerData( null, type, false, new Properties(), null,
                      request.getSession().getId() );
              server.setNewServerName( newName );
              // For ftp, a ticked checkbox makes both the current type and the new type "sftp";
              // every other type is stored as submitted.
              if("ftp".equals(type))
              {
                  if(request.getParameter(USE_SECURE_FTP_CHECKBOX) != null)
                  {
                      server.setType("sftp");
                      server.setNewType("sftp");
                  }
                  else
                      server.setNewType(type);
              }
              else
              {
                  server.setNewType(type);
              }

              serverNameForPassword = server.getNewServerName();
          }

          // A fresh Properties object replaces all earlier properties, so any property not set
          // below is dropped from the saved entry, and the remove calls below act on this empty
          // set.
          Properties props = new Properties();
          server.setServerProps(props);

          // Setup Server properties
          if( !"ipp_printer".equals(type) && !"ipp_fax".equals(type) && !"http".equals(type))
          {
              props.setProperty("host", request.getParameter( HOST_INPUT ).trim());
              props.setProperty("port", request.getParameter( PORT_INPUT ).trim());
          }
          // set up secure connection
          if( "smtp_email".equals(type) )
          {
              // Empty, missing or "none" leaves secureConnection unset; the other values ("ssl",
              // "tls", "tls_required") are stored as given.
              String secureConnVal = request.getParameter( SECURE_CONN_CHOICE );
              if( secureConnVal != null && secureConnVal.length() != 0 && !secureConnVal.equals("none") )
                  props.setProperty("secureConnection", secureConnVal);
              else
                  props.remove("secureConnection");
          }
          // set up addPartExtInTransfer for both "ftp" and "sftp"
          if("ftp".equals(type) || "sftp".equals(type))
          {
              // An unticked checkbox sends no parameter, so absence is stored as "false" and
              // presence of any value as "true".
              String addPartExtInTransferval = request.getParameter( ADD_PART_EXT_IN_TRANSFER );
              if(addPartExtInTransferval != null)
                  props.setProperty("addPartExtInTransfer", "true");
              else
                  props.setProperty("addPartExtInTransfer", "false");
          }

          // The username is stored untrimmed, exactly as submitted.
          props.setProperty("username", request.getParameter( USERNAME_INPUT ));
          String password = request.getParameter( PASSWORD_INPUT );
          // Three cases: empty or missing clears the password; the placeholder "******" keeps the
          // old one; any other text is encrypted with the name-and-type key. When encrypt returns
          // null, the text is stored as a plain "password" property instead.
          if( password != null && password.length() != 0)
          {
              if(!"******".equals(password))
              {
                  String  encrypted =
                      SecurityHandler.getHandler().encrypt(
                          getPasswordKey(serverNameForPassword, type), password);
                  if( encrypted != null )
                  {
                      props.setProperty("encrypted-password", encrypted);
                  }
                  else
                  {
                      props.setProperty("password", password);
                  }
              }
              else //The user has not updated their password, put the old one back in
              {
                  // The old value comes from the session attribute that renderBody set when it
                  // showed the placeholder. That value is whichever of "password" or
                  // "encrypted-password" render found, so the property name is chosen from what
                  // initProps held. In create mode initProps is empty, so the value is stored as
                  // "encrypted-password". If the attribute is absent, no password is stored.
                  Object encryptedPass = request.getSession().getAttribute( "encrypted-password" );
                  if( encryptedPass != null  )
                  {
                      if( initProps.getProperty("password") != null )
                          props.setProperty("password", (String)encryptedPass);
                      else
                          props.setProperty("encrypted-password", (String)encryptedPass);
                  }
                  // Removing the attribute makes it good for a single submission only.
                  request.getSession().removeAttribute("encrypted-password");
              }
          }
          else
          {
              // Remove properties
              props.remove("encrypted-password");
              props.remove("password");
          }


          // Authentication, encryption and proxy settings exist only for these four types; the
          // form hides them for all other types.
          if( "ipp_printer".equals(type) || "ipp_fax".equals(type) || "webdav".equals(type) || "http".equals(type) )
          {
              props.setProperty("authType", request.getParameter( AUTH_TYPE_CHOICE ));
              props.setProperty("encType", request.getParameter( ENC_TYPE_CHOICE ));
              props.setProperty("proxyUsername", request.getParameter( PROXY_USERNAME_INPUT ));

              // The proxy password follows the same three cases as the main password, but the
              // placeholder branch restores the value from initProps rather than from the session.
              String proxyPassword = request.getParameter( PROXY_PASSWORD_INPUT );
              if( proxyPassword != null && proxyPassword.length() != 0 )
              {
                  if(!"******".equals(proxyPassword))
                  {
                    String  encrypted =
                          SecurityHandler.getHandler().encrypt(
                          getProxyPasswordKey(serverNameForPassword, type), proxyPassword);

                    if( encrypted != null )
                    {
                      props.setProperty("encrypted-proxyPassword", encrypted);
                    }
                    else
                    {
                       props.setProperty("proxyPassword",proxyPassword);
                    }
                  }
                  else //The user has not updated the proxy password, put the old one back in
                  {
                    // Both property forms are copied back if present, because render may have
                    // found either one.
                    String oldProxyPassword = initProps.getProperty("encrypted-proxyPassword");
                    if( oldProxyPassword != null )
                      props.setProperty("encrypted-proxyPassword", oldProxyPassword);
                    oldProxyPassword = initProps.getProperty("proxyPassword");
                    if( oldProxyPassword != null )
                      props.setProperty("proxyPassword", oldProxyPassword);
                  }
              }
              else
              {
                  props.remove("encrypted-proxyPassword");
                  props.remove("proxyPassword");
              }

              // Proxy host and port are trimmed like the main host and port.
              props.setProperty("proxyHost", request.getParameter( PROXY_HOST_INPUT ).trim());
              props.setProperty("proxyPort", request.getParameter( PROXY_PORT_INPUT ).trim());
              props.setProperty("proxyAuthType", request.getParameter( PROXY_AUTH_TYPE_CHOICE ));

              if( "ipp_printer".equals(type) || "ipp_fax".equals(type) || "http".equals(type))
              {
                  props.setProperty("uri", request.getParameter( URI_INPUT ).trim());
                  if( "http".equals(type) ) // the HTTP channel addresses HOST and PORT
                  {
                    // The http channel needs host and port, so they are taken from the URL.
                    // getPort returns -1 when the URL has no explicit port, and then the scheme's
                    // default is used: an https URL without a port gives 443, while an http URL
                    // with ":8080" gives 8080. A malformed URL throws and ends in the catch
                    // branch.
                    java.net.URL url = new java.net.URL(props.getProperty("uri"));
                    props.setProperty("host", url.getHost());
                    props.setProperty("port", String.valueOf(url.getPort() < 0 ? url.getDefaultPort() : url.getPort()));
                  }

                  if( !"http".equals(type) )
                  {
                    // A filterType of "None" sets no filter property, since props starts empty;
                    // "Custom Filter" takes the command typed into the filter field.
                    String filterType = request.getParameter( FILTER_LIST );
                    props.setProperty("filterType", filterType);

                    if(filterType.equals("Custom Filter"))
                    {
                      props.setProperty("filter", request.getParameter( FILTER_INPUT ));
                    }
                    else if(filterType.equals("PDF to PostScript"))
                    {
                      props.setProperty("filter", "oracle.xdo.delivery.filter.PDF2PSFilterImpl");
                    }
                    else if(filterType.equals("PDF to PCL"))
                    {
                      props.setProperty("filter", "oracle.xdo.delivery.filter.PDF2PCLFilterImpl");
                    }
                  }
              }
          }

          //Write the server to disk
          DeliveryConfigHandler.writeServer( server, mode );

          // Load in the new configuration
          DeliveryConfigReader.load(DeliveryConfigHandler.decryptPassword(
            GlobalContext.getConfigProvider().getDeliveryConfig()));

        }
        finally
        {
          // Released in finally, so the lock is freed whether the write and reload succeed or
          // throw; the outer catch still sees the exception.
          lock.release();
        }

        // Success returns to the server list for this type. The type has CR and LF removed and is
        // URL-encoded before it goes into the Location header, and BIEE mode is carried along as
        // _xmode=2.
        response.sendRedirect(request.getContextPath() +
          "/servlet/adm/delivery/serverhome?type=" + ESAPI.encoder().encodeForURL(UIUtils.removeCrLf(type)) +
          "&_sTkn=" + sessionToken + (isBIEE ? "&_xmode=2" : ""));

      }
      catch (Exception e)
      {
        // AdminException supplies a message localized for the request; other exceptions pass their
        // raw message, which may be null.
        if (e instanceof AdminException)
          session.setAttribute( "_xdo_admin_message", ((AdminException)e).getMessage(request));
        else
          session.setAttribute( "_xdo_admin_message", e.getMessage());

        // Collects the entered values so the form can be shown again with them. The field list
        // follows the fields shown per type, but the server name, the password fields and the
        // secure connection choice are not included, so they are not carried over.
        Hashtable existingValues = new Hashtable();
        Vector inputFields = new Vector();

        if("ftp".equals(type))
        {
            inputFields.add(USE_SECURE_FTP_CHECKBOX);
            inputFields.add(ADD_PART_EXT_IN_TRANSFER);
        }
        if( !"ipp_printer".equals(type) && !"ipp_fax".equals(type))
        {
          inputFields.add(HOST_INPUT);
          inputFields.add(PORT_INPUT);
        }
        inputFields.add(USERNAME_INPUT);
        if( "ipp_printer".equals(type) || "ipp_fax".equals(type) || "webdav".equals(type) || "http".equals(type) )
        {
            inputFields.add(AUTH_TYPE_CHOICE);
            inputFields.add(ENC_TYPE_CHOICE);
            inputFields.add(PROXY_USERNAME_INPUT);
            inputFields.add(PROXY_HOST_INPUT);
            inputFields.add(PROXY_PORT_INPUT);
            inputFields.add(PROXY_AUTH_TYPE_CHOICE);
            if( "ipp_printer".equals(type) || "ipp_fax".equals(type) || "http".equals(type))
            {
                inputFields.add(URI_INPUT);
                inputFields.add(FILTER_INPUT);
                inputFields.add(FILTER_LIST);
            }
        }

        Enumeration en = inputFields.elements();
        while(en.hasMoreElements())
        {
          String inputField = (String) en.nextElement();
          // Only parameters actually present are copied, so fields hidden for this type leave no
          // keys.
          if(request.getParameter(inputField) != null)
            existingValues.put(inputField, request.getParameter(inputField));
        }

        // render finds this hashtable on the redirected request, uses it instead of the stored
        // configuration and removes it.
        session.setAttribute( EXISTING_VALUES_ATTRIBUTE, existingValues);

        // Redirects back to the same form. In update mode the name is URL-encoded before
        // MessageFormat places it, so "My Server" becomes "My+Server".
        String currentPath = null;
        if( CREATE_MODE.equals(mode) )
          currentPath = "/servlet/adm/delivery/updateserver?mode="+CREATE_MODE+"&type="+type;
        else if( UPDATE_MODE.equals(mode) )
        {
          Object tokens[] = { type, URLEncoder.encode(initServerName, "UTF-8" ) };
          currentPath = MessageFormat.format("/servlet/adm/delivery/updateserver?mode="+UPDATE_MODE+"&type={0}&name={1}", tokens);
        }

        response.sendRedirect( request.getContextPath() + currentPath +
                               "&_sTkn=" + sessionToken +
                               (isBIEE ? "&_xmode=2" : ""));
      }
  }


  /**
   * Chooses the data for the form: values left in the session by a failed submit take priority and
   * are removed; otherwise update mode loads the stored server; otherwise, in create mode,
   * existingValues stays null and renderBody shows its defaults.
   */
  protected void render(HttpServletRequest req, HttpServletResponse res)
    throws IOException
  {
    HttpSession session = req.getSession();
    String sessionToken = AdminUtils.handleSetToken( req );

    Hashtable existingValues = (Hashtable)
      session.getAttribute(EXISTING_VALUES_ATTRIBUTE);

    if(existingValues == null)
    {
      // If it is in "update" mode, we need to load existingValues
      // with information from the configfile. If it is in "create"
      // mode, it's ok to leave existingValues as null
      if (UPDATE_MODE.equals(req.getParameter(MODE)))
      {
        existingValues = new Hashtable();
        String type = req.getParameter( TYPE );
        String name = req.getParameter( NAME );
        ServerData server = null;
        // The server is found by the type and name query parameters, and its properties are copied
        // into the same keys the form fields use.
        server = DeliveryConfigHandler.getCurrentServer(session, type, req.getContextPath(), name, sessionToken);
        Properties props = server.getServerProps();

        // A stored sftp entry ticks the Secure FTP checkbox; renderBody checks it only for the
        // exact string "true".
        if( "sftp".equals(server.getType()) )
            existingValues.put(USE_SECURE_FTP_CHECKBOX, "true");

        // The name shown comes from the NAME parameter, and renderBody also writes it back as the
        // hidden initial name.
        existingValues.put(SERVER_NAME_INPUT, name);
        if (!"ipp_printer".equals(type) && !"ipp_fax".equals(type) && !"http".equals(type))
        {
          existingValues.put(HOST_INPUT, props.getProperty("host"));
          // Keys are added only for non-null properties, so missing values leave the fields empty.
          String port = props.getProperty("port");
          if (port != null)
            existingValues.put(PORT_INPUT, port);
        }
        if( "smtp_email".equals(type) )
        {
          String secureConnVal = props.getProperty("secureConnection");
          // A missing or empty secureConnection shows as "none", the first option of the choice.
          if( secureConnVal != null && secureConnVal.length() != 0 )
              existingValues.put(SECURE_CONN_CHOICE, secureConnVal);
          else
              existingValues.put(SECURE_CONN_CHOICE, "none");
        }
        // set up addPartExtInTransfer for both "ftp" and "sftp"
        if ("ftp".equals(type) || "sftp".equals(type))
        {
          String addPartExtInTransVal = props.getProperty("addPartExtInTransfer");
          if(addPartExtInTransVal != null)
              existingValues.put(ADD_PART_EXT_IN_TRANSFER, addPartExtInTransVal);
        }
        String username = props.getProperty("username");
        if (username != null)
          existingValues.put(USERNAME_INPUT, username);

        // A plain "password" is preferred over "encrypted-password". Whichever value is found is
        // not displayed: renderBody shows "******" and keeps the value in the session for the next
        // submit.
        String existingPwd = props.getProperty("password");
        if (existingPwd == null)
          existingPwd = props.getProperty("encrypted-password");
        if( existingPwd != null && existingPwd.length()>0 )
          existingValues.put(PASSWORD_INPUT, existingPwd);

        if( "ipp_printer".equals(type) || "ipp_fax".equals(type) || "webdav".equals(type) || "http".equals(type) )
        {
          String authType = props.getProperty("authType");
          if (authType != null)
            existingValues.put(AUTH_TYPE_CHOICE, authType);
          String encType = props.getProperty("encType");
          if (encType != null)
            existingValues.put(ENC_TYPE_CHOICE, encType);
          String proxyUsername = props.getProperty("proxyUsername");
          if (proxyUsername != null)
            existingValues.put(PROXY_USERNAME_INPUT, proxyUsername);

          String proxyHost = props.getProperty("proxyHost");
          if (proxyHost != null)
            existingValues.put(PROXY_HOST_INPUT, proxyHost);

          String proxyPort = props.getProperty("proxyPort");
          if (proxyPort != null)
            existingValues.put(PROXY_PORT_INPUT, proxyPort);

          String proxyAuthtype = props.getProperty("proxyAuthType");
          if (proxyAuthtype != null)
            existingValues.put(PROXY_AUTH_TYPE_CHOICE, proxyAuthtype);

          // Same preference for the proxy password. Only a non-empty value triggers the
          // placeholder.
          String existingProxyPwd = props.getProperty("proxyPassword");
          if (existingProxyPwd == null)
            existingProxyPwd = props.getProperty("encrypted-proxyPassword");
          if( existingProxyPwd != null && existingProxyPwd.length()>0 )
            existingValues.put(PROXY_PASSWORD_INPUT, existingProxyPwd);

          if( "ipp_printer".equals(type) || "ipp_fax".equals(type) || "http".equals(type) )
          {
            String uri = props.getProperty("uri");
            if (uri != null)
              existingValues.put(URI_INPUT, uri);

            if( !"http".equals(type) )
            {
            // filter type is stored in the filter list
            // custom filter is stored in the filter text box
            String filterType = props.getProperty("filterType");
            if (filterType != null)
              existingValues.put(FILTER_LIST, filterType);

            String filter = props.getProperty("filter");
            if(filter != null)
                existingValues.put(FILTER_INPUT, filter);
          }
         }
        }
      }
    }
    else
    {
      // Session values are consumed once, so a later plain visit to the page does not show stale
      // input.
      session.removeAttribute(EXISTING_VALUES_ATTRIBUTE);
    }

    // Initialize rendering context:
    ServletRenderingContext context  =
      new ServletRenderingContext(req, res, getServletConfig());
    // The rendering context uses the request's current locale and prepares a UTF-8 response before
    // any bean renders.
    context.setLocaleContext( new LocaleContext(NLSUtils.getCurrentLocale(req)) );
    context.prepareResponse( "UTF-8", true );

    // Render the page
    renderBody( req, context, existingValues );

    // Flush response
    context.finishResponse();

  }

  /**
   * Builds every field for every server type, hides the ones that do not apply to the type, fills
   * in existingValues when present, and hands the page to DeliveryAdminUtil.renderBody with
   * breadcrumbs and the session token.
   */
  protected void renderBody(HttpServletRequest req,
                            ServletRenderingContext ctx,
                            Hashtable existingValues)
    throws IOException
    {
      String mode = req.getParameter(MODE);
      String serverType = req.getParameter(TYPE);
      String sessionToken = AdminUtils.handleSetToken( req );
      boolean isBIEE = AdminUtils.isBIEEmode(req);

      // Prepare button bar for rendering
      ButtonBean cancel = new ButtonBean();
      // Cancel returns to the server list for this type without saving; the session token and BIEE
      // mode are kept in the link.
      cancel.setDestination(req.getContextPath() +
                        "/servlet/adm/delivery/serverhome?type=" + serverType +
                        "&_sTkn=" + sessionToken +
                        (isBIEE ?
                           "&_xmode=2" :
                           "")
                             );
      cancel.setText(NLSUtils.getString(req,"CANCEL_BUTTON", "Cancel"));
      cancel.setShortDesc(NLSUtils.getString(req,"CANCEL_BUTTON", "Cancel"));

      SpacerBean buttonSpace = new SpacerBean();
      buttonSpace.setWidth(5);

      SubmitButtonBean apply = new SubmitButtonBean();
      // The button submits the form named "updateServerForm", and its name APPLY_BUTTON is what
      // doPost checks to detect a submission.
      apply.setFormName("updateServerForm");
      apply.setName(APPLY_BUTTON);
      apply.setText(NLSUtils.getString(req,"APPLY_BUTTON", "Apply"));
      apply.setShortDesc(NLSUtils.getString(req,"APPLY_BUTTON", "Apply"));

      CellFormatBean buttonsCell  = new CellFormatBean();
      buttonsCell.setVAlign("top");
      buttonsCell.setHAlign("end");
      buttonsCell.addIndexedChild(apply);
      buttonsCell.addIndexedChild(buttonSpace);
      buttonsCell.addIndexedChild(cancel);

      RowLayoutBean buttonRowLayout = new RowLayoutBean();
      buttonRowLayout.setWidth("100%");
      buttonRowLayout.addIndexedChild(buttonsCell);

      MessageTextInputBean name = new MessageTextInputBean();
      name.setPrompt( NLSUtils.getString(req,"DELIVERY_SERVER_NAME", "Server Name"));
      name.setColumns(20);
      name.setName(SERVER_NAME_INPUT);
      // Name and host are marked as required in the rendered form.
      name.setRequired("yes");

      MessageTextInputBean host = new MessageTextInputBean();
      host.setPrompt( NLSUtils.getString(req,"DELIVERY_SERVER_HOST", "Host"));
      host.setColumns(20);
      host.setRequired("yes");
      host.setName(HOST_INPUT);

      MessageTextInputBean port = new MessageTextInputBean();
      port.setPrompt( NLSUtils.getString(req,"DELIVERY_SERVER_PORT", "Port"));
      port.setColumns(20);
      port.setName(PORT_INPUT);

      MessageChoiceBean secureConnBean = new MessageChoiceBean();
      secureConnBean.setName(SECURE_CONN_CHOICE);
      secureConnBean.setID(SECURE_CONN_CHOICE);
      secureConnBean.setPrompt(NLSUtils.getString(req, "DELIVERY_PREPROCESS_SEUCRE_CONN", "Secure Connection"));

      // The option values match what handleSubmit expects: "none" clears secureConnection and the
      // rest are stored as they are.
      secureConnBean.addOption(NLSUtils.getString(req, "NONE_VALUE", "None"),
                               "none");
      secureConnBean.addOption(NLSUtils.getString(req, "SEUCRE_CONN_SSL", "SSL"),
                               "ssl");
      secureConnBean.addOption(NLSUtils.getString(req, "SEUCRE_CONN_TLS", "TLS"),
                               "tls");
      secureConnBean.addOption(NLSUtils.getString(req, "SEUCRE_CONN_TLS_REQUIRED", "TLS Required"),
                               "tls_required");

      // set default secureConnection
      secureConnBean.setSelectedValue("none");


      MessageTextInputBean uri = new MessageTextInputBean();
      uri.setPrompt( NLSUtils.getString(req,"URI", "URI"));
      uri.setColumns(40);
      uri.setName(URI_INPUT);

      MessageCheckBoxBean useSecureFtp = new MessageCheckBoxBean();
      useSecureFtp.setPrompt( NLSUtils.getString(req,"USE_SFTP", "Use Secure FTP"));
      // The labeled node ID ties the prompt to the checkbox through its ID.
      useSecureFtp.setLabeledNodeID(USE_SECURE_FTP_CHECKBOX);
      useSecureFtp.setName(USE_SECURE_FTP_CHECKBOX);
      useSecureFtp.setID(USE_SECURE_FTP_CHECKBOX);


      MessageCheckBoxBean addPartExtInTransfer = new MessageCheckBoxBean();
      addPartExtInTransfer.setPrompt( NLSUtils.getString(req,"ADD_PART_EXT", "Create files with Part extension when copy is in process"));
      addPartExtInTransfer.setLabeledNodeID(ADD_PART_EXT_IN_TRANSFER);
      addPartExtInTransfer.setName(ADD_PART_EXT_IN_TRANSFER);
      addPartExtInTransfer.setID(ADD_PART_EXT_IN_TRANSFER);

      
      MessageTextInputBean filter = new MessageTextInputBean();
      filter.setPrompt( NLSUtils.getString(req, "DELIVERY_PREPROCESS_FILTER_COMMAND", "Filter Command"));
      filter.setColumns(50);
      filter.setName(FILTER_INPUT);
      filter.setID(FILTER_INPUT);
      // Adds an example hint under the filter command field showing the {infile} and {outfile}
      // placeholders.
      AdminUtils.addExampleTip(req, filter, "pdf2ps {infile} {outfile}");


      // filter list will show "Custom Filter" if the filter text isn't empty and
      // the filter list value isn't set
      MessageChoiceBean filterBean = new MessageChoiceBean();
      filterBean.setName(FILTER_LIST);
      filterBean.setID(FILTER_LIST);
      filterBean.setPrompt(NLSUtils.getString(req, "DELIVERY_PREPROCESS_FILTER", "Filter"));
      // This default applies to an empty create form; when existingValues is present the selection
      // is overwritten below.
      filterBean.setSelectedValue("PDF to PostScript");

      filterBean.addOption(NLSUtils.getString(req, "FILTER_PDF2PS", "PDF to PostScript"), "PDF to PostScript");
      filterBean.addOption(NLSUtils.getString(req, "FILTER_PDF2PCL", "PDF to PCL"), "PDF to PCL");
      filterBean.addOption(NLSUtils.getString(req, "FILTER_NONE", "None"), "None");
      filterBean.addOption(NLSUtils.getString(req, "FILTER_CUSTOM", "Custom Filter"), "Custom Filter");

      // The same script from DeliveryAdminUtil runs when the filter choice changes, and it is also
      // added to the body for ipp_printer.
      filterBean.setOnChange(DeliveryAdminUtil.generateFilterScript(req));

      // All general fields are added here and those that do not apply are hidden later; the order
      // of the children is the display order.
      LabeledFieldLayoutBean generalLayout = new LabeledFieldLayoutBean();
      generalLayout.addIndexedChild(name);
      generalLayout.addIndexedChild(host);
      generalLayout.addIndexedChild(port);
      generalLayout.addIndexedChild(secureConnBean);
      generalLayout.addIndexedChild(uri);
      generalLayout.addIndexedChild(useSecureFtp);
      generalLayout.addIndexedChild(addPartExtInTransfer);
      generalLayout.addIndexedChild(filterBean);
      generalLayout.addIndexedChild(filter);


      generalLayout.setWidth("80%");
      generalLayout.setColumns(2);

      HeaderBean general = new HeaderBean();
      general.setText( NLSUtils.getString(req,"DELIVERY_SERVER_GENERAL_ATTRIBUTES","General"));
      general.addIndexedChild(generalLayout);

      SpacerBean spacer1 = new SpacerBean();
      spacer1.setHeight(25);


      MessageTextInputBean username = new MessageTextInputBean();
      username.setPrompt( NLSUtils.getString(req,"USER_NAME", "Username"));
      username.setColumns(20);
      username.setName(USERNAME_INPUT);

      MessageTextInputBean password = new MessageTextInputBean();
      password.setPrompt( NLSUtils.getString(req,"PASSWORD", "Password"));
      password.setColumns(20);
      // Marked as secret so the browser masks the input, and autocomplete is turned off.
      password.setSecret(true);
      password.setNoAutoComplete(true);
      password.setName(PASSWORD_INPUT);

      // These option beans are shared by the authentication choice and the proxy authentication
      // choice.
      OptionBean noneAuthValue = new OptionBean();
      noneAuthValue.setValue("none");
      noneAuthValue.setText(NLSUtils.getString(req,"NONE_VALUE", "None"));

      OptionBean basicAuthValue = new OptionBean();
      basicAuthValue.setValue("basic");
      basicAuthValue.setText(NLSUtils.getString(req,"BASIC_AUTHENTICATION_VALUE", "Basic"));

      OptionBean digestAuthValue = new OptionBean();
      digestAuthValue.setValue("digest");
      digestAuthValue.setText(NLSUtils.getString(req,"DIGEST_AUTHENTICATION_VALUE", "Digest"));

      MessageChoiceBean authType = new MessageChoiceBean();
      authType.setPrompt(NLSUtils.getString(req,"DELIVERY_AUTHENTICATION_TYPE", "Authentication Type"));
      authType.setName(AUTH_TYPE_CHOICE);
      authType.addOption(noneAuthValue);
      authType.addOption(basicAuthValue);
      authType.addOption(digestAuthValue);
      authType.setSelectedValue("none");

      OptionBean noneEncValue = new OptionBean();
      noneEncValue.setValue("none");
      noneEncValue.setText( NLSUtils.getString(req,"NONE_VALUE", "None"));

      OptionBean sslEncValue = new OptionBean();
      sslEncValue.setValue("ssl");
      sslEncValue.setText( NLSUtils.getString(req,"SSL_ENCRYPTION_VALUE", "SSL"));

      MessageChoiceBean encType = new MessageChoiceBean();
      encType.setPrompt( NLSUtils.getString(req,"DELIVERY_ENCRYPTION_TYPE", "Encryption Type"));
      encType.setName(ENC_TYPE_CHOICE);
      encType.addOption(noneEncValue);
      encType.addOption(sslEncValue);
      encType.setSelectedValue("none");


      LabeledFieldLayoutBean securityLayout = new LabeledFieldLayoutBean();
      securityLayout.addIndexedChild(username);
      securityLayout.addIndexedChild(password);
      securityLayout.addIndexedChild(authType);
      securityLayout.addIndexedChild(encType);
      securityLayout.setWidth("80%");
      securityLayout.setColumns(2);

      HeaderBean security = new HeaderBean();
      security.setText(NLSUtils.getString(req,"DELIVERY_SERVER_SECURITY_ATTRIBUTES", "Security"));
      security.addIndexedChild(securityLayout);

      SpacerBean spacer2 = new SpacerBean();
      spacer2.setHeight(25);

      MessageTextInputBean proxyhost = new MessageTextInputBean();
      proxyhost.setPrompt( NLSUtils.getString(req,"DELIVERY_SERVER_HOST", "Host"));
      proxyhost.setColumns(20);
      proxyhost.setName(PROXY_HOST_INPUT);

      MessageTextInputBean proxyport = new MessageTextInputBean();
      proxyport.setPrompt( NLSUtils.getString(req,"DELIVERY_SERVER_PORT", "Port"));
      proxyport.setColumns(20);
      proxyport.setName(PROXY_PORT_INPUT);

      MessageTextInputBean proxyusername = new MessageTextInputBean();
      proxyusername.setPrompt( NLSUtils.getString(req,"USER_NAME", "Username"));
      proxyusername.setColumns(20);
      proxyusername.setName(PROXY_USERNAME_INPUT);


      MessageTextInputBean proxypassword = new MessageTextInputBean();
      proxypassword.setPrompt( NLSUtils.getString(req,"PASSWORD", "Password"));
      proxypassword.setColumns(20);
      proxypassword.setSecret(true);
      proxypassword.setNoAutoComplete(true);
      proxypassword.setName(PROXY_PASSWORD_INPUT);

      MessageChoiceBean proxyauthType = new MessageChoiceBean();
      proxyauthType.setPrompt( NLSUtils.getString(req,"DELIVERY_AUTHENTICATION_TYPE", "Authentication Type"));
      proxyauthType.setName(PROXY_AUTH_TYPE_CHOICE);
      proxyauthType.addOption(noneAuthValue);
      proxyauthType.addOption(basicAuthValue);
      proxyauthType.addOption(digestAuthValue);
      proxyauthType.setSelectedValue("none");

      LabeledFieldLayoutBean proxyLayout = new LabeledFieldLayoutBean();
      proxyLayout.addIndexedChild(proxyhost);
      proxyLayout.addIndexedChild(proxyport);
      proxyLayout.addIndexedChild(proxyusername);
      proxyLayout.addIndexedChild(proxypassword);
      proxyLayout.addIndexedChild(proxyauthType);

      proxyLayout.setWidth("80%");
      proxyLayout.setColumns(2);

      HeaderBean proxy = new HeaderBean();
      proxy.setText( NLSUtils.getString(req,"DELIVERY_SERVER_PROXY_ATTRIBUTES", "Proxy Server"));
      proxy.addIndexedChild(proxyLayout);


      // Set mode hidden field
      FormValueBean modeBean = new FormValueBean(MODE,  mode );

      // Set type hidden field
      FormValueBean typeBean = new FormValueBean(TYPE, serverType);

      // Add the form:
      FormBean form = new FormBean();
      // The form name must match apply.setFormName, otherwise the Apply button would not submit
      // this form.
      form.setName( "updateServerForm");
      form.setID( "updateServerForm" );
      form.setMethod( "POST" );
      form.addIndexedChild(buttonRowLayout);
      form.addIndexedChild(general);
      form.addIndexedChild(spacer1);
      form.addIndexedChild(security);
      form.addIndexedChild(spacer2);
      form.addIndexedChild(proxy);
      // Hidden mode and type fields post the page's mode and type back to handleSubmit.
      form.addIndexedChild( modeBean );
      form.addIndexedChild( typeBean );

      // Add session token field:
      FormValueBean sessionTokenFV  = new FormValueBean();
      // The session token is posted back as _sTkn so the submit passes the same session checks.
      sessionTokenFV.setID( "_sTkn" );
      sessionTokenFV.setName( "_sTkn" );
      sessionTokenFV.setValue( sessionToken );
      form.addIndexedChild( sessionTokenFV );

      // BI mode
      // If we have this field in the form then we will get the request
      // with _xmode parameter == "2" next time.

      if (isBIEE)
      {
          // keep in session
          req.getSession().setAttribute( "_xmode", "2" );

          // The hidden _xmode field makes the next request come back with _xmode=2, and the
          // session attribute keeps the mode as well.
          FormValueBean isBIEEFV = new FormValueBean();
          isBIEEFV.setID( "_xmode" );
          isBIEEFV.setName( "_xmode" );
          isBIEEFV.setValue( "2" );
          form.addIndexedChild( isBIEEFV );
      }

      // Secure Connection applies only to smtp_email, and the two FTP checkboxes only to ftp.
      if(!"smtp_email".equals(serverType))
      {
          secureConnBean.setRendered(false);
      }
      if( !"ftp".equals(serverType) )
      {
          useSecureFtp.setRendered(false);
          addPartExtInTransfer.setRendered(false);
      }
      // Types without a URI hide the URI and filter fields. Of those, every type except webdav
      // also hides authentication, encryption and the proxy section, so webdav shows host, port,
      // authentication and proxy.
      if( !"ipp_printer".equals(serverType) && !"ipp_fax".equals(serverType) && !"http".equals(serverType))
      {
        uri.setRendered(false);
        filter.setRendered(false);
        filterBean.setRendered(false);

        if( !"webdav".equals(serverType) )
        {
          authType.setRendered(false);
          encType.setRendered(false);
          proxy.setRendered(false);
          if( "ftp".equals(serverType) )
          {
          }
        }
      }
      else
      {
        // IPP and HTTP servers are addressed by URI instead of host and port
        host.setRendered(false);
        // URI-addressed types hide host and port, and their URI field becomes required.
        port.setRendered(false);
        uri.setRequired("yes");

        // For http the URI field is relabeled URL and the filter controls are hidden, since no
        // filter is stored for http.
        if( "http".equals(serverType) )
        {
          // No filter for http servers
          filter.setRendered(false);
          filterBean.setRendered(false);
          uri.setPrompt( NLSUtils.getString(req,"URL", "URL"));
          uri.setColumns(20);
          uri.setName(URI_INPUT);
          AdminUtils.addExampleTip(req, uri, "http://example.sample.com/");
        }
        else
        {
          AdminUtils.addExampleTip(req, uri, "ipp://myhost:631/printers/myprinter");
        }
      }

      // Set data in the form
      if (existingValues != null)
      {
        // Filling in follows the same keys render and handleSubmit use, and missing keys produce
        // empty fields.
        String serverName = (String)existingValues.get(SERVER_NAME_INPUT);
        name.setText(serverName);
        host.setText((String)existingValues.get(HOST_INPUT));
        port.setText((String)existingValues.get(PORT_INPUT));
        uri.setText((String)existingValues.get(URI_INPUT));
        Object useSecureFtpVal = existingValues.get(USE_SECURE_FTP_CHECKBOX);
        Object addPartExtInTransferVal = existingValues.get(ADD_PART_EXT_IN_TRANSFER);
        // Checkboxes are ticked only when the stored value is exactly "true".
        if(useSecureFtpVal != null && "true".equals(useSecureFtpVal))
        {
            useSecureFtp.setChecked(true);
            useSecureFtp.setText("true");
        }
        if(addPartExtInTransferVal != null && "true".equals(addPartExtInTransferVal))
        {
            addPartExtInTransfer.setChecked(true);
            addPartExtInTransfer.setText("true");
        }

        // An empty or missing value falls back to "none", matching the default option.
        String secureConnType = (String)existingValues.get(SECURE_CONN_CHOICE);
        if( secureConnType != null && secureConnType.length() != 0)
            secureConnBean.setSelectedValue(secureConnType);
        else
            secureConnBean.setSelectedValue("none");

        String filterType = (String)existingValues.get(FILTER_LIST);
        String filterCommand = (String)existingValues.get(FILTER_INPUT);
        // A stored filterType wins. With no filterType but a non-empty command, "Custom Filter" is
        // selected. For example, null type with "pdf2ps {infile} {outfile}" gives Custom Filter,
        // "PDF to PCL" gives that entry, and when both are empty the selection is set to null.
        if( (filterType != null && filterType.length() != 0 ) ||
            !(filterCommand != null && filterCommand.length() > 0 ))
        {
            filterBean.setSelectedValue(filterType);
        }
        else
        {
            filterBean.setSelectedValue("Custom Filter");
        }
        filter.setText(filterCommand);

        username.setText((String)existingValues.get(USERNAME_INPUT));

        // The real value is never written to the page: the field shows "******" and the value goes
        // to the session attribute that handleSubmit reads when the placeholder comes back
        // unchanged.
        String existingPwd = (String)existingValues.get(PASSWORD_INPUT);
        if( existingPwd != null && existingPwd.length()>0)
        {
            password.setText("******");
            req.getSession().setAttribute("encrypted-password", existingPwd);
        }
        authType.setSelectedValue((String)existingValues.get(AUTH_TYPE_CHOICE));
        encType.setSelectedValue((String)existingValues.get(ENC_TYPE_CHOICE));

        proxyhost.setText((String)existingValues.get(PROXY_HOST_INPUT));
        proxyport.setText((String)existingValues.get(PROXY_PORT_INPUT));
        proxyusername.setText((String)existingValues.get(PROXY_USERNAME_INPUT));
        String existingProxyPwd = (String)existingValues.get(PROXY_PASSWORD_INPUT);
        // The proxy placeholder is shown without a session copy, because handleSubmit restores the
        // proxy password from the stored properties instead.
        if( existingProxyPwd != null && existingProxyPwd.length()>0)
            proxypassword.setText("******");
        proxyauthType.setSelectedValue((String)existingValues.get(PROXY_AUTH_TYPE_CHOICE));


        // Posts back the name the form was filled with, which handleSubmit uses in update mode to
        // find the server and to build the password keys.
        FormValueBean initNameBean = new FormValueBean(INIT_SERVER_NAME, serverName);
        form.addIndexedChild(initNameBean);
      }

      // Put header
      HeaderBean header = new HeaderBean();
      String pageTitle = null;

      if(CREATE_MODE.equals(mode))
        pageTitle = NLSUtils.getString(req,"ADD_DELIVERY_SERVER", "Add Server");
      else if (UPDATE_MODE.equals(mode))
      {
        // In update mode the name cannot be edited, and the title includes the NAME parameter as
        // its {0} token.
        name.setReadOnly(true);
        String token[] = { req.getParameter(NAME) };
        pageTitle = NLSUtils.getString(req,"UPDATE_DELIVERY_SERVER_PAGE_TITLE", "Update Server: {0}", token);
      }

      header.setAttributeValue(UIConstants.TEXT_ATTR, pageTitle);
      header.addIndexedChild(form);

      // Breadcrumb
      String serverHomeTitle = DeliveryAdminUtil.getTabName(req, serverType);

      Vector breadcrumbs = new Vector();
      // The first breadcrumb links to the server list with the type lowercased; the second,
      // holding only a title, is not a link.
      String[] serverHomeBC = { serverHomeTitle, req.getContextPath() + "/servlet/adm/delivery/serverhome?type=" + serverType.toLowerCase() };
      String[] currentPageBC = { pageTitle }; // don't make current page a link

      breadcrumbs.addElement(serverHomeBC);
      breadcrumbs.addElement(currentPageBC);

      String javaScriptForBody = "";

      // The filter script is added to the body only for ipp_printer.
      if( "ipp_printer".equals(serverType) )
        javaScriptForBody = DeliveryAdminUtil.generateFilterScript(req);

      // Render admin message, if any, and return page body:
      DeliveryAdminUtil.renderBody(req, ctx, header, null, breadcrumbs, javaScriptForBody, sessionToken);
    }
}
