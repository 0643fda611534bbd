/*
 * A modal registration dialog that hides the application frame while it is shown. It reports how
 * many uses remain out of the total, or that the licence has expired. It offers Register Now,
 * which passes registerURL to Dib and closes, and May Be Later, which shows the frame again and
 * closes. Once usesAvailed reaches totalUses, the frame is disposed and May Be Later is hidden, so
 * Register Now is the only way out.
 */
package com.privanex.commons.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class RegisterManager extends JDialog
{
	JFrame application;
	JPanel eastPanel;
	private JButton    registerNowButton;
	private JButton    mayBeLaterButton;
	String registerURL = "";

	int usesAvailed;
	int totalUses;
	
	public RegisterManager(JFrame application, int usesAvailed, int totalUses, String registerURL)
	{
	  setTitle("Please register this copy of program!");
	  setModal(true);
	  setResizable(false);
		// Together with the hidden Later button on expiry, this means the dialog can only be left
		// through a button.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout(10, 10));
	  setModal(true);

    this.application = application;
    this.registerURL = registerURL;
    this.usesAvailed = usesAvailed;
    this.totalUses = totalUses;

    // Must come before the branch, because the expiry path hides mayBeLaterButton, which this
    // method creates.
    addButtonsPanel();

    // Values above the total also count as expired; for example, 10 of 10 and 12 of 10 both take
    // this path.
    if (usesAvailed >= totalUses) {
	    application.dispose();
  	  addExpiryMessages();
      mayBeLaterButton.setVisible(false);
    }
    
    else {
  	  addNonExpiryMessages();
    }

	  // Hidden on both paths. Only May Be Later makes it visible again.
	  application.setVisible(false);
		// Despite its name, eastPanel is placed at the bottom edge.
		getContentPane().add(eastPanel, BorderLayout.SOUTH);
	  new ShowWindowAt(this, 500, 180);
	}	

	private void addNonExpiryMessages() {
	  JPanel centerPanel = new JPanel();
    centerPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 10));
    JLabel prompt1 = new JLabel("You have ");
    prompt1.setFont(new Font("Dialog", Font.BOLD, 14));
    centerPanel.add(prompt1);
    // Shows totalUses minus usesAvailed; for example, 5 used of 10 shows 5.
    JLabel usesRemLabel = new JLabel("" + (totalUses - usesAvailed));
    usesRemLabel.setForeground(Color.red);
    usesRemLabel.setFont(new Font("Dialog", Font.BOLD, 14));
	  centerPanel.add(usesRemLabel);
    JLabel prompt2 = new JLabel("uses remaining out of ");
    prompt2.setFont(new Font("Dialog", Font.BOLD, 14));
	  centerPanel.add(prompt2);
    JLabel usesTotalLabel = new JLabel("" + totalUses);
    usesTotalLabel.setForeground(new Color(20,200,10));
    usesTotalLabel.setFont(new Font("Dialog", Font.BOLD, 14));
    centerPanel.add(usesTotalLabel);
	  centerPanel.add(new JLabel("(After " + (totalUses - usesAvailed) + " uses this copy of the software will stop working.)"));
		getContentPane().add(centerPanel, BorderLayout.CENTER);
	}

	private void addExpiryMessages() {
	  JPanel centerPanel = new JPanel();
    centerPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 10));
    JLabel usesRemLabel = new JLabel("The licence for this software has been expired.");
    usesRemLabel.setForeground(Color.red);
    usesRemLabel.setFont(new Font("Dialog", Font.BOLD, 14));
	  centerPanel.add(usesRemLabel);
    JLabel usesRemLabel2 = new JLabel("For continuing using this software you must register it.");
    usesRemLabel2.setForeground(Color.red);
    usesRemLabel2.setFont(new Font("Dialog", Font.BOLD, 14));
	  centerPanel.add(usesRemLabel2);
		getContentPane().add(centerPanel, BorderLayout.CENTER);
	}

	private void addButtonsPanel() {
	  eastPanel = new JPanel();
    eastPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 20, 20));
    registerNowButton = new JButton("Register Now");
    eastPanel.add(registerNowButton);
	  registerNowButton.setToolTipText("Click here to register now");
    registerNowButton.addActionListener(
			new ActionListener()
			{
	      public void actionPerformed(ActionEvent evt)
	      {
			    registerActionPerformed();
	      }
			}
		);

    mayBeLaterButton = new JButton("May Be Later");
	  eastPanel.add(mayBeLaterButton);
	  mayBeLaterButton.setToolTipText("Click this if you don't want to register now");
    mayBeLaterButton.addActionListener(
			new ActionListener()
			{
			  public void actionPerformed(ActionEvent evt)
			  {
			    laterActionPerformed();
			  }
			}
		);
	}

	/**
	 * The application frame is left hidden after Dib runs.
	 */
	private void registerActionPerformed() {
	  new Dib(registerURL);
		dispose();
	}

	private void laterActionPerformed() {
		application.setVisible(true);
		dispose();
	}
	
	public static void main(String[] args) 
	{
		// With 5 uses out of 10, this takes the non-expired path.
		new RegisterManager(new JFrame(), 5, 10, "http://www.registration.example/vdba/register.html");
	}  
}
