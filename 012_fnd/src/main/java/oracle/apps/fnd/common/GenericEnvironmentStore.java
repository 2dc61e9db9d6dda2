package oracle.apps.fnd.common;

public class GenericEnvironmentStore
{
}
