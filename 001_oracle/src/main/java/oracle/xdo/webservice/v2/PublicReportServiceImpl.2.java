package oracle.xdo.webservice.v2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.server.Report;
import oracle.xdo.server.ServerSession;
import oracle.xdo.servlet.CoreProcessor;
import oracle.xdo.servlet.CreateException;
import oracle.xdo.servlet.DocumentFormat;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.HiddenParameterDefinition;
import oracle.xdo.servlet.ParameterDefinition;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportModelContextImpl;
import oracle.xdo.servlet.ReportRepository;
import oracle.xdo.servlet.SelectParameterDefinition;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.bind.ReportParameterBoundValue;
import oracle.xdo.servlet.dataengine.DataProcessorFactory;
import oracle.xdo.servlet.resources.ResourceServiceUtil;
import oracle.xdo.servlet.resources.catalog.DataModel;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.template.RTFProcessor;
import oracle.xdo.webservice.BIPDataSource;
import oracle.xdo.webservice.exception.InvalidParametersException;
import oracle.xdo.webservice.exception.OperationFailedException;
import oracle.xdo.webservice.util.WSUtil;

public class PublicReportServiceImpl {

	private WSUtil util = new WSUtil();

	
	/**
	 * transformReportRequest method is used to create ReportRequest object from a list of attribute values from 
	 * ReportRequest
	 * 
	 * @param sess: the current server session
	 * @param bipReportRequest: the object contains the report request properties
	 * @param report: the report model if got
	 * @param ctx: the context contained Report Model if got
	 * @return the created server ReportRequest object 
	 */
	public oracle.xdo.server.ReportRequest transformReportRequest(
			ServerSession sess,
			ReportRequest bipReportRequest,
			Report report,
			ReportContext ctx)	throws OperationFailedException {
		
		String reportAbsPath = bipReportRequest.getReportAbsolutePath();

		oracle.xdo.server.ReportRequest reportRequest = sess.createReportRequest(reportAbsPath);

		if(null == reportRequest) {
			Logger.log("PublicReportService::transformReportRequest Failure: Due to unable to create ReportRequest for [" + reportAbsPath + "]", 5);
			throw new OperationFailedException("PublicReportService::transformReportRequest Failure: Due to unable to create ReportRequest for [" + reportAbsPath + "]");
		}

		if(bipReportRequest.getAttributeFormat() != null && !bipReportRequest.getAttributeFormat().equals("")) {
			reportRequest.setAttribute("_xf", bipReportRequest.getAttributeFormat());
		}
		
		XDOPrincipal user = (XDOPrincipal)GlobalUser.get(); 
		if(bipReportRequest.getAttributeLocale() != null && !bipReportRequest.getAttributeLocale().equals("")) {
			String locale = bipReportRequest.getAttributeLocale().replaceAll("-","_");
			//convert language tag to local String;
			reportRequest.setAttribute("_xl", locale);
			NLSUtils.bindReportLocale(user, locale);
		}
		if(bipReportRequest.getAttributeTimezone() != null && !bipReportRequest.getAttributeTimezone().equals("")) {
			reportRequest.setAttribute("_xtz", bipReportRequest.getAttributeTimezone());
		}
		if(bipReportRequest.getAttributeCalendar() != null && !bipReportRequest.getAttributeCalendar().equals("")) {
			reportRequest.setAttribute("_xcal", bipReportRequest.getAttributeCalendar());
		}
		
		Logger.log("********** By Pass DocumentCache is " + bipReportRequest.isByPassCache());
		if(bipReportRequest.isByPassCache()) {
			Logger.log("PublicReportService::set Report Request Cache flag to false");
			reportRequest.setAttribute("_cache", "false");
		} else {
			reportRequest.setAttribute("_cache", "true");
		}
		
		String templateId = null;
		if(bipReportRequest.getAttributeTemplate() != null && !bipReportRequest.getAttributeTemplate().equals("")) {
			reportRequest.setAttribute("_xt", bipReportRequest.getAttributeTemplate());
			templateId = bipReportRequest.getAttributeTemplate();
		}
		BIPDataSource dataSource = bipReportRequest.getDynamicDataSource();
		if (dataSource != null){
			if (dataSource.getFileDataSource() != null){
				reportRequest.setAttribute("dyn_type", "file");
				if (dataSource.getFileDataSource().getDynamicDataSourcePath() != null && !dataSource.getFileDataSource().getDynamicDataSourcePath().equals("")){
					reportRequest.setAttribute("dyn_data_path", dataSource.getFileDataSource().getDynamicDataSourcePath());				
				}
			}else if (dataSource.getJDBCDataSource() != null){
				reportRequest.setAttribute("dyn_type", "jdbc");
				if (dataSource.getJDBCDataSource().getJDBCDriverClass() != null && !dataSource.getJDBCDataSource().getJDBCDriverClass().equals("")){
					reportRequest.setAttribute("dyn_jdbc_dirver", dataSource.getJDBCDataSource().getJDBCDriverClass());
				}
				if (dataSource.getJDBCDataSource().getJDBCURL() != null && !dataSource.getJDBCDataSource().getJDBCURL().equals("")){
					reportRequest.setAttribute("dyn_jdbc_url", dataSource.getJDBCDataSource().getJDBCURL());				
				}
				if (dataSource.getJDBCDataSource().getJDBCUserName() != null && !dataSource.getJDBCDataSource().getJDBCUserName().equals("")){
					reportRequest.setAttribute("dyn_jdbc_username", dataSource.getJDBCDataSource().getJDBCUserName());
				}
				if (dataSource.getJDBCDataSource().getJDBCPassword() != null && !dataSource.getJDBCDataSource().getJDBCPassword().equals("")){
					reportRequest.setAttribute("dyn_jdbc_password", dataSource.getJDBCDataSource().getJDBCPassword());
				}				
				if (dataSource.getJDBCDataSource().getDataSourceName() != null && !dataSource.getJDBCDataSource().getDataSourceName().equals("")){
					reportRequest.setAttribute("dyn_datasource_name", dataSource.getJDBCDataSource().getDataSourceName());
				}				
			}
		}
		ParamNameValue[] paramNmVals = bipReportRequest.getParameterNameValues()!= null ? bipReportRequest.getParameterNameValues().getListOfParamNameValues() : null;
		int len = 0;
		boolean bTemplateParameter = false;
		if(paramNmVals != null) {
			len = paramNmVals.length;
			String key = null;
			ParamNameValue paramNmVal = null;
			for(int i = 0; i < len; i++) {
				paramNmVal = paramNmVals[i];
				key = paramNmVal.getName();	
				if(paramNmVal.isTemplateParam()) {
					bTemplateParameter = true;
					break;
				}
			}
		}
		Hashtable template_params = null;
		if(bTemplateParameter) {
			ParamNameValue[] retParams = null;
			if((templateId == null || templateId.equals("")) && null != ctx && null != ctx.getDefaultTemplate()) {
				templateId = ctx.getDefaultTemplate().getName();
			}

			if(templateId != null && !templateId.equals("")) {
				Locale loc = null;
				if(bipReportRequest.getAttributeLocale() != null && !bipReportRequest.getAttributeLocale().equals("")) {
					loc = ResourceServiceUtil.toLocale(bipReportRequest.getAttributeLocale());
				}
				
				InputStream is = report.getTemplateContent(templateId, loc);
				RTFProcessor processor = new RTFProcessor(is);
				
				ParameterDefinition paramDefn = null;
				try
				{
					template_params = processor.getUserParameters();
					
					Hashtable paramType = processor.getUserParameterType();
					Hashtable paramLOV = processor.getUserParameterLOV();
					if(template_params != null && !template_params.isEmpty()) {
						Enumeration e = template_params.keys();
						retParams = new ParamNameValue[template_params.size()];
						int i = 0;
						while(e.hasMoreElements()) {
							String paramName = e.nextElement().toString();
							retParams[i] = new ParamNameValue();
							retParams[i].setName(paramName);
							retParams[i].setTemplateParam(true);
							//set default value
							String defaultVal = null;
							defaultVal = null;
							if(template_params.containsKey(paramName)) {
								defaultVal = (String)template_params.get(paramName);
								retParams[i].setDefaultValue(defaultVal != null && !defaultVal.equals("") ? defaultVal : null);
							}
						
							//set parameter data type
							String type = null;
							if(paramType.containsKey(paramName)) {
								type = (String)paramType.get(paramName);
								retParams[i].setDataType(type);
							}
							//set paramter static list of value
							String[] lov = null;
							String defaultVals = "";
							ReportParameterBoundValue bv = null;
							if(paramLOV.containsKey(paramName)) {
								lov = (String[])paramLOV.get(paramName);
								if(lov == null || lov.length == 0 || (lov.length == 1 && lov[0] == null) || (lov.length == 1 && lov[0].equals(""))) {
										
										if(defaultVal != null && !defaultVal.equals("")) {
											//hidden parameter
											paramDefn = new HiddenParameterDefinition();
											paramDefn.setName(paramName);
											if(type != null) {
												paramDefn.setDataType(type);
											}
											paramDefn.setVisible(false);	
											bv = new ReportParameterBoundValue(paramName, defaultVal);
										} else {
											//hidden parameter
											paramDefn = new HiddenParameterDefinition();
											paramDefn.setName(paramName);
											if(type != null) {
												paramDefn.setDataType(type);
											}
											paramDefn.setVisible(false);	
											bv = new ReportParameterBoundValue(paramName, null);
										}				
								} else {
										
										paramDefn = new SelectParameterDefinition();
										paramDefn.setName(paramName);
										paramDefn.setVisible(false);
										retParams[i].setValues(lov);
										Vector v = null;
										for(int j = 0; lov != null && j < lov.length;j++) {
											if(lov.length == 1 && (lov[0] == null || lov[0].equals(""))) {
												break;
											} else {
												if(j == 0) {
													v = new Vector();
												} else {
													//set paramter value
													defaultVals  = defaultVals  + ",";
												}
												v.addElement((String)lov[j]);
												defaultVals  = defaultVals + lov[j];
											}
										}
										if(v != null) {
											((SelectParameterDefinition)paramDefn).setValues(v);
											bv = new ReportParameterBoundValue(paramName, defaultVals, true);
										} else { 
											if(defaultVal != null && !defaultVal.equals("")) {
												v = new Vector();
												v.addElement(defaultVal);
												((SelectParameterDefinition)paramDefn).setValues(v);
												bv = new ReportParameterBoundValue(paramName,defaultVal);
											}					
										}
										
								}	
							} else {
								if(defaultVal != null && !defaultVal.equals("")) {
									//hidden parameter
									paramDefn = new HiddenParameterDefinition();
									paramDefn.setName(paramName);
									if(type != null) {
										paramDefn.setDataType(type);
									}
									paramDefn.setVisible(false);	
									bv = new ReportParameterBoundValue(paramName, defaultVal);
								} else {
									//hidden parameter
									paramDefn = new HiddenParameterDefinition();
									paramDefn.setName(paramName);
									if(type != null) {
										paramDefn.setDataType(type);
									}
									paramDefn.setVisible(false);	
									bv = new ReportParameterBoundValue(paramName, null);
								}						
							}
							if(null != bv) {
								ctx.addParameterDefinition(paramDefn);
								ctx.setBoundValue(paramName, bv);
							}
							i++;
						}
					}
			        
				} catch(oracle.xdo.XDOException xdoe) {
					Logger.log( "RTFProcessor Processing Failure:", xdoe);
					xdoe.printStackTrace(); 
				} catch(Exception ge) {
					Logger.log( "RTFProcessor Processing Failure:", ge);
					ge.printStackTrace();
				} finally //close stream no matter 
	            {  
					IOUtil.closeInputStream(is);
				}
			} 	
		} 
		 
		if(paramNmVals != null) {
			len = paramNmVals.length;
			String key = null;
			ParamNameValue paramNmVal = null;
			for(int i = 0; i < len; i++) {
				paramNmVal = paramNmVals[i];
				key = paramNmVal.getName();	
				Logger.log("Set ReportRequest's parameters key[" + i + "], " + key, 1);
				Logger.log("Set ReportRequest's parameters value[" + i + "], " + paramNmVal.getValues(), 1);		
				if(bTemplateParameter) { //when report is running against template
					if(paramNmVal.getValues() == null && template_params != null) {	//use default value from template property while value is null
						if(template_params.get(key) != null && !template_params.get(key).equals("")) {	
							reportRequest.setParameter(key, (String)template_params.get(key));
						}
					} else {
						reportRequest.setParameters(key, paramNmVal.getValues());	//user manaul set parameter value	
					}
				} else {
					reportRequest.setParameters(key, paramNmVal.getValues());	//user manaul set parameter value
				}
			}
		}	
		
		return reportRequest;
	}
	
	/**
	 * The method getReportXMLData generates XML data based on input ReportRequest.
	 * 
	 * @param sess ServerSession
	 * @param bipReportRequest ReportRequest
	 * @return ReportResponse object
	 * @throws OperationFailedException
	 * @throws InvalidParametersException
	 */
	public ReportResponse getReportXMLData(
			ServerSession sess,
			ReportRequest bipReportRequest)
		throws OperationFailedException, InvalidParametersException {
		if (Logger.isEnabled(1)) Logger.log("PublicReportService::getReportXMLData BEGIN", 1);	
		Long startTm = System.currentTimeMillis();

		if(bipReportRequest == null) {
			throw new InvalidParametersException("PublicReportService::getReportXMLData failed: due to EMPTY ReportRequest");
		}
		String reportAbsPath = bipReportRequest.getReportAbsolutePath();

		if(reportAbsPath == null || reportAbsPath.equals("")) {
			Logger.log("PublicReportService::getReportXMLData failed: due to EMPTY reportAbsolutePath", 5);
			throw new InvalidParametersException("PublicReportService::getReportXMLData failed: due to EMPTY Report Absolute Path");
		}

		if (Logger.isEnabled(1))  Logger.log("ReportAbsPath = " + reportAbsPath, 1); 

		ReportModelContextImpl ctx = null; 

		oracle.xdo.servlet.Report report = null;
		FileOutputStream fout = null;
		ByteArrayInputStream stream = null; 
    	ByteArrayOutputStream baout = null;  
    	ByteArrayOutputStream os = new ByteArrayOutputStream();
		byte[] binaryBytes = null;
		ReportResponse reportResp = new ReportResponse();
		try {
			report = ReportRepository.getReportModel(reportAbsPath);
			
			if(report.getReportContext() instanceof ReportModelContextImpl) {
				ctx = (ReportModelContextImpl)report.getReportContext();
			}

			if(null == ctx) {
				Logger.log("PublicReportService::getReportXMLData failed: due to Empty ReportModelContextImpl for AbsolutePath [" + reportAbsPath + "]", 5);
				throw new InvalidParametersException("PublicReportService::getReportXMLData failed: due to Empty ReportModelContextImpl for Absolute Path [" + reportAbsPath + "]");
			}

			oracle.xdo.servlet.resources.catalog.CatalogService service = GlobalContext.getCatalogService();
			DataModel model = null;	
			if(DataProcessorFactory.isSemanticLayerDataModel(reportAbsPath))  
			{ 
				oracle.xdo.servlet.resources.catalog.Report r = (oracle.xdo.servlet.resources.catalog.Report)service.get(reportAbsPath, Load.Basic, Load.DataModel, Load.SkipReadOnly);
				model = r.getDataModel();
	    	} else {	
	    		if(!util.isValidDataModelAbsPath(reportAbsPath)) {
	    			reportAbsPath = null == report.getReportContext() ? null : report.getReportContext().getDataModelURL();
	    			if(reportAbsPath == null || reportAbsPath.equals("")) {
	    					Logger.log("PublicReportService::getReportXMLData failed: due to Invalid DataModel AbsolutePath [" + reportAbsPath + "]", 5);
	    					throw new InvalidParametersException("PublicReportService::getReportXMLData failed: due to Invalid DataModel Absolute Path [" + reportAbsPath + "]");
	    			}
	    		}
	    		model = (DataModel)service.get(reportAbsPath, Load.Entire);	
			}

			if(!DocumentFormat.XML.getFormat().equalsIgnoreCase(bipReportRequest.getAttributeFormat())) {
				bipReportRequest.setAttributeFormat(DocumentFormat.XML.getFormat());
			}
			if(null == model) {
				Logger.log("PublicReportService::getReportXMLData failed: due to Empty DataModel object while loading from DataModel AbsolutePath extracting from [" +bipReportRequest.getReportAbsolutePath() + "]", 5);
				throw new OperationFailedException("PublicReportService::getReportXMLData failed: due to Empty DataModel object while loading from DataModel AbsolutePath extracting from [" +bipReportRequest.getReportAbsolutePath() + "]");
			}

			if (Logger.isEnabled(1)) Logger.log("Default Report OutputFormat is XML", 1);
			
        	oracle.xdo.servlet.ReportRequest reportRequest = (oracle.xdo.servlet.ReportRequest)transformReportRequest(sess, bipReportRequest, null, ctx);
        	
        	CoreProcessor.generateDocument(reportRequest, ctx, null, os);	

			binaryBytes = os != null ? os.toByteArray() : null;
			reportResp.setReportContentType(DocumentFormat.XML.getHTTPContentType());

			if(bipReportRequest.getSizeOfDataChunkDownload()>=0 && binaryBytes.length > bipReportRequest.getSizeOfDataChunkDownload()) {
				File  file = null;
				String fileName = null; 
				if(bipReportRequest.getReportOutputPath() != null && !bipReportRequest.getReportOutputPath().equals("")) {
					fileName = bipReportRequest.getReportOutputPath();	
				} else {	//user don't specify output path for chunking data downloading 
            		file = TemporaryStorage.getFile();
            		fileName = file.getName(); 
            		reportResp.setReportFileID(fileName);
            		String s_tempDir = TemporaryStorage.getTempDirectory();
            		fileName = s_tempDir + fileName;
					if (Logger.isEnabled(1))  Logger.log("PublicReportService::generateReport streaming XML Report Data download", 1); 
				}	
				fout = new FileOutputStream(fileName);	//write the whole XML data to disk 
               	if(fout!= null) {
            			fout.write(binaryBytes);
            			fout.flush();
            			fout.close();
            			fout = null;				
               	}	
            	
	           	// chunking XML Data downloading to memory by the specified size
	           	stream = new ByteArrayInputStream(binaryBytes);           	
              	 int  c;
              	 int count = 0;
               	baout = new ByteArrayOutputStream();
               	while ( (c = stream.read()) != -1 && count < bipReportRequest.getSizeOfDataChunkDownload() ) {
            	      	baout.write(c);
                	 	count++;
            	}
            	reportResp.setReportBytes(baout.toByteArray());
       		} else {
       			if(bipReportRequest.getReportOutputPath() != null && !bipReportRequest.getReportOutputPath().equals("")) {
               			fout = new FileOutputStream(bipReportRequest.getReportOutputPath());
               			fout.write(binaryBytes);
               			reportResp.setReportFileID(bipReportRequest.getReportOutputPath());
       			} else {
       				reportResp.setReportBytes(binaryBytes);
       			}
       		}
		}
		catch(DataException de) {
			throw new OperationFailedException("PublicReportServiceImpl::generateReportXMLData Failure due to unable to access and " + de);
		}
		catch(CreateException ce) {
			throw new OperationFailedException("PublicReportServiceImpl::generateReportXMLData Failure due to unable to Access and " + ce);
		} catch(IOException ioe) {	
			throw new OperationFailedException("PublicReportServiceImpl::getReportXMLData Failure due to " + ioe);
		} catch(XDOException xdoe) {
			throw new OperationFailedException("PublicReportServiceImpl::getReportXMLData Failure due to " + xdoe);
		}
		finally	{
			IOUtil.closeOutputStream(fout);	//release output stream resource
			IOUtil.closeInputStream(stream); //release input stream resource
			IOUtil.closeOutputStream(baout);
			IOUtil.closeOutputStream(os);
			binaryBytes = null;  
		}

		Long endTm = System.currentTimeMillis();
		Long elapseTm = endTm - startTm;
		if (Logger.isEnabled(1))  Logger.log("PublicReportService::getReportXMLData FINISH and Return generated XMLData --- Time Elapse = " + elapseTm, 1); 
		return reportResp;
	}
}
