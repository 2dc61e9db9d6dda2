package oracle.bi.nanserver.fwk.util.remoting;

import oracle.bi.nanserver.fwk.service.BISvs;

/** Takes the arguments of a remoted API call out of the API objects. */
public interface RemotingSvs extends BISvs
{
}
