/*
 * Drives the post editor's list: row 0 is the document's cover and title, and each later row n
 * shows sections[n-1] of the ImageTextDoc. The adapter holds the doc's own sections list, so
 * insert, remove, move and the text and image setters change the doc in place and then tell
 * RecyclerView which row changed. Every edit ends by calling the presenter's startDelayTimer,
 * while photo picking and the text dialog are handed straight to the presenter. buildDoc writes
 * the list back into the doc and returns it.
 */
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

public class PostEditAdapter extends Adapter {
    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_COVER = 1;
    private static final int TYPE_DESC = 2;
    private static final int TYPE_SECTION = 3;
    private Context context;
    private ImageTextDoc doc;
    private PostPresenter presenter;
    private int mode;
    private ArrayList<ImageTextSec> sections;
    private String docId;

    public PostEditAdapter(Context context, PostPresenter presenter, ImageTextDoc imageTextDoc, String docId, int mode) {
        this.context = context;
        this.presenter = presenter;
        this.doc = imageTextDoc;
        // Keeps the very list the doc returns, not a copy, so every change made through this
        // adapter is a change to the doc.
        this.sections = imageTextDoc.getSections();
        this.docId = docId;
        this.mode = mode;
    }

    /**
     * Falls back to the set_title string resource when the doc has no title Text yet.
     */
    public String getTitleText() {
        return this.doc.getTitle() != null ? this.doc.getTitle().getContent() : this.context.getString(R.string.set_title);
    }

    /**
     * The position is an adapter position of at least 1; position 0 would remove index -1 and
     * throw.
     */
    public void removeSection(int position) {
        this.sections.remove(position - 1);
        // Notifies with the adapter position, not the list index just removed, because row 0 is
        // the cover.
        this.notifyItemRemoved(position);
        this.presenter.startDelayTimer();
    }

    /**
     * A position puts the section at index position-1; inserting at sections.size()+1 appends it.
     */
    public void insertSection(int position, ImageTextSec imageTextSec) {
        this.sections.add(position - 1, imageTextSec);
        this.notifyItemInserted(position);
        this.presenter.startDelayTimer();
    }

    /**
     * Position 0 edits the doc's title; any other position replaces the text of
     * sections[position-1]. Example: position 3 sets the text of sections[2].
     */
    public void setText(int position, Text text) {
        if (position == 0) {
            this.doc.setTitle(text);
        } else {
            this.sections.get(position - 1).setSecText(text);
        }
        this.presenter.startDelayTimer();
    }

    /**
     * Builds a new Image with fileId set to an empty string and localPath set to path, leaving its
     * other fields unset. It stores the Image as the cover for position 0, or as the image of
     * sections[position-1] otherwise.
     */
    public void setImage(int position, String path) {
        Image image = new Image();
        image.setFileId("");
        image.setLocalPath(path);
        if (position == 0) {
            this.doc.setCover(image);
        } else {
            this.sections.get(position - 1).setSecImage(image);
        }
        this.presenter.startDelayTimer();
    }

    public void pickPhotos(int position, boolean addItem) {
        this.presenter.pickPhotos(position, addItem);
    }

    public void showTextDialog(int position, boolean addItem, String content) {
        this.presenter.showTextDialog(position, addItem, content);
    }

    /**
     * Sets the doc's sections to the list it already shares through getSections, then returns the
     * doc with all edits applied.
     */
    public ImageTextDoc buildDoc() {
        this.doc.setSections(getSections());
        return this.doc;
    }

    /**
     * Maps an adapter position to its section: null for the cover row 0, otherwise
     * sections[position-1]. A position past the list makes ArrayList.get throw.
     */
    public ImageTextSec getSection(int position) {
        return position == 0 ? null : this.sections.get(position - 1);
    }

    /**
     * up true swaps with the row above and false with the row below. Example: position=2 up swaps
     * indices 1 and 0, row 2 goes to 1. Moving up from 1 or down from the last row runs past the
     * list.
     */
    public void moveSection(int position, boolean up) {
        if (up) {
            Collections.swap(this.sections, position - 1, (position - 1) - 1);
            this.notifyItemMoved(position, position - 1);
        } else {
            // Down swaps index position-1 with index position, the row below. Example: position 1
            // swaps indices 0 and 1 and moves row 1 to row 2.
            Collections.swap(this.sections, position - 1, position);
            this.notifyItemMoved(position, position + 1);
        }
        this.presenter.startDelayTimer();
    }

    public ArrayList<ImageTextSec> getSections() {
        return this.sections;
    }

    public void showTextDialog(int position, boolean addItem) {
        this.presenter.showTextDialog(position, addItem, null);
    }

    /**
     * One cover row plus one row per section, so an empty sections list still yields the cover
     * row.
     */
    public int getItemCount() {
        return this.sections.size() + 1;
    }

    /**
     * TYPE_COVER for the cover row, TYPE_DESC for a section without an image, TYPE_SECTION for a
     * section with one.
     */
    public int getItemViewType(int position) {
        ImageTextSec section = getSection(position);
        return section == null ? TYPE_COVER : section.getSecImage() == null ? TYPE_DESC : TYPE_SECTION;
    }

    /**
     * Chooses the bind call by the holder's class. Section rows also get the total section count
     * so the view knows how many sections exist.
     */
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        if (viewHolder instanceof PostCoverViewHolder) {
            ((PostCoverViewHolder) viewHolder).bind(this.doc.getCover(), this.doc.getTitle());
        } else if (viewHolder instanceof PostImageSecViewHolder) {
            ((PostImageSecViewHolder) viewHolder).bind(getSection(position), this.sections.size());
        } else if (viewHolder instanceof PostImageDescViewHolder) {
            ((PostImageDescViewHolder) viewHolder).bind(getSection(position), this.sections.size());
        }
    }

    /**
     * Each call builds a fresh view for the requested type; an unrecognised type falls back to a
     * cover row.
     */
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewHolder holder;
        switch (viewType) {
            case TYPE_COVER:
                holder = new PostCoverViewHolder(this, new PostCoverView(this.context));
                break;
            case TYPE_DESC:
                holder = new PostImageDescViewHolder(this, new PostImageDescView(this.context));
                break;
            case TYPE_SECTION:
                holder = new PostImageSecViewHolder(this, new PostImageSecView(this.context));
                break;
            default:
                holder = new PostCoverViewHolder(this, new PostCoverView(this.context));
                break;
        }
        return holder;
    }
}
