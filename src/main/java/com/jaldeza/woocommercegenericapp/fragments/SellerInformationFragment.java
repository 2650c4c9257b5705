/*
 * Shows a seller summary card with the name, a shortened rating and three action rows, using a
 * Seller_details object passed in the fragment arguments. onAttach stores the host activity and
 * the application-wide GlobalClass. onCreateView then reads the arguments, styles and localises
 * the texts, and wires the rows to SellerDetailClickListener, SellerCommentsClickListener and
 * ProductActivityClickListener. Each listener is given this fragment rather than the details
 * themselves. The write-review row is wired only when the user is logged in and the seller allows
 * reviews.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.models.product.Seller_details;
import com.vipspar.androidapp.R;

public class SellerInformationFragment extends Fragment {

    /* Class Fields */
    private GlobalClass globalClass;
    /**
     * Filled in onCreateView from the "sellerDetails" argument and kept package-private, since the
     * listeners receive the whole fragment.
     */
    Seller_details sellerDetails;
    LinearLayout viewReviewLayout, writeReviewLayout, sellerDetailsLayout;
    TextView headingText, ratingText, commentTitleText,
            viewProductsText, viewReviewText, writeReviewText;

    FragmentActivity activity;
    private String headingFragment = "";

    /* Helper Methods */

    private void setSellerDetailsClickListener() {
        sellerDetailsLayout.setOnClickListener(new SellerDetailClickListener(this));
    }

    private void setViewReviewClickListener() {
        viewReviewLayout.setOnClickListener(new SellerCommentsClickListener(this));
    }

    private void setWriteReviewClickListener() {
        writeReviewLayout.setOnClickListener(new ProductActivityClickListener(this));
    }

    @Override
    public void onAttach(Activity activity) {
        // Stored in a field so the click listeners built from this fragment can reach the host
        // activity.
        this.activity = (FragmentActivity) activity;
        // Read here rather than in onCreateView, because the logged-in flag it provides
        // decides whether the write-review row is shown.
        globalClass = (GlobalClass) getActivity().getApplicationContext();
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_seller_information, container, false);

        headingFragment = getArguments().getString("headingFragment");
        // getSerializable yields null when "sellerDetails" is absent, and the getName and
        // getRating calls below would then throw.
        sellerDetails = (Seller_details) getArguments().getSerializable("sellerDetails");

        sellerDetailsLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutSellerDetails);
        writeReviewLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutWriteSellerReview);
        viewReviewLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutViewSellerReview);

        headingText = (TextView) rootView.findViewById(R.id.textViewHeadingFragmentSellerInformation);
        commentTitleText = (TextView) rootView.findViewById(R.id.textViewCommentTextTitle);
        ratingText = (TextView) rootView.findViewById(R.id.textViewCommenterRatingNumber);

        viewProductsText = (TextView) rootView.findViewById(R.id.textViewViewSellerProducts);
        viewReviewText = (TextView) rootView.findViewById(R.id.textViewViewSellerReview);
        writeReviewText = (TextView) rootView.findViewById(R.id.textViewWriteSellerReview);

        // The fade-in also runs on the write-review row, which may be hidden further down.
        CommonMethods.animateFadeIn(sellerDetailsLayout);
        CommonMethods.animateFadeIn(viewReviewLayout);
        CommonMethods.animateFadeIn(writeReviewLayout);

        /* Set Fonts & Colors for Text Views */
        CommonMethods.setTextViewStyle(activity, commentTitleText);
        CommonMethods.setTextViewStyle(activity, viewProductsText);
        CommonMethods.setTextViewStyle(activity, viewProductsText);
        CommonMethods.setTextViewStyle(activity, writeReviewText);
        CommonMethods.setTextViewStyle(activity, viewReviewText);
        CommonMethods.clearTextViewStyle(activity, ratingText);
        CommonMethods.clearTextViewStyle(activity, headingText);

        /* Localization */
        headingText.setText(CommonMethods.getLocalizedString(activity, R.string.app_text_sold_by));
        viewReviewText.setText(CommonMethods.getLocalizedString(activity, R.string.app_text_view_review));
        writeReviewText.setText(CommonMethods.getLocalizedString(activity, R.string.app_text_write_review));
        viewProductsText.setText(CommonMethods.getLocalizedString(activity, R.string.app_text_view_seller_products));

        commentTitleText.setText(sellerDetails.getName());
        // Ratings longer than three characters are cut, not rounded: "4.666" shows as "4.6", while
        // "5" stays "5".
        ratingText.setText(sellerDetails.getRating().length() > 3 ? sellerDetails.getRating().substring(0, 3) : sellerDetails.getRating());

        // Listeners are attached only after every row has been found above, since the helpers use
        // those fields.
        setSellerDetailsClickListener();
        setViewReviewClickListener();

        // The write-review row only appears when logged in and the seller flag is "1",
        // compared without case; otherwise it is hidden and gets no click listener.
        if (globalClass.isLoggedIn() && sellerDetails.isWriteReviewEnabled().equalsIgnoreCase("1")) {
            writeReviewLayout.setVisibility(View.VISIBLE);
            setWriteReviewClickListener();
        } else {
            writeReviewLayout.setVisibility(View.GONE);
        }

        return rootView;
    }
}
