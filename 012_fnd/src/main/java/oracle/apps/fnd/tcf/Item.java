package oracle.apps.fnd.tcf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamConstants;
import java.io.SequenceInputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.sql.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.util.NameValueType;

/***
 * Item objects are parts of the Item Queue, which is the communication channel
 * between the Master Dispatcher and the various Proxies.  Items arrive at the
 * various Proxies by way of the Master Dispatcher.  Outgoing Items are sent
 * straight to the Client by the Proxy's Dispatcher via a Connection.  Items
 * have an ProxyID to indicate where they came from, and/or where they will go.
 * In addition, they contain a body consisting of a StringBuffer, as well as a
 * state String.  Subitems within the buffer are delimited by ","
 ****/
public class Item implements Serializable
{
  /***
   * called to Check out the Version
   ****/
  public static final String RCS_ID = "$Header: Item.java 120.3 2006/04/17 18:07:55 rou ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.tcf");
  // Constants representing Subitem Types

  public final static String G_STRING = "00";
  public final static String G_INT = "01";
  public final static String G_DATE = "03";
  public final static String G_DOUBLE = "04";
  public final static String G_BOOLEAN = "05";
  public final static String G_PROXYID = "06";
  public final static String G_BYTES = "07";
  public final static int G_INVALID_NUMBER = Integer.MAX_VALUE;

  private final String itemDelimiter = ",";
  private final String subItemDelimiter = ":";
  private final String escCh = "^";
  private boolean escFlag = false;

  /***
   * Buffer contining all of the subitems of the item
   ****/
  public StringBuffer mBody;

  /***
   * Proxy to which the Item is directed
   ****/
  public ProxyID mID;

  /***
   * Position pointer corresponding to the next subitem to be retrieved
   ****/
  public int mPos;

  /***
   * Optional String indicating the state of the Item (intended to be used by the Proxy for its
   * own book keeping purposes).  Items with no state are traditional incoming upstream messages
   * that result in the creation of a new Item.
   ****/
  public String mState;

  /***
   * Default Constructor
   ****/
  public Item()
  {
    mBody = new StringBuffer("");
    mID = new ProxyID(0);
    mPos = 0;
    mState = null;
  }

  /***
   * Item constructor taking only a body
   ****/
  Item(String pStr)
  {
    mID = new ProxyID(0);
    mBody = new StringBuffer(pStr);
  }

  /***
   * Item constructor taking and copying ID + body
   ****/
  public Item(ProxyID pID,
	   	  String pS)
  {
	  mID = new ProxyID(pID);
	  mBody = new StringBuffer(pS);
  }

  /***
   * Overriden to return the Item's body, in String form
   ****/
  public String toString()
  {
    return mBody.toString();
  }

  /***
   * Return the length of the Item's entire body
   ****/
  public int length()
  {
    return mBody.length();
  }

  /***
   * Clear the buffer and reset the Item Position Pointer
   ****/
  public void clear()
  {
    mBody = new StringBuffer("");
    mPos = 0;
  }

  /***
   * Returns true if and only if the Item Position Pointer has not yet passed the end
   * of the buffer
   ****/
  public boolean hasMoreSubItems()
  {
     if(mPos<length())
  	 return true;
     else
  	 return false;
  }

  /***
   * Set the length of the buffer
   ****/

  public void setLength(int length)
  {
    mBody.setLength(length);
  }

  public NameValueType getNextNameValueType()
  {
    String name = null;
    String subItemString = "";
    StringBuffer body = mBody;
    String value = null;

    // First get the subItem type.
    int pos = body.indexOf(subItemDelimiter,mPos);
    String type = body.substring(mPos+1,pos);
    mPos = pos + 1;

    // now check for name.
    if (body.charAt(mPos) == 'N')
    {
        name = getToken(body);
        // get the following value.
        mPos = mPos + 1;
    }

    //now check for value.
    if (body.charAt(mPos) == 'V')
    {
        value = getToken(body);
        mPos = mPos + 1;
    }

    // Fill in the information into a special name value type object.
    NameValueType NVT = new NameValueType();
    NVT.name = name;
    NVT.value = value;
    NVT.type = type;

    return NVT;
  }


  public String getNextType()
  {
    NameValueType nvt = getNextNameValueType();
    return nvt.type;
  }

  private String getNextValue()
  {
    NameValueType nvt = getNextNameValueType();
    return nvt.value;
  }

  private String getToken(StringBuffer body)
  {
  int pos = body.indexOf(subItemDelimiter,mPos);
  String lengthStr = body.substring(mPos+1,pos);
  mPos = pos + 1;

  int length = Integer.parseInt(lengthStr);
  pos = mPos + length;
  String token = body.substring(mPos,pos);
  mPos = pos;
  return token;
  }

  /***
   * Add a subItem with the given type and string representation of the sub item's value
   ****/
  private void addValue(String type, String value)
  {
    String strLenStr;
    int requiredLen;

    if (value != null)
    {
     // Convert subItem length to String
     strLenStr =  String.valueOf(value.length());

     // Get the required length of the StringBuffer
     requiredLen = mBody.length() + 3 +
	type.length() + (4 * subItemDelimiter.length()) +
	strLenStr.length() + value.length() +
	itemDelimiter.length();

     // If necessary, re-allocate storage for the StringBuffer
     if (mBody.capacity() < requiredLen)
     {
       mBody.ensureCapacity(requiredLen);
     }

     // Token Format Example: T00:V5:Hello,
     mBody.append("T");
     mBody.append(type);
     mBody.append(subItemDelimiter);
     mBody.append("V");
     mBody.append(strLenStr);
     mBody.append(subItemDelimiter);
     mBody.append(value);
     mBody.append(itemDelimiter);
    }
      else
      {
        // Get the required length of the StringBuffer
	requiredLen = mBody.length() + 3 +
	type.length() + (2 * subItemDelimiter.length()) +
	itemDelimiter.length();

	// If necessary, re-allocate storage for the StringBuffer
	if (mBody.capacity() < requiredLen)
	{
	  mBody.ensureCapacity(requiredLen);
	}

	// Append the subItem
	// Token Format Example: T00:V0:,
        mBody.append("T");
        mBody.append(type);
        mBody.append(subItemDelimiter);
        mBody.append("V0");
        mBody.append(subItemDelimiter);
        mBody.append(itemDelimiter);
      }
  }


  private void addNameValue(String type, String name, String value)
  {
    String strLenStr;
    String nameLenStr;
    int requiredLen;

    if ((value != null) && (name != null))
    {

     // Convert subItem name length to String
     nameLenStr =  String.valueOf(name.length());
          // Convert subItem length to String
     strLenStr =  String.valueOf(value.length());

     // Get the required length of the StringBuffer
     requiredLen = mBody.length() + 3 +
	type.length() + (4 * subItemDelimiter.length()) +
	nameLenStr.length() + name.length() +
        strLenStr.length() + value.length() +
	itemDelimiter.length();

     // If necessary, re-allocate storage for the StringBuffer
     if (mBody.capacity() < requiredLen)
     {
       mBody.ensureCapacity(requiredLen);
     }

     // Token Format Example: T00:N4:Name:V5:Hello,
     mBody.append("T");
     mBody.append(type);
     mBody.append(subItemDelimiter);
     mBody.append("N");
     mBody.append(nameLenStr);
     mBody.append(subItemDelimiter);
     mBody.append(name);
     mBody.append(subItemDelimiter);
     mBody.append("V");
     mBody.append(strLenStr);
     mBody.append(subItemDelimiter);
     mBody.append(value);
     mBody.append(itemDelimiter);
    }
    else if (name == null)
    {
     addValue(type,value);
    }
    else if (value == null)
    {
      // Convert subItem name length to String
     nameLenStr =  String.valueOf(name.length());

      // Get the required length of the StringBuffer
      requiredLen = mBody.length() + 3 +
	type.length() + (4 * subItemDelimiter.length()) +
	nameLenStr.length() + name.length() +
        itemDelimiter.length();

      // If necessary, re-allocate storage for the StringBuffer
      if (mBody.capacity() < requiredLen)
      {
	mBody.ensureCapacity(requiredLen);
      }

      // Append the subItem
      // Token Format Example: T00:N4:Name:V0:,
      mBody.append("T");
      mBody.append(type);
      mBody.append(subItemDelimiter);
      mBody.append("N");
      mBody.append(nameLenStr);
      mBody.append(subItemDelimiter);
      mBody.append(name);
      mBody.append(subItemDelimiter);
      mBody.append("V0");
      mBody.append(subItemDelimiter);
      mBody.append(itemDelimiter);
    }
  }

  public void addDate(Date pDate)
  {
    addValue(G_DATE,pDate.toString());
  }

  public void addDate(String pName, Date pDate)
  {
    addNameValue(G_DATE,pName,pDate.toString());
  }

  public void addString(String pString)
  {
    addValue(G_STRING,pString);
  }

  public void addString(String pName,String aString)
  {
    addNameValue(G_STRING,pName, aString);
  }

  public void addBytes(byte[] pBytes)
  {
     // first convert the bytes into a string
	try {
    		String byteStr = new String(pBytes,"ISO8859_1");
    		addValue(G_BYTES,byteStr);
	} catch (UnsupportedEncodingException uee) {}
  }

  public void addBytes(byte[] pBytes, int offset, int len)
  {
     // first convert the bytes into a string
	try {
    		String byteStr = new String(pBytes,offset,len,"ISO8859_1");
    		addValue(G_BYTES,byteStr);
	} catch (UnsupportedEncodingException uee) {}
  }

  public void addBytes(String pName, byte[] pBytes)
  {
     // first convert the bytes into a string
	try {
    		String byteStr = new String(pBytes,"ISO8859_1");
    		addNameValue(G_BYTES,pName,byteStr);
	} catch (UnsupportedEncodingException uee) {}
  }

  public void addBytes(String pName, byte[] pBytes, int offset, int len)
  {
     // first convert the bytes into a string
	try {
    		String byteStr = new String(pBytes,offset,len,"ISO8859_1");
    		addNameValue(G_BYTES,pName,byteStr);
	} catch (UnsupportedEncodingException uee) {}
  }


  public void addDouble(double pDouble)
  {
    addValue(G_DOUBLE,String.valueOf(pDouble));
  }

  public void addDouble(String pName,int pDouble)
  {
    addNameValue(G_DOUBLE,pName,String.valueOf(pDouble));
  }

  public void addInt(int pInt)
  {
    addValue(G_INT,String.valueOf(pInt));
  }

  public void addInt(String pName, int pInt)
  {
    addNameValue(G_INT,pName,String.valueOf(pInt));
  }

  public void addBoolean(boolean pBoolean)
  {
    addValue(G_BOOLEAN,String.valueOf(pBoolean));
  }

  public void addBoolean(String pName,boolean pBoolean)
  {
    addNameValue(G_BOOLEAN,pName,String.valueOf(pBoolean));
  }

  public void addProxyID(ProxyID pID)
  {
    int pInt = (pID == null) ? 0 : pID.toInt();	// short cut for null
    addValue(G_PROXYID,String.valueOf(pInt));
  }

  public void addProxyID(String pName, ProxyID pID)
  {
    int pInt = (pID == null) ? 0 : pID.toInt();	// short cut for null
    addNameValue(G_PROXYID,pName,String.valueOf(pInt));
  }

  public Date getNextDate()
  {
    Date rDate = null;
    String dateStr = getNextValue();
    try {
	rDate = Date.valueOf(dateStr);
    } catch (IllegalArgumentException IAE) {
	rDate = null;
    }
    return rDate;
  }

  public String getNextString()
  {
      return getNextValue();
  }

  public byte[] getNextBytes()
  {
    // retrieve subitem string
    String subItemStr = getNextValue();
    byte[] bytes = new byte[subItemStr.length()];

    // convert unicode string to single bytes
    for(int i=0;i<subItemStr.length();i++)
    {
      bytes[i] = (byte) subItemStr.charAt(i);
    }

    return bytes;
  }

  public boolean getNextBoolean()
  {
  // Constructs the subItem and returns its value as a Boolean
    boolean rBoolean = new Boolean(getNextValue()).booleanValue();
    return rBoolean;
  }

  public double getNextDouble()
  {
  // Returns the value of the subItem as a double
    double rDouble = G_INVALID_NUMBER;

    try {
	rDouble = new Double(getNextValue()).doubleValue();
    } catch (NumberFormatException nf) { }

    return rDouble;
  }

  public int getNextInt()
  {
  // Returns the value of the subItem as an integer
  int ans = G_INVALID_NUMBER;

  try {
	ans = Integer.parseInt(getNextValue());
  } catch (NumberFormatException nf) { }

  return ans;
  }

  public ProxyID getNextProxyID()
  {
  // Returns the value of the subItem as a ProxyID
    int ans = G_INVALID_NUMBER;
    ProxyID pI = null;

  try {
	ans = Integer.parseInt(getNextValue());
	pI = new ProxyID(ans);
  } catch (NumberFormatException nf) { }

  return pI;
  }

  void addObject(Serializable obj)  throws IOException
  {
      if (m_objectOutputStream == null)
      {
          m_bos = new ByteArrayOutputStream();
          m_objectOutputStream = new ObjectOutputStream(m_bos);
      }

      m_objectOutputStream.writeObject(obj);
      m_objectOutputStream.flush();
      m_objectOutputStream.reset();
      addBytes(m_bos.toByteArray());
      m_bos.reset();
  }

  Object getNextObject() throws ClassNotFoundException, IOException
  {
      byte[] bytes = getNextBytes();
      if (m_objectInputStream == null)
      {
          m_bis = new ByteArrayInputStream(bytes);
          m_objectInputStream = new ObjectInputStream(m_bis);
      }
      else
      {
          // later subitems carry no stream header, so supply one
          m_bis = new ByteArrayInputStream(bytes);
          m_objectInputStream = new ObjectInputStream(new SequenceInputStream(
              new ByteArrayInputStream(new byte[] {
                  (byte) (ObjectStreamConstants.STREAM_MAGIC >> 8),
                  (byte) ObjectStreamConstants.STREAM_MAGIC,
                  (byte) (ObjectStreamConstants.STREAM_VERSION >> 8),
                  (byte) ObjectStreamConstants.STREAM_VERSION }), m_bis));
      }

      Object obj = m_objectInputStream.readObject();
      return obj;
  }

  private transient ByteArrayInputStream m_bis = null;
  private transient ByteArrayOutputStream m_bos = null;
  private transient ObjectInputStream m_objectInputStream = null;
  private transient ObjectOutputStream m_objectOutputStream = null;
}
