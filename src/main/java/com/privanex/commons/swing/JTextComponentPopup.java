/*
 * Provides one context menu with undo, redo, cut, copy, paste, delete, select-all and an advanced
 * submenu, wired to either a text component or a table depending on which constructor runs. Each
 * constructor first builds the items in setupUI, then fills the advanced submenu with save/open
 * items and find and replace entries, then attaches one action listener to every item and a mouse
 * listener that shows the menu on the platform popup trigger. Text actions go straight to the text
 * component's clipboard and selection methods. Table actions move cell blocks as tab- and
 * newline-separated text through a scratch text area that reaches the system clipboard.
 */
package com.privanex.commons.swing;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.table.TableColumnModel;
import javax.swing.text.JTextComponent;

/**
 * Popup menu offering undo, redo, cut, copy, paste, delete, select all and an advanced submenu for
 * either a text component or a table. The popup opens on mouse press or release, whichever is the
 * platform popup trigger.
 */
public class JTextComponentPopup extends JPopupMenu
{
	/**
	 * Set only by the text-component constructor; stays null in a table popup.
	 */
	JTextComponent textComponent;

	/**
	 * Set only by the table constructor; stays null in a text popup.
	 */
	JTable table;
	private JMenuItem undoMenuItem;
	private JMenuItem repeatMenuItem;
	private JMenuItem cutMenuItem;
	private JMenuItem copyMenuItem;
	private JMenuItem pasteMenuItem;
	private JMenuItem deleteMenuItem;
	private JMenuItem selectAllMenuItem;
	/**
	 * Created in setupUI, so it cannot be used before that call; both constructors add their
	 * save/open and find entries to it afterwards.
	 */
	private JMenu advanceMenuItem;

	protected UndoableEditListener undoHandler = new UndoHandler();

	/**
	 * Created only by the text constructor; doUndo relies on it and absorbs the failure when it is
	 * null.
	 */
	protected UndoRedoManager undoManager;

	public JTextComponentPopup(JTextComponent textComponent)
	{
		try
		{
			this.textComponent = textComponent;

			// setupUI must run first because it creates every item and the submenu used below;
			// without it the NullPointerException would land in the outer catch and leave the
			// popup unattached.
			setupUI();

			ToolBarFileSaveOpen fsotb = new ToolBarFileSaveOpen(textComponent);
			JMenuItem[] soMenus = fsotb.getMenusItems();
			for (int i = 0; i < soMenus.length; i++)
			{
				advanceMenuItem.add(soMenus[i]);
			}

			advanceMenuItem.addSeparator();
			advanceMenuItem.add((new FindAndFindNext()).getFindAndFindNextMenu(textComponent));
			advanceMenuItem.add((new FindAndReplace()).getFindAndReplaceMenu(textComponent));

			// Undo wiring has its own guard, so an IncompatibleClassChangeError here skips only
			// undo support while the handler and mouse listener below are still attached.
			try
			{
				textComponent.getDocument().addUndoableEditListener(undoHandler);
				undoManager = new UndoRedoManager(textComponent);
				if (undoManager.canUndo())
				{
					undoMenuItem.setEnabled(true);
				}
				if (undoManager.canRedo())
				{
					repeatMenuItem.setEnabled(true);
				}
			}
			catch (IncompatibleClassChangeError icce)
			{
			}

			// Add Main Handler
			TextComponentHandler popHandler = new TextComponentHandler();
			undoMenuItem.addActionListener(popHandler);
			repeatMenuItem.addActionListener(popHandler);
			cutMenuItem.addActionListener(popHandler);
			copyMenuItem.addActionListener(popHandler);
			pasteMenuItem.addActionListener(popHandler);
			deleteMenuItem.addActionListener(popHandler);
			selectAllMenuItem.addActionListener(popHandler);
			// Both press and release are checked because platforms differ on which of them reports
			// isPopupTrigger as true.
			textComponent.addMouseListener(new MouseAdapter()
			{
				public void mousePressed(MouseEvent e)
				{
					checkForTriggerEvent(e);
				}

				public void mouseReleased(MouseEvent e)
				{
					checkForTriggerEvent(e);
				}

				public void checkForTriggerEvent(MouseEvent e)
				{
					if (e.isPopupTrigger())
					{
						firePopup(e);
					}

				}
			});

		}
		catch (Exception e1)
		{
			// Any exception during setup is reported, and the steps after it are skipped, so the
			// popup may end up without its listeners.
			new ErrorReport(e1, "Exception while setting up text component popup listener");
		}
	}

	public JTextComponentPopup(JTable table)
	{
		try
		{
			this.table = table;

			// Same order as the text constructor (items, then advanced submenu, then listeners),
			// but no undo manager is created for a table.
			setupUI();

			ToolBarFileSaveOpen fsotb = new ToolBarFileSaveOpen(table);
			JMenuItem[] soMenus = fsotb.getMenusItems();
			for (int i = 0; i < soMenus.length; i++)
			{
				advanceMenuItem.add(soMenus[i]);
			}

			advanceMenuItem.addSeparator();
			advanceMenuItem.add((new FindAndFindNext()).getFindAndFindNextMenu(table));
			advanceMenuItem.add((new FindAndReplace()).getFindAndReplaceMenu(table));

			// Add Main Handler
			TableHandler tableHandler = new TableHandler(table);
			// One TableHandler instance serves every item and tells them apart by event source.
			undoMenuItem.addActionListener(tableHandler);
			repeatMenuItem.addActionListener(tableHandler);
			cutMenuItem.addActionListener(tableHandler);
			copyMenuItem.addActionListener(tableHandler);
			pasteMenuItem.addActionListener(tableHandler);
			deleteMenuItem.addActionListener(tableHandler);
			selectAllMenuItem.addActionListener(tableHandler);
			table.addMouseListener(new MouseAdapter()
			{
				public void mousePressed(MouseEvent e)
				{
					checkForTriggerEvent(e);
				}

				public void mouseReleased(MouseEvent e)
				{
					checkForTriggerEvent(e);
				}

				public void checkForTriggerEvent(MouseEvent e)
				{
					if (e.isPopupTrigger())
					{
						firePopup(e);
					}

				}
			});
		}
		catch (Exception e)
		{
			new ErrorReport(e, "Exception while setting up text component popup listener");
		}
	}

	/**
	 * Adds the items in display order, with separators between the undo group, the clipboard
	 * group, delete, select-all and the advanced submenu. Labels, tooltips and mnemonics are set
	 * after adding, which leaves that order unchanged. A failure is reported rather than thrown,
	 * so fields created after it stay null.
	 */
	private void setupUI()
	{
		try
		{
			undoMenuItem = new JMenuItem();
			repeatMenuItem = new JMenuItem();
			cutMenuItem = new JMenuItem();
			copyMenuItem = new JMenuItem();
			pasteMenuItem = new JMenuItem();
			deleteMenuItem = new JMenuItem();
			selectAllMenuItem = new JMenuItem();
			advanceMenuItem = new JMenu();

			add(undoMenuItem);
			add(repeatMenuItem);
			addSeparator();
			add(cutMenuItem);
			add(copyMenuItem);
			add(pasteMenuItem);
			addSeparator();
			add(deleteMenuItem);
			addSeparator();
			add(selectAllMenuItem);
			addSeparator();
			add(advanceMenuItem);

			undoMenuItem.setText("Undo");
			repeatMenuItem.setText("Redo");
			cutMenuItem.setText("Cut");
			copyMenuItem.setText("Copy");
			pasteMenuItem.setText("Paste");
			deleteMenuItem.setText("Delete        Del");
			selectAllMenuItem.setText("Select All   Ctrl+A");
			advanceMenuItem.setText("Advance Options");

			undoMenuItem.setToolTipText("Undo the laset performed action");
			repeatMenuItem.setToolTipText("Repeat / Redo the last performed action.");
			cutMenuItem.setToolTipText("Cut the selected text");
			copyMenuItem.setToolTipText("Copy the selected text");
			pasteMenuItem.setToolTipText("Paste the selected text to the current cursor location");
			deleteMenuItem.setToolTipText("Delete the selected text");
			selectAllMenuItem.setToolTipText("Select All the text in the selected file");

			undoMenuItem.setMnemonic('U');
			repeatMenuItem.setMnemonic('R');
			cutMenuItem.setMnemonic('t');
			copyMenuItem.setMnemonic('C');
			pasteMenuItem.setMnemonic('P');
			deleteMenuItem.setMnemonic('D');
			selectAllMenuItem.setMnemonic('S');
			advanceMenuItem.setMnemonic('o');
		}
		catch (Exception e)
		{
			new ErrorReport(e, "Exception while setting up text component popup listener");
		}
	}

	/**
	 * Dispatches on the identity of the clicked item; the checks are independent ifs, but each
	 * item matches only one of them.
	 */
	class TextComponentHandler implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			// repeatMenuItem is the Redo item, so it calls doUndo with false.
			if (e.getSource() == repeatMenuItem)
			{
				doUndo(false);
			}

			if (e.getSource() == undoMenuItem)
			{
				doUndo(true);
			}

			if (e.getSource() == cutMenuItem)
			{
				textComponent.cut();
			}
			if (e.getSource() == copyMenuItem)
			{
				textComponent.copy();
			}
			if (e.getSource() == pasteMenuItem)
			{
				textComponent.paste();
			}
			if (e.getSource() == selectAllMenuItem)
			{
				textComponent.selectAll();
			}
			if (e.getSource() == deleteMenuItem)
			{
				textComponent.getSelectedText();
				// Replacing the selection with an empty string removes the selected text; with no
				// selection it inserts nothing.
				textComponent.replaceSelection("");
			}
		}
	}

	/**
	 * Moves rectangular blocks of cells to and from the system clipboard as text, with cells
	 * separated by tabs and rows by newlines.
	 */
	class TableHandler implements ActionListener
	{
		JTable table;
		/**
		 * Scratch text area whose copy and paste methods carry the block text to and from the
		 * system clipboard.
		 */
		JTextArea tempText = new JTextArea();

		TableHandler(JTable table)
		{
			this.table = table;
			JFrame frame = new JFrame();
			frame.getContentPane().setLayout(new GridLayout(1, 1));
			frame.add(tempText);
		}

		public void actionPerformed(ActionEvent e)
		{
			if (e.getSource() == repeatMenuItem)
			{
				// Redo is not handled
			}

			if (e.getSource() == undoMenuItem)
			{
				// Undo is not handled
			}

			if (e.getSource() == cutMenuItem)
			{
				tempText.setText("");
				// The block runs from the first selected row for getSelectedRowCount rows, and
				// likewise for columns, so the selection is treated as contiguous. With nothing
				// selected the first index is -1 and the count 0, so the loop does not run.
				// Example: rows 1-2 and columns 0-1 holding a, b, c, d give a\tb\nc\td, with no
				// trailing tab or newline.
				for (int i = table.getSelectedRow(); i < table.getSelectedRow() + table.getSelectedRowCount(); i++)
				{
					for (int j = table.getSelectedColumn(); j < table.getSelectedColumn() + table.getSelectedColumnCount(); j++)
					{
						Object vij = table.getValueAt(i, j);
						String cellText = (vij == null) ? "" : vij.toString();
						if (j == (table.getSelectedColumn() + table.getSelectedColumnCount() - 1))
						{
							tempText.append(cellText);
						}
						else
						{
							tempText.append(cellText + "\t");
						}
						// Each cell is read before it is cleared, so the clipboard keeps the old
						// values while the cells become empty strings.
						table.setValueAt("", i, j);
					}
					if (i != (table.getSelectedRow() + table.getSelectedRowCount() - 1))
					{
						tempText.append("\n");
					}
				}
				// Selecting all of tempText before copy is what puts the whole block on the
				// clipboard.
				tempText.selectAll();
				tempText.copy();
			}
			// Same traversal and text layout as cut, but the cells keep their values.
			if (e.getSource() == copyMenuItem)
			{
				tempText.setText("");
				for (int i = table.getSelectedRow(); i < table.getSelectedRow() + table.getSelectedRowCount(); i++)
				{
					for (int j = table.getSelectedColumn(); j < table.getSelectedColumn() + table.getSelectedColumnCount(); j++)
					{
						Object vij = table.getValueAt(i, j);
						String cellText = (vij == null) ? "" : vij.toString();
						if (j == (table.getSelectedColumn() + table.getSelectedColumnCount() - 1))
						{
							tempText.append(cellText);
						}
						else
						{
							tempText.append(cellText + "\t");
						}
					}
					if (i != (table.getSelectedRow() + table.getSelectedRowCount() - 1))
					{
						tempText.append("\n");
					}
				}
				tempText.selectAll();
				tempText.copy();
			}
			if (e.getSource() == pasteMenuItem)
			{
				// Clearing first makes the paste replace, not extend, text left from an earlier
				// action.
				tempText.setText("");
				tempText.paste();
				int originR = table.getSelectedRow();

				int originC = table.getSelectedColumn();

				// The block is laid out from the anchor cell, the first selected row and column.
				// String.split drops trailing empty pieces, so a final newline adds no empty row.
				// Example: x\ty\nz pasted with (2, 1) selected sets (2, 1) to x, (2, 2) to y and
				// (3, 1) to z.
				String[] rows = tempText.getText().split("\n");
				for (int i = 0; i < rows.length; i++)
				{
					String[] cell = rows[i].split("\t");
					for (int j = 0; j < cell.length; j++)
					{
						// A write outside the table either fails the bound test or throws and is
						// caught, so an oversized block, or one pasted with no selection, is
						// clipped instead of stopping the paste.
						try
						{
							if ((originR + i <= table.getRowCount()) && (originC + j <= table.getColumnCount()))
							{
								table.setValueAt(cell[j], originR + i, originC + j);
							}
						}
						catch (Exception e1)
						{
						}
					}
				}
			}
			if (e.getSource() == selectAllMenuItem)
			{
				table.selectAll();
			}
			if (e.getSource() == deleteMenuItem)
			{
				// Clears the selected block to empty strings using the same contiguous-range rule
				// as cut.
				for (int i = table.getSelectedRow(); i < table.getSelectedRow() + table.getSelectedRowCount(); i++)
				{
					for (int j = table.getSelectedColumn(); j < table.getSelectedColumn() + table.getSelectedColumnCount(); j++)
					{
						table.setValueAt("", i, j);
					}
				}
			}
		}
	}

	/**
	 * true undoes and false redoes. Any exception from the manager, including the
	 * NullPointerException when undo setup failed and undoManager stayed null, is ignored, so
	 * updateUndoButtons is still reached.
	 */
	private void doUndo(boolean isUndo)
	{
		if (isUndo)
		{
			try
			{
				undoManager.undo();
			}
			catch (Exception e)
			{
			}
		}
		else
		{
			try
			{
				undoManager.redo();
			}
			catch (Exception e)
			{
			}
		}
		updateUndoButtons();
	}

	private UndoAction undoAction = new UndoAction();
	private RedoAction redoAction = new RedoAction();

	class UndoHandler implements UndoableEditListener
	{
		public void undoableEditHappened(UndoableEditEvent e)
		{
		}
	}

	/**
	 * Starts disabled; firing it refreshes its own state and then redoAction's.
	 */
	class UndoAction extends AbstractAction
	{
		public UndoAction()
		{
			super("Undo");
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent e)
		{
			update();
			redoAction.update();
		}

		protected void update()
		{
		}
	}

	class RedoAction extends AbstractAction
	{
		public RedoAction()
		{
			super("Redo");
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent e)
		{
		}

		protected void update()
		{
		}
	}

	protected void updateUndoButtons()
	{
	}

	/**
	 * Shows the menu at the event point, which is relative to the event's source component, the
	 * frame of reference show expects.
	 */
	public void firePopup(MouseEvent e)
	{
		show(e.getComponent(), e.getX(), e.getY());
	}

	/**
	 * Demo that puts a text pane and a table side by side in one frame and attaches a popup to
	 * each.
	 */
	public static void main(String args[])
	{
		JFrame frame = new JFrame();
		frame.getContentPane().setLayout(new GridLayout(1, 3, 5, 5));

		//JTextPane is a sub of JTextComponent
		JTextPane p = new JTextPane();
		p.setText("This is the text that is in text component");

		ModifiedTableModel tableModel = new ModifiedTableModel();
		JTable table = new JTable(tableModel);
		table.setBackground(Color.white);

		table.setRowSelectionAllowed(true);
		table.setRowHeight(30);
		table.sizeColumnsToFit(false);
		table.setAutoCreateColumnsFromModel(true);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.setAutoCreateColumnsFromModel(true);
		TableColumnModel table_column_model = table.getColumnModel();
		table_column_model.setColumnSelectionAllowed(true);
		// The table is rebuilt with the same model and the configured column model; this second
		// table is the one the frame shows and the popup serves.
		table = new JTable(tableModel, table_column_model);

		tableModel.addColumn(new String("Catalog"));
		tableModel.addColumn(new String("Schema"));
		tableModel.addColumn(new String("Table Name"));
		tableModel.addColumn(new String("Column Name"));
		tableModel.addRow(new Object[]
		{ "Database Identifier Quote String", "ROW1COL2", "ROW1COL3" });
		tableModel.addRow(new Object[]
		{ "Database JDBC Major Version", "ROW2COL2", "ROW2COL3" });
		tableModel.addRow(new Object[]
		{ "Database JDBC Minor Version", "ROW3COL2", "ROW3COL3" });
		tableModel.addRow(new Object[]
		{ "Database Max Binary Literal Length", "ROW4COL2", "ROW4COL3" });

		frame.getContentPane().add(p);
		frame.getContentPane().add(table);

		new JTextComponentPopup(p);

		new JTextComponentPopup(table);

		new ShowWindowAt(frame, 300, 300);

	}

}
