/*
 * Shows a dialog with a title, a message and up to three buttons, whose texts come from the
 * argument bundle built by newInstanceWithButtons. onViewCreated reads that bundle and shows the
 * second and third buttons only when their text is non-empty. It also wires each button to notify
 * whichever listeners are set before dismissing. onResume then sizes the window to its content and
 * gives it a transparent inset background.
 */
package ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.main.R;

public class AlertDialogFragment extends DialogFragment {
  public interface MultiButtonListener {
    void onFirstButton();
    void onSecondButton();
    void onThirdButton();
  }

  public interface BackListener {
    void onBack();
  }

  /**
   * Any of the three listeners may be null; every click handler checks before calling.
   */
  private DialogActionListener actionListener;
  private BackListener backListener;
  private MultiButtonListener multiButtonListener;

  /**
   * Sets no arguments, so onViewCreated skips all text and visibility setup and the layout's own
   * values remain.
   */
  public static AlertDialogFragment newInstance() {
    return new AlertDialogFragment();
  }

  /**
   * Keys must match the ones onViewCreated reads; a null string is stored and later read back as
   * that key's default.
   */
  public static AlertDialogFragment newInstanceWithButtons(
    String title, String message, String button1, String button2, String button3) {
    AlertDialogFragment dialog = new AlertDialogFragment();
    Bundle params = new Bundle();
    params.putString("title", title);
    params.putString("message", message);
    params.putString("button1", button1);
    params.putString("button2", button2);
    params.putString("button3", button3);
    dialog.setArguments(params);
    return dialog;
  }

  @Override
  public void onResume() {
    super.onResume();
    if (getDialog() != null && getDialog().getWindow() != null) {
      getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // The transparent inset leaves a 32-pixel clear margin on every side of the content.
      getDialog().getWindow().setBackgroundDrawable(
        new InsetDrawable(new ColorDrawable(Color.TRANSPARENT),32, 32, 32, 32));
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    TextView title = view.findViewById(R.id.dialog_title);
    TextView message = view.findViewById(R.id.dialog_message);
    Button button1 = view.findViewById(R.id.dialog_button_1);
    Button button2 = view.findViewById(R.id.dialog_button_2);
    Button button3 = view.findViewById(R.id.dialog_button_3);
    if (getArguments() != null) {
      title.setText(getArguments().getString("title", ""));
      message.setText(getArguments().getString("message", ""));
      // A missing or null first label falls back to Back.
      button1.setText(getArguments().getString("button1", "Back"));
      // An empty or null label leaves the button in whatever visibility the layout gives it.
      if (!getArguments().getString("button2", "").isEmpty()) {
        button2.setVisibility(View.VISIBLE);
        button2.setText(getArguments().getString("button2",""));
      }
      if (!getArguments().getString("button3", "").isEmpty()) {
        button3.setVisibility(View.VISIBLE);
        button3.setText(getArguments().getString("button3", ""));
      }
      // With no title, the title view is removed from the layout, while the message container only
      // turns invisible and keeps its space.
      if (getArguments().getString("title", "").isEmpty()) {
        view.findViewById(R.id.dialog_title).setVisibility(View.GONE);
        view.findViewById(R.id.dialog_message_layout).setVisibility(View.INVISIBLE);
      }
    }
    // The first button doubles as back. backListener, actionListener and multiButtonListener are
    // called in that order, then dismiss() runs.
    button1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (backListener != null) { backListener.onBack(); }
        if (actionListener != null) { actionListener.onFirstButton(); }
        if (multiButtonListener != null) { multiButtonListener.onFirstButton(); }
        AlertDialogFragment.this.dismiss();
      }
    });
    // The second button notifies the action listener, then the multi-button listener, then
    // dismisses.
    button2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (actionListener != null) { actionListener.onSecondButton(); }
        if (multiButtonListener != null) { multiButtonListener.onSecondButton(); }
        AlertDialogFragment.this.dismiss();
      }
    });
    // Only the multi-button listener hears the third button.
    button3.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (multiButtonListener != null) { multiButtonListener.onThirdButton(); }
        AlertDialogFragment.this.dismiss();
      }
    });
  }

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.dialog_normal, container);
  }

  /**
   * Replaces any earlier listener. Passing null silences the first and second button callbacks,
   * but the buttons still call dismiss().
   */
  public void setActionListener(DialogActionListener actionListener) {
    this.actionListener = actionListener;
  }
}
