/*
 * Reference-counts one appending output stream per file name so handlers can share it. Each
 * getFileInternal call adds a user, and each releaseFile removes one; the last release closes and
 * forgets the stream. Both methods lock the class, which keeps the two tables in step.
 */
package oracle.apps.fnd.common.logging;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Hashtable;

/**
 * Shares one open stream per log file among the handlers of the process; the file is closed when
 * the last user releases it.
 */
class FileHandleManager
{
  private static Hashtable sStreams = new Hashtable();
  private static Hashtable sUsers = new Hashtable();

  static synchronized FileOutputStream getFileInternal(String pFileName)
    throws FileNotFoundException
  {
    FileOutputStream out = (FileOutputStream)sStreams.get(pFileName);
    if( out == null )
    {
      // Opens in append mode so existing log content is kept; the count starts at zero and is
      // raised just below.
      out = new FileOutputStream(pFileName, true);
      sStreams.put(pFileName, out);
      sUsers.put(pFileName, new Integer(0));
    }
    sUsers.put(pFileName, new Integer(((Integer)sUsers.get(pFileName)).intValue() + 1));
    return out;
  }

  static synchronized void releaseFile(String pFileName)
  {
    Integer n = (Integer)sUsers.get(pFileName);
    if( n == null )
    {
      return;
    }
    if( n.intValue() <= 1 )
    {
      sUsers.remove(pFileName);
      FileOutputStream out = (FileOutputStream)sStreams.remove(pFileName);
      try { out.close(); } catch( java.io.IOException e ) { }
    }
    else
    {
      sUsers.put(pFileName, new Integer(n.intValue() - 1));
    }
  }
}
