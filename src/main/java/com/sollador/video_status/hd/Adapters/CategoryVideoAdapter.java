/*
 * Shows category tiles with status-style rows, drawing each null entry as a "show all" tile, and
 * puts an interstitial ad in front of every navigation. Each tap builds an Intent for
 * showInterstitial, which shows a loaded AdMob ad and starts the Intent in onAdClosed. When no ad
 * is loaded, reloadInterstitial either starts a load whose listener will show it, or opens the
 * screen at once if a load is already running. An AdMob load failure passes the Intent to
 * showFacebookInterstitial, which starts it on dismissal or error. The single AdMob object is
 * shared by every tap, so only the most recent tap's listener is live.
 */
package com.sollador.video_status.hd.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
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

public class CategoryVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A single AdMob interstitial is reused for every tap, and showInterstitial replaces its
     * listener each time.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Created on demand by showFacebookInterstitial after an AdMob failure. It stays null until
     * then.
     */
    private InterstitialAd interstitialAd;

    /**
     * The constructor overwrites this with the caller's list itself. A null entry there stands for
     * the show-all tile.
     */
    private List<Category> categoryList = new ArrayList<>();
    private Activity activity;

    public CategoryVideoAdapter(List<Category> categoryList, Activity activity) {
        this.categoryList = categoryList;
        this.activity = activity;
        // Loading begins here so that an ad may be ready by the first tap.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(activity.getString(R.string.ad_unit_id_interstitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // This holder remains null for view types other than 1 and 2, and getItemViewType returns
        // only those two.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                // Inflated without a parent, so the layout_ attributes of the row's root are not
                // applied.
                View item = inflater.inflate(R.layout.item_category_status, null);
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Switching on getItemViewType keeps each cast in step with the holder type created for
        // this position.
        switch (getItemViewType(position)) {
            case 1:
                final CategoryHolder categoryHolder = (CategoryHolder) holder;
                categoryHolder.text_view_item_category_status.setText(categoryList.get(position).getTitle());
                // Picasso shows the placeholder both while loading and when the load fails.
                Picasso.with(activity.getApplicationContext()).
                        load(categoryList.get(position).getImage())
                        .error(R.drawable.placeholder)
                        .placeholder(R.drawable.placeholder)
                        .into(categoryHolder.image_view_item_category_status);
                // The title and the image both lead to the category screen. The "id" and "title"
                // extras come from the list entry at this position when the tap happens.
                categoryHolder.text_view_item_category_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(activity.getApplicationContext(), CategoryActivity.class);
                        i.putExtra("id", categoryList.get(position).getId());
                        i.putExtra("title", categoryList.get(position).getTitle());
                        showInterstitial(i);

                    }
                });

                categoryHolder.image_view_item_category_status.setOnClickListener(new View.OnClickListener() {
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
                // The show-all tile opens the full category list without extras.
                allHolder.relative_layout_show_all_categories_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(activity.getApplicationContext(), AllCategoryActivity.class);
                        showInterstitial(i);
                        activity.overridePendingTransition(R.anim.enter, R.anim.exit);

                    }
                });
                break;
        }
    }

    private void showInterstitial(final Intent intent) {

        // This listener binds the shared ad to this tap's Intent, replacing the listener from any
        // earlier tap.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // This tap is served: the reload below reports to no one.
                mInterstitialAd.setAdListener(new AdListener() {
                });
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                // The screen opens only once the ad has closed.
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.enter, R.anim.exit);

            }

            @Override
            public void onAdFailedToLoad(int i) {
                // When AdMob fails, the Facebook path still ends with the Intent being started.
                showFacebookInterstitial(intent);

            }

            @Override
            public void onAdLoaded() {
                // A load that this tap started: the ad shows, and its close opens the screen.
                mInterstitialAd.show();
            }
        });
        // With a loaded ad, show it now and let onAdClosed open the screen. Otherwise
        // reloadInterstitial decides whether to wait on a new load or open the screen straight
        // away.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            reloadInterstitial(intent);
        }

    }

    /**
     * Called only when no AdMob ad is loaded. If nothing is loading either, a new load starts and
     * the intent waits on the listener. If that load fails, showFacebookInterstitial still starts
     * the intent.
     */
    private void reloadInterstitial(Intent intent) {
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);

        } else {
            // An AdMob load is already under way, so navigation does not wait on it.
            // Its result no longer reaches this tap.
            mInterstitialAd.setAdListener(new AdListener() {
            });
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.enter, R.anim.exit);

        }

    }

    /**
     * Builds a fresh Facebook interstitial on every call, destroying the one before. Dismissal and
     * error both start i, so the user reaches the screen whether or not this ad appears.
     */
    private void showFacebookInterstitial(final Intent i) {
        // The old Facebook ad is destroyed before a new one replaces it, so only one is ever held.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(activity, activity.getString(R.string.FACEBOOK_ADS_INTERSTIAL_ID));
        Log.e(GraphRequest.TAG, "Interstitial ad displayed.");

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
                // The ad shows as soon as it loads. The Intent starts later, in
                // onInterstitialDismissed.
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
        // Null placeholder entries count as rows, which gives the show-all tile its own position.
        return categoryList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, the list [A, null] yields types 1 and 2, so the second row is the show-all
        // tile.
        if (categoryList.get(position) == null) {
            return 2;
        }
        return 1;
    }

    /**
     * Holder for type 1 rows, with its views looked up once and reused on each bind.
     */
    public static class CategoryHolder extends RecyclerView.ViewHolder {

        private CardView card_view_category_status;
        private ImageView image_view_item_category_status;
        private TextView text_view_item_category_status;

        public CategoryHolder(View itemView) {

            super(itemView);
            card_view_category_status = itemView.findViewById(R.id.card_view_category_status);
            text_view_item_category_status = itemView.findViewById(R.id.text_view_item_category_status);
            image_view_item_category_status = itemView.findViewById(R.id.image_view_item_category_status);
        }
    }

    /**
     * Holder for the show-all tile (type 2). Being an inner class, it holds a reference to the
     * adapter.
     */
    private class AllHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout relative_layout_show_all_categories_all;

        public AllHolder(View itemView) {
            super(itemView);
            relative_layout_show_all_categories_all = itemView.findViewById(R.id.relative_layout_show_all_categories_all);
        }
    }

}
