package oracle.apps.fnd.security;

public class AolSecurityPrivate
{
}
