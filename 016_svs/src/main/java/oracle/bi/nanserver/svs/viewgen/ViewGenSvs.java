package oracle.bi.nanserver.svs.viewgen;

import oracle.bi.nanserver.fwk.service.BISvs;

/** Generates the images of analysis views. */
public interface ViewGenSvs extends BISvs
{
}
