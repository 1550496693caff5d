/*
 * Shows an accessory icon in an ImageView that follows what the user types. The constructor maps
 * each accessory that has multi-resolution images to a URL chosen for the current screen, picks a
 * default accessory and shows it at once. updateDrawableForInput then switches the icon to
 * whichever accessory's pattern matches the input.
 */
package com.fenvevo.merchant.reader.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.serverdriven.model.Accessory;
import com.fenvevo.merchant.reader.util.BitmapUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import javax.inject.Inject;

/**
 * Helper to display the icon corresponding to the card type.
 */
@SuppressWarnings("WeakerAccess")
public class CardIconUpdater {
    private final List<Accessory> mAccessories;
    private final Context mContext;
    private final ImageView mImageView;

    //Map storing the accessory / icon url couple.
    private Map<Accessory, String> mAccessoryIcons;
    private Accessory mDefaultAccessory;

    @Inject
    public ImageLoader mImageLoader;

    public CardIconUpdater(Context mContext, ImageView imageView, List<Accessory> accessories) {
        // Injection has to come first, because populateIconView below may call
        // mImageLoader.displayImage.
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
        mAccessories = accessories;
        this.mContext = mContext;
        this.mImageView = imageView;
        populateIconView();
    }

    private void decodeDrawable() {
        mAccessoryIcons = new HashMap<>();
        for (Accessory accessory : mAccessories) {
            // Accessories without images never enter the map, so they can never be the default and
            // are never displayed.
            if (accessory.getImageMultiRes() != null) {
                mAccessoryIcons.put(accessory, getIconUrl(accessory.getImageMultiRes()));
                // Find in advance the default accessory to avoid multiple loops
                if (accessory.getRegex() == null) { //No regex means default accessory
                    // If several image-bearing accessories have no regex, the last one in the list
                    // becomes the default.
                    mDefaultAccessory = accessory;
                }
            }
        }
    }

    private void populateIconView() {
        decodeDrawable();
        setAccessoryIcon(mDefaultAccessory);
    }

    private void setAccessoryIcon(Accessory accessory) {
        if (accessory == null || !mAccessoryIcons.containsKey(accessory)) {
            return;
        }
        // The view is made visible even when the URL is skipped below.
        mImageView.setVisibility(View.VISIBLE);
        String iconUrl = mAccessoryIcons.get(accessory);
        // Only URLs that begin with http, including https, are loaded; for any other URL the
        // current image stays in place.
        if (iconUrl != null && iconUrl.startsWith("http")) {
            mImageLoader.displayImage(iconUrl, mImageView);
        }
    }

    public void updateDrawableForInput(String input) {
        Accessory iconAccessory = mDefaultAccessory;
        for (Accessory candidate : mAccessories) {
            if (candidate.getRegexPattern() == null) {
                continue;
            }
            Matcher accessoryMatcher = candidate.getRegexPattern().matcher(input);
            // find() matches anywhere in the input, and the loop has no break, so the last
            // matching accessory in the list wins. For example, if both A and B match, B's icon is
            // shown.
            if (accessoryMatcher.find()) {
                iconAccessory = candidate;
            }
        }
        // A matching accessory that has no image is missing from the map, so in that case the
        // previous icon stays on screen.
        setAccessoryIcon(iconAccessory);
    }

    private String getIconUrl(final Map<String, String> multiResUrls) {
        return BitmapUtils.getImageUrlForScreenConfiguration(mContext, multiResUrls);
    }
}
