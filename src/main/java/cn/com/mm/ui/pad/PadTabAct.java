/*
 * Shows one category's curtains as a list topped by a header. onCreate reads serial, category_id
 * and article_list from the extras, inflates the header and adds it to the list, and picks a title
 * drawable named after the category id. It then runs TabLoadRunnable on a new thread. showCurtains
 * parses JSON, drops hidden curtains, and posts the first visible one to the header and the rest
 * to a TabItemAdapter through the main-thread handler. Result 2 for request 1 finishes this screen
 * with result 2 as well.
 */
package cn.com.mm.ui.pad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.mm.bean.Curtain;
import cn.com.mm.util.ActivityHelper;
import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.ui.daily.update.AdAnalytics;
import cn.com.mm.ui.pad.adapter.TabItemAdapter;
import cn.com.mm.ui.pad.parse.CurtainParser;
import cn.com.mm.uitz.R;
import cn.com.mm.util.AppUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PadTabAct extends Activity {
  String serial;
  String categoryId;
  String articleList;
  TabItemAdapter adapter;
  private View headerView;
  ImageView headerImage;
  private ImageView titleImage;
  TextView headerTitle;
  TextView headerSubtitle;
  TextView headerIntro;
  ListView listView;
  Handler handler = new Handler();
  /**
   * Holds every parsed curtain, hidden ones included; the list adapter gets only the visible ones
   * after the first.
   */
  List curtains;
  ImageLoader imageLoader = new ImageLoader();
  ProgressBar progressBar;
  private Thread loadThread;
  private ActivityHelper helper;

  /**
   * Parses the curtains, skips those flagged "1", posts the first one and
   * shows the rest in the list.
   */
  void showCurtains(String json) {
    // Null or empty JSON returns before curtains is touched.
    if (json == null || json.equals("")) {
      return;
    }
    curtains = CurtainParser.parseCurtains(json);
    if (curtains == null || curtains.isEmpty()) {
      return;
    }
    List<Curtain> visible = new ArrayList<Curtain>();
    for (int i = 0; i < curtains.size(); i++) {
      Curtain curtain = (Curtain) curtains.get(i);
      // A curtain is hidden only when hideFlag is exactly "1"; null or any other value keeps it.
      // For example, flags null, "1" and "0" keep the first and third curtains.
      if (curtain.hideFlag == null || !curtain.hideFlag.equals("1")) {
        visible.add(curtain);
      }
    }
    // When every curtain is hidden, the header and the list are left as they were.
    if (visible.isEmpty()) {
      return;
    }
    Curtain first = visible.get(0);
    List<Curtain> rest = new ArrayList<Curtain>();
    // Works on a copy, so removing the header entry leaves curtains unchanged. Three visible
    // curtains give one header and two list rows.
    rest.addAll(visible);
    rest.remove(0);
    String imageUrl = first.imageUrl;
    String title = first.title;
    String subtitle = first.subtitle;
    String intro = first.intro;
    handler.post(new TabHeaderRunnable(this, title, subtitle, intro, imageUrl));
    // With one visible curtain, only the header is filled and no adapter is set.
    if (!rest.isEmpty()) {
      adapter = new TabItemAdapter(this, rest, listView);
      handler.post(new TabListRunnable(this));
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Passing result 2 upward lets each screen between here and the home finish in turn.
    if (requestCode == 1) {
      if (resultCode == 2) {
        setResult(2);
        finish();
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.p_tab);
    helper = new ActivityHelper(this);
    progressBar = (ProgressBar) this.findViewById(R.id.p_tab_load);
    Bundle extras = this.getIntent().getExtras();
    // getExtras is used without a null check, so the screen must be started with a Bundle; a
    // missing key just yields null.
    serial = extras.getString("serial");
    categoryId = extras.getString("category_id");
    articleList = extras.getString("article_list");
    headerView = LayoutInflater.from(this).inflate(R.layout.p_tab_head, null);
    headerImage = (ImageView) headerView.findViewById(R.id.p_tab_head_img);
    headerTitle = (TextView) headerView.findViewById(R.id.p_tab_head_title);
    headerSubtitle = (TextView) headerView
        .findViewById(R.id.p_tab_head_subtitle);
    headerIntro = (TextView) headerView.findViewById(R.id.p_tab_head_intro);
    titleImage = (ImageView) this.findViewById(R.id.p_tab_title);
    listView = (ListView) this.findViewById(R.id.p_tab_list);
    // The header is added before any adapter is set, since ListView on older Android accepts
    // header views only before setAdapter.
    listView.addHeaderView(headerView);
    // The title image is looked up by resource name: category id 12 looks for p_12.
    int drawable = AppUtil.getDrawableId("p_" + categoryId);
    titleImage.setImageResource(drawable);
    listView.setOnItemClickListener(new TabItemClickListener(this));
    this.findViewById(R.id.p_section_back).setOnClickListener(
        new TabBackClickListener(this));

    loadThread = new Thread(new TabLoadRunnable(this));
    loadThread.start();
    AdAnalytics.trackPageView(this, "标签页");
  }

  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean handled = false;

    // The first Back press finishes with a slide-right transition and consumes the key. Repeated
    // Back events and all other keys go to the default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      finish();
      this
          .overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
      handled = true;
    } else {
      handled = super.onKeyDown(keyCode, event);
    }
    return handled;
  }

  protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }
}
