package oracle.cabo.style;

import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.nls.LocaleContext;

/**
 * What a StyleProvider needs to know of the page it styles.
 */
public interface StyleContext
{
  public LocaleContext getLocaleContext();

  public Agent getAgent();

  public Configuration getConfiguration();

  public Object getProperty(String namespace, Object key);
}
