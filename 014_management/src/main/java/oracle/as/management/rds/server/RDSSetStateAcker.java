package oracle.as.management.rds.server;

/**
 * Counts the acks still awaited for one state change. A negative wait timeout never expires.
 */
abstract class RDSSetStateAcker
{
  private final String ackId;

  private final long expiration;

  /**
   * Acks still missing; the acker has finished when it reaches zero.
   */
  protected int leftAcks;

  RDSSetStateAcker(String ackId, long waitTimeout, int numAcks)
  {
    this.ackId = ackId;
    this.leftAcks = numAcks;
    this.expiration = (waitTimeout < 0) ? Long.MAX_VALUE
        : System.currentTimeMillis() + waitTimeout;
  }

  public String getAckId()
  {
    return ackId;
  }

  public boolean hasFinished()
  {
    return leftAcks <= 0;
  }

  public boolean hasExpirated()
  {
    return System.currentTimeMillis() > expiration;
  }

  public abstract void ack() throws RDSServerException;

  @Override
  public String toString()
  {
    return getClass().getSimpleName() + "(ackId = " + ackId + ", leftAcks = " + leftAcks + ")";
  }
}
