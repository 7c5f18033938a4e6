/*
 * Shows a fixed set of sticker drawables in a three-column grid, reusing the emoji sheet's layout
 * and its rvEmoji recycler view. Rows only get a resource id through setImageResource. The chosen
 * drawable is decoded into a Bitmap only when its row is tapped, and that Bitmap goes to the
 * StickerSheetListener, if one is set, before the sheet closes.
 */
package evsano.kotlin.thetamobile.com.evsano.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.thetamobile.background.eraser.R;

/**
 * Bottom sheet with a grid of stickers. A tap hands the sticker's bitmap to the listener and
 * closes the sheet.
 */
public class StickerBottomSheet extends BottomSheetDialogFragment {
    /**
     * The array order fixes the row order: position n shows and returns STICKERS[n]. Adding an id
     * adds a row, because getItemCount reads this array's length.
     */
    private static final int[] STICKERS = {R.drawable.sticker_0, R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3};
    /**
     * Null until setStickerSheetListener is called, and checked on each tap.
     */
    private StickerSheetListener stickerSheetListener;

    public interface StickerSheetListener {
        void onBitmapReady(Bitmap bitmap);
    }

    public void setStickerSheetListener(StickerSheetListener stickerSheetListener) {
        this.stickerSheetListener = stickerSheetListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_sticker_emoji_dialog, container, false);
        RecyclerView rvEmoji = view.findViewById(R.id.rvEmoji);
        // Three columns over the four stickers give two rows, the second holding one sticker.
        rvEmoji.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvEmoji.setAdapter(new StickerAdapter());
        return view;
    }

    class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sticker, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Binding sets only the resource id, so scrolling does not decode bitmaps here.
            holder.imgSticker.setImageResource(STICKERS[position]);
        }

        @Override
        public int getItemCount() {
            return STICKERS.length;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView imgSticker;

            ViewHolder(View itemView) {
                super(itemView);
                imgSticker = itemView.findViewById(R.id.imgSticker);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (stickerSheetListener != null) {
                            // decodeResource builds a new Bitmap on every tap, so two taps on the
                            // same sticker hand the listener two separate objects. If the resource
                            // can't be decoded, it passes null.
                            stickerSheetListener.onBitmapReady(BitmapFactory.decodeResource(getResources(), STICKERS[getLayoutPosition()]));
                        }
                        // Closes even when no listener is set.
                        dismiss();
                    }
                });
            }
        }
    }
}
