/*
 * Binds the navigation drawer's top-level Menu_Category_Item entries to rows with a label, an
 * icon, optional divider lines, an expand indicator and a nested RecyclerView for second-level
 * entries. On each bind it reads the login flag from the GlobalClass application object and
 * renames the login or logout entry in the shared item list to match, so the list itself changes,
 * not just the row. Icons are chosen by the item's type string and loaded with Picasso.
 * Sub-entries go to a new MenuCategoryAdapter whose rows share one view pool across all rows, and
 * taps on a row go to a CategoryClickListener.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.interfaces.OnIndexChangedCallback;
import com.jaldeza.woocommercegenericapp.models.home.Menu_Category_Item;
import com.vipspar.androidapp.R;

import java.util.ArrayList;

public class NavMenuAdapter extends RecyclerView.Adapter<NavMenuAdapter.MenuCategoryViewHolder> {

    /**
     * Shared with the caller and changed during binding: login and logout entries get new names
     * and types here.
     */
    private ArrayList<Menu_Category_Item> items;
    /**
     * One pool for all nested lists, so sub-entry rows scrolled out of one expanded entry can be
     * reused by another.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;
    private GlobalClass globalClass;
    private Activity activity;
    Context context;
    OnIndexChangedCallback listener;
    public NavMenuAdapter(ArrayList<Menu_Category_Item> items,Activity activity) {
        this.items = items;
        this.activity = activity;
        context = this.activity.getApplicationContext();
        // The cast requires the app's Application class to be GlobalClass; otherwise the
        // constructor throws ClassCastException.
        globalClass = (GlobalClass) this.activity.getApplicationContext();
        recycledViewPool = new RecyclerView.RecycledViewPool();
    }

    public void setOnIndexChangedCallback(OnIndexChangedCallback listener) {
        this.listener = listener;
    }

    public class MenuCategoryViewHolder extends RecyclerView.ViewHolder{

        TextView headerLabel;
        View belowLine,aboveLine;
        ImageView indicatorView,iconView;
        LinearLayout groupLayout;
        RecyclerView innerRecyclerView;

        public MenuCategoryViewHolder(View itemView) {
            super(itemView);
            headerLabel   =   (TextView)itemView.findViewById(R.id.lblListHeader);
            belowLine = (View)itemView.findViewById(R.id.viewBelowHorizontalLine);
            aboveLine = (View)itemView.findViewById(R.id.viewAboveHorizontalLine);
            iconView      = (ImageView) itemView.findViewById(R.id.imageViewMenuItemIcon);
            indicatorView =   (ImageView)itemView.findViewById(R.id.imageViewIndicator);
            innerRecyclerView = (RecyclerView)itemView.findViewById(R.id.inner_recycler_view);
            groupLayout =  (LinearLayout)itemView.findViewById(R.id.linearLayoutGroupItem);
        }
    }

    @Override
    public MenuCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.expandable_list_group,parent,false);
        return new MenuCategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MenuCategoryViewHolder holder, final int position) {

        // During a normal bind the adapter position equals position, so item is the same object
        // the login swap below changes, and the icon lookup further down reads the swapped type.
        final Menu_Category_Item item = this.items.get(holder.getAdapterPosition());

        if(item != null) {
            String menuName = item.getName();
            holder.headerLabel.setText(item.getName());

            // Names are compared trimmed and case-insensitively against localized strings, so an
            // entry's name must match the current locale's text. The line is set in both branches
            // so a recycled row never keeps the previous entry's visibility.
            if (menuName.trim().equalsIgnoreCase(CommonMethods.getLocalizedString(context,R.string.app_text_contact))) {
                holder.aboveLine.setVisibility(View.VISIBLE);
            }else{
                holder.aboveLine.setVisibility(View.GONE);
            }
            // The logged-in flag decides two things: which entry gets the divider below it,
            // and which way the login and logout entries are swapped.
            if(this.globalClass.isLoggedIn()) {
                // Example: logged in, with an entry named with the localized login text. The
                // label, the stored name and the type all become logout, so later binds take the
                // logout icon; once logged out, the else branch swaps it back.
                if (menuName.trim().equalsIgnoreCase(CommonMethods.getLocalizedString(context,R.string.app_text_account))) {
                    holder.belowLine.setVisibility(View.VISIBLE);
                } else {
                    holder.belowLine.setVisibility(View.GONE);
                }
                if (menuName.trim().equalsIgnoreCase(CommonMethods.getLocalizedString(context,R.string.app_text_login))) {
                    holder.headerLabel.setText(CommonMethods.getLocalizedString(context,R.string.app_text_logout));
                    this.items.get(position).setName(CommonMethods.getLocalizedString(context,R.string.app_text_logout));
                    this.items.get(position).setType("logout");
                }
            }else{
                // Logged out: the divider goes below the home entry instead, and a stored logout
                // entry is turned back into login.
                if (menuName.trim().equalsIgnoreCase(CommonMethods.getLocalizedString(context,R.string.app_text_home))) {
                    holder.belowLine.setVisibility(View.VISIBLE);
                } else {
                    holder.belowLine.setVisibility(View.GONE);
                }
                if (menuName.trim().equalsIgnoreCase(CommonMethods.getLocalizedString(context,R.string.app_text_logout))) {
                    holder.headerLabel.setText(CommonMethods.getLocalizedString(context,R.string.app_text_login));
                    this.items.get(position).setName(CommonMethods.getLocalizedString(context,R.string.app_text_login));
                    this.items.get(position).setType("login");
                }
            }
            try {
                // The icon is cleared first, so a recycled row whose type gets no icon shows none.
                Picasso.with(context).cancelRequest(holder.iconView);
                holder.iconView.setImageDrawable(null);
                String menuType = item.getType();
                // A null type counts as "logout" only when the name is exactly "logout", ignoring
                // case. Any other null type throws on the first comparison. The catch below logs
                // it.
                if(menuType == null && item.getName().equalsIgnoreCase("logout"))
                    menuType = "logout";
                // The checks are separate ifs rather than an else chain; the type strings all
                // differ, so at most one matches.
                if (menuType.equalsIgnoreCase("category")) {
                    // A category without its own image URL uses the stream drawable; with one, the
                    // remote image is resized to 58 by 58 pixels and the stream drawable stands in
                    // on error.
                    if (item.getImageUrl().trim().isEmpty()) {
                        Picasso.with(context).load(R.drawable.ic_action_stream)
                                .error(R.drawable.ic_action_stream).into(holder.iconView);
                    } else {
                        Picasso.with(context).load(item.getImageUrl()).resize(58, 58)
                                .error(R.drawable.ic_action_stream).into(holder.iconView);
                    }
                }
                if (menuType.trim().equalsIgnoreCase("currency")) {
                    Picasso.with(context).load(R.drawable.ic_currency_on_grey_700_24dp)
                            .error(R.drawable.ic_currency_on_grey_700_24dp).into(holder.iconView);
                }
                if (menuType.trim().equalsIgnoreCase("lang")) {
                    Picasso.with(context).load(R.drawable.ic_language_grey_700_24dp)
                            .error(R.drawable.ic_language_grey_700_24dp).into(holder.iconView);
                }
                if (menuType.trim().equalsIgnoreCase("contactus")) {
                    Picasso.with(context).load(R.drawable.ic_contacts_grey_700_24dp)
                            .error(R.drawable.ic_contacts_grey_700_24dp).into(holder.iconView);
                }
                if (menuType.trim().equalsIgnoreCase("myaccount")) {
                    Picasso.with(context).load(R.drawable.ic_account_circle_grey_700_24dp)
                            .error(R.drawable.ic_account_circle_grey_700_24dp).into(holder.iconView);
                }
                if (menuType.trim().equalsIgnoreCase("cms")) {
                    Picasso.with(context).load(R.drawable.ic_info_outline_grey_700_24dp)
                            .error(R.drawable.ic_info_outline_grey_700_24dp).into(holder.iconView);
                }
                if (menuType.trim().equalsIgnoreCase("home")) {
                    Picasso.with(context).load(R.drawable.ic_home_grey_700_24dp)
                            .error(R.drawable.ic_home_grey_700_24dp).into(holder.iconView);
                }
                if (menuType.trim().equalsIgnoreCase("sharelog")) {
                    Picasso.with(context).load(R.drawable.ic_share_grey_700_24dp)
                            .error(R.drawable.ic_share_grey_700_24dp).into(holder.iconView);
                }
                if (menuType.trim().equalsIgnoreCase("logout")) {
                    Picasso.with(context).load(R.drawable.ic_exit_to_app_grey_700_24dp)
                            .error(R.drawable.ic_exit_to_app_grey_700_24dp).into(holder.iconView);
                }
                // Login and logout share the exit icon.
                if (menuType.trim().equalsIgnoreCase("login")) {
                    Picasso.with(context).load(R.drawable.ic_exit_to_app_grey_700_24dp)
                            .error(R.drawable.ic_exit_to_app_grey_700_24dp).into(holder.iconView);
                }
                if (menuType.trim().equalsIgnoreCase("sellers")) {
                    Picasso.with(context).load(R.drawable.ic_sellers)
                            .error(R.drawable.ic_sellers).into(holder.iconView);
                }
            }catch (NullPointerException exc){
                // Catching here lets the bind go on, so the text size, sub-menu and click listener
                // below are still set for the row.
                Log.e(NavMenuAdapter.class.getSimpleName(), exc.getLocalizedMessage());
            }
            // getDimension returns pixels already scaled for the screen, so the size is applied in
            // px units to avoid scaling it a second time.
            holder.headerLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._11sdp));

            // The indicator and nested list are set up only when there are second-level entries. A
            // fresh MenuCategoryAdapter is built on each bind, and it shares the adapter-wide view
            // pool.
            if (item.getmSecondLevelCategory() != null && item.getmSecondLevelCategory().size() != 0) {

                holder.indicatorView.setVisibility(View.VISIBLE);
                holder.indicatorView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_chevron_down_grey600_24dp));

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

                holder.innerRecyclerView.setLayoutManager(linearLayoutManager);
                holder.innerRecyclerView.setRecycledViewPool(recycledViewPool);
                MenuCategoryAdapter innerChildAdapter = new MenuCategoryAdapter(item.getmSecondLevelCategory(),this.activity);
                holder.innerRecyclerView.setAdapter(innerChildAdapter);
                holder.innerRecyclerView.setHasFixedSize(true);
                innerChildAdapter.notifyDataSetChanged();

            } else {
                holder.indicatorView.setVisibility(View.GONE);
            }

            // A new listener per bind carries this row's item and holder.
            holder.groupLayout.setOnClickListener(new CategoryClickListener(this,item,holder));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
