package oracle.xdo.delivery.ssh2.transport;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.jcraft.jsch.Session;

import oracle.xdo.delivery.DeliveryUtil;
import oracle.xdo.delivery.ssh2.SSHConstants;
import oracle.xdo.delivery.ssh2.SSHMessage;
import oracle.xdo.delivery.ssh2.connection.messages.SshMsgChannelData;
import oracle.xdo.delivery.ssh2.connection.messages.SshMsgChannelWindowAdjust;
import oracle.xdo.delivery.ssh2.sftp.messages.SshFxpAttributes;
import oracle.xdo.delivery.ssh2.sftp.messages.SshFxpData;
import oracle.xdo.delivery.ssh2.sftp.messages.SshFxpHandle;
import oracle.xdo.delivery.ssh2.sftp.messages.SshFxpName;
import oracle.xdo.delivery.ssh2.sftp.messages.SshFxpStatus;
import oracle.xdo.delivery.ssh2.sftp.messages.SshFxpVersion;
import oracle.xdo.delivery.ssh2.transport.messages.SshMsgDebug;
import oracle.xdo.delivery.ssh2.transport.messages.SshMsgIgnore;
import oracle.xdo.delivery.ssh2.transport.messages.SshMsgUnimplemented;
import oracle.xdo.delivery.ssh2.util.ByteArrayReader;
import oracle.xdo.delivery.ssh2.util.ByteArrayWriter;
import oracle.xdo.common.log.Logger;

/**
 * Carries the messages of one SSH connection. The SSH transport itself (key exchange, encryption,
 * MAC, authentication and the channel's flow control) is done by JSch; this class joins the
 * project's message layer to the open channel:
 * <ul>
 * <li>the transport output stream takes the packets MessageSender frames (no cipher or MAC is set
 * on it, JSch encrypts the wire) and hands the payload of each SSH_MSG_CHANNEL_DATA on to the
 * channel; window adjusts are dropped, JSch keeps the real window;</li>
 * <li>readEncryptedMessage reads one SFTP packet from the channel and returns it as the
 * SSH_MSG_CHANNEL_DATA payload that carried it, which processChannelData decodes.</li>
 * </ul>
 */
public class MessageProcessor implements SSHConstants
{
    private final MessageSender mMessageSender = new MessageSender();
    private Session mSession;
    private int mChannelID;
    private InputStream mChannelIn;
    private OutputStream mChannelOut;
    private final OutputStream mTransportOut = new ChannelDataOutputStream();

    void setSession(Session pSession)
    {
        mSession = pSession;
    }

    public Session getSession()
    {
        return mSession;
    }

    /**
     * Joins the streams of the channel just opened. JSch keeps the real window, so the sender is
     * given the largest one (2^32 - 1) and never has to wait for an adjust.
     */
    public void setChannel(int pChannelID, InputStream pIn, OutputStream pOut, int pPacketSize)
    {
        mChannelID = pChannelID;
        mChannelIn = pIn;
        mChannelOut = pOut;
        mMessageSender.setRemotePacketSize(pPacketSize);
        mMessageSender.setWindowSpace(0xFFFFFFFFL);
    }

    public MessageSender getMessageSender()
    {
        return mMessageSender;
    }

    public InputStream getTransportProtocolInputStream()
    {
        return mChannelIn;
    }

    public OutputStream getTransportProtocolOutputStream()
    {
        return mTransportOut;
    }

    public int sendSubsystemMessage(int pChannelID, byte[] pMsgdata) throws Exception
    {
        return mMessageSender.sendSubsystemMessage(pChannelID, pMsgdata, mChannelIn, mTransportOut,
                                                   true);
    }

    /**
     * Reads one length-prefixed SFTP packet from pIn. It returns an empty array at the end of the
     * stream.
     */
    public byte[] readEncryptedMessage(InputStream pIn) throws IOException
    {
        DataInputStream in = new DataInputStream(pIn);
        byte[] packet;
        try
        {
            int len = in.readInt();
            packet = new byte[len];
            in.readFully(packet);
        }
        catch (EOFException eof)
        {
            return new byte[0];
        }
        ByteArrayWriter baw = new ByteArrayWriter();
        baw.write(SSH_MSG_CHANNEL_DATA);
        baw.writeInt(mChannelID);
        baw.writeInt(packet.length + 4);
        baw.writeInt(packet.length);
        baw.write(packet);
        return baw.toByteArray();
    }

    /**
     * Decodes a connection-layer payload. Channel data is decoded as the SFTP message it carries.
     * It returns null for a message type it does not know.
     */
    public SSHMessage processChannelData(ByteArrayReader pBar) throws Exception
    {
        int type = pBar.read();
        switch (type)
        {
        case 2:
            return new SshMsgIgnore().decryptMessage(pBar);
        case 3:
            return new SshMsgUnimplemented().decryptMessage(pBar);
        case 4:
            return new SshMsgDebug().decryptMessage(pBar);
        case SSH_MSG_CHANNEL_WINDOW_ADJUST:
            return new SshMsgChannelWindowAdjust().decryptMessage(pBar);
        case SSH_MSG_CHANNEL_DATA:
            SshMsgChannelData data = new SshMsgChannelData(pBar);
            ByteArrayReader sftp =
                new ByteArrayReader(data.getChannelData().getBytes("ISO-8859-1"));
            sftp.readInt();
            int sftpType = sftp.read();
            switch (sftpType)
            {
            case SSH_FXP_VERSION:
                return new SshFxpVersion(sftp);
            case SSH_FXP_STATUS:
                return new SshFxpStatus(sftp);
            case SSH_FXP_HANDLE:
                return new SshFxpHandle(sftp);
            case SSH_FXP_DATA:
                return new SshFxpData(sftp);
            case SSH_FXP_NAME:
                return new SshFxpName(sftp);
            case SSH_FXP_ATTRS:
                return new SshFxpAttributes(sftp);
            default:
                DeliveryUtil.log(this, "Unknown SFTP message " + sftpType, Logger.STATEMENT, null);
                return null;
            }
        default:
            return null;
        }
    }

    /**
     * Takes whole SSH packets as MessageSender writes them and passes on the data of the channel
     * data ones.
     */
    private class ChannelDataOutputStream extends OutputStream
    {
        private final ByteArrayOutputStream mPending = new ByteArrayOutputStream();

        public void write(int pByte) throws IOException
        {
            write(new byte[] { (byte) pByte }, 0, 1);
        }

        public void write(byte[] pData, int pOffset, int pLen) throws IOException
        {
            mPending.write(pData, pOffset, pLen);
            byte[] buf = mPending.toByteArray();
            int pos = 0;
            while (buf.length - pos >= 4)
            {
                ByteArrayReader bar = new ByteArrayReader(buf);
                bar.skip(pos);
                int len = bar.readInt();
                if (buf.length - pos - 4 < len)
                    break;
                bar.read(); // padding length
                int type = bar.read();
                if (type == SSH_MSG_CHANNEL_DATA)
                {
                    bar.readInt();
                    mChannelOut.write(bar.readBinaryString());
                }
                else
                {
                    DeliveryUtil.log(this, "Message " + type + " left to the transport", Logger.STATEMENT, null);
                }
                pos += 4 + len;
            }
            mPending.reset();
            mPending.write(buf, pos, buf.length - pos);
        }

        public void flush() throws IOException
        {
            mChannelOut.flush();
        }
    }
}
