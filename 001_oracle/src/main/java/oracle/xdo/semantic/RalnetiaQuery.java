package oracle.xdo.semantic;

import oracle.xdo.XDOException;

/**
 * A query on a multidimensional cube: dimensions go on the row edge, series on the column
 * edge, measures into the cells and parameters into the filters.
 */
class RalnetiaQuery extends Query {

    RalnetiaQuery(Cube pCube) throws XDOException {
        super(pCube);
    }

    void addDimension(QueryField pField) throws XDOException {
        addRowField(pField);
    }

    void addSeries(QueryField pField) throws XDOException {
        addColumnField(pField);
    }

    void addMeasure(QueryField pField) throws XDOException {
        addMeasureField(pField);
    }

    void addParameter(QueryField pField) throws XDOException {
        addFilterField(pField);
    }
}
