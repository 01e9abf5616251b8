/*
 * Sets up shared preferences, puts both tab fragments into one container and shows one at a time.
 * It listens on EventBus for FirstEvent messages from creation until it is destroyed.
 */
package com.elredor.ballgame.view.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.elredor.ballgame.R;
import com.elredor.ballgame.entity.FirstEvent;
import com.elredor.ballgame.util.SharedUtil;
import com.elredor.ballgame.view.main.fragment.MatchFragment;
import com.elredor.ballgame.view.main.fragment.MyFragment;
import com.elredor.ballgame.view.sonview.my.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The start: the match page and the "my" page, switched by two tabs. A "Login" event opens the
 * sign-in page.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private MatchFragment matchFragment;
    private MyFragment myFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This comes first so SharedUtil works for anything created after it, the fragments
        // included.
        SharedUtil.init(this);
        setContentView(R.layout.activity_main);
        matchFragment = new MatchFragment();
        myFragment = new MyFragment();
        // Both fragments stay added with one hidden, so switching tabs only toggles visibility and
        // each keeps its views and state.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_main, matchFragment)
                .add(R.id.fl_main, myFragment)
                .hide(myFragment)
                .commit();
        findViewById(R.id.tab_match).setSelected(true);
        findViewById(R.id.tab_match).setOnClickListener(this);
        findViewById(R.id.tab_my).setOnClickListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        // Any view other than tab_my selects the match tab.
        boolean my = v.getId() == R.id.tab_my;
        Fragment show = my ? myFragment : matchFragment;
        Fragment hide = my ? matchFragment : myFragment;
        getSupportFragmentManager().beginTransaction().hide(hide).show(show).commit();
        findViewById(R.id.tab_match).setSelected(!my);
        findViewById(R.id.tab_my).setSelected(my);
    }

    /**
     * MAIN delivers the event on the UI thread whichever thread posted it, so starting an activity
     * here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstEvent event) {
        // Only the msg "Login" is acted on and other messages are ignored; a null msg throws.
        if (event.getMsg().equals("Login")) {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register in onCreate, so events keep arriving while the activity is
        // stopped but not after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
