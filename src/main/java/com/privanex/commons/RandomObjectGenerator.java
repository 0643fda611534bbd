/*
 * Produces random strings, font names, RGB colors and RMI UID strings. One instance is created
 * eagerly and returned by getInstance, and each construction reads the installed font families
 * from the local graphics environment once. The string methods draw from one shared SecureRandom,
 * and the case variants only change the case of getRandomString's result. Fonts and colors use
 * Math.random instead.
 */
package com.privanex.commons;

import com.privanex.commons.dev.SysOut;
import com.privanex.commons.font.CommonFontNames;

import java.awt.Color;
import java.awt.GraphicsEnvironment;
import java.rmi.server.UID;
import java.security.SecureRandom;
import java.util.Vector;

/**
 * Generates random strings, fonts, colors and UIDs.
 *
 */
public class RandomObjectGenerator {

	/**
	 * Static fields initialize in order, so this constructor runs before random below is set and
	 * must not use it.
	 */
	private static final RandomObjectGenerator instance = new RandomObjectGenerator();
	public static RandomObjectGenerator getInstance() {
		return instance;
	}

	private static final SecureRandom random = new SecureRandom();
	
	private String[] commonFontNames = CommonFontNames.getInstance().getFontNames();
	private String[] fontList;
	
	public RandomObjectGenerator () {
		System.out.println("RandomObjectGenerator.RandomObjectGenerator");
		GraphicsEnvironment ge =
			GraphicsEnvironment.getLocalGraphicsEnvironment();

		fontList = ge.getAvailableFontFamilyNames();
		for ( int i = 0; i < fontList.length; i++ ) {
		}

	}
	
	/**
	 * Generates a random String of digits, letters and spaces.
	 * A length of 0 gives 8 characters.
	 */
	public String getRandomString (int stringLength) {
		// Only exactly 0 is replaced; a negative length makes the array allocation throw
		// NegativeArraySizeException.
		if (stringLength==0)
			stringLength = 8;
		
		char[] pw = new char[stringLength];
		int c = 'A';
		int r1 = 0;
		for (int i = 0; i < pw.length; i++) {
			// The four classes are equally likely, so each digit comes out with chance 1/4 × 1/10
			// = 1/40 and each letter 1/4 × 1/26 = 1/104.
			r1 = random.nextInt(4);
			switch (r1) {
			case 0:
				c = '0' + random.nextInt(10);
				break;
			case 1:
				c = 'a' + random.nextInt(26);
				break;
			case 2:
				c = 'A' + random.nextInt(26);
				break;
			case 3:
				c = ' ' ;		// spaces
				break;
			}
			pw[i] = (char) c;
		}
		return new String(pw);
	}


	/**
	 * Generates a random String of digits and letters.
	 * A length of 0 gives 8 characters.
	 */
	public String getRandomStringWithNoSpaces (int stringLength) {
		if (stringLength == 0)
			stringLength = 8;

		char[] pw = new char[stringLength];
		int c = 'A';
		int r1 = 0;
		for (int i = 0; i < pw.length; i++) {
			// With three classes a given digit has chance 1/30 and a given letter 1/78.
			r1 = random.nextInt(3);
			switch (r1) {
				case 0 :
					c = '0' + random.nextInt(10);
					break;
				case 1 :
					c = 'a' + random.nextInt(26);
					break;
				case 2 :
					c = 'A' + random.nextInt(26);
					break;
			}
			pw[i] = (char) c;
		}
		return new String(pw);
	}

	public String getRandomStringUpperCase (int stringLength) {
		return getRandomString(stringLength).toUpperCase();
	}

	public String getRandomStringLowerCase (int stringLength) {
		return getRandomString(stringLength).toLowerCase();
	}
	
	
	public String getRandomFont (boolean onlyVeryCommonFonts) {
		int randomIndex = 0;
		if (onlyVeryCommonFonts){
			// Math.random() stays below 1, so with 10 names the index runs 0 to 9.
			randomIndex = (int) (Math.random() * commonFontNames.length);
			return commonFontNames[randomIndex];
		}else{
			randomIndex = (int) (Math.random() * fontList.length);
			return fontList[randomIndex];
		}
	}
	
	
	public Color getRandomColor(boolean onlyVeryCommonColors) {
		// The cast truncates, so each channel is in 0 to 254.
		int red = (int) (Math.random() * 255);
		int green = (int) (Math.random() * 255);
		int blue = (int) (Math.random() * 255);
		
		return new Color(red,green,blue);
	}
	
	/**
	 * 
	 * @param amount
	 * 			The amount of UIDs required to be generated.
	 * 
	 * @return the generated UIDs as Strings
	 */
	public java.util.Vector generateUIDs(Integer amount) {
		Vector<String> vector = new Vector<String>();
		UID uid = null;
		// Unboxing a null amount throws NullPointerException; zero or a negative count returns an
		// empty vector.
		for (int i = 0; i < amount.intValue(); i++) {
			uid = new UID(); 
			vector.add(uid.toString());
		}
		SysOut.getInstance().print(vector);
		return vector;
	}

	
	public static void main (String[] args)
		throws Exception {
		for (int i = 0; i < 100; i++) {
			System.out.println ("Next Random Int: " + (70+(int)(Math.random()*10)));
		}
	}
}
