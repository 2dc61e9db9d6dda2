/*
 * Exposes a sensor's current, maximum and minimum readings as longs, choosing which sensor value
 * to read by whether the sensor is a State or a PhaseEvent.
 */
package oracle.xdo.servlet.monitor;

import oracle.dms.instrument.PhaseEvent;
import oracle.dms.instrument.Sensor;
import oracle.dms.instrument.State;

/**
 *  Extends stat with the explicit interface for a range metric
 *  (i.e. state or timer).
 */
public class Range extends AbstractStat
{
  private Sensor m_sensor;

  Range (Sensor sensor)
  {
    super(sensor);
    m_sensor = sensor;
  }

  public long getCurrentValue()
  {
    // Each getter picks its sensor value selector by sensor kind; a sensor of any other kind reads
    // as 0.
    if (m_sensor instanceof State)
    {    
      return getLongValue(m_sensor.getValue(1)); 
    }
    else if ((Object) m_sensor instanceof PhaseEvent)
    {
      return getLongValue(m_sensor.getValue(64));
    }  
    return 0L; // no values to report
  }
    
  public long getMaxValue()
  {
    if (m_sensor instanceof State)
    {
      return getLongValue(m_sensor.getValue(8)); 
    }
    else if ((Object) m_sensor instanceof PhaseEvent)
    {
      return getLongValue(m_sensor.getValue(128));
    }
    return 0L; // no values to report
  }
   
  public long getMinValue()
  {
    // Only State sensors have a minimum here; a PhaseEvent also yields 0.
    if (m_sensor instanceof State)
    {
      return getLongValue(m_sensor.getValue(4));
    }
    return 0L;       
  }

  public String toString()
  {
    return Long.toString(getCurrentValue());
  }
}
