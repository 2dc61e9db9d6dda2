package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the RSetPVO view object. Every attribute is reached by a fixed index, and each index
 * constant must match the attribute's position in the view object definition.
 */
public class RSetPVORowImpl extends OAViewRowImpl {
    /**
     * The indexes run from 0 to 12 with no gaps. A new attribute takes the next free index and
     * needs a case in both accessor switches below.
     */
    public static final int ROWKEY = 0;
    public static final String RCS_ID = "$Header: RSetPVORowImpl.java 120.1.12010000.3 2009/08/12 15:02:45 devuser ship $";
    /**
     * Initialising this constant registers RCS_ID with VersionInfo when the class loads, so the
     * call must stay in a static field initializer.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");

    public static final int OPTIONSRNRENDER=1;
    public static final int USERCONCURRENTPROGRAMNAME=2;


    public static final int CONCURRENTPROGRAMNAME=3;
    public static final int REQUESTSETPROGRAMID=4;
    public static final int COPY_SET_RENDER=5;
    public static final int NEW_SET_RENDER=6;
    public static final int PARENTREQUESTID=7;
    public static final int SAVE_SCHEDULE_DISABLED=8;
    /**
     * SAVE_SIMPLE_SCH_DISABLED and SAVE_SIMPLE_SCHEDULE_DISABLED are separate attributes at 9 and
     * 10. Merging or reordering them shifts every later index.
     */
    public static final int SAVE_SIMPLE_SCH_DISABLED=9;
    public static final int SAVE_SIMPLE_SCHEDULE_DISABLED=10;
    public static final int SAVE_SCHEDULE_RENDER=11;
    public static final int SCH_READ_ONLY=12;


    public RSetPVORowImpl() {
    }

    /**Gets the attribute value for the calculated attribute RowKey
     */
    public oracle.jbo.domain.Number getRowKey() {
        return (oracle.jbo.domain.Number)getAttributeInternal(ROWKEY);
    }

    /**Sets <code>value</code> as attribute value for the calculated attribute RowKey
     */
    public void setRowKey(oracle.jbo.domain.Number value) {
        setAttributeInternal(ROWKEY, value);
    }

    /**Gets the attribute value for the calculated attribute OptionsRNRender
     */
    public Boolean getOptionsRNRender() {
        return (Boolean)getAttributeInternal(OPTIONSRNRENDER);
    }

    /**Sets <code>value</code> as attribute value for the calculated attribute OptionsRNRender
     */
    public void setOptionsRNRender(Boolean value) {
        setAttributeInternal(OPTIONSRNRENDER, value);
    }

    /**Gets the attribute value for the calculated attribute UserConcurrentProgramname
     */
    public String getUserConcurrentProgramName() {
        return (String)getAttributeInternal(USERCONCURRENTPROGRAMNAME);
    }

    /**Sets <code>value</code> as attribute value for the calculated attribute UserConcurrentProgramname
     */
    public void setUserConcurrentProgramName(String value) {
        setAttributeInternal(USERCONCURRENTPROGRAMNAME, value);
    }
    /**Gets the attribute value for the calculated attribute ConcurrentProgramname
     */
    public String getConcurrentProgramName() {
        return (String)getAttributeInternal(CONCURRENTPROGRAMNAME);
    }

    /**Sets <code>value</code> as attribute value for the calculated attribute ConcurrentProgramname
     */
    public void setConcurrentProgramName(String value) {
        setAttributeInternal(CONCURRENTPROGRAMNAME, value);
    }

    /**getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Maps an attribute index to its typed getter. The case labels must cover every index
        // constant, or that attribute falls through to the superclass.
        switch (index) {
        case ROWKEY:
            return getRowKey();
        case OPTIONSRNRENDER:
            return getOptionsRNRender();
        case USERCONCURRENTPROGRAMNAME:
            return getUserConcurrentProgramName();
        case CONCURRENTPROGRAMNAME:
            return getConcurrentProgramName();
        case REQUESTSETPROGRAMID:
            return getRequestSetProgramId();
        case COPY_SET_RENDER:
            return getCOPY_SET_RENDER();
        case NEW_SET_RENDER:
          return getNEW_SET_RENDER();
         case PARENTREQUESTID:
           return getParentRequestId();
        case SAVE_SCHEDULE_DISABLED:
         return getSAVE_SCHEDULE_DISABLED();
       case SAVE_SIMPLE_SCH_DISABLED:
         return getSAVE_SIMPLE_SCH_DISABLED();
       case SAVE_SIMPLE_SCHEDULE_DISABLED:
         return getSAVE_SIMPLE_SCHEDULE_DISABLED();
      case SAVE_SCHEDULE_RENDER:
         return getSAVE_SCHEDULE_RENDER();
         case SCH_READ_ONLY:
         return getSCH_READ_ONLY();
         // Indexes not declared here, including any added by the superclass, are resolved by
         // OAViewRowImpl.
         default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Each case casts the incoming value to the attribute's type. A value of another type
        // throws ClassCastException, while null passes the cast unchanged.
        switch (index) {
        case ROWKEY:
            setRowKey((oracle.jbo.domain.Number)value);
            return;
        case OPTIONSRNRENDER:
            setOptionsRNRender((Boolean)value);
            return;
        case USERCONCURRENTPROGRAMNAME:
            setUserConcurrentProgramName((String)value);
            return;
        case CONCURRENTPROGRAMNAME:
            setConcurrentProgramName((String)value);
            return;
        case REQUESTSETPROGRAMID:
            setRequestSetProgramId((oracle.jbo.domain.Number)value);
            return;
        case COPY_SET_RENDER:
            setCOPY_SET_RENDER((Boolean)value);
            return;
        case NEW_SET_RENDER:
          setNEW_SET_RENDER((Boolean)value);
          return;
        case PARENTREQUESTID:
           setParentRequestId((oracle.jbo.domain.Number)value);
            return;
        case SAVE_SCHEDULE_DISABLED:
            setSAVE_SCHEDULE_DISABLED((Boolean)value);
            return;
        case SAVE_SIMPLE_SCH_DISABLED:
            setSAVE_SIMPLE_SCH_DISABLED((Boolean)value);
            return;
        case SAVE_SIMPLE_SCHEDULE_DISABLED:
            setSAVE_SIMPLE_SCHEDULE_DISABLED((Boolean)value);
            return;
        case SAVE_SCHEDULE_RENDER:
            setSAVE_SCHEDULE_RENDER((Boolean)value);
           return;
      case SCH_READ_ONLY:
            setSCH_READ_ONLY((Boolean)value);
          return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**Gets the attribute value for the calculated attribute RequestSetProgramId
     */
    public oracle.jbo.domain.Number getRequestSetProgramId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(REQUESTSETPROGRAMID);
    }

    /**Sets <code>value</code> as attribute value for the calculated attribute RequestSetProgramId
     */
    public void setRequestSetProgramId(oracle.jbo.domain.Number value) {
        setAttributeInternal(REQUESTSETPROGRAMID, value);
    }
    /**Gets the attribute value for the calculated attribute CopySetRender
     */
    public Boolean getCOPY_SET_RENDER() {
        return (Boolean)getAttributeInternal(COPY_SET_RENDER);
    }

    /**Sets <code>value</code> as attribute value for the calculated attribute CopySetRender
     */
    public void setCOPY_SET_RENDER(Boolean value) {
        setAttributeInternal(COPY_SET_RENDER, value);
    }
    /**Gets the attribute value for the calculated attribute NewSetRender
     */
    public Boolean getNEW_SET_RENDER() {
        return (Boolean)getAttributeInternal(NEW_SET_RENDER);
    }

    /**Sets <code>value</code> as attribute value for the calculated attribute NewSetRender
     */
    public void setNEW_SET_RENDER(Boolean value) {
        setAttributeInternal(NEW_SET_RENDER, value);
    }
    /**Gets the attribute value for the calculated attribute ParentRequestId
     */
    public oracle.jbo.domain.Number getParentRequestId() {
        return (oracle.jbo.domain.Number) getAttributeInternal(PARENTREQUESTID);
    }

    /**Sets <code>value</code> as attribute value for the calculated attribute ParentRequestId
     */
    public void setParentRequestId(oracle.jbo.domain.Number value) {
        setAttributeInternal(PARENTREQUESTID, value);
    }


    /**Gets the attribute value for the calculated attribute Save_Schedule_Disabled
     */
    public Boolean getSAVE_SCHEDULE_DISABLED() {
        return (Boolean)getAttributeInternal(SAVE_SCHEDULE_DISABLED);
    }

    /**Sets <code>value</code> as attribute value for the calculated attribute Save_Schedule_Disabled
     */
    public void setSAVE_SCHEDULE_DISABLED(Boolean value) {
        setAttributeInternal(SAVE_SCHEDULE_DISABLED, value);
    }

    /**Gets the attribute value for the calculated attribute Save_Simple_Sch_Disabled
     */
    public Boolean getSAVE_SIMPLE_SCH_DISABLED() {
        return (Boolean)getAttributeInternal(SAVE_SIMPLE_SCH_DISABLED);
    }

    /**Sets <code>value</code> as attribute value for the calculated attribute Save_Simple_Sch_Disabled
     */
    public void setSAVE_SIMPLE_SCH_DISABLED(Boolean value) {
        setAttributeInternal(SAVE_SIMPLE_SCH_DISABLED, value);
    }


    /**Gets the attribute value for the calculated attribute Save_Simple_Schedule_Disabled
     */
    public Boolean getSAVE_SIMPLE_SCHEDULE_DISABLED() {
        return (Boolean)getAttributeInternal(SAVE_SIMPLE_SCHEDULE_DISABLED);
    }

    /**Sets <code>value</code> as attribute value for the calculated attribute Save_Simple_Schedule_Disabled
     */
    public void setSAVE_SIMPLE_SCHEDULE_DISABLED(Boolean value) {
        setAttributeInternal(SAVE_SIMPLE_SCHEDULE_DISABLED, value);
    }

    /**Gets the attribute value for the calculated attribute Save_Schedule_Render
     */
      public Boolean getSAVE_SCHEDULE_RENDER() {
          return (Boolean)getAttributeInternal(SAVE_SCHEDULE_RENDER);
      }

      /**Sets <code>value</code> as attribute value for the calculated attribute Save_Schedule_Render
       */
      public void setSAVE_SCHEDULE_RENDER(Boolean value) {
          setAttributeInternal(SAVE_SCHEDULE_RENDER, value);
      }

    /**
     * The cast returns null for an unset attribute. A caller that unboxes the result to boolean
     * gets a NullPointerException in that case.
     */
    public Boolean getSCH_READ_ONLY() {
          return (Boolean)getAttributeInternal(SCH_READ_ONLY);
    }

      /**Sets <code>value</code> as attribute value for the calculated attribute Schedule_Read_only
       */
      public void setSCH_READ_ONLY(Boolean value) {
          setAttributeInternal(SCH_READ_ONLY, value);
      }

    }
