/*
 * Shows the image files of a list in a RecyclerView. Each row decodes its file to a bitmap, loads
 * it into the row's image with Glide, and links the row's delete and share buttons to one
 * callback, which gets the row position and a flag telling the two buttons apart.
 */
package evsano.kotlin.thetamobile.com.evsano.Classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.thetamobile.background.eraser.R;

import java.io.File;
import java.util.ArrayList;

public final class ImageAdapter extends RecyclerView.Adapter {
    /**
     * This field and galleryItems refer to the same list that the constructor receives, so changes
     * the caller makes to that list show up here.
     */
    private final ArrayList<File> items;
    private final ArrayList<File> galleryItems;
    private final Context context;
    private Context currentContext;

    public interface OnItemClickListener {
        void onItemClick(int position, boolean isDelete);
    }

    private OnItemClickListener onItemClickListener;
    public final File getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Every row uses the gallery_list_item layout; viewType is not checked.
     */
    public GalleryViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_list_item, parent, false);
        this.currentContext = this.context;
        return new GalleryViewHolder(itemView);
    }

    public void bindItemViewHolder(GalleryViewHolder holder, final int position) {
        File item = this.galleryItems.get(position);
        // Decodes the full-size file each time a row is bound, before Glide gets the bitmap.
        Bitmap imageBitmap = BitmapFactory.decodeFile(item.getAbsolutePath());
        Glide.with(this.currentContext).load(imageBitmap).into(holder.getImage());
        OnItemClickListener listener = this.onItemClickListener;
        // Creates new button listeners with this position on each bind, replacing the listeners
        // set earlier on the reused holder.
        holder.setClickListeners(position, listener);
    }

    @Override
    public int getItemCount() {
        int size;
        try {
            size = this.galleryItems.size();
        } catch (NullPointerException exception) {
            exception.printStackTrace();
            size = this.galleryItems.size() - 1;
        }

        return size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItemViewHolder((GalleryViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    /**
     * The list is kept by reference, not copied.
     */
    public ImageAdapter(ArrayList<File> galleryItems, Context context, OnItemClickListener onItemClickListener) {
        super();
        this.galleryItems = galleryItems;
        this.context = context;
        this.currentContext = this.context;
        this.onItemClickListener = onItemClickListener;
        this.items = this.galleryItems;
    }


    public static final class GalleryViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final ImageView deleteButton;
        private final ImageView shareButton;
        private View itemView;

        public final void setClickListeners(final int position, final OnItemClickListener onItemClickListener) {
            this.deleteButton.setOnClickListener(new DeleteClickListener(onItemClickListener, position));
            this.shareButton.setOnClickListener(new ShareClickListener(onItemClickListener, position));
        }

        public final ImageView getImage() {
            return image;
        }

        /**
         * The three ids must exist in the inflated layout, or the image and buttons are null and
         * setClickListeners fails.
         */
        public GalleryViewHolder(View view) {
            super(view);
            this.itemView = view;
            View child = this.itemView.findViewById(R.id.iv_gallery_image);
            this.image = (ImageView)child;
            child = this.itemView.findViewById(R.id.iv_delete);
            this.deleteButton = (ImageView)child;
            child = this.itemView.findViewById(R.id.iv_share);
            this.shareButton = (ImageView)child;
        }
    }
}
