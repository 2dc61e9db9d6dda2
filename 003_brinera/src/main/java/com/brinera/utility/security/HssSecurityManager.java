package com.brinera.utility.security;

import com.brinera.utility.Level;
import com.brinera.utility.UtilityException;
import com.brinera.utility.component.HssComponentState;
import com.brinera.utility.xml.HssParseXMLDocument;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.security.Principal;
import java.security.acl.Group;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

/**
 * Stores principal objects:
 *
 *      HssPrincipal - stores a list of roles and a list of inheritance.
 *
 *      HssGroup - stores childMembers of the group, which are created
 *          from inheritance of all users of a group.
 */

public class
HssSecurityManager implements IAPSecurityManager
{


    // Prefix passed along with all logged messages.
    private static final String m_messagePrefix =
	    "com.brinera.utility.security ";

    /**
     * Convenience overload that loads without a log writer, so the parser logs nothing unless the
     * document itself turns on Debug.
     */
    public static
    IAPSecurityManager loadSecurityManager(InputStream inStream,
            Locale locale)
    throws	Exception
    {
        return	loadSecurityManager(inStream, locale, null);
    }

    /**
     * Parses the document into an object graph whose root element must build an
     * HssSecurityManager, then wires up group membership and the root list before returning it.
     */
    public static
    IAPSecurityManager loadSecurityManager(InputStream inStream,
            Locale locale,
            PrintWriter out)
    throws	Exception
    {
        HssSecurityManager	secmgr = null;
        String			packageName = "com.brinera.utility.security";
        HssComponentState	state;
        HssParseXMLDocument	parser;
        Object			obj;

        state = new HssComponentState(locale,
                packageName + ".HssResources",
                out);
        parser = new HssParseXMLDocument(packageName + ".Hss",
                locale,
                m_messagePrefix);
        // Set before parsing so that object creation and property messages written during the
        // parse reach this writer.
        parser.setDebugPrintWriter(out);
        obj = parser.parse(inStream);
        // Read back after parsing because a top-level Debug property can install a System.out
        // writer and a top-level Locale property can change the locale.
        state.setLogWriter(parser.getDebugPrintWriter());
        state.setLocale(parser.getLocale());
        if (obj instanceof IAPSecurityManager) {
            secmgr = (HssSecurityManager)obj;
            // The state has to be set first, because the fix-up logs through getState() and hands
            // the same state to every principal.
            secmgr.setState(state);
            secmgr.validateAndFixupAssociations();
        }
        else {
            Object[] args =
                {
                    m_messagePrefix,
                    HssSecurityManager.class.getName(),
                };
            // An empty document leaves the parse result null, and that also ends up here, since
            // instanceof is false for null.
            throw(state.createException("2004", args));
        }
        return(secmgr);
    }

    /**
     *  @function	getPrinicpal
     *
     *		Gets the principal for the name
     *
     *  @parm	name	the principal name.
     *
     *  @returns	the appropriate principal
     */
    public synchronized Principal
    getPrincipal(String name)
    {
        // Returns null for an unknown name, and Hashtable.get throws NullPointerException for a
        // null name.
        Principal princ = (Principal) m_principals.get(name);
        getState().logMessage(7, Level.INFO, "Getting principal " + name + ": "
                + princ);
        return princ;
    }

    /**
     *  @function	isPrincipalInRole
     *
     *		determines if the principal name belongs to the role by looking
     *      at its childMembers.
     *
     *  @parm	principalName	the principal
     *  @parm	role			the role
     *
     *  @returns	true if the principal does have that role in its membership.
     */
    public boolean
    isPrincipalInRole(String principalName, String role)
    {
        boolean ret = false;
        // An unknown principal gives false rather than an exception.
        IAPPrincipal principal = (IAPPrincipal) getPrincipal(principalName);
        if (principal != null) {
            ret = principal.inRole(role);
        }
        getState().logMessage(7, Level.INFO, "Is princial " + principalName
                + " in role " + role + ": " + ret);
        return ret;
    }

    /**
      *  @function	getRootPrincipal
      *
      *		gets a root principal.  Used for itinerating through the
      *		tree of principals.
      *
      *  @parm	index	the ith entry
      *
      *  @returns 	the principal object at that index.
      *  @exception	UtilityException	if the index is out of range.
      */
    public synchronized Principal
    getRootPrincipal(int index)
    throws UtilityException
    {
        // Valid indexes run from 0 to getRootPrincipalCount() - 1, and the root list stays empty
        // until validateAndFixupAssociations has run.
        if (index < 0 || index >= m_rootPrincipals.size()) {
            Object[] args = {m_messagePrefix};
            throw(getState().createException("2005", args));
        }
        return (Principal)
                (m_rootPrincipals.elementAt(index));
    }

    /**
      *  @function	getRootPincipalCount
      *
      *		get the number of root principals.
      *
      *  @returns	count
      */
    public synchronized int
    getRootPrincipalCount()
    {
        return m_rootPrincipals.size();
    }

    /**
      *  @function	getSecurityProperty: static
      *
      *		gets another property from the security file
      *
      *  @parm		key	the property key
      *  @parm		deflt the default parm
      *
      *  @returns	property
      */
    public static String	getSecurityProperty(String key,
            String deflt)
    {
        // Make sure the properties have been initialized.
        if (securityProperties == null) {
            // The file is loaded on first use only, and a missing file leaves an empty set, so
            // every lookup then returns deflt.
            getSecurityProperties();
        }

        // Return the property of the passed key.
        return(getSecurityProperties().getProperty(key, deflt));
    }

    /**
      *  @function	getSecurityProperty: static
      *
      *		gets another property from the security file
      *
      *  @parm		key	the property key
      *
      *  @returns	property (null if not found)
      */
    public static String	getSecurityProperty(String key)
    {
        // Make sure the properties have been initialized.
        if (securityProperties == null) {
            getSecurityProperties();
        }

        // Return the property of the passed key.
        return(getSecurityProperties().getProperty(key));
    }

    ////////////////////////////////////////////////////////////////
    //
    // Special interfaces - used by the HssConfigurationManager
    //
    ////////////////////////////////////////////////////////////////

    /**
     * Add a group to the list.
     *
     * @param group
     */
    public synchronized void
    addGroup(HssGroup group)
    {
        // Groups and principals share one name space, so a later entry with the same name replaces
        // the earlier one whatever its type.
        m_principals.put(group.getName(), group);
    }

    /**
     * Add a Principal to the list.
     *
     * @param principal
     */
    public synchronized void
    addPrincipal(HssPrincipal principal)
    {
        m_principals.put(principal.getName(), principal);
    }

    /**
      *  Dump the current state of the security mgr to the output stream.
      *
      * @param out
      * @exception UtilityException
      */
    public void
    dump(PrintWriter out)
    throws UtilityException
    {
        // Each root is printed with its group members nested beneath it, one indent level deeper
        // per generation.
        for (int i = 0; i < getRootPrincipalCount(); i++) {
            Principal principal = getRootPrincipal(i);
            printPrincipalTree(principal, 0, out);
        }

        return;
    }

    /**
      * Stringify it.
      */
    public String
    toString()
    {
        return "SecurityManager";
    }

    ////////////////////////////////////////////////////////////////
    //
    // Protected implementation interfaces
    //
    ////////////////////////////////////////////////////////////////

    /**
      *  @function	getSecurityProperties: static
      *
      *		Loads the security properties resource on first use.
      */
    static synchronized Properties
    getSecurityProperties()
    {
        // Check if the static has been initialized.
        if (securityProperties == null) {
            // Create the properties object.
            securityProperties = new Properties();

            // Read in the security properties.
            try {
                // The leading slash resolves the name from the classpath root rather than from
                // this class's package.
                InputStream inputStream = HssSecurityManager.class.getResourceAsStream(securityPropertyFileName);
                // A missing file is not an error, and because securityProperties is already
                // non-null the load is not tried again.
                if (inputStream != null) {
                    inputStream = new BufferedInputStream(inputStream);
                    try {
                        securityProperties.load(inputStream);
                    } finally {
                        inputStream.close();
                    }
                }
            } catch (Exception ex) {
                // Print and otherwise ignore any exception.
                ex.printStackTrace();
            }
        }

        return(securityProperties);
    }

    /**
      *  @function	setState
      */
    void
    setState(HssComponentState state)
    {
        m_state = state;
    }

    HssComponentState
    getState()
    {
        return m_state;
    }

    /**
     * Recurses through group members without tracking visited principals, so group membership must
     * not form a cycle.
     */
    private void printPrincipalTree(Principal principal, int indent, PrintWriter out)
    throws UtilityException
    {
        // Print this principal.
        ((IAPPrincipal)principal).dump(out, indent);

        // print children
        if (principal instanceof Group) {
            for (Enumeration e = ((Group)principal).members();
                    e.hasMoreElements();) {
                Principal child = (Principal)e.nextElement();
                printPrincipalTree(child, indent + 1, out);
            }
        }
    }

    /**
     * Runs in three passes. The first validates every principal and resolves group member ids. The
     * second stores placeholders for unknown ids. The third collects the principals that inherit
     * nothing as roots.
     */
    private void
    validateAndFixupAssociations()
    throws UtilityException
    {
        // Revalidate all principals.
        Vector tempArray = new Vector(5, 5);
        Enumeration elements;

        // New placeholders go to tempArray and not into m_principals, so the table is not changed
        // while it is being enumerated.
        elements = m_principals.elements();
        while (elements.hasMoreElements()) {
            Object o = elements.nextElement();

            // Validate the object.
            ((HssPrincipal)(o)).setState(getState());
            ((HssPrincipal)(o)).validate();

            // If a group then look inside to fix up its members.
            if (o instanceof Group) {
                // Itinerate through the children.
                HssGroup group = (HssGroup) o;
                // Member ids are resolved by name, and an id with no matching entry gets a plain
                // HssPrincipal placeholder.
                for (int i = 0; i < group.getMemberIdCount(); i++) {
                    // Get the member ID.
                    String member = group.getMemberId(i);

                    // Get the child group/principal.
                    Principal childPrincipal = getPrincipal(member);

                    // If not found, then create a principal.
                    if (childPrincipal == null) {
                        // create a child principal.
                        HssPrincipal cp = new HssPrincipal();
                        // Placeholders are created after their group was validated and are never
                        // validated or given state themselves. Two groups naming the same unknown
                        // id each get their own instance, and only the last one stays in the
                        // table.
                        cp.setName(member);

                        // Load and log the message.
                        if (getState().isLogEnabled(7, Level.INFO)) {
                            Object[] args =
                                {
                                    m_messagePrefix,
                                    cp,
                                    this
                                };
                            String message = getState().loadAndFormatMessage
                                    ("2006",
                                    args);
                            getState().logMessage(7, Level.INFO, message);
                        }

                        // Set the child and add it to the list.
                        childPrincipal = cp;
                        tempArray.addElement(cp);
                    }

                    // Add to the membership.
                    group.addMember(childPrincipal);
                }
            }
        }

        // collect up the temps
        for (int i = 0; i < tempArray.size(); i++) {
            Principal p = (Principal) tempArray.elementAt(i);
            // Added only after the enumeration has finished, so the new entries are not walked by
            // the first pass.
            m_principals.put(p.getName(), p);
        }

        // Scan for root objects and collect them. A root object has no
        // inherits entries.
        elements = m_principals.elements();
        // This pass runs after the placeholders were stored, so they are considered for the root
        // list too.
        while (elements.hasMoreElements()) {
            HssPrincipal principal = (HssPrincipal) elements.nextElement();

            if (principal.getInheritsCount() == 0) {
                // Appends without clearing the list, and loadSecurityManager calls this once per
                // loaded instance.
                m_rootPrincipals.addElement(principal);
            }
        }
    }

    // XML Config loaded globals for security policy.
    private static Properties	securityProperties = null;
    private static String	securityPropertyFileName =
            "/HABSecurity.properties";

    private Hashtable		m_principals;

    private HssComponentState	m_state = null;

    private Vector			m_rootPrincipals;

    // Public so that the XML loader can instantiate it by reflection.
    public
    HssSecurityManager()
    {
        // A public no-argument constructor is required because the XML parser creates this object
        // through Class.newInstance.
        m_principals = new Hashtable(5);
        m_state = null;
        m_rootPrincipals = new Vector(5, 5);
    }
}
