/*
 * Adds one call, killOwnRequest, on top of IAP_InternalConnSession6.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;

public interface IAP_InternalConnSession7
    extends IAP_InternalConnSession6
{
    public void killOwnRequest() throws APException;
}
