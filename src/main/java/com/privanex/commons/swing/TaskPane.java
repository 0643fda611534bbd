/*
 * A horizontal split pane whose right side holds an HTML page in a blue, read-only text pane with
 * a Close button below it. The pane listens to mouse events on that page: entering sets its
 * preferred size to 150 by 200 and leaving sets it to 10 by 200, and the parent container is
 * revalidated each time so its layout widens or narrows the pane. Close hides the whole split
 * pane. Both constructors build the same layout.
 */
package com.privanex.commons.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;

class TaskPane extends JSplitPane implements MouseListener {
	JPanel panel ;
	JTextPane page ;
	JButton hide ;
	/**
	 * Only the width differs between the expanded and collapsed sizes; the height stays 200 in
	 * both.
	 */
	Dimension maxDim = new Dimension( 150 , 200 ) ;
	Dimension minDim = new Dimension( 10 , 200 ) ;


	TaskPane(){
		panel = new JPanel() ;
		panel.setLayout( new BorderLayout() );
		panel.setVisible( true ) ;
		page = new JTextPane() ;
		page.setEditable( false ) ;
		page.setMargin(new Insets( 3, 3, 3, 3 ) );
		page.setBackground(new Color( 0 , 180 , 255 )) ;
		page.setPreferredSize(new Dimension( 150 , 200 ) );
		page.addMouseListener( this );
		try{
			// If loading fails, the stack trace is printed and construction goes on with an empty
			// page.
			page.setPage( "file:web/HTML/TASK PANE PAGE.htm" ) ;
		}
		catch( Exception e ){
			e.printStackTrace() ;
		}

		panel.add( page , BorderLayout.CENTER );
		hide = new JButton( "Close" ) ;
		panel.add( hide , BorderLayout.SOUTH );
		hide.addActionListener( new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    hideActionPerformed(evt);
                }
            });
		setOrientation( JSplitPane.HORIZONTAL_SPLIT) ;
		setRightComponent( panel ) ;
		// The left side stays empty, so the divider only separates the page panel from blank
		// space.
		setLeftComponent( null ) ;
		setDividerSize( 10 ) ;
		setAutoscrolls(true) ;
		setDoubleBuffered(true) ;
		// Adds arrow buttons on the 10 pixel divider for collapsing or expanding a side with one
		// click.
		setOneTouchExpandable(true);
		setRequestFocusEnabled(true) ;
		repaint() ;

		validate() ;

	}

	TaskPane( JDesktopPane pane ){
		panel = new JPanel() ;
		panel.setLayout( new BorderLayout() );
		panel.setVisible( true ) ;
		page = new JTextPane() ;
		page.setEditable( false ) ;
		page.setMargin(new Insets( 3, 3, 3, 3 ) );
		page.setBackground(new Color( 0 , 180 , 255 )) ;
		page.setPreferredSize(new Dimension( 150 , 200 ) );
		page.addMouseListener( this );
		try{
			page.setPage( "file:web/HTML/TASK PANE PAGE.htm" ) ;
		}
		catch( Exception e ){
			e.printStackTrace() ;
		}

		panel.add( page , BorderLayout.CENTER );
		hide = new JButton( "Close" ) ;
		panel.add( hide , BorderLayout.SOUTH );
		hide.addActionListener( new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    hideActionPerformed(evt);
                }
            });
		setOrientation( JSplitPane.HORIZONTAL_SPLIT) ;
		setRightComponent( panel ) ;
		setLeftComponent( null ) ;
		setDividerSize( 10 ) ;
		setAutoscrolls(true) ;
		setDoubleBuffered(true) ;
		setOneTouchExpandable(true);
		setRequestFocusEnabled(true) ;
		repaint() ;
		validate() ;

	}

	/**
	 * Hides the entire split pane, not only the page panel; repaint and validate then refresh this
	 * component.
	 */
	private void hideActionPerformed(ActionEvent evt) {
	  setVisible( false ) ;
	  repaint() ;
	  validate() ;
	}

	public  void mouseClicked(MouseEvent event){

	}

	public void mousePressed( MouseEvent event){

	}

	public void  mouseReleased(MouseEvent event){
	}

	public void  mouseEntered(MouseEvent event){

		// The parent is revalidated, not this split pane, which is a validate root of its own, so
		// the parent's layout takes the new preferred width.
		setPreferredSize( maxDim ) ;
		getParent().revalidate() ;
	}

	public void  mouseExited(MouseEvent event){
		// Shrinks back to 10 pixels wide; like mouseEntered, it relies on the pane already having
		// a parent.
		setPreferredSize( minDim ) ;
		getParent().revalidate() ;

	}

	public  void   mouseDragged(MouseEvent event){

	}

	public  void   mouseMoved(MouseEvent event){

	}



 public static void main( String agrs[] ){
  JFrame application = new JFrame() ;
  application.getContentPane().setLayout( new BorderLayout() ) ;

 }

}
