/*
 * Extends a column Selector with per-column multidimensional settings: a level or a generation, a
 * list of chosen members, and a list of member drill-down ranges. Each kind is kept in a Vector
 * indexed by column position. The settings come either from the setters or from four PropertySheet
 * entries parsed by setMDAttributes, which checks column indices against the columns already
 * included, so columns must be added first. A private cursor, m_tokenString, carries the
 * brace-group parsing state between nextToken calls. clearColumns resets the per-column data
 * together with the inherited columns.
 */
package com.garsaza.access;

import com.garsaza.comutil.PropertySheet;

import java.io.IOException;
import java.io.Serializable;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.Vector;

public class MDSelector extends Selector implements Serializable
{

  static private final String classname = MDSelector.class.getName();

  /**
   * Property keys read by setMDAttributes; each value is a run of {...} groups, one setting per
   * group.
   */
  static private final String LEVELS_PROP = "MDSelector.Levels";
  static private final String GENERATIONS_PROP = "MDSelector.Generations";
  static private final String MEMBERS_PROP = "MDSelector.Members";
  static private final String DRILLDOWN_PROP = "MDSelector.MemberDrillDown";

  /**
   * Cursor for nextToken: the text not yet consumed, or null once tokenizing has ended.
   */
  private String m_tokenString = null;
  /**
   * Per-column Integer holding either a level as given or a generation stored negated; slots never
   * set are null.
   */
  private Vector m_levels;
  private Vector m_members;
  /**
   * Per-column MemberDrillDownInfos; unlike the member lists, these accumulate across calls.
   */
  private Vector m_membersWithLevel;
  private Connection m_connection;


  /**
   * Leaves the per-column vectors null, so the column setters and clearColumns need an instance
   * built with a Connection.
   */
  public MDSelector()
  {
    super();
  }

  public MDSelector(
    Connection  pConnection
  ) throws DataAccessException
  {
    m_levels = new Vector();
    m_members = new Vector();
    m_membersWithLevel = new Vector();
    m_connection = pConnection;
  }

  public MDSelector(
    Connection connection,
    Selector pSelector,
    PropertySheet propertySheet
  ) throws DataAccessException
  {
    this(connection);

    // Columns are copied before the properties are parsed because setMDAttributes rejects any
    // index at or past getColumnsCount.
    setObject(pSelector.getObject());
    int count = pSelector.getColumnsCount();
    for (int i = 0;i < count;i++) {
      includeColumn(pSelector.getColumn(i));
    }
    if (propertySheet != null) {
      setMDAttributes(propertySheet);
    }
  }

  // clear all columns
  public void clearColumns() {
    // The settings are keyed by position, so they are dropped with the columns; otherwise a new
    // column at the same index would inherit old settings.
    super.clearColumns();
    m_levels.removeAllElements();
    m_members.removeAllElements();
    m_membersWithLevel.removeAllElements();
  }


  public void setColumnLevel(int columnIndex, int level) {
    // Grows the vector with null slots: setting column 3 on an empty vector gives size 4 with
    // slots 0 to 2 null.
    if (m_levels.size() <= columnIndex) {
      m_levels.setSize(columnIndex+1);
    }
    m_levels.setElementAt(new Integer(level), columnIndex);
  }

  // Generations share the levels vector and are stored as negative values.
  public void setColumnGeneration(int columnIndex, int generation) {
    if (m_levels.size() <= columnIndex) {
      m_levels.setSize(columnIndex+1);
    }
    // Stored negated so one slot can tell level from generation: generation 2 becomes -2. Level
    // and generation overwrite each other, and a generation of 0 is stored as 0 and reads back as
    // level 0.
    m_levels.setElementAt(new Integer(-generation), columnIndex);
  }

  /**
   * Returns -1 for an index past the end, an unset slot, or a slot holding a generation.
   */
  public int getColumnLevel(int columnIndex) {
    if (m_levels.size() <= columnIndex) {
      return -1;
    }
    Integer l =  (Integer)m_levels.elementAt(columnIndex);
    if (l == null) return -1;
    int ll = l.intValue();
    if (ll < 0) return -1;
    return ll;
  }

  public int getColumnGeneration(int columnIndex) {
    if (m_levels.size() <= columnIndex) {
      return -1;
    }
    Integer l =  (Integer)m_levels.elementAt(columnIndex);
    if (l == null) return -1;
    int ll = l.intValue();
    if (ll >= 0) return -1;
    // Undoes the negation: a stored -2 gives generation 2.
    return -ll;
  }

  public void setColumnMembers(int columnIndex, SchemaObjectColumns members) {
    if (m_members.size() <= columnIndex) {
      m_members.setSize(columnIndex+1);
    }
    // Replaces any members set earlier for this column.
    m_members.setElementAt(members, columnIndex);
  }

  public void setColumnMembers(int columnIndex, String[] members) {
    SchemaObjectColumns membersVector = new SchemaObjectColumns();
    for (int i = 0; i < members.length; i++) {
      // Each name becomes a VARCHAR2 SchemaObjectColumn sized to the name's length, e.g. "East"
      // gets size 4.
      membersVector.add(new SchemaObjectColumn(null, members[i], 1, 0,
	"VARCHAR2", members[i].length(), 0, 0, ""));
    }
    setColumnMembers(columnIndex, membersVector);
  }

  public void setColumnMembers(int columnIndex, String[] members, String[]
  dbtypes) {
    SchemaObjectColumns membersVector = new SchemaObjectColumns();
    for (int i = 0; i < members.length; i++) {
      // dbtypes is read in step with members and must be at least as long.
      membersVector.add(new SchemaObjectColumn(null, members[i], 1, 0,
	dbtypes[i], members[i].length(), 0, 0, ""));
    }
    setColumnMembers(columnIndex, membersVector);
  }

  public void addColumnMemberDrillDownInfo(int columnId,
    SchemaObjectColumn member, int beginGeneration, int endGeneration) {

    if (m_membersWithLevel.size() <= columnId) {
      m_membersWithLevel.setSize(columnId+1);
    }

    MemberDrillDownInfo levelInfo = new MemberDrillDownInfo(member,
      beginGeneration, endGeneration);

    // The column's list is created on first use and appended to after that.
    MemberDrillDownInfos list = (MemberDrillDownInfos)m_membersWithLevel.elementAt(columnId);
    if (list == null) {
      list = new MemberDrillDownInfos();
    }
    list.addElement(levelInfo);
    m_membersWithLevel.setElementAt(list, columnId);
  }

  public void addColumnMemberDrillDownInfo(int columnId, String member,
    int beginGeneration, int endGeneration) {

    SchemaObjectColumn column = new SchemaObjectColumn(null, member, 1, 0,
      "VARCHAR2", member.length(), 0, 0, "");
    addColumnMemberDrillDownInfo(columnId, column, beginGeneration,
      endGeneration);
  }

  /**
   * Null when the index is past the end or the column never got members.
   */
  public SchemaObjectColumns getColumnMembers(int columnId) {
    if (m_members.size() <= columnId) {
      return null;
    }
    return (SchemaObjectColumns)m_members.elementAt(columnId);
  }

  public MemberDrillDownInfos getColumnMemberDrillDownInfo(int columnId) {
    if (m_membersWithLevel.size() <= columnId) {
      return null;
    }
    return (MemberDrillDownInfos)m_membersWithLevel.elementAt(columnId);
  }

  // Returns the next "{...}" token; a non-null argument restarts tokenizing on that string.
  private String nextToken(String str) {
    if (str != null)
      m_tokenString = str;
    String token = null;
    if ((m_tokenString != null) && (m_tokenString.length() > 0)) {
      int ind1 = m_tokenString.indexOf("{");
      int ind2 = -1;
      if (ind1 >= 0)
        ind2 = m_tokenString.indexOf("}", ind1+1);
      // A missing "{" or an unmatched one ends tokenizing by clearing the cursor.
      if ((ind1 >= 0) && (ind2 >= 0)) {
        token = m_tokenString.substring(ind1+1, ind2);
        m_tokenString = m_tokenString.substring(ind2+1);
      }
      else
        m_tokenString = null;
    }
    return token;
  }

  public void setMDAttributes(PropertySheet propertySheet)
  throws DataAccessException
  {
    String levels = propertySheet.getProperty(LEVELS_PROP);
    String generations = propertySheet.getProperty(GENERATIONS_PROP);
    String members = propertySheet.getProperty(MEMBERS_PROP);
    String drilldown = propertySheet.getProperty(DRILLDOWN_PROP);

    // Read once; every index in every property is checked against this count.
    int columnsCount = getColumnsCount();

    if ((levels != null) && (levels.length() > 0))
    {
      String token;
      while ((token = nextToken(levels)) != null) {
        // The property string is passed only on the first call, which resets the cursor; nulling
        // it makes later calls continue from the cursor.
        levels = null;
	int ind = token.indexOf(",");
	// Group format is {column,level}: "{0,2}{1,3}" sets level 2 on column 0 and 3 on column 1. A
	// group with no comma, or with the comma first, is skipped silently.
	if (ind > 0) {

	  String strValue = token.substring(0, ind).trim();
	  // This parse sits outside the try, so a non-numeric column index surfaces as an unwrapped
	  // NumberFormatException.
	  int index = (new Integer(strValue)).intValue();
	  if ((index < 0) || (index >= columnsCount)) {
            DataAccessException.rethrow("InvalidColumnIndex",
              new Object[] {classname, "setMDAttributes",
              (new Integer(index)).toString()});
	  }

	  try {
	    strValue = token.substring(ind+1).trim();
	    int intValue = (new Integer(strValue)).intValue();
	    setColumnLevel(index, intValue);
	  }
          catch (Exception e) {
            DataAccessException.rethrow("ParseMDPropertyFailed",
              new Object[] {classname, "setMDAttributes",
              e.getMessage()});
	  }
	}
      }
    }

    // Runs after levels on the same slots, so a column named in both ends up with its generation.
    if ((generations != null) && (generations.length() > 0))
    {
      String token;
      while ((token = nextToken(generations)) != null) {
        generations = null;
	int ind = token.indexOf(",");
	if (ind > 0) {

	  String strValue = token.substring(0, ind).trim();
	  int index = (new Integer(strValue)).intValue();
	  if ((index < 0) || (index >= columnsCount)) {
            DataAccessException.rethrow("InvalidColumnIndex",
              new Object[] {classname, "setMDAttributes",
              (new Integer(index)).toString()});
	  }

	  try {
	    strValue = token.substring(ind+1).trim();
	    int intValue = (new Integer(strValue)).intValue();
	    setColumnGeneration(index, intValue);
	  }
          catch (Exception e) {
            DataAccessException.rethrow("ParseMDPropertyFailed",
              new Object[] {classname, "setMDAttributes",
              e.getMessage()});
	  }
	}
      }
    }

    if ((members != null) && (members.length() > 0))
    {
      // Members are gathered per column first so several groups for one column accumulate. Each
      // filled column then replaces its member list, and columns not named keep their earlier
      // members.
      Vector memberVec = new Vector();
      String token;
      while ((token = nextToken(members)) != null) {
        members = null;
	int ind = token.indexOf(",");
	if (ind > 0) {

	  String strValue = token.substring(0, ind).trim();
	  int index = (new Integer(strValue)).intValue();
	  if ((index < 0) || (index >= columnsCount)) {
            DataAccessException.rethrow("InvalidColumnIndex",
              new Object[] {classname, "setMDAttributes",
              (new Integer(index)).toString()});
	  }

	  if (memberVec.size() <= index) {
            memberVec.setSize(index+1);
	  }

	  try {
	    strValue = token.substring(ind+1).trim();
	    // Drops the first and last characters, expected to be quotes: 0,"East" yields East. A
	    // one-character value throws StringIndexOutOfBoundsException, reported as
	    // ParseMDPropertyFailed. A "}" inside a value ends the group early.
	    strValue = strValue.substring(1, strValue.length()-1);
	    if (memberVec.elementAt(index) == null) {
	      memberVec.setElementAt(new SchemaObjectColumns(), index);
	    }
	    ((SchemaObjectColumns)memberVec.elementAt(index)).add(new 
	      SchemaObjectColumn(null, strValue, 1, 0, 
		"VARCHAR2", strValue.length(), 0, 0, ""));
	  }
          catch (Exception e) {
            DataAccessException.rethrow("ParseMDPropertyFailed",
              new Object[] {classname, "setMDAttributes",
              e.getMessage()});
          }
	}
      }
      for (int i = 0; i < memberVec.size(); i++) {
	SchemaObjectColumns colms = (SchemaObjectColumns)memberVec.elementAt(i);
	if ((colms !=  null) && (colms.size() > 0)) {
	  setColumnMembers(i, colms);
	}
      }
    }

    if ((drilldown != null) && (drilldown.length() > 0))
    {
      Vector drillDowns = new Vector();
      String token;
      while ((token = nextToken(drilldown)) != null) {
        drilldown = null;
	// Drill-down groups look like {0,"Q1",1,3}: commas act as whitespace and double quotes delimit
	// the member name.
	StreamTokenizer tokenizer = new StreamTokenizer(new StringReader(token));
	tokenizer.quoteChar('"');
	tokenizer.whitespaceChars(',',',');

	try {
	  if (tokenizer.nextToken() != StreamTokenizer.TT_NUMBER) {
	    DataAccessException.rethrow("InvalidMDProperty - findIndex",
	      new Object[] {classname, "setMDAttributes", "{" + token + "}"});
	  }
	  // StreamTokenizer yields numbers as double; the cast truncates, so 1.9 becomes 1.
	  int index = (int)tokenizer.nval;
	  if ((index < 0) || (index >= columnsCount)) {
            DataAccessException.rethrow("InvalidMDColumnIndex",
              new Object[] {classname, "setMDAttributes",
              (new Integer(index)).toString()});
	  }

	  // An unquoted member comes back as a word token rather than '"' and is rejected.
	  if (tokenizer.nextToken() != '"') {
	    DataAccessException.rethrow("InvalidMDProperty - find member",
	      new Object[] {classname, "setMDAttributes", "{" + token + "}"});
	  }
	  String member = tokenizer.sval;
	  if (tokenizer.nextToken() != StreamTokenizer.TT_NUMBER) {
	    DataAccessException.rethrow("InvalidMDProperty - find begin gen",
	      new Object[] {classname, "setMDAttributes", "{" + token + "}"});
	  }
	  int beginGen = (int)tokenizer.nval;
	  // The begin generation must be at least 1; the end generation gets no check, not even
	  // against the begin.
	  if (beginGen <= 0) {
	    DataAccessException.rethrow("InvalidMDProperty - find begin gen 2",
	      new Object[] {classname, "setMDAttributes", "{" + token + "}"});
	  }
	  if (tokenizer.nextToken() != StreamTokenizer.TT_NUMBER) {
	    DataAccessException.rethrow("InvalidMDProperty find end gen",
	      new Object[] {classname, "setMDAttributes", "{" + token + "}"});
	  }
	  int endGen = (int)tokenizer.nval;
	  addColumnMemberDrillDownInfo(index, member, beginGen,
	    endGen);
	}
	catch (IOException e) {
          // Only IOException is caught, so whatever the validation calls above throw leaves
          // without being wrapped again.
          DataAccessException.rethrow("ParseMDPropertyFailed",
            new Object[] {classname, "setMDAttributes",
            e.getMessage()});
	}
      }
    }
  }

  /**
   * Typed wrapper over a Vector of MemberDrillDownInfo. As a non-static inner class, each instance
   * refers to its enclosing MDSelector, which serialization writes along with it.
   */
  public class MemberDrillDownInfos implements Serializable {
    Vector list = new Vector();
    public MemberDrillDownInfo elementAt(int i) {
      return (MemberDrillDownInfo)list.elementAt(i);
    }
    public void addElement(MemberDrillDownInfo obj) {
      list.addElement(obj);
    }
    public void removeAllElements() {
      list.removeAllElements();
    }
    public int size() { return list.size(); }
  }


  /**
   * One drill-down entry: a member column with the begin and end generations given for it.
   */
  public class MemberDrillDownInfo implements Serializable {
    public SchemaObjectColumn member;
    public int beginGeneration;
    public int endGeneration;

    MemberDrillDownInfo(SchemaObjectColumn member, 
      int beginGeneration, int endGeneration) {

      this.member = member;
      this.beginGeneration = beginGeneration;
      this.endGeneration = endGeneration;
    }
  }
}
