package oracle.apps.fnd.security;

public class Rijndael
{
}
