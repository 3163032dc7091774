/*
 * Drop-down popup that lists HomeData entries in a RecyclerView and reports both the tapped entry
 * and its position. Callers supply entries with setData, can highlight an earlier choice through
 * setBeforeChoose, and register a HomeTypeChooseListener. onCreate finds the RecyclerView, builds
 * a HomeSelectAdapter over the shared dataList and sends taps to onItemClick. Each tap stores the
 * entry in chooseType, calls the listener and dismisses the popup.
 */
package com.cytedex.standardquery.weight;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.adapter.HomeSelectAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.cytedex.standardquery.R;
import com.cytedex.standardquery.data.HomeData;

import java.util.ArrayList;
import java.util.List;

public class BzAllTypePopup extends PartShadowPopupView {
    private Context context;
    private RecyclerView recyclerView;

    private HomeSelectAdapter adapter;
    public HomeTypeChooseListener onItemClickListener;
    /**
     * This list is refilled in place by setData rather than reassigned, so it stays the same
     * object given to the adapter.
     */
    private List<HomeData> dataList =new ArrayList<>();
    /**
     * The most recently tapped entry, or null before any tap.
     */
    private HomeData chooseType;
    private boolean hasLoaded=false;
    /**
     * Selection key forwarded to adapter.setSelected; it starts empty.
     */
    private String beforeChoose="";

    public BzAllTypePopup(Context context) {
        super(context);
        this.context=context;
    }

    /**
     * Position indexes dataList directly, so dataList must match what the adapter shows; the
     * listener is notified before the popup calls dismiss().
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        chooseType=dataList.get(position);
        if(onItemClickListener!=null)
            onItemClickListener.onItemSelected(chooseType,position);
        dismiss();

    }

    /**
     * Applies beforeChoose here because setBeforeChoose before onCreate() only stores it while adapter is
     * still null.
     */
    private void initAdapter(){
        adapter = new HomeSelectAdapter(R.layout.choose_item, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setSelected(beforeChoose);
    }

    private void bindItemClick(){
        adapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Ordering matters here: initAdapter needs recyclerView, and bindItemClick needs the
        // adapter that initAdapter creates.
        recyclerView=findViewById(R.id.recyclerView);
        initAdapter();
        bindItemClick();
        hasLoaded=true;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_list_search;
    }


    /**
     * Called with the tapped entry and its list index, for example 2 for the third row, before
     * dismissal.
     */
    public interface HomeTypeChooseListener {
        void onItemSelected(HomeData child,int pos);
    }

    public HomeData getChooseType() {
        return chooseType;
    }

    public void setBeforeChoose(String beforeChoose) {
        this.beforeChoose = beforeChoose;
        // Before onCreate the adapter is null, so the value is only stored and initAdapter applies
        // it later.
        if(adapter!=null)
            adapter.setSelected(this.beforeChoose);
    }

    /**
     * No adapter refresh happens here, so calling this before onCreate lets initAdapter use the
     * filled list.
     */
    public void setData(List<HomeData> data){
        dataList.clear();
        dataList.addAll(data);
    }

    public void setOnItemClickListener(HomeTypeChooseListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
