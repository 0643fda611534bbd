package com.privanex.commons.chat;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

/**
 * Create right kind of states for application and user.
 */
public class ChatListener 
    implements ChatConstants, HttpSessionListener, ServletContextListener  {

    public void sessionCreated(HttpSessionEvent e) {
        HttpSession sess = e.getSession();
        // Every new session gets a fresh UserState under USER_STATE.
        sess.setAttribute(USER_STATE, new UserState());
    }
    public void sessionDestroyed(HttpSessionEvent e) {
        // No requirement to do anything here, but must implement anyway
    }

    public void contextInitialized(ServletContextEvent e) {
        ServletContext ctx = e.getServletContext();
        // One ChatState per web application, shared by all sessions; ChatServlet stores no message
        // while this attribute is absent.
        ctx.setAttribute(APP_STATE, new ChatState());
    }

    /** The opposite of contextInitialized - called when app is being unloaded */
    public void contextDestroyed(ServletContextEvent e) {
        // No requirement to do anything here, but must implement anyway
    }
}
