/*
 * Shows category tiles in a list, drawing each null entry as a "show all" tile, and sends every
 * tap through an interstitial ad before the next screen opens. A tap builds an Intent and passes
 * it to showInterstitial. If an AdMob ad is already loaded, it is shown and the Intent starts when
 * the ad closes. If not, reloadInterstitial either starts a load whose listener shows the ad, or
 * opens the screen at once when a load is already running. A failed AdMob load passes the Intent
 * to showFacebookInterstitial, which starts it on dismissal or error. All taps share one AdMob ad
 * object, so each tap replaces the listener of the tap before it.
 */
package com.sollador.video_status.hd.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.GraphRequest;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.squareup.picasso.Picasso;
import com.sollador.video_status.hd.R;
import com.sollador.video_status.hd.model.Category;
import com.sollador.video_status.hd.ui.Activities.AllCategoryActivity;
import com.sollador.video_status.hd.ui.Activities.CategoryActivity;

import java.util.ArrayList;
import java.util.List;

public class AllCategoryVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One AdMob interstitial is kept for the adapter's lifetime. Its listener is swapped on each
     * tap, so only the latest tap's Intent waits on it.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * The Facebook interstitial stays null until the first AdMob load failure, when
     * showFacebookInterstitial creates it.
     */
    private InterstitialAd interstitialAd;
    /**
     * The constructor replaces this with the caller's list itself. Null entries placed in that
     * list become show-all tiles.
     */
    private List<Category> categoryList = new ArrayList<>();
    private Activity activity;

    public AllCategoryVideoAdapter(List<Category> categoryList, Activity activity) {
        this.categoryList = categoryList;
        this.activity = activity;
        // Loading starts at construction, so an ad may already be loaded by the time of the first
        // tap.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(activity.getString(R.string.ad_unit_id_interstitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The holder stays null for any view type other than 1 or 2, but getItemViewType only ever
        // returns those two.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                // The row is inflated with no parent, so layout_ attributes on the row's root
                // element are not applied.
                View item = inflater.inflate(R.layout.item_category, null);
                holder = new CategoryHolder(item);

                break;
            case 2:
                View show_all_item_home = inflater.inflate(R.layout.item_category_all, null);
                holder = new AllHolder(show_all_item_home);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the placeholder for the show-all tile. For example, the list [A, B,
        // null] gives types 1, 1, 2.
        if (categoryList.get(position) == null) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is worked out again from the list, so the cast below matches the holder that
        // onCreateViewHolder built for this position.
        switch (getItemViewType(position)) {
            case 1:
                final CategoryHolder categoryHolder = (CategoryHolder) holder;
                categoryHolder.text_view_item_category.setText(categoryList.get(position).getTitle());
                // Picasso shows the placeholder drawable while the image loads and if it fails.
                Picasso.with(activity.getApplicationContext()).
                        load(categoryList.get(position).getImage())
                        .error(R.drawable.placeholder)
                        .placeholder(R.drawable.placeholder)
                        .into(categoryHolder.image_view_item_category);
                // The title and the image open the same category screen. The "id" and "title"
                // extras are read from the entry at this bound position when the tap happens.
                categoryHolder.text_view_item_category.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(activity.getApplicationContext(), CategoryActivity.class);
                        i.putExtra("id", categoryList.get(position).getId());
                        i.putExtra("title", categoryList.get(position).getTitle());
                        showInterstitial(i);
                    }
                });
                categoryHolder.image_view_item_category.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(activity.getApplicationContext(), CategoryActivity.class);
                        i.putExtra("id", categoryList.get(position).getId());
                        i.putExtra("title", categoryList.get(position).getTitle());
                        showInterstitial(i);
                    }
                });

                break;
            case 2:
                AllHolder allHolder = (AllHolder) holder;
                // The show-all tile opens the full category screen with no extras.
                allHolder.relative_layout_show_all_categories_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(activity.getApplicationContext(), AllCategoryActivity.class);
                        showInterstitial(i);
                    }
                });
                break;
        }
    }

    private void showInterstitial(final Intent intent) {

        // Setting the listener here ties the shared ad to this tap's Intent and drops any listener
        // from an earlier tap.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // This tap is served: the reload below reports to no one.
                mInterstitialAd.setAdListener(new AdListener() {
                });
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                // The screen opens only after the ad closes, so the ad comes before the next
                // screen.
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.enter, R.anim.exit);

            }

            @Override
            public void onAdFailedToLoad(int i) {
                // On an AdMob failure the tap moves to the Facebook ad, whose callbacks still
                // start the Intent.
                showFacebookInterstitial(intent);

            }

            @Override
            public void onAdLoaded() {
                // A load that this tap started: the ad shows, and its close opens the screen.
                mInterstitialAd.show();
            }
        });
        // If an ad is loaded, it is shown now and onAdClosed opens the screen. Otherwise
        // reloadInterstitial chooses between waiting on a new load and opening the screen at once.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            reloadInterstitial(intent);
        }

    }

    /**
     * Reached only when the AdMob ad is not loaded. If no load is running, this starts one and
     * opens nothing yet. If that load fails, onAdFailedToLoad and showFacebookInterstitial still
     * start the intent.
     */
    private void reloadInterstitial(Intent intent) {
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);

        } else {
            // A load is already running, so the user is not kept waiting on it.
            // Its result no longer reaches this tap.
            mInterstitialAd.setAdListener(new AdListener() {
            });
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.enter, R.anim.exit);

        }

    }

    /**
     * Builds a new Facebook interstitial on every call, destroying the one before. Both dismissal
     * and error start i, so the tap is not lost when this ad is unavailable.
     */
    private void showFacebookInterstitial(final Intent i) {
        // The previous Facebook ad is destroyed before the field is replaced, so at most one is
        // held at a time.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(activity, activity.getString(R.string.FACEBOOK_ADS_INTERSTIAL_ID));
        interstitialAd.setAdListener(new InterstitialAdListener() {


            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(GraphRequest.TAG, "Interstitial ad displayed.");

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(GraphRequest.TAG, "Interstitial ad dismissed.");
                activity.startActivity(i);
                activity.overridePendingTransition(R.anim.enter, R.anim.exit);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(GraphRequest.TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                activity.startActivity(i);
                activity.overridePendingTransition(R.anim.enter, R.anim.exit);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(GraphRequest.TAG, "Interstitial ad is loaded and ready to be displayed!");
                // The ad is shown as soon as it loads. The Intent starts from
                // onInterstitialDismissed, not from here.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(GraphRequest.TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(GraphRequest.TAG, "Interstitial ad impression logged!");
            }
        });
        interstitialAd.loadAd();
    }


    @Override
    public int getItemCount() {
        // Null placeholder entries are counted too, so the show-all tile takes a full row
        // position.
        return categoryList.size();
    }

    /**
     * Holder for type 1 rows. Its views are found once here and reused on every bind.
     */
    public static class CategoryHolder extends RecyclerView.ViewHolder {

        private ImageView image_view_item_category;
        private TextView text_view_item_category;

        public CategoryHolder(View itemView) {
            super(itemView);
            text_view_item_category = itemView.findViewById(R.id.text_view_item_category);
            image_view_item_category = itemView.findViewById(R.id.image_view_item_category);

        }
    }

    /**
     * Holder for the show-all tile (type 2). It is non-static, unlike CategoryHolder, so each
     * instance keeps a reference to the adapter.
     */
    private class AllHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout relative_layout_show_all_categories_all;

        public AllHolder(View itemView) {
            super(itemView);
            relative_layout_show_all_categories_all = itemView.findViewById(R.id.relative_layout_show_all_categories_all);
        }
    }
}
