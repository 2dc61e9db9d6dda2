/*
 * Holds a status reply: an error code, message text, language tag and optional trailing data, tied
 * to a request id. It can be built from values, parsed by the reader constructor or by
 * decryptMessage, and serialized by constructByteArray. Both parsers treat request id, code, text
 * and language as required and the data as optional, then log the decoded message. getErrorCode
 * and getErrorString expose the parsed result to callers.
 */
package oracle.xdo.delivery.ssh2.sftp.messages;

import java.io.IOException;

import oracle.xdo.delivery.DeliveryUtil;
import oracle.xdo.delivery.ssh2.SSHMessage;
import oracle.xdo.delivery.ssh2.SSHMessageException;
import oracle.xdo.delivery.ssh2.util.ByteArrayReader;
import oracle.xdo.delivery.ssh2.util.ByteArrayWriter;
import oracle.xdo.delivery.ssh2.util.UnsignedInteger32;
import oracle.xdo.common.log.Logger;

public class SshFxpStatus extends SSHMessage
{
    private static final int SSH_FXP_STATUS = 101;
    private UnsignedInteger32 mRequestID;
    private UnsignedInteger32 mErrorCode;
    private String mErrorString;
    private String mLanguage;
    /**
     * Optional trailing bytes. They stay null when the reader has none, and constructByteArray
     * then leaves them out.
     */
    private byte[] mData;

  public SshFxpStatus()
  {
    super(SSH_FXP_STATUS);
  }

  public SshFxpStatus(UnsignedInteger32 pReqID, UnsignedInteger32 pErrCode,
                      String pErrString, String pLang, byte[] pErrorData)
  {
      super(SSH_FXP_STATUS);
      mRequestID = pReqID;
      mErrorCode = pErrCode;
      mErrorString = pErrString;
      mLanguage = pLang;
      mData = pErrorData;
  }

  /**
   * A failure reading any of the four required fields throws SSHMessageException. A failure
   * reading the data is only logged and leaves mData null.
   */
  public SshFxpStatus(ByteArrayReader pBar) throws SSHMessageException
  {
    super(SSH_FXP_STATUS);
    DeliveryUtil.log(this, "Creating SshFxpStatus by decryption", Logger.STATEMENT, null);
    try{
        mRequestID = pBar.readUINT32();
        mErrorCode = pBar.readUINT32();
        mErrorString = pBar.readString();
        mLanguage = pBar.readString();
    }catch(Exception ex){
        throw new SSHMessageException("Error in decrypting message");
    }
    try{
        mData = pBar.readBinaryString();
    }catch(Exception ex){
        DeliveryUtil.log(this, "No error Data", Logger.STATEMENT, null);            
    }
    try{
        // ISO-8859-1 maps each byte to one char, so any data can be turned into log text. An
        // UnsupportedEncodingException is an IOException, so it is rethrown wrapped.
        String msgString = "Request ID " + mRequestID.intValue() 
                        + "\t Error Code " + mErrorCode.intValue() 
                        + "\n Error String " + mErrorString 
                        + "\nLanguage " + mLanguage 
                        + "\t Data " + (mData != null ? new String(mData, "ISO-8859-1") : "");
        DeliveryUtil.log(this, "Decrypted Msg :" + msgString, Logger.STATEMENT, null);            
    }catch(IOException ioe){
        throw new SSHMessageException(ioe);            
    }
  }
  
  public void constructMessage(ByteArrayReader pBar) throws Exception
  {
  }

  /**
   * Unlike the reader constructor, this returns null when a required field fails. When the data is
   * missing it returns this and skips the log. Callers test for null to detect a bad message.
   */
  public SSHMessage decryptMessage(ByteArrayReader pBar)
  {
      try{          
          mRequestID = pBar.readUINT32();
          mErrorCode = pBar.readUINT32();
          mErrorString = pBar.readString();
          mLanguage = pBar.readString();          
      }catch(Exception ex){
          DeliveryUtil.log(this, "Exception while decrypting message", Logger.ERROR, null);
          return null;
      }
      try{
          mData = pBar.readBinaryString();
      }catch(Exception ex){
          DeliveryUtil.log(this, "No error data", Logger.ERROR, null);
          return this;
      }
      try{
          String msgString = "Request ID " + mRequestID.intValue() 
                          + "\t Error Code " + mErrorCode.intValue() 
                          + "\n Error String " + mErrorString 
                          + "\nLanguage " + mLanguage 
                          + "\t Data " + new String(mData, "ISO-8859-1");
          DeliveryUtil.log(this, "Decrypted Msg :" + msgString, Logger.STATEMENT, null);            
      } catch(IOException ioe){
          DeliveryUtil.log(this, ioe.getMessage(), Logger.EXCEPTION, null);
      }
      return this;
  }

  public ByteArrayWriter constructByteArray() throws Exception
  {
    ByteArrayWriter baw = new ByteArrayWriter();
    baw.write(SSH_FXP_STATUS);
    baw.writeUINT32(mRequestID);
    baw.writeUINT32(mErrorCode);
    baw.writeString(mErrorString);
    baw.writeString(mLanguage);
    // Writing the data only when it is present keeps a parsed reply without trailing data from
    // gaining a field it never had.
    if(mData != null)
        baw.writeBinaryString(mData);
    return baw;
  }

  /**
   * Returns null only if building the text fails. A missing data array is shown as empty.
   */
  public String toString()
  {
      try{
            String msgString = "Request ID " + mRequestID.intValue() 
                            + "\t Error Code " + mErrorCode.intValue() 
                            + "\n Error String " + mErrorString 
                            + "\nLanguage " + mLanguage 
                            + "\t Data " + (mData != null ? new String(mData, "ISO-8859-1") : "");
            return msgString;
        } catch(IOException ioe){
            DeliveryUtil.log(this, ioe.getMessage(), Logger.EXCEPTION, null);
        }
        return null;
  }
  
  /**
   * Null until a value constructor, the reader constructor or decryptMessage has set it; the
   * no-argument constructor leaves it unset.
   */
  public UnsignedInteger32 getErrorCode()
  {
      return mErrorCode;
  }
  
  public String getErrorString()
  {
      return mErrorString;
  }
}
