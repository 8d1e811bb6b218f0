// Stand-in for the angads25 file picker: what the picker dialog lists. selection_mode and
// selection_type are kept as given; the stand-in picks one file (single mode, files).
package com.github.angads25.filepicker.model;

import java.io.File;

public class DialogProperties {

    public int selection_mode = 0;
    public int selection_type = 0;
    public File root = new File("/mnt");
    public File error_dir = new File("/mnt");
    public File offset = new File("/mnt");
    public String[] extensions = null;
    public boolean show_hidden_files = false;
}
