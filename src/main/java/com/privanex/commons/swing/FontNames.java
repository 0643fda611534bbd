/*
 * Supplies the fixed list of font names, in this order, that the font chooser's name list shows.
 */
package com.privanex.commons.swing;

public class FontNames
{
    /**
     * Package-private, so only code in this package creates it; there is no state to set up.
     */
    FontNames()
    {
        ;
    }

    /**
     * Builds a new array on each call, so a caller may change its copy without affecting later
     * calls. Names are listed whether or not they are installed, and a Font built from a name that
     * is not installed falls back to a default face.
     */
    public String [] getFontNames()
    {
    	String [] fontNames=
		new String[]{"Arial","Arial Black","Arial Narrow","Arial Unicode MS","Batang","Book Antiqua","Bookman Old Style",
    				 "Century","Century Gothic","Comic Sans MS","Courier New","Default","Dialog","DialogInput","Estrangelo Edessa",
    				 "Franklin Gothic Medium","Garamond","Gautami","Georgia","Haettenschweiler","Impact","Latha","Lucida Bright",
    				 "Lucida Console","Lucida Sans","Lucida Sans Typewriter","Lucida Sans Unicode","Mangal","Marlett","mini",
                    "Monospaced","Monotype Corsiva","MS Mincho","Modern","MS Outlook","MV Boli","OCR-A BT","OCR-B 10 BT",
		    		 "Palatino Linotype","Raavi","Sans Serif","Serif","Shruti","SimSun","Sylfaen","Symbol","Tahoma",
    				 "Times New Roman","Trebuchet MS","Tunga","Urdu Web","Verdana","Webdings","Wingdings","Wingdings 2",
    				 "Wingdings 3","Fixed sys","Garamond Italic","Russel Write TT","Whimsy TT","Balthazar Regular","Geotype TT",
     	             "Dayton Regular","Roman","Script","Microsoft Sans Serif","Urdu Nastaliq Unicode","NooriNastaliq08",
     	             "Urdu Naskh Asiatype","Masjid","Masjid01","AWRITE Basic","AWRITE Normal","AWRITE Simple","AWRITE Accent System",
     	             "AWRITE System","FZ Jazzy 31 Shadow","FZ Jazzy 31 3D Italic","FZ Jazzy 49 3D Italic","Civic Regular",
     	             "Katarina Regular","Patamon Regular"};
     	return fontNames;
    }
}
