/*
 * Sets up the search screen. onCreate binds the search box, clear button, loading view and result
 * list. It then attaches listener classes that get this activity and can use its package-visible
 * fields: photoUtil, keyword, resultAdapter and handler.
 */
package cn.com.mm.ui.phone;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.mm.net.parser.AlbumFetcher;
import cn.com.mm.ui.phone.adapter.ListBarAdapter;
import cn.com.mm.uitz.R;

public class SearchActivity extends Activity{

    AlbumFetcher photoUtil;

    EditText searchEdit;

    View clearButton;

    String keyword;

    View loadingView;

    private TextView loadingText;

    ListView resultList;

    ListBarAdapter resultAdapter;

    /**
     * Created with the activity, so posted runnables run on the main thread.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);

        clearButton = findViewById(R.id.search_xx);
        searchEdit= (EditText)findViewById(R.id.search_edit);
        loadingView = findViewById(R.id.search_loading);
        loadingText = (TextView)findViewById(R.id.search_loading_text);
        // Set once here; the loading view itself is shown and hidden elsewhere.
        loadingText.setText(R.string.search_loading_text);
        resultList = (ListView)findViewById(R.id.search_list);

        // Created before any listener is attached, so no click can find it null.
        photoUtil = new AlbumFetcher();
        clearButton.setOnClickListener(new SearchBackListener(this));

        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        findViewById(R.id.search_btn).setOnClickListener(new SearchClickListener(this));

        // The item listener also gets the "search" string.
        resultList.setOnItemClickListener(new SearchItemClickListener(this, getString(R.string.search), this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume call so the analytics library can time each visit.
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
