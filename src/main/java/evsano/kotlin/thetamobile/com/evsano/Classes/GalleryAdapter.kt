/*
 * Binds a list of asset file names to grid cells that each show one image and report taps on it.
 * For every position, onBindViewHolder has Glide load the asset images path plus the name into the
 * cell's ImageView. It then calls bind, which hides the delete and share icons of the item layout
 * and sets a click handler. A tap reads the bitmap currently in the ImageView and passes it to the
 * OnItemClickListener given at construction.
 */
package evsano.kotlin.thetamobile.com.evsano.Classes

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.thetamobile.background.eraser.R

class GalleryAdapter(
                private val assetsItems: ArrayList<String>, 
                private val context: Context?,
                onItemClickListener: OnItemClickListener)
    : RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder>() {

    private val items = assetsItems
    /**
     * The nullable context is forced here, so building the adapter with a null context throws
     * KotlinNullPointerException. Glide is later started from this context.
     */
    private var appContext : Context = context!!
    private var onItemClickListener: OnItemClickListener? = onItemClickListener

    interface OnItemClickListener {
        fun onItemClick(bitmap : Bitmap)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.gallery_list_item, parent, false)
        appContext = context!!
        return GalleryViewHolder(view!!)
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        Glide.with(appContext)
            .load("file:///android_asset/images/" + items.get(position))
            .into(holder.imageView)
        // The listener is set from a non-null constructor argument and is never reassigned in this
        // class, so this assertion holds.
        holder.bind(position, onItemClickListener!!)
    }

    override fun getItemCount(): Int {
        return try {
            items.size
        } catch(e : NullPointerException) {
            e.printStackTrace()
            items.size - 1
        }
    }

    class GalleryViewHolder(private var view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.iv_gallery_image)
        private val deleteButton: ImageView = view.findViewById(R.id.iv_delete)
        private val shareButton: ImageView = view.findViewById(R.id.iv_share)

        fun bind(position: Int, onItemClickListener: OnItemClickListener) {
            // Both icons are part of gallery_list_item but are hidden on every bind, so recycled
            // cells never show them in this picker.
            deleteButton.visibility = View.GONE
            shareButton.visibility = View.GONE

            imageView.setOnClickListener {
                try {
                    imageView.invalidate()

                    // The bitmap passed on is the one currently shown, which works only when the
                    // drawable is a BitmapDrawable; a tap on any other drawable, or on none yet,
                    // does nothing.
                    val bitmapDrawable =
                    imageView.drawable as BitmapDrawable

                    val bitmap = bitmapDrawable.bitmap

                    // The listener receives the exact bitmap Glide placed in the view, not a fresh
                    // decode of the asset file.
                    onItemClickListener.onItemClick(bitmap)
                } catch(e : ClassCastException) {
                    e.printStackTrace()
                } catch(e : NullPointerException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
