// Stand-in for the MagicIndicator library (hackware), written for this project.
// A page title that reacts to being selected or not.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
