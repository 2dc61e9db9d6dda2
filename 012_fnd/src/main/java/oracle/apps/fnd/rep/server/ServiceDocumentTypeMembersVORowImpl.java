/*
 * Row class for a view object with 29 attributes, indexed 0 to 28 by the constants below, each
 * read and written through a typed getter and setter. Most accessors go straight to the row's
 * attribute slot, but three getters compute their result: the description is rewritten by
 * TextConversionUtil using this row's IrepName, IrepObjectType and application module, the
 * first-sentence text is derived from AttrDesc, and the domain-availability flag is derived from
 * DomainId. The framework reaches every accessor through getAttrInvokeAccessor and
 * setAttrInvokeAccessor, so the computed getters also run on framework reads.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.util.TextConversionUtil;
import oracle.jbo.server.AttributeDefImpl;

public class ServiceDocumentTypeMembersVORowImpl extends OAViewRowImpl
{
  /**
   * Each index must match the position of the same attribute in the view object's attribute
   * definitions, because both invoke-accessor switches and every getAttributeInternal or
   * setAttributeInternal call select the attribute by this number; renumbering one side only makes
   * accessors read the wrong attribute or fail with ClassCastException.
   */
  protected static final int OBJECTID = 0;
  protected static final int IREPNAME = 1;
  protected static final int IREPOBJECTTYPE = 2;
  protected static final int OBJNAME = 3;
  protected static final int OBJECTID1 = 4;
  protected static final int MEMBERSEQUENCE = 5;
  protected static final int INNERTYPESEQUENCE = 6;
  protected static final int MEMBERTYPE = 7;
  protected static final int MEMBERPRECISION = 8;
  protected static final int NULLALLOWED = 9;
  protected static final int DESCRIPTION = 10;
  protected static final int MEMBERNAME = 11;
  protected static final int MEMBERTYPENAME  = 12;
  protected static final int SEARCHCRITERIATYPE  = 13;
  protected static final int MEMBERSCALE = 14;
  protected static final int DOMAINNAME  = 15;
  protected static final int DOMAINIMPLEMENTATION = 16;
  protected static final int ATTRIBUTESET  = 17;
  protected static final int TRANSLATABLE  = 18;
  protected static final int PRIMARYKEY  = 19;
  protected static final int COMPOSITE  = 20;
  protected static final int ATTACHMENT  = 21;
  protected static final int MIMETYPE  = 22;
  protected static final int ISSORTABLE  = 23;
  protected static final int FIRSTSENTENCEDESC  = 24;
  /**
   * Indexes 24 to 28 follow the column attributes; 24 and 26 are served by computed getters rather
   * than by their stored slots.
   */
  protected static final int DOMAINID = 25 ;
  protected static final int ISDOMAINAVAILABLE = 26;
  protected static final int ATTRPROMPT = 27;
  protected static final int ATTRDESC = 28;

  /**
   * Plain header constant; this class does not pass it to VersionInfo.
   */
  public static final String RCS_ID="$Header: ServiceDocumentTypeMembersVORowImpl.java 120.4 2005/11/02 21:13:22 jdoe noship $";

  /**This is the default constructor (do not remove)
   */
  public ServiceDocumentTypeMembersVORowImpl()
  {
  }

  /**
   * Number-typed attributes (this one, ObjectId1, both sequences, precision, scale and DomainId)
   * are cast to oracle.jbo.domain.Number, so a slot holding any other type throws
   * ClassCastException on read.
   */
  public oracle.jbo.domain.Number getObjectId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTID);
  }

  public void setObjectId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(OBJECTID, value);
  }

  public String getIrepName()
  {
    return (String)getAttributeInternal(IREPNAME);
  }


  public void setIrepName(String value)
  {
    setAttributeInternal(IREPNAME, value);
  }

  public String getIrepObjectType()
  {
    return (String)getAttributeInternal(IREPOBJECTTYPE);
  }

  public void setIrepObjectType(String value)
  {
    setAttributeInternal(IREPOBJECTTYPE, value);
  }


  public String getObjName()
  {
    return (String)getAttributeInternal(OBJNAME);
  }

  public void setObjName(String value)
  {
    setAttributeInternal(OBJNAME, value);
  }

  public oracle.jbo.domain.Number getObjectId1()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTID1);
  }

  public void setObjectId1(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(OBJECTID1, value);
  }

  public oracle.jbo.domain.Number getMemberSequence()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(MEMBERSEQUENCE);
  }

  public void setMemberSequence(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(MEMBERSEQUENCE, value);
  }

  public oracle.jbo.domain.Number getInnertypeSequence()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(INNERTYPESEQUENCE);
  }

  public void setInnertypeSequence(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(INNERTYPESEQUENCE, value);
  }

  public String getMemberType()
  {
    return (String)getAttributeInternal(MEMBERTYPE);
  }

  public void setMemberType(String value)
  {
    setAttributeInternal(MEMBERTYPE, value);
  }

  public oracle.jbo.domain.Number getMemberPrecision()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(MEMBERPRECISION);
  }

  public void setMemberPrecision(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(MEMBERPRECISION, value);
  }

  public String getNullAllowed()
  {
    return (String)getAttributeInternal(NULLALLOWED);
  }

  public void setNullAllowed(String value)
  {
    setAttributeInternal(NULLALLOWED, value);
  }

  /**
   * Returns the description after TextConversionUtil.replaceInlineLinks has processed it with this
   * row's IrepName and IrepObjectType and the owning application module, and stores that result
   * back into DESCRIPTION before returning it.
   */
  public String getDescription()
  {
    String desc = (String)getAttributeInternal(DESCRIPTION);
    // The cast requires the row's application module to be an OAApplicationModule; any other type
    // throws ClassCastException here.
    OAApplicationModule am =
       (OAApplicationModule)getApplicationModule();
    // IrepName and IrepObjectType are read at call time, so whatever those attributes hold at this
    // moment is what the conversion receives.
    String convertedDesc =
    TextConversionUtil.replaceInlineLinks(desc, getIrepName(),
            getIrepObjectType(), am);
    // Because of this write-back, after the first read the stored DESCRIPTION is the converted
    // text, and a later read passes that converted text through replaceInlineLinks again.
    setDescription(convertedDesc);
    return convertedDesc;

  }

  /**
   * Stores the value as given; conversion happens only when getDescription runs, including reads
   * made through getAttrInvokeAccessor.
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  public String getMemberName()
  {
    return (String)getAttributeInternal(MEMBERNAME);
  }

  public void setMemberName(String value)
  {
    setAttributeInternal(MEMBERNAME, value);
  }

  public String getMemberTypeName()
  {
    return (String)getAttributeInternal(MEMBERTYPENAME);
  }

  public void setMemberTypeName(String value)
  {
    setAttributeInternal(MEMBERTYPENAME, value);
  }

  public String getSearchCriteriaType()
  {
    return (String)getAttributeInternal(SEARCHCRITERIATYPE);
  }

  public void setSearchCriteriaType(String value)
  {
    setAttributeInternal(SEARCHCRITERIATYPE, value);
  }

  public oracle.jbo.domain.Number getMemberScale()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(MEMBERSCALE);
  }

  public void setMemberScale(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(MEMBERSCALE, value);
  }

  public String getDomainName()
  {
    return (String)getAttributeInternal(DOMAINNAME);
  }

  public void setDomainName(String value)
  {
    setAttributeInternal(DOMAINNAME, value);
  }

   public String getDomainImplementation()
  {
    return (String)getAttributeInternal(DOMAINIMPLEMENTATION);
  }

  public void setDomainImplementation(String value)
  {
    setAttributeInternal(DOMAINIMPLEMENTATION, value);
  }

  public String getAttributeSet()
  {
    return (String)getAttributeInternal(ATTRIBUTESET);
  }

  public void setAttributeSet(String value)
  {
    setAttributeInternal(ATTRIBUTESET, value);
  }

  public String getTranslatable()
  {
    return (String)getAttributeInternal(TRANSLATABLE);
  }

  public void setTranslatable(String value)
  {
    setAttributeInternal(TRANSLATABLE, value);
  }

  public String getPrimaryKey()
  {
    return (String)getAttributeInternal(PRIMARYKEY);
  }

  public void setPrimaryKey(String value)
  {
    setAttributeInternal(PRIMARYKEY, value);
  }

  public String getComposite()
  {
    return (String)getAttributeInternal(COMPOSITE);
  }

  public void setComposite(String value)
  {
    setAttributeInternal(COMPOSITE, value);
  }

  public String getAttachment()
  {
    return (String)getAttributeInternal(ATTACHMENT);
  }

  public void setAttachment(String value)
  {
    setAttributeInternal(ATTACHMENT, value);
  }

  public String getMimeType()
  {
    return (String)getAttributeInternal(MIMETYPE);
  }

  public void setMimeType(String value)
  {
    setAttributeInternal(MIMETYPE, value);
  }

  public String getIsSortable()
  {
    return (String)getAttributeInternal(ISSORTABLE);
  }

  public void setIsSortable(String value)
  {
    setAttributeInternal(ISSORTABLE, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param attrDef the attribute definition
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Routes framework reads by attribute index to the typed getter, so the framework sees the
    // computed values of DESCRIPTION, FIRSTSENTENCEDESC and ISDOMAINAVAILABLE rather than their
    // raw slots.
    switch (index)
    {
    case OBJECTID:
      return getObjectId();
    case IREPNAME:
      return getIrepName();
    case IREPOBJECTTYPE:
      return getIrepObjectType();
    case OBJNAME:
      return getObjName();
    case OBJECTID1:
      return getObjectId1();
    case MEMBERSEQUENCE:
      return getMemberSequence();
    case INNERTYPESEQUENCE:
      return getInnertypeSequence();
    case MEMBERTYPE:
      return getMemberType();
    case MEMBERPRECISION:
      return getMemberPrecision();
    case NULLALLOWED:
      return getNullAllowed();
    // Going through getDescription means a framework read also converts and stores the
    // description.
    case DESCRIPTION:
      return getDescription();
    case MEMBERNAME:
      return getMemberName();
    case MEMBERTYPENAME:
      return getMemberTypeName();
    case SEARCHCRITERIATYPE:
      return getSearchCriteriaType();
    case MEMBERSCALE:
      return getMemberScale();
    case DOMAINNAME:
      return getDomainName();
    case DOMAINIMPLEMENTATION:
      return getDomainImplementation();
    case ATTRIBUTESET:
      return getAttributeSet();
     case TRANSLATABLE:
      return getTranslatable();
     case PRIMARYKEY:
      return getPrimaryKey();
     case COMPOSITE:
      return getComposite();
    case ATTACHMENT:
      return getAttachment();
    case MIMETYPE:
      return getMimeType();
    case ISSORTABLE:
      return getIsSortable();
    // These two are recomputed on every read, from ATTRDESC and DOMAINID respectively.
    case FIRSTSENTENCEDESC:
      return getFirstSentenceDesc();
    case DOMAINID:
      return getDomainId();
    case ISDOMAINAVAILABLE:
      return getIsDomainAvailable();
    case ATTRPROMPT:
      return getAttrPrompt();
    case ATTRDESC:
      return getAttrDesc();

    // Indexes outside 0 to 28 are handled by OAViewRowImpl.
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute definition
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Routes framework writes by index to the typed setter; each cast must match the attribute's
    // type, so passing a String for a Number attribute, for example, throws ClassCastException
    // before anything is stored.
    switch (index)
    {
    case OBJECTID:
      setObjectId((oracle.jbo.domain.Number)value);
      return;
    case IREPNAME:
      setIrepName((String )value);
      return;
    case IREPOBJECTTYPE:
      setIrepObjectType((String)value);
      return;
    case OBJNAME:
      setObjName((String)value);
      return;
    case OBJECTID1:
      setObjectId1((oracle.jbo.domain.Number)value);
      return;
    case MEMBERSEQUENCE:
      setMemberSequence((oracle.jbo.domain.Number)value);
      return;
    case INNERTYPESEQUENCE:
      setInnertypeSequence((oracle.jbo.domain.Number)value);
      return;
    case MEMBERTYPE:
      setMemberType((String)value);
      return;
    case MEMBERPRECISION:
      setMemberPrecision((oracle.jbo.domain.Number)value);
      return;
    case NULLALLOWED:
      setNullAllowed((String)value);
      return;
    // Stores raw text; the next getDescription call converts it.
    case DESCRIPTION:
      setDescription((String)value);
      return;
    case MEMBERNAME:
      setMemberName((String)value);
      return;
    case MEMBERTYPENAME:
      setMemberTypeName((String)value);
      return;
    case SEARCHCRITERIATYPE:
      setSearchCriteriaType((String)value);
      return;
    case MEMBERSCALE:
      setMemberScale((oracle.jbo.domain.Number)value);
      return;
    case DOMAINNAME:
      setDomainName((String)value);
      return;
    case DOMAINIMPLEMENTATION:
      setDomainImplementation((String)value);
      return;
    case ATTRIBUTESET:
      setAttributeSet((String)value);
      return;
     case TRANSLATABLE:
      setTranslatable((String)value);
      return;
     case PRIMARYKEY:
      setPrimaryKey((String)value);
      return;
     case COMPOSITE:
      setComposite((String)value);
      return;
    case ATTACHMENT:
      setAttachment((String)value);
      return;
    case MIMETYPE:
      setMimeType((String)value);
      return;
    case ISSORTABLE:
      setIsSortable((String)value);
      return;
    case FIRSTSENTENCEDESC:
      setFirstSentenceDesc((String)value);
      return;
    case DOMAINID:
      setDomainId((oracle.jbo.domain.Number)value);
      return;
    case ISDOMAINAVAILABLE:
      setIsDomainAvailable((String)value);
      return;
    case ATTRPROMPT:
      setAttrPrompt((String)value);
      return;
    case ATTRDESC:
      setAttrDesc((String)value);
      return;
    // As in the read switch, unknown indexes go to the superclass.
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Derived on each call from ATTRDESC through TextConversionUtil.getFirstSentence, not read from
   * the FIRSTSENTENCEDESC slot, so it follows the current attribute description.
   */
  public String getFirstSentenceDesc()
  {
    return TextConversionUtil.getFirstSentence(getAttrDesc());
  }

  /**
   * getFirstSentenceDesc does not read back what is stored here; it always recomputes from
   * ATTRDESC.
   */
  public void setFirstSentenceDesc(String value)
  {
     setAttributeInternal(FIRSTSENTENCEDESC, value);
  }

  /**
   * Whether this is null is the only thing getIsDomainAvailable checks.
   */
  public oracle.jbo.domain.Number getDomainId()
  {
      return (oracle.jbo.domain.Number)getAttributeInternal(DOMAINID);
  }

  public void setDomainId(oracle.jbo.domain.Number value)
  {
      setAttributeInternal(DOMAINID, value);
  }

  /**
   * Derived flag: "N" when DomainId is null and "Y" for any non-null id; for example, DomainId 42
   * gives "Y" and an unset DomainId gives "N". The value held in the ISDOMAINAVAILABLE slot is not
   * consulted.
   */
  public String getIsDomainAvailable()
  {
      if (getDomainId() == null)
          return "N";
      else
          return "Y";
  }

  /**
   * Stores into ISDOMAINAVAILABLE, which getIsDomainAvailable ignores in favour of DomainId.
   */
  public void setIsDomainAvailable(String value)
  {
     setAttributeInternal(ISDOMAINAVAILABLE, value);
  }

  public String getAttrPrompt()
  {
    return (String)getAttributeInternal(ATTRPROMPT);
  }

  public void setAttrPrompt(String value)
  {
    setAttributeInternal(ATTRPROMPT, value);
  }

  /**
   * Also the source text for getFirstSentenceDesc, so changing it changes that derived value on
   * the next read.
   */
  public String getAttrDesc()
  {
    return (String)getAttributeInternal(ATTRDESC);
  }

  public void setAttrDesc(String value)
  {
    setAttributeInternal(ATTRDESC, value);
  }


}
