// Stand-in for the angads25 file picker: told the paths that were picked.
package com.github.angads25.filepicker.controller;

public interface DialogSelectionListener {
    void onSelectedFilePaths(String[] files);
}
