package oracle.bi.nanserver.svs.metadata;

import java.util.Locale;
import java.util.TimeZone;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.service.BISvs;

/** How the analytics server stores metadata: its locale and time zone. */
public interface MetadataResolverSvs extends BISvs
{
    Locale getMetadataLocale() throws BISvsException;

    TimeZone getMetadataTimeZone() throws BISvsException;
}
