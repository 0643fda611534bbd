/*
 * Builds a launcher panel with a JDesktopPane in the middle, a title strip across the top, two
 * columns of link-styled buttons for documents and tools on the west, and a help column on the
 * east. The whole layout is built in one pass in the constructor. Each text button gets a hand
 * cursor, no painted border, colours and a HyperLinkLikeButtonStyle, and most are wired to an
 * anonymous ActionListener that forwards to a private handler method. Swing calls those handlers
 * on its event thread when a button fires, and three of them request garbage collection and then a
 * repaint. getInsets reserves a wider top margin, and main places one panel in a JFrame.
 */
package com.privanex.commons.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultDesktopManager;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 * Sub-panels are kept as constructor locals, and only the labels and buttons are held in fields;
 * once built, nothing in the class changes the layout.
 */
public class DesktopPanePanel extends JPanel
{
	/**
	 * Static, so every instance shares one reference; each constructor call overwrites it with the
	 * new panel's own pane, which is the one placed in that panel's CENTER.
	 */
	private static JDesktopPane desktopPane;

	private JLabel MEDLogoDesktop; //JLabel for the name of the application at the top of this JPanel

	private JLabel openADocDesktopLabel;
	private JButton openADocDesktopButton;

	private JLabel newDocDesktopLabel;
	private JButton  newElectronicDiaryDocDesktopButton ;
	
	private JButton  newElectronicDirectoryDocDesktopButton ;
	
	private JButton  newSpreadSheetDocDesktopButton ;
	
	private JButton newEMailDocDesktopButton  ; 
	
	private JButton  newChatDocDesktopButton ;
	private JButton   plainTextDesktopButton ;

	private JLabel toolsDesktopLabel;

	private JButton checkMailDesktopButton;
	private JButton browserDesktopButton;
	private JButton taskReminderDesktopButton;
	private JButton alarmDesktopButton;
	private JButton directoryDesktopButton;
	private JButton calandarDesktopButton;
	private JLabel helpDesktopLabel;
	private JButton helpLinkDesktopButton;
	private JButton internetConnectionStatusDesktopButton;

	MEDButton hide;

	public DesktopPanePanel()
	{
		final DesktopPanePanel home=this;

		desktopPane = new JDesktopPane();

		final DefaultDesktopManager ddm=new DefaultDesktopManager();
		// DefaultDesktopManager carries out the moving, resizing and iconifying of internal frames
		// placed on this pane.
		desktopPane.setDesktopManager(ddm);
		// Gaps of 10 pixels both ways; the gaps show this panel's background, which is why the
		// sub-panels below reuse the same colour (0,180,255).
		setLayout(new BorderLayout(10,10));
		add(desktopPane,BorderLayout.CENTER);

		setVisible(true);
		setBackground(new Color(0,180,255));
		
		// Receives this panel and four numbers before any children are added; children added
		// afterwards are laid out by the validate call at the end.
		new ShowWindowAt(home,600,300,90,-90);

		// Title strip: the name label in its CENTER with one separator above and one below, placed
		// in this panel's NORTH slot.
		final JPanel topPanelOfDesktop=new JPanel();
		topPanelOfDesktop.setLayout(new BorderLayout(10,10));
		topPanelOfDesktop.setBackground(new Color(0,180,255));
	
		MEDLogoDesktop=new JLabel("Virtual DBA 1.0 (Beta)");
		MEDLogoDesktop.setHorizontalAlignment(SwingConstants.CENTER);
		MEDLogoDesktop.setVerticalAlignment(SwingConstants.CENTER);
		MEDLogoDesktop.setFont(new Font("Copperplate Gothic Bold",Font.PLAIN,20));
		MEDLogoDesktop.setBackground(new Color(0,158,255));
		
		topPanelOfDesktop.add(MEDLogoDesktop,BorderLayout.CENTER);

		final JSeparator jsep=new JSeparator();
		final	JSeparator jsep2=new JSeparator();
		jsep.setBackground(Color.blue);
		jsep2.setBackground(Color.blue);

		topPanelOfDesktop.add(jsep,BorderLayout.SOUTH);
		topPanelOfDesktop.add(jsep2,BorderLayout.NORTH);
		add(topPanelOfDesktop,BorderLayout.NORTH);

		// The leading spaces in these texts only indent them; the cell widths come from the grid,
		// not from the text length.
		openADocDesktopLabel=new JLabel( "  Open a Document");
		openADocDesktopButton=new JButton( "      Documents");
		newDocDesktopLabel=new JLabel(  "  New");
		newElectronicDiaryDocDesktopButton = new JButton(  "  E-Diary Document");
		newElectronicDirectoryDocDesktopButton =new JButton(  "  E-Directory Document");
		newSpreadSheetDocDesktopButton =new JButton( "Spread Sheet Document");
		newEMailDocDesktopButton= new JButton(" E-Mail Document");
		newChatDocDesktopButton = new JButton(" Chat Document");
		plainTextDesktopButton =new JButton(  " Plain Text File");



		// Takes the label's current font family and size and makes it bold and two points larger,
		// e.g. a 12-point default becomes 14-point bold.
		openADocDesktopLabel.setFont(new Font(openADocDesktopLabel.getFont().getName(),Font.BOLD,openADocDesktopLabel.getFont().getSize() + 2));
		newDocDesktopLabel.setFont(new Font(newDocDesktopLabel.getFont().getName(),Font.BOLD,newDocDesktopLabel.getFont().getSize() + 2));
		// The hand cursor and unpainted borders set below make the buttons read as links rather
		// than raised buttons.
		openADocDesktopButton.setCursor(new Cursor(Cursor.HAND_CURSOR));

		newElectronicDiaryDocDesktopButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
		newElectronicDirectoryDocDesktopButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
		newSpreadSheetDocDesktopButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
		newEMailDocDesktopButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
		newChatDocDesktopButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
		plainTextDesktopButton.setCursor(new Cursor(Cursor.HAND_CURSOR));


		openADocDesktopButton.setBorderPainted(false);
		newElectronicDiaryDocDesktopButton.setBorderPainted(false);
		newElectronicDirectoryDocDesktopButton.setBorderPainted(false);
		newSpreadSheetDocDesktopButton.setBorderPainted(false);
		newEMailDocDesktopButton.setBorderPainted(false);
		newChatDocDesktopButton.setBorderPainted(false);
		plainTextDesktopButton.setBorderPainted(false);

		openADocDesktopLabel.setBackground(Color.green);
		openADocDesktopButton.setBackground(Color.green);
		newDocDesktopLabel.setBackground(Color.green);
		newElectronicDiaryDocDesktopButton.setBackground(Color.green);
		newElectronicDirectoryDocDesktopButton.setBackground(Color.green);
		newSpreadSheetDocDesktopButton.setBackground(Color.green);
		newEMailDocDesktopButton.setBackground(Color.green);
		newChatDocDesktopButton.setBackground(Color.green);
		plainTextDesktopButton.setBackground(Color.green);

		openADocDesktopLabel.setForeground(Color.blue);
		openADocDesktopButton.setForeground(Color.blue);
		newDocDesktopLabel.setForeground(Color.blue);
		newElectronicDiaryDocDesktopButton.setForeground(Color.blue);
		newElectronicDirectoryDocDesktopButton.setForeground(Color.blue);
		newSpreadSheetDocDesktopButton.setForeground(Color.blue);
		newEMailDocDesktopButton.setForeground(Color.blue);
		newChatDocDesktopButton.setForeground(Color.blue);
		plainTextDesktopButton.setForeground(Color.blue);

		// Each button is passed to HyperLinkLikeButtonStyle with the colour (0,102,102) and two
		// null arguments, after its own foreground and background have been set.
		new HyperLinkLikeButtonStyle(openADocDesktopButton,new Color(0,102,102),null,null);
		new HyperLinkLikeButtonStyle(newElectronicDiaryDocDesktopButton,new Color(0,102,102),null,null);
		new HyperLinkLikeButtonStyle(newElectronicDiaryDocDesktopButton,new Color(0,102,102),null,null);
		new HyperLinkLikeButtonStyle(newElectronicDirectoryDocDesktopButton,new Color(0,102,102),null,null);
		new HyperLinkLikeButtonStyle(newSpreadSheetDocDesktopButton,new Color(0,102,102),null,null);
		new HyperLinkLikeButtonStyle(newEMailDocDesktopButton,new Color(0,102,102),null,null);
		new HyperLinkLikeButtonStyle(newChatDocDesktopButton,new Color(0,102,102),null,null);
		new HyperLinkLikeButtonStyle(plainTextDesktopButton,new Color(0,102,102),null,null);


		final JPanel leftPanelOfDesktop=new JPanel();
		// Nine rows (its label and buttons) in one column with 5-pixel gaps, and a preferred width
		// of 190 pixels. GridLayout gives every cell the same height.
		leftPanelOfDesktop.setLayout(new GridLayout(9,1,5,5));
		// With this 350-pixel preferred height, integer division gives each of the nine cells (350
		// - 8*5) / 9 = 34 pixels.
		leftPanelOfDesktop.setPreferredSize(new Dimension(190,350));
		leftPanelOfDesktop.setBackground(new Color(0,180,255));
		leftPanelOfDesktop.add(openADocDesktopLabel);
		leftPanelOfDesktop.add(openADocDesktopButton);
		leftPanelOfDesktop.add(newDocDesktopLabel);
		leftPanelOfDesktop.add(newElectronicDiaryDocDesktopButton);
		leftPanelOfDesktop.add(newElectronicDirectoryDocDesktopButton);
		leftPanelOfDesktop.add(newSpreadSheetDocDesktopButton);
		leftPanelOfDesktop.add(newEMailDocDesktopButton);
		leftPanelOfDesktop.add(newChatDocDesktopButton);
		leftPanelOfDesktop.add(plainTextDesktopButton);

		// Each anonymous listener only forwards the event to a private method of this class, so a
		// button's behaviour is changed in that method and not here.
		openADocDesktopButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(final ActionEvent evt)
				{
					openADocDesktopButtonActionPerformed(evt);
				}
			}
		);

		newElectronicDiaryDocDesktopButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(final ActionEvent evt)
				{
					newElectronicDiaryDocDesktopButtonActionPerformed(evt);
				}
			}
		);

		newElectronicDirectoryDocDesktopButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(final ActionEvent evt)
				{
					newElectronicDirectoryDocDesktopButtonActionPerformed(evt);
				}
			}
		);

		newSpreadSheetDocDesktopButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(final ActionEvent evt)
				{
					newSpreadSheetDocDesktopButtonActionPerformed(evt);
				}
			}
		);

		newEMailDocDesktopButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(final ActionEvent evt)
				{
					newEMailDocDesktopButtonActionPerformed(evt);
				}
			}
		);

		newChatDocDesktopButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(final ActionEvent evt)
				{
					newChatDocDesktopButtonActionPerformed(evt);
				}
			}
		);

		plainTextDesktopButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(final ActionEvent evt)
				{
					plainTextDesktopButtonActionPerformed(evt);
				}
			}
		);


		toolsDesktopLabel=new JLabel( "  MED Tools");
		// ImageIcon loads the file by a path relative to the working directory; a missing file
		// throws no exception, and the button then shows only its text.
		checkMailDesktopButton=new JButton( "Check Your Mail",new ImageIcon( "web/Images/email.gif" ));
		browserDesktopButton=new JButton( "Wander over Net.",new ImageIcon( "web/Images/www.gif" ));
		taskReminderDesktopButton=new JButton(  "Enter a Rememberance");
		alarmDesktopButton= new JButton(  "Alarm up");
		directoryDesktopButton=new JButton( "Watch your Directory");
		calandarDesktopButton =new JButton(  "Wander in two centuries ");




		// Same bold, two-points-larger font rule as the document labels.
		toolsDesktopLabel.setFont(new Font(toolsDesktopLabel.getFont().getName(),Font.BOLD,toolsDesktopLabel.getFont().getSize() + 2));

		checkMailDesktopButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
		browserDesktopButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
		taskReminderDesktopButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
		alarmDesktopButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
		directoryDesktopButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
		calandarDesktopButton.setCursor(new Cursor(Cursor.HAND_CURSOR));


		checkMailDesktopButton.setBorderPainted(false);
		browserDesktopButton.setBorderPainted(false);
		taskReminderDesktopButton.setBorderPainted(false);
		alarmDesktopButton.setBorderPainted(false);
		directoryDesktopButton.setBorderPainted(false);
		calandarDesktopButton.setBorderPainted(false);

		toolsDesktopLabel.setForeground(Color.blue);
		toolsDesktopLabel.setBackground(Color.BLUE);
		toolsDesktopLabel.setBackground(Color.BLUE);
		// The tool buttons get a red background, while the document and help buttons use green.
		checkMailDesktopButton.setBackground(Color.RED);
		browserDesktopButton.setBackground(Color.RED);
		taskReminderDesktopButton.setBackground(Color.RED);
		alarmDesktopButton.setBackground(Color.RED);
		directoryDesktopButton.setBackground(Color.RED);
		calandarDesktopButton.setBackground(Color.RED);
		checkMailDesktopButton.setForeground(Color.blue);
		browserDesktopButton.setForeground(Color.blue);
		taskReminderDesktopButton.setForeground(Color.blue);
		alarmDesktopButton.setForeground(Color.blue);
		directoryDesktopButton.setForeground(Color.blue);
		calandarDesktopButton.setForeground(Color.blue);

		new HyperLinkLikeButtonStyle(checkMailDesktopButton,new Color(0,102,102),null,null);
		new HyperLinkLikeButtonStyle(browserDesktopButton,new Color(0,102,102),null,null);
		new HyperLinkLikeButtonStyle(taskReminderDesktopButton,new Color(0,102,102),null,null);
		new HyperLinkLikeButtonStyle(alarmDesktopButton,new Color(0,102,102),null,null);
		new HyperLinkLikeButtonStyle(directoryDesktopButton,new Color(0,102,102),null,null);
		new HyperLinkLikeButtonStyle(calandarDesktopButton,new Color(0,102,102),null,null);


		final JPanel centerPanelOfDesktop=new JPanel();
		// Seven rows (its label and buttons) in one column with 5-pixel gaps. GridLayout gives every
		// cell the same size.
		centerPanelOfDesktop.setLayout(new GridLayout(7,1,5,5));
		// No preferred size is set here, so GridLayout asks for the largest child preferred size
		// in every cell: seven cells high plus six 5-pixel gaps.
		centerPanelOfDesktop.setBackground(new Color(0,180,255));
		centerPanelOfDesktop.add(toolsDesktopLabel);
		centerPanelOfDesktop.add(checkMailDesktopButton);
		centerPanelOfDesktop.add(browserDesktopButton);
		centerPanelOfDesktop.add(taskReminderDesktopButton);
		centerPanelOfDesktop.add(alarmDesktopButton);
		centerPanelOfDesktop.add(directoryDesktopButton);
		centerPanelOfDesktop.add(calandarDesktopButton);

		checkMailDesktopButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(final ActionEvent evt)
				{
					checkMailDesktopButtonActionPerformed(evt);
				}
			}
		);

		browserDesktopButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(final ActionEvent evt)
				{
					browserDesktopButtonActionPerformed(evt);
				}
			}
		);


		// The task-reminder and alarm handlers take no argument, so these two listeners drop the
		// event.
		taskReminderDesktopButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(final ActionEvent evt)
				{
					taskReminderDesktopButtonActionPerformed();
				}
			}
		);

		alarmDesktopButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(final ActionEvent evt)
				{
					alarmDesktopButtonActionPerformed();
				}
			}
		);


		directoryDesktopButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(final ActionEvent evt)
				{
					directoryDesktopButtonActionPerformed(evt);
				}
			}
		);

		calandarDesktopButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(final ActionEvent evt)
				{
					calandarDesktopButtonActionPerformed(evt);
				}
			}
		);


		helpDesktopLabel=new JLabel( "  Help");
		helpLinkDesktopButton=new JButton(  "  Help Contents ");
		// Icon-only button: unlike the others it gets no text, cursor, border or colour settings
		// and no listener.
		internetConnectionStatusDesktopButton=new JButton(new ImageIcon("web/Images/New.gif") );

		final JPanel rightPanelOfDesktop=new JPanel();
		// Six rows for three components: GridLayout keeps the row count and sizes every cell for
		// six, so the three children fill about the top half; at the 350-pixel preferred height
		// each cell is (350 - 5*5) / 6 = 54 pixels.
		rightPanelOfDesktop.setLayout(new GridLayout(6,1,5,5));
		rightPanelOfDesktop.setPreferredSize(new Dimension(150,350));
		rightPanelOfDesktop.add(helpDesktopLabel);
		rightPanelOfDesktop.add(helpLinkDesktopButton);
		rightPanelOfDesktop.add(internetConnectionStatusDesktopButton);


		helpDesktopLabel.setFont(new Font(helpDesktopLabel.getFont().getName(),Font.BOLD,helpDesktopLabel.getFont().getSize() + 2));
		helpLinkDesktopButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
		helpLinkDesktopButton.setBorderPainted(false);

		helpLinkDesktopButton.setBackground(Color.green);
		helpDesktopLabel.setForeground(Color.blue);
		helpLinkDesktopButton.setForeground(Color.blue);

		new HyperLinkLikeButtonStyle(helpLinkDesktopButton,new Color(0,102,102),null,null);

		helpLinkDesktopButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(final ActionEvent evt)
				{
					helpLinkDesktopButtonActionPerformed(evt);
				}
			}
		);

		// Grouping the document and tool columns lets both share this panel's single WEST slot,
		// documents at the far left and tools beside them; EAST takes the help column, and the
		// desktop pane gets whatever width is left in CENTER.
		final JPanel westPanelOfDesktop=new JPanel(new BorderLayout(10,10));
		westPanelOfDesktop.setBackground(new Color(0,180,255));
		westPanelOfDesktop.add(leftPanelOfDesktop,BorderLayout.WEST);
		westPanelOfDesktop.add(centerPanelOfDesktop,BorderLayout.CENTER);
		add(westPanelOfDesktop,BorderLayout.WEST);
		add(rightPanelOfDesktop,BorderLayout.EAST);

		// Lays out the component tree now that every child has been added, so the sizes are
		// computed before the panel is first shown.
		validate();
	}

	private void openADocDesktopLabelActionPerformed(final ActionEvent evt)
	{

	}

	private void openADocDesktopButtonActionPerformed(final ActionEvent evt)
	{

	}

	private void newDocDesktopLabelActionPerformed(final ActionEvent evt)
	{

	}

	/**
	 * Asks the JVM for a garbage collection, which it may ignore, then queues a repaint of this
	 * whole panel; the next two handlers do the same two steps.
	 */
	private void newElectronicDiaryDocDesktopButtonActionPerformed(final ActionEvent evt)
	{
		System.gc();
		repaint();
	}

	private void newElectronicDirectoryDocDesktopButtonActionPerformed(final ActionEvent evt)
	{
		System.gc();
		repaint();
	}


	private void newSpreadSheetDocDesktopButtonActionPerformed(final ActionEvent evt)
	{
		System.gc();
		repaint();
	}

	private void newEMailDocDesktopButtonActionPerformed(final ActionEvent evt)
	{

	}

	private void newChatDocDesktopButtonActionPerformed(final ActionEvent evt)
	{

	}

	private void plainTextDesktopButtonActionPerformed(final ActionEvent evt)
	{

	}

	private void checkMailDesktopButtonActionPerformed(final ActionEvent evt)
	{

	}

	private void browserDesktopButtonActionPerformed(final ActionEvent evt)
	{

	}

	private void directoryDesktopButtonActionPerformed(final ActionEvent evt)
	{
	}

	private void calandarDesktopButtonActionPerformed(final ActionEvent evt)
	{
	}

	private void helpLinkDesktopButtonActionPerformed(final ActionEvent evt)
	{

	}

	private void taskReminderDesktopButtonActionPerformed()
	{
	}

	private void alarmDesktopButtonActionPerformed()
	{

	}

	private void internetConnectionMenuItemActionPerformed(final ActionEvent evt)
	{

	}

	/**
	 * BorderLayout places children inside these insets, so content starts 20 pixels below the top
	 * edge and 10 pixels in from the other three, and that margin shows the panel's background. A
	 * new Insets is built on every call, so a caller changing the returned object cannot alter
	 * later layouts.
	 */
	public Insets getInsets()
	{
		return new Insets(20,10,10,10);
	}

	/**
	 * Starts a standalone run: the content pane of a new JFrame uses BorderLayout by default, so
	 * one DesktopPanePanel fills its CENTER before the frame and the numbers 500 and 300 are
	 * passed to ShowWindowAt.
	 */
	public static void main(final String[] args)
	{
		final JFrame application=new JFrame();
		application.getContentPane().add(new DesktopPanePanel(),BorderLayout.CENTER);

		new ShowWindowAt(application,500,300);
	}


}
