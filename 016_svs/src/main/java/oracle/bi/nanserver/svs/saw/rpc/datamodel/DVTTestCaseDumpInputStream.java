package oracle.bi.nanserver.svs.saw.rpc.datamodel;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A pass thru wrapper class for an input stream which stores a copy of the data in a byte array output stream
 * for later dumping to a file.
 */
public class DVTTestCaseDumpInputStream extends InputStream
{
    /** The input stream being wrapped. */
    private InputStream m_src;
    /**
     * The output stream, a byte array output stream, which stores a copy of the data being read from the
     * wrapped input stream.
     */
    private ByteArrayOutputStream m_dst = null;
    /** A simple counter used to generate the filePathName prefix */
    private static int m_prefix = 0;

    /** The base file name used for the file that the dump is stored into. */
    private String m_fileName;

    /** The counter value taken when this instance was constructed. */
    private final int m_id;

    /**
     * A constructor
     *
     * @param is A valid input stream to be wrapped.
     * @param fileName A String representing the file name of the dump file without any path information.
     * @throws FileNotFoundException
     */
    public DVTTestCaseDumpInputStream(InputStream is, String fileName) throws FileNotFoundException
    {
        // A simple counter used to generate the filePathName prefix.
        synchronized (DVTTestCaseDumpInputStream.class)
        {
            m_id = ++m_prefix;
        }
        // m_prefix is static and shared by all instances. Each instance keeps the count taken
        // when it was built, and close() uses that count for the file name.
        m_src = is;
        m_dst = new ByteArrayOutputStream();
        m_fileName = fileName;
    }

    /**
     * This simply passes through to the wrapped input stream then saves a copy of the data before
     * returning the data to the client.
     *
     * @return An integer representing the a),byte (in the lower 8 bits) or b) end of stream if -1.
     * @throws IOException
     */
    @Override
    public int read()
            throws IOException
    {
        // Only the single-byte read is overridden. InputStream's default bulk read(byte[], int,
        // int) calls read() for each byte, so bulk reads are copied too.
        int b = m_src.read();
        // the end of stream marker is not data
        if (b != -1)
        {
            // b is 0..255 here. ByteArrayOutputStream.write keeps the low 8 bits.
            m_dst.write(b);
        }
        return b;
    }

    /**
     * Determines if the dump capability should be active or not.
     *
     * @return Returns true if it should remain active.
     */
    public static boolean isDumpRequested()
    {
        // check for the DVTTestCase environment variable. If it is set, place all dump files in the designated directory,
        // or in the working directory if no path is specified.
        return System.getenv("DVTTestCase") != null;
    }

    /**
     * Constructs the file path and name of the dump file from an environment variable if one is set.
     *
     * @param fileName A String representing a file name ending for the dump file that represents the baseFileName
     *                 passed in from the constructor.
     * @return A String representing the dump file path and name.
     */
    public static String getDumpFilePathName(String fileName)
    {
        synchronized (DVTTestCaseDumpInputStream.class)
        {
            return getDumpFilePathName(fileName, m_prefix);
        }
    }

    private static String getDumpFilePathName(String fileName, int prefix)
    {
        String dumpPath = System.getenv("DVTTestCaseDumpPath");

        // if the dump path was not set, set it to an empty String.
        if (dumpPath == null)
        {
            dumpPath = "";
        }

        String fileSeparator = System.getenv("file.separator");
        // default to the Unix separator
        if (fileSeparator == null)
        {
            fileSeparator = "/";
        }

        // don't require the dumpDirectory to qualify the file separator, if one is not used, one will be added when the
        // prefix and fileName are concatenated.
        if ((dumpPath.length() != 0) && (!dumpPath.endsWith(fileSeparator)))
        {
            dumpPath += fileSeparator;
        }

        dumpPath += Integer.toString(prefix) + "_";

        dumpPath += fileName;

        return dumpPath;
    }

    /**
     * When called, causes the ByteArrayOutputStream to be flushed / written to a file.
     */
    @Override
    public void close()
    {
        FileOutputStream fos = null;
        try
        {
            // FileOutputStream truncates an existing file, so a second close() rewrites the same
            // dump with everything buffered so far.
            fos = new FileOutputStream(getDumpFilePathName(m_fileName, m_id));
            fos.write(m_dst.toByteArray());
        }
        catch(Exception e)
        {
            // a failed dump is ignored
        }
        finally
        {
            if (fos != null)
            {
                try
                {
                    // Close failures are swallowed as well, so close() never throws.
                    fos.close();
                }
                catch(IOException e)
                {
                }
            }
        }
    }
}
