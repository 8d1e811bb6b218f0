/*
 * Lists saved MemberHistory records with their time, picked entries and an icon for their type,
 * and deletes one after confirmation. Binding reads the record at the row's position. The delete
 * dialog removes the entity from the ObjectBox Box, then from the shared list, then notifies the
 * RecyclerView so the row animates out and later rows rebind. The list passed to the constructor
 * is the same object that is changed on delete.
 */
package com.taltezo.groupmaker.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.taltezo.groupmaker.R;
import com.taltezo.groupmaker.entity.MemberHistory;

import io.objectbox.Box;

import app.util.ListUtil;
import app.util.TimeUtil;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryHolder> {

    private Context context;

    private List<MemberHistory> history;
    private Box<MemberHistory> historyBox;

    public HistoryAdapter(Context context, List<MemberHistory> history, Box<MemberHistory> historyBox) {

        // Setup the parameters
        this.context = context;
        this.history = history;
        this.historyBox = historyBox;
    }

    /**
     * Only the list changes here; the Box removal happens in the dialog before this call.
     * Rebinding from position refreshes the positions that later rows' delete listeners captured.
     */
    private void removeItem(int position) {

        // Remove the position item from the history
        history.remove(position);

        // notify the item removed by position
        // to perform recycler view delete ViewHolder animation
        notifyItemRemoved(position);

        // notify the following items that their positions changed
        notifyItemRangeChanged(position, history.size());
    }

    @Override
    public int getItemCount() {
        return history.size();
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, int position) {
        // A null field or missing resource aborts the rest of the bind for this row, so its icon
        // and delete listener stay as the recycled view last had them.
        try {
            if (!history.get(position).getCreated().isEmpty()) {
                holder.title.setText(TimeUtil.formatMillisString("EEE, MMM d, yyyy HH:mm:ss", history.get(position).getCreated()));
            } else holder.title.setText("");

            if (!history.get(position).getHistory().isEmpty()) {
                holder.text.setVisibility(View.VISIBLE);
                // The text from ListUtil.formatHistory is flattened to one line by stripping every
                // newline before display.
                holder.text.setText(ListUtil.formatHistory(history.get(position).getHistory()).replace("\n", ""));
            } else holder.text.setVisibility(View.GONE);

            // The type string chooses the icon. A type that matches no case sets no image, so the
            // view keeps its layout default or the icon from an earlier bind.
            switch (history.get(position).getType()) {
                case "BEST_MEMBER":
                    holder.icon.setImageResource(R.drawable.ic_maker_member);
                    break;
                case "BEST_GROUP":
                    holder.icon.setImageResource(R.drawable.ic_maker_group);
                    break;
                case "BEST_TWO":
                    holder.icon.setImageResource(R.drawable.ic_maker_two);
                    break;
                case "BEST_TOURNAMENT":
                    holder.icon.setImageResource(R.drawable.ic_maker_tournament);
                    break;

                case "FAST":
                    holder.icon.setImageResource(R.drawable.ic_menu_fast_group);
                    break;
            }

            holder.itemView.findViewById(R.id.history_item_delete).setOnClickListener(v -> {

                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                builder.setTitle(context.getString(R.string.history_delete_title));
                builder.setMessage(context.getString(R.string.history_delete_text));

                builder.setPositiveButton(context.getString(R.string.dialog_delete), (dialog, which) -> {
                    // Read the entity before removeItem shifts later rows down, so the Box removes
                    // the record the user tapped and not the next one.
                    historyBox.remove(history.get(position));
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
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent
                .getContext()).inflate(
                R.layout.item_history,
                parent,
                false);
        return new HistoryHolder(itemView);
    }

    /**
     * Caches the three row views once, so binding does not search the layout each time.
     */
    static class HistoryHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView text;

        ImageView icon;

        HistoryHolder(View view) {
            super(view);
            /** Find the views */
            icon = view.findViewById(R.id.history_item_image);
            title = view.findViewById(R.id.history_item_title);
            text = view.findViewById(R.id.history_item_text);

        }
    }

}
