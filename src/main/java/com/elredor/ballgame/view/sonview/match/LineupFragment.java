/*
 * Shows two lineup lists for one match id. onCreateView creates both adapters empty.
 * onActivityCreated then sends one request with the fixed second argument "1". Its answer is
 * unpacked without checking its code: the first adapter gets the getZhudui lists and the second
 * gets the getKedui lists, each as starters followed by substitutes. Errors are only printed, and
 * the stored subscription is cancelled with the view.
 */
package com.elredor.ballgame.view.sonview.match;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elredor.ballgame.R;
import com.elredor.ballgame.adapter.LineupAdapter;
import com.elredor.ballgame.adapter.LineupsAdapter;
import com.elredor.ballgame.api.ApiRetrofit;
import com.elredor.ballgame.entity.Lineupentity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LineupFragment extends Fragment {
   private RecyclerView lineuprl,lineuprls;
   private LineupAdapter adapter;
   private LineupsAdapter adapters;
    /**
     * The lineup request in flight, cancelled with the view whose adapters it fills.
     */
    private Subscription subscription;
    /**
     * The id goes under "id", the key onActivityCreated reads back.
     */
    public static LineupFragment getInstance(String str){
        LineupFragment fragment =new LineupFragment();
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
        View view =inflater.inflate(R.layout.fragment_lineup, container, false);
        lineuprl=view.findViewById(R.id.lineuprl);
        lineuprl.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both adapters start empty and take two lists in setDatas, starters first and substitutes
        // second.
        adapter = new LineupAdapter(getContext());
        lineuprl.setAdapter(adapter);

        lineuprls=view.findViewById(R.id.lineuprls);
        lineuprls.setLayoutManager(new LinearLayoutManager(getContext()));
        adapters = new LineupsAdapter(getContext());
        lineuprls.setAdapter(adapters);

        return view;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        String id=args.getString("id");
        // Runs after onCreateView, so both adapters exist before any answer can reach them.
        detailedCompetition1(id);
    }



    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling keeps an answer that arrives after the view is gone away from its adapters.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public void detailedCompetition1(final String id){
        // The request runs on the io scheduler and is delivered on the main thread, where the
        // adapters may touch views.
        subscription = ApiRetrofit.getInstance().getApiService()
                .detailedCompetition1(id,"1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Lineupentity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request leaves both lists empty, with no message and no retry.
                        System.out.println(e);

                    }

                    @Override
                    public void onNext(Lineupentity lineupentity) {
                        Log.d("print", this.getClass().getSimpleName() + ">>>>-------阵容------>" + id + lineupentity.toString());
                        // No code check is made, so getInfo, getFirst and getSubstitute must all
                        // be non-null in every answer that reaches here.
                        adapter.setDatas( lineupentity.getInfo().getFirst().getZhudui(),lineupentity.getInfo().getSubstitute().getZhudui());
                        adapters.setDatas( lineupentity.getInfo().getFirst().getKedui(),lineupentity.getInfo().getSubstitute().getKedui());
                    }
                });

    }
}
