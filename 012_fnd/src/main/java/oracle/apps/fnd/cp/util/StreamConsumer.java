package oracle.apps.fnd.cp.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Copies an InputStream line by line to a PrintWriter on its own thread until end of stream or
 * quit().
 */
public class StreamConsumer extends Thread {
   public static final String RCS_ID = "$Header: StreamConsumer.java 120.0 2005/05/07 06:58:30 builder noship $";
   public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.util.StreamConsumer");


    private InputStream in = null;
    private PrintWriter pwOut = null;
    private volatile boolean quit = false;
    /**Constructs the stream consumer.
    @param in  InputStream to consume
    @param out OutputStream to write to
    */
    public StreamConsumer(InputStream in, OutputStream out) {
        this.in = in;
        // Autoflush is on, so each println reaches out at once.
        pwOut = new PrintWriter(out, true);
    }
    /**Constructs the stream consumer that consumes to System.out
    @param in InputStream to consume
    */
    public StreamConsumer(InputStream in) {
        this.in = in;
        pwOut = new PrintWriter(System.out, true);
    }
    /**Constructs the stream consumer that writes to a PrintWriter.
    @param in InputStream to consume
    @param pwOut PrintWriter to write to.
    */
    public StreamConsumer(InputStream in, PrintWriter pwOut) {
        this.in = in;
        // The given writer is used as is, so its flushing is up to the caller.
        this.pwOut = pwOut;
    }
    /**Tells the stream consumer thread to quit*/
    public void quit() {
        quit = true;
    }
    /**Consumes data as it flows in the InputStream.
    If a major exception occurs the stream consumer
    will quit.

    This method will be called by the JVM whenever
    the thread owned by this instance is scheduled
    to run by the JVM.
    @see Runnable
    @see Thread
    */
    @Override
    public void run() {
        try {
            InputStreamReader isr = new InputStreamReader(in);
            BufferedReader br = new BufferedReader(isr);
            String line = null;
            while ((line = br.readLine()) != null
                    && quit == false) {
                pwOut.println(line);
            }
        } catch (Exception e) {
            // Any read or write error ends the thread after printing the stack trace. The input
            // stream is never closed here.
            e.printStackTrace();
        }
    }
}
