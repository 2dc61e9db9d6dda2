package oracle.xdo.semantic;

import oracle.xdo.XDOException;

/**
 * A query on a subject area of the analytics server over its Java driver; the fields go to the
 * same edges as on a multidimensional cube.
 */
class JBIPSQuery extends RalnetiaQuery {

    JBIPSQuery(Cube pCube) throws XDOException {
        super(pCube);
    }
}
