/*
 * Shows a fixed palette of eight colour resources as a RecyclerView list and reports the tapped
 * colour to a listener. The constructor resolves the resources to colour ints once through
 * loadColors. Binding paints each item's view from that list by position, and a click reads the
 * colour at the holder's adapter position. The listener is optional and may be set after
 * construction; taps made before it is set do nothing.
 */
package evsano.kotlin.thetamobile.com.evsano.Classes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.thetamobile.background.eraser.R;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder> {

    //region Fields
    private LayoutInflater inflater;
    private Context context;
    private List<Integer> colors;
    private OnColorSelectedListener colorListener;
    //endregion

    public static List<Integer> loadColors(Context context) {
        // List order is display order, and getItemCount and every position lookup index into this
        // list, so adding a colour here is enough to show it.
        ArrayList<Integer> colorPickerColors = new ArrayList<>();
        colorPickerColors.add(android.support.v4.content.ContextCompat.getColor(context, R.color.colorAccent));
        colorPickerColors.add(android.support.v4.content.ContextCompat.getColor(context, R.color.colorBackgroundMainScreen));
        colorPickerColors.add(android.support.v4.content.ContextCompat.getColor(context, R.color.colorbtnTryItNow));
        colorPickerColors.add(android.support.v4.content.ContextCompat.getColor(context, R.color.colorGray));
        colorPickerColors.add(android.support.v4.content.ContextCompat.getColor(context, R.color.colorPrimary));
        colorPickerColors.add(android.support.v4.content.ContextCompat.getColor(context, R.color.colorPrimaryDark));
        colorPickerColors.add(android.support.v4.content.ContextCompat.getColor(context, R.color.colorTextBlue));
        colorPickerColors.add(android.support.v4.content.ContextCompat.getColor(context, R.color.colorWhite));
        return colorPickerColors;
    }

    public ColorPickerAdapter(Context context) {
        init(context, loadColors(context));
    }

    /**
     * Package-private so a list other than the default palette can be supplied; the public
     * constructor always passes loadColors.
     */
    void init(Context context, List<Integer> colors) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.colors = colors;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the layout's params are applied.
        View view = inflater.inflate(R.layout.color_picker_item_list, parent, false);
        ColorViewHolder viewHolder = new ColorViewHolder(view);
        return viewHolder;
    }

    public void setColorListener(OnColorSelectedListener colorListener) {
        this.colorListener = colorListener;
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        // The resolved colour int is applied directly, so the palette list must hold colour
        // values, not resource ids.
        holder.colorView.setBackgroundColor(colors.get(position));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * The inner swatch that is painted, separate from the row view that receives clicks.
         */
        View colorView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.color_picker_view);
            // One handler per holder is created once and serves every position the holder is
            // rebound to, because it looks up the position at click time.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, the palette only displays colours.
            if (colorListener != null)
                colorListener.onColorSelected(colors.get(getAdapterPosition()));
        }
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int colorCode);
    }
}
