/*
 * Provides helpers for the web service layer. It maps the configured security model to admin
 * credential properties, checks and splits catalog paths for reports, data models and folders,
 * lists a layout's locales, maps template types to file suffixes and back, reads streams into
 * bytes or text, and turns single-letter job codes into labels. Most methods read global settings
 * through GlobalContext or hand off to catalog and UI helpers, so their results follow server
 * configuration. The only instance state is a delivery service that getDeliveryService builds on
 * first use through initDelivery.
 */
package oracle.xdo.webservice.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.servlet.ServletException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.client.scan.Message;
import oracle.xdo.service.client.scan.ScanException;
import oracle.xdo.service.delivery.DeliveryService;
import oracle.xdo.service.delivery.impl.DeliveryServiceImpl;
import oracle.xdo.servlet.DocumentFormat;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.ReportTemplate;
import oracle.xdo.servlet.resources.ConfigProvider;
import oracle.xdo.servlet.resources.ResourceNotFoundException;
import oracle.xdo.servlet.resources.catalog.BipFile;
import oracle.xdo.servlet.resources.catalog.CatalogServiceUtil;
import oracle.xdo.servlet.resources.catalog.DataModel;
import oracle.xdo.servlet.resources.catalog.Layout;
import oracle.xdo.servlet.resources.catalog.Report;
import oracle.xdo.servlet.resources.catalog.Template;
import oracle.xdo.servlet.resources.catalog.Xliff;
import oracle.xdo.servlet.resources.scan.ScanUtils;
import oracle.xdo.servlet.ui.UIUtils;
import oracle.xdo.servlet.ui.admin.delivery.DeliveryConfigHandler;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.webservice.exception.OperationFailedException;
import oracle.xdo.webservice.jrf.ArrayOfString;

/**
 * Every method except getDeliveryService and initDelivery ignores instance fields, so those
 * methods give the same result on any instance.
 */
public class WSUtil {
	/**
	 * Chunk size of 4096 bytes used by copy; each read moves at most this many bytes.
	 */
	private static final int IO_BUFFER_SIZE = 4*1024;
	
	/**
	 * Cached delivery service, per instance despite the prefix. It stays null until initDelivery
	 * succeeds, so getDeliveryService retries initialisation on every call while it is null.
	 */
	private DeliveryService sDeliveryService = null;

	public WSUtil()
	{
	}
	
	/**
	 * Picks the admin user name by comparing the security model against each known model name in
	 * turn. The default model returns a fixed name, and most others read a model-specific
	 * property. Models without an admin account, and any unrecognised model string, leave the
	 * result null.
	 */
	public String getAdminUsername()
	{
		String adminUsername = null;
		
		// getSecurityModel is called again for every branch and never returns null, so each equals
		// call reads the property afresh and cannot throw.
		if (getSecurityModel().equals("XDO"))
		{
			adminUsername = "administrator";
		}
		else if (getSecurityModel().equals("FND"))
		{
			// no admin user for FND security
		}
		else if (getSecurityModel().equals("LDAP"))
		{
			adminUsername = GlobalContext.getProperty("LDAP_PROVIDER_ADMIN_USERNAME"); 
		}
		else if (getSecurityModel().equals("BI_SERVER"))
		{
			adminUsername = GlobalContext.getProperty("BI_SERVER_SECURITY_ADMIN_USERNAME"); 
		}
		else if (getSecurityModel().equals("ORACLE_DB"))
		{
			adminUsername = GlobalContext.getProperty("ORACLE_DB_SECURITY_ADMIN_USERNAME"); 
		}
		else if (getSecurityModel().equals("HYPERION_CSS"))
		{
			adminUsername = GlobalContext.getProperty("CSS_USERNAME"); 
		}
		else if (getSecurityModel().equals("ORACLE_AS_JPS"))
		{
			/* JPS Security - Runtime Model
			 */
			adminUsername = GlobalContext.getProperty("JPS_SECURITY_ADMIN_USERNAME"); 
		}
		else if (getSecurityModel().equals("FUSION"))
		{
			adminUsername = null;
		}
		else if (getSecurityModel().equals("PEOPLESOFT_QAS"))
        {
            adminUsername = null;
        }
		else if (getSecurityModel().equals("SIEBEL"))
		{
			adminUsername = GlobalContext.getProperty("Siebel_Admin_Username");
		}

		
		//if null, return null;
		return adminUsername;
	}

	
	/**
	 * Follows getAdminUsername branch for branch, but here the default model also reads its value
	 * from a property. The result is null for models without admin credentials and for unknown
	 * models.
	 */
	public String getAdminPassword()
	{
		String adminPwd = null;
		
		if (getSecurityModel().equals("XDO"))
		{
			adminPwd = GlobalContext.getProperty("XDO_SECURITY_ADMIN_PASSWORD");
		}
		else if (getSecurityModel().equals("FND"))
		{
			// no admin password for FND security
		}
		else if (getSecurityModel().equals("LDAP"))
		{
			adminPwd = GlobalContext.getProperty("LDAP_PROVIDER_ADMIN_PASSWORD") ; 
		}
		else if (getSecurityModel().equals("BI_SERVER"))
		{
			adminPwd = GlobalContext.getProperty("BI_SERVER_SECURITY_ADMIN_PASSWORD"); 
		}
		else if (getSecurityModel().equals("ORACLE_DB"))
		{
			adminPwd = GlobalContext.getProperty("ORACLE_DB_SECURITY_ADMIN_PASSWORD"); 
		}
		else if (getSecurityModel().equals("HYPERION_CSS"))
		{
			adminPwd = GlobalContext.getProperty("CSS_PASSWORD"); 
		}
		else if (getSecurityModel().equals("ORACLE_AS_JPS"))
		{
			/* JPS Security - Runtime Model
			 */
			adminPwd = GlobalContext.getProperty("JPS_SECURITY_ADMIN_PASSWORD"); 
		}
		else if (getSecurityModel().equals("FUSION"))
		{
			adminPwd = null; 
		}
		else if (getSecurityModel().equals("PEOPLESOFT_QAS"))
        {
			adminPwd = null; 
        }
		else if (getSecurityModel().equals("SIEBEL"))
		{
			adminPwd = GlobalContext.getProperty("Siebel_Admin_Password");
		}
		
		//if null, return null;
		return adminPwd;
	}

	/**
	 * A missing or empty SECURITY_MODEL falls back to XDO, so callers can compare the result
	 * without null checks. The value is returned as stored, so the case-sensitive comparisons
	 * above must match it exactly.
	 */
	public String getSecurityModel()
	{
		String m_securityModel = GlobalContext.getProperty("SECURITY_MODEL");
		if (m_securityModel == null || m_securityModel.equals(""))
			m_securityModel = "XDO";
		return m_securityModel;
	}
	
	/**
	 * Catalog-service form of a path; isValidReportAbsPath treats this output as the canonical
	 * spelling.
	 */
	public String convertReportAbsPath(String absPath)
	{
		return CatalogServiceUtil.toCatalogServicePath(absPath);
	}
	
	/**
	 * Accepts any non-empty path whose text ends with .xdm. The test is case-sensitive, so a name
	 * ending in .XDM is rejected.
	 */
	public boolean isValidDataModelAbsPath(String absPath)
	{
		if (absPath == null || absPath.equals(""))
			return false;
		if (!absPath.startsWith("/"))
			absPath = "/" + absPath;

		return absPath.endsWith(".xdm");
	}
	
	/**
	 * Accepts a format that DocumentFormat knows as given or in lower case, or the extra value
	 * essdata in any case. If the first lookup misses, format.toLowerCase runs, so a null format
	 * would throw there.
	 */
	public boolean isValidReportFormat(String format)
	{
		DocumentFormat df = null;
		
		if ((df = DocumentFormat.get(format)) != null)
			return true;
		
		if ((df = DocumentFormat.get(format.toLowerCase())) != null)
			return true;
		
		if ("essdata".equalsIgnoreCase(format))
			return true;
		
		return false;
	}
	
	public boolean isSiebelEnable10gReportPath()
	{
		// equalsIgnoreCase on the literal accepts null, so a missing property simply yields false.
		if ("true".equalsIgnoreCase(GlobalContext.getProperty("Siebel_enable_10g_reportpath")))
			return true;
		else
			return false;
	}
	
	/**
	 * A path is valid when catalog conversion leaves it unchanged once a leading slash is ensured.
	 * For example, Sales/r.xdo becomes /Sales/r.xdo and passes only if toCatalogServicePath
	 * returns exactly that string.
	 */
	public boolean isValidReportAbsPath(String absPath)
	{
		if (absPath == null || absPath.equals(""))
			return false;
		if (!absPath.startsWith("/"))
			absPath = "/" + absPath;

		String convertStr = convertReportAbsPath(absPath);
		// Logs both forms at statement level so a rejected path can be traced to the conversion
		// that changed it.
		Logger.log("orginal Path = [" + absPath + "], converted Path = [" + convertStr + "]", Logger.STATEMENT);
		return absPath.equals(convertStr);
	}
	
	/**
	 * Returns the file name of every layout in the report, in layout order. A null report or one
	 * with no layouts yields null rather than an empty array, so callers must check for null.
	 */
	public String[] getAllTemplateList(Report r) throws IOException
	{
		if (r != null)
		{
			ArrayList<String> templs = new ArrayList<String>();
			
			List<Layout> layouts = r.getLayouts();
			if (layouts != null && layouts.size() > 0)
			{
				for(Layout l: layouts)
				{
					templs.add(l.getFilename());
					Logger.log("Add RTF template = " + l.getFilename(), Logger.STATEMENT);
				}
			}
			
			if (!templs.isEmpty())
			{
				int len = templs.size();
				String[] retStrs = new String[len];
				templs.toArray(retStrs);
				
				return retStrs;
			}
		}
		
		return null;
	}
	
	/**
	 * Builds a duplicate-free list of locale strings, keeping first-seen order: localized
	 * templates first, then the default template's translation files, then the supplied default.
	 * For example, templates en_US and fr_FR, translations fr_FR and de_DE, and default ja_JP give
	 * [en_US, fr_FR, de_DE, ja_JP]. An unknown layout name gives an empty array; a null report
	 * throws.
	 */
	public String[] parseTemplateLocales(Report r, String layoutName, String defaultLocale) 
	{
		ArrayList<String> locales = new ArrayList<String>();
		Layout layout = r.getLayout(layoutName);
		if (layout != null) {
			List<Template> ts = layout.getLocalizedTemplates();
			for (Template t : ts) {
				// The contains check keeps each locale string once even when several templates
				// share it.
				if (!locales.contains(t.getLocale().toString())) {
					locales.add(t.getLocale().toString());
				}
			}

			// A found layout must have a default template here, or this call throws.
			List<Xliff> xliffs = layout.getDefaultTemplate().getXliffs();
			for (Xliff x : xliffs) {
				if (!locales.contains(x.getLocale().toString())) {
					locales.add(x.getLocale().toString());
				}
			}

			if (Logger.isDebugMode()) {
				Logger.log("Default Locale for template = " + defaultLocale,
						Logger.STATEMENT);

			}
			// The default locale is added last, and only when no template already supplied it.
			if (defaultLocale != null && !locales.contains(defaultLocale)) {
				locales.add(defaultLocale);
			}
		}

		return locales.toArray(new String[0]);
	}
	
        /**
         * Same as parseTemplateLocales without the translation-file pass: only the localized
         * template locales plus the default locale.
         */
        public String[] extractTemplateLocales(Report r, String layoutName, String defaultLocale)
      {
          ArrayList<String> locales = new ArrayList<String>();

          Layout layout = r.getLayout(layoutName);
          if (layout != null)
          {
            List<Template> ts = layout.getLocalizedTemplates();
            for (Template t : ts)
            {
              if (!locales.contains(t.getLocale().toString()))
                locales.add(t.getLocale().toString());
            }
            if (Logger.isDebugMode())
            {
              Logger.log("Default Locale for template = " + defaultLocale, Logger.STATEMENT);
            }
            if ((defaultLocale != null) && (!locales.contains(defaultLocale)))
            {
              locales.add(defaultLocale);
            }

          }
          return locales.toArray(new String[0]);
	 }
      
  /**
   * Lists the distinct locales of the default template's translation files only, with no default
   * locale added. The result is empty when the layout name is not found.
   */
  public String[] extractTemplateXLIFFs(Report r, String layoutName) {
	  ArrayList<String> locales = new ArrayList<String>();
		  Layout layout = r.getLayout(layoutName);
		  if (layout != null) {
			  List<Xliff> xliffs =
            layout.getDefaultTemplate().getXliffs();
			  for (Xliff x : xliffs) {
				  if (!locales.contains(x.getLocale().toString())) {
					  locales.add(x.getLocale().toString());
				  }
				  }
		  }
		  return locales.toArray(new String[0]);
	 }
     
	 /**
	  * Takes the text after the last slash, or the whole string when there is none, and drops a
	  * trailing .xdo. For example, /Sales/Q1.xdo gives Q1, while Q1.xdm stays Q1.xdm. The suffix
	  * test is case-sensitive, and a null path throws.
	  */
	 public String getReportName(String reportPath)
	 	{
			int startIndex = reportPath.lastIndexOf("/");
			if (startIndex == -1)
				startIndex = 0;
			else
				startIndex += 1;

			return (reportPath.substring(startIndex).endsWith(".xdo") ?
				reportPath.substring(startIndex).substring(0, reportPath.substring(startIndex).length() - 4) :
					reportPath.substring(startIndex));
	 	}




    /**
     * Returns the parent folder of a catalog object, rebuilt from its non-empty segments with
     * single slashes. Null or empty input, or input without a slash, gives null. For example,
     * ~user/Reports//r.xdo gives /~user/Reports, and /r.xdo gives an empty string rather than
     * null.
     */
    public String getObjectFolderPath(String reportObjectPath) throws Exception
    {
        
		if (reportObjectPath == null || reportObjectPath.isEmpty())
			return null;
        
		int startIndex = reportObjectPath.lastIndexOf("/");
		if (startIndex == -1)
			return null;
		
        String objectAbsolutePathURL = reportObjectPath.substring(0,startIndex);
        String new_folderAbsolutePath ="";
        
        //a leading ~ in the first folder name indicates a private path location
        
        String[] folderNms = objectAbsolutePathURL.split("/");
        
        String newFolderNm = null;
        for (int i=0; i <folderNms.length; i++)
        {
            // The length limit applies to the trimmed segment and runs before empty segments are
            // skipped.
            if(folderNms[i].trim().length() > 50)
            throw new Exception ("PublicReportServiceImpl::" + "getObjectFolderPath Failure: due to Folder Name exceeds " +
                        "maximum length of " + 50 +  " chars for folder [" + folderNms[i]);
            // Empty segments from leading or doubled slashes are skipped, so they add no extra
            // slash.
            if (!folderNms[i].trim().equals(""))
            {
                // strip the private folder hint before validating the name
                
                if (new_folderAbsolutePath.equals("") && folderNms[i].startsWith("~"))
                newFolderNm = folderNms[i].substring(1);
                else
                newFolderNm = folderNms[i];
                
                //if a folder name contains special characters
                if (!validateReportName(newFolderNm.trim()))
                throw new Exception("PublicReportServiceImpl::" + "getObjectFolderPath Failure: " +
                                    "due to Folder Name contains special characters for folder [" + folderNms[i]);
                // Appends the trimmed segment as given, including any leading ~.
                new_folderAbsolutePath = new_folderAbsolutePath + "/" + folderNms[i].trim();
            }
        }
        
		return new_folderAbsolutePath;
	 	}

    /**
     * Returns the last path segment without one of four catalog suffixes, matched in any case. For
     * example, a/b/Report.XDM gives Report. Null or empty input gives null, and a path ending in a
     * slash gives an empty string.
     */
    public String getReportObjectName(String reportObjectPath)
	 	{
        
            if (reportObjectPath == null || reportObjectPath.isEmpty())
            return null;
        
			int startIndex = reportObjectPath.lastIndexOf("/");
			if (startIndex == -1)
				startIndex = 0;
			else
				startIndex += 1;

            String objectName = reportObjectPath.substring(startIndex);
			if (objectName != null)
                if (objectName.toLowerCase().endsWith(".xdo") ||
                    objectName.toLowerCase().endsWith(".xdm") ||
                    objectName.toLowerCase().endsWith(".xss") ||
                    objectName.toLowerCase().endsWith(".xsb")
                    )
                    objectName = objectName.substring(0, reportObjectPath.substring(startIndex).length() - 4);
			
            return objectName;
	 	}
    
    
    
	/**
	 * Builds the delivery service on first use. An initialisation failure is only logged, so the
	 * result may be null, and the next call tries again.
	 */
	public DeliveryService getDeliveryService(){
		if(sDeliveryService == null){
			try{
				initDelivery();
			}catch(ServletException e){
				Logger.log(e);
			}
		}
		return sDeliveryService;
	}
	
	
	/**
	 * Opens the delivery configuration from the config provider, runs it through
	 * DeliveryConfigHandler.decryptPassword, and builds the service from the result. A missing
	 * config, whether reported by exception or by a null stream, becomes a ServletException. Any
	 * construction error is wrapped the same way, and the cached field is then left unchanged.
	 */
	public void initDelivery() throws ServletException {
		ConfigProvider provider = GlobalContext.getConfigProvider();
		InputStream in = null;
		try {
		      in = provider.getDeliveryConfig();
		    } catch (ResourceNotFoundException e) {
		      throw new ServletException("Scheduling service could not startup because the delivery config file (Admin/Delivery/xdodelivery.cfg) not found.");
		    }

		    if (in == null)
		      throw new ServletException("Scheduling service could not startup because the delivery config file (Admin/Delivery/xdodelivery.cfg) not found.");
		    try
		    {
		      // decryptPassword reads the stream before the service is created; the stream is
		      // closed in the finally block afterwards.
		      this.sDeliveryService = new DeliveryServiceImpl(DeliveryConfigHandler.decryptPassword(in));
		    }
		    catch (Exception e)
		    {
		      throw new ServletException(e);
		    }
		    finally {
		      // Closing runs even when construction throws, and a close failure is ignored so it
		      // cannot replace the exception being thrown.
		      if (in != null)
		      {
		        try
		        {
		          in.close();
		        }
		        catch (Exception ignored)
		        {
		        }
		        in = null;
		      }
		    }		
		}

	/**
	 * Copies the strings in order into an ArrayOfString. The wrapper is created only when the
	 * first element arrives, so a null or empty array gives null rather than an empty wrapper.
	 */
	public ArrayOfString convertToArray(String[] lov)
	{
		ArrayOfString arrLovs = null;
		
		for (int k=0; lov != null && k<lov.length; k++)
		{
			if (arrLovs == null)
				arrLovs = new ArrayOfString();
			arrLovs.getItem().add(lov[k]);
		}
		
		return arrLovs;
	}
	
	/**
	 * Converts a Date through a GregorianCalendar into its XML form. A null date gives null; a
	 * DatatypeFactory configuration failure is logged and also gives null.
	 */
	public XMLGregorianCalendar convertToXMLGregorianCalendarFromDate(Date date)
	{
		XMLGregorianCalendar newDt = null;
		
	    if (date != null)
	    {
	    	 // A new GregorianCalendar uses the JVM default time zone, so the XML value carries
	    	 // that zone's offset.
	    	 GregorianCalendar gcal_modify = new GregorianCalendar();
	    	 gcal_modify.setTime( date );
	    	 try {
				newDt = DatatypeFactory.newInstance().newXMLGregorianCalendar(gcal_modify);
	    	 } catch (DatatypeConfigurationException e) {
				 Logger.log(e, Logger.ERROR);
				 newDt = null;
			}
	    }
	    
	    return newDt;
	}	
	
	/**
	 * Uses the same catalog path check as validateFileName.
	 */
	public boolean validateReportName(String reportName)
	{
		return UIUtils.validateCatalogPath(reportName);
	}

	/**
	 * True when the lower-cased name ends with the suffix of any of the nine listed template
	 * kinds. A null name throws.
	 */
	public boolean validateTemplateFileName(String templateFile)
	{
		//validate template suffix/type
		if (!templateFile.toLowerCase().endsWith(ReportTemplate.RTF.getSuffix()) &&
				!templateFile.toLowerCase().endsWith(ReportTemplate.PDF.getSuffix()) &&
				!templateFile.toLowerCase().endsWith(ReportTemplate.EXCEL.getSuffix()) &&
				!templateFile.toLowerCase().endsWith(ReportTemplate.FLASH.getSuffix()) &&
				!templateFile.toLowerCase().endsWith(ReportTemplate.XSLFO.getSuffix()) &&
				!templateFile.toLowerCase().endsWith(ReportTemplate.ETEXT.getSuffix()) &&
				!templateFile.toLowerCase().endsWith(ReportTemplate.XPT.getSuffix()) &&
				!templateFile.toLowerCase().endsWith(ReportTemplate.XPA.getSuffix()) &&
				!templateFile.toLowerCase().endsWith(ReportTemplate.XSL.getSuffix())
		){
			return false;
		}
		return true;
	}
	
	/**
	 * Checks the same nine kinds, matched on the lower-cased type name instead of the suffix.
	 */
	public boolean validateTemplateType(String templateType)
	{
		//validate template suffix/type
		if (!templateType.toLowerCase().equals(ReportTemplate.RTF.getType()) &&
				!templateType.toLowerCase().equals(ReportTemplate.PDF.getType()) &&
				!templateType.toLowerCase().equals(ReportTemplate.EXCEL.getType()) &&
				!templateType.toLowerCase().equals(ReportTemplate.FLASH.getType()) &&
				!templateType.toLowerCase().equals(ReportTemplate.XSLFO.getType()) &&
				!templateType.toLowerCase().equals(ReportTemplate.ETEXT.getType()) &&
				!templateType.toLowerCase().equals(ReportTemplate.XPT.getType()) &&
				!templateType.toLowerCase().equals(ReportTemplate.XPA.getType()) &&
				!templateType.toLowerCase().equals(ReportTemplate.XSL.getType())  
		){
			return false;
		}
		return true;
	}
	
	/**
	 * Maps a type name to its file suffix. Null or empty input gives null, but any other
	 * unrecognised type falls back to the RTF suffix, so the result never marks a type as unknown.
	 */
	public String convertTemplateTypeToSuffix(String templateType)
	{
		if (templateType == null || templateType.equals(""))
			return null;
		
		if (templateType.toLowerCase().equals(ReportTemplate.RTF.getType()))
			return ReportTemplate.RTF.getSuffix();
		if (templateType.toLowerCase().equals(ReportTemplate.PDF.getType()))
			return ReportTemplate.PDF.getSuffix();
		if (templateType.toLowerCase().equals(ReportTemplate.EXCEL.getType()))
			return ReportTemplate.EXCEL.getSuffix();
		if (templateType.toLowerCase().equals(ReportTemplate.FLASH.getType()))
			return ReportTemplate.FLASH.getSuffix();
		if (templateType.toLowerCase().equals(ReportTemplate.XSLFO.getType()))
			return ReportTemplate.XSLFO.getSuffix();
		if (templateType.toLowerCase().equals(ReportTemplate.ETEXT.getType()))
			return ReportTemplate.ETEXT.getSuffix();
		if (templateType.toLowerCase().equals(ReportTemplate.XPT.getType()))
			return ReportTemplate.XPT.getSuffix();
		if (templateType.toLowerCase().equals(ReportTemplate.XPA.getType()))
			return ReportTemplate.XPA.getSuffix();
		if (templateType.toLowerCase().equals(ReportTemplate.XSL.getType()))
			return ReportTemplate.XSL.getSuffix();
	
		//default suffix
		return ReportTemplate.RTF.getSuffix();
	}
	
	/**
	 * Reverse of convertTemplateTypeToSuffix. Checks run in the listed order and the first match
	 * wins, which matters if one suffix ends another. Unmatched names fall back to the RTF type,
	 * while null or empty input gives null.
	 */
	public String getTemplateTypeFromFileName(String templateFile)
	{
		if (templateFile == null || templateFile.equals(""))
			return null;
		
		if (templateFile.toLowerCase().endsWith(ReportTemplate.RTF.getSuffix()))
			return ReportTemplate.RTF.getType();
		if (templateFile.toLowerCase().endsWith(ReportTemplate.PDF.getSuffix()))
			return ReportTemplate.PDF.getType();
		if (templateFile.toLowerCase().endsWith(ReportTemplate.EXCEL.getSuffix()))
			return ReportTemplate.EXCEL.getType();
		if (templateFile.toLowerCase().endsWith(ReportTemplate.FLASH.getSuffix()))
			return ReportTemplate.FLASH.getType();
		if (templateFile.toLowerCase().endsWith(ReportTemplate.XSLFO.getSuffix()))
			return ReportTemplate.XSLFO.getType();
		if (templateFile.toLowerCase().endsWith(ReportTemplate.ETEXT.getSuffix()))
			return ReportTemplate.ETEXT.getType();
		if (templateFile.toLowerCase().endsWith(ReportTemplate.XPT.getSuffix()))
			return ReportTemplate.XPT.getType();
		if (templateFile.toLowerCase().endsWith(ReportTemplate.XPA.getSuffix()))
			return ReportTemplate.XPA.getType();
		if (templateFile.toLowerCase().endsWith(ReportTemplate.XSL.getSuffix()))
			return ReportTemplate.XSL.getType();
	
		//default is rtf
		return ReportTemplate.RTF.getType();
	}

	/**
	 * Copies the data model's stored sample XML into memory and returns null when no sample file
	 * exists. On any failure, only the message is logged and whatever was copied so far is
	 * returned, so the result may be partial.
	 */
	public ByteArrayOutputStream processSampleData(DataModel dataModel)
	{
		InputStream is = null;
		ByteArrayOutputStream os = null;
		
		try 
		{
			BipFile sampleDataFile = dataModel.getSampleXMLFile();

			
			if (sampleDataFile != null)
			{
				is = sampleDataFile.getInputStream() ;
				os = new ByteArrayOutputStream();
				
				copy(is, os);
			}
			else
			{
				// Only logs; os stays null, so the caller receives null.
				Logger.log("Could not find sample data files:" +
						"Fall back calling datamodel to generate sample data", Logger.STATEMENT);
				
				
			}

			return os;
		} 
		catch (Exception ex)
		{
			Logger.log(ex.getMessage(), Logger.ERROR);
			
			return os;
		}
		finally
		{
			// Closing a ByteArrayOutputStream has no effect, so the returned buffer stays
			// readable.
			IOUtil.closeInputStream(is);
			IOUtil.closeOutputStream(os);
		}
	}
	
	/**
	 * Copies until end of stream, writing only the bytes each read returned. Neither stream is
	 * closed here; the caller owns both.
	 */
	private static void copy(InputStream in, OutputStream out) throws IOException 
	{

      byte[] b = new byte[IO_BUFFER_SIZE];
      int read;
      while ((read = in.read(b)) != -1) 
      {
         out.write(b, 0, read);
      }
	}
	
	 /**
	  * Scans the given bytes with ScanUtils and returns its message. Null or empty data skips
	  * scanning and returns null. Scan and IO failures log the path for context and are rethrown
	  * wrapped in OperationFailedException.
	  */
	 public Message scan(byte[] data, String path)
	    throws OperationFailedException
	  {
		 if ((data == null) || (data.length == 0)) 
			 return null;
		 
	    InputStream bais = new ByteArrayInputStream(data);
	    try {
	      return ScanUtils.scan(bais);
	    }
	    catch (ScanException e)
	    {
	      Logger.log(this, "path: " + path, Logger.EXCEPTION);
	      Logger.log(this, e, Logger.EXCEPTION);
	      throw new OperationFailedException(e);
	    } catch (IOException e) {
	      Logger.log(this, "path: " + path, Logger.EXCEPTION);
	      Logger.log(this, e, Logger.EXCEPTION);
	      throw new OperationFailedException(e);
	    }
	  }
	
	 /**
	  * Maps a single-letter job status code to a label; for example, G gives Cancelling. Unlisted
	  * codes, including lower-case letters, give null.
	  */
	 public String translateJobStatus(char status) {
			String retStatus = null;
			if (status == 'R')
				retStatus = "Running";
			else if (status == 'S')
				retStatus = "Success";
			else if (status == 'F')
				retStatus = "Failed";
			else if (status == 'G')
				retStatus = "Cancelling";
			else if (status == 'C')
				retStatus = "Canceled";
			else if (status == 'O')
				retStatus = "Output has Error";
			else if (status == 'D')
				retStatus = "Delivery has Error";
			else if (status == 'E')
				retStatus = "Update Status has Error";
			else if (status == 'T')
				retStatus = "Deleted";
			else if (status == 'H')
				retStatus = "Scheduled";
			else if (status == 'P')
				retStatus = "Suspended";
			else if (status == 'K')
				retStatus = "Skipped";
			else if (status == 'U')
				retStatus = "Unknown";

			return retStatus;
		}
	 
	 /**
	  * Only O and R are known; any other code gives null.
	  */
	 public String translateRunType(char runType) {
			String retType = null;
			if (runType == 'O')
				retType = "Run Only Once";
			else if (runType == 'R')
				retType = "Run Recursively";
			return retType;
		}

		public String translateJobType(char jobType) {
			String retType = null;

			if (jobType == 'S')
				retType = "Submit";
			else if (jobType == 'I')
				retType = "Instance";
			else if (jobType == 'B')
				retType = "Burst";

			return retType;
		}
		
		/**
		 * Uses the same catalog path check as validateReportName.
		 */
		public boolean validateFileName(String filename)
		{
			return UIUtils.validateCatalogPath(filename);
		}
		
		/**
		 * Reads all bytes in 256-byte chunks, then closes the caller's stream, so that stream
		 * cannot be reused afterwards. If a read throws, the method exits before the close calls.
		 */
		public byte[] inputStreamToBytes(InputStream in) throws IOException {
		    ByteArrayOutputStream out = new ByteArrayOutputStream(256);
		    byte[] b = new byte[256];
		    int len = 0;
		    while((len = in.read(b)) != -1)
		        out.write(b, 0, len);
		    out.flush();
		    in.close();
		    out.close();
		    return out.toByteArray();		    
		}  
		
		/**
		 * Decodes the stream as UTF-8 and closes it even when reading fails. A null stream gives
		 * an empty string rather than null.
		 */
		public String inputStreamToString(InputStream is) throws IOException {
		    if (is != null) {
		        Writer writer = new StringWriter();

		        char[] buffer = new char[1024];
		        try {
		            Reader reader = new BufferedReader(
		                    new InputStreamReader(is, "UTF-8"));
		            int n;
		            while ((n = reader.read(buffer)) != -1) {
		                writer.write(buffer, 0, n);
		            }
		        } finally {
		            is.close();
		        }
		        return writer.toString();
		    } else {        
		        return "";
		    }
		}

	/**
	 * True when the path exists and is writable, or does not exist and can be created as
	 * directories. An existing writable file that is not a directory also passes. Null gives
	 * false, and each failure is logged.
	 */
	public boolean validateWriteableFilePath(String cachePath)
	{
		File f;
		
		if (cachePath == null)
			return false;
		
		f = new File(cachePath);
		if (f.exists()) 
		{
			if (!f.canWrite())
			{
				Logger.log("Can not write to temporary directory: " + cachePath, Logger.ERROR);
				return false;
			}
		}
		else
		{
			try
			{
				// The isDirectory test accepts a directory that appeared between the exists check
				// and mkdirs, for example one created by another thread.
				if (!f.mkdirs() && !f.isDirectory())
				{
					Logger.log("Can not create directory: " + cachePath, Logger.ERROR);
					return false;
				}
			}
			catch (Exception e)
			{
				Logger.log("Can not create directory: " + cachePath, Logger.ERROR);
				return false;
			}
		}
		
		return true;
	}
		
	/**
	 * Deletes the direct children of a directory and ignores each delete result. A non-empty
	 * subdirectory stays, because File.delete removes only empty directories. Always returns true,
	 * even when nothing was deleted or the argument is not a directory.
	 */
	public boolean emptyDirectory(File tempDir)
	{
		if (tempDir.isDirectory())
		{
			File[] fs = tempDir.listFiles();
			for(int i = 0; ((fs != null) && (i < fs.length)); i++)
			{
				if (fs[i] != null)
				{
					fs[i].delete();
				}
			}
		}
		
		return true;
	}
}
