package com.privanex.commons.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of the Chat App.
 */
public class ChatState {
    /** The strings that make up the chat to date */
    public List chat = new ArrayList();
    /** The usernames, if known... */
    public List users = new ArrayList();
    /** The low end of the viewable chat */
    public int first;
    /** The end of the viewable chat */
    public int last=0;
    /** Constructor used to initialize fields of the object in the right order */
    public ChatState() {
        // Both bounds start at 0; ChatServlet raises last by one for each stored message.
        first = 0;
    }
}
