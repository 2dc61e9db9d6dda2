package oracle.apps.fnd.security.crypto;

public class Crypto
{
}
