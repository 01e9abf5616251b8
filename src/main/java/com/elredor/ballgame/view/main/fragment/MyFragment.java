/*
 * Profile screen that first shows the avatar, name, account and phone cached in SharedUtil, then
 * refreshes them from the server through getUserInfo. That refresh runs on resume when signed in,
 * on pull-to-refresh, and on a FirstEvent whose message is "MyFragment". Being signed in means
 * SharedUtil holds a non-null "userID"; when it is null, the menu rows and profile taps post a
 * "Login" FirstEvent for another subscriber instead of acting. getUserInfo writes the server's
 * profile back into SharedUtil and derives the Discount and ismember flags. Requests sit in
 * subscriptions until onDestroyView, and the EventBus registration lasts from onResume to onPause.
 */
package com.elredor.ballgame.view.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.elredor.ballgame.R;
import com.elredor.ballgame.api.ApiRetrofit;
import com.elredor.ballgame.entity.FirstEvent;
import com.elredor.ballgame.entity.UserInfoentity;
import com.elredor.ballgame.util.OnMultiClickListener;
import com.elredor.ballgame.util.ShareArticle;
import com.elredor.ballgame.util.SharedUtil;
import com.elredor.ballgame.util.Showbuffer;
import com.elredor.ballgame.util.ToastUtil;
import com.elredor.ballgame.view.main.activity.WelcomeActivity;
import com.elredor.ballgame.view.sonview.my.ContactmeActivity;
import com.elredor.ballgame.view.sonview.my.FeedbackActivity;
import com.elredor.ballgame.view.sonview.my.login.LoginActivity;
import com.elredor.ballgame.wxapi.WXEntryActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 我的
 */
public class MyFragment extends Fragment {

    private ImageView imagemyheard;//头像
    private TextView mynametext;//名称
    private TextView myphone;//手机号码
    private TextView mynumber;//我的账号
    private LinearLayout myphonely;
    private TextView nologin;//没有登录界面展示
    private TextView signoutid;//退出。登录按钮
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created anew on every wxLogin call.
     */
    private IWXAPI api;
    /**
     * Loading dialog opened once the authorization request is sent; onResume closes it when the
     * fragment comes back with a userID stored.
     */
    private Showbuffer showbuffer;
    /**
     * The profile requests in flight. They are cancelled with the view, since every answer
     * touches it.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public MyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        //邀请赚钱点击
        view.findViewById(R.id.rl1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each menu row repeats this signed-in check, so signing out disables every row at
                // once.
                if (SharedUtil.getString("userID") != null) {
                    //分享邀请记录页面
                    new ShareArticle().showDialog(getActivity(), "http://share.app.example/share/registeredLogtqd.html",
                            new ShareArticle.Isshowlistener() {
                                @Override
                                public void onCancel() {

                                }
                            });
                } else {
                    // Some other subscriber handles the "Login" event; this fragment only posts it
                    // and shows a hint.
                    EventBus.getDefault().post(new FirstEvent("Login"));
                    Toast.makeText(getActivity(), "请登录后在进行操作", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //意见反馈
        view.findViewById(R.id.rl2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedUtil.getString("userID") != null) {
                    startActivity(new Intent(getActivity(), FeedbackActivity.class));
                } else {
                    EventBus.getDefault().post(new FirstEvent("Login"));
                    Toast.makeText(getActivity(), "请登录后在进行操作", Toast.LENGTH_SHORT).show();
                }

            }
        });

        //联系我们
        view.findViewById(R.id.rl3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedUtil.getString("userID") != null) {
                    Intent intent = new Intent(getActivity(), ContactmeActivity.class);
                    intent.putExtra("title", "联系我们");
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    EventBus.getDefault().post(new FirstEvent("Login"));
                    Toast.makeText(getActivity(), "请登录后在进行操作", Toast.LENGTH_SHORT).show();
                }

            }
        });
        //最新版本
        view.findViewById(R.id.rl4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedUtil.getString("userID") != null) {
                    ToastUtil.showTextToast(getContext(), "已经是最新版本");
                } else {
                    EventBus.getDefault().post(new FirstEvent("Login"));
                    Toast.makeText(getActivity(), "请登录后在进行操作", Toast.LENGTH_SHORT).show();
                }

            }
        });
        TextView versioncode = view.findViewById(R.id.versioncode);
        // Version name read from the package info through WelcomeActivity's helper.
        versioncode.setText(WelcomeActivity.getPackageInfo(getContext()).versionName);
        //用户头像1
        imagemyheard = view.findViewById(R.id.imagemyheard);
        imagemyheard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nologin's visibility stands in for the signed-in state in the UI; onResume, the
                // sign-out button and getUserInfo keep it in step with "userID".
                if (nologin.getVisibility() == View.VISIBLE) {//未登录状态
                    EventBus.getDefault().post(new FirstEvent("Login"));
                } else {//登录状态
                    // Only a stored name containing "绑定微信" starts WeChat authorization; any other
                    // signed-in user gets no action. getUserInfo stores that name when the server
                    // nickname contains "普通用户".
                    if (SharedUtil.getString("username") != null && SharedUtil.getString("username").contains("绑定微信")) {
                        wxLogin();
                    }

                }
            }
        });
        // Cached avatar shown immediately, before the server refresh can replace it.
        if (SharedUtil.getString("headimgurl") != null) {
            Glide.with(getContext()).load(SharedUtil.getString("headimgurl")).into(imagemyheard);
        }
        //我的账号
        mynumber = view.findViewById(R.id.mynumber);
        if (SharedUtil.getString("artifact") != null) {
            mynumber.setText("账号：" + SharedUtil.getString("artifact"));
        }
        //用户名称
        mynametext = view.findViewById(R.id.mynametext);
        if (SharedUtil.getString("username") != null) {
            // Mirrors the rule in getUserInfo: a placeholder name shows the bind prompt instead of
            // a nickname.
            if (SharedUtil.getString("username").contains("绑定微信")) {
                mynametext.setText("绑定微信");
            } else {
                mynametext.setText("昵称：" + SharedUtil.getString("username"));
            }

        }
        //用户手机号码
        myphone = view.findViewById(R.id.myphone);
        if (SharedUtil.getString("phonenumber") != null) {
            myphone.setText(SharedUtil.getString("phonenumber"));
        }
        nologin = view.findViewById(R.id.nologin);
        myphonely = view.findViewById(R.id.myphonely);
        // Tapping the header area follows the same login-or-bind logic as the avatar.
        view.findViewById(R.id.userheard).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {

                if (nologin.getVisibility() == View.VISIBLE) {//未登录状态
                    EventBus.getDefault().post(new FirstEvent("Login"));
                } else {//登录状态
                    if (SharedUtil.getString("username") != null && SharedUtil.getString("username").contains("绑定微信")) {
                        wxLogin();
                    }
                }
            }
        });
        //更新用户信息
        swipeRefreshLayout = view.findViewById(R.id.srl);
        //设置刷新的进度条背景色  默认白色
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        //设置下拉刷新的距离
        swipeRefreshLayout.setProgressViewOffset(false, 50, 150);
        //设置刷新圆圈的颜色，最多四种颜色循环
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorapptheme));
        //设置下拉刷新运行的监听事件
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner keeps turning until the request ends in onCompleted or onError.
                getUserInfo();
            }
        });
        //退出\登录
        signoutid = view.findViewById(R.id.signoutid);
        signoutid.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Only these keys are cleared here; other cached values such as "artifact" remain
                // in SharedUtil.
                if (SharedUtil.getString("userID") != null) {//执行退出操作
                    //注销用户ID信息
                    SharedUtil.putString("userID", null);
                    //注销用户头像信息
                    SharedUtil.putString("headimgurl", null);
                    //注销用户名称信息
                    SharedUtil.putString("username", null);
                    //注销用户手机号码信息
                    SharedUtil.putString("phonenumber", null);
                    SharedUtil.putString("Recordentity", null);
                    SharedUtil.putString("Recordentity1", null);
                    // Same signed-out UI that onResume sets when no userID is stored.
                    Glide.with(getContext()).load(R.drawable.icon_memberheard).into(imagemyheard);
                    myphonely.setVisibility(View.GONE);
                    nologin.setVisibility(View.VISIBLE);
                    signoutid.setText("立即登录");
                    LoginActivity.logout();
                } else {
                    EventBus.getDefault().post(new FirstEvent("Login"));
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void wxLogin() {
        // The app is registered with the SDK before checking whether the WeChat app is installed.
        api = WXAPIFactory.createWXAPI(getContext(), WXEntryActivity.WX_APP_ID, true);
        api.registerApp(WXEntryActivity.WX_APP_ID);
        if (api == null || !api.isWXAppInstalled()) {
            Toast.makeText(getContext(), "用户未安装微信", Toast.LENGTH_SHORT).show();
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            // Requests the user-info scope so the authorization result can be used to fetch the
            // profile.
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            api.sendReq(req);
            // The dialog stays up while the user is in the other app; onResume closes it after
            // returning with a userID stored.
            showbuffer = new Showbuffer().showdialog(getContext());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Signed in: close any pending authorization dialog and pull fresh profile data.
        if (SharedUtil.getString("userID") != null) {
            if (this.showbuffer != null) {
                this.showbuffer.closedialog();
            }
            getUserInfo();

        } else {
            Glide.with(getContext()).load(R.drawable.icon_memberheard).into(imagemyheard);
            myphonely.setVisibility(View.GONE);
            nologin.setVisibility(View.VISIBLE);
            signoutid.setText("立即登录");
        }

        // Registration here, paired with unregister in onPause, limits event delivery to while the
        // fragment is resumed and keeps each resume from registering twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() unsubscribes pending requests so no callback touches destroyed views, while
        // leaving the composite usable if the view is created again, which unsubscribe() would
        // not.
        subscriptions.clear();
    }

    //订阅方法，当接收到事件的时候，会调用该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstEvent firstEvent) {
        // Any other message is ignored by this fragment.
        if (firstEvent.getMsg().equals("MyFragment")) {
            getUserInfo();
        }
    }

    //用户信息
    public void getUserInfo() {
        // userID is read when the call is made, not when the view was built. The request runs on
        // the io scheduler and its callbacks on the main thread, so onNext can touch views
        // directly.
        subscriptions.add(ApiRetrofit.getInstance().getApiService().getUserInfo(SharedUtil.getString("userID"), getString(R.string.joinType)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserInfoentity>() {
                    @Override
                    public void onCompleted() {
                        // The refresh spinner stops on both completion and error, so a failed
                        // refresh does not leave it spinning.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println(e);
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNext(UserInfoentity infoentity) {
                        System.out.println(infoentity.toString());
                        Log.d("printw", getClass().getSimpleName() + ">>>>---个人信息---我的页面--查询余额----->" + infoentity.toString());
                        // Code 1 shows the signed-in UI and caches the profile; code -2 drops the
                        // session; any other code leaves UI and cache untouched.
                        if (infoentity.getCode() == 1) {
                            myphonely.setVisibility(View.VISIBLE);
                            nologin.setVisibility(View.GONE);
                            signoutid.setText("退出登录");
                            if (!TextUtils.isEmpty(infoentity.getInfo().getNickname())) {
                                // A nickname containing "普通用户" is replaced by the "绑定微信"
                                // placeholder, which is what makes an avatar tap start WeChat
                                // binding.
                                if (!infoentity.getInfo().getNickname().contains("普通用户")) {
                                    SharedUtil.putString("username", infoentity.getInfo().getNickname());
                                    mynametext.setText("昵称：" + infoentity.getInfo().getNickname());//昵称
                                } else {
                                    SharedUtil.putString("username", "绑定微信");
                                    mynametext.setText("绑定微信");//昵称
                                }
                            }
                            // The avatar URL is cached even when it is "x", but an "x" value is
                            // never loaded into the image.
                            if (!TextUtils.isEmpty(infoentity.getInfo().getHeadTmg())) {
                                SharedUtil.putString("headimgurl", infoentity.getInfo().getHeadTmg());
                                if (!infoentity.getInfo().getHeadTmg().equals("x")) {
                                    Glide.with(getContext()).load(infoentity.getInfo().getHeadTmg()).into(imagemyheard);

                                }

                            }
                            if (!TextUtils.isEmpty(infoentity.getInfo().getInvitationUrl())) {
                                SharedUtil.putString("InvitationUrl", infoentity.getInfo().getInvitationUrl());
                            }
                            if (!TextUtils.isEmpty(infoentity.getInfo().getAccount())) {
                                SharedUtil.putString("artifact", infoentity.getInfo().getAccount());
                                mynumber.setText("账号：" + infoentity.getInfo().getAccount());
                            }
                            if (!TextUtils.isEmpty(infoentity.getInfo().getPhone())) {
                                // The phone arrives Base64-encoded; it is decoded and stored as
                                // plain text, and later screens read the decoded value from
                                // SharedUtil.
                                String phone = new String(Base64.decode(infoentity.getInfo().getPhone().getBytes(), Base64.DEFAULT));
                                SharedUtil.putString("phonenumber", phone);//存储当前用户手机号
                                myphone.setText(phone);
                            }
                            if (!TextUtils.isEmpty(infoentity.getInfo().getRegTime())) {//注册时间
                                SharedUtil.putString("registertime", infoentity.getInfo().getRegTime());//注册时间
                                try {
                                    SimpleDateFormat buffer = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    Date currentTime = buffer.parse(SharedUtil.getString("registertime"));
                                    // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
                                    long five = 24 * 60 * 60 * 1000;
                                    // Registration time plus one day, minus now. An account
                                    // registered 2 hours ago gives +22 hours, so Discount is true;
                                    // one registered 30 hours ago gives -6 hours, so Discount is
                                    // false.
                                    long seconds = (currentTime.getTime() + five) - new Date().getTime();
                                    if (seconds > 0) {
                                        //当前注册未超过指定时间给予优惠--------------------------------设置true
                                        SharedUtil.putBoolean("Discount", true);
                                    } else {
                                        //当前已经超过指定时间-------------------------------------------设置false
                                        SharedUtil.putBoolean("Discount", false);
                                    }
                                } catch (ParseException e) {
                                    // On a parse failure the Discount flag keeps whatever value it
                                    // had before.
                                    e.printStackTrace();
                                }
                            }
                            if (!TextUtils.isEmpty(infoentity.getInfo().getCount())) {
                                SharedUtil.putString("Invitationnumber", infoentity.getInfo().getCount());//邀请人数
                            }
                            if (!TextUtils.isEmpty(infoentity.getInfo().getTotalRevenue())) {
                                SharedUtil.putString("totalrevenue", infoentity.getInfo().getTotalRevenue());//累计赚钱
                            }
                            // A non-empty value here triggers no action; it is neither stored nor
                            // shown.
                            if (!TextUtils.isEmpty(infoentity.getInfo().getNoRecorded())) {
                                //待记录金额
                            }
                            //会员状态
                            if (infoentity.getInfo().getAccountstatus().equals("1")) {
                                SharedUtil.putString("membershipstatus", infoentity.getInfo().getAccountstatus());
                            } else {
                                SharedUtil.putString("membershipstatus", infoentity.getInfo().getAccountstatus());
                            }
                            // The member type is stored as an int, separate from the string status
                            // above.
                            SharedUtil.putInt("memberstate",infoentity.getInfo().getVtype());
                            if (!TextUtils.isEmpty(infoentity.getInfo().getDueTime())) {
                                SharedUtil.putString("membershipduetime", infoentity.getInfo().getDueTime());//会员到期时间
                                try {
                                    SimpleDateFormat buffer = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    Date currentTime = buffer.parse(SharedUtil.getString("membershipduetime"));
                                    // Due time minus now. A membership due in 3 days is positive,
                                    // so ismember is true; one that lapsed yesterday is negative,
                                    // so it is false.
                                    long seconds = currentTime.getTime() - new Date().getTime();
                                    if (seconds > 0) {
                                        SharedUtil.putBoolean("ismember", true);
                                    } else {
                                        SharedUtil.putBoolean("ismember", false);
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }

                        } else if (infoentity.getCode() == -2) {
                            //注销用户ID信息
                            SharedUtil.putString("userID", null);
                            //注销用户头像信息
                            SharedUtil.putString("headimgurl", null);
                            //注销用户名称信息
                            SharedUtil.putString("username", null);
                            //注销用户手机号码信息
                            SharedUtil.putString("phonenumber", null);
                            // The views are not reset here; once the user comes back, onResume
                            // finds no userID and shows the signed-out state.
                            startActivity(new Intent(getActivity(), LoginActivity.class));//去登录
                        }

                    }
                }));
    }

}
