/*
 * Resolves a path such as App\Sample\Cube\Basic into session objects by reading alternating type
 * and name tokens with a forward-only cursor. The first type must be Server or App, which binds
 * the session's server or application, and each later pair is resolved through getAssociatedObject
 * on the object bound so far. A '|' switches to data-cell mode on a cube and collects Mem names
 * into the cell's member list. getObjectQueryCursor returns a single or multiple result cursor for
 * reading, while getObject binds one persistable object and can create missing ones in a
 * transaction. The cursor is never reset, so each instance parses its path once.
 */
package com.brinera.ap.ees;

import com.brinera.ap.APException;

import java.util.Vector;

public class EESHssObjectPathParser
{

	public static final char OBJECT_DELIMITER = '\\';
	public static final char DATA_DELIMITER = '|';
	/**
	 * Either character ends a token; isDelimiter and both escapeName methods read this array.
	 */
	public static final char DELIMITERS[] =
	{
		OBJECT_DELIMITER, DATA_DELIMITER
	};
	/**
	 * The escape character is also the object separator, so a backslash is either a separator or,
	 * when another delimiter follows it, an escape; getNextName tells the two apart by looking at
	 * the next character.
	 */
	public static final char ESCAPE_CHAR = '\\';
	/**
	 * Index of the next unread character; it only moves forward, and callers treat a value equal
	 * to the path length as the end of the path.
	 */
	private int m_iCurrentPos;
	/**
	 * Delimiter that ended the last token, '\0' before the first; a '|' here sends both resolvers
	 * into data-cell mode.
	 */
	private char m_cCurrentDelimiter;
	private String m_rstPath;
	private EESHssSession m_rSession;

	public EESHssObjectPathParser(EESHssSession rSession, String rstPath)
	{
		m_iCurrentPos = 0;
		m_cCurrentDelimiter = '\0';
		m_rSession = rSession;
		m_rstPath = rstPath;
	}
	
	public IEESHssObjectQueryCursor getObjectQueryCursor()
        throws APException
    {
        if(m_rstPath == null)
            throw m_rSession.createEESHssException("4005", null, m_rstPath);
        // A leading backslash yields an empty first token, so the type is read again and
        // \App\Sample parses like App\Sample.
        String rstType = getNextName(true);
        if(rstType.length() == 0)
            rstType = getNextName(true);
        // Roots other than Server or App, compared ignoring case, are rejected, and so is a path
        // that ends right after the root type, such as App.
        if((!rstType.equalsIgnoreCase("Server") && !rstType.equalsIgnoreCase("App")) || m_iCurrentPos >= m_rstPath.length())
            throw m_rSession.createEESHssException("4005", null, m_rstPath);
        IEESHssObject rObject = null;
        if(rstType.equalsIgnoreCase("Server"))
        {
            // The name after the root type only moves the cursor; the session's own server is
            // bound whatever it says.
            String rstValue = getNextName(false);
            rObject = m_rSession.getServer();
            // A missing server or a path with no further pairs gives a single cursor, which may
            // hold null.
            if(m_iCurrentPos >= m_rstPath.length() || rObject == null)
                return new EESHssObjectQueryCursorS(rObject);
            do
            {
                if(m_iCurrentPos >= m_rstPath.length())
                    break;
                if(rObject == null)
                    throw m_rSession.createEESHssException("4005", null, m_rstPath);
                rstType = getNextName(true);
                rstValue = getNextName(false);
                // An empty name asks for every object of that type, so App\Sample\Cube\ returns a
                // multiple cursor over all cubes.
                if(rstValue.length() == 0)
                {
                    Vector rv = rObject.getAssociatedObjects(rstType);
                    return new EESHssObjectQueryCursorM(rv);
                }
                rObject = rObject.getAssociatedObject(rstType, rstValue);
            } while(true);
        } else
        {
            String rstValue = getNextName(false);
            rObject = m_rSession.getApplication();
            if(m_iCurrentPos >= m_rstPath.length() || rObject == null)
                return new EESHssObjectQueryCursorS(rObject);
            Vector rvDataMembers = null;
            do
            {
                if(m_iCurrentPos >= m_rstPath.length())
                    break;
                if(rObject == null)
                    throw m_rSession.createEESHssException("4005", null, m_rstPath);
                // The previous name ended with '|', so the rest of the path describes a data cell
                // of the current object.
                if(m_cCurrentDelimiter == DATA_DELIMITER)
                {
                    // The object bound before the '|' must be a cube, or the cast fails.
                    EESHssCube rCube = (EESHssCube)rObject;
                    do
                    {
                        if(m_iCurrentPos >= m_rstPath.length())
                            break;
                        rstType = getNextName(true);
                        rstValue = getNextName(false);
                        // Mem names are collected in path order; LRO, DT and URLDT end the member
                        // list and are resolved from a data cell, and any other type is read and
                        // ignored.
                        if(rstType.equalsIgnoreCase("Mem"))
                        {
                            if(rvDataMembers == null)
                                rvDataMembers = new Vector();
                            rvDataMembers.addElement(rstValue);
                        } else
                        if(rstType.equalsIgnoreCase("LRO") || rstType.equalsIgnoreCase("DT") || rstType.equalsIgnoreCase("URLDT"))
                        {
                            rObject = new EESHssDataCell(m_rSession, rCube, rvDataMembers);
                            ((EESHssDataCell)rObject).setPath(m_rstPath);
                            // From the data cell each further pair is resolved in turn: an empty
                            // name returns all objects of that type, and the end of the path
                            // returns the last bound object.
                            do
                            {
                                if(rstValue.length() == 0)
                                {
                                    Vector rv = rObject.getAssociatedObjects(rstType);
                                    return new EESHssObjectQueryCursorM(rv);
                                }
                                rObject = rObject.getAssociatedObject(rstType, rstValue);
                                if(m_iCurrentPos >= m_rstPath.length())
                                    return new EESHssObjectQueryCursorS(rObject);
                                if(rObject == null)
                                    throw m_rSession.createEESHssException("4005", null, m_rstPath);
                                rstType = getNextName(true);
                                rstValue = getNextName(false);
                            } while(true);
                        }
                    } while(true);
                    // The path ended with only Mem pairs, so a cell over those members is
                    // returned; with no Mem pair, the member list passed is null.
                    rObject = new EESHssDataCell(m_rSession, rCube, rvDataMembers);
                    ((EESHssDataCell)rObject).setPath(m_rstPath);
                    return new EESHssObjectQueryCursorS(rObject);
                }
                rstType = getNextName(true);
                rstValue = getNextName(false);
                if(rstValue.length() == 0)
                {
                    Vector rv = rObject.getAssociatedObjects(rstType);
                    return new EESHssObjectQueryCursorM(rv);
                }
                rObject = rObject.getAssociatedObject(rstType, rstValue);
                // Query cube views receive the full path string.
                if(rObject instanceof EESHssQueryCubeView)
                    ((EESHssQueryCubeView)rObject).setPath(m_rstPath);
            } while(true);
        }
        return new EESHssObjectQueryCursorS(rObject);
    }

    /**
     * Binds the persistable object named by the path; with bNew, each missing step is created with
     * createObject in rTrx and becomes the parent of the next step, while an existing object at
     * the end of the path raises 1140. Unlike the query method, a missing server or application
     * raises 4005, and an empty name raises 4001 instead of listing all objects.
     */
    public IEESHssPersistObject getObject(EESHssTransaction rTrx, boolean bNew)
		throws APException
	{
		if (m_rstPath == null)
			throw m_rSession.createEESHssException("4005",null,m_rstPath);
	
		// bind Server or App
		String rstType = getNextName(true); 	// Server or App
		if (rstType.length() == 0)
			rstType = getNextName(true); 	// to skip leading delimiter ('\')
		if ( (!rstType.equalsIgnoreCase("Server")) && (!rstType.equalsIgnoreCase("App")) || (m_iCurrentPos >= m_rstPath.length()))
			throw m_rSession.createEESHssException("4005",null,m_rstPath);

		IEESHssObject rObject = null;
		if (rstType.equalsIgnoreCase("Server"))
		{
			String rstValue = getNextName(false); 	// null ('\')

			// bind server
			rObject = m_rSession.getServer();
			if (rObject == null)
				throw m_rSession.createEESHssException("4005",null,m_rstPath);
			if (m_iCurrentPos >= m_rstPath.length())
				return (IEESHssPersistObject) rObject;

			while (m_iCurrentPos < m_rstPath.length())
			{
				// catch
				if (rObject == null)
					throw m_rSession.createEESHssException("4005",null,m_rstPath);

				rstType = getNextName(true); 		// Cluster, Office, Login, Data Srv, App, SV
				rstValue = getNextName(false);		// object name

				if (rstValue.length() == 0)
					throw m_rSession.createEESHssException("4001",null,m_rstPath);

				IEESHssObject rObject1 = rObject.getAssociatedObject(rstType, rstValue);
				if (rObject1 == null)
				{
					if (bNew)
						rObject = ((IEESHssPersistObject) rObject).createObject(rTrx, rstType, rstValue);
					else
						throw m_rSession.createEESHssException("4005",null, m_rstPath);
				}
				else
				{
					// Intermediate steps that already exist are just bound; only an existing last
					// step is refused when creating.
					if ((bNew) && (m_iCurrentPos == m_rstPath.length()))
						throw m_rSession.createEESHssException("1140",null, m_rstPath);

					// successfully bound
					rObject = rObject1;
				}
			}
		}
		else
		{
			String rstValue = getNextName(false); 	// null ('\')

			// bind app
			rObject = m_rSession.getApplication();
			if (rObject == null)
				throw m_rSession.createEESHssException("4005",null,m_rstPath);
			if (m_iCurrentPos >= m_rstPath.length())
				return (IEESHssPersistObject) rObject;

			// To keep track of list of variable dimensions and their members.
			Vector rvDataMembers = null;

			// Type of the previous step, used only by the creation check on the last step.
			String rstPrevType = "";

			while (m_iCurrentPos < m_rstPath.length())
			{
				// catch
				if (rObject == null)
					throw m_rSession.createEESHssException("4005",null,m_rstPath);

				// data cell part of the path
				if (m_cCurrentDelimiter == DATA_DELIMITER)
				{
					EESHssCube rObject1 = (EESHssCube) rObject;
					// The transaction is called here without a null check, so data-cell paths need
					// a transaction.
					rTrx.setCube(rObject1);

					while (m_iCurrentPos < m_rstPath.length())
					{
						rstType = getNextName(true);		// Mem
						rstValue = getNextName(false);		// member name
						if (rstType.equalsIgnoreCase("Mem"))
						{
							if (rvDataMembers == null)
							rvDataMembers = new Vector();
							rvDataMembers.addElement(rstValue);
						}
						else if (
							(rstType.equalsIgnoreCase("LRO")) ||
							(rstType.equalsIgnoreCase("DT")))
						{
							// Only LRO and DT are handled here, not URLDT, and the first such pair
							// returns, so any pairs after it are not read.
							rObject = new EESHssDataCell(m_rSession, rObject1, rvDataMembers);
							((EESHssDataCell) rObject).setPath(m_rstPath);
							IEESHssObject rObject2 = rObject.getAssociatedObject(rstType, rstValue);

							if (rObject2 == null)
							{
								if (bNew)
								{
									rObject = ((IEESHssPersistObject) rObject).createObject(rTrx, rstType, rstValue);
									return (IEESHssPersistObject) rObject;
								}
								else
									throw m_rSession.createEESHssException("4005",null,m_rstPath);
							}
							else
							{
								return (IEESHssPersistObject) rObject2;
							}
						}
					}
					// A path of only Mem pairs returns a new cell over those members without
					// checking that it exists.
					EESHssDataCell rDataCell = new EESHssDataCell(m_rSession, rObject1, rvDataMembers);
					rDataCell.setPath(m_rstPath);
					return  rDataCell;
				}

				rstType = getNextName(true);	// Hi, Sib, Mem, Cube
				rstValue = getNextName(false);	// object name

				if (rstValue.length() == 0)
					throw m_rSession.createEESHssException("4001",null,m_rstPath);

				IEESHssObject rObject1 = rObject.getAssociatedObject(rstType, rstValue);
				if (rObject1 == null)
				{
					if (bNew)
						rObject = ((IEESHssPersistObject) rObject).createObject(rTrx, rstType, rstValue);
					else
						throw m_rSession.createEESHssException("4005",null,m_rstPath);
				}
				else
				{
					// An existing last step is still accepted for creation when the previous type
					// was Hi or the current type is Hi, Mem or CS; these checks are
					// case-sensitive, unlike the Server and App checks.
					if ((bNew) &&
						(m_iCurrentPos == m_rstPath.length()) &&
						(!rstPrevType.equals("Hi")) &&
						(!rstType.equals("Hi")) &&
						(!rstType.equals("Mem")) &&
						(!rstType.equals("CS")))
					{
						throw m_rSession.createEESHssException("1140",null,m_rstPath);
					}

					// successfully bound
					rObject = rObject1;
				}

				if (rObject instanceof EESHssQueryCubeView)
					((EESHssQueryCubeView) rObject).setPath(m_rstPath);

				rstPrevType = rstType;
			}
		}
		return (IEESHssPersistObject) rObject;
	}
	
    /**
     * Reads one token from m_iCurrentPos and consumes the delimiter that ends it. Type tokens stop
     * at any delimiter. Name tokens stop at a '|' or at a backslash followed by a non-delimiter,
     * and a backslash followed by a delimiter adds that delimiter, so a\|b\\c\Mem reads as a|b\c
     * and leaves the cursor on M.
     */
    private String getNextName(boolean bIsType)
    {
        int iLength = m_rstPath.length();
        StringBuffer rStBuffer = new StringBuffer();
        int iPos;
        for(iPos = m_iCurrentPos; iPos < iLength; iPos++)
        {
            char ch = m_rstPath.charAt(iPos);
            if(isDelimiter(ch))
            {
                iPos++;
                if(bIsType)
                {
                    m_cCurrentDelimiter = ch;
                    break;
                }
                // A '|' always ends a name and is recorded, which is how data-cell mode is
                // entered.
                if(ch != '\\')
                {
                    m_cCurrentDelimiter = ch;
                    break;
                }
                // an escaped delimiter belongs to the name
                if(iPos < iLength)
                {
                    char ch1 = m_rstPath.charAt(iPos);
                    if(isDelimiter(ch1))
                    {
                        rStBuffer.append(ch1);
                    } else
                    {
                        m_cCurrentDelimiter = ch;
                        break;
                    }
                }
                continue;
            }
            rStBuffer.append(ch);
        }

        // The cursor is left just past the consumed delimiter, or at the path length when the text
        // is used up.
        m_iCurrentPos = iPos;
        return rStBuffer.toString();
    }

    public static boolean isDelimiter(char ch)
    {
        for(int i = 0; i < DELIMITERS.length; i++)
            if(DELIMITERS[i] == ch)
                return true;

        return false;
    }

    public static String escapeName(String rstName)
    {
        // Follows the same rules as EESHssObject.escapeName and is the inverse of name reading in
        // getNextName; names without delimiters come back unchanged.
        if(rstName.indexOf(DELIMITERS[0]) == -1 && rstName.indexOf(DELIMITERS[1]) == -1)
        {
            return rstName;
        } else
        {
            StringBuffer rBuffer = new StringBuffer(rstName.length() + 4);
            char ach[] = rstName.toCharArray();
            for(int i = 0; i < ach.length; i++)
            {
                for(int j = 0; j < DELIMITERS.length; j++)
                {
                    if(ach[i] == DELIMITERS[j])
                    {
                        rBuffer.append('\\');
                        break;
                    }
                }
                rBuffer.append(ach[i]);
            }
            return rBuffer.toString();
        }
    }
}
