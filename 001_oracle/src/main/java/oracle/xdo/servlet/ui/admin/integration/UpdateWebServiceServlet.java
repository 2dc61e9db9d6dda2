/*
 * Serves an admin page for editing the connection settings of one integration type, stored as
 * properties in the server configuration. The "type" request parameter chooses saw, endeca or
 * smtsp, and any other value uses the disco table. doPost checks access and then does one of two
 * things: it renders the form, or, when the apply button posted "Y", it validates the submitted
 * fields, writes the updated configuration under a file lock, stores a result message in the
 * session and redirects back to the same page. Four static tables map each form field name to the
 * configuration key it edits, and both the render path and the submit path choose a table from the
 * type. The rendered form posts its type back as a hidden field, so a save uses the table the page
 * was drawn with.
 */
package oracle.xdo.servlet.ui.admin.integration;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.beans.form.FormBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.form.SubmitButtonBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.LabeledFieldLayoutBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.message.MessageChoiceBean;
import oracle.cabo.ui.beans.message.MessageTextInputBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.xdo.servlet.ConfigHelper;
import oracle.xdo.servlet.CreateException;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.ServerConfig;
import oracle.xdo.servlet.resources.ConfigProvider;
import oracle.xdo.servlet.resources.FileLock;
import oracle.xdo.servlet.resources.ResourceNotFoundException;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.admin.AdminConstants;
import oracle.xdo.servlet.ui.admin.AdminException;
import oracle.xdo.servlet.ui.admin.AdminUtils;

/**
 * One instance serves every type; its only per-instance state is isFMWSecurity, so all request
 * data is held in local variables.
 */
public class UpdateWebServiceServlet extends HttpServlet
{
    /**
     * Name of the submit button; doPost treats a request as a save only when this parameter equals
     * "Y", the value renderBody gives the button.
     */
    private static final String APPLY_BUTTON = "ApplyButton";

    /**
     * These field names are used both as the names of the rendered inputs and as the keys of the
     * static tables, so renaming one changes which request parameter a save reads.
     */
    private static final String PROTOCOL_INPUT = "ProtocolField";
    private static final String VERSION_INPUT = "VersionField";
    private static final String SERVER_INPUT = "ServerField";
    private static final String PORT_INPUT = "PortField";
    private static final String JBIPS_PORT_INPUT = "JBIPSPortField";
    private static final String USERNAME_INPUT = "UsernameField";
    private static final String PASSWORD_INPUT = "PasswordField";
    private static final String URL_SUFFIX_INPUT = "UrlSuffixField";
    private static final String TIMEOUT_INPUT = "TimeoutField";
    private static final String FETCH_SIZE_INPUT = "FetchSizeField";
    private static final String TYPE = "type";

    /**
     * Maps each saw form field to its configuration key. handleSubmit visits every key of the
     * chosen table, so a field listed here but not posted reads as null and its stored key is
     * removed.
     */
    private static final Properties sawProperties = new Properties();

    static
    {
      sawProperties.setProperty(PASSWORD_INPUT, "SAW_PASSWORD");
      sawProperties.setProperty(PORT_INPUT, "SAW_PORT");
      sawProperties.setProperty(JBIPS_PORT_INPUT, "SAW_JBIPS_PORT");
      sawProperties.setProperty(PROTOCOL_INPUT, "SAW_PROTOCOL");
      sawProperties.setProperty(SERVER_INPUT, "SAW_SERVER");
      sawProperties.setProperty(URL_SUFFIX_INPUT, "SAW_URL_SUFFIX");
      sawProperties.setProperty(USERNAME_INPUT, "SAW_USERNAME");
      sawProperties.setProperty(VERSION_INPUT, "SAW_VERSION");
      sawProperties.setProperty(TIMEOUT_INPUT, "SAW_SESSION_TIMEOUT");
    }

    /**
     * Table for disco, also used for any unmatched type, including a missing one. It is the only
     * table with the fetch size field, and it has no version, timeout or JBIPS port entry.
     */
    private static final Properties discoProperties = new Properties();

    static
    {
      discoProperties.setProperty(PASSWORD_INPUT, "DISCO_PASSWORD");
      discoProperties.setProperty(PORT_INPUT, "DISCO_PORT");
      discoProperties.setProperty(PROTOCOL_INPUT, "DISCO_PROTOCOL");
      discoProperties.setProperty(SERVER_INPUT, "DISCO_SERVER");
      discoProperties.setProperty(URL_SUFFIX_INPUT, "DISCO_URL_SUFFIX");
      discoProperties.setProperty(USERNAME_INPUT, "DISCO_USERNAME");
      discoProperties.setProperty(FETCH_SIZE_INPUT, "DISCO_FETCH_SIZE");
    }

    /**
     * Table for endeca. Username and password are listed here, but renderBody shows no inputs for
     * them on endeca pages, so a save posts no value and their stored keys are removed.
     */
    private static final Properties endecaProperties = new Properties();

    static
    {
      endecaProperties.setProperty(PASSWORD_INPUT, "ENDECA_PASSWORD");
      endecaProperties.setProperty(PORT_INPUT, "ENDECA_PORT");
      endecaProperties.setProperty(PROTOCOL_INPUT, "ENDECA_PROTOCOL");
      endecaProperties.setProperty(SERVER_INPUT, "ENDECA_SERVER");
      endecaProperties.setProperty(URL_SUFFIX_INPUT, "ENDECA_URL_SUFFIX");
      endecaProperties.setProperty(USERNAME_INPUT, "ENDECA_USERNAME");
      endecaProperties.setProperty(VERSION_INPUT, "ENDECA_VERSION");
      endecaProperties.setProperty(TIMEOUT_INPUT, "ENDECA_SESSION_TIMEOUT");
    }

    /**
     * Table for smtsp, with only server and port, so a smtsp save touches no other key.
     */
    private static final Properties smtspProperties = new Properties();

    static
    {
      smtspProperties.setProperty(SERVER_INPUT, "SMTSP_SERVER");
      smtspProperties.setProperty(PORT_INPUT, "SMTSP_PORT");
    }

    /**
     * Evaluated once when the servlet instance is constructed, not on each request; when it is
     * true, saw pages hide the JBIPS port, username and password inputs.
     */
    private boolean isFMWSecurity = SecurityHandler.getHandler().isCSFEnabled();

    /**
     * Delegating means the GET that follows a save's redirect renders the page through the same
     * access checks as a POST.
     */
    @Override
    public void doGet(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
    {
        doPost(request, response);
    }

    @Override
    public void doPost(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
    {
      // Access and session checks run before any parameter is read, on both the render path and
      // the save path.
      AdminUtils.checkAccessAndValidateSession(request, response);
      AdminUtils.setFromSessionId(request);
      String sessionToken = AdminUtils.handleSetToken(request);

        try
        {

          // Only the exact value "Y" triggers a save; any other value, or none, renders the form.
          if ("Y".equals(request.getParameter(APPLY_BUTTON)))
              handleSubmit(request, response);
          else
              render(request, response, sessionToken);

        }
        catch (CreateException ce)
        {
            // Wraps checked exceptions from render; those raised inside handleSubmit's try block
            // are caught there and never reach this point.
            throw new ServletException(ce);
        }
        catch (ResourceNotFoundException e)
        {
            throw new ServletException(e);
        }
    }

    /**
     * Validates each field of the chosen table in turn. Accepted values go into the current server
     * properties, and a key is removed when its value ends up null or empty. The configuration is
     * then serialized back to the config resource. Any exception, including a validation
     * AdminException, stops the loop before the write and becomes the session message. The method
     * ends by redirecting to the page for the same type, so the result appears on the following
     * GET.
     */
    private void handleSubmit(HttpServletRequest request,
                              HttpServletResponse response)
    throws ServletException, IOException, CreateException,
    ResourceNotFoundException
    {
        String sessionToken = AdminUtils.handleSetToken(request);
        boolean isBIEE = AdminUtils.isBIEEmode( request );
        // Read from the hidden form field; a null or unknown value falls through to the disco
        // table below.
        String type = request.getParameter(TYPE);

        try
        {
          ConfigProvider config = GlobalContext.getConfigProvider();

          // The lock covers the read-modify-write of the configuration file and is released in the
          // finally block, even when validation fails.
          FileLock lock = config.getLock("/Configuration/xmlp-server-config.xml");

          // A null lock becomes an exception that the outer catch turns into the session message,
          // so nothing is written and the user is still redirected.
          if (lock == null)
              throw new ResourceNotFoundException("Could not write to configuration file");

          try
          {
            ServerConfig current = AdminUtils.getCurrentServerConfig();

            Properties serverProps = current.getProperties();

              Properties propertyNames = null;

              // Must match the selection in renderBody; otherwise posted field names would be
              // mapped to another type's keys.
              if ("saw".equals(type))
                propertyNames = sawProperties;
              else if ("endeca".equals(type))
                propertyNames = endecaProperties;
              else if ("smtsp".equals(type))
                propertyNames = smtspProperties;
              else
                propertyNames = discoProperties;


              // Properties is a hashtable, so keys come back in no fixed order; when several
              // fields are invalid, that order decides which error is reported, not the page
              // layout.
              for (Enumeration e = propertyNames.keys(); e.hasMoreElements(); )
              {
                  String fieldName = (String) e.nextElement();

                  String value = null;

                  // A masked password keeps the stored value
                  if (PASSWORD_INPUT.equals(fieldName))
                  {
                      // renderBody fills a stored password as "******", so an unchanged field
                      // posts the mask and the stored value is copied back. An empty submission
                      // posts "" and removes the key.
                      if ("******".equals(request.getParameter(fieldName)))
                          value = serverProps.getProperty(propertyNames.getProperty(fieldName));
                      else
                          value = request.getParameter(fieldName);
                  }
                  else if (TIMEOUT_INPUT.equals(fieldName))
                  {
                    // A missing or empty timeout leaves value null, which removes the key. Any int
                    // is accepted, so "-5" or "0" is stored as typed.
                    String timeoutValue = request.getParameter(fieldName);
                   
                    if (timeoutValue!=null && !"".equals(timeoutValue)) {                             
                      try
                      {
                                // The parsed number is discarded; the parse only checks that the
                                // text is an int.
                                Integer.parseInt(timeoutValue);
                                value = timeoutValue;
                                }
                      catch (NumberFormatException nfe)
                      {
                      
                        // The message label uses the same resource key as the timeout prompt in
                        // renderBody.
                        String[] token = {NLSUtils.getString(request, "SAW_SESSION_TIMEOUT", "Session Timeout (Minutes)")};
                        throw new AdminException("NON_NUMERIC_VALUE_ERROR",
                                   "Please enter numeric value for {0}", 0, token);
                      }
                    }
                  }
                  else if (PORT_INPUT.equals(fieldName)) 
                  {
                    // A non-zero number that is not a valid int is reported as too big.
                    String numAsString = request.getParameter(fieldName);
                    // For smtsp, empty input removes the stored key. For other types, empty input
                    // fails both parses and is reported as non-numeric. For example,
                    // "8080" is stored, while "3000000000" overflows int but parses as a positive
                    // double, so it is reported as too big. There is no range check beyond int, so
                    // "70000" is accepted.
                    if (!"smtsp".equals(type) || (numAsString != null && !("").equals(numAsString)))
                    {
                    try
                    {
                      Integer.parseInt(numAsString);
                      value = numAsString;
                    } 
                    catch (NumberFormatException nfe)
                    {
                      Double tstPort = 0.0;
                      try 
                      {
                        tstPort = Double.parseDouble(numAsString);
                      }
                      catch (NumberFormatException ex)
                      {
                        String[] token = {NLSUtils.getString(request, "PORT", "Port")};
                        throw new AdminException("NON_NUMERIC_VALUE_ERROR",
                                   "Please enter numeric value for {0}", 0, token);
                      }
                      // A double equal to zero, such as "0.0", throws nothing and leaves value
                      // null, so the port key is removed instead of reported.
                      if (tstPort != 0.0)
                      {
                        String[] token = {NLSUtils.getString(request, "PORT", "Port")};
                        throw new AdminException("NUMBER_TOO_BIG_VALUE_ERROR",
                                   "Number entered for {0} is too big", 0, token);
                      }
                    }
                    }
                  }
                  else if (JBIPS_PORT_INPUT.equals(fieldName))
                  {
                    // The JBIPS port is optional: a missing or empty value leaves value null and
                    // removes the key. Only the saw table has it, and renderBody shows it only
                    // when isFMWSecurity is false, so a saw save under FMW security removes it.
                    String numAsString = request.getParameter(fieldName);
                    if (numAsString != null && !("").equals(numAsString)) {
                      try
                      {
                        Integer.parseInt(numAsString);
                        value = numAsString;
                      } 
                      catch (NumberFormatException nfe)
                      {
                        // Same two-step check as the port: "8080" is stored, "3000000000" is
                        // reported as too big, "abc" as non-numeric, and "0.0" leaves value null,
                        // which removes the key.
                        Double tstPort = 0.0;
                        try 
                        {
                          tstPort = Double.parseDouble(numAsString);
                        }
                        catch (NumberFormatException ex)
                        {
                          String[] token = {NLSUtils.getString(request, "JBIPS_PORT", "Presentation Service Server Port")};
                          throw new AdminException("NON_NUMERIC_VALUE_ERROR",
                                     "Please enter numeric value for {0}", 0, token);
                        }
                        if (tstPort != 0.0)
                        {
                          String[] token = {NLSUtils.getString(request, "JBIPS_PORT", "Presentation Service Server Port")};
                          throw new AdminException("NUMBER_TOO_BIG_VALUE_ERROR",
                                     "Number entered for {0} is too big", 0, token);
                        }
                      }
                    }
                  }                  
                  else if (FETCH_SIZE_INPUT.equals(fieldName))  {
                     // Check if there is a value
                     String fetchSizeValue = request.getParameter(fieldName);
                     // An empty or missing fetch size removes the key; renderBody then shows 250
                     // only as a tip.
                     if (fetchSizeValue != null && !("").equals(fetchSizeValue)) { 
                        try 
                        {    
                          // For type "disco", a value above 1000 is rejected, so "1000" is stored
                          // and "1001" fails. The assignment comes first, but the throw ends the
                          // loop before the value is set. A null or unknown type also uses the
                          // disco table but skips this limit, and negative values pass.
                          int intvalue = Integer.parseInt(fetchSizeValue);
                          value = fetchSizeValue;
                          
                          // If this is disco then fetch limit is 1000
                          if ("disco".equals(type) && intvalue > 1000) {                             
                             String[] token = {"1000"};
                             throw new AdminException("FETCH_SIZE_LIMIT",
                                        "Fetch Size should be less than or equal to {0}", 0 , token);
                          }
                        } 
                        catch (NumberFormatException nfe)
                        {
                          String[] token = {NLSUtils.getString(request, "DISCO_WEB_SERVICE_FETCH_SIZE", "Fetch Size")};
                          throw new AdminException("NON_NUMERIC_VALUE_ERROR",
                                     "Please enter numeric value for {0}", 0, token);
                        }   
                     }
                  }
                  else 
                  {
                      // Protocol, server, username, URL suffix and version are stored exactly as
                      // posted, with no validation.
                      value = request.getParameter(fieldName);
                  }
                  // Each key is either set or removed, so clearing a field in the form deletes the
                  // setting rather than storing an empty string.
                  if (value != null && value.length() > 0)
                      serverProps.setProperty(propertyNames.getProperty(fieldName), value);
                  else
                      serverProps.remove(propertyNames.getProperty(fieldName));
              }

              // The configuration is serialized to memory first, then handed to the config
              // provider as an input stream.
              ByteArrayOutputStream propOS = new ByteArrayOutputStream();

            ConfigHelper.writeProperties(current, propOS);
            
            propOS.close();

              ByteArrayInputStream is =
                      new ByteArrayInputStream(propOS.toByteArray());

              // The write happens while the lock is held; the finally block releases it only after
              // this write and the session message.
              GlobalContext.getConfigProvider().writeResource("/Configuration/xmlp-server-config.xml", is);

              is.close();

            HttpSession session = request.getSession();

              // The confirmation goes into the session rather than the response body, because the
              // response is a redirect.
              session.setAttribute("_xdo_admin_message",
                                     NLSUtils.getString(request,
                                                        "SERVER_CONFIG_SAVE_CONFIRM",
                                                        "Settings saved successfully.  Any changes will not take effect until the application is restarted."));

              // Only the success path sets the message type; the error path sets just the message.
              session.setAttribute("_xdo_admin_message_type",
                                     "confirmation");
          }
          finally
          {
              lock.release();
          }
        }
        catch (Exception e)
        {
          HttpSession session = request.getSession();
                  
          // AdminException messages are localized through the request; other exceptions supply
          // their raw message, which may be null.
          if (e instanceof AdminException)
              session.setAttribute("_xdo_admin_message",
                                     ((AdminException) e).getMessage(request));
          else
              session.setAttribute("_xdo_admin_message", e.getMessage());
        }

        // The redirect carries the type, the session token and, in BIEE mode, _xmode=2, so the
        // next GET renders the same type in the same mode; the type is appended as received.
        response.sendRedirect(request.getContextPath() + "/servlet/adm/integration/updatews?type=" + type
                              + "&_sTkn="+sessionToken + (isBIEE ? "&_xmode=2" : ""));
    }

    /**
     * Builds a rendering context with the request's locale and UTF-8 output; renderBody must run
     * between prepareResponse and finishResponse.
     */
    protected void render(HttpServletRequest req,
                          HttpServletResponse res, String sessionToken)
        throws IOException, CreateException

    {
        ServletRenderingContext context =
            new ServletRenderingContext(req, res, getServletConfig());

        context.setLocaleContext(new LocaleContext(NLSUtils.getCurrentLocale(req)));
        context.prepareResponse("UTF-8", true);

        renderBody(req, context, sessionToken);

        context.finishResponse();
    }

    protected void renderBody(HttpServletRequest req, ServletRenderingContext ctx, String sessionToken)
        throws IOException, CreateException
    {
        boolean isBIEE = AdminUtils.isBIEEmode( req );    
        Properties serverProps =
        AdminUtils.getCurrentServerConfig().getProperties();
        
        String type = req.getParameter(TYPE);

        Properties propertyNames = null;

        // Same selection as handleSubmit; the two must stay in step.
        if ("saw".equals(type))
          propertyNames = sawProperties;
        else if ("endeca".equals(type))
          propertyNames = endecaProperties;
        else if ("smtsp".equals(type))
          propertyNames = smtspProperties;
        else
          propertyNames = discoProperties;

        ButtonBean cancel = new ButtonBean();

        // Cancel goes to the admin home without posting, keeping the session token and BIEE mode
        // in the URL.
        cancel.setDestination(new StringBuilder()
                              .append(req.getContextPath()).append("/servlet/admin")
                              .append("?_sTkn=").append(sessionToken).append(isBIEE ? "&_xmode=2" : "").toString());

        cancel.setText(NLSUtils.getString(req, "CANCEL_BUTTON", "Cancel"));

        cancel.setShortDesc(NLSUtils.getString(req,"CANCEL_BUTTON", "Cancel"));

        SpacerBean buttonSpace = new SpacerBean();

        buttonSpace.setWidth(5);

        SubmitButtonBean apply = new SubmitButtonBean();

        // Must match the form name set below, or the button would not submit this form.
        apply.setFormName("updateForm");

        // This value, together with the name set below, is what doPost tests to recognize a save.
        apply.setValue("Y");

        CellFormatBean buttonsCell = new CellFormatBean();
        
        buttonsCell.setVAlign("top");
        buttonsCell.setHAlign("end");
        
        apply.setName(APPLY_BUTTON);
        apply.setText(NLSUtils.getString(req, "APPLY_BUTTON", "Apply"));
        apply.setShortDesc(NLSUtils.getString(req,
                        "APPLY_BUTTON", "Apply"));
        buttonsCell.addIndexedChild(apply);
        buttonsCell.addIndexedChild(buttonSpace);
        buttonsCell.addIndexedChild(cancel);

        RowLayoutBean buttonRowLayout = new RowLayoutBean();
        
        buttonRowLayout.setWidth("100%");

        buttonRowLayout.addIndexedChild(buttonsCell);

        LabeledFieldLayoutBean labeledField = new LabeledFieldLayoutBean();
        
        labeledField.setWidth("80%");

        // smtsp shows only server and port, both optional and with example tips, which matches its
        // two-entry table.
        if ("smtsp".equals(type))
        {
            MessageTextInputBean server = new MessageTextInputBean();

            server.setPrompt(NLSUtils.getString(req, "SERVER",
                                                "Server"));

            server.setColumns(60);
            server.setName(SERVER_INPUT);
            server.setText(serverProps.getProperty(propertyNames.getProperty(SERVER_INPUT)));
            server.setRequired("no");
            AdminUtils.addExampleTip(req, server,
                                       "example.sample.com");

            labeledField.addIndexedChild(server);


            MessageTextInputBean port = new MessageTextInputBean();

            port.setPrompt(NLSUtils.getString(req, "PORT",
                                                  "Port"));

            port.setColumns(40);
            port.setName(PORT_INPUT);
            port.setText(serverProps.getProperty(propertyNames.getProperty(PORT_INPUT)));
            port.setRequired("no");
            AdminUtils.addExampleTip(req, port,
                                       "8000");

            labeledField.addIndexedChild(port);
        }
        else
        {

            OptionBean http = new OptionBean();

            http.setValue("http");
            http.setText("http");

            OptionBean https = new OptionBean();

            https.setValue("https");
            https.setText("https");

            MessageChoiceBean protocol = new MessageChoiceBean();

            protocol.addOption(http);
            protocol.addOption(https);
            protocol.setName(PROTOCOL_INPUT);
            protocol.setPrompt(NLSUtils.getString(req,"SERVER_PROTOCOL",
                                              "Server Protocol"));
            // Preselects the stored protocol from the chosen table's key.
            protocol.setSelectedValue(serverProps.getProperty(propertyNames.getProperty(PROTOCOL_INPUT)));

            labeledField.addIndexedChild(protocol);

            if ("saw".equals(type))
            {
              // saw offers one version option; endeca below likewise offers one.
              OptionBean v7 = new OptionBean(AdminConstants.Version.v7.name(), AdminConstants.Version.v7.name(), true);

              MessageChoiceBean version = new MessageChoiceBean();

              version.addOption(v7);
              version.setName(VERSION_INPUT);
              version.setPrompt(NLSUtils.getString(req, "SERVER_VERSION", "Server Version"));
              version.setSelectedValue(serverProps.getProperty(propertyNames.getProperty(VERSION_INPUT)));

              labeledField.addIndexedChild(version);
            }
            else if ("endeca".equals(type))
            {
              OptionBean v1 = new OptionBean(AdminConstants.EndecaVersion.v1.name(), AdminConstants.EndecaVersion.v1.name(), true);

              MessageChoiceBean version = new MessageChoiceBean();

              version.addOption(v1);
              version.setName(VERSION_INPUT);
              version.setPrompt(NLSUtils.getString(req, "SERVER_VERSION", "Server Version"));
              version.setSelectedValue(serverProps.getProperty(propertyNames.getProperty(VERSION_INPUT)));

              labeledField.addIndexedChild(version);
            }

            MessageTextInputBean server = new MessageTextInputBean();

            server.setPrompt(NLSUtils.getString(req, "SERVER",
                                                "Server"));

            server.setColumns(60);
            server.setName(SERVER_INPUT);
            server.setText(serverProps.getProperty(propertyNames.getProperty(SERVER_INPUT)));
            server.setRequired("yes");
            labeledField.addIndexedChild(server);

            MessageTextInputBean port = new MessageTextInputBean();

            port.setPrompt(NLSUtils.getString(req, "PORT",
                                                  "Port"));

            port.setColumns(40);
            port.setName(PORT_INPUT);
            String portValue = serverProps.getProperty(propertyNames.getProperty(PORT_INPUT));
            // An endeca page with no stored port shows 7770, and the default is also put into
            // serverProps in memory; rendering writes nothing to the configuration file.
            if ("endeca".equals(type) && (portValue==null || "".equals(portValue))) {
              portValue = "7770";
              serverProps.setProperty(propertyNames.getProperty(PORT_INPUT), portValue);
            }
            port.setText(portValue);
            port.setRequired("yes");
            labeledField.addIndexedChild(port);

           
             
            // The JBIPS port is shown only for saw without FMW security; when it is hidden, a save
            // clears its key, as traced in handleSubmit.
            if ("saw".equals(type) && !isFMWSecurity) {
              // JBIPS port number has no default.
              MessageTextInputBean jbipsPort = new MessageTextInputBean();
              jbipsPort.setPrompt(NLSUtils.getString(req, "JBIPS_PORT", "Presentation Service Server Port"));
              jbipsPort.setColumns(40);
              jbipsPort.setName(JBIPS_PORT_INPUT);
              String jbipsPortValue = serverProps.getProperty(propertyNames.getProperty(JBIPS_PORT_INPUT));
              jbipsPort.setText(jbipsPortValue);
              jbipsPort.setRequired("yes");
              labeledField.addIndexedChild(jbipsPort);
            }

            MessageTextInputBean userName = new MessageTextInputBean();

            userName.setPrompt(NLSUtils.getString(req, "ADMIN_USER_NAME",
                                                   "Administrator Username"));

            userName.setColumns(40);
            userName.setName(USERNAME_INPUT);
            userName.setText(serverProps.getProperty(propertyNames.getProperty(USERNAME_INPUT)));
            
            if ("saw".equals(type) && isFMWSecurity)
                userName.setRequired("no");
            else
                if ("endeca".equals(type))
                    userName.setRequired("no");
                else
                    userName.setRequired("yes");

            // Username and password are hidden for endeca and for saw under FMW security; their
            // table entries remain, so a save from those pages removes the stored keys.
            if (!("saw".equals(type) && isFMWSecurity) && !"endeca".equals(type))
              labeledField.addIndexedChild(userName);

            MessageTextInputBean password = new MessageTextInputBean();

            password.setPrompt(NLSUtils.getString(req, "ADMIN_PASSWORD",
                                                        "Administrator Password"));

            password.setColumns(40);
            password.setName(PASSWORD_INPUT);
            password.setSecret(true);
            String storedPassword = serverProps.getProperty(propertyNames.getProperty(PASSWORD_INPUT));
            // A stored non-empty password is shown only as "******", the mask handleSubmit
            // recognizes to keep the stored value; a null or empty stored value is shown as is.
            password.setText(storedPassword != null && storedPassword.length() > 0 ? "******" : storedPassword);

            // Password is marked required only for disco; for the other types the bean's setting
            // is left unchanged.
            if ("disco".equals(type))
                password.setRequired("yes");
            
            if (!("saw".equals(type) && isFMWSecurity) && !"endeca".equals(type))
              labeledField.addIndexedChild(password);

            MessageTextInputBean urlSuffix = new MessageTextInputBean();

            urlSuffix.setPrompt(NLSUtils.getString(req, "URL_SUFFIX",
                                                      "URL Suffix"));

            urlSuffix.setColumns(40);
            urlSuffix.setName(URL_SUFFIX_INPUT);
            String urlSuffixValue = serverProps.getProperty(propertyNames.getProperty(URL_SUFFIX_INPUT));
            // Endeca's suffix defaults to "ws", in the same way as its port default above.
            if ("endeca".equals(type) && (urlSuffixValue==null || "".equals(urlSuffixValue))) {
              urlSuffixValue = "ws";
              serverProps.setProperty(propertyNames.getProperty(URL_SUFFIX_INPUT), urlSuffixValue);
            }
            urlSuffix.setText(urlSuffixValue);

            String defaultSuffix  = null;

            if ("saw".equals(type))
                defaultSuffix = "analytics-ws/saw.dll";
            else if ("endeca".equals(type))
                defaultSuffix = "ws";
            else if ("disco".equals(type))
                defaultSuffix = "discoverer/wsi";

            // The tip shows the per-type default suffix, which is null for an unmatched type.
            AdminUtils.addDefaultTip(req, urlSuffix, defaultSuffix);

            labeledField.addIndexedChild(urlSuffix);


            // Add timeout field for saw and endeca
            if ("saw".equals(type) || "endeca".equals(type))
            {
                MessageTextInputBean timeout = new MessageTextInputBean();
                timeout.setPrompt(NLSUtils.getString(req, "SAW_SESSION_TIMEOUT",
                                                 "Session Timeout (Minutes)"));
                timeout.setColumns(5);
                timeout.setName(TIMEOUT_INPUT);
                timeout.setText(serverProps.getProperty(propertyNames.getProperty(TIMEOUT_INPUT)));
                
                labeledField.addIndexedChild(timeout);
            }
            // Add the fetch size field for disco
            else if ("disco".equals(type))
            {
                MessageTextInputBean fetchSize = new MessageTextInputBean();
                fetchSize.setPrompt(NLSUtils.getString(req, "DISCO_WEB_SERVICE_FETCH_SIZE",  "Fetch Size"));
                fetchSize.setColumns(10);
                fetchSize.setName(FETCH_SIZE_INPUT);
                fetchSize.setText(serverProps.getProperty(propertyNames.getProperty(FETCH_SIZE_INPUT)));                
                // 250 appears only as a tip; an empty field stays empty, and a save removes the
                // key.
                AdminUtils.addDefaultTip(req, fetchSize, "250");                
                labeledField.addIndexedChild(fetchSize);                
            }
        }

       
        // This hidden field posts the page's type back, so handleSubmit chooses the same table.
        FormValueBean typeBean =
             new FormValueBean(TYPE, type);

        FormBean form = new FormBean();

        form.setName("updateForm");
        form.setID("updateForm");
        form.setMethod("POST");
        // Child order sets page order: the restart tip, then the buttons, the fields and the
        // hidden values.
        form.addIndexedChild(AdminUtils.getRequireRestartTip(req));
        form.addIndexedChild(buttonRowLayout);
        form.addIndexedChild(labeledField);
        form.addIndexedChild(typeBean);
        //
        // Add the session token
        //
        FormValueBean sessionTokenFV = new FormValueBean();
        sessionTokenFV.setID("_sTkn");
        sessionTokenFV.setName("_sTkn");
        sessionTokenFV.setValue(sessionToken);                
        form.addIndexedChild(sessionTokenFV);
        if ( isBIEE )
        {
          // BIEE mode is recorded in the session and also posted as a hidden field, so the mode
          // travels with the save request.
          req.getSession().setAttribute( "_xmode", "2" );
          FormValueBean isBIEEFV = new FormValueBean();
          isBIEEFV.setID("_xmode");
          isBIEEFV.setName("_xmode");
          isBIEEFV.setValue("2");                
          form.addIndexedChild(isBIEEFV);
        }
        // The page title is derived from the type and is the only breadcrumb entry;
        // IntegrationUtil draws the surrounding page around the form.
        String pageTitle = IntegrationUtil.getTabName(req, type);
        Vector<String[]> breadcrumbs = new Vector<String[]>();
        String[] currentPageBC = { pageTitle };
        breadcrumbs.addElement( currentPageBC );       
        IntegrationUtil.renderBody(req, ctx, form, type, breadcrumbs, sessionToken);
    }
}
