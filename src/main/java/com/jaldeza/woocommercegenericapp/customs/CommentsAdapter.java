/*
 * Binds a list of seller comments into RecyclerView rows inflated from seller_comment_item. Each
 * holder looks up its text views once and fills the three fixed labels with localized strings
 * through the host context. onBindViewHolder then writes one Comments entry's title, author,
 * rating, date and text into those views. The constructor casts the first context to GlobalClass,
 * so that context must be that application object. A holder's onClick forwards to the optional
 * CommentItemListener with the holder's position.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.models.seller.Comments;
import com.vipspar.androidapp.R;

import java.util.List;

public final class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentViewHolder>{

    /**
     * Cast to GlobalClass in the constructor; passing any other Context type throws
     * ClassCastException when the adapter is built.
     */
    private final Context context;
    /**
     * Used only by the holders, whose labels are resolved through its application context.
     */
    private final Context hostContext;
    /**
     * Read by position in onBindViewHolder and sized by getItemCount; the adapter keeps the
     * caller's list reference rather than a copy of its items.
     */
    List<Comments> comments;
    GlobalClass globalClass;
    /**
     * Optional; clicks forwarded through a holder's onClick are dropped while it is null.
     */
    CommentItemListener listener;


    public CommentsAdapter(Context context, Context hostContext, List<Comments> comments) {
        this.context = context;
        this.hostContext = hostContext;
        this.comments = comments;
        globalClass = (GlobalClass) context;
    }



    /**
     * Runs for new and recycled holders alike, so every per-comment view is overwritten on each
     * bind.
     */
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        final Comments comments = this.comments.get(position);

        holder.titleText.setText(comments.getTitle());
        holder.commentByText.setText(comments.getCommented_by());
        TextView textView;
        String substring;
        // Ratings longer than three characters are cut to their first three, e.g. "4.666" shows as
        // "4.6" while "3.5" stays as is; getRating() must not return null, or length() throws.
        if (comments.getRating().length() > 3) {
            textView = holder.ratingText;
            substring = comments.getRating().substring(0, 3);
        } else {
            textView = holder.ratingText;
            substring = comments.getRating();
        }
        textView.setText(substring);
        holder.dateText.setText(comments.getComment_date());
        holder.commentText.setText(comments.getText());

    }



    @Override
    public int getItemCount() {
        return this.comments.size();
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.seller_comment_item, parent, false);
        CommentViewHolder handler = new CommentViewHolder(layoutView);
        return handler;
    }

    /**
     * Row views are resolved once here and reused across binds; the labels are the same for every
     * comment, so they are set only in this constructor.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView titleText;
        TextView commentByText;
        TextView ratingText;
        TextView dateText;
        TextView commentText;
        TextView titleLabel;
        TextView commentByLabel;
        TextView dateLabel;
        public CommentViewHolder(View view) {
            super(view);
            this.titleText = (TextView) view.findViewById(R.id.textViewCommentTextTitle);
            this.commentByText = (TextView) view.findViewById(R.id.textViewCommentBy);
            this.ratingText = (TextView) view.findViewById(R.id.textViewCommenterRatingNumber);
            this.dateText = (TextView) view.findViewById(R.id.textViewCommentDate);
            this.commentText = (TextView) view.findViewById(R.id.textViewCommentText);
            this.titleLabel = (TextView) view.findViewById(R.id.textViewCommentTitle);
            this.commentByLabel = (TextView) view.findViewById(R.id.textViewCommentByTitle);
            this.dateLabel = (TextView) view.findViewById(R.id.textViewCommentDateTitle);
            this.titleLabel.setText(CommonMethods.getLocalizedString(CommentsAdapter.this.hostContext.getApplicationContext(), R.string.app_text_seller_comment));
            this.commentByLabel.setText(CommonMethods.getLocalizedString(CommentsAdapter.this.hostContext.getApplicationContext(), R.string.app_text_commented_by));
            this.dateLabel.setText(CommonMethods.getLocalizedString(CommentsAdapter.this.hostContext.getApplicationContext(), R.string.app_text_posted_on));
        }

        @Override
        public void onClick(View view) {
            // getPosition() reports the holder's position at the moment of the click.
            if (CommentsAdapter.this.listener != null) {
                CommentsAdapter.this.listener.onItemClick(this.itemView, getPosition());
            }
        }

    }
    public interface CommentItemListener {
        void onItemClick(View view, int i);
    }

}
