/*
 * Reports the id of the room type at the bound position to the adapter's selection callback, then
 * dismisses the adapter's dialog when it exists and is showing.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.view.View;

class RoomTypeClickListener implements View.OnClickListener {
    final RoomTypeAdapter adapter;
    final int position;

    RoomTypeClickListener(RoomTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        adapter.listener.onItemSelected(adapter.roomTypes.get(position).getId_room_type());
        if (adapter.dialog != null && adapter.dialog.isShowing ()) {
            adapter.dialog.dismiss();
        }
    }
}
