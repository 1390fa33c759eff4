/*
 * Integer codes for a request's show progress: not started, showing, finished but still open,
 * closed early, or finished and closed.
 */
package org.cocos2dx.lua;

public class PubEnum {
    public static final int REQUEST_STATE_NOT_START = 0;
    public static final int REQUEST_STATE_START_SHOW = 1;
    public static final int REQUEST_STATE_SHOW_FINISHED_NOT_CLOSE = 2;
    public static final int REQUEST_STATE_SHOWED_NOT_FINISHED_AND_CLOSE = 3;
    public static final int REQUEST_STATE_SHOW_FINISHED_AND_CLOSE = 4;
}
