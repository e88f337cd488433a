package com.taltaza.doto.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.ViewGroup;

import com.taltaza.doto.R;
import com.taltaza.doto.model.post.Image;
import com.taltaza.doto.model.post.ImageTextDoc;
import com.taltaza.doto.model.post.ImageTextSec;
import com.taltaza.doto.model.post.Text;
import com.taltaza.doto.presenter.PostPresenter;
import com.taltaza.doto.ui.view.postedit.PostCoverView;
import com.taltaza.doto.ui.view.postedit.PostImageDescView;
import com.taltaza.doto.ui.view.postedit.PostImageSecView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Editor list: row 0 is the cover and title, and row i shows sections[i-1]. Every method taking a
 * position subtracts one for that reason.
 */
public class PostEditAdapter extends Adapter {
    private static final int TYPE_COVER = 1;
    private static final int TYPE_DESC = 2;
    private static final int TYPE_SECTION = 3;
    private Context context;
    private ImageTextDoc doc;
    private PostPresenter listener;
    private int mode;
    private ArrayList<ImageTextSec> sections;
    private String tag;

    public PostEditAdapter(Context context, PostPresenter postPresenterImp, ImageTextDoc imageTextDoc, String str, int i) {
        this.context = context;
        this.listener = postPresenterImp;
        this.doc = imageTextDoc;
        // The list is shared with the doc rather than copied, so edits here change the doc
        // directly.
        this.sections = imageTextDoc.getSections();
        this.tag = str;
        this.mode = i;
    }

    public String getTitleText() {
        return this.doc.getTitle() != null ? this.doc.getTitle().getContent() : this.context.getString(R.string.set_title);
    }

    /**
     * i is an adapter position of at least 1; position 0 would remove index -1 and throw.
     */
    public void removeSection(int i) {
        this.sections.remove(i - 1);
        this.notifyItemRemoved(i);
        this.listener.startDelayTimer();
    }

    /**
     * Position i puts the section at index i-1; inserting at sections.size()+1 appends it.
     */
    public void insertSection(int i, ImageTextSec imageTextSec) {
        this.sections.add(i - 1, imageTextSec);
        this.notifyItemInserted(i);
        this.listener.startDelayTimer();
    }

    /**
     * Position 0 goes to the document title and any other position to that section's text. Each
     * edit schedules the delayed callback.
     */
    public void setText(int i, Text text) {
        if (i == 0) {
            this.doc.setTitle(text);
        } else {
            this.sections.get(i - 1).setSecText(text);
        }
        this.listener.startDelayTimer();
    }

    /**
     * Makes a new Image with an empty file id and only a local path, replacing any earlier one;
     * position 0 sets the cover.
     */
    public void setImage(int i, String str) {
        Image image = new Image();
        image.setFileId("");
        image.setLocalPath(str);
        if (i == 0) {
            this.doc.setCover(image);
        } else {
            this.sections.get(i - 1).setSecImage(image);
        }
        this.listener.startDelayTimer();
    }

    public void dispatchAction(int i, boolean z) {
        this.listener.pickPhotos(i, z);
    }

    public void dispatchActionWith(int i, boolean z, String str) {
        this.listener.showTextDialog(i, z, str);
    }

    public ImageTextDoc buildDoc() {
        this.doc.setSections(getSections());
        return this.doc;
    }

    public ImageTextSec getSection(int i) {
        return i == 0 ? null : this.sections.get(i - 1);
    }

    /**
     * z true swaps with the row above and false with the row below. Example: i=2 up swaps indices
     * 1 and 0, row 2 goes to 1. Moving up from 1 or down from the last row runs past the list.
     */
    public void moveSection(int i, boolean z) {
        if (z) {
            Collections.swap(this.sections, i - 1, (i - 1) - 1);
            this.notifyItemMoved(i, i - 1);
        } else {
            Collections.swap(this.sections, i - 1, i);
            this.notifyItemMoved(i, i + 1);
        }
        this.listener.startDelayTimer();
    }

    public ArrayList<ImageTextSec> getSections() {
        return this.sections;
    }

    public void dispatchActionNoText(int i, boolean z) {
        this.listener.showTextDialog(i, z, null);
    }

    /**
     * One more than the sections, for the cover row, so an empty section list still shows the
     * cover.
     */
    public int getItemCount() {
        return this.sections.size() + 1;
    }

    /**
     * 1 for the cover row, 2 for a section without an image, 3 for a section with one.
     */
    public int getItemViewType(int i) {
        ImageTextSec section = getSection(i);
        return section == null ? 1 : section.getSecImage() == null ? 2 : 3;
    }

    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        if (viewHolder instanceof PostCoverViewHolder) {
            ((PostCoverViewHolder) viewHolder).bind(this.doc.getCover(), this.doc.getTitle());
        } else if (viewHolder instanceof PostImageSecViewHolder) {
            ((PostImageSecViewHolder) viewHolder).bind(getSection(i), this.sections.size());
        } else if (viewHolder instanceof PostImageDescViewHolder) {
            ((PostImageDescViewHolder) viewHolder).bind(getSection(i), this.sections.size());
        }
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewHolder postImageSecViewHolder;
        switch (i) {
            case TYPE_COVER /*1*/:
                postImageSecViewHolder = new PostCoverViewHolder(this, new PostCoverView(this.context));
                break;
            case TYPE_DESC /*2*/:
                postImageSecViewHolder = new PostImageDescViewHolder(this, new PostImageDescView(this.context));
                break;
            case TYPE_SECTION /*3*/:
                postImageSecViewHolder = new PostImageSecViewHolder(this, new PostImageSecView(this.context));
                break;
            // Unknown types fall back to a cover row rather than throwing.
            default:
                postImageSecViewHolder = new PostCoverViewHolder(this, new PostCoverView(this.context));
                break;
        }
        return postImageSecViewHolder;
    }
}
