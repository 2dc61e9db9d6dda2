/*
 * Sets up the layout region of the concurrent program page, choosing which template, language and
 * output format its three choice lists show. On page load it picks a template name from the first
 * LayoutVO row, else from the ProgramVO row, else from the first LayoutTemplateVO row. It then
 * filters LayoutFormatVO by template name and LayoutLanguageVO by template code and application
 * short name. Next it calls the module's getTemplateInformation and reads LayoutDefaultVO; when
 * TemplateObtained is "Y", its template, language and format override the earlier choices. On a
 * "preview" event it finds the submitted template and language rows and redirects to the template
 * general page in preview mode.
 */
package oracle.apps.fnd.cp.srs.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.srs.server.LayoutDefaultVOImpl;
import oracle.apps.fnd.cp.srs.server.ProgramVOImpl;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.jbo.Row;

/**
 * Controller for Concurrent Manager Program definition View Page
 */
public class XMLPublisherRGCO extends OAControllerImpl
{
	/**
	 * Because this is a static final initializer, the header string is registered with VersionInfo
	 * when the class is initialized.
	 */
	public static final String RCS_ID = "$Header: XMLPublisherRGCO.java 120.3 2008/04/30 09:51:25 ggupta ship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
	
	/**
	 * Layout and page setup logic for a region.
	 * @param pageContext the current OA page context
	 * @param webBean the web bean corresponding to the region
	 */
	public void processRequest(OAPageContext pageContext, OAWebBean webBean)
	{
		super.processRequest(pageContext, webBean);
		OAMessageComponentLayoutBean msgCompLayout =
			(OAMessageComponentLayoutBean)webBean;
		
		// This template choice receives the name picked by the lookup below.
		OAMessageChoiceBean choice =
			(OAMessageChoiceBean)createWebBean(pageContext, webBean,
														  "Fndcplaytemplate");
		// The three values are filled from one of three sources in priority order, and code and
		// short name always come from the same source as the name.
		String template_name = null;
 		String template_code = null;
		String appl_short_name = null;
 	 	
		
		// With zero LayoutVO rows, template_name stays null and the program fallback below is
		// used.
		int count = pageContext.getApplicationModule(webBean).findViewObject("LayoutVO").getRowCount();
		
		if ( count > 0 )
 		{
	 	
	 					
			// Get the template name from the layout
			template_name =  
			(String) pageContext.getApplicationModule(webBean).findViewObject("LayoutVO").first().getAttribute("Template");
	 		 		 		 		 		
 		}
		
		// This will hold good only for case in which 
		// the template_deafult is present		
 		if (template_name != null && !(template_name.equals("")))
 		{
 					       
			((OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("LayoutTemplateVO")).last();
			
			// The row set is moved to its last row before each getFirstFilteredRow call; this
			// class pairs them the same way at every filtered lookup.
			Row rw_temp = ((OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("LayoutTemplateVO")).getFirstFilteredRow("Template",template_name);
		 	
		 	// The matched row's code and short name later filter LayoutLanguageVO.
		 	template_code = (String) rw_temp.getAttribute("TemplateCode");
		 	
		 	appl_short_name = (String) rw_temp.getAttribute("ApplicationShortName");
	 		
		}
		/// Else take the template information from the program
		else 
		{
				
				// The program row's TemplateId is used as the template name here.
				template_name = (String) pageContext.getApplicationModule(webBean).findViewObject("ProgramVO").first().getAttribute("TemplateId");
	 			
				template_code = (String) pageContext.getApplicationModule(webBean).findViewObject("ProgramVO").first().getAttribute("TemplateCode");							 			 		 					
				appl_short_name = (String) pageContext.getApplicationModule(webBean).findViewObject("ProgramVO").first().getAttribute("ApplicationShortName");
				
				// if after that also there is no value
				// then set it to the first value
				if ( template_name == null || template_name.equals("") )
				{
													
					// If the program names no template either, the first LayoutTemplateVO row is
					// chosen, and its code and short name are read through a second filtered
					// lookup.
					template_name = (String) pageContext.getApplicationModule(webBean).findViewObject("LayoutTemplateVO").first().getAttribute("Template");
					
					Row rw_temp = ((OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("LayoutTemplateVO")).getFirstFilteredRow("Template",template_name);
	 		
					template_code = (String) rw_temp.getAttribute("TemplateCode");
		 	
					appl_short_name = (String) rw_temp.getAttribute("ApplicationShortName");
					 						
				}
				 	
	
		}
		
		// The name shown in the choice is the same one that filters LayoutFormatVO.
		// LayoutLanguageVO is filtered by code and short name, and its cache is cleared before the
		// requery.
		choice.setText(pageContext, template_name);
		
		// Make a filter query for sending the parameters
		
		Serializable[] params_format = {template_name};
		 				
		// Preparing the list of parameters
		
		Serializable[] params = {template_code,appl_short_name};
		
		// Put a filter on LayoutFormatVO
		((OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("LayoutFormatVO")).invokeMethod("initQuery",params_format);  
		
		// CLear the Language vo cache 
		((OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("LayoutLanguageVO")).clearCache();
		
		// Put a filter on LayoutLanguageVO
		((OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("LayoutLanguageVO")).invokeMethod("initQuery",params);
		
		ProgramVOImpl progVO =
		(ProgramVOImpl)pageContext.getApplicationModule(webBean).findViewObject("ProgramVO");
		
		// reset followed by next returns the first ProgramVO row, which supplies the program's
		// application name, program name and application id.
		progVO.reset();
		
		OAViewRowImpl progVORow = (OAViewRowImpl)progVO.next();
				
		String progAppl = (String)progVORow.getAttribute("Applicationname");
		
		String progName = (String)progVORow.getAttribute("Programname");
		String applId = (String)progVORow.getAttribute("Applicationid");
		
		// The order is application id, then application name, then program name. LayoutDefaultVO
		// is read only after this call, so any change the call makes to it is seen below.
		Serializable[] progParams = {applId,progAppl, progName};
		pageContext.getApplicationModule(webBean).invokeMethod("getTemplateInformation",progParams);
		
		LayoutDefaultVOImpl layDefVO =
		(LayoutDefaultVOImpl)pageContext.getApplicationModule(webBean).findViewObject("LayoutDefaultVO");
		
		// reset followed by next again takes the first row. Its four attributes decide whether
		// defaults replace the selections made above.
		layDefVO.reset();
		
		OAViewRowImpl layDefVORow = (OAViewRowImpl)layDefVO.next();
		String templateObtained = (String)layDefVORow.getAttribute("TemplateObtained");
		String templateName = (String)layDefVORow.getAttribute("Template");
		String templateLanguage = (String)layDefVORow.getAttribute("TemplateLanguage");
		String format = (String)layDefVORow.getAttribute("Format");
		
		
		// Only "Y" applies defaults. The template, language and format are each applied on their
		// own, and only when not null or empty.
		if ( templateObtained.equals("Y"))
		{
			if ( templateName != null && !(templateName.equals("" ) ) )
			{  
				// Look up the template code of the default template
				// and requery the format and language lists for it
				
				((OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("LayoutTemplateVO")).last();
				
				Row rw_temp = ((OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("LayoutTemplateVO")).getFirstFilteredRow("Template",templateName);
				
				// If no template row matches, the format and language lists keep the filters set
				// above, but the choice text is still set to the default name.
				if (rw_temp!=null)
				{
					template_code = (String) rw_temp.getAttribute("TemplateCode");
									
					Serializable[] paramsFormat = {templateName};
					
					// Only the template code is replaced; the short name is still the one from the
					// earlier lookup.
					Serializable[] param = {template_code,appl_short_name};
									
					((OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("LayoutFormatVO")).invokeMethod("initQuery",paramsFormat);                        
					
					((OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("LayoutLanguageVO")).clearCache();                        
											
					((OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("LayoutLanguageVO")).invokeMethod("initQuery",param);
				}
				
				// The Fndcplaytemplate choice is set a second time, now to the default template
				// name.
				OAMessageChoiceBean templateChoice =
					(OAMessageChoiceBean)createWebBean(pageContext, webBean,
																  "Fndcplaytemplate");
				
				templateChoice.setText(pageContext, templateName);
				
			}
			
			if ( templateLanguage != null && !(templateLanguage.equals("" ) ) )
			{  
				// Preselect the default template language
				OAMessageChoiceBean templateLangChoice =
					(OAMessageChoiceBean)createWebBean(pageContext, webBean,
																  "Fndcplaylang");
				
				// The language choice is set only from the default row; without a default it is
				// never set here.
				templateLangChoice.setText(pageContext, templateLanguage);
				
			}
			
		  if ( format != null && !(format.equals("" ) ))
			{

				OAMessageChoiceBean templateFormatChoice =
					(OAMessageChoiceBean)createWebBean(pageContext, webBean,
																 "Fndcplayformat");
				
				// The output format choice is likewise set only from a non-empty default.
				templateFormatChoice.setText(pageContext, format);
			
			}
			
		}
		
	}
	
	/**
	 * Procedure to handle form submissions for form elements in
	 * a region.
	 * @param pageContext the current OA page context
	 * @param webBean the web bean corresponding to the region
	 */
	public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
	{
		// The submitted values are taken from request parameters named after the three choice
		// beans.
		super.processFormRequest(pageContext, webBean);
		OAApplicationModule am =  pageContext.getApplicationModule(webBean);
		
		Serializable[] params_1 = null;
		
		// Only the "preview" event is handled; other events get just the superclass handling.
		String event = pageContext.getParameter("event");
		
		
		if ( "preview".equals (event))
		{
			// The current ProgramVO row gives the data source's application and program names.
			Row rw_program =    ((OAViewObject) am.findViewObject("ProgramVO")).getCurrentRow();	
				
			// Now retireve the Application name 
			// and the program name
			// Both of them would be required as the values to be 
			// used in filter
			
			String appl_name = (String) rw_program.getAttribute("Applicationname");
			
			String prog_name = (String) rw_program.getAttribute("Programname");
			
			
			
			// After its cache is cleared, LayoutTemplateVO is requeried for this application and
			// program, and then the submitted template name is matched against its Template
			// attribute.
			Serializable[] params_preview = { appl_name,prog_name };
			
			String template=pageContext.getParameter("Fndcplaytemplate");
			((OAViewObject) am.findViewObject("LayoutTemplateVO")).clearCache();
			
			((OAViewObject) am.findViewObject("LayoutTemplateVO")).invokeMethod("initQuery",params_preview);
			
			((OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("LayoutTemplateVO")).last();
			
			Row rw_temp = ((OAViewObject) am.findViewObject("LayoutTemplateVO")).getFirstFilteredRow("Template",template);
			
			String template_code = (String) rw_temp.getAttribute("TemplateCode");
			
			// Only the template code is URL-encoded; the other values go into the URL as read.
			template_code = OAUrl.encode(pageContext, template_code);
			
			String template_type = (String) rw_temp.getAttribute("TemplateTypeCode");
			
			String template_appl = (String) rw_temp.getAttribute("ApplicationShortName");
			
			String language_terr = pageContext.getParameter("Fndcplaylang");
				
			String outputFormat = pageContext.getParameter("Fndcplayformat");
			
			
			  // LayoutLanguageVO is requeried with updateQuery for the chosen template. The
			  // submitted language value is then matched against its LangTer attribute.
			  params_1 = new Serializable[] { template };
			
			((OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("LayoutLanguageVO")).clearCache();
			
			((OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("LayoutLanguageVO")).invokeMethod("updateQuery",params_1);
				
				((OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("LayoutLanguageVO")).last();				
				Row rw= ((OAViewObject) am.findViewObject("LayoutLanguageVO")).getFirstFilteredRow("LangTer",
																																	 language_terr);
				// If no language row matches, an error message is shown instead of redirecting.
				if (rw == null)
					throw new OAException("Select a template language.", OAException.ERROR);
				// The matched row supplies language and territory as two separate URL values.
				String lang = (String)rw.getAttribute("Language");
				String terry = (String)rw.getAttribute("Territory");
				
				// With language "en" and territory "US", the URL contains
				// "&Language=en&Territory=US". retainAM=Y and preview=Y are fixed, and any
				// exception from the redirect is wrapped in an OAException.
				String reqURL = "OA.jsp?page=/oracle/apps/xdo/oa/template/webui/TemplateGeneralPG&retainAM=Y"+"&ApplicationShortName=" +
							template_appl + "&Language=" + lang + "&Territory=" + terry + "&DataSourceCode=" +
								prog_name + "&DsAppShortName=" + appl_name + "&TemplateType=" + template_type +
									"&TemplateCode=" + template_code+ "&PreviewFormat=" +
										outputFormat + "&preview=Y";
				
				// Any exception from the redirect is reported to the user.
				try { pageContext.sendRedirect(reqURL); } catch ( Exception e) { throw OAException.wrapperException(e); }
			
		}
		
	}
}
