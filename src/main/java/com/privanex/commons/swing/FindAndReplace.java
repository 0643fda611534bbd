/*
 * Find and Replace dialog for either a text component or a table. Each action checks the table
 * field first to choose between the cell path and the text path. The search itself is delegated to
 * FindAndFindNext.indexOf and FindAndFindNext.findInTable; this class then selects the match or
 * writes the new text back. Replace ends by running Find Next, so the following match is ready for
 * the next Replace. Replace All rebuilds each text in one pass, adds matches to a shared counter
 * and shows the total in the status line. The getFindAndReplaceMenu methods return a Ctrl+H menu
 * item that opens a new dialog on a given component.
 */
package com.privanex.commons.swing;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

/**
 * <p> Search for the occurences of any String and
 *     replace it with another String in
 *     a javax.swing.text.JTextComponent. Supposed to work with
 *     all subclasses of <code>JTextComponent</code>, and with the cells of a <code>JTable</code>.
 * </p>
 */

public class FindAndReplace extends JDialog
{
    JPanel centerPanel;

    private JLabel findWhat;

    private JTextField findField;

    private JLabel replaceWith;

    private JTextField replace;

    /**
     * Read by every search; ticked by default, so searches are case-sensitive until the user
     * clears it.
     */
    private JCheckBox matchCase;

    private JCheckBox matchWholeWord;
    
    /**
     * Read only on the text-component path of Find Next; table searches and the Replace actions
     * always search forward.
     */
    private JCheckBox findUp;

    JPanel eastPanel;

    private JButton findButton;

    private JButton findNextButton;

    private JButton replaceButton;

    private JButton replaceAllButton;

    private JButton closeButton;

    /**
     * Read-only line at the bottom that reports the last match position or the Replace All total.
     */
    JTextField statusBar;

    /**
     * Target in text mode; table is null then, and every action checks table before using this
     * field.
     */
    JTextComponent textComponent;

    /**
     * Target in table mode; when it is non-null, every action takes the cell path and
     * textComponent is not read.
     */
    JTable table;

    private JMenuItem replaceMenuItem;

    /**
     * Text pane created by main for the standalone demo.
     */
    public static JTextPane t;

    public FindAndReplace()
    {
    }

    public FindAndReplace(JTextComponent textComponent)
    {
        this(textComponent, null);
    }

    /**
     * Opens the same dialog on a table: Find Next selects the next cell holding the string,
     * Replace and Replace All change the cells' text.
     */
    public FindAndReplace(JTable table)
    {
        this(null, table);
    }

    /**
     * Builds the form, pre-fills the search text, shows the dialog and then moves it over the
     * owner's bottom-right corner; whichever of the two targets is non-null is the owner.
     */
    private FindAndReplace(JTextComponent textComponent, JTable table)
    {
        super.setTitle("Find and Replace");

        this.textComponent = textComponent;

        this.table = table;

        getContentPane().setLayout(new BorderLayout(10, 4));

        setAlwaysOnTop(true);

        new LAndF(this, LAndF.THEME_WINDOWS);

        centerPanel = new JPanel();

        // Seven rows: two labels, two fields and three check boxes, in the order they are added
        // below.
        centerPanel.setLayout(new GridLayout(7, 1, 3, 3));

        findWhat = new JLabel("Find what");

        centerPanel.add(findWhat);

        findField = new JTextField(20);

        centerPanel.add(findField);

        // Pre-fills the search text from the current selection, or from the clipboard when nothing
        // is selected. On a table the field starts empty.
        if (table != null)
        {
            findField.setText("");
        }
        else if (textComponent.getSelectedText() == null || textComponent.getSelectedText().isEmpty())
        {
            findField.paste();
        }
        else
        {
            findField.setText(textComponent.getSelectedText());
        }

        // Selects the whole pre-filled text with the caret at its end, so typing replaces it at
        // once.
        findField.setCaretPosition(findField.getText().length());

        findField.setSelectionStart(0);

        findField.setSelectionEnd(findField.getText().length());

        // Enter in the find field acts like Find Next.
        findField.addActionListener(new ActionListener()
                                    {
                                        public void actionPerformed(ActionEvent evt)
                                        {
                                            findNextButtonAction();
                                        }
                                    });

        replaceWith = new JLabel("Replace with  ");

        centerPanel.add(replaceWith);

        replace = new JTextField(20);

        centerPanel.add(replace);

        // Enter in the replace field acts like Replace.
        replace.addActionListener(new ActionListener()
                                  {
                                      public void actionPerformed(ActionEvent evt)
                                      {
                                          replaceButtonAction();
                                      }
                                  });

        matchCase = new JCheckBox("Match Case");

        matchCase.setSelected(true);

        centerPanel.add(matchCase);

        matchWholeWord = new JCheckBox("Match Whole Word");

        matchWholeWord.setSelected(false);

        centerPanel.add(matchWholeWord);

        findUp = new JCheckBox("Search Up");

        centerPanel.add(findUp);

        getContentPane().add(centerPanel, BorderLayout.CENTER);

        eastPanel = new JPanel();

        // Five rows for four buttons, so the last cell stays empty.
        eastPanel.setLayout(new GridLayout(5, 1, 3, 3));

        findNextButton = new JButton("Find Next (F3) ");

        eastPanel.add(findNextButton);

        replaceButton = new JButton("Replace");

        eastPanel.add(replaceButton);

        replaceAllButton = new JButton("Replace All");

        eastPanel.add(replaceAllButton);

        closeButton = new JButton("Close");

        eastPanel.add(closeButton);

        findNextButton.addActionListener(new ActionListener()
                                         {
                                             public void actionPerformed(ActionEvent evt)
                                             {
                                                 findNextButtonAction();
                                             }
                                         });

        replaceButton.addActionListener(new ActionListener()
                                        {
                                            public void actionPerformed(ActionEvent evt)
                                            {
                                                replaceButtonAction();
                                            }
                                        });

        replaceAllButton.addActionListener(new ActionListener()
                                           {
                                               public void actionPerformed(ActionEvent evt)
                                               {
                                                   replaceAllButtonAction();
                                               }
                                           });

        // Close only disposes the dialog; changes already made to the text or table stay.
        closeButton.addActionListener(new ActionListener()
                                      {
                                          public void actionPerformed(ActionEvent evt)
                                          {
                                              dispose();
                                          }
                                      });

        getContentPane().add(eastPanel, BorderLayout.EAST);

        statusBar = new JTextField();

        statusBar.setEditable(false);

        statusBar.setText("Total number of replacements: ");

        getContentPane().add(statusBar, BorderLayout.SOUTH);


        setResizable(false);

        // Fixed size, which the bounds computation below reads back through getWidth and
        // getHeight.
        setSize(430, 240);

        setVisible(true);

        // Aligns the dialog's bottom-right corner with the owner's, using the owner's bounds in
        // its parent's coordinates; e.g. an owner at (10, 20) sized 800 by 600 puts the 430 by 240
        // dialog at (380, 380).
        JComponent owner = table != null ? table : textComponent;
        setBounds(owner.getX() + owner.getWidth() - (getWidth()),
        		  owner.getY() + owner.getHeight() - (getHeight()),
                  getWidth(), getHeight());
     
    }

    /**
     * Replaces the search text and selects all of it, as the constructor does for the pre-filled
     * text.
     */
    public void setTextInFindField(String text)
    {
      findField.setText(text);
      findField.setCaretPosition(findField.getText().length());
      findField.setSelectionStart(0);
      findField.setSelectionEnd(findField.getText().length());
    }
    
    /**
     * Forward search from the caret, or with Search Up backward from the selection's start; case
     * counts only when Match Case is ticked. Selecting a match leaves the caret at its end, so
     * repeated calls walk through the matches. Example: in "abab", searching "ab" selects 0,
     * then 2, then reports not found. An empty search string matches at the caret itself.
     */
    private void findNextButtonAction()
    {
        // Table mode hands the whole search to findInTable, which selects the matching cell; the
        // status line reads the row and column back from that selection.
        if (table != null)
        {
            if (FindAndFindNext.findInTable(table, findField.getText(), matchCase.isSelected()))
            {
                statusBar.setText(" String \" " + findField.getText() + "\" found at row " + table.getSelectedRow() + ", column " + table.getSelectedColumn());
            }
            else
            {
                JOptionPane.showMessageDialog(null, "String not found");
            }
            return;
        }
        try
        {
            String findString = findField.getText();

            int ind = FindAndFindNext.indexOf(textComponent.getText(), findString,
                    findUp.isSelected() ? textComponent.getSelectionStart() : textComponent.getCaretPosition(),
                    findUp.isSelected(), matchCase.isSelected());

            statusBar.setText(" String \" " + findString + "\" found at caret position " + ind);

            // setCaretPosition throws IllegalArgumentException for a negative or past-the-end
            // index, which the catch reports as not found; it also collapses any old selection
            // before the new range is set.
            textComponent.setCaretPosition(ind);

            textComponent.setSelectionStart(ind);

            textComponent.setSelectionEnd(ind + findString.length());
        }
        catch (IllegalArgumentException e)
        {
            JOptionPane.showMessageDialog(null, "String not found");
        }
        catch (NullPointerException e)
        {
        }
    }

    /**
     * Replace the selected occurrence of the find string, or else the next one after the caret, in
     * the destination text component with the string in the replace field.
     */
    private void replaceButtonAction()
    {
        if (table != null)
        {
            replaceInCell();
            return;
        }
        // Replaces the match at the selection's start, or the next one after it, then selects the
        // next match after the inserted text; an empty find string matches nothing. Example: in
        // "a-a" with the caret at 0, find "a", replace "bb" gives "bb-a" and then selects index 3.
        try
        {
            repaint();

            String findString = findField.getText();

            // An empty find string is forced to -1, so setCaretPosition below throws and the catch
            // reports not found instead of inserting text at the caret.
            int ind = findString.isEmpty() ? -1 : FindAndFindNext.indexOf(textComponent.getText(), findString, textComponent.getSelectionStart(), false, matchCase.isSelected());

            textComponent.setCaretPosition(ind);

            textComponent.setSelectionStart(ind);

            textComponent.setSelectionEnd(ind + findString.length());

            System.out.println("String " + findString + " found at " + ind);

            String replaceString = replace.getText();

            textComponent.getSelectedText();

            // replaceSelection overwrites exactly the range selected above, from ind to ind +
            // findString.length().
            textComponent.replaceSelection(replaceString);

            statusBar.setText("  String \"" + findString + "\"  found at caret position " + ind + " and is replaced with \"" + replaceString + " \"");
        }
        catch (IllegalArgumentException e)
        {
            JOptionPane.showMessageDialog(null, "String not found");
        }
        catch (NullPointerException e)
        {
        }

        // Runs even when the catch above fired, so a failed Replace also performs a Find Next.
        findNextButtonAction();
    }

    /**
     * Table form of Replace: replaces the first occurrence in the first cell, row by row, that
     * holds the find string, and selects that cell.
     */
    private void replaceInCell()
    {
        String findString = findField.getText();

        // Cleared first so the row and column read back below can only come from the cell that
        // findInTable selects.
        table.clearSelection();

        if (!FindAndFindNext.findInTable(table, findString, matchCase.isSelected()))
        {
            JOptionPane.showMessageDialog(null, "String not found");
            return;
        }

        int row = table.getSelectedRow(), column = table.getSelectedColumn();

        // The cell is searched as its toString() text and written back as a String, whatever its
        // original type.
        String value = table.getValueAt(row, column).toString();

        // The search starts at offset 0, so only the first occurrence in the cell is replaced.
        int ind = FindAndFindNext.indexOf(value, findString, 0, false, matchCase.isSelected());

        // Splices the replacement over the match; e.g. value "a-a", find "a", replace "bb" stores
        // "bb-a".
        table.setValueAt(value.substring(0, ind) + replace.getText() + value.substring(ind + findString.length()), row, column);

        statusBar.setText("  String \"" + findString + "\"  found at row " + row + ", column " + column + " and is replaced with \"" + replace.getText() + " \"");
    }

    /**
     * Replaces every occurrence of the find string, in the text or in every cell of the table,
     * and shows how many were replaced.
     */
    private void replaceAllButtonAction()
    {
        // One-element array so replaceAll can add to a single counter shared across all cells.
        int[] count = {0};

        if (table != null)
        {
            for (int row = 0; row < table.getRowCount(); row++)
            {
                for (int column = 0; column < table.getColumnCount(); column++)
                {
                    Object value = table.getValueAt(row, column);

                    // Only cells whose count grew are written back; unmatched cells keep their
                    // original objects, and null cells are skipped.
                    int before = count[0];

                    String text = value == null ? null : replaceAll(value.toString(), count);

                    if (count[0] > before)
                    {
                        table.setValueAt(text, row, column);
                    }
                }
            }
        }
        else
        {
            // The whole text is rebuilt once and set only if something matched, so the component
            // is left untouched otherwise.
            String text = replaceAll(textComponent.getText(), count);

            if (count[0] > 0)
            {
                textComponent.setText(text);
            }
        }

        statusBar.setText("Total number of replacements: " + count[0]);
    }

    /**
     * The text with every occurrence of the find string replaced; count[0] grows by their number.
     */
    private String replaceAll(String text, int[] count)
    {
        String findString = findField.getText();

        StringBuilder replaced = new StringBuilder();

        int from = 0;

        // Non-overlapping scan: each search resumes just past the previous match. An empty find
        // string ends the loop at once, so the text comes back unchanged and nothing is counted.
        // Example: "aaa", find "aa", replace "b" gives "ba" with one replacement.
        for (int ind = FindAndFindNext.indexOf(text, findString, 0, false, matchCase.isSelected()); ind >= 0 && findString.length() > 0;
             ind = FindAndFindNext.indexOf(text, findString, from, false, matchCase.isSelected()))
        {
            // Copies the untouched text between the previous match and this one, then the
            // replacement.
            replaced.append(text, from, ind).append(replace.getText());

            from = ind + findString.length();

            count[0]++;
        }

        // Appends the tail after the last match, or the whole text when nothing matched.
        return replaced.append(text.substring(from)).toString();
    }

    /**
     * @return Insets
     */
    public Insets getInsets()
    {
        // The dialog's contents are laid out inside these fixed margins: 45 at the top and 10 on
        // the other sides.
        return new Insets(45, 10, 10, 10);
    }

    /**
     * Each call builds a new menu item and stores it in replaceMenuItem; every click on it opens a
     * fresh dialog on the given text component.
     */
    public JMenuItem getFindAndReplaceMenu(final JTextComponent textComponent)
    {
        initReplaceMenu();

        replaceMenuItem.addActionListener(new ActionListener()
                                              {
                                                  public void actionPerformed(ActionEvent evt)
                                                  {
                                                      new FindAndReplace(textComponent);
                                                  }
                                              });

        return replaceMenuItem;
    }

    /**
     * Same as above, except every click opens a dialog in table mode.
     */
    public JMenuItem getFindAndReplaceMenu(final JTable table)
    {
        initReplaceMenu();

        replaceMenuItem.addActionListener(new ActionListener()
                                         {
                                             public void actionPerformed(ActionEvent evt)
                                             {
                                                 new FindAndReplace(table);
                                             }
                                         });

        return replaceMenuItem;
    }

    private void initReplaceMenu()
    {
        replaceMenuItem = new JMenuItem();
        // Ctrl+H triggers the item from the keyboard; the mnemonic is F.
        replaceMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK));
        replaceMenuItem.setText("Replace Text");
        replaceMenuItem.setToolTipText("Search for a string");
        replaceMenuItem.setMnemonic('F');
    }

    public static void main(String[] args)
    {
        // Demo: a frame holding a text pane, with the dialog opened on it.
        t = new JTextPane();

        JFrame application = new JFrame();

        application.getContentPane().add(t, BorderLayout.CENTER);

        new ShowWindowAt(application, 1);

        new FindAndReplace(t);
    }
}
