/*
 * Serves the delivery configuration form and saves it. Both GET and POST pass the access check; a
 * request whose ApplyButton parameter is "Y" goes to handleSubmit, and any other request renders
 * the form. The form shows the SSL certificate file from the delivery properties and six sender
 * and notification fields from the server configuration. handleSubmit writes the certificate path
 * through DeliveryConfigHandler and the six fields into the server configuration file while
 * holding a file lock, then leaves a result message in the session and redirects to the
 * configuration page. The session token, and in BIEE mode _xmode=2, travel through every link,
 * form and redirect.
 */
package oracle.xdo.servlet.ui.admin.delivery;

import java.io.IOException;
import java.io.OutputStream;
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
import oracle.cabo.ui.beans.message.MessageTextInputBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.xdo.servlet.ConfigHelper;
import oracle.xdo.servlet.CreateException;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.ServerConfig;
import oracle.xdo.servlet.resources.ConfigProvider;
import oracle.xdo.servlet.resources.FileLock;
import oracle.xdo.servlet.resources.ResourceNotFoundException;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.admin.AdminException;
import oracle.xdo.servlet.ui.admin.AdminUtils;

public class DeliveryPropertyServlet extends HttpServlet
{
	/**
	 * Name and submitted value "Y" of the Apply button; doPost uses this pair to tell a save from
	 * a plain view.
	 */
	private static final String APPLY_BUTTON="ApplyButton";
	private static final String CERT_FILE_INPUT="CertFileField";

	/**
	 * Server-config keys edited by this form. Each key doubles as the request parameter and input
	 * name, so handleSubmit loops over this array and renderBody must name its inputs the same
	 * way.
	 */
	static final String [] xmlpServerProperties = new String[] {
	"EMAIL_FROM_ADDRESS",
	"NOTIFICATION_FROM_ADDRESS",
	"NOTIFICATION_SUCCESS_SUBJECT",
	"NOTIFICATION_WARNING_SUBJECT",
	"NOTIFICATION_FAILURE_SUBJECT",
	"NOTIFICATION_SKIPPED_SUBJECT"
	};

	/**
	 * @see javax.servlet.http.HttpServlet
	 */
	public void doGet(HttpServletRequest request,
										HttpServletResponse response)
		throws ServletException, IOException
	{
		// GET shares the POST path, so a GET request carrying ApplyButton=Y is saved just like a
		// form submit.
		doPost(request, response);
	}

	/**
	 * @see javax.servlet.http.HttpServlet
	 */
	public void doPost(HttpServletRequest request,
										HttpServletResponse response)
		throws ServletException, IOException
	{
		// Runs before either branch, so viewing and saving both go through the access check and
		// session validation.
		AdminUtils.checkAccessAndValidateSession(request,response);
		AdminUtils.setFromSessionId(request);	

		try
		{
			if( "Y".equals(request.getParameter(APPLY_BUTTON)))
			{
				handleSubmit(request, response);
			}
			else
			{
				render(request, response);
			}
		}
		catch(CreateException ce)
		{
			// CreateException is checked and not declared by doPost, so it is wrapped in
			// ServletException.
			throw new ServletException(ce);
		}
	}
	
	private void handleSubmit(HttpServletRequest request, 
														HttpServletResponse response)
		throws IOException
	{
		// Fetched up front because both the success and the failure paths leave their message in
		// the session for the page shown after the redirect.
		HttpSession session = request.getSession();
		boolean isBIEE = AdminUtils.isBIEEmode(request);
		String sessionToken = AdminUtils.handleSetToken(request);
		try
		{
			Properties deliveryProps = new Properties();
			// Properties.setProperty rejects a null value with NullPointerException. A request
			// without CertFileField therefore drops into the catch below before anything is saved.
			deliveryProps.setProperty(
				"ds-ca-cert-file", 
				request.getParameter(CERT_FILE_INPUT));
			DeliveryConfigHandler.updateProperties(deliveryProps);
			
			ConfigProvider config = GlobalContext.getConfigProvider();
			// The lock covers the read-modify-write of the server configuration file. A null lock
			// raises ResourceNotFoundException, which the outer catch turns into the session
			// message.
			FileLock lock = config.getLock("/Configuration/xmlp-server-config.xml");
			if ( lock == null )
			{
				throw new ResourceNotFoundException("Could not write to configuration file");
			}
			
			try
			{
				ServerConfig current = AdminUtils.getCurrentServerConfig();

				Properties serverProps = current.getProperties();

				for(int i=0; i<xmlpServerProperties.length; i++)
				{
					String propName = xmlpServerProperties[i];
					String value = request.getParameter(propName);
					// A blank or absent field removes the key rather than storing an empty string.
					// For example, submitting an empty Warning Notification Subject deletes
					// NOTIFICATION_WARNING_SUBJECT.
					if (value != null && value.length() > 0)
					{
						serverProps.setProperty(propName, value);
					}
					else
					{
						serverProps.remove(propName);
					}
				}

 
				OutputStream propOS = 
					GlobalContext.getConfigProvider().getConfigOutputStream(
									"/Configuration/xmlp-server-config.xml");
				// Writes current, not serverProps, so the edits above reach the file only through
				// current's properties.
				ConfigHelper.writeProperties(current, propOS);
				
				session.setAttribute("_xdo_admin_message",
						NLSUtils.getString(request, "SERVER_CONFIG_SAVE_CONFIRM",
							"Settings saved successfully.  Any changes will not take " +
							"effect until the application is restarted."));
				// Marks the message as a confirmation; the failure path sets only the message text
				// and no type.
				session.setAttribute("_xdo_admin_message_type",
						"confirmation");
			}
			finally
			{
				// Released in finally, so a failure while reading or writing the configuration
				// does not leave the file locked.
				lock.release();
			}
		}
		catch(Exception e)
		{
			// AdminException builds a localized message from the request; any other exception
			// shows its raw getMessage, which can be null.
			if (e instanceof AdminException)
			{
				session.setAttribute("_xdo_admin_message", 
														 ((AdminException)e).getMessage(request));
			}
			else
			{
				session.setAttribute("_xdo_admin_message", 
														 e.getMessage());
			}
		}					

    // Redirects in every outcome, success or caught failure, carrying the token and, in BIEE mode,
    // _xmode=2. The browser then shows the result through a fresh GET.
    response.sendRedirect( request.getContextPath()
                           + "/servlet/adm/delivery/config"
			   +"?_sTkn="+sessionToken
                           + ((isBIEE)?"&_xmode=2":""));

	}

	
	protected void render(HttpServletRequest req,
												HttpServletResponse res) 
		throws IOException, CreateException
	{
		ServletRenderingContext context = 
			new ServletRenderingContext(req, res, getServletConfig());
		context.setLocaleContext(
			new LocaleContext(NLSUtils.getCurrentLocale(req)));
		// prepareResponse must come before renderBody and finishResponse after it, so the page
		// output is framed as a UTF-8 response.
		context.prepareResponse("UTF-8", true);
		
		this.renderBody(req, context);

		context.finishResponse();
	}
	
	protected void renderBody(HttpServletRequest req,
														ServletRenderingContext ctx) 
		throws IOException, CreateException
	{
		// The token goes into the cancel link and a hidden _sTkn field, so the Apply post sends it
		// back with the form.
		String sessionToken = AdminUtils.handleSetToken(req);
		Properties deliveryProps = DeliveryConfigHandler.getProperties();
		Properties serverProps = 
															AdminUtils.getCurrentServerConfig().getProperties();
		boolean isBIEE = AdminUtils.isBIEEmode(req);
		// Set up the buttons
		ButtonBean cancel = new ButtonBean();
		// Cancel is a plain link back to the admin home; it does not submit the form.
		cancel.setDestination(req.getContextPath() + "/servlet/admin"
													+"?_sTkn="+sessionToken
													+ ((isBIEE)?"&_xmode=2":""));
		cancel.setText(NLSUtils.getString(req, "CANCEL_BUTTON", "Cancel"));
		cancel.setShortDesc(NLSUtils.getString(req, "CANCEL_BUTTON", "Cancel"));
		
		SpacerBean buttonSpace = new SpacerBean();
		buttonSpace.setWidth(5);
		
		SubmitButtonBean apply = new SubmitButtonBean();
		// Ties the button to the form named updatePropertiesForm below, so the two names must stay
		// equal. The value "Y" is what doPost tests.
		apply.setFormName("updatePropertiesForm");
		apply.setName(APPLY_BUTTON);
		apply.setValue("Y");
		apply.setText(NLSUtils.getString(req, "APPLY_BUTTON", "Apply"));
		apply.setShortDesc(NLSUtils.getString(req, "APPLY_BUTTON", "Apply"));
		
		CellFormatBean buttonsCell = new CellFormatBean();
		buttonsCell.setVAlign("top");
		buttonsCell.setHAlign("end");
		buttonsCell.addIndexedChild(apply);
		buttonsCell.addIndexedChild(buttonSpace);
		buttonsCell.addIndexedChild(cancel);
		
		RowLayoutBean buttonRowLayout = new RowLayoutBean();
		buttonRowLayout.setWidth("100%");
		buttonRowLayout.addIndexedChild(buttonsCell);


  	OptionBean trueValue = new OptionBean();
		trueValue.setValue("true");
  	trueValue.setText(NLSUtils.getString(req, "TRUE_VALUE", "True"));

	  OptionBean falseValue = new OptionBean();
		falseValue.setValue("false");
		falseValue.setText(NLSUtils.getString(req, "FALSE_VALUE", "False"));

		
		SpacerBean space2 = new SpacerBean();
		space2.setHeight(5);
		
		
		
		MessageTextInputBean certFile = new MessageTextInputBean();
		certFile.setPrompt(NLSUtils.getString(
			req, "SSL_CERTIFICATE_FILE", "SSL Certificate File"));
		certFile.setColumns(60);
		certFile.setName(CERT_FILE_INPUT);
		// CertFileField is the name handleSubmit reads back into ds-ca-cert-file; the value shown
		// comes from the delivery properties, not the server config.
		certFile.setText(deliveryProps.getProperty(
			"ds-ca-cert-file"));


		MessageTextInputBean emailFrom = new MessageTextInputBean();
		emailFrom.setPrompt(
			NLSUtils.getString(req, "EMAIL_FROM_ADDRESS", 
				"Email From Address"));
		emailFrom.setColumns(40);
		emailFrom.setName("EMAIL_FROM_ADDRESS");
		// Input names and lookup keys match the entries in xmlpServerProperties.
		String emailFromValue = serverProps.getProperty(
			"EMAIL_FROM_ADDRESS");
		emailFrom.setText(emailFromValue);
		AdminUtils.addDefaultTip(req, emailFrom, 
			"reports@sender.example");

		SpacerBean spacer = new SpacerBean();
		spacer.setHeight(20);

		MessageTextInputBean notificationFrom = new MessageTextInputBean();
		notificationFrom.setPrompt(
			NLSUtils.getString(req, "DELIVERY_NOTIFICATION_FROM_ADDRESS", 
				"Delivery Notification Email From Address"));
		notificationFrom.setColumns(40);
		notificationFrom.setName("NOTIFICATION_FROM_ADDRESS");
		String notificationFromValue = serverProps.getProperty(
			"NOTIFICATION_FROM_ADDRESS");
		notificationFrom.setText(notificationFromValue);
		AdminUtils.addDefaultTip(req, notificationFrom, 
			"notifications@sender.example");

		MessageTextInputBean successSubject = new MessageTextInputBean();
		successSubject.setPrompt(
			NLSUtils.getString(req, "DELIVERY_NOTIFICATION_SUCCESS_SUBJECT", 
				"Success Notification Subject"));
		successSubject.setColumns(60);
		successSubject.setName("NOTIFICATION_SUCCESS_SUBJECT");
		successSubject.setText(serverProps.getProperty(
			"NOTIFICATION_SUCCESS_SUBJECT"));

		MessageTextInputBean warnSubject = new MessageTextInputBean();
		warnSubject.setPrompt(
			NLSUtils.getString(req, "DELIVERY_NOTIFICATION_WARNING_SUBJECT", 
				"Warning Notification Subject"));
		warnSubject.setColumns(60);
		warnSubject.setName("NOTIFICATION_WARNING_SUBJECT");
		warnSubject.setText(serverProps.getProperty(
			"NOTIFICATION_WARNING_SUBJECT"));

		MessageTextInputBean failSubject = new MessageTextInputBean();
		failSubject.setPrompt(
			NLSUtils.getString(req, "DELIVERY_NOTIFICATION_FAILURE_SUBJECT", 
				"Failure Notification Subject"));
		failSubject.setColumns(60);
		failSubject.setName("NOTIFICATION_FAILURE_SUBJECT");
		failSubject.setText(serverProps.getProperty(
			"NOTIFICATION_FAILURE_SUBJECT"));

		MessageTextInputBean skippedSubject = new MessageTextInputBean();
		skippedSubject.setPrompt(
			NLSUtils.getString(req, "DELIVERY_NOTIFICATION_SKIPPED_SUBJECT", 
				"Skipped Notification Subject"));
		skippedSubject.setColumns(60);
		skippedSubject.setName("NOTIFICATION_SKIPPED_SUBJECT");
		skippedSubject.setText(serverProps.getProperty(
			"NOTIFICATION_SKIPPED_SUBJECT"));

		// Child order sets the on-screen order: the certificate file first, then the sender
		// address, a 20-pixel gap and the notification fields.
		LabeledFieldLayoutBean labeledField = new LabeledFieldLayoutBean();

		labeledField.addIndexedChild(certFile);

		labeledField.addIndexedChild(emailFrom);
		labeledField.addIndexedChild(spacer);
		labeledField.addIndexedChild(notificationFrom);
		labeledField.addIndexedChild(successSubject);
		labeledField.addIndexedChild(warnSubject);
		labeledField.addIndexedChild(failSubject);
		labeledField.addIndexedChild(skippedSubject);

		labeledField.setWidth("80%");
		
		// Make the form holding the fields
		FormBean form = new FormBean();
		form.setName("updatePropertiesForm");
		form.setID("updatePropertiesForm");
		form.setMethod("POST");
		            						
		// Add in the restart tip, Apply/Cancel buttons and field entries
		form.addIndexedChild(AdminUtils.getRequireRestartTip(req));
		form.addIndexedChild(buttonRowLayout);
		form.addIndexedChild(labeledField);
		// Hidden _sTkn field that posts the session token back along with the inputs.
		FormValueBean sessionTokenFV =new FormValueBean();
		sessionTokenFV.setID("_sTkn");
		sessionTokenFV.setName("_sTkn");
		sessionTokenFV.setValue(sessionToken);
		form.addIndexedChild(sessionTokenFV);

		// In BIEE mode the flag is stored in the session and also posted as a hidden _xmode field,
		// so it survives the Apply round trip.
		if (isBIEE)
			{
			req.getSession().setAttribute("_xmode", "2");
			FormValueBean isBIEEFV =new FormValueBean();
			isBIEEFV.setID("_xmode");
			isBIEEFV.setName("_xmode");
			isBIEEFV.setValue("2");
			form.addIndexedChild(isBIEEFV);
			}

		String pageTitle =NLSUtils.getString(req, 
	    		"DELIVERY_CONFIGURATION_SUBTAB", "Delivery Configuration");
		Vector breadcrumbs = new Vector();
		String[] currentPageBC={pageTitle};
		breadcrumbs.addElement(currentPageBC);
		// CONFIGURATION_TAB sits at index 0 of subTabs, so the first sub-tab link is the one
		// highlighted.
		DeliveryAdminUtil.renderBody(req, ctx, form, DeliveryAdminUtil.CONFIGURATION_TAB, 
				breadcrumbs,sessionToken);
	}
}
