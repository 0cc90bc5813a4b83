/*
 * Shows a paged list of videos in a RecyclerView, one card per video with screenshot, title, size,
 * date and an action button. Diffing treats videos with the same id as the same item and redraws
 * them only when the title or description changes. A map from video id to progress value, filled
 * by the caller, decides the card's look: a progress bar and pause icon when an entry exists,
 * otherwise a play or download icon. Taps on the image or the button go to a single listener set
 * from outside.
 */
package com.obdetor.fearless.ghana.training.videos;

import android.arch.paging.PagedListAdapter;
import android.content.Context;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.ui.GlideApp;

import java.util.HashMap;
import java.util.Map;

public class VideosAdapter extends PagedListAdapter<Video, VideosAdapter.ViewHolder> {
    /**
     * Given to the paging base class so that list updates are worked out item by item instead of
     * redrawing everything.
     */
    private static final DiffUtil.ItemCallback<Video> DIFF_CALLBACK = new DiffUtil.ItemCallback<Video>() {
        @Override
        public boolean areItemsTheSame(Video oldItem, Video newItem) {
            // Uses Video.equals, which compares ids only.
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(Video oldItem, Video newItem) {
            // Changes to other fields, such as size, date or local path, do not count as a change
            // here, so those cards are redrawn only by an explicit notify.
            return TextUtils.equals(oldItem.getTitle(), newItem.getTitle()) &&
                    TextUtils.equals(oldItem.getDescription(), newItem.getDescription());
        }
    };
    /**
     * An entry exists only while a video is downloading, and containsKey on this map switches a
     * card to the downloading look. Changing the map redraws nothing by itself; the caller must
     * notify the adapter.
     */
    private Map<Long, Integer> downloadProgress = new HashMap<>();
    private OnVideoClickListener onVideoClickListener;

    protected VideosAdapter() {
        super(DIFF_CALLBACK);
    }

    public void setDownloadProgress(int progress, long videoId) {
        downloadProgress.put(videoId, progress);
    }

    public Map<Long, Integer> getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(Map<Long, Integer> downloadProgress) {
        // Replaces the whole map and keeps the passed object itself, so later changes the caller
        // makes to it show up here.
        this.downloadProgress = downloadProgress;
    }

    public void clearDownloadProgress(long videoId) {
        this.downloadProgress.remove(videoId);
    }

    public void setOnVideoClickListener(OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getItem can return null for a position whose page has not loaded yet; onBind draws that
        // as a placeholder card.
        holder.onBind(getItem(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_video_image_view)
        ImageView imageView;
        @BindView(R.id.item_video_title_view)
        TextView titleView;
        @BindView(R.id.item_video_size_view)
        TextView sizeView;
        @BindView(R.id.item_video_created_at_view)
        TextView createdAtView;
        @BindView(R.id.item_video_progress)
        ProgressBar progressBar;
        @BindView(R.id.item_video_button)
        ImageButton button;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void onBind(Video video) {
            // The listener is attached even for a null video but then does nothing. It reads the
            // adapter's listener at tap time, so a listener set later still receives taps.
            View.OnClickListener clickListener = view -> {
                if (video != null && onVideoClickListener != null) {
                    onVideoClickListener.onClick(video);
                }
            };
            imageView.setOnClickListener(clickListener);
            button.setOnClickListener(clickListener);

            // Placeholder state: every view is reset so a recycled holder does not keep the
            // previous video's content.
            if (video == null) {
                imageView.setImageResource(R.drawable.dribbble);
                titleView.setText(null);
                sizeView.setText(null);
                createdAtView.setText(null);
                progressBar.setVisibility(View.GONE);
                button.setImageDrawable(null);
            } else {
                Context context = itemView.getContext();
                // Glide loads the screenshot asynchronously and shows the placeholder drawable
                // until it arrives.
                GlideApp.with(context)
                        .load(video.getScreenshotLocation())
                        .centerCrop()
                        .placeholder(R.drawable.dribbble)
                        .into(imageView);
                titleView.setText(video.getTitle());
                // The format resources receive the size from getFileSizeInMB and the raw Date
                // object as arguments.
                String size = context.getString(R.string.file_size_format, video.getFileSizeInMB());
                sizeView.setText(size);
                String createdAt = context.getString(R.string.date_format, video.getCreatedAt());
                createdAtView.setText(createdAt);

                // Show download progress
                boolean downloading = downloadProgress.containsKey(video.getId());
                if (downloading) {
                    progressBar.setVisibility(View.VISIBLE);
                    // Sets the bar to the progress value stored for this video's id.
                    progressBar.setProgress(downloadProgress.get(video.getId()));
                } else {
                    progressBar.setVisibility(View.GONE);
                }

                // Show pause, play or download button
                if (downloading) {
                    button.setImageResource(R.drawable.ic_pause_circle_outline_green);
                } else {
                    // Not downloading: show play when the file exists on storage, otherwise
                    // download. isDownloaded touches storage on every bind.
                    if (video.isDownloaded()) {
                        button.setImageResource(R.drawable.ic_play_circle_outline_green);
                    } else {
                        button.setImageResource(R.drawable.ic_file_download_blue);
                    }
                }
            }
        }
    }

    /**
     * Receives the bound video when its image or button is tapped; it is never called for a null
     * video.
     */
    interface OnVideoClickListener {
        void onClick(Video video);
    }
}
