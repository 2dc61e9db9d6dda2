package oracle.bi.nanserver.svs.viewgen.treemap;

import oracle.bi.nanserver.svs.viewgen.ViewGenSvs;

/** Generates treemap views as images. */
public interface TreemapViewGenSvs extends ViewGenSvs
{
}
