/*
 * Binds the six views of a video list item to the fields of VideosAdapter.ViewHolder and clears
 * them again. The constructor looks up each view by id under the given root and casts it to its
 * type. unbind nulls those fields and drops the holder reference, so it can succeed only once.
 */
package com.obdetor.fearless.ghana.training.videos;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetor.fearless.ghana.R;

public class VideosAdapter$ViewHolder_ViewBinding implements Unbinder {
    private VideosAdapter.ViewHolder target;

    public VideosAdapter$ViewHolder_ViewBinding(VideosAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.item_video_image_view, "field 'imageView'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.item_video_title_view, "field 'titleView'", TextView.class);
        target.sizeView = Utils.findRequiredViewAsType(source, R.id.item_video_size_view, "field 'sizeView'", TextView.class);
        target.createdAtView = Utils.findRequiredViewAsType(source, R.id.item_video_created_at_view, "field 'createdAtView'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.item_video_progress, "field 'progressBar'", ProgressBar.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.item_video_button, "field 'button'", ImageButton.class);
    }

    @Override
    public void unbind() {
        VideosAdapter.ViewHolder target = this.target;
        // A second unbind throws IllegalStateException, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.titleView = null;
        target.sizeView = null;
        target.createdAtView = null;
        target.progressBar = null;
        target.button = null;
    }
}
