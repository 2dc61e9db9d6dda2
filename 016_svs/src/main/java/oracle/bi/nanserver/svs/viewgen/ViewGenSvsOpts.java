package oracle.bi.nanserver.svs.viewgen;

import java.io.DataOutputStream;

import oracle.bi.nanserver.fwk.common.OutputForm;
import oracle.bi.nanserver.fwk.service.SvsOpts;

/** Options of generating a view: where to write it and in which form. */
public class ViewGenSvsOpts extends SvsOpts
{
    public DataOutputStream ostream;
    public OutputForm outputForm = OutputForm.PNG;
}
