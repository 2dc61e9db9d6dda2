/*
 * Declares the Java side of a JNI bridge to the HssJNIDriver native library: every method is a
 * static native stub with no Java body, and the static initializer loads the library when the
 * class is first initialized. The calls cover session and connection setup, administrative
 * parameter and error cursors, query operations with grid, edge, layer and member property access,
 * and an object model of class and object cursors, transactions, properties and actions. A session
 * handle written by HssConnCreateSession is passed to nearly every other method, and opening calls
 * hand back cursor, operation, transaction or object handles that later calls take. Results come
 * back as an int return value plus whatever the native code writes into array arguments, since
 * Java can pass extra results back to a caller only through such mutable objects.
 */
package com.brinera.ap.adm;

/**
 * Holds no fields, so every session, cursor, operation and object exists here only as an int
 * handle whose meaning is kept outside this class.
 */
public class HssConn
{
    /**
     * Hss-prefixed cursor and operation calls take their handle as an int[] even when they only
     * read or close it, so the array an opening call filled can be passed straight back in.
     */
    public static native int HssAdmCloseParameterCursor(int sessionHandle, int[] cursorHandle);

    /**
     * Selects one error entry by errorIndex and hands back its text, code and level through three
     * separate arrays, one per output type.
     */
    public static native int HssAdmGetError(int sessionHandle, int[] handle, int errorIndex, String[] errorText, int[] errorCode, int[] errorLevel);

    /**
     * Takes the same session and handle arguments as HssAdmGetError and reports a count through an
     * int[].
     */
    public static native int HssAdmGetErrorCount(int sessionHandle, int[] handle, int[] count);

    /**
     * Hands back seven outputs for the entry under the cursor: four strings plus type, flags and
     * parameterCount as ints.
     */
    public static native int HssAdmGetFunction(int sessionHandle, int[] cursorHandle, String[] name, String[] syntax, String[] description, String[] category, int[] type, int[] flags, int[] parameterCount);

    public static native int HssAdmGetMemberProperty(int sessionHandle, int[] cursorHandle, int[] type, String[] name, String[] value);

    public static native int HssAdmGetParameter(int sessionHandle, int[] cursorHandle, String[] name, String[] value, int[] type, int[] flags);

    /**
     * Writes the new cursor handle into cursorHandle, the same int[] type that HssAdmGetParameter
     * and HssAdmCloseParameterCursor take.
     */
    public static native int HssAdmOpenParameterCursor(int sessionHandle, String path, int[] cursorHandle);

    /**
     * Takes the level by value and returns only a status int, with no array outputs.
     */
    public static native int HssAdmSetDebugLevel(int sessionHandle, int level);

    /**
     * Closing the connection and destroying the session are separate calls taking the same int
     * handle.
     */
    public static native int HssConnCloseConnection(int sessionHandle);

    /**
     * The only method here that produces a session handle: options is a single string and the
     * handle is written into sessionHandle, which the session-scoped methods then take by value.
     */
    public static native int HssConnCreateSession(String options, int[] sessionHandle);

    public static native int HssConnDestroySession(int sessionHandle);

    /**
     * Needs a session handle from HssConnCreateSession; user, password and token cross to the
     * native side as separate Java strings next to the URL.
     */
    public static native int HssConnOpenConnection(int sessionHandle, String connectionURL, String user, String password, String token);

    /**
     * Reports status only through its return value, unlike most methods here, which also fill
     * arrays.
     */
    public static native int HssGetConnectionStatus(int sessionHandle);

    /**
     * Acts on an open operation handle over one edge, with the rectangle given as startRow,
     * startColumn, endRow and endColumn; keepOnly and options are passed through as given.
     */
    public static native int HssKeepram(int sessionHandle, int[] operationHandle, int edge, boolean keepOnly, int startRow, int startColumn, int endRow, int endColumn,
            int options);

    /**
     * Describes a move with two mirrored groups of five ints, from and to, each giving axis,
     * position, level, start and count.
     */
    public static native int HssPivot(int sessionHandle, int[] operationHandle, int fromAxis, int fromPosition, int fromLevel, int fromStart, int fromCount, int toAxis, int toPosition,
            int toLevel, int toStart, int toCount);

    public static native int HssQryCloseMemberQueryCursor(int sessionHandle, int[] cursorHandle);

    public static native int HssQryCloseOperation(int sessionHandle, int[] operationHandle);

    /**
     * Takes the same arguments as HssQryGetMemberQueryResultCount and also reports through an
     * int[] count.
     */
    public static native int HssQryEstimateMemberQueryResultCount(int sessionHandle, int[] cursorHandle, int[] count);

    public static native int HssQryGetAttribute(int sessionHandle, int[] operationHandle, int attribute, int index, int[] value);

    /**
     * Reads a single grid cell of an open operation as a double, addressed by row and column.
     */
    public static native int HssQryGetData(int sessionHandle, int[] operationHandle, int row, int column, double[] value);

    /**
     * One cell-property getter exists per Java value type (boolean, byte, short, int, long, float,
     * double and String), each taking a property name and writing into an array of its own type.
     */
    public static native int HssQryGetDataPropertyBoolean(int sessionHandle, int[] operationHandle, int row, int column, String propertyName, boolean[] value);

    public static native int HssQryGetDataPropertyByte(int sessionHandle, int[] operationHandle, int row, int column, String propertyName, byte[] value);

    public static native int HssQryGetDataPropertyDouble(int sessionHandle, int[] operationHandle, int row, int column, String propertyName, double[] value);

    /**
     * The caller fixes the length of values before the call; HssQryGetDataPropertyEnumCount
     * reports a count for the same property name through an int[].
     */
    public static native int HssQryGetDataPropertyEnum(int sessionHandle, int[] operationHandle, String propertyName, String[] values, int[] count);

    public static native int HssQryGetDataPropertyEnumCount(int sessionHandle, int[] operationHandle, String propertyName, int[] count);

    public static native int HssQryGetDataPropertyFloat(int sessionHandle, int[] operationHandle, int row, int column, String propertyName, float[] value);

    public static native int HssQryGetDataPropertyInt(int sessionHandle, int[] operationHandle, int row, int column, String propertyName, int[] value);

    public static native int HssQryGetDataPropertyLong(int sessionHandle, int[] operationHandle, int row, int column, String propertyName, long[] value);

    public static native int HssQryGetDataPropertyShort(int sessionHandle, int[] operationHandle, int row, int column, String propertyName, short[] value);

    public static native int HssQryGetDataPropertyString(int sessionHandle, int[] operationHandle, int row, int column, String propertyName, String[] value);

    /**
     * Names and types come back in two parallel String arrays together with a count.
     */
    public static native int HssQryGetDataPropertyTypes(int sessionHandle, int[] operationHandle, String[] names, String[] types, int[] count);

    /**
     * Measures a range of one edge, from start to end, and writes the result into size.
     */
    public static native int HssQryGetDataSize(int sessionHandle, int[] operationHandle, int edge, int start, int end, int[] size);

    public static native int HssQryGetDataType(int sessionHandle, int[] operationHandle, int row, int column, short[] dataType);

    /**
     * HssQryGetEdgeCellEx below adds layer and options ahead of the same three outputs.
     */
    public static native int HssQryGetEdgeCell(int sessionHandle, int[] operationHandle, int edge, int row, int column, String[] value, int[] level, int[] flags);

    public static native int HssQryGetEdgeCellEx(int sessionHandle, int[] operationHandle, int edge, int row, int column, int layer, int options, String[] value,
            int[] level, int[] flags);

    /**
     * Selects the property by index, while the typed edge-cell getters below select it by name and
     * add a layer argument.
     */
    public static native int HssQryGetEdgeCellProperty(int sessionHandle, int[] operationHandle, int edge, int row, int column, int propertyIndex, String[] value);

    public static native int HssQryGetEdgeCellPropertyBoolean(int sessionHandle, int[] operationHandle, int edge, int row, int column, int layer, String propertyName,
            boolean[] value);

    public static native int HssQryGetEdgeCellPropertyByte(int sessionHandle, int[] operationHandle, int edge, int row, int column, int layer, String propertyName,
            byte[] value);

    /**
     * Counts are kept per edge and layer, so unlike the getters around it this call takes no row
     * or column.
     */
    public static native int HssQryGetEdgeCellPropertyCount(int sessionHandle, int[] operationHandle, int edge, int layer, int[] count);

    public static native int HssQryGetEdgeCellPropertyDouble(int sessionHandle, int[] operationHandle, int edge, int row, int column, int layer, String propertyName,
            double[] value);

    public static native int HssQryGetEdgeCellPropertyEnum(int sessionHandle, int[] operationHandle, int edge, int layer, String propertyName, String[] values, int[] count);

    public static native int HssQryGetEdgeCellPropertyEnumCount(int sessionHandle, int[] operationHandle, int edge, int layer, String propertyName, int[] count);

    /**
     * Like HssQryGetEdgeCellProperty but with layer and options added, and the property name
     * returned alongside its value.
     */
    public static native int HssQryGetEdgeCellPropertyEx(int sessionHandle, int[] operationHandle, int edge, int row, int column, int layer, int propertyIndex, int options,
            String[] name, String[] value);

    public static native int HssQryGetEdgeCellPropertyFloat(int sessionHandle, int[] operationHandle, int edge, int row, int column, int layer, String propertyName,
            float[] value);

    public static native int HssQryGetEdgeCellPropertyInt(int sessionHandle, int[] operationHandle, int edge, int row, int column, int layer, String propertyName,
            int[] value);

    public static native int HssQryGetEdgeCellPropertyLong(int sessionHandle, int[] operationHandle, int edge, int row, int column, int layer, String propertyName,
            long[] value);

    public static native int HssQryGetEdgeCellPropertyShort(int sessionHandle, int[] operationHandle, int edge, int row, int column, int layer, String propertyName,
            short[] value);

    public static native int HssQryGetEdgeCellPropertyString(int sessionHandle, int[] operationHandle, int edge, int row, int column, int layer, String propertyName,
            String[] value);

    public static native int HssQryGetEdgeCellPropertyTypes(int sessionHandle, int[] operationHandle, int edge, int layer, String[] names, String[] types,
            int[] count);

    /**
     * Layer properties are addressed by edge and layer alone, with no row or column, and use the
     * same one-getter-per-type pattern as cell properties.
     */
    public static native int HssQryGetLayerPropertyBoolean(int sessionHandle, int[] operationHandle, int edge, int layer, String propertyName, boolean[] value);

    public static native int HssQryGetLayerPropertyByte(int sessionHandle, int[] operationHandle, int edge, int layer, String propertyName, byte[] value);

    public static native int HssQryGetLayerPropertyCount(int sessionHandle, int[] operationHandle, int edge, int layer, int[] count);

    public static native int HssQryGetLayerPropertyDouble(int sessionHandle, int[] operationHandle, int edge, int layer, String propertyName, double[] value);

    public static native int HssQryGetLayerPropertyFloat(int sessionHandle, int[] operationHandle, int edge, int layer, String propertyName, float[] value);

    public static native int HssQryGetLayerPropertyInt(int sessionHandle, int[] operationHandle, int edge, int layer, String propertyName, int[] value);

    public static native int HssQryGetLayerPropertyLong(int sessionHandle, int[] operationHandle, int edge, int layer, String propertyName, long[] value);

    public static native int HssQryGetLayerPropertyShort(int sessionHandle, int[] operationHandle, int edge, int layer, String propertyName, short[] value);

    public static native int HssQryGetLayerPropertyString(int sessionHandle, int[] operationHandle, int edge, int layer, String propertyName, String[] value);

    public static native int HssQryGetLayerPropertyTypes(int sessionHandle, int[] operationHandle, int edge, int layer, String[] names, String[] types, int[] count);

    /**
     * Level and generation come back as shorts, the only member outputs here narrower than int.
     */
    public static native int HssQryGetMember(int sessionHandle, int[] cursorHandle, String[] name, String[] alias, String[] parent, short[] level, short[] generation);

    /**
     * Each typed member-property getter writes a short status beside the value, an output the
     * data, edge-cell and layer getters do not have.
     */
    public static native int HssQryGetMemberPropertyBoolean(int sessionHandle, int[] cursorHandle, String propertyName, boolean[] value, short[] status);

    public static native int HssQryGetMemberPropertyByte(int sessionHandle, int[] cursorHandle, String propertyName, byte[] value, short[] status);

    public static native int HssQryGetMemberPropertyCount(int sessionHandle, int[] cursorHandle, int[] count);

    public static native int HssQryGetMemberPropertyDouble(int sessionHandle, int[] cursorHandle, String propertyName, double[] value, short[] status);

    public static native int HssQryGetMemberPropertyEnum(int sessionHandle, int[] cursorHandle, String propertyName, String[] values, int[] count);

    public static native int HssQryGetMemberPropertyEnumCount(int sessionHandle, int[] cursorHandle, String propertyName, int[] count);

    public static native int HssQryGetMemberPropertyFloat(int sessionHandle, int[] cursorHandle, String propertyName, float[] value, short[] status);

    public static native int HssQryGetMemberPropertyInt(int sessionHandle, int[] cursorHandle, String propertyName, int[] value, short[] status);

    public static native int HssQryGetMemberPropertyLong(int sessionHandle, int[] cursorHandle, String propertyName, long[] value, short[] status);

    public static native int HssQryGetMemberPropertyShort(int sessionHandle, int[] cursorHandle, String propertyName, short[] value, short[] status);

    public static native int HssQryGetMemberPropertyString(int sessionHandle, int[] cursorHandle, String propertyName, String[] value, short[] status);

    public static native int HssQryGetMemberPropertyTypes(int sessionHandle, int[] cursorHandle, String[] names, String[] types, int[] count);

    public static native int HssQryGetMemberQueryResultCount(int sessionHandle, int[] cursorHandle, int[] count);

    /**
     * Takes a single String[] with no count argument, so the caller sets how many entries fit
     * before calling.
     */
    public static native int HssQryGetStringList(int sessionHandle, int[] operationHandle, String[] values);

    public static native int HssQryMemberPerformOp(int sessionHandle, int[] cursorHandle, int operation, int options);

    /**
     * Dimension, query and options all go in as strings; the resulting handle is the int[] that
     * the member getters and HssQryCloseMemberQueryCursor take.
     */
    public static native int HssQryOpenMemberQueryCursor(int sessionHandle, String dimension, String query, String options, int[] cursorHandle);

    /**
     * Writes three outputs: the operation handle taken by the grid, edge, layer, pivot, zoom, keep
     * and close calls, plus a row count and a column count.
     */
    public static native int HssQryPerformOperation(int sessionHandle, String operation, String options, int[] operationHandle, int[] rowCount, int[] columnCount);

    /**
     * Takes no session handle, so it can be called before HssConnCreateSession; the answer comes
     * back through supported.
     */
    public static native int HssSupportedCSSVersion(String version, int[] supported);

    public static native int HssZoom(int sessionHandle, int[] operationHandle, int edge, boolean zoomIn, int row, int column, int layer, int level, int options);

    /**
     * From here on the object-model calls pass cursor, object and transaction handles as plain
     * ints; only the calls that create a handle (OpenClassCursor, OpenObjectQueryCursor,
     * GetObject, OpenTransaction) take an int[] to receive it.
     */
    public static native int OpenClassCursor( int sessionHandle, String path, int[] cursorHandle, String[] implFullName);
    public static native int CloseClassCursor( int sessionHandle, int classCursorHandle);
    public static native int OpenObjectQueryCursor( int sessionHandle, String selector, String criteria, int[] objectQueryCursorHandle );
    /**
     * Reports only through its return value; HssDrillThrough calls a same-named session method and
     * treats 0 from it as a row found.
     */
    public static native int NextObject( int sessionHandle, int objectQueryCursorHandle );
    public static native int CloseObjectQueryCursor( int sessionHandle, int objectQueryCursorHandle );
    /**
     * Works inside a transaction handle from OpenTransaction, and accessModes goes in as a plain
     * int.
     */
    public static native int GetObject(int sessionHandle, int transactionHandle, String definitionFullName, int accessModes, int[] objectHandle);
    public static native int ReleaseObject( int sessionHandle, int transactionHandle, int objectHandle );
    public static native int DeleteObject( int sessionHandle, int transactionHandle, int objectHandle );

    /**
     * Fills seven outputs per call: the property name and six int descriptors.
     */
    public static native int GetPropertyType(int sessionHandle, int cursorHandle, String[] propertyName, int[] accessType, int[] propertyDataType, int[] propertyStyle, int[] validationType, int[] validationDataType, int[] propertyMappingType);
    public static native int GetPropertyTypeEnumeration(int sessionHandle, int propertyTypeHandle, int[] nElements, String[] elements );
    /**
     * Values always go in as strings whatever the property's type, with position as a separate
     * int.
     */
    public static native int SetObjectPropertyValue( int sessionHandle, int transactionHandle, int objectHandle, String propertyName, String propertyValue, int position );
    /**
     * The associated object is named by its int handle rather than by name.
     */
    public static native int SetObjectAssociationValue( int sessionHandle, int transactionHandle, int objectHandle, String associationName, int associationObject, int position );
    public static native int SetObjectPosition( int sessionHandle, int transactionHandle, int objectHandle, int previousObjectHandle, int repositionAlways );
    public native static int GetActionParameterType( int sessionHandle, int objectHandle, String[] parameter, String[] method, int[]zero, int[]parameterType, int[]access);
    public static native int ExecuteAction(int sessionHandle, int transactionHandle, int objectHandle, String fragmentNodeName, String actionName, String[] returnValue);

    public static native int OpenTransaction(int sessionHandle, int[] transactionHandle);
    /**
     * The saving choice is passed as an int flag, isSaving, rather than a boolean.
     */
    public static native int CloseTransaction(int sessionHandle, int transactionHandle, int isSaving);

    public static native int GetAssociationType(int sessionHandle, int cursorHandle, String[] associationName, int[] associationType, String[] start, int[] position);
    public static native int GetActionType(int sessionHandle, int cursorHandle, String[] actionName, String[]start, int[] length, int[] position);

    /**
     * Returns up to five name/value pairs per call through ten separate String arrays, which
     * matches the batches of five that HssDrillThrough reads through its session wrapper.
     */
    public static native int GetObjectPropertyValues(int sessionHandle, int objectCursorHandle, String[]propertyName0, String[]propertyValue0,
            String[]propertyName1, String[]propertyValue1,
            String[]propertyName2, String[]propertyValue2,
            String[]propertyName3, String[]propertyValue3,
            String[]propertyName4, String[]propertyValue4);

    /** Loads the HssJNIDriver library, falling back to the ".1" and ".2" variants
     * of the library name when the plain name cannot be loaded.
     */
    static
    {
        // Base library name; System.loadLibrary maps it to the platform's file name, such as a lib
        // prefix and .so suffix on Linux.
        String sRedirectorDllName = "HssJNIDriver950";
        try
        {
            // Any Throwable, not just UnsatisfiedLinkError, sends control to the fallbacks, so a
            // load refused for another reason also tries the suffixed names.
            System.loadLibrary(sRedirectorDllName);
        }
        catch(Throwable t)
        {
            try
            {
                System.loadLibrary(sRedirectorDllName+".1");
            }
         catch(Throwable t1)
            {
                // If this last attempt fails, its Error escapes the static initializer unchanged,
                // the class is left unusable and later uses raise NoClassDefFoundError; the two
                // earlier failures are discarded, so only this one is reported.
                System.loadLibrary(sRedirectorDllName+".2");
            }
        }
    }
}
