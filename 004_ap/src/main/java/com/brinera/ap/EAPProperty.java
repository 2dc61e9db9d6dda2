package com.brinera.ap;

/**
 * Keys are matched as literal strings, so spacing and case must be kept exactly, e.g. "Relative
 * Generation" has a space and "Gen" is abbreviated.
 */
public class EAPProperty {

    public final static String DATACELL_VALUE = "DataValue"; // FOR DATA CELL
    public final static String NAME = "Name";          
    public final static String DESCRIPTION = "Description"; 
    public final static String CLASSTYPE = "ClassType";      
    public final static String GENERATION = "Gen";        
    public final static String LEVEL = "Level";
    public final static String LOCALE = "Locale";
    public final static String IS_UNICODE = "IsUnicode";
    public final static String KEY = "Key";
    public final static String DBNAMES = "DatabaseNames";
    public final static String DBDESCRIPTIONS = "DatabaseDescriptions";
    public final static String CONTENTS = "Contents";
    public final static String RELATIVE_GEN = "Relative Generation";
    public final static String CSS_TOKEN = "CSS_Token";

    /**
     * Contains constants that can be specified for HSS describe system info method
     * calls.  These constants are the key values that index the "well known" capabilities
     * of the driver and server.
     */


    public static class DriverCapabilities {

        /**
         * These keys mix spaced phrases ("Server's Version") and run-together words
         * ("ADMVersion"), so none can be built from the constant name; pass the constant itself.
         */
        public final static String SERVER_VERSION = "Server's Version";
        public final static String DRIVER_VERSION = "Driver's Version";
        public final static String ADM_VERSION = "ADMVersion";
        public final static String DATA_SOURCE_TYPE = "Data Source Type";
        public final static String IS_SUPPORT_PERSISTENCE_DATA = "Is Support Persistence Data";
        public final static String IS_SUPPORT_PERSISTENCE_METADATA = "Is Support Persistence MetaData";
        public final static String IS_SUPPORT_LRO = "Is Support LRO";
        public final static String IS_SUPPORT_ZOOM = "Is Support Zoom";
        public final static String IS_SUPPORT_SV = "Is Support Substitution Variable";
        public final static String IS_SUPPORT_CS = "Is Support Calc Script";
        public final static String IS_SUPPORT_USER_MEMBER_LIST = "Is Support User Member List";
        public final static String IS_SUPPORT_KEEPONLY = "Is Support KeepOnly";
        public final static String IS_SUPPORT_REMOVEONLY = "Is Support RemoveOnly";
        public final static String IS_SUPPORT_SEGMENT = "Is Support Segment";
        public final static String IS_SUPPORT_DRILL_THROUGH = "Is Support Drill Through";
        public final static String IS_SUPPORT_LRO_WRITEBACK = "Is Support LRO Write Back";
        /**
         * This key reads "Supports Common Security Services" and does not follow the "Is Support
         * ..." pattern of its neighbours.
         */
        public final static String IS_SUPPORT_CSS = "Supports Common Security Services";
        public final static String IS_SUPPORT_MDX = "Is Support MDX";
        public final static String IS_SUPPORT_ALE = "Is Support ALE";
        public final static String ORDERBYNAME_NAME = "OrderByName Name";
        public final static String MANDATORY_MDX_MEMBER_PROPERTIES = "MandatoryMDXMemberProperties";
        public final static String REQUIRED_MDX_DATA_PROPERTIES = "RequiredMDXDataProperties";
        public final static String ALLOWED_MDX_DATA_PROPERTIES = "AllowedMDXDataProperties";
        public final static String IS_MS_LEVEL = "IsMSLevel";
        

    }	// class DriverCapabilities

    /**
     * Keys for the four LRO attributes; they contain spaces and are used verbatim.
     */
    public static class LRO {

        public final static String UPDATE_DATE = "Update Date";
        public final static String USER_NAME = "User Name";
        public final static String ACCESS_LEVEL = "Access Level";
        public final static String OBJECT_TYPE = "Object Type";

    }       // class LRO


    /**
     * Only two keys are defined here, VALUE and TYPE; both are capitalised single words.
     */
    public static class SV {

        public final static String VALUE = "Value";
        public final static String TYPE = "Type";
    }       // class SUBSTITUTION VARIABLE

    /**
     * The two keys here are read together, so a change to one list's length needs the same change
     * to the other.
     */
    public static class NG  {

	/**
	 * This stores the semicolon seperated list of the nonunique properties that the
	 * level-0 members of this Named Generation container have.
	 **/
        public final static String MEMBER_PROPERTY_NAMES = "MemberPropertyNames";

	/**
	 * This stores the corresponding list of captions associated with each of the
	 * properties in the above list.
	 **/
        public final static String MEMBER_PROPERTY_CAPTIONS = "MemberPropertyCaptions";

    }       // class NamedGeneration
}       // class EAPProperty
