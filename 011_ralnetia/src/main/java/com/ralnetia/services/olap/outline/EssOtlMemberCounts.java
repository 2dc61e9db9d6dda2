package com.ralnetia.services.olap.outline;

import java.io.Serializable;

/**
 * Own class of the thin driver: the member counts sent with a dimension user-attribute request.
 * It travels as a struct of the outline requests, field by field (see EssNetClient).
 */
public class EssOtlMemberCounts implements Serializable
{
}
