package com.privanex.commons.swing;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

/**
 *  This is a print previewer for a JTextPane.
 *
 *  This is not a dialog, but a frame. Hence modality is not possible for this
 *  application. So there is no method setModal(). being employed. The
 *  parameters include the parent frame which has spawned this frame, and the
 *  JTextPane to be previewed.
 *
 */
public class PrintPreviewer extends JFrame
{
	JFrame         grandParent;
	ToolBarPrintPreview tbp;
	JTextPane      textComponent;

	/**
	 *  @param  grandParent       This is useful to return control to the
	 *      spawning frame
	 *  @param  textComponent     This is the component on which can be
	 *      previewed
	 */
	public PrintPreviewer(JFrame grandParent, JTextPane textComponent)
	{
		setTitle("Print Preview");
		validate();
		// A new pane with the given pane's text and font is previewed; the given pane stays as it was.
		this.textComponent = new JTextPane();
		this.grandParent   = grandParent;  

		this.textComponent.setEditorKit(new PrintEditorKit());
		this.textComponent.setText(textComponent.getText());
		this.textComponent.setCaretPosition(0);
		tbp = new ToolBarPrintPreview(grandParent, this, this.textComponent);
		// Set after the tool bar, whose font button gives the pane the stored default font.
		this.textComponent.setFont(textComponent.getFont());
		getContentPane().add(tbp, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(this.textComponent), BorderLayout.CENTER);
		// The size given here is replaced by setExtendedState below, which maximizes the frame.
		new ShowWindowAt(this, 600, 400);

		setExtendedState(JFrame.MAXIMIZED_BOTH);
		addWindowListener(
			new WindowAdapter()
			{
				public void windowClosing(WindowEvent we)
				{
					closeActionPerformed();
				}
			}
		);
	}

	/**
	 *  This function handles the close event of this frame
	 */
	public void closeActionPerformed()
	{
		dispose();
		grandParent.setVisible(true);
	}

	public static void main(String[] args)
	{
		new PrintPreviewer(new JFrame(), new JTextPane());
	}

}
