/*
 * Static methods that write one typed value into a VectorRow at a column index, creating,
 * replacing or reusing the Field object at that position. Every setter follows the same three-way
 * choice. If the row has no field at the index yet, a new field is appended. If the field there is
 * of another type, it is swapped for a new one. Otherwise the existing field only gets the new
 * value. Date, time and timestamp values arrive as strings and are parsed with the java.sql
 * valueOf methods, and all three are stored in a DateField. The null setter marks an existing
 * field null rather than replacing it.
 */
package com.garsaza.msmdacc;

import com.garsaza.access.BinaryField;
import com.garsaza.access.BooleanField;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.DateField;
import com.garsaza.access.DecimalField;
import com.garsaza.access.DoubleField;
import com.garsaza.access.Field;
import com.garsaza.access.IntegerField;
import com.garsaza.access.ObjectField;
import com.garsaza.access.TextField;
import com.garsaza.access.VectorRow;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

class MsmdField implements Msmdacc
{

 private static final String classname=MsmdField.class.getName();

    static void setBinaryField_Callback(int index,VectorRow pRow,byte[] pValue,String pName) throws DataAccessException{
       // A count not above index means the row has no field at that position yet; addField is not
       // given index, so VectorRow decides where the field lands.
       if(pRow.getFieldCount()<=index){
           // The field is sized from the array length, so a null pValue throws
           // NullPointerException here before the row is touched.
           BinaryField newField=new BinaryField(pName,pValue.length);
           newField.setValue(pValue);
           pRow.addField(newField);
       }else{
           Field field= pRow.getField(index);
           // A field of another type, for example a TextField left by an earlier row, is replaced
           // outright so the column takes the type of the current value.
           if (!(field instanceof BinaryField) ) {
               BinaryField newField=new BinaryField(pName,pValue.length);
               newField.setValue(pValue);
               pRow.setField(newField,index);
           }else{
               // The existing field object is kept, so only its value changes; pName is not
               // applied to it.
               field.setValue(pValue);
           }
       }
   }

   static void setBooleanField_Callback(int index,VectorRow pRow,
                                        boolean iValue,String pName)
       throws DataAccessException{
        if (pRow.getFieldCount() <= index) {
          BooleanField newField = new BooleanField(pName);
          newField.setValue(iValue);
          pRow.addField(newField);

        }
        else {
          Field field = pRow.getField(index);
          // Same choice as the binary setter; only a BooleanField is reused in place.
          if (! (field instanceof BooleanField))
          {
            BooleanField newField = new BooleanField(pName);
            newField.setValue(iValue);
            pRow.setField(newField, index); 
          } else
            ( (BooleanField) field).setValue(iValue);
        }
    }
    
   static void setDateField_Callback(int index,VectorRow pRow,String pValue,String pName)
   throws DataAccessException{
       if(pRow.getFieldCount()<=index){
           // Date.valueOf accepts only yyyy-[m]m-[d]d and throws IllegalArgumentException
           // otherwise; the parse happens before addField, so a bad string leaves the row
           // unchanged.
           DateField newField=new DateField(pName,0);
           newField.setValue(Date.valueOf(pValue));
           pRow.addField(newField);
       }else{
           Field field= pRow.getField(index);
    	      if (!(field instanceof DateField) )
    	      {
      	      DateField newField=new DateField(pName,0);
               newField.setValue(Date.valueOf(pValue));
               pRow.setField(newField,index); 
           }else{
               // Because date, time and timestamp all use DateField, a column that switches
               // between these kinds reuses this object instead of replacing it.
               field.setValue(Date.valueOf(pValue));
           }
       }
   }
    
   static void setDecimalField_Callback(int index,VectorRow pRow,String pValue,
                                        String pName,
                                        int maxlen,
                                        int precision,
                                        int scale,
                                        boolean isCurrency)
       throws DataAccessException{
       if(pRow.getFieldCount()<=index){
           // The decimal value is handed over as a string, and the sizing and currency settings
           // are applied only when a new field is built.
           DecimalField newField=new DecimalField(pName,maxlen,precision,scale);
           newField.setValue(pValue);
           newField.setCurrency(isCurrency);
           pRow.addField(newField);
       }else{
           Field field= pRow.getField(index);
           if (!(field instanceof DecimalField) )
           {
               DecimalField newField=new DecimalField(pName,maxlen,precision,scale);
               newField.setValue(pValue);
               newField.setCurrency(isCurrency);
               pRow.setField(newField,index); 
           }else{
               // A reused DecimalField keeps the maxlen, precision, scale and currency flag it was
               // created with; the arguments passed on this call are ignored here.
               field.setValue(pValue);
           }
       }
   }
   
   static void setDoubleField_Callback(int index,VectorRow pRow,
                                       double iValue,String pName)
       throws DataAccessException{
       
       if(pRow.getFieldCount()<=index){
           DoubleField newField=new DoubleField(pName);
           newField.setValue(iValue);
           pRow.addField(newField);
       }else{
           Field field= pRow.getField(index);
  	      // Only an existing DoubleField is reused; an IntegerField in this slot is replaced, not
  	      // converted.
  	      if (!(field instanceof DoubleField) )
  	      {
    	      DoubleField newField = new DoubleField(pName);
            newField.setValue(iValue);
            pRow.setField(newField,index); 
          }else{
            ( (DoubleField) field).setValue(iValue);
          }
       }
   }
   
   static void setIntegerField_Callback(int index,VectorRow pRow,
                                        int iValue,String pName)
       throws DataAccessException {
       if(pRow.getFieldCount()<=index){
           IntegerField newField=new IntegerField(pName);
           newField.setValue(iValue);
           pRow.addField(newField);
       }else{
           Field field= pRow.getField(index);
    	  	   if (!(field instanceof IntegerField) )
    	      {
      	      IntegerField newField = new IntegerField(pName);
               newField.setValue(iValue);
               pRow.setField(newField,index);
           }else{
                ( (IntegerField) field).setValue(iValue);
           }
       }
   }
    
   static void setTextField_Callback(int index,VectorRow pRow,String pValue,String pName)
   throws DataAccessException {
       if(pRow.getFieldCount()<=index){
           // The new TextField is sized to the length of this first value, and a null pValue
           // throws NullPointerException.
           TextField newField=new TextField(pName,pValue.length());
           newField.setValue(pValue);
           pRow.addField(newField);
       }else{
           Field field= pRow.getField(index);
    	    	  if (!(field instanceof TextField) )
    	      {
      	      TextField newField = new TextField(pName,pValue.length());
               newField.setValue(pValue);
               pRow.setField(newField,index);
           }else{
               field.setValue(pValue);
           }
       }
   }
    
   static void setTimeField_Callback(int index,VectorRow pRow,String pValue,String pName)
   throws DataAccessException {
       if(pRow.getFieldCount()<=index){
           DateField newField=new DateField(pName,0);
           // Time.valueOf expects hh:mm:ss and throws IllegalArgumentException for any other form.
           newField.setValue(Time.valueOf(pValue));
           pRow.addField(newField);
       }else{
           Field field= pRow.getField(index);
  	          if (!(field instanceof DateField) )
  	      {
    	      	DateField newField = new DateField(pName,0);
             	newField.setValue(Time.valueOf(pValue));
            	pRow.setField(newField,index);
           }else{
               field.setValue(Time.valueOf(pValue));
           }
       }
   }
    
   static void setTimestampField_Callback(int index,VectorRow pRow,String pValue,
                                   String pName)
   throws DataAccessException {
       if(pRow.getFieldCount()<=index){
           DateField newField=new DateField(pName,0);
           // Timestamp.valueOf expects yyyy-[m]m-[d]d hh:mm:ss with optional fractional seconds.
           newField.setValue(Timestamp.valueOf(pValue));
           pRow.addField(newField);
       }else{
           Field field= pRow.getField(index);
  	         if (!(field instanceof DateField) )
  	      {
             DateField newField = new DateField(pName, 0);
             newField.setValue(Timestamp.valueOf(pValue));
             pRow.setField(newField,index);
           }else{
               field.setValue(Timestamp.valueOf(pValue));
           }
       }
   }
    
   static  void setNullValueField_Callback(int index,VectorRow pRow,
                                           String pName,
                                           int maxLen)
       throws DataAccessException  {

       if(pRow.getFieldCount()<=index){
           // A missing column is added as an ObjectField with maxLen and no value set, since no
           // type can be learned from a null.
           ObjectField newField=new ObjectField(pName,maxLen);
           pRow.addField( newField );
       }else{
           Field field= pRow.getField(index);
            // An existing field of any type is kept and only flagged null, so it keeps the type
            // and name from earlier rows.
            field.setNull( true );
       }
   }
    
}
