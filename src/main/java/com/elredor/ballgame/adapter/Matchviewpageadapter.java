/*
 * Supplies fragment pages for a ViewPager. The page count is the length of the string array given
 * to the constructor, and positions 0 and 1 each get a MatchallFrangment built from the position
 * plus one as a string.
 */
package com.elredor.ballgame.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.elredor.ballgame.view.sonview.match.MatchallFrangment;

public class Matchviewpageadapter extends FragmentStatePagerAdapter {
    private String[] datas;

    public Matchviewpageadapter(FragmentManager fm, String[] strings) {
        super(fm);
        this.datas=strings;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // Position 0 passes "1" and position 1 passes "2".
                return MatchallFrangment.getInstance("" + (position + 1));
            case 1:
                return MatchallFrangment.getInstance("" + (position + 1));
        }
        return null;
    }

    @Override
    public int getCount() {
        return datas.length;
    }
}
