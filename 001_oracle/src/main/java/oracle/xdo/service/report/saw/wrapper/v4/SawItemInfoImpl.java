/*
 * Wraps a SOAP v4 ItemInfo behind SawItemInfo, so most getters and setters read and write the
 * wrapped object directly. The item type is held twice: as the SOAP ItemInfoType on the wrapped
 * object and as an int code in mItemType. syncType copies the SOAP type into the int, and setType
 * copies the int back through syncItemInfoType. The four attribute flags share one int, read and
 * written with bit masks. Properties are converted to and from SawNameValuePairImpl, while owner,
 * ACL and target path return null or do nothing.
 */
package oracle.xdo.service.report.saw.wrapper.v4;

import java.util.Calendar;

import oracle.xdo.service.report.saw.soap.v4.ItemInfo;
import oracle.xdo.service.report.saw.soap.v4.ItemInfoType;
import oracle.xdo.service.report.saw.soap.v4.NameValuePair;
import oracle.xdo.service.report.saw.wrapper.SawACL;
import oracle.xdo.service.report.saw.wrapper.SawAccount;
import oracle.xdo.service.report.saw.wrapper.SawItemInfo;
import oracle.xdo.service.report.saw.wrapper.SawNameValuePair;

/**
 * SOAP 4 wrapper for SawItemInfo.
 * 
 * @see SawItemInfo
 * @see oracle.xdo.service.report.saw.soap.v4.ItemInfo
 * 
 */
public class SawItemInfoImpl implements SawItemInfo
{
  protected ItemInfo   mItemInfo;
  protected int        mItemType;

  /**
   * syncType is not called here, so mItemType keeps its default of 0, the folder code, until
   * setType is called.
   */
  public SawItemInfoImpl()
  {
    mItemInfo = new ItemInfo();
  }

  public SawItemInfoImpl(ItemInfo anInfo)
  {
    mItemInfo = anInfo;
    // syncType dereferences anInfo and its type, so both must be non-null or construction throws
    // NullPointerException.
    syncType();
  }

  @Override
  public String getPath()
  {
    return mItemInfo.getPath();
  }


  /**
   * Maps the SOAP item type to the numeric type code:
   * 0 folder, 1 link, 2 object, 3 missing, 4 no access.
   */
  @Override
  public void syncType()
  {
    // Matches are made by comparing getValue() strings, not references. A value matching none of
    // the five branches leaves mItemType unchanged.
    ItemInfoType type = mItemInfo.getType();
    if (type.getValue().equals(ItemInfoType.Folder.getValue()))
    {
      mItemType = 0;
    }
    else if (type.getValue().equals(ItemInfoType.Object.getValue()))
    {
      mItemType = 2;
    }
    else if (type.getValue().equals(ItemInfoType.Link.getValue()))
    {
      mItemType = 1;
    }
    else if (type.getValue().equals(ItemInfoType.Missing.getValue()))
    {
      mItemType = 3;
    }
    else if (type.getValue().equals(ItemInfoType.NoAccess.getValue()))
    {
      mItemType = 4;
    }
  }

  /**
   * Reverses syncType's mapping. Any code outside 0 to 4 yields null, and setType passes that null
   * on to the SOAP object.
   */
  private ItemInfoType syncItemInfoType()
  {
    ItemInfoType type = null;
    switch (mItemType)
    {
    case 0:
      type = ItemInfoType.Folder;
      break;
    case 1:
      type = ItemInfoType.Link;
      break;
    case 3:
      type = ItemInfoType.Missing;
      break;
    case 4:
      type = ItemInfoType.NoAccess;
      break;
    case 2:
      type = ItemInfoType.Object;
      break;
    }
    return type;
  }

  @Override
  public int getType()
  {
    return mItemType;
  }

  @Override
  public String getCaption()
  {
    return mItemInfo.getCaption();
  }

  @Override
  public int getAttributes()
  {
    return mItemInfo.getAttributes();
  }

  @Override
  public Calendar getLastModified()
  {
    return mItemInfo.getLastModified();
  }

  @Override
  public Calendar getCreated()
  {
    return mItemInfo.getCreated();
  }

  @Override
  public Calendar getAccessed()
  {
    return mItemInfo.getAccessed();
  }

  @Override
  public String getSignature()
  {
    return mItemInfo.getSignature();
  }

  @Override
  public boolean isArchive()
  {
    // The flag checks use bit 1 for read-only, 2 for archive, 4 for hidden and 8 for system. For
    // example, attributes 6 report archive and hidden as true, and read-only and system as false.
    return ((mItemInfo.getAttributes() & 2) == 2);
  }

  @Override
  public boolean isHidden()
  {
    return ((mItemInfo.getAttributes() & 4) == 4);
  }

  @Override
  public boolean isReadOnly()
  {
    return ((mItemInfo.getAttributes() & 1) == 1);
  }

  @Override
  public boolean isSystem()
  {
    return ((mItemInfo.getAttributes() & 8) == 8);
  }

  @Override
  public Object getItemInfo()
  {
    return mItemInfo;
  }

  @Override
  public SawNameValuePair[] getItemProperties()
  {
    // A null property array from the SOAP object becomes an empty array, so callers never receive
    // null.
    NameValuePair[] pairs = mItemInfo.getItemProperties();
    if (pairs != null)
    {
      SawNameValuePair[] sawNameValuePairs = new SawNameValuePair[pairs.length];
      for (int i = 0; i < pairs.length; i++)
      {
        sawNameValuePairs[i] = new SawNameValuePairImpl(pairs[i]);
      }
      return sawNameValuePairs;
    }
    return new SawNameValuePair[0];
  }

  @Override
  public void setCaption(String caption)
  {
    mItemInfo.setCaption(caption);
  }

  @Override
  public void setItemProperties(SawNameValuePair[] pairs)
  {
    // A null argument leaves the existing properties untouched, while an empty array replaces them
    // with an empty array.
    if (pairs != null)
    {
      NameValuePair[] nameValuePairs = new NameValuePair[pairs.length];
      for (int i = 0; i < pairs.length; i++)
      {
        // Each element's getNameValuePair must return a SOAP v4 NameValuePair, as
        // SawNameValuePairImpl does, or this cast throws ClassCastException.
        nameValuePairs[i] = (NameValuePair)pairs[i].getNameValuePair();
      }
      mItemInfo.setItemProperties(nameValuePairs);
    }
  }

  @Override
  public void setPath(String path)
  {
    mItemInfo.setPath(path);
  }

  @Override
  public void setType(int type)
  {
    // mItemType is assigned first because syncItemInfoType reads it to choose the SOAP type.
    mItemType = type;
    ItemInfoType itemInfoType = syncItemInfoType();
    mItemInfo.setType(itemInfoType);
  }

  @Override
  public void setSignature(String signature)
  {
    mItemInfo.setSignature(signature);
  }

  @Override
  public void setArchive(boolean isArchive)
  {
    // Setting ORs bit 2 into the attributes, and clearing ANDs with a mask that lacks it. For
    // example, attributes 7 with isArchive false gives 7 & 0x7ffffffd = 5.
    int value = isArchive
                ? (mItemInfo.getAttributes() | 2)
                : (mItemInfo.getAttributes() & 0x7ffffffd);
    mItemInfo.setAttributes(value);
  }

  @Override
  public void setHidden(boolean isHidden)
  {
    // Same pattern for bit 4; for example, attributes 6 cleared gives 2.
    int value = isHidden
                ? (mItemInfo.getAttributes() | 4)
                : (mItemInfo.getAttributes() & 0x7ffffffb);
    mItemInfo.setAttributes(value);
  }

  @Override
  public void setReadOnly(boolean isReadOnly)
  {
    // Same pattern for bit 1; for example, attributes 0 set gives 1.
    int value = isReadOnly
                ? (mItemInfo.getAttributes() | 1)
                : (mItemInfo.getAttributes() & 0x7ffffffe);
    mItemInfo.setAttributes(value);
  }

  @Override
  public void setSystem(boolean isSystem)
  {
    // Same pattern for bit 8; for example, attributes 9 cleared gives 1.
    int value = isSystem
                ? (mItemInfo.getAttributes() | 8)
                : (mItemInfo.getAttributes() & 0x7ffffff7);
    mItemInfo.setAttributes(value);
  }

  /**
   * Not supported.
   */
  @Override
  public SawAccount getOwner()
  {
    return null;
  }

  /**
   * Not supported.
   */
  @Override
  public String getTargetPath()
  {
    return null;
  }

  /**
   * Not supported; does nothing.
   */
  @Override
  public void setOwner(SawAccount value)
  {
  }

  /**
   * Not supported; does nothing.
   */
  @Override
  public void setACL(SawACL sawAcl)
  {
  }

  /**
   * Not supported.
   */
  @Override
  public SawACL getACL()
  {
    return null;
  }
}
