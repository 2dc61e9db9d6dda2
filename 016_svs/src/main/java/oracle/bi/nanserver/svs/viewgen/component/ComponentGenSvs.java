package oracle.bi.nanserver.svs.viewgen.component;

import oracle.bi.nanserver.fwk.service.BISvs;

/** Generates text components of views, such as titles. */
public interface ComponentGenSvs extends BISvs
{
}
