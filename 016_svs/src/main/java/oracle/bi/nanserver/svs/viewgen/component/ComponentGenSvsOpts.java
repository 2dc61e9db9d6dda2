package oracle.bi.nanserver.svs.viewgen.component;

import oracle.bi.nanserver.fwk.service.SvsOpts;

/** Options of the component generators; each kind of component extends them. */
public class ComponentGenSvsOpts extends SvsOpts
{
    /** The kind of component to generate. */
    public enum ComponentType
    {
        TITLE
    }
}
