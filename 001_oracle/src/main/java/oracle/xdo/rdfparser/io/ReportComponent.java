package oracle.xdo.rdfparser.io;

import oracle.xdo.rdfparser.GenericHandler;

/**
 * A positioned object of a report layout, in inches, with the handler that converts it.
 */
public interface ReportComponent
{
    public float getX();

    public float getY();

    public float getWidth();

    public float getHeight();

    public GenericHandler getHandler();
}
