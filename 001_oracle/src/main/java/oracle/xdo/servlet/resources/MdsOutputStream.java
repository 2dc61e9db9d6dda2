/*
 * Collects everything written into an in-memory buffer and hands it to the MDS document as one
 * save followed by a commit when the stream is closed. Once closed, every write throws IOException
 * and further close calls do nothing.
 */
package oracle.xdo.servlet.resources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import oracle.xdo.servlet.resources.mds.MDSDocument;
import oracle.xdo.servlet.resources.mds.MDSHelper;

/**
 * Output stream which can be used to write data to MDS.
 */
public class MdsOutputStream extends OutputStream
{
    private MDSHelper helper = null;
    private MDSDocument mdsDoc = null;
    /**
     * Holds the whole content in memory until close, so its size is bounded only by the heap.
     */
    private ByteArrayOutputStream outStream = new ByteArrayOutputStream();
    /**
     * compareAndSet on this flag lets only the first close save, even when two threads close at
     * once.
     */
    private AtomicBoolean closed = new AtomicBoolean(false);

    MdsOutputStream(MDSHelper helper, MDSDocument mdsDoc)
    {
        this.helper = helper;
        this.mdsDoc = mdsDoc;
    }

    public void write(int b) throws IOException
    {
        if (!this.closed.get())
        {
            this.outStream.write(b);
        }
        else
        {
            throw new IOException("Output stream is closed");
        }
    }

    public void write(byte[] bytes) throws IOException
    {
        if (!this.closed.get())
        {
            this.outStream.write(bytes);
        }
        else
        {
            throw new IOException("Output stream is closed");
        }
    }

    public void write(byte[] b, int off, int len) throws IOException
    {
        if (!this.closed.get())
        {
            this.outStream.write(b, off, len);
        }
        else
        {
            throw new IOException("Output stream is closed");
        }
    }

    public void close() throws IOException
    {
        // Only the call that flips the flag from false to true saves; the flag stays set when the
        // save fails, so the buffered data cannot be retried through this stream.
        if (this.closed.compareAndSet(false, true))
        {
            try
            {
                // A save that reports false is turned into an IOException so the catch below rolls
                // back and the caller sees the failure.
                if (!this.mdsDoc.save(new ByteArrayInputStream(this.outStream.toByteArray())))
                {
                    throw new IOException("Fail to write data: " + this.mdsDoc.getPath());
                }

                helper.commitTransaction();
            }
            catch (IOException e)
            {
                helper.rollBackTransaction();

                throw e;
            }
        }
    }

    /**
     * Flushing cannot push partial data to the store; content is only written on close.
     */
    public void flush() throws IOException
    {
        // do nothing
    }
}
