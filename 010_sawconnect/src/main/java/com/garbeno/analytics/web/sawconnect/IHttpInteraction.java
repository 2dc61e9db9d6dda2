package com.garbeno.analytics.web.sawconnect;

import com.garbeno.analytics.utils.IWriteToStream;

import java.io.InputStream;

import javax.xml.soap.MimeHeaders;

/**
 * Sends one HTTP request to a presentation server method within a session.
 */
public interface IHttpInteraction
{
	public enum ReturnStreamOptions
	{
		/** The caller reads the response body and closes Response.is. */
		kNeedIt_And_Will_CLOSE_IT,
		/** The body is read to its end and dropped; Response.is is null. */
		kDontNeedIt
	}

	public static class Request
	{
		public final MimeHeaders headers;
		public final IWriteToStream body;
		public final String serverMethod;
		public final ReturnStreamOptions returnStreamOptions;

		public Request(MimeHeaders headers, IWriteToStream body, String serverMethod, ReturnStreamOptions returnStreamOptions)
		{
			this.headers = headers;
			this.body = body;
			this.serverMethod = serverMethod;
			this.returnStreamOptions = returnStreamOptions;
		}
	}

	public static class Response
	{
		public final int status;
		public final MimeHeaders headers;
		public final InputStream is;

		public Response(int status, MimeHeaders headers, InputStream is)
		{
			this.status = status;
			this.headers = headers;
			this.is = is;
		}
	}

	Response sendHttpRequest(Request request, String sessionId) throws Exception;
}
