/*
 * Reports ad, catalog, share and page-view events to both Umeng's MobclickAgent and Google
 * Analytics' EasyTracker. Ad events use position codes 1 to 7, and each code is tied to one
 * view-tag key and one event id. setAdTag stores a label on the ad view under that key, and
 * trackTaggedAd later reads it back and sends it, so both calls must use the same position for the
 * label to be found. trackAdEvent sends the same events with a label passed in directly, and the
 * two short methods at the end forward their arguments unchanged.
 */
package cn.com.mm.ui.daily.update;

import android.content.Context;
import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;

import cn.com.mm.uitz.R;

import java.util.HashMap;

/**
 * Ad tagging and analytics event tracking utility.
 */
public final class AdAnalytics {

    /**
     * Tag an ad view with an analytics label keyed by position.
     */
    public static void setAdTag(int position, View adView, String label) {
        // A null view or label tags nothing; an empty label is still stored, but trackTaggedAd
        // will skip it later.
        if (adView == null || label == null)
            return;
        // Codes 1, 2, 4 and 6 use appearance keys and 3, 5 and 7 use click keys; any other code
        // returns without tagging, and no method in this class ever reports such a code.
        switch (position) {
            case 1:
                adView.setTag(R.id.TopAD_Appear, label);
                return;
            case 2:
                adView.setTag(R.id.BottomAD_Appear, label);
                return;
            case 3:
                adView.setTag(R.id.ContentAD_Click, label);
                return;
            case 4:
                adView.setTag(R.id.MainViewAD_Appear, label);
                return;
            case 5:
                adView.setTag(R.id.MainViewAD_Click, label);
                return;
            case 6:
                adView.setTag(R.id.ListViewAD_Appear, label);
                return;
            case 7:
                adView.setTag(R.id.ListViewAD_Click, label);
                return;
            default:
                return;
        }
    }

    /**
     * Fire an event for a tagged ad view based on the tag label stored on it.
     */
    public static void trackTaggedAd(Context context, int position, View adView) {
        // A null view sends nothing, and the context is only handed to EasyTracker after this
        // check.
        if (adView == null)
            return;

        // EasyTracker is given the context before getTracker is used in any branch below; every
        // sending method follows this same order.
        EasyTracker.getInstance().setContext(context);

        // Each case reads only its own tag key, so a label stored under position 1 is not seen
        // here under position 4. For example, setAdTag(4, v, "spring") followed by
        // trackTaggedAd(ctx, 4, v) sends MainViewAD_Appear with label spring to both services.
        switch (position) {
            case 1:
                // A missing or empty tag sends nothing to either service; the tag is read again
                // for each send rather than kept in a local.
                if (adView.getTag(R.id.TopAD_Appear) == null
                        || adView.getTag(R.id.TopAD_Appear).equals(""))
                    return;
                // Umeng gets the event id and the label; the cast relies on the tag having been
                // stored as a String, as setAdTag does.
                com.umeng.analytics.MobclickAgent.onEvent(context, "TopAD_Appear",
                                 (String) adView.getTag(R.id.TopAD_Appear));
                // Google Analytics gets the same id as category, a fixed Chinese description as
                // action, the label, and no value.
                EasyTracker.getTracker().sendEvent("TopAD_Appear", "内容页顶端广告展示",
                                         (String) adView.getTag(R.id.TopAD_Appear), null);
                return;
            case 2:
                if (adView.getTag(R.id.BottomAD_Appear) == null
                        || adView.getTag(R.id.BottomAD_Appear).equals(""))
                    return;
                com.umeng.analytics.MobclickAgent.onEvent(context, "BottomAD_Appear",
                                 (String) adView.getTag(R.id.BottomAD_Appear));
                EasyTracker.getTracker().sendEvent("BottomAD_Appear", "内容页底端广告展示",
                                         (String) adView.getTag(R.id.BottomAD_Appear), null);
                return;
            case 3:
                if (adView.getTag(R.id.ContentAD_Click) == null
                        || adView.getTag(R.id.ContentAD_Click).equals(""))
                    return;
                com.umeng.analytics.MobclickAgent.onEvent(context, "ContentAD_Click",
                                 (String) adView.getTag(R.id.ContentAD_Click));
                EasyTracker.getTracker().sendEvent("ContentAD_Click", "内容页广告点击",
                                         (String) adView.getTag(R.id.ContentAD_Click), null);
                return;
            case 4:
                if (adView.getTag(R.id.MainViewAD_Appear) == null
                        || adView.getTag(R.id.MainViewAD_Appear).equals(""))
                    return;
                com.umeng.analytics.MobclickAgent.onEvent(context, "MainViewAD_Appear",
                                 (String) adView.getTag(R.id.MainViewAD_Appear));
                EasyTracker.getTracker().sendEvent("MainViewAD_Appear", "首页广告展示",
                                         (String) adView.getTag(R.id.MainViewAD_Appear), null);
                return;
            case 5:
                if (adView.getTag(R.id.MainViewAD_Click) == null
                        || adView.getTag(R.id.MainViewAD_Click).equals(""))
                    return;
                com.umeng.analytics.MobclickAgent.onEvent(context, "MainViewAD_Click",
                                 (String) adView.getTag(R.id.MainViewAD_Click));
                EasyTracker.getTracker().sendEvent("MainViewAD_Click", "首页广告点击",
                                         (String) adView.getTag(R.id.MainViewAD_Click), null);
                return;
            case 6:
                if (adView.getTag(R.id.ListViewAD_Appear) == null
                        || adView.getTag(R.id.ListViewAD_Appear).equals(""))
                    return;
                com.umeng.analytics.MobclickAgent.onEvent(context, "ListViewAD_Appear",
                                 (String) adView.getTag(R.id.ListViewAD_Appear));
                EasyTracker.getTracker().sendEvent("ListViewAD_Appear", "列表广告展示",
                                         (String) adView.getTag(R.id.ListViewAD_Appear), null);
                return;
            case 7:
                if (adView.getTag(R.id.ListViewAD_Click) == null
                        || adView.getTag(R.id.ListViewAD_Click).equals(""))
                    return;
                com.umeng.analytics.MobclickAgent.onEvent(context, "ListViewAD_Click",
                                 (String) adView.getTag(R.id.ListViewAD_Click));
                EasyTracker.getTracker().sendEvent("ListViewAD_Click", "列表广告点击",
                                         (String) adView.getTag(R.id.ListViewAD_Click), null);
                return;
            // Unknown codes are ignored, matching setAdTag.
            default:
                return;
        }
    }

    /**
     * Fire an event for an ad view with an explicit tag label.
     */
    public static void trackAdEvent(Context context, int position, String label) {
        // Sends the same events as trackTaggedAd, but the label comes from the caller, so no tag
        // needs to be set first; a null or empty label returns before EasyTracker is touched.
        if (label == null || label.equals(""))
            return;

        EasyTracker.getInstance().setContext(context);

        switch (position) {
            case 1:
                com.umeng.analytics.MobclickAgent.onEvent(context, "TopAD_Appear", label);
                EasyTracker.getTracker().sendEvent("TopAD_Appear", "内容页顶端广告展示", label, null);
                return;
            case 2:
                com.umeng.analytics.MobclickAgent.onEvent(context, "BottomAD_Appear", label);
                EasyTracker.getTracker().sendEvent("BottomAD_Appear", "内容页底端广告展示", label, null);
                return;
            case 3:
                com.umeng.analytics.MobclickAgent.onEvent(context, "ContentAD_Click", label);
                EasyTracker.getTracker().sendEvent("ContentAD_Click", "内容页广告点击", label, null);
                return;
            case 4:
                com.umeng.analytics.MobclickAgent.onEvent(context, "MainViewAD_Appear", label);
                EasyTracker.getTracker().sendEvent("MainViewAD_Appear", "首页广告展示", label, null);
                return;
            case 5:
                com.umeng.analytics.MobclickAgent.onEvent(context, "MainViewAD_Click", label);
                EasyTracker.getTracker().sendEvent("MainViewAD_Click", "首页广告点击", label, null);
                return;
            case 6:
                com.umeng.analytics.MobclickAgent.onEvent(context, "ListViewAD_Appear", label);
                EasyTracker.getTracker().sendEvent("ListViewAD_Appear", "列表广告展示", label, null);
                return;
            case 7:
                com.umeng.analytics.MobclickAgent.onEvent(context, "ListViewAD_Click", label);
                EasyTracker.getTracker().sendEvent("ListViewAD_Click", "列表广告点击", label, null);
                return;
            default:
                return;
        }
    }

    /**
     * Track catalog enter.
     */
    public static void trackCatalogEnter(Context context, String category) {
        // The category string is sent as a Google Analytics view name and also as the category
        // parameter of Umeng's Enter_Catalog event.
        EasyTracker.getInstance().setContext(context);
        EasyTracker.getTracker().sendView(category);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("category", category);
        com.umeng.analytics.MobclickAgent.onEvent(context, "Enter_Catalog", params);
    }

    /**
     * Track share.
     */
    public static void trackShare(Context context, String platform, String articleTitle) {
        EasyTracker.getInstance().setContext(context);
        // Google Analytics records a social interaction with the platform as network, a fixed
        // share action and the title as target; Umeng gets the same three values as the Social
        // event's action, type and content parameters.
        EasyTracker.getTracker().sendSocial(platform, "分享", articleTitle);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "分享");
        params.put("type", platform);
        params.put("content", articleTitle);
        com.umeng.analytics.MobclickAgent.onEvent(context, "Social", params);
    }

    /**
     * Track page view.
     */
    public static void trackPageView(Context context, String pageName) {
        EasyTracker.getInstance().setContext(context);

        // The app name comes from a string resource, so the path prefix follows the app's
        // resources. For example, with ga_appName set to Daily and pageName home, both services
        // receive /Daily/pad/home.
        String appName = context.getString(R.string.ga_appName);
        String fullPath = "/" + appName + "/pad/" + pageName;
        EasyTracker.getTracker().sendView(fullPath);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("category", "页面");
        params.put("action", "浏览");
        params.put("content", fullPath);
        // Umeng's View event carries the full path rather than the bare page name, so both
        // services see identical values.
        com.umeng.analytics.MobclickAgent.onEvent(context, "View", params);
    }

    /** Name the share screens use for {@link #trackShare}. */
    public static void logShare(Context context, String platform, String linkId) {
        // The link id is passed in the title slot, so shares reported from these screens carry an
        // id where trackShare callers carry a title.
        trackShare(context, platform, linkId);
    }

    /** Name the prior-issue screen uses for {@link #trackPageView}. */
    public static void trackPage(Context context, String pageName) {
        // Forwards unchanged, so pageName gets the same /appName/pad/ prefix.
        trackPageView(context, pageName);
    }
}
