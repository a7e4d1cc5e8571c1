/*
 * Shows image files in a RecyclerView, one row per File, each with a scaled Glide thumbnail and a
 * bookmark icon. The constructor fetches the shared BookmarkDatabase. onCreateViewHolder inflates
 * a row and caches its views. onBindViewHolder fills the row and attaches an ImageBookmarkListener
 * and an ImageOpenListener for that position. Both listeners read files, context and bookmarkDb
 * straight from the adapter's public fields.
 */
package app.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.StatusFiles;
import app.database.BookmarkDatabase;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dorraro.staw.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public final class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    public ArrayList<File> files;
    public Context context;
    public BookmarkDatabase bookmarkDb;

    @Override
    public void onBindViewHolder(ImageAdapter.ImageViewHolder holder,
                                 int position) {
        try {
            // sizeMultiplier(0.5f) has Glide decode at half the view's size, so a 300×300 px view
            // gets a 150×150 image. thumbnail(0.5f) adds a smaller preview request that shows
            // until the main load finishes.
            RequestBuilder<Drawable> glideRequest = Glide.with(this.context).load(this.files.get(position)).thumbnail(0.5f).sizeMultiplier(0.5f);
            glideRequest.into(holder.thumbnail);
            // The icon state is decided by file name alone, so same-named files in different
            // folders show the same state.
            if (StatusFiles.Companion.bookmarkExists(this.context, this.files.get(position).getName())) {
                Glide.with(this.context).load(R.drawable.ic_bookmark_active).into(holder.bookmarkIcon);
            } else {
                Glide.with(this.context).load(R.drawable.ic_bookmark).into(holder.bookmarkIcon);
            }
            // Each bind makes new listeners that hold this position, replacing those set for the
            // view's earlier item.
            holder.bookmarkIcon.setOnClickListener(new ImageBookmarkListener(this, position, holder));
            holder.layout.setOnClickListener(new ImageOpenListener(this, position));
        } catch (Exception e) {
            // Any failure is printed and the rest of this bind is skipped.
            e.printStackTrace();
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent,
                                              int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself. Passing parent still
        // applies its layout params.
        View view = LayoutInflater.from(this.context).inflate(R.layout.images_item_layout, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    public ImageAdapter(ArrayList<File> files, Context context) {
        this.files = files;
        this.context = context;

        BookmarkDatabase databaseHandler = BookmarkDatabase.getInstance(context);
        Objects.requireNonNull(databaseHandler);
        this.bookmarkDb = databaseHandler;
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ConstraintLayout layout;
        public ImageView bookmarkIcon;

        /**
         * Views are looked up once per holder rather than on each bind. The casts need iv_status
         * and iv_bookmark to be ImageViews and mainLayout a ConstraintLayout.
         */
        public ImageViewHolder(View view) {
            super(view);
            View foundView = view.findViewById(R.id.iv_status);
            this.thumbnail = (ImageView) foundView;
            foundView = view.findViewById(R.id.mainLayout);
            this.layout = (ConstraintLayout) foundView;
            foundView = view.findViewById(R.id.iv_bookmark);
            this.bookmarkIcon = (ImageView) foundView;
        }
    }
}
