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

/**
 * Read-only preview using the editor's layout: row 0 is the header, and row i shows sections[i-1].
 * Type 2 is text and type 3 is image.
 */
public class PostPreviewAdapter extends Adapter<ViewHolder> {
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_IMAGE = 3;
    private static final int TYPE_TEXT = 2;
    private User author;
    private Context context;
    private ImageTextDoc doc;
    String postKey;
    private ArrayList<ImageTextSec> sections;
    int viewMode;

    public PostPreviewAdapter(Context context, ImageTextDoc imageTextDoc, String str, int i, User author) {
        this.context = context;
        this.doc = imageTextDoc;
        // Shares the doc's section list; a null list makes getItemCount throw.
        this.sections = imageTextDoc.getSections();
        this.postKey = str;
        this.viewMode = i;
        this.author = author;
    }

    public ImageTextSec getSection(int i) {
        return i == 0 ? null : this.sections.get(i - 1);
    }

    public int getItemCount() {
        return this.sections.size() + 1;
    }

    /**
     * Text rows are sections whose image is null; a section with an image renders as an image row.
     */
    public int getItemViewType(int i) {
        ImageTextSec section = getSection(i);
        return section == null ? 1 : section.getSecImage() == null ? 2 : 3;
    }

    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        if (viewHolder instanceof PostHeaderViewHolder) {
            ((PostHeaderViewHolder) viewHolder).bind(this.doc.getCover(), this.doc.getTitle(), this.author);
        } else if (viewHolder instanceof PostImageViewHolder) {
            ((PostImageViewHolder) viewHolder).bind(getSection(i));
        } else if (viewHolder instanceof PostTextViewHolder) {
            ((PostTextViewHolder) viewHolder).bind(getSection(i).getSecText());
        }
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewHolder postHeaderViewHolder;
        switch (i) {
            case TYPE_HEADER /*1*/:
                postHeaderViewHolder = new PostHeaderViewHolder(this, new PostHeaderPreview(this.context));
                break;
            case TYPE_TEXT /*2*/:
                postHeaderViewHolder = new PostTextViewHolder(this, new PostTextPreview(this.context));
                break;
            case TYPE_IMAGE /*3*/:
                postHeaderViewHolder = new PostImageViewHolder(this, new PostImagePreview(this.context));
                break;
            // Unknown types fall back to a header row.
            default:
                postHeaderViewHolder = new PostHeaderViewHolder(this, new PostHeaderPreview(this.context));
                break;
        }
        return postHeaderViewHolder;
    }
}
