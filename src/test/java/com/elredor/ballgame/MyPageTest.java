/*
 * Robolectric tests for the My tab of MainActivity, run against the server that
 * Harness.startServer starts: sign-in, sign-out, profile loading and refresh, the tab's entry rows
 * and the contact page. Every test begins in setUp, which starts the server, launches MainActivity
 * through Harness, taps the tab_my tab and idles the main looper; tearDown hands everything to
 * Harness.closeAll. Sign-in runs through the helpers in order: tapSignInOut, then openLogin
 * expecting LoginActivity, then submit with an account, then signIn waiting for the page to finish
 * and the tab to show the user. Checks that depend on a server answer poll with Harness.waitFor
 * instead of asserting at once.
 */
package com.elredor.ballgame;

import static com.elredor.ballgame.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elredor.ballgame.util.SharedUtil;
import com.elredor.ballgame.view.main.activity.MainActivity;
import com.elredor.ballgame.view.main.activity.WebviewActivity;
import com.elredor.ballgame.view.sonview.my.ContactmeActivity;
import com.elredor.ballgame.view.sonview.my.FeedbackActivity;
import com.elredor.ballgame.view.sonview.my.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MyPageTest {
    /**
     * Kept so tests can drive lifecycle steps; pause().resume() is how the tests get the tab to
     * re-read the stored user after signing in or after a userID is planted.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Harness.startServer();
        controller = Harness.start(MainActivity.class, null);
        main = controller.get();
        // Idling after the click lets the tab switch finish before any test reads the tab's views.
        main.findViewById(R.id.tab_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        Harness.closeAll();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Passes as soon as the latest toast has this exact text, so a test showing two toasts in a
     * row needs them to differ, as the empty and unknown accounts do.
     */
    private void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the sign-in button after a pause longer than a fast repeat, and checks what opens. */
    private void tapSignInOut() {
        // Two seconds of looper clock pass first so the guard against fast repeated taps, shown by
        // fastSecondTapIsDropped, does not drop this tap; the same button opens sign-in while
        // signed out and signs out while signed in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.findViewById(R.id.signoutid).performClick();
    }

    private LoginActivity openLogin() {
        tapSignInOut();
        // Harness.next is given LoginActivity as the expected next page; the returned activity is
        // what submit fills in.
        return Harness.next(main, LoginActivity.class);
    }

    private void submit(LoginActivity login, String account) {
        ((EditText) login.findViewById(R.id.account)).setText(account);
        // No waiting here: the caller checks the outcome, either a toast or the login page
        // finishing.
        login.findViewById(R.id.login).performClick();
    }

    private void signIn(String account) throws InterruptedException {
        LoginActivity login = openLogin();
        submit(login, account);
        // The login page finishes only on success; a failed try leaves it open, as
        // signInFailuresShowTheServerMessageAndStoreNothing checks.
        waitFor(login::isFinishing);
        controller.pause().resume();
        // Both parts must hold: the button must carry the sign-out label and the phone field must
        // be filled.
        waitFor(() -> text(R.id.signoutid).equals("退出登录") && text(R.id.myphone).length() > 0);
    }

    @Test
    public void profileAfterSignInAndPullToRefresh() throws Exception {
        signIn("13800138000");
        assertEquals("昵称：球迷小王", text(R.id.mynametext));
        assertEquals("账号：13800138000", text(R.id.mynumber));
        assertEquals("13800138000", text(R.id.myphone));
        assertEquals(View.GONE, main.findViewById(R.id.nologin).getVisibility());
        SharedPreferences prefs = main.getSharedPreferences("ballgame", Context.MODE_PRIVATE);
        // The default passed is false, so true proves the flag was written, not just missing.
        assertTrue(prefs.getBoolean("ismember", false));
        // Here the default is true, so the assert proves Discount was stored as false.
        assertFalse(prefs.getBoolean("Discount", true));

        ((TextView) main.findViewById(R.id.mynametext)).setText("");
        // What a pull does once its spinner animation ends (Robolectric draws no frames to end it).
        SwipeRefreshLayout srl = main.findViewById(R.id.srl);
        // setRefreshing(true) only shows the spinner and never calls the listener, so the listener
        // is fetched by reflection and called by hand.
        srl.setRefreshing(true);
        // mListener is the private androidx field holding the listener given to
        // setOnRefreshListener; if the field is not there, getDeclaredField throws
        // NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        // The name was cleared first, so seeing it again proves the refresh reloaded it; the
        // spinner must also be turned off.
        waitFor(() -> text(R.id.mynametext).equals("昵称：球迷小王") && !srl.isRefreshing());
    }

    /** A profile answer that comes after the page has closed is not shown: the request is held until then. */
    @Test
    public void profileAnswerAfterThePageClosesIsDropped() throws Exception {
        signIn("13800138000");
        TextView name = main.findViewById(R.id.mynametext);
        name.setText("");
        TestScheduler io = new TestScheduler();
        // RxJava's io() scheduler is swapped for a TestScheduler, so work scheduled on io() waits
        // in a queue until triggerActions runs it.
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        try {
            // The resume sends the profile request, which stays queued; the activity is then
            // destroyed before it runs.
            controller.pause().resume();
            controller.pause().stop().destroy();
            io.triggerActions();
        } finally {
            // Reset in finally so later tests get the normal io() scheduler even if a step throws;
            // null removes the hook.
            RxJavaHooks.setOnIOScheduler(null);
        }
        // Idling delivers anything the late answer posted to the main thread; the name staying
        // empty shows nothing was written to it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", name.getText().toString());
    }

    @Test
    public void signInStoresTheUserAndSignOutClearsIt() throws Exception {
        signIn("wangfan");
        assertEquals("10003", SharedUtil.getString("userID"));
        assertEquals("wangfan", SharedUtil.getString("artifact"));
        // Now signed in, the same tap signs out at once and opens no page; the keys are expected
        // to read back as null.
        tapSignInOut();
        assertNull(SharedUtil.getString("userID"));
        assertNull(SharedUtil.getString("artifact"));
        assertEquals("立即登录", text(R.id.signoutid));
        assertEquals(View.VISIBLE, main.findViewById(R.id.nologin).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.myphonely).getVisibility());
    }

    @Test
    public void signInFailuresShowTheServerMessageAndStoreNothing() throws Exception {
        LoginActivity login = openLogin();
        // An empty account gives one toast; the next submit must give a different one for
        // waitForToast to tell them apart.
        submit(login, "");
        waitForToast("请输入账号");
        submit(login, "nobody");
        waitForToast("账号不存在");
        assertNull(SharedUtil.getString("userID"));
        // A failed sign-in leaves the login page open so the user can try again.
        assertFalse(login.isFinishing());
    }

    @Test
    public void fastSecondTapIsDropped() {
        tapSignInOut();
        // This second click comes with no looper time after the first, so it is dropped.
        main.findViewById(R.id.signoutid).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
        // getNextStartedActivity removes each intent it returns, so null here proves only one
        // LoginActivity start.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void unknownUserIsSignedOutAndSentToSignIn() throws Exception {
        // A userID the server does not know; the resume makes the tab check it, clear it and send
        // the user to sign in.
        SharedUtil.putString("userID", "99999");
        controller.pause().resume();
        waitFor(() -> SharedUtil.getString("userID") == null);
        Harness.next(main, LoginActivity.class);
    }

    @Test
    public void entriesAskToSignInWhileSignedOut() {
        // Each pass consumes its row's started intent, so every row must itself show the toast and
        // start LoginActivity.
        for (int row : new int[] {R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4}) {
            main.findViewById(row).performClick();
            assertEquals("请登录后在进行操作", ShadowToast.getTextOfLatestToast());
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void entriesWorkWhenSignedIn() throws Exception {
        signIn("13800138000");
        main.findViewById(R.id.rl1).performClick();
        // rl1 opens a dialog first; its positive button leads on to the share chooser.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Intent.createChooser wraps the real intent under EXTRA_INTENT; the share link sits in
        // that inner intent's EXTRA_TEXT.
        assertEquals("http://share.app.example/share/registeredLogtqd.html",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        main.findViewById(R.id.rl2).performClick();
        Harness.next(main, FeedbackActivity.class);
        main.findViewById(R.id.rl4).performClick();
        // rl4 only shows a toast here, so no activity intent is left queued before rl3.
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.rl3).performClick();
        ContactmeActivity contact = Harness.next(main, ContactmeActivity.class);
        assertEquals("联系我们", contact.getIntent().getStringExtra("title"));
    }

    @Test
    public void contactPageCopiesAndOpensThePolicies() throws Exception {
        // Started on its own, not from the My tab; the WeChat id arrives from the server, hence
        // the wait.
        ContactmeActivity contact = Harness.start(ContactmeActivity.class, null).get();
        TextView weixin = contact.findViewById(R.id.saveweixin);
        waitFor(() -> weixin.getText().toString().equals("ballgame_kefu"));
        ClipboardManager clipboard = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
        weixin.performClick();
        assertEquals("ballgame_kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        contact.findViewById(R.id.gotophone).performClick();
        // The phone entry copies too, replacing the earlier clip.
        assertEquals("000000000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        contact.findViewById(R.id.privacy).performClick();
        // The privacy page is opened here through Harness.next, so its WebView and title can be
        // checked on the real activity.
        WebviewActivity page = Harness.next(contact, WebviewActivity.class);
        assertEquals("球赛隐私政策", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(main.getString(R.string.privacyPolicy),
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        contact.findViewById(R.id.userpolicy).performClick();
        // The user-policy page is not opened; only the url extra of its started intent is read.
        assertEquals(main.getString(R.string.userPolicy), shadowOf(contact).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void wechatBindWithoutWechatInstalled() throws Exception {
        signIn("13912345678");
        // For this account the name field shows the WeChat-binding label instead of a nickname.
        assertEquals("绑定微信", text(R.id.mynametext));
        main.findViewById(R.id.imagemyheard).performClick();
        // No WeChat app is installed under Robolectric, so tapping the avatar only toasts.
        assertEquals("用户未安装微信", ShadowToast.getTextOfLatestToast());
    }
}
