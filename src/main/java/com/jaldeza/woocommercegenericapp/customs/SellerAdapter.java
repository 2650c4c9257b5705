/*
 * Binds Seller objects to rows, one row per element of the list given to the constructor, read by
 * position at bind time. The adapter keeps that list itself, not a copy, so getItemCount reports
 * its current size. Each bind writes the name, the shortened rating and the logo, and sets a
 * SellerRowClickListener for that row's seller.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.models.seller.Seller;
import com.squareup.picasso.Picasso;
import com.vipspar.androidapp.R;

import java.util.ArrayList;

/**
 * Rows of the sellers list: logo, name and rating. The list is the activity's own, which grows
 * page by page; a row click opens that seller's page.
 */
public class SellerAdapter extends RecyclerView.Adapter<SellerAdapter.SellerViewHolder> {

    final Context context;
    final Activity activity;
    /**
     * Held by reference, so sellers that the list's owner adds are counted by the next
     * getItemCount.
     */
    private final ArrayList<Seller> sellers;

    public SellerAdapter(Context context, Activity activity, ArrayList<Seller> sellers) {
        this.context = context;
        this.activity = activity;
        this.sellers = sellers;
    }

    public class SellerViewHolder extends RecyclerView.ViewHolder {
        ImageView logoImage;
        TextView nameText;
        TextView ratingText;

        public SellerViewHolder(View itemView) {
            super(itemView);
            logoImage = (ImageView) itemView.findViewById(R.id.imageViewSellerLogo);
            nameText = (TextView) itemView.findViewById(R.id.textViewSellerName);
            ratingText = (TextView) itemView.findViewById(R.id.textViewSellerRating);
        }
    }

    @Override
    public SellerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.seller_list_item, parent, false);
        return new SellerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SellerViewHolder holder, int position) {
        Seller seller = sellers.get(position);
        holder.nameText.setText(seller.getSellerName());
        // Cut to three characters as on the seller page, e.g. "4.66" shows as "4.6".
        String rating = seller.getRating() == null ? "" : seller.getRating().trim();
        holder.ratingText.setText(rating.length() > 3 ? rating.substring(0, 3) : rating);
        // Picasso shows the placeholder while loading and the error drawable if the load fails; a
        // reused logo view gets the new request.
        Picasso.with(context).load(seller.getSrcLogo()).placeholder(R.drawable.placeholder).error(R.drawable.error).into(holder.logoImage);
        // The listener is replaced on every bind, so a reused row opens the seller it now shows.
        holder.itemView.setOnClickListener(new SellerRowClickListener(this, seller));
    }

    @Override
    public int getItemCount() {
        return sellers.size();
    }
}
