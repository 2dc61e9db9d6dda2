/*
 * Each call first validates the session, then fetches the server's session environment again, so
 * nothing is cached between calls. Server failures arrive as BISvsException.
 */
package oracle.bi.nanserver.svs.metadata;

import java.util.Locale;
import java.util.TimeZone;

import oracle.bi.nanserver.fwk.annotation.Service;
import oracle.bi.nanserver.fwk.annotation.Singleton;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.service.BISvsImpl;
import oracle.bi.nanserver.svs.saw.SAWServicesHelper;
import oracle.bi.nanserver.svs.service.BISvsManager;
import oracle.bi.web.soap.internal.SAWLocale;
import oracle.bi.web.soap.internal.SessionEnvironment;

/**
 * The locale and time zone the analytics server stores metadata in: those of the server's
 * session environment, or this JVM's defaults when the server names none.
 */
@Service(MetadataResolverSvs.class)
@Singleton
public class MetadataResolverSvsImpl extends BISvsImpl implements MetadataResolverSvs
{
    /**
     * A BISvsException from the session service passes through unchanged; any other exception is
     * converted by the helper and wrapped.
     */
    private SessionEnvironment environment() throws BISvsException
    {
        String sessionId = BISvsManager.getContextSvs().validateSession(getJBIPSConnection());
        try
        {
            return SAWServicesHelper.getSAWSessionService(getJBIPSConnection()).getSessionEnvironment(sessionId);
        }
        catch (BISvsException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new BISvsException(SAWServicesHelper.getException(e));
        }
    }

    public Locale getMetadataLocale() throws BISvsException
    {
        SAWLocale l = environment().getLocale();
        // A missing locale or language falls back to the JVM default.
        if (l == null || l.getLanguage() == null)
            return Locale.getDefault();
        // A null country becomes "", so language "en" with no country gives Locale("en", "").
        return new Locale(l.getLanguage(), l.getCountry() == null ? "" : l.getCountry());
    }

    public TimeZone getMetadataTimeZone() throws BISvsException
    {
        String id = environment().getTimezoneid();
        // TimeZone.getTimeZone returns GMT for an ID it cannot understand, so only a null ID falls
        // back to the JVM default.
        return id == null ? TimeZone.getDefault() : TimeZone.getTimeZone(id);
    }
}
