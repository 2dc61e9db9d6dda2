/*
 * Adapts already-open input and output streams, plus a content type and a name, to the
 * javax.activation DataSource interface. Each getter returns the stored reference, so repeated
 * getInputStream calls yield the same stream, which the first reader consumes. Any argument left
 * null is returned as null.
 */
package oracle.xdo.service.util;

import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

/**
 * A DataSource backed by the given input and output streams.
 */
public class StreamDataSourceImpl implements DataSource
{
    private InputStream in = null;
    private OutputStream out = null;
    private String contentType = null;
    private String name = null;
    
    public StreamDataSourceImpl(InputStream in, OutputStream out, String contentType, String name)
    {
        this.in = in;
        this.out = out;
        this.contentType = contentType;
        this.name = name;
    }

    public String getContentType()
    {
        return this.contentType;
    }

    public InputStream getInputStream() throws java.io.IOException
    {
        return this.in;
    }

    public String getName()
    {
        return this.name;
    }

    public OutputStream getOutputStream() throws java.io.IOException
    {
        return this.out;
    }

}
