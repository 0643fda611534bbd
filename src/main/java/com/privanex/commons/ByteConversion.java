package com.privanex.commons;

public class ByteConversion {
	
	private static final ByteConversion instance = new ByteConversion();
	public static ByteConversion getInstance() {
		return instance;
	}
	
	
	
	
	
	/**
	 * Converts the given number of bytes into equivalent KB, MB or GB.
	 * Sizes below 1 KB or above 1 TB give an empty String.
	 * @param sizeInBytes
	 * @return the size with its unit
	 */
	public String convert(long sizeInBytes){
		// Boundaries overlap: exactly 1048576 matches the first branch and gives "1024 KB", and
		// exactly 1073741824 gives "1024 MB". Division truncates, so 1545 gives "1 KB".
		long size = 0L;
		String returnString = "";
		if (sizeInBytes >= 1024L && sizeInBytes <= 1048576L){
			size = sizeInBytes / 1024L;
			returnString = size + " KB";
		}else if(sizeInBytes >= 1048576L && sizeInBytes <= 1073741824L){
			size = sizeInBytes / 1048576L;
			returnString = size + " MB";
		}else if(sizeInBytes >= 1073741824L && sizeInBytes <= 1099511627776D){
			size = sizeInBytes / 1073741824L;
			returnString = size + " GB";
		}
		return returnString;
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {
		// The results are discarded, so these calls only exercise the branches without printing
		// anything.
		new ByteConversion().convert(1545L);
		new ByteConversion().convert(15545L);
		new ByteConversion().convert(1048572L);
		new ByteConversion().convert(1048576L);
		new ByteConversion().convert(1048578L);

		
		new ByteConversion().convert(100 * 1048576L);
		new ByteConversion().convert(1024 * 1048576L);
		
		new ByteConversion().convert(1978748824L);
		
	}

}
