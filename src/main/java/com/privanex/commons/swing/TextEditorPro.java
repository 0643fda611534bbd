/*
 * Builds an editing panel around one JTextPane. The pane sits in a scroll pane at the centre, a
 * left-aligned row holding a file tool bar and an edit tool bar sits above it, and a status bar
 * sits below. Both tool bars are given the same pane, so their actions work on the text being
 * edited. Key and mouse presses on the pane rewrite the status bar's message field with the
 * caret's line and offset or with a description of the pane's font.
 */
package com.privanex.commons.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.Connection;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextPane;

public class TextEditorPro extends JPanel {

	JTextPane jtext;
	JButton okButton;
	JButton cancelButton;
	/**
	 * Keeps only the text passed to the constructor; later edits live in the pane, so read them
	 * with getText.
	 */
	String textToDisplay = "";

	/**
	 * Each editor has its own status bar.
	 */
	private StatusBar statusBar;

	@SuppressWarnings("unused")
	private Connection connection;

	@SuppressWarnings("unused")
	private JTable table;

	public TextEditorPro(String textToDisplay) 
	{
		validate();
		this.textToDisplay = textToDisplay;
		setLayout(new BorderLayout(5,5));
		
		jtext = new JTextPane();
		jtext.setText(textToDisplay);
		// Puts the caret back at offset 0 after setText, so the scroll pane opens at the start of
		// the text.
		jtext.setCaretPosition(0);
		jtext.setMargin(new Insets(5, 5, 5, 5));
		
		jtext.setFont(new Font("Arial", Font.PLAIN, 14));
		
		// The popup object is not kept; it is built only for what its constructor does with the
		// pane.
		new JTextComponentPopup(jtext);

		//=====================================================
		// Add text area into the panel.
		this.add(new JScrollPane(jtext), BorderLayout.CENTER);

		jtext.addKeyListener(new JTextPaneKeyHandler(jtext));
		
		// On a press the panel is repainted and the status bar is written twice; the second write
		// replaces the first, so the font description is what stays visible.
		jtext.addMouseListener(new MouseAdapter() {

			public void mousePressed(MouseEvent e) {
				// Run garbage collector
				System.gc();
				repaint();
				statusBar.messageField.setText("  Writing...      Caret Position: " + jtext.getCaretPosition());		
				statusBar.messageField.setText(giveInfoAboutFont(jtext));
			}

			public void mouseReleased(MouseEvent e) {
				checkForTriggerEvent(e);
			}
			public void checkForTriggerEvent(MouseEvent e) {
				if (e.isPopupTrigger()) {
				}
			}

		});
		
		// Put panel with tool bars here
		JPanel toolBarsPanel = new JPanel();
		toolBarsPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

		ToolBarFileSaveOpen toolBarFileSaveOpen = new ToolBarFileSaveOpen(jtext);
		toolBarsPanel.add(toolBarFileSaveOpen);

		EditToolBar editToolBar = new EditToolBar(jtext);
		toolBarsPanel.add(editToolBar);

		add(toolBarsPanel, BorderLayout.NORTH);

		//=====================================================
		// Here we put status bar.
		statusBar = new StatusBar();
		add(statusBar, BorderLayout.SOUTH);
				
		//=====================================================
		
		validate();
		doLayout();
		setPreferredSize(new Dimension(600, 300));
	}

	public String getText()
	{
		return jtext.getText();
	}
	
	public void setText(String text)
	{
		jtext.setText(text);
	}
	
	public void okActionPerformed()
	{
		
	}
	
	public void cancelActionPerformed()
	{
		
	}

	/**
	 * Font styles are bit flags (PLAIN 0, BOLD 1, ITALIC 2), and each test compares the whole
	 * value, so exactly one of the four branches adds its word; for 14 point plain Arial the
	 * result is "Font: Name= Arial, Size= 14, Style=  Plain".
	 */
	public String giveInfoAboutFont(JTextPane jtext)
	{
		String info = "Font: Name= " + jtext.getFont().getName() + ", Size= " + jtext.getFont().getSize() + ", Style= " ;
		if(jtext.getFont().getStyle() == Font.PLAIN)
		{
			info = info + " Plain";
		}
		if(jtext.getFont().getStyle() == Font.BOLD)
		{
			info = info + " Bold";
		}
		if(jtext.getFont().getStyle() == Font.ITALIC)
		{
			info = info + " Italic" ;
		}
		if(jtext.getFont().getStyle() == Font.BOLD + Font.ITALIC)
		{
			info = info + " Bold+Italic ";
		}

		return info;

	}

	class JTextPaneKeyHandler implements KeyListener
	{
		JTextPane jtext;
		JTextPaneKeyHandler(JTextPane jtext)
		{
			this.jtext = jtext;
		}
		public void keyPressed(KeyEvent e)
		{
			// Lines are counted from 1 up to the one holding the caret.
			int lineNumber = jtext.getDocument().getDefaultRootElement().getElementIndex(jtext.getCaretPosition()) + 1;
			statusBar.messageField.setText("  Writing...   Line Number: " + lineNumber + "  Caret Position: " + jtext.getCaretPosition());
		}

		public void keyReleased(KeyEvent e) {}
		public void keyTyped(KeyEvent e) {}
	}

	class JTextPaneMouseListener implements MouseListener
	{
		public void      mouseEntered(MouseEvent e) {}
		public void      mouseExited(MouseEvent e)  {}
		public void      mouseClicked(MouseEvent event) 
		{
			statusBar.messageField.setText("  Writing...      Caret Position: " + jtext.getCaretPosition());		
			statusBar.messageField.setText(giveInfoAboutFont(jtext));

			LinearSearch ob = new LinearSearch();
		}
		public   void    mouseDragged(MouseEvent event) {}
		public   void    mouseMoved(MouseEvent event) {}
		public   void    mousePressed(MouseEvent e) 
		{
			// Run garbage collector
			System.gc();
			repaint();
		}
		public   void    mouseReleased(MouseEvent e)  
		{
			checkForTriggerEvent(e);
		}
		public void checkForTriggerEvent(MouseEvent e) 
		{
			if (e.isPopupTrigger()) 
			{
			}
		}

	}

	public void mouseClicked(MouseEvent event) {}
	public void mousePressed(MouseEvent event) {}
	public void mouseReleased(MouseEvent event) {}
	public void mouseEntered(MouseEvent event) {}
	public void mouseExited(MouseEvent event) {}
	public   void    mouseDragged(MouseEvent event){}
	public   void    mouseMoved(MouseEvent event) {}
	
	/**
	 * Shows the editor with a line of sample text through ShowInFrame.
	 */
	public static void main(String[] args) 
	{
		new ShowInFrame(new TextEditorPro("sfsadjfjsdf sjflsd f"), "");
	}
}
