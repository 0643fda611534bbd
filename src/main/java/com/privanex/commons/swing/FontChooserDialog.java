/*
 * Modal font dialog that edits a preview pane's font and copies it to the target text component on
 * Apply or Ok. The constructor loads a stored font for the target through FontSettingsManager,
 * builds the Fonts tab through the inner FontPanel, which creates the three lists, and then
 * selects the list rows that match the preview font. Choosing a name, size or style rebuilds the
 * preview font from that choice plus the preview's other two attributes. Default writes the
 * preview font's text form to settingsFileName.
 */
package com.privanex.commons.swing;

import com.privanex.commons.io.WriteAFileAsString;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.JTextComponent;

public class FontChooserDialog extends JDialog
{
    JTextField fontNameField;

    JTextField fontSizeField;

    JTextField fontStyleField;

    private JList fontNameBox;

    private JList fontSizeBox;

    private JList fontStyleBox;

	/**
	 * The three lists display these arrays, so a list's selected index is also the index into its
	 * array.
	 */
	private String fontNames[] = new FontNames().getFontNames();

	private String fontSizes[] = new FontSizes().getFontSizes();

	private String fontStyles[] = new String[]{ "Normal","Bold","Italic","Bold Italic"};

	JButton applyButton;

	JButton okButton;

	JButton cancelButton;

	JButton defaultButton;

	JLabel previewLabel;

	JTextPane preview;

	JTextComponent textComponent;

	/**
	 * Copy of the target's font after the stored settings are applied; it becomes the preview's
	 * starting font.
	 */
	Font f;

	/**
	 * File that the Default button writes the preview font to.
	 */
	public String settingsFileName="";

	FontChooserDialog(JTextComponent textComponent)
	{
		this(textComponent,"");
	}

	FontChooserDialog(JTextComponent textComponent,String settingsFileName)
	{
		try
		{
			this.setTitle("Font");

			// Modal, so showing the dialog blocks the caller until Ok or Cancel disposes it.
			this.setModal(true);

			this.setResizable(false);

			this.setAlwaysOnTop(true);

			this.textComponent=textComponent;

			this.settingsFileName = settingsFileName;

			preview = new JTextPane();

			preview.setFont(textComponent.getFont());

			preview.setPreferredSize(new Dimension(200,80));

			this.getContentPane().setLayout(new BorderLayout(5,5));

			// Applies the stored font, or Verdana plain 12 when none is stored, to the target as
			// soon as the dialog is built, before any button is pressed.
			textComponent.setFont(new FontSettingsManager().getSettings("QEdFont.dat",new Font("Verdana",Font.PLAIN,12)));

			JTabbedPane jtp = new JTabbedPane(JTabbedPane.TOP,JTabbedPane.SCROLL_TAB_LAYOUT);

			// Building FontPanel creates the three lists that setupSelectionInFontBoxes uses at
			// the end of this constructor.
			jtp.addTab("Fonts",new FontPanel());

			jtp.addTab("Character Spacing",new JPanel());

			jtp.addTab("Special Effects",new JPanel());

			f = new Font(textComponent.getFont().getName(),
						  textComponent.getFont().getStyle(),textComponent.getFont().getSize());

			this.getContentPane().add(jtp,BorderLayout.CENTER);

			JPanel southPanel = new JPanel();

			southPanel.setLayout(new BorderLayout(5,5));

			previewLabel = new JLabel(" Font Preview");

			southPanel.add(previewLabel,BorderLayout.NORTH);

			preview.setText("\t"+preview.getFont().getName());

			preview.setEditable(false);

			int v =  ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED ;

			int h=   ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED ;

			// The preview takes the loaded font, replacing the one set at the start of the
			// constructor.
			preview.setFont(f);

			southPanel.add(new JScrollPane(preview,v,h),BorderLayout.CENTER);

			JPanel southCenterPanel = new JPanel();

			southCenterPanel.setLayout(new GridLayout(1,3,5,5));

			defaultButton = new JButton("Default");

			okButton=     new JButton("Ok");

			cancelButton= new JButton("Cancel");

			applyButton= 	new JButton("Apply");

			defaultButton.setToolTipText("Make the above font scheme as a default for each document");

			okButton.setToolTipText("By clicking Ok the above font scheme will be accepted");

			cancelButton.setToolTipText("By clicking Cancel you will go back to the previous font scheme");

			applyButton.setToolTipText("By clicking apply the above font scheme will be applied");

			defaultButton.addActionListener(new ActionListener()
											{
												public void actionPerformed(ActionEvent evt)
												{
													defaultButtonActionPerformed();
												}
											});

			okButton.setToolTipText("By clicking Ok the above font scheme will be accepted");

			cancelButton.setToolTipText("By clicking Cancel you will go back to the previous font scheme");

			okButton.addActionListener(new ActionListener()
									   {
										   public void actionPerformed(ActionEvent evt)
										   {
											    okButtonActionPerformed();
										   }
									   });

			cancelButton.addActionListener(new ActionListener()
									   {
										   public void actionPerformed(ActionEvent evt)
										   {
											    cancelButtonActionPerformed();
										   }
									   });

			applyButton.addActionListener(new ActionListener()
											{
												public void actionPerformed(ActionEvent evt)
												{
													applyButtonActionPerformed();
												}
											});

			southCenterPanel.add(defaultButton);

			southCenterPanel.add(okButton);

			southCenterPanel.add(cancelButton);

			southCenterPanel.add(applyButton);

			southPanel.add(southCenterPanel,BorderLayout.SOUTH);

			this.getContentPane().add(southPanel,BorderLayout.SOUTH);

			// Must run after the Fonts tab exists, because the list fields are null until
			// FontPanel is built.
			setupSelectionInFontBoxes();


		}
		catch(NullPointerException e)
		{
		}
	}

	public void showDialog()
	{
		new ShowWindowAt(this,420,390,2);
	}

	public Insets getInsets()
	{
		return new Insets(45,15,15,20);
	}

	/**
	 * Selects in each list the row whose text matches the preview font; a value missing from its
	 * array, such as a name not in fontNames, leaves that list's selection as it was.
	 */
	public void setupSelectionInFontBoxes()
	{
		LinearSearch ls = new LinearSearch();

		int nameIndex=ls.linearSearch(fontNames,preview.getFont().getName());

		if(nameIndex!=-1)
		{
			fontNameBox.setSelectedIndex(nameIndex);
		}

		int sizeIndex=ls.linearSearch(fontSizes,preview.getFont().getSize()+"");

		if(sizeIndex!=-1)
		{
			fontSizeBox.setSelectedIndex(sizeIndex);
		}

		int styleIndex=ls.linearSearch(fontStyles,preview.getFont().getStyle()+"");

		if(styleIndex!=-1)
		{
			fontStyleBox.setSelectedIndex(styleIndex);
		}
	}

	public class FontPanel extends JPanel
	{
		FontPanel()
		{
			this.setLayout(new BorderLayout(5,5));

			JPanel northPanel = new JPanel();

			northPanel.setLayout(new GridLayout(2,3,5,5));

			northPanel.add(new JLabel("Name"));

			northPanel.add(new JLabel("Size"));

			northPanel.add(new JLabel("Style"));

			fontNameField=new JTextField();

			fontSizeField=new JTextField();

			fontStyleField=new JTextField();

			northPanel.add(fontNameField);

			northPanel.add(fontSizeField);

			northPanel.add(fontStyleField);

			this.add(northPanel,BorderLayout.NORTH);


			JPanel centerPanel =new JPanel();

			centerPanel.setLayout(new GridLayout(1,3,5,5));

			fontNameBox = new JList(fontNames);

			fontNameBox.setToolTipText("Select a Font Name");

			fontNameBox.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			fontNameBox.addListSelectionListener(new ListSelectionListener()
												{
													public void valueChanged(ListSelectionEvent evt)
													{
														fontNameActionPerformed();
													}
												});

			fontNameBox.setVisibleRowCount(8);

			centerPanel.add(new JScrollPane(fontNameBox));


			fontSizeBox = new JList(fontSizes);

			fontSizeBox.setVisibleRowCount(8);

			fontSizeBox.setToolTipText("Specify the Font Size in points");

			fontSizeBox.addListSelectionListener(new ListSelectionListener()
												 {
													 public void valueChanged(ListSelectionEvent evt)
													 {
														 fontSizeBoxActionPerformed();
													 }
												 });

			centerPanel.add(new JScrollPane(fontSizeBox));

			fontStyleBox = new JList(fontStyles);

			fontStyleBox.setVisibleRowCount(8);

			fontStyleBox.setToolTipText("Specify the Font Style");

			fontStyleBox.addListSelectionListener(new ListSelectionListener()
												  {
													  public void valueChanged(ListSelectionEvent evt)
													  {
														  fontStyleBoxActionPerformed();
													  }
												  });

			centerPanel.add(new JScrollPane(fontStyleBox));

			this.add(centerPanel);
		}
	}

	/**
	 * Keeps the preview's style and size, swaps in the chosen name, then re-selects all three
	 * lists from the new preview font.
	 */
	void fontNameActionPerformed()
	{
		preview.setFont(new Font(fontNames[fontNameBox.getSelectedIndex()],preview.getFont().getStyle(),
				 			     preview.getFont().getSize()));

		preview.setText(preview.getFont().getName() + ", " + preview.getFont().getStyle() + ", " +
						preview.getFont().getSize()+" points" );

		this.fontNameField.setText(preview.getFont().getName());

		setupSelectionInFontBoxes();
	}

	/**
	 * Each fontSizes entry must parse as an int; the name and style are kept as they were.
	 */
	void fontSizeBoxActionPerformed()
	{
		String s = fontSizes[fontSizeBox.getSelectedIndex()];

		int i=Integer.parseInt(s);

		preview.setFont(new Font(preview.getFont().getName(),preview.getFont().getStyle(),i));

		preview.setText(preview.getFont().getName() + ", " + preview.getFont().getStyle() + ", " + i+" points" );

		this.fontSizeField.setText(""+i);

		this.repaint();
	}

	/**
	 * Maps the label to Font flags: Normal 0, Bold 1, Italic 2, Bold Italic 3 (BOLD + ITALIC); the
	 * style field then shows that number.
	 */
	void fontStyleBoxActionPerformed()
	{
		String style =fontStyles[fontStyleBox.getSelectedIndex()];

		int fstyle = 0;

		if( style.equalsIgnoreCase("normal") )
		{
			fstyle+=Font.PLAIN;
		}
		else if( style.equalsIgnoreCase("bold") )
		{
			fstyle+=Font.BOLD;
		}
		else if( style.equalsIgnoreCase("italic") )
		{
			fstyle+=Font.ITALIC;
		}
		else if( style.equalsIgnoreCase("Bold Italic") )
		{
			fstyle+=Font.BOLD+Font.ITALIC;
		}

		preview.setText(preview.getFont().getName() + ", " + style + ", " + preview.getFont().getSize() );

		preview.setFont(new Font(preview.getFont().getName(),fstyle,preview.getFont().getSize()));

		this.fontStyleField.setText(fstyle+"");
	}

	/**
	 * Copies the preview font to the target, then closes.
	 */
	void okButtonActionPerformed()
	{
		applyButtonActionPerformed();

		this.dispose();
	}

	/**
	 * Closes without copying; whatever an earlier Apply set on the target stays.
	 */
	void cancelButtonActionPerformed()
	{
	     this.dispose();
	}

	/**
	 * Stores the preview font's toString() text, the form that FontSettingsManager.getSettings
	 * takes apart.
	 */
	public void defaultButtonActionPerformed()
	{
		new WriteAFileAsString(settingsFileName,preview.getFont().toString(),false);
	}

	/**
	 * The target takes the preview font, and the dialog stays open.
	 */
	public void applyButtonActionPerformed()
	{
		textComponent.setFont(preview.getFont());
	}

	public static void main(String[] args)
	{
		JTextPane jtext2 = new JTextPane();

		new JTextPane();

		// Demo with a settings path built from the current user name.
		FontChooserDialog fcd = new FontChooserDialog(jtext2,"web/Settings/"+System.getProperty("user.name") + "ruf");

		fcd.showDialog();
	}
}
