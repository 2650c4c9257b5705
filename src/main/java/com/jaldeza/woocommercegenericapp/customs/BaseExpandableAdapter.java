/*
 * A BaseExpandableListAdapter in which every override describes an empty list. It reports zero
 * groups and zero children, returns null for every item and view, and returns 0 for every id. It
 * has no stable ids, and no child can be selected.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

public class BaseExpandableAdapter extends BaseExpandableListAdapter {

    @Override
    public int getGroupCount() {
        // With zero groups reported, an ExpandableListView bound to this adapter has no rows to
        // request.
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        // False matches the ids, which are all 0 and so cannot tell any two items apart.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
