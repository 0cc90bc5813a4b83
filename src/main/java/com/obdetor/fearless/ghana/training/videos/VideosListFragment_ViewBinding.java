/*
 * Binds the fragment's recycler view, empty view and loading view from the inflated view
 * hierarchy, and clears those fields again on unbind.
 */
package com.obdetor.fearless.ghana.training.videos;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetor.fearless.ghana.R;

public class VideosListFragment_ViewBinding implements Unbinder {
  private VideosListFragment target;

  public VideosListFragment_ViewBinding(VideosListFragment target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when its id is missing from source, so a
    // layout without any of these three views fails here at construction.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_video_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.fragment_video_list_empty_view, "field 'emptyView'");
    target.loadingView = Utils.findRequiredView(source, R.id.fragment_video_list_loading_view, "field 'loadingView'");
  }

  @Override
  public void unbind() {
    VideosListFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.loadingView = null;
  }
}
