package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for a request-set schedule. Every accessor reads or writes through a fixed integer
 * index, so the constants below decide which attribute each getter and setter touches.
 */
public class ScheduleVORowImpl extends OAViewRowImpl 
{

 /**
  * Index 0 is declared apart from the others but belongs to the same 0 to 14 range. The indices
  * must follow the attribute positions of the view definition; renumbering one without the other
  * makes its getter and setter act on a different attribute.
  */
 public  static final int   REPEATTYPEINTERVAL = 0;
 public static final String RCS_ID = 
    "$Header: ScheduleVORowImpl.java 120.0.12010000.2 2009/06/20 08:13:38 devuser1 ship $";
 /**
  * Registers RCS_ID under this package when the class is initialized; the boolean result is only
  * kept as a constant.
  */
 public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");
    
    
    /**
     * Indices 1 to 14 continue from REPEATTYPEINTERVAL without gaps; getAttrInvokeAccessor and
     * setAttrInvokeAccessor switch on exactly these values.
     */
    public  static final int   REPEATTIME = 1;
    public  static final int   REPEATINTERVAL = 2;
    public  static final int   REPEATUNIT = 3;
    public  static final int   REPEATTYPE = 4;
    public  static final int   REPEATENDTIME = 5;
    public  static final int   SCHEDULETYPE = 6;
    public  static final int   REPEATDBTIME = 7;
    public  static final int   REPEATDBENDTIME = 8;
    public  static final int   RELEASECLASSNAME = 9;
    public  static final int   RELEASECLASSUSERNAME = 10;
    public  static final int   RELEASECLASSAPP = 11;
    public  static final int   SAVESCHEDULE = 12;
    public  static final int   SCHEDULENAME = 13;
    public  static final int   SCHEDULEDESC = 14;
    
    
    /**
     * 
     * This is the default constructor (do not remove)
     */
    public ScheduleVORowImpl() 
    {
    }

    /**
     * 
     * Gets Schedule Time attribute value.
     * @return the value of Schedule Time
     */
    public String getRepeattime() 
    {
        // The cast assumes the attribute holds a String, as in every getter here; any other type
        // throws ClassCastException, while null passes through as null.
        return (String) getAttributeInternal(REPEATTIME);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for Schedule Time
     * @param value value to set the Schedule Time
     */
    public void setRepeattime(String value) 
    {
        // Every setter in this class stores the value at its index as given; no trimming,
        // validation or null check happens here.
        setAttributeInternal(REPEATTIME, value);
    }

    /**
     * 
     * Gets the attribute value for Interval
     * @return the Interval
     */
    public String getRepeatinterval() 
    {
        return (String) getAttributeInternal(REPEATINTERVAL);
    }

    /**
     * 
     * Sets <code>value</code> as the attribute value for Interval
     * @param value value to set the  Interval
     */
    public void setRepeatinterval(String value) 
    {
        setAttributeInternal(REPEATINTERVAL, value);
    }

    /**
     * 
     * Gets the attribute value for Type
     * @return the Type
     */
    public String getRepeatunit() 
    {
        return (String) getAttributeInternal(REPEATUNIT);
    }

    /**
     * 
     * Sets <code>value</code> as the attribute value for Type
     * @param value value to set the  Type
     */
    public void setRepeatunit(String value) 
    {
        setAttributeInternal(REPEATUNIT,value);
    }

    /**
     * 
     * Gets the attribute value for Position
     * @return the Position
     */
    public String getRepeattype() 
    {
        return (String) getAttributeInternal(REPEATTYPE);
    }

    /**
     * 
     * Sets <code>value</code> as the attribute value for Position
     * @param value value to set the  Position
     */
    public void setRepeattype(String value) 
    {
        setAttributeInternal(REPEATTYPE, value);
    }
    
     /**
     * 
     * Gets End Time attribute value.
     * @return the value of EndTime
     */
    public String getRepeatendtime() 
    {
        return (String) getAttributeInternal(REPEATENDTIME);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for End Time
     * @param value value to set the End Time
     */
    public void setRepeatendtime(String value) 
    {
        setAttributeInternal(REPEATENDTIME, value);
    }

    /**
     * 
     * Gets the attribute value for schedule type
     * @return the schedule type
     */
    public String getScheduletype() 
    {
        return (String) getAttributeInternal(SCHEDULETYPE);
    }

    /**
     * 
     * Sets <code>value</code> as the attribute value for schedule type
     * @param value value to set the  schedule type
     */
    public void setScheduletype(String value) 
    {
        setAttributeInternal(SCHEDULETYPE, value);
    }
    
     /**
     * 
     * Gets db time attribute value.
     * @return the value of db time
     */
    public String getRepeatdbtime() 
    {
        // REPEATDBTIME and REPEATDBENDTIME are separate attributes from REPEATTIME and
        // REPEATENDTIME; setting one pair leaves the other unchanged in this class.
        return (String) getAttributeInternal(REPEATDBTIME);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for db time
     * @param value value to set the db time
     */
    public void setRepeatdbtime(String value) 
    {
        setAttributeInternal(REPEATDBTIME, value);
    }

    /**
     * 
     * Gets the attribute value for db end time
     * @return the db end time
     */
    public String getRepeatdbendtime() 
    {
        return (String) getAttributeInternal(REPEATDBENDTIME);
    }

    /**
     * 
     * Sets <code>value</code> as the attribute value for db end time
     * @param value value to set the db end time
     */
    public void setRepeatdbendtime(String value) 
    {
        setAttributeInternal(REPEATDBENDTIME, value);
    }


    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     * @param index index
     * @param attrDef attrDef
     * @return attrInvoke
     * @throws Exception
    */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
        throws Exception 
    {
        // Maps an index to its typed getter so that index-based reads go through the accessors.
        // Indices outside 0 to 14 fall to the superclass.
        switch (index) {
        // Index 0 is handled here even though its accessors sit at the end of the class.
        case REPEATTYPEINTERVAL:
          return getRepeattypeinterval();          
        case REPEATTIME:
            return getRepeattime();
        case REPEATINTERVAL:
            return getRepeatinterval();
        case REPEATUNIT:
            return getRepeatunit();
        case REPEATTYPE:
            return getRepeattype();
        case REPEATENDTIME:
            return getRepeatendtime();
        case SCHEDULETYPE:
            return getScheduletype();
        case REPEATDBTIME:
            return getRepeatdbtime();
        case REPEATDBENDTIME:
            return getRepeatdbendtime();
        case RELEASECLASSNAME:
            return getReleaseclassname();
        case RELEASECLASSUSERNAME:
            return getReleaseclassusername();
        case RELEASECLASSAPP:
            return getReleaseclassapp();
        case SAVESCHEDULE:
            return getSaveschedule();
        case SCHEDULENAME:
            return getSchedulename();
        case SCHEDULEDESC:
            return getScheduledesc();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
         }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     * @param index index
     * @param value value
     * @param attrDef attrDef
     * @throws Exception
    */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef)
        throws Exception 
    {
        // Each value is cast to String before its setter runs, so a value of another type throws
        // ClassCastException and nothing is stored. Null casts cleanly and is stored as null.
        switch (index) 
        {
        case REPEATTYPEINTERVAL:
          setRepeattypeinterval((String)value);          
          return;          
        case REPEATTIME:
            setRepeattime((String)value);
            return;
        case REPEATINTERVAL:
            setRepeatinterval((String)value);
            return;
        case REPEATUNIT:
            setRepeatunit((String)value);
            return;
        case REPEATTYPE:
            setRepeattype((String)value);
            return;
        case REPEATENDTIME:
            setRepeatendtime((String)value);
            return;
        case SCHEDULETYPE:
            setScheduletype((String)value);
            return;    
        case REPEATDBTIME:
            setRepeatdbtime((String)value);
            return;
        case REPEATDBENDTIME:
            setRepeatdbendtime((String)value);
            return;   
        case RELEASECLASSNAME:
            setReleaseclassname((String)value);
            return;
        case RELEASECLASSUSERNAME:
            setReleaseclassusername((String)value);
            return;
        case RELEASECLASSAPP:
            setReleaseclassapp((String)value);
            return;
        case SAVESCHEDULE:
            setSaveschedule((String)value);
            return;    
        case SCHEDULENAME:
            setSchedulename((String)value);
            return;
        case SCHEDULEDESC:
            setScheduledesc((String)value);
            return;  
               
        // Any index not listed, for example 15, is handled by the superclass.
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * 
     * Gets the attribute value for releaseClassMeaning for the Schedule Request Set
     * @return the Release Class Meaning
     */
    public String getReleaseclassname() 
    {
        // The three release class values are plain Strings held independently; this class does not
        // keep them consistent with each other.
        return (String) getAttributeInternal(RELEASECLASSNAME);
    }

    /**
     * 
     * Sets <code>value</code> as the attribute value for ReleaseClassMeaning for the Schedule Request Set
     * @param value value to set the ReleaseClassMeaning
     */
    public void setReleaseclassname(String value) 
    {
        setAttributeInternal(RELEASECLASSNAME, value);
    }
    
     /**
     * 
     * Gets the attribute value for releaseClassUserMeaning for the Schedule Request Set
     * @return the Release Class User Meaning
     */
    public String getReleaseclassusername() 
    {
        return (String) getAttributeInternal(RELEASECLASSUSERNAME);
    }

    /**
     * 
     * Sets <code>value</code> as the attribute value for ReleaseClassUserMeaning for the Schedule Request Set
     * @param value value to set the ReleaseClassUserMeaning
     */
    public void setReleaseclassusername(String value) 
    {
        setAttributeInternal(RELEASECLASSUSERNAME, value);
    }
    
    /**
     * 
     * Gets the attribute value for Release Class Application for the Schedule Request Set
     * @return the Release Class Application
     */
    public String getReleaseclassapp() 
    {
        return (String) getAttributeInternal(RELEASECLASSAPP);
    }

    /**
     * 
     * Sets <code>value</code> as the attribute value for ReleaseClassApplication for the Schedule Request Set
     * @param value value to set the ReleaseClassApplication
     */
    public void setReleaseclassapp(String value) 
    {
        setAttributeInternal(RELEASECLASSAPP, value);
    }
    
    
     /**
     * 
     * Gets the attribute value for SaveSchedule for the Schedule Request Set
     * @return the Save Schedule value
     */
    public String getSaveschedule() 
    {
        // The value is returned as stored; this class gives it no default when it is null.
        return (String) getAttributeInternal(SAVESCHEDULE);
    }

    /**
     * 
     * Sets <code>value</code> as the attribute value for SaveSchedule
     * @param value value to set the SaveSchedule
     */
    public void setSaveschedule(String value) 
    {
        setAttributeInternal(SAVESCHEDULE, value);
    }
    
    /**
     * 
     * Gets the attribute value for ScheduleName for the Schedule Request Set
     * @return the Schedule Name
     */
    public String getSchedulename() 
    {
        return (String) getAttributeInternal(SCHEDULENAME);
    }

    /**
     * 
     * Sets <code>value</code> as the attribute value for Schedule Name
     * @param value value to set the ScheduleName
     */
    public void setSchedulename(String value) 
    {
        setAttributeInternal(SCHEDULENAME, value);
    }
    
     /**
     * 
     * Gets the attribute value for ScheduleDescription for the Schedule Request Set
     * @return the Schedule Description
     */
    public String getScheduledesc() 
    {
        return (String) getAttributeInternal(SCHEDULEDESC);
    }

    /**
     * 
     * Sets <code>value</code> as the attribute value for Schedule Description
     * @param value value to set the ScheduleDescription
     */
    public void setScheduledesc(String value) 
    {
        setAttributeInternal(SCHEDULEDESC, value);
    }

    /**
     * Accessors for index 0; getAttrInvokeAccessor and setAttrInvokeAccessor route index 0 here.
     */
    public String getRepeattypeinterval(){
      return (String)getAttributeInternal(REPEATTYPEINTERVAL);
    }
    
    public void setRepeattypeinterval(String value){
      setAttributeInternal(REPEATTYPEINTERVAL,value);
    }
    
}
