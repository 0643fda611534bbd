/*
 * Plans how to sort files into destination folders by name: every file found under one root, at
 * any depth, is matched against the immediate subfolders of another root. Folder and file names
 * are both lowercased and have hyphens and underscores turned into spaces. A file matches a folder
 * when its normalized name contains the folder's normalized name. For each match the target path
 * is built, a timestamped name is derived when that path already exists, and each step is printed
 * to standard output.
 */
package com.privanex.commons.io;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class FileUtilsX {
	 /**
	  * Created once when the class loads; every method here is static, so the instance carries no
	  * state.
	  */
	 private static final FileUtilsX instance = new FileUtilsX();

	     public static FileUtilsX getInstance() {
	          return instance;
	     }


	  /** Sub Dir List **/
   public static List<File>  listOneLevelDirectories(String directoryName ){
	   File directory = new File(directoryName);
       List<File> resultList = new ArrayList<File>();
       // listFiles returns null when the path is not a readable directory, and the loop then
       // throws NullPointerException; entries come in whatever order the file system gives.
       File[] fList = directory.listFiles();
       for (File file : fList) {
           // Keeps every entry that is not a regular file, so subdirectories are kept together
           // with any special entries.
           if (file.isFile() ==false) {
               resultList.add(file);
           }
       }
       return resultList;
    }
   
   
  /** Sub Dir Tree List **/
  public static List<File>  listf(String directoryName ){
    File directory = new File(directoryName);
    List<File> resultList = new ArrayList<File>();
    File[] fList = directory.listFiles();
    // All entries of this level, files and folders alike, go in first, and each subfolder's own
    // entries are appended after them, depth first: for A holding x.txt and folder B with y.txt,
    // the result holds x.txt and B, then y.txt.
    resultList.addAll(Arrays.asList(fList));
    for (File file : fList) {
        if (file.isFile() ==false && file.isDirectory()==true) {
            resultList.addAll(listf(file.getAbsolutePath()+""));
        }
    }
    return resultList;
  }//listf
  
  
  
/** Count Words **/
public  static int countWords( String s ) {
    int wordCount = 0;
    boolean word = false;
    // Index of the last character; for an empty string it is -1, the loop never runs and 0 is
    // returned.
    int endOfLine = s.length() - 1;

    // Each maximal run of letters counts once, either at the first non-letter after it or at the
    // last character: in "it's 2 cats", "it" ends at the apostrophe (1), "s" at the space (2), the
    // digit does nothing because no run is open, and "cats" ends at the final letter (3).
    for (int i = 0; i < s.length(); i++) {
        // if the char is a letter, word = true.
        if (Character.isLetter(s.charAt(i)) && i != endOfLine) {
            word = true;
            // if char isn't a letter and there have been letters before,
            // counter goes up.
        } else if ( ! Character.isLetter(s.charAt(i)) && word ) {
            wordCount++;
            word = false;
            // last word of String, if it doesn't end with a non letter, it
            // wouldn't count without this.
        } else if ( Character.isLetter(s.charAt(i)) && i == endOfLine ) {
            wordCount++;
        }
    }
    return wordCount;
}


  
  public static void main(String[] args) {
// get file names from one folder
	  List<File> dirsInDes = FileUtilsX.listOneLevelDirectories("E:\\WALLS-PROJ\\ORG\\");
	  List<File> filesInSrc = FileUtilsX.listf("E:\\WALLS-PROJ\\UNORG\\");
	
	  
	  List<File> destDirs = new ArrayList<File>();
	  List<File> srcFiles = new ArrayList<File>();
	  /** Destination Directories **/
	  System.out.println("** Des Directories ********************************");
	  int counter=1;
	  for(File file : dirsInDes){
		 if(file.isDirectory()){
				  destDirs.add(file);
				  System.out.println(counter+": "+file.getPath());
				  counter++;
		}
	  }
	  /** Source Files **/
	  System.out.println("** Src Files **************************************");
	  counter=1;
	  for(File file : filesInSrc){
			 if(file.isFile()){
				  srcFiles.add(file);
				  System.out.println(counter+": "+file.getPath());
				  counter++;
			}
		  
	  }
	  System.out.println("** Movement ***************************************");
	  int totalMoved=0;
	  
	  /** Match source files to destination directories by name **/
	  for(File destDir : destDirs){
		  	  // A folder named "Blue-Sky" becomes "blue sky", and a file named "blue_sky_01.jpg"
		  	  // becomes "blue sky 01.jpg", so the containment test below matches them.
		  	  String dirName = destDir.getName();
			  dirName = dirName.toLowerCase();
			  dirName=dirName.replaceAll("-", " ");
			  dirName=dirName.replaceAll("_", " ");
			  
		  
		  	for(File file : srcFiles){
		  		String fileName = file.getName();
		  		fileName = fileName.toLowerCase();
		  		fileName = fileName.replaceAll("-", " ");
		  		fileName = fileName.replaceAll("_", " ");
		  		
		  		// A file can match several folders, for instance both "sky" and "blue sky", and is
		  		// then reported once for each.
		  		if(fileName.contains(dirName)){
		  			
		  			System.out.println("Moving "+file.getPath()+ " to "+destDir.getPath());
		  			// Joined with a backslash, the separator of the Windows paths above.
		  			String destPath = destDir.getPath()+"\\"+file.getName();
		  			System.out.println("DestPath: "+destPath);
		  			
		  			
		  			
		  			File copyingFile = new File(destPath);
		  			String destFileName = file.getName();
		  			if(copyingFile.exists()) {
		  				
		  				System.out.println("File already exists. Renaming ... ");
		  			    
		  				// The split is at the last dot, so "archive.tar.gz" at time T becomes
		  				// "archive.tar_T.gz"; a name with no dot makes lastIndexOf return -1 and
		  				// substring throw StringIndexOutOfBoundsException.
		  				String fileNamePart = destFileName.substring(0, destFileName.lastIndexOf("."));
		  				String fileExtPart = destFileName.substring(destFileName.lastIndexOf(".")+1, destFileName.length());
		  				destFileName = fileNamePart + "_"+ Calendar.getInstance().getTimeInMillis() +"."+fileExtPart;
		  				
		                }
		  			System.out.println("DestFileName: "+destFileName);
		  		}
		  	}
		}
	  
	  
	  System.out.println("** Stats ***************************************");
	  System.out.println("TotalMoved: "+totalMoved);
	  
}
}
