/*
 * Shows a wait dialog with a title and, when the class-wide abortable flag is set, an abort button
 * that notifies a listener and dismisses. The flag picks the layout in onCreateView and decides in
 * onViewCreated whether to wire the button, so both must see the same value.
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

public class LoadingDialogFragment extends DialogFragment {

  /**
   * Static, so every instance shares it; with false the default layout is used and no click
   * handler is attached.
   */
  private static boolean abortable = false;

  public interface AbortListener {
    void onAbort();
  }

  private AbortListener abortListener;

  public static LoadingDialogFragment newInstance() {
    return new LoadingDialogFragment();
  }

  /**
   * The title is read in onViewCreated; a null title shows the default text.
   */
  public static LoadingDialogFragment newInstanceWithTitle(String title) {
    LoadingDialogFragment loadingDialogFragment = new LoadingDialogFragment();
    Bundle args = new Bundle();
    args.putString("title", title);
    loadingDialogFragment.setArguments(args);
    return loadingDialogFragment;
  }

  @Override
  public void onResume() {
    super.onResume();
    if (getDialog() != null && getDialog().getWindow() != null) {
      getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      getDialog().getWindow().setBackgroundDrawable(
        new InsetDrawable(new ColorDrawable(Color.TRANSPARENT),32, 32, 32, 32));
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    TextView title = view.findViewById(R.id.dialog_title);
    if (getArguments() != null) {
      // A missing or null title key falls back to Please wait.., as does having no arguments at
      // all.
      title.setText(getArguments().getString("title", "Please wait.."));
    } else {
      title.setText("Please wait..");
    }
    if (abortable) {
      // This view id is looked up only when the abort layout was inflated.
      Button abortButton = view.findViewById(R.id.dialog_button_abort);
      abortButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The listener is told first; dismiss() runs whether or not a listener is set.
          if (abortListener != null) {
            abortListener.onAbort();
          }
          LoadingDialogFragment.this.dismiss();
        }
      });
    }
  }

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(abortable ? R.layout.dialog_loading_abort : R.layout.dialog_loading_default,
      container);
  }

}
