// Stand-in for the angads25 file picker: a dialog whose content is a ListView of the folders and
// files in the current folder (first offset, if it is a folder under root, else root, else
// error_dir; hidden ones only with show_hidden_files; files only with one of the extensions, when
// given). Tapping ".." goes up (not above root), a folder opens it, and a file dismisses the
// dialog and hands its path to the listener.
package com.github.angads25.filepicker.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogProperties;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class FilePickerDialog extends Dialog {

    private final DialogProperties properties;
    private final ListView listView;
    private final List<File> entries = new ArrayList<>();
    private DialogSelectionListener listener;

    public FilePickerDialog(Context context, DialogProperties properties) {
        super(context);
        this.properties = properties;
        listView = new ListView(context);
        listView.setOnItemClickListener((parent, view, position, id) -> onEntry(entries.get(position)));
        setContentView(listView);
    }

    public void setDialogSelectionListener(DialogSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onStart() {
        super.onStart();
        File start = isUnderRoot(properties.offset) && properties.offset.isDirectory() ? properties.offset : properties.root;
        open(start != null && start.isDirectory() ? start : properties.error_dir);
    }

    private void onEntry(File entry) {
        if (entry.isDirectory()) {
            open(entry);
        } else {
            dismiss();
            if (listener != null) listener.onSelectedFilePaths(new String[]{entry.getAbsolutePath()});
        }
    }

    private void open(File folder) {
        entries.clear();
        List<String> names = new ArrayList<>();
        File parent = folder.getParentFile();
        if (parent != null && isUnderRoot(parent)) {
            entries.add(parent);
            names.add("..");
        }
        File[] children = folder.listFiles();
        if (children != null) {
            Arrays.sort(children, Comparator.comparing((File f) -> !f.isDirectory())
                    .thenComparing(f -> f.getName().toLowerCase(Locale.ROOT)));
            for (File child : children) {
                if (child.isHidden() && !properties.show_hidden_files) continue;
                if (!child.isDirectory() && !hasExtension(child)) continue;
                entries.add(child);
                names.add(child.isDirectory() ? child.getName() + "/" : child.getName());
            }
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    private boolean isUnderRoot(File file) {
        if (file == null || properties.root == null) return false;
        String root = properties.root.getAbsolutePath();
        String path = file.getAbsolutePath();
        return path.equals(root) || path.startsWith(root.endsWith("/") ? root : root + "/");
    }

    private boolean hasExtension(File file) {
        if (properties.extensions == null) return true;
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String extension : properties.extensions) {
            String suffix = extension.toLowerCase(Locale.ROOT);
            if (name.endsWith(suffix.startsWith(".") ? suffix : "." + suffix)) return true;
        }
        return false;
    }
}
