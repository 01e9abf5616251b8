// Stand-in for the MagicIndicator library (hackware), written for this project.
// An indicator told which title view is selected (null if none).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    void onPageSelected(View selectedTitle);
}
