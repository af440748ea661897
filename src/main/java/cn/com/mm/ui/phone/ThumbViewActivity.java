/*
 * Thumbnail picker. It reads a title and a list of image names, keyed by this class's name, from
 * the extras. When that list is non-empty it fills the grid through ThumbnailGridAdapter. Item
 * clicks and the back button go to listener classes, and a result is set before any pick is made.
 */
package cn.com.mm.ui.phone;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import cn.com.mm.ui.phone.adapter.ThumbnailGridAdapter;
import cn.com.mm.uitz.R;

import java.util.ArrayList;

/**
 * 缩略图界面
 */
public class ThumbViewActivity extends Activity{
    private GridView thumbGrid;
    private String title;
    private ThumbnailGridAdapter thumbAdapter;
    private View backView;
    /**
     * Replaced by the list from the extras, which may be null.
     */
    private ArrayList imageNames= new ArrayList();
    /**
     * Created with the activity, so the adapter's posts run on the main thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.thumb_view);

        thumbGrid = (GridView) findViewById(R.id.thumb_gird);
        backView = findViewById(R.id.entry_back);
        backView.setOnClickListener(new ThumbBackListener(this));
        // Closed without a pick (back button or key), the viewer gets -1, which is no photo index.
        setResult(-1);
        Bundle extras = this.getIntent().getExtras();
        title = extras.getString("title");
        imageNames = extras.getStringArrayList(ThumbViewActivity.class.getName());
        // A missing or empty list leaves the grid without an adapter, but the click listener is
        // still attached.
        if (imageNames != null && !imageNames.isEmpty()) {
            thumbAdapter = new ThumbnailGridAdapter(this,imageNames,thumbGrid,handler);
            thumbGrid.setAdapter(thumbAdapter);
        }
        thumbGrid.setOnItemClickListener(new ThumbItemClickListener(this));
    }

    @Override
    protected void onPause() {
        // Paired with the onResume call so the analytics library can time each visit.
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
