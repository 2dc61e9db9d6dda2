package oracle.bi.nanserver.fwk.service;

import oracle.bi.nanserver.fwk.exception.BISvsException;

/**
 * Logs on again after the session timed out; kept in the context under
 * "nanserver.fwk.autoReconnectRef".
 */
public interface ReconnectReference
{
    void reconnect() throws BISvsException;
}
