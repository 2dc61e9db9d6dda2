package com.brinera.ap.odbo;

/**
 * Property-name keys grouped by object kind. Cube, Dimension and NG all use the string "Type", so
 * the enclosing class, not the value, tells them apart.
 */
public final class EAPODBOProperty {
    
    public static class Cube {
        /**
         * The type of the cube.
         */
        public static final String TYPE = "Type";
    }
    
    public static class Dimension {

         /**
         * The type of the dimension.
         */
        public static final String TYPE = "Type";
    }
    
    public static class NG {
        /**
         * The type of the group.
         */
        public static final String TYPE = "Type";                   

        /**
         * Number of member properties in this member set.
         */
        public static final String Number = "Number";     
        
        /**
         * Names of the member properties in this member set.
         */
        public static final String MEMBER_PROPERTY_NAMES = "MemberPropertyNames";   
        
        /**
         * Captions to use for the member properties.
         */
        public static final String MEMBER_PROPERTY_CAPTIONS = "MemberPropertyCaptions";     
    }

}
