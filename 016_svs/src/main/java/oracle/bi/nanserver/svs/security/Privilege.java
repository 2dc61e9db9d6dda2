package oracle.bi.nanserver.svs.security;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** Global privileges of the analytics server, by their server names. */
@ClientModel
public enum Privilege
{
    ACCESS_ANSWERS("Access to Answers"),
    ACCESS_DASHBOARDS("Access to Dashboards"),
    MANAGE_CATALOG("Manage Catalog"),
    ADMINISTER_SERVER("Administer Server");

    private final String value;

    private Privilege(String value)
    {
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }
}
