/*
 * Maps each service message constant to its code, and its text to a resource bundle entry, with
 * the constant's own name standing in when that lookup throws. getCodeAndMessage pairs the two for
 * callers that need both.
 */
package oracle.bi.nanserver.svs.message;


import oracle.bi.nanserver.svs.res.JBIPSSvsBundle;

/**
 * Messages of the services. Each has a code and a text, which is the bundle entry "OBI_"
 * followed by the constant's name.
 */
public enum SvsMessage
{
    /**
     * Codes run from OBISVS-0001 to OBISVS-0032 in declaration order, one per constant, with no
     * code repeated.
     */
    SVS_ERROR("OBISVS-0001"),
    INVOCATION_ERR("OBISVS-0002"),
    SECURITY_SVS_ERROR("OBISVS-0003"),
    SECURITY_SVS_LOGIN_FAILED("OBISVS-0004"),
    SECURITY_SVS_OPSS_ERROR("OBISVS-0005"),
    METADATA_SVS_ERROR("OBISVS-0006"),
    METADATA_SVS_CATALOG_OBJ_MISSING("OBISVS-0007"),
    METADATA_SVS_CATALOG_OBJ_EXISTS("OBISVS-0008"),
    METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED("OBISVS-0009"),
    METADATA_SVS_CATALOG_OBJ_INVALID_TYPE("OBISVS-0010"),
    METADATA_SVS_CATALOG_OBJ_INVALID_PATH("OBISVS-0011"),
    METADATA_SVS_CATALOG_OBJ_INVALID_XML("OBISVS-0012"),
    METADATA_RESOLVER_SVS_ERROR("OBISVS-0013"),
    RPDMETADATA_SVS_ERROR("OBISVS-0014"),
    RPDMETADATA_SVS_ODBC_ERROR("OBISVS-0015"),
    DATAMODEL_SVS_ERROR("OBISVS-0016"),
    QUERY_SVS_ERROR("OBISVS-0017"),
    INTERACTION_SVS_ERROR("OBISVS-0018"),
    SEARCH_SVS_ERROR("OBISVS-0019"),
    TAG_SVS_ERROR("OBISVS-0020"),
    EXPORT_SVS_ERROR("OBISVS-0021"),
    COMPONENT_SVS_ERROR("OBISVS-0022"),
    SAW_SVS_RPC_ERROR("OBISVS-0023"),
    SAW_SVS_UNEXPECTED_EOF("OBISVS-0024"),
    SAW_SVS_UNSUPPORTED_TYPE("OBISVS-0025"),
    SAW_SVS_EXPECTING_START_STRING("OBISVS-0026"),
    SAW_SVS_EXPECTING_DELIM("OBISVS-0027"),
    SAW_SVS_TREE_NODE_UNKNOWN_ERROR("OBISVS-0028"),
    SAW_SVS_DATAMODEL_ERROR("OBISVS-0029"),
    SAW_SVS_DATAMODEL_SOURCE_ERROR("OBISVS-0030"),
    SAW_SVS_DATAMODEL_VIEW_ERROR("OBISVS-0031"),
    SAW_SVS_DATAMODEL_VIEW_ID_ERROR("OBISVS-0032");

    private final String code;

    private SvsMessage(String code)
    {
        this.code = code;
    }

    public String getCode()
    {
        return code;
    }

    /**
     * Looks the text up on every call, not once per constant. For SVS_ERROR the key is
     * OBI_SVS_ERROR; if the bundle lookup throws any RuntimeException, the plain name "SVS_ERROR"
     * is returned instead, so this never throws.
     */
    public String getCodeMessage()
    {
        try
        {
            return JBIPSSvsBundle.get("OBI_" + name());
        }
        catch (RuntimeException e)
        {
            return name();
        }
    }

    /**
     * A new two-element array each time, code first, then text. For INVOCATION_ERR it is {
     * "OBISVS-0002", the text of OBI_INVOCATION_ERR }.
     */
    public String[] getCodeAndMessage()
    {
        return new String[] { code, getCodeMessage() };
    }
}
