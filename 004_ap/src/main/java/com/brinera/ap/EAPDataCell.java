package com.brinera.ap;

public class EAPDataCell {
	// constants defined for OP layer
    public static final double MISSING						= 1.7976931348623157E308;
    public static final double NO_ACCESS					= 1.7976931348623155E308;
}
