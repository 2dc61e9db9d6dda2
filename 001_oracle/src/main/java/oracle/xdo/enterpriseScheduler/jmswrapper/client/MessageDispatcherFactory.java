package oracle.xdo.enterpriseScheduler.jmswrapper.client;

/**
 * Makes the dispatcher of a consumer: one thread that receives and processes the messages when
 * the consumer's options ask for one thread, else a receiving thread that hands each message to
 * a pool of that many threads.
 */
class MessageDispatcherFactory
{
  private MessageDispatcherFactory() { }

  static MessageDispatcher createMessageDispatcher(JMSMessageConsumer consumer)
  {
    if (consumer.mOptions.getNumberThreads() > 1)
      return new ThreadedMessageDispatcherOpt(consumer);
    return new SimpleMessageDispatcher(consumer);
  }
}
