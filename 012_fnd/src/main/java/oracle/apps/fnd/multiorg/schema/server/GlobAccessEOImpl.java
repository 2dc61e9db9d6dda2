package oracle.apps.fnd.multiorg.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.EntityDefImpl;

// ---------------------------------------------------------------------------
// ---    File:
// ---    GlobAccessEOImpl.java
//
// ---    Description: Global Access Entity Object
// ---    The Who-column accessors are overridden with no implementation.
// ---------------------------------------------------------------------------

public class GlobAccessEOImpl extends OAEntityImpl
{
    /**
     * Attribute indexes, numbered from 0 in the order shown.
     */
    protected static final int ORGANIZATIONID = 0;
    protected static final int ORGANIZATIONNAME = 1;
    protected static final int LEGALENTITYNAME = 2;
    protected static final int LEGALENTITYID = 3;

    public GlobAccessEOImpl()
    {
    }

    /**  This is the no-op implementation of the Last Update Login.
    */
    public oracle.jbo.domain.Number getLastUpdateLogin()
    {
      // Always returns null, because setLastUpdateLogin below stores nothing.
      return null;
    }

   /**
    * This is the no-op implementation of the Last Update Login setter.
    */
    public void setLastUpdateLogin(oracle.jbo.domain.Number value)
    {
    }

   /**
    * This is the no-op implementation of the Last Updated Date.
     */
    public void setLastUpdateDate(oracle.jbo.domain.Date value)
    {
    }

   /**
    * This is the no-op implementation of the Last Updated By.
    */
    public void setLastUpdatedBy(oracle.jbo.domain.Number value)
    {
    }

   /**
    * This is the no-op implementation of the Creation By.
    */
    public void setCreatedBy(oracle.jbo.domain.Number value)
    {
    }

   /**
    * This is the no-op implementation of the Creation date.
    */
    public void setCreationDate(oracle.jbo.domain.Date value)
    {
    }


    /**
     * The primary key is organizationId alone, wrapped as a one-element key.
     */
    public static Key createPrimaryKey(oracle.jbo.domain.Number organizationId)
    {
        return new Key(new Object[] {organizationId});
    }




    /**
     * Finds the definition by its full name on the first call and caches it. Synchronized so the
     * null check and the assignment run under one lock. If the lookup yields null, nothing is
     * cached and the next call looks up again.
     */
    public static synchronized EntityDefImpl getDefinitionObject()
    {
      if (mDefinitionObject == null)
        mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.multiorg.schema.server.GlobAccessEO");
      return mDefinitionObject;
    }

   public static final String RCS_ID="$Header: GlobAccessEOImpl.java 120.1 2005/06/03 21:30:25 devbuild noship $";
   public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.multiorg.schema.server");
    private static OAEntityDefImpl mDefinitionObject;
}
