/*
 * Stand-in for the OLAP API of the maker's analytic workspace engine, which is not served:
 * the members the analytic workspace access classes call. No engine runs here, so no session
 * can be opened (see DataProvider) and none of these objects is ever made.
 */
package oracle.olapi.metadata.mdm;

import oracle.olapi.data.source.NumberSource;

public interface MdmMeasure
{
    public String getName();

    public NumberSource getSource();
}
