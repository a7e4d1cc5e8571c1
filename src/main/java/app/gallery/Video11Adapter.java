/*
 * Binds DocumentFile videos to rows in the same steps VideoAdapter uses for File videos. The
 * constructor fetches the BookmarkDatabase, and onCreateViewHolder inflates and caches the row
 * views. onBindViewHolder loads a bitmap frame, sets the bookmark icon from the item's name, and
 * attaches a Video11BookmarkListener and a Video11OpenListener for the position. The listeners
 * reach files, context and bookmarkDb through the adapter's public fields.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.StatusFiles;
import app.database.BookmarkDatabase;
import androidx.documentfile.provider.DocumentFile;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dorraro.staw.R;

import java.util.List;
import java.util.Objects;

/**
 * Grid of videos given as DocumentFile items. They are loaded by their Uri rather than a file
 * path, and the grid shares the video item layout.
 */
public final class Video11Adapter extends RecyclerView.Adapter<Video11Adapter.Video11ViewHolder> {
    /**
     * Held by reference, not copied, so the caller's edits need a notify call before RecyclerView
     * redraws.
     */
    public List<DocumentFile> files;
    public Context context;
    public BookmarkDatabase bookmarkDb;

    @Override
    public void onBindViewHolder(Video11Adapter.Video11ViewHolder holder, int position) {
        try {
            // asBitmap makes Glide decode a still frame of the video. sizeMultiplier(0.5f) halves
            // the decode size, so a 200×200 px view gets 100×100.
            RequestBuilder<Bitmap> glideRequest = Glide.with(context).asBitmap().load(files.get(position).getUri()).thumbnail(0.5f).sizeMultiplier(0.5f);
            glideRequest.into(holder.thumbnail);
            StatusFiles.Companion companion = StatusFiles.Companion;
            Context currentContext = context;
            String fileName = files.get(position).getName();
            // DocumentFile.getName can return null. A null name throws here and the catch below
            // prints it, so the row keeps its thumbnail request but gets no icon or listeners from
            // this bind.
            Objects.requireNonNull(fileName);
            if (companion.bookmarkExists(currentContext, fileName)) {
                Glide.with(context).load(R.drawable.ic_bookmark_active).into(holder.bookmarkIcon);
            } else {
                Glide.with(context).load(R.drawable.ic_bookmark).into(holder.bookmarkIcon);
            }

            // Listeners made on each bind hold this position and replace those of the view's
            // earlier item.
            holder.bookmarkIcon.setOnClickListener(new Video11BookmarkListener(this, position, holder));
            holder.layout.setOnClickListener(new Video11OpenListener(this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public Video11Adapter.Video11ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.videos_item_layout, parent, false);
        return new Video11ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    public Video11Adapter(List<DocumentFile> files, Context context) {
        super();
        this.files = files;
        this.context = context;
        BookmarkDatabase databaseHandler = BookmarkDatabase.getInstance(context);
        // A null database makes construction fail with NullPointerException.
        Objects.requireNonNull(databaseHandler);
        this.bookmarkDb = databaseHandler;
    }

    public static final class Video11ViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ConstraintLayout layout;
        public ImageView bookmarkIcon;

        /**
         * The casts need iv_status and iv_bookmark to be ImageViews and mainLayout a
         * ConstraintLayout, or creating the holder throws.
         */
        public Video11ViewHolder(View view) {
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
