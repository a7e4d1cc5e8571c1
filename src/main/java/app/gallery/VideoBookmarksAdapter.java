/*
 * Backs a RecyclerView list of bookmarked videos. onCreateViewHolder inflates one row, and
 * VideoViewHolder finds its three views once. onBindViewHolder then loads the bookmark's file as a
 * reduced thumbnail, shows the active bookmark icon, and attaches a remove listener and an open
 * listener that both carry the row index. Those listeners keep a reference to this adapter and
 * read items and context from it when clicked. bookmarkDb is obtained once in the constructor and
 * kept as a public field.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorraro.staw.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.database.BookmarkDatabase;
import model.Bookmark;

/**
 * Lists bookmarked videos; each row has a thumbnail that opens the video and an icon that removes
 * the bookmark.
 */
public final class VideoBookmarksAdapter extends RecyclerView.Adapter {
    /**
     * The list is stored as given and is not copied, so listeners and the caller share it.
     * Position-based listeners depend on it matching what the RecyclerView last bound.
     */
    public ArrayList<Bookmark> items;
    public Context context;
    /**
     * A single store is fetched per adapter from BookmarkDatabase.getInstance using the
     * constructor's context.
     */
    public BookmarkDatabase bookmarkDb;

    public VideoBookmarksAdapter(ArrayList<Bookmark> bookmarks, Context mContext) {
        this.items = bookmarks;
        this.context = mContext;

        // Initialize database
        bookmarkDb  = BookmarkDatabase.getInstance(mContext);
        // A null store makes the constructor throw.
        Intrinsics.checkNotNull(bookmarkDb);
    }

    @Override
    public int getItemCount() {
        // Nothing checks items for null at construction, so a null list fails here on the first
        // layout pass.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        VideoViewHolder holder = (VideoViewHolder) viewHolder;
        // Bind errors are printed only, so a recycled holder can keep the previous item's
        // thumbnail and listeners.
        try {
            // sizeMultiplier(0.5f) decodes at half of holder.statusImage's measured size, so a
            // 1080-pixel-wide view gets about 540 pixels. thumbnail(0.5f) adds a half-size preview
            // request that shows until the main load finishes.
            Glide.with(context).load(items.get(position).file).thumbnail(0.5f).sizeMultiplier(0.5f).into(holder.statusImage);
            // Every row shows the active icon, because every item in this list is a Bookmark.
            Glide.with(context).load(R.drawable.ic_bookmark_active).into(holder.bookmarkImage);
            // Listeners capture the position at bind time, which is why removal rebinds the
            // following rows.
            holder.bookmarkImage.setOnClickListener(new VideoBookmarkRemoveListener(this, position));
            // Here mainLayout, not the whole row view, is the click target.
            holder.mainLayout.setOnClickListener(new VideoBookmarkOpenListener(this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is only the layout parameter source, since the row is not attached here.
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View listItemView = LayoutInflater.from(this.context).inflate(R.layout.videos_item_layout, parent, false);
        Intrinsics.checkNotNullExpressionValue(listItemView, "from(mContext).inflate(R\u2026em_layout, parent, false)");
        return new VideoViewHolder(listItemView);
    }

    /**
     * Holds the three views of one inflated row, so rebinding only updates them and never searches
     * the view tree again.
     */
    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView statusImage;
        public ConstraintLayout mainLayout;
        public ImageView bookmarkImage;

        public VideoViewHolder(View listItem) {
            super(listItem);
            // Each lookup is cast after the null check. A view of another type in the layout
            // throws ClassCastException.
            View findViewById = listItem.findViewById(R.id.iv_status);
            Intrinsics.checkNotNullExpressionValue(findViewById, "listitem.findViewById(R.id.iv_status)");
            this.statusImage = (ImageView) findViewById;
            View mainLayoutView = listItem.findViewById(R.id.mainLayout);
            Intrinsics.checkNotNullExpressionValue(mainLayoutView, "listitem.findViewById(R.id.mainLayout)");
            // The layout must contain iv_status, mainLayout and iv_bookmark, or construction
            // throws.
            this.mainLayout = (ConstraintLayout) mainLayoutView;
            View bookmarkImageView = listItem.findViewById(R.id.iv_bookmark);
            Intrinsics.checkNotNullExpressionValue(bookmarkImageView, "listitem.findViewById(R.id.iv_bookmark)");
            this.bookmarkImage = (ImageView) bookmarkImageView;
        }
    }
}
