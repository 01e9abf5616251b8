/*
 * Shows a pre-match analysis tab for one match. getInstance packs a match id and the serializable
 * match row into the arguments. onCreateView builds three vertical lists with empty adapters and
 * finds two team name and logo pairs. onActivityCreated then fills that team header from the match
 * row and starts one request for the id. The answer arrives on the main thread and, only when its
 * code is 1, hands three lists from its info to the three adapters. The subscription field ties
 * the request to the view: it is stored when the request starts and cancelled in onDestroyView.
 */
package com.elredor.ballgame.view.sonview.match;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elredor.ballgame.R;
import com.elredor.ballgame.adapter.AnalusisAdapter1;
import com.elredor.ballgame.adapter.AnalusisAdapter2;
import com.elredor.ballgame.adapter.AnalusisAdapter3;
import com.elredor.ballgame.api.ApiRetrofit;
import com.elredor.ballgame.entity.Analysisentity;
import com.elredor.ballgame.entity.Matchentity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AnalysisFragment extends Fragment {
    private RecyclerView analysisrl1,analysisrl2,analysisrl3;
    private TextView qiuduiname,qiuduinames;
    private ImageView qiuduilogo,qiuduilogos;
    private Matchentity.InfoBean.DataBean match;
    private AnalusisAdapter1 adapter1;
    private AnalusisAdapter2 adapter2;
    private AnalusisAdapter3 adapter3;
    /**
     * The analysis request in flight, cancelled with the view whose adapters it fills.
     */
    private Subscription subscription;
    /**
     * Arguments are kept by the fragment across recreation, so the id and match row stay available
     * after the system rebuilds it. The key "date" holds the match row and must match the key read
     * in onActivityCreated.
     */
    public static AnalysisFragment getInstance(String str, Matchentity.InfoBean.DataBean match){
        AnalysisFragment fragment =new AnalysisFragment();
        Bundle args =new Bundle();
        args.putString("id",str);
        args.putSerializable("date",match);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view =inflater.inflate(R.layout.fragment_analysis, container, false);
        analysisrl1 = view.findViewById(R.id.analysisrl1);
        analysisrl1.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapters start empty and are filled only by the network answer, so the lists show
        // nothing until it arrives.
        adapter1 = new AnalusisAdapter1(getContext());
        analysisrl1.setAdapter(adapter1);

        analysisrl2 = view.findViewById(R.id.analysisrl2);
        analysisrl2.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter2 = new AnalusisAdapter2(getContext());
        analysisrl2.setAdapter(adapter2);

        analysisrl3 = view.findViewById(R.id.analysisrl3);
        analysisrl3.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter3 = new AnalusisAdapter3(getContext());
        analysisrl3.setAdapter(adapter3);

        // The name and logo fields without the trailing s show the left team; the ones with it
        // show the right team, as onActivityCreated fills them.
        qiuduiname=view.findViewById(R.id.qiuduiname);
        qiuduilogo=view.findViewById(R.id.qiuduilogo);

        qiuduinames=view.findViewById(R.id.qiuduinames);
        qiuduilogos=view.findViewById(R.id.qiuduilogos);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // Requires the arguments set by getInstance. The header views already exist here because
        // onActivityCreated runs after onCreateView.
        match= (Matchentity.InfoBean.DataBean) args.getSerializable("date");
        qiuduiname.setText(match.getLeftTeamName());
        qiuduinames.setText(match.getRightTeamName());
        // Glide is bound to the activity, so these image loads follow its lifecycle.
        Glide.with(getActivity()).load(match.getLeftTeamLogo()).into(qiuduilogo);
        Glide.with(getActivity()).load(match.getRightTeamLogo()).into(qiuduilogos);
        String id=args.getString("id");
        // Started only after the adapters exist, because onNext writes straight into them.
        detailedCompetition2(id);
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling keeps a late answer away from the adapters of a destroyed view. The null
        // check covers a view destroyed before any request started.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public void detailedCompetition2(final String id){
        // The request runs on the io scheduler and is delivered on the main thread because the
        // adapters update views. The second argument is fixed per tab: this tab sends "2", the
        // lineup tab "1" and the collection tab "3".
        subscription = ApiRetrofit.getInstance().getApiService()
                .detailedCompetition2(id,"2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Analysisentity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println(e);
                        Log.d("print", this.getClass().getSimpleName() + ">>>>-------分析------>" + e);

                    }

                    @Override
                    public void onNext(Analysisentity analysisentity) {
                        System.out.println(analysisentity.toString());
                        Log.d("print", this.getClass().getSimpleName() + ">>>>-------分析------>" + id + analysisentity.toString());
                        // Any other code leaves all three adapters untouched. With code 1, getInfo
                        // must be non-null, and its recent list, getMainListzhudi and
                        // getMainListkedi go to lists one, two and three in that order.
                        if(analysisentity.getCode()==1){
                            adapter1.setDatas(analysisentity.getInfo().getRecentList());
                            adapter2.setDatas(analysisentity.getInfo().getMainListzhudi());
                            adapter3.setDatas(analysisentity.getInfo().getMainListkedi());
                        }

                    }
                });

    }
}
