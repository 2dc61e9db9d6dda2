/*
 * Holds one attachment-upload record as a service data object, storing each value by integer index
 * in the property store inherited from DataObjectImpl. The static block appends this type's
 * thirteen attribute names after the inherited ones, and the constructor points each instance at
 * that shared table. Typed getters and setters cast values to and from the index-keyed store. The
 * two invoke-accessor methods let generic index-based code reach the same values through those
 * typed accessors, and fall back to raw property access for any other index.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.domain.BlobDomain;
import oracle.svc.DataObjectImpl;

/**
 * Wrapper class for data object: FndAttachBulkUpload
 */
public class FndAttachBulkUpload extends DataObjectImpl
  {
    public static final String RCS_ID = "$Header: FndAttachBulkUpload.java 120.2.12010000.3 2009/08/28 10:46:45 devuser ship $";
    /**
     * Initialising this field calls VersionInfo.recordClassVersion once, when the class is loaded,
     * registering RCS_ID under the package name; the returned flag is only kept as the field's
     * value.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.server");
    public static final String QUALIFIED_NAME = "/oracle/apps/fnd/server/FndAttachBulkUpload";
    private static final long serialVersionUID = 1L;

    /**
     * This type's attributes start right after the inherited ones, so inherited indexes keep their
     * meaning; for example, if the parent declared 5 names, fileName would sit at index 5 and
     * AttachmentDocumentId at 17.
     */
    private static final int BASE_ATTRIBUTE_POSITION = DataObjectImpl.ATTRIBUTE_NAMES.length;
    /**
     * The added size of 13 must equal the number of SVC_ATTR constants below; a new attribute
     * needs a new constant, a larger size in both arrays and a name in the static block.
     */
    private static final String[] ATTRIBUTE_NAMES = new String[BASE_ATTRIBUTE_POSITION + 13];
    /**
     * The static block fills none of these slots, so every entry stays null.
     */
    private static final String[] ATTRIBUTE_INNER_CLASS = new String[BASE_ATTRIBUTE_POSITION + 13];

    /**
     * Consecutive offsets 0 to 12 from the base; the accessors and both dispatch methods key on
     * these values, so they must stay unique.
     */
    private static final int SVC_ATTR_FILE_NAME = BASE_ATTRIBUTE_POSITION + 0;
    private static final int SVC_ATTR_CONTENT_TYPE = BASE_ATTRIBUTE_POSITION + 1;
    private static final int SVC_ATTR_FILE_CONTENT = BASE_ATTRIBUTE_POSITION + 2;
    private static final int SVC_ATTR_PK1_VALUE = BASE_ATTRIBUTE_POSITION + 3;
    private static final int SVC_ATTR_PK2_VALUE = BASE_ATTRIBUTE_POSITION + 4;
    private static final int SVC_ATTR_PK3_VALUE = BASE_ATTRIBUTE_POSITION + 5;
    private static final int SVC_ATTR_PK4_VALUE = BASE_ATTRIBUTE_POSITION + 6;
    private static final int SVC_ATTR_PK5_VALUE = BASE_ATTRIBUTE_POSITION + 7;
    private static final int SVC_ATTR_CATEGORY_NAME = BASE_ATTRIBUTE_POSITION + 8;
    private static final int SVC_ATTR_ENTITY_ID = BASE_ATTRIBUTE_POSITION + 9;
    private static final int SVC_ATTR_DESCRIPTION = BASE_ATTRIBUTE_POSITION + 10;
    private static final int SVC_ATTR_STATUS = BASE_ATTRIBUTE_POSITION + 11;
    private static final int SVC_ATTR_ATTACHMENT_DOCUMENT_ID = BASE_ATTRIBUTE_POSITION + 12;

    static
    {
        // Copies the inherited names into the front slots so that lookups by an inherited index
        // still find the right name; the loop-free assignments below then fill only the thirteen
        // appended slots.
        System.arraycopy(DataObjectImpl.ATTRIBUTE_NAMES, 0, ATTRIBUTE_NAMES, 0, BASE_ATTRIBUTE_POSITION);
        ATTRIBUTE_NAMES[SVC_ATTR_FILE_NAME] = "fileName";
        ATTRIBUTE_NAMES[SVC_ATTR_CONTENT_TYPE] = "contentType";
        ATTRIBUTE_NAMES[SVC_ATTR_FILE_CONTENT] = "fileContent";
        ATTRIBUTE_NAMES[SVC_ATTR_PK1_VALUE] = "pk1_Value";
        ATTRIBUTE_NAMES[SVC_ATTR_PK2_VALUE] = "pk2_Value";
        ATTRIBUTE_NAMES[SVC_ATTR_PK3_VALUE] = "pk3_Value";
        ATTRIBUTE_NAMES[SVC_ATTR_PK4_VALUE] = "pk4_Value";
        ATTRIBUTE_NAMES[SVC_ATTR_PK5_VALUE] = "pk5_Value";
        ATTRIBUTE_NAMES[SVC_ATTR_CATEGORY_NAME] = "categoryName";
        ATTRIBUTE_NAMES[SVC_ATTR_ENTITY_ID] = "entityId";
        ATTRIBUTE_NAMES[SVC_ATTR_DESCRIPTION] = "description";
        ATTRIBUTE_NAMES[SVC_ATTR_STATUS] = "status";
        ATTRIBUTE_NAMES[SVC_ATTR_ATTACHMENT_DOCUMENT_ID] = "AttachmentDocumentId";
    }

    public FndAttachBulkUpload()
    {
      // Every instance shares the same static arrays rather than a copy, so a change to an element
      // would be seen by all instances.
      mAttributeNames = ATTRIBUTE_NAMES;
      mAttributeInnerClasses = ATTRIBUTE_INNER_CLASS;
    }

    /**
     * Each getter casts whatever is stored at its index; an empty slot returns null, and a value
     * of another type stored through setSVCProperty makes the cast throw ClassCastException.
     */
    public String getfileName()
    {
        return (String) getSVCProperty(SVC_ATTR_FILE_NAME);
    }

    public void setfileName(String value)
    {
        setSVCProperty(SVC_ATTR_FILE_NAME, value);
    }

    public String getcontentType()
    {
        return (String) getSVCProperty(SVC_ATTR_CONTENT_TYPE);
    }

    public void setcontentType(String value)
    {
        setSVCProperty(SVC_ATTR_CONTENT_TYPE, value);
    }

    /**
     * The file body is kept as a BlobDomain, unlike the String attributes around it.
     */
    public BlobDomain getfileContent()
    {
        return (BlobDomain) getSVCProperty(SVC_ATTR_FILE_CONTENT);
    }

    public void setfileContent(BlobDomain value)
    {
        setSVCProperty(SVC_ATTR_FILE_CONTENT, value);
    }

    public String getpk1_Value()
    {
        return (String) getSVCProperty(SVC_ATTR_PK1_VALUE);
    }

    public void setpk1_Value(String value)
    {
        setSVCProperty(SVC_ATTR_PK1_VALUE, value);
    }

    public String getpk2_Value()
    {
        return (String) getSVCProperty(SVC_ATTR_PK2_VALUE);
    }

    public void setpk2_Value(String value)
    {
        setSVCProperty(SVC_ATTR_PK2_VALUE, value);
    }

    public String getpk3_Value()
    {
        return (String) getSVCProperty(SVC_ATTR_PK3_VALUE);
    }

    public void setpk3_Value(String value)
    {
        setSVCProperty(SVC_ATTR_PK3_VALUE, value);
    }

    public String getpk4_Value()
    {
        return (String) getSVCProperty(SVC_ATTR_PK4_VALUE);
    }

    public void setpk4_Value(String value)
    {
        setSVCProperty(SVC_ATTR_PK4_VALUE, value);
    }

    public String getpk5_Value()
    {
        return (String) getSVCProperty(SVC_ATTR_PK5_VALUE);
    }

    public void setpk5_Value(String value)
    {
        setSVCProperty(SVC_ATTR_PK5_VALUE, value);
    }

    public String getcategoryName()
    {
        return (String) getSVCProperty(SVC_ATTR_CATEGORY_NAME);
    }

    public void setcategoryName(String value)
    {
        setSVCProperty(SVC_ATTR_CATEGORY_NAME, value);
    }

    public String getentityId()
    {
        return (String) getSVCProperty(SVC_ATTR_ENTITY_ID);
    }

    public void setentityId(String value)
    {
        setSVCProperty(SVC_ATTR_ENTITY_ID, value);
    }

    public String getdescription()
    {
        return (String) getSVCProperty(SVC_ATTR_DESCRIPTION);
    }

    public void setdescription(String value)
    {
        setSVCProperty(SVC_ATTR_DESCRIPTION, value);
    }

    public String getstatus()
    {
        return (String) getSVCProperty(SVC_ATTR_STATUS);
    }

    public void setstatus(String value)
    {
        setSVCProperty(SVC_ATTR_STATUS, value);
    }

    /**
     * This is oracle.jbo.domain.Number, not java.lang.Number, so callers must pass and expect that
     * domain type.
     */
    public oracle.jbo.domain.Number getAttachmentDocumentId()
    {
        return (oracle.jbo.domain.Number) getSVCProperty(SVC_ATTR_ATTACHMENT_DOCUMENT_ID);
    }

    public void setAttachmentDocumentId(oracle.jbo.domain.Number value)
    {
        setSVCProperty(SVC_ATTR_ATTACHMENT_DOCUMENT_ID, value);
    }


    /**
     * Routes an index-based write through the matching typed setter, so the cast to the
     * attribute's type happens here and a mismatched value throws ClassCastException; for example,
     * index BASE_ATTRIBUTE_POSITION + 2 with a BlobDomain calls setfileContent. Any index matching
     * none of the thirteen, such as an inherited one, is stored directly with setSVCProperty.
     */
    public void setPropertyInvokeAccessor (int _index, Object value)
    {
         if (_index == SVC_ATTR_FILE_NAME) { setfileName( (String)value );}
        else if (_index == SVC_ATTR_CONTENT_TYPE) { setcontentType( (String)value );}
        else if (_index == SVC_ATTR_FILE_CONTENT) { setfileContent( (BlobDomain)value );}
        else if (_index == SVC_ATTR_PK1_VALUE) { setpk1_Value( (String)value );}
        else if (_index == SVC_ATTR_PK2_VALUE) { setpk2_Value( (String)value );}
        else if (_index == SVC_ATTR_PK3_VALUE) { setpk3_Value( (String)value );}
        else if (_index == SVC_ATTR_PK4_VALUE) { setpk4_Value( (String)value );}
        else if (_index == SVC_ATTR_PK5_VALUE) { setpk5_Value( (String)value );}
        else if (_index == SVC_ATTR_CATEGORY_NAME) { setcategoryName( (String)value );}
        else if (_index == SVC_ATTR_ENTITY_ID) { setentityId( (String)value );}
        else if (_index == SVC_ATTR_DESCRIPTION) { setdescription( (String)value );}
        else if (_index == SVC_ATTR_STATUS) { setstatus( (String)value );}
        else if (_index == SVC_ATTR_ATTACHMENT_DOCUMENT_ID) { setAttachmentDocumentId( (oracle.jbo.domain.Number)value );}
        else { setSVCProperty(_index, value); }
    }

    /**
     * Read-side counterpart of setPropertyInvokeAccessor: each of the thirteen indexes returns
     * through its typed getter, and any other index is read straight from the property store, so
     * both methods must cover the same set of indexes.
     */
    public Object getPropertyInvokeAccessor (int _index)
    {
        if (_index == SVC_ATTR_FILE_NAME) { return getfileName(); }
        else if (_index == SVC_ATTR_CONTENT_TYPE) { return getcontentType(); }
        else if (_index == SVC_ATTR_FILE_CONTENT) { return getfileContent(); }
        else if (_index == SVC_ATTR_PK1_VALUE) { return getpk1_Value(); }
        else if (_index == SVC_ATTR_PK2_VALUE) { return getpk2_Value(); }
        else if (_index == SVC_ATTR_PK3_VALUE) { return getpk3_Value(); }
        else if (_index == SVC_ATTR_PK4_VALUE) { return getpk4_Value(); }
        else if (_index == SVC_ATTR_PK5_VALUE) { return getpk5_Value(); }
        else if (_index == SVC_ATTR_CATEGORY_NAME) { return getcategoryName(); }
        else if (_index == SVC_ATTR_ENTITY_ID) { return getentityId(); }
        else if (_index == SVC_ATTR_DESCRIPTION) { return getdescription(); }
        else if (_index == SVC_ATTR_STATUS) { return getstatus(); }
        else if (_index == SVC_ATTR_ATTACHMENT_DOCUMENT_ID) { return getAttachmentDocumentId(); }
        else return getSVCProperty(_index);
    }
}
