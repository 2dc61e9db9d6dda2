package oracle.apps.fnd.cp.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.sql.Connection;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleCallableStatement;

/**
 * <p>This class is a Java wrapper for the <code>FND_WEBFILE</code>
 * PL/SQL package that performs the work of transferring files
 * between nodes via HTTP.  Callers of <code>FND_WEBFILE</code> must
 * scan the return parameter to check for failure.  The Java wrapper
 * detect failure condition and throw a detailed exception stating
 * the error.</p>
 *
 */
public class RemoteFile {
   public static final String RCS_ID = "$Header: RemoteFile.java 120.1.12010000.3 2009/12/24 06:30:29 developer1 ship $";
   /**
    * The call runs once, when the class is initialised; its boolean result is only kept in this
    * field.
    */
   public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.util");

   /**
    * specifies the type of file you are referencing on a remote node.
    *
    * <p>Most of these types are specifically set up in the package
    * <code>FND_WEBFILE</code>.  If new file types are necessary for
    * remote file transfer, add them as new functions to
    * <code>FND_WEBFILE</code> and then add a new enum entry.
    */
   public enum RemoteFileType {
      /** process log file for an executable.  */
      PROCESS_LOG,
      /** ICM log file.  */
      ICM_LOG,
      /** request logfile. */
      REQUEST_LOG,
      /** request output file. */
      REQUEST_OUT,
      /** log file for the concurrent manager (acting upon request/process). */
      REQUEST_MGR,
      /** log file for the Forms Resource Daemon that a given Forms session connected through.*/
      FRD_LOG,
      /**  generic log file on any node listed in fnd_nodes.  */
      GENERIC_LOG,
      /**  generic trace file on any node listed in fnd_nodes.  */
      GENERIC_TRC,
      /**  file found in $ORACLE_HOME/rdbms/admin.  */
      GENERIC_ORA,
      /**  file found in $ORACLE_HOME/appsutil.  */
      GENERIC_CFG,
      /**  request XML output */
      REQUEST_XML_OUTPUT
   };

   /**
    * This class is not intended to be instantiated.
    */
   private RemoteFile() {}

  /**
   * This routine compares 2 node names and returns true if node1 and
   * node2 actually belongs to the same  machine. This method
   * compares the node names without the domain name.
   *
   * @return true if node1 and node2 are the same machine.
   */
   public static boolean compareNodes(String node1, String node2) {
       String node1WOD = null;
       String node2WOD = null;

       // Only the part before the first dot is compared, ignoring case, so "HOST1.DOMAIN" and
       // "host1" match, as do "host1.a" and "host1.b". A null argument throws
       // NullPointerException.
       int dotPos = node1.indexOf(".");
       if (dotPos != -1) {
           node1WOD = node1.substring(0, dotPos);
       }
       else
           node1WOD = node1;

       dotPos = node2.indexOf(".");
       if (dotPos != -1) {
           node2WOD = node2.substring(0, dotPos);
       }
       else
           node2WOD = node2;

       return (node1WOD.equalsIgnoreCase(node2WOD));
   }


  /**
   * This routine takes a file type and the id of the file and calls
   * the FND_WEBFILE package to convert this information into a URL
   * in relation to the HTTP server on this node.  The HTTP server on
   * the remote node must be aware of these URLs.
   * <p>
   * This routine transports the file from the remote node to this
   * node.  The file is placed into a temporary location and
   * therefore the name of the file is different from the original
   * name on the remote workstation.
   *
   * @param type see the enum list in <code>RemoteFile.RemoteFileType</code>
   * @param id the id for the appropriate request/process/etc.  See the
   *   javadoc for <code>FND_WEBFILE.GET_URL</code> for more information.
   * @param destination the local pathname of the destination. If the
   *   function is called with a null destination, this routine will
   *   generate a temporary file. If this function is called with a
   *   destination, it's up to the callee to clean up or reuse the
   *   destination directory.
   * @return the local copy of the remote file
   * @throws RemoteFileException something went wrong during the operation.
   */
   public static File transfer(Connection conn, RemoteFileType type, long id, String destination)
      throws RemoteFileException
   {
      OracleCallableStatement stmt = null;
      try {
         // A null destination gets a new temporary file with prefix "OF". A supplied destination
         // is overwritten by the FileOutputStream below.
         if (null == destination)
          destination = (new CpUtil()).createTempFile("OF", null, null);

         // The enum constant name, lower-cased, becomes the PL/SQL function passed to get_url, so
         // REQUEST_LOG gives fnd_webfile.request_log. Each constant must match a function in
         // FND_WEBFILE. The name is concatenated into the call text rather than bound.
         String typeStr = "fnd_webfile.";
         typeStr += type.toString().toLowerCase();

         stmt = (OracleCallableStatement)conn.prepareCall(
            "begin :1 := fnd_webfile.get_url(" + typeStr + ",:2,:3,:4,:5); end;");
         stmt.registerOutParameter(1, java.sql.Types.VARCHAR,0,512);
         stmt.setLong(2, id);
         stmt.setNull(3, java.sql.Types.VARCHAR);
         stmt.setNull(4, java.sql.Types.VARCHAR);
         // Parameters 3 and 4 are passed as NULL. The fifth gets 10, the same value transferFile
         // passes as expTime.
         stmt.setInt(5, 10);
         stmt.executeQuery();

         String URLstr = stmt.getString(1);
         // A null URL means get_url failed, and the PL/SQL error text is read back through the
         // same connection for the message.
         if (URLstr==null)
         {
            throw new RemoteFileException("Error calling fnd_webfile.get_url: " +
             CpUtil.retrievePLSQLError(conn));
         } 

         /* Source URL and destination */
         ReadableByteChannel rbc = Channels.newChannel (new URL(URLstr).openStream());
         try {
            FileOutputStream fos = new FileOutputStream (destination);
            try {
               // The copy starts at offset 0 of the destination and is capped at Integer.MAX_VALUE
               // bytes.
               fos.getChannel().transferFrom (rbc, 0, Integer.MAX_VALUE);
            } finally {
               fos.close();
            }
         } finally {
            rbc.close();
         }
         return (new File(destination));
      } catch (Exception e) {
         // Every failure is rewrapped here, including the RemoteFileException thrown above, so
         // callers get a RemoteFileException whose cause is the original exception.
         throw new RemoteFileException(e);
      } finally {
         if (null != stmt) {
            // Close errors are swallowed so they cannot replace the result or an exception already
            // being thrown.
            try { stmt.close(); } catch (Exception e) {}
         }
      }
   }


  /*
   * Wrapper around transferFile. A file that lives on this node is
   * returned directly instead of being fetched over HTTP.
   */
   public static File transfer(Connection conn, String srcNode, String srcPath,
         String destination, String type) throws RemoteFileException
   {
      String localNode = null;
      File localFile = null;

      /* Prevent local file requests from getting HTTP'ed */
      try {
          localNode = (new CpUtil()).getLocalNode();
      } catch (UnknownHostException uhe){
          throw new RemoteFileException(uhe);
      }

      // When the source node is this machine, srcPath is returned as it stands. No copy is made,
      // and destination and type are ignored.
      if((RemoteFile.compareNodes(localNode,srcNode)))
      {
          localFile = new File(srcPath);

          if(localFile.exists())
            return localFile;
          else
            throw new RemoteFileException("Local file not found");
      }

      localFile = RemoteFile.transferFile(conn, srcNode, srcPath, destination, type);

      // transferFile builds its File from the destination name without looking at the disk, so
      // existence is checked here.
      if(localFile.exists())
        return localFile;

      throw new RemoteFileException("Failed to transfer remote file");
   }


   /*
    * Method that does the heavy work of copying a file that
    * exists in a remote location to the calling nodes filesystem.
    * There is number of ways where the file transfer might fail; a big list
    * is:
    * incorrect /invalid file path
    * file may not exist on server side
    * insufficient rights/permission to execute a read on the
    * file
    * invalid/incorrect node
    * problems with transport layer that
    * connects the calling node to the node where 
    * file resides.
    */
   private static File transferFile(Connection conn, String srcNode, String srcPath,
         String destination, String type)
      throws RemoteFileException
   {
      OracleCallableStatement stmt = null;

      try {
          int expTime = 10;

          /* Will extract the extension from srcPath by searching the existence of a
           * . after the last file separator. Both '/' and '\\' are checked since the
           * remote node may run on a different platform than this one. */
          int sepPos = Math.max(srcPath.lastIndexOf('/'), srcPath.lastIndexOf('\\'));
          int dotPos = srcPath.lastIndexOf(".");

          String exten;
          if (dotPos > sepPos)
               exten = srcPath.substring(dotPos,srcPath.length());

          /* A file that has no extension gets .tmp as the extension.*/
           else
               exten = ".tmp";

          // Any value other than exactly "TEXT" (case-sensitive) selects generic_binary. A null
          // type throws NullPointerException.
          String typeStr = (type.equals("TEXT")==true)? "fnd_webfile.generic_text": "fnd_webfile.generic_binary";
          
          String dstFile = null;
          if (null == destination)
              dstFile= (new CpUtil()).createTempFile("OF", exten, null);

          else
              dstFile = destination;

          stmt = (OracleCallableStatement)conn.prepareCall(
                    "begin :1 := fnd_webfile.get_url(" + typeStr + ",:2,:3,:4,:5,:6,:7,:8,:9); end;");
          stmt.registerOutParameter(1, java.sql.Types.VARCHAR,0,512);
          // The id is 0 because the file is identified by the path and node parameters.
          stmt.setLong(2, 0);
          stmt.setNull(3, java.sql.Types.VARCHAR);
          stmt.setNull(4, java.sql.Types.VARCHAR);
          stmt.setInt(5, expTime);
          stmt.setString(6, srcPath);
          stmt.setString(7, srcNode);
          // This method never writes dstFile itself. It passes the name to get_url and only reads
          // a status text from the returned URL.
          stmt.setString(8, dstFile);
          stmt.setString(9, (new CpUtil()).getLocalNode());

          stmt.executeQuery();
          
          String URLstr = stmt.getString(1);
          if (URLstr==null)
          {
              throw new RemoteFileException("Error calling fnd_webfile.get_url");
          }

          // readURL throws unless the first line of the response starts with SUCCESS.
          readURL(URLstr);

          return (new File(dstFile));
      }
      catch (Exception e) {
         throw new RemoteFileException(e);
      }
      finally {
          if (null != stmt) {
              try { stmt.close(); } catch (Exception e) {}
          }
      }
   }


/*
 * The first line read from the URL starts with "SUCCESS" when the file copy
 * from the src node to the dst node worked; otherwise the text read is
 * thrown as the error message.
 */
private static void readURL(String URLstr)
throws RemoteFileException, IOException, MalformedURLException  {
    
    URL tURL = new URL (URLstr);
    BufferedReader br = new BufferedReader(new InputStreamReader(tURL.openStream()));
    String aLine = "";
    String eLine = ""; //collecting string
    boolean succ=false;
    int line=1;
    
    try {
    // An empty response never sets succ, so it throws with an empty message.
    aLine = br.readLine();
    while (aLine!=null && !succ)
    {

        // Only the first line can signal success, in any case, such as "success: copied". After a
        // failing first line, every later line is still read and joined with no separator. "ERROR"
        // then "no file" gives the message "ERRORno file".
        if (aLine.toUpperCase().startsWith("SUCCESS") && line==1)
            succ=true;
        
        else
            line++;

        eLine += aLine; 
        aLine = br.readLine();
    }
    
    } finally {
        br.close();
    }
    
    if (!succ)
    {
        throw new RemoteFileException(eLine);
    }

}



}
