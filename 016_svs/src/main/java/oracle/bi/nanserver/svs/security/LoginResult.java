package oracle.bi.nanserver.svs.security;

import java.io.Serializable;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.fwk.connection.JBIPSConnection;
import oracle.bi.nanserver.svs.model.NameDescr;

/** What a client learns on logging on. */
@ClientModel
public class LoginResult implements Serializable
{
    public JBIPSConnection connection;
    public String locale;
    public String localeL10N;
    public String tz;
    public NameDescr homeDir;
    public String analyticsURL;
    /** A message code when the client should be warned, such as an outdated client version. */
    public String statusCode;
}
