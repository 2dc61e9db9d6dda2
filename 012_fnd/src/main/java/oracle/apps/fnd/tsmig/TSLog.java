/*
 * Writes log lines to one file through a static writer: init opens the file, addLogMessage prints
 * and flushes each message, and cleanUp flushes, closes and clears the writer.
 */
package oracle.apps.fnd.tsmig;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class TSLog	implements TSMigrationIntf
{
	public static final String RCS_ID="$Header: TSLog.java 120.0 2005/05/07 08:21:30 builder noship $";
	static PrintWriter pw = null;

    public static boolean init(String logFileName)
    {
	boolean done = false;

	try
	{
		pw = new PrintWriter(new FileWriter(logFileName));
		done = true;
	}
	catch(IOException ex)
	{
		ex.printStackTrace();
	}
	return done;
    }

    public static synchronized void addLogMessage(Object msg)
    {
	try
	{
		pw.println(msg);
		// Flushing on every message keeps the file current even if cleanUp is never called.
		pw.flush();
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
    }

    public static void cleanUp()
    {
       if (pw != null)
       {
	    pw.flush();
	    pw.close();
	    pw = null;
       }
    }
}
