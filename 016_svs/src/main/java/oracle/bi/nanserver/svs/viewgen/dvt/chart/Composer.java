package oracle.bi.nanserver.svs.viewgen.dvt.chart;

import oracle.bi.nanserver.fwk.exception.BISvsException;

/** Sets up a chart, or a part of one, on its graph. */
public interface Composer
{
  void compose() throws BISvsException;
}
