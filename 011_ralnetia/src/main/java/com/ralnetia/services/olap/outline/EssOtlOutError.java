package com.ralnetia.services.olap.outline;

import java.io.Serializable;

/**
 * Own class of the thin driver: one problem found by an outline verification, or one entry of a
 * new hierarchy order.
 * It travels as a struct of the outline requests, field by field (see EssNetClient).
 */
public class EssOtlOutError implements Serializable
{
}
