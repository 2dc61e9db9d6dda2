package oracle.bi.nanserver.fwk.codegen;

import oracle.bi.nanserver.fwk.service.BISvs;

/** Generates the client-side model code of the remoted API. */
public interface ClientModelGenSvs extends BISvs
{
}
