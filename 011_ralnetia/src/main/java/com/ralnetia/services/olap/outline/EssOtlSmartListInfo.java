package com.ralnetia.services.olap.outline;

import java.io.Serializable;

/**
 * Own class of the thin driver: the settings of one smart list of an outline.
 * It travels as a struct of the outline requests, field by field (see EssNetClient).
 */
public class EssOtlSmartListInfo implements Serializable
{
}
