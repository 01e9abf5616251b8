package com.elredor.ballgame;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elredor.ballgame.server.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * What the tests share: the API server stand-in, started once in-process on a free port with the
 * app's address setting pointed at it; activities started as the app starts them and closed after
 * each test (so none stays subscribed to EventBus); a wait for the app's asynchronous answers.
 */
public class Harness {
    public static ApiServer server;
    private static final List<ActivityController<?>> open = new ArrayList<>();

    public static void startServer() throws Exception {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("ballgame.api", "http://127.0.0.1:" + server.getPort() + "/");
        }
    }

    public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        open.add(controller);
        return controller;
    }

    /** Starts the activity that the given one asked for last, checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            fail("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        return start(type, intent).get();
    }

    public static void closeAll() {
        for (ActivityController<?> controller : open) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        open.clear();
    }

    /** Runs the main looper, with its clock, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }

    /** The first view under root, root included, that the test accepts. */
    public static View find(View root, Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the shown, non-empty TextViews with this id under root, in layout order. */
    public static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView && root.isShown() && ((TextView) root).length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return texts;
    }
}
