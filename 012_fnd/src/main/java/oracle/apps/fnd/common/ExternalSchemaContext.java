package oracle.apps.fnd.common;

import oracle.apps.fnd.security.ExternalSchema;

/**
 * ExternalSchemaContext stores context information for external schemas
 *
 */
public class ExternalSchemaContext extends ExternalSchema implements Cloneable {
  public static final String RCS_ID="$Header: ExternalSchemaContext.java 120.2 2008/01/07 21:34:27 devbeta ship $";
  public static final String RCS_ID_RECORDED =
         VersionInfo.recordVersion(RCS_ID, ExternalSchemaContext.class);

/**
 * Constructor
 * @param pFileName name of ODF file that contains the external schema
 *        information
 * @param pLookupCode type of external schema to retrieve data for (eg. 'MFG')
 */
  public ExternalSchemaContext(String pFileName, String pLookupCode) {
    // Each constructor passes its arguments unchanged to ExternalSchema. This class adds only
    // Cloneable and toString.
    super (pFileName, pLookupCode);
  }

/**
 * Constructor
 * @param pGwyuid gateway database login to use
 * @param pTwoTask TNS name for external database (do not include the @ sign)
 * @param pFndnam AOL schema name for the external schema
 * @param pApplServerId applications server instance for connecting to the server
 * @param pLookupCode type of external schema to retrieve data for (eg. 'MFG')
 */

  public ExternalSchemaContext(String pGwyuid, String pTwoTask, String pFndnam, String pApplServerId, String pLookupCode) {
    super (pGwyuid, pTwoTask, pFndnam, pApplServerId, pLookupCode);
  }

/**
 * Constructor
 * @param pCtx AppsContext that is initialized to a valid session and language.
 *        an internal AppsContext is created based on data required
 *        by the external schema
 * @param pLookupCode type of external schema to retrieve data for (eg. 'MFG')
 */

  public ExternalSchemaContext(AppsContext pCtx, String pLookupCode) {
    super (pCtx, pLookupCode);
  }

  /**
   * Prints ExternalSchema's class name rather than this class's, followed by the superclass string
   * and an empty body.
   */
  public String toString() {
    return new StringBuffer()
                   .append("[")
                   .append(ExternalSchema.class.getName())
                   .append("@")
                   .append(Integer.toHexString(this.hashCode()))
                   .append(" extends ")
                   .append(super.toString())
                   .append(" {}")
                   .append("]")
                   .toString();
  }
}
