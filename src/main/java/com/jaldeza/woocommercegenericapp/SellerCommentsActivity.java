/*
 * Shows one seller's profile header and a paged list of that seller's reviews, and lets a
 * logged-in user post a new review. onCreate binds the views and requests page 1 through
 * loadComments. The response callback reaches handleCommentsResponse, which sends success bodies
 * to showSellerDetails; on page 1 that fills the header, and on every page it appends comments
 * through appendComments. loadMoreOnScroll takes scroll positions and uses pageNumber,
 * lastItemCount and canLoadMore to request later pages. The review form is toggled by
 * showWriteReviewForm and hideWriteReviewForm, and submitReview posts it, with handleSaveResponse
 * closing and clearing the form on success.
 */
package com.jaldeza.woocommercegenericapp;

import com.afollestad.materialdialogs.MaterialDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.customs.CommentsAdapter;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.models.seller.Comments;
import com.jaldeza.woocommercegenericapp.models.seller.Main_Seller;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.vipspar.androidapp.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SellerCommentsActivity extends AppCompatActivity {
    Toolbar toolbar;
    private AppBarLayout appBar;
    private CollapsingToolbarLayout collapsingToolbar;
    GlobalClass globalClass;
    ImageView bannerImage;
    private Context context;
    MaterialDialog progressDialog;
    private Main_Seller seller;
    ScrollView productInfoScrollView;
    private RecyclerView commentsList;
    StaggeredGridLayoutManager layoutManager;
    TextView userNameText, addressText, emptyText, ratingNumberText, writeReviewText, ratingLabelText;
    ImageView profileImage;
    LinearLayout commentsLayout;
    LinearLayout emptyLayout;
    LinearLayout sellerDetailsLayout;
    LinearLayout newAddressLayout;
    Button cancelButton;
    Button saveButton;
    EditText titleEdit;
    EditText commentEdit;
    TextInputLayout titleInputLayout;
    TextInputLayout commentInputLayout;
    RatingBar ratingBar;
    int firstVisibleItem;
    int visibleItemCount;
    int totalItemCount;
    RelativeLayout writeReviewLayout;
    ProgressBar progressBar;
    /**
     * Set by the first handled comments response; until then the toolbar home button does not
     * finish the activity.
     */
    boolean responseReceived = false;
    private String sellerId = "";
    private CommentsAdapter commentsAdapter;
    /**
     * Item count seen when the last page request was armed; the list must grow past it before
     * another page is requested.
     */
    private int lastItemCount = 0;
    /**
     * Starts at 0 and is raised to the page already shown before the next one is requested, so the
     * request goes out for pageNumber + 1.
     */
    private int pageNumber = 0;
    /**
     * True while waiting for the list to grow; false while a next-page request is armed but not
     * yet sent.
     */
    private boolean canLoadMore = true;
    /**
     * How many items from the end the last visible item may be before the next page is requested.
     */
    private int scrollThreshold = 5;
    String className = "com.jaldeza.woocommercegenericapp.SellerCommentsActivity";
    /**
     * Shared with the adapter built on page 1, so later pages added here show up after
     * notifyDataSetChanged without a new adapter.
     */
    ArrayList<Comments> comments = new ArrayList<>();
    private String toolbarTitle = "";
    ImageButton addNewAddressButton;
    String sellerName = " ";

    private void setupToolbar(String labelText) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The action-bar title is cleared, so the collapsing toolbar is the only title shown.
        getSupportActionBar().setTitle("");
        CommonMethods.styleCollapsingToolbar(getApplicationContext(), collapsingToolbar);
        CommonMethods.styleCollapsingToolbarTitle(getApplicationContext(), collapsingToolbar);
        CommonMethods.styleToolbarForWindow(toolbar, getWindow(), getResources());
        CommonMethods.styleToolbar(toolbar, getApplicationContext());

    }

    /**
     * Adds one page of comments to the shared list. Page 1 builds the adapter and attaches it;
     * later pages only notify the existing adapter, so a later page must never arrive before page
     * 1 has set it up.
     */
    private void appendComments(Comments[] commentsArg, int pageNumber) {
        for (Comments currentItem : commentsArg)
            comments.add(currentItem);
        if (pageNumber > 1)
            commentsAdapter.notifyDataSetChanged();
        else {
            commentsAdapter = new CommentsAdapter(getApplicationContext(), this, comments);
            commentsList.setAdapter(commentsAdapter);
            // Sets the span count to the value it already has, so the layout stays single-column.
            layoutManager.setSpanCount(layoutManager.getSpanCount());
        }

    }

    /**
     * Returns false for empty or whitespace-only text and marks the field with the localized
     * "required" error; on valid text it clears any earlier error.
     */
    boolean validateRequiredField(EditText editText) {
        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError(CommonMethods.getLocalizedString(context, R.string.app_text_required));
            return false;
        } else {
            editText.setError(null);
        }
        return true;
    }

    private void loadComments(int pageNumber) {
        String url = AppConstants.endpointGetSellerReviews;
        NetworkModel networkModel = new NetworkModel(getApplicationContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("seller_id", sellerId);
        // Page 1 sends an empty flag, so the response carries the full seller info for the header;
        // later pages send "1".
        params.put("only_comments", (pageNumber == 1 ? "" : "1"));
        params.put("page_number", String.valueOf(pageNumber));
        // Each page asks for ten comments.
        params.put("item_count", "10");
        networkModel.setActivity(SellerCommentsActivity.this)
                .setContext(getApplicationContext())
                .setURL(url)
                .setMessage("SellerCommentsActivity.java - showSellerComments - Show the comments for the seller")
                .setHeaderParams(null)
                .setParams(params)
                .setVolleyCallback(new SellerCommentsResponseListener(this, pageNumber));
        NetworkManager.getInstance(context).sendRequest(networkModel);
    }

    /**
     * Handles the reply to submitReview. The wait dialog is dismissed first, so it closes on every
     * path, even if parsing fails.
     */
    void handleSaveResponse(String response) {
        try {
            this.hideProgressDialog();
            JSONObject jsonObj = new JSONObject(response);

            // A non-empty install_module value takes priority: it is handed off, and status and
            // message are not read.
            String installModule = jsonObj.getString("install_module");
            if (!installModule.toString().trim().isEmpty()) {

                CommonMethods.handleInstallModule(this, installModule.toString().trim());
            } else {
                String status = jsonObj.getString("status");
                String message = jsonObj.getString("message");

                // Status is matched ignoring case. On success the form is closed and emptied. On
                // failure only the server message is shown. Any other status gets a generic
                // localized error.
                if (status.equalsIgnoreCase("success")) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    hideWriteReviewForm();
                    clearReviewForm();
                } else if (status.equalsIgnoreCase("failure"))
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(context, CommonMethods.getLocalizedString(context, R.string.app_text_msg_went_wrong), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception exception) {
            CommonMethods.handleException(SellerCommentsActivity.this, exception);
        }
    }


    /**
     * Handles the reply for any comments page. responseReceived is set before parsing, so the home
     * button works even if the body fails to parse.
     */
    final void handleCommentsResponse(String response, int pageNumber) {

        try {
            responseReceived = true;

            JSONObject jsonObj = new JSONObject(response);

            String installModule = jsonObj.getString("install_module");
            if (!installModule.toString().trim().isEmpty()) {

                CommonMethods.handleInstallModule(this, installModule.toString().trim());
            } else {

                String status = jsonObj.getString("status");
                if (status.equalsIgnoreCase("success") == true) {
                    // The raw response string is passed on, and showSellerDetails parses it again
                    // after unescaping HTML entities.
                    showSellerDetails(response.toString(), pageNumber);
                } else if (status.equalsIgnoreCase("failure") == true) {
                    String message = jsonObj.getString("message");
                    CommonMethods.showFailureMessage(this, context, message);
                } else {
                    Toast.makeText(context, CommonMethods.getLocalizedString(context, R.string.app_text_msg_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }
            // These run after every status branch, including failure and install_module, but not
            // when parsing throws.
            newAddressLayout.setVisibility(View.VISIBLE);
            commentsLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } catch (Exception exception) {
            CommonMethods.handleException(SellerCommentsActivity.this, exception);
        }
    }

    /**
     * True only for non-null text that still has characters after trimming.
     */
    private boolean isNotBlank(String text) {
        if (text != null && text.toString().trim().isEmpty() == false)
            return true;
        return false;
    }

    final void clearReviewForm() {
        titleEdit.setText("");
        commentEdit.setText("");
        ratingBar.setRating(0);
    }

    /**
     * Does nothing if no view has focus, because the window token comes from the focused view.
     */
    final void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void setupAddNewAddressListener() {
        addNewAddressButton.setOnClickListener(new SellerCommentsShowFormClickListener(this));
    }

    /**
     * Sends the review to the save endpoint. The title and comment are trimmed, and the rating is
     * sent as a float string, e.g. three stars becomes "3.0". The wait dialog stays up until
     * handleSaveResponse dismisses it.
     */
    final void submitReview() {
        showProgressDialog();
        String url = AppPreferences.getViewStoreURL(context) + AppConstants.endpointSaveSellerReview + CommonMethods.getRequestSuffix(context);
        NetworkModel networkModel = new NetworkModel(this.getApplicationContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("seller_id", sellerId);
        params.put("title", titleEdit.getText().toString().trim());
        params.put("text", commentEdit.getText().toString().trim());
        params.put("rating", String.valueOf(ratingBar.getRating()));
        networkModel.setActivity(this)
                .setContext(this.getApplicationContext())
                .setURL(AppConstants.endpointSaveSellerReview)
                .setMessage("SellerCommentsActivity.java - saveUserDetails -Saving User comments for the seller")
                .setHeaderParams(null)
                .setParams(params)
                .setVolleyCallback(new SellerCommentsSaveResponseListener(this));
        NetworkManager.getInstance(context).sendRequest(networkModel);
    }

    private void setupCancelListener() {
        cancelButton.setOnClickListener(new SellerCommentsCancelReviewClickListener(this));
    }

    private void setupWriteReviewListener() {
        // The listener is set on the whole form container, not only on one button.
        writeReviewLayout.setOnClickListener(new SellerCommentsHideFormClickListener(this));
    }

    private void setupSaveListener() {
        saveButton.setOnClickListener(new SellerCommentsValidateClickListener(this));
    }

    /**
     * Two steps. First, when the list has grown past lastItemCount, the next request is armed and
     * pageNumber moves to the page now shown. Second, once the remaining items fit inside the
     * threshold, that request is sent and the flag re-opens. Example: page 1 gives 10 items, 5
     * visible, first at 0. 10 > 0 arms the request with pageNumber 1. Then 10 - 5 = 5 <= 0 + 5, so
     * page 2 is requested at once. Later events with total still 10 do nothing until page 2 grows
     * the list.
     */
    public void loadMoreOnScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (canLoadMore && totalItemCount > lastItemCount) {
            canLoadMore = false;
            lastItemCount = totalItemCount;
            pageNumber++;
        }
        // Request the next page once the list is scrolled close to its end
        if (!canLoadMore && ((totalItemCount - visibleItemCount) <= (firstVisibleItem + scrollThreshold))) {
            loadComments(pageNumber + 1);
            progressBar.setVisibility(View.VISIBLE);
            canLoadMore = true;
        }

    }

    /**
     * Parses the whole seller payload with Gson into Main_Seller. Page 1 fills the header fields
     * and images, and stores the parsed object in seller; every page appends any comments it
     * holds.
     */
    public void showSellerDetails(String response, int pageNumber) {
        try {
            // "&quot;" becomes an escaped quote, so the JSON text stays valid, and "&amp;" a plain "&".
            String modifiedResponse = response.replaceAll("&quot;", "\\\\\"").replaceAll("&amp;", "&");
            JSONObject jsonObject = new JSONObject(modifiedResponse);
            final Gson gson = new Gson();
            Main_Seller objectFromJSON = gson.fromJson(jsonObject.toString(), Main_Seller.class);

            if (pageNumber == 1) {
                // The header name, sellerName and seller are set only when the name is non-blank,
                // so a blank name leaves seller unset.
                if (isNotBlank(objectFromJSON.getSeller_info().getName()) == true) {
                    userNameText.setText(objectFromJSON.getSeller_info().getName());
                    CommonMethods.styleHighlightedText(context, userNameText);
                    sellerName = objectFromJSON.getSeller_info().getName();
                    seller = objectFromJSON;
                    // The add button shows only when logged in and the seller's
                    // write-review flag is exactly "1", ignoring case.
                    if (globalClass.isLoggedIn() && (seller.getSeller_info().isWriteReviewEnabled().equalsIgnoreCase("1"))) {
                        addNewAddressButton.setVisibility(View.VISIBLE);
                    } else {
                        addNewAddressButton.setVisibility(View.GONE);
                    }
                }
                if (isNotBlank(objectFromJSON.getSeller_info().getAddress()))
                    addressText.setText(objectFromJSON.getSeller_info().getAddress());
                if (isNotBlank(objectFromJSON.getSeller_info().getRating())) {
                    // Ratings longer than three characters are cut, e.g. "4.6667" shows as "4.6".
                    if (objectFromJSON.getSeller_info().getRating().trim().length() > 3)
                        ratingNumberText.setText(objectFromJSON.getSeller_info().getRating().trim().substring(0, 3));
                    else
                        ratingNumberText.setText(objectFromJSON.getSeller_info().getRating().trim());
                }
                // Placeholder and error images cover the load and failure states. Tagging with the
                // context groups these requests in Picasso.
                Picasso.with(context).load(objectFromJSON.getSeller_info().getLogo()).placeholder(R.drawable.placeholder).
                        error(R.drawable.error).tag(context).into(profileImage);

                Picasso.with(context).load(objectFromJSON.getSeller_info().getBanner()).placeholder(R.drawable.placeholder).
                        error(R.drawable.error).tag(context).into(bannerImage);
            }

            if (objectFromJSON.getSeller_info().getComments().length > 0) {

                newAddressLayout.setVisibility(View.VISIBLE);
                commentsLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                emptyText.setText("");
                appendComments(objectFromJSON.getSeller_info().getComments(), pageNumber);

            } else {
                // An empty later page leaves the list as it is; only an empty first page switches
                // to the "no comments" view.
                if (pageNumber == 1) {
                    newAddressLayout.setVisibility(View.GONE);
                    commentsLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyText.setText(CommonMethods.getLocalizedString(context, R.string.app_text_msg_no_comment_available));
                }
            }
        } catch (Exception exception) {
            CommonMethods.handleException(this, exception);
        }
    }


    /**
     * Safe to call when no dialog was ever built or it is already closed.
     */
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Closes the review form with a slide-down animation and shows the add button row again. The
     * keyboard is hidden first so it does not stay open over the list.
     */
    public void hideWriteReviewForm() {
        hideKeyboard();
        newAddressLayout.setVisibility(View.VISIBLE);
        writeReviewLayout.setVisibility(View.GONE);
        Animation bottomDown = AnimationUtils.loadAnimation(context, R.anim.bottom_down);
        writeReviewLayout.startAnimation(bottomDown);
        bottomDown.setDuration(AppConstants.imageSizeLarge);
    }

    public void showProgressDialog() {
        // Any open dialog is dismissed first, so only one wait dialog is shown and the field
        // always holds the visible one.
        hideProgressDialog();
        MaterialDialog.Builder alertDialogBuilder = new MaterialDialog.Builder(this);
        // The font preference is stored with a "fonts/" prefix, which is removed before it is
        // given to the dialog builder.
        alertDialogBuilder.typeface(AppPreferences.getFontType(context).replace("fonts/", ""), AppPreferences.getFontType(context).replace("fonts/", ""));
        alertDialogBuilder.title(CommonMethods.getLocalizedString(context, R.string.app_text_wait));
        alertDialogBuilder.content(CommonMethods.getLocalizedString(context, R.string.app_text_loading));
        alertDialogBuilder.progress(true, 0);
        progressDialog = alertDialogBuilder.build();
        progressDialog.show();
    }

    /**
     * Opposite of hideWriteReviewForm: hides the add button row and slides the form up. It does
     * not reset the form fields.
     */
    public void showWriteReviewForm() {
        newAddressLayout.setVisibility(View.GONE);
        writeReviewLayout.setVisibility(View.VISIBLE);
        Animation bottomDown = AnimationUtils.loadAnimation(context, R.anim.bottom_up);
        writeReviewLayout.startAnimation(bottomDown);
        bottomDown.setDuration(AppConstants.imageSizeLarge);
    }

    @Override
    public void onBackPressed() {
        // While the review form is open, Back closes and empties the form instead of leaving the
        // screen.
        if (writeReviewLayout != null && writeReviewLayout.getVisibility() == View.VISIBLE) {
            hideWriteReviewForm();
            clearReviewForm();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The language is applied before setContentView, so the inflated layout uses the chosen
        // locale.
        CommonMethods.applyLanguage(SellerCommentsActivity.this, AppPreferences.getLanguageCode(getApplicationContext()));
        setContentView(R.layout.activity_seller_comments);
        context = getApplicationContext();
        globalClass = (GlobalClass) context;
        bannerImage = (ImageView) findViewById(R.id.image_banner_seller_comments);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        findViewById(R.id.seller_comments_activity_top_main_layout).setBackgroundColor(Color.parseColor("#" + AppPreferences.getBackgroundColor(context)));
        // The banner height is 27% of the screen width, e.g. a 1080 px wide screen gives
        // (int)291.6 = 291 px.
        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(dm.widthPixels * 0.27));
        bannerImage.setLayoutParams(imageLayoutParams);

        toolbar = (Toolbar) findViewById(R.id.toolbar_seller_comments);
        appBar = (AppBarLayout) findViewById(R.id.appbar_seller_comments);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout_seller_comments);

        setupToolbar(toolbarTitle);
        CommonMethods.setupBottomNavigation(this, (ViewGroup) (findViewById(R.id.bottom_navigation_view_seller_comments_activity)), "Others");
        CommonMethods.adjustForBottomNavigation(SellerCommentsActivity.this, R.id.bottom_navigation_view_seller_comments_activity, new int[]{R.id.frameLayoutAboveBottomNavigationViewContainer, R.id.linearLayoutAddNewAddressButton});


        Bundle extras = getIntent().getExtras();
        // Without the seller id extra, sellerId stays "" and is sent as is.
        if (extras != null && extras.containsKey(AppConstants.sellerIdKey))
            sellerId = extras.getString(AppConstants.sellerIdKey);

        // With no network only a message is shown; the views below are not bound and no request is
        // made.
        if (CommonMethods.isNetworkAvailable(context) == false)
            CommonMethods.showNoNetworkMessage(SellerCommentsActivity.this);
        else {

            productInfoScrollView = (ScrollView) findViewById(R.id.scrollViewProductInfo);
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            writeReviewLayout = (RelativeLayout) findViewById(R.id.relativeLayoutWriteReview);
            commentsLayout = (LinearLayout) findViewById(R.id.linearLayoutAddFragmentSellerComment);
            emptyLayout = (LinearLayout) findViewById(R.id.linearLayoutEmptyOrder);
            sellerDetailsLayout = (LinearLayout) findViewById(R.id.linearLayoutSellerDetails);
            newAddressLayout = (LinearLayout) findViewById(R.id.linearLayoutAddNewAddressButton);
            profileImage = (ImageView) findViewById(R.id.imageViewProfileImage);
            cancelButton = (Button) findViewById(R.id.buttonCancelUserDetails);
            saveButton = (Button) findViewById(R.id.buttonSaveUserDetails);
            titleEdit = (EditText) findViewById(R.id.editTextTitle);
            commentEdit = (EditText) findViewById(R.id.editTextComment);
            titleInputLayout = (TextInputLayout) findViewById(R.id.textInputTitle);
            commentInputLayout = (TextInputLayout) findViewById(R.id.textInputComment);
            userNameText = (TextView) findViewById(R.id.textViewUserName);
            addressText = (TextView) findViewById(R.id.textViewAddress);
            emptyText = (TextView) findViewById(R.id.textViewEmptyProduct);
            ratingNumberText = (TextView) findViewById(R.id.textViewCommenterRatingNumber);
            writeReviewText = (TextView) findViewById(R.id.textViewWriteReview);
            ratingLabelText = (TextView) findViewById(R.id.textViewRating);

            emptyText.setText(CommonMethods.getLocalizedString(context, R.string.app_text_no_data_found));
            writeReviewText.setText(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_write_review));
            ratingLabelText.setText(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_review_rating));
            titleInputLayout.setHint(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_review_title));
            commentInputLayout.setHint(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_review_comment));
            saveButton.setText(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_save));
            cancelButton.setText(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_cancel));
            addNewAddressButton = (ImageButton) findViewById(R.id.buttonAddNewAddress);

            commentsList = (RecyclerView) findViewById(R.id.list);
            // A single vertical column; appendComments later keeps this span count.
            layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            commentsList.setLayoutManager(layoutManager);
            ratingBar = (RatingBar) findViewById(R.id.ratingBar);

            RatingBar ratingBar = (RatingBar) findViewById(R.id.ratingBar);
            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();

            CommonMethods.styleText(context, emptyText);
            CommonMethods.styleHighlightedText(context, ratingNumberText);
            CommonMethods.styleButton(cancelButton);
            CommonMethods.styleButton(saveButton);
            CommonMethods.styleThemedView(context, saveButton);
            CommonMethods.styleLayout(context, sellerDetailsLayout);


            saveButton.setTextColor(Color.parseColor("#" + AppPreferences.getButtonTextColor(context)));

            // The list and add button row stay hidden behind the progress bar until the first
            // response arrives.
            newAddressLayout.setVisibility(View.GONE);
            commentsLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            // Page 1 is requested before the scroll listener is added, so loadMoreOnScroll later
            // requests page 2 onward.
            loadComments(1);
            setupWriteReviewListener();
            setupCancelListener();
            setupSaveListener();
            setupAddNewAddressListener();
            layoutManager.setSpanCount(1);
            commentsList.addOnScrollListener(new SellerCommentsScrollListener(this));

        }
        appBar.addOnOffsetChangedListener(new ToolbarTitleOffsetListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Home finishes the activity only after a comments response has been handled; before that
        // the event falls through to the default handling.
        if (responseReceived == true && id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-applies the saved language each time the screen returns to the foreground, so a
        // language change made elsewhere is picked up.
        CommonMethods.applyLanguage(SellerCommentsActivity.this, AppPreferences.getLanguageCode(getApplicationContext()));
    }
}
