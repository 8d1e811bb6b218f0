/*
 * Shows stored Member records by name in a RecyclerView and deletes one on confirmation. Each bind
 * attaches a delete listener tied to that row's position. Confirming removes the entity from the
 * ObjectBox Box, then from the shared list, followed by change notifications that rebind the rows
 * after it.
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
import com.taltezo.groupmaker.entity.Member;

import io.objectbox.Box;

import java.util.List;

public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MemberHolder> {

    private Context context;

    private List<Member> members;
    private Box<Member> memberBox;

    public MemberAdapter(Context context, List<Member> members, Box<Member> memberBox) {
        this.context = context;

        this.members = members;
        this.memberBox = memberBox;
    }

    /**
     * Removes the member from the list only. Rebinding from position refreshes the positions
     * captured by later rows: after deleting row 1 of 4, the old rows 2 and 3 become 1 and 2 and
     * rebind.
     */
    private void removeItem(int position) {
        members.remove(position);

        // notify the item removed by position
        // to perform recycler view delete ViewHolder animation
        notifyItemRemoved(position);

        // notify the following items that their positions changed
        notifyItemRangeChanged(position, members.size());
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public void onBindViewHolder(MemberHolder holder, int position) {
        // A missing resource ends binding silently, skipping the delete listener for this row.
        try {
            // TextUtils.isEmpty also covers a null name, so such a member shows a blank title
            // instead of throwing.
            if (!TextUtils.isEmpty(members.get(position).getName())) {
                holder.title.setText(members.get(position).getName());
            } else holder.title.setText("");

            holder.itemView.findViewById(R.id.member_item_delete).setOnClickListener(v -> {

                new AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.data_member_delete_title))
                        .setMessage(context.getString(R.string.data_member_delete_text))
                        .setPositiveButton(context.getString(R.string.dialog_delete), (dialog, which) -> {
                            // The entity is looked up before removeItem shifts the list, so the
                            // Box and the list lose the same member.
                            memberBox.remove(members.get(position));
                            removeItem(position);
                        }).setNegativeButton(context.getString(R.string.dialog_cancel), null).show();
            });

        } catch (NullPointerException | Resources.NotFoundException e) {
            /** No Code here */
        }
    }

    @Override
    public MemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates item_member_all without attaching it to parent, because the
        // RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(parent
                .getContext()).inflate(
                R.layout.item_member_all,
                parent,
                false);
        return new MemberHolder(itemView);
    }

    static class MemberHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView text;

        MemberHolder(View view) {
            super(view);
            /** Find the views */
            title = view.findViewById(R.id.member_item_title);
            text = view.findViewById(R.id.member_item_text);
        }
    }

}
