/*
 * Lists RoomType entries in a RecyclerView shown inside a MaterialDialog. Each row shows an image,
 * type, price and category, with a book button coloured from the saved accent and button-text
 * colours. The constructor casts the context to IntSelectionCallback, so the hosting context must
 * implement it. Each bind attaches a RoomTypeClickListener for that row's position, which reports
 * the room type's id to that callback and closes the dialog.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.Picasso;
import com.jaldeza.woocommercegenericapp.interfaces.IntSelectionCallback;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.models.product.RoomType;
import com.vipspar.androidapp.R;

import java.util.ArrayList;

public class RoomTypeAdapter extends RecyclerView.Adapter<RoomTypeAdapter.RoomTypeViewHolder> {

    /**
     * Used to inflate rows, load images and read the colour preferences.
     */
    Context context;
    ArrayList<RoomType> roomTypes;
    IntSelectionCallback listener;
    /**
     * May be null; RoomTypeClickListener dismisses it only when it is non-null and showing.
     */
    MaterialDialog dialog;

    public RoomTypeAdapter(Context context, ArrayList<RoomType> data, MaterialDialog dialog) {
        this.context = context;
        this.roomTypes = data;
        this.listener = (IntSelectionCallback) context;
        this.dialog = dialog;
    }

    public void onBindViewHolder(RoomTypeViewHolder holder, int position) {
        // A null image URL throws here; an empty one skips loading and clears any image from a
        // recycled holder.
        if (!((RoomType) this.roomTypes.get(position)).getImage_url().isEmpty()) {
            Picasso.with(this.context).load(((RoomType) this.roomTypes.get(position)).getImage_url()).into(holder.image);
        } else {
            Picasso.with(this.context).cancelRequest(holder.image);
            holder.image.setImageDrawable(null);
        }
        holder.type.setText(((RoomType) this.roomTypes.get(position)).getType());
        holder.price.setText(((RoomType) this.roomTypes.get(position)).getPrice());
        holder.category.setText(((RoomType) this.roomTypes.get(position)).getCategory());
        // Stored colours are hex without the leading "#", e.g. "FF5722" parses as "#FF5722"; a
        // value that is not 6 or 8 hex digits makes Color.parseColor throw
        // IllegalArgumentException.
        holder.bookButton.setBackgroundColor(Color.parseColor("#" + AppPreferences.getColorAccent(this.context)));
        holder.bookButton.setTextColor(Color.parseColor("#" + AppPreferences.getButtonTextColor(this.context)));
        // Only the last row hides its divider; every other row shows it, so a recycled holder
        // that was last gets its divider back.
        if (position == getItemCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // The position is captured at bind time and used later to look up which room type was
        // booked.
        holder.bookButton.setOnClickListener(new RoomTypeClickListener(RoomTypeAdapter.this, position));
    }

    @Override
    public int getItemCount() {
        return this.roomTypes.size();
    }

    @Override
    public RoomTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the adapter's context instead of the parent's, and not attached to the
        // parent, which RecyclerView handles.
        return new RoomTypeViewHolder(LayoutInflater.from(this.context).inflate(R.layout.dialog_room_type_single_list, parent, false));
    }

    public class RoomTypeViewHolder extends RecyclerView.ViewHolder {
        private Button bookButton;
        private TextView category;
        private View divider;
        private ImageView image;
        private TextView price;
        private TextView type;

        public RoomTypeViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.imageView);
            this.category = (TextView) itemView.findViewById(R.id.textViewCategory);
            this.price = (TextView) itemView.findViewById(R.id.textViewPrice);
            this.type = (TextView) itemView.findViewById(R.id.textViewType);
            this.bookButton = (Button) itemView.findViewById(R.id.btnBookNow);
            this.divider = itemView.findViewById(R.id.horizontalLineView);
        }
    }
}
