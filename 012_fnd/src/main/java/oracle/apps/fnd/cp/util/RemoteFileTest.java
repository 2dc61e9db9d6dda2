/*
 * Command-line driver for the node-to-node file copy: it checks its arguments, builds a database
 * context from a dbc file, takes its JDBC connection and calls RemoteFile.transfer in TEXT mode,
 * then prints whether the returned file exists.
 */
package oracle.apps.fnd.cp.util;

import java.io.File;
import java.sql.Connection;

public class RemoteFileTest {
   public static final String RCS_ID = "$Header: RemoteFileTest.java 120.0 2005/05/07 06:58:28 builder noship $";


   /**
    * Exits the JVM with status 1, so run never continues past a usage error.
    */
   private void usage() {
      System.out.println("Usage: RemoteFileTest dbcFile remoteNode remoteFile [destinationFile]");
      System.exit(1);
   }

   public void run(String[] args) throws RemoteFileException {
      if (!(args.length >= 3)) usage();
      String dbcFile = args[0];
      if (null == dbcFile) usage();
      String remoteNode = args[1];
      if (null == remoteNode) usage();
      String remoteFile = args[2];
      if (null == remoteFile) usage();
      String destFile = null;
      // Without a fourth argument, transfer creates a temporary file whose extension comes from
      // the remote path, or ".tmp".
      if (args.length >= 4) destFile = args[3];

      if (!(new File(dbcFile).exists())) {
         System.out.println("Cannot find dbcfile: " + dbcFile);
         System.exit(1);
      }
      CPDatabaseContext ctx = CPContextFactory.makeContext(dbcFile);
      Connection conn = ctx.getJDBCConnection();
      if (null == conn) {
         System.out.println("Cannot make JDBC connection");
         System.exit(1);
      }

      if (null != destFile)
         System.out.println("Calling RemoteFile with destination...");
      else
         System.out.println("Calling RemoteFile without destination...");

      // If remoteNode matches this host ignoring the domain, the remote path is returned directly
      // without HTTP.
      File f = RemoteFile.transfer(conn,remoteNode,remoteFile,destFile,"TEXT");
      if (!f.exists()) System.out.println("Failed to retrieve file");
      else System.out.println("Success - file is: " + f.getPath());
   }

   public static void main(String[] args) {
      try {
         RemoteFileTest rft = new RemoteFileTest();
         rft.run(args);
      } catch (Exception e) {
         // Failures, including RemoteFileException, print to stdout and main returns normally.
         e.printStackTrace(System.out);
      }
   }


}
