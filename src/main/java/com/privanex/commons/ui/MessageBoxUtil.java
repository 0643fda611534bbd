/*
 * Renders a MessageBox as nested div markup: an outer displayTable div that holds an optional
 * title row and an optional message row. A null box gives an empty string. Title and message text
 * are appended unchanged, and a message type equal to 0 puts the message inside an errorMessage
 * div.
 */
package com.privanex.commons.ui;

public class MessageBoxUtil {

    private static final MessageBoxUtil instance = new MessageBoxUtil();

    public static MessageBoxUtil getInstance(){
        return instance;
    }
    
    public String getHtml(MessageBox messageBox){
    	StringBuilder html = new StringBuilder();
    	
    	// With a null box nothing is written, not even the outer div.
    	if(messageBox != null) {
    		html.append("\n<div class=\"displayTable\">");
	    	///////Start - Title	    	
	    	if(messageBox.getTitle() != null && !messageBox.getTitle().isEmpty()){
	    		html.append("\n<div class=\"displayTableRow\">");
	    		html.append("\n<div class=\"displayTableCell\">");
	    		html.append("\n<div class=\"pageHeading\">");
	    		html.append(messageBox.getTitle());
	    		html.append("\n</div>");
	    		html.append("\n</div>");
	    		html.append("\n</div>");
	    	}
	    	///////End - Title
	    	
	    	//////Start - Message
	    	if(messageBox.getMessage() != null && !messageBox.getMessage().isEmpty()) {
	    		html.append("\n<div class=\"displayTableRow\">");
	    		html.append("\n<div class=\"displayTableCell\">");
	    		// Compares against the boxed Integer 0, so only a type equal to Integer 0 gets the
	    		// errorMessage class; any other type gets a plain div.
	    		if(messageBox.getMessageType().equals(0)){
	    			html.append("\n<div class=\"errorMessage\">");
	    		}else{
	    			html.append("\n<div>");
	    		}
	    		html.append(messageBox.getMessage());
	    		html.append("\n</div>");
	    		html.append("\n</div>");
	    		html.append("\n</div>");
	    	}
	    	///////End - message
    		html.append("\n</div>");
    	}
    	
    	return html.toString();
    }
}
