/*
 * Strips the "_files" suffix from the names of entries in a folder, so "chat_files" becomes
 * "chat"; main applies this to a fixed list of folders.
 */
package com.privanex.commons.io;

import java.io.File;

public class YahooFileRename {
	 private static final YahooFileRename instance = new YahooFileRename();

	     public static YahooFileRename getInstance() {
	          return instance;
	     }
	     
	     // strips the "_files" suffix from entries in the folder
	     public void rename(String folderName){
	     	
	     	try{
	     		File folder = new File(folderName);
	     		// list returns null when the path is not a readable directory; the
	     		// NullPointerException at file.length is then swallowed by the outer catch, so the
	     		// call does nothing.
	     		String[] file = folder.list();
	     		for(int i=0;i<file.length;i++){
	     			try{
	     				if(file[i].endsWith("_files")){
	     					try{
	     					File srcFile = new File(folder.getPath()+"/"+file[i]);
	     					// Six is the length of "_files".
	     					File destFile = new File(folder.getPath()+"/"+file[i].substring(0,file[i].length()-6));
	     					// renameTo reports failure by returning false rather than throwing;
	     					// that entry keeps its name and the loop continues.
	     					srcFile.renameTo(destFile);
	     					}catch (Exception e) {
	     						e.printStackTrace();
	     					}
	     				}
	     			}catch(Exception e){}
	     		}//for
	     	}catch(Exception e){}
	     	
	     }//yahooMessanger Rename Files


		public static void main(String[] args) {
			getInstance().rename("E:/YM/YM/A/");
			getInstance().rename("E:/YM/YM/F/");
			getInstance().rename("E:/YM/YM/P/");
			getInstance().rename("E:/YM/YM/W/");
			getInstance().rename("E:/YM/YM/X/");
			getInstance().rename("E:/YM/YM/Y/");
			getInstance().rename("E:/YM/YM/MIX/");
			getInstance().rename("E:/YM/YM/CURRENT/");
			getInstance().rename("E:/YM/YM/BLOGSPOT/");
			
		}
	     
	     
	     
}
