/*
 * Row for the user preferences view, where attribute indices reach typed getters and setters
 * through getAttrInvokeAccessor and setAttrInvokeAccessor. Most setters store the attribute and
 * also put the value into the transaction, either under a profile name through _saveProfile or
 * under a fixed key, so code sharing that transaction can read the chosen preferences. The getters
 * for preferred language, time zone, encoding, accessibility and currency skip the row's attribute
 * and read the profile store of the transaction's apps context. The other getters return the
 * stored attribute.
 */
package oracle.apps.fnd.preferences.server;

import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class PreferencesVORowImpl extends OAViewRowImpl
{
  /**
   * getAttributeInternal and setAttributeInternal address attributes by these positions, and both
   * accessor switches dispatch on them, so each value must stay aligned with the attribute order
   * the framework holds for this row.
   */
  protected static final int DATEFORMATMASK = 0;
  protected static final int NLSNUMERICCHARACTERS = 1;
  protected static final int NLSTERRITORY = 2;
  protected static final int NOTIFSW = 3;
  protected static final int TIMEZONE = 4;
  protected static final int ENCODING = 5;
  protected static final int ACCESSIBILITY = 6;
  protected static final int CURRENCY = 7;
  protected static final int PREFERREDLANGUAGE = 8;
  protected static final int LANG2 = 9;
  protected static final int NLSLANGUAGE = 10;
  protected static final int KNOWNAS = 11;
  protected static final int LANGUAGECODE = 12;
  protected static final int MAILPREF = 13;
  protected static final int NLSDATELANGUAGE = 14;
  protected static final int USERID = 15;

  public static final String RCS_ID="$Header: PreferencesVORowImpl.java 120.7 2006/06/18 21:53:31 opsuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.preferences.server");

  // Utility statics and methods
  private static final String _PROFILE = "Profile ";
  private static final String _SPACE = " ";
  private static final String _NO_VALUE = "";
  private static final String _YES = "Y";

  // Return Value of profile
  private String _getProfile(String pName)
  {
    // Each call reaches the profile store through the current transaction's apps context; nothing
    // is cached in the row, so repeated getter calls repeat the lookup.
    OADBTransactionImpl txn = (OADBTransactionImpl)getApplicationModule().getTransaction();
    ProfileStore _profileStore = txn.getAppsContext().getProfileStore ();
    return _profileStore.getProfile(pName);
  }

  // Magic string constants
  private static final String _KNOWNAS = "_KNOWNAS";
  /**
   * Transaction keys for values that are not profiles: KnownAs, Mailpref and Lang2 are put under
   * these.
   */
  private static final String _NEW_NOTIF = "_NEW_NOTIF";
  private static final String _NEW_ICX_SESSIONS_LANG = "_NEW_ICX_SESSIONS_LANG";

  /**
   * Profile names used both to read values in the getters and to save them in the setters.
   */
  private static final String _CLIENT_TIMEZONE_ID = "CLIENT_TIMEZONE_ID";
  private static final String _FND_NATIVE_CLIENT_ENCODING = "FND_NATIVE_CLIENT_ENCODING";

  private static final String _ICX_PREFERRED_CURRENCY = "ICX_PREFERRED_CURRENCY";
  /**
   * setCurrency writes the same value under both currency profile names.
   */
  private static final String _JTF_PROFILE_DEFAULT_CURRENCY = "JTF_PROFILE_DEFAULT_CURRENCY";
  private static final String _ICX_ACCESSIBILITY_FEATURES = "ICX_ACCESSIBILITY_FEATURES";

  /**
   * Of these NLS profile names, only _ICX_LANGUAGE is also read back, by getPreferredLanguage; the
   * other three are only written.
   */
  private static final String _ICX_LANGUAGE = "ICX_LANGUAGE";
  private static final String _ICX_DATE_FORMAT_MASK = "ICX_DATE_FORMAT_MASK";
  private static final String _ICX_NUMERIC_CHARACTERS = "ICX_NUMERIC_CHARACTERS";
  private static final String _ICX_TERRITORY = "ICX_TERRITORY";

  // Stores the value under the profile name in the transaction;
  // a null value is stored as an empty string.
  private void _saveProfile(String pName, String value)
  {
    OADBTransactionImpl txn = (OADBTransactionImpl)getApplicationModule().getTransaction();
    // Converting null means a reader of the transaction sees "" rather than null; for example,
    // setTimeZone(null) leaves "" under CLIENT_TIMEZONE_ID.
    if (value == null)
      value = "";
    txn.putValue(pName, value );
  }

  // -----------------------------
  //  Set methods for each profile but not for primary key
  // -----------------------------

  // The date format mask, numeric characters and territory are also
  // saved as profile values in the transaction.
  public void setDateFormatMask(String value)
  {
    // The attribute is set before the profile is saved, so if setAttributeInternal throws, the
    // transaction value is left unchanged.
    setAttributeInternal(DATEFORMATMASK, value);
    _saveProfile(_ICX_DATE_FORMAT_MASK, value);
  }

  public void setNlsNumericCharacters(String value)
  {
    setAttributeInternal(NLSNUMERICCHARACTERS, value);
    _saveProfile(_ICX_NUMERIC_CHARACTERS, value);
  }
  public void setNlsTerritory(String value)
  {
    setAttributeInternal(NLSTERRITORY, value);
    _saveProfile(_ICX_TERRITORY, value);
  }

  // PreferredLanguage
  public String getPreferredLanguage()
  {
    // Reads the ICX_LANGUAGE profile, not the PREFERREDLANGUAGE attribute, so the value
    // setPreferredLanguage stores in the row is not what this returns.
    return _getProfile(_ICX_LANGUAGE);
  }

  public void setPreferredLanguage(String value)
  {
    setAttributeInternal(PREFERREDLANGUAGE, value);
    _saveProfile(_ICX_LANGUAGE, value);
  }

  // setTimeZone
  public String getTimeZone()
  {
    // Like getPreferredLanguage, this returns the profile store's value and ignores the TIMEZONE
    // attribute.
    String value = _getProfile(_CLIENT_TIMEZONE_ID);
    return value;
  }

  public void setTimeZone(String value)
  {
    setAttributeInternal(TIMEZONE, value);
    _saveProfile(_CLIENT_TIMEZONE_ID, value);
  }

  // setEncoding
  public String getEncoding()
  {
    // Returns the encoding profile, not the ENCODING attribute held by the row.
    return _getProfile(_FND_NATIVE_CLIENT_ENCODING);
  }

  public void setEncoding(String value)
  {
    setAttributeInternal(ENCODING, value);
    _saveProfile(_FND_NATIVE_CLIENT_ENCODING, value);
  }

  // setAccessibility Features
  public String getAccessibility()
  {
    // Returns the accessibility profile, not the ACCESSIBILITY attribute held by the row.
    return _getProfile(_ICX_ACCESSIBILITY_FEATURES);
  }

  public void setAccessibility(String value)
  {
    setAttributeInternal(ACCESSIBILITY, value);
    _saveProfile(_ICX_ACCESSIBILITY_FEATURES, value);
  }

  // setCurrency
  public String getCurrency()
  {
    // Only ICX_PREFERRED_CURRENCY is read, although setCurrency also writes
    // JTF_PROFILE_DEFAULT_CURRENCY.
    String value = _getProfile(_ICX_PREFERRED_CURRENCY);
    return value;
  }

  public void setCurrency(String value)
  {
    setAttributeInternal(CURRENCY, value);
    _saveProfile(_ICX_PREFERRED_CURRENCY, value);
    // With a null value both currency names receive "", since _saveProfile converts null for each
    // call.
    _saveProfile(_JTF_PROFILE_DEFAULT_CURRENCY, value);
  }

  // setMailpref
  public void setMailpref(String value)
  {
    // The null-to-"" rule of _saveProfile is repeated here inline, but under the _NEW_NOTIF key
    // rather than a profile name.
    setAttributeInternal(MAILPREF, value);
    OADBTransaction txn =
    (OADBTransaction)getApplicationModule().getTransaction();
    if (value == null)
      value = "";
    txn.putValue(_NEW_NOTIF, value );
  }

  // KnownAs
  public void setKnownAs(String value)
  {
    // Handled like setMailpref: null becomes "" before the value is put under the _KNOWNAS key.
    setAttributeInternal(KNOWNAS, value);
    OADBTransaction txn =
    (OADBTransaction)getApplicationModule().getTransaction();
    if (value == null)
      value = "";
    txn.putValue(_KNOWNAS, value );
  }

  // -----------------------------
  //  Getter methods for all attributes
  // -----------------------------

  public String getDateFormatMask()
  {
    // Unlike the profile-backed getters above, these three return the row attribute, so they give
    // back what their setters stored.
    return (String)getAttributeInternal(DATEFORMATMASK);
  }

  public String getNlsNumericCharacters()
  {
    return (String)getAttributeInternal(NLSNUMERICCHARACTERS);
  }
  public String getNlsTerritory()
  {
    return (String)getAttributeInternal(NLSTERRITORY);
  }
  public String getNotifSw()
  {
    return (String)getAttributeInternal(NOTIFSW);
  }
  /**
   * NotifSw stays in the row only. NlsLanguage, NlsDateLanguage, LanguageCode and UserId are the
   * same: their setters put nothing into the transaction.
   */
  public void setNotifSw(String value)
  {
    setAttributeInternal(NOTIFSW, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
    AttributeDefImpl attrDef) throws Exception
  {
    // Indices not listed fall through to the superclass; every index from 0 to 15 has a case here.
    switch (index)
    {
      case DATEFORMATMASK:
        return getDateFormatMask();
      case NLSNUMERICCHARACTERS:
        return getNlsNumericCharacters();
      case NLSTERRITORY:
        return getNlsTerritory();
      case NOTIFSW:
        return getNotifSw();
      // These five cases return profile values from getters that never read the attribute slot, so
      // the row reports the profile store's values for them.
      case TIMEZONE:
        return getTimeZone();
      case ENCODING:
        return getEncoding();
      case ACCESSIBILITY:
        return getAccessibility();
      case CURRENCY:
        return getCurrency();
      case PREFERREDLANGUAGE:
        return getPreferredLanguage();
      case LANG2:
        return getLang2();
      case NLSLANGUAGE:
        return getNlsLanguage();
      case KNOWNAS:
        return getKnownAs();
      case LANGUAGECODE:
        return getLanguageCode();
      case MAILPREF:
        return getMailpref();
      case NLSDATELANGUAGE:
        return getNlsDateLanguage();
      case USERID:
        return getUserId();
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
    // LANGUAGECODE has no case here, so a set by index 12 goes to super.setAttrInvokeAccessor
    // rather than setLanguageCode.
    switch (index)
    {
      case DATEFORMATMASK:
        setDateFormatMask((String)value);
        return;
      case NLSNUMERICCHARACTERS:
        setNlsNumericCharacters((String)value);
        return;
      case NLSTERRITORY:
        setNlsTerritory((String)value);
        return;
      case NOTIFSW:
        setNotifSw((String)value);
        return;
      case TIMEZONE:
        setTimeZone((String)value);
        return;
      case ENCODING:
        setEncoding((String)value);
        return;
      case ACCESSIBILITY:
        setAccessibility((String)value);
        return;
      case CURRENCY:
        setCurrency((String)value);
        return;
      case PREFERREDLANGUAGE:
        setPreferredLanguage((String)value);
        return;
      case LANG2:
        setLang2((String)value);
        return;
      case NLSLANGUAGE:
        setNlsLanguage((String)value);
        return;
      case KNOWNAS:
        setKnownAs((String)value);
        return;
      case MAILPREF:
        setMailpref((String)value);
        return;
      case NLSDATELANGUAGE:
        setNlsDateLanguage((String)value);
        return;
      case USERID:
        // UserId is the only non-String attribute; any value not of oracle.jbo.domain.Number fails
        // this cast with a ClassCastException.
        setUserId((oracle.jbo.domain.Number)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets the attribute value for Lang2, using the alias name Lang2
   */
  public String getLang2()
  {
    return (String)getAttributeInternal(LANG2);
  }

  /**
   * Sets <code>value</code> as the attribute value for Lang2
   */
  public void setLang2(String value)
  {
    // Unlike setMailpref and setKnownAs, this setter passes the value to putValue without first
    // turning null into "".
    setAttributeInternal(LANG2, value);
    OADBTransaction txn =
    (OADBTransaction)getApplicationModule().getTransaction();
    txn.putValue(_NEW_ICX_SESSIONS_LANG, value );
  }

  /**
   * Gets the attribute value for NlsLanguage, using the alias name NlsLanguage
   */
  public String getNlsLanguage()
  {
    return (String)getAttributeInternal(NLSLANGUAGE);
  }

  /**
   * Sets <code>value</code> as the attribute value for NlsLanguage
   */
  public void setNlsLanguage(String value)
  {
    // Only the row attribute changes; forceNLSContext-style consumers must read it from the row,
    // since nothing is put into the transaction.
    setAttributeInternal(NLSLANGUAGE, value);
  }

  /**
   * Gets the attribute value for KnownAs, using the alias name KnownAs
   */
  public String getKnownAs()
  {
    return (String)getAttributeInternal(KNOWNAS);
  }

  public String getMailpref()
  {
    return (String)getAttributeInternal(MAILPREF);
  }

  public String getNlsDateLanguage()
  {
    return (String)getAttributeInternal(NLSDATELANGUAGE);
  }

  public void setNlsDateLanguage(String value)
  {
    // Kept in the row only; NLS_DATE_LANGUAGE handling elsewhere does not read this attribute.
    setAttributeInternal(NLSDATELANGUAGE, value);
  }

  /**
   * Gets the attribute value for LanguageCode, using the alias name LanguageCode
   */
  public String getLanguageCode()
  {
    return (String)getAttributeInternal(LANGUAGECODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for LanguageCode
   */
  public void setLanguageCode(String value)
  {
    // Reached only by direct calls, since setAttrInvokeAccessor has no case for LANGUAGECODE.
    setAttributeInternal(LANGUAGECODE, value);
  }

  /**
   * Gets the attribute value for UserId
   */
  public oracle.jbo.domain.Number getUserId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(USERID);
  }

  /**
   * Sets <code>value</code> as the attribute value for UserId
   */
  public void setUserId(oracle.jbo.domain.Number value)
  {
    // No transaction value is written for UserId.
    setAttributeInternal(USERID, value);
  }
}
