package oracle.bi.nanserver.svs.viewgen.treemap;

import oracle.bi.nanserver.svs.viewgen.ViewGenSvsOpts;

/** Options of generating a treemap view. */
public class TreemapViewGenSvsOpts extends ViewGenSvsOpts
{
}
