package oracle.apps.fnd.cp.util;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <p><code>RemoteFileException</code> is thrown when the <code>RemoteFile</code>
 * class encounters an error in transferring a remote file from one
 * node to another.
 *
 */
public class RemoteFileException extends CPException{
   public static final String RCS_ID = "$Header: RemoteFileException.java 120.0 2005/05/07 06:58:27 builder noship $";
   public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.util");


   /**
    * All three constructors pass straight to CPException. RemoteFile uses the Throwable form to
    * wrap lower-level failures.
    */
   public RemoteFileException() { super(); }
   public RemoteFileException(String message) { super(message); }
   public RemoteFileException(Throwable e) { super(e); }

}
