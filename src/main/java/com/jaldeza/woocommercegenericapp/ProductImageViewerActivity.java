/*
 * Full-screen gallery for a list of product image URLs passed in the intent, with a swipeable
 * pager above a horizontal strip of thumbnails. The pager adapter loads each page with Picasso.
 * Its scroll callback keeps the thumbnail matching the current page highlighted and scrolled to
 * the centre of the screen. Tapping a thumbnail goes through ThumbnailClickListener, which moves
 * the pager the other way. Both paths share imageUrls, thumbnailLayout, thumbnailScroll and
 * viewPager, so thumbnail index i always corresponds to pager page i.
 */
package com.jaldeza.woocommercegenericapp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.HackyViewPager;
import com.vipspar.androidapp.R;

import java.util.ArrayList;

public class ProductImageViewerActivity extends Activity
{
    /**
     * These fields are package-visible because ThumbnailClickListener and
     * ProductImageCloseListener read and change them directly.
     */
    Context appContext;
    /**
     * Starts empty so the adapter reports zero pages when the intent carries no image list.
     */
    ArrayList<String> imageUrls = new ArrayList<String>();
    Button closeButton;
    HackyViewPager viewPager;
    ImagePagerAdapter pagerAdapter;
    LinearLayout thumbnailLayout;
    HorizontalScrollView thumbnailScroll;
    /**
     * Set by ThumbnailClickListener to the tapped thumbnail's index; the pager's own page changes
     * do not update it.
     */
    int currentIndex = 0;

    /**
     * Acts both as the pager's adapter and as its page-change listener; setupPager registers it in
     * both roles.
     */
    class ImagePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener
    {
        Context context;
        LayoutInflater inflater;

        public ImagePagerAdapter(Context context)
        {
            this.context = context;
            inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // The cast requires every page object to be a LinearLayout, which holds only if the
            // item layout's root is one; isViewFromObject relies on the same cast.
            container.removeView((LinearLayout) object);
        }

        @Override
        public int getCount()
        {
            return imageUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position)
        {
            // Inflated with attachToParent false and then added by hand, because instantiateItem
            // must add the view to the container itself and return it as the page key.
            View itemview = inflater.inflate(R.layout.product_image_view_pager_item, container, false);
            ImageView productImageView = itemview.findViewById(R.id.imageView);
            Picasso.with(appContext)
                   .load(imageUrls.get(position))
                   .placeholder(R.drawable.placeholder)
                   .error(R.drawable.error)
                   .tag(appContext)
                   .into(productImageView);
            container.addView(itemview);
            return itemview;
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == ((LinearLayout) object);
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
            // Runs on every scroll frame, not only once a page settles, so the highlight and strip
            // position follow the pager during a swipe; onPageSelected does nothing.
            updateThumbnailHighlight();
        }

        @Override
        public void onPageSelected(int position)
        {
        }
    }

    /**
     * Adds one padded wrapper per URL, in list order, to the horizontal layout. The child order
     * therefore matches the pager positions that updateThumbnailHighlight and
     * ThumbnailClickListener compare against.
     */
    private void buildThumbnails()
    {
        thumbnailScroll = findViewById(R.id.horizontalScrollView);
        thumbnailLayout = findViewById(R.id.linearLayoutHorizontallScrollView);
        for(String imgUrl : imageUrls)
        {
            LinearLayout relativeLayout = new LinearLayout(appContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            relativeLayout.setPadding(2, 2, 2, 2);
            relativeLayout.setLayoutParams(layoutParams);
            relativeLayout.setOrientation(LinearLayout.VERTICAL);

            final float scale = getResources().getDisplayMetrics().density;
            // Converts 80dp to pixels, rounding to the nearest pixel with +0.5. On a density of
            // 2.0 the box is (int)(160.5) = 160px and the padding (int)(10.5) = 10px.
            int boxSize = (int) (80 * scale + 0.5f);
            int boxPadding = (int) (5 * scale + 0.5f);
            ImageView imageView = new ImageView(appContext);
            ViewGroup.LayoutParams layoutParams2 = new ViewGroup.LayoutParams(boxSize, boxSize);
            imageView.setLayoutParams(layoutParams2);
            imageView.setPadding(boxPadding, boxPadding, boxPadding, boxPadding);
            imageView.setBackgroundResource(R.color.white);
            Picasso.with(appContext)
                   .load(imgUrl)
                   .placeholder(R.drawable.placeholder)
                   .error(R.drawable.error)
                   .tag(appContext)
                   .into(imageView);
            // The listener keeps the wrapper and the URL so a tap can both centre the wrapper and
            // find the page by URL.
            relativeLayout.setOnClickListener(new ThumbnailClickListener(this, relativeLayout, imgUrl));
            relativeLayout.addView(imageView);
            thumbnailLayout.addView(relativeLayout);
        }
    }

    private void setupPager()
    {
        pagerAdapter = new ImagePagerAdapter(appContext);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pagerAdapter);
    }

    /**
     * Colours the thumbnail at the pager's current index with the theme colour and greys the rest.
     * It then scrolls the strip so that thumbnail is centred. With a 1080px wide screen and a
     * 170px thumbnail the offset is (1080-170)/2 = 455, so the strip scrolls to the thumbnail's
     * left edge minus 455.
     */
    private void updateThumbnailHighlight()
    {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int viewWidth = size.x;
        for(int i=0; i<thumbnailLayout.getChildCount(); i++)
        {
            View view = thumbnailLayout.getChildAt(i);
            if(viewPager.getCurrentItem() == i)
            {
                CommonMethods.setBackgroundColorByTheme(appContext, view);
                int paddingSize = (viewWidth - view.getWidth()) / 2;
                thumbnailScroll.scrollTo(view.getLeft() - paddingSize, view.getTop());
            }
            else
            {
                view.setBackgroundResource(R.color.gray_transparent1);
            }
        }
    }

    public void setupCloseButton()
    {
        // Requires closeButton to be assigned first; onCreate does the findViewById just before
        // this call.
        closeButton.setOnClickListener(new ProductImageCloseListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(this.getApplicationContext()));
        appContext = this.getApplicationContext();
        // Must run before setContentView, which is why it comes right after the locale and context
        // setup.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_product_image_viewer);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            // Replaces the empty default list only when the extra is present; the adapter and
            // thumbnails are built afterwards, so both see the final list.
            if(bundle.containsKey(AppConstants.extraProductImageViewerArray))
                imageUrls = bundle.getStringArrayList(AppConstants.extraProductImageViewerArray);
        }
        closeButton = findViewById(R.id.buttonClose);
        setupCloseButton();
        setupPager();
        // Thumbnails are built in the same onCreate call as the pager, so thumbnailLayout and
        // thumbnailScroll are set before any user swipe can reach updateThumbnailHighlight.
        buildThumbnails();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(this.getApplicationContext()));
    }
}
