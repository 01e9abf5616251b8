/*
 * Shows a two-tab pager of match lists under a line indicator, plus a panel of twelve match-type
 * buttons that starts out of sight until the sign-in text is tapped. Tapping the panel background
 * or any button hides the panel again. A button tap also posts a FirstEvent tagged "Matchtype"
 * carrying that button's position in rids, so subscribers elsewhere can react to the chosen type.
 * onCreateView assigns viewpager and magicIndicator before calling initMagicIndicator, which needs
 * both to build the titles and to bind swipes and title taps together.
 */
package com.elredor.ballgame.view.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elredor.ballgame.R;
import com.elredor.ballgame.adapter.Matchviewpageadapter;
import com.elredor.ballgame.entity.FirstEvent;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class MatchFragment extends Fragment implements View.OnClickListener {
    /**
     * Ids of the twelve match-type buttons. An id's position in this array is the index posted in
     * the Matchtype event, so reordering the array changes the index each button sends.
     */
    private int[] rids={R.id.match1,R.id.match2,R.id.match3,R.id.match4,R.id.match5,R.id.match6
    ,R.id.match7,R.id.match8,R.id.match9,R.id.match10,R.id.match11,R.id.match12};
    /**
     * Overlay panel holding the match-type buttons; its visibility is the only state the click
     * handlers toggle.
     */
    private LinearLayout layout_match;

    private ViewPager viewpager;
    private MagicIndicator magicIndicator;
    /**
     * One array feeds both the pager adapter and the navigator, whose getCount and title views
     * index into it, so tabs and pages stay the same in number and order.
     */
    public  String[] mTitleDataList = {"全部","已结束"}; //指示器titles
    private Matchviewpageadapter adapter;
    public MatchFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_match, container, false);
        layout_match = view.findViewById(R.id.layout_match);
        // A tap on the panel itself, outside any button, dismisses it without posting an event.
        layout_match.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_match.setVisibility(View.GONE);
            }
        });
        TextView tv_sign_in =view. findViewById(R.id.tv_sign_in);
        tv_sign_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_match.setVisibility(View.VISIBLE);
            }
        });
        // Every id in rids must exist in fragment_match; if findViewById returned null,
        // setOnClickListener would throw here.
        for (int i = 0; i <rids.length ; i++) {
            view.findViewById(rids[i]).setOnClickListener(this);

        }

        viewpager =view.findViewById(R.id.view_pagers);
        // Keeps one page on each side of the current one alive, which with two tabs keeps both
        // pages created.
        viewpager.setOffscreenPageLimit(1);
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        adapter=new Matchviewpageadapter(getChildFragmentManager(),mTitleDataList);
        viewpager.setAdapter(adapter);
        magicIndicator = view.findViewById(R.id.magic_indicators);
        // Runs last because the navigator uses both viewpager and magicIndicator, assigned just
        // above.
        initMagicIndicator();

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

    private CommonNavigatorAdapter commonNavigatorAdapter;
    private CommonNavigator commonNavigator;
    private void initMagicIndicator() {
        commonNavigator = new CommonNavigator(getContext());
        //自定义适配器
        commonNavigatorAdapter = new CommonNavigatorAdapter() {

            /**
             *  初始化控件并设置监听器
             * @param context
             * @param index
             * @return
             */
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                // One title per tab; its text color blends between the normal and selected colors
                // as the pager scrolls.
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.colortextzhuanye));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.colorapptheme));
                colorTransitionPagerTitleView.setText(mTitleDataList[index]);
                colorTransitionPagerTitleView.setTextSize(15);
                //colorTransitionPagerTitleView的单击事件
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured per title, so tapping the second title moves the pager
                        // to page 1.
                        viewpager.setCurrentItem(index);
                    }
                });
                return  colorTransitionPagerTitleView;
            }

            /**
             * 设置指示器属性
             * @param context
             * @return
             */
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setLineWidth(context.getResources().getDimension(R.dimen.indicator_line_width));
                indicator.setLineHeight(context.getResources().getDimension(R.dimen.indicator_line_height));
                indicator.setColors(getResources().getColor(R.color.colorapptheme));
                indicator.setRoundRadius(5);
                return indicator;
            }

            /**
             * 指示器的个数
             * @return
             */
            @Override
            public int getCount() {
                // A null title array yields zero tabs instead of throwing.
                return mTitleDataList == null ? 0 : mTitleDataList.length;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        // Adjust mode spreads the titles to share the indicator's full width.
        commonNavigator.setAdjustMode(true);
        // The navigator must be attached before ViewPagerHelper binds the pager, so that scroll
        // callbacks reach a ready navigator.
        magicIndicator.setNavigator(commonNavigator);

        //实现联动效果
        ViewPagerHelper.bind(magicIndicator,viewpager);
    }

    @Override
    public void onClick(View view) {
        // Every button handled here closes the panel, whichever button it was.
        layout_match.setVisibility(View.GONE);
        // Linear scan maps the clicked view back to its array position; for example, tapping
        // R.id.match3 posts index 2.
        for (int i = 0; i < rids.length; i++) {
            if (view.getId() ==rids[i] ) {
                EventBus.getDefault().post(new FirstEvent("Matchtype",i));
            }

        }

    }
}
