/*
 * Builds a bottom sheet whose grid is filled from the photo_editor_emoji string array, one text
 * row per entry. Tapping a row passes that row's string to the EmojiSheetListener, if one is set,
 * and then closes the sheet. The adapter and its view holders are inner classes, so they read the
 * sheet's listener field and call its dismiss() directly. The listener has to be set through
 * setEmojiSheetListener for a tap to deliver any text.
 */
package evsano.kotlin.thetamobile.com.evsano.fragments;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.thetamobile.background.eraser.R;

/**
 * Bottom sheet with a grid of emoji. A tap hands the emoji to the listener and closes the sheet.
 */
public class EmojiBottomSheet extends BottomSheetDialogFragment {
    /**
     * Null until setEmojiSheetListener is called. The click handler reads it on every tap, so a
     * listener set after the sheet is shown still gets later taps.
     */
    private EmojiSheetListener emojiSheetListener;

    public interface EmojiSheetListener {
        void onTextReady(String text);
    }

    public void setEmojiSheetListener(EmojiSheetListener emojiSheetListener) {
        this.emojiSheetListener = emojiSheetListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_sticker_emoji_dialog, container, false);
        RecyclerView rvEmoji = view.findViewById(R.id.rvEmoji);
        // Five emoji per row, and the number of rows follows from the array length: 23 entries
        // give four full rows plus a fifth holding three.
        rvEmoji.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rvEmoji.setAdapter(new EmojiAdapter(getResources().getStringArray(R.array.photo_editor_emoji)));
        return view;
    }

    class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.ViewHolder> {
        private final String[] emojis;

        EmojiAdapter(String[] emojis) {
            this.emojis = emojis;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_emoji, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The row text is only the array entry at this position, so the row order is the order
            // of the string array.
            holder.txtEmoji.setText(emojis[position]);
        }

        @Override
        public int getItemCount() {
            return emojis.length;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView txtEmoji;

            ViewHolder(View itemView) {
                super(itemView);
                txtEmoji = itemView.findViewById(R.id.txtEmoji);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (emojiSheetListener != null) {
                            // getLayoutPosition is read when the tap happens, not when the row was
                            // bound, so the string matches the row shown under the finger.
                            emojiSheetListener.onTextReady(emojis[getLayoutPosition()]);
                        }
                        // Runs even with no listener, so every tap closes the sheet.
                        dismiss();
                    }
                });
            }
        }
    }
}
