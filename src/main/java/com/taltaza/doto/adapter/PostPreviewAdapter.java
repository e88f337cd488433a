/*
 * Drives the post preview list: row 0 is a header built from the doc's cover and title plus the
 * author, docId and readCount given at construction, and each later row n shows sections[n-1]. A
 * section with an image becomes an image row, and one without becomes a text row that receives
 * only the section's Text. docId and readCount are package-visible so PostHeaderViewHolder can
 * read them at bind time.
 */
package com.taltaza.doto.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.ViewGroup;

import com.taltaza.doto.model.post.ImageTextDoc;
import com.taltaza.doto.model.post.ImageTextSec;
import com.taltaza.doto.model.table.User;
import com.taltaza.doto.ui.view.postpreview.PostHeaderPreview;
import com.taltaza.doto.ui.view.postpreview.PostImagePreview;
import com.taltaza.doto.ui.view.postpreview.PostTextPreview;

import java.util.ArrayList;

public class PostPreviewAdapter extends Adapter<ViewHolder> {
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_IMAGE = 3;
    private static final int TYPE_TEXT = 2;
    private User author;
    private Context context;
    private ImageTextDoc doc;
    String docId;
    private ArrayList<ImageTextSec> sections;
    int readCount;

    public PostPreviewAdapter(Context context, ImageTextDoc imageTextDoc, String docId, int readCount, User author) {
        this.context = context;
        this.doc = imageTextDoc;
        this.sections = imageTextDoc.getSections();
        this.docId = docId;
        this.readCount = readCount;
        this.author = author;
    }

    /**
     * Same mapping as the editor: null for row 0, otherwise sections[position-1].
     */
    public ImageTextSec getSection(int position) {
        return position == 0 ? null : this.sections.get(position - 1);
    }

    public int getItemCount() {
        // One header row plus a row per section, so a doc with no sections still shows its header.
        return this.sections.size() + 1;
    }

    /**
     * Returns the header type for row 0, the text type for a section without an image and the
     * image type for a section with one.
     */
    public int getItemViewType(int position) {
        ImageTextSec section = getSection(position);
        return section == null ? TYPE_HEADER : section.getSecImage() == null ? TYPE_TEXT : TYPE_IMAGE;
    }

    /**
     * Dispatches on the holder's class. A text row is given only the section's Text, taken with
     * getSecText here.
     */
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        if (viewHolder instanceof PostHeaderViewHolder) {
            ((PostHeaderViewHolder) viewHolder).bind(this.doc.getCover(), this.doc.getTitle(), this.author);
        } else if (viewHolder instanceof PostImageViewHolder) {
            ((PostImageViewHolder) viewHolder).bind(getSection(position));
        } else if (viewHolder instanceof PostTextViewHolder) {
            ((PostTextViewHolder) viewHolder).bind(getSection(position).getSecText());
        }
    }

    /**
     * An unrecognised view type falls back to a header row.
     */
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewHolder holder;
        switch (viewType) {
            case TYPE_HEADER:
                holder = new PostHeaderViewHolder(this, new PostHeaderPreview(this.context));
                break;
            case TYPE_TEXT:
                holder = new PostTextViewHolder(this, new PostTextPreview(this.context));
                break;
            case TYPE_IMAGE:
                holder = new PostImageViewHolder(this, new PostImagePreview(this.context));
                break;
            default:
                holder = new PostHeaderViewHolder(this, new PostHeaderPreview(this.context));
                break;
        }
        return holder;
    }
}
