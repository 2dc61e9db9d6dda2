package oracle.apps.fnd.common;

import java.sql.Connection;

/**
 * The profile store used when no extended store is available; subclasses may bracket a series of
 * database reads with setDBEnvBegin and setDBEnvEnd.
 */
public class NativeProfileStore extends AppsProfileStore
{
  public NativeProfileStore(AppsContext pCtx)
  {
    super(pCtx);
  }

  protected NativeProfileStore(AppsContext pCtx, NativeProfileStore store)
  {
    super(pCtx, store);
  }

  public void setDBEnvBegin(Connection conn)
  {
  }

  public void setDBEnvEnd()
  {
  }
}
