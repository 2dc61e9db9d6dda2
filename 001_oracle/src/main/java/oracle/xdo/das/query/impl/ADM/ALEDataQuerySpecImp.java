package oracle.xdo.das.query.impl.ADM;

import oracle.xdo.das.DASDataSource;
import oracle.xdo.das.query.impl.DataQuerySpecImp;

/**
 * Query spec for an HFM source, whose native driver takes queries in its own ALE grammar. It
 * holds the edges, measure and filters of the query; no statement text is built for it here.
 */
public class ALEDataQuerySpecImp extends DataQuerySpecImp
{
    public ALEDataQuerySpecImp(DASDataSource.Type sourceType, String app, String cube)
    {
        super.init(sourceType, app, cube);
    }
}
