/*
 * Stand-in for the metadata store service, which is not served: the metadata-store repository
 * compiles against it, and an instance cannot be created here (the file repository runs instead).
 */
package oracle.mds.core;

import oracle.mds.config.MDSConfig;
import oracle.mds.exception.MDSException;

public abstract class MDSInstance
{
  public static MDSInstance getOrCreateInstance(String name, MDSConfig config) throws MDSException
  {
    throw new MDSException("The metadata store service is not available: " + name);
  }

  public static void releaseInstance(String name)
  {
  }

  public abstract MDSSession createSession(SessionOptions options, Object userState)
    throws MDSException;
}
