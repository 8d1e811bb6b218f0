/*
 * Creates a group from the name and note fields and, when a spreadsheet was imported, one member
 * per row linked to that group. onImport builds a file picker and hands it to requestPermission,
 * which shows it only once storage read access is granted. The chosen path goes to loadFile, which
 * fills memberNames from the first column of the first sheet and previews them. onProcess checks
 * the name and calls saveGroup, which stores the group, then a Member and a MemberGroup link for
 * each imported name, and closes the screen after a delay. memberNames is the state shared between
 * importing and saving.
 */
package com.taltezo.groupmaker.activity.data;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taltezo.groupmaker.R;
import com.taltezo.groupmaker.BaseAdActivity;
import com.taltezo.groupmaker.util.BoxStoreHolder;
import com.taltezo.groupmaker.entity.Group;
import com.taltezo.groupmaker.entity.Member;
import com.taltezo.groupmaker.entity.MemberGroup;

import app.util.DelayedScheduler;
import app.util.PermissionUtil;
import app.util.StringUtil;
import app.util.TimeUtil;

import io.github.fentonmartin.aappz.permission.PermissionCallback;
import io.objectbox.Box;

import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.dhatim.fastexcel.reader.ReadableWorkbook;
import org.dhatim.fastexcel.reader.Row;

public class GroupAddActivity extends BaseAdActivity {

    private Box<Group> groupBox = BoxStoreHolder.getBoxStore().boxFor(Group.class);
    private EditText nameEdit, noteEdit;
    private Box<Member> memberBox = BoxStoreHolder.getBoxStore().boxFor(Member.class);
    private Box<MemberGroup> memberGroupBox = BoxStoreHolder.getBoxStore().boxFor(MemberGroup.class);

    private TextView importTitle, importContent;
    /**
     * Names from the latest import; loadFile replaces them and saveGroup turns each into a member,
     * so saving without an import creates only the group.
     */
    private List<String> memberNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_edit);

        setTitleText(getString(R.string.data_group_create));
        setSubtitleText(getString(R.string.data_group_create_sub));
        showProTip("Pro Tip! Enter the group information that you want to create here!");

        nameEdit = findViewById(R.id.data_name_edit);
        noteEdit = findViewById(R.id.data_note_edit);
        importTitle = findViewById(R.id.data_import_title);
        importContent = findViewById(R.id.data_import_content);

        initAds();
        loadInterstitialAd();
    }

    private void requestPermission(FilePickerDialog dialog) {
        // Only a grant shows the picker dialog; a denial ends with a message and no dialog.
        PermissionUtil.request(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new PermissionCallback() {
                    @Override
                    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                        super.onDenied(context, deniedPermissions);
                        logDebug("Permission denied!");
                        showMessage("Failed load any file! [NO PERMISSION]");
                    }

                    @Override
                    public void onGranted() {
                        logDebug("Permission granted!");
                        dialog.show();
                    }
                }
        );
    }

    private void loadFile(String path) {
        logDebug("loadFile: Success load a file! [" + path + "]");
        try {

            // Rows of the first sheet of the chosen spreadsheet
            List<Row> data = new ReadableWorkbook(new File(path)).getFirstSheet().read();

            showMessage("Data loaded! [" + data.size() + " rows]");
            logDebug("loadFile: Data loaded " + data.size() + " rows");
            if (!data.isEmpty()) logDebug("loadFile: getCellCount " + data.get(0).getCellCount() + "!");

            // Clearing first makes a second import replace the first instead of adding to it; a
            // read failure above happens before this, so an earlier import stays intact.
            memberNames.clear();
            for (int x = 0; x < data.size(); x++) {
                memberNames.add(data.get(x).getCell(0).getText());
            }


            importTitle.setText(path);
            // The path and the joined names preview what saveGroup will store.
            importContent.setText(StringUtil.join(memberNames));

        } catch (IOException e) {
            e.printStackTrace();
            showMessage("Failed load a file! [IOException]");
        }

    }

    public void saveGroup() {
        showLoading(true);

        Group group = new Group(
                textOf(nameEdit),
                textOf(noteEdit),
                TimeUtil.nowAsString());
        // The group is stored first because ObjectBox assigns its id on put, and
        // groupBox.getId(group) below needs that id for every link.
        groupBox.put(group);

        if (memberNames.size() > 0) {
            for (int t = 0; t < memberNames.size(); t++) {

                // Each name always creates a new Member, even if one with the same name already
                // exists; three imported names write three members and three links.
                Member member = new Member(
                        memberNames.get(t),
                        TimeUtil.nowAsString());
                memberBox.put(member);

                // Joins the new member to this group by their ids and keeps a copy of the name.
                MemberGroup memberGroup = new MemberGroup(
                        memberBox.getId(member),
                        groupBox.getId(group),
                        memberNames.get(t),
                        TimeUtil.nowAsString());
                memberGroupBox.put(memberGroup);

            }

            showMessage(memberNames.size() + " members added!");

            // Both branches close the screen after delayMs; they differ only in the count message
            // shown when members were imported.
            DelayedScheduler.postDelayed(
                    delayMs,
                    this::finish);
        } else
            DelayedScheduler.postDelayed(
                    delayMs,
                    this::finish);

        // Runs immediately, before the delayed finish takes effect.
        showInterstitialAd();
    }

    public void onProcess(View view) {
        hideKeyboard(view);
        setViewBounce(view);

        // A group needs a name; the note may be left empty.
        if (textOf(nameEdit).isEmpty()) {
            showMessage(R.string.data_edit_validation_name);
        } else {
            saveGroup();
        }
    }

    public void onImport(View view) {
        hideKeyboard(view);
        setViewBounce(view);

        logDebug("onSelectedFilePaths: onInitiated");

        DialogProperties options = new DialogProperties();
        options.selection_mode = 0;
        options.selection_type = 0;
        // Root, error directory and starting offset all point at /mnt.
        options.root = new File("/mnt");
        options.error_dir = new File("/mnt");
        options.offset = new File("/mnt");
        options.extensions = null;
        options.show_hidden_files = false;

        FilePickerDialog dialog = new FilePickerDialog(this, options);
        dialog.setTitle(getString(R.string.data_edit_import));
        dialog.setDialogSelectionListener((paths) -> {
            logDebug("onSelectedFilePaths: " + paths.length);
            logDebug("onSelectedFilePaths: " + Arrays.toString(paths));

            // Only the first selected path is used; a null path and an empty one each get their
            // own message.
            if (paths[0] != null) {
                if (!paths[0].isEmpty()) {

                    logDebug("onSelectedFilePaths: " + paths[0]);
                    loadFile(paths[0]);

                } else {
                    showMessage("Failed load any file! [EMPTY]");
                }
            } else {
                showMessage("Failed load any file! [NULL]");
            }
        });

        // The dialog built above is shown only from the permission callback, not here.
        requestPermission(dialog);
    }
}
