/*
 * Handles a tap on an article in a category's grid. It opens PadTabAct for a result with request
 * code 1 and slides in from the left. The extras carry the tapped article's list and category id,
 * plus the category serial.
 */
package cn.com.mm.ui.pad.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.bean.Article2;
import cn.com.mm.bean.Category2;
import cn.com.mm.ui.pad.PadTabAct;
import cn.com.mm.uitz.R;

final class ArticleItemClickListener implements AdapterView.OnItemClickListener
{
    final GridSetupTask owner;
    
    private final Category2 category;
    
    ArticleItemClickListener(GridSetupTask owner, Category2 category)
    {
        this.owner = owner;
        this.category = category;
    }
    
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Intent intent = new Intent(owner.pagerAdapter.context, PadTabAct.class);
        Bundle bundle = new Bundle();
        // position is used as an index into category.getArticles(). GridPagerAdapter hands that
        // same list to the grid's GridItemAdapter, so grid positions and list indexes line up.
        bundle.putString("article_list", ((Article2)category.getArticles().get(position)).getArticleList());
        bundle.putString("serial", category.getSerial());
        bundle.putString("category_id", ((Article2)category.getArticles().get(position)).getCategoryId());
        intent.putExtras(bundle);
        ((Activity)owner.pagerAdapter.context).startActivityForResult(intent, 1);
        ((Activity)this.owner.pagerAdapter.context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
