package ui.dialog;

/**
 * Two-button listener of AlertDialogFragment: button 1 calls onFirstButton, button 2 calls
 * onSecondButton.
 */
public interface DialogActionListener {
  void onFirstButton();
  void onSecondButton();
}
