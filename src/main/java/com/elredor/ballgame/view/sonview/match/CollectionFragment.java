/*
 * Shows a list of playable items for one match id and opens PlayActivity with an item's url when
 * it is tapped. The view is built first. onActivityCreated then sends one request with the fixed
 * second argument "3". Its callbacks switch between three states on the same views: the filled
 * list, a no-data placeholder, or a network-failure placeholder. The progress bar is hidden when
 * the request completes or fails. The stored subscription is cancelled when the view is destroyed.
 */
package com.elredor.ballgame.view.sonview.match;

import android.content.Context;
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

import com.elredor.ballgame.R;
import com.elredor.ballgame.adapter.PlayAdapter;
import com.elredor.ballgame.api.ApiRetrofit;
import com.elredor.ballgame.entity.Collectionentity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectionFragment extends Fragment {
    PlayAdapter adapter;
    private RecyclerView playrl;
    private TextView playtime,tv_no_date;
    private ImageView icon_novisitor;
    private ProgressBar bufferid;
    /**
     * The video list request in flight, cancelled with the view that it fills.
     */
    private Subscription subscription;
    /**
     * Only the match id is stored, under the key "id" that onActivityCreated reads back.
     */
    public static CollectionFragment getInstance(String str){
        CollectionFragment fragment =new CollectionFragment();
        Bundle args =new Bundle();
        args.putString("id",str);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_collection, container, false);
        // The placeholder icon and text, the progress bar and the list are all switched by the
        // request callbacks. Each must therefore be found here, before the request starts.
        tv_no_date=view.findViewById(R.id.tv_no_date);
        icon_novisitor=view.findViewById(R.id.image_no_visitor);
        bufferid=view.findViewById(R.id.bufferid);
        playtime=view.findViewById(R.id.playtime);
        playrl=view.findViewById(R.id.playrl);
        playrl.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PlayAdapter(getContext());
        playrl.setAdapter(adapter);
        // The listener receives the tapped item's url and passes it under the extra "url", the key
        // PlayActivity must read.
        adapter.setOnItemClickListener(new PlayAdapter.OnItemClickListener() {
            @Override
            public void onClick(String url) {
                Intent intent =new Intent(getContext(),PlayActivity.class);
                intent.putExtra("url",url);
                startActivity(intent);


            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        String id=args.getString("id");
     // Runs after onCreateView, so every view the callbacks touch already exists.
     detailedCompetition3(id);
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops a late answer from touching the views of a destroyed layout. The null
        // check covers a view destroyed before the request began.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public void detailedCompetition3(final String id){
        subscription = ApiRetrofit.getInstance().getApiService()
                .detailedCompetition3(id,"3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Collectionentity>() {
                    @Override
                    public void onCompleted() {
                        // RxJava calls either onCompleted or onError, not both, so each path hides
                        // the progress bar itself.
                        bufferid.setVisibility(View.GONE);

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println(e);
                        // On failure the list is hidden and the failure icon and network message
                        // are shown in its place. Nothing retries until the fragment is recreated.
                        icon_novisitor.setImageResource(R.drawable.icon_refreshfailed);
                        icon_novisitor.setVisibility(View.VISIBLE);
                        tv_no_date.setText("网络故障，请检查网络");
                        tv_no_date.setVisibility(View.VISIBLE);
                        bufferid.setVisibility(View.GONE);
                        playrl.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Collectionentity collectionentity) {
                        System.out.println(collectionentity.toString());
                        Log.d("print", this.getClass().getSimpleName() + ">>>>-------集锦------>" + collectionentity.toString());
                        // A code other than 1 changes no view except the progress bar, which
                        // onCompleted hides. With code 1, getInfo must be non-null.
                        if (collectionentity.getCode() == 1) {
                            if (collectionentity.getInfo().size() != 0) {
                                // A non-empty answer hides both placeholders and makes the list
                                // visible again, which matters if a layout state had hidden it.
                                tv_no_date.setVisibility(View.GONE);
                                icon_novisitor.setVisibility(View.GONE);
                                playrl.setVisibility(View.VISIBLE);
                                adapter.setDatas( collectionentity.getInfo());
                            }else {
                                // An empty answer shows the no-data icon and text instead of an
                                // empty list.
                                icon_novisitor.setImageResource(R.drawable.icon_novisitor);
                                icon_novisitor.setVisibility(View.VISIBLE);
                                tv_no_date.setText("暂无数据");
                                tv_no_date.setVisibility(View.VISIBLE);
                                playrl.setVisibility(View.GONE);
                                }
                        }
                    }
                });

    }

}
