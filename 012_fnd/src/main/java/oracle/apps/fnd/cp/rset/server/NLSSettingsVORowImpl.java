/*
 * Typed row holding four string attributes at fixed indices 0 to 3. The named getters and setters
 * read and write by index through getAttributeInternal and setAttributeInternal. The two
 * invoke-accessor overrides map a framework index back to those named methods and pass any other
 * index to the superclass.
 */
package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class NLSSettingsVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID="$Header: NLSSettingsVORowImpl.java 120.1.12010000.2 2009/08/03 14:22:13 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
		   VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * Each constant is the index handed to getAttributeInternal and setAttributeInternal, so it has
   * to match the attribute at that position in the view's definition.
   */
  public static final int NLSLANGUAGE = 0;
  public static final int NLSTERRITORY = 1;
  public static final int NUMCHAR = 2;
  public static final int REQUESTSETPROGRAMID = 3;
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case NLSLANGUAGE:
        return getNlsLanguage();
      case NLSTERRITORY:
        return getNlsTerritory();
      case NUMCHAR:
        return getNumChar();
      case REQUESTSETPROGRAMID:
        return getRequestSetProgramId_2();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  public String getNlsLanguage()
  {
    return (String)getAttributeInternal(NLSLANGUAGE);
  }

  public void setNlsLanguage(String value)
  {
    setAttributeInternal(NLSLANGUAGE, value);
  }

  public String getNlsTerritory()
  {
    return (String)getAttributeInternal(NLSTERRITORY);
  }

  public void setNlsTerritory(String value)
  {
    setAttributeInternal(NLSTERRITORY, value);
  }

  public String getNumChar()
  {
    return (String)getAttributeInternal(NUMCHAR);
  }
  
  public void setNumChar(String value)
  {
    setAttributeInternal(NUMCHAR, value);
  }
 

  /**
   * This reads REQUESTSETPROGRAMID. Its setter is setRequestSetProgramId, without the suffix. Both
   * carry the id as a String, which is how insertData stores it.
   */
  public String getRequestSetProgramId_2()
  {
    return (String)getAttributeInternal(REQUESTSETPROGRAMID);
  }

  public void setRequestSetProgramId(String value)
  {
    setAttributeInternal(REQUESTSETPROGRAMID, value);
  }


  /**
   * This mirrors getAttrInvokeAccessor for the same four indices. Each value is cast to String
   * before the named setter runs.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case NLSLANGUAGE:
        setNlsLanguage((String)value);
        return;
      case NLSTERRITORY:
        setNlsTerritory((String)value);
        return;
      case NUMCHAR:
        setNumChar((String)value);
        return;
      case REQUESTSETPROGRAMID:
        setRequestSetProgramId((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
    }
  }
   
}
