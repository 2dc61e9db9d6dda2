package oracle.xdo.enterpriseScheduler.jmswrapper.client;

import javax.jms.Message;

import oracle.xdo.enterpriseScheduler.admin.checkpoint.CheckpointID;

/**
 * Application should implement JMSMessageListener to process JMS messages.
 */
public interface JMSMessageListener 
{
  /**
   * 
   * @return a unique listener name in the JVM.
   */
  public String getName();
  
  /**
   * process a message received.
   * @param message 
   * @throws Exception 
   */
  public void onMessage(Message message) 
    throws Exception;
  
  //Checkpoint APIs:

  /**
   * 
   * @return if support checkpoint
   */
  public boolean supportCheckpoint();
  
  /**
   * Creates the checkpoint for a received message.
   * @param message
   * @return the checkpoint ID, or null to skip processing of the message
   */
  public CheckpointID createCheckpoint(Message message);

  /**
   * process a message received, with its checkpoint.
   * @param message
   * @param cpID
   */
  public void onMessage(Message message, 
                        CheckpointID cpID)
    throws Exception;
  
  /**
   * Called last, after onMessage(Message, CheckpointID) has finished,
   * whether or not it succeeded.
   * @param cpID
   */
  public void onFinish(CheckpointID cpID);

}
