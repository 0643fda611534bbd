<%@ page contentType="text/html; charset=UTF-8" import="com.privanex.commons.chat.ChatConstants,com.privanex.commons.chat.ChatState" %>
<html>
<head><title>Chat</title></head>
<body>
<ul>
<%
    ChatState chatState = (ChatState) application.getAttribute(ChatConstants.APP_STATE);
    if (chatState != null) {
        synchronized (chatState) {
            for (Object line : chatState.chat) {
                String text = String.valueOf(line).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
%>
<li><%= text %></li>
<%
            }
        }
    }
%>
</ul>
<form method="post" action="chat">
<input type="text" name="iSay" size="60"/>
<input type="submit" value="Say"/>
</form>
</body>
</html>
