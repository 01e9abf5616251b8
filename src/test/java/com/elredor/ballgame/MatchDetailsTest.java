/*
 * Robolectric tests that drive MainActivity against the local API server to a match's details page
 * and check its header, the lineup, analysis and highlights tabs, and the video player. Each test
 * picks a match type in the panel, taps the first match of the first tab and starts the activity
 * that tap asked for; tearDown closes every started activity.
 */
package com.elredor.ballgame;

import static com.elredor.ballgame.Harness.texts;
import static com.elredor.ballgame.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.elredor.ballgame.view.main.activity.MainActivity;
import com.elredor.ballgame.view.sonview.match.MatchdetailsActivity;
import com.elredor.ballgame.view.sonview.match.PlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;

import java.util.List;

/**
 * The 2000dp tall window lets the RecyclerViews create child views for all the rows the assertions
 * read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MatchDetailsTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Starts the shared server once per JVM and points the ballgame.api property at it before
        // MainActivity's first request builds the Retrofit singleton.
        Harness.startServer();
        main = Harness.start(MainActivity.class, null).get();
    }

    @After
    public void tearDown() {
        Harness.closeAll();
    }

    /** Taps the first match of the "全部" list, after choosing a type option, and opens its page. */
    private MatchdetailsActivity open(int option) throws Exception {
        // Waits for the unfiltered first page of two day groups before changing the type, then
        // waits again for the filtered list.
        MatchListTest.loaded(MatchListTest.list(main, "1"), 2);
        main.findViewById(R.id.tv_sign_in).performClick();
        main.findViewById(option).performClick();
        RecyclerView list = MatchListTest.loaded(MatchListTest.list(main, "1"), 2);
        // Each row of the outer list is a day group holding its own inner RecyclerView, itemry, of
        // matches; the first match of the first day is tapped.
        RecyclerView matches = list.getChildAt(0).findViewById(R.id.itemry);
        matches.getChildAt(0).performClick();
        // Under Robolectric the tap only records a start intent; next checks its class and starts
        // the details activity from it.
        return Harness.next(main, MatchdetailsActivity.class);
    }

    /** Binds one row holder to the first row and then, as recycling does, to the last; gives the substitute side's name. */
    @SuppressWarnings("unchecked")
    private static String rebound(RecyclerView list) {
        // The cast allows createViewHolder and bindViewHolder to be called with a plain holder;
        // view type 0 is assumed for both rows.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, adapter.getItemCount() - 1);
        // The test expects an empty string here, which checks that binding the last row replaces
        // the substitute text the first row left behind.
        return ((TextView) holder.itemView.findViewById(R.id.playerNames)).getText().toString();
    }

    private static RecyclerView filled(View root, int id) throws InterruptedException {
        // Waits until the list exists and has at least one laid-out child, since tab contents
        // arrive asynchronously.
        waitFor(() -> root.findViewById(id) != null && ((RecyclerView) root.findViewById(id)).getChildCount() > 0);
        return root.findViewById(id);
    }

    @Test
    public void matchOpensWithHeaderAndLineups() throws Exception {
        MatchdetailsActivity details = open(R.id.match2);
        assertEquals(List.of("曼城"), texts(details.getWindow().getDecorView(), R.id.qiudui));
        assertEquals("利物浦", ((TextView) details.findViewById(R.id.qiuduis)).getText().toString());
        assertEquals("2:1", ((TextView) details.findViewById(R.id.bifen)).getText().toString());
        assertEquals("英超", ((TextView) details.findViewById(R.id.saishi)).getText().toString());
        assertTrue(details.findViewById(R.id.textbt1).isSelected());

        RecyclerView home = filled(details.getWindow().getDecorView(), R.id.lineuprl);
        assertEquals(List.of("埃德森", "罗德里", "哈兰德"), texts(home, R.id.playerName));
        assertEquals(List.of("福登", "格瓦迪奥尔"), texts(home, R.id.playerNames));
        RecyclerView away = filled(details.getWindow().getDecorView(), R.id.lineuprls);
        assertEquals(List.of("阿利松", "范戴克", "萨拉赫"), texts(away, R.id.playerName));
        assertEquals(List.of("琼斯", "迪亚斯"), texts(away, R.id.playerNames));
        // Both sides' last rows carry no substitute name, so a reused holder must end up empty.
        assertEquals("", rebound(home));
        assertEquals("", rebound(away));
    }

    @Test
    public void analysisTabShowsTeamsAndThreeLists() throws Exception {
        MatchdetailsActivity details = open(R.id.match7);
        details.findViewById(R.id.textbt2).performClick();
        assertTrue(details.findViewById(R.id.textbt2).isSelected());
        assertFalse(details.findViewById(R.id.textbt1).isSelected());
        View page = details.getWindow().getDecorView();
        // Each analysis list is awaited on its own, since each fills asynchronously; the two
        // team-name views are read directly.
        assertEquals(List.of("山东泰山"), texts(filled(page, R.id.analysisrl1), R.id.qiudui));
        assertEquals("上海海港", ((TextView) details.findViewById(R.id.qiuduiname)).getText().toString());
        assertEquals("山东泰山", ((TextView) details.findViewById(R.id.qiuduinames)).getText().toString());
        assertEquals(List.of("横滨水手", "山东泰山"), texts(filled(page, R.id.analysisrl2), R.id.qiudui));
        assertEquals(List.of("3:1"), texts(filled(page, R.id.analysisrl3), R.id.bifen));
    }

    @Test
    public void highlightsListOpensThePlayer() throws Exception {
        MatchdetailsActivity details = open(R.id.match2);
        details.findViewById(R.id.textbt3).performClick();
        RecyclerView videos = filled(details.getWindow().getDecorView(), R.id.playrl);
        assertEquals(List.of("【全场集锦】英超：曼城 2:1 利物浦", "【进球回放】曼城vs利物浦 全部进球"),
                texts(videos, R.id.title));
        // The second row is tapped, so the url extra must be the second highlight's address,
        // ending in -2.
        videos.getChildAt(1).performClick();
        PlayActivity play = Harness.next(details, PlayActivity.class);
        assertEquals("http://video.ballgame.example/hl/1001-2.mp4", play.getIntent().getStringExtra("url"));
    }

    @Test
    public void matchWithoutHighlightsShowsNoData() throws Exception {
        // match12 selects a type whose first match has no highlights, so the tab shows the empty
        // message instead of a list.
        MatchdetailsActivity details = open(R.id.match12);
        details.findViewById(R.id.textbt3).performClick();
        // The null check comes first because the empty view belongs to a tab page that may not be
        // inflated yet.
        waitFor(() -> details.findViewById(R.id.tv_no_date) != null && details.findViewById(R.id.tv_no_date).isShown());
        assertEquals("暂无数据", ((TextView) details.findViewById(R.id.tv_no_date)).getText().toString());
    }

    @Test
    public void playerPlaysTheUrlAndBackLeavesFullScreenFirst() throws Exception {
        MatchdetailsActivity details = open(R.id.match2);
        details.findViewById(R.id.textbt3).performClick();
        filled(details.getWindow().getDecorView(), R.id.playrl).getChildAt(0).performClick();
        PlayActivity play = Harness.next(details, PlayActivity.class);
        // The VideoView is found by type inside the player widget's view tree.
        ShadowVideoView video = shadowOf((VideoView) Harness.find(play.getWindow().getDecorView(), v -> v instanceof VideoView));
        assertEquals("http://video.ballgame.example/hl/1001-1.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        View fullscreen = ((com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer) play.findViewById(R.id.MyGSY))
                .getFullscreenButton();
        // Entering full screen requests landscape; the first back press must only leave full
        // screen, restoring portrait without finishing, and the second finishes the activity.
        fullscreen.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, play.getRequestedOrientation());
        play.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, play.getRequestedOrientation());
        assertFalse(play.isFinishing());
        play.onBackPressed();
        assertTrue(play.isFinishing());
    }
}
