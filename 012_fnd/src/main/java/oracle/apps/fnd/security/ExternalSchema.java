package oracle.apps.fnd.security;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.DBC;

/**
 * A context for an external schema of a given type (the lookup code, such as MFG): a context
 * connected as given, remembering which external schema it stands for.
 */
public class ExternalSchema extends AppsContext
{
  private String mLookupCode;

  public ExternalSchema(String pFileName, String pLookupCode)
  {
    super(pFileName);
    mLookupCode = pLookupCode;
  }

  public ExternalSchema(String pGwyuid, String pTwoTask, String pFndnam, String pApplServerId,
                        String pLookupCode)
  {
    super(pGwyuid, pTwoTask, pFndnam, pApplServerId);
    mLookupCode = pLookupCode;
  }

  /**
   * A context of its own on the DBC file of the given context.
   */
  public ExternalSchema(AppsContext pCtx, String pLookupCode)
  {
    super(dbcOf(pCtx));
    mLookupCode = pLookupCode;
  }

  private static String dbcOf(AppsContext pCtx)
  {
    String dir = pCtx.getEnvStore().getEnv("DBC_FILE_PATH");
    String name = pCtx.getEnvStore().getEnv("DBC_FILE_NAME");
    return dir != null && name != null ? new java.io.File(dir, name).getPath() : DBC.getFileName();
  }

  public String getLookupCode()
  {
    return mLookupCode;
  }
}
