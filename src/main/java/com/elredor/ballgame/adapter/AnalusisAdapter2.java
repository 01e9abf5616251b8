package com.elredor.ballgame.adapter;

import android.content.Context;

/**
 * The rows of AnalysisFragment's list analysisrl2, shown as AnalusisAdapter1 shows them.
 */
public class AnalusisAdapter2 extends AnalusisAdapter1 {

    public AnalusisAdapter2(Context context) {
        super(context);
    }
}
