/*
 * Shows one match's details: the match passed in the intent fills the header texts and two logo
 * images, and three tab buttons switch a container between three fragments. onCreate must read the
 * match before calling initView, because initView and every tab use the compete id taken from it.
 * showFragment keeps at most one fragment per class, tagged by class name: it hides the current
 * one, then shows an already added fragment of the new class or adds the given one, and marks the
 * matching button selected.
 */
package com.elredor.ballgame.view.sonview.match;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.elredor.ballgame.R;
import com.elredor.ballgame.entity.Matchentity;

public class MatchdetailsActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Tab button ids. showFragment marks the one equal to its buttonId argument as selected, so a
     * new tab needs its id here as well as a case in onClick.
     */
    private int[] rids = {R.id.textbt1,R.id.textbt2,R.id.textbt3};
    //页面管理器
    private FragmentManager fragmentManager;
    private Fragment showFragment;
    private Matchentity.InfoBean.DataBean match;
    private String id="1";
    TextView saishi,bifen,state,qiudui,qiuduis;
    ImageView qiuduiicon,qiuduiicons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matchdetails);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){//判断当前版本在6.0以上，白色主题
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        findViewById(R.id.imgclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The match must arrive as a Serializable extra under the key "date"; without it match is
        // null and getCompeteID throws.
        match=(Matchentity.InfoBean.DataBean)getIntent().getSerializableExtra("date");
        // Overwrites the default id; every fragment created later receives this value.
        id=match.getCompeteID();
        saishi=findViewById(R.id.saishi);
        bifen=findViewById(R.id.bifen);
        state=findViewById(R.id.state);
        qiudui=findViewById(R.id.qiudui);
        qiuduiicon=findViewById(R.id.qiuduiicon);
        qiuduis=findViewById(R.id.qiuduis);
        qiuduiicons=findViewById(R.id.qiuduiicons);
        saishi.setText(match.getCategoriesName());
        bifen.setText(match.getScore());
        state.setText(match.getIsEnd());
        qiudui.setText(match.getLeftTeamName());
        qiuduis.setText(match.getRightTeamName());
        // Glide loads each team logo asynchronously into its image view, bound to this activity's
        // lifecycle.
        Glide.with(this).load(match.getLeftTeamLogo()).into(qiuduiicon);
        Glide.with(this).load(match.getRightTeamLogo()).into(qiuduiicons);
        initView();

    }

    private void initView() {
        //获取页面管理器
        fragmentManager = getSupportFragmentManager();
        //默认页面
        showFragment(R.id.textbt1, LineupFragment.getInstance(id));
        for (int rid : rids) {
            findViewById(rid).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case builds a fresh fragment, but showFragment adds it only the first time that
        // class is shown; later clicks reuse the instance already added and drop the new one, so
        // its arguments are not applied again.
        switch (v.getId()) {
            case R.id.textbt1:
                showFragment(R.id.textbt1, LineupFragment.getInstance(id));
                break;
            case R.id.textbt2:
                // Only this tab receives the whole match object as well as the id.
                showFragment(R.id.textbt2, AnalysisFragment.getInstance(id,match));
                break;
            case R.id.textbt3:
                showFragment(R.id.textbt3, CollectionFragment.getInstance(id));
                break;
        }
    }

    protected void showFragment(int buttonId,Fragment newFragment){
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        /*隐藏当前fragment*/
        if (showFragment != null) {
            transaction.hide(showFragment);
        }
        /*根据类名查找fragment*/
        Fragment oldFragment = fragmentManager.findFragmentByTag(newFragment.getClass().getName());
        if (oldFragment != null) {
            /*显示已添加的fragment*/
            transaction.show(oldFragment);
            showFragment = oldFragment;
        } else {
            /*没有找到*/
            transaction.add(R.id.fl_fragment, newFragment, newFragment.getClass().getName());
            showFragment = newFragment;
        }
        // commit schedules the transaction instead of running it at once; showFragment was already
        // updated, so the next call hides the right fragment even if this transaction has not run
        // yet.
        transaction.commit();
        // Only the button whose id equals buttonId stays selected.
        for (int rid : rids) {
            findViewById(rid).setSelected(buttonId == rid);
        }
    }
}
