/*
 * Typed row with nineteen attributes at indices 0 to 18, each read and written by index through
 * getAttributeInternal and setAttributeInternal. The two invoke-accessor overrides translate a
 * framework index into the matching named getter or setter and pass any other index to the
 * superclass. Every attribute is a String except COPIES, which is an Integer.
 */
package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class RSReviewVORowImpl extends OAViewRowImpl 
{
	/**
	 * Each index constant must match the attribute at that position in the view definition. The
	 * RCS fields declared among them shift no index, because every index value is written out
	 * explicitly.
	 */
	public static final int SCHEDULE = 0;
	public static final String RCS_ID ="$Header: RSReviewVORowImpl.java 120.0.12010000.3 2009/08/03 14:21:27 devuser ship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");
	public static final int RECURRENCE = 1;
	public static final int TEMPLATENAME = 2;
	public static final int LANGUAGE = 3;
	public static final int OUTPUTFORMAT = 4;
	public static final int RECIPIENTS = 5;
	public static final int PRINTSTYLE = 6;
	public static final int PRINTER = 7;
	public static final int COPIES = 8;
	public static final int SAVEOUTPUT = 9;
	/**
	 * USERPROGNAME (10) and USERPROGNAME1 (18) are separate attributes, each with its own getter,
	 * setter and dispatch case.
	 */
	public static final int USERPROGNAME = 10;
	public static final int STAGENAME = 11;
	public static final int SHOWHIDE = 12;
	public static final int PARAMS = 13;
	public static final int OPRUNITNAME = 14;
	public static final int NLSLANGUAGE = 15;
	public static final int NLSTERRITORY = 16;
	public static final int NUMCHAR = 17;
        public static final int USERPROGNAME1 = 18;

        /**
         * The framework calls this with an attribute index. Each of the 19 indices returns its
         * named getter, so logic added to a getter also applies to generic attribute reads.
         */
        protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
	{
		switch (index)
		{
			case SCHEDULE:
				return getSchedule();
			case RECURRENCE:
				return getRecurrence();
			case TEMPLATENAME:
				return getTemplatename();
			case LANGUAGE:
				return getLanguage();
			case OUTPUTFORMAT:
				return getOutputformat();
			case RECIPIENTS:
				return getRecipients();
			case PRINTSTYLE:
				return getPrintstyle();
			case PRINTER:
				return getPrinter();
			case COPIES:
				return getCopies();
			case SAVEOUTPUT:
				return getSaveoutput();
			case USERPROGNAME:
				return getUserprogname();
			case STAGENAME:
				return getStagename();
			case SHOWHIDE:
				return getShowHide();
                        case PARAMS:
				return getParams();
                        case OPRUNITNAME:
				return getOprunitname();
                        case NLSLANGUAGE:
				return getNlslanguage();
                        case NLSTERRITORY:
				return getNlsterritory();
                        case NUMCHAR:
				return getNumchar();
                        case USERPROGNAME1:
				return getUserprogname1();

			// Indices outside 0 to 18 go to the superclass's read dispatch.
			default:
				return super.getAttrInvokeAccessor(index, attrDef);
		}
	}

	/**
	 * This getter and those below cast the stored Object, so an attribute's stored type has to
	 * match the declared return type or the cast throws ClassCastException.
	 */
	public String getSchedule()
	{
		return (String)getAttributeInternal(SCHEDULE);
	}


	public void setSchedule(String value)
	{
		setAttributeInternal(SCHEDULE, value);
	}



	public String getRecurrence()
	{
		return (String)getAttributeInternal(RECURRENCE);
	}


	public void setRecurrence(String value)
	{
		setAttributeInternal(RECURRENCE, value);
	}

	public String getTemplatename()
	{
		return (String)getAttributeInternal(TEMPLATENAME);
	}


	public void setTemplatename(String value)
	{
		setAttributeInternal(TEMPLATENAME, value);
	}

	public String getLanguage()
	{
		return (String)getAttributeInternal(LANGUAGE);
	}


	public void setLanguage(String value)
	{
		setAttributeInternal(LANGUAGE, value);
	}

	public String getOutputformat()
	{
		return (String)getAttributeInternal(OUTPUTFORMAT);
	}


	public void setOutputformat(String value)
	{
		setAttributeInternal(OUTPUTFORMAT, value);
	}

	public String getRecipients()
	{
		return (String)getAttributeInternal(RECIPIENTS);
	}


	public void setRecipients(String value)
	{
		setAttributeInternal(RECIPIENTS, value);
	}

	public String getPrintstyle()
	{
		return (String)getAttributeInternal(PRINTSTYLE);
	}


	public void setPrintstyle(String value)
	{
		setAttributeInternal(PRINTSTYLE, value);
	}

 	public String getPrinter()
	{
		return (String)getAttributeInternal(PRINTER);
	}


	public void setPrinter(String value)
	{
		setAttributeInternal(PRINTER, value);
	}

	/**
	 * COPIES is the only Integer attribute. Its getter, its setter and the COPIES branches of both
	 * dispatchers use Integer where every other attribute uses String.
	 */
	public Integer getCopies()
	{
		return (Integer)getAttributeInternal(COPIES);
	}


	public void setCopies(Integer value)
	{
		setAttributeInternal(COPIES, value);
	}

	public String getSaveoutput()
	{
		return (String)getAttributeInternal(SAVEOUTPUT);
	}


	public void setSaveoutput(String value)
	{
		setAttributeInternal(SAVEOUTPUT, value);
	}

	public String getUserprogname()
	{
		return (String)getAttributeInternal(USERPROGNAME);
	}


	public void setUserprogname(String value)
	{
		setAttributeInternal(USERPROGNAME, value);
	}


	public String getStagename()
	{
		return (String)getAttributeInternal(STAGENAME);
	}


	public void setStagename(String value)
	{
		setAttributeInternal(STAGENAME, value);
	}

	
	public String getShowHide()
	{
		return (String)getAttributeInternal(SHOWHIDE);
	}


	public void setShowHide(String value)
	{
		setAttributeInternal(SHOWHIDE, value);
	}

        /**
         * This mirrors getAttrInvokeAccessor case for case, so generic attribute writes go through
         * the named setters. The incoming Object is cast to the setter's parameter type before the
         * call.
         */
        protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
	{
		switch (index)
		{
			case SCHEDULE:
				setSchedule((String)value);
                                return;
			case RECURRENCE:
				setRecurrence((String)value);
				return;
			case TEMPLATENAME:
				setTemplatename((String)value);
				return;
			case LANGUAGE:
				setLanguage((String)value);
				return;
			case OUTPUTFORMAT:
                                setOutputformat((String)value);
				return;
			case RECIPIENTS:
                                setRecipients((String)value);
				return;
			case PRINTSTYLE:
                                setPrintstyle((String)value);
				return;
			case PRINTER:
                                setPrinter((String)value);
				return;
			case COPIES:
                                // The value must already be an Integer here; a String is not
                                // converted and fails the cast.
                                setCopies((Integer)value);
				return;
			case SAVEOUTPUT:
                                setSaveoutput((String)value);
				return;
			case USERPROGNAME:
                                setUserprogname((String)value);
				return;
			case STAGENAME:
                                setStagename((String)value);
				return;
			case SHOWHIDE:
                                setShowHide((String)value);
				return;
                        case PARAMS:
                                setParams((String)value);
				return;
                       case OPRUNITNAME:
                                setOprunitname((String)value);
				return;
                      case NLSLANGUAGE:
                                setNlslanguage((String)value);
				return;
                      case NLSTERRITORY:
                                setNlsterritory((String)value);
				return;
                      case NUMCHAR:
                                setNumchar((String)value);
				 return;
                      case USERPROGNAME1:
                                setUserprogname1((String)value);
				 return;
			// Indices outside 0 to 18 go to the superclass's write dispatch.
			default:
				super.setAttrInvokeAccessor(index, value, attrDef);
				return;
		}
	}
         /**
          * The accessors for indices 13 to 18 come after setAttrInvokeAccessor. Their place in the
          * class has no effect on dispatch, which goes by index alone.
          */
         public String getParams()
	{
		return (String)getAttributeInternal(PARAMS);
	}


	public void setParams(String value)
	{
		setAttributeInternal(PARAMS, value);
	}


        public String getOprunitname()
	{
		return (String)getAttributeInternal(OPRUNITNAME);
	}


	public void setOprunitname(String value)
	{
		setAttributeInternal(OPRUNITNAME, value);
	}

        public String getNlslanguage()
	{
		return (String)getAttributeInternal(NLSLANGUAGE);
	}


	public void setNlslanguage(String value)
	{
		setAttributeInternal(NLSLANGUAGE, value);
	}



         public String getNlsterritory()
	{
		return (String)getAttributeInternal(NLSTERRITORY);
	}


	public void setNlsterritory(String value)
	{
		setAttributeInternal(NLSTERRITORY, value);
	}


        public String getNumchar()
	{
		return (String)getAttributeInternal(NUMCHAR);
	}


	public void setNumchar(String value)
	{
		setAttributeInternal(NUMCHAR, value);
	}



         /**
          * This reads index 18, not USERPROGNAME at index 10.
          */
         public String getUserprogname1()
	{
		return (String)getAttributeInternal(USERPROGNAME1);
	}


	public void setUserprogname1(String value)
	{
		setAttributeInternal(USERPROGNAME1, value);
	}

}
