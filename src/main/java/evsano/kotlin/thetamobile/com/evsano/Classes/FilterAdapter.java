/*
 * Lists either photo filters or picture frames in a RecyclerView, chosen once by the constructor
 * flag. In filter mode each row shows the first bitmap from BitmapStore with the filter's enum
 * name, and a tap passes that PhotoFilter to the filter listener. In frame mode each row decodes
 * the drawable named frame_ plus its position and shows it with the entry's label, and a tap
 * decodes the same drawable again and passes the bitmap to the frame listener. Row count in both
 * modes comes from the filters list, which the constructor fills with the set that mode needs.
 */
package evsano.kotlin.thetamobile.com.evsano.Classes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.thetamobile.background.eraser.R;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    // true lists photo filters, false lists frames
    boolean filterMode;
    /**
     * Read once in the constructor, so a bitmap stored later is not shown; every filter row shows
     * this same unfiltered image.
     */
    Bitmap sourceBitmap;
    private List<Pair<String, ja.burhanrashid52.photoeditor.PhotoFilter>> filters = new ArrayList<>();
    private List<Pair<String, Integer>> frames = new ArrayList<>();
    private evsano.kotlin.thetamobile.com.evsano.listeners.FilterListener filterListener;
    private evsano.kotlin.thetamobile.com.evsano.listeners.FrameListener frameListener;

    /**
     * Only the listener matching the mode is kept, so the other argument may be null. The click
     * handlers choose by mode, so they only ever call the listener that was stored.
     */
    public FilterAdapter(evsano.kotlin.thetamobile.com.evsano.listeners.FilterListener filterListener,
                         evsano.kotlin.thetamobile.com.evsano.listeners.FrameListener frameListener,
                         boolean filterMode) {
        this.filterMode = filterMode;
        this.sourceBitmap = BitmapStore.getInstance().getFirstBitmap();

        if (filterMode) {
            this.filterListener = filterListener;
            loadFilters();
        } else {
            this.frameListener = frameListener;
            loadFrames();
        }
    }

    /**
     * Rows appear in this order. The asset path in each pair is not read when binding; only the
     * enum is used, for the label and the click result.
     */
    private void loadFilters() {
        // The label is the enum name with underscores turned to spaces, so FILL_LIGHT shows as
        // FILL LIGHT.
        this.filters.add(new Pair<>("filters/original.jpg", ja.burhanrashid52.photoeditor.PhotoFilter.NONE));
        this.filters.add(new Pair<>("filters/auto_fix.png", ja.burhanrashid52.photoeditor.PhotoFilter.AUTO_FIX));
        this.filters.add(new Pair<>("filters/brightness.png", ja.burhanrashid52.photoeditor.PhotoFilter.BRIGHTNESS));
        this.filters.add(new Pair<>("filters/contrast.png", ja.burhanrashid52.photoeditor.PhotoFilter.CONTRAST));
        this.filters.add(new Pair<>("filters/documentary.png", ja.burhanrashid52.photoeditor.PhotoFilter.DOCUMENTARY));
        this.filters.add(new Pair<>("filters/dual_tone.png", ja.burhanrashid52.photoeditor.PhotoFilter.DUE_TONE));
        this.filters.add(new Pair<>("filters/fill_light.png", ja.burhanrashid52.photoeditor.PhotoFilter.FILL_LIGHT));
        this.filters.add(new Pair<>("filters/fish_eye.png", ja.burhanrashid52.photoeditor.PhotoFilter.FISH_EYE));
        this.filters.add(new Pair<>("filters/grain.png", ja.burhanrashid52.photoeditor.PhotoFilter.GRAIN));
        this.filters.add(new Pair<>("filters/gray_scale.png", ja.burhanrashid52.photoeditor.PhotoFilter.GRAY_SCALE));
        this.filters.add(new Pair<>("filters/lomish.png", ja.burhanrashid52.photoeditor.PhotoFilter.LOMISH));
        this.filters.add(new Pair<>("filters/negative.png", ja.burhanrashid52.photoeditor.PhotoFilter.NEGATIVE));
        this.filters.add(new Pair<>("filters/posterize.png", ja.burhanrashid52.photoeditor.PhotoFilter.POSTERIZE));
        this.filters.add(new Pair<>("filters/saturate.png", ja.burhanrashid52.photoeditor.PhotoFilter.SATURATE));
        this.filters.add(new Pair<>("filters/sepia.png", ja.burhanrashid52.photoeditor.PhotoFilter.SEPIA));
        this.filters.add(new Pair<>("filters/sharpen.png", ja.burhanrashid52.photoeditor.PhotoFilter.SHARPEN));
        this.filters.add(new Pair<>("filters/temprature.png", ja.burhanrashid52.photoeditor.PhotoFilter.TEMPERATURE));
        this.filters.add(new Pair<>("filters/tint.png", ja.burhanrashid52.photoeditor.PhotoFilter.TINT));
        this.filters.add(new Pair<>("filters/vignette.png", ja.burhanrashid52.photoeditor.PhotoFilter.VIGNETTE));
        this.filters.add(new Pair<>("filters/cross_process.png", ja.burhanrashid52.photoeditor.PhotoFilter.CROSS_PROCESS));
        this.filters.add(new Pair<>("filters/b_n_w.png", ja.burhanrashid52.photoeditor.PhotoFilter.BLACK_WHITE));
        this.filters.add(new Pair<>("filters/flip_horizental.png", ja.burhanrashid52.photoeditor.PhotoFilter.FLIP_HORIZONTAL));
        this.filters.add(new Pair<>("filters/flip_vertical.png", ja.burhanrashid52.photoeditor.PhotoFilter.FLIP_VERTICAL));
    }

    /**
     * Seven entries go into the same list filter mode uses, which sets the frame row count. Only
     * the first string is read, as the label, so Photo_Frame_01 shows as Photo Frame 01. The image
     * comes from the row position instead: position 0 loads drawable frame_0, so drawables frame_0
     * to frame_6 line up with these rows.
     */
    private void loadFrames() {
        this.filters.add(new Pair<>("Photo_Frame_01", ja.burhanrashid52.photoeditor.PhotoFilter.VIGNETTE));
        this.filters.add(new Pair<>("Photo_Frame_02", ja.burhanrashid52.photoeditor.PhotoFilter.CROSS_PROCESS));
        this.filters.add(new Pair<>("Photo_Frame_03", ja.burhanrashid52.photoeditor.PhotoFilter.BLACK_WHITE));
        this.filters.add(new Pair<>("Photo_Frame_04", ja.burhanrashid52.photoeditor.PhotoFilter.FLIP_HORIZONTAL));
        this.filters.add(new Pair<>("Photo_Frame_05", ja.burhanrashid52.photoeditor.PhotoFilter.FLIP_VERTICAL));
        this.filters.add(new Pair<>("Photo_Frame_06", ja.burhanrashid52.photoeditor.PhotoFilter.ROTATE));
        this.filters.add(new Pair<>("Photo_Frame_07", ja.burhanrashid52.photoeditor.PhotoFilter.ROTATE));
    }

    /**
     * onCreateViewHolder delegates here; the holder's click behaviour is set from filterMode
     * inside its constructor.
     */
    public FilterViewHolder createFilterViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_filter_view, parent, false);
        FilterViewHolder holder = new FilterViewHolder(view);
        return holder;
    }

    public void bindFilterViewHolder(FilterViewHolder holder, int position) {
        if (filterMode) {
            Pair<String, ja.burhanrashid52.photoeditor.PhotoFilter> pair = filters.get(position);
            holder.imageView.setImageBitmap(this.sourceBitmap);
            // Uses the PhotoFilter enum's name rather than the asset path.
            holder.nameView.setText(pair.second.name().replace("_", " "));
        } else {
            // The drawable is found by name at run time; getIdentifier returns 0 when no drawable
            // has that name.
            String frameName = "frame_".concat(String.valueOf(position));
            int imageResource = holder.itemView.getResources().
                    getIdentifier(frameName, "drawable", holder.itemView.getContext().getPackageName());

            // The frame is decoded again on every bind, on the thread that binds the row.
            Bitmap frameBitmap = BitmapFactory.decodeResource(holder.itemView.getContext().getResources(), imageResource);
            holder.imageView.setImageBitmap(frameBitmap);
            holder.nameView.setText(filters.get(position).first.replace("_", " "));
        }
    }

    @Override
    public int getItemCount() {
        // Both modes count this list, because frame entries are added to it too.
        return this.filters.size();
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        bindFilterViewHolder(holder, position);
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFilterViewHolder(parent, viewType);
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameView;

        FilterViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.imgFilterView);
            this.nameView = itemView.findViewById(R.id.txtFilterName);

            // The handler is picked once, when the holder is built, so a holder serves only the
            // mode the adapter was created in. getLayoutPosition is read at click time, so a
            // rebound holder reports its current row.
            itemView.setOnClickListener(filterMode ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterListener.onFilterSelected(filters.get(getLayoutPosition()).second);
                }
            } : new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Repeats the bind lookup, so the listener gets a fresh decode of the shown
                    // frame rather than the bitmap held by the ImageView.
                    String frameName = "frame_".concat(String.valueOf(getLayoutPosition()));
                    int imageResource = view.getResources().
                            getIdentifier(frameName, "drawable", view.getContext().getPackageName());

                    Bitmap frameBitmap = BitmapFactory.decodeResource(view.getContext().getResources(), imageResource);
                    frameListener.onFrameSelected(frameBitmap);
                }
            });
        }
    }
}
