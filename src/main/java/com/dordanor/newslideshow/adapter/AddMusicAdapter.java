/*
 * Shows a list of songs, each row with its title and file path, and plays a song when its row is
 * tapped. Rows are inflated and bound from the supplied item list, and each holder listens for
 * clicks on its whole row and looks up the item at its position. Playback goes through one
 * MediaPlayer shared by all rows, so a new tap stops whatever is playing before loading the next
 * path. Each song path that was prepared and started is then passed to Utility.
 */
package com.dordanor.newslideshow.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dordanor.newslideshow.AddMusicItem;
import com.dordanor.newslideshow.R;
import com.dordanor.newslideshow.Utility;

import java.io.IOException;
import java.util.List;

public class AddMusicAdapter extends RecyclerView.Adapter<AddMusicAdapter.ViewHolder> {
    public List<AddMusicItem> items;
    /**
     * May be null when passed in; playSong creates it on first use and reuses it for later taps.
     */
    MediaPlayer mMediaPlayer;
    private Context mContext;


    /**
     * A null list is rejected here, so items stays non-null unless the public field is reassigned.
     */
    public AddMusicAdapter(Context context, List<AddMusicItem> musicItemsList, MediaPlayer mediaPlayer) {
        if (musicItemsList == null) {
            throw new IllegalArgumentException("You must provide the data to Adapter");
        }
        this.items = musicItemsList;
        this.mContext = context;
        this.mMediaPlayer = mediaPlayer;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.music_item, viewGroup, false);
        ViewHolder mh = new ViewHolder(itemView);
        return mh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        AddMusicItem musicItem = items.get(position);
        holder.songTitle.setText(musicItem.getSongTitle());
        holder.songPath.setText(musicItem.getSongPath());
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RadioButton rbSong;
        public TextView songTitle;
        public TextView songPath;

        public ViewHolder(View view) {
            super(view);
            songTitle = (TextView) view.findViewById(R.id.tvSongName);
            songPath = (TextView) view.findViewById(R.id.songPath);
            // The listener is set on the entire row view, not on its child views.
            view.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            if (!(view instanceof RadioButton)) {

                // The position is read at click time, so it reflects the row's current place in
                // the list.
                AddMusicItem am = items.get(this.getPosition());
                String val = am.getSongPath();
                // Only IOException becomes a toast; the other exceptions that playSong declares
                // propagate to the caller.
                try {
                    playSong(val);
                } catch (IOException e) {
                    Toast.makeText(mContext, "Sorry, this Song can not be Played", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }

    }

    private void playSong(String song) throws IllegalArgumentException, IllegalStateException, IOException {

        if(mMediaPlayer==null){
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(song);
            mMediaPlayer.prepare();
            //start playing
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
            }

        }
        else{
            // Stop and reset return the player to its idle state, so setDataSource can be called
            // again for the new path.
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(song);
            mMediaPlayer.prepare();
            //start playing
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
            }
        }



        // Reached only if the player was prepared and started, because any exception thrown
        // earlier leaves the method first.
        Utility.getInstance(mContext);
        Utility.setTempSlidingMusic(mContext,song);
    }
}
