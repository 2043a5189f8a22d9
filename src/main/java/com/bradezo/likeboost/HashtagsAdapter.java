/*
 * Shows a list of strings as rows inflated from hashtags_item_layout, one row per list entry, and
 * reports row taps to a caller-supplied callback by adapter position. The adapter keeps the
 * caller's list by reference, so binding and item count read whatever that list holds when
 * RecyclerView asks, and the callback is fixed at construction.
 */
package com.bradezo.likeboost;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.TextView;

import java.util.List;

class HashtagsAdapter extends RecyclerView.Adapter<HashtagsAdapter.HashtagsHolder> {

    List<String> hashTagsList;
    Context context;
    HashtagsCallback hashtagsCallback;

    /**
     * Receives the adapter position of the tapped row, which the implementer maps back to its own
     * list.
     */
    public interface HashtagsCallback{
        void onClick(int pos);
    }

    public HashtagsAdapter(Context context, List<String> hashTagsList,HashtagsCallback hashtagsCallback) {
        this.context = context;
        this.hashTagsList = hashTagsList;
        this.hashtagsCallback = hashtagsCallback;
    }

    @NonNull
    @Override
    public HashtagsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hashtags_item_layout, parent, false);
        return new HashtagsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HashtagsHolder holder, int position) {
        holder.hashTitle.setText(hashTagsList.get(position));
    }

    @Override
    public int getItemCount() {
        return hashTagsList.size();
    }

    public class HashtagsHolder extends RecyclerView.ViewHolder {
        TextView hashTitle;
        public HashtagsHolder(@NonNull View itemView) {
            super(itemView);

            hashTitle = itemView.findViewById(R.id.hashtagsTxt);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
              // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row is tapped while
              // its position is being updated, and that value is passed on unchecked.
              hashtagsCallback.onClick(getAdapterPosition());
                }
            });
        }
    }
}
