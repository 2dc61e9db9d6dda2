/*
 * Integer debug levels from ALLINFO at 0 up to OFF at 10, plus console and log-file switch codes,
 * with toString giving each code's name.
 */
package com.brinera.utility;

public final class EDebugLevel
{

	public final static int ALLINFO 			= 0;
	public final static int DEBUG    			= 1;
	public final static int INFO 				= 2;
	public final static int WARNING 			= 3;
	
	public final static int ERROR         		= 4;

	public final static int SERIOUS        		= 7;
	public final static int FATAL         	    = 8;

	public final static int OFF                 = 10;


	/**
	 * Negative values and values from 20 up keep these switch codes apart from the levels, which
	 * run from 0 to 10.
	 */
	public final static int ENABLE_CONSOLE 		= -1;
	public final static int DISABLE_CONSOLE 	= -2;
	public final static int LOG_FILE_ON         = 20;
	public final static int LOG_FILE_OFF        = 21;
	public final static int LOG_CONSOLE_ON      = 22;
	public final static int LOG_CONSOLE_OFF     = 23;

	//-------------------------------------------------------------
	public static String toString( int debugLevel) 
	{
		// Starts as the invalid text, so any code not listed, such as 5, gives "EDebugLevel:
		// invalid [5]".
		String rstDebugLevel="EDebugLevel: invalid ["+debugLevel+"]";
		switch(debugLevel)
		{
		case ALLINFO: rstDebugLevel="ALLINFO"; break;
		case DEBUG:   rstDebugLevel="DEBUG"; break;
		case INFO:    rstDebugLevel="INFO"; break;
		case WARNING: rstDebugLevel="WARNING"; break;

		case ERROR:   rstDebugLevel="ERROR"; break;        		

		case SERIOUS: rstDebugLevel="SERIOUS"; break;             
		case FATAL:   rstDebugLevel="FATAL"; break;
		case OFF:     rstDebugLevel="OFF"; break;
		
		case ENABLE_CONSOLE:  rstDebugLevel="ENABLE_CONSOLE"; break;
		case DISABLE_CONSOLE: rstDebugLevel="DISABLE_CONSOLE"; break;
		case LOG_FILE_ON:     rstDebugLevel="LOG_FILE_ON"; break;
		case LOG_FILE_OFF:    rstDebugLevel="LOG_FILE_OFF"; break;
		case LOG_CONSOLE_ON:  rstDebugLevel="LOG_CONSOLE_ON"; break;
		case LOG_CONSOLE_OFF: rstDebugLevel="LOG_CONSOLE_OFF"; break;

		
		}// switch level	
		
		return rstDebugLevel;
	}	

}// class EDebugLevel
