package oracle.bi.nanserver.svs.interaction;

import oracle.bi.nanserver.fwk.service.BISvs;

/** Runs the interactions of views, such as drilling. */
public interface InteractionSvs extends BISvs
{
}
