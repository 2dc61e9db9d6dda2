package com.ralnetia.services.olap.outline;

import java.io.Serializable;

/**
 * Own class of the thin driver: the attribute specifications of an outline.
 * It travels as a struct of the outline requests, field by field (see EssNetClient).
 */
public class EssAttributeSpecs implements Serializable
{
}
