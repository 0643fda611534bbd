/*
 * Builds a non-resizable dialog with a description label on top, a read-only wrapping text area
 * and a 0 to 100 progress bar in the middle, and a Close button at the bottom. The labels, text
 * area, progress bar and button are static fields, so callers such as main reach the most recently
 * built dialog through the class, not the instance. The constructor hands the dialog to
 * ShowWindowAt only after every component is added.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.swing.LAndF;
import com.privanex.commons.swing.ShowWindowAt;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class QueryProcessDialog extends JDialog {
    /**
     * Static, so each new dialog replaces these references; code that updates them after building
     * a second dialog changes the newer one, not the first.
     */
    public static JLabel descriptionLabel, progressLabel;
    public static JTextArea processText;
    public static JProgressBar progressBar;
    JPanel centerPanel, southPanel;
    public static JButton cancelButton;

    public QueryProcessDialog(String title) {
        /* Check if the title is not specified or is specified as emtpy String, give a
         * default title.
         */
        if (title == null || title.equals("")) {
            // A null or empty title falls back to this default, so the dialog never shows a blank
            // title.
            setTitle("Executing query.");
        } else {
            setTitle(title);
        }
        System.out.println("====================================");
        System.out.println("Inside of QueryProcessDialog.");
        System.out.println();
        System.out.println();
        getContentPane().setLayout(new BorderLayout(4, 5));
        setResizable(false);

        descriptionLabel = new JLabel("An exception has occured. Here is the detailed report:");
        getContentPane().add(descriptionLabel, BorderLayout.NORTH);

        //Center panel....
        centerPanel = new JPanel();
        centerPanel.setLayout(new BorderLayout(3, 3));

        progressLabel = new JLabel();
        progressLabel.setText("Progress Details");

        centerPanel.add(progressLabel, BorderLayout.NORTH);
        processText = new JTextArea();
        processText.setEditable(false);
        processText.setLineWrap(true);
        processText.setWrapStyleWord(true);
        processText.setFont(new Font("Verdana", Font.PLAIN, 12));
        processText.setMargin(new Insets(4, 4, 4, 4));
        // Keeps the view at the start of the text rather than wherever the caret was left.
        processText.setCaretPosition(0);

        //Initialize the progress bar.
        progressBar = new JProgressBar();
        progressBar.setMinimum(0);
        progressBar.setMaximum(100);
        progressBar.setPreferredSize(new Dimension(100, 20));

        centerPanel.add(progressBar, BorderLayout.SOUTH);
        centerPanel.add(new JScrollPane(processText), BorderLayout.CENTER);

        add(centerPanel, BorderLayout.CENTER);

        southPanel = new JPanel();
        southPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 3, 3));

        cancelButton = new JButton("Close");
        southPanel.add(cancelButton);
        southPanel.add(cancelButton);

        cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                closeAction();
            }
        });
        getContentPane().add(southPanel, java.awt.BorderLayout.SOUTH);

        // Comes after all components are added, so ShowWindowAt receives the finished dialog with
        // the values 500 and 300.
        new ShowWindowAt(this, 500, 300);

        System.gc();
        repaint();

    }

    /** Calls when close button is pressed.
     */
    public void closeAction() {
        // Hides without disposing, so the dialog and its static components remain and a later
        // setVisible(true) shows the same contents again.
        setVisible(false);
        System.gc();
        repaint();
    }

    /**
     * Layout uses these fixed margins (35 top, 15 left, 15 bottom, 20 right) in place of the
     * window's own insets.
     */
    public Insets getInsets() {
        return new Insets(35, 15, 15, 20);
    }

    /**
     * Demo: the static fields are set after construction, so the label reads "Succeeded: 0,
     * Failed: 0" and the bar stands at 10 of 100.
     */
    public static void main(String args[]) {
        int succeeded = 0, failed = 0;
        QueryProcessDialog qpd = new QueryProcessDialog("Executing updates...");
        descriptionLabel.setText("Updating fields...");
        new LAndF(qpd, LAndF.THEME_WINDOWS);

        progressBar.setValue(10);
        progressLabel.setText("Succeeded: " + succeeded + ",  Failed: " + failed);
    }
}
