package oracle.apps.fnd.common;

public class StackTrace
{
}
