/*
 * Bottom-anchored dialog with one row per share target; a tap goes to ShareActivity, to WeChat
 * directly, or to a Douban web page. showShareDialog must open it: it stores the content, link,
 * image path, source type and link id, and packs them into a Bundle. It also prepares the Intent
 * that most rows reuse, each adding only a numeric "type". WeChat is handled in place through the
 * WeChat SDK, with a thumbnail from ImageLoader, and Douban opens InnerWebViewActivity with a
 * prefilled recommendation link.
 */
package cn.com.mm.ui.daily.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.com.mm.MyApp;
import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.util.FileUtil;
import cn.com.mm.ui.daily.AppLogger;
import cn.com.mm.ui.daily.update.AdAnalytics;
import cn.com.mm.uitz.R;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.net.URLEncoder;

/**
 * 分享对话框
 */
public final class ShareDialog extends Dialog implements View.OnClickListener {

    /**
     * Must be an Activity whenever a row that starts ShareActivity is tapped, because onClick
     * casts it to apply the transition.
     */
    private Context context;

    /** 分享来源类型 */
    private int shareFromType = 0;

    /** 分享信息 */
    private String shareContent;

    /** 分享的文章地址 */
    private String shareUrl;

    /**
     * Given to ImageLoader for the WeChat thumbnail, to FileUtil.getImagePath for WeChat image
     * shares, and appended to the Douban link.
     */
    private String imageUrl;

    /** 分享时使用的数据 */
    private Bundle shareExtras;
    /** 分享时使用的Intent */
    private Intent activityIntent;

    /**
     * When non-empty, successful WeChat and Douban shares are reported under this id; it also
     * reaches ShareActivity under the key "lindid".
     */
    private String shareLinkId;

    private LinearLayout sinaRow;

    private LinearLayout tencentRow;

    private LinearLayout weixinRow;

    private LinearLayout emailRow;

    private LinearLayout doubanRow;

    private LinearLayout evernoteRow;

    private LinearLayout facebookRow;

    private LinearLayout instapaperRow;

    private LinearLayout pocketRow;

    private ImageView cancelButton;

    /**
     * Created and registered lazily on the first WeChat tap, and only once the WeChat app is found
     * installed; sendWeixinMessage relies on that having happened.
     */
    private IWXAPI wxApi;

    public ShareDialog(Context context) {
         super(context, R.style.daily_share_dialog);
        this.context = context;
    }

    /**
     * Optional WeChat thumbnail, set in onClick when ImageLoader returns a usable bitmap at once;
     * sendWeixinMessage skips it when it is null or recycled.
     */
    Bitmap thumbnail;

    /**
     * Sends one WeChat message for the given scene. Source type 0 shares shareUrl as a web page,
     * and any other type shares the local image file. The current time in milliseconds serves as
     * the transaction string.
     */
    final void sendWeixinMessage(int scene) {
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = shareContent;
        if (thumbnail != null && !thumbnail.isRecycled()) {
            // Each side is divided by rate = pixels/32768 + 1. For a 400x300 bitmap, 120000/32768
            // is 3, so rate is 4 and the thumbnail becomes 100x75, or 7500 pixels.
            int maxSize = 32 * 1024;
            int pixels = thumbnail.getHeight() * thumbnail.getWidth();
            int rate = (pixels / maxSize) + 1;
            msg.setThumbImage(Bitmap.createScaledBitmap(thumbnail, thumbnail.getWidth() / rate,
                    thumbnail.getHeight() / rate, true));
        }
        if (shareFromType == 0) {
            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = shareUrl;
            msg.mediaObject = webPage;
        } else {
            WXImageObject imgObj = new WXImageObject();
            imgObj.setImagePath(FileUtil.getImagePath(imageUrl));
            msg.mediaObject = imgObj;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        // 调用api接口发送数据到微信
        if (wxApi.sendReq(req)) {
            // Tracking and analytics run only when sendReq returns true and a link id is present;
            // a false return shows a failure toast instead.
            if (shareLinkId != null && !"".equals(shareLinkId)) {
                ShareTrackingHelper.reportShare(shareLinkId, "wechat");
                AdAnalytics.logShare(context, "Weixin", shareLinkId);
            }
        } else {
            Toast toast = Toast.makeText(context, "分享失败", 100);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent; it is caught,
     * packageInfo stays null and the method returns false.
     */
    private boolean isWeixinInstalled() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * Must run before any row is tapped, because onClick reads shareExtras and activityIntent,
     * which are created only here.
     */
    public final void showShareDialog(String content, String url, String imgUrl, int fromType,
            String linkId) {
        this.shareContent = content;
        this.imageUrl = imgUrl;
        this.shareUrl = url;
        this.shareLinkId = linkId;
        this.shareFromType = fromType;

        // Source type 1 replaces the caller's url with a fixed page address, so the Bundle and the
        // Douban link carry that address instead.
        if (1 == fromType) {
            this.shareUrl = "http://www.photoshare.example/new_media.php";
        }

        shareExtras = new Bundle();
        shareExtras.putString("content", this.shareContent);
        shareExtras.putString("url", this.shareUrl);
        shareExtras.putString("imageurl", this.imageUrl);
        shareExtras.putString("lindid", this.shareLinkId);
        shareExtras.putInt("fromtype", this.shareFromType);

        activityIntent = new Intent(context, ShareActivity.class);
        super.show();
    }

    @Override
    public final void onClick(View v) {
        // ShareActivity rows break out to the cancel at the end. WeChat and Douban cancel on their
        // own and return, and the cancel button just breaks. An unknown view id returns and leaves
        // the dialog open.
        switch (v.getId()) {
            case R.id.daily_share_sina_rl: {
                // Type codes sent to ShareActivity are 0 Sina, 1 Tencent, 4 Evernote, 6
                // Instapaper, 8 email and 9 Pocket. The same Bundle and Intent are reused, so each
                // tap overwrites the previous type before the extras are put on the Intent.
                shareExtras.putInt("type", 0);
                activityIntent.putExtras(shareExtras);
                context.startActivity(activityIntent);
                ((Activity) context).overridePendingTransition(R.anim.down_plus, R.anim.stand);
                break;
            }
            case R.id.daily_share_tencent_rl: {
                shareExtras.putInt("type", 1);
                activityIntent.putExtras(shareExtras);
                context.startActivity(activityIntent);
                ((Activity) context).overridePendingTransition(R.anim.down_plus, R.anim.stand);
                break;
            }

            case R.id.daily_share_weixin_rl: {

                if (this.isWeixinInstalled()) {

                    if (wxApi == null) {
                        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                        wxApi.registerApp("YOUR_WECHAT_APP_ID");
                    }

                    int wxSdkVersion = wxApi.getWXAppSupportAPI();
                    if (imageUrl != null) {
                        // Only a non-null, non-recycled bitmap returned right away becomes the
                        // thumbnail here; otherwise the message may be sent without one.
                        Bitmap bitmap = imageLoader.loadBitmap(imageUrl, new ThumbnailLoadCallback(this));
                        if (bitmap != null && !bitmap.isRecycled()) {
                            this.thumbnail = bitmap;
                        }
                    }

                    AppLogger.debug("weixin supportApi:" + wxSdkVersion);
                    // 版本足够时可选择分享给好友或朋友圈
                    if (wxSdkVersion > 553779201) {
                        // WeixinSceneListener handles the index picked from this list; versions at
                        // or below the threshold get scene 0 directly.
                        new AlertDialog.Builder(context)
                                .setTitle("选择分享类型")
                                .setIcon(android.R.drawable.ic_menu_share)
                                .setItems(new String[] { "微信好友", "朋友圈" },
                                        new WeixinSceneListener(this)).setNegativeButton("取消", null).show();
                    } else {
                        sendWeixinMessage(0);
                    }
                    // The share dialog closes at once, while the scene chooser is a separate
                    // AlertDialog on the same context.
                    ShareDialog.this.cancel();

                } else {
                    Toast toast = Toast.makeText(context, "未安装微信", 100);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return;
			}
            case R.id.daily_share_email_rl: {
                shareExtras.putInt("type", 8);
                activityIntent.putExtras(shareExtras);
                context.startActivity(activityIntent);
                ((Activity) context).overridePendingTransition(R.anim.down_plus, R.anim.stand);
                break;
            }

            case R.id.daily_share_douban_rl: {
                Intent intent = new Intent(context, InnerWebViewActivity.class);
                Bundle bundle = new Bundle();
                // Each parameter is added only when non-empty, but title= is always present. For
                // content "a b" and url "p?q=1", the query becomes title=a+b&url=p%3Fq%3D1.
                String loadUrl = "http://www.douban.com/recommend/?title=";
                if (!TextUtils.isEmpty(shareContent)) {
                    loadUrl = loadUrl + URLEncoder.encode(shareContent);
                }
                if (!TextUtils.isEmpty(shareUrl)) {
                    loadUrl = loadUrl + "&url=" + URLEncoder.encode(shareUrl);
                }
                if (!TextUtils.isEmpty(imageUrl)) {
                    loadUrl = loadUrl + "&image=" + URLEncoder.encode(imageUrl);
                }
                bundle.putString("url", loadUrl);

                intent.putExtras(bundle);
                context.startActivity(intent);

                if (shareLinkId != null && !"".equals(shareLinkId)) {
                    ShareTrackingHelper.reportShare(shareLinkId, "douban");
                    AdAnalytics.logShare(context, "Douban", shareLinkId);
                }

                ShareDialog.this.cancel();
                return;
            }

            case R.id.daily_share_evernote_rl: {
                shareExtras.putInt("type", 4);
                activityIntent.putExtras(shareExtras);
                context.startActivity(activityIntent);
                ((Activity) context).overridePendingTransition(R.anim.down_plus, R.anim.stand);
                break;
            }

            case R.id.daily_share_instapaper_rl: {
                shareExtras.putInt("type", 6);
                activityIntent.putExtras(shareExtras);
                context.startActivity(activityIntent);
                ((Activity) context).overridePendingTransition(R.anim.down_plus, R.anim.stand);
                break;
            }

            case R.id.daily_share_pocket_rl: {
                shareExtras.putInt("type", 9);
                activityIntent.putExtras(shareExtras);
                context.startActivity(activityIntent);
                ((Activity) context).overridePendingTransition(R.anim.down_plus, R.anim.stand);
                break;
            }

            case R.id.daily_share_cancel:
                break;

            default:
                return;
        }
        ShareDialog.this.cancel();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (MyApp.isHighResolution()) {
            this.setContentView(R.layout.daily_share_dialog_1280x720);
        } else {
            this.setContentView(R.layout.daily_share_dialog);
        }

        // The window is stretched to full width and pinned to the bottom with the
        // dialogWindowAnimBottom animation style.
        Window dialogWindow = this.getWindow();
        LayoutParams lp = dialogWindow.getAttributes();

        dialogWindow.setWindowAnimations(R.style.dialogWindowAnimBottom);
        lp.width = LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);

        sinaRow = (LinearLayout) this.findViewById(R.id.daily_share_sina_rl);
        sinaRow.setOnClickListener(this);
        tencentRow = (LinearLayout) this.findViewById(R.id.daily_share_tencent_rl);
        tencentRow.setOnClickListener(this);
        weixinRow = (LinearLayout) this.findViewById(R.id.daily_share_weixin_rl);
        weixinRow.setOnClickListener(this);
        doubanRow = (LinearLayout) this.findViewById(R.id.daily_share_douban_rl);
        doubanRow.setOnClickListener(this);
        evernoteRow = (LinearLayout) this.findViewById(R.id.daily_share_evernote_rl);
        evernoteRow.setOnClickListener(this);
        facebookRow = (LinearLayout) this.findViewById(R.id.daily_share_facebook_rl);
        instapaperRow = (LinearLayout) this.findViewById(R.id.daily_share_instapaper_rl);
        instapaperRow.setOnClickListener(this);
        pocketRow = (LinearLayout) this.findViewById(R.id.daily_share_pocket_rl);
        pocketRow.setOnClickListener(this);
        emailRow = (LinearLayout) this.findViewById(R.id.daily_share_email_rl);
        emailRow.setOnClickListener(this);
        cancelButton = (ImageView) this.findViewById(R.id.daily_share_cancel);
        cancelButton.setOnClickListener(this);

        // Touching outside calls cancel(), just as the cancel button does.
        this.setCanceledOnTouchOutside(true);
    }

    ImageLoader imageLoader = new ImageLoader();

    Handler handler = new Handler();
}
