package oracle.xdo.service.report.saw.wrapper.v7;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.soap.v7.ACL;
import oracle.xdo.service.report.saw.soap.v7.Account;
import oracle.xdo.service.report.saw.soap.v7.ItemInfo;
import oracle.xdo.service.report.saw.soap.v7.ItemInfoType;
import oracle.xdo.service.report.saw.soap.v7.NameValuePair;
import oracle.xdo.service.report.saw.wrapper.SawACL;
import oracle.xdo.service.report.saw.wrapper.SawAccount;
import oracle.xdo.service.report.saw.wrapper.SawItemInfo;
import oracle.xdo.service.report.saw.wrapper.SawNameValuePair;

/**
 * Keeps an int type code in mItemType beside the SOAP ItemInfoType. The two are aligned only by
 * syncType, which reads the SOAP type, and setType, which writes it.
 */
public class SawItemInfoImpl implements SawItemInfo {
  protected ItemInfo mItemInfo;
  
  /**
   * Codes: 0 folder, 1 link, 2 object, 3 missing, 4 no access. The no-arg constructor leaves this
   * at 0 until setType is called.
   */
  protected int                    mItemType ;

  public SawItemInfoImpl() {
    super();
    this.mItemInfo = JaxbObjectFactory.getFactory().createItemInfo();
  }
  
  public SawItemInfoImpl(ItemInfo anInfo) {
    mItemInfo = anInfo;
    syncType();
  }
  
  /**
   * Gets the value of the path property.
   * 
   * @return
   *         possible object is
   *         {@link String }
   *         
   */
  public String getPath() {
    return mItemInfo.getPath();
  }
 
  
  /**
   * A null or unrecognised type is only logged at level 6, and mItemType keeps its previous value.
   */
  public void syncType() {
    ItemInfoType type = mItemInfo.getType();
    if(ItemInfoType.FOLDER.equals(type)){
      mItemType = 0;
    }else if(ItemInfoType.OBJECT.equals(type)){
      mItemType = 2;
    }else if(ItemInfoType.LINK.equals(type)) {
      mItemType = 1;
    }else if(ItemInfoType.MISSING.equals(type)){
      mItemType = 3;
    }else if(ItemInfoType.NO_ACCESS.equals(type)){
      mItemType = 4;
    }else{
      Logger.log("Unknown type: " + type, 6);
    }
  }
  
  /**
   * Any code outside 0 to 4 maps to null.
   */
  private ItemInfoType syncItemInfoType(){
    ItemInfoType type = null;
    switch(mItemType){
      case 0:
        type = ItemInfoType.FOLDER;
        break;
      case 1:
        type = ItemInfoType.LINK;
        break;
      case 2:
        type = ItemInfoType.OBJECT;
        break;
      case 3:
        type = ItemInfoType.MISSING;
        break;
      case 4:
        type = ItemInfoType.NO_ACCESS;
        break;
    }
    return type;
    
  }
  
  /**
   * Gets the value of the type property.
   * 
   * @return
   *         the item type as an int
   *         
   */
  public int getType() {
    return mItemType;
  }

  /**
   * Gets the value of the caption property.
   * 
   * @return
   *         possible object is
   *         {@link String }
   *         
   */
  public String getCaption() {
    return mItemInfo.getCaption();
  }

  /**
   * Gets the value of the attributes property.
   * 
   * @return
   *         the attributes as an int
   *         
   */
  public int getAttributes() {
    Integer attributes = mItemInfo.getAttributes();
    return attributes != null ? attributes : 0;
  }

  /**
   * Gets the value of the lastModified property.
   * 
   * @return
   *         possible object is
   *         {@link java.util.Calendar}
   *         
   */
  public Calendar getLastModified() {
    XMLGregorianCalendar xmlCalendar = mItemInfo.getLastModified();
    return xmlCalendar != null ? xmlCalendar.toGregorianCalendar() : null ;
  }

  /**
   * Gets the created time, taken from the lastModified property.
   * 
   * @return
   *         possible object is
   *         {@link java.util.Calendar}
   *         
   */
  public Calendar getCreated() {
    XMLGregorianCalendar xmlCalendar =  mItemInfo.getLastModified();
    return xmlCalendar != null ? xmlCalendar.toGregorianCalendar() : null ;
  }

  /**
   * Gets the accessed time, taken from the lastModified property.
   * 
   * @return
   *         possible object is
   *         {@link java.util.Calendar}
   *         
   */
  public Calendar getAccessed() {
    XMLGregorianCalendar xmlCalendar =  mItemInfo.getLastModified();
    return xmlCalendar != null ? xmlCalendar.toGregorianCalendar() : null ;
  }

  /**
   * Gets the value of the signature property.
   * 
   * @return
   *         possible object is
   *         {@link String }
   *         
   */
  public String getSignature() {
    return mItemInfo.getSignature();
  }
  
  public boolean isArchive() {
    // Attribute bits: 0x01 read-only, 0x02 archive, 0x04 hidden, 0x08 system; the setters below
    // use the same values.
    return (getAttributes() & 0x02) == 0x02;
  }
  
  public boolean isHidden() {
    return (getAttributes() & 0x04) == 0x04;
  }
  
  public boolean isReadOnly(){
    return (getAttributes() & 0x01) == 0x01;
  }
  
  public boolean isSystem(){
    return (getAttributes() & 0x08) == 0x08;
  }

  public Object getItemInfo(){
    return mItemInfo;
  }

  public SawNameValuePair[] getItemProperties() {
    // A null property list yields an empty array.
    List<NameValuePair> pairs = mItemInfo.getItemProperties();
    SawNameValuePair[] sawNameValuePairs ;
    if (pairs != null) {
      sawNameValuePairs = new SawNameValuePair[pairs.size()];
      int i = 0;
      for (Iterator<NameValuePair> iter = pairs.iterator(); iter.hasNext(); i++) {
        sawNameValuePairs[i] = new SawNameValuePairImpl(iter.next());
      }
    } else {
      sawNameValuePairs = new SawNameValuePair[0];
    }

    return sawNameValuePairs;
  }

  /**
   * Sets the value of the caption property.
   *
   * @param caption
   *     allowed object is
   *     {@link String }
   *
   */
  public void setCaption(String caption){
    this.mItemInfo.setCaption(caption);
  }


  /**
   * Sets the value of the itemProperties property.
   * 
   */
  public void setItemProperties(SawNameValuePair[] pairs) {
    // Edits the list returned by getItemProperties in place instead of setting a new one. A null
    // array empties it, and pairs whose value is null are left out.
    List<NameValuePair> nameValuePairs = mItemInfo.getItemProperties();
    if (pairs == null) {
      nameValuePairs.clear();
    } else {
      nameValuePairs.clear();
      int len = pairs.length;
      for (int i = 0; i < len; i++) {
        if(pairs[i].getValue() != null){
          nameValuePairs.add((NameValuePair)pairs[i].getNameValuePair());
        }
      }
    }
  }

  /**
   * Sets the value of the path property.
   * 
   * @param value
   *         allowed object is
   *         {@link String }
   *         
   */
  public void setPath(String value) {
    this.mItemInfo.setPath(value);
  }


  /**
   * Sets the value of the type property.
   * 
   * @param value
   *         the item type as an int
   *         
   */
  public void setType(int value) {
    // An int outside 0 to 4 sets the SOAP type to null while mItemType keeps that int.
    this.mItemType = value ;
    ItemInfoType itemInfoType = syncItemInfoType();
    this.mItemInfo.setType(itemInfoType);
  }

  
  /**
   * Sets the value of the signature property.
   * 
   * @param aSignature
   *         allowed object is
   *         {@link String }
   *         
   */
  public void setSignature(String aSignature){
    this.mItemInfo.setSignature(aSignature);
  }
  
  private void setAttribute(int attribute, boolean value){
    
    Integer attributes = this.mItemInfo.getAttributes();
    if(attributes == null){
      //If the attributes use a null value one option is to throw an Exception
      //if we do not want to throw Exceptions, and the value is true we can set 
      //the attribute, if the value is false, we will assume that there is no such attribute
      this.mItemInfo.setAttributes(value ? attribute : 0);
    }else{
      // attribute must be a single bit. Clearing ANDs with Integer.MAX_VALUE minus the bit, e.g.
      // 0x0F with hidden false gives 0x0F & 0x7FFFFFFB = 0x0B. That mask also always clears the
      // sign bit.
      int attrs = value ? this.mItemInfo.getAttributes()|attribute : 
        this.mItemInfo.getAttributes()&(Integer.MAX_VALUE-attribute);
      this.mItemInfo.setAttributes(attrs);
    }
  }
  
  public void setArchive(boolean isArchive){
    setAttribute(2, isArchive);
  }

  public void setHidden(boolean isHidden) {
    setAttribute(4, isHidden);
  }

  public void setReadOnly(boolean isReadOnly){
    setAttribute(1, isReadOnly);
  }
  
  public void setSystem(boolean isSystem){
    setAttribute(8, isSystem);
  }
  
  /**
   * Gets the value of the targetPath property.
   * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getTargetPath() {
      return mItemInfo.getTargetPath();
  }

  /**
   * Sets the value of the targetPath property.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  public void setTargetPath(String value) {
      this.mItemInfo.setTargetPath(value);
  }

  /**
   * Gets the value of the owner property.
   * 
   * @return
   *     possible object is
   *     {@link SawAccount }
   *     
   */
  public SawAccount getOwner() {
    Account account = mItemInfo.getOwner();
    // No owner yields null rather than an empty wrapper.
    return (account != null) ? new SawAccountImpl(account) : null;
  }

  /**
   * Sets the value of the owner property.
   * 
   * @param value
   *     allowed object is
   *     {@link SawAccount }
   *     
   */
  public void setOwner(SawAccount value) {
    // A null argument leaves the current owner unchanged, so the owner cannot be cleared here. The
    // raw object must be an Account.
    if (value != null) {
      mItemInfo.setOwner((Account) value.getRawObject());
    }
  }

  /**
   * Gets the value of the acl property.
   * 
   * @return
   *     possible object is
   *     {@link SawACL }
   *     
   */
  public SawACL getACL() {
    // Always returns a wrapper, even when the item has no ACL.
    return new SawACLImpl(mItemInfo.getAcl());
  }

  /**
   * Sets the value of the acl property.
   * 
   * @param sawAcl
   *     allowed object is
   *     {@link SawACL }
   *     
   */
  public void setACL(SawACL sawAcl) {
    // Unlike setOwner, null here clears the ACL.
    ACL acl = sawAcl != null ? (ACL) sawAcl.getRawObject() : null;
    mItemInfo.setAcl(acl);
  }
}
