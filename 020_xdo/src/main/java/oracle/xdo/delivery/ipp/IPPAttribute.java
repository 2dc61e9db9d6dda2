package oracle.xdo.delivery.ipp;

/**
 * IPPAttribute is one of the element type in IPPMessage.
 */
public class IPPAttribute {
    /**
     * Only setValueTag changes this after construction; it is never checked against the value's
     * type.
     */
    private int     mValueTag;
    private String  mName;
    private String  mLang;
    private Object  mValue;
    /**
     * Stays 1 when the three-argument constructor is used.
     */
    private int    mAttrSetId = 1;

    /**
     * Create a new IPPAttribute.
     *
     * @param pValueTag   value tag (IPP attribute data type)
     * @param pName       name of the attribute
     * @param pValue      value of the attribute (should be String or int[])
     */
    public IPPAttribute(int pValueTag, String pName, Object pValue) {
        mValueTag  = pValueTag;
        mName      = pName;
        // Any Object is stored unchecked; the attribute set id keeps its default.
        mValue     = pValue;
    }

    /**
     * Create a new IPPAttribute.
     * @param pValueTag    value tag (IPP attribute data type)
     * @param pName        name of the attribute
     * @param pValue       value of the attribute (should be String or int[])
     * @param pAttrSetId   attribute set id
     */
    public IPPAttribute(int pValueTag, String pName, Object pValue,
                        int pAttrSetId) {
        mValueTag    = pValueTag;
        mName        = pName;
        mValue       = pValue;
        // Stored as given, without checking it against the allowed set ids.
        mAttrSetId   = pAttrSetId;
    }

    /**
     * Get name
     * @return name
     */
    public String getName() {
        return mName;
    }

    /**
     * Set name
     * @param pName name
     */
    public void setName(String pName) {
        mName = pName;
    }

    /**
     * Get value
     * @return value
     */
    public Object getValue() {
        return mValue;
    }

    /**
     * Set value
     * @param pValue value
     */
    public void setValue(Object pValue) {
        mValue = pValue;
    }

    /**
     * Get value tag - IPP attribute type.
     * @return value tag.
     */
    public int getValueTag() {
        return mValueTag;
    }

    /**
     * Set value tag - IPP attribute type.
     * @param pValueTag value tag
     */
    public void setValueTag(int pValueTag) {
        mValueTag = pValueTag;
    }

    /**
     * Get Attribute set id - this has to be Message.ATTRSET_OPERATION,
     * Message.ATTRSET_JOB or Message.ATTRSET_PRINTER.
     * @return attribute set id.
     */
    public int getAttributeSetId() {
        return mAttrSetId;
    }

    /**
     * Set Attribute set id - this has to be Message.ATTRSET_OPERATION,
     * Message.ATTRSET_JOB or Message.ATTRSET_PRINTER.
     * @param pAttrSetId attribute set id.
     */
    public void setAttributeSetId(int pAttrSetId) {
        mAttrSetId = pAttrSetId;
    }

    /**
     * Get language.
     * @return language
     */
    public String getLanguage() {
        // Null unless setLangauge was called; neither constructor sets it.
        return mLang;
    }

    /**
     * Set language.
     * @param pLanguage language
     */
    public void setLangauge(String pLanguage) {
        mLang = pLanguage;
    }
}
