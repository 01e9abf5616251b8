/*
 * Robolectric tests of the match page's two list tabs against the local API server: day-grouped
 * paging with load more and refresh, filtering by the type panel, a rebuilt view starting again
 * from page one, the tab titles' colours, and the empty and network-failure messages. The list and
 * loaded helpers are shared with MatchDetailsTest.
 */
package com.elredor.ballgame;

import static com.elredor.ballgame.Harness.texts;
import static com.elredor.ballgame.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elredor.ballgame.server.ApiServer;
import com.elredor.ballgame.view.main.activity.MainActivity;
import com.elredor.ballgame.view.main.activity.WelcomeActivity;
import com.elredor.ballgame.view.main.fragment.MatchFragment;
import com.elredor.ballgame.view.sonview.match.MatchallFrangment;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MatchListTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Harness.startServer();
        // WelcomeActivity finishes at once, so MainActivity is started from the intent it
        // recorded, as a real launch would start it.
        WelcomeActivity welcome = Harness.start(WelcomeActivity.class, null).get();
        main = Harness.next(welcome, MainActivity.class);
    }

    @After
    public void tearDown() {
        Harness.closeAll();
    }

    /** The list page that the pager shows for a tab: "1" is "全部", "2" is "已结束". */
    static View list(MainActivity main, String tab) {
        View pager = main.findViewById(R.id.view_pagers);
        // Walks fragments breadth-first: each fragment's child fragments are appended to the same
        // list while it is iterated by index, so pages nested in child managers are reached
        // without recursion.
        List<Fragment> fragments = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            fragments.addAll(f.getChildFragmentManager().getFragments());
            // A list page counts only when its view sits directly in the view_pagers pager and its
            // "str" argument names the tab, which skips any other instance whose view is
            // elsewhere.
            if (f instanceof MatchallFrangment && f.getView() != null && f.getView().getParent() == pager
                    && tab.equals(f.getArguments().getString("str"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no list " + tab);
    }

    static RecyclerView loaded(View list, int groups) throws InterruptedException {
        RecyclerView rv = list.findViewById(R.id.rlrecipes);
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // Loaded means the adapter holds the expected number of day groups, the refresh layout is
        // idle and the bufferid loading view is gone, so no assertion reads a half-finished load.
        waitFor(() -> rv.getAdapter().getItemCount() == groups && refresh.getState() == RefreshState.None
                && list.findViewById(R.id.bufferid).getVisibility() == View.GONE);
        return rv;
    }

    @Test
    public void firstTabPagesByDayLoadsMoreAndRefreshes() throws Exception {
        View all = list(main, "1");
        SmartRefreshLayout refresh = all.findViewById(R.id.refreshLayout);
        RecyclerView rv = loaded(all, 2);
        assertEquals(List.of("2026-12-14", "2026-12-15"), texts(rv, R.id.titleid));
        assertEquals(List.of("曼城", "皇家马德里", "上海海港", "国际米兰", "横滨水手"), texts(rv, R.id.qiudui));
        assertEquals(List.of("2:1", "3:2", "1:1", "1:0", "0:2"), texts(rv, R.id.bifen));

        // Each load more appends day groups, 2 then 5 then 6; the next request adds none, after
        // which autoLoadMore returns false.
        refresh.autoLoadMore();
        loaded(all, 5);
        assertEquals(List.of("2026-12-14", "2026-12-15", "2026-12-15", "2026-12-16", "2026-12-17"),
                texts(rv, R.id.titleid));
        refresh.autoLoadMore();
        loaded(all, 6);
        refresh.autoLoadMore();
        loaded(all, 6);
        assertFalse("the last page ends load more", refresh.autoLoadMore());

        // Refresh drops the appended pages and returns to the first two days.
        refresh.autoRefresh();
        loaded(all, 2);
        assertEquals(List.of("2026-12-14", "2026-12-15"), texts(rv, R.id.titleid));
    }

    @Test
    public void typePanelFiltersBothLists() throws Exception {
        View panel = main.findViewById(R.id.layout_match);
        loaded(list(main, "1"), 2);
        // The type panel starts hidden; tv_sign_in shows it, and picking an option hides it and
        // reloads both tabs with that type.
        assertEquals(View.GONE, panel.getVisibility());
        main.findViewById(R.id.tv_sign_in).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        main.findViewById(R.id.match2).performClick();
        assertEquals(View.GONE, panel.getVisibility());

        RecyclerView all = loaded(list(main, "1"), 2);
        assertEquals(List.of("英超", "英超"), texts(all, R.id.saishi));
        assertEquals(List.of("已结束", "未开始"), texts(all, R.id.state));
        RecyclerView finished = loaded(list(main, "2"), 1);
        assertEquals(List.of("曼城"), texts(finished, R.id.qiudui));

        main.findViewById(R.id.tv_sign_in).performClick();
        // A tap on the panel itself, outside any option, also closes it.
        panel.performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    /** The match page's view made again, as a detach and attach do, shows its lists from their first page. */
    @Test
    public void listsStartAgainWhenTheirViewIsMadeAgain() throws Exception {
        loaded(list(main, "1"), 2);
        ((SmartRefreshLayout) list(main, "1").findViewById(R.id.refreshLayout)).autoLoadMore();
        loaded(list(main, "1"), 5);
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment match = fm.getFragments().stream().filter(f -> f instanceof MatchFragment).findFirst().get();
        // Detach destroys the fragment's view and attach builds it again; commitNow runs each
        // transaction at once, and the pager is then awaited until it has its two pages back.
        fm.beginTransaction().detach(match).commitNow();
        fm.beginTransaction().attach(match).commitNow();
        waitFor(() -> ((ViewGroup) main.findViewById(R.id.view_pagers)).getChildCount() == 2);

        // After the rebuild the list holds the first page's two groups again, not the five loaded
        // before.
        RecyclerView all = loaded(list(main, "1"), 2);
        assertEquals(List.of("2026-12-14", "2026-12-15"), texts(all, R.id.titleid));
    }

    @Test
    public void secondTitleShowsFinishedMatches() throws Exception {
        View indicator = main.findViewById(R.id.magic_indicators);
        // The indicator's title views have no id, so View.NO_ID collects every shown text under
        // it.
        List<String> titles = texts(indicator, View.NO_ID);
        assertEquals(List.of("全部", "已结束"), titles);
        int theme = main.getResources().getColor(R.color.colorapptheme);
        TextView second = (TextView) Harness.find(indicator,
                v -> v instanceof TextView && ((TextView) v).getText().toString().equals("已结束"));
        // Before selection the second title uses the colortextzhuanye colour; after the tap it
        // takes the app theme colour and the pager moves to page 1.
        assertEquals(main.getResources().getColor(R.color.colortextzhuanye), second.getCurrentTextColor());

        second.performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pagers)).getCurrentItem());
        assertEquals(theme, second.getCurrentTextColor());
        RecyclerView finished = loaded(list(main, "2"), 2);
        // The finished tab's two groups hold five matches, each showing the finished state.
        assertEquals(List.of("已结束", "已结束", "已结束", "已结束", "已结束"), texts(finished, R.id.state));
    }

    @Test
    public void emptyAndFailedListsShowTheirMessages() throws Exception {
        View all = list(main, "1");
        loaded(all, 2);
        main.findViewById(R.id.tv_sign_in).performClick();
        // match4 selects a type with no matches, so the list is hidden and the no-data text shows.
        main.findViewById(R.id.match4).performClick();
        waitFor(() -> all.findViewById(R.id.tv_no_date).isShown());
        assertEquals("暂无数据", ((TextView) all.findViewById(R.id.tv_no_date)).getText().toString());
        assertEquals(View.GONE, all.findViewById(R.id.rlrecipes).getVisibility());

        int port = Harness.server.getPort();
        // Stopping the server makes the next refresh fail, which must show the network message and
        // the no-visitor image; the finally block restarts the server on the same port, because
        // the Retrofit singleton keeps that address for later tests.
        Harness.server.stop();
        try {
            ((SmartRefreshLayout) all.findViewById(R.id.refreshLayout)).autoRefresh();
            waitFor(() -> "网络故障，请检查网络".equals(((TextView) all.findViewById(R.id.tv_no_date)).getText().toString()));
            assertEquals(View.VISIBLE, all.findViewById(R.id.image_no_visitor).getVisibility());
        } finally {
            Harness.server = ApiServer.start(port);
        }
    }
}
