package oracle.apps.fnd.functionSecurity;

public class FunctionSecurity
{
}
