/*
 * show() puts an optional existing TextEntity into the arguments, and the dialog pre-fills its
 * text from it. Done builds a new entity, renders it with drawText() and passes both to the
 * hosting activity, which must implement Listener.
 */
package com.prilevio.carphotoframes_photoeditor.controller.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.prilevio.carphotoframes_photoeditor.R;
import com.xiaopo.flying.sticker.TextEntity;

/**
 * Types new text, or edits the text of a tapped text sticker, and hands it back drawn to a bitmap.
 */
public class TextEditingFragment extends DialogFragment {
    public interface Listener {
        void onAddTextBitmap(Bitmap bitmap, TextEntity textEntity, boolean oldTextSticker);
    }

    private static final String TAG = "_tag_text_editing_";
    private static final String KEY_TEXT_ENTITY = "_key_text_entity_";

    /**
     * Pass null for new text; passing an entity means an existing sticker is being edited.
     */
    public static void show(FragmentManager fragmentManager, TextEntity textEntity) {
        TextEditingFragment fragment = new TextEditingFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(KEY_TEXT_ENTITY, textEntity);
        fragment.setArguments(arguments);
        fragment.show(fragmentManager, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_editing, container, false);
        final EditText editText = view.findViewById(R.id.editText);
        final TextEntity oldEntity = (TextEntity) requireArguments().getSerializable(KEY_TEXT_ENTITY);
        if (oldEntity != null) {
            editText.setText(oldEntity.getText());
        }
        view.findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first; if nothing is left, the dialog just closes and the
                // listener is not called.
                String text = editText.getText().toString().trim();
                if (!text.isEmpty()) {
                    // An edit keeps the old entity's colour, while new text starts white.
                    TextEntity newEntity = new TextEntity(text, oldEntity != null ? oldEntity.getColor() : Color.WHITE);
                    ((Listener) getActivity()).onAddTextBitmap(drawText(newEntity), newEntity, oldEntity != null);
                }
                dismiss();
            }
        });
        return view;
    }

    /**
     * Renders the text as a single line on a bitmap sized to fit it: the width comes from
     * measureText and the height is descent minus ascent. Ascent is negative, so drawing at y =
     * -ascent puts the ascent line at the top. With ascent -30 and descent 8, the bitmap is 38
     * pixels high and the baseline sits at 30.
     */
    private Bitmap drawText(TextEntity textEntity) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textEntity.getColor());
        paint.setTextSize(getResources().getDimension(R.dimen.sticker_text_size));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(textEntity.getText())),
                (int) Math.ceil(metrics.descent - metrics.ascent), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(textEntity.getText(), 0, -metrics.ascent, paint);
        return bitmap;
    }
}
