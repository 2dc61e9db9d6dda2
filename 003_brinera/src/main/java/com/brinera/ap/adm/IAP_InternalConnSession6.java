/*
 * Extends IAP_InternalConnSession5 with two query calls that take array arguments and return an
 * int.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;

public interface IAP_InternalConnSession6
    extends IAP_InternalConnSession5
{
    public int HssQryGetStringList( Object qo, String[] name ) throws APException;
    public int HssQryGetDataType( Object qo, int i, int j, short[] itype ) throws APException;
}
