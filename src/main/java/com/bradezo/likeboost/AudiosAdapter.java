/*
 * Shows each "name,url" string as a row with only the name and forwards row taps, by adapter
 * position, to an AudioCallback. The list reference is kept as given, so the rows follow whatever
 * the caller's list holds.
 */
package com.bradezo.likeboost;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

class AudiosAdapter extends RecyclerView.Adapter<AudiosAdapter.AudioHolder> {

    public static final String TAG = "MyTag";
    Context context;
    List<String> audioList;
    AudioCallback audioCallback;

    public AudiosAdapter(Context context, List<String> audioList, AudioCallback audioCallback) {
        this.context = context;
        this.audioList = audioList;
        this.audioCallback = audioCallback;
    }

    @NonNull
    @Override
    public AudioHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.audios_item_layout, parent, false);
        return new AudioHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AudioHolder holder, int position) {
        try {
            // Entries are stored as "name,url"; the part before the first comma is the song name.
            String songName = audioList.get(position).substring(0, audioList.get(position).indexOf(","));
            holder.audiosTitle.setText(songName);
        } catch (Exception e) {
            // An entry without a comma makes indexOf return -1, and substring(0, -1) throws, so
            // such rows get this fallback text.
            holder.audiosTitle.setText("Can't Get Song Name.");
            Log.d(TAG, "onBindViewHolder: " + e.getMessage());
        }


    }

    @Override
    public int getItemCount() {
        return audioList.size();
    }

    public class AudioHolder extends RecyclerView.ViewHolder {

        TextView audiosTitle;

        public AudioHolder(@NonNull View itemView) {
            super(itemView);

            audiosTitle = itemView.findViewById(R.id.songNameTxt);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can return -1 while the adapter is updating; that value
                    // is passed on as is, and AudiosActivity's catch in onAudioClick logs the
                    // failed lookup.
                    audioCallback.onAudioClick(getAdapterPosition());
                }
            });

        }
    }


    /**
     * Implemented by AudiosActivity, which maps the position back into the same list.
     */
    public interface AudioCallback {
        void onAudioClick(int position);
    }

}
