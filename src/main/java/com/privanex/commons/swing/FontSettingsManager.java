/*
 * Rebuilds a Font from the toString() text of a font kept in a per-user settings file, falling
 * back to a given font.
 */
package com.privanex.commons.swing;

import com.privanex.commons.io.ReadAFileAsString;
import com.privanex.commons.io.WriteAFileAsString;

import java.awt.Font;

import javax.swing.JTextArea;

public class FontSettingsManager
{
	public FontSettingsManager()
	{
	}

	/**
	 * Takes apart the font text stored in the settings file, or the given font's toString() when
	 * the file is missing or empty, e.g.
	 * java.awt.Font[family=Arial,name=Arial,style=bold,size=14]. Size lies between the last '='
	 * and ']' (14). Style lies between the second-last '=' and the last ',' ("bold"). Name lies
	 * between "name=" and ",style" ("Arial").
	 */
	public Font getSettings(String fileName,Font defaultFontIfSettingsFileNotExists)
	{
		// e.g. web/Settings/<user name>/QEdFont.dat for the font dialog's call.
		String fullFileName="web/Settings/"+System.getProperty("user.name")+"/"+fileName;

		String settingValue = new ReadAFileAsString().readAFileAsString(fullFileName);

		// An empty read means the default font's text is parsed instead.
		if(settingValue.isEmpty())
		{
			settingValue = defaultFontIfSettingsFileNotExists.toString();
		}

		int lastIndexOfEqual=settingValue.lastIndexOf('=');

		int lastIndexOfBracket=settingValue.lastIndexOf(']');

		String sizeText=settingValue.substring(lastIndexOfEqual+1,lastIndexOfBracket);

		System.out.println(sizeText);

		int size=0;

		try
		{
			size=Integer.parseInt(sizeText);
		}
		catch(NumberFormatException nfe)
		{
			new WriteAFileAsString(fullFileName,settingValue,false);

			return defaultFontIfSettingsFileNotExists;
		}

		// Sizes outside 1..72 become 12, e.g. 0 or 96.
		if(size<1 || size>72)
		{
			size=12;
		}

		int lastIndexOfComma=settingValue.lastIndexOf(',');

		String beforeLastComma = settingValue.substring(0,lastIndexOfComma);

		System.out.println(beforeLastComma);

		System.out.println(lastIndexOfComma);

		int secLastIndexOfEqual=beforeLastComma.lastIndexOf('=');

		System.out.println(secLastIndexOfEqual);

		// lastIndexOfComma equals beforeLastComma's length, so this takes the style word up to
		// that comma.
		String style = beforeLastComma.substring(secLastIndexOfEqual+1,lastIndexOfComma);

		System.out.println(style);

		String nameMarker="name=";

		int indexOfName=0;

		indexOfName= settingValue.indexOf(nameMarker);

		System.out.println(indexOfName);

		String styleMarker=",style";

		int indexOfStyle=9;

		indexOfStyle= settingValue.indexOf(styleMarker);

		System.out.println(indexOfStyle);

		// The offset of 5 skips "name=" itself.
		String fontName = settingValue.substring(indexOfName+5,indexOfStyle);

		new Font("Arial",Font.BOLD,14);

		JTextArea jtext = new JTextArea("MED JTextArea");

		// Matches Font.toString style words: bold 1, italic 2, bolditalic 3; anything else, such
		// as plain, gives 0.
		int fstyle=0;

		if( style.equalsIgnoreCase("bold") )
		{
			fstyle+=Font.BOLD;
		}

		if( style.equalsIgnoreCase("italic") )
		{
			fstyle+=Font.ITALIC;
		}

		if( style.equalsIgnoreCase("bolditalic") )
		{
			fstyle+=Font.BOLD + Font.ITALIC;
		}

		jtext.setFont(new Font(fontName,fstyle,size));

		return jtext.getFont();
    }

	public static void main(String[] args)
	{
		Font f = new Font("Arial",Font.BOLD+Font.ITALIC,14);

		Font settings=new FontSettingsManager().getSettings("TestSettings",f);

		System.out.println(settings);

	}
}
