package oracle.xdo.servlet.config;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The sequence of eText documents the server produces: each eText run takes the next number, which
 * the eText processor puts in the document where its template asks for the sequence.
 */
public final class EtextSequence
{
  private static final AtomicLong s_last = new AtomicLong();

  private EtextSequence()
  {
  }

  public static long next()
  {
    return s_last.incrementAndGet();
  }
}
