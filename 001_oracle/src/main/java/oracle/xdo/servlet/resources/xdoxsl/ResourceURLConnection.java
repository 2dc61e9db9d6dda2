/*
 * Serves catalog report layouts as XML streams through the URLConnection API. The URL path names a
 * ResourceStyleLayout in the catalog service, and an optional loc= query value picks the locale.
 * connect does no work; getInputStream does the lookup on every call and chooses among the
 * default, base and localized templates. As a last resort it builds a translation by applying a
 * matching XLIFF from the base template. getXSLStream turns RTF templates into XSL in memory,
 * while translateRTFTemplate and translateXSLTemplate parse the template and the XLIFF into DOM
 * documents and print the translated result.
 */
package oracle.xdo.servlet.resources.xdoxsl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Locale;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.common.net.XDOStreamHandlerFactory;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.resources.catalog.ResourceStyleLayout;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.resources.catalog.Template;
import oracle.xdo.servlet.resources.catalog.Xliff;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.template.RTFProcessor;
import oracle.xdo.template.rtf.xliff.XLIFFUtil;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

/**
 * This class is the implementation of the resource url connection.
 * 
 */
public class ResourceURLConnection extends URLConnection {
	/**
	 * The url.
	 */
	protected URL m_url = null;

	/**
	 * the constructor.
	 * 
	 * @param url  the url object
	 */
	protected ResourceURLConnection(URL url) {
		// The superclass keeps the URL for getURL, and m_url holds the same reference for the
		// lookup in getInputStream.
		super(url);
		m_url = url;
	}

	public void connect() throws IOException {
		// Nothing is opened here; getInputStream does not depend on connect having been called.
		return;
	}

	/**
	 * return the content type.
	 * 
	 * @return content type
	 */
	public String getContentType() {
		// Both usable branches of getXSLStream yield XSL markup, which is XML, so one fixed type
		// covers RTF and XSL layouts.
		return "application/xml";
	}

	/**
	 * return the input stream.
	 * 
	 * @return the input stream
	 * 
	 * @exception IOException
	 */
	public synchronized InputStream getInputStream() throws IOException {
   	 InputStream tin = null; 
   	        try {
			if (m_url == null) {
				return null;
			}

			// The trimmed path is the catalog key and is loaded with Load.Entire. If the object
			// found is not a ResourceStyleLayout, the cast fails, and the catch below turns that
			// into an IOException.
			CatalogService service = GlobalContext
					.getCatalogService();
			String path = m_url.getPath();
			path = path.trim();
			ResourceStyleLayout layout = (ResourceStyleLayout) service.get(
					path, Load.Entire);

			// A missing layout is logged and yields a null stream instead of an exception.
			if (layout == null) {
				Logger.log("Subtemplate not found: " + path,
						Logger.ERROR);
				return null;
			}

			String query = m_url.getQuery();
			// lastIndexOf makes the last loc= win, and everything after it is taken. For example,
			// "a=1&loc=fr-FR" gives "fr-FR".
			int index = (query == null) ? -1 : query.lastIndexOf("loc=");
			Locale locale = null;
			if (index >= 0) {
				String localeStr = query.substring(index + 4);
				if ((localeStr != null) && (localeStr.length() > 1)) {
					// The ${_XDOLOCALE} placeholder is replaced by the current user's
					// USER_REPORT_LOCALE property.
					if (localeStr.trim()
							.equalsIgnoreCase("${_XDOLOCALE}")) {
						XDOPrincipal user = (XDOPrincipal) GlobalUser
								.get();
						localeStr = user.getProperty("USER_REPORT_LOCALE");
					}
				}
			
				// This is checked again because the user property may be null or a single
				// character; in that case locale stays null and the default template is served.
				if ((localeStr != null) && (localeStr.length() > 1)) {
					// Here is a trace of the parse. "en-US" becomes "en_US", so language is "en";
					// the underscore at 2 with length 5 gives country "US", and there is no second
					// underscore, so the variant is "". "zh_TW_x" gives variant "x". "eng" has no
					// underscore and keeps only language "en".
					localeStr = localeStr.replace('-', '_');
					// special handling on the locale
					String language = localeStr.substring(0, 2);
					String country = "";
					String variant = "";
					int idx = localeStr.indexOf("_");
					if (idx == 2 && localeStr.length() >= 5) {
						country = localeStr.substring(3, 5);
						idx = localeStr.indexOf("_", 3);
						if (idx == 5) {
							variant = localeStr.substring(6);
						}
					}
					locale = new Locale(language, country, variant);
				}
			}

			if (Logger.isEnabled(Logger.STATEMENT)) {
				Logger.log("xdoxsl protocol: path = " + path,
						Logger.STATEMENT);
				Logger.log("xdoxsl protocol: locale = " + locale,
						Logger.STATEMENT);
				Logger.log("xdoxsl protocol: type = "
						+ layout.getResourceSubType().getMimeType(),
						Logger.STATEMENT);
			}

			// Templates are resolved in this order: the default template's locale, then the base
			// template's locale, then a stored localized template, then an XLIFF on the base
			// template, and finally the default template.
			if (locale != null) {
				Template defaultTemplate = layout.getDefaultTemplate();
				if (locale.equals(defaultTemplate.getLocale())) {
					return getXSLStream(layout.getResourceSubType(),
							defaultTemplate);
				}

				Template baseTemplate = layout.getBaseTemplate();
				if ((baseTemplate != null)
						&& locale.equals(baseTemplate.getLocale())) {
					return getXSLStream(layout.getResourceSubType(),
							baseTemplate);
				}

				Template localizedTemplate = layout
						.getLocalizedTemplate(locale);

				if (localizedTemplate != null) {
					return getXSLStream(layout.getResourceSubType(),
							localizedTemplate);
				}

				if (baseTemplate != null) {
					// Null entries are skipped, and the first XLIFF whose locale matches is used.
					List<Xliff> xliffs = baseTemplate.getXliffs();
					for (int i = 0; i < xliffs.size(); i++) {
						Xliff xliff = xliffs.get(i);
						if ((xliff != null)
								&& locale.equals(xliff.getLocale())) {
							ByteArrayOutputStream out = new ByteArrayOutputStream();

							// For a subtype that is neither RTF nor XSL, neither branch runs and
							// an empty stream is returned.
							if (layout.getResourceSubType() == ResourceType.RTF) {
								translateRTFTemplate(baseTemplate
										.getInputStream(), xliff
										.getInputStream(), out, locale
										.getLanguage(), locale.getCountry());
							}

							if (layout.getResourceSubType() == ResourceType.XSL) {
								translateXSLTemplate(baseTemplate
										.getInputStream(), xliff
										.getInputStream(), out, locale
										.getLanguage(), locale.getCountry());
							}

							// The translate methods close out in their finally blocks.
							// ByteArrayOutputStream.close has no effect, so toByteArray still
							// returns the written bytes.
							return new ByteArrayInputStream(out
									.toByteArray());
						}
					}
				}

				return getXSLStream(layout.getResourceSubType(),
						defaultTemplate);
			} else {
				// With no locale requested, the default template is always used.
				ResourceType type = layout.getResourceSubType();
				Template t = layout.getDefaultTemplate();
				return getXSLStream(type, t);
			}
		} catch (Exception e) {
			Logger.log(e, Logger.EXCEPTION);
			// The URLConnection signature permits only IOException, so any failure is rethrown as
			// one carrying the original message.
			throw new IOException(e.getMessage());
        }finally{        
				IOUtil.closeInputStream(tin);
        }
	}

	/**
	 * For XSL, the template's own stream is returned and the caller must close it. For RTF, the
	 * output is converted fully into memory and the template stream is closed here. Other types
	 * give null.
	 */
	private InputStream getXSLStream(ResourceType type, Template t)
			throws XDOException {
		if (type == ResourceType.XSL) {
			return t.getInputStream();
		} else if (type == ResourceType.RTF) {
			InputStream tin = null;
			try {
				tin = t.getInputStream();
				RTFProcessor rtfProcessor = new RTFProcessor(tin);
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				rtfProcessor.setOutput(out);
				rtfProcessor.process();
				return new ByteArrayInputStream(out.toByteArray());
			} finally{
				IOUtil.closeInputStream(tin);
			}
		} else {
			return null;
		}
	}

	/**
	 * RTFProcessor writes the extracted XLIFF to tempFile1 and the generated XSL to tempFile2.
	 * Only tempFile2 is read back, is parsed with the supplied XLIFF, and is translated for lang
	 * and country. All failures surface as DataException.
	 */
	private void translateRTFTemplate(InputStream rtfStream,
			InputStream xliffStream, OutputStream out, String lang,
			String country) throws DataException {
		File tempFile1 = null;
		File tempFile2 = null;
		OutputStream tempOut1 = null;
		OutputStream tempOut2 = null;
		InputStream xslStream = null;

		try {
			tempFile1 = TemporaryStorage.getFile();
			tempFile2 = TemporaryStorage.getFile();
			tempOut1 = new FileOutputStream(tempFile1);
			tempOut2 = new FileOutputStream(tempFile2);

			RTFProcessor rtfProcessor = new RTFProcessor(rtfStream);
			rtfProcessor.setXLIFFOutput(tempOut1);
			rtfProcessor.setOutput(tempOut2);
			rtfProcessor.process();
			// The temporary outputs must be closed before tempFile2 is reopened, so that its bytes
			// are fully written when parser1 reads them.
			rtfStream.close();
			tempOut1.close();
			tempOut2.close();

			DOMParser parser1 = new DOMParser();
			xslStream = new FileInputStream(tempFile2);
			parser1.parse(xslStream);

			DOMParser parser2 = new DOMParser();
			parser2.parse(xliffStream);

			XMLDocument xsl = parser1.getDocument();
			XMLDocument xliff = parser2.getDocument();

			XLIFFUtil.applyXLIFF(xsl, xliff, lang, country);
			xsl.print(out);
		} catch (Exception e) {
			throw new DataException(e);
		} finally {
			// Every stream is closed here, including the three passed in, so the caller must not
			// reuse rtfStream, xliffStream or out. The temporary files are then handed back to
			// TemporaryStorage.
			IOUtil.closeOutputStream(tempOut1);
            IOUtil.closeOutputStream(tempOut2);
            IOUtil.closeInputStream(xslStream);
            IOUtil.closeInputStream(rtfStream);
            IOUtil.closeInputStream(xliffStream);
            IOUtil.closeOutputStream(out);
            
			TemporaryStorage.close(tempFile1);
			TemporaryStorage.close(tempFile2);
		}
	}

	/**
	 * Applies the XLIFF translation to the XSL template and prints the
	 * translated document to the output stream.
	 * 
	 * @param xslStream
	 * @param xliffStream
	 * @param out
	 * @param lang
	 * @param country
	 */
	private void translateXSLTemplate(InputStream xslStream,
			InputStream xliffStream, OutputStream out, String lang,
			String country) throws DataException {
		// Both input streams and out are closed in the finally block, whether or not translation
		// succeeds.
		try {
			DOMParser parser1 = new DOMParser();
			parser1.parse(xslStream);

			DOMParser parser2 = new DOMParser();
			parser2.parse(xliffStream);

			XMLDocument xsl = parser1.getDocument();
			XMLDocument xliff = parser2.getDocument();

			XLIFFUtil.applyXLIFF(xsl, xliff, lang, country);

			xsl.print(out);
		} catch (Exception e) {
			throw new DataException(e);
		} finally {
			IOUtil.closeInputStream(xslStream);
			IOUtil.closeInputStream(xliffStream);
			IOUtil.closeOutputStream(out);
		}
	}

	/**
	 * @param pUrl
	 *            the url object
	 */
	private static void parseURLParameter(URL pUrl) {
		String s = null;
		pUrl.getFile();
	}
	
	public static void main(String []args) throws Exception{
	  	   // The registration lets the JVM build "xdo:" URLs, which otherwise fail with
	  	   // MalformedURLException. The stream read below also needs a running catalog service and
	  	   // global context.
	  	   XDOStreamHandlerFactory.registerNewProtocols();
	  	   	URL u1=new URL("xdo:///subtemplate/subtemplate.rtf");
	  	   	String path=u1.getPath();
	  	   	// Because the substring starts at the last slash, the slash is kept;
	  	   	// "/subtemplate/subtemplate.rtf" gives "/subtemplate.rtf".
	  	   	String fileName=path.substring(path.lastIndexOf("/"));
	  	   	System.out.println(path);
	  	   	System.out.println(fileName);
	  	   	System.out.println(u1.getFile());
	  	   	System.out.println(u1.toString());
	  	   	System.out.println(u1.getHost());
	  	   	System.out.println(u1.getQuery());
	  	   	InputStream in = null;
	  	   	FileOutputStream out = null;
	  	   	try  	   	{
	  	   			in = u1.openConnection().getInputStream();
	  	   			out = new FileOutputStream("d:/temp/subtemplate.rtf");
	  				IOUtil.readWrite(in,out);
	  	   		}catch(Exception e)
	  	   		{
	  	   			e.printStackTrace();
	  	   		}finally{
	  					IOUtil.closeOutputStream(out);
		  	            IOUtil.closeInputStream(in);
	  	   		}
	     }
}
