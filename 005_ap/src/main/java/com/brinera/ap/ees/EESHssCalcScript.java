/*
 * Represents a calculation script held by the parent cube: it loads the script text on demand,
 * runs it, and writes edits back to the cube through a transaction. The parent must be an
 * EESHssCube, and a name equal to "Default" in any case means the cube's default script instead of
 * a type-2 OLAP file object. Constructors, setObjectPropertyValue and deleteObject store an action
 * code in m_iPersistAction and register the object with the transaction. Later, commitChanges
 * reads that code to choose between writing the file, setting the default script and deleting the
 * file.
 */
package com.brinera.ap.ees;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.datasource.IEssCube;
import com.ralnetia.api.datasource.IEssOlapFileObject;
import com.brinera.ap.APException;

import java.io.IOException;
import java.util.Vector;

/**
 * EESHssCalcScript class
 *
 */
public class EESHssCalcScript
    extends EESHssObject
    implements IEESHssPersistObject, IEESHssObject
{
    /**
     * Constructor
     *
     * @param   rSession
     *              Session object
     * @param   rParent
     *              Parent object
     * @param   rstName
     *              Name
     */
    public EESHssCalcScript(EESHssSession rSession, EESHssObject rParent, String rstName)
    {
        super(rSession, rParent, rstName, "CS");
        // A code of -1 matches no branch in commitChanges, so committing an object built this way
        // writes nothing until a setter or delete changes the code.
        m_iPersistAction = -1;
    }

    public EESHssCalcScript(EESHssSession rSession, EESHssObject rParent, String rstName,
                EESHssTransaction rTransaction)
    {
        super(rSession, rParent, rstName, "CS");
        // Code 1 also stops initProperties from loading contents, because the script does not
        // exist on the cube yet, so Contents stays null until it is set.
        m_iPersistAction = 1;
        rTransaction.addOtherPersistentObjects((IEESHssPersistObject)this);
    }

    public final static String DEFAULT_NAME="Default";

    protected void initProperties()
            throws APException
    {
        super.initProperties();
        addProperty("ClassType", "CS");
        // Contents are fetched at most once per object; later calls reuse m_rstContents.
        if((m_rstContents == null) && (m_iPersistAction != 1))
            loadContents();
        addProperty("Contents", m_rstContents);
    }

    private void loadContents()
            throws APException
    {
        try
        {
            if (getName().equalsIgnoreCase(DEFAULT_NAME))
                m_rstContents = ((EESHssCube)getParent()).getRalnetiaCube().getDefaultCalcScript();
            else
            {
                IEssOlapFileObject rFileObject =
                        ((EESHssCube)getParent()).getRalnetiaCube().
                        getOlapFileObject(2, getName());

                // Sessions that report isAPS9_3_0 read file contents through a separate helper;
                // both helpers take the same cube and file object.
                if (m_rSession.isAPS9_3_0())
                    m_rstContents = EESHssFile.getRalnetiaFileContent930(((EESHssCube)getParent()).getRalnetiaCube(),
                            rFileObject);
                else
                    m_rstContents = EESHssFile.getRalnetiaFileContent(((EESHssCube)getParent()).getRalnetiaCube(),
                            rFileObject);
            }
        }
        catch (Exception e)
        {
            // Any failure here is reported as error 1024, including a failed cast when the parent
            // is not a cube.
            throw m_rSession.createEESHssException("1024", e, e.getMessage());
        }
    }

    public IEESHssObject getAssociatedObject(String rstType, String rstAssociation)
            throws APException
    {
        return null;
    }

    public Vector getAssociatedObjects(String rstType)
            throws APException
    {
        return null;
    }

    public int setObjectPropertyValue(EESHssTransaction rTransaction, String property, String value,
            boolean bRemoveExistingValues)
    {
        // Only name and Contents are accepted. Any other property returns 0 without marking the
        // object or registering it with the transaction.
        if (property.equalsIgnoreCase("name"))
            setName(value);
        else if (property.equalsIgnoreCase("Contents"))
            m_rstContents = value;
        else
            return(0);

        // This replaces an earlier code of 1, so a script created and then edited before commit is
        // saved through the modify branch.
        m_iPersistAction = 2;
        rTransaction.addOtherPersistentObjects((IEESHssPersistObject)this);
        return(0);
    }

    public int setObjectPosition(EESHssTransaction rTransaction, int positionType, Object oSiblingOrParent)
    {
        throw new EESHssNotImplException(null, "EESHssCalcScript::setObjectPosition()");
    }

    public int deleteObject(EESHssTransaction rTransaction)
            throws APException
    {
        rTransaction.addOtherPersistentObjects((IEESHssPersistObject)this);
        m_iPersistAction = 3;
      return(0);
    }

    public IEESHssObject createObject(EESHssTransaction rTransaction, String rstType, String property)
            throws APException
    {
        return(null);
    }

    public int executeAction(Object rTransaction, String name, String rstInValues, String[] outValues)
            throws APException
    {
        Vector rvParams = parseActionParameters(rstInValues);

        // Only zero or one parameter is accepted. For example, two parameters raise error 5512
        // with the text "2".
        if ((rvParams.size() != 1) && (rvParams.size() != 0))
            throw m_rSession.createEESHssException("5512", null, new Integer(rvParams.size()).toString());


        // Anything other than "true" only checks the script
        boolean bCheckOnly = false;
          if (rvParams.size() == 1)
        {
                String rstCalculate = ((String)rvParams.elementAt(0)).trim();
                      // For example, " TRUE " trims to "TRUE" and runs the calculation, while
                      // "false" or "yes" only checks the script. With no parameter, bCheckOnly
                      // stays false and the script runs.
                      bCheckOnly = !rstCalculate.equalsIgnoreCase("true");
        }

        try
        {
            IEssCube rCube = ((EESHssCube)getParent()).getRalnetiaCube();

            // The default script always runs a full calculate, so the check-only flag has no
            // effect on it.
            if (getName().equalsIgnoreCase(DEFAULT_NAME))
                rCube.calculate();
            else
                rCube.calculate(bCheckOnly, getName());
        }
        catch (EssException e)
        {
           throw m_rSession.createEESHssException("4006", e, e.getMessage());
        }

        return(0);
    }

    public void commitChanges()
        throws APException
    {
        try
        {
            IEssCube rCube = ((EESHssCube)getParent()).getRalnetiaCube();

            if (m_iPersistAction == 1)
            {
                // We don't support adding a new default calcscript
                if (getName().equalsIgnoreCase(DEFAULT_NAME))
                    return;

                if (m_rSession.isAPS9_3_0())
                    EESHssFile.setRalnetiaFileContent930(rCube, 2,
                            getName(), m_rstContents);
                else
                    EESHssFile.setRalnetiaFileContent(rCube, 2,
                            getName(), m_rstContents);
            }
            if (m_iPersistAction == 2)
            {
                // A modified default script is stored with setDefaultCalcScript instead of the
                // file helpers.
                if (getName().equalsIgnoreCase(DEFAULT_NAME))
                    rCube.setDefaultCalcScript(false, m_rstContents);
                else
                {
                    if (m_rSession.isAPS9_3_0())
                        EESHssFile.setRalnetiaFileContent930(rCube, 2,
                                getName(), m_rstContents);
                    else
                        EESHssFile.setRalnetiaFileContent(rCube, 2,
                                getName(), m_rstContents);
                }
            }
            else if (m_iPersistAction == 3)
            {
                // Deleting the default script commits as a no-op, and no cube call is made.
                if (getName().equalsIgnoreCase(DEFAULT_NAME))
                    return;

                rCube.deleteOlapFileObject(2, getName());
            }
        }

        catch (EssException e)
        {
            throw m_rSession.createEESHssException("4006", e, e.getMessage());
        }
        catch (IOException ie)
        {
            // I/O failures from the file helpers are reported with a null error code, unlike cube
            // errors, which use 4006.
            throw m_rSession.createEESHssException(null, ie, ie.getMessage());
        }
    }

    // members
    private String  m_rstContents = null;
    int             m_iPersistAction;
}
