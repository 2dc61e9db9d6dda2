package oracle.xdo.service.report.saw;

import java.util.HashMap;
import java.util.Map;

import oracle.xdo.servlet.resources.catalog.ResourceType;

public final class SawConstants {
    /**
     * The SAW alias of the company shared folder in the catalog. 
     */
    public static final String COMPANY_SHARED_PATH = "/shared/My Company Shared";
    
    /**
     * Catalog item signatures.
     */
    public static enum Signature {
        /**
         * The name string, not the constant name, is what getName() returns.
         */
        ContainerFolder("compositeSignature"), 
        FlatFile("externalbinary1"),
        ReportFile("bipxdometadata"), 
        DataModelFile("bipxdmmetadata"),
        ReportSetFile("bipxrsmetadata"),
        StyleTemplateFile("bipxsmetadata"),
        /**
         * The same string as StyleTemplateFile, so a lookup by name string cannot tell these two
         * apart. Only the resource type map keeps them separate.
         */
        SubTemplateFile("bipxsmetadata"),
        MODEL_DATA_XLS("bipxlsdata"),
        SAMPLE_DATA_XML("bipxmlsample"),
        SCHEMA_XSD("bipxsdschema");

        /**
         * Keys are Short resource type codes. The map is filled once in the static block and only
         * read after that.
         */
        private static Map<Short, Signature> shortMap = new HashMap<Short, Signature>();

        /**
         * Update shortMap to make Signature enum able to accept short type.
         *
         */
        static {
            // getType() yields a short, which boxes to a Short key.
            shortMap.put(ResourceType.Report.getType(), ReportFile);
            shortMap.put(ResourceType.DataModel.getType(), DataModelFile);
            shortMap.put(ResourceType.StyleTemplate.getType(), StyleTemplateFile);
            shortMap.put(ResourceType.SubTemplate.getType(), SubTemplateFile);
            shortMap.put(ResourceType.ReportSet.getType(), ReportSetFile);
            // The (short) cast is required for an int literal to box to Short and match the key
            // type.
            shortMap.put((short)65, MODEL_DATA_XLS);            
            shortMap.put((short)55, SAMPLE_DATA_XML);
            shortMap.put((short)60, SCHEMA_XSD);
            
        }
        
        private String name = null;

        Signature(String name) {
            this.name = name;
        }

        public String getName() {
            return this.name;
        }
        
        /**
         * This method returns proper signature according to the resourcetype stored by webservices.
         * 
         * @param type the resource type
         * @return the signature, or null if none is mapped
         */
        public static Signature getSignature(ResourceType type) {          
            
            // type must be non-null. Codes with no entry, including any for ContainerFolder or
            // FlatFile, return null.
            return shortMap.get(type.getType());
        }
        
        /**
         * This method returns proper signature according to the resourcetype stored by webservices.
         * 
         * @param type the resource type code
         * @return the signature, or null if none is mapped
         */
        public static Signature getSignature(short type ) {            
            
            // The argument boxes to Short and so matches keys from both the ResourceType entries
            // and the literal entries above.
            return shortMap.get(type);
        }
    }
    
    /**
     * SAW error codes.
     */
    public static enum ErrorCode {
        /**
         * Codes are compared as exact strings and must be kept unchanged.
         */
        AlreadyExist("IBNFADJD"), 
        PathNotFound("U9KP7Q94"),
        InsufficientPrivilege("C4XPDVPZ");
        
        private String code = null;
        
        ErrorCode(String code) {
            this.code = code;
        }
        
        public String getCode() {
            return code;
        }
    }
    
    /**
     * The Enum SawSessionParameters.
     */
    public static enum SawSessionParameters {
        // the country the user is logged in with (i.e. 'US')
        Country("Saw-Session-Prop-Country"),
        // the language the user is logged in with (i.e. 'en')
        Language("Saw-Session-Prop-Language"),
        // sudo
        Sudo("Saw-Session-Prop-sudo"),
        // if 'true', only the auth-init blocks are fetched
        AuthInitBlockOnly("AUTHINITBLOCKSONLY"),
        // the tenant ID required for the sudo feature
        SudoTenantId("SudoTenantID");
        
        /**
         * The key.
         */
        private String key = null;

        /**
         * Instantiates a new session parameter.
         */
        SawSessionParameters(String key) {
            this.key = key;
        }

        /**
         * Gets the key.
         * 
         * @return the key
         */
        public String getKey() {
            return this.key;
        }
    }

    /**
     * SawSessionVariables
     */
    public static enum SawSessionVariables {
        // the BI user account
        User("NQ_SESSION.USER"),
        UserGuid("NQ_SESSION.USERGUID"),
        // the web group
        Group("NQ_SESSION.GROUP"),
        GroupGuid("NQ_SESSION.GROUPGUIDS"),
        WebGroups("NQ_SESSION.WEBGROUPS"),
        // the realm
        Realm("NQ_SESSION.REALM"),
        RealmGuid("NQ_SESSION.REALMGUID"),
        Tokens("NQ_SESSION.TOKENS"),
        RequestKey("NQ_SESSION.REQUESTKEY"),
        /**
         * portal path.
         */
        PortalPath("NQ_SESSION.PORTALPATH"),

        /**
         * display name.
         */
        DisplayName("NQ_SESSION.DISPLAYNAME"),

        /**
         * skin name.
         */
        Skin("NQ_SESSION.SKIN"),

        /**
         * style.
         */
        Style("NQ_SESSION.STYLE"),

        /**
         * email.
         */
        Email("NQ_SESSION.EMAIL"),

        /**
         * currency tag.
         */
        CurrencyTag("NQ_SESSION.CURRENCYTAG"),

        /**
         * actuate user id.
         */
        ActuateUserId("NQ_SESSION.ACTUATEUSERID"),

        /**
         * time zone.
         */
        TimeZone("NQ_SESSION.TIMEZONE"),

        /**
         * data time zone.
         */
        DataTz("NQ_SESSION.DATA_TZ"),

        /**
         * data display time zone.
         */
        DataDisplayTz("NQ_SESSION.DATA_DISPLAY_TZ"),

        /**
         * proxy level.
         */
        ProxyLevel("NQ_SESSION.PROXYLEVEL"),

        /**
         * user locale.
         */
        UserLocale("NQ_SESSION.USERLOCALE"),

        /**
         * user language.
         */
        UserLang("NQ_SESSION.USERLANG"),

        /**
         * preferred currency.
         */
        PreferredCurrency("NQ_SESSION.PREFERRED_CURRENCY");
        
        /**
         * key variable of enum
         */
        private String key = null;
        SawSessionVariables(String key) {
            this.key = key;
        }
        
        /**
         * to get key variable of enum
         * @return the key
         */
        public String getKey() {
            return this.key;
        }
    }

    /**
     * UserListSignature.
     */   
    public static enum UserListSignature {
        /**
         * The key is the same as the constant name.
         */
        MRU("MRU");

        /**
         * key variable of enum
         */
        private String key = null;

        UserListSignature(String key) {
            this.key = key;
        }

        /**
         * to get key variable of enum
         * @return the key
         */
        public String getKey() {
            return this.key;
        }
    }
    
    /**
     * BiSearchParam
     */
    public static enum BiSearchParam {
        /**
         * Most keys equal the constant names, but attributeValue and attributeOperation carry the
         * searchAttribute_ prefix, so use getKey() rather than name().
         */
        queryString("queryString"),
        sessionID("sessionID"),
        page("page"),
        pageSize("pageSize"),
        searchGroup("searchGroup"),
        outputFormat("outputFormat"),
        attributeValue("searchAttribute_value"),
        attributeOperation("searchAttribute_operation");
        
        /**
         * Key variable of enum
         */
        private String key = null;

        BiSearchParam(String key) {
            this.key = key;
        }

        /**
         * To get key variable of enum
         * @return the key
         */
        public String getKey() {
            return this.key;
        }
    }
    
    /**
     * BiSearchAttributeParam, the default attribute prefix is <code>searchAttribute_</code>
     * 
     */
    public static enum BiSearchAttributeParam {
        /**
         * These constants have no key field, so the constant name itself is the string form.
         * Renaming a constant changes that string.
         */
        BIIconPath, 
        BINodeAuthor, 
        BINodeItemSignature, 
        BINodeItemCompositeSignature, 
        BINodeItemType, 
        BINodeLastAccessedDate, 
        BINodeModificationDate, 
        Description, 
        Name, 
        Path, 
        Title, 
        Url
    }

}
