/*
 * Shows video files in a RecyclerView, one row per File with a frame thumbnail and a bookmark
 * icon. The constructor fetches the shared BookmarkDatabase, and onCreateViewHolder inflates the
 * video row and caches its views. onBindViewHolder loads the thumbnail, picks the icon by file
 * name, and attaches a VideoBookmarkListener and a VideoOpenListener for that position. Those
 * listeners use the adapter's public files, context and bookmarkDb.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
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

public final class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    public ArrayList<File> files;
    public Context context;
    public BookmarkDatabase bookmarkDb;

    @Override
    public void onBindViewHolder(VideoViewHolder holder,
                                 int position) {
        try {
            // The path becomes a file Uri, and asBitmap has Glide decode a still frame.
            // sizeMultiplier(0.5f) halves the decode size, so a 240×240 px view gets 120×120,
            // while thumbnail(0.5f) adds a smaller preview request first.
            RequestBuilder<Bitmap> glideRequest = Glide.with(this.context)
                    .asBitmap().load(Uri.fromFile(new File(this.files.get(position).getAbsolutePath())))
                    .thumbnail(0.5f).sizeMultiplier(0.5f);

            glideRequest.into(holder.thumbnail);
            // Matching by name alone means same-named files in different folders share one icon
            // state.
            if (StatusFiles.Companion.bookmarkExists(this.context, this.files.get(position).getName())) {
                Glide.with(this.context).load(R.drawable.ic_bookmark_active).into(holder.bookmarkIcon);
            } else {
                Glide.with(this.context).load(R.drawable.ic_bookmark).into(holder.bookmarkIcon);
            }
            // Each bind makes new listeners holding this position.
            holder.bookmarkIcon.setOnClickListener(new VideoBookmarkListener(this, position, holder));
            holder.layout.setOnClickListener(new VideoOpenListener(this, position));
        } catch (Exception exception) {
            // Failures are printed and the rest of the bind is skipped.
            exception.printStackTrace();
        }
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent,
                                              int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.videos_item_layout, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    public VideoAdapter(ArrayList<File> files, Context context) {
        this.files = files;
        this.context = context;
        BookmarkDatabase databaseHandler = BookmarkDatabase.getInstance(context);
        // A null database throws NullPointerException, so construction fails.
        Objects.requireNonNull(databaseHandler);
        this.bookmarkDb = databaseHandler;
    }

    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ConstraintLayout layout;
        public ImageView bookmarkIcon;

        public VideoViewHolder(View view) {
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
