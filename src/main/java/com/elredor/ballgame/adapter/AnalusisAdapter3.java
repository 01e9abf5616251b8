package com.elredor.ballgame.adapter;

import android.content.Context;

/**
 * The rows of AnalysisFragment's list analysisrl3, shown as AnalusisAdapter1 shows them.
 */
public class AnalusisAdapter3 extends AnalusisAdapter1 {

    public AnalusisAdapter3(Context context) {
        super(context);
    }
}
