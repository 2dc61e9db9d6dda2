/*
 * Builds the backslash-separated address of an object from its parent chain, and keeps per object
 * a name, a base class type, a class type that defaults to the base type, and an optional parent.
 * Properties are built lazily on first read, starting with a Name entry that subclasses can extend
 * through initProperties and addProperty. Newly added children are kept in an EESHssChildren list,
 * where deleting a child only sets its deleted flag until commit. commitChange maps a numeric
 * persist action to one of the commit hooks, and each hook throws a not-implemented exception
 * unless a subclass overrides it.
 */
package com.brinera.ap.ees;

import com.brinera.ap.APException;
import com.brinera.ap.ralnetia.NameHelper;
import com.brinera.utility.Level;

import java.util.Vector;

public abstract class EESHssObject
{
	// protected members
	protected EESHssSession		m_rSession;				// session object (not new(...))
	private String			m_rstName;			// name (not pre-set)
	private String			m_rstBaseClassType;		// entry type (base class type; i.e. Array DB would be Mem (member), pre-set)
	private String			m_rstClassType;			// class type (sub class type; i.e. Array DB would be Dim (dimension), default set to be the same as base class type)
	private EESHssObject		m_rParent;			// parent (potentially null)
	protected Vector		m_rvProperties;		// list of properties (lazy)
	protected EESHssChildren	m_rNewChildren;			// list of new children
	private boolean			m_bDeleted;			// deleted, but not yet committed

	protected class EESHssProperty
	{
		// private members
		private String	m_rstName;
		private String	m_rstValue;

		protected EESHssProperty(String rstName, String rstValue)
		{
			m_rstName = rstName;
			m_rstValue = rstValue;
		}
		protected String getName()
		{
			return m_rstName;
		}
		protected String getValue()
		{
			return m_rstValue;
		}
	}

	/**
	 * Ordered list of children with a forward-only read cursor and name lookups by base class
	 * type.
	 */
	protected class EESHssChildren
	{
		/**
		 * Read position for getNextChild; it starts at 0 and only moves forward, so the list can
		 * be walked once.
		 */
		int		m_iCursor;
		Vector		m_rvChildren;
		boolean		m_bCaseSensitive;

		public EESHssChildren(boolean bCaseSensitive)
		{
			m_iCursor = 0;
			m_rvChildren = new Vector(5,5);
			m_bCaseSensitive = bCaseSensitive;
		}
		protected void addChild(IEESHssObject rObject)
		{
			m_rvChildren.addElement(rObject);
		}
		/**
		 * No bounds check: test gotLastChild first, because reading past the end makes
		 * Vector.elementAt throw ArrayIndexOutOfBoundsException.
		 */
		protected IEESHssObject getNextChild()
		{
			return (IEESHssObject) m_rvChildren.elementAt(m_iCursor++);
		}

		protected boolean gotLastChild()
		{
			return (m_iCursor == m_rvChildren.size());
		}
		protected IEESHssObject getChild(String rstName, String rstType)
		{
			// last matching child that is not marked deleted
			IEESHssObject rObject = null;
			// Type SV is always compared ignoring case; every other type follows the flag given to
			// the constructor.
			boolean bCaseSensitive = (rstType.equals("SV")) ? (false) : (m_bCaseSensitive);
			// The loop never breaks, so among several live matches the later one wins, and deleted
			// ones are skipped; a name deleted and then added again resolves to the newer object.
			for (int i=0; i<m_rvChildren.size(); i++)
			{
				// The cast requires every child to extend EESHssObject, although addChild accepts
				// any IEESHssObject.
				EESHssObject rChildObject = (EESHssObject) m_rvChildren.elementAt(i);
				if ((rstType.equals(rChildObject.getBaseClassType())) && (equalNames(rChildObject.getName(), rstName, bCaseSensitive)))
					if ((! rChildObject.isDeleted()))
						rObject = (IEESHssObject) rChildObject;
			}
			return rObject;
		}
		protected IEESHssObject getFirst(String rstName, String rstType)
		{
			IEESHssObject rObject = null;
			boolean bCaseSensitive = (rstType.equals("SV")) ? (false) : (m_bCaseSensitive);
			for (int i=0; i<m_rvChildren.size(); i++)
			{
				EESHssObject rChildObject = (EESHssObject) m_rvChildren.elementAt(i);

				String rstChildSimpleName = rChildObject.getName();
				// When the session allows non-unique member names, the stored name is reduced by
				// NameHelper.getSimpleName, and the query name is compared with that reduced form.
				if (EESHssObject.this.m_rSession.isNonUniqueMemberNamesSupported())
					rstChildSimpleName = NameHelper.getSimpleName(rstChildSimpleName);
				// Unlike getChild, deleted children are not skipped and the first match is
				// returned.
				if ((rstType.equals(rChildObject.getBaseClassType())) && (equalNames(rstChildSimpleName, rstName, bCaseSensitive)))
				{
					rObject = (IEESHssObject) rChildObject;
					break; // first only
				}
			}
			return rObject;
		}
		protected boolean deleteChild(EESHssObject rObject)
		{
			// The object stays in the vector with only its deleted flag set, so getChild stops
			// returning it while getFirst still can.
			boolean bFound = m_rvChildren.contains(rObject);
			if (bFound)
				rObject.setDeleted();
			return bFound;
		}
	}

	/**
	 * Pending relocations, read back in insertion order; m_iCursor starts at 0 by default, and
	 * getNextMove has no bounds check.
	 */
	protected class EESHssMoves
	{
		int		m_iCursor;
		Vector		m_rvLocations;

		protected EESHssMoves()
		{
			m_rvLocations = new Vector(3,3);
		}
		protected void addMove(int iPositionType, Object rSiblingOrParent)
		{
			m_rvLocations.addElement(new EESHssNewLocation(iPositionType,rSiblingOrParent));
		}
		protected EESHssNewLocation getNextMove()
		{
			return (EESHssNewLocation) m_rvLocations.elementAt(m_iCursor++);
		}
	}

	protected class EESHssNewLocation
	{
		int m_iPositionType;
		Object m_rSiblingOrParent;

		protected EESHssNewLocation(int iPositionType, Object rSiblingOrParent)
		{
			m_iPositionType = iPositionType;
			m_rSiblingOrParent = rSiblingOrParent;
		}
	}

	// constructor
	public EESHssObject
	(
		EESHssSession	rSession,
		EESHssObject	rParent,
		String		rstName,
		String		rstBaseClassType
	) {
		m_rSession = rSession;
		m_rParent = rParent;
		m_rstName = rstName;
		m_rstBaseClassType = rstBaseClassType;
		m_rstClassType = rstBaseClassType; // default only
		m_rvProperties = null; // lazy
		m_rNewChildren = null;
		m_bDeleted = false;
	}

	// public methods

	public String getName()
	{
		return m_rstName;
	}
	/**
	 * Each level adds its base type and escaped name, so a root App named Sample with a child Cube
	 * named Basic gives App\Sample\Cube\Basic.
	 */
	public String getPath()
	{
		if (m_rParent != null)
			return m_rParent.getPath() + '\\' + m_rstBaseClassType + '\\' + escapeName();
		else
			return m_rstBaseClassType + '\\' + escapeName();
	}
	public String getClassType()
	{
		return m_rstClassType;
	}
	public IEESHssObject getParent()
	{
		return (IEESHssObject) m_rParent;
	}
	public int getPropertyCount()
		throws APException
	{
		// The first call builds the list, so the count includes the Name entry when a name is set.
		if (m_rvProperties == null) initProperties();
		return m_rvProperties.size();
	}
	public void getPropertyValue(int iIndex, String arstName[], String arstValue[])
		throws APException
	{
		// Only index 0 of each out array is written; a bad index, a null array or an empty array
		// is wrapped in session error 1073, keeping the original cause.
		if (m_rvProperties == null) initProperties();
		try
		{
			arstName[0] = ((EESHssProperty) m_rvProperties.elementAt(iIndex)).getName();
			arstValue[0] = ((EESHssProperty) m_rvProperties.elementAt(iIndex)).getValue();
		}
		catch (Exception x)
		{
			throw m_rSession.createEESHssException("1073",x,x.getMessage());
		}
	}
	public int executeAction(Object ohTransaction, String rstAction, String rstParams, String arstResults[])
		throws APException
	{
		// By default every action is rejected; subclasses override to support their own actions.
		throw new EESHssNotImplException(null, getClass().getName() + ".executeAction(...)");
	}
	public void close()
		throws APException
	{}

	public void closeObjectQueryCursor()
		throws APException
	{}

	public String getBaseClassType()
	{
		return m_rstBaseClassType;
	}

	// protected methods

	protected void setName(String rstName)
	{
		m_rstName = rstName;
	}
	protected void setClassType(String rstSubClassType)
	{
		m_rstClassType = rstSubClassType;
	}
	/**
	 * This replaces any existing list, so calling it again drops properties added earlier; Name is
	 * added only when a name is set.
	 */
	protected void initProperties()
		throws APException
	{
		m_rvProperties = new Vector(10,5);
		if (m_rstName != null)
			addProperty("Name",m_rstName);
	}
	protected void addProperty(String rstName, String rstValue)
	{
		m_rvProperties.addElement(new EESHssProperty(rstName,rstValue));
	}

	protected String escapeName()
	{
		if (m_rstName == null)
			return "";

		// Names without a backslash or '|' are returned unchanged.
		if ((m_rstName.indexOf(EESHssObjectPathParser.DELIMITERS[0]) == -1) &&
			(m_rstName.indexOf(EESHssObjectPathParser.DELIMITERS[1]) == -1))
			return m_rstName;

		StringBuffer rBuffer = new StringBuffer();
		char ach[] = m_rstName.toCharArray();
		for (int i=0; i<ach.length; i++)
		{
			for (int j=0; j<EESHssObjectPathParser.DELIMITERS.length; j++)
			{
				if (ach[i] == EESHssObjectPathParser.DELIMITERS[j])
				{
					// Each delimiter gets a backslash in front, so a|b becomes a\|b and a\b
					// becomes a\\b, which the path parser's name reading turns back into the
					// original.
					rBuffer.append(EESHssObjectPathParser.ESCAPE_CHAR);
					break;
				}
			}
			rBuffer.append(ach[i]);
		}
		return rBuffer.toString();
	}

	public String toString()
	{
		return getPath();
	}

	// persist-related methods

	public void commitChanges()
		throws APException
	{
		throw new EESHssNotImplException(null, getClass().getName() + ".commitChanges(...)");
	}
	public void commitChange(int iPersistAction)
		throws APException
	{
		// The label is used only for the debug log; codes other than 1, 3 and 5 are logged as
		// MODIFY.
		String rstAction = "MODIFY";
		switch (iPersistAction)
		{
		case 1:
			rstAction = "CREATE";
			break;
		case 3:
			rstAction = "DELETE";
			break;
		case 5:
			rstAction = "MOVE";
			break;
		}
		m_rSession.logDriverMessage(12, Level.DEBUG, getName() + " executing action " + rstAction);

		// Code 2 maps to the property hook; a code outside 1, 2, 3 and 5 is logged but calls no
		// hook.
		switch (iPersistAction)
		{
		case 1:
			commitCreateObject();
			break;
		case 3:
			commitDeleteObject();
			break;
		case 2:
			commitNewPropertyValues();
			break;
		case 5:
			commitNewPosition();
			break;
		}
	}
	public void commitDeleteObject()
		throws APException
	{
		throw new EESHssNotImplException(null, getClass().getName() + ".commitDeleteObject(...)");
	}
	public void commitCreateObject()
		throws APException
	{
		throw new EESHssNotImplException(null, getClass().getName() + ".commitCreateObject(...)");
	}
	public void commitNewPropertyValues()
		throws APException
	{
		throw new EESHssNotImplException(null, getClass().getName() + ".commitNewPropertyValues(...)");
	}
	public void commitNewPosition()
		throws APException
	{
		throw new EESHssNotImplException(null, getClass().getName() + ".commitNewPosition(...)");
	}
	protected void clearWritableRefs()
		throws APException
	{
		/* default implementation */
		throw new EESHssNotImplException(null, getClass().getName() + ".clearWritableRefs(...)");
	}

	protected static boolean equalNames(String rstName1, String rstName2, boolean bCaseSensitive)
	{
		if (bCaseSensitive)
			return rstName1.equals(rstName2);
		else
			return rstName1.equalsIgnoreCase(rstName2);
	}
	protected boolean equalsName(String rstName, boolean bCaseSensitive)
	{
		if (bCaseSensitive)
			return getName().equals(rstName);
		else
			return getName().equalsIgnoreCase(rstName);
	}
	/**
	 * m_rNewChildren is null from the constructor until it is set, so without it lookups return
	 * null and deletes return false.
	 */
	protected IEESHssObject getNewChild(String rstName, String rstType)
	{
		return (m_rNewChildren == null) ? (null) : (m_rNewChildren.getChild(rstName,rstType));
	}
	protected boolean deleteNewChild(EESHssObject rObject)
	{
		return (m_rNewChildren == null) ? (false) : (m_rNewChildren.deleteChild(rObject));
	}
	protected void setDeleted()
	{
		m_bDeleted = true;
	}
	protected boolean isDeleted()
	{
		return m_bDeleted;
	}
	protected boolean isTransaction()
	{
		return (m_rSession.getTransaction() != null);
	}

	// splits parameters separated by '?'
	protected static Vector parseActionParameters(String rstParams)
	{
		// Splits on each '?', keeping empty pieces between adjacent marks.
		Vector rv = new Vector();
		int iStartPos = 0;
		for (int i=0; i < rstParams.length(); i++)
		{
			if (rstParams.charAt(i) == '?')
			{
			        // store find
				String rst = rstParams.substring(iStartPos,i);
				iStartPos = i + 1; // adjust position past '?' w/o payload
				rv.addElement(rst);
			}
		}
		// Text after the last '?' is added only when non-empty, so a?b gives [a, b], a??b gives
		// [a, , b], a? gives [a] and an empty string gives an empty vector.
		if (iStartPos < rstParams.length())
		{
			String rst = rstParams.substring(iStartPos,rstParams.length());
			rv.addElement(rst);
		}
		return rv;
	}
}
