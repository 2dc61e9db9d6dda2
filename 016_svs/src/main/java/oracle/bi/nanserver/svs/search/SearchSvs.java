package oracle.bi.nanserver.svs.search;

import oracle.bi.nanserver.fwk.service.BISvs;

/** Searches the catalog. */
public interface SearchSvs extends BISvs
{
}
