package oracle.apps.fnd.preferences.server;

import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class DateFormatsVORowImpl extends oracle.apps.fnd.framework.server.OAViewRowImpl
{
  public static final String RCS_ID="$Header: DateFormatsVORowImpl.java 120.5 2006/06/18 21:32:02 opsuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.preferences.server");

  /**
   * Attribute indexes shared by the internal get/set calls and both accessor switches below, so a
   * change here must be made in all of them.
   */
  protected static final int LOOKUPCODE = 0;
  protected static final int MEANING = 1;
  protected static final int SAMPLEDATE = 2;


  private static final String _L = " (";
  private static final String _R = ")";

  /**
   * Gets the attribute value for LookupCode, using the alias name LookupCode
   */
  public String getLookupCode()
  {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for LookupCode
   */
  public void setLookupCode(String value)
  {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**
   * Gets the attribute value for Meaning, using the alias name Meaning
   */
  public String getMeaning()
  {
    return (String)getAttributeInternal(MEANING);
  }

  /**
   * Sets <code>value</code> as the attribute value for Meaning
   */
  public void setMeaning(String value)
  {
    setAttributeInternal(MEANING, value);
  }

  /**
   * Gets the attribute value for SampleDate, using the alias name SampleDate
   */

  public String getSampleDate()
  {
    // Return the Java date format followed by the current date formatted with the mask in LookupCode
    String oracleDateFormat = getLookupCode();
    // When LookupCode is null the buffer stays empty, so this getter returns an empty string and
    // never null.
    StringBuffer buf = new StringBuffer();

    if (oracleDateFormat != null)
    {
      // get java format
      OADBTransactionImpl txn = (OADBTransactionImpl)getApplicationModule().getTransaction();

      OANLSServices myOANLSsvc = txn.getOANLSServices();
      // The plain conversion is the mask that is displayed. The second conversion follows the
      // numeric date language setting and is used only to format the sample.
      String javaDateFormat = OACommonUtils.oracleToJavaDateFormat(oracleDateFormat, false);
      String javaDateFormat2 = OACommonUtils.oracleToJavaDateFormat(oracleDateFormat, myOANLSsvc.isNumericDateLanguage() );
      // get the current database date
      Date sampleDate = new Date( (txn.getCurrentDBDate()).timestampValue().getTime() );

      // no format object, just formatting sample date using a NLS-aware string
      String sampleDateStr = myOANLSsvc.dateToString( sampleDate, javaDateFormat2);

      // The result has the shape "<java mask> (<sample date>)", with the separators taken from _L
      // and _R.
      buf.append(javaDateFormat).append(_L).append(sampleDateStr).append(_R);
    }

    return buf.toString();
  }

  /**
   * Sets <code>value</code> as the attribute value for SampleDate
   */
  public void setSampleDate(String value)
  {
    // getSampleDate builds its text on every call and never reads the value stored here.
    setAttributeInternal(SAMPLEDATE, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
    AttributeDefImpl attrDef) throws Exception
  {
    // An unknown index is handed to the superclass.
    switch (index)
    {
      case LOOKUPCODE:
        return getLookupCode();
      case MEANING:
        return getMeaning();
      case SAMPLEDATE:
        return getSampleDate();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
    AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case LOOKUPCODE:
        setLookupCode((String)value);
        return;
      case MEANING:
        setMeaning((String)value);
        return;
      case SAMPLEDATE:
        setSampleDate((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
}
