package oracle.apps.fnd.common.logging;

public class ConsoleHandler
{
}
