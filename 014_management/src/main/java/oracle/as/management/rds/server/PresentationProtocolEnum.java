package oracle.as.management.rds.server;

/**
 * Enum that represents presentation protocols.
 */
enum PresentationProtocolEnum {

    /** HTTP presentation protocol. */
    HTTP,

    /** LDAP presentation protocol. */
    LDAP,

    /** ORMI presentation protocol. */
    ORMI;

    /**
     * The match is exact and case-sensitive against the constant names, so "http" and null give
     * false.
     */
    public static boolean isValid(String value){
	for ( PresentationProtocolEnum prot : PresentationProtocolEnum.values() ) {
	    if(prot.toString().equals(value)){
		return true;
	    }
	}
	return false;
    }

    /**
     * Unknown or null values return null instead of throwing.
     */
    public static PresentationProtocolEnum create(String value){
	for ( PresentationProtocolEnum prot : PresentationProtocolEnum.values() ) {
	    if(prot.toString().equals(value)){
		return prot;
	    }
	}
	return null;
    }
}
