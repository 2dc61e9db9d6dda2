package oracle.apps.fnd.cp.request;

import oracle.apps.fnd.common.AppsEnvironmentStore;

/**
 * <PRE>
 * class CpEnvironmentStore
 * Apps environment store created for a CpContext.
 * </PRE>
 */
public class CpEnvironmentStore extends AppsEnvironmentStore {
  public static final String RCS_ID = "$Header: CpEnvironmentStore.java 120.0 2005/05/07 06:53:32 appldev ship $";

  private CpContext      mCtx;

   /**
    * default constructor
    * @param pCtx
    */
    public CpEnvironmentStore(CpContext pCtx) {
      super (pCtx);
      // Keeps its own reference to the context in addition to the one given to the superclass.
      mCtx     = pCtx;
    }


}
