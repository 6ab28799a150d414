/*
 * Lets the user build a set of shifts in a DragFlowLayout. The shifts passed in as "data" are
 * placed there first, the frequencyList response fills a two-column grid below, and tapping a grid
 * cell adds that shift to the layout. The right title button returns the layout's items, in the
 * order getItems gives them, as "scheduledata" with RESULT_OK. onCreate must bind the views and
 * read the extra before initView, which wires the layout and adds the incoming shifts. emptyTips
 * and the scroll container swap visibility so that one of them shows, depending on whether the
 * layout holds any item.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.adapter.ShiftSelectAdapter;
import com.syrorix.informationcollection.beans.FrequencyListResultBean;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.syrorix.informationcollection.utils.XilinUtil;
import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.heaven7.android.dragflowlayout.DragAdapter;
import com.heaven7.android.dragflowlayout.IViewObserver;
import com.noober.background.drawable.DrawableCreator;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SchedualSelelctActivity extends BaseActivity {
    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.drag_flowLayout)
    DragFlowLayout mDragflowLayout;
    @BindView(R.id.lable_container_scroll)
    ScrollView lableContainerScroll;
    @BindView(R.id.shifts)
    RecyclerView shifts;
    @BindView(R.id.empty_tips)
    TextView emptyTips;

    /**
     * Set by each parsed response; the grid's click handler reads it at the moment of a tap.
     */
    FrequencyListResultBean frequencyListResultBean;
    /**
     * Shifts from the "data" extra; null when the extra is absent, and then initView adds nothing.
     */
    ArrayList<FrequencyListResultBean.FrequencyBean> frequencyBeanArrayList=null;

    /**
     * Wires the drag layout, starts the grid request and then seeds the layout from
     * frequencyBeanArrayList. The request returns before its response arrives, so the seeding does
     * not wait for the grid.
     */
    protected void initView() {
        // Clicks on an item's iv_close view go to the library's delete listener. Nothing extra
        // runs after a deletion; the visibility update comes from onRemoveView.
        mDragflowLayout.setOnItemClickListener(new com.heaven7.android.dragflowlayout.ClickToDeleteItemListenerImpl(R.id.iv_close) {
            @Override
            protected void onDeleteSuccess( DragFlowLayout layout, View deleteView, Object item ) {

            }
        });
        //设置适配器
        mDragflowLayout.setDragAdapter(new DragAdapter<FrequencyListResultBean.FrequencyBean>() {
            // The tag set in onBindData links a view back to its bean; a view never bound there
            // yields null.
            @Override
            public FrequencyListResultBean.FrequencyBean getData( View view ) {
                return (FrequencyListResultBean.FrequencyBean) view.getTag();
            }

            @Override
            public void onBindData( View view, int position, FrequencyListResultBean.FrequencyBean item ) {
                view.setTag(item);
                TextView tv=view.findViewById(R.id.tv_text);
                tv.setText(item.getName());
                // item.getColor() must be a string Color.parseColor accepts, such as "#RRGGBB", or
                // it throws IllegalArgumentException. The 30dp corner radius is converted to
                // pixels for the device.
                Drawable drawable=
                        new DrawableCreator.Builder()
                                .setSolidColor(Color.parseColor(item.getColor()))
                                .setCornersRadius(XilinUtil.dip2px(view.getContext(), 30))
                                .build();
                tv.setBackground(drawable);

                // The close icon shows only for a draggable item that is not at position 1.
                // INVISIBLE rather than GONE keeps the icon's space in the layout either way.
                view.findViewById(R.id.iv_close).setVisibility(position != 1 && item.isDraggable() ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public int getItemLayoutId() {
                return R.layout.item_drag_flow;
            }
        });

        mDragflowLayout.prepareItemsByCount(10);

        mDragflowLayout.setOnDragStateChangeListener(new DragFlowLayout.OnDragStateChangeListener() {
            @Override
            public void onDragStateChange( DragFlowLayout dfl, int newState ) {

            }
        });

        // Both callbacks apply one rule after a change. With at least one item, they hide
        // emptyTips, show the scroll container and call beginDrag again. With zero items, only
        // emptyTips stays visible.
        mDragflowLayout.addViewObserver(new IViewObserver() {
            @Override
            public void onAddView( View view, int position ) {
                if ( mDragflowLayout.getDragItemManager().getItems().size() > 0 ) {
                    emptyTips.setVisibility(View.GONE);
                    lableContainerScroll.setVisibility(View.VISIBLE);
                    mDragflowLayout.beginDrag();
                }
                else
                {
                    emptyTips.setVisibility(View.VISIBLE);
                    lableContainerScroll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRemoveView( View view, int position ) {
                if ( mDragflowLayout.getDragItemManager().getItems().size() > 0 ) {
                    emptyTips.setVisibility(View.GONE);
                    lableContainerScroll.setVisibility(View.VISIBLE);
                    mDragflowLayout.beginDrag();
                }
                else
                {
                    emptyTips.setVisibility(View.VISIBLE);
                    lableContainerScroll.setVisibility(View.GONE);
                }
            }
        });

        // Draws a 1dp grey outline around the item area; dip2px turns the dp value into pixels.
        Drawable drawable=
                new DrawableCreator.Builder()
                        .setStrokeColor(Color.parseColor("#808080"))
                        .setStrokeWidth(XilinUtil.dip2px(this, 1))
                        .build();
        lableContainerScroll.setBackground(drawable);
        loadFrequencyList();

        if ( frequencyBeanArrayList != null ) {
            int len=frequencyBeanArrayList.size();
            for (int i=0; i < len; i++) {

                FrequencyListResultBean.FrequencyBean bean=frequencyBeanArrayList.get(i);
                // Adds each incoming shift in list order, each with index -1.
                mDragflowLayout.getDragItemManager().addItem(-1, bean);
            }
        }
        mDragflowLayout.beginDrag();


    }

    /**
     * Loads the shifts offered in the grid, with mode 0. A failure only shows a toast and leaves
     * the grid as it was.
     */
    public void loadFrequencyList()
    {

        RequestParams params=new RequestParams();

        Log.d("nfnf", params.toString());
        new SyrorixHttpClient().get(this, "https://api.property.example/property/api/schedule/frequencyList", params, 0, new TextHttpResponseHandler() {
            @Override
            public void onSuccess( int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString ) {
                Log.d("nfnf", responseString);
                try {
                    frequencyListResultBean=new FrequencyListResultBean(responseString);
                    if ( !TextUtils.equals("200", frequencyListResultBean.getRet()) ) {

                        Toast.makeText(SchedualSelelctActivity.this, frequencyListResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {

                        // The layout manager is set only here, so the grid has none until a 200
                        // response arrives.
                        shifts.setLayoutManager(new GridLayoutManager(SchedualSelelctActivity.this, 2));
                        shifts.setAdapter(new ShiftSelectAdapter(frequencyListResultBean.getFrequency(), new MyItemClickListener() {
                            @Override
                            public void onItemClick( View v, int position ) {
                                // Looks the bean up in the response held in the field when the tap
                                // happens. Tapping the same shift twice adds it twice, because no
                                // duplicate check is made here.
                                FrequencyListResultBean.FrequencyBean bean=frequencyListResultBean.getFrequency()
                                        .get(position);
                                mDragflowLayout.getDragItemManager().addItem(-1, bean);
                            }
                        }));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(SchedualSelelctActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure( int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable ) {

                Toast.makeText(SchedualSelelctActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedual_select);
        ButterKnife.bind(this);
        // Read before initView, which consumes it. The cast is unchecked, and a missing extra
        // gives null.
        frequencyBeanArrayList=(ArrayList<FrequencyListResultBean.FrequencyBean>) getIntent().getSerializableExtra("data");


        title.setLeftImage(R.drawable.cancel);
        title.setCenterText("班次选择");
        title.setRightText("确定");
        Drawable drawable=
                new DrawableCreator.Builder()
                        .setStrokeColor(Color.parseColor("#808080"))
                        .setStrokeWidth(XilinUtil.dip2px(this, 1))
                        .build();
        emptyTips.setBackground(drawable);
        title.setOnClickRightListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                List<FrequencyListResultBean.FrequencyBean> result=mDragflowLayout.getDragItemManager().getItems();

                // The items are copied into an ArrayList because Intent.putExtra has no List
                // overload; an ArrayList goes through the Serializable one, so each bean must also
                // be serializable for the extra to be written.
                ArrayList<FrequencyListResultBean.FrequencyBean> retList=new ArrayList<FrequencyListResultBean.FrequencyBean>();

                for (FrequencyListResultBean.FrequencyBean item : result) {
                    retList.add(item);
                }
                Intent intent=new Intent();
                intent.putExtra("scheduledata", retList);
                // This is the only result the screen sets; leaving through the left button returns
                // RESULT_CANCELED, the Activity default.
                setResult(RESULT_OK, intent);
                finish();


            }

        });
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                finish();

            }

        });
        initView();
        // Applies the observer rule once for the initial state. With no incoming shifts nothing is
        // added, so neither observer callback runs and this check alone shows emptyTips.
        if ( mDragflowLayout.getDragItemManager().getItems().size() > 0 ) {
            emptyTips.setVisibility(View.GONE);
            lableContainerScroll.setVisibility(View.VISIBLE);
            mDragflowLayout.beginDrag();
        }
        else
        {
            emptyTips.setVisibility(View.VISIBLE);
            lableContainerScroll.setVisibility(View.GONE);
        }


    }
}
