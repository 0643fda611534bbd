/*
 * A dialog that shows a message line above a progress bar running from 0 to 100. The
 * three-argument constructor creates both components and then starts a thread whose run method
 * builds the window, applies the text and value, and displays it. Callers change it later through
 * setValue and setTextValue, or use the public fields directly, as main does to make the bar
 * indeterminate. The close box does nothing, so only code can close the window.
 */
package com.privanex.commons.swing;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.UIManager;

public class ProgressStatusBar extends JDialog implements Runnable 
{
	public JProgressBar progressBar = null;
	public JLabel messageLabel = null;
	public String title = "";
	public String text = "";
	public int value = 0;
	public UIManager.LookAndFeelInfo[] looks;//Access installed Look and Feels
	
	public ProgressStatusBar() 
	{
	}
	
	public ProgressStatusBar(String title,String text,int value) 
	{
		this.title = title;
		this.text = text;
		this.value = value;
		// Created before the thread starts, because run and both setters use them straight away.
		messageLabel = new JLabel();
		progressBar = new JProgressBar();
		Thread t = new Thread (this);
		t.start();		
		// The priority is set after start, so the thread may already be running when it changes.
		t.setPriority(Thread.MAX_PRIORITY);
	}

	public void run()
	{
		try {
			super.setTitle(title);
			super.setResizable(false);
			super.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		  setAlwaysOnTop(true);

	
   //Switch to the third installed Look and Feel
		 try {
		   looks = UIManager.getInstalledLookAndFeels();
			 // With fewer than three installed looks, the array access throws; ErrorReport
			 // receives the exception and building continues.
			 UIManager.setLookAndFeel(looks[2].getClassName()); 
		 }
		 catch (Exception e) {
		   new ErrorReport(e);
		 }
		 Container cs = super.getContentPane();
		 cs.setLayout(new GridLayout(3, 1, 10,10));
     setTextValue(text);
		 messageLabel.setHorizontalTextPosition(JLabel.CENTER);
		 messageLabel.setVerticalTextPosition(JLabel.CENTER);
		 messageLabel.setForeground(Color.blue);
		 cs.add(messageLabel);
		 progressBar.setStringPainted(true);
		 progressBar.setMinimum(0);
		 progressBar.setMaximum(100);
		 progressBar.setBorderPainted(true);
		 progressBar.setPreferredSize(new Dimension(260, 20));
		 cs.add(progressBar);
		 // The bar's model forces values outside 0 to 100 to the nearest end, so 150 shows as 100.
		 setValue(value);
  	 new ShowWindowAt(this, 400, 130);
	  }
	  catch (Exception e) {
		 new ErrorReport(e,false);
	  }
	}
	
	/**
	 * Needs the three-argument constructor; with the no-argument one, progressBar is null.
	 */
	public void setValue(int value)
	{
     progressBar.setValue(value);   
	}

	public void setTextValue(String value)
	{
     messageLabel.setText(value);   
	}
	
	public Insets getInsets()
	{
		return new Insets(35,15,15,15);
	}
	
	public static void main(String[] args)
	{
		ProgressStatusBar psb2 = new ProgressStatusBar("ProgressStatusBar","This is the text message",20);
		psb2.progressBar.setIndeterminate(true);
		psb2.progressBar.setStringPainted(false);
	}
}
