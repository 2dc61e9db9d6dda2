package oracle.cabo.image;

import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.nls.LocaleContext;

/**
 * What an ImageProvider needs to know of the page the image is for.
 */
public interface ImageContext
{
  public LocaleContext getLocaleContext();

  public Agent getAgent();

  public Object getProperty(String namespace, Object key);
}
