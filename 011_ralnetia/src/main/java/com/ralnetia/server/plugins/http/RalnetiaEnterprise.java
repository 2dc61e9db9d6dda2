/*
 * Serves remote calls over HTTP. `init` builds one `EssServerFramework` after registering the
 * configured properties file name. `doPost` first lets `doGetActiveEsbaseNode` claim requests that
 * carry the cluster header; those get an XML answer from `EssClusterHandler`. Other POSTs are read
 * as a serialized argument array and passed to the framework's `invokeMethod`, and the result or
 * an `EssException` is written back as a serialized object. GET returns a small HTML page with the
 * current time, `destroy` terminates the framework, and GET or POST failures are logged and
 * answered with status 500.
 */
package com.ralnetia.server.plugins.http;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.EssGeneralMessage;
import com.ralnetia.api.session.RalnetiaProperties;
import com.ralnetia.api.session.IRalnetia;
import com.ralnetia.server.framework.EssClusterHandler;
import com.ralnetia.server.framework.EssServerFramework;
import com.ralnetia.server.framework.HASSession;
import com.ralnetia.server.framework.HASSessionManager;
import com.ralnetia.services.olap.main.main_direct.EssUtilsDir;
import com.brinera.dsf.server.framework.DsfLoggingService;
import com.brinera.dsf.server.framework.DsfResourceBundle;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.Writer;
import java.util.Date;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class RalnetiaEnterprise extends HttpServlet
{
	private static final String JSESSIONID = "JSESSIONID";
	/**
	 * Name of the request header that marks a cluster-node lookup instead of a serialized call.
	 */
	private final String SPCL_PURPOSE_ESB_CLUSTER_INFO_REQUEST = "GET_ACTIVE_RALNETIA_NODE";
	/**
	 * Compared with `equalsIgnoreCase`, so "on" or "On" also selects the cluster path.
	 */
	private final String SPCL_PURPOSE_ESB_CLUSTER_INFO_REQUEST_EXPECTED_VALUE = "ON";
	
	/**
	 * Built once in `init` and then shared by every request this servlet instance handles,
	 * including concurrent ones.
	 */
	private EssServerFramework s_frameWork;

	public void init(ServletConfig config) throws ServletException
	{
		super.init(config);

		String f = getInitParameter("ralnetia.properties");

		// Runs before the framework is constructed so the framework can use the properties file
		// name read from the servlet's init parameter.
		RalnetiaProperties.initPropertiesFileName(f, false);

		if (s_frameWork == null)
		{
			try
			{				
				s_frameWork = new EssServerFramework(IRalnetia.EEssOrbPluginType.HTTP, 
						IRalnetia.EEssOrbPluginType.sm_fromString( "DIRECT" ) );
			}
			catch (Throwable e)
			{
				DsfLoggingService.sm_logError(e);
				// Throwing from `init` keeps the container from putting the servlet into service;
				// the original cause is only logged, not chained.
				throw new ServletException(DsfResourceBundle.sm_getString("Cannot_initialize_ralnetia_deployment_server_framework."));
			}
		}
	}

	public void doGet(HttpServletRequest req, HttpServletResponse res)
	{
		try
		{
			PrintWriter out = null;

			res.setContentType("text/html");

			// The page goes through a `PrintWriter` over the raw output stream; `close` below
			// flushes it.
			out = new PrintWriter(res.getOutputStream());

			out.println("<html>");
			out.println("<head><title>Hyperion Provider Services</title></head>");
			out.println("<body>");
			out.println("<H1>Hyperion Provider Services: Hello!</H1>");
			out.println("<p>Time = " + new java.util.Date());
			out.println("</body></html>");

			out.close();
		}
		catch (Throwable e)
		{
			try
			{
				DsfLoggingService.sm_logError(e);

				res.sendError(500, EssGeneralMessage.getSystemMessageString("Provider_Server_Error_Contact_Admin",
						new Object[] { e.getMessage() }, 3));
			}
			catch (Throwable e2)
			{
			}

			res.setStatus(500);
		}
	}

	public void doPost(HttpServletRequest req, HttpServletResponse res)
	{
		try
		{
			// Must run before the `ObjectInputStream` is opened, because both read the request
			// body; on true the body is already consumed and any reply written.
			boolean isClusterReq = doGetActiveEsbaseNode(req, res);
			if (isClusterReq)
				return;
			
			ObjectInputStream oin = null;

			ObjectOutputStream oout = null;

			try
			{
				// a call holds only its method number and its string arguments
				oin = new ObjectInputStream(req.getInputStream())
				{
					// Every class descriptor in the stream passes through here, including
					// superclasses, so `Number` must be allowed for `Integer` to load. Strings are
					// read without a class descriptor and need no entry. Any other class throws
					// `InvalidClassException`, which the outer catch turns into a 500.
					protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
					{
						String name = desc.getName();
						if (!name.equals("[Ljava.io.Serializable;") && !name.equals("java.lang.Integer") && !name.equals("java.lang.Number"))
							throw new InvalidClassException(name, "not part of a call");
						return super.resolveClass(desc);
					}
				};
				oout = new ObjectOutputStream(res.getOutputStream());

				// The top-level object must be a `Serializable` array; any other type fails in
				// `resolveClass` or in this cast.
				Serializable[] p = (Serializable[]) oin.readObject();

				Serializable result = null;
				
				try
				{
					// An empty array, a null or a non-`Integer` first element throws here and ends
					// in the outer 500 handler; the whole array, including the method number, goes
					// to `invokeMethod`.
					int method = ((Integer) p[0]);

					result = s_frameWork.invokeMethod(method, p, false, null, false);
				}
				catch (EssException e)
				{
					DsfLoggingService.sm_logError(e);

					// An `EssException` is sent back as the call's result object rather than as an
					// HTTP error, so the client receives it in the normal reply stream.
					result = e;
				}

				if (s_frameWork.m_engCxt.config.m_system_allowAppserverScaling)
				{

					// The session is created before `writeObject`, because writing the body can
					// commit the response, and a new session's cookie header must be set before
					// that.
					HttpSession session = req.getSession(true);
					if (session != null)
					{
						String trackSession = (String) session.getAttribute(JSESSIONID);

						DsfLoggingService.sm_logDebug("Incoming session id:" + trackSession);

						// Only the first call in an HTTP session gets a new id; later calls find
						// it stored under `JSESSIONID` and keep it.
						if (trackSession == null)
						{
							DsfLoggingService.sm_logDebug("Setting Session...");

							trackSession = HASSessionManager.getNewSessionId();

							session.setAttribute(JSESSIONID, trackSession);

							DsfLoggingService.sm_logDebug("New JAPI session id:" + trackSession);
						}
					}
				}

				oout.writeObject(result);
			}
			finally
			{
				// Each cleanup step has its own try block, so a failure resetting the language or
				// closing one stream still lets the remaining steps run.
				try
				{
					HASSession.setDefaultLanguage();
				}
				catch (Throwable t)
				{
				}
				try
				{
					if (oin != null)
					{
						oin.close();
					}
				}
				catch (Exception t)
				{
				}

				try
				{
					if (oout != null)
					{
						oout.close();
					}
				}
				catch (Exception t)
				{
				}
			}
		}
		catch (Throwable e)
		{
			try
			{

				DsfLoggingService.sm_logError(e);

				res.sendError(500, EssGeneralMessage.getSystemMessageString("Provider_Server_Error_Contact_Admin",
						new Object[] { e.getMessage() }, 3));
			}
			catch (Throwable e2)
			{
			}

			res.setStatus(500);
		}
	}

	public void doPut(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException
	{

	}

	public void doDelete(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException
	{

	}

	public String getServletInfo()
	{
		return "This is Hyperion Provider Services.";
	}

	public void destroy()
	{
		// Framework errors are logged by message only and not rethrown, so container shutdown
		// proceeds.
		super.destroy();

		if (s_frameWork != null)
		{
			try
			{
				s_frameWork.terminate();
			}
			catch (Throwable e)
			{
				DsfLoggingService.sm_logError(e.getMessage());
			}
		}
	}
	
	/**
	 * Returns true whenever the header matches, even if nothing was written, so `doPost` does not
	 * try to deserialize a body already consumed here; returns false otherwise.
	 */
	private boolean doGetActiveEsbaseNode( HttpServletRequest req, HttpServletResponse res ) 
															throws IOException
	{	
		String spcl = req.getHeader( SPCL_PURPOSE_ESB_CLUSTER_INFO_REQUEST );
		if ( spcl != null && spcl.equalsIgnoreCase( SPCL_PURPOSE_ESB_CLUSTER_INFO_REQUEST_EXPECTED_VALUE ) )
		{
			StringBuffer str = new StringBuffer(  );
			ServletInputStream in = req.getInputStream(  );
			InputStreamReader inReader = new InputStreamReader(  in, "UTF-8" );
			char[] b = new char[ 512 ];
			int b1 = -1;
			// Appends only the characters actually read in each 512-char chunk and stops at end of
			// stream.
			while ( (b1 = inReader.read( b ) ) > 0 )
			{
				str.append( b, 0, b1 );
			}
			if ( DsfLoggingService.sm_isLogDebug(  ) )
			{
				// Password and CssToken values are masked before the body reaches the debug log.
				String msg = (str.length() > 0 )
							? EssUtilsDir.maskCredentialContent( 
									EssUtilsDir.maskCredentialContent( str.toString(  ), "Password" ), 
									"CssToken" ) 
							: "--- NO CLUSTER (OPMN/Standalone) XML REQUEST CONTENT SENT BY CLIENT ---";
				DsfLoggingService.sm_logDebug( "Processing " + SPCL_PURPOSE_ESB_CLUSTER_INFO_REQUEST 
					+ " request: \n\t" + msg );
			}		
			
			// An empty body gets no content at all, so the client receives an empty response with
			// default status.
			if( str.length() > 0 )
			{
				String xml = EssClusterHandler.getInstance(  ).getActiveEsbaseNode( 
					str.toString(  ), req.getRemoteHost() );
				writeResponseForClusterReq( xml, res );
			}
			
			return true;
		}
		
		return false;
	}

	//Deals with cluster specific requests
	//These will be requests coming in with special headers
	//http header
	//key = <SPCL_PURPOSE_ESB_CLUSTER_INFO_REQUEST> and 
	//value = <SPCL_PURPOSE_ESB_CLUSTER_INFO_REQUEST_EXPECTED_VALUE>
	private void writeResponseForClusterReq( String xml, HttpServletResponse res  ) throws IOException
	{
		// The charset is set before `getWriter`, so the writer encodes UTF-8 and the output
		// matches the byte count computed below.
		res.setContentType("text/xml;charset=utf-8");
		
		byte[] resAsByte = xml.getBytes( "UTF-8" );			
		int contLength = resAsByte.length;				
		
		if ( DsfLoggingService.sm_isLogDebug(  ) )
		{
			DsfLoggingService.sm_logDebug( "Writing response for " + SPCL_PURPOSE_ESB_CLUSTER_INFO_REQUEST +
					"(ContentLen=" + contLength + "). Data Content: \n\t" + EssUtilsDir.maskCredentialContent( xml, "CssToken" ) );
		}
			
		// The length is taken from UTF-8 bytes, not `xml.length()`: "é" is one char but two bytes,
		// giving 2.
		res.setContentLength( contLength );
				
		Writer out = res.getWriter(  );
		out.write( xml );		
		out.flush(  );
		// Closing the writer ends the response body.
		out.close(  );
	}//end method
}
