/*
 * Holds a named schedule, the source names assigned to it and its current ScheduleStatus. The
 * setters are protected, so only this package or subclasses fill it in, while other code reads it
 * through the public getters.
 */
package oracle.apps.fnd.search.ses.admin;

public class Schedule 
{
   public static final String RCS_ID = "$Header: Schedule.java 120.4.12010000.3 2009/04/14 14:24:08 builduser ship $";
   /**
    * Constructor
    */
   public Schedule()
   {
      
   }
   
   /**
    * All three fields stay null until set, and the array is kept and returned by reference, not
    * copied.
    */
   private String[] assignedSources;
   private ScheduleStatus currentStatus;
   private String name;
   
   protected void setAssignedSources(String[] assignedSources)
   {
      this.assignedSources = assignedSources;
   }

   public String[] getAssignedSources()
   {
      return assignedSources;
   }

   protected void setCurrentStatus(ScheduleStatus currentStatus)
   {
      this.currentStatus = currentStatus;
   }

   public ScheduleStatus getCurrentStatus()
   {
      return currentStatus;
   }

   protected void setName(String name)
   {
      this.name = name;
   }

   public String getName()
   {
      return name;
   }
}
