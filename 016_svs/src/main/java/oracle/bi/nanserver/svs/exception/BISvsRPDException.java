package oracle.bi.nanserver.svs.exception;

import oracle.bi.nanserver.fwk.exception.BISvsException;

/** An error reported by the analytics server's metadata repository. */
public class BISvsRPDException extends BISvsException
{
    public BISvsRPDException(String message, String code, String codeMessage)
    {
        super(message, code, codeMessage);
    }
}
