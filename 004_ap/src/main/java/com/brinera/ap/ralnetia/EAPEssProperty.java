/*
 * Collects string property keys into nested groups named Dimension, Cube, App, DriverCapabilities,
 * LRO, SV, HR, USER, GROUP, NG, HierarchyRelationship and Member, with seven more keys on the
 * outer class. Each group holds only static final strings and an empty public constructor, so
 * there is no state and no call order. Some texts repeat across groups, such as "Type" and
 * "IsTwoPass", so a text alone does not show which group it came from. The values are compile-time
 * constants, so they are copied into classes that use them when those classes are compiled, and an
 * edited value reaches them only after they are recompiled.
 */
package com.brinera.ap.ralnetia;

import com.brinera.ap.EAPProperty;

/**
 * The nested groups are static, so a key is read as EAPEssProperty.Cube.DELIMITER without any
 * instance.
 */
public final class EAPEssProperty extends EAPProperty
{

    /**
     * Dimension mixes one-word keys with phrases: ATTRIBUTE_DATA_TYPE holds "DataType" and
     * BASEDIMENSIONNAME holds a full sentence, so search by the value, not by the constant name.
     */
    public static class Dimension
    {

        public static final String IS_OPTIONAL = "IsOptional";
        public static final String FLAT_HIERARCHIES = "FlatHierarchies";
        public static final String ISTWOPASS = "IsTwoPass";
        public static final String TYPE = "Type";
        public static final String ASSOCIATED_ATTRIBUTE_DIMENSIONS = "Associated Attribute Dimensions";
        public static final String BASEDIMENSIONNAME = "The name of the base dimension";
        public static final String DIMENSIONTYPE = "DimensionType";
        public static final String HA_ENABLED = "HAEnabled";
        public static final String ATTRIBUTE_DATA_TYPE = "DataType";
        public static final String NAME_UNIQUE = "NameUnique";

        public Dimension()
        {
        }
    }

    /**
     * Several texts differ from the constant name, such as "DbType" and "CreateBlock".
     * TWO_PASS_CACULATION and TWO_PASS_CALCULATION both hold "CalcTwoPass", so either name gives
     * the same key.
     */
    public static class Cube
    {

        public static final String IS_MEMBERTYPE_ENABLED = "IsMemberTypeEnabled";
        public static final String IS_NONUNIQUE_NAME = "IsNonUniqueName";
        public static final String DATABASE_TYPE = "DbType";
        public static final String AUTOCONFIG = "AutoConfig";
        public static final String CASE_SENSITIVE = "Case Sensitive";
        public static final String ALIAS_TABLE = "AliasTable";
        public static final String DATABASE_NOTES = "DbNotes";
        public static final String TWO_PASS_CACULATION = "CalcTwoPass";
        public static final String TWO_PASS_CALCULATION = "CalcTwoPass";
        public static final String AGGREGATE_MISSING_VALUES = "AggregateMissingValues";
        public static final String CREATE_BLOCK_ON_EQUATIONS = "CreateBlock";
        public static final String GEN_NAME_SUFFIX = "GenerateNameBySuffix";
        public static final String USE_NAME_OF = "UseNameOf";
        public static final String DELIMITER = "Delimiter";
        public static final String DATE_FORMAT = "DateFormat";
        public static final String BUCKETING_TYPE = "BucketingType";
        public static final String TRUE_MEMBER_NAME = "TrueMemberName";
        public static final String FALSE_MEMBER_NAME = "FalseMemberName";

        public Cube()
        {
        }
    }

    /**
     * App keys are single CamelCase words, unlike the spaced phrases of DriverCapabilities and
     * LRO.
     */
    public static class App
    {

        public static final String PERSISTENCE_USERNAME = "PersistenceUserName";
        public static final String PERSISTENCE_PASSWORD = "PersistencePassword";
        public static final String LOCALE = "Locale";
        public static final String MEMBERS_IN_QUERY_NEED_PARENTS = "MembersInQueryNeedParents";
        public static final String IS_ASO = "IsASO";

        public App()
        {
        }
    }

    /**
     * All keys except ADM_VERSION contain spaces, and the three version keys contain an
     * apostrophe, so spacing and punctuation are part of the key.
     */
    public static class DriverCapabilities
    {

        public static final String APS_SERVER_VERSION = "APS Server's Version";
        public static final String EDS_SERVER_VERSION = "EDS Server's Version";
        public static final String DRIVER_VERSION = "Driver's Version";
        public static final String ADM_VERSION = "ADMVersion";
        public static final String IS_SUPPORT_PERSISTENCE_DATA = "Is Support Persistence Data";
        public static final String IS_SUPPORT_PERSISTENCE_METADATA = "Is Support Persistence MetaData";
        public static final String IS_SUPPORT_LRO = "Is Support LRO";
        public static final String IS_SUPPORT_ZOOM = "Is Support Zoom";
        public static final String IS_SUPPORT_SV = "Is Support Substitution Variable";
        public static final String IS_SUPPORT_CS = "Is Support Calc Script";
        public static final String IS_SUPPORT_SAVERESTORE_CUBEVIEW = "Is Suppport Save Restore CubeView";

        public DriverCapabilities()
        {
        }
    }

    /**
     * Each LRO key is two words joined by one space.
     */
    public static class LRO
    {

        public static final String UPDATE_DATE = "Update Date";
        public static final String USER_NAME = "User Name";
        public static final String ACCESS_LEVEL = "Access Level";
        public static final String OBJECT_TYPE = "Object Type";

        public LRO()
        {
        }
    }

    /**
     * TYPE has the same text as Dimension.TYPE and NG.TYPE.
     */
    public static class SV
    {

        public static final String VALUE = "Value";
        public static final String TYPE = "Type";

        public SV()
        {
        }
    }

    /**
     * HR declares no keys, only a constructor.
     */
    public static class HR
    {

        public HR()
        {
        }
    }

    /**
     * USER holds a "GroupNames" key, and GROUP holds a "UserNames" key.
     */
    public static class USER
    {

        public static final String USER_TYPE = "UserType";
        public static final String GROUP_NAMES = "GroupNames";

        public USER()
        {
        }
    }

    public static class GROUP
    {

        public static final String GROUP_TYPE = "GroupType";
        public static final String USER_NAMES = "UserNames";

        public GROUP()
        {
        }
    }

    /**
     * NG shares "Type" and "NameUnique" with Dimension.
     */
    public static class NG
    {

        public static final String NUMBER = "Number";
        public static final String TYPE = "Type";
        public static final String IS_AUTO_GENERATED = "IsAutoGenerated";
        public static final String NAME_UNIQUE = "NameUnique";
        public NG()
        {
        }
    }

    /**
     * ISTWOPASS has the same text as Dimension.ISTWOPASS, and two texts are shortened: "HasHADesc"
     * and "OriMember".
     */
    public static class HierarchyRelationship
    {

        public static final String DEFAULT = "Default";
        public static final String DATA_STORAGE = "Data Storage";
        public static final String CONSOLIDATION = "Consolidation";
        public static final String ISTWOPASS = "IsTwoPass";
        public static final String HAS_HA_DESCENDANTS = "HasHADesc";
        public static final String ORIGINAL_MEMBER = "OriMember";
        public static final String HIERARCHY_TYPE = "HierarchyType";

        public HierarchyRelationship()
        {
        }
    }

    /**
     * USER_DEFINED_ATTRIBUTE holds the short text "UDA".
     */
    public static class Member
    {

        public static final String USER_DEFINED_ATTRIBUTE = "UDA";
        public static final String FORMULA = "Formula";

        public Member()
        {
        }
    }

    public EAPEssProperty()
    {
    }

    /**
     * These seven keys sit outside every group and are reached directly, as
     * EAPEssProperty.TIME_BALANCE or EAPEssProperty.SKIP.
     */
    public static final String CONTENTS = "Contents";
    public static final String RELATIVE_GEN = "Relative Generation";
    public static final String IS_EXPENSE = "IsExpense";
    public static final String CURRENCY_CONVERSION = "Currency Conversion";
    public static final String CURRENCY_CATEGORY = "CurrencyCategory";
    public static final String TIME_BALANCE = "Time Balance";
    public static final String SKIP = "Skip";

}
