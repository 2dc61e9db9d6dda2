package com.brinera.ap.adm;

import org.omg.CORBA.portable.IDLEntity;

/**
* Java interface for IDL interface ADM.
****/

public interface ADM
	extends ADMOperations, org.omg.CORBA.Object, IDLEntity 
{
} // interface ADM
