/*
 * Buffers a report response in a temporary file so the report can be produced before anything
 * reaches the servlet response. getOutputStream and getInputStream both open the same lazily
 * created temp file, while content type, headers, redirect and a pending exception are kept in
 * fields. fill then replays all of this onto an HttpServletResponse, and close releases the
 * streams and returns the file to TemporaryStorage.
 */
package oracle.xdo.servlet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import oracle.xdo.servlet.util.IOUtil;

public class HttpReportResponse implements ReportResponse
{
	private Map<String, String> headerMap = new HashMap<String, String>();

	private OutputStream out;

	private InputStream in;

	private String redirect;

	private String contentType;

	private File tempFile;

	private Exception exception;

	/**
	 * Creates the file on first use, so output and input streams refer to the same file until
	 * close clears it.
	 */
	private File getTempFile ()
		throws IOException
	{
		if (tempFile == null)
		{
			tempFile = TemporaryStorage.getFile();
		}

		return tempFile;
	}

	@Override
	public OutputStream getOutputStream()
		throws IOException
	{
		if (out == null)
		{
			out = new FileOutputStream(getTempFile());
		}

		return out;
	}

	@Override
	public InputStream getInputStream()
		throws IOException
	{
		if (in == null)
		{
			in = new FileInputStream(getTempFile());
		}

		return in;
	}

	@Override
	public void setContentType(String contentType)
	{
		this.contentType = contentType;
	}

	@Override
	public void setHeader(String name, String value)
	{
		headerMap.put(name, value);
	}

	@Override
	public String getHeader(String name)
	{
		return headerMap.get(name);
	}

	@Override
	public Iterator<String> getHeaderNames()
	{
		return headerMap.keySet().iterator();
	}

	@Override
	public String getContentType()
	{
		return contentType;
	}

	@Override
	public String getRedirect()
	{
		return redirect;
	}

	@Override
	public void setRedirect(String redirect)
	{
		this.redirect = redirect;
	}

	/**
	 * A stored exception wins over a redirect, and a redirect wins over content, so headers and
	 * content type are not applied with a redirect. If no file was ever requested, only the type
	 * and headers are set.
	 */
	public void fill(HttpServletResponse response)
		throws Exception
	{
		if (response == null)
		{
			return;
		}

		if (getException() != null)
		{
			throw getException();
		}

		if (getRedirect() != null)
		{
			response.sendRedirect(getRedirect());
		}
		else
		{
			response.setContentType(getContentType());
			Iterator<String> iter = getHeaderNames();
			while (iter.hasNext())
			{
				String name = iter.next();
				response.setHeader(name, getHeader(name));
			}
			if (tempFile == null)
			{
				return;
			}
			InputStream in = new FileInputStream(tempFile);
			try
			{
				OutputStream responseOut = response.getOutputStream();
				byte[] buf = new byte[16384];
				int byteRead = -1;
				// Copies in 16384-byte chunks until read returns -1; the servlet output stream is
				// left open.
				while((byteRead = in.read(buf, 0, buf.length)) > -1)
				{
					responseOut.write(buf, 0, byteRead);
				}
			}
			finally
			{
				IOUtil.closeInputStream(in);
			}
		}
	}

	/**
	 * Each field is nulled after release, so a second call does nothing.
	 */
	@Override
	public void close()
	{
		if (out != null)
		{
			IOUtil.closeOutputStream(out);
			out = null;
		}
		if (in != null)
		{
			IOUtil.closeInputStream(in);
			in = null;
		}
		if (tempFile != null)
		{
			TemporaryStorage.close(tempFile);
			tempFile = null;
		}
	}


  @Override
    protected void finalize() throws Throwable {
        super.finalize();
        close();
    }

	public synchronized Exception getException()
	{
		return this.exception;
	}

	public synchronized void setException(Exception exception)
	{
		this.exception = exception;
	}
}
