package oracle.xdo.servlet.resources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.naming.NamingException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import oracle.jbo.Variable;
import oracle.xdo.common.image.ImageReader;
import oracle.xdo.common.log.Logger;
import oracle.xdo.common.xliff.XDMXLIFFUtil;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.XDOCookie;
import oracle.xdo.servlet.data.DataSource;
import oracle.xdo.servlet.data.JBODataSource;
import oracle.xdo.servlet.resources.catalog.BipObjectFactory;
import oracle.xdo.servlet.resources.catalog.CatalogObject;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.CatalogServiceUtil;
import oracle.xdo.servlet.resources.catalog.DataModel;
import oracle.xdo.servlet.resources.catalog.Exists;
import oracle.xdo.servlet.resources.catalog.Layout;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.resources.catalog.Report;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.resources.catalog.Update;
import oracle.xdo.servlet.resources.catalog.UpdateRequest;
import oracle.xdo.servlet.resources.catalog.Xliff;
import oracle.xdo.servlet.security.FusionSecurityHandler;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.UIUtils;
import oracle.xdo.servlet.util.HTMLUtil;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.servlet.util.ejb.JBOEJBClient;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLParseException;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Servlet for resource access.
 *
 */
public final class ResourceServlet extends HttpServlet
{

	@Deprecated
	private ResourceProvider provider = GlobalContext.getResourceProvider();
	private CatalogService service = GlobalContext.getCatalogService();

    /**
     * Loads a resource from the server.
     * 
     * The loaded resource may be a report, a data model or a layout.
     *
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @exception IOException if file operation fails
     */
    private void load (
        HttpServletRequest request,
        HttpServletResponse response
        ) throws IOException {
    
        String type = request.getParameter("t");
        String resourcePath = request.getParameter("f");
        String folderType = request.getParameter("ft");
        
        if (resourcePath != null && resourcePath.trim().length() > 0) {
            String currentPath = URLDecoder.decode(resourcePath.trim(),"UTF-8");
            
            /*
               If type is "bin", set header to file name.
               */
            if ((type != null) && (type.equals("bin"))) {
                if (request.getScheme().equalsIgnoreCase("https")) {
                    response.setHeader("Cache-Control", "");
                    response.setHeader("Pragma","");
                }
                
                String fname = currentPath;
                fname = fname.replace('\\','/');
                if (fname.lastIndexOf("/") != -1) {
                    fname = fname.substring(fname.lastIndexOf("/") + 1);
                }
                fname = UIUtils.removeCrLf(fname);
                fname = ResourceServlet.getEncodedFileName(request, fname);
                response.setContentType("application/download");
                response.setHeader("Content-Disposition", "attachment; filename=\"" + fname + "\"");
            }
            
            InputStream is = null;
            InputStream xliffIs = null;
            OutputStream os = null;          
            DataModel dm = null;
            CatalogObject co = null;
            if ((folderType != null) && folderType.equals("d")
                || currentPath.indexOf(".xdm") > -1) {              
                currentPath = CatalogServiceUtil.toCatalogServicePath(currentPath);
                dm = (DataModel) service.get(currentPath, Load.DataModel, Load.Translation);
                if (null == dm) {
                    throw new IOException("Resource not found");
                }
            } else {
                co = service.get(currentPath, Load.Basic);
                if (null == co) {
                    throw new IOException("Resource not found");
                }
            }

            os = response.getOutputStream();
          
            // get the user locale info. 
			             
            Locale locale = (Locale)request.getSession().getAttribute("USER_UI_LOCALE");
            String uiLocale = null;
            if (null != locale ) {
               uiLocale = locale.toString();
            }
            else {
               uiLocale = ((XDOPrincipal)GlobalUser.get()).getProperty("USER_UI_LOCALE");
            }
            if (null == uiLocale) {
               XDOCookie cookie = XDOCookie.getXDOCookie(request,response);
               uiLocale = cookie.getUILocale();
               if (null== uiLocale) {
                   uiLocale = "en_US";
               }
            }
    
            if (null == dm) {
            
                /*
                  Get input stream of the resource and write the content to 
                  the output stream.
                */
                try {
					ResourceType rt = co.getResourceType();
					ResourceType subType = co.getResourceSubType();
					if(subType == ResourceType.Report) {
						is = ((Report)co).getInputStream();
					}
					else if(subType == ResourceType.DataModel) {
						is = ((DataModel)co).getInputStream();
					}
					else if(rt == ResourceType.Layout) {
						is = ((Layout) co).getDefaultTemplate().getInputStream();
					}
					else {
						Logger.log(this, "Unrecognized type: " + rt + ", sub type: " + subType + " for path: " + currentPath, 5);
						return;
					}

					if ("img".equals(type)) {
						byte[] buf = new byte[256];
						int size = is.read(buf);
						String sImageType = checkImageType(buf);
						response.setContentType(sImageType);
						os.write(buf, 0, size);
					}

                    // Write to the output stream
                    int ch;
                    while ((ch = is.read()) != -1) {
                        os.write(ch);
                    }                    
                }
                catch (IOException e) {
                    Logger.log(this, e, 4);
                }
                finally {
                    try {
                        IOUtil.closeInputStream(is);
                        IOUtil.closeOutputStream(os);
                    }
                    catch (Exception e1) {
                        // Ignore, as we are done with the output.
                    }
                }
            }
            else {
                        
                try {
                    is = dm.getInputStream();
                    DOMParser parser = new DOMParser();
                    ignoreExternalEntities(parser);
                    parser.parse(is);
                    XMLDocument xdm = parser.getDocument();
    
                    if (uiLocale != null) {
                        Xliff xliff = dm.getTranslation(new Locale(uiLocale));
                        if(xliff != null) {
                            xliffIs = xliff.getInputStream();
                            parser.parse(xliffIs);
                            XMLDocument xliffDoc = parser.getDocument();
                            XDMXLIFFUtil xliffUtil = new XDMXLIFFUtil();
                            xliffUtil.applyXLIFF(xdm, xliffDoc);
                            xdm.print(os);
                            return;
                        }
                    }
                    xdm.print(os);
                }
                catch (Exception ex) {
                    Logger.log(this, ex.getMessage(), 4);
                }
                finally {
                    try {
                        IOUtil.closeInputStream(is);
                        IOUtil.closeInputStream(xliffIs);
                        IOUtil.closeOutputStream(os);
                    }
                    catch (Exception e1) {
                        // Ignore...
                    }
                }
            }
        }       
    }
    //end of the load
    
    private static void ignoreExternalEntities(DOMParser parser) {
        parser.setEntityResolver(new EntityResolver() {
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
    }
    
    

    private static String checkImageType(byte[] fileheader) {
		String sImageType = "";
		int imagetype = ImageReader.checkFormat(fileheader);
		switch (imagetype) {
		case -2:
			sImageType = "image/error";
			break;
		case 0:
			sImageType = "image/jpeg";
			break;
		case 1:
			sImageType = "image/gif";
			break;
		case 2:
			sImageType = "image/png";
			break;
		case 3:
			sImageType = "image/bmp";
			break;
		case 4:
			sImageType = "image/dib";
			break;
		case 5:
			sImageType = "image/pnm";
			break;
		default:
			sImageType = "application/download";
			Logger.log("ResourceServlet.checkImageType: Unknown image type found: " + imagetype, 6);
			break;
		}
		return sImageType;
	}
    
    /**
     * Creates a temporary object within the catalog.
     * 
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @exception IOException if file operation fails
     */
    private void createTemporaryObject(
        HttpServletRequest request,
        HttpServletResponse response
        ) throws IOException {

        String objectType = request.getParameter("objType");
        PrintWriter out = response.getWriter();
        DOMParser xmlParser = new DOMParser();
        xmlParser.retainCDATASection(true);
        ignoreExternalEntities(xmlParser);

        InputStream is = request.getInputStream();

        try {
            // Reject DTDs so that no external entities get resolved
            String xmlStr = IOUtil.read(is);
            if ((xmlStr != null) && ((xmlStr.indexOf("<!DOCTYPE") > -1) || (xmlStr.indexOf("<!ENTITY") > -1))) {
                throw new IOException(NLSUtils.getString(request,"DTD_NOT_SUPPORTED_FOR_CATALOG_OJBECTS", "DTD is not supported for catalog objects"));
            }
            if (xmlStr != null) {
                xmlParser.parse(new ByteArrayInputStream(xmlStr.getBytes("UTF-8")));
            }
            else {
                xmlParser.parse(is);
            }
            XMLDocument xml = xmlParser.getDocument();
            xml.setEncoding("utf-8");

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            xml.print(baos);
            baos.close();
            is.close();

            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());

            
            if( "dataModel".equalsIgnoreCase(objectType)) {    
				DataModel dm = BipObjectFactory.getInstance().createDataModel(null);
				dm.setInputStream(bais);
				service.create(dm);
				out.print("<url>" + dm.getAbsolutePath() + "</url>");
			}
			else if ("report".equalsIgnoreCase(objectType)) {
				Report report=BipObjectFactory.getInstance().createReport(null);
				report.setInputStream(bais);
				service.create(report);
				out.print("<url>" + report.getAbsolutePath() + "</url>");
			}
        }
        catch (XMLParseException xpe) {
            out.print("<status>Failed</status>");
            Logger.log(this, xpe.getMessage(), 5);
        }
        catch (SAXException se) {
            out.print("<status>Failed</status>");
            Logger.log(this, se.getMessage(), 5);
        }
        catch (IOException ioe) {
            out.print("<status>Failed</status>");
            Logger.log(this, ioe.getMessage(), 5);
        }
        catch (IllegalArgumentException iae) {
            out.print("<status>Failed</status>");
            Logger.log(this, iae.getMessage(), 5);
        }

    }
    //end of function createTemporaryObject();
        
    /**
     * Uploads a resource to the server. 
     * 
     * The resource may be a data model, a report or another resource.
     * If the resource already exists on the server, it will be overwritten.
     *
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @exception IOException if file operation fails
     */
    private void xdosave (
        HttpServletRequest request,
        HttpServletResponse response
        ) throws IOException {

        if (Logger.isEnabled(1)) {
            Logger.log(this, "xdo save", 1);
        }

        String resourcePath = request.getParameter("s");
        String description = request.getParameter("desc");
        if (resourcePath != null && resourcePath.trim().length() > 0) {
       
            // The path is URL decoded twice.
            String currentPath = URLDecoder.decode(
               URLDecoder.decode(resourcePath.trim(), "UTF-8"), "UTF-8");
            
           
            PrintWriter out = response.getWriter();
            DOMParser xmlParser = new DOMParser();
            xmlParser.retainCDATASection(true);
            ignoreExternalEntities(xmlParser);
            InputStream tempis = request.getInputStream();
            
            String xdmStr = null;
            InputStream is = null;
            try {
                xdmStr = IOUtil.read(tempis);
                if ((xdmStr != null) && ((xdmStr.indexOf("<!DOCTYPE") > -1) || (xdmStr.indexOf("<!ENTITY") > -1))) {
                    throw new IOException(NLSUtils.getString(request,"DTD_NOT_SUPPORTED_FOR_CATALOG_OJBECTS", "DTD is not supported for catalog objects"));
                }
                
                if (xdmStr != null) {
                    is = new ByteArrayInputStream(xdmStr.getBytes("UTF-8"));
                }           
          
                xmlParser.parse(is);
                XMLDocument xml = xmlParser.getDocument();
                xml.setEncoding("utf-8");

                /*
                   Serialize the parsed document.
                   */
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                xml.print(baos);
                String dmDescription = UIUtils.extractDescription(xml);
                IOUtil.closeOutputStream(baos);
                IOUtil.closeInputStream(is);
    
                ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
                
                ResourceProvider resourceProvider = provider;

                if( service.exists(currentPath, Exists.Object)) {
					String extension=CatalogServiceUtil.getExtension(currentPath);
					ResourceType subType=ResourceType.DataModel;
					if(subType.getExtension().equalsIgnoreCase(extension)) {
						DataModel dm = (DataModel) service.get(currentPath, Load.Entire);
						dm.setInputStream(bais);
						if (description != null && !"".equalsIgnoreCase(description)) {
							dm.setDescription(URLDecoder.decode(description, "UTF-8"));
						}
						else if (dmDescription != null) {
							dm.setDescription(dmDescription);
						}
						List<UpdateRequest> list = new ArrayList<UpdateRequest>(1);
						UpdateRequest req = BipObjectFactory.getInstance().createUpdateObject();
						req.setUpdate(Update.UpdateObject);
						req.setBipObjects(dm);
						list.add(req);
						service.update(dm, list);
                    }
                    else {
                        if (Logger.isEnabled(1)) {
                            Logger.log(this, "***********************************", 1);
                            Logger.log(this, "xdosave - update writeResource (path: " + currentPath + ")", 1);
                            Logger.log(this, "***********************************", 1);
                        }
                        resourceProvider.writeResource(
                            currentPath, 
                            bais
                        );
                    }
                }
                else {
					String extension=ResourceServiceUtil.getExtension(currentPath);
					short resourceType = ResourceTypes.getType(extension);
					if (2 == resourceType) {
						String catalogServicePath = CatalogServiceUtil.toCatalogServicePath(currentPath);
						Report report=BipObjectFactory.getInstance().createReport(catalogServicePath);
						report.setInputStream(bais);
						report.setDescription(description);
						service.create(report);
					}
                    else if(7 == resourceType) {
						DataModel dm = BipObjectFactory.getInstance().createDataModel(currentPath);
						dm.setInputStream(bais);
						if (description != null && !"".equalsIgnoreCase(description)) {
							dm.setDescription(URLDecoder.decode(description, "UTF-8"));
						}
						else if (dmDescription != null) {
							dm.setDescription(dmDescription);
						}
						service.create(dm);					
					}
					else {
                        if (Logger.isEnabled(1)) {
                            Logger.log(this, "***********************************", 1);
                            Logger.log(this, "xdosave - create writeResource (path: " + currentPath + ")", 1);
                            Logger.log(this, "***********************************", 1);
                        }
						resourceProvider.writeResource(
							currentPath,
							bais
							);
					}
                }
                bais.close();    
            }
            catch (XMLParseException xpe) {
                out.print("<status>Failed</status>");
                Logger.log(this, xpe.getMessage(), 5);
                return;
            }
            catch (SAXException se) {
                out.print("<status>Failed</status>");
                Logger.log(this, se.getMessage(), 5);
                return;
            }
            catch (IOException ioe) {
                out.print("<status>Failed</status>");
                Logger.log(this, ioe.getMessage(), 5);
                return;
            }
            catch (IllegalArgumentException iae) {
                out.print("<status>Failed</status>");
                Logger.log(this, iae.getMessage(), 5);
                return;
            }
            finally {
                IOUtil.closeInputStream(tempis);
            }

            out.print("<status>OK</status>");
        }
    }
    // end of the xdoSave(...)
     
      
      
    
    
    /**
     * Get the view objects of a JBO data source.
     *
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @exception IOException if file operation fails
     */
    private void getViewObjectsList (
        HttpServletRequest request,
        HttpServletResponse response
        ) throws IOException {

        String dsName = request.getParameter("dsName");

        DataSourceConfig dsConfig = GlobalContext.getConfigProvider().getDataSourceConfig();
        DataSource ds = dsConfig.getJboDataSource(dsName);

        JBOEJBClient client = null;
        
        try {
			String contextName = "";
			if(ds != null) {
				contextName = ((JBODataSource)ds).getJboJndiContextName();
				if (contextName == null || "".equals(contextName)) {
					//Need to do dynamic lookup
					String userName = ((XDOPrincipal)GlobalUser.get()).getName();
					String pwd = "";
					SecurityHandler handler = SecurityHandler.getHandler();
					if (handler instanceof FusionSecurityHandler) {
						
					}

					Hashtable env = ((JBODataSource)ds).getEnvDetails(userName, pwd);
					client = new JBOEJBClient(env);
				}
				else {
					String appModule=((JBODataSource)ds).getAmDefinitionName();
					client = new JBOEJBClient(contextName, appModule);
				}
			}
			if(client == null) {//means look up failure
				return;
			}

			String[] voNames = client.getViewObjectNames();
			PrintWriter out = response.getWriter();
			out.print("<viewOjbects>");
			for(int i = 0; i < voNames.length; i++) {
				out.print("<viewobject>" + voNames[i] + "</viewobject>\n");
			}
			out.print("</viewOjbects>");
		}
        catch (NamingException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
		finally {
			if (client != null) {
				client.cleanup();
			}
		}

    }
    //end of the getViewObjectList
    
    
    private void getViewObjectInputParameters (
        HttpServletRequest request,
        HttpServletResponse response
        ) throws IOException {

        String dsName = request.getParameter("dsName");
        String voName = request.getParameter("voName");

        DataSourceConfig dsConfig = GlobalContext.getConfigProvider().getDataSourceConfig();
        DataSource ds = dsConfig.getJboDataSource(dsName);
		JBOEJBClient client = null;
		try {
            String contextName = ((JBODataSource)ds).getJboJndiContextName();
			if (contextName == null || "".equals(contextName)) {
				//Need to do dynamic lookup
				String userName = ((XDOPrincipal)GlobalUser.get()).getName();
				String pwd = "";
				SecurityHandler handler = SecurityHandler.getHandler();
				if (handler instanceof FusionSecurityHandler) {
					
				}

				Hashtable env = ((JBODataSource)ds).getEnvDetails(userName, pwd);
				client = new JBOEJBClient(env);
			}
			else {
				String appModule=((JBODataSource)ds).getAmDefinitionName();
				client = new JBOEJBClient(contextName, appModule);
			}
			if(client == null) {//means look up failure
				return;
			}

			Variable[] vars = client.getViewObjectInputParams(voName);
			PrintWriter out = response.getWriter();
			out.print("<bindVariables>");
			for(int i = 0; i < vars.length; i++) {
				out.print("<bindvariable> " + vars[i].getName() + "</bindvariable>\n");
			}
			out.print("</bindVariables>");
		}
        catch (NamingException ne) {
            ne.printStackTrace();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
		finally {
			if (client != null) {
				client.cleanup();
			}
		}

	}
    //end of the getViewObjectsInputParameters

    
    
    
    /**
     * print the data source names into the response out. 
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     *
     */
    private void getDataSources(
        HttpServletRequest request,
        HttpServletResponse response
        ) throws IOException {

        String type = request.getParameter("type");

        String[] names;

        String packages = "";//currently not used

        DataSourceConfig dsConfig = GlobalContext.getConfigProvider().getDataSourceConfig();
		
        if( "f".equals(type)) {
            names = dsConfig.getSecuredFileDataSourceNames();
        }
        else if ("l".equals(type)) {
            names = dsConfig.getSecuredLdapDataSourceNames();
        }
        else if ("o".equals(type)) {
            names = dsConfig.getSecuredOlapDataSourceNames();
        }
        else if ("j".equals(type)) {
            names = dsConfig.getSecuredJboDataSourceNames();
        }
        else if("wsdl".equals(type)) {
			names = dsConfig.getSecuredWSDLDataSourceNames();
		}
		else if("http".equals(type)) {
			names = dsConfig.getSecuredHTTPDataSourceNames();
		}
		else if ("pvo".equals(type)) {
            String[] tempnames = dsConfig.getSecuredJboDataSourceNames();
            int counter = 0;
            Vector<String> holder = new Vector<String>();
            for (int i=0; i<tempnames.length; i++) {
 				JBODataSource ds = (JBODataSource)dsConfig.getJboDataSource(tempnames[i]);
	 			if (ds != null && ds.getJboJndiContextName() != null) {
                    holder.add(tempnames[i]);
                }
            }
            if (holder.size() > 0) {
                names = new String[holder.size()];
                for (int i=0; i<holder.size(); i++) {
                    names[i] = holder.get(i);
                }
            } else {
                names = new String[0];
            }
		}
		else {
			names = dsConfig.getSecuredDataSourceNames();
		}

        PrintWriter out = response.getWriter();

        Arrays.sort(names, String.CASE_INSENSITIVE_ORDER);
        out.print("<datasources>\n");
        for (int i=0; i<names.length; i++) {
            boolean islocal = dsConfig.isMyLocalDataSource(names[i]);
            out.print("<datasource islocal=\""+ islocal +"\">" +
                      HTMLUtil.escape(names[i]) + "</datasource>\n");
        }
        out.print("</datasources>\n");

    }

    private void getTemplateList(HttpServletRequest request, HttpServletResponse response) throws IOException { }
    
    
    private String toXliffListResponse(List<Xliff> xliffs) {
        StringBuilder builder = new StringBuilder(1024);
        builder.append("<xliffs>\n");
        if (xliffs != null) {
            for (Xliff xliff : xliffs) {
                builder.append("<xliff locale=\"").append(xliff.getLocale()).
                        append("\">").append(xliff.getFilename()).append("</xliff>\n");
            }
        }
        builder.append("</xliffs>");
        String result = builder.toString();
        if (Logger.isEnabled(1)) {
            Logger.log(this, "xml: " + result, 1);
        }
        return result;
    }
    
}
