package oracle.xdo.servlet.monitor;

import java.lang.reflect.Field;
import java.util.Hashtable;

import oracle.dms.console.DMSConsole;
import oracle.dms.instrument.Event;
import oracle.dms.instrument.Noun;
import oracle.dms.instrument.PhaseEvent;
import oracle.dms.instrument.Sensor;
import oracle.xdo.common.log.Logger;

/**
 * Helper class that can be extended to manage Sensors created for different
 * events. It ensures that the sensors are exported to DMS and also provide 
 * methods to reset the metrics in the sensors. 
 */
public class SensorManager
{
  /**
   * Runs once when the class loads. It starts the DMS console as xmlpserver if it is not already
   * active. A failure is only logged, and sensors are still created afterwards.
   */
  static 
  {
    DMSConsole console = DMSConsole.getConsole();
    if (!console.isActive())
    {
      try { console.init("xmlpserver"); } catch (Exception e) { Logger.log(e, Logger.EXCEPTION); }
    }
  }

  private Class<? extends XDOEvent>[] m_events;
  private Noun       m_rootNoun;
  private Hashtable<Class, Sensor> m_sensors;
  
  protected SensorManager()
  {
     
  }

  /**
   * Initialize the list of sensors with sensor instances for the given
   * events. Sensors are exported to DMS with derived metrics.
   *
   *@param events list of report events
   *@param rootNoun dms noun for this 'parent' 
   */
  protected void init(Class<? extends XDOEvent>[] events, Noun rootNoun)
  {
    // Keeps the event list so reset can walk the same types the sensors were built for.
    m_events = events;
    m_rootNoun = rootNoun;
    m_sensors = new Hashtable<Class, Sensor>();
    for (int i=0; i< events.length; i++)
    {
        Class event = events[i];
        Sensor sensor =  createSensor(rootNoun, event);
        // Types that are neither phase events nor occurrences get no sensor, so getSensor returns
        // null for them.
        if (sensor != null)
        {
            sensor.deriveMetric(511);
            m_sensors.put(event, sensor);
        }
    }
  }
  

  /**
   * provide ready access to sensors 
   */
  Sensor getSensor(Class<? extends XDOEvent> type)
  {
    return m_sensors.get(type);
  }

  /**
   * get the root DMS noun
   */
  Noun getRootNoun()
  {
    return m_rootNoun;
  }

  /**
   * reset metrics of a given type of event
   */
  public void reset(Class<? extends ReportEvent> type)
  {
      for (int i=0; i < m_events.length; i++)
      {
          // Null resets every sensor. A given type must equal the listed class exactly; a subclass
          // matches nothing.
          if (type == null || type.equals(m_events[i]))
          {
              Sensor sensor = getSensor(m_events[i]);
              if (sensor != null) { sensor.reset(); }
          }
      }
  }

  /**
   * create the appropriate DMS sensor based on event name and description.
   * A static field named NAME and DESCR in the respective event class, is 
   * used as name and description, respectively.
   * @return sensor instance or null for event types other than
   *         XDOPhaseEvent and XDOOccurrence
   */
  private static Sensor createSensor(Noun root, Class event)
  {
     // getField sees only public fields, inherited ones included. A missing or inaccessible NAME
     // or DESCR leaves null.
     String name = null;
     String descr = null;
     Field field = null;
     Object o = null;
     try
     {
       if ((field = event.getField("NAME")) != null)
       {
         name = (String)field.get(null);
       }
      }
      catch (java.lang.IllegalAccessException iae) {}
      catch (java.lang.NoSuchFieldException nse) {}
      try
      {
       if ((field = event.getField("DESCR")) != null)
       {
          descr = (String)field.get(null);
       } 
      }
      catch (IllegalAccessException iae) {}
      catch (NoSuchFieldException nse) {}
    
      // check if we are a subtype of XDOPhaseEvent 
      if (XDOPhaseEvent.class.isAssignableFrom(event))
      {
        // The phase check comes first, so a class that is both a phase event and an occurrence
        // gets a PhaseEvent.
        o = PhaseEvent.create(root, name, descr);
      }
      // we can handle XDOOccurrence events
      else if (XDOOccurrence.class.isAssignableFrom(event))
      {
        o = Event.create(root, name, descr);
      }
      return (Sensor)o;
  }  

}
