/*
 * Shows a fixed list of four satisfaction levels under a title given by the caller and returns the
 * position of the tapped level. Tapping an item sets RESULT_OK with the index under "degree" and
 * finishes, while the cancel icon finishes without a result, so the caller sees RESULT_CANCELED.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.adapter.IdentitySelectNewAdapter;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.customviews.NFRefreshLayout;
import com.syrorix.informationcollection.inter.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class GeneralSelectActivity extends BaseActivity {


    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.court_list)
    RecyclerView courtList;
    @BindView(R.id.refreshLayout)
    NFRefreshLayout refreshLayout;

    int type;
    int selectPosition = 0;
    List<String> data = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_select);
        ButterKnife.bind(this);

        title.setLeftImage(R.drawable.cancel);
        // Uses the "title" extra; without it, the centre text receives null.
        title.setCenterText(getIntent().getStringExtra("title"));

        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The order matters: index 0 is the most satisfied level and 3 the least, and these
        // indices are what the caller gets back.
        data.add("非常满意");
        data.add("满意");
        data.add("不满意");
        data.add("非常不满意");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        courtList.setLayoutManager(manager);
        courtList.setAdapter(new IdentitySelectNewAdapter(data, new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // The value is the list position, from 0 to 3, so tapping "不满意" returns 2.
                intent.putExtra("degree", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        }));
    }
}
