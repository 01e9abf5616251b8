/*
 * Shows a paged list of matches, five per request, that can be filtered by type. The "str"
 * argument sets isend, which is sent with every request. Pull-to-refresh and a "Matchtype"
 * EventBus event both reset the page to 1, clear the adapter and reload; the event also changes
 * the type first. Load more asks for the current page. getmatch cancels any earlier request, and
 * its answer appends rows and advances page only on code 1. Events are received only between
 * onResume and onPause. Tapping a row opens MatchdetailsActivity with the match under "date".
 */
package com.elredor.ballgame.view.sonview.match;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elredor.ballgame.R;
import com.elredor.ballgame.adapter.MatchAdapter;
import com.elredor.ballgame.api.ApiRetrofit;
import com.elredor.ballgame.entity.FirstEvent;
import com.elredor.ballgame.entity.Matchentity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MatchallFrangment extends Fragment {
    private RecyclerView rlrecipes;
    private RefreshLayout refreshLayout;
    private MatchAdapter adapter;
    /**
     * The next page to request, starting at 1. It advances only when a request answers with code
     * 1, so a failed request leaves it in place and the next load asks for the same page again.
     */
    private int  page=1;
    /**
     * The request in flight. A new request cancels it, so a stale answer never reaches the list.
     */
    private Subscription subscription;
    private ImageView  icon_novisitor;
    private TextView tv_no_date;
    private ProgressBar bufferid;
    private String position;
    /**
     * Set from the "str" argument in onActivityCreated and sent as the last request parameter.
     */
    boolean  isend=true;
    /**
     * The type filter from the last "Matchtype" event, starting at 0. Refresh and load more reuse
     * it, so they keep the chosen filter.
     */
    private  int type1=0;

    public static MatchallFrangment getInstance(String str) {
        MatchallFrangment matchallfrangment = new MatchallFrangment();
        Bundle args = new Bundle();
        args.putString("str", str);
        matchallfrangment.setArguments(args);
        return matchallfrangment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_matchall,null);
        tv_no_date=view.findViewById(R.id.tv_no_date);
        icon_novisitor=view.findViewById(R.id.image_no_visitor);
        bufferid=view.findViewById(R.id.bufferid);
        rlrecipes=view.findViewById(R.id.rlrecipes);
        rlrecipes.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MatchAdapter(getContext());
        // Passes the tapped match row as a Serializable extra under "date".
        adapter.setOnItemClickListener(new MatchAdapter.OnItemClickListener() {
            @Override
            public void onClick(Matchentity.InfoBean.DataBean match) {
                Intent intent =new Intent(getContext(), MatchdetailsActivity.class);
                intent.putExtra("date",match);
                startActivity(intent);
            }
        });
        rlrecipes.setAdapter(adapter);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setHeaderMaxDragRate(1.5f);//设置下拉最大高度和Header高度的比率
        refreshLayout.setFooterMaxDragRate(1.5f);//设置上拉最大高度和Footer高度的比率
        // Clearing the adapter before reloading is needed because onNext appends with addDatas.
        // Without the clear, page 1 would be added after the old rows.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                adapter.refresh();
                bufferid.setVisibility(View.VISIBLE);
                tv_no_date.setVisibility(View.GONE);
                icon_novisitor.setVisibility(View.GONE);
                getmatch(type1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Load more uses the current page, which the previous successful answer has
                // already advanced.
                getmatch(type1);
            }
        });
        return view;

    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        String str=args.getString("str");
        // Requires a non-null "str" argument; "1" sets isend to true and any other value sets it
        // to false.
        if(str.equals("1")){
            isend=true;
        }else {
            isend=false;
        }
        // A recreated view has a new, empty adapter, so the list starts again from page 1.
        page=1;
        getmatch(type1);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Registration lasts only while the fragment is resumed. A non-sticky event posted while
        // it is paused is not delivered here, so the filter it carries is missed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstEvent event) {

        // Other messages are ignored, and getMsg must be non-null. The steps match a
        // pull-to-refresh, except that the new type is stored first.
        if (event.getMsg().equals("Matchtype") ) {
            type1=event.getType();
            page=1;
            adapter.refresh();
            bufferid.setVisibility(View.VISIBLE);
            tv_no_date.setVisibility(View.GONE);
            icon_novisitor.setVisibility(View.GONE);
            getmatch(type1);

        }

    }

    public  void getmatch(final  int type){
        if (subscription != null) {
            // Cancelling the earlier request means a slower answer for an old page or type cannot
            // append rows after a newer reset.
            subscription.unsubscribe();
        }
        // The page number, page size "5" and type are sent as strings. For example, after two
        // successful non-empty answers page is 3, so load more asks for "3", "5" with the current
        // type.
        subscription = ApiRetrofit.getInstance().getApiService()
                .competitionData(page+"","5",type+"",isend)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Matchentity>() {
                    @Override
                    public void onCompleted() {
                        refreshLayout.finishRefresh();
                        bufferid.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println(e);
                        // Both the refresh and the load-more indicators stop as failed. The list
                        // is hidden until a later non-empty answer shows it again, and page is
                        // left unchanged.
                        refreshLayout.finishRefresh(false);//传入false表示刷新失败
                        refreshLayout.finishLoadMore(false);
                        icon_novisitor.setImageResource(R.drawable.icon_refreshfailed);
                        icon_novisitor.setVisibility(View.VISIBLE);
                        tv_no_date.setText("网络故障，请检查网络");
                        tv_no_date.setVisibility(View.VISIBLE);
                        bufferid.setVisibility(View.GONE);
                        rlrecipes.setVisibility(View.GONE);
                    }
                    @Override
                    public void onNext(Matchentity matchentity) {
                        System.out.println(matchentity.toString());
                        Log.d("print", this.getClass().getSimpleName() + ">>>>-------1------>" +type + matchentity.toString());
                        if(matchentity.getCode()==1){
                            if(matchentity.getInfo().size()!=0){
                                tv_no_date.setVisibility(View.GONE);
                                icon_novisitor.setVisibility(View.GONE);
                                rlrecipes.setVisibility(View.VISIBLE);
                                adapter.addDatas(matchentity.getInfo());
                                refreshLayout.finishLoadMore();
                    }else if (page==1){
                        icon_novisitor.setImageResource(R.drawable.icon_novisitor);
                        icon_novisitor.setVisibility(View.VISIBLE);
                        tv_no_date.setText("暂无数据");
                        tv_no_date.setVisibility(View.VISIBLE);
                        rlrecipes.setVisibility(View.GONE);


                    }else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Advanced after the page==1 check above, which must see the page that was
                    // just requested.
                    page++;
                }else {
                    // A code other than 1 ends load more as failed and leaves page unchanged, so
                    // the next load asks for the same page.
                    refreshLayout.finishLoadMore(false);
                }}
                });

    }

}
