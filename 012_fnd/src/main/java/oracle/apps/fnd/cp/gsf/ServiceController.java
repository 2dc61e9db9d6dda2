package oracle.apps.fnd.cp.gsf;

public interface ServiceController
{
}
