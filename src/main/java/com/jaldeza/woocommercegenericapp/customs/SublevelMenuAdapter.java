/*
 * Feeds an ExpandableListView from one Second_children node: its third_children array gives the
 * groups, and each group's fourth_children array gives that group's children, both read by index
 * on every call. Group and child views reuse convertView and inflate only when none is passed.
 * getGroup and getChild return null, and all ids are 0 with unstable ids, so callers get nothing
 * from the adapter beyond counts and views.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.models.home.Second_children;
import com.vipspar.androidapp.R;

/*
* Adapter to bind the data with ExpandableListView
* */

public class SublevelMenuAdapter extends BaseExpandableListAdapter {

    private Context context;
    private Second_children menu;

    public SublevelMenuAdapter(Context context, Second_children menu) {
        this.context = context;
        this.menu = menu;
    }

    @Override
    public Object getChild(int secondLevelObjectIndex, int thirdLevelObjectIndex) {
        // No child object is exposed; the view methods read names straight from the arrays.
        return null;
    }

    @Override
    public long getChildId(int secondLevelObjectIndex, int childPosition) {
        return 0;
    }

    /*
    * Inflates the child layout view for that particular index
    * */
    @Override
    public View getChildView(int secondLevelObjectIndex, int thirdLevelObjectIndex, boolean b, View convertView, ViewGroup parent) {
        if(convertView == null ) {
            convertView = LayoutInflater.from(this.context)
                    .inflate(R.layout.sub_level_menu_child, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.sub_level_menu_child_tv);
        // The group index picks a third-level entry and the child index picks one of its
        // fourth-level entries; an index beyond either array throws
        // ArrayIndexOutOfBoundsException.
        textView.setText(this.menu.getThird_children()[secondLevelObjectIndex].getFourth_children()[thirdLevelObjectIndex].getName());
        return convertView;
    }

    /*
    * Returns the count of objects present at FOURTH level under the given THIRD level index
    * */
    @Override
    public int getChildrenCount(int secondLevelObjectIndex) {
        // Counts come from the same arrays the view methods read, which keeps the indexes the list
        // passes within range.
        return this.menu.getThird_children()[secondLevelObjectIndex].getFourth_children().length;
    }

    @Override
    public Object getGroup(int secondLevelObjectIndex) {
        return null;
    }

    /*
    * Returns the count of objects present at THIRD level
    * */
    @Override
    public int getGroupCount() {
        return this.menu.getThird_children().length;
    }

    @Override
    public long getGroupId(int i) {
        return 0;
    }

    /*
    * Inflates the group header layout view for that particular index
    * */
    @Override
    public View getGroupView(int secondLevelObjectIndex, boolean b, View convertView, ViewGroup parent) {
        if(convertView == null ) {
            convertView = LayoutInflater.from(this.context)
                    .inflate(R.layout.sub_level_menu_group_header, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.sub_level_menu_group_header_tv);
        textView.setText(this.menu.getThird_children()[secondLevelObjectIndex].getName());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Every child is selectable, so the list delivers child clicks.
        return true;
    }
}
