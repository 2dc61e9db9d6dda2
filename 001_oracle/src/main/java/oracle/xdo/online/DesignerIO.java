/*
 * Serves HTTP requests from the browser-side report designer. GET and POST each take the first
 * path segment as a command and dispatch it to one handler; FileNotFoundException becomes a 404,
 * and any other exception is logged and becomes a 500 with an HTML-encoded message. Most preview
 * handlers build a DataCacheContext through getDataCacheContext, load sample data through
 * DataCache, and then render the posted layout with ComponentRenderer or with a report engine's
 * hypercube model. Charts need two calls in order: inline-preview-chart-url stores the layout in
 * the session cache map and returns a URL, and inline-preview-chart removes that entry and renders
 * it as an image. stringToMap decodes the URL-encoded data type map sent by the client.
 */
package oracle.xdo.online;

import java.awt.Dimension;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.dss.graph.DataErrorTextCallback;
import oracle.dss.graph.NotEnoughData;
import oracle.xdo.XDOException;
import oracle.xdo.common.io.Cache;
import oracle.xdo.common.io.CacheInputStream;
import oracle.xdo.common.io.CacheOutputStream;
import oracle.xdo.common.io.ZipFile;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.Parameter;
import oracle.xdo.online.dvt.GraphWrapper;
import oracle.xdo.servlet.CreateException;
import oracle.xdo.servlet.ReportHelper;
import oracle.xdo.servlet.dataengine.DataProcessorFactory;
import oracle.xdo.servlet.security.UserContextSaver;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.template.OnlineReportProcessor;
import oracle.xdo.template.online.engine.api.XDOReportEngine;
import oracle.xdo.template.online.model.api.XDOReportContext;
import oracle.xdo.template.online.model.util.XDOXsltHelper;
import oracle.xdo.template.online.util.ComponentRenderer;
import oracle.xdo.template.online.util.ComponentRenderer.EngineType;
import oracle.xdo.template.online.util.ComponentRenderer.Type;
import oracle.xdo.template.online.util.DataContainer;
import oracle.xml.parser.v2.XMLDocument;

import org.owasp.esapi.ESAPI;

/**
 Provides HTTP data accessibility to the JavaScript implementation of the Online Designer.
 This servlet is invoked from the Online Designer while it is running on the Web Browser.
 */
public class DesignerIO extends HttpServlet
{
	private static final long serialVersionUID = -1L;

	//////////////////////////////////////////////////
	// CONSTANTS
	//////////////////////////////////////////////////

	static final String ENCODING = "UTF-8";

	/**
	 * Session attribute that holds a Map<URI,Cache> shared by inlinePreviewChartUrl,
	 * inlinePreviewChart and debug. The handlers read this map and put entries into it, but none
	 * of them creates it, so it must already be present on the session.
	 */
	static final String SESSION_ATTR_CACHE					= "xdo.online.cache";

	/**
	 * Request parameter names read by the handlers. inlinePreviewChartUrl also writes them into
	 * the query of the chart URL it builds.
	 */
	static final String PARAM_TRANSACTION_ID				= "tid";
	static final String PARAM_XDO					 		= "xdo";
	static final String PARAM_XDM							= "xdm";
	static final String PARAM_XML							= "xml";
	static final String PARAM_XPT							= "xpt";
	static final String PARAM_URI							= "uri";
	static final String PARAM_URL							= "url";
	static final String PARAM_XPT_KEY						= "xpt_key";
	static final String PARAM_WIDTH							= "width";
	static final String PARAM_HEIGHT						= "height";
	static final String PARAM_FORMAT 						= "format";
	static final String PARAM_LOCALE						= "locale";

	/**
	 * Carries the data type map as key=value pairs joined with &, with each key and value
	 * URL-encoded; stringToMap decodes it.
	 */
	static final String PARAM_DATATYPES						= "datatypes";

    // parameters for the selector component
    static final String PARAM_DATAFIELDPATH         = "path";

    /**
     * Selector-only parameters, handed unchanged to ComponentRenderer by inlinePreviewSelector.
     */
    static final String PARAM_SORTINGORDER          = "sortingOrder";
    static final String PARAM_FORMATSTYLE           = "fStyle";
    static final String PARAM_FORMATMASK            = "fMask";

	/**
	 * Commands are matched case-insensitively against the first path segment, and these five are
	 * accepted only by doGet.
	 */
	static final String VALUE_COMMAND_CHECK_LOGIN_STATUS 		= "check-login-status";
	static final String VALUE_COMMAND_CLEAR_DATA_SOURCE_CACHE 	= "clear-data-source-cache";
	static final String VALUE_COMMAND_READ_BUSINESS_VIEW_XML 	= "read-business-view-xml";
	static final String VALUE_COMMAND_INLINE_PREVIEW_CHART 		= "inline-preview-chart";
	static final String VALUE_COMMAND_READ_REPORT_PARAMETERS 	= "read-report-parameters";

	/**
	 * Commands accepted only by doPost. inline-preview-chart-url is posted, but the URL it returns
	 * targets inline-preview-chart, which is served by doGet.
	 */
	static final String VALUE_COMMAND_INLINE_PREVIEW_TABLE 		= "inline-preview-table";
	static final String VALUE_COMMAND_INLINE_PREVIEW_CROSSTAB	= "inline-preview-crosstab";
	static final String VALUE_COMMAND_INLINE_PREVIEW_CHART_URL	= "inline-preview-chart-url";
	static final String VALUE_COMMAND_INLINE_PREVIEW_DYNAMIC_IMAGE	= "inline-preview-dynamic-image";
    static final String VALUE_COMMAND_INLINE_PREVIEW_SELECTOR = "inline-preview-selector";

	/**
	 * Accepted by doPost; see debug for what it returns.
	 */
	static final String VALUE_COMMAND_DEBUG						= "debug";

	static final String ATTR_DATA_CACHE						= "designer-data-cache";
	static final String ATTR_REPORT_PARAM_CACHE				= "designer-report-param";

	//////////////////////////////////////////////////
	// VARIABLES
	//////////////////////////////////////////////////

	private int previewData = -1;

	//////////////////////////////////////////////////
	// OVERRIDE HTTPSERVLET
	//////////////////////////////////////////////////

	@Override
     public void init() throws ServletException {
		// Reads the optional preview-data init parameter into previewData, which stays -1 when the
		// parameter is absent. A value that is not numeric or is <= 0 fails initialization. The
		// inner ServletException is caught by the outer catch and replaced, so both failures
		// report the parse-error message.
		try {
			String previewDataStr = getInitParameter("preview-data");
			if (previewDataStr != null) {
				previewData = Integer.parseInt(previewDataStr);
				if (previewData <= 0) {
					throw new ServletException("Invalid initialization parameter.");
				}
			}
		} catch (Exception ex) {
			throw new ServletException("Error while parsing initialization parameter.");
		}
	}

	/**
	 * Handles the commands that need only short query parameters. An unknown command throws a
	 * RuntimeException, so it ends in the generic 500 branch.
	 */
	@Override
     public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		// Marks every response private so that shared HTTP caches do not store per-user designer
		// output.
		response.setHeader("Cache-Control", "private");

		// For path info /read-report-parameters/x, split gives ["", "read-report-parameters",
		// "x"], because the leading slash produces an empty first element; the command is
		// therefore at index 1.
		String path = request.getPathInfo();
		String[] paths = path.split("/");
		String command = (paths.length > 0) ? paths[1] : "";
		try {
			if (command.equalsIgnoreCase(VALUE_COMMAND_CHECK_LOGIN_STATUS)) {
				checkLoginStatus(request, response);
			} else if (command.equalsIgnoreCase(VALUE_COMMAND_CLEAR_DATA_SOURCE_CACHE)) {
				clearDataSourceCache(request, response);
			} else if (command.equalsIgnoreCase(VALUE_COMMAND_READ_BUSINESS_VIEW_XML)) {
				readBusinessViewXML(request, response);
			} else if (command.equalsIgnoreCase(VALUE_COMMAND_INLINE_PREVIEW_CHART)) {
				inlinePreviewChart(request, response);
			} else if (command.equalsIgnoreCase(VALUE_COMMAND_READ_REPORT_PARAMETERS)) {
				readReportParameters(request, response);
			} else {
				throw new RuntimeException("invalid command. " + command);
			}
		} catch (FileNotFoundException fnfex) {
			// The message is HTML-encoded with ESAPI before it goes into the error page, because
			// it can echo request text such as the command name.
			String msg = (fnfex.getMessage() != null) ? fnfex.getMessage() : fnfex.toString();
			response.sendError(HttpServletResponse.SC_NOT_FOUND, ESAPI.encoder().encodeForHTML(msg));
		} catch (Exception ex) {
			// Only the non-404 errors are logged; a missing resource is reported to the client
			// without a log entry.
			Logger.log(this, ex);
			String msg = (ex.getMessage() != null) ? ex.getMessage() : ex.toString();
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, ESAPI.encoder().encodeForHTML(msg));
		}
	}

	/**
	 * Handles the preview commands that post layout XML and data types, plus debug. Command
	 * parsing and error mapping are the same as in doGet.
	 */
	@Override
     public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		response.setHeader("Cache-Control", "private");

		String path = request.getPathInfo();
		String[] paths = path.split("/");
		String command = (paths.length > 0) ? paths[1] : "";
		try {
			if (command.equalsIgnoreCase(VALUE_COMMAND_INLINE_PREVIEW_TABLE)) {
				inlinePreviewTable(request, response);
			} else if (command.equalsIgnoreCase(VALUE_COMMAND_INLINE_PREVIEW_CROSSTAB)) {
				inlinePreviewCrosstab(request, response);
			} else if (command.equalsIgnoreCase(VALUE_COMMAND_INLINE_PREVIEW_CHART_URL)) {
				inlinePreviewChartUrl(request, response);
			} else if (command.equalsIgnoreCase(VALUE_COMMAND_INLINE_PREVIEW_DYNAMIC_IMAGE)) {
				inlinePreviewDynamicImage(request, response);
            } else if (command.equalsIgnoreCase(VALUE_COMMAND_INLINE_PREVIEW_SELECTOR))  {
                inlinePreviewSelector(request, response);
			} else if (command.equalsIgnoreCase(VALUE_COMMAND_DEBUG)) {
				debug(request, response);
			} else {
				throw new RuntimeException("invalid command. " + command);
			}
		} catch (FileNotFoundException fnfex) {
			String msg = (fnfex.getMessage() != null) ? fnfex.getMessage() : fnfex.toString();
			response.sendError(HttpServletResponse.SC_NOT_FOUND, ESAPI.encoder().encodeForHTML(msg));
		} catch (Exception ex) {
			Logger.log(this, ex);
			String msg = (ex.getMessage() != null) ? ex.getMessage() : ex.toString();
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, ESAPI.encoder().encodeForHTML(msg));
		}
	}

	//////////////////////////////////////////////////
	// IMPLEMENTATION
	//////////////////////////////////////////////////

	protected void checkLoginStatus(HttpServletRequest request, HttpServletResponse response) throws Exception {

		// response type is text
		response.setContentType("text/plain");
		// Sets the type and charset, then writes the fixed body OK and closes the writer, which
		// commits the response.
		response.setCharacterEncoding(ENCODING);

		// output the status text
		PrintWriter pw = response.getWriter();

		// report login is valid
		pw.write("OK");
		pw.close();
	}

	protected void clearDataSourceCache(HttpServletRequest request, HttpServletResponse response) throws Exception {

		// response type is text
		response.setContentType("text/plain");
		// Sets only the content type and writes no body, so the client receives an empty text
		// response with status 200.
		response.setCharacterEncoding(ENCODING);
	}

	protected void readBusinessViewXML(HttpServletRequest request, HttpServletResponse response) throws Exception {

		// response type is text
		response.setContentType("text/xml");
		response.setCharacterEncoding(ENCODING);

		// streams
		InputStream is = null;
		OutputStream os = null;

		try {
			 // Builds a DataTypeCacheContext from the xdo report path, locale, transaction id and
			 // time zone, with saved data types in the layout turned off. DataTypeCache then
			 // returns the business view XML for that context as a stream.
			 DataTypeCacheContext cctx = new  DataTypeCacheContext();
			 cctx.setSerlvetRequest(request);
			 cctx.setReportPath(request.getParameter(PARAM_XDO));
			 cctx.setLocale(( Locale) JsUtil.unmarshalData(PARAM_LOCALE, request.getParameter(PARAM_LOCALE)));
			 cctx.setTransactionId(request.getParameter(PARAM_TRANSACTION_ID));
			 cctx.setUseSavedDataTypesInXpt(false);
			 cctx.setTimeZoneId(getTimezoneId(request));		

			is = DataTypeCache.getBusinessViewXml(cctx);
        
			// redirect the stream to the client
			os = response.getOutputStream();
			// Copies the XML stream to the response. After the explicit closes, both variables are
			// set to null so the finally block does not close them again; if an exception occurs
			// first, the finally block closes whatever is still open.
			IOUtil.readWrite(is, os);
            
            // close the stream
            os.flush();
            is.close();
			os.close();
			is = null;
			os = null;
		}
		finally {
				IOUtil.closeInputStream(is);
				IOUtil.closeOutputStream(os);
		}
	}

	/**
	 * Renders a table preview from sample data held in a DataContainer. The posted layout and data
	 * types are sent to ComponentRenderer unless the context holds converted versions of them.
	 */
	protected void inlinePreviewTable(HttpServletRequest request, HttpServletResponse response) throws Exception { 

		// response type is text
		response.setContentType("text/xml");
		response.setCharacterEncoding(ENCODING);

		String xptXML = request.getParameter(PARAM_XPT);
		Map<String,String> dataTypes = stringToMap(request.getParameter(PARAM_DATATYPES));
		Locale userLocale = ( Locale) JsUtil.unmarshalData(PARAM_LOCALE, request.getParameter(PARAM_LOCALE));
		String timezoneId = getTimezoneId(request);

		// streams
		InputStream dataIs = null;
		InputStream xptIs = null;
		OutputStream os = null;

		try {
			DataCacheContext ctx = getDataCacheContext(request);
			DataContainer dc = DataCache.getDataContainer(ctx);

			// The converted layout and type map are read only after DataCache.getDataContainer has
			// run with this context. When either one is null, the value posted by the client is
			// kept.
			xptXML = (ctx.getConvertedLayoutXml() == null) ? xptXML : ctx.getConvertedLayoutXml();
			dataTypes = (ctx.getConvertedDataTypeMap() == null) ? dataTypes : ctx.getConvertedDataTypeMap();
			xptIs = new ByteArrayInputStream(xptXML.getBytes("UTF-8"));

			// render the input stream for the table templates
			ComponentRenderer cr = new ComponentRenderer(Type.TABLE);
			// Binary data selects ENGINE2 and anything else selects XSLT. getDataCacheContext
			// turns binary data on unless the report is in compatibility mode.
			cr.setEngineType((ctx.useBinaryData()) ? EngineType.ENGINE2 : EngineType.XSLT);
			cr.setDataContainer(dc);
			cr.setDataTypeMap(dataTypes);
			// Filter paths and values come from the context, where getDataCacheContext sets both
			// to empty arrays.
			cr.setFilterPath(ctx.getFilterPaths());
			cr.setFilterValue(ctx.getFilterValues());
			cr.setLayout(xptIs);
			cr.setLocale(userLocale);
			cr.setTimeZoneId(timezoneId);

			os = response.getOutputStream();
			// render writes straight to the servlet output stream, which the finally block then
			// closes.
			cr.render(os);

			// report complete
		} finally {
			if (dataIs != null) {
				dataIs.close();
			}
			if (xptIs != null) {
				xptIs.close();
			}
			if (os != null) {
				os.close();
			}
		}
		return;
	}

    /**
     * Renders the value list for a single data field. A Selector layout bound to the path
     * parameter replaces the posted layout before data is loaded, so DataCache receives a context
     * whose layout binds only that field.
     */
    protected void inlinePreviewSelector(HttpServletRequest request, HttpServletResponse response) throws Exception {

		// response type is text
		response.setContentType("text/xml");
		response.setCharacterEncoding(ENCODING);

        String dataFieldPath = request.getParameter(PARAM_DATAFIELDPATH);
		Map<String,String> dataTypes = stringToMap(request.getParameter(PARAM_DATATYPES));
		Locale userLocale = ( Locale) JsUtil.unmarshalData(PARAM_LOCALE, request.getParameter(PARAM_LOCALE));
		String timezoneId = getTimezoneId(request);
        
		String formatStyle = request.getParameter(PARAM_FORMATSTYLE);
        String formatMask = request.getParameter(PARAM_FORMATMASK);
        String sortingOrder = request.getParameter(PARAM_SORTINGORDER);

		// streams
		InputStream dataIs = null;
		OutputStream os = null;
        InputStream xptIs = null;

		try {
			DataCacheContext ctx = getDataCacheContext(request);
            // Replace the layout xml with Selector layout xml
            final String xptXML = "<Selector id=\"1\"><binding select=\""
                    + escapeAttr(dataFieldPath)+"\" sortOrder=\"descending\"/></Selector>";
            // The path goes through escapeAttr before it is placed inside the select attribute, so
            // quotes or angle brackets in it cannot break the XML. The layout is set on the
            // context before getDataContainer so that data is loaded against this Selector layout.
            ctx.setLayoutXml(xptXML);
			DataContainer dc = DataCache.getDataContainer(ctx);

			dataTypes = (ctx.getConvertedDataTypeMap() == null) ? dataTypes : ctx.getConvertedDataTypeMap();
			// For semantic layer data models, getDataCacheContext puts a path map on the context,
			// and getKey translates the client's field path through it. Without a path map, the
			// path is used exactly as the client sent it.
			dataFieldPath = (ctx.getPathMap() == null) ? dataFieldPath : ctx.getPathMap().getKey(dataFieldPath);

			// A second variable is needed because xptXML is final. A converted layout on the
			// context takes precedence over the Selector layout built above.
			String xptXML2 = (ctx.getConvertedLayoutXml() == null) ? xptXML : ctx.getConvertedLayoutXml();
            xptIs = new ByteArrayInputStream(xptXML2.getBytes( ENCODING));

			// render the input stream for the selector template
			ComponentRenderer cr = new ComponentRenderer(Type.LIST);
			cr.setEngineType((ctx.useBinaryData()) ? EngineType.ENGINE2 : EngineType.XSLT);
			cr.setDataContainer(dc);
			cr.setDataFieldPath(dataFieldPath);
			cr.setDataTypeMap(dataTypes);
			cr.setFilterPath(ctx.getFilterPaths());
			cr.setFilterValue(ctx.getFilterValues());
			cr.setFormatMask(formatMask);
			cr.setFormatStyle(formatStyle);
			cr.setLayout(xptIs);
			cr.setLocale(userLocale);
			// Sort order, format style and format mask are passed through as raw request strings.
			// The sortOrder attribute inside the Selector layout is fixed to descending.
			cr.setSortingOrder(sortingOrder);
            cr.setTimeZoneId(timezoneId);

			os = response.getOutputStream();
			cr.render(os);

			// report complete

		}
		finally {
            if (xptIs != null) {
                xptIs.close();
            }
			if (dataIs != null) {
				dataIs.close();
			}
			if (os != null)	{
				os.close();
			}
        }

    }

	/**
	 * Crosstab preview uses the HTML_CROSSTAB report engine rather than ComponentRenderer. Binary
	 * data is switched off before DataCache.getData because the returned stream is parsed into a
	 * DOM by XDOXsltHelper.makeDataDOM.
	 */
	protected void inlinePreviewCrosstab(HttpServletRequest request, HttpServletResponse response) throws Exception {

		// response type is text
		response.setContentType("text/html");
		response.setCharacterEncoding(ENCODING);

		// parameters
		String xptXML = request.getParameter(PARAM_XPT);
		Map<String,String> dataTypes = stringToMap(request.getParameter(PARAM_DATATYPES));
		Locale userLocale = ( Locale) JsUtil.unmarshalData(PARAM_LOCALE, request.getParameter(PARAM_LOCALE));
		String timezoneId = getTimezoneId(request);

		// streams
		InputStream dataIs = null;
		InputStream xptIs = null;
		OutputStream os = null;

		try {
			DataCacheContext ctx = getDataCacheContext(request);
			ctx.setUseBinaryData(false);
			dataIs = DataCache.getData(ctx);

			xptXML = (ctx.getConvertedLayoutXml() == null) ? xptXML : ctx.getConvertedLayoutXml();
			dataTypes = (ctx.getConvertedDataTypeMap() == null) ? dataTypes : ctx.getConvertedDataTypeMap();
			xptIs = new ByteArrayInputStream(xptXML.getBytes("UTF-8"));;

			// create a report processor and engine
			OnlineReportProcessor processor = OnlineReportProcessor.instance();
			XDOReportEngine engine = processor.createReportEngine(XDOReportContext.IRType.HTML_CROSSTAB);
			engine.setTimeZoneID(timezoneId);

			// create the cube model
			XMLDocument dataDoc = XDOXsltHelper.makeDataDOM(dataIs);
			// createHypercubeModel combines the layout stream, the data DOM, the type map and the
			// locale into one XMLDocument, which is printed as the response body.
			XMLDocument cubeDoc = engine.createHypercubeModel(xptIs, dataDoc, dataTypes, userLocale);

			// write to the HTTP response stream
			os = response.getOutputStream();
			cubeDoc.print(os);
			
			// report complete
		} finally {
			if (dataIs != null) {
				dataIs.close();
			}
			if (xptIs != null) {
				xptIs.close();
			}
			if (os != null) {
				os.close();
			}
		}
		return;
	}

	/**
	 * First step of the chart preview; it renders nothing itself. The posted layout XML is copied
	 * into a new Cache and stored in the session cache map under a URI with scheme cache, the
	 * cache name as the scheme-specific part and an empty fragment (cache:NAME#). The response is
	 * a relative URL whose query replays tid, xdm, xdo, datatypes, format, width, height, locale
	 * and that uri to inline-preview-chart, with every value URL-encoded as UTF-8.
	 */
	protected void inlinePreviewChartUrl(HttpServletRequest request, HttpServletResponse response) throws Exception {

		// response type is text
		response.setContentType("text/plain");

		// parameters
		String tid = request.getParameter(PARAM_TRANSACTION_ID);
		String xdmFilePath = request.getParameter(PARAM_XDM);
		String xdoFilePath = request.getParameter(PARAM_XDO);
		String xptXML = request.getParameter(PARAM_XPT);
		String dataTypes = request.getParameter(PARAM_DATATYPES);
		String format = request.getParameter(PARAM_FORMAT);
		String width = request.getParameter(PARAM_WIDTH);
		String height = request.getParameter(PARAM_HEIGHT);
		String locale = request.getParameter(PARAM_LOCALE);

		// cache the template xml
		Cache cache = new Cache();
		
		// build cache
		{
			// open streams
			Reader rd = null;
			Writer wr = null;

			try {
				// open the string reader for the template
				rd = new StringReader(xptXML);
				// write to the cache
				wr = new OutputStreamWriter(new CacheOutputStream(cache), ENCODING);
				// write the contents of the string xml to the cache
				int chars = 0;
				char[] buffer = new char[2048];
				while ((chars = rd.read(buffer)) != -1) {
					wr.write(buffer, 0, chars);
				}

				// cache is ready
			} finally {
				if (rd != null) {
					rd.close();
				}
				// Closing the writer flushes any characters its encoder still holds into the
				// cache. This must happen before the cache is registered in the session map and
				// read back later.
				if (wr != null) {
					wr.close();
				}
			}
		}

		// get the cached and rendered templates which are stored in the session
		@SuppressWarnings("unchecked")
		Map<URI,Cache> cacheMap = (Map<URI,Cache>) request.getSession().getAttribute(SESSION_ATTR_CACHE);
		
		// create a new, unique uri to identify the requested template
		URI uri = new URI("cache", cache.getName(), "");
		
		// add the uri and cache to the data map in the session
		cacheMap.put(uri, cache);

		// the runtime parameters
		StringBuffer url = new StringBuffer();
		{
			// url prefix
			url.append("io/designer/");
			// command to reconstruct the request on the server
			url.append(VALUE_COMMAND_INLINE_PREVIEW_CHART);
			// transaction id to locate same data file to use
			url.append("?").append(PARAM_TRANSACTION_ID).append("=").append(URLEncoder.encode(tid, "UTF-8"));
			// xdm file path
			url.append("&").append(PARAM_XDM).append("=").append(URLEncoder.encode(xdmFilePath, "UTF-8"));
			// xdo file path
			url.append("&").append(PARAM_XDO).append("=").append(URLEncoder.encode(xdoFilePath, "UTF-8"));
			// data types
			url.append("&").append(PARAM_DATATYPES).append("=").append(URLEncoder.encode(dataTypes, "UTF-8"));
			// format
			url.append("&").append(PARAM_FORMAT).append("=").append(URLEncoder.encode(format, "UTF-8"));
			// width
			url.append("&").append(PARAM_WIDTH).append("=").append(URLEncoder.encode(String.valueOf(width), "UTF-8"));
			// height
			url.append("&").append(PARAM_HEIGHT).append("=").append(URLEncoder.encode(String.valueOf(height), "UTF-8"));
			// locale
			url.append("&").append(PARAM_LOCALE).append("=").append(URLEncoder.encode(String.valueOf(locale), "UTF-8"));
			// uri
			url.append("&").append(PARAM_URI).append("=").append(URLEncoder.encode(uri.toString(), "UTF-8"));
		}

		// output the url
		response.getWriter().write(url.toString());
	}

	/**
	 * Second step of the chart preview, reached by GET on the URL built in inlinePreviewChartUrl.
	 * The cached layout is decoded back to a string and data is loaded with empty data on errors.
	 * ComponentRenderer produces the chart XML, GraphWrapper draws it, and the image is exported
	 * at the requested width and height.
	 */
	protected void inlinePreviewChart(HttpServletRequest request, HttpServletResponse response) throws Exception {

		// parameters
		@SuppressWarnings("unused")
		final String xdmFilePath = request.getParameter(PARAM_XDM);
		@SuppressWarnings("unused")
		final String xdoFilePath = request.getParameter(PARAM_XDO);
		Map<String,String> dataTypes = stringToMap(request.getParameter(PARAM_DATATYPES));
		String format = request.getParameter(PARAM_FORMAT);
		// Width and height must be integer strings; any other value throws NumberFormatException,
		// which doGet turns into a 500.
		int width = Integer.parseInt(request.getParameter(PARAM_WIDTH));
		int height = Integer.parseInt(request.getParameter(PARAM_HEIGHT));
		Locale userLocale = ( Locale) JsUtil.unmarshalData(PARAM_LOCALE, request.getParameter(PARAM_LOCALE));
		URI uri = new URI(request.getParameter(PARAM_URI));
		String timezoneId = getTimezoneId(request);

		// get the cached and rendered templates which are stored in the session
		@SuppressWarnings("unchecked")
		Map<URI,Cache> cacheMap = (Map<URI,Cache>) request.getSession().getAttribute(SESSION_ATTR_CACHE);
		// The entry is removed rather than read, so each chart URL renders once. A repeated or
		// unknown uri gets a bare 404, and the layout no longer takes space in the session.
		Cache cache = cacheMap.remove(uri);
		if (cache == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}

		// transform template
		Reader rd = null;
		Writer wr = null;
		try {
			// read from cache
			rd = new InputStreamReader(new CacheInputStream(cache), ENCODING);
			// write to the string
			wr = new StringWriter();
			// write the cached contents to the string writer
			int chars = 0;
			// Reads the cache back as UTF-8, the same encoding inlinePreviewChartUrl wrote it
			// with, in 2048-char chunks.
			char[] buffer = new char[2048];
			while ((chars = rd.read(buffer)) != -1) {
				wr.write(buffer, 0, chars);
			}
    }
    catch (Exception ex)
    {
      // A read failure is caught here and not rethrown. The text read up to that point is still
      // used below.
      if (wr != null) {
        wr.close();
      }
    }
    finally
    {
      if (rd != null) {
        rd.close();
      }
    }
		// Closing a StringWriter has no effect, so toString returns the collected text on both the
		// success path and the failure path.
		String xptXML = wr.toString();

		// streams
		InputStream dataIs = null;
		InputStream xptIs = null;
		ByteArrayOutputStream graphOs = null;
		OutputStream os = null;

		try {
			DataCacheContext ctx = getDataCacheContext(request);

			ctx.setLayoutXml(xptXML);
			// Set before getDataContainer so that the data load for this chart uses it.
			ctx.setUseEmptyDataIfErrors(true);
			DataContainer dc = DataCache.getDataContainer(ctx);

			xptXML = (ctx.getConvertedLayoutXml() == null) ? xptXML : ctx.getConvertedLayoutXml();
			xptIs = new ByteArrayInputStream(xptXML.getBytes("UTF-8"));

			dataTypes = (ctx.getConvertedDataTypeMap() == null) ? dataTypes : ctx.getConvertedDataTypeMap();

			// render against the raw data
			ComponentRenderer cr = new ComponentRenderer(Type.CHART);
			cr.setEngineType((ctx.useBinaryData()) ? EngineType.ENGINE2 : EngineType.XSLT);
			cr.setDataContainer(dc);
			cr.setDataTypeMap(dataTypes);
			// Charts render against unfiltered data: the filter arrays are reset to empty here
			// rather than taken from the context.
			cr.setFilterPath(new String[0]);
			cr.setFilterValue(new String[0]);
			cr.setLayout(xptIs);
			cr.setLocale(userLocale);
			cr.setTimeZoneId(timezoneId);

			graphOs = new ByteArrayOutputStream();
			cr.render(graphOs);

			// The chart definition is decoded as UTF-8 and given to GraphWrapper twice: once
			// through the constructor, and again through setXML after the locale, error-text
			// callback and image size are set.
			String graphXML = graphOs.toString("UTF-8");

			GraphWrapper graph = new GraphWrapper(graphXML);
			
			graph.setLocale(userLocale);
			// The callback returns one empty string whatever arguments it receives.
			graph.setDataErrorTextCallback(new DataErrorTextCallback() {
				public String[] getDataErrorText(String[] strings, NotEnoughData notEnough) {
					String[] s = { "" };
					return s;
				}
			});
			graph.setImageSize(new Dimension(width, height));
			graph.setXML(graphXML, 0);

			os = response.getOutputStream();
			// Only png and gif produce output. Any other format, compared case-sensitively, leaves
			// the body empty with no content type set.
			if (format.equals("png")) {
				response.setContentType("image/png");
				graph.exportToPNG(os);
			} else if (format.equals("gif")) {
				response.setContentType("image/gif");
				graph.exportToGIF(os);
			}

			// report complete
		} finally {
			if (dataIs != null) {
				dataIs.close();
			}
			if (xptIs != null) {
				xptIs.close();
			}
			if (graphOs != null) {
				graphOs.close();
			}
			if (os != null) {
				os.close();
			}
		}
		return;
	}

	/**
	 * Builds an HTML_IMAGE hypercube model from the posted layout and the data stream from
	 * DataCache. Unlike the crosstab handler, it keeps the context's binary data setting and uses
	 * the posted layout and types without checking the context for converted versions.
	 */
	protected void inlinePreviewDynamicImage(HttpServletRequest request, HttpServletResponse response) throws Exception {

		// response type is text
		response.setContentType("text/html");
		response.setCharacterEncoding(ENCODING);

		// parameters
		@SuppressWarnings("unused")
		String xdmFilePath = request.getParameter(PARAM_XDM);
		@SuppressWarnings("unused")
		String xdoFilePath = request.getParameter(PARAM_XDO);
		String xptXML = request.getParameter(PARAM_XPT);
		Map<String,String> dataTypes = stringToMap(request.getParameter(PARAM_DATATYPES));
		Locale userLocale = ( Locale) JsUtil.unmarshalData(PARAM_LOCALE, request.getParameter(PARAM_LOCALE));
		String timezoneId = getTimezoneId(request);

		// streams
		InputStream dataIs = null;
		InputStream xptIs = null;
		OutputStream os = null;

		try {

			DataCacheContext ctx = getDataCacheContext(request);
			dataIs = DataCache.getData(ctx);

			xptIs = new ByteArrayInputStream(xptXML.getBytes("UTF-8"));;

			// create a report processor and engine
			OnlineReportProcessor processor = OnlineReportProcessor.instance();
			XDOReportEngine engine = processor.createReportEngine(XDOReportContext.IRType.HTML_IMAGE);
			engine.setTimeZoneID(timezoneId);

			// create the cube model
			XMLDocument dataDoc = XDOXsltHelper.makeDataDOM(dataIs);
			XMLDocument cubeDoc = engine.createHypercubeModel(xptIs, dataDoc, dataTypes, userLocale);

			// write to the HTTP response stream
			os = response.getOutputStream();
			cubeDoc.print(os);
			
			// report complete
		} finally {
			if (dataIs != null) {
				dataIs.close();
			}
			if (xptIs != null) {
				xptIs.close();
			}
			if (os != null) {
				os.close();
			}
		}
		return;
	}

	/**
	 * Treats the session cache entry for uri as a zip archive. The posted layout is written into a
	 * clone of that cache as layout.xml, and for format xpt that entry is streamed back. Any other
	 * format ends with an empty body of type text/xml.
	 */
	protected void debug(HttpServletRequest request, HttpServletResponse response) throws Exception {

		// response type is text
		response.setContentType("text/xml");
		response.setCharacterEncoding(ENCODING);

		// parameters
		@SuppressWarnings("unused")
		String xdoFilePath = request.getParameter(PARAM_XDO);
		URI uri = new URI(request.getParameter(PARAM_URI));
		String xptXML = request.getParameter(PARAM_XPT);
		String format = request.getParameter(PARAM_FORMAT);
		@SuppressWarnings("unused")
		Locale userLocale = ( Locale) JsUtil.unmarshalData(PARAM_LOCALE, request.getParameter(PARAM_LOCALE));

		// get the cached and rendered templates which are stored in the session
		@SuppressWarnings("unchecked")
		Map<URI,Cache> cacheMap = (Map<URI,Cache>) request.getSession().getAttribute(SESSION_ATTR_CACHE);
		// A uri that is not in the session map throws, and doPost reports it as a 500 with the
		// message Resource not loaded.
		if (!cacheMap.containsKey(uri)) {
			throw new RuntimeException("Resource not loaded.");
		}
		Cache zipCache = cacheMap.get(uri);

		Cache zipFileCacheForDebug = zipCache.clone();
		ZipFile zipFile = new ZipFile(zipFileCacheForDebug);

		InputStream xis = null;
		try {
			xis = new ByteArrayInputStream(xptXML.getBytes("UTF-8"));
			// true is passed as writeEntry's close flag. Closing a ByteArrayInputStream again in
			// the finally block has no effect.
			zipFile.writeEntry("layout.xml", xis, /* close */true);
		} finally {
			if (xis != null) {
				xis.close();
			}
		}

		// The layout is read back from the zip entry rather than from the posted string, so the
		// response shows what writeEntry stored; it is copied in 2048-byte blocks.
		if (format.equals("xpt")) {
			InputStream is = null;
			OutputStream os = null;
			try {
				is = zipFile.getInputStream(zipFile.getEntry("layout.xml"));
				os = response.getOutputStream();
				int bytes = 0;
				byte buffer[] = new byte[2048];
				while ((bytes = is.read(buffer)) != -1) {
					os.write(buffer, 0, bytes);
				}
			} finally {
				if (is != null) {
					is.close();
				}
				if (os != null) {
					os.close();
				}
			}
		}
		return;
	}

	/**
	 * Returns the report parameters as a params element with one param child per parameter.
	 * DataCache.getDataFile is called only so that ctx.getParameters can be read from the same
	 * context afterwards; its return value is ignored.
	 */
	protected void readReportParameters(HttpServletRequest request, HttpServletResponse response) throws Exception {

		// response type is text
		response.setContentType("text/xml");
		response.setCharacterEncoding(ENCODING);

		// parameters
		@SuppressWarnings("unused")
		final String xdmFilePath = request.getParameter(PARAM_XDM);
		@SuppressWarnings("unused")
		final Locale userLocale = ( Locale) JsUtil.unmarshalData(PARAM_LOCALE, request.getParameter(PARAM_LOCALE));

		StringBuffer buf = new StringBuffer();
		buf.append("<?xml version = '1.0' encoding = 'utf-8'?><params>");

		// streams
		OutputStream os = null;

		try {
			DataCacheContext ctx = getDataCacheContext(request);
			DataCache.getDataFile(ctx);
			List<Parameter> params = ctx.getParameters();
            Iterator<Parameter> i = params.iterator();
            while (i.hasNext()) {
                Parameter p = i.next();
                // Every attribute goes through escapeAttr, so quotes, angle brackets and
                // ampersands in names or labels are encoded, and a null field is written as the
                // text null.
                buf.append("<param name=\"").append(escapeAttr(p.getName())).append("\" label=\"")
                    .append(escapeAttr(p.getLabel())).append("\" value=\"").append(escapeAttr(p.getValue()))
                    .append("\" defaultValue=\"").append(escapeAttr(p.getDefaultValue()))
                    .append("\" dataType=\"").append(escapeAttr(p.getDataType())).append("\" />");
                }
		}
		// to avoid overall parameter error
		catch (Exception e) {
			// Any failure, including a null parameter list, is logged at statement level. The
			// params element is still closed, either empty or partly filled, so the designer
			// always receives well-formed XML.
			Logger.log("Error occurred while getting the report parameter info. " +
            				"Returning no parameter info for now.",
                           Logger.STATEMENT);
		}

		// close the xml tag
		buf.append("</params>");
		try {
			os = response.getOutputStream();
			// The bytes are encoded as UTF-8, the same encoding declared in the XML prolog and on
			// the response.
			os.write(buf.toString().getBytes(Charset.forName("UTF-8")));
			os.flush();
		} finally {
			if (os != null) {
				os.close();
			}
		}
	}

	//////////////////////////////////////////////////
	// UTILITY
	//////////////////////////////////////////////////

	// encodes a value for use inside a double-quoted XML attribute
	private static String escapeAttr(Object value) {
		// String.valueOf turns a null argument into the four-letter text null before ESAPI encodes
		// it.
		return ESAPI.encoder().encodeForXMLAttribute(String.valueOf(value));
	}

	/**
	 * Inverse of stringToMap. Each key and value is URL-encoded as UTF-8, and the pairs are joined
	 * with &, with no separator before the first; for example, a map with key "a b" and value 1
	 * becomes a+b=1. Pairs appear in the map's own iteration order.
	 */
	private static String mapToString(Map<String,String> map) throws UnsupportedEncodingException {
		StringBuffer str = new StringBuffer();
		Iterator<String> itr = map.keySet().iterator();
		int i=0;
		while(itr.hasNext()) {
			String key = itr.next();
			String value = map.get(key);
			String param = URLEncoder.encode(key, "UTF-8")+"="+URLEncoder.encode(value, "UTF-8");

			str.append((i==0)? "" : "&");
			str.append(param);
			i++;
		}
		return str.toString();
	}

	/**
	 * Null input gives an empty map. Parts are split on & and then on the first = only, so a=b=c
	 * gives key a with value b=c. A part with no =, such as flag, is dropped, and a later
	 * duplicate key overwrites an earlier one. Null is returned only when UTF-8 decoding is
	 * reported as unsupported.
	 */
	static Map<String,String> stringToMap(String str) {
		Map<String,String> map = new HashMap<String,String>();

		if(str == null) { return map; }

		try {
			String[] params = str.split("&");

			for(int i = 0; i < params.length; i++) 	{
				String param = params[i];

				String[] keyValue = param.split("=", 2);

				if(keyValue.length == 2) 	{
					String key = URLDecoder.decode(keyValue[0], "UTF-8");
					String value = URLDecoder.decode(keyValue[1], "UTF-8");

					map.put(key, value);
				}
			}
		}
		catch(UnsupportedEncodingException e) 	{
			Logger.log(e);
			return null;
		}
		return map;
	}

	/**
	 * The request argument is not consulted. The id comes from UserContextSaver's report time zone
	 * for the current user context.
	 */
	private static String getTimezoneId(HttpServletRequest request){
    // get from the user context
    String tzId = UserContextSaver.getUserContextSaver().getReportTimeZoneId();
    return tzId;
	}
	
  /**
   * Shared setup for the preview handlers. The locale falls back to NLSUtils' current locale when
   * the parameter unmarshals to null. The type map comes from DataTypeCache and falls back to the
   * datatypes parameter only when DataTypeCache returns null. The context is set up for sample
   * data capped at 200 rows, with no filters, and with binary data unless the report is in
   * compatibility mode. For semantic layer data models it also gets the path map from
   * DataTypeCache.
   */
  static DataCacheContext getDataCacheContext(HttpServletRequest request) throws XDOException, CreateException {

		String xdoFilePath = request.getParameter(PARAM_XDO);
		String xptXML = request.getParameter(PARAM_XPT);
		String tid = request.getParameter(PARAM_TRANSACTION_ID);
		Locale userLocale = ( Locale) JsUtil.unmarshalData(PARAM_LOCALE, request.getParameter(PARAM_LOCALE));

		if (userLocale == null) {
			userLocale = NLSUtils.getCurrentLocale(request);
		}
		String tzId = getTimezoneId(request);
		Map<String,String> dataTypes = null;

		DataTypeCacheContext cctx = new DataTypeCacheContext();
		cctx.setSerlvetRequest(request);
		cctx.setTransactionId(tid);
		cctx.setLocale(userLocale);
		cctx.setReportPath(xdoFilePath);
		cctx.setTimeZoneId(tzId);
		cctx.setUseSavedDataTypesInXpt(false);
		
		dataTypes = DataTypeCache.getDataTypeMap(cctx);
    
		if (dataTypes == null) {
			dataTypes = stringToMap(request.getParameter(PARAM_DATATYPES));
		}

		// stringToMap returns an empty map for a missing parameter, so this error arises only when
		// its UTF-8 decoding step returns null.
		if (dataTypes == null) {
			throw new XDOException("Failed to get the data type map.");
		}

		DataCacheContext ctx = new DataCacheContext(request);
		ctx.setReportPath(xdoFilePath);
		ctx.setLayoutXml(xptXML);
		ctx.setDataTypeMap(dataTypes);
		ctx.setTransactionId(tid);
		ctx.setLocale(userLocale);
		ctx.setTimeZoneId(tzId);
		ctx.setUseSampleData(true);
		ctx.setUseBinaryData(!ReportHelper.isCompatibilityMode(xdoFilePath));
		ctx.setMaxNumberOfRows(200);
		ctx.setFilterPaths(new String[0]);
		ctx.setFilterValues(new String[0]);

		boolean isSemanticLayerDataModel = DataProcessorFactory.isSemanticLayerDataModel(xdoFilePath);
		ctx.setUseSemanticLayer(isSemanticLayerDataModel);
		if(isSemanticLayerDataModel){
		  // set pathMap from cache
		  ctx.setPathMap(DataTypeCache.getPathMap(cctx));
		}
		return ctx;
	}

}
