/*
 * Drop-down popup that lists ChildTypeData entries in a RecyclerView and reports the entry the
 * user taps. Callers fill it with setData, can mark an earlier choice with setBeforeChoose, and
 * register a ChildTypeChooseListener. When the popup is created, onCreate finds the RecyclerView,
 * builds the adapter over the shared dataList and routes taps to onItemClick. A tap records the
 * entry as chooseType, passes it to the listener and closes the popup.
 */
package com.cytedex.standardquery.weight;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.adapter.ChildTypeSelectAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.cytedex.standardquery.R;
import com.cytedex.standardquery.data.ChildTypeData;

import java.util.ArrayList;
import java.util.List;

public class AllTypePopup extends PartShadowPopupView {
    private Context context;
    private RecyclerView recyclerView;

    private ChildTypeSelectAdapter adapter;
    public ChildTypeChooseListener onItemClickListener;
    /**
     * setData refills this same list object in place instead of replacing it, so the instance
     * handed to the adapter in initAdapter stays the one that gets updated.
     */
    private List<ChildTypeData> dataList =new ArrayList<>();
    /**
     * Holds the last tapped entry; it stays null until the first tap.
     */
    private ChildTypeData chooseType;
    private boolean hasLoaded=false;
    /**
     * Key of the previous selection, later passed to adapter.setSelected; it is empty until
     * setBeforeChoose is called.
     */
    private String beforeChoose="";

    public AllTypePopup(Context context) {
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
            onItemClickListener.onItemSelected(chooseType);
        dismiss();

    }

    /**
     * Applies beforeChoose here because setBeforeChoose before onCreate() only stores it while adapter is
     * still null.
     */
    private void initAdapter(){
        adapter = new ChildTypeSelectAdapter(R.layout.choose_item, dataList);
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
        // This lookup must come before initAdapter, which uses recyclerView, and initAdapter must
        // come before bindItemClick, which uses adapter.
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
     * Receives the tapped entry before the popup dismisses itself.
     */
    public interface ChildTypeChooseListener {
        void onItemSelected(ChildTypeData child);
    }

    public ChildTypeData getChooseType() {
        return chooseType;
    }

    public void setBeforeChoose(String beforeChoose) {
        this.beforeChoose = beforeChoose;
        // The null check covers calls made before onCreate, when the stored value is applied later
        // by initAdapter.
        if(adapter!=null)
            adapter.setSelected(this.beforeChoose);
    }

    /**
     * The adapter is not notified here, so filling the list before onCreate lets initAdapter show
     * it straight away.
     */
    public void setData(List<ChildTypeData> data){
        dataList.clear();
        dataList.addAll(data);
    }

    public void setOnItemClickListener(ChildTypeChooseListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
