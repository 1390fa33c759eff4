package resources;

import org.cocos2dx.lua.R;

/**
 * The app's own resource ids, as aapt makes them in R.
 */
public final class ResourceIds {
    public static final int icon_round = R.mipmap.icon_round;
    public static final int notify_icon = R.drawable.notify_icon;

    private ResourceIds() {
    }
}
