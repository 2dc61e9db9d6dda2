package oracle.apps.fnd.schema.profile.server;

import oracle.apps.fnd.cache.AolCaches;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.server.TransactionEvent;

public class FndProfileValueEOImpl extends OAEntityImpl
{
  public FndProfileValueEOImpl()
  {
  }

  protected void doDML(int operation, TransactionEvent e)
  {
    super.doDML(operation, e);
  }

  /** A value committed: the profile values that the server's profile store cached are read from the table again. */
  public void afterCommit(TransactionEvent e)
  {
    super.afterCommit(e);
    AolCaches.PROFILE_OPTION_VALUE_CACHE.getCache().clear();
  }
}
