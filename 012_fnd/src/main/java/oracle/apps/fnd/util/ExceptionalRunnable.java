package oracle.apps.fnd.util;

public interface ExceptionalRunnable
{
}
