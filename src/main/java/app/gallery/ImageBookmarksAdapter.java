/*
 * Shows a list of Bookmark records in rows built from images_item_layout. On each bind it loads
 * the bookmark's File as a half-size thumbnail, shows the active bookmark icon, attaches an
 * ImageBookmarkRemoveListener to the icon and attaches an ImageBookmarkOpenListener to the whole
 * row. The listeners read items, context and bookmarkDb from this adapter at click time and use
 * the position captured when the row was bound. The list therefore has to match what RecyclerView
 * last bound.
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
 * Lists bookmarked images; each row has a thumbnail that opens the image and an icon that removes
 * the bookmark.
 */
public final class ImageBookmarksAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is kept by reference and shared with the listeners.
     */
    public ArrayList<Bookmark> items;
    public Context context;
    public BookmarkDatabase bookmarkDb;

    public ImageBookmarksAdapter(ArrayList<Bookmark> bookmarks, Context mContext) {
        this.items = bookmarks;
        this.context = mContext;

        // Initialize database
        bookmarkDb  = BookmarkDatabase.getInstance(mContext);
        // A null store makes the constructor throw.
        Intrinsics.checkNotNull(bookmarkDb);
    }

    @Override
    public int getItemCount() {
        // The count is read straight from the shared list, so it reflects any removal already made
        // to it.
        return items.size();
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // The cast holds because onCreateViewHolder only creates ImageViewHolder instances.
        ImageViewHolder holder = (ImageViewHolder) viewHolder;
        // Bind errors are printed only, so a recycled holder can keep the previous item's image
        // and listeners.
        try {
            // The thumbnail loads from the stored File, so a bookmark whose copy is gone gets no
            // image.
            Glide.with(context).load(items.get(position).file).thumbnail(0.5f).sizeMultiplier(0.5f).into(holder.statusImage);
            // Every row is a bookmark, so the icon is always the active one and no lookup in the
            // store is needed.
            Glide.with(context).load(R.drawable.ic_bookmark_active).into(holder.bookmarkImage);
            // Listeners capture the position at bind time, which is why removal rebinds the
            // following rows.
            holder.bookmarkImage.setOnClickListener(new ImageBookmarkRemoveListener(this, position));
            // The whole row view is the click target here, not mainLayout.
            holder.itemView.setOnClickListener(new ImageBookmarkOpenListener(this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View listItemView = LayoutInflater.from(this.context).inflate(R.layout.images_item_layout, parent, false);
        // If inflate returns null, this throws with the given expression text as its message.
        Intrinsics.checkNotNullExpressionValue(listItemView, "from(mContext).inflate(R\u2026em_layout, parent, false)");
        return new ImageViewHolder(listItemView);
    }

    /**
     * Keeps only the thumbnail and the icon; the row itself is reached through itemView.
     */
    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView statusImage;
        public ImageView bookmarkImage;

        public ImageViewHolder(View listItem) {
            super(listItem);
            // Each lookup is checked right away, so a layout missing iv_status or iv_bookmark
            // fails when the holder is created.
            View findViewById = listItem.findViewById(R.id.iv_status);
            Intrinsics.checkNotNullExpressionValue(findViewById, "listitem.findViewById(R.id.iv_status)");
            this.statusImage = (ImageView) findViewById;
            View mainLayoutView = listItem.findViewById(R.id.mainLayout);
            Intrinsics.checkNotNullExpressionValue(mainLayoutView, "listitem.findViewById(R.id.mainLayout)");
            // mainLayout is looked up and checked but not kept, so the layout must still contain
            // it or construction throws.
            ConstraintLayout mainLayout = (ConstraintLayout) mainLayoutView;
            View bookmarkImageView = listItem.findViewById(R.id.iv_bookmark);
            Intrinsics.checkNotNullExpressionValue(bookmarkImageView, "listitem.findViewById(R.id.iv_bookmark)");
            this.bookmarkImage = (ImageView) bookmarkImageView;
        }
    }
}
