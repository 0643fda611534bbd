/*
 * Usage counters that return the stored count and save count plus one, kept either as a property
 * or in a per-user file under web/Settings.
 */
package com.privanex.commons.swing;

import com.privanex.commons.io.ReadAFileAsString;
import com.privanex.commons.io.WriteAFileAsString;

import java.io.File;

public class UsesCounter {
  public UsesCounter() {
  }
/**
 * If the value doesn't parse, v stays 0 and nothing is saved.
 */
public int getTerm(String key, String defaultValue){
  PropertyManager propertyManager= new PropertyManager();
  String value = propertyManager.getProperty(key, "0");
  int v=0;
  try {
     v = Integer.parseInt(value);
     propertyManager.setProperty(key, ""+(v+1));

   }
   catch (Exception e) {
   }
   return v;
}
/**
 * Instance state that carries over between calls on the same object.
 */
StringBuffer fileText = new StringBuffer();
int usageTerm=0;
public int getTerm(String settingsFileName){
  System.out.println("**********************************");
  String path = "web/Settings/" + System.getProperty("user.name") + "/"+settingsFileName;

   // No file returns 0 and writes 1; unparsable content counts as 2 and writes 3.
   if (new File(path).exists()){
          String s = new ReadAFileAsString().readAFileAsString(path);
          try {
             usageTerm = Integer.parseInt(s);
           }
           catch (Exception e) {
             usageTerm=2;
           }
          new WriteAFileAsString(path,""+(usageTerm+1), false);

        }
        else{
          usageTerm=0;
          new WriteAFileAsString(path,""+(usageTerm+1), false);
        }
       System.out.println("usage term = "+ usageTerm + "");
       return usageTerm;
}


  public static void main(String args[]){
    new UsesCounter().getTerm("TEST_VALUES_IN","0");

  }

}
