/*
 * Binds a list of SkuDetails from the in-app billing library to rows showing a title, description,
 * price and a subscribe button label. It only displays items; no click handling is set here.
 */
package com.taltezo.groupmaker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltezo.groupmaker.R;

import com.anjlab.android.iab.v3.SkuDetails;

import java.util.List;

public class SupportAdapter extends RecyclerView.Adapter<SupportAdapter.SupportHolder> {

    private List<SkuDetails> items;

    /**
     * Keeps the caller's list as given; later changes to that list appear only after the adapter
     * is notified.
     */
    public SupportAdapter(List<SkuDetails> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SupportHolder holder, final int position) {
        // A null entry leaves the row as the recycled view last showed it, because nothing is
        // reset before returning.
        SkuDetails item = items.get(position);

        if (item == null) {
            return;
        }

        holder.title.setText(item.title);
        // Turn escaped line breaks into real ones
        holder.description.setText(item.description.replace("\\n", "\n"));
        holder.price.setText(item.priceText);

        // The button text is only set when isSubscription is true; otherwise it keeps the layout text or an
        // earlier bind's text.
        if (item.isSubscription) {
            holder.subscribeButton.setText(R.string.support_item_subscribe);
        }
    }

    @Override
    public SupportHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to parent, because the RecyclerView adds the
        // row itself.
        return new SupportHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_support, parent, false));
    }

    /**
     * Declared non-static, so each holder keeps a reference to its adapter; it only caches the
     * four row views.
     */
    class SupportHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView description;
        TextView price;
        Button subscribeButton;

        SupportHolder(View view) {
            super(view);
            /** Find the views */
            title = view.findViewById(R.id.support_item_title);
            description = view.findViewById(R.id.support_item_description);
            price = view.findViewById(R.id.support_item_price);
            subscribeButton = view.findViewById(R.id.support_item_button);
        }
    }
}
