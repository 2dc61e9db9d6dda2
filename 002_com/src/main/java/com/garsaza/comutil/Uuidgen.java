package com.garsaza.comutil;

/**
  *
  *     Uuidgen prints a newly generated Uuid as Java source snippets.
  *
  *
  */

public class Uuidgen
{
	/**
	  * This is the entry point when run as application.
	  */

	public static void main(
		String[]	argv )
	{
		try {
			Uuid	id = new Uuid();
			// uuidGen opens the shared socket, which stays open until the process exits.
			id.uuidGen();

			System.out.println( "Uuid uuid = new Uuid(\"" + id.toString()
				+ "\");"  );
			System.out.println( "String uuid_str = \"" + id.toString() + "\";" );
			// Bytes print as signed decimals, so the output compiles as a Java byte array literal.
			System.out.print( "byte [] uuid_bytes = {" );
			byte[] b = id.toByteArray();
			for ( int i = 0; i < b.length; i++ ) {
					System.out.print( b[i] );
					if( i < ( b.length - 1 ) )
					System.out.print( "," );
			}
			System.out.println( "};" );

		} catch ( Exception e ) {
			e.printStackTrace();
			System.exit( 1 );
		}
	}
}
