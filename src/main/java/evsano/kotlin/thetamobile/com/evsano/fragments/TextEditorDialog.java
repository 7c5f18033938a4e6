/*
 * newInstance puts the starting text and colour into the fragment arguments and shows the dialog.
 * onCreateView reads them back into the EditText and the colorCode field. A horizontal
 * ColorPickerAdapter row writes each picked colour into both that field and the text. When Done is
 * tapped, the current text and colorCode go to the TextEditorListener, so the colour sent is the
 * last one picked, or the starting colour if none was picked. The listener lives only in a field,
 * not in the arguments, so it must be set with setTextEditorListener on the instance being shown.
 */
package evsano.kotlin.thetamobile.com.evsano.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.thetamobile.background.eraser.R;

import evsano.kotlin.thetamobile.com.evsano.Classes.ColorPickerAdapter;

/**
 * Dialog for entering a text and picking its colour. Done hands a non-empty text and the colour to
 * the listener; an empty text just closes the dialog.
 */
public class TextEditorDialog extends DialogFragment {
    /**
     * Keys shared by newInstance, which writes them, and onCreateView, which reads them, so both
     * sides must keep using these constants.
     */
    private static final String EXTRA_INPUT_TEXT = "extra_input_text";
    private static final String EXTRA_COLOR_CODE = "extra_color_code";
    private TextEditorListener textEditorListener;
    /**
     * Starts as the argument colour, is overwritten by each pick, and is read only when Done is
     * tapped.
     */
    private int colorCode;

    public interface TextEditorListener {
        void onTextEntered(String inputText, int colorCode);
    }

    /**
     * Shows the dialog on the activity at once, with the given text and colour filled in.
     */
    public static TextEditorDialog newInstance(AppCompatActivity activity, String inputText, int colorCode) {
        Bundle args = new Bundle();
        args.putString(EXTRA_INPUT_TEXT, inputText);
        args.putInt(EXTRA_COLOR_CODE, colorCode);
        TextEditorDialog dialog = new TextEditorDialog();
        dialog.setArguments(args);
        // Shown under the class's simple name as its tag. The listener can still be set on the
        // returned dialog after this call, since it is read only when Done is tapped.
        dialog.show(activity.getSupportFragmentManager(), TextEditorDialog.class.getSimpleName());
        return dialog;
    }

    public void setTextEditorListener(TextEditorListener textEditorListener) {
        this.textEditorListener = textEditorListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_text_dialog, container, false);
        final EditText addTextEditText = view.findViewById(R.id.add_text_edit_text);
        // Needs the arguments that newInstance sets. A dialog built without them has no arguments
        // to read here.
        addTextEditText.setText(getArguments().getString(EXTRA_INPUT_TEXT));
        colorCode = getArguments().getInt(EXTRA_COLOR_CODE);
        // Applied before any pick, so the text first shows in the starting colour.
        addTextEditText.setTextColor(colorCode);

        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(getActivity());
        colorPickerAdapter.setColorListener(new ColorPickerAdapter.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                colorCode = color;
                addTextEditText.setTextColor(color);
            }
        });
        RecyclerView colorPicker = view.findViewById(R.id.add_text_color_picker_recycler_view);
        // A left-to-right, non-reversed row of colour swatches.
        colorPicker.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        colorPicker.setAdapter(colorPickerAdapter);

        view.findViewById(R.id.add_text_done_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The text is read after dismiss() from the EditText captured above, which still
                // holds what was typed.
                String inputText = addTextEditText.getText().toString();
                // A missing listener also skips the callback, so Done then only closes the dialog.
                if (!TextUtils.isEmpty(inputText) && textEditorListener != null) {
                    textEditorListener.onTextEntered(inputText, colorCode);
                }
            }
        });
        return view;
    }
}
