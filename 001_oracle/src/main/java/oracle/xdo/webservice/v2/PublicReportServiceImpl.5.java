package oracle.xdo.webservice.v2;

import java.io.ByteArrayInputStream;
import oracle.xdo.common.log.Logger;
import oracle.xdo.server.LayoutManager;
import oracle.xdo.server.ServerException;
import oracle.xdo.server.ServerSession;
import oracle.xdo.service.client.scan.Message;
import oracle.xdo.servlet.resources.ResourceServiceUtil;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.webservice.exception.InvalidParametersException;
import oracle.xdo.webservice.exception.OperationFailedException;
import oracle.xdo.webservice.util.WSUtil;

 /** 
 * Implementation class of the created web service to support the BIP Report creation inside BIP.
 */
public class PublicReportServiceImpl {    
    
    private WSUtil util = new WSUtil();

    /**
     * Returns true when the name has no forward or back slash and, once trimmed, is neither "."
     * nor "..". The caller must pass a non-null name.
     */
    private static boolean isPlainFileName(String name) {
        return name.indexOf('/') < 0 && name.indexOf('\\') < 0
               && !name.trim().equals(".") && !name.trim().equals("..");
    }

  	/**
  	 * Creates a report with no data model and returns its absolute path. The steps are: name
  	 * checks, content scans, file name checks, folder path rebuild, existence check, first commit,
  	 * template and XLIFF upload, then a second commit. Every check runs before the first write.
  	 */
  	public String executeCreateReport(String reportName, 
                                      String folderAbsolutePathURL, 
                                      String templateFileName,
                                      byte[] templateData, 
                                      String XLIFFFileName, 
                                      byte[] XLIFFData,
                                      boolean updateFlag, 
                                      ServerSession sess) throws InvalidParametersException,
                                                                 OperationFailedException {
  		
          reportName = reportName.trim();
          
  		if(reportName == null || reportName.equals("") ) {
  			throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to empty Report Name");
  		} else if(reportName.endsWith(".xdo")) {
                    // Only one trailing ".xdo" is removed, so "Q1.xdo" becomes "Q1". The name
                    // check and the 50-char limit then apply to the stripped name.
                    reportName = reportName.substring(0, reportName.length() - ".xdo".length());
                }
  		
              if(!util.validateReportName(reportName)) {
                  throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to Report Name contains special characters for report ["+reportName);
              }  
  		
            //setting maximum length for Report Name
  		if( reportName.length() > 50 ) {
                  throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to Report Name exceeds maximum length of 50 chars for report ["+reportName);
          }
                        
           //**********************
  		  //template data scan
  		  //**********************
  		if( templateData != null && templateData.length > 0 ) {
  			String path = "report name: " + reportName + ", folder abs path: " + folderAbsolutePathURL + ", template filename: " + templateFileName;
   		  // Both scans run before anything is written to the repository. Any result whose code
   		  // type is not 1 aborts the call. The path text is only used in the log, and it carries
   		  // the template file name as the caller passed it, which may be null before it is
   		  // defaulted.
   		  Message message = util.scan(templateData, path);                                                      
   		  if( message != null && message.getCodeType() != 1 ) {
   			  Logger.log(this, message.getCode() + ": " + message.getLogMessage(), 4);
   			  Logger.log(this, path , 4 );
   			  throw new OperationFailedException(message.getCode() + ": " + message.getMessage());
  		  } 
  		}
  			    
     if( XLIFFData != null && XLIFFData.length > 0 ) {
       //**********************
       //XLIFFData 
       //**********************          
       String path = "report name: " + reportName + ", folderAbsolutePathU" +
              "RL: " + folderAbsolutePathURL + ", xliff filename: " + XLIFFFileName;
       Message message = util.scan( XLIFFData, path );
       if( message != null && message.getCodeType() != 1 ) {
          Logger.log(this, message.getCode() + ": " + message.getLogMessage(), 4);
          Logger.log(this, path , 4 );
          throw new OperationFailedException(message.getCode() + ": " + message.getMessage());
  				
       } 
     }
  		    
  		    boolean bUploadTemplate = true;
  		    if(templateData != null && templateData.length != 0 ) {
	  		    if(templateFileName == null || templateFileName.equals("")) { //default template file name if not provided
					// The default name is used only when template data is present. "Q1" with no
					// file name uploads as "Q1.rtf".
					templateFileName = reportName + ".rtf";
				}
  		    } else {
  		    	bUploadTemplate = false;
  		    }
  		    
  			// A template file name given without template data is still validated even though
  			// nothing is uploaded.
  			if(templateFileName != null && !templateFileName.equals("") && !util.validateTemplateFileName(templateFileName)) {	
  				throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to Template File type for Template ["+templateFileName+"]");
  			}
  				
  			// The XLIFF name is stored directly under the report path, so it must contain no "/"
  			// or "\" and must not be "." or "..". The check runs even when no XLIFF data is sent.
  			if(XLIFFFileName != null && !XLIFFFileName.equals("") && !isPlainFileName(XLIFFFileName)) {
  				throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to invalid XLIFF File Name ["+XLIFFFileName+"]");
  			}

             /*Folder Name validation*/
  			String new_folderAbsolutePath = "";
  			String[] folderNms = folderAbsolutePathURL.split("/");
  			String newFolderNm = null;
               for( int i = 0; i < folderNms.length; i++) {
            	   //setting maximum length for Folder Name
            	   if ( folderNms[i].trim().length() > 50 ) {
                       // The limit counts the trimmed segment, including any leading "~".
                       throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to Folder Name exceeds maximum length of 50 chars for folder ["+folderNms[i]);
            	   } else if( !folderNms[i].trim().equals("") ) {
                       // Only the first kept segment may start with "~". The "~" is dropped for
                       // the name check but kept in the rebuilt path, so "~user/Sales" becomes
                       // "/~user/Sales". A "~" on any later segment is passed to the check as part
                       // of the name.
                       if (new_folderAbsolutePath.equals("") && folderNms[i].startsWith("~")) {
                                  Logger.log("The first Folder Name = " + folderNms[i] , 1);
                                  newFolderNm = folderNms[i].substring(1);
                       } else {
                           newFolderNm = folderNms[i];
                       }
                       if(!util.validateReportName(newFolderNm.trim())) {
                           throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to Folder Name contains special characters for folder ["+folderNms[i]);  
                       }
                       // Segments are trimmed and blank ones skipped, so repeated or edge slashes
                       // collapse. For example, "/ Sales //Q1/" becomes "/Sales/Q1". The rebuilt
                       // path is either empty or starts with "/" and never ends with "/".
                       new_folderAbsolutePath += "/" + folderNms[i].trim();
                   }
             }    
             folderAbsolutePathURL = new_folderAbsolutePath;
             /*end Folder Name validation*/
             
  			String reportAbsolutePath = null;
  			if(folderAbsolutePathURL != null && folderAbsolutePathURL.endsWith("/")) {
  				reportAbsolutePath = folderAbsolutePathURL + reportName + ".xdo";
  			} else {
  				// Because the rebuilt folder never ends with "/", this branch builds the path. For
  				// example, "/Sales" and "Q1" give "/Sales/Q1.xdo", and an empty folder gives
  				// "/Q1.xdo".
  				reportAbsolutePath = folderAbsolutePathURL + "/" + reportName + ".xdo";
  			}
  			
  			if( reportAbsolutePath == null || reportAbsolutePath.equals("") ) {
  				throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to empty Report's Absolute Path");
  			} else if( !reportAbsolutePath.startsWith("/")) {
  				reportAbsolutePath = "/"+reportAbsolutePath;
  			}
  			
              // With updateFlag true the existence check is skipped and both commits go to the
              // existing path.
              if (!updateFlag && (sess.exists(reportAbsolutePath))) { 
                  //throw error if report exists and update flag is false
                  Logger.log("PublicReportService::executeCreateReport Failure: Due to Report with Path ["+(reportAbsolutePath)+"] already exist!", 5);
                  // The call is rejected before any definition is created, so an existing report
                  // is left untouched.
                  throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: Due to Report with Path ["+(reportAbsolutePath)+"] already exist!");
              }
              
  			//create report defn
  			oracle.xdo.server.ReportDefinition reportDefn = 
                      sess.createReportDefinition(null);//passing null as there is no data model
  			// A null definition stops the call before anything is committed.
  			if (reportDefn == null) {
  				Logger.log("PublicReportService::executeCreateReport Failure: due to unable to create ReportDefinition", 5);
  				throw new OperationFailedException("PublicReportService::executeCreateReport Failure: Due to unable to create new Report Definition for ReportAbsolutePath ["+reportAbsolutePath+"]");
  			}
  			
  			// first commit the report definition
  			try {
  				// The bare definition is committed at the report path before any template file is
  				// stored under that path. If a later step fails, this first commit stays in place.
  				sess.commitReport(reportAbsolutePath, reportDefn);	// commits the report to repository
  			} catch (ServerException se) {
                          Logger.log("PublicReportService::executeCreateReport Failure:" +
                                     " for creating new report with empty report definition as AbsolutePath"+
                                     "["+reportAbsolutePath+"] due to " + se.getStackTrace(), 
                                     5);
  				throw new OperationFailedException("PublicReportService::executeCreateReport Failure: Due to unable to create new Report with empty report definition as AbsolutePath ["+reportAbsolutePath+"] due to "+se);
  			}


  			//if templateData is provided then create template
  			if(!bUploadTemplate) {
				// Without template data the report is left with no layout. XLIFF data is then
				// scanned but never stored, because XLIFF is uploaded only together with a
				// template.
				return reportAbsolutePath;	  	  			  			  			  			  
  			}
  			
  			LayoutManager layout = sess.getLayoutManager();
  			ByteArrayInputStream bais = null;
  			ByteArrayInputStream bais_xliff = null;
  			try {		
                          bais = new ByteArrayInputStream(templateData);
                          layout.commitReportTemplate(reportAbsolutePath, 
                                                      templateFileName, bais);
                          if(XLIFFData != null && XLIFFData.length != 0) { //Upload the XLIFFData
                              if(XLIFFFileName == null || XLIFFFileName.equals("")) {//default xliff filename
                                  XLIFFFileName = reportName + ".xlf";
                              }
                              bais_xliff = new ByteArrayInputStream(XLIFFData);
                              layout.commit(reportAbsolutePath, XLIFFFileName, bais_xliff);
                          }
  			} catch ( ServerException se ) {
  				Logger.log( se, 5 );
  				throw new OperationFailedException("PublicReportService::executeCreateReport Failure: Unable to create new template for Report ["+reportAbsolutePath+"] Due to "+se);
  			}finally {
  				// The finally block runs on both success and failure. When no XLIFF was sent,
  				// bais_xliff is still null here.
  				IOUtil.closeInputStream(bais);
                          IOUtil.closeInputStream(bais_xliff);
  			}
			// The default template name must equal the name given to the template below. Both are
			// "Default Template".
			reportDefn.setDefaultTemplateName("Default Template");
			oracle.xdo.server.LayoutTemplate template=null;
			template = layout.createTemplate();
			template.setName("Default Template");
			// The template URL is the bare file name that was uploaded under the report path, not
			// a full path.
			template.setURL(templateFileName);
			String extension = ResourceServiceUtil.getExtension(templateFileName);
	        ResourceType subType = ResourceType.getType(extension);
	        if( subType != null ) {
	        	template.setType(subType.toString());
	        } else {
	        	// An extension with no known resource type falls back to "rtf".
	        	template.setType("rtf");
	        }
	        // The formats are set to null here rather than to a list.
	        template.setFormats((String[][])null);  
			reportDefn.addLayoutTemplate(template);
			
			try {
				// This second commit stores the same path again, now holding the default layout
				// that points at the uploaded template file.
				sess.commitReport(reportAbsolutePath, reportDefn);	// commits the report to repository
			} catch(ServerException se) {
				Logger.log("PublicReportService::executeCreateReport Failure: for creating new report as AbsolutePath"+
                                           "["+reportAbsolutePath+"] due to " + se.getStackTrace(), 
                                           5);
                                throw new OperationFailedException("PublicReportService::executeCreateReport Failure: Due to unable to create new Report as AbsolutePath ["+reportAbsolutePath+"] due to "+se);
			}
			
  		return reportAbsolutePath;
  	}
  	
      /**
       * Same steps as executeCreateReport, except the report definition is built from
       * dataModelURL. dataModelURL is not validated here.
       */
      public String executeCreateReportWithDataModel(String reportName, 
                                                     String folderAbsolutePathURL,
                                                     String dataModelURL, 
                                                     String templateFileName,
                                                     byte[] templateData, 
                                                     String XLIFFFileName, 
                                                     byte[] XLIFFData,
                                                     boolean updateFlag, 
                                                     ServerSession sess) throws InvalidParametersException,
                                                                                OperationFailedException {
    		
            reportName = reportName.trim();
            
    		if(reportName == null || reportName.equals("") ) {
    			throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to empty Report Name");
    		} else if(reportName.endsWith(".xdo")) {
                      reportName = reportName.substring(0, reportName.length() - ".xdo".length());
                  }
    		
                if(!util.validateReportName(reportName)) {
                    throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to Report Name contains special characters for report ["+reportName);
                }  
    		
              //setting maximum length for Report Name
    		if( reportName.length() > 50 ) {
                    throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to Report Name exceeds maximum length of 50 chars for report ["+reportName);
            }
                          
             //**********************
    		  //template data scan
    		  //**********************
    		if( templateData != null && templateData.length > 0 ) {
    			String path = "report name: " + reportName + ", folder abs path: " + folderAbsolutePathURL + ", template filename: " + templateFileName;
     		  // Scans finish before any repository write. A code type other than 1 aborts the
     		  // call.
     		  Message message = util.scan(templateData, path);                                                      
     		  if( message != null && message.getCodeType() != 1 ) {
     			  Logger.log(this, message.getCode() + ": " + message.getLogMessage(), 4);
     			  Logger.log(this, path , 4 );
     			  throw new OperationFailedException(message.getCode() + ": " + message.getMessage());
    		  } 
    		}
    			    
      if( XLIFFData != null && XLIFFData.length > 0 ) {
         //**********************
         //XLIFFData 
         //**********************          
         String path = "report name: " + reportName + ", folderAbsoluteP" +
                "athURL: " + folderAbsolutePathURL + ", xliff filename: " + 
                XLIFFFileName;
         Message message = util.scan( XLIFFData, path );
         if( message != null && message.getCodeType() != 1 ) {
            Logger.log(this, message.getCode() + ": " + message.getLogMessage(), 4);
            Logger.log(this, path , 4 );
            throw new OperationFailedException(message.getCode() + ": " + message.getMessage());
    				
         } 
       }
    		    
    		    boolean bUploadTemplate = true;
    		    if(templateData != null && templateData.length != 0 ) {
  	  		    if(templateFileName == null || templateFileName.equals("")) { //default template file name if not provided
  					templateFileName = reportName + ".rtf";
  				}
    		    } else {
    		    	bUploadTemplate = false;
    		    }
    		    
    			if(templateFileName != null && !templateFileName.equals("") && !util.validateTemplateFileName(templateFileName)) {	
    				throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to Template File type for Template ["+templateFileName+"]");
    			}
    			
    			// The XLIFF name must be a single file name under the report path, with no slashes
    			// and not "." or "..".
    			if(XLIFFFileName != null && !XLIFFFileName.equals("") && !isPlainFileName(XLIFFFileName)) {
    				throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to invalid XLIFF File Name ["+XLIFFFileName+"]");
    			}

  				/*Folder Name validation*/
  				String new_folderAbsolutePath = "";
  				String[] folderNms = folderAbsolutePathURL.split("/");
                String newFolderNm = null;
  				for( int i = 0; i < folderNms.length; i++) {
  					//setting maximum length for Folder Name
  					if ( folderNms[i].trim().length() > 50 ) {
  						throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to Folder Name exceeds maximum length of 50 chars for folder ["+folderNms[i]);
  					} else if( !folderNms[i].trim().equals("") ) {
                        // Same "~" rule as in executeCreateReport. Only the first kept segment may
                        // carry it, and it is kept in the rebuilt path.
                        if (new_folderAbsolutePath.equals("") && folderNms[i].startsWith("~")) {
            			               Logger.log("The first Folder Name = " + folderNms[i] , 1);
                                newFolderNm = folderNms[i].substring(1);
                        } else {
                            newFolderNm = folderNms[i];
                        }
  						if(!util.validateReportName(newFolderNm.trim())) {
  							throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to Folder Name contains special characters for folder ["+folderNms[i]);  
  						}
  						// Trimmed, non-blank segments only. The result is empty or has the form
  						// "/A/B", never ending in "/".
  						new_folderAbsolutePath += "/" + folderNms[i].trim();
    				}    
  				}
  				folderAbsolutePathURL = new_folderAbsolutePath;
  				/*end Folder Name validation*/
    			String reportAbsolutePath = null;
    			if(folderAbsolutePathURL != null && folderAbsolutePathURL.endsWith("/")) {
    				reportAbsolutePath = folderAbsolutePathURL + reportName + ".xdo";
    			} else {
    				reportAbsolutePath = folderAbsolutePathURL + "/" + reportName + ".xdo";
    			}
    			
    			if( reportAbsolutePath == null || reportAbsolutePath.equals("") ) {
    				throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to empty Report's Absolute Path");
    			} else if( !reportAbsolutePath.startsWith("/")) {
    				reportAbsolutePath = "/"+reportAbsolutePath;
    			}
    			
    			if (!updateFlag && (sess.exists(reportAbsolutePath))) {
                            //throw error if report exists and update flag is false
                            Logger.log("PublicReportService::executeCreateReport Failure: Due to Report with Path ["+(reportAbsolutePath)+"] already exist!", 5);
                            throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: Due to Report with Path ["+(reportAbsolutePath)+"] already exist!");
                        }
    								
  			//create report defn
  			oracle.xdo.server.ReportDefinition reportDefn = sess.createReportDefinition(dataModelURL);
  			if (reportDefn == null) {
  				Logger.log("PublicReportService::executeCreateReport Failure: due to unable to create ReportDefinition", 5);
  				throw new OperationFailedException("PublicReportService::executeCreateReport Failure: Due to unable to create new Report Definition for ReportAbsolutePath ["+reportAbsolutePath+"]");
  			}
  			
  			// first commit the report definition
  			try {
  				// The report is committed before template files are stored under its path. It
  				// remains if a later step fails.
  				sess.commitReport(reportAbsolutePath, reportDefn);	// commits the report to repository
  			} catch (ServerException se) {
                          Logger.log("PublicReportService::executeCreateReport Failure:" +
                                     " for creating new report with empty report definition as AbsolutePath"+
                                     "["+reportAbsolutePath+"] due to " + se.getStackTrace(), 
                                     5);
  				throw new OperationFailedException("PublicReportService::executeCreateReport Failure: Due to unable to create new Report with empty report definition as AbsolutePath ["+reportAbsolutePath+"] due to "+se);
  			}


  			//if templateData is provided then create template
  			if(!bUploadTemplate) {
  				// XLIFF data is stored only together with template data, so it is dropped here
  				// after being scanned.
  				return reportAbsolutePath;	  	  			  			  			  			
  			}
  			
  			LayoutManager layout = sess.getLayoutManager();
  			ByteArrayInputStream bais = null;
  			ByteArrayInputStream bais_xliff = null;
  			try {		
  				bais = new ByteArrayInputStream(templateData);		
  				layout.commitReportTemplate(reportAbsolutePath, templateFileName, bais);
  				if(XLIFFData != null && XLIFFData.length != 0) { //Upload the XLIFFData
  					if(XLIFFFileName == null || XLIFFFileName.equals("")) {//default xliff filename
  						XLIFFFileName = reportName + ".xlf";
  					}
  					bais_xliff = new ByteArrayInputStream(XLIFFData);
  					layout.commit(reportAbsolutePath, XLIFFFileName, bais_xliff);
  				}
  			} catch ( ServerException se ) {
  				Logger.log( se, 5 );
  				throw new OperationFailedException("PublicReportService::executeCreateReport Failure: Unable to create new template for Report ["+reportAbsolutePath+"] Due to "+se);
  			}finally {
  				IOUtil.closeInputStream(bais);
  				IOUtil.closeInputStream(bais_xliff);
  			}
			reportDefn.setDefaultTemplateName("Default Template");
			oracle.xdo.server.LayoutTemplate template=null;
			template = layout.createTemplate();
			template.setName("Default Template");
			// The URL is the bare file name stored under the report path by commitReportTemplate
			// above.
			template.setURL(templateFileName);
			String extension = ResourceServiceUtil.getExtension(templateFileName);
	        ResourceType subType = ResourceType.getType(extension);
	        if( subType != null ) {
	        	template.setType(subType.toString());
	        } else {
	        	template.setType("rtf");
	        }
	        template.setFormats((String[][])null);  
			reportDefn.addLayoutTemplate(template);
			
			try {
				// Recommits the same path with the default layout added.
				sess.commitReport(reportAbsolutePath, reportDefn);	// commits the report to repository
			} catch(ServerException se) {
				Logger.log("PublicReportService::executeCreateReport Failure: for creating new report as AbsolutePath"+
                                           "["+reportAbsolutePath+"] due to " + se.getStackTrace(), 
                                           5);
                            throw new OperationFailedException("PublicReportService::executeCreateReport Failure: Due to unable to create new Report as AbsolutePath ["+reportAbsolutePath+"] due to "+se);
			}
			
    		return reportAbsolutePath;
    	}

}
