/*
 * Shows a dialog with a title, a message and an editable text field, and reports the typed text or
 * a cancel to whichever of its two listeners are set. Texts and button labels come from the
 * argument bundle, under the keys read in onViewCreated. Both buttons dismiss the dialog after
 * notifying. onResume stretches the window to full width with a transparent inset.
 */
package ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.main.R;

public class InputDialogFragment extends DialogFragment {

  public interface InputCallback {
    void onSubmit(String text);
    void onCancel();
  }
  public interface SubmitListener {
    void onSubmit(String text);
  }
  private InputCallback inputCallback;
  private SubmitListener submitListener;

  /**
   * Sets no arguments, so the field's initial text, the labels and the multi-line input type are
   * all left to the layout.
   */
  public static InputDialogFragment newInstance() {
    return new InputDialogFragment();
  }

  /**
   * Replaces any earlier callback; it is the only listener that hears cancel.
   */
  public void setInputCallback(InputCallback inputCallback) {
    this.inputCallback = inputCallback;
  }

  /**
   * Replaces any earlier listener; this one hears only submit and is called before the callback.
   */
  public void setSubmitListener(SubmitListener submitListener) {
    this.submitListener = submitListener;
  }

  @Override
  public void onResume() {
    super.onResume();
    if (getDialog() != null && getDialog().getWindow() != null) {
      // Full width gives the text field room, while the height still wraps the content.
      getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      getDialog().getWindow().setBackgroundDrawable(
        new InsetDrawable(new ColorDrawable(Color.TRANSPARENT),32, 32, 32, 32));
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    TextView title = view.findViewById(R.id.dialog_title);
    TextView message = view.findViewById(R.id.dialog_message);
    EditText editText = view.findViewById(R.id.dialog_edit);
    Button buttonCancel = view.findViewById(R.id.dialog_button_1);
    Button buttonSubmit = view.findViewById(R.id.dialog_button_2);
    if (getArguments() != null) {
      title.setText(getArguments().getString("title", ""));
      message.setText(getArguments().getString("message", ""));
      // Missing keys fall back to an empty field and to Cancel and Submit as the labels.
      editText.setText(getArguments().getString("text", ""));
      buttonCancel.setText(getArguments().getString("button1", "Cancel"));
      buttonSubmit.setText(getArguments().getString("button2", "Submit"));
      // The multi-line flag lets the field hold line breaks; it is applied only when arguments
      // exist.
      editText.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
      if (getArguments().getString("title", "").isEmpty()) {
        view.findViewById(R.id.dialog_title).setVisibility(View.GONE);
        view.findViewById(R.id.dialog_message_layout).setVisibility(View.INVISIBLE);
      }
    }
    buttonCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Cancel reaches only the callback, because the submit listener has no cancel method; dismiss()
        // runs even when no callback is set.
        if (inputCallback != null) {  inputCallback.onCancel(); }
        InputDialogFragment.this.dismiss();
      }
    });
    buttonSubmit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The text is read separately for each listener, so both see the field as it is at click
        // time.
        if (submitListener != null) {
          submitListener.onSubmit(editText.getText().toString());
        }
        if (inputCallback != null) {
          inputCallback.onSubmit(editText.getText().toString());
        }
        InputDialogFragment.this.dismiss();

      }
    });
  }

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.dialog_input, container);
  }

}
