/*
 * Row class for a parameter listing, with twenty-one attributes indexed 0 to 20, each read and
 * written by its constant index. Most accessors pass values through unchanged. The exception is
 * getDescription, which rewrites the stored description through TextConversionUtil using the row's
 * IrepName, IrepObjectType and application module, then stores the result back in the row. Generic
 * access by index goes through getAttrInvokeAccessor and setAttrInvokeAccessor. Reads by index
 * therefore trigger the same conversion and write-back as a direct call.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.util.TextConversionUtil;
import oracle.jbo.server.AttributeDefImpl;

public class SBParametersVORowImpl extends OAViewRowImpl
{
 /**
  * The value is a BC4J domain Number; the function id, the three sequences and precision are
  * stored the same way.
  */
 public oracle.jbo.domain.Number getObjectId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTID);
    }

    
  public void setObjectId(oracle.jbo.domain.Number value) {
        setAttributeInternal(OBJECTID, value);
    }

    
  public String getObjName() {
        return (String)getAttributeInternal(OBJNAME);
    }

    
  public void setObjName(String value) {
        setAttributeInternal(OBJNAME, value);
    }

    
  public String getIrepName() {
        return (String)getAttributeInternal(IREPNAME);
    }

    
  public void setIrepName(String value) {
        setAttributeInternal(IREPNAME, value);
    }
    
  /**
   * Used together with getIrepName() as input to the description conversion, so both should be set
   * before the description is read.
   */
  public String getIrepObjectType() {
        return (String)getAttributeInternal(IREPOBJECTTYPE);
    }
 
     
  public void setIrepObjectType(String value) {
         setAttributeInternal(IREPOBJECTTYPE, value);
     }

  public oracle.jbo.domain.Number getFunctionId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(FUNCTIONID);
    }

    
  public void setFunctionId(oracle.jbo.domain.Number value) {
        setAttributeInternal(FUNCTIONID, value);
    }

    
  public oracle.jbo.domain.Number getFnOverloadSequence() {
        return (oracle.jbo.domain.Number)getAttributeInternal(FNOVERLOADSEQUENCE);
    }

    
  public void setFnOverloadSequence(oracle.jbo.domain.Number value) {
        setAttributeInternal(FNOVERLOADSEQUENCE, value);
    }

    
  public oracle.jbo.domain.Number getInnertypeSequence() {
        return (oracle.jbo.domain.Number)getAttributeInternal(INNERTYPESEQUENCE);
    }

    
  public void setInnertypeSequence(oracle.jbo.domain.Number value) {
        setAttributeInternal(INNERTYPESEQUENCE, value);
    }

    
  public String getNullAllowed() {
        return (String)getAttributeInternal(NULLALLOWED);
    }

    
  public void setNullAllowed(String value) {
        setAttributeInternal(NULLALLOWED, value);
    }

    
  /**
   * Each call converts the currently stored text and writes the result back, so a second call
   * converts text that was already converted. Reading the description therefore changes the row. A
   * null description is passed straight to convertParamDescription; this method does not check for
   * it.
   */
  public String getDescription() {
      
      String desc = (String)getAttributeInternal(DESCRIPTION);
      // The cast requires the row to belong to a ParametersTableAMImpl. Any other application
      // module makes this throw ClassCastException before any conversion happens.
      ParametersTableAMImpl am = (ParametersTableAMImpl)getApplicationModule();
      String convertedDesc = TextConversionUtil.convertParamDescription(desc, getIrepName(), getIrepObjectType(), am);
      // The converted text is stored before it is returned, so later reads of index 14 through
      // getAttributeInternal see the converted form rather than the raw one.
      setDescription(convertedDesc);
      return convertedDesc;
    }

    
  public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    
  public String getDefaultValue() {
        return (String)getAttributeInternal(DEFAULTVALUE);
    }

    
  public void setDefaultValue(String value) {
        setAttributeInternal(DEFAULTVALUE, value);
    }

 /**
  * Kept as a String with no conversion; the getter and setter for it are plain.
  */
 public String getSwitcherId() {
        return (String)getAttributeInternal(SWITCHERID);
    }

    
  public void setSwitcherId(String value) {
        setAttributeInternal(SWITCHERID, value);
    }

 /**
  * Stored as a String, unlike the Sequence, FnOverloadSequence and InnertypeSequence attributes,
  * which use domain Number.
  */
 public String getSwitcherSequence() {
        return (String)getAttributeInternal(SWITCHERSEQUENCE);
    }

    
  public void setSwitcherSequence(String value) {
        setAttributeInternal(SWITCHERSEQUENCE, value);
    }

  /**
   * Every index from 0 to 20 has a case; only indices outside that range reach the superclass. The
   * DESCRIPTION case calls the converting getter, so a generic read by index also rewrites the
   * stored description.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl  attrDef) throws Exception{
        switch (index) {
        case OBJECTID:
            return getObjectId();
        case OBJNAME:
            return getObjName();
        case IREPNAME:
            return getIrepName();
       case IREPOBJECTTYPE:
            return getIrepObjectType();
        case FUNCTIONID:
            return getFunctionId();
        case SEQUENCE:
            return getSequence();
        case FNOVERLOADSEQUENCE:
            return getFnOverloadSequence();
        case INNERTYPESEQUENCE:
            return getInnertypeSequence();
        case NAME:
            return getName();
        case DIRECTION:
            return getDirection();
        case OPTIONAL:
            return getOptional();
        case TYPE:
            return getType();
        case PRECISION:
            return getPrecision();
        case NULLALLOWED:
            return getNullAllowed();
        // Goes through getDescription, not getAttributeInternal, so the conversion and write-back
        // happen here too.
        case DESCRIPTION:
            return getDescription();
        case DEFAULTVALUE:
            return getDefaultValue();
        case ATTRIBUTESET:
            return getAttributeSet();
      case SWITCHERID:
          return getSwitcherId();
     case ATTRPROMPT:
          return getAttrPrompt();
     case ATTRDESC:
        return getAttrDesc();
       case SWITCHERSEQUENCE:
          return getSwitcherSequence();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);  
        }
    }

   
  /**
   * Twenty of the twenty-one indices have a case. ATTRIBUTESET has none, so writes to it go to the
   * superclass instead of setAttributeInternal. Each value is cast to Number or String before it
   * is stored, so a value of the wrong type throws ClassCastException.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl  attrDef) throws Exception{
        switch (index) {
        case OBJECTID:
            setObjectId((oracle.jbo.domain.Number)value);
            return;
        case OBJNAME:
            setObjName((String)value);
            return;
       case IREPOBJECTTYPE:
          setIrepObjectType((String)value);
          return;
     case IREPNAME:
            setIrepName((String)value);
            return;
        case FUNCTIONID:
            setFunctionId((oracle.jbo.domain.Number)value);
            return;
        case SEQUENCE:
            setSequence((oracle.jbo.domain.Number)value);
            return;
        case FNOVERLOADSEQUENCE:
            setFnOverloadSequence((oracle.jbo.domain.Number)value);
            return;
        case INNERTYPESEQUENCE:
            setInnertypeSequence((oracle.jbo.domain.Number)value);
            return;
        case NAME:
            setName((String)value);
            return;
        case DIRECTION:
            setDirection((String)value);
            return;
        case OPTIONAL:
            setOptional((String)value);
            return;
        case TYPE:
            setType((String)value);
            return;
        case PRECISION:
            setPrecision((oracle.jbo.domain.Number)value);
            return;
        case NULLALLOWED:
            setNullAllowed((String)value);
            return;
        // Stores the given text as it is; it is converted only the next time getDescription runs.
        case DESCRIPTION:
            setDescription((String)value);
            return;
        case DEFAULTVALUE:
            setDefaultValue((String)value);
            return;
    case SWITCHERID:
        setSwitcherId((String)value);
        return;
     case ATTRPROMPT:
         setAttrPrompt((String)value);
         return;
     case ATTRDESC:
         setAttrDesc((String)value);
         return;
    case SWITCHERSEQUENCE:
          setSwitcherSequence((String)value);
          return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    
  public oracle.jbo.domain.Number getSequence() {
        return (oracle.jbo.domain.Number)getAttributeInternal(SEQUENCE);
    }

    
  public void setSequence(oracle.jbo.domain.Number value) {
        setAttributeInternal(SEQUENCE, value);
    }

    
  public String getName() {
        return (String)getAttributeInternal(NAME);
    }

    
  public void setName(String value) {
        setAttributeInternal(NAME, value);
    }

    
  public String getDirection() {
        return (String)getAttributeInternal(DIRECTION);
    }

    
  public void setDirection(String value) {
        setAttributeInternal(DIRECTION, value);
    }

    
  public String getOptional() {
        return (String)getAttributeInternal(OPTIONAL);
    }

    
  public void setOptional(String value) {
        setAttributeInternal(OPTIONAL, value);
    }

    
  public String getType() {
        return (String)getAttributeInternal(TYPE);
    }

    
  public void setType(String value) {
        setAttributeInternal(TYPE, value);
    }

    
  public oracle.jbo.domain.Number getPrecision() {
        return (oracle.jbo.domain.Number)getAttributeInternal(PRECISION);
    }

    
  public void setPrecision(oracle.jbo.domain.Number value) {
        setAttributeInternal(PRECISION, value);
    }


  /**
   * Each constant is the attribute's position in the view object definition. The values must keep
   * matching that order, since getAttributeInternal and setAttributeInternal look attributes up by
   * these numbers.
   */
  protected static final int OBJECTID = 0;   
  protected static final int OBJNAME = 1;   
  protected static final int IREPNAME = 2;   
  protected static final int IREPOBJECTTYPE = 3;   
  protected static final int FUNCTIONID = 4;   
  protected static final int SEQUENCE = 5;   
  protected static final int FNOVERLOADSEQUENCE = 6;   
  protected static final int INNERTYPESEQUENCE = 7;   
  protected static final int NAME = 8;   
  protected static final int DIRECTION = 9;   
  protected static final int OPTIONAL = 10;   
  protected static final int TYPE = 11;   
  protected static final int PRECISION = 12;   
  protected static final int NULLALLOWED = 13;   
  protected static final int DESCRIPTION = 14;   
  protected static final int DEFAULTVALUE = 15;   
  protected static final int ATTRIBUTESET = 16;  
  protected static final int SWITCHERID = 17;
  protected static final int ATTRPROMPT = 18; 
  protected static final int ATTRDESC = 19; 
  protected static final int SWITCHERSEQUENCE = 20;

  /**
   * Declared only; nothing in this class reads or registers it.
   */
  public static final String RCS_ID = "$Header: SBParametersVORowImpl.java 120.2 2005/11/02 21:07:08 devuser noship $";

    
 /**
  * Plain String accessor for index 18; no conversion is applied, unlike the description.
  */
 public String getAttrPrompt(){
          return (String)getAttributeInternal(ATTRPROMPT);
      }

      
  public void setAttrPrompt(String value){
          setAttributeInternal(ATTRPROMPT, value);
      }

      
public String getAttrDesc(){
          return (String)getAttributeInternal(ATTRDESC);
      }

      
  public void setAttrDesc(String value){
          setAttributeInternal(ATTRDESC, value);
      }

 /**
  * Read by index 16 through the generic getter. Writes by index go to the superclass because
  * setAttrInvokeAccessor has no case for ATTRIBUTESET.
  */
 public String getAttributeSet() {
        return (String)getAttributeInternal(ATTRIBUTESET);
    }
 
     
  public void setAttributeSet(String value) {
         setAttributeInternal(ATTRIBUTESET, value);
     }

 }
