/*
 * Debug levels rise from ALLINFO (0) to OFF (10). ERROR, SERIOUS and FATAL share the values 4, 7
 * and 8 with APErrorMessage's severity codes. The negative values and 20–23 lie outside that
 * scale.
 */
package com.brinera.ap;

public final class EAPDebugLevel {
	public final static int	ALLINFO						=  0;
	public final static int	DEBUG						=  1;
	public final static int	INFO						=  2;
	public final static int	WARNING						=  3;
	public final static int	ERROR						=  4;
	public final static int	SERIOUS						=  7;
	public final static int	FATAL						=  8;
	public final static int	OFF							= 10;
	public final static int	ENABLE_CONSOLE				= -1;
	public final static int	DISABLE_CONSOLE				= -2;
	public final static int	LOG_FILE_ON					= 20;
	public final static int	LOG_FILE_OFF				= 21;
	public final static int	LOG_CONSOLE_ON				= 22;
	public final static int	LOG_CONSOLE_OFF				= 23;
}
