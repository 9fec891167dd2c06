/*
 * Looks up Android resource ids by name and type at run time with Resources.getIdentifier,
 * searching the package name saved by InitResourceHelper. Each one-argument getter passes the
 * saved mContext and a fixed type string to getMyResource, so InitResourceHelper must run first or
 * those calls fail on a null context. getMyResource can also take a context directly, which is how
 * DailyCalendar's second pass uses it. A name that is not found gives 0.
 */
package org.cocos2dx.tools;

import android.content.Context;

public class VGRes {
    public static VGRes mResource;
    public static Class mDrawable;
    public static Class mLayout;
    public static Class mString;
    public static Class mID = null;
    public static Class mAttr = null;

    public static Context mContext;
    public static String mPackagename;

    public static int getAnimId(String name) {
        return getMyResource(mContext, name, "anim");
    }
    public static int getArrayId(String name) {
        return getMyResource(mContext, name, "array");
    }
    public static int getAttrId(String name) {
        return getMyResource(mContext, name, "attr");
    }
    public static int getColorId(String name) {
        return getMyResource(mContext, name, "color");
    }
    public static int getDimenId(String name) {
        return getMyResource(mContext, name, "dimen");
    }
    public static int getDrawableId(String key) {
        return getMyResource(mContext, key, "drawable");
    }
    public static int getId(String name) {
        return getMyResource(mContext, name, "id");
    }
    public static int getLayoutId(String key) {
        return getMyResource(mContext, key, "layout");
    }
    public static int getMyResource(Context context, String key, String type)
	{
        // The search is always in mPackagename rather than the given context's own package, e.g.
        // ("app_name", "string") gives the id of that app's app_name string.
        return context.getResources().getIdentifier(key, type, mPackagename);
	}
    public static int getRawId(String name) {
        return getMyResource(mContext, name, "raw");
    }
    public static int getStringId(String key) {
        return getMyResource(mContext, key, "string");
    }
    public static int getStyleId(String name) {
        return getMyResource(mContext, name, "style");
    }
    public static int getXmlId(String name) {
        return getMyResource(mContext, name, "xml");
    }

    public static void InitResourceHelper(Context context) {
        mContext = context;
        mPackagename = context.getPackageName();
    }
}
