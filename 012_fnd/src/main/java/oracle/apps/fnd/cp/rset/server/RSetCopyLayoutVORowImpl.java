package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Layout row with eleven String attributes.
 */
public class RSetCopyLayoutVORowImpl extends OAViewRowImpl 
{
	/**
	 * Indexes follow the view object definition, not the name suffixes: ARGUMENT5 is 3, while
	 * ARGUMENT1 to ARGUMENT4 are 7, 8, 5 and 6.
	 */
	public static final int TEMPLATENAME = 0;
	public static final String RCS_ID="$Header: RSetCopyLayoutVORowImpl.java 120.1 2008/05/27 08:51:34 devuser noship $";
	public static final boolean RCS_ID_RECORDED = 
                                VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
	public static final int NAME = 1;
	public static final int TERRITORYSHORTNAME = 2;
	public static final int ARGUMENT5 = 3;
	public static final int NLSLANGUAGE = 4;
	public static final int ARGUMENT3 = 5;
	public static final int ARGUMENT4 = 6;
	public static final int ARGUMENT1 = 7;
	public static final int ARGUMENT2 = 8;
	public static final int TEMPLATETYPECODE = 9;
	/**
	 * TEMPLATECODE is 10. The switches and the TemplateCode accessors use the literal 10, so the
	 * constant and those literals must change together.
	 */
	public static final int TEMPLATECODE = 10;
	
	
	/**
	 * Index-based read dispatch covering every index from 0 to 10. Other indexes go to the
	 * superclass.
	 */
	protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) 
			throws Exception
	{
		switch (index)
		{
		case TEMPLATENAME:
			return getTemplateName();
		case NAME:
			return getName();
		case TERRITORYSHORTNAME:
			return getTerritoryShortName();
		case ARGUMENT5:
			return getArgument5();
		case NLSLANGUAGE:
			return getNlsLanguage();
		case ARGUMENT3:
			return getArgument3();
		case ARGUMENT4:
			return getArgument4();
		case ARGUMENT1:
			return getArgument1();
		case ARGUMENT2:
			return getArgument2();
		case TEMPLATETYPECODE:
			return getTemplateTypeCode();
		case 10:
			return getTemplateCode();			
		default:
			return super.getAttrInvokeAccessor(index, attrDef);
		}
	}
	/** 
	 * Gets the attribute value for TemplateName using the alias name TemplateName.
	 */
	public String getTemplateName()
	{
		return (String)getAttributeInternal(TEMPLATENAME);
	}
	/** 
	 * Sets <code>value</code> as attribute value for TemplateName using the alias name TemplateName.
	 */
	public void setTemplateName(String value)
	{
		setAttributeInternal(TEMPLATENAME, value);
	}

	/** 
	 * Gets the attribute value for Name using the alias name Name.
	 */
	public String getName()
	{
		return (String)getAttributeInternal(NAME);
	}
	/** 
	 * Sets <code>value</code> as attribute value for Name using the alias name Name.
	 */
	public void setName(String value)
	{
		setAttributeInternal(NAME, value);
	}
	/** 
	 * Gets the attribute value for TerritoryShortName using the alias name TerritoryShortName.
	 */
	public String getTerritoryShortName()
	{
		return (String)getAttributeInternal(TERRITORYSHORTNAME);
	}
	/** 
	 * Sets <code>value</code> as attribute value for TerritoryShortName using the alias name TerritoryShortName.
	 */
	public void setTerritoryShortName(String value)
	{
		setAttributeInternal(TERRITORYSHORTNAME, value);
	}
	/** 
	 * Gets the attribute value for Argument5 using the alias name Argument5.
	 */
	public String getArgument5()
	{
		return (String)getAttributeInternal(ARGUMENT5);
	}
	/** 
	 * Sets <code>value</code> as attribute value for Argument5 using the alias name Argument5.
	 */
	public void setArgument5(String value)
	{
		setAttributeInternal(ARGUMENT5, value);
	}
	/** 
	 * Gets the attribute value for NlsLanguage using the alias name NlsLanguage.
	 */
	public String getNlsLanguage()
	{
		return (String)getAttributeInternal(NLSLANGUAGE);
	}
	/** 
	 * Sets <code>value</code> as attribute value for NlsLanguage using the alias name NlsLanguage.
	 */
	public void setNlsLanguage(String value)
	{
		setAttributeInternal(NLSLANGUAGE, value);
	}
	/** 
	 * Gets the attribute value for Argument3 using the alias name Argument3.
	 */
	public String getArgument3()
	{
		return (String)getAttributeInternal(ARGUMENT3);
	}
	/** 
	 * Sets <code>value</code> as attribute value for Argument3 using the alias name Argument3.
	 */
	public void setArgument3(String value)
	{
		setAttributeInternal(ARGUMENT3, value);
	}
	/** 
	 * Gets the attribute value for Argument4 using the alias name Argument4.
	 */
	public String getArgument4()
	{
		return (String)getAttributeInternal(ARGUMENT4);
	}
	/** 
	 * Sets <code>value</code> as attribute value for Argument4 using the alias name Argument4.
	 */
	public void setArgument4(String value)
	{
		setAttributeInternal(ARGUMENT4, value);
	}
	/** 
	 * Gets the attribute value for Argument1 using the alias name Argument1.
	 */
	public String getArgument1()
	{
		return (String)getAttributeInternal(ARGUMENT1);
	}
	/** 
	 * Sets <code>value</code> as attribute value for Argument1 using the alias name Argument1.
	 */
	public void setArgument1(String value)
	{
		setAttributeInternal(ARGUMENT1, value);
	}
	/** 
	 * Gets the attribute value for Argument2 using the alias name Argument2.
	 */
	public String getArgument2()
	{
		return (String)getAttributeInternal(ARGUMENT2);
	}
	/** 
	 * Sets <code>value</code> as attribute value for Argument2 using the alias name Argument2.
	 */
	public void setArgument2(String value)
	{
		setAttributeInternal(ARGUMENT2, value);
	}
	/** 
	 * Gets the attribute value for TemplateTypeCode using the alias name TemplateTypeCode.
	 */
	public String getTemplateTypeCode()
	{
		return (String)getAttributeInternal(TEMPLATETYPECODE);
	}
	/** 
	 * Sets <code>value</code> as attribute value for TemplateTypeCode using the alias name TemplateTypeCode.
	 */
	public void setTemplateTypeCode(String value)
	{
		setAttributeInternal(TEMPLATETYPECODE, value);
	}

	/**
	 * Only index 10 is routed to its own setter here. Writes to indexes 0 to 9 go to the
	 * superclass handling, not through the setters in this class.
	 */
	protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
			throws Exception
	{
		switch (index)
		{
                        case 10:
				// A value that is not a String fails with ClassCastException before anything is
				// stored.
				setTemplateCode((String)value);			
				return;
			default:
				super.setAttrInvokeAccessor(index, value, attrDef);
				return;
		}
	}
	/** 
	 * Gets the attribute value for TemplateCode using the alias name TemplateCode.
	 */
	public String getTemplateCode()
	{
		return (String)getAttributeInternal(10);
	}
	/** 
	 * Sets <code>value</code> as attribute value for TemplateCode using the alias name TemplateCode.
	 */
	public void setTemplateCode(String value)
	{
		setAttributeInternal(10, value);
	}

}
