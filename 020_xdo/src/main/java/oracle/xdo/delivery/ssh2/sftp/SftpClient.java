package oracle.xdo.delivery.ssh2.sftp;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import oracle.dss.util.xdo.common.util.Hex;
import oracle.xdo.delivery.DeliveryUtil;
import oracle.xdo.delivery.ssh2.SSHConstants;
import oracle.xdo.delivery.ssh2.SSHMessage;
import oracle.xdo.delivery.ssh2.connection.ConnectionClient;
import oracle.xdo.delivery.ssh2.connection.messages.SshMsgChannelWindowAdjust;
import oracle.xdo.delivery.ssh2.sftp.messages.SshFxpAttributes;
import oracle.xdo.delivery.ssh2.sftp.messages.SshFxpClose;
import oracle.xdo.delivery.ssh2.sftp.messages.SshFxpData;
import oracle.xdo.delivery.ssh2.sftp.messages.SshFxpFSetStat;
import oracle.xdo.delivery.ssh2.sftp.messages.SshFxpHandle;
import oracle.xdo.delivery.ssh2.sftp.messages.SshFxpInit;
import oracle.xdo.delivery.ssh2.sftp.messages.SshFxpLstat;
import oracle.xdo.delivery.ssh2.sftp.messages.SshFxpMkdir;
import oracle.xdo.delivery.ssh2.sftp.messages.SshFxpName;
import oracle.xdo.delivery.ssh2.sftp.messages.SshFxpOpen;
import oracle.xdo.delivery.ssh2.sftp.messages.SshFxpOpenDir;
import oracle.xdo.delivery.ssh2.sftp.messages.SshFxpReadDir;
import oracle.xdo.delivery.ssh2.sftp.messages.SshFxpReadFile;
import oracle.xdo.delivery.ssh2.sftp.messages.SshFxpReadLink;
import oracle.xdo.delivery.ssh2.sftp.messages.SshFxpRealPath;
import oracle.xdo.delivery.ssh2.sftp.messages.SshFxpRemove;
import oracle.xdo.delivery.ssh2.sftp.messages.SshFxpRename;
import oracle.xdo.delivery.ssh2.sftp.messages.SshFxpRmdir;
import oracle.xdo.delivery.ssh2.sftp.messages.SshFxpSetStat;
import oracle.xdo.delivery.ssh2.sftp.messages.SshFxpStatus;
import oracle.xdo.delivery.ssh2.sftp.messages.SshFxpVersion;
import oracle.xdo.delivery.ssh2.sftp.messages.SshFxpWriteFile;
import oracle.xdo.delivery.ssh2.sftp.messages.SshSymLink;
import oracle.xdo.delivery.ssh2.transport.MessageProcessor;
import oracle.xdo.delivery.ssh2.transport.messages.SshMsgDebug;
import oracle.xdo.delivery.ssh2.transport.messages.SshMsgIgnore;
import oracle.xdo.delivery.ssh2.transport.messages.SshMsgUnimplemented;
import oracle.xdo.delivery.ssh2.util.ByteArrayReader;
import oracle.xdo.delivery.ssh2.util.ByteArrayWriter;
import oracle.xdo.delivery.ssh2.util.UnsignedInteger32;
import oracle.xdo.delivery.ssh2.util.UnsignedInteger64;
import oracle.xdo.common.log.Logger;

/**
 * This Class provides SFTP client services; like sending a request and obtaining response.
 *
 */
public class SftpClient implements SSHConstants {
	/**
	 * Input stream - Only for read purpose
	 */
	private InputStream mSftpClientInputStream;

	/**
	 * Output stream - Only for write purpose
	 */
	private OutputStream mSftpClientOutputStream;

	/**
	 * It stores the progess of the SFTP activity. It is allowed to query at any time.
	 */
	private static double mProgress;

	/**
	 * Channel identifier for this sftp instance.
	 */
	private int mChannelID;

	/**
	 * This handles all the communication with server
	 */
	private MessageProcessor mMessageProcessor;

	/**
	 *  Associated Connection client object.
	 */
	private ConnectionClient mConnectionClient;

	/**
	 * Indicates the amount of local window space left. It is reduced by every received message.
	 */
	private int mLocalWindowSize;

	/**
	 * To open remote file for write
	 */
	public static final int OPEN_WRITE = 0x02;

	/**
	 * To create the file if it doesn't exists
	 */
	public static final int OPEN_CREATE = 0x08;

	/**
	 * To truncate existing content
	 */
	public static final int OPEN_TRUNCATE = 0x10;

	/**
	 * Both streams are fetched once from the message processor, and every request and reply of
	 * this client goes through them.
	 */
	public SftpClient(MessageProcessor pMessageProcessor,
			ConnectionClient pClient, int pChannelNum, int localWindowSize) {
		mMessageProcessor = pMessageProcessor;
		mChannelID = pChannelNum;
		mConnectionClient = pClient;
		mLocalWindowSize = localWindowSize;
		mSftpClientInputStream = mMessageProcessor
				.getTransportProtocolInputStream();
		mSftpClientOutputStream = mMessageProcessor
				.getTransportProtocolOutputStream();
	}

	/**
	 * Receives server's response. The response may be of any type. This method itself process the packet to determine the type of the incoming sftp message
	 * 
	 * @return byte array of encyrpted data
	 * @throws Exception
	 */
	public byte[] receiveMessage() throws Exception {
		byte[] result = mMessageProcessor
				.readEncryptedMessage(mSftpClientInputStream);
		// Every received message, including ignored ones, is charged against the local window. The
		// put loop relies on this count to decide when to send a window adjust.
		mLocalWindowSize -= result.length;
		return result;
	}

	/**
	 * Gets the server response for the request being sent
	 * @param successMsgType Message ID for which a response if expected. For example, <code>SSH_FXP_HANDLE</code>
	 * @return Object of an appropriate sub message
	 * @throws Exception
	 */
	public SSHMessage receiveMessage(int successMsgType) throws Exception {
		return receiveMessage(successMsgType, 0);
	}

	/**
	 * Gets the server response. Check the type of the returned message and take an action accordingly. If the type of the incoming msg isn't matching with whats asked for, discard it. None else will read it.
	 * 
	 * @param successMsgType Message ID for which a response is expected. For example, <code>SSH_FXP_HANDLE</code>
	 * @param failureMsgType For example ,<code>SSH_FXP_STATUS</code>
	 * @return Object of an appropriate sub message
	 * @throws Exception
	 */
	public SSHMessage receiveMessage(int successMsgType, int failureMsgType)
			throws Exception {
		SSHMessage msg = null;
		byte[] result = null;
		ByteArrayReader bar = null;

		// Replies are read until one of the requested types arrives. Ignore, debug and
		// unimplemented messages, window adjusts and any other unrequested message are consumed
		// here, so a late reply to an earlier request is lost. A type of 0 disables that match.
		// For example, receiveMessage(101) passes 0 as the failure type.
		while (true) {
			result = receiveMessage();
			// An empty or missing read ends the wait with null, and every caller treats null as
			// "no reply".
			if (result == null || result.length == 0) {
				DeliveryUtil.log(this, "Result is null or zero length",
						Logger.STATEMENT, null);
				return null;
			} else {
				DeliveryUtil.log(this, "Result is " + new String(result, "ISO-8859-1"),
						Logger.STATEMENT, null);

				bar = new ByteArrayReader(result);
				msg = mMessageProcessor.processChannelData(bar);
				if (msg == null) {
					DeliveryUtil.log(this, "Unknown message received: "
							+ Hex.dump(result),
							Logger.STATEMENT, null);
					return null;
				} else {
					// After reading the data, if its a channel window adjust
					// message,
					// set the transmit window size. If it is success, return
					if (msg instanceof SshMsgIgnore
							|| msg instanceof SshMsgDebug
							|| msg instanceof SshMsgUnimplemented) {
						DeliveryUtil.log(this, "Message with ID "
								+ msg.getMessageType() + " ignored",
								Logger.STATEMENT, null);
						continue;
					} else if ((successMsgType > 0 && msg.getMessageType() == successMsgType)
							|| (failureMsgType > 0 && msg.getMessageType() == failureMsgType)) {
						return msg;
					} else if (msg.getMessageType() == 93) {
						// Channel window adjust message
						int bytesToAdd = ((SshMsgChannelWindowAdjust) msg)
								.getBytesToAdd().intValue();
						DeliveryUtil.log(this,
								"Window adjust message received. bytes to add="
										+ bytesToAdd, Logger.STATEMENT,
								null);
						// The server's increment is added to the send window used by writes, and
						// the loop keeps waiting for the requested reply.
						long windowSize = mMessageProcessor
								.getMessageSender().getWindowSpace();
						mMessageProcessor.getMessageSender().setWindowSpace(
								windowSize + bytesToAdd);
					} else {
						// Unknown msg. Discard it.
						DeliveryUtil.log(this, "Unknown msg with ID "
								+ msg.getMessageType() + " received",
								Logger.STATEMENT, null);
						continue;
					}
				}
			}
		}
	}

	/**
	 * Checks if the received status msg indicates success or failure.
	 * 
	 * @param msg
	 * @return false if the status msg reports "Failure" or no status msg was
	 *         received, otherwise true
	 */
	private boolean getStatus(SSHMessage msg) {
		SshFxpStatus status = null;
		if (msg != null) {
			if (msg instanceof SshFxpStatus) {
				status = (SshFxpStatus) msg;
				DeliveryUtil.log(this, "Status msg with data ["
						+ status.getErrorString() + "] caught.",
						Logger.STATEMENT, null);
				// We are anticipating "O.K" as status
				String result = status.getErrorString();
				// Only the exact text "Failure" (any case) is treated as failure. Any other status
				// text, such as an error other than "Failure", returns true.
				if (result.equalsIgnoreCase("Failure")) {
					return false;
				} else {
					return true;
				}
			} else {
				DeliveryUtil.log(this,
						"Unknown message received and its ID is "
								+ msg.getMessageType(), Logger.STATEMENT,
						null);
				return false;
			}
		} else {
			DeliveryUtil.log(this, "Result is not received",
					Logger.STATEMENT, null);
			return false;
		}
	}

	/**
	 * It opens the specified directory for listing. (LS command)
	 * 
	 * @param pReqID
	 * @param pAbsolutePath
	 * @return byte[] containing the directory handle or null if it failed
	 * @throws Exception
	 */
	public byte[] openDir(UnsignedInteger32 pReqID, String pAbsolutePath)
			throws Exception {
		byte[] data = null;
		SshFxpOpenDir openDir = new SshFxpOpenDir(pReqID, pAbsolutePath);
		mMessageProcessor.getMessageSender().sendSubsystemMessage(mChannelID,
				openDir.constructByteArray().toByteArray(),
				mSftpClientInputStream, mSftpClientOutputStream, true);

		// Expect SSH_FXP_HANDLE
		SSHMessage msg = receiveMessage(102);
		if (msg != null) {
			if (msg instanceof SshFxpHandle) {
				SshFxpHandle handleMsg = (SshFxpHandle) msg;
				data = handleMsg.getHandle();
				return data;
			} else {
				DeliveryUtil.log(this, "Unknown message received and its ID is "
						+ msg.getMessageType(), Logger.STATEMENT, null);
				return null;
			}
		} else {
			DeliveryUtil.log(this, "Result is not received",
					Logger.STATEMENT, null);
			return null;
		}
	}

	/**
	 * To read the directory.
	 * 
	 * @param pReqID
	 * @param pFileHandle
	 * @throws Exception
	 */
	public void readDir(UnsignedInteger32 pReqID, String pFileHandle)
			throws Exception {
		SshFxpReadDir readDirMsg = null;
		readDirMsg = new SshFxpReadDir(pReqID, pFileHandle);
		mMessageProcessor.getMessageSender().sendSubsystemMessage(mChannelID,
				readDirMsg.constructByteArray().toByteArray(),
				mSftpClientInputStream, mSftpClientOutputStream, true);
	}

	/**
	 * Perform read file operation
	 * 
	 * @param pReqID
	 * @param pFileHandle
	 * @param pOffset
	 * @param pLength
	 * @throws Exception
	 */
	public void readFile(UnsignedInteger32 pReqID, byte[] pFileHandle,
			UnsignedInteger64 pOffset, UnsignedInteger32 pLength)
			throws Exception {
		DeliveryUtil.log(this, "** Offset : " + pOffset.longValue()
				+ "  Length : " + pLength.longValue(), Logger.STATEMENT,
				null);
		SshFxpReadFile readFileMsg = new SshFxpReadFile(pReqID, pFileHandle,
				pOffset, pLength);
		mMessageProcessor.getMessageSender().sendSubsystemMessage(mChannelID,
				readFileMsg.constructByteArray().toByteArray(),
				mSftpClientInputStream, mSftpClientOutputStream, true);
	}

	/**
	 * Used to write remote file. Carries one chunk of file at a time to write as per max packet size.
	 * 
	 * @param pReqID
	 * @param pFileHandle
	 * @param pOffset
	 * @param pData
	 * @throws Exception
	 */
	public void writeFile(UnsignedInteger32 pReqID, byte[] pFileHandle,
			UnsignedInteger64 pOffset, byte[] pData) throws Exception {
		DeliveryUtil.log(this, "** Offset : " + pOffset.longValue()
				+ "  Length : " + pData.length, Logger.STATEMENT, null);
		SshFxpWriteFile writeFileMsg = new SshFxpWriteFile(pReqID, pFileHandle,
				pOffset, pData);
		mMessageProcessor.getMessageSender().sendSubsystemMessage(mChannelID,
				writeFileMsg.constructByteArray().toByteArray(),
				mSftpClientInputStream, mSftpClientOutputStream, true);
	}

	/**
	 * To open file handle on already connected and opened sftp channel.
	 * 
	 * @param pRequestId
	 *            This is a unique ID associated with every sftp message sent and received
	 * @param pRemoteFileName
	 *            Just provide the remote filename. Location is taken as an implicit parameter, as that is always the home directory of logged
	 *            in user
	 * @param pMode
	 *            sftp open flags
	 * @return byte[] containing file handle or null if it failed to open the
	 *         file
	 * @throws Exception
	 */
	public byte[] openFile(UnsignedInteger32 pRequestId, String pRemoteFileName,
			long pMode) throws Exception {
		byte[] data = null;
		DeliveryUtil.log(this, "Mode is " + pMode, Logger.STATEMENT, null);
		FileAttributes attrs = new FileAttributes();
		// 0755
		attrs.setPermissions(new UnsignedInteger32(493L));

		SshFxpOpen openMsg = new SshFxpOpen(pRequestId, pRemoteFileName,
				new UnsignedInteger32(pMode), attrs);
		data = openMsg.constructByteArray().toByteArray();
		mMessageProcessor.getMessageSender().sendSubsystemMessage(mChannelID,
				openMsg.constructByteArray().toByteArray(),
				mSftpClientInputStream, mSftpClientOutputStream, true);

		// Expect SSH_FXP_HANDLE
		SSHMessage msg = receiveMessage(102);
		if (msg != null) {
			if (msg instanceof SshFxpHandle) {
				SshFxpHandle handleMsg = (SshFxpHandle) msg;
				data = handleMsg.getHandle();
				return data;
			} else {
				DeliveryUtil.log(this, "Unknown message received and its ID is "
						+ msg.getMessageType(), Logger.STATEMENT, null);
				return null;
			}
		} else {
			DeliveryUtil.log(this, "Result is not received",
					Logger.STATEMENT, null);
			return null;
		}
	}

	/**
	 * Opens the remote file with the given sftp open flags and default attributes.
	 * 
	 * @param pRequestId
	 * @param pRemoteFileName
	 * @param pMode
	 * @return byte[] containing file handle or null if it failed to open the
	 *         file
	 */
	public byte[] openFileForWriting(UnsignedInteger32 pRequestId,
			String pRemoteFileName, long pMode) throws Exception {
		byte[] data = null;
		FileAttributes attribs = new FileAttributes();
		attribs.setPermissions("rwxrwxrwx");
		SshFxpOpen openMsg = new SshFxpOpen(pRequestId, pRemoteFileName,
				new UnsignedInteger32(pMode), new FileAttributes());
		mMessageProcessor.getMessageSender().sendSubsystemMessage(mChannelID,
				openMsg.constructByteArray().toByteArray(),
				mSftpClientInputStream, mSftpClientOutputStream, true);

		// Expect SSH_FXP_HANDLE
		SSHMessage msg = receiveMessage(102);
		if (msg != null) {
			if (msg instanceof SshFxpHandle) {
				SshFxpHandle handleMsg = (SshFxpHandle) msg;
				data = handleMsg.getHandle();
				return data;
			} else {
				DeliveryUtil.log(this, "Unknown message received and its ID is "
						+ msg.getMessageType(), Logger.STATEMENT, null);
				return null;
			}
		} else {
			DeliveryUtil.log(this, "Result is not received",
					Logger.STATEMENT, null);
			return null;
		}
	}

	/**
	 * Gets the attributes of the remote file.
	 * 
	 * @param pReqID
	 * @param pPath
	 * @param pStatFlags
	 * @return the attributes msg or the status msg
	 * @throws Exception
	 */
	public SSHMessage stat(UnsignedInteger32 pReqID, String pPath,
			UnsignedInteger32 pStatFlags) throws Exception {
		SshFxpLstat fStatMsg = new SshFxpLstat(pReqID, pPath, pStatFlags);
		mMessageProcessor.getMessageSender().sendSubsystemMessage(mChannelID,
				fStatMsg.constructByteArray().toByteArray(),
				mSftpClientInputStream, mSftpClientOutputStream, true);
		// The expected outcome of any stat is either an attribs msg or status
		// msg
		// So ask for it
		SSHMessage msg = receiveMessage(105, 101);
		return msg;
	}

	/**
	 * To create new subdirectory in the current directory.
	 * 
	 * @param pReqID
	 * @param pPath
	 * @param pAttrs
	 * @throws Exception
	 */
	public void mkdir(UnsignedInteger32 pReqID, String pPath,
			FileAttributes pAttrs) throws Exception {
		SshFxpMkdir mkdirMsg = new SshFxpMkdir(pReqID, pPath, pAttrs);
		DeliveryUtil.log(this, "Preparing mkdir msg", Logger.STATEMENT,
				null);
		mMessageProcessor.getMessageSender().sendSubsystemMessage(mChannelID,
				mkdirMsg.constructByteArray().toByteArray(),
				mSftpClientInputStream, mSftpClientOutputStream, true);
		// The status result is only logged. mkdir reports neither success nor failure to its
		// caller.
		getStatus(receiveMessage(101));
	}

	/**
	 * - To remove the directory
	 * 
	 * @param pReqID
	 * @param pPath
	 * @throws Exception
	 */
	public void rmdir(UnsignedInteger32 pReqID, String pPath) throws Exception {
		SshFxpRmdir rmdirMsg = new SshFxpRmdir(pReqID, pPath);
		DeliveryUtil.log(this, "Preparing rmdir msg", Logger.STATEMENT,
				null);
		mMessageProcessor.getMessageSender().sendSubsystemMessage(mChannelID,
				rmdirMsg.constructByteArray().toByteArray(),
				mSftpClientInputStream, mSftpClientOutputStream, true);
		getStatus(receiveMessage(101));
	}

	/**
	 * It takes the local file name as input and uploads it to the remote
	 * location into the specified remote filename. This operation is carried
	 * out in the home directory of the logged in user. If the file with the
	 * specified local filename exists, it must have proper permissions
	 * applied to it.
	 * 
	 * @param pRemoteFile
	 *            Path for the file in remotesystem.
	 * @param pLocalFile
	 *            Path for the file in local system
	 * @throws Exception
	 */
	public void put(UnsignedInteger32 pReqID, String pRemoteFile,
			String pLocalFile) throws Exception {

		// The local stream is opened here and always closed here, even if the upload throws.
		FileInputStream fin = null;
		try {
			fin = new FileInputStream(pLocalFile);
			put(pReqID, pRemoteFile, fin);
		} finally {
			if (fin != null) {
				fin.close();
			}
		}
	}

	/**
	 * It initiates the file transfer, writes it in multiple chunks in remote location. Closes the handle.
	 * 
	 * @param pReqID This is a request id. Every request will have one id associated, derived from this one, so what is sent and received can be tracked.
	 * @param pRemoteFile Remote filename to publish
	 * @param pInputStream It is afile inputstream to point to local file
	 * @throws Exception
	 */
	public void put(UnsignedInteger32 pReqID, String pRemoteFile,
			InputStream pInputStream) throws Exception {
		byte[] handle = null;
		int numIterations = 0;
		try {
			// Carry on with the put operation

			SSHMessage msg = stat(pReqID, pRemoteFile,
					new UnsignedInteger32(0L));
			FileAttributes attrs = null;
			// SSH_FXP_ATTRS
			if (msg != null && msg.getMessageType() == 105) {
				attrs = ((SshFxpAttributes) msg).getAttributes();
				DeliveryUtil.log(this,
						"File Exists and its attributes are " + attrs,
						Logger.STATEMENT, null);
			}
			// Try to open file by creating one
			handle = openFile(new UnsignedInteger32(pReqID.intValue() + 1),
					pRemoteFile, OPEN_WRITE | OPEN_CREATE | OPEN_TRUNCATE);
			if (handle == null) {
				DeliveryUtil
						.log(this,
								"File already exists. Trying to open in update mode",
								Logger.STATEMENT, null);
				handle = openFile(new UnsignedInteger32(pReqID.intValue() + 2),
						pRemoteFile, OPEN_WRITE);
				if (handle == null) {
					DeliveryUtil.log(this,
							"File cannot be opened. Bailing out....",
							Logger.EXCEPTION, null);
					return;
				}
			}

			// Write the file now.
			int chunkSize = mMessageProcessor
					.getMessageSender().getRemotePacketSize()
					- 22
					- 21 - handle.length;
			BufferedInputStream bIn = null;
			if (pInputStream instanceof BufferedInputStream) {
				bIn = (BufferedInputStream) pInputStream;
			} else {
				bIn = new BufferedInputStream(pInputStream);
			}
			int numRead = -1;
			long count = 0;
			UnsignedInteger64 countBytes = new UnsignedInteger64("0");
			// available() is taken as the total size for progress. mProgress is static, so every
			// SftpClient instance reports the same value.
			long initialInputSize = bIn.available();
			long windowSize;
			mProgress = 0;

			DeliveryUtil.log(this, "Initial input size is " + initialInputSize,
					Logger.STATEMENT, null);
			while (true) {
				// The send window is reduced by 43 bytes plus the handle length, the same overhead
				// taken from chunkSize. The buffer is then the smaller of that window and
				// chunkSize. A negative window falls back to the full chunkSize.
				windowSize = mMessageProcessor.getMessageSender()
						.getWindowSpace()
						- 22L
						- 21L - handle.length;
				int bufSize = (int) ((windowSize >= 0 && chunkSize >= windowSize) ? windowSize
						: chunkSize);
				// Check if window size gets over, send window adjust message
				// for more bytes
				byte[] inBuffer = new byte[bufSize];
				// read may return fewer bytes than requested before the end of the stream, so
				// numRead is always used as the real length.
				numRead = bIn.read(inBuffer);
				if (numRead < 0) {
					DeliveryUtil.log(this, "EOF reached.",
							Logger.STATEMENT, null);
					// Returning here still runs the finally block, which closes the remote handle.
					return;
				}
				count += numRead;
				// Incoming replies shrink mLocalWindowSize in receiveMessage(). Below 68 bytes the
				// server is granted 131070 more bytes, and the same amount is added locally so
				// both sides count the same window.
				if (mLocalWindowSize < 68) {
					SshMsgChannelWindowAdjust windowAdjustMsg = new SshMsgChannelWindowAdjust(
							new UnsignedInteger32(mChannelID),
							new UnsignedInteger32(131070L));
					mMessageProcessor
							.getMessageSender().sendEncryptedMessage(
									windowAdjustMsg.constructByteArray(),
									mSftpClientInputStream,
									mSftpClientOutputStream, false);
					mLocalWindowSize += 131070;
				}
				// A short read is copied into an array of exactly numRead bytes, so no trailing
				// zero bytes from inBuffer reach the remote file. The loop still continues until
				// read returns -1.
				if (numRead != bufSize) {
					// It is the last iteration. So we copy fewer bytes
					DeliveryUtil.log(this,
							"Num Chars in last iteration will be " + numRead,
							Logger.STATEMENT, null);

					byte[] tempBuffer = new byte[numRead];
					System.arraycopy(inBuffer, 0, tempBuffer, 0, numRead);
					// Write request IDs start at pReqID + 3, because pReqID, +1 and +2 are used by
					// the stat and the two open attempts.
					writeFile(new UnsignedInteger32(pReqID.intValue()
							+ numIterations + 3), handle, countBytes,
							tempBuffer);
					tempBuffer = null;
				} else {
					// Copy all bytes
					writeFile(new UnsignedInteger32(pReqID.intValue()
							+ numIterations + 3), handle, countBytes, inBuffer);
				}
				// A status whose text is "Failure" ends the upload. The finally block still closes
				// the handle.
				if (getStatus(receiveMessage(101))) {
					numIterations++;
				} else {
					return;
				}
				mProgress = ((double) count) / ((double) initialInputSize);
				// The offset advances only after the server acknowledged the write, so the next
				// SSH_FXP_WRITE starts right after the last byte that was accepted.
				countBytes = UnsignedInteger64.add(countBytes, numRead);
				DeliveryUtil.log(this, "Written " + count
						+ " characters so far in " + numIterations
						+ " iterations.", Logger.STATEMENT, null);
				inBuffer = null;
			}
		} finally {
			if (handle != null) {
				// numIterations counts only acknowledged writes, so the close reuses the ID the
				// next write would have taken.
				closeHandle(new UnsignedInteger32(pReqID.intValue()
						+ numIterations + 3), new String(handle, "ISO-8859-1"));
			}
		}
	}

	/**
	 * This method lists the contents of the remote directory provided. Better to provide the absolute path.
	 * 
	 * @param pReqID
	 * @param pAbsolutePath
	 * @return list of the long file names, or null if listing failed
	 * @throws Exception
	 */
	public List ls(UnsignedInteger32 pReqID, String pAbsolutePath)
			throws Exception {
		byte[] handle = null;
		try {
			handle = openDir(pReqID, pAbsolutePath);
			if (handle == null) {
				return null;
			}
			// The handle bytes travel as a String. ISO-8859-1 maps each byte to one char and back,
			// so the handle is sent unchanged.
			readDir(new UnsignedInteger32(pReqID.intValue() + 1), new String(
					handle, "ISO-8859-1"));
			// Expect SSH_FXP_NAME
			SSHMessage msg = receiveMessage(104);
			if (msg != null) {
				// Here, we expect a name msg.
				if (msg instanceof SshFxpName) {
					SshFxpName name = (SshFxpName) msg;
					Map map = name.getLongFilenameMap();
					// Return the keys of the map
					List fileList = new Vector(map.size());
					fileList.addAll(map.keySet());
					// Further batches are read until the server answers with a status, such as end
					// of file.
					int nextID = pReqID.intValue() + 2;
					while (true) {
						readDir(new UnsignedInteger32(nextID++), new String(
								handle, "ISO-8859-1"));
						SSHMessage more = receiveMessage(104, 101);
						if (!(more instanceof SshFxpName)) {
							break;
						}
						fileList.addAll(((SshFxpName) more).getLongFilenameMap().keySet());
					}
					return fileList;
				} else {
					// Unknown msg encountered. So, nothing to return
					DeliveryUtil.log(this,
							"Unknown message received and its ID is "
									+ msg.getMessageType(),
							Logger.STATEMENT, null);
					return null;
				}
			} else {
				// Message as expected not received. Return null
				DeliveryUtil.log(this, "Result is not received",
						Logger.STATEMENT, null);
				return null;
			}
		} finally {
			if (handle != null) {
				// Close the open handle
				closeHandle(new UnsignedInteger32(pReqID.intValue() + 2),
						new String(handle, "ISO8859-1"));
			}
		}
	}

	/**
	 * Closes the active file handle.
	 * 
	 * @param pReqID
	 * @param pHandle
	 */
	public void closeHandle(UnsignedInteger32 pReqID, String pHandle)
			throws Exception {
		SshFxpClose closeMsg = new SshFxpClose(pReqID, pHandle);
		mMessageProcessor.getMessageSender().sendSubsystemMessage(mChannelID,
				closeMsg.constructByteArray().toByteArray(),
				mSftpClientInputStream, mSftpClientOutputStream, true);

		getStatus(receiveMessage(101));
	}

	/**
	 * It is used to download the file from the specified remote filename to the
	 * specified local filename. Both remote and local file must have minimum
	 * read permission on them. If the specified local filename exist, it will
	 * be overwritten provided write permission exists on the existing file. If
	 * no local filename is given, it will be created in D: drive.
	 * 
	 * @param pReqID
	 * @param pRemoteFile
	 * @param pLocalFile
	 * @throws Exception
	 */
	public void get(UnsignedInteger32 pReqID, String pRemoteFile,
			String pLocalFile) throws Exception {
		BufferedOutputStream bOut = null;
		UnsignedInteger64 fileSize = null;
		UnsignedInteger32 length;
		int chunkSize = 16000;
		byte fileData[] = null;
		byte[] handle = null;
		long numIterations = 0;

		try {
			SshFxpLstat fStatMsg = new SshFxpLstat(pReqID, pRemoteFile,
					new UnsignedInteger32(0L));
			DeliveryUtil.log(this, "Sending Stat msg", Logger.STATEMENT,
					null);

			mMessageProcessor.getMessageSender().sendSubsystemMessage(
					mChannelID, fStatMsg.constructByteArray().toByteArray(),
					mSftpClientInputStream, mSftpClientOutputStream, true);

			// Expect SSH_FXP_ATTRS or SSH_FXP_STATUS
			SSHMessage msg = receiveMessage(105, 101);
			if (msg == null) {
				DeliveryUtil.log(this, "Message not received",
						Logger.ERROR, null);
				return;
			} else if (msg instanceof SshFxpAttributes) {
				// Nothing to do here
			} else if (msg instanceof SshFxpStatus) {
				// No such file
				getStatus(msg);
				return;
			} else {
				DeliveryUtil.log(this, "Unexpected msg with ID "
						+ msg.getMessageType() + " caught",
						Logger.STATEMENT, null);
				return;
			}
			SshFxpAttributes fileAttributes = (SshFxpAttributes) msg;
			fileSize = fileAttributes.getAttributes().getSize();
			if ((pLocalFile == null) || pLocalFile.equals("")) {
				// The default place. If not provided, always localfile will be
				// the remote file preceded by d:/
				pLocalFile = "D:/" + getFileName(pRemoteFile);
			}

			DeliveryUtil.log(this, "File Size is " + fileSize,
					Logger.STATEMENT, null);
			// One request per 16000 bytes, plus one for the remainder. For example, a 40000-byte
			// file gives 3 requests of 16000, 16000 and 8000 bytes.
			numIterations = (fileSize.longValue() / chunkSize) + 1;

			UnsignedInteger64 countBytes = new UnsignedInteger64("0");

			DeliveryUtil.log(this, "File will be transferred in "
					+ numIterations + " iterations", Logger.STATEMENT,
					null);

			bOut = new BufferedOutputStream(new FileOutputStream(pLocalFile));

			// Open the existing file in read mode
			handle = openFile(new UnsignedInteger32(pReqID.intValue() + 1),
					pRemoteFile, 1L);
			if (handle == null) {
				DeliveryUtil.log(this, "File cannot be opened for reading",
						Logger.EXCEPTION, null);
				return;
			}

			DeliveryUtil.log(this, "Sending Window Adjust Message",
					Logger.STATEMENT, null);
			// The server is allowed to send the whole file plus 12000 bytes before more window is
			// needed, so this loop sends no further window adjusts.
			SshMsgChannelWindowAdjust windowAdjust = new SshMsgChannelWindowAdjust(
					new UnsignedInteger32(mChannelID), new UnsignedInteger32(
							fileSize.longValue() + 12000L));
			mMessageProcessor.getMessageSender().sendEncryptedMessage(
					windowAdjust.constructByteArray(), mSftpClientInputStream,
					mSftpClientOutputStream, true);

			fileData = null;

			length = new UnsignedInteger32(16000L);

			for (int i = 0; i < numIterations; i++) {
				// Transfer these many bytes

				mProgress = countBytes.doubleValue() / fileSize.doubleValue();
				DeliveryUtil.log(this, "Progress is now " + mProgress,
						Logger.STATEMENT, null);

				DeliveryUtil.log(this, "***** Sending " + (i + 1)
						+ " read request", Logger.STATEMENT, null);

				// Check whether we are transferring more data than the actual
				if ((countBytes.longValue() + length.longValue()) > fileSize
						.longValue()) {
					// We are transferring more data. Change the length
					DeliveryUtil.log(this, "*** Changing Length",
							Logger.STATEMENT, null);
					length = new UnsignedInteger32(
							fileSize.longValue() - countBytes.longValue());
					mProgress = 1;
				}
				readFile(new UnsignedInteger32(pReqID.intValue() + i + 2),
						handle, countBytes, length);
				// Expect SSH_FXP_DATA or SSH_FXP_STATUS
				SSHMessage processedMsg = receiveMessage(103, 101);
				// Now process again, null and status msg
				if ((processedMsg == null) || !(processedMsg instanceof SshFxpData)) {
					// It may be that nothing has been read or may be we have
					// caught
					// remaining data in the stream which may be of little
					// importance
					// so, discard it
					if (processedMsg != null
							&& (processedMsg instanceof SshFxpStatus)) {
						// A status reply in place of data, such as end of file or an error, ends
						// the download after flushing what was already written.
						getStatus(processedMsg);
						bOut.flush();
						return;
					}
					if (processedMsg != null) {
						DeliveryUtil.log(this, "Unknown msg with ID "
								+ processedMsg.getMessageType()
								+ " encountered. ", Logger.STATEMENT,
								null);
					} else {
						DeliveryUtil.log(this, "Message not received",
								Logger.STATEMENT, null);
					}
					// Retry this request
					i--;
					continue;
				}

				fileData = ((SshFxpData) processedMsg).getData();
				DeliveryUtil.log(this, "**Filedata Length is "
						+ fileData.length, Logger.STATEMENT, null);
				if (fileData == null) {
					DeliveryUtil
							.log(null, "Nothing was read in this request. Issuing another request", Logger.STATEMENT, null);
					continue;
				}
				// The offset advances by the bytes actually returned, not by the requested length.
				// A short reply therefore makes the next request start at the right place.
				countBytes = UnsignedInteger64.add(countBytes, fileData.length);

				DeliveryUtil.log(this,
						"Data Size is " + fileData.length,
						Logger.STATEMENT, null);
				DeliveryUtil.log(this, "Num of Bytes read are "
						+ countBytes.longValue(), Logger.STATEMENT, null);
				bOut.write(fileData);
				bOut.flush();
			}
			DeliveryUtil.log(this, "File Size was " + fileSize,
					Logger.STATEMENT, null);

		} finally {
			// The local file is closed before the remote handle. A failure while closing it is
			// swallowed so the handle is still closed.
			if (bOut != null) {
				try {
					bOut.close();
				} catch (IOException ioe) {
					// Can be ignored
				}
			}
			if (handle != null) {
				// Read IDs ran from pReqID + 2 up to pReqID + numIterations + 1, so the close
				// takes the next ID.
				closeHandle(new UnsignedInteger32(pReqID.intValue()
						+ numIterations + 2L), new String(handle, "ISO8859-1"));
			}
		}
	}

	/**
	 * To set the attributed on an already existing remote file.
	 * 
	 * @param pReqID
	 * @param pFileHandle
	 * @param pAttributes
	 * @throws Exception
	 */
	public void fSetStat(UnsignedInteger32 pReqID, byte[] pFileHandle,
			FileAttributes pAttributes) throws Exception {
		SshFxpFSetStat setStatMsg = new SshFxpFSetStat(pReqID, pFileHandle,
				pAttributes);
		mMessageProcessor.getMessageSender().sendSubsystemMessage(mChannelID,
				setStatMsg.constructByteArray().toByteArray(),
				mSftpClientInputStream, mSftpClientOutputStream, true);

		// Now wait for just "ok" from server
		getStatus(receiveMessage(101));
	}

	/**
	 * Sets the attributes of the remote file.
	 * 
	 * @param pReqID
	 * @param pFileName
	 * @param pAttributes
	 * @throws Exception
	 */
	public void setStat(UnsignedInteger32 pReqID, String pFileName,
			FileAttributes pAttributes) throws Exception {
		SshFxpSetStat setStatMsg = new SshFxpSetStat(pReqID, pFileName,
				pAttributes);
		mMessageProcessor.getMessageSender().sendSubsystemMessage(mChannelID,
				setStatMsg.constructByteArray().toByteArray(),
				mSftpClientInputStream, mSftpClientOutputStream, true);
		getStatus(receiveMessage(101));
	}

	/**
	 * Returns the path that pPath name indicates. If pPath specified is
	 * relative, it is made into absolute. Can be used to obtain current
	 * directory as well.
	 * 
	 * @param pReqID
	 * @param pPath
	 * @return real path of the specified path
	 * @throws Exception
	 */
	public String realPath(UnsignedInteger32 pReqID, String pPath)
			throws Exception {
		String response = null;
		SshFxpRealPath realPathMsg = new SshFxpRealPath(pReqID, pPath);
		mMessageProcessor.getMessageSender().sendSubsystemMessage(mChannelID,
				realPathMsg.constructByteArray().toByteArray(),
				mSftpClientInputStream, mSftpClientOutputStream, true);

		// Expect SSH_FXP_NAME
		SSHMessage msg = receiveMessage(104);
		if (msg != null) {
			if (msg instanceof SshFxpName) {
				// The first key of the map is returned as the bare path, for example
				// "/home/user".
				response = String.valueOf(((SshFxpName) msg).getLongFilenameMap().keySet()
						.iterator().next());
				DeliveryUtil.log(this, "Real Path Result is " + response,
						Logger.STATEMENT, null);
				return response;
			} else {
				// Unknown msg encountered. So, nothing to return
				DeliveryUtil.log(this, "Unknown message received and its ID is "
						+ msg.getMessageType(), Logger.STATEMENT, null);
				return null;
			}
		} else {
			DeliveryUtil.log(this, "Result is not received",
					Logger.STATEMENT, null);
			return null;
		}
	}

	/**
	 * Renames the remote path pOldPath to pNewPath.
	 * 
	 * @param pReqID
	 * @param pOldPath
	 * @param pNewPath
	 * @param pFlags
	 * @throws Exception
	 */
	public void rename(UnsignedInteger32 pReqID, String pOldPath,
			String pNewPath, UnsignedInteger32 pFlags) throws Exception {
		SshFxpRename sshFxpRenameMsg = new SshFxpRename(pReqID, pOldPath,
				pNewPath, pFlags);
		mMessageProcessor.getMessageSender().sendSubsystemMessage(mChannelID,
				sshFxpRenameMsg.constructByteArray().toByteArray(),
				mSftpClientInputStream, mSftpClientOutputStream, true);
		getStatus(receiveMessage(101));
	}

	/**
	 * Remote function to create a symbolic link from ln path to real path.
	 * 
	 * @param pReqID
	 * @param pLnPath
	 * @param pRealPath
	 * @throws Exception
	 */
	public boolean ln(UnsignedInteger32 pReqID, String pLnPath, String pRealPath)
			throws Exception {
		SshSymLink sysLinkMsg = new SshSymLink(pReqID, pLnPath, pRealPath);
		mMessageProcessor.getMessageSender().sendSubsystemMessage(mChannelID,
				sysLinkMsg.constructByteArray().toByteArray(),
				mSftpClientInputStream, mSftpClientOutputStream, true);
		// The boolean follows getStatus, so any status text other than "Failure" counts as
		// success.
		return getStatus(receiveMessage(101));
	}

	/**
	 * Returns the path of the link specified by pPath
	 * 
	 * @param pReqID
	 * @param pPath
	 * @return
	 * @throws Exception
	 */
	public String readLn(UnsignedInteger32 pReqID, String pPath)
			throws Exception {
		SshFxpReadLink readLnMsg = new SshFxpReadLink(pReqID, pPath);
		mMessageProcessor.getMessageSender().sendSubsystemMessage(mChannelID,
				readLnMsg.constructByteArray().toByteArray(),
				mSftpClientInputStream, mSftpClientOutputStream, true);

		// Expect SSH_FXP_NAME
		SSHMessage msg = receiveMessage(104);
		if (msg != null) {
			if (msg instanceof SshFxpName) {
				return ((SshFxpName) msg).toString();
			} else {
				DeliveryUtil.log(this, "Unknown message received and its ID is "
						+ msg.getMessageType(), Logger.STATEMENT, null);
				return null;
			}
		} else {
			DeliveryUtil.log(this, "Result is not received",
					Logger.STATEMENT, null);
			return null;
		}
	}

	/**
	 * Removes file specified by pName
	 * 
	 * @param pReqID
	 * @param pName
	 * @throws Exception
	 */
	public boolean rm(UnsignedInteger32 pReqID, String pName) throws Exception {
		SshFxpRemove removeMsg = new SshFxpRemove(pReqID, pName);
		mMessageProcessor.getMessageSender().sendSubsystemMessage(mChannelID,
				removeMsg.constructByteArray().toByteArray(),
				mSftpClientInputStream, mSftpClientOutputStream, true);
		// The status result is returned, so false means a "Failure" text or no reply.
		SSHMessage msg = receiveMessage(101);
		if (msg != null) {
			return getStatus(msg);
		} else {
			DeliveryUtil.log(this, "Result is not received",
					Logger.STATEMENT, null);
			return false;
		}
	}

	/**
	 * It starts the sftp transfer. First message that is sent on a sftp channel after that channel is opened. This returns true or false depending on
	 * whether the SFTP transfer has started correctly or not.
	 * 
	 * @return true if started successful. False otherwise
	 * @throws Exception
	 */
	public boolean startFileTransfer() throws Exception {
		// The client announces SFTP version 3. Success requires the server's SSH_FXP_VERSION to
		// report 3 as well.
		SshFxpInit fxpInitMessage = new SshFxpInit(3L);
		ByteArrayWriter baw = fxpInitMessage.constructByteArray();
		byte[] msgData = baw.toByteArray();
		// This uses the processor's own two-argument send, unlike the other requests, which pass
		// the client streams.
		mMessageProcessor.sendSubsystemMessage(mChannelID, msgData);

		// Expect SSH_FXP_VERSION
		SSHMessage msg = receiveMessage(2);
		if (msg != null) {
			if (msg instanceof SshFxpVersion) {
				String result2 = ((SshFxpVersion) msg).getSshVersion() + "";
				return result2.equalsIgnoreCase("3");
			} else {
				DeliveryUtil.log(this, "Unknown message received and its ID is "
						+ msg.getMessageType(), Logger.STATEMENT, null);
				return false;
			}
		} else {
			DeliveryUtil.log(this, "Result is not received",
					Logger.STATEMENT, null);
			return false;
		}
	}

	/**
	 * Closes the sftp channel.
	 * 
	 * @return true if the operation has been serviced successfully.
	 */
	public boolean close() {
		boolean res = false;
		try {
			// Any exception while closing the channel is logged and reported as false instead of
			// thrown.
			mConnectionClient.closeChannel(mChannelID);
			res = true;
		} catch (Exception ex) {
			DeliveryUtil.log(this, "Exception in closing",
					Logger.ERROR, null);
			res = false;
		}
		return res;
	}

	/**
	 * 
	 * @param pAbsolutePath
	 * @return String containing the filename picked up from pAbsolutePath
	 */
	private String getFileName(String pAbsolutePath) {
		if (pAbsolutePath.indexOf("/") == -1) {
			return pAbsolutePath;
		} else {
			// The result keeps the last slash. For example, "/home/u/a.txt" gives "/a.txt".
			return pAbsolutePath.substring(
					pAbsolutePath.lastIndexOf("/"),
					pAbsolutePath.length());
		}
	}

	/**
	 * Logs the message type, payload length and padding length of the
	 * supplied data.
	 * 
	 * @param pData
	 * @return always null
	 * @throws Exception
	 *         The call was not successful. Raised by underlying system.
	 */
	private SSHMessage processMessage(byte[] pData) throws Exception {
		if (pData.length == 0) {
			DeliveryUtil.log(this, "Returning as no bytes read",
					Logger.EXCEPTION, null);
			return null;
		}
		// Byte 5 follows the 4-byte packet length and the 1-byte padding length. Values above 127
		// become negative, and data shorter than 6 bytes throws.
		int messageType = new Integer(pData[5]);
		DeliveryUtil.log(this, "Type is " + messageType,
				Logger.STATEMENT, null);
		ByteArrayWriter writer = null;
		ByteArrayReader bar = new ByteArrayReader(pData);
		UnsignedInteger32 payloadLength = bar.readUINT32();
		byte paddingLength = (byte) bar.read();
		DeliveryUtil.log(
				this,
				"Payload Length is " + payloadLength + ". Padding Length is "
						+ paddingLength, Logger.STATEMENT, null);
		return null;
	}

	public static double getProgess() {
		return mProgress;
	}

}
