/*
 * Named levels set on the java.util.logging.Level integer scale; WARN, ERROR, INFO, DEBUG and ALL
 * reuse the values of WARNING, SEVERE, INFO, FINE and FINEST.
 */
package com.brinera.utility;

public class Level extends java.util.logging.Level {

	/**
	 * 100 above SEVERE, so FATAL ranks above ERROR.
	 */
	public static final Level FATAL = new Level( "FATAL" , 
			SEVERE.intValue() + 100 );
	public static final Level ERROR = new Level( "ERROR" , SEVERE.intValue() );
	public static final Level WARN = new Level( "WARNING" , Level.WARNING.intValue() );
	public static final Level INFO = new Level( "INFO" , java.util.logging.Level.INFO.intValue() );
	public static final Level DEBUG = new Level( "DEBUG" , Level.FINE.intValue() );
	public static final Level ALL = new Level( "ALL" , Level.FINEST.intValue() );

	protected Level( String sName , int sValue )
	{
		super( sName , sValue );

	} //Level

} //class Level
