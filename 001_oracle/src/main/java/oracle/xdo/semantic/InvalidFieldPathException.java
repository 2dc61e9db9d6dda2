package oracle.xdo.semantic;

import oracle.xdo.XDOException;

/**
 * A field path that QueryField cannot read.
 */
public class InvalidFieldPathException extends XDOException
{
    public InvalidFieldPathException(String pMessage) {
        super(pMessage);
    }
}
