package oracle.apps.fnd.security;

public class AolSecurity
{
}
