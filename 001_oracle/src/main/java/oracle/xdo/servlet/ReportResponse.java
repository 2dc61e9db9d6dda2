package oracle.xdo.servlet;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

import javax.servlet.http.HttpServletResponse;

/**
 * The output side of a report request: content type, headers, a body stream, or a redirect target.
 */
public interface ReportResponse {

    /**
     * Get content type attribute value
     *
     * @return String content type
     */
    String getContentType();

    /**
     * Set content type attribute value
     *
     * @param contentType String
     */
    void setContentType(String contentType);

    /**
     * Set a response header
     *
     * @param headerName  Header name to be added/set
     * @param headerValue Header value
     */
    void setHeader(String headerName, String headerValue);

    /**
     * Get existing header value names
     *
     * @return header names
     */
    java.util.Iterator<String> getHeaderNames();

    /**
     * Return requested header value
     *
     * @param headerName Header name
     * @return Header value
     */
    String getHeader(String headerName);

    /**
     * Return output stream to put the report data into
     *
     * @return OutputStream
     * @throws IOException
     */
    OutputStream getOutputStream() throws IOException;

    /**
     * Return input stream which can be composed of the report data
     *
     * @return InputStream
     * @throws IOException
     */
    InputStream getInputStream() throws IOException;

    /**
     * Redirect request to the specified URL
     *
     * @param absUrl Absolute URL
     */
    void setRedirect(String absUrl);

    /**
     * Return URL used to redirect the request to
     *
     * @return URL
     */
    String getRedirect();

    /**
     * Implementations may throw any exception type.
     */
    void fill(HttpServletResponse res) throws Exception;

    /**
     * Housekeeping
     */
    void close();

    /**
     * Gives access to an exception recorded by the implementation, if any.
     */
    Exception getException();
}
