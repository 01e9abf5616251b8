/*
 * Shows a static explanation page with a close button and two text views, each filled with a fixed
 * sentence in which part of the text is colored. The same ForegroundColorSpan instance is applied
 * to both builders, over characters 17 to 27 in the first and 0 to 4 in the second.
 */
package com.elredor.ballgame.view.sonview.my;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elredor.ballgame.R;

public class ExplainidActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explainid);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){//判断当前版本在6.0以上，白色主题
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        findViewById(R.id.imgclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView text1=findViewById(R.id.text1);
        SpannableStringBuilder builder1 = new SpannableStringBuilder();
        builder1.append("该方式检测速度偏慢，但可以保证做到100%无打扰，0误删");
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#FF58B968"));
        // Offsets index characters of the appended text with the end excluded, so they must change
        // together with that text; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
        // uncolored.
        builder1.setSpan(colorSpan1, 17, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text1.setMovementMethod(LinkMovementMethod.getInstance());
        text1.setText(builder1);

        TextView text2=findViewById(R.id.text2);
        SpannableStringBuilder builder2 = new SpannableStringBuilder();
        builder2.append("特别注意：针对第2类用户，您会发现仍可以与对方正常互发消息，这是因为对方开启了加好友免验证，但其实他已经把你删除了，也是属于僵尸粉。");
        // Reuses colorSpan1 on a second builder, so both texts share one color.
        builder2.setSpan(colorSpan1, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text2.setMovementMethod(LinkMovementMethod.getInstance());
        text2.setText(builder2);

    }
}
