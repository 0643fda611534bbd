package com.privanex.commons.chat;

/**
 * Information kept about individual Users of the Chat.
 */
public class UserState {
    /** The last chat message they have scrolled up to */
    public int lastViewed;
    /**
     * Lower-bound counterpart of lastViewed; like it, defaults to 0.
     */
    public int firstViewed;
}
