/*
 * Wraps a SOAP ItemInfo and mirrors its ItemInfoType in the int code mItemType. The ItemInfo
 * constructor runs syncType to derive the code, and setType stores a code and maps it back onto
 * the wrapped object through syncItemInfoType. Attribute flags are single bits of the ItemInfo
 * attributes int: they are tested with masks, set with OR and cleared with AND. The other getters
 * and setters pass straight through to the wrapped ItemInfo, while the owner, ACL and target path
 * getters return null and their setters do nothing.
 */
package oracle.xdo.service.report.saw.wrapper.v3;

import java.util.Calendar;

import oracle.xdo.service.report.saw.soap.v3.ItemInfo;
import oracle.xdo.service.report.saw.soap.v3.ItemInfoType;
import oracle.xdo.service.report.saw.soap.v3.NameValuePair;
import oracle.xdo.service.report.saw.wrapper.SawACL;
import oracle.xdo.service.report.saw.wrapper.SawAccount;
import oracle.xdo.service.report.saw.wrapper.SawItemInfo;
import oracle.xdo.service.report.saw.wrapper.SawNameValuePair;

/**
 * Wrapper implementation of the SAW ItemInfo
 * 
 * @see oracle.xdo.service.report.saw.wrapper.SawItemInfo
 */
public class SawItemInfoImpl implements SawItemInfo
{
    protected ItemInfo mItemInfo;
    // item type codes: 0 folder, 1 link, 2 object, 3 missing, 4 no access
    protected int mItemType;

    /**
     * Without syncType, mItemType keeps its default 0, so getType reports the folder code until
     * setType is called.
     */
    public SawItemInfoImpl()
    {
        mItemInfo = new ItemInfo();
    }

    public SawItemInfoImpl(ItemInfo anInfo)
    {
        this.mItemInfo = anInfo;
        syncType();
    }    
    
    public String getPath()
    {
        return mItemInfo.getPath();
    }
    
    public void syncType()
    {
      ItemInfoType type = mItemInfo.getType();
      
      // Matching compares the getValue results of the types; a type that matches none of the five
      // leaves mItemType unchanged.
      if (type.getValue().equals(ItemInfoType.Folder.getValue()))
        mItemType = 0;
      else if (type.getValue().equals(ItemInfoType.Object.getValue()))
        mItemType = 2;
      else if (type.getValue().equals(ItemInfoType.Link.getValue()))
        mItemType = 1;
      else if (type.getValue().equals(ItemInfoType.Missing.getValue()))
        mItemType = 3;
      else if (type.getValue().equals(ItemInfoType.NoAccess.getValue()))
        mItemType = 4;
    }
    
    private ItemInfoType syncItemInfoType() 
    {
      ItemInfoType type = null;
      
      // A code outside 0–4 falls through to default and returns null, which setType then writes
      // into the ItemInfo.
      switch (mItemType) 
      {
         case 0:
             type = ItemInfoType.Folder;
             break;
         case 2:
             type = ItemInfoType.Object;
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
         default:
             break;
       
      }
      return type;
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
        return mItemInfo.getLastModified();
    }
    
    public Calendar getCreated()
    {
        return mItemInfo.getCreated();
    }
    
    public Calendar getAccessed()
    {
        return mItemInfo.getAccessed();
    }
    
    public String getSignature()
    {
        return mItemInfo.getSignature();
    }
    
    // attribute bits: 1 read-only, 2 archive, 4 hidden, 8 system
    public boolean isArchive()
    {
        // Example: attributes 6 gives isArchive true (6 & 2 = 2) and isReadOnly false (6 & 1 = 0).
        return ((mItemInfo.getAttributes() & 2) == 2);
    }
    
    public boolean isHidden()
    {
        return ((mItemInfo.getAttributes() & 4)
                      == 4);
    }
    
    public boolean isReadOnly()
    {
        return ((mItemInfo.getAttributes() & 1)
                      == 1);        
    }
    
    public boolean isSystem()
    {    
        return ((mItemInfo.getAttributes() & 8)
                      == 8);        

    }

    public Object getItemInfo()
    {
        return mItemInfo;
    }

    public SawNameValuePair[] getItemProperties()
    {
        // A null or empty property array yields an empty array; otherwise each pair is wrapped in
        // order.
        NameValuePair[] nvpairs = mItemInfo.getItemProperties();
        
        if (nvpairs != null && nvpairs.length > 0)
        {
            SawNameValuePairImpl[] swNvPairs = new SawNameValuePairImpl[nvpairs.length];
        
            for (int i = 0; i < nvpairs.length; i++)
            {
                SawNameValuePairImpl pair = new SawNameValuePairImpl(nvpairs[i]);
                swNvPairs[i] = pair;
            }
            return swNvPairs;
        }
        return new SawNameValuePair[0];
    }

    public void setCaption(String newCaption)
    {
        mItemInfo.setCaption(newCaption);
    }

    public void setItemProperties(SawNameValuePair[] modProperties)
    {
        // A null argument leaves the properties untouched; an empty array replaces them with an
        // empty array.
        if (modProperties != null)
        {
            NameValuePair[] nvProperties = new NameValuePair[modProperties.length];
            for (int i = 0; i < modProperties.length; i++)
            {
                // Each wrapper must supply a raw NameValuePair, or the cast throws.
                NameValuePair pair = (NameValuePair)modProperties[i].getNameValuePair();
                nvProperties[i] = pair;
            }
           mItemInfo.setItemProperties(nvProperties);
        }
    }

    public void setPath(String fullPath)
    {
        mItemInfo.setPath(fullPath);
    }

    public void setSignature(String newSignature)
    {
       mItemInfo.setSignature(newSignature);
    }

    public void setType(int newType)
    {
        this.mItemType = newType;
        // The code is stored first because syncItemInfoType reads mItemType.
        ItemInfoType type = syncItemInfoType();
        mItemInfo.setType(type);        
    }
    
    public void setArchive(boolean isArchive)
    {
        int attributes = 0;
        // Setting ORs in bit 1. Clearing ANDs with a mask that keeps every bit except bit 1 and
        // the sign bit, so 7 becomes 5.
        if (isArchive)
          attributes = mItemInfo.getAttributes() | 2;
        else
           attributes = mItemInfo.getAttributes() & 0x7ffffffd;
        
        mItemInfo.setAttributes(attributes);
    }
    
    public void setHidden(boolean isHidden)
    {
        int attributes = 0;
        // Same pattern with bit 2: clearing turns 7 into 3.
        if (isHidden)
          attributes = mItemInfo.getAttributes() | 4;
        else
           attributes = mItemInfo.getAttributes() & 0x7ffffffb;
        
        mItemInfo.setAttributes(attributes);
    }
    
    public void setReadOnly(boolean isReadOnly)
    {
        int attributes = 0;
        // Same pattern with bit 0: clearing turns 7 into 6.
        if (isReadOnly)
          attributes = mItemInfo.getAttributes() | 1;
        else
           attributes = mItemInfo.getAttributes() & 0x7ffffffe;
        
        mItemInfo.setAttributes(attributes);        
    }
    
    public void setSystem(boolean isSystem)
    {
        int attributes = 0;
        // Same pattern with bit 3: clearing turns 15 into 7.
        if (isSystem)
          attributes = mItemInfo.getAttributes() | 8;
        else
           attributes = mItemInfo.getAttributes() & 0x7ffffff7;
        
        mItemInfo.setAttributes(attributes);        
    }

    public SawAccount getOwner()
    {
        return null;
    }

    public void setOwner(SawAccount newOwner)
    {
    }

    public SawACL getACL()
    {
        return null;
    }

    public void setACL(SawACL newACL)
    {
    }

    public String getTargetPath()
    {
        return null;
    }
}
