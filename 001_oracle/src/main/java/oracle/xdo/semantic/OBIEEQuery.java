package oracle.xdo.semantic;

import oracle.xdo.XDOException;

/**
 * A query on a subject area of the analytics server over its ODBC-style driver; the fields go
 * to the same edges as on a multidimensional cube.
 */
class OBIEEQuery extends RalnetiaQuery {

    OBIEEQuery(Cube pCube) throws XDOException {
        super(pCube);
    }
}
