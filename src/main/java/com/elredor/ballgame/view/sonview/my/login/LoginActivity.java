/*
 * Sends the typed account to the API's login call on an IO thread and handles the answer on the
 * main thread. A success code persists the result and closes the page, any other code toasts the
 * server's message, and a failed request toasts a fixed network message. SharedUtil must already
 * be initialised when a success arrives.
 */
package com.elredor.ballgame.view.sonview.my.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.elredor.ballgame.R;
import com.elredor.ballgame.api.ApiRetrofit;
import com.elredor.ballgame.entity.Loginentity;
import com.elredor.ballgame.util.SharedUtil;
import com.elredor.ballgame.util.ToastUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sign-in by account. Success stores "userID" and the account under "artifact", then closes, so
 * the "my" page loads the profile when it resumes.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.imgclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Final so the click listener reads the field's current text on each tap; trim drops
        // surrounding spaces, and an empty account is still sent.
        final EditText account = findViewById(R.id.account);
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login(account.getText().toString().trim());
            }
        });
    }

    private void login(final String account) {
        // Each tap issues its own request; answers are delivered on the main thread, so the toasts
        // and finish below may touch the UI.
        ApiRetrofit.getInstance().getApiService().login(account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Loginentity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showTextToast(LoginActivity.this, "网络故障，请检查网络");
                    }

                    @Override
                    public void onNext(Loginentity loginentity) {
                        // Code 1 means success; because SharedUtil.putString removes a key when
                        // given null, a success whose info is null clears any userID stored
                        // earlier.
                        if (loginentity.getCode() == 1) {
                            SharedUtil.putString("userID", loginentity.getInfo());
                            SharedUtil.putString("artifact", account);
                            finish();
                        } else {
                            ToastUtil.showTextToast(LoginActivity.this, loginentity.getMsg());
                        }
                    }
                });
    }

    /**
     * Clears what sign-in stored beyond what the "my" page's sign-out clears itself.
     */
    public static void logout() {
        SharedUtil.putString("artifact", null);
    }
}
