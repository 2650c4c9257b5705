/*
 * Shows the user's cart and lets them change it. Every request here goes through NetworkManager
 * and carries the session token from the shared GlobalClass; most also send the shipping choices.
 * Most successful replies go to handleCartDetailsResponse. That method updates the cart badge,
 * stores any returned cart_id as the new token, and calls parseCartResponse, which rebuilds one
 * CartItemFragment per product plus a single totals fragment. The click and checkbox listeners are
 * attached only after a reply that contains products, so onCreate must bind every view before the
 * first request goes out. The quantity panel depends on showUpdateQuantityPanel saving the item
 * ids that the update button later sends.
 */
package com.jaldeza.woocommercegenericapp;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.fragments.CartItemFragment;
import com.jaldeza.woocommercegenericapp.fragments.CartTotalAmountFragment;
import com.jaldeza.woocommercegenericapp.network.VolleyCallback;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.models.cart.Main_Cart;
import com.jaldeza.woocommercegenericapp.models.cart.Products;
import com.jaldeza.woocommercegenericapp.models.cart.Total;
import com.jaldeza.woocommercegenericapp.models.cart.Vouchers;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.vipspar.androidapp.R;

import com.afollestad.materialdialogs.MaterialDialog;
import showcase.tutorial.view.core.ShowcaseConfig;
import showcase.tutorial.view.core.ShowcaseSequence;
import showcase.tutorial.view.core.ShowcaseView.ShowcaseBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing OnRefreshListener lets the swipe layout set up in onCreate call onRefresh on this
 * activity directly.
 */
public class ShoppingBagActivity extends FragmentActivity implements SwipeRefreshLayout.OnRefreshListener
{

	LinearLayout cartItemsLayout, subTotalLayout, enterCouponPanel;
	LinearLayout couponLabelLayout, checkoutButtonLayout, emptyCartLayout;
	LinearLayout enterVoucherPanel, voucherLabelLayout;
	LinearLayout couponHeadingPanel, voucherHeadingPanel;
	RelativeLayout updateQuantityLayout;
	FrameLayout applyCouponCard, applyVoucherCard, giftWrapCard, delayShippingCard;
	
	/**
	 * Saved by onCreateOptionsMenu so back navigation can refresh the cart and wishlist badges. It
	 * is null until the system creates the menu, which is why both readers check it first.
	 */
	private Menu optionsMenu;

	TextView appliedCouponsText, appliedVouchersText;
	TextView applyCouponHeadingText, applyVoucherHeadingText;
	TextView giftWrapHeadingText, delayShippingHeadingText;
	TextView emptyCartText, addMoreToPlaceOrderText;
	TextView updateQuantityText;

	CheckBox giftWrapCheckBox, delayShippingCheckBox;

	/**
	 * Tag of the first product fragment from the latest parse that had products; showCartTutorial
	 * uses it to find that item. An empty cart leaves the old value in place.
	 */
	public String firstProductFragmentTag = "";

	EditText couponCodeEditText, voucherCodeEditText, updateQuantityEditText;
	EditText giftWrapMessageEditText;

	/**
	 * Filled by showUpdateQuantityPanel and read by buildCartProductsWithQuantity when the update
	 * button is pressed. They therefore always describe the item whose panel was opened last.
	 */
	public String selectedProductId = "", customizationFieldId = "";
	public String productAttributeId = "";
	public String selectedCartItemKey = "";

	Button applyCouponButton, removeCouponButton, applyVoucherButton;
	Button updateQuantityButton;
	Button continueShoppingButton;
	Button goToHomeButton;

	ImageButton couponViewToggle, voucherViewToggle;

	ScrollView productInfoScrollView;
	SwipeRefreshLayout swipeRefreshLayout;

	Button continueToCheckoutButton;
	MaterialDialog progressDialog;

	/**
	 * Recomputed on every parseCartResponse call. It is true when at least one product reports
	 * stock as Boolean FALSE, and while it is true handleCheckoutResponse stops the checkout.
	 */
	boolean outOfStock = false;
	/**
	 * Set on the first cart reply, whatever its outcome, and never reset. onOptionsItemSelected
	 * ignores the home button until then.
	 */
	boolean cartLoaded = false;

	Context appContext;
	GlobalClass globalState;

	ProgressBar progressBar;

 /**
  * onCreate adds the store URL in front and the default locale after it. The requests themselves
  * use the endpoint constants directly; onRefresh reads this field only to check that it is not
  * empty.
  */
 private String cartUrl = AppConstants.endpointGetCartDetails;
 /**
  * Set only when the launching intent carries a non-blank order id. In that case onCreate loads a
  * reorder instead of the current cart.
  */
 private String orderId = "";



	/**
	 * Every tag ever passed to addProductFragment. Tags are never removed, so the list grows
	 * across reloads; clearCartFragments skips any tag with no matching fragment.
	 */
	ArrayList<String> cartFragmentTags = new ArrayList<String>();

	//Remove the gift wrap cost from total amount
	final void removeGiftWrapCostFromTotal()
	{
		// The payload is always {"cart_products":[]}, so this request names no products. Only the
		// endpoint separates it from the other option toggles.
		JSONObject cartProducts = new JSONObject();
		JSONArray cartProductsArray = new JSONArray();
		JSONObject jsonObjectProducts = new JSONObject();

		try
		{
			cartProducts.put("cart_products", cartProductsArray);
			String URL = cartProducts.toString();

			// Opened before sending. It is closed by handleCartDetailsResponse on a reply, or by
			// the failure callback.
			showProgressDialog();

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("cart_products", URL);
			params.put("session_data", globalState.getAuthToken());
			params.put("voucher", "");
			params.put("user_type", "");
			// Empty voucher and user_type values, plus the shipping choices, make this form match
			// the add gift wrap and delay shipping requests field for field.
			params.put("pp_shippings", buildPpShippingsJson());

			// Creating volley request obj
			NetworkModel NetworkModel = new NetworkModel(getApplicationContext())
					.setActivity(this).setContext(getApplicationContext())
					.setURL(AppConstants.endpointRemoveGiftWrapping)
					.setMessage("ShoppingBagActivity.java - removeGiftWrapCostToTotal - remove gift wrap cost to total")
					.setHeaderParams(null).setParams(params)
					.setVolleyCallback(new VolleyCallback(){
						@Override
						public void onResponseReceived(String response) {
							// A successful reply carries the whole cart, so it is rendered like a
							// normal load. That also resets the gift wrap checkbox to the server's
							// applied flag.
							handleCartDetailsResponse(response.toString());
						}

						@Override
						public void onRequestFailure(String message) {
							// On failure only the dialog closes. The checkbox stays where the user
							// left it and the cart is not reloaded.
							hideProgressDialog();
						}
					
					});

			NetworkManager.getInstance(appContext).sendRequest(NetworkModel);

			// Runs as soon as the request is queued, not when it completes. It hides the quantity
			// panel and keyboard whether or not the panel was open.
			hideUpdatePanel();
		} catch (Exception e)
		{
			// Any exception while building or queuing the request is reported in a short toast
			// with the exception's message.
			Toast.makeText(
					appContext,
					CommonMethods.getLocalizedString(appContext, R.string.app_text_text_exception)
							+ " " + e.getMessage(), Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}

	}
	
	// Set the text for the applied coupon code and required elements UI thread
	private void showAppliedCoupon()
	{
		
		// Shows the code stored in GlobalClass, not the text typed in the field. Swapping the
		// entry panel and its arrow for the label also disables the heading toggle, because
		// setCouponHeadingListener acts only while the label is hidden.
		appliedCouponsText.setText(globalState.getAppliedCouponCode());
		couponCodeEditText.setText("");
		enterCouponPanel.setVisibility(View.GONE);
		couponViewToggle.setVisibility(View.GONE);
		couponLabelLayout.setVisibility(View.VISIBLE);
	}
	
	// Clear the voucher input field
	private void clearVoucherInput()
	{
		
		voucherCodeEditText.setText("");
	}
	
	/**
	 * Applies the app's shared text and button styling. It must run after onCreate binds these
	 * fields, since it uses each one directly.
	 */
	private void applyFontsToViews(){
		CommonMethods.setTextViewStyle(appContext, applyCouponHeadingText);
		CommonMethods.setTextViewStyle(appContext, applyVoucherHeadingText);
		CommonMethods.setTextViewStyle(appContext, giftWrapHeadingText);
		CommonMethods.setTextViewStyle(appContext, delayShippingHeadingText);
		CommonMethods.setTextViewStyle(appContext, appliedCouponsText);
		CommonMethods.setTextViewStyle(appContext, appliedVouchersText);
		CommonMethods.setTextViewStyle(appContext, emptyCartText);
		CommonMethods.setTextViewStyle(appContext, updateQuantityText);
		
		CommonMethods.setButtonStyle(appContext, continueToCheckoutButton);
		CommonMethods.setButtonStyle(appContext, continueShoppingButton);
		

	}

	// To show the cart details
	final void showShoppingCartDetails()
	{
		
       // Opens no progress dialog of its own. The first load is covered by the progress bar made
       // visible in onCreate, and later loads by the swipe spinner or the bar that
       // handleCartCountResponse shows.
       HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("cart_products", buildCartProductsJson("", ""));
		params.put("session_data",  globalState.getAuthToken());
		params.put("pp_shippings", buildPpShippingsJson());
		
		NetworkModel NetworkModel = new NetworkModel(getApplicationContext())
				.setActivity(this).setContext(getApplicationContext())
				.setURL(AppConstants.endpointGetCartDetails)
				.setMessage("ShoppingBagActivity.java - showShoppingCartDetails - Fetching product details")
				.setHeaderParams(null).setParams(params)
				.setVolleyCallback(new VolleyCallback(){
					@Override
					public void onResponseReceived(String response) {
						handleCartDetailsResponse(response.toString());
					}

					@Override
					public void onRequestFailure(String message)
					{
						// A network failure ends the same way as an empty cart: spinner stopped,
						// empty-cart layout shown.
						hideProgressDialog();
						swipeRefreshLayout.setRefreshing(false);
						showEmptyCart();

					}
				
				});

		NetworkManager.getInstance(appContext).sendRequest(NetworkModel);

	}
	
	/**
	 * Always returns the string {"cart_products":[]}. If building it ever threw, a long toast
	 * would appear and an empty string would be returned instead.
	 */
	String buildCartProductsJson(String id, String attId){
		String URL = "";
		
		JSONObject cartProducts = new JSONObject();
		JSONArray cartProductsArray = new JSONArray();

		try
		{
		
			cartProducts.put("cart_products", cartProductsArray);
			URL = cartProducts.toString();
		} catch (Exception e)
		{
			Toast.makeText(
					appContext,
					CommonMethods.getLocalizedString(appContext, R.string.app_text_text_exception)
							+ " " + e.getMessage(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
		
		return URL;
		
	}



	/**
	 * Each call adds a new CartItemFragment; it never replaces one. Fragments from an earlier
	 * render must therefore be removed by clearCartFragments first, or items would appear twice.
	 */
	private void addProductFragment(Products products, String fragmentTag)
	{

		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();

		Fragment cartItemFragment = new CartItemFragment();
		Bundle args = new Bundle();

		args.putString("activityNameForClickEvent",
				"com.jaldeza.woocommercegenericapp.CategoryProductsActivity");
		args.putString("fragmentActivity", "Shopping Bag");
		// The product goes to the fragment as a Serializable argument, so Products must stay
		// serializable.
		args.putSerializable("productInfo", products);

		cartItemFragment.setArguments(args);

		// The tag is recorded before commit, so clearCartFragments and showCartTutorial can look
		// the fragment up by it later.
		cartFragmentTags.add(fragmentTag);

		transaction.add(cartItemsLayout.getId(), cartItemFragment, fragmentTag);

		// commit only schedules the transaction, so the fragment cannot be found by tag until the
		// fragment manager runs it.
		transaction.commit();

	}

	/**
	 * Replaces whatever is in subTotalLayout under the fixed tag cartTotalAmountFragment, so a
	 * reload never leaves two totals fragments. A null totals array throws in the copy loop;
	 * parseCartResponse's general catch then handles it.
	 */
	private void addCartTotalFragment(Total[] totals, Vouchers[] vouchers)
	{

		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();

		ArrayList<Total> list = new ArrayList<Total>();
		for (Total total : totals)
		{
			list.add(total);
		}

		Fragment cartTotalFragment = new CartTotalAmountFragment();
		Bundle args = new Bundle();

		args.putString("activityNameForClickEvent",
				"com.jaldeza.woocommercegenericapp.ShoppingBagActivity");
		// The totals list goes under attributesHashMap and the vouchers array under
		// discountsHashMap. These keys must match what CartTotalAmountFragment reads.
		args.putSerializable("attributesHashMap", list);
		args.putSerializable("discountsHashMap", vouchers);

		cartTotalFragment.setArguments(args);

		transaction.replace(subTotalLayout.getId(), cartTotalFragment,
				"cartTotalAmountFragment");

		transaction.commit();

	}

	// Method to handle the response received for apply coupon event
	final void handleCouponApplyResponse(String response, String couponCode)
	{

		// The dialog closes before parsing, so every outcome, including a malformed reply, leaves
		// no spinner behind.
		hideProgressDialog();

		try
		{

			JSONObject jsonResponse = new JSONObject(response);
			JSONObject jsonObjCoupon;

			String message;
			String status;

			// Each handler here checks install_module first. A non-empty value is shown as an
			// error and the rest of the reply is ignored. A missing key makes getString throw,
			// which lands in the catch.
			String module_error = jsonResponse.getString("install_module");
			if (!module_error.toString().trim().isEmpty())
			{
				CommonMethods.showErrorDialog(ShoppingBagActivity.this,
						module_error.toString().trim());
			} else
			{

				// Coupon status and message sit inside a nested coupon object. Voucher, checkout
				// and quantity replies carry them at the top level instead.
				jsonObjCoupon = jsonResponse.getJSONObject("coupon");

				status = jsonObjCoupon.getString("status");
				message = jsonObjCoupon.getString("message");

				if (status.trim().equalsIgnoreCase("success"))
				{
					// The same reply holds the updated cart. It is rendered first, then the code
					// is saved in GlobalClass and shown through showAppliedCoupon.
					handleCartDetailsResponse(response.toString());
					
					globalState.setAppliedCouponCode(couponCode);
					showAppliedCoupon();
					showSuccessDialog(message.toString());

				} else
				{
					showErrorDialog(message.toString());
				}
			}
		} catch (Exception e)
		{
			CommonMethods.handleException(ShoppingBagActivity.this, e);
		}
	}

	// Method to handle the response received for apply voucher event
	final void handleVoucherApplyResponse(String response)
	{

		hideProgressDialog();

		try
		{

			JSONObject jsonResponse = new JSONObject(response);

			String message;
			String status;

			String module_error = jsonResponse.getString("install_module");
			if (!module_error.toString().trim().isEmpty())
			{
				CommonMethods.showErrorDialog(ShoppingBagActivity.this,
						module_error.toString().trim());
			} else
			{

				// Status is compared ignoring case. Any value other than success or failure gives
				// the generic "went wrong" toast.
				status = jsonResponse.getString("status");
				message = jsonResponse.getString("message");

				if (status.equalsIgnoreCase("success"))
				{
					// Load the JSONObject for cart to retrieve the product details
					JSONObject jsonObjCart = jsonResponse.getJSONObject("cart");

					int productCount = 0;
					// The badge is set here and again inside handleCartDetailsResponse from the
					// same cart object, so both settings agree.
					productCount = jsonObjCart.getInt("total_cart_items");

					CommonMethods.updateCartCount(appContext, productCount);

					handleCartDetailsResponse(response.toString());
					// Only the input is cleared. Applied vouchers are displayed from voucher_html
					// by parseCartResponse during the render above.
					clearVoucherInput();
					
					if (!message.trim().isEmpty())
					{
						showSuccessDialog(message);
					}

				} else if (status.equalsIgnoreCase("failure"))
				{
					// A failure reply with a blank message shows nothing.
					if (!message.trim().isEmpty())
					showErrorDialog(message);

				} else
				{
					Toast.makeText(appContext, CommonMethods.getLocalizedString(appContext, R.string.app_text_msg_went_wrong),
							Toast.LENGTH_SHORT).show();
				}
			}

		} catch (Exception e)
		{
			CommonMethods.handleException(ShoppingBagActivity.this, e);
		}
	}

	// Method to handle the response received for cart details
	public final void handleCartDetailsResponse(String response)
	{
		try
		{
		    // Set before parsing, so even a failed or empty reply unlocks the home button in
		    // onOptionsItemSelected.
		    cartLoaded = true;
		    hideProgressDialog();
			// Stops the swipe spinner when the reply answers a pull-to-refresh that is still
			// showing it.
			if (swipeRefreshLayout.isRefreshing())
			{
				swipeRefreshLayout.setRefreshing(false);
			}
			
			JSONObject jsonResponse = new JSONObject(response);

			String module_error = jsonResponse.getString("install_module");
			if (!module_error.toString().trim().isEmpty())
			{
				CommonMethods.showErrorDialog(ShoppingBagActivity.this,
						module_error.toString().trim());
			} else
			{

				if (jsonResponse.has("cart"))
				{

					// Load the JSONObject for cart to retrieve the product details
					JSONObject jsonObjCart = jsonResponse.getJSONObject("cart");

					// getInt throws when total_cart_items is missing. The whole reply then goes to
					// the catch block even though a cart object exists.
					int productCount = jsonObjCart.getInt("total_cart_items");
					CommonMethods.updateCartCount(appContext, productCount);

					// A returned cart_id replaces the session token both in GlobalClass, which
					// every later request reads as session_data, and in preferences.
					if (jsonResponse.has("cart_id"))
					{
						String cart_id = jsonResponse.getString("cart_id");
						globalState.setAuthToken(cart_id);
                        AppPreferences.setCartSessionData(appContext, cart_id);
                        
					}

					// Parse the cart to add the product views
					boolean containsProducts = parseCartResponse(response
							.toString());

					if (containsProducts)
					{
						// Listeners are attached on every successful load. Each setter replaces
						// the view's previous listener, so repeated loads do not stack handlers.
						setContinueCheckoutListener();
						setContinueShoppingListener();
						setCouponHeadingListener();
						setApplyCouponListener();
						setCartLabelListener();
						setVoucherHeadingListener();
						setApplyVoucherListener();
						initEmptyHook();
						setUpdateQuantityListener();
						setUpdateButtonListener();
						setGiftWrapListener();
						setDelayShippingListener();

                        productInfoScrollView.setVisibility(View.VISIBLE);
						checkoutButtonLayout.setVisibility(View.VISIBLE);
						applyCouponCard.setVisibility(View.VISIBLE);
						emptyCartLayout.setVisibility(View.GONE);
						// A fresh CouponRemoveClickListener bound to this activity is attached on
						// each load.
						removeCouponButton.setOnClickListener(new CouponRemoveClickListener(this));

					} else
					{
						showEmptyCart();
						
					}

				} else
				{
					// A reply without a cart object counts as an empty cart, and the badge is
					// reset to zero.
					showEmptyCart();
					CommonMethods.updateCartCount(appContext, 0);
				}
                // The home listener is set for both filled and empty carts. The progress bar from
                // onCreate is then hidden.
                setGoToHomeListener();
				progressBar.setVisibility(View.GONE);
			}

		} catch (Exception e)
		{
			
			CommonMethods.handleException(ShoppingBagActivity.this, e);
			// After any exception the cart content, coupon, voucher and checkout areas are hidden
			// and the progress bar removed. The empty-cart layout keeps whatever visibility it
			// had.
			productInfoScrollView.setVisibility(View.GONE);
			applyCouponCard.setVisibility(View.GONE);
			applyVoucherCard.setVisibility(View.GONE);
			checkoutButtonLayout.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
		}

	}

	// Method to handle the response received for checkout event
	final void handleCheckoutResponse(String response)
	{

		hideProgressDialog();

		try
		{

			JSONObject jsonResponse = new JSONObject(response);

			String message;
			String status;

			String module_error = jsonResponse.getString("install_module");
			if (!module_error.toString().trim().isEmpty())
			{
				CommonMethods.showErrorDialog(ShoppingBagActivity.this,
						module_error.toString().trim());
			} else
			{

				status = jsonResponse.getString("status");
				message = jsonResponse.getString("message");

				if (status.equalsIgnoreCase("success"))
				{
					// outOfStock comes from the last parseCartResponse. So a success reply still
					// stops here when the cart as last rendered had an item flagged out of stock.
					if (!outOfStock)
					{
						
						// When logged in, the flow goes to shipping address lookup.
						// Otherwise the login screen opens.
						if (globalState.isLoggedIn())
		                {
		                    // A logged-in user's checkout continues in
		                    // CommonMethods.fetchShippingAddresses, which gets this activity as
		                    // its second argument. A user who is not logged in is sent to
		                    // LoginActivity instead.
		                    CommonMethods.fetchShippingAddresses(appContext, this);
		                    
		                }else{
		                    startActivity(new Intent(this, LoginActivity.class));
		                }

					} else
					{
						showErrorDialog(CommonMethods.getLocalizedString(getApplicationContext(),
								R.string.app_text_product_not_desired_quantity));

					}
				} else if (status.equalsIgnoreCase("failure"))
				{
					showErrorDialog(message);

				} else
				{
					Toast.makeText(appContext, CommonMethods.getLocalizedString(appContext, R.string.app_text_msg_went_wrong),
							Toast.LENGTH_SHORT).show();
				}
			}

		} catch (Exception e)
		{
			CommonMethods.handleException(ShoppingBagActivity.this, e);

		}
	}

	// Method to handle the response received for simple operations
	final void handleSimpleResponse(String response)
	{

		try
		{

			// Shows only the reply's message, with no cart reload. A blank message produces no
			// dialog on either success or failure.
			hideProgressDialog();

			JSONObject jsonResponse = new JSONObject(response);

			String message;
			String status;

			String module_error = jsonResponse.getString("install_module");
			if (!module_error.toString().trim().isEmpty())
			{
				CommonMethods.showErrorDialog(ShoppingBagActivity.this,
						module_error.toString().trim());
			} else
			{

				status = jsonResponse.getString("status");
				message = jsonResponse.getString("message");

				if (status.equalsIgnoreCase("success"))
				{
					if (!message.trim().isEmpty())
					
					showSuccessDialog(message);

				} else if (status.equalsIgnoreCase("failure"))
				{
					if (!message.trim().isEmpty())
					showErrorDialog(message);

				} else
				{
					Toast.makeText(appContext, CommonMethods.getLocalizedString(appContext, R.string.app_text_msg_went_wrong),
							Toast.LENGTH_SHORT).show();
				}
			}

		} catch (Exception e)
		{
			CommonMethods.handleException(ShoppingBagActivity.this, e);

		}

	}

	// Method to handle the response received for add to cart event
	final void handleAddToCartResponse(String response)
	{

		try
		{

			// Works like handleSimpleResponse, except that a success reply is also rendered as a
			// full cart before its message appears.
			hideProgressDialog();

			JSONObject jsonResponse = new JSONObject(response);

			String message;
			String status;

			String module_error = jsonResponse.getString("install_module");
			if (!module_error.toString().trim().isEmpty())
			{
				CommonMethods.showErrorDialog(ShoppingBagActivity.this,
						module_error.toString().trim());
			} else
			{

				status = jsonResponse.getString("status");
				message = jsonResponse.getString("message");

				if (status.equalsIgnoreCase("success"))
				{
					// Refresh the cart after add product to cart
					handleCartDetailsResponse(response.toString());

					if (!message.trim().isEmpty())
					
					showSuccessDialog(message);

				} else if (status.equalsIgnoreCase("failure"))
				{
					if (!message.trim().isEmpty())
					
					showErrorDialog(message);
					

				} else
				{
					Toast.makeText(appContext, CommonMethods.getLocalizedString(appContext, R.string.app_text_msg_went_wrong),
							Toast.LENGTH_SHORT).show();
				}
			}

		} catch (Exception e)
		{
			CommonMethods.handleException(ShoppingBagActivity.this, e);

		}

	}

	// Add the delay shipping to the cart
	final void addDelayShippingToCart(){

		// Builds the same request shape as the gift wrap toggles, sent to the delay shipping
		// endpoint. Its reply re-renders the cart, which sets the delay checkbox from the server's
		// applied flag.
		JSONObject cartProducts = new JSONObject();
		JSONArray cartProductsArray = new JSONArray();
		JSONObject jsonObjectProducts = new JSONObject();

		try
		{
			
			cartProducts.put("cart_products", cartProductsArray);
			String URL = cartProducts.toString();

			showProgressDialog();

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("cart_products", URL);
			params.put("session_data", globalState.getAuthToken());
			params.put("voucher", "");
			params.put("user_type", "");
			params.put("pp_shippings", buildPpShippingsJson());

			// Creating volley request obj
			NetworkModel NetworkModel = new NetworkModel(getApplicationContext())
					.setActivity(this).setContext(getApplicationContext())
					.setURL(AppConstants.endpointApplyDelayShipping)
					.setMessage("ShoppingBagActivity.java - addDelayShippingToCart - Add delay shipping API calls")
					.setHeaderParams(null).setParams(params)
					.setVolleyCallback(new VolleyCallback()
					{

						@Override
						public void onResponseReceived(String response)
						{
							handleCartDetailsResponse(response.toString());
						}

						@Override
						public void onRequestFailure(String message)
						{
							hideProgressDialog();

						}
					});

			NetworkManager.getInstance(appContext).sendRequest(NetworkModel);

			hideUpdatePanel();
		} catch (Exception e)
		{
			Toast.makeText(
					appContext,
					CommonMethods.getLocalizedString(appContext, R.string.app_text_text_exception)
							+ " " + e.getMessage(), Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}

	
		
	}
	
	
	// Handle the response received for remove coupon event
	final void handleCouponRemoveResponse (String response){
		
		hideProgressDialog();

		try
		{

			JSONObject jsonResponse = new JSONObject(response);
			JSONObject jsonObjCoupon;

			String message;
			String status;

			String module_error = jsonResponse.getString("install_module");
			if (!module_error.toString().trim().isEmpty())
			{
				CommonMethods.showErrorDialog(ShoppingBagActivity.this,
						module_error.toString().trim());
			} else
			{

			
				
				// The cart is rendered before the coupon status is read, so totals refresh even
				// when the status leads to the error branch.
				handleCartDetailsResponse(response.toString());
				jsonObjCoupon = jsonResponse.getJSONObject("coupon");

				status = jsonObjCoupon.getString("status");
				message = jsonObjCoupon.getString("message");

				// Here a coupon status of failure is the branch that clears the stored code, shows
				// the localized "removed" message and restores the collapsed entry heading. Any
				// other status shows the server's message as an error.
				if (status.trim().equalsIgnoreCase("failure"))
				{
					globalState.setAppliedCouponCode("");
					
					showSuccessDialog(CommonMethods.getLocalizedString(appContext, R.string.app_text_coupon_code_removed));
					
					couponViewToggle.setBackgroundResource(R.drawable.ic_chevron_down_grey600_24dp);
					appliedCouponsText.setText("");
					couponCodeEditText.setText("");
					
					couponViewToggle.setVisibility(View.VISIBLE);
					// Hiding the label turns the heading toggle in setCouponHeadingListener back
					// on, since it acts only while the label is gone.
					couponLabelLayout.setVisibility(View.GONE);

				} else
				{
					showErrorDialog(message.toString());
				}
			}
		} catch (Exception e)
		{
			CommonMethods.handleException(ShoppingBagActivity.this, e);
		}
		
		
	}
	
	/**
	 * Mirror of removeGiftWrapCostFromTotal for the add endpoint; it runs when the gift wrap box
	 * becomes checked. The gift message text is not part of this request.
	 */
	final void addGiftWrapCostToTotal(){
		
		JSONObject cartProducts = new JSONObject();
		JSONArray cartProductsArray = new JSONArray();
		JSONObject jsonObjectProducts = new JSONObject();

		try
		{
			
			cartProducts.put("cart_products", cartProductsArray);
			String URL = cartProducts.toString();

			showProgressDialog();

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("cart_products", URL);
			params.put("session_data", globalState.getAuthToken());
			params.put("voucher", "");
			params.put("user_type", "");
			params.put("pp_shippings", buildPpShippingsJson());

			// Creating volley request obj
			NetworkModel NetworkModel = new NetworkModel(getApplicationContext())
					.setActivity(this).setContext(getApplicationContext())
					.setURL(AppConstants.endpointAddGiftWrapping)
					.setMessage("ShoppingBagActivity.java - addGiftWrapCostToTotal - Add gift wrap cost to total")
					.setHeaderParams(null).setParams(params)
					.setVolleyCallback(new VolleyCallback()
					{

						@Override
						public void onResponseReceived(String response)
						{
							handleCartDetailsResponse(response.toString());
						}

						@Override
						public void onRequestFailure(String message)
						{
							hideProgressDialog();

						}
					});

			NetworkManager.getInstance(appContext).sendRequest(NetworkModel);

			hideUpdatePanel();
		} catch (Exception e)
		{
			Toast.makeText(
					appContext,
					CommonMethods.getLocalizedString(appContext, R.string.app_text_text_exception)
							+ " " + e.getMessage(), Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}

	}

	
	// Method to handle the response received for a cart quantity change
	final void handleCartCountResponse(String response)
	{

		try
		{

			hideProgressDialog();

			JSONObject jsonResponse = new JSONObject(response);

			String message;
			String status;

			String module_error = jsonResponse.getString("install_module");
			if (!module_error.toString().trim().isEmpty())
			{
				CommonMethods.showErrorDialog(ShoppingBagActivity.this,
						module_error.toString().trim());
			} else
			{

				status = jsonResponse.getString("status");
				message = jsonResponse.getString("message");

				if (status.equalsIgnoreCase("success"))
				{

					// On success the badge follows total_cart_items, so a count of 0 takes the
					// empty-cart branch below.
					JSONObject jsonObjCart = jsonResponse.getJSONObject("cart");

					int productCount = 0;
					productCount = jsonObjCart.getInt("total_cart_items");

					CommonMethods.updateCartCount(appContext, productCount);

					// Worked case: with 2 items left and message "Updated", the cart is rendered,
					// then the content is hidden, the progress bar shown and
					// showShoppingCartDetails fetches the cart again. With a blank message the
					// first render stands and no second request is sent. The message text itself
					// is never shown in a dialog.
					if (productCount > 0)
					{
						handleCartDetailsResponse(response.toString());

						if (message.trim().isEmpty())
						{
							return;
						}
						productInfoScrollView.setVisibility(View.GONE);
						checkoutButtonLayout.setVisibility(View.GONE);
						progressBar.setVisibility(View.VISIBLE);

					} else
					{

						// With no items left, the empty-cart layout appears. As above, a non-blank
						// message still triggers a fresh load.
						CommonMethods.updateCartCount(appContext, 0);
						showEmptyCart();
						if (message.trim().isEmpty())
						{
							return;
						}
						productInfoScrollView.setVisibility(View.GONE);
						checkoutButtonLayout.setVisibility(View.GONE);
						progressBar.setVisibility(View.VISIBLE);

					}

					showShoppingCartDetails();

				} else if (status.equalsIgnoreCase("failure"))
				{
					if (!message.trim().isEmpty())
					showErrorDialog(message);
				} else
				{
					Toast.makeText(appContext, CommonMethods.getLocalizedString(appContext, R.string.app_text_msg_went_wrong),
							Toast.LENGTH_SHORT).show();
				}
			}

		} catch (Exception e)
		{
			CommonMethods.handleException(ShoppingBagActivity.this, e);

		}

	}

	
	/**
	 * Posts the typed code with an empty product list to the cart details endpoint. The reply goes
	 * to handleCouponApplyResponse with the code captured at click time, so editing the field
	 * during the request does not change what gets stored.
	 */
	private void setApplyCouponListener() {

		applyCouponButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
                // The code is not trimmed, so a code made only of spaces passes the emptiness
                // check and is sent.
                String couponCode =  couponCodeEditText.getText().toString();
				if (CommonMethods.isNetworkConnected(appContext))
				{
					if (couponCode.isEmpty())
					{
						showErrorDialog(CommonMethods.getLocalizedString(appContext, R.string.app_text_enter_coupon_code));
					} else
					{
						 showProgressDialog();
						  
						  String cartProducts = buildCartProductsJson("", "");

						  HashMap<String, String> params = new HashMap<String, String>();
						  params.put("session_data", globalState.getAuthToken());
						  params.put("cart_products", cartProducts);
						  params.put("coupon_code", couponCode);
						  
						  NetworkModel NetworkModel = new NetworkModel(
					                appContext).setContext(appContext)
					                .setURL(AppConstants.endpointGetCartDetails).setMessage(
					                        "ShoppingBagActivity.java - setApplyCouponListener - To add coupon code")
					                .setParams(params)
					                .setVolleyCallback(new VolleyCallback(){
									@Override
									public void onResponseReceived(String response){
										handleCouponApplyResponse(response,couponCode);
										}

									@Override
									public void onRequestFailure(String message){
								    hideProgressDialog();
										}
					                });
						NetworkManager.getInstance(appContext).sendRequest(NetworkModel);

					}
				} else
				{
					CommonMethods.openNoInternet(ShoppingBagActivity.this);
				}

			}
		});

	}
	
	// Set the Listener for apply voucher event
		private void setApplyVoucherListener(){
			
			// Sends only the code and session token to the voucher endpoint. An empty code gets a
			// short toast, not the dialog used for coupons; offline, the no-internet screen opens.
			applyVoucherButton.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					
					String voucherCode = voucherCodeEditText.getText().toString();
					
					if (CommonMethods.isNetworkConnected(appContext))
					{
					    if (voucherCode.isEmpty() == false)
					    {
					    	
					    	  showProgressDialog();
							  
							  HashMap<String, String> params = new HashMap<String, String>();
								params.put("voucher_code", voucherCode);
								params.put("session_data",  globalState.getAuthToken());
								
								// Creating volley request obj
								NetworkModel NetworkModel = new NetworkModel(getApplicationContext()).setActivity(
										ShoppingBagActivity.this).setContext(appContext)
										.setURL(AppConstants.endpointApplyVoucher)
										.setMessage("ShoppingBagActivity.java - setApplyVoucherListener - To add voucher code")
										.setHeaderParams(null).setParams(params)
										.setVolleyCallback(new VolleyCallback()
										{

											@Override
											public void onResponseReceived(String response)
											{
												handleVoucherApplyResponse(response);
											}

											@Override
											public void onRequestFailure(String message)
											{
												hideProgressDialog();

											}
										});

								NetworkManager.getInstance(appContext).sendRequest(NetworkModel);
					    	
					    }else{
					    	Toast.makeText(appContext, CommonMethods.getLocalizedString(appContext, R.string.app_text_enter_voucher_code), Toast.LENGTH_SHORT).show();
					    }
					    
					}
					else
					{
						CommonMethods.openNoInternet(ShoppingBagActivity.this);
					}
					
				}});
			
			
		}
	

	// Set the listener for coupon panel layout to toggle the panel
	private void setCouponHeadingListener(){
		
		couponHeadingPanel.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				// The heading toggles the entry panel only while no applied-coupon label is shown.
				// After a coupon is applied, taps here do nothing and setCartLabelListener handles
				// the label instead.
				if (couponLabelLayout.getVisibility() == View.GONE)
				{
					if (enterCouponPanel.getVisibility() == View.GONE)
					{
						enterCouponPanel.setVisibility(View.VISIBLE);
						couponViewToggle.setBackgroundResource(R.drawable.ic_chevron_up_grey600_24dp);

					} else
					{
						enterCouponPanel.setVisibility(View.GONE);
						couponViewToggle.setBackgroundResource(R.drawable.ic_chevron_down_grey600_24dp);
					}

				}
				
			}});

	}
	
	// Set the Listener for voucher panel layout to toggle the panel
	private void setVoucherHeadingListener(){
		
		voucherHeadingPanel.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				// Same rule for vouchers: the panel toggles only while voucherLabelLayout is
				// hidden, and the arrow is switched with setImageResource.
				if (voucherLabelLayout.getVisibility() == View.GONE)
				{
					if (enterVoucherPanel.getVisibility() == View.GONE)
					{
						enterVoucherPanel.setVisibility(View.VISIBLE);
						voucherViewToggle.setImageResource(R.drawable.ic_chevron_up_grey600_24dp);
						
					} else
					{
						enterVoucherPanel.setVisibility(View.GONE);
						voucherViewToggle.setImageResource(R.drawable.ic_chevron_down_grey600_24dp);
					}

				}
				
			}});

	}
	
	// Set the listener for the continue shopping button
	private void setContinueShoppingListener(){
		
		continueShoppingButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				Intent intent = new Intent(getApplicationContext(),
						CategoriesActivity.class);
				startActivity(intent);
				// finish() closes this screen, so Back from the categories screen does not return
				// to it.
				finish();
			}
		});

		
	}
	
	// Set listener for the gift wrap checkbox
		private void setGiftWrapListener(){
			
			giftWrapCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener(){

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked)
				{
					
					// Each state change sends one request. parseCartResponse also calls
					// setChecked, which notifies this listener only when the state changes. The
					// first parse runs before the listener exists, so it sends nothing, but a
					// later reload that flips the box sends another request.
					if(isChecked == true){
						
						addGiftWrapCostToTotal();
					}else{
						
						removeGiftWrapCostFromTotal();
						
					}
					
					
				}});
	
		}
	

	// Set the listener for cancel button in update panel
	private void setUpdateQuantityListener(){
		
		// The listener sits on the whole panel layout, so any tap on the panel that no child
		// handles closes it.
		updateQuantityLayout.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				hideUpdatePanel();
			}
		});
		
	}
	
	// Set the listener for update button in update panel
		private void setUpdateButtonListener(){
			
			updateQuantityButton.setOnClickListener(new View.OnClickListener(){
				
                @Override 
                public void onClick(View v) {
					// The quantity text is sent without validation. buildCartProductsWithQuantity
					// wraps it with the ids saved by showUpdateQuantityPanel.
					String quantity = updateQuantityEditText.getText().toString();
					 
					if(CommonMethods.isNetworkConnected(appContext)){
					   
						 String cartProducts =  buildCartProductsWithQuantity(quantity);
						 
						 showProgressDialog();
						 
						 HashMap<String, String> params = new HashMap<String, String>();
							params.put("session_data", globalState.getAuthToken());
							params.put("cart_products", cartProducts);

							// Creating volley request obj
							NetworkModel NetworkModel = new NetworkModel(getApplicationContext()).setActivity(
									 ShoppingBagActivity.this).setContext(appContext)
									.setURL(AppConstants.endpointUpdateCartQuantity)
									.setMessage("ShoppingBagActivity.java - showCartItemFragment - Update quantity")  
									.setHeaderParams(null).setParams(params)
									.setVolleyCallback(new VolleyCallback()
									{

										@Override
										public void onResponseReceived(String response)
										{
										   handleCartCountResponse(response);
										}

										@Override
										public void onRequestFailure(String message)
										{
											// On failure the panel closes along with the dialog.
											// On success the reply goes through
											// handleCartCountResponse.
											hideProgressDialog();
											hideUpdatePanel();
										}
									});

							NetworkManager.getInstance(appContext).sendRequest(NetworkModel);
					
				     }else{
				    	 CommonMethods.openNoInternet(ShoppingBagActivity.this);
				     }
								 
				     // The keyboard is hidden after every click, online or offline.
				     hideKeyboard();
					
				}});
			
		}
	
	// Set the listener for the delay shipping checkbox
	private void setDelayShippingListener(){
		

		delayShippingCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked)
			{
				
				// Same notification rule as the gift wrap box: a reload whose setChecked changes
				// the state sends a new add or remove request.
				if(isChecked == true){
					
				    addDelayShippingToCart();
					
				}else{
					
					removeDelayShippingFromCart();
					
				}
				
				
			}});
		
		
		

	}
	
	// Remove applied delay shipping
	final void removeDelayShippingFromCart(){
		
		// Mirror of addDelayShippingToCart for the removal endpoint. The reply is rendered as a
		// full cart, and a failure only closes the dialog.
		JSONObject cartProducts = new JSONObject();
		JSONArray cartProductsArray = new JSONArray();
		JSONObject jsonObjectProducts = new JSONObject();

		try
		{
			
			cartProducts.put("cart_products", cartProductsArray);
			String URL = cartProducts.toString();

			showProgressDialog();

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("cart_products", URL);
			params.put("session_data", globalState.getAuthToken());
			params.put("voucher", "");
			params.put("user_type", "");
			params.put("pp_shippings", buildPpShippingsJson());

			// Creating volley request obj
			NetworkModel NetworkModel = new NetworkModel(getApplicationContext())
					.setActivity(this).setContext(getApplicationContext())
					.setURL(AppConstants.endpointRemoveDelayShipping)
					.setMessage("ShoppingBagActivity.java - removeDelayShippingToCart - remove delay Shipping")
					.setHeaderParams(null).setParams(params)
					.setVolleyCallback(new VolleyCallback()
					{

						@Override
						public void onResponseReceived(String response)
						{
							handleCartDetailsResponse(response.toString());
						}

						@Override
						public void onRequestFailure(String message)
						{
							hideProgressDialog();

						}
					});

			NetworkManager.getInstance(appContext).sendRequest(NetworkModel);

			hideUpdatePanel();
			
		} catch (Exception e)
		{
			Toast.makeText(
					appContext,
					CommonMethods.getLocalizedString(appContext, R.string.app_text_text_exception)
							+ " " + e.getMessage(), Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
		
		
	}


	// Set the listener for Go to home button
	private void setGoToHomeListener(){
		
		goToHomeButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				Intent intent = new Intent(ShoppingBagActivity.this,
						MainActivity.class);
				startActivity(intent);
				// finish() drops this screen so the home screen replaces it.
				finish();

			}
		});
		
	}


	private void initEmptyHook()
	{

	}
	
	// Set the listener for the cart label layout to toggle the input panel
	private void setCartLabelListener(){
		
		couponLabelLayout.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				// Unlike the heading listener, the applied-coupon label toggles the entry panel
				// even while a coupon is applied.
				if (enterCouponPanel.getVisibility() == View.GONE)
				{
					enterCouponPanel.setVisibility(View.VISIBLE);
					couponViewToggle.setBackgroundResource(R.drawable.ic_chevron_up_grey600_24dp);

				} else
				{
					enterCouponPanel.setVisibility(View.GONE);
					couponViewToggle.setBackgroundResource(R.drawable.ic_chevron_down_grey600_24dp);
				}

			}
		});

	}
	
	// Clear the cart fragments from the container
	private void clearCartFragments()
	{

		// Views are removed first, then each tagged fragment is removed in its own committed
		// transaction. A tag whose fragment no longer exists is skipped.
		cartItemsLayout.removeAllViews();

		for (String cartFragmentTag : cartFragmentTags)
		{

			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			Fragment fragment = fm.findFragmentByTag(cartFragmentTag);

			if (fragment != null)
			{

				ft.remove(fragment);
				ft.commit();
			}

		}

	}
	
	@Override
	public void onBackPressed()
	{

		// When the stored android id equals "1" and this activity is the root of its task,
		// MainActivity is started with CLEAR_TOP. The normal back handling still runs afterwards
		// and finishes this screen.
		if (globalState.getAndroidId() != null && globalState.getAndroidId().equalsIgnoreCase("1") && isTaskRoot())
		{
			
			Intent mainActivityIntent = new Intent(this, MainActivity.class);
			mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(mainActivityIntent);
		}
		
		super.onBackPressed();
		// Badges are refreshed through the saved menu after the default back handling.
		if (optionsMenu != null)
		{
			CommonMethods.setupCartWishlistBadges(appContext, optionsMenu,
					ShoppingBagActivity.this);

		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Runs before setContentView, so the layout is inflated under the chosen locale.
		CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));
		setContentView(R.layout.activity_shopping_bag);

		appContext = getApplicationContext();
		globalState = ((GlobalClass) appContext);

		ActionBar actionBar = getActionBar();

		CommonMethods.setupActionBarTitleWithFallback(actionBar,
				ShoppingBagActivity.this, CommonMethods.getLocalizedString(appContext, R.string.app_text_bag));
		CommonMethods.setActionBarColor(appContext, actionBar);
		
		View mainLayout = (View) findViewById(R.id.shopping_bag_activity_top_main_layout);
		// The preference holds a hex color without the leading '#'; for example "F5F5F5" becomes
		// "#F5F5F5". A malformed value makes Color.parseColor throw.
		mainLayout.setBackgroundColor(Color.parseColor("#"+AppPreferences.getBackgroundColor(appContext)));
		
		// Without a connection no view is bound and no cart request is sent; only the no-internet
		// screen opens.
		if (CommonMethods.isNetworkConnected(appContext))
		{

			Bundle extras = getIntent().getExtras();

			if (extras != null)
			{
				// Only the presence of the out-of-stock key matters, not its value.
				if (extras.containsKey(AppConstants.extraProductOutOfStock))
				{

					showErrorDialog(CommonMethods.getLocalizedString(appContext, R.string.app_text_msg_out_stock));

				}
				
				if (extras.containsKey(AppConstants.extraCartId))
				{

					// A non-blank cart id from the intent replaces the session token before the
					// first request, so the cart loaded is the one the intent names.
					if (!extras.getString(AppConstants.extraCartId).trim().isEmpty())
					{

						globalState.setAuthToken(extras
								.getString(AppConstants.extraCartId));
						AppPreferences.setCartSessionData(appContext, extras.getString(AppConstants.extraCartId));
					}

				}
				
				if (extras.containsKey(AppConstants.extraOrderId))
                {

                    if (!extras.getString(AppConstants.extraOrderId).trim().isEmpty())
                    {

                        orderId = extras.getString(AppConstants.extraOrderId);
                    }

                }

			}

			productInfoScrollView = (ScrollView) findViewById(R.id.scrollViewProductInfo);
			progressBar = (ProgressBar) findViewById(R.id.progressBar);
			// Stays visible until handleCartDetailsResponse or handleCartCountResponse's reload
			// hides it.
			progressBar.setVisibility(View.VISIBLE);

			cartItemsLayout = (LinearLayout) findViewById(R.id.linearLayoutAddFragmentCartItems);
			subTotalLayout = (LinearLayout) findViewById(R.id.linearLayoutAddFragmentSubTotal);
			enterCouponPanel = (LinearLayout) findViewById(R.id.linearLayoutEnterCouponPanel);
			couponLabelLayout = (LinearLayout) findViewById(R.id.linearLayoutCouponLabel);
			
			enterVoucherPanel = (LinearLayout)findViewById(R.id.linearLayoutEnterVoucherPanel);
			voucherLabelLayout = (LinearLayout)findViewById(R.id.linearLayoutVoucherLabel);
			
			couponHeadingPanel = (LinearLayout)findViewById(R.id.linearLayoutCouponHeadingPanel);
			voucherHeadingPanel = (LinearLayout)findViewById(R.id.linearLayoutVoucherHeadingPanel);
			
			checkoutButtonLayout = (LinearLayout) findViewById(R.id.linearLayoutContinueToCheckOutButton);
			emptyCartLayout = (LinearLayout) findViewById(R.id.linearLayoutEmptyShoppingCart);
			
			updateQuantityLayout = (RelativeLayout)findViewById(R.id.relativeLayoutUpdateQuantity);
			
			applyCouponCard = (FrameLayout)findViewById(R.id.cardViewApplyCoupon);
			applyVoucherCard = (FrameLayout)findViewById(R.id.cardViewApplyVoucher);
			giftWrapCard = (FrameLayout)findViewById(R.id.cardViewGiftWrap);
			delayShippingCard = (FrameLayout)findViewById(R.id.cardViewDelayShipping);
			
			giftWrapCheckBox = (CheckBox)findViewById(R.id.checkBoxGiftWrap);
			delayShippingCheckBox = (CheckBox)findViewById(R.id.checkBoxDelayShipping);

			continueToCheckoutButton = (Button) findViewById(R.id.buttonContinueToCheckOut);
			applyCouponButton = (Button) findViewById(R.id.buttonApplyCoupon);
			removeCouponButton = (Button) findViewById(R.id.buttonRemoveCoupon);
			applyVoucherButton = (Button)findViewById(R.id.buttonApplyVoucher);
			updateQuantityButton = (Button)findViewById(R.id.buttonUpdateQuantity);
			continueShoppingButton = (Button) findViewById(R.id.buttonContinueShopping);

			appliedCouponsText = (TextView) findViewById(R.id.txtViewAppliedCoupons);
			appliedVouchersText = (TextView) findViewById(R.id.txtViewAppliedVouchers);
			applyCouponHeadingText = (TextView)findViewById(R.id.textViewApplyCouponHeading);
			applyVoucherHeadingText = (TextView)findViewById(R.id.textViewApplyVoucherHeading);
			giftWrapHeadingText = (TextView)findViewById(R.id.textViewGiftWrapHeading);
			delayShippingHeadingText = (TextView)findViewById(R.id.textViewDelayShippingHeading);
			emptyCartText = (TextView)findViewById(R.id.textViewEmptyShoppingCart);
			updateQuantityText = (TextView)findViewById(R.id.textViewUpdateQuantity);
			addMoreToPlaceOrderText = (TextView)findViewById(R.id.textViewAddMoreToPlaceOrder);

			couponCodeEditText = (EditText) findViewById(R.id.editTextCouponCode);
			voucherCodeEditText = (EditText)findViewById(R.id.editTextVoucherCode);
			updateQuantityEditText = (EditText)findViewById(R.id.editTextUpdateQuantity);
			giftWrapMessageEditText = (EditText)findViewById(R.id.editTextGiftWrap);

			couponViewToggle = (ImageButton) findViewById(R.id.imageButtonCouponViewLessMore);
			voucherViewToggle = (ImageButton)findViewById(R.id.imageButtonVoucherViewLessMore);

			goToHomeButton = (Button) findViewById(R.id.buttonGoToHomePage);

			swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_view);
			swipeRefreshLayout.setOnRefreshListener(this);
			swipeRefreshLayout.setColorSchemeColors(Color.YELLOW, Color.RED,
					Color.BLUE, Color.MAGENTA);
			// A short pull is enough to fire onRefresh.
			swipeRefreshLayout.setDistanceToTriggerSync(20);
			swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
			swipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.LTGRAY);
			
			CommonMethods.setButtonBackgroundByTheme(appContext, continueToCheckoutButton);
            
			goToHomeButton.setTextColor(Color.parseColor("#"+AppPreferences.getButtonTextColor(appContext)));
			continueToCheckoutButton.setTextColor(Color.parseColor("#"+AppPreferences.getButtonTextColor(appContext)));
			
			CommonMethods.animateFadeIn(continueToCheckoutButton);
            CommonMethods.animateFadeIn(applyCouponButton);
			CommonMethods.animateFadeIn(removeCouponButton);
			CommonMethods.animateFadeIn(applyVoucherButton);
			CommonMethods.animateFadeIn(updateQuantityButton);
			CommonMethods.animateFadeIn(continueShoppingButton);
			
			// Depends on every view above already being bound.
			applyFontsToViews();
			
			// Setup bottom navigation bar with selected item indicator
	         CommonMethods.setupBottomNavigation(ShoppingBagActivity.this,
	        		 (ViewGroup) findViewById(R.id.bottom_navigation_view_shopping_bag_activity), "Cart");

	         // Add bottom margin to content views to avoid overlap with bottom navigation bar
	         CommonMethods.addBottomPaddingToViews(
	        		 ShoppingBagActivity.this,
	        		 R.id.bottom_navigation_view_shopping_bag_activity,
	        		 new int[]{R.id.relativeLayoutAboveBottomNavigationViewContainer}
	         );
			
			applyVoucherHeadingText.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_apply_voucher));
			voucherCodeEditText.setHint(CommonMethods.getLocalizedString(appContext, R.string.app_text_entry_voucher_code));
			applyVoucherButton.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_apply));
			giftWrapMessageEditText.setHint(CommonMethods.getLocalizedString(appContext, R.string.app_text_entry_message));
			delayShippingHeadingText.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_available_first));
			updateQuantityText.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_update_quantity));
			updateQuantityEditText.setHint(CommonMethods.getLocalizedString(appContext, R.string.app_text_enter_quantity));
			updateQuantityButton.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_apply));
			emptyCartText.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_empty_cart));
			goToHomeButton.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_goto_home));
			continueShoppingButton.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_continue_shopping));
			continueToCheckoutButton.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_continue_checkout));
			addMoreToPlaceOrderText.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_add_more_in_cart));
			applyCouponHeadingText.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_apply_coupon));
			applyCouponButton.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_apply));
			

			// SET GUEST AUTHENTICATION TO FALSE
			AppPreferences.setIsLoginGuest(appContext, false);
			// Every visit to the bag resets the guest checkout flags, and a user who is not logged
			// in has the stored email cleared.
			globalState.setGuestCheckout(false);

			if (!globalState.isLoggedIn())
			{
				globalState.setUserEmail("");
			}

			// Cart sections start hidden. handleCartDetailsResponse reveals them only when a reply
			// contains products.
			applyCouponCard.setVisibility(View.GONE);
		    applyVoucherCard.setVisibility(View.GONE);
			productInfoScrollView.setVisibility(View.GONE);
			checkoutButtonLayout.setVisibility(View.GONE);
			
			
			// For example, a store URL "S", the endpoint constant "E" and a default locale "L"
			// give "SEL". Plain concatenation means any separators must already be part of these
			// values.
			cartUrl = AppPreferences.getViewStoreURL(appContext) + cartUrl+ CommonMethods.getDefaultLocale(appContext);
			
			// A reorder replaces the normal cart load. Both replies go through
			// handleCartDetailsResponse.
			if(!orderId.trim().isEmpty()){
			    loadReorderDetails(orderId);
			}else{
			    showShoppingCartDetails();
			}

		} else
		{
			CommonMethods.openNoInternet(ShoppingBagActivity.this);
		}

	}
	
	// Load the cart details for re-ordering an order
	   private void loadReorderDetails(String orderId)
	    {
	        
	        
	        // Sends the same parameters as showShoppingCartDetails plus order_id, to the reorder
	        // endpoint. The reply is rendered like a normal cart load, and a failure shows the
	        // empty cart.
	        HashMap<String, String> params = new HashMap<String, String>();
	        
	        params.put("cart_products", buildCartProductsJson("", ""));
	        params.put("session_data", globalState.getAuthToken());
	        params.put("pp_shippings", buildPpShippingsJson());
	        params.put("order_id", orderId);
	        
	        NetworkModel NetworkModel = new NetworkModel(getApplicationContext())
	                .setActivity(this).setContext(getApplicationContext())
	                .setURL(AppConstants.endpointReorder)
	                .setMessage("ShoppingBagActivity.java - showShoppingCartDetails - Re-order product details")
	                .setHeaderParams(null).setParams(params)
	                .setVolleyCallback(new VolleyCallback(){
	                    @Override
	                    public void onResponseReceived(String response) {
	                        handleCartDetailsResponse(response.toString());
	                    }

	                    @Override
	                    public void onRequestFailure(String message)
	                    {
	                        hideProgressDialog();
	                        swipeRefreshLayout.setRefreshing(false);
	                        showEmptyCart();

	                    }
	                
	                });

	        NetworkManager.getInstance(appContext).sendRequest(NetworkModel);

	    }
	
	// Build the pp_shippings json from the chosen shipping option of each product
	final String buildPpShippingsJson()
	{
		// Worked case: choices {"12":"3"} give [{"product_id":"12","shipping_id":"3"}]. HashMap
		// order is unspecified, so with several entries their order in the array can differ
		// between calls.
		HashMap<String, String> shippingChoices = globalState
				.getShippingChoices();

		JSONArray array = new JSONArray();
		JSONArray emptyArray = new JSONArray();

		// Only a null map returns here. An empty map passes through the loop and also yields "[]".
		if (shippingChoices == null || shippingChoices.size() < 0)
		{
			return emptyArray.toString();
		}

		for (Map.Entry<String, String> entry : shippingChoices.entrySet())
		{
			String key = entry.getKey();
			String shippingOption = entry.getValue();
			JSONObject obj = new JSONObject();

			try
			{
				obj.put("product_id", key);
				obj.put("shipping_id", shippingOption);
				array.put(obj);
			} catch (JSONException e)
			{
				// A JSONException on any entry discards all entries built so far and returns "[]".
				return emptyArray.toString();

			}

		}

		return array.toString();

	}
	
	// Build shopping cart product json with product quantity
	final String buildCartProductsWithQuantity(String quantity)
	{
		String URL = "";
		JSONObject cartProducts = new JSONObject();
		JSONArray cartProductsArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();

		try
		{
            // Which key carries selectedProductId depends on how AppConstants.platformPrestashop
            // compares with the two backend constants. One match gives product_id, the other gives
            // cart_id, both matching gives both keys, and no match gives neither.
            if(AppConstants.platformPrestashop.equalsIgnoreCase(AppConstants.backendPrestashop)){
                jsonObject.put("product_id", selectedProductId);
            }
            
            if(AppConstants.platformPrestashop.equalsIgnoreCase(AppConstants.platformMagento)){
                jsonObject.put("cart_id", selectedProductId);
            }
			
			// Example: quantity "3" with attribute id "45" and an empty customization id gives
			// {"cart_products":[{…,"quantity":"3","id_product_attribute":"45","id_customization_field":""}]}.
			// All values are sent as strings.
			jsonObject.put("quantity", quantity);
			jsonObject.put("id_product_attribute", productAttributeId);
			jsonObject.put("id_customization_field", customizationFieldId);
			cartProductsArray.put(jsonObject);

			cartProducts.put("cart_products", cartProductsArray);
			URL = cartProducts.toString();

		} catch (Exception e)
		{
			Toast.makeText(
					appContext,
					CommonMethods.getLocalizedString(appContext, R.string.app_text_text_exception)
							+ " " + e.getMessage(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}

		// Returns an empty string when building fails, after a long toast.
		return URL;

	}
	
	// To hide android keyboard
	final void hideKeyboard()
	{
		// A focused view is needed to get a window token; with nothing focused, no keyboard is
		// hidden.
		View view = getCurrentFocus();
		if (view != null)
		{
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Only keeps the menu for the badge updates. Nothing is inflated here, and returning true
		// lets the menu be displayed.
		optionsMenu = menu;
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection
		int id = item.getItemId();
		
		// Until the first cart reply arrives, the up button falls through to the default handling.
		// Afterwards the badges are refreshed here and again inside onBackPressed.
		if (cartLoaded){
		    if (id == android.R.id.home){
		        if (optionsMenu != null)
		        {
		            CommonMethods.setupCartWishlistBadges(appContext, optionsMenu,
		                    ShoppingBagActivity.this);
		            
		        }

		        onBackPressed();

		        return true;
		    }
		
		}
		
		
		return super.onOptionsItemSelected(item);
	}
	
	
	

	// Set the listener for continue checkout button
	public void setContinueCheckoutListener(){
		
		continueToCheckoutButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				 // Clicks while offline do nothing.
				 if(CommonMethods.isNetworkConnected(appContext)){
					 // The dialog opens before the gift wrap check, so the delegated path also
					 // starts with it showing.
					 showProgressDialog();

					 // A gift message is saved first; its reply then continues the checkout.
					 if (giftWrapCard.getVisibility() == View.VISIBLE && giftWrapCheckBox.isChecked()
							 && !giftWrapMessageEditText.getText().toString().trim().isEmpty()) {
						 new CheckoutClickListener(ShoppingBagActivity.this).onClick(v);
						 return;
					 }
                      
                     // The checkout request posts an empty product list plus the shipping choices.
                     // Its reply goes to handleCheckoutResponse.
                     String cartProducts =  buildCartProductsJson("", "");
                     
                     HashMap<String, String> params = new HashMap<String, String>();
                     params.put("session_data", globalState.getAuthToken());
                     params.put("cart_products", cartProducts);
                     params.put("pp_shippings", buildPpShippingsJson());
                     
                     NetworkModel NetworkModel = new NetworkModel(appContext)
                             .setContext(appContext).setURL(AppConstants.endpointCheckout)
                             .setMessage("ShoppingBagActivity.java - setContinueCheckoutListener - To Checkout")
                             .setHeaderParams(null)     
                             .setParams(params)
                             .setVolleyCallback(new VolleyCallback(){
                                 @Override
                                 public void onResponseReceived(String response){
                                    handleCheckoutResponse(response);
									}

                                 @Override
                                 public void onRequestFailure(String message){
                                     hideProgressDialog();
                                    }
                        });

                    NetworkManager.getInstance(appContext).sendRequest(NetworkModel);

				 }
				}
			});
		
	}

	/**
	 * Prefills the quantity field and saves the three ids that the update button sends. The panel
	 * slides in with the bottom_up animation.
	 */
	public void showUpdateQuantityPanel(String quantity, String productId, String productAttId, String customizationField){

		updateQuantityEditText.setText(quantity);
		selectedProductId = productId;
		productAttributeId = productAttId;
		customizationFieldId = customizationField;
		
		updateQuantityLayout.setVisibility(View.VISIBLE);

		Animation bottomUp = AnimationUtils.loadAnimation(appContext, R.anim.bottom_up);
		updateQuantityLayout.startAnimation(bottomUp);
		bottomUp.setDuration(AppConstants.imageSizeLarge);

	
		
	}

	// Parse the cart response and load the cart items, totals and cart options
	public boolean parseCartResponse(String response)
	{

		try
		{
			// Reset first so the flag reflects only the cart being parsed.
			outOfStock = false;
			
			// Example: a name "A &amp; B" becomes "A & B", and &quot; becomes an escaped quote, so
			// it stays valid inside a JSON string value.
			response = response.replace("&quot;", "\\\"");
			response = response.replaceAll("&amp;", "&");
			
			JSONObject jsonObject = new JSONObject(response);
			Gson gson = new Gson();
			// Gson maps the whole reply onto Main_Cart. Any field the reply lacks keeps whatever
			// default Main_Cart gives it.
			Main_Cart cart = gson.fromJson(jsonObject.toString(), Main_Cart.class);

			// Old fragments are cleared before the product count is checked, so an empty reply
			// also removes previously shown items.
			clearCartFragments();

			if (cart.getProducts().length > 0)
			{
				Products products[] = cart.getProducts();
				int k = 0;

				for (Products products2 : products)
				{
					
					// Example: product 12, attribute 0, gift flag "0" and at least one
					// customizable item give "cartProductfragment_12_0_0_1". Two lines with
					// identical values would share a tag.
					String fragmentTag = "cartProductfragment_"
							+ products2.getProduct_id() +"_"+products2.getId_product_attribute() +"_"+products2.getIs_gift_product() + "_"
							+ (products2.getCustomizable_items().length > 0? "1":"0");
					addProductFragment(products2, fragmentTag);

					if (k == 0)
					{
						firstProductFragmentTag = fragmentTag;
					}

					k++;

					// Boolean.FALSE.equals treats a null stock value as in stock.
					if (Boolean.FALSE.equals(products2.getStock()))
					{
						outOfStock = true;
					}
					
				}

				// Cart totals and vouchers
				addCartTotalFragment(cart.getTotal(), cart.getVouchers());

				// Gift wrap option
				
				if (cart.getGift_wrapping() != null && cart.getGift_wrapping().getAvailable().equalsIgnoreCase("1"))
				{
					// The card appears only when gift wrapping is available with value "1". A
					// blank cost text leaves the heading's previous text unchanged.
					giftWrapCard.setVisibility(View.VISIBLE);
					
					if (cart.getGift_wrapping().getCost_text() != null && !cart.getGift_wrapping().getCost_text().trim().isEmpty())
					{
						giftWrapHeadingText.setText(CommonMethods
								.getLocalizedString(appContext, R.string.app_text_gift) + "  " + cart.getGift_wrapping().getCost_text().trim());
					}

					if (cart.getGift_wrapping().getApplied().equalsIgnoreCase("1"))
					{
						// The checkbox and message are taken from the server's applied flag. The
						// applied message overwrites whatever the user typed; a blank one empties
						// the field.
						giftWrapCheckBox.setChecked(true);
						
						if (!cart.getGift_wrapping().getMessage().trim().isEmpty())
						{
							giftWrapMessageEditText.setText(cart.getGift_wrapping().getMessage().trim());
						} else
						{
							giftWrapMessageEditText.setText("");
						}

					} else
					{
						giftWrapCheckBox.setChecked(false);
					}
					
					

				} else
				{
					giftWrapCard.setVisibility(View.GONE);
				}

				// Delayed shipping option

				if (cart.getDelay_shipping() != null && cart.getDelay_shipping().getAvailable().equalsIgnoreCase("1"))
				{
					
					delayShippingCard.setVisibility(View.VISIBLE);
				
					if (cart.getDelay_shipping().getApplied().equalsIgnoreCase("1"))
					{
						// Delay shipping follows the same rule: available "1" shows the card, and
						// applied "1" checks the box.
						delayShippingCheckBox.setChecked(true);

					} else
					{
						delayShippingCheckBox.setChecked(false);
					}
					
				
				} else
				{
					delayShippingCard.setVisibility(View.GONE);
				}

                // Voucher option
				if (cart.getVoucher_allowed().equalsIgnoreCase("1"))
				{
					
					// The voucher card shows only when voucher_allowed is "1". Vouchers already
					// applied are rendered from voucher_html as HTML, and a blank value leaves the
					// previous text in place.
					applyVoucherCard.setVisibility(View.VISIBLE);
					if (cart.getVoucher_html() != null && !cart.getVoucher_html().trim().isEmpty())
					{
						appliedVouchersText.setText(Html.fromHtml(cart.getVoucher_html().trim()));
					
					}
					

				} else
				{

					appliedVouchersText.setText("");
					applyVoucherCard.setVisibility(View.GONE);

				}
				
				
				
				
				// Handle Minimum Purchase Message
				if (!cart.getMinimum_purchase_message().trim().isEmpty())
				{
					// A non-blank minimum purchase message replaces the checkout label and
					// disables the button. The else branch restores the themed background and
					// label, so the button follows each reload.
					continueToCheckoutButton
							.setBackgroundResource(R.drawable.disable_button_shape);
					continueToCheckoutButton.setText(cart
							.getMinimum_purchase_message().trim());
					continueToCheckoutButton.setEnabled(false);
				} else
				{
					CommonMethods.setButtonBackgroundByTheme(appContext, continueToCheckoutButton);
					continueToCheckoutButton.setText(CommonMethods
							.getLocalizedString(appContext, R.string.app_text_continue_checkout));
					continueToCheckoutButton.setEnabled(true);
				}

				if (cart.getGuest_checkout_enabled() != null)
				{
					// The guest checkout preference follows the reply, and falls back to "0" when
					// the value is absent.
					AppPreferences.setGuestCheckoutAllowed(appContext, cart.getGuest_checkout_enabled().trim());
				} else
				{
					AppPreferences.setGuestCheckoutAllowed(appContext, "0");
				}
				
				return true;
				
			} else
			{
				
				// False here leads the caller to show the empty-cart layout.
				return false;

			}
			
		} catch (JSONException e)
		{
			CommonMethods.handleException(ShoppingBagActivity.this, e);
			
			return false;

		} catch (Exception e){
			 CommonMethods.handleException(ShoppingBagActivity.this, e);
			 return false;
		}
		

	}

   
	// show error
	public void showErrorDialog(String message){
		
		MaterialDialog.Builder builder = new MaterialDialog.Builder(
				ShoppingBagActivity.this);
		 
		  // The stored font path has its "fonts/" prefix removed and is used for both typeface
		  // slots of the dialog.
		  builder.typeface(AppPreferences.getFontType(appContext).replace("fonts/", ""),
		    AppPreferences.getFontType(appContext).replace("fonts/", ""));
		   

		  builder.title(CommonMethods.getLocalizedString(appContext, R.string.app_text_msg_failure));
		  builder.titleColorRes(R.color.gplus_color_2);
		  builder.content(message);
		  builder.contentColorRes(R.color.dark_black);
		  builder.positiveText(CommonMethods.getLocalizedString(appContext, R.string.app_text_text_okay));
		  builder.positiveColorRes(R.color.white);
		  
		  builder.show();
		  
		
	}
	
	// show Alert message Success
		@SuppressWarnings("deprecation")
		public void showSuccessDialog(String message){

			  // Built the same way as showErrorDialog but with the success title and colour, and
			  // without a custom button colour.
			  MaterialDialog.Builder builder = new MaterialDialog.Builder(
					  ShoppingBagActivity.this);

			  builder.typeface(AppPreferences.getFontType(appContext).replace("fonts/", ""),
			    AppPreferences.getFontType(appContext).replace("fonts/", ""));
			  

			  builder.title(CommonMethods.getLocalizedString(appContext, R.string.app_text_msg_success));
			  builder.titleColorRes(R.color.intro_social_color);
			  builder.content(message);
			  builder.contentColorRes(R.color.dark_black);
			  builder.positiveText(CommonMethods.getLocalizedString(appContext, R.string.app_text_text_okay));
			  
			  builder.show();
			  
			
			
		}

		// method to show progress dialog
		public void showProgressDialog(){
			
			MaterialDialog.Builder builder = new MaterialDialog.Builder(
					ShoppingBagActivity.this);
			  
			  builder.typeface(AppPreferences.getFontType(appContext).replace("fonts/", ""),
			    AppPreferences.getFontType(appContext).replace("fonts/", ""));
			  
			  builder.title(CommonMethods.getLocalizedString(appContext, R.string.app_text_wait));
			  builder.content(CommonMethods.getLocalizedString(appContext, R.string.app_text_loading));
			  builder.progress(true, 0);

			  // The previous dialog is dismissed before its reference is replaced. Otherwise
			  // repeated calls would leave a dialog that hideProgressDialog could no longer reach.
			  if (progressDialog != null)
			  {
				  progressDialog.dismiss();
			  }
			  progressDialog = builder.build();
			  progressDialog.show();
			
		}
		
		// method to hide progress dialog
		public void hideProgressDialog(){

			// The reference is kept after dismissing, so later calls just dismiss an already
			// closed dialog.
			if (progressDialog != null)
			{
				progressDialog.dismiss();
			}

		}

		// Hide the sliding panel to update quantity
		public void hideUpdatePanel(){
			// The panel is hidden at once and the bottom_down animation then plays on it.
			hideKeyboard();

			updateQuantityLayout.setVisibility(View.GONE);

			Animation bottomDown = AnimationUtils.loadAnimation(appContext, R.anim.bottom_down);
			updateQuantityLayout.startAnimation(bottomDown);
			bottomDown.setDuration(AppConstants.imageSizeLarge);

		}
		
		// Show the tutorial for cart screen
		public void showCartTutorial(){
			
			// Steps are added only for targets that exist: the first item's menu icon and image,
			// then the coupon heading, the voucher heading and the checkout button. Call this only
			// after a cart render has committed its fragments, or the item steps are skipped.
			ShowcaseConfig config = new ShowcaseConfig();
			config.setDelay(AppConstants.imageSizeSmall);

			ShowcaseSequence sequence = new ShowcaseSequence(this, AppConstants.screenShoppingCartAct);
			sequence.setConfig(config);

			
			Fragment productFragment = getSupportFragmentManager().findFragmentByTag(firstProductFragmentTag);
			if (null != productFragment)
			{
			    
			    CartItemFragment myFragment = (CartItemFragment)productFragment; 
			    if(null != myFragment.menuIcon)
			    {
			        sequence.addSequenceItem(myFragment.menuIcon, CommonMethods.getLocalizedString(appContext, R.string.app_text_msg_update_quantity), CommonMethods.getLocalizedString(appContext, R.string.app_text_text_next));
			    }
			    
			    
			    if(null != myFragment.productImage)
                {
			        sequence.addSequenceItem(myFragment.productImage, CommonMethods.getLocalizedString(appContext, R.string.app_text_msg_view_details), CommonMethods.getLocalizedString(appContext, R.string.app_text_text_next));
                }
			 
			}
			

			if(couponHeadingPanel != null)
			{
			    // The coupon heading is scrolled into view before its step is added.
			    productInfoScrollView.scrollTo(0, couponHeadingPanel.getTop());
			    
			    ShowcaseBuilder builderGiftWrap = new ShowcaseBuilder(this);
			    builderGiftWrap.setTarget(couponHeadingPanel);	
			    builderGiftWrap.setDismissText(CommonMethods.getLocalizedString(appContext, R.string.app_text_text_next));
			    builderGiftWrap.setContentText(CommonMethods.getLocalizedString(appContext, R.string.app_text_msg_apply_voucher));
			    builderGiftWrap.setDismissOnTouch(true);
			    sequence.addShowcaseView(builderGiftWrap.build());
			}
			
			
			if(voucherHeadingPanel != null)
			{
			    ShowcaseBuilder builderGiftWrap = new ShowcaseBuilder(this);
                builderGiftWrap.setTarget(voucherHeadingPanel);
                builderGiftWrap.setDismissText(CommonMethods.getLocalizedString(appContext, R.string.app_text_text_next));
                builderGiftWrap.setContentText(CommonMethods.getLocalizedString(appContext, R.string.app_text_msg_apply_voucher));
                builderGiftWrap.setDismissOnTouch(true);
                sequence.addShowcaseView(builderGiftWrap.build());
			    
				
			}
			
			if(continueToCheckoutButton != null)
			{
			    ShowcaseBuilder builderGiftWrap = new ShowcaseBuilder(this);
                builderGiftWrap.setTarget(continueToCheckoutButton);
                
                builderGiftWrap.setDismissText(CommonMethods.getLocalizedString(appContext, R.string.app_text_text_okay));
                builderGiftWrap.setContentText(CommonMethods.getLocalizedString(appContext, R.string.app_text_msg_checkout_products));
                builderGiftWrap.setDismissOnTouch(true);
                sequence.addShowcaseView(builderGiftWrap.build());
                
			    
			 
			}
			
			sequence.start();
			
			
		}
        
        // show empty cart to user 
		public void showEmptyCart(){
	        
	        // Both stored coupon and voucher are cleared, so no applied code outlives an empty
	        // cart.
	        globalState.setAppliedVoucher("");
            globalState.setAppliedCouponCode("");
			productInfoScrollView.setVisibility(View.GONE);
			applyCouponCard.setVisibility(View.GONE);
			applyVoucherCard.setVisibility(View.GONE);
			checkoutButtonLayout.setVisibility(View.GONE);
			emptyCartLayout.setVisibility(View.VISIBLE);
			
		}
		
		/**
		 * Called when a swipe gesture triggers a refresh.
		 */
		@Override
		public void onRefresh()
		{
			// After 500 ms the spinner is stopped here and the cart is reloaded.
			// handleCartDetailsResponse also checks the spinner in case one is still showing.
			swipeRefreshLayout.postDelayed(new Runnable()
			{

				@Override
				public void run()
				{

					swipeRefreshLayout.setRefreshing(false);
					if (cartUrl != null && !cartUrl.isEmpty())
					{
						showShoppingCartDetails();
					}

				}
			}, 500);

		}
		
		 @Override
	        protected void onResume() {
	            super.onResume();
	            // The saved locale is applied again on every resume, not only at creation.
	            CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));
	        }


		@Override
		public void onStart() {
			super.onStart();
		}
	

}
