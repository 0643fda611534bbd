package com.privanex.commons.text;

import com.privanex.commons.io.WriteAFileAsString;
import com.privanex.commons.string.StringToArray;
import com.privanex.commons.swing.ProgressStatusBar;
import com.privanex.commons.swing.ShowWindowAt;

import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.text.JTextComponent;

/**
 * Turns a text component or a table into an HTML string, using the component's foreground and
 * background colours.
 */
public class TextToHTML 
{
	
	JTextComponent jtext;
	/**
	 * Colour parts are kept as fields, so each call overwrites those from the previous call on the
	 * same instance.
	 */
	private String hexRedF = "00", hexGreenF = "00", hexBlueF = "00";
	private String hexRedB = "00", hexGreenB = "00", hexBlueB = "00";
    JTable table;
	public static JTextPane t;
	
    /**
     * Method for converting given Text Component to HTML
     * @param jtext - Text Component instance of JTextComponent class
     * @param windowTitle - Window Title String (not used)
     * @return
     * 		String to be displayed with the HTML tags
     */
	public StringBuffer textToHTML(JTextComponent jtext, String windowTitle) {
		
		this.jtext = jtext;
		// A progress window is shown at each call and disposed before returning; calls are
		// expected on the Swing thread.
		ProgressStatusBar pb = new ProgressStatusBar("Converting to HTML...","Creating web page! please wait...",5);
		new ShowWindowAt(pb, pb.getWidth(), pb.getHeight(), 2);
		
		hexRedF = String.format("%02X", jtext.getForeground().getRed());
		hexGreenF = String.format("%02X", jtext.getForeground().getGreen());
		hexBlueF = String.format("%02X", jtext.getForeground().getBlue());
        System.out.println("ForeRed=" + hexRedF);
        System.out.println("ForeGre=" + hexGreenF);
        System.out.println("ForeBlu=" + hexBlueF);
		
		hexRedB = String.format("%02X", jtext.getBackground().getRed());
		hexGreenB = String.format("%02X", jtext.getBackground().getGreen());
		hexBlueB = String.format("%02X", jtext.getBackground().getBlue());
        System.out.println("BackRed=" + hexRedB);
        System.out.println("BackGre=" + hexGreenB);
        System.out.println("BackBlu=" + hexBlueB);
		pb.setValue(20);
		StringBuffer htmlCode = new StringBuffer();
		htmlCode.append("<html><head></head><body bgcolor=\"#" + hexRedB + hexGreenB + hexBlueB + "\">");
		pb.setValue(30);
		StringToArray sta = new StringToArray();
		// The text is split on newlines, so each line becomes its own font tag followed by a <BR>.
		String s[] = sta.stringToArray(jtext.getText(), '\n');
		for (int i=0; i<s.length; i++) {
			// The size is the font size plus 15, for example 26 gives 41.
			htmlCode.append("<font size=" + (jtext.getFont().getSize() + 15) + "pt color=\"#" 
					+ hexRedF + hexGreenF + hexBlueF + "\">" + escape(s[i]) + "</font><BR>");
		}
		pb.setValue(70);
		htmlCode.append("</body></html>");
		pb.setValue(100);
		pb.dispose();
		return htmlCode;
	}

    /**
     * Method for converting given Table Component to HTML and writing it to a file
     * @param table - Table Component instance of JTable class
     * @param windowTitle - Window Title String (not used)
     * @return
     * 		String to be displayed with the HTML tags
     */
	public StringBuffer textToHTML(JTable table, String windowTitle) {
		
        this.table = table;
		ProgressStatusBar pb = new ProgressStatusBar("Converting to HTML...", "Creating web page! please wait...", 5);
		new ShowWindowAt(pb, pb.getWidth(), pb.getHeight(), 2);
		
		hexRedF = String.format("%02X", table.getForeground().getRed());
		hexGreenF = String.format("%02X", table.getForeground().getGreen());
		hexBlueF = String.format("%02X", table.getForeground().getBlue());
        System.out.println("ForeRed=" + hexRedF);
        System.out.println("ForeGre=" + hexGreenF);
        System.out.println("ForeBlu=" + hexBlueF);
		
		hexRedB = String.format("%02X", table.getBackground().getRed());
		hexGreenB = String.format("%02X", table.getBackground().getGreen());
		hexBlueB = String.format("%02X", table.getBackground().getBlue());
        System.out.println("BackRed=" + hexRedB);
        System.out.println("BackGre=" + hexGreenB);
        System.out.println("BackBlu=" + hexBlueB);
		pb.setValue(20);
		StringBuffer htmlCode = new StringBuffer();
		htmlCode.append("<html><head></head><body bgcolor=\"#" + hexRedB + hexGreenB + hexBlueB + "\">");
		// The table height is 25 pixels per row, for example 4 rows give height="100".
		htmlCode.append("<table border=\"1\" width=100% height=\"" + table.getRowCount()*25 + "\" cellpadding=1 cellspacing=1>");
		for (int i=0; i<table.getRowCount(); i++) {
			htmlCode.append("<tr>");
			for(int j=0; j<table.getColumnCount(); j++) {
				Object obj = table.getValueAt(i, j);
				// Null cells and empty strings become &nbsp so the cell still draws.
				if (obj == null || obj.toString().isEmpty())
					htmlCode.append("<td height=\"30\" width=\"50\">&nbsp</td>");
				else
					htmlCode.append("<td height=\"30\" width=\"50\">" + escape(obj.toString()) + "</td>");
			}
			htmlCode.append("</tr>");
		}
		htmlCode.append("</table>");
		pb.setValue(80);
		htmlCode.append("</body></html>");
		pb.setValue(100);
        // Every call overwrites the same file with the generated HTML before returning it.
        new WriteAFileAsString("E:\\TestHtml.html", htmlCode.toString(), false);
		pb.dispose();
		return htmlCode;
	}
	
	/**
	 * Escapes &amp;, &lt; and &gt; so the text shows as written.
	 */
	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * Main Method
	 * @param args
	 * 		Main Arguments
	 */
    public static void main(String args[])
    {
    	t = new JTextPane();
    	t.setFont(new Font("Arial Black", Font.BOLD, 26));
    	t.setText("This is the text\n" +
    			"this is the second line and could be seen" +
    			"\n\n4th Line" +
    			"\n5th line of the text");
    	// The frame is created but never shown.
    	new JFrame();
    	TextToHTML tth = new TextToHTML();
    	tth.textToHTML(t, "Title Text");
        
    }

}
