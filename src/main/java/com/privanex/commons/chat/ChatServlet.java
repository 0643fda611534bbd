/*
 * Appends a posted chat line to the shared chat state and forwards to the chat JSP to render the
 * page. The state is read from the servlet context under APP_STATE.
 */
package com.privanex.commons.chat;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ChatServlet extends HttpServlet implements ChatConstants {

    // Give them a chance to chat.
    public void doPost(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {

        ServletContext application = getServletContext();

        ChatState chatState = (ChatState) application.getAttribute(APP_STATE);
        // With no state stored, the post is dropped but the page still renders.
        if (chatState != null) {
            String iSay = request.getParameter("iSay");
            if (iSay != null) {
                iSay = iSay.trim();
                // Blank or whitespace-only input is ignored once trimmed.
                if ((iSay.length() != 0))
                    // Add the user's chat text to the end of the chat list.
                    synchronized(chatState) {
                        // The lock on the shared state keeps the add and the increment of last
                        // together across concurrent posts.
                        chatState.chat.add(iSay);
                        chatState.last++;
                    }
            }
        }

        // Show things nicely.
        RequestDispatcher rd = application.getRequestDispatcher("/jsp/fragments/chat/chat.jsp");
        rd.forward(request, response);
    }
}
