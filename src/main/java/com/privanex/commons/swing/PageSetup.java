/*
 * A modal dialog that edits the four margins of a text component and a page orientation, across
 * four tabs. Apply and Ok parse the margin fields and set them on the component; Cancel only
 * closes the dialog. Default saves the margins and orientation to files MARG and MEDPL under
 * web/Settings/<user.name>/. getDefaultMargins and PageOrientationPanel read those files back. The
 * inner panels create the dialog's margin fields and radio buttons, so every handler depends on
 * the tabs having been built first. Pressing Enter in a margin field acts like Ok.
 */
package com.privanex.commons.swing;

import com.privanex.commons.io.ReadAFileAsString;
import com.privanex.commons.io.WriteAFileAsString;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.JTextComponent;

public class PageSetup extends JDialog
{

	JPanel       southPanel;
	private JButton defaultButton;
	private JButton applyButton;
	private JButton    okButton;
	private JButton cancelButton;
	/**
	 * The component whose margins prefill the fields when MarginsPanel is built, and which Apply
	 * and Ok update.
	 */
	JTextComponent textComponent;
	private JLabel prompt1;
	private JLabel prompt2;
	private JLabel topLabel;
	private JLabel leftLabel;
	private JLabel bottomLabel;
	private JLabel rightLabel;
	/**
	 * Created by MarginsPanel; each parsing method reads these four fields in top, left, bottom,
	 * right order.
	 */
	private JTextField topField;
	private JTextField leftField;
	private JTextField bottomField;
	private JTextField rightField;

	/**
	 * Created by PageOrientationPanel. Sharing redioGroup means at most one of the two is
	 * selected.
	 */
	JRadioButton portrait;
	JRadioButton landscape;
	ButtonGroup redioGroup;

	/**
	 * Constuctor for PageSetup
	 */
	public PageSetup(JTextComponent textComponent)
	{
		setTitle("Page Setup");
		getContentPane().setLayout(new BorderLayout(10, 10));
		setModal(true);

		// Must be set before the tabs are built, because the MarginsPanel constructor reads this
		// component's current margin.
		this.textComponent = textComponent;

		JTabbedPane jtp = new JTabbedPane(JTabbedPane.TOP,
			JTabbedPane.SCROLL_TAB_LAYOUT);
		// MarginsPanel creates the margin fields and PageOrientationPanel creates portrait and landscape;
		// every button handler relies on these fields, so the tabs must exist first.
		jtp.addTab("Margins", new MarginsPanel());
		jtp.addTab("Page Orientation", new PageOrientationPanel());
		jtp.addTab("Paper", new PaperPanel());
		jtp.addTab("Layout", new LayoutPanel());
		getContentPane().add(jtp, BorderLayout.CENTER);

		JPanel southPanel = new JPanel();
		southPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 10));
		defaultButton = new JButton("Default");
		southPanel.add(defaultButton);
		defaultButton.setToolTipText(
			"Make default the Currently Entered Values for a newly created document");
		defaultButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					defaultActionPerformed();
				}
			}
		);

		okButton = new JButton("Ok");
		southPanel.add(okButton);
		okButton.setToolTipText(
			"Apply the Currently Entered Values and Close this dialog");
		okButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					okButtonActionPerformed();
				}
			}
		);

		cancelButton = new JButton("Cancel");
		southPanel.add(cancelButton);
		cancelButton.setToolTipText("Don't Apply the Changes");
		cancelButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					// Closing does not undo margins already set on the component by an earlier
					// Apply.
					dispose();
				}
			}
		);

		applyButton = new JButton("Apply");
		southPanel.add(applyButton);
		applyButton.setToolTipText("Apply the Currently Entered Values");
		applyButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					applyActionPerformed();
				}
			}
		);

		getContentPane().add(southPanel, BorderLayout.SOUTH);

		super.setResizable(false);

		new ShowWindowAt(this, 360, 320);
	}

	/**
	 * Parses and checks the fields like getMarginsValues, but returns without writing anything on
	 * any bad value. For example, top 10, left 5, bottom 3 and right 7 are saved as "T10L5B3R7",
	 * which is the layout getDefaultMargins expects.
	 */
	void defaultActionPerformed()
	{
		int t = 0;
		int l = 0;
		int b = 0;
		int r = 0;

		try
		{
			String top    = topField.getText();
			String left   = leftField.getText();
			String bottom = bottomField.getText();
			String right  = rightField.getText();


			t = Integer.parseInt(top);
			l = Integer.parseInt(left);
			b = Integer.parseInt(bottom);
			r = Integer.parseInt(right);

			if (t < 0 || l < 0 || b < 0 || r < 0)
			{
				JOptionPane.showMessageDialog(null,
					"Invalid number entered for a margin\n"
		+ "Enter a number greater than or equal to zero",
					"Wrong Value for a Margin", JOptionPane.ERROR_MESSAGE);
				return;
			}
		}

		catch (NumberFormatException nfe)
		{
			JOptionPane.showMessageDialog(null,
				"Invalid number entered for a margin\n"
			+ "Enter a number greater than or equal to zero",
				"Wrong Value for a Margin", JOptionPane.ERROR_MESSAGE);
			return;
		}

		new WriteAFileAsString(
			"web/Settings/" + System.getProperty("user.name") + "/MARG",
			"T" + t + "L" + l + "B" + b + "R" + r, false);
		// MEDPL is only rewritten when one of the two buttons is selected.
		if (portrait.isSelected())
			new WriteAFileAsString(
				"web/Settings/" + System.getProperty("user.name") + "/MEDPL",
				"Portrait", false);

		else if (landscape.isSelected())
			new WriteAFileAsString(
				"web/Settings/" + System.getProperty("user.name") + "/MEDPL",
				"Landscape", false);
	}

	/**
	 * The dialog closes even if applying showed an error message.
	 */
	void okButtonActionPerformed()
	{
		applyActionPerformed();
		dispose();
	}

	void applyActionPerformed()
	{
		// getMarginsValues shows its own error messages, so a margin is still set here after bad
		// input.
		textComponent.setMargin(getMarginsValues());
	}

	/**
	 * Parses the four fields in order. A failed parse shows a message and leaves that field and
	 * every later one at 0, while earlier fields keep their values. For example, "10", "x", "3",
	 * "7" returns top 10 with 0 for the other three. Negative numbers show the message but are
	 * still returned.
	 */
	public Insets getMarginsValues()
	{
		int t = 0;
		int l = 0;
		int b = 0;
		int r = 0;

		try
		{
			String top    = topField.getText();
			String left   = leftField.getText();
			String bottom = bottomField.getText();
			String right  = rightField.getText();

			t = Integer.parseInt(top);
			l = Integer.parseInt(left);
			b = Integer.parseInt(bottom);
			r = Integer.parseInt(right);

			if (t < 0 || l < 0 || b < 0 || r < 0)
			{
				JOptionPane.showMessageDialog(null,
					"Invalid number entered for a margin\n"
		+ "Enter a number greater than or equal to zero",
					"Wrong Value for a Margin", JOptionPane.ERROR_MESSAGE);
			}
		}

		catch (NumberFormatException nfe)
		{
			JOptionPane.showMessageDialog(null,
				"Invalid number entered for a margin\n"
			+ "Enter a number greater than or equal to zero",
				"Wrong Value for a Margin", JOptionPane.ERROR_MESSAGE);
		}

		return new Insets(t, l, b, r);
	}

	/**
	 * Pads the dialog content: 35 at the top, 15 on the left and bottom, and 20 on the right.
	 */
	public Insets getInsets()
	{
		return new Insets(35, 15, 15, 20);
	}

	public class MarginsPanel extends JPanel
	{
		MarginsPanel()
		{
			// Five rows of two columns: a header row, then one row for each margin.
			setLayout(new GridLayout(5, 2, 10, 10));

			Insets currentMargin = textComponent.getMargin();

			prompt1 = new JLabel("   Margin");
			add(prompt1);
			prompt2 = new JLabel("Value");
			add(prompt2);
			topLabel = new JLabel("   Top");
			topField = new JTextField("" + currentMargin.top, 3);
			// Selects the whole top value so that typing replaces it.
			topField.setSelectionStart(0);
			topField.setSelectionEnd(topField.getText().length());
			add(topLabel);
			add(topField);
			leftLabel = new JLabel("   Left");
			leftField = new JTextField("" + currentMargin.left, 3);
			add(leftLabel);
			add(leftField);
			bottomLabel = new JLabel("   Bottom");
			bottomField = new JTextField("" + currentMargin.bottom, 3);
			add(bottomLabel);
			add(bottomField);
			rightLabel = new JLabel("   Right");
			rightField = new JTextField("" + currentMargin.right, 3);
			add(rightLabel);
			add(rightField);
			topField.setMargin(new Insets(2, 10, 2, 10));
			leftField.setMargin(new Insets(2, 10, 2, 10));
			bottomField.setMargin(new Insets(2, 10, 2, 10));
			rightField.setMargin(new Insets(2, 10, 2, 10));

			// Enter in any margin field takes the Ok path, so the margins are applied and the
			// dialog closes.
			topField.addActionListener(new OKButtonHandler());
			leftField.addActionListener(new OKButtonHandler());
			bottomField.addActionListener(new OKButtonHandler());
			rightField.addActionListener(new OKButtonHandler());
		}

		public Insets getInsets()
		{
			return new Insets(15, 95, 15, 95);
		}
	}

	/**
	 * Reads the per-user MARG file written by Default and splits it at the letters T, L, B and R.
	 * For example, "T10L5B3R7" has T at 0, L at 3, B at 5 and R at 7, which gives "10", "5", "3"
	 * and "7". If a letter is missing or out of order, substring throws
	 * StringIndexOutOfBoundsException.
	 */
	public Insets getDefaultMargins()
	{
		System.out.println(".................................."); System.out.println(
			"Loading Document Margins");

		ReadAFileAsString rafas = new ReadAFileAsString();
		String            mar   = rafas.readAFileAsString(
			"web/Settings/" + System.getProperty("user.name") + "/MARG");
		// The first occurrence of each letter marks where its number begins.
		int firstIndexOfT = mar.indexOf('T');
		int firstIndexOfL = mar.indexOf('L');
		int firstIndexOfB = mar.indexOf('B');
		int firstIndexOfR = mar.indexOf('R');

		String t = mar.substring(firstIndexOfT + 1, firstIndexOfL);
		String l = mar.substring(firstIndexOfL + 1, firstIndexOfB);
		String b = mar.substring(firstIndexOfB + 1, firstIndexOfR);
		String r = mar.substring(firstIndexOfR + 1, mar.length());

		System.out.println("top=" + t); System.out.println("left=" + l); System.out.println("bottom=" + b);

		int top = 0;
		int left = 0;
		int bottom = 0;
		int right = 0;

		try
		{
			// A parse failure is swallowed. Margins parsed before it keep their values and the
			// rest stay 0.
			top = Integer.parseInt(t);
			left = Integer.parseInt(l);
			bottom = Integer.parseInt(b);
			right = Integer.parseInt(r);
		}

		catch (NumberFormatException nfe)
		{
		}

		return new Insets(top, left, bottom, right);
	}

	/**
	 * One instance is added to each margin field, so Enter in any of them calls
	 * okButtonActionPerformed.
	 */
	class OKButtonHandler implements ActionListener
	{
		public void actionPerformed(ActionEvent evt)
		{
			okButtonActionPerformed();
		}
	}

	public class PageOrientationPanel extends JPanel
	{
		PageOrientationPanel()
		{
			setLayout(new GridLayout(1, 2));

			// ImageIcon with a file name loads the image relative to the working directory.
			portrait = new JRadioButton("Portrait",
				new ImageIcon("web/Images/Portrait.gif"));
			landscape = new JRadioButton("Landscape",
				new ImageIcon("web/Images/Landscape.gif"));

			redioGroup = new ButtonGroup();
			redioGroup.add(portrait);
			redioGroup.add(landscape);

			add(portrait);
			add(landscape);

			ReadAFileAsString rafas = new ReadAFileAsString();
			String            pl    = rafas.readAFileAsString(
				"web/Settings/" + System.getProperty("user.name") + "/MEDPL");
			// Restores the saved choice without regard to case. Any other content selects
			// portrait.
			if (pl.equalsIgnoreCase("Portrait"))
				portrait.setSelected(true);
			else if (pl.equalsIgnoreCase("Landscape"))
				landscape.setSelected(true);

			else
				portrait.setSelected(true);
		}
	}

	public class PaperPanel extends JPanel
	{
		JComboBox      pagesCombo;
		/**
		 * Filled when the field is initialised, before the constructor body builds the combo box
		 * from it.
		 */
		String[]       pages = new PaperNames().getPaperNames();

		PaperPanel()
		{
			setLayout(new BorderLayout(1, 2));

			pagesCombo = new JComboBox(pages);
			add(pagesCombo, BorderLayout.NORTH);
		}

		public Insets getInsets()
		{
			return new Insets(15, 15, 15, 15);
		}

	}

	public class LayoutPanel extends JPanel
	{
		LayoutPanel()
		{
		}

		/**
		 * LayoutPanel holds no components; only this padding gives the tab its size.
		 */
		public Insets getInsets()
		{
			return new Insets(15, 15, 15, 15);
		}

	}

	/**
	 * Builds the dialog around an empty text pane.
	 */
	public static void main(String args[])
	{
		JTextPane jtp = new JTextPane();
		new PageSetup(jtp);
	}

}
