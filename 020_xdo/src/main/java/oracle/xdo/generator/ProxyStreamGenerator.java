package oracle.xdo.generator;

/**
 * The proxy of a generator that writes embedded objects through a stream
 * (isObjectSupported()).
 */
public class ProxyStreamGenerator extends ProxyGenerator
{
  public ProxyStreamGenerator(Generator generator)
  {
    super(generator);
  }
}
