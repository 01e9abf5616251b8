package com.elredor.ballgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elredor.ballgame.view.main.activity.MainActivity;
import com.elredor.ballgame.view.main.activity.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        Harness.startServer();
    }

    @Test
    public void launcherOpensMainActivityWithTheMatchList() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Harness.waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.rlrecipes);
            return list != null && list.getAdapter().getItemCount() > 0;
        });
    }
}
