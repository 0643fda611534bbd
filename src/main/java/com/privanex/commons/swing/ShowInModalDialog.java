/*
 * Shows a component in a modal dialog, centred in a border layout with 5-pixel gaps, optionally
 * with a Close button beneath it that disposes the dialog. The constructors that take
 * addCloseButton set up and size the dialog itself. The two- and four-argument forms instead
 * construct a second dialog with the button enabled.
 */
package com.privanex.commons.swing;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class ShowInModalDialog extends JDialog{
    /**
     * Leaves the dialog with no title, content or size.
     */
    public ShowInModalDialog(){}
    public ShowInModalDialog(JComponent component, String title)
    {
        // The work happens in a separate instance; the object built by this constructor gets no
        // title or content of its own.
        new ShowInModalDialog(component, title, true);
    }
    public ShowInModalDialog(JComponent component, String title,
							 boolean addCloseButton)
    {
        setTitle(title);
        setModal(true);
        getContentPane().setLayout(new BorderLayout(5,5));
        getContentPane().add(component, BorderLayout.CENTER);
		if(addCloseButton)setupCloseButton();
        new ShowWindowAt(this, 360, 320);
    }
	/**
	 * Puts a centred Close button in a panel at the SOUTH position, with 15-pixel vertical gaps;
	 * clicking it disposes this dialog.
	 */
	private void setupCloseButton(){
		JPanel southPanel = new JPanel();
		southPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5,15));
		JButton closeButton = new JButton("Close");
		southPanel.add(closeButton);
		closeButton.setToolTipText("Don't Apply the Changes");
		closeButton.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent evt){
					dispose();
				}
			});
		getContentPane().add(southPanel, BorderLayout.SOUTH);		
	}
    public ShowInModalDialog(JComponent component, String title, int width, int height)
    {
        // As with the two-argument form, the configured dialog is a new instance, and this one
        // stays empty.
        new ShowInModalDialog(component, title, width, height, true);
    }
    public ShowInModalDialog(JComponent component, String title, int width,
							 int height, boolean addCloseButton)
    {
        setTitle(title);
        setModal(true);
        getContentPane().setLayout(new BorderLayout(5,5));
        getContentPane().add(component, BorderLayout.CENTER);
		if(addCloseButton)setupCloseButton();
        new ShowWindowAt(this, width, height);
    }
    public static void main(String args[]) {
        new ShowInModalDialog(new JButton("This is the component to be displayed"),
						"Title");
    }
}
