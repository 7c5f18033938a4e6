/*
 * Offers a two-column grid of background images and hands the tapped image's bitmap to the host
 * activity. When the view is created, twelve background file names are built and passed to
 * GalleryAdapter, which loads each image and calls onItemClick with the displayed bitmap. That
 * bitmap replaces the second bitmap in the BitmapStore singleton, and only afterwards is
 * onBackgroundSelected called, so the host can fetch the bitmap from the store. backgroundSelected
 * is set in onAttach, which therefore has to happen before any item can be tapped.
 */
package evsano.kotlin.thetamobile.com.evsano.Activities

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.thetamobile.background.eraser.R
import evsano.kotlin.thetamobile.com.evsano.Classes.BitmapStore
import evsano.kotlin.thetamobile.com.evsano.Classes.GalleryAdapter

/**
 * Grid of background images; a tap stores the tapped bitmap as the second bitmap in BitmapStore,
 * then tells the host activity through onBackgroundSelected.
 */
class BackgroundsFragment : Fragment(), GalleryAdapter.OnItemClickListener {

    private var param1: String? = null
    private var param2: String? = null
    private var listener: Listener? = null
    lateinit var backgroundSelected : BackgroundSelected
    private val itemNames = ArrayList<String>()

    interface Listener

    companion object {
    }

    interface BackgroundSelected {
        fun onBackgroundSelected()
    }

    override fun onCreateView(
                    inflater: LayoutInflater,
                    container: ViewGroup?,
                    savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_backgrounds, container, false)
    }

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        // Attaching to an activity that does not implement BackgroundSelected fails here with
        // ClassCastException.
        backgroundSelected = activity as BackgroundSelected
    }

    override fun onItemClick(bitmap: Bitmap) {
        val bitmapHelper = BitmapStore.getInstance()
        // Storing first means the host finds the chosen bitmap in BitmapStore as soon as
        // onBackgroundSelected runs.
        bitmapHelper.setSecondBitmap(bitmap)

        backgroundSelected.onBackgroundSelected()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter reads this list directly for its count and binding, so it has to be filled
        // before the adapter is created.
        populateItems()
        val rv_backgrounds = view.findViewById<RecyclerView>(R.id.rv_backgrounds)

        val galleryAdapter = GalleryAdapter(itemNames, context, this)
        rv_backgrounds.layoutManager = GridLayoutManager(context, 2)
        rv_backgrounds.adapter = galleryAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    fun populateItems() {
        for (i in 0..11) {
            // With 0..11 inclusive this yields 12 names, bg_item_0.webp to bg_item_11.webp.
            // Because the list starts empty, inserting at index i puts each name at the end, the
            // same as a plain append.
            itemNames.add(i, "bg_item_" + i + ".webp")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
