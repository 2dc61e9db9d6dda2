/*
 * Adapts a SOAP ItemInfo record, which describes one catalog entry, to the SawItemInfo interface.
 * Most accessors pass straight through to mItemInfo. The item type is also cached as an int code
 * in mItemType: syncType copies the record's enum into that code, and setType maps the code back
 * through syncItemInfoType. Attribute flags are single bits of one integer, set and cleared by
 * setAttribute.
 */
package oracle.xdo.service.report.saw.wrapper.v6;

import java.util.Calendar;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.soap.v6.ACL;
import oracle.xdo.service.report.saw.soap.v6.Account;
import oracle.xdo.service.report.saw.soap.v6.ItemInfo;
import oracle.xdo.service.report.saw.soap.v6.ItemInfoType;
import oracle.xdo.service.report.saw.soap.v6.NameValuePair;
import oracle.xdo.service.report.saw.wrapper.SawACL;
import oracle.xdo.service.report.saw.wrapper.SawAccount;
import oracle.xdo.service.report.saw.wrapper.SawItemInfo;
import oracle.xdo.service.report.saw.wrapper.SawNameValuePair;

/**
 * The ItemInfo structure is used to hold the information needed to browse and
 * navigate through the BI Catalog.
 */
public class SawItemInfoImpl implements SawItemInfo
{

  /**
   * Does not call syncType, so mItemType stays 0 until setType is called.
   */
  public SawItemInfoImpl()
  {
    mItemInfo = JaxbObjectFactory.getFactory().createItemInfo();
  }

  public SawItemInfoImpl(ItemInfo anInfo)
  {
    mItemInfo = anInfo;
    syncType();
  }

  public String getPath()
  {
    return mItemInfo.getPath();
  }

  // type codes: 0 folder, 1 link, 2 object, 3 missing, 4 no access
  public void syncType()
  {
    // An unrecognised or null type is only logged and mItemType keeps its previous value. getType
    // reads the cached code alone, so call syncType again after changing the record's type
    // directly.
    ItemInfoType t = mItemInfo.getType();

    if (ItemInfoType.FOLDER.equals(t))
      mItemType = 0;
    else
      if (ItemInfoType.OBJECT.equals(t))
        mItemType = 2;
      else
        if (ItemInfoType.LINK.equals(t))
          mItemType = 1;
        else
          if (ItemInfoType.MISSING.equals(t))
            mItemType = 3;
          else
            if (ItemInfoType.NO_ACCESS.equals(t))
              mItemType = 4;
            else
              Logger.log("Unknown type: " + t, 6);
  }

  private ItemInfoType syncItemInfoType()
  {
    ItemInfoType t = null;
    // Inverse of syncType. A code outside 0 to 4 yields null, which setType then writes into the
    // record.
    switch (mItemType)
    {
      case 2:
        t = ItemInfoType.OBJECT;
        break;

      case 3:
        t = ItemInfoType.MISSING;
        break;

      case 0:
        t = ItemInfoType.FOLDER;
        break;

      case 1:
        t = ItemInfoType.LINK;
        break;

      case 4:
        t = ItemInfoType.NO_ACCESS;
        break;
    }

    return t;
  }

  public int getType()
  {
    return mItemType;
  }

  public String getCaption()
  {
    return mItemInfo.getCaption();
  }

  public int getAttributes()
  {
    return mItemInfo.getAttributes();
  }

  public Calendar getLastModified()
  {
    javax.xml.datatype.XMLGregorianCalendar mdate = mItemInfo.getLastModified();
    if (mdate != null)
      return mdate.toGregorianCalendar();
    return null;
  }

  public Calendar getCreated()
  {
    XMLGregorianCalendar mdate = mItemInfo.getLastModified();
    if (mdate != null)
      return mdate.toGregorianCalendar();
    return null;
  }

  public Calendar getAccessed()
  {
    XMLGregorianCalendar mdate = mItemInfo.getLastModified();
    if (mdate != null)
      return mdate.toGregorianCalendar();
    return null;
  }

  public String getSignature()
  {
    return this.mItemInfo.getSignature();
  }

  // attribute bits: 1 read only, 2 archive, 4 hidden, 8 system
  public boolean isArchive()
  {
    // Each flag test masks one bit: attributes 6 gives isArchive true (6 & 2 = 2), isHidden true
    // (6 & 4 = 4) and isReadOnly false (6 & 1 = 0).
    return (mItemInfo.getAttributes() & 2) == 2;
  }

  public boolean isHidden()
  {
    return (mItemInfo.getAttributes() & 4) == 4;
  }

  public boolean isReadOnly()
  {
    return (mItemInfo.getAttributes() & 1) == 1;
  }

  public boolean isSystem()
  {
    return (mItemInfo.getAttributes() & 8) == 8;
  }

  public Object getItemInfo()
  {
    return this.mItemInfo; 
  }
 
  public SawNameValuePair[] getItemProperties()
  {
    // Returns an empty array instead of null when the record has no property list.
    List<NameValuePair> vNVP = mItemInfo.getItemProperties();
    if ( vNVP != null )
    {
      SawNameValuePair[] vSawNvp = new SawNameValuePair[vNVP.size()];
      int i=0;
      for (NameValuePair nvp : vNVP)
      {
        vSawNvp[i] = new SawNameValuePairImpl(nvp);
        i++;
      }
      return vSawNvp;
    }
    
    return new SawNameValuePair[0];
  }

  public void setCaption(java.lang.String value) { mItemInfo.setCaption(value); }
  public void setItemProperties(SawNameValuePair[] vSawNvpArray) {
    // Edits the list returned by getItemProperties in place, with no setter call afterwards. A
    // null array just empties it, and pairs whose value is null are skipped.
    List<NameValuePair> v = mItemInfo.getItemProperties();
    if ( null == vSawNvpArray ) {
      v.clear();
    } else {
        v.clear();
      for ( int i=0, len=vSawNvpArray.length; i<len; i++ )
      {
        if ( vSawNvpArray[i].getValue() != null )
        {
            v.add((NameValuePair)vSawNvpArray[i].getNameValuePair());
        }
      }
    }
  }
  
  public void setPath(String value) { mItemInfo.setPath(value); }
  public void setType(int value) {
    mItemType = value;
    ItemInfoType t = syncItemInfoType(); 
    mItemInfo.setType(t);
  }
  public void setSignature(java.lang.String value) { mItemInfo.setSignature(value); }
  /**
   * Sets or clears one attribute bit; when the record has no attributes yet, the result is simply
   * the mask or 0.
   */
  private void setAttribute( int attrMask, boolean newAttrValue ) {
    Integer currentAttributes = mItemInfo.getAttributes();
    if ( currentAttributes == null )
    {
      mItemInfo.setAttributes( newAttrValue ? attrMask : 0 );
    }
    else
    {
      // Clearing takes Integer.MAX_VALUE minus the mask as the complement: attributes 6 with mask
      // 4 gives 6 & 2147483643 = 2, while setting gives 2 | 4 = 6.
      int mask = newAttrValue ? mItemInfo.getAttributes() | attrMask :
        mItemInfo.getAttributes() & (Integer.MAX_VALUE - attrMask);
  
      mItemInfo.setAttributes( mask );
    }
  }
  public void setArchive(boolean value) { setAttribute( 2, value); }
  public void setHidden( boolean value) { setAttribute( 4, value); }
  public void setReadOnly( boolean value) { setAttribute( 1, value); }
  public void setSystem( boolean value) { setAttribute( 8, value); }
  public String getTargetPath()
  {
    return mItemInfo.getTargetPath();
  }
  public void setTargetPath(java.lang.String value) { mItemInfo.setTargetPath(value); }
  public SawAccount getOwner()
  { 
    Account a = mItemInfo.getOwner();
    
    return a==null ? null : new SawAccountImpl(a);
  }
  public void setOwner( SawAccount value ) {
    // A null owner is ignored, so this method cannot clear the owner, whereas setACL stores null
    // when given null.
    if ( null != value )
    {
      mItemInfo.setOwner( (Account) value.getRawObject() );
    }
  }
  
  public SawACL getACL()
  {
    // Always returns a new wrapper, even when the record holds no ACL.
    return new SawACLImpl(mItemInfo.getAcl());
  }
  
  public void setACL( SawACL acl )
  {
    mItemInfo.setAcl( acl == null ? null : (ACL) acl.getRawObject() );
  }
  
  protected ItemInfo mItemInfo;

  protected int mItemType;
}
