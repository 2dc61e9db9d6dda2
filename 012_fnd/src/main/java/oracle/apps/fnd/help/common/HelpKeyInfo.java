package oracle.apps.fnd.help.common;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfoFactory;

/**
 * This class represents help tree nodes and links primary keys.
 */
public class HelpKeyInfo extends KeyInfo implements KeyInfoFactory
{
  public static final String RCS_ID = "$Header: HelpKeyInfo.java 120.0 2005/05/07 09:42:31 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.help.common");

  // Table names for FND help tables.
  public static String s_helpTreeTableName = "fnd_help_tree";
  public static String s_helpDocumentTableName = "fnd_help_documents";
  public static String s_helpTargetTableName = "fnd_help_targets";

  // Key attributes.
  private String m_language;
  private String m_parentApplication;
  private String m_parentKey;
  private String m_nodeApplication;
  private String m_nodeKey;
  private String m_previousNodeApplication;
  private String m_previousNodeKey;
  private String m_customLevel;

  // Singleton factory object used to parse the primary key strings.
  private static KeyInfoFactory s_factory;

  /**
   * Constructor setting the initializing values of the class.
   *
   * @param language Language.
   * @param parentApplication Parent Application ID.
   * @param parentKey Parent Key.
   * @param nodeApplication Node Application ID.
   * @param previousNodeApplication Previous Node Application ID.
   * @param nodeKey Node Key.
   * @param previousNodeKey Previous Node Key.
   * @param customLevel Custom Level.
   */
  public HelpKeyInfo(String language,
                     String parentApplication,
                     String parentKey,
                     String nodeApplication,
                     String previousNodeApplication,
                     String nodeKey,
                     String previousNodeKey,
                     String customLevel)
  {
    m_language = language;
    m_parentApplication = parentApplication;
    m_parentKey = parentKey;
    m_nodeApplication = nodeApplication;
    m_previousNodeApplication = previousNodeApplication;
    m_nodeKey = nodeKey;
    m_previousNodeKey = previousNodeKey;
    m_customLevel = customLevel;
  }

  /**
   * Converts a key to a string for processing during transport and
   * storage.
   *
   * @return String reference to the converted key.
   */
  public String toString()
  {
    // Eight fields joined by "|", in the order parseKey reads them. A null field is written as
    // "null", which parseKey reads back as "". Field values must not contain "|", or every later
    // field shifts.
    String string =
      m_language + "|" +
      m_parentApplication + "|" +
      m_parentKey + "|" +
      m_nodeApplication + "|" +
      m_previousNodeApplication + "|" +
      m_nodeKey + "|" +
      m_previousNodeKey + "|" +
      m_customLevel;
    return string;
  }

  /**
   * Converts a key to a string that is the primary key.
   *
   * @return String reference to the converted key.
   */
  public String toPrimaryKeyString()
  {
    // The previous node application and key are left out. Keys that differ only in those fields
    // are equal and hash the same.
    String string =
      m_language + "|" +
      m_parentApplication + "|" +
      m_parentKey + "|" +
      m_nodeApplication + "|" +
      m_nodeKey +"|" +
      m_customLevel;
    return string;
  }

  /**
   * Returns the Language.
   *
   * @return String reference to the language.
   */
  public String getLanguage() { return m_language; }

  /**
   * Returns the Parent Application.
   *
   * @return String reference to Parent Application.
   */
  public String getParentApplication() { return m_parentApplication; }

  /**
   * Returns the Parent Key.
   *
   * @return String reference to Parent Key.
   */
  public String getParentKey() { return m_parentKey; }

  /**
   * Returns the Node Application.
   *
   * @return String reference to Node Application.
   */
  public String getNodeApplication() { return m_nodeApplication; }

  /**
   * Returns the Previous Node Application.
   *
   * @return String reference to Previous Node Application.
   */
  public String getPreviousNodeApplication()
  { return m_previousNodeApplication; }

  /**
   * Returns the Node Key.
   *
   * @return String reference to Node Key.
   */
  public String getNodeKey() { return m_nodeKey; }

  /**
   * Returns the Previous Node Key.
   *
   * @return String reference to Previous Node Key.
   */
  public String getPreviousNodeKey() { return m_previousNodeKey; }

  /**
   * Returns the Custom Level.
   *
   * @return String reference to Custom Level.
   */
  public String getCustomLevel() { return m_customLevel; }

  /**
   * Sets the Parent Application.
   *
   * @param parentApplication Parent Application ID.
   */
  public void setParentApplication(String parentApplication)
  { m_parentApplication = parentApplication; }

  /**
   * Sets the Parent Key.
   *
   * @param parentKey Parent Key.
   */
  public void setParentKey(String parentKey) { m_parentKey = parentKey; }

  /**
   * Sets the Node Key.
   *
   * @param nodeKey Node Key.
   */
  public void setNodeKey(String nodeKey) { m_nodeKey = nodeKey; }

  /**
   * Sets the Previous Node Key.
   *
   * @param previousNodeKey Previous Node Key.
   */
  public void setPreviousNodeKey(String previousNodeKey)
  { m_previousNodeKey = previousNodeKey; }

  /**
   * Sets the Node Application.
   *
   * @param nodeApplication Node Application ID.
   */
  public void setNodeApplication(String nodeApplication)
  { m_nodeApplication = nodeApplication; }

  /**
   * Sets the Previous Node Application.
   *
   * @param previousNodeApplication Previous Node Application ID.
   */
  public void setPreviousNodeApplication(String previousNodeApplication) {
    m_previousNodeApplication = previousNodeApplication; }

  /**
   * Sets the Language.
   *
   * @param language Language.
   */
  public void setLanguage(String language) { m_language = language; }

  /**
   * Sets the Custom Level.
   *
   * @param customLevel Custom Level.
   */
  public void setCustomLevel(String customLevel) { m_customLevel = customLevel; }

  /**
   * Hashing function used to hash help key objects when they are used
   * in hashtables.  This just hashes the primary key String attributes.
   *
   * @return  A hash code value for this object.
   */
  public int hashCode()
  {
    // hashCode and equals both use toPrimaryKeyString, so they stay consistent.
    return toPrimaryKeyString().hashCode();
  }

  /**
   * Compares another object to this one for equality, and returns true
   * if they are equal.  This just compares the key primary key String
   * attributes of both objects.
   *
   * @param obj an object to compare with.
   * @return true if the objects are the same, false otherwise.
   */
  public boolean equals(Object obj)
  {
    if (!(obj instanceof HelpKeyInfo))
      return false;
    HelpKeyInfo key = (HelpKeyInfo) obj;
    // compareTo returning 0 means the two primary key strings are identical.
    return toPrimaryKeyString().compareTo(key.toPrimaryKeyString()) == 0;
  }

  /**
   * Parses a string representing a key into its 8 individual attributes,
   * and returns the key as a key info object.
   *
   * @param keyString The String representing the key.
   * @return The key as a KeyInfo object.
   */
  public KeyInfo parseKey(String keyString)
  {
    // Delimiters are returned as tokens so getNextToken can tell an empty field ("||") from a
    // missing one.
    StringTokenizer st = new StringTokenizer(keyString, "|", true);
    String language = getNextToken(st);
    String parentApplication = getNextToken(st);
    String parentKey = getNextToken(st);
    String nodeApplication = getNextToken(st);
    String previousNodeApplication = getNextToken(st);
    String nodeKey = getNextToken(st);
    String previousNodeKey = getNextToken(st);
    String customLevel = getNextToken(st);
    return new HelpKeyInfo(language,
                           parentApplication,
                           parentKey,
                           nodeApplication,
                           previousNodeApplication,
                           nodeKey,
                           previousNodeKey,
                           customLevel);
  }

  /**
   * Singleton factory method that creates the one factory instance for
   * HelpKeyInfo.
   */
  public static KeyInfoFactory getFactory()
  {
    // The factory instance has all fields null and serves only to call parseKey.
    if (s_factory == null)
      s_factory = new HelpKeyInfo(null, null, null, null, null, null, null,
                                  null);
    return s_factory;
  }

  /**
   * Static method that returns the next token in a string tokenizer.
   * This correctly parses the string representation of the help key
   * class to return "" when two pipes ("||") are adjacent in the input
   * string or when the token is "null".
   *
   * @param st The String tokenizer to get the next token from.
   * @return The next token in the String tokenizer, or null if there
   *         are no more tokens.
   */
  public static String getNextToken(StringTokenizer st)
  {
    // When the input runs out, the remaining fields are null, not "". For example, "US|a" gives
    // language "US", parent application "a" and six nulls. A trailing "|" also leaves the last
    // field null.
    if (st.hasMoreTokens() == false)
      return null;

    String token = st.nextToken();
    // A delimiter where a value should be means the field was empty. It is consumed as that
    // field's separator.
    if (token.compareTo("|") == 0)
      return "";

    // Skip the delimiter following the token.
    if (st.hasMoreTokens())
      st.nextToken();

    // This reverses the "null" that toString writes for a null field. A real value "null" is also
    // read back as "".
    if (token.compareTo("null") == 0)
      return "";
    else
      return token;
  }
}
