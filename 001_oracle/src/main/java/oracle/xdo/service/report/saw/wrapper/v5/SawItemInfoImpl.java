/*
 * Wraps one v5 SOAP ItemInfo and keeps an integer copy of its type alongside it. The copy is
 * filled from the SOAP type by syncType when wrapping an existing object, and written back by
 * setType. The read-only, archive, hidden and system flags are single bits of the attributes
 * integer: 1, 2, 4 and 8. Each flag is tested with a mask and changed by OR or AND, leaving the
 * other bits as they were.
 */
package oracle.xdo.service.report.saw.wrapper.v5;

import java.util.Calendar;

import oracle.xdo.service.report.saw.soap.v5.ItemInfo;
import oracle.xdo.service.report.saw.soap.v5.ItemInfoType;
import oracle.xdo.service.report.saw.soap.v5.NameValuePair;
import oracle.xdo.service.report.saw.wrapper.SawACL;
import oracle.xdo.service.report.saw.wrapper.SawAccount;
import oracle.xdo.service.report.saw.wrapper.SawItemInfo;
import oracle.xdo.service.report.saw.wrapper.SawNameValuePair;

public class SawItemInfoImpl implements SawItemInfo {
    protected ItemInfo mItemInfo;
    /**
     * Integer type code mirrored from mItemInfo's type; it stays 0 after the no-argument
     * constructor because syncType is not called there.
     */
    protected int mItemType;

    public SawItemInfoImpl() {
        mItemInfo = new ItemInfo();
    }

    public SawItemInfoImpl(ItemInfo anInfo) {
        mItemInfo = anInfo;
        // Wrapping an existing ItemInfo copies its type into mItemType straight away.
        syncType();
    }

    public String getPath() {
        return mItemInfo.getPath();
    }

    // item type codes: 0 folder, 1 link, 2 object, 3 missing, 4 no access
    public void syncType() {
        // Compares by the type's string value; a value that matches none of the five types leaves
        // mItemType unchanged.
        ItemInfoType type = mItemInfo.getType();
        if(type.getValue().equals(ItemInfoType.Folder.getValue())) {
            mItemType = 0;
        }
        else if (type.getValue().equals(ItemInfoType.Object.getValue())) {
            mItemType = 2;
        }
        else if(type.getValue().equals(ItemInfoType.Link.getValue())) {
            mItemType = 1;
        }
        else if(type.getValue().equals(ItemInfoType.Missing.getValue())) {
            mItemType = 3;
        }
        else if(type.getValue().equals(ItemInfoType.NoAccess.getValue())) {
            mItemType = 4;
        }
    }

    /**
     * Inverse of syncType; a code outside 0 to 4 yields null.
     */
    private ItemInfoType syncItemInfoType() {
        ItemInfoType type = null;
        switch (mItemType) {
            case 0:
                type = ItemInfoType.Folder;
                break;
            case 1:
                type = ItemInfoType.Link;
                break;
            case 2:
                type = ItemInfoType.Object;
                break;
            case 3:
                type = ItemInfoType.Missing;
                break;
            case 4:
                type = ItemInfoType.NoAccess;
                break;

        }
        return type;
    }

    public int getType() {
        return mItemType;
    }


    public String getCaption() {
        return mItemInfo.getCaption();
    }

    public int getAttributes() {
        return mItemInfo.getAttributes();
    }

    public Calendar getLastModified() {
        return mItemInfo.getLastModified();
    }

    public Calendar getCreated() {
        return mItemInfo.getCreated();
    }

    public Calendar getAccessed() {
        return mItemInfo.getAccessed();
    }

    public String getSignature() {
        return mItemInfo.getSignature();
    }

    public boolean isArchive() {
        // Tests bit 2; for example, attributes 6 (binary 110) makes isArchive and isHidden true
        // and isReadOnly false.
        return (mItemInfo.getAttributes() & 2) == 2;
    }

    public boolean isHidden() {
        return (mItemInfo.getAttributes() & 4) == 4;
    }

    public boolean isReadOnly() {
        return (mItemInfo.getAttributes() & 1) == 1;
    }

    public boolean isSystem() {
        return (mItemInfo.getAttributes() & 8) == 8;
    }

    public Object getItemInfo() {
        return mItemInfo;
    }

    public SawNameValuePair[] getItemProperties() {
        NameValuePair[] pairs = mItemInfo.getItemProperties();
        // A null property array is read back as an empty array.
        if(pairs != null) {
            SawNameValuePair[] sawNameValuePairs = new SawNameValuePair[pairs.length];
            for (int i = 0; i < pairs.length; i++) {
                sawNameValuePairs[i] = new SawNameValuePairImpl(pairs[i]);
            }
            return sawNameValuePairs;
        }
        return new SawNameValuePair[0];
    }

    public void setCaption(String caption) {
        mItemInfo.setCaption(caption);
    }

    public void setItemProperties(SawNameValuePair[] pairs) {
        // A null array leaves the existing properties unchanged; each element must wrap a raw
        // NameValuePair.
        if(pairs != null) {
            NameValuePair[] nameValuePairs = new NameValuePair[pairs.length];
            for (int i = 0; i < pairs.length; i++) {
                nameValuePairs[i] = (NameValuePair)pairs[i].getNameValuePair();
            }
            mItemInfo.setItemProperties(nameValuePairs);
        }
    }

    public void setPath(String path) {
        mItemInfo.setPath(path);
    }

    public void setType(int type) {
        mItemType = type;
        // The code is stored first, then translated, so the SOAP type and mItemType stay in step;
        // an unknown code sets a null type.
        ItemInfoType itemInfoType = syncItemInfoType();
        mItemInfo.setType(itemInfoType);
    }

    public void setSignature(String signature) {
        mItemInfo.setSignature(signature);
    }

    public void setArchive(boolean isArchive) {
        // Clearing ANDs with a mask that drops this bit and also the sign bit: for example,
        // attributes 7 with false gives 7 & 0x7FFFFFFD = 5.
        int value = isArchive ? (mItemInfo.getAttributes() | 2) : (mItemInfo.getAttributes() & 0x7FFFFFFD);
        mItemInfo.setAttributes(value);
    }

    public void setHidden(boolean isHidden) {
        int value = isHidden ? (mItemInfo.getAttributes() | 4) : (mItemInfo.getAttributes() & 0x7FFFFFFB);
        mItemInfo.setAttributes(value);
    }

    public void setReadOnly(boolean isReadOnly) {
        int value = isReadOnly ? (mItemInfo.getAttributes() | 1) : (mItemInfo.getAttributes() & 0x7FFFFFFE);
        mItemInfo.setAttributes(value);
    }

    public void setSystem(boolean isSystem) {
        int value = isSystem ? (mItemInfo.getAttributes() | 8) : (mItemInfo.getAttributes() & 0x7FFFFFF7);
        mItemInfo.setAttributes(value);
    }

    public SawAccount getOwner() {
        return null;
    }

    public void setOwner(SawAccount value) {

    }

    public SawACL getACL() {
        return null;
    }

    public void setACL(SawACL sawAcl) {

    }

    public String getTargetPath() {
        return mItemInfo.getTargetPath();
    }
}
