/*
 * Builds JAX-WS ports and posts raw HTTP requests against the server URL, which it rereads from
 * the shared configuration on every call, so a changed URL applies from the next call on. Apart
 * from the configuration and the package, its only state is a shutdown flag that both operations
 * check first; once shutdown() sets it, nothing clears it. sendHttpRequest opens a connection,
 * copies the request headers and writes the body. It then collects the response headers and either
 * hands the open stream to the caller or drains and closes it.
 */
package com.garbeno.analytics.web.jaxwsutils;

import com.garbeno.analytics.utils.AbstractConfig;
import com.garbeno.analytics.utils.AbstractConfigException;
import com.garbeno.analytics.utils.ssl.SSLContextFactory;
import com.garbeno.analytics.utils.ssl.SSLConfigReader;
import com.garbeno.analytics.utils.ConfigWithPrefix;
import com.garbeno.analytics.web.sawconnect.IHttpInteraction;
import com.garbeno.analytics.web.sawconnect.base.SAWConnectExceptions;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jws.WebService;
import javax.xml.namespace.QName;
import javax.xml.soap.MimeHeader;
import javax.xml.soap.MimeHeaders;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;

/**
 * Makes the ports of the presentation server's web services in one package, and sends the
 * server's HTTP requests.
 *
 * A port of interface p.XxxServiceSoap is a JAX-WS client of the service XxxService at the
 * server URL of the configuration (oracle.bi.presentation.url), as "url?SoapImpl=XxxService",
 * described at "url/wsdl/<the package name's last part>".
 * HTTP requests go to that URL as "url?method" with the session ID in the sawSessionID
 * parameter, over SSL when oracle.bi.Secure is set.
 */
public class BIPSSoapFactory implements IHttpInteraction
{
	private final AbstractConfig m_config;
	private final String m_strPackage;
	/**
	 * volatile, so that a shutdown set on one thread is seen by calls made on other threads.
	 */
	private volatile boolean m_bShutdown;

	private BIPSSoapFactory(AbstractConfig config, String strPackage)
	{
		m_config = config;
		m_strPackage = strPackage;
	}

	/**
	 * Rejects a null configuration up front, so the request methods can read the configuration
	 * without a null check; strPackage is not checked.
	 */
	public static BIPSSoapFactory createBIPSSoapFactory(AbstractConfig config, String strPackage) throws Exception
	{
		if (config == null)
			throw new AbstractConfigException("No configuration for the presentation server");
		return new BIPSSoapFactory(config, strPackage);
	}

	/** The port of the service interface, which must be in this factory's package. */
	public Object createService(Class<?> serviceInterface) throws Exception
	{
		if (m_bShutdown)
			throw new IllegalStateException("BIPSSoapFactory is shut down");
		// A null package is rejected together with a package of a different name, before any
		// configuration is read.
		if (serviceInterface.getPackage() == null || !serviceInterface.getPackage().getName().equals(m_strPackage))
			throw new IllegalArgumentException(serviceInterface.getName() + " is not a service of " + m_strPackage);
		String strUrl = m_config.getConfigParam("oracle.bi.presentation.url");
		if (strUrl == null)
			throw new SAWConnectExceptions.ServerUnavailaibleException("No presentation server URL configured");
		String strPort = serviceInterface.getSimpleName();
		// The interface must carry @WebService, because its targetNamespace qualifies both the
		// service name and the port name.
		String strNs = serviceInterface.getAnnotation(WebService.class).targetNamespace();
		// Drops the "Soap" suffix: ReportServiceSoap gives port ReportServiceSoap and service
		// ReportService. A simple name shorter than four characters makes substring throw.
		String strService = strPort.substring(0, strPort.length() - "Soap".length());
		// the services of the package are described at url/wsdl/<last part of the package's name>
		Service service = Service.create(new URL(strUrl + "/wsdl/" + m_strPackage.substring(m_strPackage.lastIndexOf('.') + 1)),
			new QName(strNs, strService));
		// After the port is created, its endpoint is overridden so that calls go to the server URL
		// itself. A URL without a query gets "?SoapImpl=ReportService" appended, and one with a
		// query gets "&SoapImpl=ReportService".
		Object port = service.getPort(new QName(strNs, strPort), serviceInterface);
		((BindingProvider)port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY,
			strUrl + (strUrl.indexOf('?') < 0 ? '?' : '&') + "SoapImpl=" + strService);
		return port;
	}

	public Response sendHttpRequest(Request request, String sessionId) throws Exception
	{
		if (m_bShutdown)
			throw new IllegalStateException("BIPSSoapFactory is shut down");
		String strUrl = m_config.getConfigParam("oracle.bi.presentation.url");
		if (strUrl == null)
			throw new SAWConnectExceptions.ServerUnavailaibleException("No presentation server URL configured");
		StringBuilder sb = new StringBuilder(strUrl);
		// The method name is URL-encoded and appended as a bare query parameter with no value; the
		// session ID, when given, follows it as sawSessionID.
		sb.append(strUrl.indexOf('?') < 0 ? '?' : '&').append(URLEncoder.encode(request.serverMethod, "UTF-8"));
		if (sessionId != null)
			sb.append("&sawSessionID=").append(URLEncoder.encode(sessionId, "UTF-8"));

		SSLContextFactory.SSLConfig ssl = null;
		String strSecure = m_config.getConfigParam("oracle.bi.Secure");
		// Only a value that parses as true (case ignored, spaces trimmed) turns on SSL; any other
		// value leaves ssl null when the connection is opened.
		if (strSecure != null && Boolean.parseBoolean(strSecure.trim()))
			ssl = new SSLConfigReader().readSSLConfig(new ConfigWithPrefix(m_config, "oracle.bi.ssl."));

		HttpURLConnection conn;
		try
		{
			URLConnection c = SSLContextFactory.openUrlConnection(new URL(sb.toString()), ssl);
			conn = (HttpURLConnection)c;
			// Uses POST with output enabled; the output stream is opened and closed even when the
			// request has no body.
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			if (request.headers != null)
			{
				for (Iterator it = request.headers.getAllHeaders(); it.hasNext(); )
				{
					MimeHeader h = (MimeHeader)it.next();
					conn.addRequestProperty(h.getName(), h.getValue());
				}
			}
			OutputStream out = conn.getOutputStream();
			try
			{
				if (request.body != null)
					request.body.writeTo(out);
			}
			finally
			{
				out.close();
			}
		}
		catch (IOException e)
		{
			// Only failures while connecting and writing are wrapped as server-unavailable,
			// quoting the configured URL; an IOException thrown while reading the response below
			// propagates unchanged.
			throw new SAWConnectExceptions.ServerUnavailaibleException("Presentation server unavailable: " + strUrl, e);
		}

		int status = conn.getResponseCode();
		MimeHeaders headers = new MimeHeaders();
		for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet())
		{
			// HttpURLConnection reports the status line under a null key, which is skipped so that
			// only named headers are copied.
			if (e.getKey() == null)
				continue;
			for (String v : e.getValue())
				headers.addHeader(e.getKey(), v);
		}
		// Any 4xx or 5xx status ends the call with an IOException after the error stream is
		// closed; the collected headers are discarded.
		if (status >= 400)
		{
			InputStream err = conn.getErrorStream();
			if (err != null)
				err.close();
			throw new IOException("Presentation server answered " + status + " to " + request.serverMethod);
		}
		InputStream in = conn.getInputStream();
		// With kNeedIt_And_Will_CLOSE_IT the caller receives the open stream and must close it;
		// every other option drains the body and returns a Response with no stream.
		if (request.returnStreamOptions == ReturnStreamOptions.kNeedIt_And_Will_CLOSE_IT)
			return new Response(status, headers, in);
		byte[] buf = new byte[8192];
		try
		{
			while (in.read(buf) >= 0)
			{
				// read to the end so the connection can be reused
			}
		}
		finally
		{
			in.close();
		}
		return new Response(status, headers, null);
	}

	public void shutdown()
	{
		// Only stops later calls; requests already under way run to completion.
		m_bShutdown = true;
	}

	@Override
	public String toString()
	{
		return "BIPSSoapFactory(" + m_strPackage + ", " + m_config + ")";
	}
}
