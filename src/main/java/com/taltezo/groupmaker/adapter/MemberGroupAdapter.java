/*
 * Lists MemberGroup entries, dims those whose status flag is set, and lets the user toggle that
 * flag or delete an entry. The hide button flips status on the list's object, redraws the whole
 * list and writes the entity back to the ObjectBox Box with put. Delete removes the entry from the
 * Box and then from the list. The list given to the constructor is changed in place.
 */
package com.taltezo.groupmaker.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.taltezo.groupmaker.R;
import com.taltezo.groupmaker.entity.MemberGroup;

import io.objectbox.Box;

import java.util.List;

public class MemberGroupAdapter extends RecyclerView.Adapter<MemberGroupAdapter.MemberGroupHolder> {

    private Context context;

    private List<MemberGroup> memberGroups;
    private Box<MemberGroup> memberGroupBox;

    public MemberGroupAdapter(Context context, List<MemberGroup> memberGroups, Box<MemberGroup> memberGroupBox) {
        this.context = context;

        this.memberGroups = memberGroups;
        this.memberGroupBox = memberGroupBox;
    }

    /**
     * Removes the entry and reinserts it at the same index, so size and order stay the same.
     * notifyDataSetChanged then rebinds every row, which reapplies the alpha for the toggled
     * status.
     */
    private void replaceItem(int position, MemberGroup memberGroup) {
        memberGroups.remove(position);
        memberGroups.add(position, memberGroup);

        // refresh the list on the screen
        notifyDataSetChanged();
    }

    /**
     * Removes the entry from the list only. Rebinding from position updates the positions captured
     * by later rows' hide and delete listeners.
     */
    private void removeItem(int position) {
        memberGroups.remove(position);

        // notify the item removed by position
        // to perform recycler view delete ViewHolder animation
        notifyItemRemoved(position);

        // notify the following items that their positions changed
        notifyItemRangeChanged(position, memberGroups.size());
    }

    @Override
    public MemberGroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent
                .getContext()).inflate(
                R.layout.item_member,
                parent,
                false);
        return new MemberGroupHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return memberGroups.size();
    }

    @Override
    public void onBindViewHolder(MemberGroupHolder holder, int position) {
        try {
            if (!TextUtils.isEmpty(memberGroups.get(position).getName())) {
                holder.title.setText(memberGroups.get(position).getName());
            } else holder.title.setText("");

            // Status true draws the row at half opacity and false at full. Both branches are
            // needed because a recycled view keeps the last alpha set on it.
            if (memberGroups.get(position).isStatus()) {
                holder.itemView.setAlpha(0.5f);
            } else {
                holder.itemView.setAlpha(1f);
            }

            holder.itemView.findViewById(R.id.member_item_hide).setOnClickListener(v -> {

                // This is the same instance held in the list, so the list carries the new status
                // even before replaceItem runs.
                MemberGroup memberGroup = memberGroups.get(position);
                /** We have to reverse the boolean state to hide or show the member */
                memberGroup.setStatus(!memberGroup.isStatus());

                // The screen is redrawn first, and put then stores the same toggled object, so the
                // saved status matches what is shown.
                replaceItem(position, memberGroup);

                // Update the member status
                memberGroupBox.put(memberGroup);

            });

            holder.itemView.findViewById(R.id.member_item_delete).setOnClickListener(v -> {

                new AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.data_member_delete_title))
                        .setMessage(context.getString(R.string.data_member_delete_text))
                        .setPositiveButton(context.getString(R.string.dialog_delete), (dialog, which) -> {
                            // The entry is read by position before removeItem shifts the list, so
                            // the same entry leaves both the Box and the list.
                            memberGroupBox.remove(memberGroups.get(position));
                            removeItem(position);
                        }).setNegativeButton(context.getString(R.string.dialog_cancel), null).show();
            });

        } catch (NullPointerException | Resources.NotFoundException e) {
            /** No Code here */
        }
    }

    static class MemberGroupHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView text;

        MemberGroupHolder(View view) {
            super(view);
            /** Find the views */
            title = view.findViewById(R.id.member_item_title);
            text = view.findViewById(R.id.member_item_text);
        }
    }

}
