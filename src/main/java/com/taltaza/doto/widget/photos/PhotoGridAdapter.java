package com.taltaza.doto.widget.photos;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.taltaza.doto.R;
import com.taltaza.doto.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片网格: 正方形的格子, 多选时每格右上角有一个勾选框
 */
class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoHolder> {
    final PhotoPickerActivity activity;
    final int itemSize;
    final int errorImage;
    final boolean multiSelect;
    private List<String> photos = new ArrayList<>();
    /**
     * 选中的图片路径, 按选择的顺序
     */
    private final ArrayList<String> selected = new ArrayList<>();

    PhotoGridAdapter(PhotoPickerActivity activity, int itemSize, int errorImage, boolean multiSelect) {
        this.activity = activity;
        this.itemSize = itemSize;
        this.errorImage = errorImage;
        this.multiSelect = multiSelect;
    }

    void setPhotos(List<String> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    String getPhoto(int position) {
        return photos.get(position);
    }

    ArrayList<String> getSelected() {
        return selected;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_picker, parent, false);
        view.getLayoutParams().height = itemSize;
        return new PhotoHolder(view);
    }

    /**
     * The error image is set before loading: ImageLoader keeps the view's current drawable as the
     * placeholder, which Glide also shows when the photo can't be loaded.
     */
    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        String path = photos.get(position);
        if (errorImage != 0) {
            holder.image.setImageResource(errorImage);
        } else {
            holder.image.setImageDrawable(null);
        }
        ImageLoader.loadUrl(path, holder.image);
        if (multiSelect) {
            holder.check.setVisibility(View.VISIBLE);
            holder.check.setChecked(selected.contains(path));
        } else {
            holder.check.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    class PhotoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView image;
        final CheckBox check;

        PhotoHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_photo);
            check = (CheckBox) itemView.findViewById(R.id.check_photo);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                activity.onPhotoClicked(position);
            }
        }
    }
}
