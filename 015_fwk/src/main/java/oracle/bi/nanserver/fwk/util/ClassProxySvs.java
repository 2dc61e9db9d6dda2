package oracle.bi.nanserver.fwk.util;

import oracle.bi.nanserver.fwk.service.BISvs;

/** Gives the provider objects behind service proxies. */
public interface ClassProxySvs extends BISvs
{
}
