/*
 * showDialog shows a two-button dialog with the url as its message. The positive button sends the
 * url as plain text through a chooser, and the negative one calls the listener's onCancel.
 */
package com.elredor.ballgame.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Asks whether to share the page at url; sharing hands it to Android's share sheet.
 */
public class ShareArticle {

    public interface Isshowlistener {
        void onCancel();
    }

    /**
     * activity both owns the dialog and starts the chooser, so it must still be running when a
     * button is tapped.
     */
    public void showDialog(final Activity activity, final String url, final Isshowlistener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("分享")
                .setMessage(url)
                .setPositiveButton("分享", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, url);
                        activity.startActivity(Intent.createChooser(intent, "分享到"));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // onCancel is called only from this button. Dismissing with back or an
                        // outside tap does not reach it, and a null listener throws here.
                        listener.onCancel();
                    }
                })
                .show();
    }
}
