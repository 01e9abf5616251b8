/*
 * Shows the static feedback layout; its only behaviour is the close icon finishing the activity.
 */
package com.elredor.ballgame.view.sonview.my;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.elredor.ballgame.R;

/**
 * The feedback page.
 */
public class FeedbackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that the close icon looked up below exists.
        setContentView(R.layout.activity_feedback);
        findViewById(R.id.imgclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
