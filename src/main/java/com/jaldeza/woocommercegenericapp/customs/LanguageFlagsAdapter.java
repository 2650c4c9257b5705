/*
 * An ArrayAdapter for a spinner of languages, in which each row shows a flag image and the
 * language name. Both the closed view and the drop-down rows go through bindView, which reads from
 * a private copy of the list. The flag drawable is looked up by name at bind time, with a fallback
 * image. The font from AppPreferences is applied only when a row is first built.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.models.language.LanguageFlags;
import com.vipspar.androidapp.R;

import java.util.ArrayList;

public class LanguageFlagsAdapter extends ArrayAdapter<LanguageFlags> {
    /**
     * Filled by addAll in the constructor, so it is a copy of the given list and not the list
     * itself.
     */
    ArrayList<LanguageFlags> flags = new ArrayList<LanguageFlags>();
    LayoutInflater inflater;

    public LanguageFlagsAdapter(Context context, int resource, ArrayList<LanguageFlags> languageFlags) {
        super(context, resource, languageFlags);
        flags.addAll(languageFlags);
    }

    /**
     * Looks up a drawable by name; getIdentifier returns 0 instead of throwing when the name is
     * unknown, so that case also uses the fallback.
     */
    private int getFlagResourceId(Context context, String imageName) {
        try {
            // The name is looked up among drawables in the app's own package. For example, a name
            // with no matching drawable returns 0 and falls through to bg.
            int id = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
            return id != 0 ? id : R.drawable.bg;
        } catch (Exception e) {
            // Any exception thrown during the lookup also gives the fallback drawable.
            return R.drawable.bg;
        }
    }

    private View bindView(View convertView, int position) {
        ViewHolder holder;

        LanguageFlags languageFlag = flags.get(position);

        if (convertView == null) {
            holder = new ViewHolder();

            inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.language_dropdown, null, false);


            holder.titleView = (TextView) convertView.findViewById(R.id.textViewLanguageName);
            holder.flagView = (ImageView) convertView.findViewById(R.id.imageViewFlag);

            // The font is applied only when the row is created, so recycled rows keep whatever
            // font they were built with.
            CommonMethods.setTextViewFontFromAsset(getContext(), holder.titleView, AppPreferences.getFontType(getContext()));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An unknown flag name shows the fallback image.
        holder.flagView.setImageResource(getFlagResourceId(getContext(), languageFlag.getFlagSrc()));
        // The name is set on every bind, so a recycled row shows the current language.
        holder.titleView.setText(languageFlag.getLanguageName());


        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(convertView, position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(convertView, position);
    }

    private class ViewHolder {

        TextView titleView;
        ImageView flagView;
    }

}
