/*
 * Shows web pages and local files in a Swing frame, rendering them in a read-only JEditorPane
 * through its setPage loader. Every navigation goes through getThePage: the address field, Go,
 * Reload, an activated hyperlink, the Open dialog, and Back and Forward. getThePage writes the
 * address into the location field and starts a new thread running run. run loads the page, updates
 * the address field and status bar, and records the address in a static history array that all
 * windows share, with current as the cursor and count as the end. A failed load shows a local
 * error page when one exists, otherwise the text from errorMessage.
 */
package com.privanex.commons.swing;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.print.PrinterException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.TransferHandler;
import javax.swing.border.EtchedBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.BadLocationException;

/**
 * A simple web browser.
 */

public class Dib extends JFrame implements Runnable {

	private JMenuBar menuBar;
	private JMenu fileMenu;
	private JMenuItem newMenuItem;
	private JMenuItem openMenuItem;
	private JMenuItem saveAsMenuItem;
	private JMenuItem printPreviewMenuItem;
	private JMenuItem printMenuItem;
	private JMenuItem closeMenuItem;

	private JToolBar toolbar;
	private JToolBar addressBar;
	JPanel tbPanel;

	JButton back, forward, reload, stop, home, viewSource;
	private JLabel urlLbl;
	private JTextField enterField;
	private JButton goButton;
	private JEditorPane contentsArea;

	/**
	 * Static, so it is shared by every Dib instance; initComponents assigns a new one each time a
	 * window is built.
	 */
	private static StatusBar statusBar;

	/**
	 * History holds at most 100 addresses; count is the index of the last one stored and current
	 * the index of the page shown, both starting at -1 so the first store lands at 0. They are
	 * static, so every window shares one history.
	 */
	static StringBuffer list[] = new StringBuffer[100];
	static int count = -1;
	static int current = -1;
	Container container;

	public Dib() {
		
		// An empty address makes the other constructor show hint text instead of starting a load.
		this("");

	}

	public Dib(String defaultPage) {

		super("MED WebBrowser 2.0");

		try {

			// container must be set before initComponents, because initComponents ends by adding
			// the scroll pane to it; otherwise that add throws and the catch inside initComponents
			// reports it.
			container = getContentPane();
			initComponents(defaultPage);
			setSize(400, 300);
			new ShowWindowAt(this, 500, 400, 0, 0);

			setVisible(true);
			// Only an empty string shows the hint. A null defaultPage throws on the first equals
			// call, and the catch below handles it.
			if (defaultPage.equals("") || defaultPage.equals(null)) {

				contentsArea
						.setText("No address entered to view a pages.\nPlease enter a web URL to view a page.");

			} else {
				// Returns at once, because the load itself runs on a separate thread started by
				// getThePage.
				getThePage(defaultPage);
			}

		} catch (Exception e) {
			new ErrorReport(e,
					"Exception while initialization.");
		}
	}

	private void initComponents(String defaultPage) {

		try {

			// Replaces the shared status bar with this window's own; run and the Save As handler
			// write their messages to it.
			statusBar = new StatusBar();
			getContentPane().add(statusBar, BorderLayout.SOUTH);

			// / Menu initialization

			menuBar = new JMenuBar();
			menuBar.setBorder(new EtchedBorder());
			setJMenuBar(menuBar);

			fileMenu = new JMenu();
			newMenuItem = new JMenuItem();
			openMenuItem = new JMenuItem();
			saveAsMenuItem = new JMenuItem();
			printPreviewMenuItem = new JMenuItem();
			printMenuItem = new JMenuItem();
			closeMenuItem = new JMenuItem();

			fileMenu.setText("File");

			newMenuItem.setText("New Window");

			openMenuItem.setText("Open");

			saveAsMenuItem.setText("Save As ...");

			printMenuItem.setText("Print");

			printPreviewMenuItem.setText("Print Preview");

			closeMenuItem.setText("Close");

			fileMenu.setMnemonic('F');
			newMenuItem.setMnemonic('N');
			openMenuItem.setMnemonic('O');
			saveAsMenuItem.setMnemonic('A');
			// 'r' is used because 'P' already belongs to Print, which keeps the menu's mnemonics
			// distinct.
			printPreviewMenuItem.setMnemonic('r');
			printMenuItem.setMnemonic('P');
			closeMenuItem.setMnemonic('C');

			newMenuItem.setToolTipText("Open a new Browser Window");
			openMenuItem.setToolTipText("Open an existing file");
			saveAsMenuItem.setToolTipText("Save As the selected file");
			printMenuItem.setToolTipText("Print the selected file");
			printPreviewMenuItem
					.setToolTipText("Show Print Preview for the selected file");
			closeMenuItem.setToolTipText("Close the MED Web Browser");

			menuBar.add(fileMenu);

			fileMenu.add(newMenuItem);
			fileMenu.add(openMenuItem);
			fileMenu.addSeparator();
			fileMenu.add(saveAsMenuItem);
			fileMenu.addSeparator();
			fileMenu.add(printPreviewMenuItem);
			fileMenu.add(printMenuItem);
			fileMenu.add(printPreviewMenuItem);
			fileMenu.addSeparator();
			fileMenu.add(closeMenuItem);

			/*
			 * To open a new browser window
			 */
			newMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					// A new window with no address; its Back and Forward use the same static
					// history as this one.
					new Dib("");
				}
			});

			openMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					openMenuItemActionPerformed(evt);
				}
			});

			/*
			 * When Save As is selected
			 */
			saveAsMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					saveAsMenuItemActionPerformed(evt);
				}
			});

			closeMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					closeMenuItemActionPerformed(evt);
				}
			});

			printMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					printMenuItemActionPerformed(evt);
				}
			});

			printPreviewMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					printPreviewMenuItemActionPerformed(evt);
				}
			});

			//
			// / ToolBar Implementation
			//
			toolbar = new JToolBar();
			addressBar = new JToolBar();

			toolbar.setFloatable(true);
			addressBar.setFloatable(true);

			// Icon paths resolve against the working directory. ImageIcon does not throw for a
			// missing file, so the buttons are still created, without images.
			back = new JButton(new ImageIcon(
					"Images/WB/arrow_left_green.PNG"));
			forward = new JButton(new ImageIcon(
					"Images/WB/arrow_right_green.PNG"));
			reload = new JButton(new ImageIcon("Images/WB/REFRESH.PNG"));
			stop = new JButton(new ImageIcon("Images/WB/STOP.PNG"));
			home = new JButton(new ImageIcon("Images/WB/arrow_up_green.PNG"));
			viewSource = new JButton(new ImageIcon(
					"Images/WB/TEXT.PNG"));

			back.setToolTipText("Back");
			forward.setToolTipText("Forward");
			reload.setToolTipText("Refresh / Reload");
			viewSource.setToolTipText("View Source");

			toolbar.addSeparator();
			toolbar.add(back);
			toolbar.addSeparator();
			toolbar.add(forward);
			toolbar.addSeparator();
			toolbar.add(stop);
			toolbar.addSeparator();
			toolbar.add(reload);
			toolbar.addSeparator();
			toolbar.add(viewSource);
			toolbar.addSeparator();

			toolbar.addPropertyChangeListener(new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent evt) {
					String propName = evt.getPropertyName();

					if ("orientation".equals(propName)) {
						Integer oldValue = (Integer) evt.getOldValue();
						Integer newValue = (Integer) evt.getNewValue();

						if (newValue.intValue() == SwingConstants.HORIZONTAL) {
						}

					}
				}
			});

			//
			// Working of addressbar
			//
			urlLbl = new JLabel("  Address >> ");
			String propertyName = "text";
			// A TransferHandler built on the "text" property exports the label's text through its
			// getText bean getter.
			urlLbl.setTransferHandler(new TransferHandler(propertyName));

			MouseListener listener = new MouseAdapter() {
				public void mousePressed(MouseEvent evt) {
					JComponent comp = (JComponent) evt.getSource();
					TransferHandler th = comp.getTransferHandler();
					// Pressing the mouse on the label starts a COPY drag of that text.
					th.exportAsDrag(comp, evt, TransferHandler.COPY);
				}
			};

			urlLbl.addMouseListener(listener);

			// With BorderLayout the label stays at its preferred width on the west, the field
			// stretches in the centre and Go sits on the east.
			addressBar.setLayout(new BorderLayout());
			addressBar.add(urlLbl, BorderLayout.WEST);

			// Pre-filled with the constructor's address and sized for 50 columns.
			enterField = new JTextField(defaultPage, 50);
			enterField
					.setToolTipText("Enter the site address here, e.g http://www.sample-site.example");
			addressBar.add(enterField, BorderLayout.CENTER);

			goButton = new JButton("Go", new ImageIcon(
					"Images/Go.gif"));
			// Set once here, then kept in step with the typed text by the keyReleased handler
			// below.
			goButton.setToolTipText("Go to \"" + enterField.getText() + "\"");

			addressBar.add(goButton, BorderLayout.EAST);

			// Stacks the navigation toolbar above the address bar. The panel goes NORTH of the
			// content pane, the status bar is SOUTH and the page scroll pane is CENTER.
			tbPanel = new JPanel();
			tbPanel.setLayout(new BorderLayout());
			tbPanel.add(toolbar, BorderLayout.NORTH);
			tbPanel.add(addressBar, BorderLayout.SOUTH);

			toolbar.setPreferredSize(new Dimension(700, 38));
			addressBar.setPreferredSize(new Dimension(700, 38));

			getContentPane().add(tbPanel, BorderLayout.NORTH);

			/*
			 * When viewSource button is pressed
			 */
			viewSource.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					viewSourceButtonActionPerformed();
				}
			});

			back.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					backButtonActionPerformed(event);
				}
			});

			forward.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					forwardButtonActionPerformed(event);
				}
			});

			// enter address in addressField
			enterField.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent event) {
					// A JTextField with no action command set reports its text as the command, so
					// pressing Enter loads what was typed.
					getThePage(event.getActionCommand());
				}
			});

			enterField.addKeyListener(new KeyAdapter() {

				public void keyPressed(KeyEvent e) {
				}

				public void checkForTriggerEvent(MouseEvent e) {
				}

				public void keyReleased(KeyEvent e) {
					// Runs after each key is released, so the tooltip always shows the field's
					// current text.
					goButton.setToolTipText("Go to \"" + enterField.getText()
							+ "\"");
				}

			});

			/*
			 * When the reload button is pressed
			 */
			reload.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					// Reloads the address in the field. When it matches list[current], run does
					// not store it in the history a second time.
					getThePage(enterField.getText());
				}
			});

			/*
			 * when go button pressed
			 */
			goButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					// Go behaves exactly like pressing Enter in the field.
					getThePage(enterField.getText());
				}

			});

			// / Contents area implimented in Jeditorpane
			contentsArea = new JEditorPane();
			// A JEditorPane fires hyperlink events for HTML only when it is not editable, so the
			// listener below depends on this line.
			contentsArea.setEditable(false);
			contentsArea.setMargin(new Insets(7, 7, 7, 7));

			// ////////////////////
			//
			// Hyperlinks Listener
			//
			contentsArea.addHyperlinkListener(new HyperlinkListener() {

				public void hyperlinkUpdate(HyperlinkEvent event) {
					// Only a click (ACTIVATED) loads the link; ENTERED and EXITED hover events are
					// ignored.
					if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
						getThePage(event.getURL().toString());
					}
				}
			});

			contentsArea.addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent evt) {
					JComponent comp = (JComponent) evt.getSource();
					TransferHandler th = comp.getTransferHandler();
				}
			});

			// Wrapped in a scroll pane so pages larger than the window can be scrolled.
			container.add(new JScrollPane(contentsArea), BorderLayout.CENTER);

		} catch (Exception e) {
			new ErrorReport(e);
		}

	}

	// ///////////////////
	//
	// To Open a File.
	//
	private void openMenuItemActionPerformed(ActionEvent event) {

		// The dialog body is a text field plus a Browse button. Whatever text the field holds when
		// OK is pressed is loaded, whether it was typed as a URL or filled in by Browse.
		JPanel openPanel = new JPanel();
		openPanel.setLayout(new BorderLayout());

		// final so the Browse listener can write the chosen file's URL into it.
		final JTextField link = new JTextField(20);
		openPanel.add(link, BorderLayout.WEST);

		MEDButton b = new MEDButton("Browse");
		openPanel.add(b, BorderLayout.EAST);

		/**
		 * Adding listener to Browse Button.
		 */
		b.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {

				JFileChooser fileChooser = new JFileChooser();
				File f = new File("UserFiles/gg");
				String parent = f.getParent();

				// When the path is not a directory, JFileChooser starts in its nearest existing
				// parent. The dialog therefore opens in UserFiles when that folder exists.
				fileChooser.setCurrentDirectory(f);
				fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

				int result = fileChooser.showOpenDialog(null);

				// Any result other than Cancel falls through to the null check. That check also
				// covers an ERROR_OPTION result with no selection.
				if (result == JFileChooser.CANCEL_OPTION) {
					return;

				} else {

					File fileName = fileChooser.getSelectedFile();// full path
																	// of the
																	// selected
																	// file.

					if ((fileName == null)
							|| (fileName.getName().equals(""))) {

						JOptionPane
								.showMessageDialog(null,
										"Invalid File Name.",
										"Invalid File Name.",
										JOptionPane.ERROR_MESSAGE);
					} else {
						// The chosen file goes into the field as a file: URL.
						link.setText(fileName.toURI().toString());
					}

				}

			}// end of actionPerformed method.

		});

		int confirm = JOptionPane
				.showConfirmDialog(this, openPanel,
						" Open a File or Link",
						JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);

		// Cancel or closing the dialog leaves the current page unchanged.
		if (confirm == JOptionPane.OK_OPTION) {

			getThePage(link.getText());

		}

		System.gc();
		this.repaint();

	}// end of open menu item

	//
	// /////////// Save As dialog box
	//
	private void saveAsMenuItemActionPerformed(ActionEvent evt) {

		// For an HTML page, getText returns the document as markup, so the saved file is the page
		// source rather than its visible text.
		String line = contentsArea.getText();

		JFileChooser fileChooser = new JFileChooser();
		File f = new File("UserFiles/gg");

		int result = fileChooser.showSaveDialog(new JPanel());

		// Only an approved selection writes anything.
		if (result == JFileChooser.APPROVE_OPTION) {

			// String.valueOf on the File gives its path.
			String fileN = String.valueOf(fileChooser.getSelectedFile());

			try {

				FileWriter output = new FileWriter(fileN);
				FileWriter outputFile = new FileWriter(fileN);
				BufferedWriter bufout = new BufferedWriter(output);

				// Writes the whole text in one call. FileWriter encodes it with the platform
				// default charset, and close flushes the buffer to disk.
				bufout.write(line, 0, line.length());

				statusBar.messageField.setText("  File sucessfully saved.");
				bufout.close();
				output.close();
			}
			catch (IOException ioe) {
				// Any IOException, whether on open, write or close, shows this dialog and prints
				// the stack trace.
				JOptionPane
						.showMessageDialog(
								null,
								"Fatal exception...\nError has occured in saving the file.\n"
										+ "One of the following error is occured:\n"
										+ " * Either the disk is write protected or disk is full.\n"
										+ " * There is not enough space on the disk.");
				ioe.printStackTrace();
			}

		}

		System.gc();
		repaint();

		System.gc();

	}

	public void closeMenuItemActionPerformed(ActionEvent ev) {

		// Disposes only this frame; other browser windows stay open.
		dispose();
	}

	private void printMenuItemActionPerformed(ActionEvent ev) {
		try {
			// JTextComponent.print opens the standard print dialog and prints the pane's content.
			contentsArea.print();
		} catch (PrinterException pe) {
			new ErrorReport(pe, "Exception while printing.");
		}
	}

	/**
	 * Previews the text of the shown page.
	 */
	private void printPreviewMenuItemActionPerformed(ActionEvent ev) {
		try {
			JTextPane pane = new JTextPane();
			// Copies only the document's characters, without markup or styles, into a new pane, so
			// the preview shows plain text rather than the rendered layout.
			pane.setText(contentsArea.getDocument().getText(0, contentsArea.getDocument().getLength()));
			new PrintPreviewer(this, pane);
		} catch (BadLocationException ble) {
			new ErrorReport(ble, "Exception while opening the print preview.");
		}
	}

	private void viewSourceButtonActionPerformed() {
		// The title takes the address field's text, which run sets to the loaded address.
		JFrame f = new JFrame("Source Code of " + enterField.getText());
		JTextArea t = new JTextArea();

		// Keeps the current style but switches to a fixed-width face at size 14 for reading
		// markup.
		t.setFont(new Font("Courier New", t.getFont().getStyle(), 14));
		t.setLineWrap(true);
		t.setEditable(false);
		t.setWrapStyleWord(true);
		t.setMargin(new Insets(10, 10, 10, 10));

		int v = JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED;
		int h = JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED;

		f.getContentPane().add(new JScrollPane(t, v, h), BorderLayout.CENTER);
		new ShowWindowAt(f, 500, 400, 0, 0);

		this.setVisible(true);

		f.show();
		// Takes the pane's text when the button is clicked. For HTML this is the markup, which
		// serves as the page source.
		String sourceCode = contentsArea.getText();
		t.setText(sourceCode);
		t.setCaretPosition(1);

	}// end of viewSource Action peformed

	// //////////////
	//
	// getThePage method
	//
	private void getThePage(String location) {
		// location must be written before the thread starts, because run reads it. Every call
		// starts its own thread, and all of them read this one field.
		this.location = location;
		Thread t = new Thread(this);
		t.start();
		t.setPriority(Thread.NORM_PRIORITY);
	}

	public void errorMessage() {
		enterField.setText(location);
		// Switches the pane to a plain 14-point font for the message text.
		contentsArea.setFont(new Font(contentsArea.getFont().getName(),
				Font.PLAIN, 14));

		contentsArea
				.setText("--------------------------------------------------------------------------------\n"
						+ "The page cannot be displayed ... \n"
						+ "--------------------------------------------------------------------------------\n"
						+ "The page you are looking for is currently unavailable. The Web site might be experiencing technical difficulties,\n"
						+ "or you may need to adjust your browser settings. \n"
						+ "--------------------------------------------------------------------------------\n"
						+ "Please try the following:\n"
						+ " * If you are loading a page from a local computer then type the file path like this\n file:C:\\htmlfile.html\n"
						+ " * If you have enclosed the site name in the double quotes then remove them to get the site.\n"
						+ "Click the  Reload button, or try again later.\n "
						+ "* If you typed the page address in the Address bar, make sure that it is spelled correctly.\n "
						+ "* Check your connection settings"
						+ "The settings should match those provided by your local area network (LAN) administrator or Internet service provider (ISP). \n"
						+ " * Click the  Back button to try another link. \n"
						+ " * Cannot find server or DNS Error");
		// Moves the caret to the start so the message is shown from its first line.
		contentsArea.setCaretPosition(0);
	}

	// /////////////
	//
	// Back Button
	//
	public void backButtonActionPerformed(ActionEvent event) {

		// Loads the previous page without storing it again; nothing happens on the first page.
		if (current > 0)
			getThePage(list[--current].toString());
	}

	// ///////////////////////
	//
	// ForwardButton
	//
	public void forwardButtonActionPerformed(ActionEvent event) {

		// Loads the next stored page without storing it again; nothing happens on the last page.
		if (current < count)
			getThePage(list[++current].toString());

	}

	// / Show hide the Address bar
	public void setAddressBarVisible(boolean visible) {

		// Both branches pass the flag to addressBar.setVisible. Any exception goes to ErrorReport
		// and is not rethrown.
		if (visible == true) {
			try {
				addressBar.setVisible(true);
			} catch (Exception e) {
				new ErrorReport(e, false);
			}
		} else {
			try {
				addressBar.setVisible(false);
			} catch (Exception e) {
				new ErrorReport(e, false);
			}
		}
	}

	/* Show or hide the menu bar */
	public void setMenuBarVisible(boolean visible) {

		// Same pattern as setAddressBarVisible, applied to the menu bar.
		if (visible == true) {
			try {
				menuBar.setVisible(true);
			} catch (Exception e) {
				new ErrorReport(e, false);
			}
		} else {
			try {
				menuBar.setVisible(false);
			} catch (Exception e) {
				new ErrorReport(e, false);
			}
		}
	}

	/**
	 * Address of the latest request. getThePage writes it; run and errorMessage read it on
	 * whichever thread calls them.
	 */
	String location = "";
	
	// //////////////////
	//
	// Thread implimentation
	//
	public void run() {

			// Shown before the connection is made; replaced by "Done." on success or "Ready..." on
			// most failures.
			statusBar.messageField.setText("01 % Completed. Opening Page: "
					+ location);

			try {

				System.out.println("Loading from Internet");

				// The field shows the address being loaded, including one reached by a hyperlink,
				// Back or Forward.
				enterField.setText(location);
				// setPage(String) builds a URL from the text, so text without a protocol throws
				// MalformedURLException, an IOException, and lands in the IOException branch.
				// Because this runs on a worker thread, the window keeps responding while the
				// connection is made.
				contentsArea.setPage(location);
				// Set when setPage returns; for HTML documents JEditorPane may still be rendering
				// content on its own loader thread.
				statusBar.messageField.setText("Done.");

				System.out.println("Before");
				// A page reached by Back or Forward is the one at current and is not stored again.
				// A new page is stored after the current one, dropping the pages ahead of it. With
				// all 100 slots used, the oldest address is dropped to make room.
				if (current < 0 || !location.equals(list[current].toString())) {
					// Full-history case: with current at 99, arraycopy moves slots 1..99 down to
					// 0..98 using the old current as length, and current drops to 98. The next
					// line then stores the new address back at 99.
					if (current == list.length - 1)
						System.arraycopy(list, 1, list, 0, current--);
					// Example: the history is a, b, c with current 1 after a Back. Loading d
					// stores it at slot 2 and sets count to 2, so c can no longer be reached with
					// Forward.
					list[++current] = new StringBuffer(location);
					count = current;
				}

				for (int i = 0; i <= count; i++) {
				}

				return;
				
			} catch (IOException ioException) {
				// The path is relative to the working directory. The error page is loaded by a
				// further getThePage call on a new thread, and once it succeeds its address is
				// stored in the history like any other page.
				if (new File("web/HTML/ERRORMESSAGE.html").exists()) {
					getThePage("file:web/HTML/ERRORMESSAGE.html");
					enterField.setText(location);
				} else {
					errorMessage();
				}

				statusBar.messageField.setText("Ready...");
			} catch (NullPointerException npException) {
				// A NullPointerException only resets the status text; the pane keeps its previous
				// content.
				statusBar.messageField.setText("Ready...");
			} catch (StringIndexOutOfBoundsException sioobe) {
				System.out.println(" >>  StringIndexOutOfBoundsException.");
				// Writes the fallback message into the pane. For the
				// ArrayIndexOutOfBoundsException case below, the status bar keeps its loading
				// text.
				errorMessage();
				statusBar.messageField.setText("Ready...");
			} catch (ArrayIndexOutOfBoundsException aioobe) {
				System.out.println("  >>  ArrayIndexOutOfBoundsException.");
				errorMessage();
			} catch (Exception e) {
				// Any other exception is passed to ErrorReport; the pane and status bar stay as
				// they were.
				new ErrorReport(e, false);
			}

	}

	//
	// / To execute this file from Command line
	//
	public static void main(String[] args) {

		Dib application = new Dib("");
		// Only this first window ends the JVM when closed. Windows opened with New Window keep
		// JFrame's default hide-on-close.
		application.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		application.setAddressBarVisible(true);

	}
}
