/*
 * Fragment that acts as the view of the video list screen. It builds the RecyclerView and
 * VideosAdapter when its view is created, starts the presenter on each resume and releases its
 * resources on each pause, so setPresenter must be called before the fragment resumes. The
 * presenter drives it through the contract: showing pages, loading and empty states, errors as
 * snackbars, and per-video download progress, which is kept in the adapter's map and redrawn one
 * item at a time. Taps on a video go back to the presenter, and playing hands the downloaded file
 * to another app through a content URI.
 */
package com.obdetor.fearless.ghana.training.videos;

import android.Manifest;
import android.arch.paging.PagedList;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.auth.LoginService;
import com.obdetor.fearless.ghana.network.NetworkUtil;
import com.obdetor.fearless.ghana.util.StringUtils;
import com.obdetor.fearless.ghana.util.UIUtils;

import java.io.File;
import java.util.Map;
import timber.log.Timber;

public class VideosListFragment extends Fragment implements VideosListContract.View {
    @BindView(R.id.fragment_video_list_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_video_list_loading_view)
    View loadingView;
    @BindView(R.id.fragment_video_list_empty_view)
    View emptyView;

    private VideosAdapter videosAdapter;
    /**
     * Not created here; it must be set through setPresenter before onResume or a tap, or those
     * calls throw NullPointerException.
     */
    private VideosListContract.Presenter presenter;

    public static VideosListFragment newInstance() {
        return new VideosListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_video_list, container, false);
        // Without this, onCreateOptionsMenu is not called and the sync item never appears.
        setHasOptionsMenu(true);
        ButterKnife.bind(this, root);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        videosAdapter = new VideosAdapter();
        recyclerView.setAdapter(videosAdapter);
        // The lambda reads the presenter field at tap time, so a later setPresenter is picked up.
        videosAdapter.setOnVideoClickListener(video -> presenter.onVideoSelected(video));

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Balances the start call made in onResume.
        presenter.releaseResources();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.training, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The sync item asks the presenter to restore the list from the server.
        if (item.getItemId() == R.id.menu_training_sync) {
            presenter.restoreFromServer();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // Loading hides both the empty view and the list. Ending it shows both; a following
        // showEmptyVideosList or hideEmptyVideosList then hides one of them.
        if (loading) {
            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadingError(Throwable e) {
        // StringUtils supplies the error text. Authentication failures also post a login
        // notification with the same text, which is skipped once the fragment has no context.
        final String message = StringUtils.extractSyncMessage(e, getResources());
        showMessage(message);
        if (NetworkUtil.isAuthenticationError(e) && getContext() != null) {
            LoginService.addLoginNotification(getContext(), message);
        }
    }

    @Override
    public void showVideos(PagedList<Video> videos) {
        // submitList diffs against the previous list; notifyDataSetChanged then redraws every row,
        // which also refreshes the progress and button state that the diff ignores.
        videosAdapter.submitList(videos);
        videosAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyVideosList() {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyVideosList() {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setDownloadProgress(int progress, Video video) {
        // The adapter's map is read directly so the stored value can be compared: with 40 stored,
        // a new 42 is skipped, while 43 is stored and redrawn. A video with no entry is always
        // stored.
        final Map<Long, Integer> downloadProgress = videosAdapter.getDownloadProgress();
        // Only refresh the item once progress has advanced by at least 3
        if (downloadProgress.containsKey(video.getId()) &&
                progress < downloadProgress.get(video.getId()) + 3) {
            Timber.d("Skip refresh");
        } else {
            videosAdapter.setDownloadProgress(progress, video.getId());
            notifyChanged(video);
        }
    }

    private void notifyChanged(Video video) {
        // Without a current list no position can be found, so every row is redrawn.
        if (videosAdapter.getCurrentList() == null) {
            videosAdapter.notifyDataSetChanged();
        } else {
            // indexOf matches through Video.equals, so another object with the same id is found; a
            // video outside the loaded list is not redrawn.
            int position = videosAdapter.getCurrentList().indexOf(video);
            if (position != -1) {
                videosAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void clearDownloadProgress(Video video) {
        // Removing the entry makes the card show play or download again once it is redrawn.
        videosAdapter.clearDownloadProgress(video.getId());
        notifyChanged(video);
    }

    @Override
    public void playVideo(Video video) {
        // Nothing happens when the video has no local location.
        File file = video.getDownloadedFile();
        if (file != null) {
            // The player reads the file through the app's file provider, which grants it access.
            Uri videoURI = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".files", file);
            Intent intent = new Intent(Intent.ACTION_VIEW, videoURI);
            // setDataAndType keeps the URI while adding the type; setType alone would clear the
            // data.
            intent.setDataAndType(videoURI, "video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        }
    }

    @Override
    public boolean canWriteToLocalFile() {
        // True only while external storage is mounted; the permission is handled separately by
        // requestLocalStorageAccess.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    @Override
    public void requestLocalStorageAccess() {
        // Requests WRITE_EXTERNAL_STORAGE with request code 0 whenever it is not yet granted, also
        // after the agent has refused it once.
        if (!UIUtils.hasPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    @Override
    public void showStorageAccessError() {
        showMessage(getString(R.string.video_storage_error));
    }

    @Override
    public void showDownloadError(Video video) {
        showMessage(getString(R.string.video_download_error));
    }

    @Override
    public String getDownloadsFolder() {
        // Delegates to Video so the view and the model resolve the same folder.
        return Video.getDownloadsFolder();
    }

    @Override
    public void setPresenter(VideosListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    private void showMessage(String message) {
        // Needs the fragment's view to anchor the snackbar, so it works only while that view
        // exists.
        Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is added to an activity.
        return isAdded();
    }
}
