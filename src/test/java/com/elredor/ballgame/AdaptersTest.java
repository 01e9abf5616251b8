/*
 * Robolectric tests that feed three list adapters Gson-parsed records, attach each to a
 * RecyclerView inside a started FeedbackActivity, then read the bound rows back by view id and
 * fire clicks to check what the listeners receive. Each test gets a fresh list from setUp, and
 * tearDown closes the activity.
 */
package com.elredor.ballgame;

import static com.elredor.ballgame.Harness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elredor.ballgame.adapter.LeaguetableAdapter;
import com.elredor.ballgame.adapter.MessageAdapter;
import com.elredor.ballgame.adapter.MyInvitationAdapter;
import com.elredor.ballgame.entity.Messageentity;
import com.elredor.ballgame.entity.MyInvitationentity;
import com.elredor.ballgame.entity.Scoreentity;
import com.elredor.ballgame.view.sonview.my.FeedbackActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The adapters that no page of this code binds yet, bound in a RecyclerView from API-shaped JSON. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private RecyclerView list;
    /**
     * Listener calls are recorded as short strings in firing order, so one equality check covers
     * which callback ran and with which arguments.
     */
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        // FeedbackActivity serves only as a host window; its layout is replaced by the list below.
        FeedbackActivity activity = Harness.start(FeedbackActivity.class, null).get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // As the content view the list gets a size, so the layout manager can lay out and bind
        // rows.
        activity.setContentView(list);
    }

    @After
    public void tearDown() {
        Harness.closeAll();
    }

    /**
     * The TypeToken keeps the element type that erasure would drop, so Gson builds the adapters'
     * bean classes rather than maps; the JSON's unquoted names and single quotes are accepted
     * because fromJson reads leniently.
     */
    private <T> List<T> json(String json, TypeToken<List<T>> type) {
        return new Gson().fromJson(json, type.getType());
    }

    private void show(RecyclerView.Adapter<?> adapter) {
        list.setAdapter(adapter);
        // Setting an adapter only requests a layout; idling the main looper runs it, so the rows
        // exist before any assertion reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void leagueTableHeadsOnlyLetterGroups() {
        LeaguetableAdapter adapter = new LeaguetableAdapter(list.getContext());
        adapter.setDatas(json("[{groupType:'A',data:[{ranking:'1',teamName:'曼城',points:'30'}]},"
                + "{groupType:'1',data:[{ranking:'1',teamName:'利物浦',points:'28'}]}]",
                new TypeToken<List<Scoreentity.InfoBean>>() { }));
        show(adapter);
        // groupType 'A' gets a heading and '1' does not, so one title shows while both teams' rows
        // still appear.
        assertEquals(List.of("A"), texts(list, R.id.titleid));
        assertEquals(List.of("曼城", "利物浦"), texts(list, R.id.teamName));
        assertEquals(List.of("30", "28"), texts(list, R.id.points));
    }

    @Test
    public void messagesShowAndReportTheirPosition() {
        MessageAdapter adapter = new MessageAdapter(list.getContext());
        adapter.setDatas(json("[{time:'12-14',title:'开赛提醒',details:'曼城 vs 利物浦'},{time:'12-15',title:'赛果',details:'2:1'}]",
                new TypeToken<List<Messageentity.InfoBean>>() { }));
        adapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            public void onClick(View v, int pos) { clicks.add("click " + pos); }
            public void onLongClick(View v, int pos) { clicks.add("long " + pos); }
        });
        show(adapter);
        assertEquals(List.of("开赛提醒", "赛果"), texts(list, R.id.title));
        assertEquals(List.of("曼城 vs 利物浦", "2:1"), texts(list, R.id.details));
        // Row 1 is clicked and row 0 long-clicked, so the recorded positions prove each callback
        // gets its own row's index; performLongClick returns true only when a handler consumed the
        // event.
        list.getChildAt(1).performClick();
        assertTrue(list.getChildAt(0).performLongClick());
        assertEquals(List.of("click 1", "long 0"), clicks);
    }

    @Test
    public void invitationsMaskEmptyNicknamesAndReportCountAndId() {
        MyInvitationAdapter adapter = new MyInvitationAdapter(list.getContext());
        adapter.setDatas(json("[{nickname:'球迷小王',invitePayment:'30.00',inviteNum:3,phone:'138****8000',regTime:'2026-03-08',id:'7'},"
                + "{nickname:'',invitePayment:'0.00',inviteNum:0,phone:'139****5678',regTime:'2025-11-02',id:'8'}]",
                new TypeToken<List<MyInvitationentity.InfoBean.ResultBean>>() { }));
        adapter.setOnItemClickListener(new MyInvitationAdapter.OnItemClickListener() {
            public void onClick(View v, int pos, int n, String id) { clicks.add(pos + " " + n + " " + id); }
            public void onLongClick(View v, int pos) { }
            public void onClicknumberphone(View view, String invitId, String name) { }
        });
        show(adapter);
        // The second record's empty nickname is shown as three asterisks.
        assertEquals(List.of("球迷小王", "***"), texts(list, R.id.name));
        assertEquals(List.of("30.00", "0.00"), texts(list, R.id.paymentid));
        assertEquals(List.of("3", "0"), texts(list, R.id.invitednumber));
        list.getChildAt(0).performClick();
        // The click passes the first record's position 0, its inviteNum 3 and its id '7'.
        assertEquals(List.of("0 3 7"), clicks);
    }
}
