package com.privanex.commons.chat;

public interface ChatConstants {
/** Single point where the strings for keys to our servlet context and to sessions
     * are coded.
     */
    public static final String APP_STATE = "darwinsys.chat.applicationState";
    /**
     * Session attribute key; ChatListener stores each session's UserState under it.
     */
    public static final String USER_STATE = "darwinsys.chat.userState";
}
