/*
 * Shows a contact page: one button copies a contact ID to the clipboard, another copies a fixed
 * phone string, and two links open the privacy policy and the terms in WebviewActivity. On create
 * it requests the contact info; the request runs on an IO thread and its result arrives on the
 * main thread, where a code of 1 replaces contactweixin and the button's text. Because the copy
 * handler reads the field at click time, a click before the response, or after a failed one,
 * copies the initial value. The subscription is kept so onDestroy can cancel the request.
 */
package com.elredor.ballgame.view.sonview.my;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elredor.ballgame.R;
import com.elredor.ballgame.api.ApiRetrofit;
import com.elredor.ballgame.entity.Contactentity;
import com.elredor.ballgame.view.main.activity.WebviewActivity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactmeActivity extends AppCompatActivity {
    private ImageView imageView;
    private TextView saveweixin;
    /**
     * Read on each copy click; replaced only by a successful response in getContactCode.
     */
    private String contactweixin="123456789";
    /**
     * The contact request in flight, cancelled when the page is destroyed.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactme);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){//判断当前版本在6.0以上，白色主题
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        findViewById(R.id.imgclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageView=findViewById(R.id.image);
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        saveweixin=findViewById(R.id.saveweixin);
        saveweixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard(ContactmeActivity.this,contactweixin);
                Toast.makeText(ContactmeActivity.this,"客服QQ复制成功",Toast.LENGTH_SHORT).show();
            }
        });
        TextView privacy=findViewById(R.id.privacy);
        // Link labels and the titles passed on are built from the app_name string, so they follow
        // that resource.
        privacy.setText("《"+getString(R.string.app_name) + "隐私政策》");
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the page title and address as the "title" and "url" extras, both built
                // from string resources.
                Intent intent = new Intent(ContactmeActivity.this, WebviewActivity.class);
                intent.putExtra("title", getString(R.string.app_name) + "隐私政策");
                intent.putExtra("url", getString(R.string.privacyPolicy));
                startActivity(intent);
            }
        });
        TextView userpolicy=findViewById(R.id.userpolicy);
        userpolicy.setText("《"+getString(R.string.app_name) + "服务条款》");
        userpolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContactmeActivity.this, WebviewActivity.class);
                intent.putExtra("title", getString(R.string.app_name) + "服务条款");
                intent.putExtra("url", getString(R.string.userPolicy));
                startActivity(intent);
            }
        });
        TextView privacys=findViewById(R.id.privacys);
        privacys.setText("CopyRight ©2020 "+getString(R.string.app_name) + "版权所有");
        findViewById(R.id.gotophone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard(ContactmeActivity.this,"000000000000");
                Toast.makeText(ContactmeActivity.this,"电话号复制成功",Toast.LENGTH_SHORT).show();
            }
        });
        // Started last, after saveweixin is assigned, since onNext writes to it.
        getContactCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if onCreate never reached the request; otherwise unsubscribing stops onNext
        // from setting text on this destroyed page.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public  Bitmap saveBitmapFile(View v) {
        v.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        return bitmap;
    }
    private void getContactCode() {
        // Results are observed on the main thread because onNext updates a view.
        subscription = ApiRetrofit.getInstance().getApiService().getCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Contactentity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed; the field keeps its initial ID and the button
                        // keeps the text from the layout.
                        System.out.println(e);
                    }

                    @Override
                    public void onNext(Contactentity contactentity) {
                        System.out.println(contactentity);
                        Log.d("print", this.getClass().getSimpleName() + ">>>>---xx---------->" + contactentity);
                        // Any other code is ignored the same way as an error.
                        if (contactentity.getCode()==1){
                            contactweixin=contactentity.getInfo().getWxID();
                            saveweixin.setText(contactweixin);
                        }
                    }
                });
    }
    /**
     * Static so any Context can use it; it replaces the system's primary clip with plain text
     * labeled "text".
     */
    public static void copyToClipboard(Context context, String str) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText("text", str);
        clipboard.setPrimaryClip(data);
    }
}
