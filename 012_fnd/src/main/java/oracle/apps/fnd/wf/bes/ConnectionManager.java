package oracle.apps.fnd.wf.bes;

import java.util.Properties;

import oracle.apps.fnd.common.AppsContext;

/**
 * Holds the control connection through which this process takes part in the business event
 * system: the context it was established with and its settings.
 */
public class ConnectionManager
{
  private AppsContext mContext;
  private Properties mProperties;

  public synchronized void establishControlConnection(AppsContext pContext, Properties pProperties)
    throws BusinessEventException
  {
    if( pContext == null )
    {
      throw new BusinessEventException("No context for the control connection");
    }
    mContext = pContext;
    mProperties = pProperties;
  }

  public synchronized boolean isControlConnectionEstablished(AppsContext pContext)
  {
    return mContext != null && mContext == pContext;
  }

  public synchronized AppsContext getControlContext()
  {
    return mContext;
  }
}
