/*
 * Screen that hosts the video list fragment and, once created, connects that fragment to a
 * VideosListPresenter built from the app component's videos repository.
 */
package com.obdetor.fearless.ghana.training;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.Injector;
import com.obdetor.fearless.ghana.training.videos.VideosListFragment;
import com.obdetor.fearless.ghana.training.videos.VideosListPresenter;
import com.obdetor.fearless.ghana.ui.SingleFragmentActivity;

public class TrainingResourcesActivity extends SingleFragmentActivity {

    @Override
    protected Fragment getFragment() {
        return VideosListFragment.newInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableBackButton();
        // The cast relies on getAttachedFragment returning the fragment from getFragment, which is
        // always a VideosListFragment.
        VideosListFragment fragment = (VideosListFragment) getAttachedFragment();
        AppComponent component = Injector.getAppComponent(this);
        // The presenter reference is not kept by this activity.
        new VideosListPresenter(fragment, component.videosRepository());
    }
}
