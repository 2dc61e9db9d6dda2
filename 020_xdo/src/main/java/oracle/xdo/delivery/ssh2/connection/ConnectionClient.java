package oracle.xdo.delivery.ssh2.connection;

import com.jcraft.jsch.ChannelSubsystem;

import oracle.xdo.delivery.DeliveryUtil;
import oracle.xdo.delivery.ssh2.SshException;
import oracle.xdo.delivery.ssh2.transport.MessageProcessor;
import oracle.xdo.common.log.Logger;

/**
 * The SSH connection protocol (RFC 4254) of one authenticated transport: it opens the session
 * channel a subsystem such as SFTP runs in. The channel itself is JSch's.
 */
public class ConnectionClient
{
    private final MessageProcessor mMessageProcessor;
    private ChannelSubsystem mChannel;
    private int mWindowSize;
    private int mPacketSize;

    public ConnectionClient(MessageProcessor pMessageProcessor)
    {
        mMessageProcessor = pMessageProcessor;
    }

    /**
     * Prepares a "session" channel with the given local window and maximum packet size. The
     * channel number is the one JSch gives; pChannelID is not used. The channel opens when a
     * subsystem is started on it.
     */
    public void openChannel(String pType, int pChannelID, int pWindowSize, int pPacketSize)
        throws Exception
    {
        if (!"session".equals(pType))
            throw new SshException("Unsupported channel type " + pType);
        mChannel = (ChannelSubsystem) mMessageProcessor.getSession().openChannel("subsystem");
        mChannel.setLocalWindowSizeMax(pWindowSize);
        mChannel.setLocalPacketSize(pPacketSize);
        mWindowSize = pWindowSize;
        mPacketSize = pPacketSize;
    }

    public boolean isChannelOpen()
    {
        return mChannel != null;
    }

    /**
     * Opens the channel, asks for the subsystem and joins the channel's streams to the message
     * processor.
     */
    public void startSubsystem(String pSubsystem) throws Exception
    {
        mChannel.setSubsystem(pSubsystem);
        mChannel.setWantReply(true);
        mMessageProcessor.setChannel(mChannel.getId(), mChannel.getInputStream(),
                                     mChannel.getOutputStream(), mPacketSize);
        mChannel.connect(30000);
        DeliveryUtil.log(this, "Subsystem " + pSubsystem + " started on channel "
                         + mChannel.getId(), Logger.STATEMENT, null);
    }

    public int getChannelID()
    {
        return mChannel.getId();
    }

    public int getWindowSize()
    {
        return mWindowSize;
    }

    public void closeChannel(int pChannelID)
    {
        if (mChannel != null && mChannel.getId() == pChannelID)
            mChannel.disconnect();
    }
}
