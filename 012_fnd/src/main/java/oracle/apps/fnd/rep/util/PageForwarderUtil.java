/*
 * Prepares the root application module with the data that an integration repository details page
 * needs, then forwards the browser to that page, for interfaces, methods and documents, with a
 * separate loader for business events. The interface, method and document entry points load access
 * data by id and pass the scope and lifecycle to checkScope and checkLifecycle, which throw
 * OAException when PermissionsUtil denies the matching permission. They then load the detail rows,
 * store the object name under LastPageObject, and choose a target page by interface or object
 * type. Along the way they load type-specific data into the root module and its nested
 * MethodsTableAM and ParametersTableAM. Every load goes through invokeMethod by name, so each
 * argument array has to match its Class[] signature. With performForward false the same state is
 * loaded but no navigation happens, and the interface paths then also skip the access checks.
 */
package oracle.apps.fnd.rep.util;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.rep.server.IntegrationRepositoryUIAMImpl;
import oracle.apps.fnd.rep.server.MethodsTableAMImpl;
import oracle.apps.fnd.rep.server.ParametersTableAMImpl;
import oracle.jbo.domain.Number;

/**
 * This class contains methods to forward the user to details pages of the
 * interface/method/document specified in the parameters. The overloaded
 * forwardToMethodDetailsPage variants either take the interface type as a
 * parameter or read the current interface type from the root application
 * module. Similar methods are present for interface and document details
 * pages.
 *
 */
public class PageForwarderUtil
{
    /**
     * Source-control header string. The RCS_ID_RECORDED initializer below registers it with
     * VersionInfo together with the package name.
     */
    public static final String RCS_ID = "$Header: PageForwarderUtil.java 120.10.12010000.2 2009/05/15 08:17:37 builder ship $";
    /**
     * Holds the result of VersionInfo.recordClassVersion. A static final field initialized by a
     * call runs once, during class initialization, so the version is recorded before any forward
     * method of this class can run.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo

    .recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.util");

    /**
     * Check-type codes passed to checkScope and checkLifecycle. Their only effect is to pick the
     * access-denied text from getAccessExceptionMessage. CLASS_CHECK is used by the interface
     * paths.
     */
    private final static byte CLASS_CHECK = 1;

    /**
     * Used by the document paths, forwardToObjectDetailsPage and invokeDataObjectPage.
     */
    private final static byte DOCUMENT_CHECK = 2;

    /**
     * Used by forwardToMethodDetailsPage, whose checks run whether or not a forward follows.
     */
    private final static byte METHOD_CHECK = 3;

    /**
     * The TableViews request parameter must equal this value exactly, including case, for the
     * document paths to copy TableViews into the forward map. The same constant is also the value
     * they put in the map.
     */
    public static final String TABLEVIEW = "tableviews";

    /**
     * Maps a check-type code to the message of the OAException thrown when access is denied. For
     * example, DOCUMENT_CHECK (2) yields the document message and METHOD_CHECK (3) yields the
     * method message.
     */
    private static String getAccessExceptionMessage(byte checkType)
    {
        if (checkType == CLASS_CHECK)
            return "You do not have access to this interface.";

        else if (checkType == DOCUMENT_CHECK) return "You do not have access to this document.";

        else if (checkType == METHOD_CHECK) return "You do not have access to this method.";

        // Any code other than the three constants gets an empty message. Every caller in this
        // class passes one of the constants, so this line is not reached from here.
        return "";
    }

    /**
     * Returns normally when the scope is allowed and throws OAException when it needs a permission
     * the user lacks. PRIVATE and INTERNAL are decided by PermissionsUtil. PUBLIC, null and any
     * unrecognized scope pass without a permission lookup.
     */
    public static void checkScope(String scope, OAPageContext pageContext,
            IntegrationRepositoryUIAMImpl am,

            byte checkType)
    {
        // A null scope counts as unrestricted: no check runs and nothing is thrown.
        if (scope != null)
        {

            // Upper-casing makes the comparison case-insensitive, so 'private', 'Private' and
            // 'PRIVATE' all take the PRIVATE branch.
            String upperScope = scope.toUpperCase();
            // PUBLIC needs no permission and returns at once.
            if ("PUBLIC".equals(upperScope))

                return;

            else if ("PRIVATE".equals(upperScope))
            {

                // PermissionsUtil decides from the page context and root module whether private
                // items may be shown. A false answer throws here, which stops the caller before it
                // loads any detail data.
                if (!PermissionsUtil.getIsPrivateAllowed(pageContext, am))

                    throw new OAException(getAccessExceptionMessage(checkType));

            } else if ("INTERNAL".equals(upperScope))
            {

                // INTERNAL follows the same rule with the internal permission. A value matched by
                // none of the three branches, for example 'RESTRICTED', falls out of the chain and
                // is allowed.
                if (!PermissionsUtil.getIsInternalAllowed(pageContext, am))

                    throw new OAException(getAccessExceptionMessage(checkType));

            }
        }
    }

    /**
     * Works like checkScope, but for the lifecycle value. ACTIVE, null and unrecognized values
     * pass. DEPRECATED, PLANNED and OBSOLETE each need their own PermissionsUtil permission,
     * otherwise an OAException with the check type's message is thrown.
     */
    public static void checkLifecycle(String lifecycle,
            OAPageContext pageContext, IntegrationRepositoryUIAMImpl am,

            byte checkType)
    {
        // A null lifecycle means no restriction.
        if (lifecycle != null)
        {
            // Case-insensitive, so 'Obsolete' is handled the same as 'OBSOLETE'.
            String upperLife = lifecycle.toUpperCase();
            // ACTIVE items need no permission and return at once.
            if ("ACTIVE"

                .equals(upperLife)) return;

            else if ("DEPRECATED".equals(upperLife))
            {

                // Deprecated items need the deprecated permission.
                if (!PermissionsUtil.getIsDeprecatedAllowed(pageContext, am))

                    throw new OAException(getAccessExceptionMessage(checkType));

            } else if ("PLANNED".equals(upperLife))
            {

                // Planned items need the planned permission.
                if (!PermissionsUtil.getIsPlannedAllowed(pageContext, am))

                    throw new OAException(getAccessExceptionMessage(checkType));

            } else if ("OBSOLETE".equals(upperLife))
            {

                // Obsolete items need the obsolete permission. Any other lifecycle string falls
                // through the chain and is allowed.
                if (!PermissionsUtil.getIsObsoleteAllowed(pageContext, am))

                    throw new OAException(getAccessExceptionMessage(checkType));

            }
        }
    }

    /**
     * This forwards to appropriate interface details page.
     *
     * @param intId
     * @param pageContext
     * @param performForward
     */
    public static void forwardToInterfaceDetailsPage(Number intId,
            OAPageContext pageContext, boolean performForward)
    {

        // All state is prepared on the root application module, because the target page is reached
        // with retainAM true and reads it from there. The cast assumes the root module is an
        // IntegrationRepositoryUIAMImpl; any other module type fails with ClassCastException.
        IntegrationRepositoryUIAMImpl am = (IntegrationRepositoryUIAMImpl) pageContext.getRootApplicationModule();

        Serializable[] params =
        { intId };
        // Loads access information for this interface id through a call by name. The Class[] array
        // must match the signature of the AM method or invokeMethod cannot resolve it. The scope
        // and lifecycle getters just below read the same id, so this call comes first.
        am.invokeMethod("initClassAccess", params,
                new Class[]

                { Number.class });

        // Scope and lifecycle are read before any detail data is loaded, so a denied interface
        // fails early.
        String scope = (String) am.invokeMethod("getClassAccessScope");

        String lifecycle = (String) am.invokeMethod("getClassAccessLifecycle");

        // Access checks run only when a forward is requested. With performForward false the AM is
        // populated for this interface even when its scope or lifecycle would otherwise be denied.
        if (performForward)
        {
            checkScope(scope, pageContext, am, CLASS_CHECK);

            checkLifecycle(lifecycle, pageContext, am, CLASS_CHECK);

        }
        // Loads the interface detail rows. The type, class name and associated class id read next
        // come from the first of these rows.
        am.invokeMethod("initInterfaceDetails", params,
                new Class[] { Number.class });

        String interfaceType = (String) am.invokeMethod("getFirstInterfaceType");

        // A null type means no detail row matched the id. The method stops with an error before
        // any further loading.
        if (interfaceType == null)
        {
            throw new OAException("Interface not found.");
        }

        String className = (String) am.invokeMethod("getFirstClassName");

        // Stores the class name on the root AM under LastPageObject, a value other code reading
        // the AM can use. It is set before the type dispatch, so it is stored even when no forward
        // happens.
        am.putValue("LastPageObject", className);

        // Read for every type, but used only by the web-service branch to choose between
        // base-interface loads.
        Number assocId = (Number) am.invokeMethod("getFirstAssocClassId");

        params = new Serializable[]
        { intId };

        // Common data loaded for every interface type before the dispatch: entities, then see-also
        // rows with code C, then category info.
        am.invokeMethod("initEntitiesAndMiscellaneous", params, new Class[] {
                Number.class });

        params = new Serializable[]
        { intId, "C" };

        // See-also takes the id and a code. Documents pass O, methods pass F with an extra
        // overload argument, and interfaces pass C here.
        am.invokeMethod("initSeeAlso", params, new Class[]
        { Number.class, String.class });

        params = new Serializable[]
        { intId };

        // initcategoryInfo loads category data and also returns a value. That value is sent to the
        // target page as CategoryValue.
        String categoryValue = (String) am.invokeMethod("initcategoryInfo",

                params, new Class[] { Number.class });

        // Parameter map for forwardImmediately. Entries put here become request parameters of the
        // target page.
        HashMap map = new HashMap();

        // CategoryValue is added only when the value is non-null and non-empty. A result of ''
        // leaves the key out of the map.
        if (null != categoryValue && !categoryValue.equals(""))
        {

            map.put("CategoryValue", categoryValue);
        }

        // An empty type matches no page: the common data stays loaded and the method returns
        // without a forward. A type not named in the chain below, other than EDI in the last
        // branch, also ends without a forward.
        if (interfaceType.equals(""))
        {

        } else if (interfaceType.equals("SERVICEBEAN"))
        {

            // Service bean: loads derived interfaces and the methods table, then forwards to the
            // service bean page with isWebService N.
            params = new Serializable[]
            { intId };

            am.invokeMethod("initDerivedInterfaces", params, new Class[]
            { Number.class });

            // The methods table lives in a nested application module that the root module finds by
            // instance name. It gets its data from the invokeMethod call below.
            MethodsTableAMImpl methodsTableAM = (MethodsTableAMImpl) am.findApplicationModule("MethodsTableAM");

            // Argument order must match the Class[] of the call below: the interface id, then the
            // private, internal, deprecated, planned and obsolete permissions. This gives the
            // methods table the same five flags that checkScope and checkLifecycle use for the
            // interface itself.
            params = new Serializable[]
            { intId, PermissionsUtil.getIsPrivateAllowed(pageContext, am),

                    PermissionsUtil.getIsInternalAllowed(pageContext, am),

                    PermissionsUtil.getIsDeprecatedAllowed(pageContext, am),

                    PermissionsUtil.getIsPlannedAllowed(pageContext, am),

                    PermissionsUtil.getIsObsoleteAllowed(pageContext, am) };
            // Five Boolean entries follow the Number, one for each flag in the array above. Adding
            // or reordering a flag needs matching changes in both arrays and in the AM method.
            methodsTableAM.invokeMethod("initMethodsTable", params, new Class[] {
                    Number.class, Boolean.class, Boolean.class,

                    Boolean.class, Boolean.class, Boolean.class });

            // With performForward false the method ends here, after all AM state for this type is
            // loaded and before any navigation. This makes the flag a way to populate the AM
            // without leaving the page.
            if (!performForward) return;

            // Put after the early return, so isWebService reaches the map only when a forward
            // follows.
            map.put("isWebService", "N");

            // Forward arguments, in order: the target page, no function name, menu level 0, no
            // menu name, the parameter map, true to keep the root AM with the state loaded above,
            // and breadcrumb flag Y.
            pageContext.forwardImmediately(
                    "OA.jsp?page=/oracle/apps/fnd/rep/webui/ServiceBeanDetailsPG",

                    null,

                    (byte) 0, null, map, true,

                    "Y");
        } // interfaceType.equals("SERVICEBEAN")

        else
                if (interfaceType.equals("PLSQL"))
                {

                    // PL/SQL: loads the same derived interfaces and methods table as the service
                    // bean, plus business events for this id with code O.
                    params = new Serializable[]
                    { intId };

                    am.invokeMethod("initDerivedInterfaces", params,
                            new Class[] { Number.class });

                    MethodsTableAMImpl methodsTableAM = (MethodsTableAMImpl) am.findApplicationModule("MethodsTableAM");
                    params = new Serializable[]
                    {
                            intId,
                            PermissionsUtil.getIsPrivateAllowed(pageContext, am),

                            PermissionsUtil.getIsInternalAllowed(pageContext, am),

                            PermissionsUtil.getIsDeprecatedAllowed(pageContext, am),

                            PermissionsUtil.getIsPlannedAllowed(pageContext, am),

                            PermissionsUtil.getIsObsoleteAllowed(pageContext, am) };
                    methodsTableAM.invokeMethod("initMethodsTable", params,
                            new Class[]

                            { Number.class, Boolean.class, Boolean.class,

                            Boolean.class, Boolean.class, Boolean.class });

                    // The id and code pair is rebuilt here because params held the six-element
                    // permission array.
                    params = new Serializable[]

                    { intId, "O" };

                    // Business events are loaded with the two-argument form (id, code). The PL/SQL
                    // and Java method paths use a three-argument form that adds the overload id.
                    am.invokeMethod("initBusinessEvents", params, new Class[] {
                            Number.class, String.class });

                    // Returns before navigating when no forward is wanted; the business events are
                    // already loaded at this point.
                    if (!performForward) return;

                    // The PL/SQL interface page receives the map, so it gets CategoryValue
                    // whenever one was found.
                    pageContext.forwardImmediately(
                            "OA.jsp?page=/oracle/apps/fnd/rep/webui/PLSQLInterfaceDetailsPG",

                            null,

                            (byte) 0, null, map, true,

                            "Y");
                } else
                        if (interfaceType.equals("JAVA"))
                        {
                            // Java: loads derived interfaces and the methods table only, with no
                            // business events.
                            params = new Serializable[]
                            { intId };

                            am.invokeMethod("initDerivedInterfaces", params,
                                    new Class[] { Number.class });

                            MethodsTableAMImpl methodsTableAM = (MethodsTableAMImpl) am.findApplicationModule("MethodsTableAM");

                            params = new Serializable[]
                            {
                                    intId,
                                    PermissionsUtil.getIsPrivateAllowed(pageContext, am),

                                    PermissionsUtil.getIsInternalAllowed(pageContext, am),

                                    PermissionsUtil.getIsDeprecatedAllowed(pageContext, am),

                                    PermissionsUtil.getIsPlannedAllowed(pageContext, am),

                                    PermissionsUtil.getIsObsoleteAllowed(pageContext, am) };
                            methodsTableAM.invokeMethod("initMethodsTable", params,
                                    new Class[]

                                    { Number.class, Boolean.class, Boolean.class,

                                    Boolean.class, Boolean.class, Boolean.class });

                            if (!performForward) return;

                            // Same arguments as the other forwards, with the map and breadcrumb
                            // flag Y.
                            pageContext.forwardImmediately(
                                    "OA.jsp?page=/oracle/apps/fnd/rep/webui/JavaDetailsPG",

                                    null,

                                    (byte) 0, null, map, true,

                                    "Y");
                        } else
                                if (interfaceType.equals("BPEL"))
                                {
                                    // BPEL needs no type-specific loading. The composite service
                                    // page uses only the common data loaded above.
                                    if (!performForward) return;

                                    pageContext.forwardImmediately(
                                            "OA.jsp?page=/oracle/apps/fnd/rep/webui/CompositeServiceDetailsPG",

                                            null,

                                            (byte) 0, null, map, true,

                                            "Y");
                                } else
                                        if (interfaceType.equals("BUSINESSEVENT"))
                                        {

                                            // Business event interfaces load the methods table but
                                            // no derived interfaces.
                                            MethodsTableAMImpl methodsTableAM = (MethodsTableAMImpl) am.findApplicationModule("MethodsTableAM");

                                            params = new Serializable[]
                                            {
                                                    intId,
                                                    PermissionsUtil.getIsPrivateAllowed(pageContext, am),

                                                    PermissionsUtil.getIsInternalAllowed(pageContext, am),

                                                    PermissionsUtil.getIsDeprecatedAllowed(pageContext, am),

                                                    PermissionsUtil.getIsPlannedAllowed(pageContext, am),

                                                    PermissionsUtil.getIsObsoleteAllowed(pageContext, am) };
                                            methodsTableAM.invokeMethod("initMethodsTable", params,
                                                    new Class[]

                                                    { Number.class, Boolean.class, Boolean.class,

                                                    Boolean.class, Boolean.class, Boolean.class });

                                            if (!performForward) return;

                                            // Forwards to the business event details page with the
                                            // map.
                                            pageContext.forwardImmediately(
                                                    "OA.jsp?page=/oracle/apps/fnd/rep/webui/BusinessEventDetailsPG",

                                                    null,

                                                    (byte) 0, null, map, true,

                                                    "Y");
                                        } else
                                                if (interfaceType.equals("WEBSERVICEDOC") || interfaceType.equals("WEBSERVICERPC"))
                                                {
                                                    // Web services are loaded from the associated class
                                                    // id, not from the interface id.
                                                    params = new Serializable[]
                                                    { assocId };

                                                    // With no associated class, initXMLGBaseInterfaces
                                                    // is called with the one-element array holding null.
                                                    // Otherwise the single base interface for assocId is
                                                    // loaded. Both calls keep Number in the Class[]
                                                    // array, so either call resolves by the declared
                                                    // type.
                                                    if (assocId == null)
                                                    {

                                                        am.invokeMethod("initXMLGBaseInterfaces", params, new Class[] { Number.class });
                                                    } else
                                                    {
                                                        am.invokeMethod("initBaseInterface", params,

                                                        new Class[] { Number.class });
                                                    }

                                                    // The methods table is still loaded by the interface
                                                    // id, not by assocId, so params is rebuilt below.
                                                    MethodsTableAMImpl methodsTableAM = (MethodsTableAMImpl) am.findApplicationModule("MethodsTableAM");

                                                    params = new Serializable[]
                                                    {
                                                            intId,
                                                            PermissionsUtil.getIsPrivateAllowed(pageContext, am),

                                                            PermissionsUtil.getIsInternalAllowed(pageContext, am),

                                                            PermissionsUtil.getIsDeprecatedAllowed(pageContext, am),

                                                            PermissionsUtil.getIsPlannedAllowed(pageContext, am),

                                                            PermissionsUtil.getIsObsoleteAllowed(pageContext, am) };
                                                    methodsTableAM.invokeMethod("initMethodsTable", params,
                                                            new Class[]

                                                            { Number.class, Boolean.class, Boolean.class,

                                                            Boolean.class, Boolean.class, Boolean.class });

                                                    if (!performForward) return;

                                                    // This forward passes null in place of the map, so
                                                    // the web service page gets no CategoryValue.
                                                    pageContext.forwardImmediately(
                                                            "OA.jsp?page=/oracle/apps/fnd/rep/webui/WebServiceDetailsPG",

                                                            null,

                                                            (byte) 0, null, null, true,

                                                            "Y");
                                                } else
                                                    if (interfaceType.equals("CONCURRENTPROGRAM"))
                                                    {
                                                        // Concurrent program: loads derived interfaces and
                                                        // the methods table, then uses the open-interface
                                                        // flag to choose between the open interface page and
                                                        // the concurrent program page.
                                                        params = new Serializable[]
                                                        { intId };

                                                        am.invokeMethod("initDerivedInterfaces", params, new Class[] { Number.class });

                                                        // Read from the interface details loaded earlier.
                                                        // Only the exact string Y selects the open interface
                                                        // page; null or any other value takes the concurrent
                                                        // program path.
                                                        String oiFlag = (String) am.invokeMethod("getFirstOpenInterfaceFlag");

                                                        MethodsTableAMImpl methodsTableAM = (MethodsTableAMImpl) am.findApplicationModule("MethodsTableAM");

                                                        params = new Serializable[]
                                                        {
                                                                intId,
                                                                PermissionsUtil.getIsPrivateAllowed(pageContext, am),

                                                                PermissionsUtil.getIsInternalAllowed(pageContext, am),

                                                                PermissionsUtil.getIsDeprecatedAllowed(pageContext, am),

                                                                PermissionsUtil.getIsPlannedAllowed(pageContext, am),

                                                                PermissionsUtil.getIsObsoleteAllowed(pageContext, am) };
                                                        methodsTableAM.invokeMethod("initMethodsTable", params,
                                                                new Class[]

                                                                { Number.class, Boolean.class, Boolean.class,

                                                                Boolean.class, Boolean.class, Boolean.class });

                                                        if ("Y".equals(oiFlag))
                                                        {
                                                            params = new Serializable[]
                                                            { intId };

                                                            // Loads the interface tables and returns a value
                                                            // that is sent to the open interface page under the
                                                            // key Value.
                                                            String value = (String) am.invokeMethod("initInterfaceTables",

                                                            params, new Class[] { Number.class });

                                                            // The interface's default method drives the
                                                            // parameters table. Its id, not the interface id,
                                                            // goes to ParametersTableAM in the one-argument
                                                            // form.
                                                            Number methodId = (Number) am.invokeMethod(

                                                            "getDefaultClassMethodId",
                                                                    params,

                                                                    new Class[] { Number.class });

                                                            // Found by instance name on the root module, like
                                                            // MethodsTableAM.
                                                            ParametersTableAMImpl parametersAM = (ParametersTableAMImpl) am.findApplicationModule("ParametersTableAM");

                                                            params = new Serializable[]
                                                            { methodId };

                                                            // Uses the one-argument Class[] form. The
                                                            // method-details paths call initParametersTable with
                                                            // a (method id, overload id) pair instead.
                                                            parametersAM.invokeMethod("initParametersTable", params,
                                                                    new Class[]

                                                                    { Number.class });

                                                            // Initializing
                                                            // Business Events
                                                            params = new Serializable[]

                                                            { intId, "O" };

                                                            am.invokeMethod("initBusinessEvents", params, new Class[] {
                                                                    Number.class, String.class });

                                                            // Added before the early return, so Value is in the
                                                            // map even when no forward follows; the map is then
                                                            // discarded.
                                                            map.put("Value", value);

                                                            if (!performForward) return;

                                                            // The open interface page receives the map with
                                                            // Value and any CategoryValue.
                                                            pageContext.forwardImmediately(
                                                                    "OA.jsp?page=/oracle/apps/fnd/rep/webui/OpenInterfaceDetailsPG",

                                                                    null,

                                                                    (byte) 0, null, map, true,

                                                                    "Y");
                                                        } else
                                                        {

                                                            // Same default-method and business-event loading as
                                                            // the open-interface path, without interface tables
                                                            // or the Value entry.
                                                            params = new Serializable[]
                                                            { intId };

                                                            Number methodId = (Number) am.invokeMethod("getDefaultClassMethodId",

                                                            params,

                                                            new Class[] { Number.class });

                                                            ParametersTableAMImpl parametersAM = (ParametersTableAMImpl) am.findApplicationModule("ParametersTableAM");

                                                            params = new Serializable[]
                                                            { methodId };

                                                            parametersAM.invokeMethod("initParametersTable", params,
                                                                    new Class[] { Number.class });

                                                            // Initializing
                                                            // Business Events
                                                            params = new Serializable[]

                                                            { intId, "O" };

                                                            am.invokeMethod("initBusinessEvents", params, new Class[] {
                                                                    Number.class, String.class });

                                                            if (!performForward) return;

                                                            // Forwards to the concurrent program page with
                                                            // breadcrumb flag Y.
                                                            pageContext.forwardImmediately(
                                                                    "OA.jsp?page=/oracle/apps/fnd/rep/webui/ConcurrentProgramDetailsPG",

                                                                    null,

                                                                    (byte) 0, null, map, true,

                                                                    "Y");
                                                        }
                                                    } else
                                                        if (interfaceType.equals("XMLGATEWAY"))
                                                        {

                                                            // XML Gateway: derived interfaces, the XMLG-derived
                                                            // interface and standard-ready data all load from
                                                            // this one-element id array, followed by the methods
                                                            // table and business events.
                                                            params = new Serializable[]

                                                            { intId };

                                                            am.invokeMethod("initDerivedInterfaces", params,

                                                            new Class[] { Number.class });
                                                            // Relies on params still holding the one-element id
                                                            // array set above.
                                                            am.invokeMethod("initXMLGDerivedInterface", params,

                                                            new Class[] { Number.class });
                                                            // The same id array is reused for the standard-ready
                                                            // load.
                                                            am.invokeMethod("initStandardReady", params, new Class[] { Number.class });

                                                            MethodsTableAMImpl methodsTableAM = (MethodsTableAMImpl) am.findApplicationModule("MethodsTableAM");

                                                            params = new Serializable[]
                                                            {
                                                                    intId,
                                                                    PermissionsUtil.getIsPrivateAllowed(pageContext, am),

                                                                    PermissionsUtil.getIsInternalAllowed(pageContext, am),

                                                                    PermissionsUtil.getIsDeprecatedAllowed(pageContext, am),

                                                                    PermissionsUtil.getIsPlannedAllowed(pageContext, am),

                                                                    PermissionsUtil.getIsObsoleteAllowed(pageContext, am) };
                                                            methodsTableAM.invokeMethod("initMethodsTable", params,
                                                                    new Class[]

                                                                    { Number.class, Boolean.class, Boolean.class,

                                                                    Boolean.class, Boolean.class, Boolean.class });

                                                            // Initializing
                                                            // Business Events

                                                            params = new Serializable[]

                                                            { intId, "O" };

                                                            am.invokeMethod("initBusinessEvents", params, new Class[] {
                                                                    Number.class, String.class });

                                                            if (!performForward) return;

                                                            // isWebService N separates this forward from the one
                                                            // in the lookupCode overload, which reaches the same
                                                            // XMLGDetailsPG with Y.
                                                            map.put("isWebService", "N");

                                                            pageContext.forwardImmediately(
                                                                    "OA.jsp?page=/oracle/apps/fnd/rep/webui/XMLGDetailsPG",

                                                                    null,

                                                                    (byte) 0, null, map, true,

                                                                    "Y");
                                                        } else
                                                        {
                                                            // EDI is the last recognized type and loads
                                                            // standard-ready data and the default class method.
                                                            // Any other type falls through here without a
                                                            // forward.
                                                            if (interfaceType.equals("EDI"))
                                                            {

                                                                params = new Serializable[]

                                                                { intId };

                                                                // Standard-ready data and the default class method
                                                                // are both keyed by the interface id.
                                                                am.invokeMethod("initStandardReady", params,

                                                                new Class[] { Number.class });

                                                                am.invokeMethod("initDefaultClassMethod", params,

                                                                new Class[] { Number.class });

                                                                // With no forward wanted, the method ends here with
                                                                // the EDI data loaded.
                                                                if (!performForward) return;

                                                                pageContext.forwardImmediately(
                                                                        "OA.jsp?page=/oracle/apps/fnd/rep/webui/EDIDetailsPG",

                                                                        null,

                                                                        (byte) 0, null, map,

                                                                        true,

                                                                        "Y");
                                                            }

                                                        }
    }

    /**
     * Prepares and forwards the web-service view of an interface. Unlike the three-argument
     * overload it does not branch on type while loading: for every type found it loads the
     * XMLG-derived interface, standard-ready data, the methods table, business events and derived
     * interfaces, and sets isWebService to Y.
     */
    public static void forwardToInterfaceDetailsPage(Number intId,
            OAPageContext pageContext, boolean performForward,
            String lookupCode)
    {

        // Same access, detail and common loading sequence as the three-argument overload,
        // including skipping the checks when performForward is false.
        IntegrationRepositoryUIAMImpl am = (IntegrationRepositoryUIAMImpl) pageContext.getRootApplicationModule();

        Serializable[] params =
        { intId };
        am.invokeMethod("initClassAccess", params,
                new Class[]

                { Number.class });

        String scope = (String) am.invokeMethod("getClassAccessScope");

        String lifecycle = (String) am.invokeMethod("getClassAccessLifecycle");

        if (performForward)
        {
            checkScope(scope, pageContext, am, CLASS_CHECK);

            checkLifecycle(lifecycle, pageContext, am, CLASS_CHECK);

        }
        am.invokeMethod("initInterfaceDetails", params,
                new Class[] { Number.class });

        String interfaceType = (String) am.invokeMethod("getFirstInterfaceType");

        if (interfaceType == null)
        {
            // A null type means no interface row matched the id.
            throw new OAException("Interface not found.");
        }

        String className = (String) am.invokeMethod("getFirstClassName");

        // Stores the class name under LastPageObject before any forward decision.
        am.putValue("LastPageObject", className);

        Number assocId = (Number) am.invokeMethod("getFirstAssocClassId");

        params = new Serializable[]
        { intId };

        am.invokeMethod("initEntitiesAndMiscellaneous", params, new Class[] {
                Number.class });

        params = new Serializable[]
        { intId, "C" };

        am.invokeMethod("initSeeAlso", params, new Class[]
        { Number.class, String.class });

        params = new Serializable[]
        { intId };

        String categoryValue = (String) am.invokeMethod("initcategoryInfo",

                params, new Class[] { Number.class });

        // Parameter map shared by both possible target pages.
        HashMap map = new HashMap();

        if (null != categoryValue && !categoryValue.equals(""))
        {

            map.put("CategoryValue", categoryValue);
        }

        // isWebService Y is put before the early return and is sent to both target pages.
        map.put("isWebService", "Y");

        params = new Serializable[]
        { intId };

        // Loaded whatever the interface type is, unlike the type-dispatched overloads.
        am.invokeMethod("initXMLGDerivedInterface", params,
                new Class[]

                { Number.class });
        am.invokeMethod("initStandardReady", params, new Class[] { Number.class });

        // Methods table with the same id and five permission flags as the other paths.
        MethodsTableAMImpl methodsTableAM = (MethodsTableAMImpl) am.findApplicationModule("MethodsTableAM");

        params = new Serializable[]
        { intId, PermissionsUtil.getIsPrivateAllowed(pageContext, am),

                PermissionsUtil.getIsInternalAllowed(pageContext, am),

                PermissionsUtil.getIsDeprecatedAllowed(pageContext, am),

                PermissionsUtil.getIsPlannedAllowed(pageContext, am),

                PermissionsUtil.getIsObsoleteAllowed(pageContext, am) };
        methodsTableAM.invokeMethod("initMethodsTable", params,
                new Class[]

                { Number.class, Boolean.class, Boolean.class,

                Boolean.class, Boolean.class, Boolean.class });

        params = new Serializable[]

        { intId, "O" };

        // Business events with code O in the two-argument form.
        am.invokeMethod("initBusinessEvents", params, new Class[] { Number.class,

        String.class });

        params = new Serializable[]
        { intId };

        // Derived interfaces are loaded last, after business events. params is reset to the
        // one-element id array because the previous array held the id and code.
        am.invokeMethod("initDerivedInterfaces", params, new Class[] { Number.class });
        // When no forward is wanted, the method returns with all of the above loaded.
        if (!performForward) return;

        // Case-insensitive, unlike the equals checks in the other overloads: a type of
        // 'xmlgateway' goes to XMLGDetailsPG, and every other type, SERVICEBEAN included, goes to
        // the service bean page.
        if ("XMLGATEWAY".equalsIgnoreCase(interfaceType))

            pageContext.forwardImmediately(
                    "OA.jsp?page=/oracle/apps/fnd/rep/webui/XMLGDetailsPG",

                    null,

                    (byte) 0, null, map, true,

                    "Y");
        else

            pageContext.forwardImmediately(
                    "OA.jsp?page=/oracle/apps/fnd/rep/webui/ServiceBeanDetailsPG",

                    null,

                    (byte) 0, null, map, true,

                    "Y");

    }

    /**
     * Convenience overload that always forwards, so the class access checks always run.
     */
    public static void forwardToInterfaceDetailsPage(Number intId,
            OAPageContext pageContext)
    {

        forwardToInterfaceDetailsPage(intId, pageContext, true);

    } // end method

    /**
     * This forwards to appropriate method details page.
     *
     * @param methodId
     * @param overloadId
     * @param interfaceType
     * @param pageContext
     * @param performForward
     */
    public static void forwardToMethodDetailsPage(Number methodId,
            Number overloadId, String interfaceType,
            OAPageContext pageContext, boolean performForward)
    {

        // Prepares method detail state and forwards by interface type. Unlike the interface path,
        // the scope and lifecycle checks run unconditionally. interfaceType must be non-null,
        // because equals is called on it directly further down.
        IntegrationRepositoryUIAMImpl am = (IntegrationRepositoryUIAMImpl) pageContext.getRootApplicationModule();

        Serializable[] params =
        { methodId };

        // Method rows are keyed by method id and overload id together, and most AM calls below
        // take this pair.
        Serializable[] methodParams =
        { methodId, overloadId };

        // Access data for the method is loaded by the id pair before the scope and lifecycle
        // getters read it.
        am.invokeMethod("initMethodAccess", methodParams, new Class[] {
                Number.class, Number.class });

        String functionLifecycle = (String) am.invokeMethod("getMethodAccessLifecycle");

        String functionScope = (String) am.invokeMethod("getMethodAccessScope");

        // These checks are done whether or not a forward is performed.
        checkScope(functionScope, pageContext, am, METHOD_CHECK);

        checkLifecycle(functionLifecycle, pageContext, am, METHOD_CHECK);

        // Detail rows for the method, also keyed by the id pair. They run only after both checks
        // have passed.
        am.invokeMethod("initMethodDetails", methodParams, new Class[] {
                Number.class, Number.class });

        // The function name comes from the detail rows loaded above. Null means the method id and
        // overload pair matched nothing.
        String functionName = (String) am.invokeMethod("getFirstFunctionName");

        if (functionName == null)
        {
            throw new OAException("Method not found.");
        }

        // Stored as LastPageObject for the method, replacing any interface or document name stored
        // there earlier.
        am.putValue("LastPageObject", functionName);

        params = new Serializable[]
        { methodId, overloadId };

        // Business entities for the method are keyed by the id pair.
        am.invokeMethod("initMethodBusinessEntities", params, new Class[] {
                Number.class, Number.class });

        // See-also rows for a method use code F plus the overload id as a third element, hence the
        // three-element Class[].
        params = new Serializable[]
        { methodId, "F", overloadId };

        am.invokeMethod("initSeeAlso", params, new Class[]
        { Number.class, String.class, Number.class });

        params = new Serializable[]
        { methodId, overloadId };

        // Returns the method's category value, which goes into the map below only when non-empty.
        // The SERVICEBEAN and web service forwards pass null in place of the map.
        String categoryValue = (String) am.invokeMethod("initMethodcategoryInfo",

                params, new Class[]
                { Number.class, Number.class });

        HashMap map = new HashMap();

        if (null != categoryValue && !categoryValue.equals(""))
        {

            map.put("CategoryValue", categoryValue);
        }

        // Types other than SERVICEBEAN, PLSQL, JAVA, the two web-service types and XMLGATEWAY, for
        // example BPEL or EDI, end after the common loading without a forward.
        if (interfaceType.equals("SERVICEBEAN"))
        {

            ParametersTableAMImpl parametersAM = (ParametersTableAMImpl) am.findApplicationModule("ParametersTableAM");

            params = new Serializable[]
            { methodId };

            // Service bean methods load the return value and parameters by method id alone,
            // without the overload id.
            parametersAM.invokeMethod("initSBReturnValue", params, new Class[]
            { Number.class });

            parametersAM.invokeMethod("initSBParameters", params, new Class[]

            { Number.class });

            // The function name is read again and used to find the derived method by name instead
            // of by id.
            String fullMethodName = (String) am.invokeMethod("getFirstFunctionName");
            params = new Serializable[]
            { fullMethodName };
            am.invokeMethod("initDerivedMethod", params, new Class[]

            { String.class });

            // Initializing Business Events
            params = new Serializable[]

            { methodId, "F" };

            // Business events for a service bean method use code F in the two-argument form.
            // PL/SQL and Java methods add the overload id.
            am.invokeMethod("initBusinessEvents", params, new Class[] {
                    Number.class, String.class });

            // Only the forward depends on performForward; all loading above has already happened.
            // With false, the AM holds this method's data and control returns to the caller.
            if (performForward) pageContext.forwardImmediately(
                    "OA.jsp?page=/oracle/apps/fnd/rep/webui/ServiceBeanMethodDetailsPG",

                    null,

                    (byte) 0, null, null, true,

                    "Y");
        } // interfaceType.equals("SERVICEBEAN")

        else if (interfaceType.equals("PLSQL"))
        {

            // PL/SQL methods load the return value and parameters by the (method id, overload id)
            // pair, then business events with the overload id.
            ParametersTableAMImpl parametersAM = (ParametersTableAMImpl) am.findApplicationModule("ParametersTableAM");
            params = new Serializable[]
            { methodId };
            methodParams = new Serializable[]
            { methodId, overloadId };

            parametersAM.invokeMethod("initReturnValue", methodParams, new Class[] {
                    Number.class, Number.class });

            parametersAM.invokeMethod("initParametersTable", methodParams,

            new Class[]
            { Number.class, Number.class });

            // Initializing Business Events
            params = new Serializable[]

            { methodId, "F", overloadId };

            // Three-argument business-event form: method id, code F, overload id.
            am.invokeMethod("initBusinessEvents", params, new Class[] {
                    Number.class, String.class, Number.class });

            // The PL/SQL and Java method pages receive the map and with it any CategoryValue.
            if (performForward) pageContext.forwardImmediately(
                    "OA.jsp?page=/oracle/apps/fnd/rep/webui/PLSQLMethodDetailsPG",

                    null,

                    (byte) 0, null, map, true,

                    "Y");
        } else if (interfaceType.equals("JAVA"))
        {
            // Java methods load the same data as PL/SQL methods; only the target page differs.
            ParametersTableAMImpl parametersAM = (ParametersTableAMImpl) am.findApplicationModule("ParametersTableAM");

            params = new Serializable[]
            { methodId };

            methodParams = new Serializable[]
            { methodId, overloadId };
            parametersAM.invokeMethod("initReturnValue", methodParams, new Class[] {
                    Number.class, Number.class });

            parametersAM.invokeMethod("initParametersTable", methodParams,

            new Class[]
            { Number.class, Number.class });

            // Initializing Business Events
            params = new Serializable[]

            { methodId, "F", overloadId };

            am.invokeMethod("initBusinessEvents", params, new Class[] {
                    Number.class, String.class, Number.class });

            if (performForward) pageContext.forwardImmediately(
                    "OA.jsp?page=/oracle/apps/fnd/rep/webui/JavaMethodDetailsPG",

                    null,

                    (byte) 0, null, map, true,

                    "Y");
        } else
                if (interfaceType.equals("WEBSERVICEDOC") || interfaceType.equals("WEBSERVICERPC"))
                {
                    // Web service methods load the return value and parameters by the id pair,
                    // then the base method by the associated function name from the detail rows.
                    ParametersTableAMImpl parametersAM = (ParametersTableAMImpl) am.findApplicationModule("ParametersTableAM");

                    params = new Serializable[]
                    { methodId };
                    methodParams = new Serializable[]
                    { methodId, overloadId };
                    parametersAM.invokeMethod("initReturnValue", methodParams,
                            new Class[]

                            { Number.class, Number.class });

                    parametersAM.invokeMethod("initParametersTable", methodParams,

                    new Class[]
                    { Number.class, Number.class });

                    // Read from the method detail rows loaded earlier in this call.
                    String assocFunctionName = (String) am

                    .invokeMethod("getFirstAssocFunctionName");

                    params = new Serializable[]

                    { assocFunctionName };

                    am.invokeMethod("initBaseMethod", params, new Class[]

                    { String.class });

                    // Null in place of the map, so the web service method page gets no
                    // CategoryValue.
                    if (performForward) pageContext.forwardImmediately(
                            "OA.jsp?page=/oracle/apps/fnd/rep/webui/WebServiceMethodDetailsPG",

                            null,

                            (byte) 0, null, null, true,

                            "Y");

                } else if (interfaceType.equals("XMLGATEWAY"))
                {
                    // XML Gateway methods load parameters by the id pair but no return value, then
                    // the derived method by function name. No business events are loaded in this
                    // branch.
                    ParametersTableAMImpl parametersAM = (ParametersTableAMImpl) am.findApplicationModule("ParametersTableAM");
                    methodParams = new Serializable[]
                    { methodId, overloadId };
                    parametersAM.invokeMethod("initParametersTable", methodParams,
                            new Class[]

                            { Number.class, Number.class });

                    String fullMethodName = (String) am.invokeMethod("getFirstFunctionName");
                    params = new Serializable[]
                    { fullMethodName };
                    am.invokeMethod("initDerivedMethod", params,

                    new Class[]
                    { String.class });

                    // Forwards to the XML Gateway method page with the map.
                    if (performForward) pageContext.forwardImmediately(
                            "OA.jsp?page=/oracle/apps/fnd/rep/webui/XMLGMethodDetailsPG",

                            null,

                            (byte) 0, null, map, true,

                            "Y");
                } // end else if XMLGATEWAY
    } // end method

    /**
     * Always forwards and uses overload id 1, for callers that know only the method id and the
     * interface type.
     */
    public static void forwardToMethodDetailsPage(Number methodId,
            String interfaceType, OAPageContext pageContext)
    {

        forwardToMethodDetailsPage(methodId, new Number(1), interfaceType,

        pageContext, true);

    } // end method

    /**
     * Always forwards, using the given overload id.
     */
    public static void forwardToMethodDetailsPage(Number methodId,
            Number overloadId, String interfaceType, OAPageContext pageContext)
    {

        forwardToMethodDetailsPage(methodId, overloadId, interfaceType, pageContext,

        true);

    } // end method

    /**
     * This forwards to appropriate method details page.
     *
     * @param methodId
     * @param pageContext
     */
    public static void forwardToMethodDetailsPage(Number methodId,
            OAPageContext pageContext)
    {

        IntegrationRepositoryUIAMImpl am = (IntegrationRepositoryUIAMImpl) pageContext.getRootApplicationModule();

        // Takes the interface type that the root AM currently reports, so the page chosen depends
        // on that state when the call is made. Overload id 1 is used.
        String interfaceType = am.getCurrentInterfaceType();

        forwardToMethodDetailsPage(methodId, new Number(1), interfaceType,

        pageContext, true);

    } // end method

    public static void forwardToMethodDetailsPage(Number methodId,
            Number overloadId, OAPageContext pageContext)
    {

        IntegrationRepositoryUIAMImpl am = (IntegrationRepositoryUIAMImpl) pageContext.getRootApplicationModule();

        // Same as the overload above, but with an explicit overload id.
        String interfaceType = am.getCurrentInterfaceType();

        forwardToMethodDetailsPage(methodId, overloadId, interfaceType, pageContext,

        true);

    } // end method

    /**
     * This forwards to appropriate document details page
     *
     * @param objectId
     * @param pageContext
     * @param performForward
     */
    public static void forwardToObjectDetailsPage(Number objectId,
            OAPageContext pageContext, boolean performForward)
    {

        // Prepares document state and forwards by object type. The scope and lifecycle checks run
        // regardless of performForward and use the document message when they deny access.
        IntegrationRepositoryUIAMImpl am = (IntegrationRepositoryUIAMImpl) pageContext.getRootApplicationModule();

        Serializable[] params =
        { objectId };
        // Access data for the document is loaded first so the two getters below read it.
        am.invokeMethod("initDocumentAccess", params, new Class[] { Number.class });

        String scope = (String) am.invokeMethod("getDocumentAccessScope");

        String lifecycle = (String) am.invokeMethod("getDocumentAccessLifecycle");

        checkScope(scope, pageContext, am, DOCUMENT_CHECK);

        checkLifecycle(lifecycle, pageContext, am, DOCUMENT_CHECK);

        // Detail rows load only after both checks pass. The object type and name below come from
        // the first row.
        am.invokeMethod("initObjectDetails", params, new Class[] { Number.class });

        String objectType = (String) am.invokeMethod("getFirstObjectType");

        // A null object type means the document id matched no detail row.
        if (objectType == null)
        {
            throw new OAException("Document not found.");
        }
        // Created before the type check so the SERVICEDOCUMENT forward and the later table and
        // view forwards share one map.
        HashMap map = new HashMap();

        if ("SERVICEDOCUMENT".equals(objectType))
        {
            // Only service documents get the objectId entry. CategoryValue and TableViews are not
            // in the map yet when this forward is made.
            map.put("objectId", objectId);
            if (performForward) pageContext.forwardImmediately(
                    "OA.jsp?page=/oracle/apps/fnd/rep/webui/SDODetailsPG",

                    null,

                    (byte) 0, null, map, true,

                    "Y");
            /**
             * Dont return from here so that the AM is filled with the datails
             * of this Service Document.
             */

        }
        // Runs for every object type, including SERVICEDOCUMENT when no forward was requested, so
        // LastPageObject and the common data load in that case too.
        String objName = (String) am.invokeMethod("getFirstObjectName");

        am.putValue("LastPageObject", objName);

        params = new Serializable[]
        { objectId };
        am.invokeMethod("initEntitiesAndMiscellaneous", params, new Class[] { Number.class });

        params = new Serializable[]
        { objectId, "O" };
        // See-also uses code O for documents, where interfaces use C and methods use F.
        am.invokeMethod("initSeeAlso", params, new Class[]
        { Number.class, String.class });

        params = new Serializable[]
        { objectId };

        String categoryValue = (String) am.invokeMethod("initcategoryInfo",

                params, new Class[] { Number.class });
        if (null != categoryValue && !categoryValue.equals(""))
        {

            map.put("CategoryValue", categoryValue);
        }
        // The TableViews request parameter is passed on only when it equals TABLEVIEW exactly. Any
        // other value, or no parameter, leaves it out.
        String tableviews = pageContext.getParameter("TableViews");
        if ((null != tableviews && tableviews.equals(TABLEVIEW)))
        {
            map.put("TableViews", TABLEVIEW);
        }

        // Interface tables and views both load their type members from id, name and type; only the
        // target page differs. Other object types end here with no type-specific load and no
        // forward.
        if ("INTERFACETABLE".equals(objectType))
        {
            params = new Serializable[]
            { objectId, objName, objectType };

            am.invokeMethod("initObjectTypeMembers", params, new Class[] {
                    Number.class, String.class, String.class });
            if (performForward) pageContext.forwardImmediately(
                    "OA.jsp?page=/oracle/apps/fnd/rep/webui/OpenInterfaceTableDetailsPG",

                    null,

                    (byte) 0, null, map, true,

                    "Y");

        }

        else if ("INTERFACEVIEW".equals(objectType))
        {
            // Same loading as INTERFACETABLE, with the view details page as target.
            params = new Serializable[]
            { objectId, objName, objectType };
            am.invokeMethod("initObjectTypeMembers", params,

            new Class[] { Number.class, String.class, String.class });

            if (performForward) pageContext.forwardImmediately(
                    "OA.jsp?page=/oracle/apps/fnd/rep/webui/ViewDetailsPG",

                    null,

                    (byte) 0, null, map, true,

                    "Y");

        }
    } // end method

    /**
     * Convenience overload that always forwards.
     */
    public static void forwardToObjectDetailsPage(Number objectId,
            OAPageContext pageContext)
    {
        forwardToObjectDetailsPage(objectId, pageContext, true);
    }

    /**
     * This forwards to the business event details page
     *
     * @param eventName
     * @param pageContext
     */
    public static void forwardToBusinessEventDetailsPage(String eventName,
            OAPageContext pageContext)
    {

        // Unlike the other entry points, this runs no access checks and sets no LastPageObject. It
        // loads the event details by name and sets a forward URL.
        IntegrationRepositoryUIAMImpl am = (IntegrationRepositoryUIAMImpl) pageContext.getRootApplicationModule();

        Serializable[] params =
        { eventName };

        // Uses the invokeMethod form without a Class[] array, unlike the other AM calls in this
        // class.
        am.invokeMethod("initBusinessEventDetails", params);

        // setForwardURL records the target page, where the other paths use forwardImmediately.
        // true keeps the root AM with the event details just loaded, and the last argument is
        // passed as given.
        pageContext.setForwardURL(
                "OA.jsp?page=/oracle/apps/fnd/rep/webui/BusinessEventDetailsPG",

                null,

                (byte) 0, null, null, true,

                "Y",
                (byte) 99);
    }

    /**
     * Returns the text before the first colon of a function name, or an empty string when there is
     * no colon. For example, 'PLSQL:FND_X' gives 'PLSQL', while ':X' and 'FND_X' both give ''.
     * functionName must be non-null.
     */
    public static String extractInterfaceType(String functionName)
    {

        String type = "";
        // indexOf finds the first colon, so 'A:B:C' gives 'A'.
        int col = functionName.indexOf(":");
        if (col >= 0)
            type = functionName.substring(0, col);

        return type;
    }

    /**
     * This invokes the document details page using the document id.
     *
     * @param objectId
     * @param pageContext
     */
    public static void invokeDataObjectPage(Number objectId,

            OAPageContext pageContext)
    {

        // Loads the same document state as forwardToObjectDetailsPage, with the same access
        // checks. It never forwards, and for every object type it ends by loading service document
        // type members.
        IntegrationRepositoryUIAMImpl am = (IntegrationRepositoryUIAMImpl) pageContext.getRootApplicationModule();

        Serializable[] params =
        { objectId };

        am.invokeMethod("initDocumentAccess", params, new Class[] { Number.class });

        String scope = (String) am.invokeMethod("getDocumentAccessScope");

        String lifecycle = (String) am.invokeMethod("getDocumentAccessLifecycle");

        checkScope(scope, pageContext, am, DOCUMENT_CHECK);

        // Document checks run unconditionally, so a denied document throws before anything else is
        // loaded.
        checkLifecycle(lifecycle, pageContext, am, DOCUMENT_CHECK);

        am.invokeMethod("initObjectDetails", params, new Class[] { Number.class });

        String objectType = (String) am.invokeMethod("getFirstObjectType");

        if (objectType == null)
        {

            throw new OAException("Document not found.");
        }

        String objName = (String) am.invokeMethod("getFirstObjectName");

        // LastPageObject is set to the document name, as in the forwarding variant.
        am.putValue("LastPageObject", objName);

        params = new Serializable[]

        { objectId };

        am.invokeMethod("initEntitiesAndMiscellaneous", params, new Class[] {
                Number.class });

        params = new Serializable[]
        { objectId, "O" };

        am.invokeMethod("initSeeAlso", params, new Class[]
        { Number.class, String.class });

        params = new Serializable[]

        { objectId };

        String categoryValue = (String) am.invokeMethod("initcategoryInfo",
                params, new Class[] { Number.class });
        HashMap map = new HashMap();
        if (null != categoryValue && !categoryValue.equals(""))
        {

            map.put("CategoryValue", categoryValue);
        }

        String tableviews = pageContext.getParameter("TableViews");
        if ((null != tableviews && tableviews.equals(TABLEVIEW)))
        {
            map.put("TableViews", TABLEVIEW);
        }

        params = new Serializable[]
        { objectId };

        // Service document members are loaded from the id alone, whereas initObjectTypeMembers
        // also takes the name and type.
        am.invokeMethod("initServiceDocumentTypeMembers", params, new Class[]
        { Number.class });

    }

    /**
     * Loads service bean interface data from a string id, without forwarding. A parse error or a
     * type other than SERVICEBEAN is reported as a dialog message, not an exception. A denied
     * scope or lifecycle and a missing interface still throw OAException.
     */
    public static void invokeSBBC4J(String strInterfaceId,
            OAPageContext pageContext)
    {
        Number intId = null;
        try
        {
            // The Number constructor parses the string. A value such as '12a' throws and is caught
            // below, which ends the method before any AM call.
            intId = new Number(strInterfaceId);
        } catch (Exception e)
        {
            pageContext.putDialogMessage(new OAException("Interface id is not numeric."));
            return;
        }

        // Fixed to true, so the class access checks always run here.
        boolean performForward = true;
        IntegrationRepositoryUIAMImpl am = (IntegrationRepositoryUIAMImpl) pageContext.getRootApplicationModule();

        Serializable[] params =
        { intId };
        am.invokeMethod("initClassAccess", params, new Class[]

        { Number.class });

        String scope = (String) am.invokeMethod("getClassAccessScope");

        String lifecycle = (String) am.invokeMethod("getClassAccessLifecycle");

        if (performForward)
        {
            checkScope(scope, pageContext, am, CLASS_CHECK);

            checkLifecycle(lifecycle, pageContext, am, CLASS_CHECK);

        }
        am.invokeMethod("initInterfaceDetails", params, new Class[] { Number.class });

        String interfaceType = (String) am.invokeMethod("getFirstInterfaceType");

        if (interfaceType == null)
        {
            throw new OAException("Interface not found.");
        }
        // The class name is stored as LastPageObject before the type test, so it is set even when
        // the type is rejected below.
        String className = (String) am.invokeMethod("getFirstClassName");

        am.putValue("LastPageObject", className);

        Number assocId = (Number) am.invokeMethod("getFirstAssocClassId");

        params = new Serializable[]
        { intId };

        am.invokeMethod("initEntitiesAndMiscellaneous", params, new Class[] {
                Number.class });

        params = new Serializable[]
        { intId, "C" };
        am.invokeMethod("initSeeAlso", params, new Class[]
        { Number.class, String.class });

        params = new Serializable[]
        { intId };
        String categoryValue = (String) am.invokeMethod("initcategoryInfo",
                params, new Class[] { Number.class });

        // Only service beans load derived interfaces and the methods table, with the same five
        // permission flags as the forward paths. No forward follows.
        if ("SERVICEBEAN".equals(interfaceType))
        {
            params = new Serializable[]
            { intId };
            am.invokeMethod("initDerivedInterfaces", params, new Class[] { Number.class });

            MethodsTableAMImpl methodsTableAM = (MethodsTableAMImpl) am.findApplicationModule("MethodsTableAM");
            params = new Serializable[]
            { intId, PermissionsUtil.getIsPrivateAllowed(pageContext, am),

                    PermissionsUtil.getIsInternalAllowed(pageContext, am),

                    PermissionsUtil.getIsDeprecatedAllowed(pageContext, am),

                    PermissionsUtil.getIsPlannedAllowed(pageContext, am),

                    PermissionsUtil.getIsObsoleteAllowed(pageContext, am) };
            methodsTableAM.invokeMethod("initMethodsTable", params, new Class[] {
                    Number.class, Boolean.class, Boolean.class,

                    Boolean.class, Boolean.class, Boolean.class });
        } else
        {

            // Any other type gets a dialog message, and the common data loaded above stays in the
            // AM.
            pageContext.putDialogMessage(new OAException("Wrong interface id"));
            return;
        }
    }

    /**
     * Forwards to the interface details pages for the applications search.
     *
     * @param intId
     * @param pageContext
     * @param performForward
     */
    public static void fwd2InterfacePage4AppsSearch(Number intId,
            OAPageContext pageContext, boolean performForward)
    {

        // Variant of the three-argument forwardToInterfaceDetailsPage used by the applications
        // search. It runs the same checks and common loading, but every forward passes breadcrumb
        // flag S instead of Y, and some types load less data before forwarding.
        IntegrationRepositoryUIAMImpl am = (IntegrationRepositoryUIAMImpl) pageContext.getRootApplicationModule();

        Serializable[] params =
        { intId };
        am.invokeMethod("initClassAccess", params, new Class[]

        { Number.class });

        String scope = (String) am.invokeMethod("getClassAccessScope");

        String lifecycle = (String) am.invokeMethod("getClassAccessLifecycle");

        // As in forwardToInterfaceDetailsPage, the checks are skipped when no forward is
        // requested.
        if (performForward)
        {
            checkScope(scope, pageContext, am, CLASS_CHECK);

            checkLifecycle(lifecycle, pageContext, am, CLASS_CHECK);

        }

        am.invokeMethod("initInterfaceDetails", params, new Class[] { Number.class });

        String interfaceType = (String) am.invokeMethod("getFirstInterfaceType");

        if (interfaceType == null)
        {
            throw new OAException("Interface not found.");
        }
        String className = (String) am.invokeMethod("getFirstClassName");

        // LastPageObject is stored before the dispatch, whatever the outcome.
        am.putValue("LastPageObject", className);

        Number assocId = (Number) am.invokeMethod("getFirstAssocClassId");

        params = new Serializable[]
        { intId };

        am.invokeMethod("initEntitiesAndMiscellaneous", params, new Class[] {
                Number.class });

        params = new Serializable[]
        { intId, "C" };
        am.invokeMethod("initSeeAlso", params, new Class[]
        { Number.class, String.class });

        params = new Serializable[]
        { intId };

        String categoryValue = (String) am.invokeMethod("initcategoryInfo",

                params, new Class[] { Number.class });

        HashMap map = new HashMap();

        if (null != categoryValue && !categoryValue.equals(""))
        {

            map.put("CategoryValue", categoryValue);
        }

        // An empty type is accepted and ends the method with only the common data loaded.
        if (interfaceType.equals(""))
        {

        } else if (interfaceType.equals("SERVICEBEAN"))
        {

            params = new Serializable[]
            { intId };

            am.invokeMethod("initDerivedInterfaces", params, new Class[]
            { Number.class });

            MethodsTableAMImpl methodsTableAM = (MethodsTableAMImpl) am.findApplicationModule("MethodsTableAM");
            params = new Serializable[]
            { intId, PermissionsUtil.getIsPrivateAllowed(pageContext, am),

                    PermissionsUtil.getIsInternalAllowed(pageContext, am),

                    PermissionsUtil.getIsDeprecatedAllowed(pageContext, am),

                    PermissionsUtil.getIsPlannedAllowed(pageContext, am),

                    PermissionsUtil.getIsObsoleteAllowed(pageContext, am) };
            methodsTableAM.invokeMethod("initMethodsTable", params, new Class[] {
                    Number.class, Boolean.class, Boolean.class,

                    Boolean.class, Boolean.class, Boolean.class });

            if (!performForward) return;

            // Set after the early return, so it is sent only when forwarding.
            map.put("isWebService", "N");

            // Breadcrumb flag S in place of the Y that forwardToInterfaceDetailsPage uses; the
            // target page is the same.
            pageContext.forwardImmediately(
                    "OA.jsp?page=/oracle/apps/fnd/rep/webui/ServiceBeanDetailsPG",

                    null,

                    (byte) 0, null, map, true,

                    "S");
        } // interfaceType.equals("SERVICEBEAN")

        else if (interfaceType.equals("PLSQL"))
        {
            // Unlike forwardToInterfaceDetailsPage, the PL/SQL path here loads no derived
            // interfaces before the methods table.
            MethodsTableAMImpl methodsTableAM = (MethodsTableAMImpl)
            am.findApplicationModule("MethodsTableAM");
            params = new Serializable[]
            {
                    intId,
                    PermissionsUtil.getIsPrivateAllowed(pageContext, am),

                    PermissionsUtil.getIsInternalAllowed(pageContext, am),

                    PermissionsUtil.getIsDeprecatedAllowed(pageContext, am),

                    PermissionsUtil.getIsPlannedAllowed(pageContext, am),

                    PermissionsUtil.getIsObsoleteAllowed(pageContext, am) };
            methodsTableAM.invokeMethod("initMethodsTable", params,
                    new Class[]

                    { Number.class, Boolean.class, Boolean.class,

                    Boolean.class, Boolean.class, Boolean.class });

            params = new Serializable[]

            { intId, "O" };

            am.invokeMethod("initBusinessEvents", params, new Class[] {
                    Number.class, String.class });

            if (!performForward) return;

            pageContext.forwardImmediately(
                    "OA.jsp?page=/oracle/apps/fnd/rep/webui/PLSQLInterfaceDetailsPG",

                    null,

                    (byte) 0, null, map, true,

                    "S");
        } else if (interfaceType.equals("JAVA"))
        {
            // Java loads derived interfaces and the methods table, as in
            // forwardToInterfaceDetailsPage.
            params = new Serializable[]
            { intId };

            am.invokeMethod("initDerivedInterfaces", params, new Class[]
            { Number.class });

            MethodsTableAMImpl methodsTableAM = (MethodsTableAMImpl) am.findApplicationModule("MethodsTableAM");
            params = new Serializable[]
            { intId, PermissionsUtil.getIsPrivateAllowed(pageContext, am),

                    PermissionsUtil.getIsInternalAllowed(pageContext, am),

                    PermissionsUtil.getIsDeprecatedAllowed(pageContext, am),

                    PermissionsUtil.getIsPlannedAllowed(pageContext, am),

                    PermissionsUtil.getIsObsoleteAllowed(pageContext, am) };
            methodsTableAM.invokeMethod("initMethodsTable", params, new Class[] {
                    Number.class, Boolean.class, Boolean.class,

                    Boolean.class, Boolean.class, Boolean.class });

            if (!performForward) return;

            pageContext.forwardImmediately(
                    "OA.jsp?page=/oracle/apps/fnd/rep/webui/JavaDetailsPG",

                    null,

                    (byte) 0, null, map, true,

                    "S");
        } else
        if (interfaceType.equals("WEBSERVICEDOC") || interfaceType.equals("WEBSERVICERPC"))
        {
            // Web service data comes from the associated class id. A null id selects
            // initXMLGBaseInterfaces, any other value selects initBaseInterface.
            params = new Serializable[]
            { assocId };

            if (assocId == null)

                am.invokeMethod("initXMLGBaseInterfaces", params,

                new Class[]
                { Number.class });
            else
                am.invokeMethod("initBaseInterface", params, new Class[] { Number.class });

            MethodsTableAMImpl methodsTableAM = (MethodsTableAMImpl) am.findApplicationModule("MethodsTableAM");
            params = new Serializable[]
            { intId, PermissionsUtil.getIsPrivateAllowed(pageContext, am),

                    PermissionsUtil.getIsInternalAllowed(pageContext, am),

                    PermissionsUtil.getIsDeprecatedAllowed(pageContext, am),

                    PermissionsUtil.getIsPlannedAllowed(pageContext, am),

                    PermissionsUtil.getIsObsoleteAllowed(pageContext, am) };
            methodsTableAM.invokeMethod("initMethodsTable", params, new Class[] {
                    Number.class, Boolean.class, Boolean.class,

                    Boolean.class, Boolean.class, Boolean.class });

            if (!performForward) return;

            // Null map, as in the other web service forwards, so CategoryValue is not sent.
            pageContext.forwardImmediately(
                    "OA.jsp?page=/oracle/apps/fnd/rep/webui/WebServiceDetailsPG",

                    null,

                    (byte) 0, null, null, true,

                    "S");
        } else
                if (interfaceType.equals("CONCURRENTPROGRAM"))
                {
                    // Concurrent programs here skip derived interfaces and the methods table. Only
                    // the default method's parameters, the business events and, in the
                    // open-interface case, the interface tables are loaded.
                    String oiFlag = (String) am.invokeMethod("getFirstOpenInterfaceFlag");

                    // In the non-Y path getDefaultClassMethodId receives params as the category
                    // lookup above left it, which is still the one-element interface id array.
                    if ("Y".equals(oiFlag))
                    {
                        params = new Serializable[]
                        { intId };

                        // Returns the value sent to the open interface page under the key Value.
                        String value = (String) am.invokeMethod("initInterfaceTables",

                        params, new Class[] { Number.class });

                        Number methodId = (Number) am.invokeMethod("getDefaultClassMethodId",

                        params,

                        new Class[] { Number.class });

                        ParametersTableAMImpl parametersAM = (ParametersTableAMImpl) am.findApplicationModule("ParametersTableAM");

                        params = new Serializable[]
                        { methodId };

                        // Parameters of the default method, in the one-argument form.
                        parametersAM.invokeMethod("initParametersTable", params, new Class[]

                        { Number.class });

                        // Initializing Business Events
                        params = new Serializable[]

                        { intId, "O" };

                        am.invokeMethod("initBusinessEvents", params, new Class[] {
                                Number.class, String.class });

                        // Put before the early return, so it sits in the map even when no forward
                        // follows.
                        map.put("Value", value);

                        if (!performForward) return;

                        // Open interface page with breadcrumb flag S.
                        pageContext.forwardImmediately(
                                "OA.jsp?page=/oracle/apps/fnd/rep/webui/OpenInterfaceDetailsPG",

                                null,

                                (byte) 0, null, map, true,

                                "S");

                    } else
                    {

                        // retrieving the default method id
                        Number methodId = (Number) am.invokeMethod("getDefaultClassMethodId",

                        params,

                        new Class[] { Number.class });

                        // Parameters table for the default method found just above.
                        ParametersTableAMImpl parametersAM = (ParametersTableAMImpl) am.findApplicationModule("ParametersTableAM");

                        params = new Serializable[]
                        { methodId };

                        parametersAM.invokeMethod("initParametersTable", params, new Class[]

                        { Number.class });

                        // Initializing Business Events
                        params = new Serializable[]

                        { intId, "O" };

                        am.invokeMethod("initBusinessEvents", params, new Class[] {
                                Number.class, String.class });

                        if (!performForward) return;

                        // Concurrent program page with breadcrumb flag S.
                        pageContext.forwardImmediately(
                                "OA.jsp?page=/oracle/apps/fnd/rep/webui/ConcurrentProgramDetailsPG",

                                null,

                                (byte) 0, null, map, true,

                                "S");
                    }

                } else if (interfaceType.equals("XMLGATEWAY"))
                {
                    // XML Gateway here loads the XMLG-derived interface and standard-ready data
                    // but no derived interfaces.
                    params = new Serializable[]
                    { intId };

                    am.invokeMethod("initXMLGDerivedInterface", params, new Class[]
                    { Number.class });
                    am.invokeMethod("initStandardReady", params, new Class[] { Number.class });

                    MethodsTableAMImpl methodsTableAM = (MethodsTableAMImpl) am.findApplicationModule("MethodsTableAM");
                    // The same id and five permission flags as every other methods-table load.
                    params = new Serializable[]
                    { intId, PermissionsUtil.getIsPrivateAllowed(pageContext, am),

                            PermissionsUtil.getIsInternalAllowed(pageContext, am),

                            PermissionsUtil.getIsDeprecatedAllowed(pageContext, am),

                            PermissionsUtil.getIsPlannedAllowed(pageContext, am),

                            PermissionsUtil.getIsObsoleteAllowed(pageContext, am) };
                    methodsTableAM.invokeMethod("initMethodsTable", params, new Class[] {
                            Number.class, Boolean.class, Boolean.class,

                            Boolean.class, Boolean.class, Boolean.class });

                    // Initializing Business Events
                    params = new Serializable[]

                    { intId, "O" };

                    am.invokeMethod("initBusinessEvents", params, new Class[] {
                            Number.class, String.class });

                    if (!performForward) return;

                    // Set after the early return, so it is sent only when forwarding.
                    map.put("isWebService", "N");

                    pageContext.forwardImmediately(
                            "OA.jsp?page=/oracle/apps/fnd/rep/webui/XMLGDetailsPG",

                            null,

                            (byte) 0, null, map, true,

                            "S");
                } else
                {
                    // EDI loads standard-ready data and the default class method. Any other
                    // unrecognized type ends here with no forward.
                    if (interfaceType.equals("EDI"))
                    {
                        params = new Serializable[]

                        { intId };

                        am.invokeMethod("initStandardReady", params,

                        new Class[] { Number.class });

                        am.invokeMethod("initDefaultClassMethod", params,

                        new Class[] { Number.class });

                        if (!performForward) return;

                        // EDI page with the map and breadcrumb flag S.
                        pageContext.forwardImmediately(
                                "OA.jsp?page=/oracle/apps/fnd/rep/webui/EDIDetailsPG",

                                null,

                                (byte) 0, null, map,

                                true,

                                "S");
                    }

                }
    }

} // end class
