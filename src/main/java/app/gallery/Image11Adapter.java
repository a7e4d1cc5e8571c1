/*
 * Binds a list of DocumentFile statuses into rows built from images_item_layout. On each bind it
 * loads the document's URI as a half-size bitmap thumbnail, asks StatusFiles whether a bookmark
 * exists for the file name to choose the icon, and attaches two new listeners.
 * Image11BookmarkListener adds a bookmark through the shared BookmarkDatabase and updates the
 * row's icon. Image11OpenListener hands the document to a viewer activity. Both listeners read
 * items, context and bookmarkDb from this adapter when clicked, and they look items up by the
 * position captured at bind time.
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

import java.util.List;

import app.billing.StatusFiles;
import kotlin.jvm.internal.Intrinsics;
import app.database.BookmarkDatabase;
import androidx.documentfile.provider.DocumentFile;

/**
 * Lists statuses as DocumentFile items loaded by URL. Each row's icon shows whether a bookmark
 * exists for the item's file name.
 */
public final class Image11Adapter extends RecyclerView.Adapter {
    /**
     * The listeners read this same list at click time, so a change to it after binding shifts
     * which item a captured position names.
     */
    public List<DocumentFile> items;
    public Context context;
    /**
     * This is the one helper that BookmarkDatabase.getInstance returns to every caller, so this
     * adapter and its listeners all write to the same store.
     */
    public BookmarkDatabase bookmarkDb;

    public Image11Adapter(List<DocumentFile> files, Context mContext) {
        this.items = files;
        this.context = mContext;

        // Initialize database
        bookmarkDb  = BookmarkDatabase.getInstance(mContext);
        // A null store makes the constructor throw.
        Intrinsics.checkNotNull(bookmarkDb);
    }

    @Override
    public int getItemCount() {
        // The count follows the list as it is now; nothing here tells RecyclerView when the list
        // changes.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // The cast holds because onCreateViewHolder always returns an Image11ViewHolder.
        Image11ViewHolder holder = (Image11ViewHolder) viewHolder;
        try {
            // Thumbnails load from the item's URL, not from a File.
            Glide.with(context).asBitmap().load(items.get(position).getUri()).thumbnail(0.5f).sizeMultiplier(0.5f).into(holder.statusImage);
            // The bookmark check runs for every bind, so scrolling back to a row picks up
            // bookmarks added since it was last shown.
            StatusFiles.Companion companion = StatusFiles.Companion;
            String fileName = items.get(position).getName();
            // A null file name throws and is caught below, leaving the row without fresh
            // listeners.
            Intrinsics.checkNotNull(fileName);
            // The icon is set on every bind, because a recycled holder may still show the other
            // one.
            if (companion.bookmarkExists(context, fileName)) {
                Glide.with(context).load(R.drawable.ic_bookmark_active).into(holder.bookmarkImage);
            } else {
                Glide.with(context).load(R.drawable.ic_bookmark).into(holder.bookmarkImage);
            }
            // Both listeners capture the position, and the toggle also captures this holder, at
            // bind time.
            holder.bookmarkImage.setOnClickListener(new Image11BookmarkListener(this, position, holder));
            // Only mainLayout opens the status, so taps on the row outside it do nothing.
            holder.mainLayout.setOnClickListener(new Image11OpenListener(this, position));
        } catch (Exception e) {
            // Any failure in the block is printed and the bind returns normally, so the row is
            // still shown.
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // This reuses images_item_layout, so that layout must contain iv_status, mainLayout and
        // iv_bookmark.
        View listItemView = LayoutInflater.from(this.context).inflate(R.layout.images_item_layout, parent, false);
        // If inflate returns null, this throws with the given expression text as its message.
        Intrinsics.checkNotNullExpressionValue(listItemView, "from(mContext).inflate(R\u2026em_layout, parent, false)");
        return new Image11ViewHolder(listItemView);
    }

    /**
     * Looks up the three views once per row, so later binds do not search the view tree.
     */
    public static final class Image11ViewHolder extends RecyclerView.ViewHolder {
        public ImageView statusImage;
        public ConstraintLayout mainLayout;
        public ImageView bookmarkImage;

        public Image11ViewHolder(View listItem) {
            super(listItem);
            // Each lookup is checked right away, so a layout missing one of the ids fails when the
            // holder is created, not when it is bound.
            View findViewById = listItem.findViewById(R.id.iv_status);
            Intrinsics.checkNotNullExpressionValue(findViewById, "listitem.findViewById(R.id.iv_status)");
            this.statusImage = (ImageView) findViewById;
            View mainLayoutView = listItem.findViewById(R.id.mainLayout);
            Intrinsics.checkNotNullExpressionValue(mainLayoutView, "listitem.findViewById(R.id.mainLayout)");
            this.mainLayout = (ConstraintLayout) mainLayoutView;
            View bookmarkImageView = listItem.findViewById(R.id.iv_bookmark);
            Intrinsics.checkNotNullExpressionValue(bookmarkImageView, "listitem.findViewById(R.id.iv_bookmark)");
            this.bookmarkImage = (ImageView) bookmarkImageView;
        }
    }
}
