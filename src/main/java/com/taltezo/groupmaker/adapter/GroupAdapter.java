/*
 * Shows saved Group records in a RecyclerView and lets the user delete them. The adapter keeps the
 * caller's list and the ObjectBox Box for the same entities. Binding fills the title, note and
 * creation time from the list, and each row's delete button opens a confirm dialog. Confirming
 * removes the entity from the Box first, then drops it from the list and notifies the
 * RecyclerView. The list is the caller's own object, so a delete here changes it for the caller
 * too.
 */
package com.taltezo.groupmaker.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.taltezo.groupmaker.R;
import com.taltezo.groupmaker.entity.Group;

import io.objectbox.Box;

import app.util.TimeUtil;

import java.util.List;

public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupHolder> {

    private Context context;

    private List<Group> groups;
    private Box<Group> groupBox;

    public GroupAdapter(Context context, List<Group> groups, Box<Group> groupBox) {
        this.context = context;

        this.groups = groups;
        this.groupBox = groupBox;
    }

    /**
     * Removes the row from the in-memory list only; the dialog handler has already removed the
     * stored entity from the Box. The range notification rebinds rows from position onward. This
     * matters because each row's delete listener captures its position at bind time: after
     * deleting row 2 of 5, the old rows 3 and 4 become 2 and 3 and rebind with those indices.
     */
    private void removeItem(int position) {
        groups.remove(position);

        // notify the item removed by position
        // to perform recycler view delete ViewHolder animation
        notifyItemRemoved(position);

        // notify the following items that their positions changed
        notifyItemRangeChanged(position, groups.size());
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onBindViewHolder(GroupHolder holder, int position) {
        // A null field or missing resource silently stops binding for this row, so the steps after
        // it, including the delete listener, are not set.
        try {
            if (!groups.get(position).getName().isEmpty()) {
                holder.title.setText(groups.get(position).getName());
            } else holder.title.setText("");

            // An empty note hides the note view rather than leaving a blank line in the row.
            if (!groups.get(position).getNote().isEmpty()) {
                holder.note.setVisibility(View.VISIBLE);
                holder.note.setText(groups.get(position).getNote());
            } else holder.note.setVisibility(View.GONE);

            if (!groups.get(position).getCreated().isEmpty()) {
                holder.created.setText("Created at " + TimeUtil.formatMillisString("EEE, MMM d, yyyy HH:mm", groups.get(position).getCreated()));
            } else holder.created.setText("");

            holder.itemView.findViewById(R.id.group_item_delete).setOnClickListener(v -> {

                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                builder.setTitle(context.getString(R.string.data_edit_delete_title));
                builder.setMessage(context.getString(R.string.data_edit_delete_text));

                builder.setPositiveButton(context.getString(R.string.dialog_delete), (dialog, which) -> {
                    // The entity is fetched by position before removeItem shifts the list; with
                    // these two lines swapped, the Box would lose the group that follows the
                    // tapped one.
                    groupBox.remove(groups.get(position));
                    removeItem(position);
                });

                builder.setNegativeButton(context.getString(R.string.dialog_cancel), null);

                builder.show();

            });

        } catch (NullPointerException | Resources.NotFoundException e) {
            /** No Code here */
        }
    }

    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent
                .getContext()).inflate(
                R.layout.item_group,
                parent,
                false);
        return new GroupHolder(itemView);
    }

    static class GroupHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView note;
        TextView created;

        GroupHolder(View view) {
            super(view);
            /** Find the views */
            title = view.findViewById(R.id.group_item_title);
            note = view.findViewById(R.id.group_item_text);
            created = view.findViewById(R.id.group_item_created);
        }
    }

}
