package com.ralnetia.services.olap.outline;

import java.io.Serializable;

/**
 * Own class of the thin driver: the attribute settings of one member.
 * It travels as a struct of the outline requests, field by field (see EssNetClient).
 */
public class EssAttributeInfo implements Serializable
{
}
