/*
 * Builds a modal dialog that collects the options of a CREATE SEQUENCE statement and runs the
 * resulting SQL over a JDBC connection. The one-argument constructor lays out labelled text fields
 * and pairs of radio buttons. In each value/no-value pair, the selection decides whether the
 * pair's text field is enabled. connectActionPerformed validates the enabled numeric fields and
 * appends one clause per option. It shows the text in a TextEditorPro for confirmation and hands
 * the edited result to the three-argument constructor. That constructor only executes the
 * statement and reports the outcome in a message box; it lays out no fields.
 */
package com.privanex.commons.swing;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class SequenceCreate extends JDialog {
	/**
	 * Kept only so connectActionPerformed can pass it on to the executing constructor.
	 */
	Connection connection;
	String tableName;
	public JTextField sequenceNameField;
	public JTextField incrementByField;
	public JTextField startsWithField;
	JRadioButton maxValue;
	JRadioButton noMaxValue;
	public JTextField maxField;
	JRadioButton minValue;
	JRadioButton noMinValue;
	public JTextField minField;
	JRadioButton cycle;
	JRadioButton noCycle;
	JRadioButton cache;
	JRadioButton noCache;
	/**
	 * Cache size text; it is read only when the cache button is selected.
	 */
	public JTextField chacheField;
	JRadioButton order;
	JRadioButton noOrder;
	JButton createButton;
	JButton cancelButton;

	public SequenceCreate(Connection connection) {
		try {
			System.out.println("*************************************************");
			this.connection = connection;
			// 34 components end up in the grid (three label/field rows, three value groups of six,
			// two choice groups of four, two button panels), which fills exactly 17 rows of 2
			// columns.
			setLayout(new GridLayout(17, 2, 20, 3));
			setPreferredSize(new Dimension(420, 530));
			setTitle("Create a new Sequence");
			setModal(true);
			add(new JLabel("Please enter Sequence Name:"));
			sequenceNameField = new JTextField(12);
			// Math.random() lies in [0,1), so after multiplying and truncating, the default name
			// is "SEQ_" followed by an integer from 0 to 999999.
			sequenceNameField.setText("SEQ_" + (int) (Math.random() * 1000000));
			sequenceNameField.setToolTipText("Name of the sequence like " + '"' + "AccountSequence" + '"');
			new JTextComponentPopup(sequenceNameField);
			add(sequenceNameField);
			new JTextComponentFocusListener().addEditFocusListener(sequenceNameField);
			sequenceNameField.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
				}
			});

			add(new JLabel("Increment By.."));
			incrementByField = new JTextField(12);
			incrementByField.setText("1");
			incrementByField.setToolTipText("Value by which sequence will be incremented");
			new JTextComponentPopup(incrementByField);
			add(incrementByField);
			new JTextComponentFocusListener().addEditFocusListener(incrementByField);
			incrementByField.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
				}
			});

			add(new JLabel("Start With.."));
			startsWithField = new JTextField(12);
			startsWithField.setText("1");
			startsWithField.setToolTipText("Specify the sequence start value.");
			new JTextComponentPopup(startsWithField);
			add(startsWithField);
			new JTextComponentFocusListener().addEditFocusListener(startsWithField);
			startsWithField.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
				}
			});

			maxValue = new JRadioButton("Maximum Value");
			noMaxValue = new JRadioButton("No Maximum Value");
			maxValue.setToolTipText("Select it if the sequence can get to a maximum value");
			noMaxValue.setToolTipText("Select it if the sequence can not get to a specific maximum value");
			ButtonGroup maxValueRB = new ButtonGroup();
			maxValueRB.add(maxValue);
			maxValueRB.add(noMaxValue);
			// Both buttons of a pair call the same handler, and the handler reads the current
			// selection, so a click on either one sets the field's enabled state correctly.
			maxValue.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					maxValueActionPerformed();
				};
			});
			noMaxValue.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					maxValueActionPerformed();
				};
			});

			maxField = new JTextField(12);
			maxField.setText("10000000");
			maxField.setToolTipText("A valid integer value.");
			new JTextComponentPopup(maxField);
			add(maxField);
			new JTextComponentFocusListener().addEditFocusListener(maxField);
			maxField.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
				}
			});

			add(new JSeparator());
			add(new JLabel());
			add(maxValue);
			add(maxField);
			add(noMaxValue);
			add(new JLabel(""));
			// Selects No Maximum Value and fires its listener, so maxField starts disabled; this
			// must come after maxField is created, because the handler dereferences it.
			noMaxValue.doClick();

			minValue = new JRadioButton("Minimum Value");
			noMinValue = new JRadioButton("No Minimum Value");
			minValue.setToolTipText("Select it if the sequence can get to a minimum value for a decrement sequence");
			noMinValue.setToolTipText("Select it if the sequence can not get to a specific minimum value");
			ButtonGroup minValueRB = new ButtonGroup();
			minValueRB.add(minValue);
			minValueRB.add(noMinValue);
			minValue.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					minValueActionPerformed();
				};
			});
			noMinValue.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					minValueActionPerformed();
				};
			});

			minField = new JTextField(12);
			minField.setText("1");
			minField.setToolTipText("A valid integer value.");
			new JTextComponentPopup(minField);
			add(minField);
			new JTextComponentFocusListener().addEditFocusListener(minField);
			minField.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
				}
			});

			add(new JSeparator());
			add(new JLabel());
			add(minValue);
			// As with maxField, this second add moves minField next to its Minimum Value button.
			add(minField);
			add(noMinValue);
			add(new JLabel(""));
			// Selects No Minimum Value and disables minField through the listener; minField must
			// already exist here.
			noMinValue.doClick();

			cache = new JRadioButton("Sequence Value to Cache");
			noCache = new JRadioButton("No Cache");
			cache.setToolTipText("Select it if you want specific number of next sequence values to be cached");
			noCache.setToolTipText("Select it if you want don't want the values to be cached");
			ButtonGroup cacheRB = new ButtonGroup();
			cacheRB.add(cache);
			cacheRB.add(noCache);
			cache.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					cacheValueActionPerformed();
				};
			});
			noCache.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					cacheValueActionPerformed();
				};
			});

			chacheField = new JTextField(12);
			chacheField.setText("1");
			chacheField.setToolTipText("Integer value for the number of cached values");
			new JTextComponentPopup(chacheField);
			add(chacheField);
			new JTextComponentFocusListener().addEditFocusListener(chacheField);
			chacheField.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
				}
			});

			add(new JSeparator());
			add(new JLabel());
			add(cache);
			// This second add moves chacheField beside the cache button.
			add(chacheField);
			add(noCache);
			add(new JLabel(""));
			// Selects No Cache, which disables chacheField through cacheValueActionPerformed.
			noCache.doClick();

			cycle = new JRadioButton("Cycle");
			noCycle = new JRadioButton("No Cycle");
			cycle.setToolTipText("Select it when sequence reaches its maxvalue, it cycles back and start again");
			noCycle.setToolTipText(
					"Select it when sequence reaches its maxvalue, "
							+ "and you want it not to cycles back and start again");
			ButtonGroup cycleRB = new ButtonGroup();
			cycleRB.add(cycle);
			cycleRB.add(noCycle);
			cycle.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					;
				};
			});
			noCycle.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					;
				};
			});
			add(new JSeparator());
			add(new JLabel());
			add(cycle);
			add(noCycle);
			// The cycle pair has no handler logic; selecting No Cycle only sets which clause is
			// emitted later.
			noCycle.doClick();

			order = new JRadioButton("Order");
			noOrder = new JRadioButton("No Order");
			order.setToolTipText(
					"Select it when you want sequence numbers to be generated "
							+ "in the exact chronological order in which they are requested");
			noOrder.setToolTipText(
					"Select it when you want sequence numbers not to be generated "
							+ "in the exact chronological order in which they are requested");
			ButtonGroup orderRB = new ButtonGroup();
			orderRB.add(order);
			orderRB.add(noOrder);
			order.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					;
				};
			});
			noOrder.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					;
				};
			});
			add(new JSeparator());
			add(new JLabel());
			add(order);
			add(noOrder);
			// Unlike the other pairs, the default here is the positive choice, so the built query
			// contains ORDER unless the user switches it.
			order.doClick();

			JPanel buttonsPanel = new JPanel();
			JPanel buttonsPanel2 = new JPanel();
			buttonsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
			buttonsPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));

			createButton = new JButton("Create");
			cancelButton = new JButton("Cancel");
			createButton.setToolTipText("Click this to create the sequence");
			cancelButton.setToolTipText("Click this to close this box");
			buttonsPanel.add(createButton);
			buttonsPanel2.add(cancelButton);

			add(buttonsPanel);
			add(buttonsPanel2);
			createButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					connectActionPerformed();
				};
			});
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					cancelActionPerformed();
				};
			});
			// Sizes the dialog from its preferred size, 420 by 530.
			new ShowWindowAt(this, (int) getPreferredSize().getWidth(), (int) getPreferredSize().getHeight());
		} catch (Exception e) {
			new ErrorReport(e, "Exception while initializing components.");
		}
	}

	/**
	 * Fixed margins replace the dialog's own insets, so the grid starts 45 pixels below the top
	 * edge and 15 pixels in from the other three sides.
	 */
	public Insets getInsets() {
		return new Insets(45, 15, 15, 15);
	}

	/**
	 * Enables maxField only while Maximum Value is selected; a disabled field's text is ignored
	 * when the query is built.
	 */
	private void maxValueActionPerformed() {
		if (maxValue.isSelected()) {
			maxField.setEnabled(true);
		} else {
			maxField.setEnabled(false);
		}
	}

	private void minValueActionPerformed() {
		if (minValue.isSelected()) {
			minField.setEnabled(true);
		} else {
			minField.setEnabled(false);
		}
	}

	private void cacheValueActionPerformed() {
		if (cache.isSelected()) {
			chacheField.setEnabled(true);
		} else {
			chacheField.setEnabled(false);
		}
	}

	public void connectActionPerformed() {
		try {
			System.out.println("**********************************************");
			// Each later clause is appended on a new line. With the defaults the text becomes
			// "CREATE SEQUENCE SEQ_n", then INCREMENT BY 1, START WITH 1, NOMAXVALUE, NOMINVALUE,
			// NOCACHE, NOCYCLE and ORDER.
			String query = "CREATE SEQUENCE ";
			// Each check shows an error box and returns early, so no query is offered until every
			// checked field passes.
			if (sequenceNameField.getText().equals("")) {
				Toolkit.getDefaultToolkit().beep();
				JOptionPane.showMessageDialog(this, "Please ener a valid name of sequence", "Invalid sequence name",
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			query += sequenceNameField.getText();
			if (incrementByField.getText().equals("")) {
				Toolkit.getDefaultToolkit().beep();
				JOptionPane.showMessageDialog(this, "Please ener a valid number (positive number)"
						+ " for incrementing sequence value", "Invalid Increment Value!", JOptionPane.ERROR_MESSAGE);
				return;
			}
			// The parse only validates; its result is discarded and the typed text is appended as
			// it stands. parseInt accepts a leading minus sign, so "-1" passes. Text with spaces,
			// or a value beyond the int range such as "2147483648", is rejected.
			try {
				Integer.parseInt(incrementByField.getText());
			} catch (Exception e) {
				Toolkit.getDefaultToolkit().beep();
				JOptionPane.showMessageDialog(this, "Please ener a valid number (positive number)"
						+ " for incrementing sequence value", "Invalid Increment Value!", JOptionPane.ERROR_MESSAGE);
				return;
			}
			query += "\nINCREMENT BY " + incrementByField.getText();

			if (startsWithField.getText().equals("")) {
				Toolkit.getDefaultToolkit().beep();
				JOptionPane.showMessageDialog(this, "Please ener a valid number for sequence start value",
						"Invalid Start with Value!", JOptionPane.ERROR_MESSAGE);
				return;
			}
			try {
				Integer.parseInt(startsWithField.getText());
			} catch (Exception e) {
				Toolkit.getDefaultToolkit().beep();
				JOptionPane.showMessageDialog(this, "Please ener a valid number for sequence start value",
						"Invalid Start with Value!", JOptionPane.ERROR_MESSAGE);
				return;
			}
			query += "\nSTART WITH " + startsWithField.getText();

			// The max, min and cache fields are checked only when their value button is selected;
			// otherwise the matching NO clause is added and the field is never read.
			if (maxValue.isSelected()) {
				if (maxField.getText().equals("")) {
					Toolkit.getDefaultToolkit().beep();
					JOptionPane.showMessageDialog(this, "Please ener a valid number for sequence maximum value.",
							"Invalid Start with Value!", JOptionPane.ERROR_MESSAGE);
					return;
				}
				try {
					Integer.parseInt(maxField.getText());
				} catch (Exception e) {
					Toolkit.getDefaultToolkit().beep();
					JOptionPane.showMessageDialog(this, "Please ener a valid number for sequence maximum value.",
							"Invalid Start with Value!", JOptionPane.ERROR_MESSAGE);
					return;
				}
				query += "\nMAXVALUE " + maxField.getText();
			} else {
				query += "\nNOMAXVALUE ";
			}

			if (minValue.isSelected()) {
				if (minField.getText().equals("")) {
					Toolkit.getDefaultToolkit().beep();
					JOptionPane.showMessageDialog(this, "Please ener a valid number for sequence minimum value.",
							"Invalid Start with Value!", JOptionPane.ERROR_MESSAGE);
					return;
				}
				try {
					Integer.parseInt(minField.getText());
				} catch (Exception e) {
					Toolkit.getDefaultToolkit().beep();
					JOptionPane.showMessageDialog(this, "Please ener a valid number for sequence minimum value.",
							"Invalid Start with Value!", JOptionPane.ERROR_MESSAGE);
					return;
				}
				query += "\nMINVALUE " + minField.getText();
			} else {
				query += "\nNOMINVALUE ";
			}

			if (cache.isSelected()) {
				if (chacheField.getText().equals("")) {
					Toolkit.getDefaultToolkit().beep();
					JOptionPane.showMessageDialog(this, "Please ener a valid number for sequence cache value.",
							"Invalid Start with Value!", JOptionPane.ERROR_MESSAGE);
					return;
				}
				try {
					Integer.parseInt(chacheField.getText());
				} catch (Exception e) {
					Toolkit.getDefaultToolkit().beep();
					JOptionPane.showMessageDialog(this, "Please ener a valid number for sequence cache value.",
							"Invalid Start with Value!", JOptionPane.ERROR_MESSAGE);
					return;
				}
				query += "\nCACHE " + chacheField.getText();
			} else {
				query += "\nNOCACHE ";
			}

			// The cycle and order options take no value, so they need no validation.
			if (cycle.isSelected()) {
				query += "\nCYCLE";
			} else {
				query += "\nNOCYCLE";
			}

			if (order.isSelected()) {
				query += "\nORDER";
			} else {
				query += "\nNOORDER";
			}

			// The built query is shown inside a confirm dialog through TextEditorPro, and its text
			// is read back only after OK.
			TextEditorPro ted = new TextEditorPro(query);
			// On cancel the dialog stays open for further edits.
			if (JOptionPane.OK_OPTION == JOptionPane.showConfirmDialog(this, ted, "Edit and finalize the query.", JOptionPane.OK_CANCEL_OPTION)) {
				// The edited text, not the checked query, is executed, so changes the user makes
				// in the editor bypass the field checks above.
				new SequenceCreate(connection, ted.getText(), true);
				dispose();
			}
		} catch (Exception e) {
			new ErrorReport(e);
		}
	}

	/**
	 * Closes the dialog without building or running anything.
	 */
	public void cancelActionPerformed() {
		try {
			dispose();
		} catch (Exception e) {
			new ErrorReport(e);
		}
	}

	/**
	 * Executes the given sequence creation query on the connection and reports
	 * the outcome.
	 * @param connection
	 *            --- Connection to the dbms
	 * @param seqCreateQuery
	 *            --- The CREATE SEQUENCE statement to execute
	 * @param giveMessages
	 *            --- Whether to show messages for a missing connection or query
	 */
	public SequenceCreate(Connection connection, String seqCreateQuery, boolean giveMessages) {
		try {
			// Both guards return before any statement is created; giveMessages controls only
			// whether the user is told why.
			if (connection == null) {
				if (giveMessages) {
					Toolkit.getDefaultToolkit().beep();
					JOptionPane.showMessageDialog(null, "Please establish a connection to perform this operation",
							"No Connection!", JOptionPane.ERROR_MESSAGE);
				}
				return;
			}
			if (seqCreateQuery == null || seqCreateQuery.equals("")) {
				if (giveMessages) {
					Toolkit.getDefaultToolkit().beep();
					JOptionPane.showMessageDialog(this, "Invalid query for record(s) deletion.", "Invalid Query!",
							JOptionPane.ERROR_MESSAGE);
				}
				return;
			}
		} catch (Exception e) {
			new ErrorReport(e);
		}
		// A database error makes executeUpdate throw an SQLException, which lands in the catch
		// below and goes to ErrorReport rather than to the failure message.
		try {
			Statement statement = connection.createStatement();
			int result = statement.executeUpdate(seqCreateQuery);
			// For DDL most drivers return 0, which is reported as success.
			if (result == Statement.EXECUTE_FAILED) {
				JOptionPane.showMessageDialog(null, "Unable to Create Sequence.", "Sequence Creation Failed!",
						JOptionPane.ERROR_MESSAGE);
			} else {
				JOptionPane.showMessageDialog(null, "Sequence created successfully.", "Sequence Created!",
						JOptionPane.INFORMATION_MESSAGE);
			}
		} catch (Exception e) {
			new ErrorReport(e, "Exception while creating procedure");
		}
	}

	/**
	 * Demo: loads the JDBC-ODBC bridge driver by reflection, connects with the given URL and
	 * credentials, and opens the dialog on that connection.
	 */
	public static void main(String args[]) {
		try {
			String driver = "sun.jdbc.odbc.JdbcOdbcDriver";
			Class.forName(driver).newInstance();
			// create a database connection
			System.out.println("Connecting to database...");
			String jdbcUrl = "jdbc:odbc:DMSO";
			Connection connection = DriverManager.getConnection(jdbcUrl, "<user>", "<password>");
			new SequenceCreate(connection);
		} catch (Exception e) {
			new ErrorReport(e);
		}
	}
}
