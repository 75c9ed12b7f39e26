/*
 * Shows a list of CharacterData in a RecyclerView, where each row has a name, an image loaded
 * through Glide and an overlay ImageView used for dimming. Tapping an image stores that character
 * through the LockDataManager singleton and then notifies the optional selection listener with the
 * row position. setDimming switches the overlay mode and rebinds every row, and onBindViewHolder
 * sets overlay visibility from that flag and from the remove-ads setting. The list is held by
 * reference, and getItemCount reads its size each time it is called.
 */
package com.ixnevan.watchpassword.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevan.watchpassword.R;
import com.ixnevan.watchpassword.data.CharacterData;
import com.ixnevan.watchpassword.data.LockDataManager;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    private ArrayList<CharacterData> characterData;
    private onSelectCharacterListener selectCharacterListener;
    private Context con;
    Drawable mDrawableADOn, mDrawableADOff;
    /**
     * Starts false, so rows show undimmed until setDimming(true) is called.
     */
    private boolean bChangePhoto = false;


    public GalleryAdapter(Context con, ArrayList<CharacterData> characterData) {
        this.con = con;
        this.characterData = characterData;
    }

    @Override
    public GalleryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_gallary, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(GalleryAdapter.ViewHolder holder, final int position) {
        // data and position are final so the click listener created below uses this row's values.
        final CharacterData data = characterData.get(position);
        holder.imageText.setText(data.getImageName());
        // while choosing a photo, every item except index 8 is dimmed
        if (bChangePhoto) {
            if (position != 8) {
                holder.ivWhite.setVisibility(View.VISIBLE);
            } else {
                holder.ivWhite.setVisibility(View.INVISIBLE);
            }
            // When remove-ads is on, the overlay is shown even at index 8. For example, position 8
            // becomes INVISIBLE and then VISIBLE, so every row ends up dimmed.
            if (LockDataManager.getInstance(con).getRemoveAds() == true) {

                holder.ivWhite.setVisibility(View.VISIBLE);


            }
        } else {
            // Holders are recycled, so this reset keeps a previously dimmed holder from keeping
            // its overlay.
            holder.ivWhite.setVisibility(View.INVISIBLE);
        }




        // Type 2 loads from a path with both memory and disk caching skipped, so each bind rereads
        // the source. Other types load a resource id with disk caching at RESOURCE level.
        if (data.getType() == 2) {
            Glide.with(con)
                    .load(data.getDefaultImagePath())
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(holder.imageView);
        } else {
            Glide.with(con)
                    .load(data.getDefaultImageId())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(holder.imageView);
        }

        // A new listener is set on every bind, replacing the one left by the holder's previous
        // row.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The character is stored before the listener runs, so the listener can read the
                // saved selection.
                LockDataManager.getInstance(con).putCharacterData(data);

                // The listener is optional; without one, a tap only stores the data.
                if (selectCharacterListener != null) {
                    selectCharacterListener.onSelectCharacter(position);
                }

            }
        });

    }

    public interface onSelectCharacterListener {
        void onSelectCharacter(int position);
    }

    public void setSelectCharacterListener(onSelectCharacterListener selectCharacterListener) {
        this.selectCharacterListener = selectCharacterListener;
    }

    @Override
    public int getItemCount() {
        return characterData.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView, ivWhite;
        public TextView imageText;


        public ViewHolder(View view) {
            super(view);
            // The three views must exist in recycler_gallary under these ids.
            imageView = view.findViewById(R.id.image);
            ivWhite = view.findViewById(R.id.imageWH);
            imageText = view.findViewById(R.id.gallText);


        }

    }

    /**
     * notifyDataSetChanged rebinds every row so the new overlay mode takes effect.
     */
    public void setDimming(boolean bChangePhoto) {
        this.bChangePhoto = bChangePhoto;
        notifyDataSetChanged();
    }

    public boolean getDimming() {
        return bChangePhoto;
    }

}
