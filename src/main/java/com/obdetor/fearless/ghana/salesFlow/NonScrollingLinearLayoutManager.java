package com.obdetor.fearless.ghana.salesFlow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical list that never scrolls itself, for lists placed inside a scrolling screen.
 */
public class NonScrollingLinearLayoutManager extends LinearLayoutManager {

    public NonScrollingLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
